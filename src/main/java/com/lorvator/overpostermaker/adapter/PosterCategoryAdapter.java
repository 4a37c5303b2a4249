/*
 * Shows poster category names in a RecyclerView in a bold font from the assets, with the selected
 * row in a highlight color and the others in white. selectedPosition starts at the int default of
 * 0, so the first category is highlighted before any click. A click records the new position,
 * reports it to the callback set through setItemClickCallback, and rebinds every row so the old
 * highlight is cleared.
 */
package com.lorvator.overpostermaker.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.callback.OnClickCallback;

import java.util.ArrayList;

public class PosterCategoryAdapter extends RecyclerView.Adapter<PosterCategoryAdapter.MyViewHolder> {
    String[] posterCategoryName;
    Activity activity;
    private Typeface typeface;
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;
    private int selectedPosition;

    public PosterCategoryAdapter(String[] posterCategoryName, Activity activity) {

        this.posterCategoryName = posterCategoryName;
        this.activity = activity;
        //Setting Custom Font
        typeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/TitilliumWeb-Bold.ttf");

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle;
        public ImageView imgLogo;

        public MyViewHolder(View view) {
            super(view);

            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            imgLogo = (ImageView) view.findViewById(R.id.imgLogo);
        }
    }


    @Override
    public PosterCategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.poster_category_list_row, parent, false);

        return new PosterCategoryAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final PosterCategoryAdapter.MyViewHolder holder, final int position) {

        // The array index is the category's position, so the callback's position maps straight
        // back to posterCategoryName.
        holder.txtTitle.setText(posterCategoryName[position]);
        holder.txtTitle.setTypeface(typeface);

        // Both branches set a color because recycled holders keep whatever color they had for
        // their previous position.
        if (selectedPosition == position) {
            holder.txtTitle.setTextColor(activity.getResources().getColor(R.color.poster_category_selected_text_color));

        } else {
            holder.txtTitle.setTextColor(activity.getResources().getColor(R.color.white));

        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored before the callback runs, and a full
                // notifyDataSetChanged repaints both the newly selected row and the previously
                // selected one.
                selectedPosition = position;
                mSingleCallback.onClickCallBack(null, position, "", activity);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Takes a raw OnClickCallback; it must be set before the first click, or onClick throws a
     * NullPointerException.
     */
    public void setItemClickCallback(final OnClickCallback mSingleCallback) {
        this.mSingleCallback = mSingleCallback;
    }

    @Override
    public int getItemCount() {
        return posterCategoryName.length;
    }
}
