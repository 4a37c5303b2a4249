/*
 * Shows a grid of stickers in which the bundled drawable stickers come first and the server
 * sticker file names follow, so one position index covers both lists. A server sticker is drawn
 * from its local file under the sdcard path preference when that file exists, and from the server
 * URL otherwise. In that case a download button fetches the file through AndroidNetworking into
 * the same folder. When a download finishes or fails, a shared flag is reset and every row is
 * rebound, which removes the button once the file is on disk. Rows from index 10 on are dimmed and
 * locked unless a preference or a one-time unlock applies, and taps report the lock state and file
 * path to the registered callback.
 */
package com.lorvator.overpostermaker.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.bumptech.glide.Glide;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.callback.OnClickCallback;
import com.lorvator.overpostermaker.network.ConnectivityReceiver;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.Preferenc;

import java.io.File;
import java.util.List;

public class Poster_StickerAdapter extends RecyclerView.Adapter<Poster_StickerAdapter.ViewHolder> {
    private static final String TAG = "Poster_StickerAdapter";
    boolean smallView = false;
    Activity context;
    int size = 0;
    List<String> serverSticker;
    int[] offlineSticker;
    /**
     * Receives every row tap. It must be set through setItemClickCallback before any row is
     * tapped, because the listeners call it without a null check.
     */
    private OnClickCallback<Boolean, Integer, String, Activity> mSingleCallback;

    private String categoryName;
    private int category;
    int arraySize = 0;
    /**
     * Shared by all rows and false while a sticker download runs, so this adapter starts only one
     * download at a time. Both download callbacks set it back to true.
     */
    private boolean isDownloadProgress = true;

    private Preferenc preferenc;

    /**
     * imageids must not be null. serverSticker may be null, in which case only the bundled
     * stickers are counted.
     */
    public Poster_StickerAdapter(Activity activity, int[] imageids, List<String> serverSticker,String categoryName,int category) {
        this.context = activity;
        this.serverSticker = serverSticker;
        this.category=category;
        offlineSticker = imageids;
        this.categoryName=categoryName;
        preferenc=new Preferenc(context);
        // The row count covers both lists: for example, 5 bundled ids and 3 server names give 8
        // rows.
        if (serverSticker != null) {
            arraySize = this.serverSticker.size() + offlineSticker.length;
        } else {
            arraySize = offlineSticker.length;
        }
        Log.e(TAG, "Poster_StickerAdapter: category "+ category +"  categoryName: "+categoryName);
    }

    public void setItemClickCallback(final OnClickCallback mSingleCallback) {
        this.mSingleCallback = mSingleCallback;
    }

    @Override
    public int getItemCount() {
        return arraySize;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Every visible part is set again on each bind because holders are reused. The progress
        // bar is shown again only by a download tap.
        viewHolder.downloadProgress.setVisibility(View.INVISIBLE);

        // Positions below the bundled count index offlineSticker directly, and bundled stickers
        // never show a download button.
        if (position < offlineSticker.length) {
            viewHolder.imgDownload.setVisibility(View.GONE);
            Glide.with(context).load(offlineSticker[position]).thumbnail(0.1f).dontAnimate().fitCenter().placeholder(R.drawable.no_image).error(R.drawable.no_image).into(viewHolder.imageView);
        } else {
            // Server rows are offset by the bundled count, so with 5 bundled ids position 6 reads
            // serverSticker.get(1). The remote URL is stickerHalfURL plus the category folder and
            // the name, and the local copy is sdcardPath/sticker/category/name.
            int downloadposition = position - offlineSticker.length;
            String url = Constants.stickerHalfURL + categoryName+File.separatorChar + serverSticker.get(downloadposition);
            File stickerDir = new File(preferenc.getString(Constants.sdcardPath)+File.separatorChar+"sticker"+File.separatorChar+categoryName+ File.separatorChar +serverSticker.get(downloadposition));
            // A downloaded copy is preferred and hides the download button. Otherwise the image
            // loads from the URL and the button stays visible.
            if(stickerDir.exists())
            {
                viewHolder.imgDownload.setVisibility(View.GONE);
                Glide.with(context).load(stickerDir.getPath()).thumbnail(0.1f).dontAnimate().fitCenter().placeholder(R.drawable.no_image).error(R.drawable.no_image).into(viewHolder.imageView);
            }else {
                viewHolder.imgDownload.setVisibility(View.VISIBLE);
                Glide.with(context).load(url).thumbnail(0.1f).dontAnimate().fitCenter().placeholder(R.drawable.no_image).error(R.drawable.no_image).into(viewHolder.imageView);

            }

        }


        // stickers after the first ten are shown locked unless unlocked
        viewHolder.imageView.setAlpha(255);
        // Opacity was reset to full just above, so a recycled row that was once dimmed shows
        // normally unless the checks below dim it again.
        if (position > 9) {
            if (preferenc.getBoolean("isUnlockSticker",false)) { // whether stickers are unlocked
                viewHolder.imagLock.setVisibility(View.GONE);
            }  else {
                // A single position can be unlocked one time, but only in the category whose
                // number equals Constants.categoryPosition. The same position in any other
                // category stays dimmed and locked.
                if (Constants.showOneTimeUnlockPosition == position) {
                    Log.e(TAG, "showOneTimeUnlockPosition: "+position+" categoryName "+category);
                    if (Constants.categoryPosition == category) {
                        viewHolder.imagLock.setVisibility(View.GONE);
                    }else {
                        viewHolder.imageView.setAlpha(120);
                        viewHolder.imagLock.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.imageView.setAlpha(120);
                    viewHolder.imagLock.setVisibility(View.VISIBLE);
                }
            }

        }

        // A tap passes three things to the callback: a locked flag as the first argument, the
        // adapter position, and a file path.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Bundled stickers are always passed with false and an empty path, so the receiver
                // has only the position to find the drawable.
                if (position < offlineSticker.length) {
                    mSingleCallback.onClickCallBack(false, position, "",context);
                } else {
                    int downloadposition = position - offlineSticker.length;
                    File stickerDir = new File(preferenc.getString(Constants.sdcardPath)+File.separatorChar+"sticker"+File.separatorChar+categoryName+ File.separatorChar +serverSticker.get(downloadposition));
                     // With stickers unlocked, a server sticker tap is reported only once its file
                     // exists, and a tap on one not yet downloaded does nothing.
                     if (preferenc.getBoolean("isUnlockSticker",false)) // whether stickers are unlocked
                     {
                         if(        stickerDir.exists()) {
                             mSingleCallback.onClickCallBack(false, position, stickerDir.getPath(),context);
                         }
                    } else {
                        // Without the unlock preference, the flag for server rows depends only on
                        // the one-time position and category, not on position 10 as in binding.
                        // The path is passed even if the file has not been downloaded.
                        if (Constants.showOneTimeUnlockPosition == position) { // one-time unlocked sticker
                            if (Constants.categoryPosition == category) {
                                mSingleCallback.onClickCallBack(false, position, stickerDir.getPath(),context);
                            } else {
                                mSingleCallback.onClickCallBack(true, position, stickerDir.getPath(),context);
                            }

                        } else {
                            mSingleCallback.onClickCallBack(true, position, stickerDir.getPath(),context);
                        }

                    }

                }
            }
        });

        viewHolder.imgDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A download needs connectivity and no other download in progress. The shared flag
                // is cleared before starting, so a tap on any row meanwhile gets the wait message.
                if (ConnectivityReceiver.isConnected()) {

                    if (isDownloadProgress) {
                        isDownloadProgress = false;
                        viewHolder.downloadProgress.setVisibility(View.VISIBLE);
                        int downloadposition = position - offlineSticker.length;
                        String url = Constants.stickerHalfURL + categoryName + File.separatorChar+serverSticker.get(downloadposition);
                        // This is the same sticker/category folder that the bind step checks, so
                        // the finished file is found there under its server name on the next bind.
                        File downloadDir = new File(preferenc.getString(Constants.sdcardPath)+File.separatorChar+"sticker"+File.separatorChar+categoryName+File.separatorChar);
                        String fileName = serverSticker.get(downloadposition);
                        Log.e(TAG, "download url : " + url);
                        viewHolder.imgDownload.setVisibility(View.GONE);
                        downloadSticker(url, downloadDir.getPath(), fileName);
                    } else {
                        Toast.makeText(context, "Please wait..", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    public void setLayoutParams(int size) {
        this.size = size;
    }

    public void smallView(boolean isSmall) {
        this.smallView = isSmall;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_listrow, parent, false);
        ViewHolder vh = new ViewHolder(view);
        // The view id is set to the view type, which getItemViewType makes equal to the position.
        view.setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return vh;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Downloads to dirPath/fileName. Both outcomes re-enable downloads and rebind every row. On
     * success the download button disappears because the file now exists; on error the button
     * returns and a toast is shown.
     */
    public void downloadSticker(String url, String dirPath, String fileName) {

        AndroidNetworking.download(url, dirPath, fileName).build().startDownload(new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                isDownloadProgress = true;
                notifyDataSetChanged();
                Log.e(TAG, "onDownloadComplete: ");
            }

            @Override
            public void onError(ANError anError) {
                isDownloadProgress = true;
                Log.e(TAG, "onError: ");
                notifyDataSetChanged();
                Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Holds the row views that are looked up once from sticker_listrow: the image, lock icon,
     * download button, tappable container and progress bar.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView imagLock;

        RelativeLayout imgDownload, layout;
        ProgressBar downloadProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_image);
            imagLock = (ImageView) itemView.findViewById(R.id.imagLock);
            imgDownload = (RelativeLayout) itemView.findViewById(R.id.imgDownload);
            layout = (RelativeLayout) itemView.findViewById(R.id.lay);
            downloadProgress = (ProgressBar) itemView.findViewById(R.id.downloadProgress);

        }
    }

}
