/*
 * Feeds a RecyclerView of background choices that come from two ranges: positions below
 * artworkImage.length show bundled drawables, and later positions show server backgrounds named in
 * the first entry of MainActivity.serverDataArrayList. A server background loads from a local "bg"
 * folder under the stored sdcard path when its file exists. Otherwise it loads from
 * Constants.backgroundHalfURL plus its name, with a download overlay on top. Tapping the overlay
 * downloads the file into that folder, and both download outcomes rebind every row so the local
 * file check runs again. Taps on bundled or downloaded items go to the callback from
 * setItemClickCallback, which must be set before the first click.
 */
package com.lorvator.overpostermaker.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.bumptech.glide.Glide;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.activity.MainActivity;
import com.lorvator.overpostermaker.callback.OnClickCallback;
import com.lorvator.overpostermaker.network.ConnectivityReceiver;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.Preferenc;

import java.io.File;
import java.util.ArrayList;

public class Poster_BackgroundAdapter extends RecyclerView.Adapter<Poster_BackgroundAdapter.ViewHolder> {

    private static final String TAG = "Poster_BackgroundAdapter";
    /**
     * When true, binding forces the thumbnail and overlay to 110 pixels square and ignores size.
     */
    boolean smallView = false;
    int[] artworkImage;
    Activity context;
    /**
     * size is the square edge in pixels used when smallView is false. arraySize is returned as the
     * row count as given, and every position at or past artworkImage.length reads a server
     * background name.
     */
    int size = 0, arraySize = 0;
    private Preferenc preferenc;
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;
    /**
     * Shared by all rows, so only one download runs at a time: it is cleared when a download
     * starts and set back in both listener outcomes.
     */
    private boolean isDownloadProgress = true;

    public Poster_BackgroundAdapter(Activity context, int[] artworkImage, int arraySize) {
        this.context = context;
        this.artworkImage = artworkImage;
        this.arraySize = arraySize;
        // Supplies the sdcard path used for every local file lookup and download target.
        preferenc = new Preferenc(context);
    }

    public void setLayoutParams(int size) {
        this.size = size;
    }

    @Override
    public int getItemCount() {
        return arraySize;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Every rebind, including the one after a download ends, hides the spinner that the
        // overlay click showed.
        viewHolder.downloadProgress.setVisibility(View.GONE);

        if (position < artworkImage.length) {

            viewHolder.imgDownload.setVisibility(View.GONE);

            Glide.with(context).load(artworkImage[position])
                    .placeholder(R.drawable.ic_picture)
                    .fitCenter()
                    .into(viewHolder.imageView);

        } else {

            // Example: with 5 bundled drawables, position 7 gives serverIndex 2, the third server
            // background name.
            final int serverIndex = position - (artworkImage.length);

            String backgroundUrl = Constants.backgroundHalfURL + MainActivity.serverDataArrayList.get(0).getBackground().get(serverIndex);

            Log.e(TAG, "sticker url : " + backgroundUrl);

            // Path is sdcard path + "/bg/" + name, the same folder and name the download writes,
            // so the next bind after a download finds the file.
            File file = new File(preferenc.getString(Constants.sdcardPath) + "/bg/" + MainActivity.serverDataArrayList.get(0).getBackground().get(serverIndex));

            if (file.exists()) {

                viewHolder.imgDownload.setVisibility(View.GONE);

                Glide.with(context).load(file.getPath())
                        .placeholder(R.drawable.ic_picture)
                        .fitCenter()
                        .into(viewHolder.imageView);

            } else {

                // The overlay marks an item not yet on disk, while the remote URL still gives a
                // preview.
                viewHolder.imgDownload.setVisibility(View.VISIBLE);

                Glide.with(context).load(backgroundUrl)
                        .placeholder(R.drawable.ic_picture)
                        .fitCenter()
                        .into(viewHolder.imageView);
            }

        }

        if (smallView) {

            // 110 is applied as raw pixels and is not scaled for screen density.
            viewHolder.imageView.getLayoutParams().height = 110;
            viewHolder.imageView.getLayoutParams().width = 110;
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


            viewHolder.imgDownload.getLayoutParams().height = 110;
            viewHolder.imgDownload.getLayoutParams().width = 110;

        } else {

            viewHolder.imageView.getLayoutParams().height = size;
            viewHolder.imageView.getLayoutParams().width = size;
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            viewHolder.imgDownload.getLayoutParams().height = size;
            viewHolder.imgDownload.getLayoutParams().width = size;
        }

        // The position is captured at bind time. Bundled items send the literal string "null" as
        // the path, and server items call back only once their file exists, passing its path.
        // Tapping an undownloaded item here does nothing.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (position < artworkImage.length) {
                    mSingleCallback.onClickCallBack(null, position, "null", context);
                    Log.e(TAG, "onClick: ");
                } else {

                    int serverIndex = position - (artworkImage.length);

                    File file = new File(preferenc.getString(Constants.sdcardPath) + "/bg/" + MainActivity.serverDataArrayList.get(0).getBackground().get(serverIndex));

                    if (file.exists()) {
                        mSingleCallback.onClickCallBack(null, position, file.getPath(), context);
                    }
                }
            }
        });

        viewHolder.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Connectivity is checked before the busy flag, and a tap during any running
                // download only shows a toast.
                if (ConnectivityReceiver.isConnected()) {

                    if (isDownloadProgress) {

                        isDownloadProgress = false;

                        viewHolder.downloadProgress.setVisibility(View.VISIBLE);

                        final int serverIndex = position - (artworkImage.length);

                        String backgroundUrl = Constants.backgroundHalfURL + MainActivity.serverDataArrayList.get(0).getBackground().get(serverIndex);

                        // Only the directory is passed here, and the name goes separately, so the
                        // download lands at directory/name, matching the lookup in
                        // onBindViewHolder.
                        File file = new File(preferenc.getString(Constants.sdcardPath) + "/bg/");

                        String filename = MainActivity.serverDataArrayList.get(0).getBackground().get(serverIndex);

                        // Hides the overlay at once, so only the spinner shows until the listener
                        // rebinds the row.
                        viewHolder.imgDownload.setVisibility(View.GONE);

                        downloadBackground(backgroundUrl, file.getPath(), filename);

                    } else {
                        Toast.makeText(context, "Please wait..", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Takes a raw OnClickCallback and stores it in the typed field as an unchecked assignment.
     */
    public void setItemClickCallback(final OnClickCallback mSingleCallback) {
        this.mSingleCallback = mSingleCallback;
    }

    public void smallView(boolean smallView) {
        this.smallView = smallView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Because getItemViewType returns the position, the id set below equals the item's
        // position.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.background_image_listrow, parent, false));

        viewHolder.itemView.setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);

        return viewHolder;
    }

    /**
     * Both outcomes reset the busy flag and call notifyDataSetChanged, so every row re-checks its
     * local file. A failure also shows a toast, and its ANError details are not logged.
     */
    public void downloadBackground(String url, String path, String fileName) {

        AndroidNetworking.download(url, path, fileName)
                .build()
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        isDownloadProgress = true;
                        notifyDataSetChanged();
                        Log.e(TAG, "onDownloadComplete: ");
                    }

                    @Override
                    public void onError(ANError anError) {
                        isDownloadProgress = true;
                        notifyDataSetChanged();
                        Log.e(TAG, "onError: ");

                        Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                    }
                });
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        RelativeLayout imgDownload;
        LinearLayout layout;
        ProgressBar downloadProgress;

        public ViewHolder(View view) {
            super(view);

            imgDownload = (RelativeLayout) view.findViewById(R.id.imgDownload);
            imageView = (ImageView) view.findViewById(R.id.thumbnail_image);
            layout = (LinearLayout) view.findViewById(R.id.main);
            downloadProgress = (ProgressBar) view.findViewById(R.id.downloadProgress);

        }
    }
}
