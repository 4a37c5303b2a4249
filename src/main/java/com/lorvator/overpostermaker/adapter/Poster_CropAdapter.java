/*
 * Shows a row of crop shape icons taken from two parallel drawable arrays. The item at
 * selectedPosition uses its cropImageSelected entry, and every other item uses its cropImage
 * entry. A tap records the item as selected, reports its position to the callback, and rebinds all
 * rows so the highlight moves. The selection starts at the first item.
 */
package com.lorvator.overpostermaker.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.callback.OnClickCallback;

import java.util.ArrayList;

public class Poster_CropAdapter extends RecyclerView.Adapter<Poster_CropAdapter.MyViewHolder> {
    int[] cropImage;
    /**
     * Must be at least as long as cropImage, because the row count comes from cropImage and both
     * arrays are indexed by position.
     */
    int[] cropImageSelected;
    Activity activity;
    private int selectedPosition = 0;
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;

    public Poster_CropAdapter(int[] cropImage,int[] cropImageSelected,Activity activity) {
        this.cropImage = cropImage;
        this.cropImageSelected = cropImageSelected;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.crop_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selection is stored before the callback and the rebind. The callback must be
                // set before the first tap, and the path argument is always an empty string.
                selectedPosition = position;
                mSingleCallback.onClickCallBack(null,position,"",activity);
                notifyDataSetChanged();
            }
        });

        // Example: after tapping item 2, only row 2 binds cropImageSelected[2] and the rest bind
        // their plain icons.
        if (selectedPosition == position) {
            holder.imgLogo.setImageResource(cropImageSelected[position]);
        } else {
            holder.imgLogo.setImageResource(cropImage[position]);
        }

    }

    @Override
    public int getItemCount() {
        return cropImage.length;
    }

    /**
     * Takes a raw OnClickCallback and stores it in the typed field as an unchecked assignment.
     */
    public void setItemClickCallback(final OnClickCallback mSingleCallback) {
        this.mSingleCallback = mSingleCallback;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public ImageView imgLogo;
        public LinearLayout rootview;

        public MyViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            imgLogo = (ImageView) view.findViewById(R.id.imgLogo);
            rootview = (LinearLayout) view.findViewById(R.id.rootview);
        }
    }
}
