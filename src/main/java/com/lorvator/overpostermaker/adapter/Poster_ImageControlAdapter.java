/*
 * Shows a row of control icons, each row shown or hidden by its visibility flag and drawn with its
 * selected icon when it matches the one selected index, else its normal icon. Tapping a row makes
 * it the selected index, reports its position to the callback given through setItemClickCallback,
 * then redraws every row. The three arrays are read by the same position and controlNormal's
 * length sets the item count, so controlSelected and controlVisibility need at least that many
 * entries.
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

public class Poster_ImageControlAdapter extends RecyclerView.Adapter<Poster_ImageControlAdapter.MyViewHolder> {
    /**
     * Parallel icon arrays indexed by row position; only controlNormal's length decides how many
     * rows exist.
     */
    int[] controlNormal, controlSelected;

    Activity activity;
    /**
     * Index of the single highlighted row: it starts at the value passed to the constructor and
     * changes only when a row is tapped.
     */
    int selectedPos = 0;
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;

    Boolean[] controlVisibility;

    public Poster_ImageControlAdapter(Activity activity, int[] controlNormal, int[] controlSelected, Boolean[] controlVisibility, int selectedPos) {
        this.controlNormal = controlNormal;
        this.controlSelected = controlSelected;
        this.activity = activity;
        this.controlVisibility = controlVisibility;
        this.selectedPos = selectedPos;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public ImageView imgLogo;
        public LinearLayout rootview;

        public MyViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            imgLogo = view.findViewById(R.id.imgLogo);
            rootview = view.findViewById(R.id.rootview);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_control_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Poster_ImageControlAdapter.MyViewHolder holder, final int position) {
        // GONE rather than INVISIBLE, so a hidden control takes no room in the list; a null entry
        // in the Boolean array would throw on unboxing.
        if (controlVisibility[position]) {
            holder.rootview.setVisibility(View.VISIBLE);
        } else {
            holder.rootview.setVisibility(View.GONE);
        }
        if (selectedPos == position) {
            holder.imgLogo.setImageResource(controlSelected[position]);
        } else {
            holder.imgLogo.setImageResource(controlNormal[position]);
        }

        holder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the position this holder was bound with; the callback must
                // already be set or the tap throws a NullPointerException.
                selectedPos = position;
                mSingleCallback.onClickCallBack(null, position, "", activity);
                // A full refresh is needed because the row that was selected before must also
                // switch back to its normal icon.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return controlNormal.length;
    }

    public void setItemClickCallback(final OnClickCallback mItemClickCallback) {
        this.mSingleCallback = mItemClickCallback;
    }
}
