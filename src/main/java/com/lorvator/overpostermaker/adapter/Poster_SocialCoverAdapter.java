/*
 * Lists social cover sizes as images, drawing the one selected entry with its image from
 * Constants.fbcoverSizeSelected and all other entries with their normal image. Tapping an entry
 * selects it, reports its position to the callback given through setItemClickCallback, and
 * refreshes every row. Constants.fbcoverSizeSelected is read by the same position, so it must have
 * at least coverimage.length entries in the same order.
 */
package com.lorvator.overpostermaker.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.callback.OnClickCallback;
import com.lorvator.overpostermaker.utils.Constants;

import java.util.ArrayList;

public class Poster_SocialCoverAdapter extends RecyclerView.Adapter<Poster_SocialCoverAdapter.MyViewHolder> {
    int[] coverimage;

    Activity activity;
    /**
     * Starts at 0, so the first cover shows as selected before any tap.
     */
    private int selectedPosition = 0;
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;


    public Poster_SocialCoverAdapter(int[] coverimage, Activity activity) {
        this.coverimage = coverimage;
        this.activity = activity;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgLogo;
        public LinearLayout rootview;

        public MyViewHolder(View view) {
            super(view);
            imgLogo = view.findViewById(R.id.imgLogo);
            rootview = view.findViewById(R.id.rootview);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_cover_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The listener captures the bound position; the callback must be set before a tap or it
        // throws a NullPointerException.
        holder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                mSingleCallback.onClickCallBack(null, position, "", activity);
                // A full refresh lets the previously selected row switch back to its normal image.
                notifyDataSetChanged();
            }
        });
        holder.imgLogo.setImageResource(coverimage[position]);
        if (selectedPosition == position) {
            // The selected image comes from a shared constant array rather than the constructor,
            // so its order has to match coverimage.
            holder.imgLogo.setImageResource(Constants.fbcoverSizeSelected[position]);
        } else {
            holder.imgLogo.setImageResource(coverimage[position]);
        }
    }

    @Override
    public int getItemCount() {
        // The number of covers passed in sets the row count.
        return coverimage.length;
    }

    public void setItemClickCallback(final OnClickCallback mItemClickCallback) {
        this.mSingleCallback = mItemClickCallback;
    }
}
