/*
 * Lists photo albums for a dialog grid. Each row shows the folder name in a bundled bold font and
 * the cover thumbnail loaded by Glide, center-cropped into a square of size pixels. The two
 * constructors do the same work, one taking an Activity and one a FragmentActivity.
 */
package com.lorvator.overpostermaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.model.DialogAlbum;

import java.util.ArrayList;

public class Poster_DialogAlbumAdapter extends BaseAdapter {
    ArrayList<DialogAlbum> albumArrayList;
    Activity activity;
    /**
     * Static, so it is shared by all instances, and each constructor call replaces it with one
     * from the latest activity.
     */
    private static LayoutInflater inflater = null;
    private Typeface typeface;
    protected int size;

    public Poster_DialogAlbumAdapter(Activity activity, ArrayList<DialogAlbum> albumArrayList) {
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
        // Returns the boxed position, not the DialogAlbum, so callers must index albumArrayList
        // themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Must be called before rows are drawn, because the default of 0 gives a zero-sized cover.
     */
    public void setLayoutParams(int size) {
        this.size = size;
    }

    public class Holder {
        TextView txtAlbumName, txtCount;
        ImageView imgAlbumCover ;
    }

    /**
     * Java overload resolution picks this constructor whenever the argument's static type is
     * FragmentActivity.
     */
    public Poster_DialogAlbumAdapter(FragmentActivity activity, ArrayList<DialogAlbum> albumArrayList) {
        this.albumArrayList = albumArrayList;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Builds a new row on every call and ignores the recycled view, so the holder is never
        // stored as a tag.
        Holder holder = new Holder();
        // The font is loaded from assets again for every row that is drawn.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/TitilliumWeb-Bold.ttf");
        View rowView;
        rowView = inflater.inflate(R.layout.album_grid_row, null);

        holder.txtAlbumName = (TextView) rowView.findViewById(R.id.text_view_album_name);
        holder.imgAlbumCover = (ImageView) rowView.findViewById(R.id.image_view_album_image);

        holder.txtAlbumName.setText(albumArrayList.get(i).foldername);
        holder.txtAlbumName.setTypeface(typeface);
        // Cancels any Glide request still tied to this ImageView before starting the new load.
        Glide.clear(holder.imgAlbumCover);
        Glide.with(activity)
                .load(albumArrayList.get(i).coverThumb)
                .placeholder(R.drawable.ic_picture)
                .centerCrop()
                .into(holder.imgAlbumCover);

        // Width and height both use size, which keeps the cover square.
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
