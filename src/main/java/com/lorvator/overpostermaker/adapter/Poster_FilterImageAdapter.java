/*
 * Shows a row of filter previews, each drawing the one shared Constants.filterImage bitmap tinted
 * by its ColorMatrixColorFilter. A marker view is visible only on the item at selectedPosition,
 * which starts at the first filter. A tap records the selection, reports the position to the
 * callback, and rebinds all rows so the marker moves.
 */
package com.lorvator.overpostermaker.adapter;

import android.app.Activity;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.callback.OnClickCallback;
import com.lorvator.overpostermaker.utils.Constants;

import java.util.ArrayList;

public class Poster_FilterImageAdapter extends RecyclerView.Adapter<Poster_FilterImageAdapter.MyViewHolder> {
    /**
     * The row count and the filter for each position both come from this array.
     */
    ColorMatrixColorFilter[] filterList;
    Activity activity;
    private int selectedPosition = 0;
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;

    public Poster_FilterImageAdapter(Activity activity, ColorMatrixColorFilter[] filterList) {
        this.activity = activity;
        this.filterList = filterList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_item, parent, false);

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

        // Constants.filterImage must be set before binding, and every row shows that same bitmap,
        // differing only by its color filter.
        holder.imgLogo.setImageBitmap(Constants.filterImage);
        holder.imgLogo.setColorFilter(filterList[position]);

        // Example: after tapping item 3, only row 3 shows the marker and the rest hide it with
        // GONE.
        if (selectedPosition == position) {
            holder.isSelected.setVisibility(View.VISIBLE);
        } else {
            holder.isSelected.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return filterList.length;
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
        public View isSelected;
        public LinearLayout rootview;

        public MyViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            imgLogo = (ImageView) view.findViewById(R.id.imgLogo);
            isSelected = view.findViewById(R.id.isSelected);
            rootview = (LinearLayout) view.findViewById(R.id.rootview);
        }
    }
}
