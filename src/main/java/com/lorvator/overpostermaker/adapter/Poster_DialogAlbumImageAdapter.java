/*
 * Lists the images of one album in a dialog grid. Each cell loads the image's path with Glide,
 * center-cropped into a square of size pixels. The two constructors do the same work, one taking
 * an Activity and one a FragmentActivity.
 */
package com.lorvator.overpostermaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.model.Image;

import java.util.ArrayList;

public class Poster_DialogAlbumImageAdapter extends BaseAdapter {
    ArrayList<Image> albumArrayList;
    Activity activity;
    /**
     * Static, so it is shared by all instances, and each constructor call replaces it with one
     * from the latest activity.
     */
    private static LayoutInflater inflater = null;
    protected int size;

    public Poster_DialogAlbumImageAdapter(Activity activity, ArrayList<Image> albumArrayList) {
        this.albumArrayList = albumArrayList;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return albumArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the Image, so callers must index albumArrayList
        // themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Must be called before cells are drawn, because the default of 0 gives a zero-sized image.
     */
    public void setLayoutParams(int size) {
        this.size = size;
    }

    public class Holder {
        ImageView imgAlbumCover ;
    }

    /**
     * Java overload resolution picks this constructor whenever the argument's static type is
     * FragmentActivity.
     */
    public Poster_DialogAlbumImageAdapter(FragmentActivity activity, ArrayList<Image> albumArrayList) {
        this.albumArrayList = albumArrayList;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a fresh cell on every call and ignores the recycled view.
        Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.image_grid_row, null);

        holder.imgAlbumCover = (ImageView) rowView.findViewById(R.id.image_view_image_select);

        // Cancels any Glide request still tied to this ImageView before starting the new load.
        Glide.clear(holder.imgAlbumCover);
        Glide.with(activity)
                .load(albumArrayList.get(i).path)
                .placeholder(R.drawable.ic_picture)
                .centerCrop()
                .into(holder.imgAlbumCover);

        holder.imgAlbumCover.getLayoutParams().width = size;
        holder.imgAlbumCover.getLayoutParams().height = size;

        return rowView;
    }

    /**
     * Length of the fade in milliseconds.
     */
    private static final int FADE_DURATION = 1000;

    /**
     * Fades the view from fully transparent to opaque over FADE_DURATION.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }
}
