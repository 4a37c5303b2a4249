/*
 * Binds each ImageModel path to a recycled grid cell and loads it through Glide. A placeholder
 * shows until the image arrives, and a centre crop fills the square cell. The cell size is
 * computed once in the constructor from the screen width, so it does not follow later rotations.
 */
package com.lorvator.overpostermaker.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.model.ImageModel;

import java.util.ArrayList;

/**
 * Grid of device images for Poster_GalleryImageActivity, each in a square cell a third of the
 * screen wide.
 */
public class Poster_GalleryAdapter extends BaseAdapter {
    private ArrayList<ImageModel> images;
    private Activity activity;
    private LayoutInflater inflater;
    private int size;

    public Poster_GalleryAdapter(Activity activity, ArrayList<ImageModel> images) {
        this.activity = activity;
        this.images = images;
        inflater = LayoutInflater.from(activity);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Integer division drops the remainder; for example, 1080 / 3 = 360 px, and 1081 also
        // gives 360.
        size = metrics.widthPixels / 3;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int i) {
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The list position is used as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.image_grid_row, viewGroup, false);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view_image_select);
        // Both sides are set on every bind, whether the cell is new or recycled, so every cell is
        // the same square.
        imageView.getLayoutParams().width = size;
        imageView.getLayoutParams().height = size;

        Glide.with(activity)
                .load(images.get(i).getPath())
                .placeholder(R.drawable.ic_picture)
                .centerCrop()
                .into(imageView);
        return view;
    }
}
