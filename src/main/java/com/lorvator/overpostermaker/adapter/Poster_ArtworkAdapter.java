/*
 * Shows an artwork picker in which the first rows are bundled drawables given by resource id and
 * the rest are server artwork names for one category. A server item shows from a downloaded copy
 * under sdcardPath/art/categoryName when that file exists; otherwise it shows a network preview
 * and a download button. Server items are dimmed and locked unless the "isUnlockArtWork"
 * preference is set or the item matches the one-time unlock position and category held in
 * Constants. Clicks report a locked flag, the position and the local file path to the callback.
 * Downloads run through AndroidNetworking, one at a time, under the shared isDownloadProgress
 * flag.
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

public class Poster_ArtworkAdapter extends RecyclerView.Adapter<Poster_ArtworkAdapter.ViewHolder> {

    private static final String TAG = "Poster_StickerAdapter";
    int size = 0;
    int arraySize = 0;
    boolean smallView = false;
    int[] offlineSticker;
    List<String> serverArt;
    Activity context;
    private Preferenc preferenc;
    private int category;
    private String categoryName;
    private boolean isDownloadProgress = true;

    public Poster_ArtworkAdapter(Activity context, int[] offlineSticker, List<String> serverArt, String categoryName, int category) {
        this.context = context;
        this.serverArt = serverArt;
        this.offlineSticker = offlineSticker;
        this.category = category;
        this.categoryName = categoryName;
        this.preferenc = new Preferenc(this.context);
        // The row count is fixed here and is not recomputed when serverArt changes later. Example:
        // 10 offline ids and 5 server names give 15 rows. Positions 0–9 are offline, and positions
        // 10–14 read serverArt at position − 10.
        if (serverArt != null) {
            arraySize = serverArt.size() + offlineSticker.length;
        } else {
            arraySize = offlineSticker.length;
        }
    }

    public void setLayoutParams(int width) {
        this.size = width;
    }

    public void smallView(boolean smallView) {
        this.smallView = smallView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imagLock;
        RelativeLayout layout;
        ImageView imageView;
        RelativeLayout imgDownload;
        ProgressBar downloadProgress;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.item_image);
            imagLock = (ImageView) view.findViewById(R.id.imagLock);
            imgDownload = (RelativeLayout) view.findViewById(R.id.imgDownload);
            layout = (RelativeLayout) view.findViewById(R.id.lay);
            downloadProgress = (ProgressBar) view.findViewById(R.id.downloadProgress);

        }
    }

    @Override
    public int getItemCount() {
        return arraySize;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Reset on every bind because holders are recycled or rebound after an unlock.
        viewHolder.downloadProgress.setVisibility(View.INVISIBLE);
        // Locked rows below drop the alpha to 120 of 255, so a rebound row must start fully opaque
        // again.
        viewHolder.imageView.setAlpha(255);

        // Offline drawables come with the app, so their download button is always hidden.
        if (position < offlineSticker.length) {
            viewHolder.imgDownload.setVisibility(View.GONE);

            Glide.with(context).load(offlineSticker[position])
                    .thumbnail(0.1f)
                    .dontAnimate()
                    .fitCenter()
                    .placeholder(R.color.transparent)
                    .error(R.drawable.no_image)
                    .into(viewHolder.imageView);

        } else {
            // Lock rules: the global preference unlocks every server item. Otherwise only the row
            // equal to Constants.showOneTimeUnlockPosition unlocks, and only when
            // Constants.categoryPosition equals this adapter's category. Example: with unlock
            // position 12 and category position 2, row 12 opens in the category-2 adapter but
            // stays dimmed and locked in category 3.
            if (preferenc.getBoolean("isUnlockArtWork", false)) {
                viewHolder.imagLock.setVisibility(View.GONE);
            } else {
                if (Constants.showOneTimeUnlockPosition == position) {
                    if (Constants.categoryPosition == category) {
                        viewHolder.imagLock.setVisibility(View.GONE);
                    } else {
                        viewHolder.imageView.setAlpha(120);
                        viewHolder.imagLock.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.imageView.setAlpha(120);
                    viewHolder.imagLock.setVisibility(View.VISIBLE);
                }

            }

            // The URL is artworkHalfURL + categoryName + separator + name, and the local copy is
            // sdcardPath/art/categoryName/name. The click and download handlers build the same
            // paths, so all three must stay in step.
            final String url = Constants.artworkHalfURL + categoryName + File.separatorChar + serverArt.get(position - offlineSticker.length);
            File file = new File(preferenc.getString(Constants.sdcardPath) + File.separatorChar + "art" + File.separatorChar + categoryName + File.separatorChar + serverArt.get(position - offlineSticker.length));

            // A downloaded copy loads from disk with the button hidden. Otherwise Glide shows a
            // preview from the URL and the button stays visible so the full file can be fetched.
            if (file.exists()) {
                viewHolder.imgDownload.setVisibility(View.GONE);

                Glide.with(context).load(file.getPath())
                        .thumbnail(0.1f)
                        .dontAnimate()
                        .fitCenter()
                        .placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image)
                        .into(viewHolder.imageView);
            } else {
                viewHolder.imgDownload.setVisibility(View.VISIBLE);

                Glide.with(context).load(url)
                        .thumbnail(0.1f)
                        .dontAnimate()
                        .fitCenter()
                        .placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image)
                        .into(viewHolder.imageView);
            }
        }
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The callback's first argument means "locked". Offline items pass an empty path.
                // With the global unlock, a tap on an item not yet downloaded does nothing. In the
                // locked branches the path is passed whether or not the file exists.
                if (position < offlineSticker.length) {
                    mSingleCallback.onClickCallBack(false, position, "", context);
                } else {
                    final File file = new File(preferenc.getString(Constants.sdcardPath) + File.separatorChar + "art" + File.separatorChar + categoryName + File.separatorChar + serverArt.get(position - offlineSticker.length));

                    if (preferenc.getBoolean("isUnlockArtWork", false)) {
                        if (file.exists()) {
                            mSingleCallback.onClickCallBack(false, position, file.getPath(), context);
                        }
                    } else {
                        if (Constants.showOneTimeUnlockPosition == position) {
                            if (Constants.categoryPosition == category) {
                                mSingleCallback.onClickCallBack(false, position, file.getPath(), context);
                            } else {
                                mSingleCallback.onClickCallBack(true, position, file.getPath(), context);
                            }
                        } else {
                            mSingleCallback.onClickCallBack(true, position, file.getPath(), context);
                        }
                    }

                }
            }
        });

        // isDownloadProgress is shared across the whole adapter and is true when idle, so a second
        // download anywhere in the grid gets a "Please wait.." toast until the first one finishes.
        viewHolder.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectivityReceiver.isConnected()) {
                    if (isDownloadProgress) {
                        isDownloadProgress = false;
                        viewHolder.downloadProgress.setVisibility(View.VISIBLE);
                        final String url = Constants.artworkHalfURL + categoryName + File.separatorChar + serverArt.get(position - offlineSticker.length);
                        // Only the target directory is built here; AndroidNetworking writes to
                        // this directory under the separate fileName.
                        File file = new File(preferenc.getString(Constants.sdcardPath) + File.separatorChar + "art" + File.separatorChar + categoryName + File.separatorChar);
                        String fileName = serverArt.get(position - offlineSticker.length);

                        Log.e(TAG, "download url : " + url);
                        // The button hides and the spinner shows right away. The rebind after the
                        // download resets both: the spinner goes back to invisible, and the button
                        // shows again only if the file is still missing.
                        viewHolder.imgDownload.setVisibility(View.GONE);
                        downloadArtwork(url, file.getPath(), fileName);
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
     * The Boolean parameter carries the locked flag for server items; it is always false for
     * offline ones.
     */
    private OnClickCallback<Boolean, Integer, String, Activity> mSingleCallback;

    public void setItemClickCallback(final OnClickCallback mSingleCallback) {
        this.mSingleCallback = mSingleCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.art_listrow, parent, false);
        ViewHolder mViewHolder = new ViewHolder(itemView);
        // Because getItemViewType returns the position, viewType equals the position, so the
        // inflated row's id is the position it was first created for.
        itemView.setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return mViewHolder;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so RecyclerView
        // never recycles a holder from one position into another.
        return position;
    }

    public void downloadArtwork(String url, String path, String fileName) {
        // Both outcomes clear the busy flag and rebind every row, so the finished row switches to
        // its local copy when the file exists. A failure also shows a "Network Error" toast.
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
                        Log.e(TAG, "onError: ");
                        notifyDataSetChanged();
                        Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
