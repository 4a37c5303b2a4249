/*
 * Lists the poster templates of one category as card thumbnails in a RecyclerView. Each template's
 * THUMB_URI holds a drawable resource name, which is resolved to a resource id at bind time and
 * loaded with Glide. A tap on a card passes only its position to the callback set through
 * setItemClickCallback. That callback must be set before any card is tapped, or the click throws a
 * NullPointerException.
 */
package com.lorvator.overpostermaker.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.callback.OnClickCallback;
import com.lorvator.overpostermaker.model.TemplateInfo;

import java.util.ArrayList;

public class PosterAdapter extends RecyclerView.Adapter<PosterAdapter.MyViewHolder> {
    Activity activity;
    String catName;
    ArrayList<TemplateInfo> templateInfos;
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;

    public PosterAdapter(ArrayList<TemplateInfo> templateInfos, String catName, Activity activity) {
        this.catName = catName;
        this.templateInfos = templateInfos;
        this.activity = activity;
    }

    @Override
    public PosterAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.poster_listrow, parent, false);
        return new PosterAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PosterAdapter.MyViewHolder holder, final int position) {

        // The list argument is null and the string is the literal "null", so the position is the
        // only data the receiver gets.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSingleCallback.onClickCallBack(null, position, "null", activity);
            }
        });

        TemplateInfo templateInfo = templateInfos.get(position);
        // getIdentifier looks up the name among this package's drawables and returns 0 when none
        // has that name. The lookup runs on every bind.
        Glide.with(activity)
                .load(activity.getResources().getIdentifier(templateInfo.getTHUMB_URI(), "drawable", activity.getPackageName()))
                .thumbnail(0.1f)
                .dontAnimate()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(holder.mThumbnail);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mThumbnail;
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            mThumbnail = (ImageView) view.findViewById(R.id.image);
            cardView = (CardView) view.findViewById(R.id.header);
        }
    }


    /**
     * Takes a raw OnClickCallback and stores it in the typed field unchecked.
     */
    public void setItemClickCallback(final OnClickCallback mSingleCallback) {
        this.mSingleCallback = mSingleCallback;
    }

    @Override
    public int getItemCount() {
        return templateInfos.size();
    }
}
