/*
 * Lists fonts for text editing, taken either from the font names of the first entry of
 * MainActivity.serverDataArrayList or from the bundled asset names passed in. The constructor
 * fixes which source is used. Server fonts are drawn in their own typeface once the file exists in
 * the font folder of Configure.GetFileDir, and show a download icon otherwise. The icon fetches
 * the file through AndroidNetworking, and a completed download rebinds every row. Tapping a label
 * records the selected position for highlighting and passes the position and font file name to the
 * callback; server fonts respond only once downloaded.
 */
package com.lorvator.overpostermaker.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.activity.MainActivity;
import com.lorvator.overpostermaker.callback.OnClickCallback;
import com.lorvator.overpostermaker.network.ConnectivityReceiver;
import com.lorvator.overpostermaker.utils.Configure;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.Preferenc;

import java.io.File;
import java.util.ArrayList;

/**
 * Font list: server fonts when built online with a server list, bundled asset fonts otherwise.
 */
public class Poster_TextFontAdapter extends RecyclerView.Adapter<Poster_TextFontAdapter.MyViewHolder> {

    private static final String TAG = "Poster_TextFontAdapter";
    /**
     * Used for rows only when serverFonts is false. The entries are file names relative to the
     * assets fonts folder.
     */
    private final String[] assetFonts;
    int arraySize;
    /**
     * The highlighted row starts at 0, so the first row shows as selected until a tap changes it.
     */
    int selPos = 0;
    // True when the rows were counted from the server fonts rather than the bundled ones.
    private boolean serverFonts;

    private Activity mContext;
    /**
     * Must be set through setItemClickCallback before a label is tapped, because the listeners
     * call it without a null check and pass null as its first argument.
     */
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;
     /**
      * Shared by all rows so that only one font download runs at a time. The download tap clears
      * it, and either download callback sets it back.
      */
     private boolean isDownloadProgress = true;
    private Preferenc preferenc;

    public Poster_TextFontAdapter(Activity context, String[] assetFonts) {
        this.mContext = context;
        this.assetFonts = assetFonts;
        preferenc=new Preferenc(mContext);

        // The row count is fixed here, and binding and label taps keep to the same list even when
        // connectivity changes later.
        if (ConnectivityReceiver.isConnected()) {
            if (MainActivity.serverDataArrayList != null) {
                try {
                    // If the first server entry is missing or has no font list, the caught
                    // exception leaves arraySize at 0 and serverFonts false, so the list is empty.
                    // For example, a first entry with 12 fonts gives 12 rows.
                    arraySize = MainActivity.serverDataArrayList.get(0).getFonts().size();
                    serverFonts = true;
                } catch (Exception e) {
                    Log.e(TAG, "Poster_TextFontAdapter: " + e);
                }
            } else {
                // Offline or with no server data, the count comes from the asset array, which must
                // not be null.
                arraySize = assetFonts.length;
            }
        } else {
            arraySize = assetFonts.length;
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.font_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Hidden on every bind and shown again only by a download tap on this holder.
        holder.downloadProgress.setVisibility(View.INVISIBLE);

        if (serverFonts) {
            Log.e(TAG, "onBindViewHolder: else position " + position);
             File fontDir = Configure.GetFileDir(mContext);
            // Server fonts live in a font subfolder of Configure.GetFileDir, the same folder that
            // downloadFont writes to and that the label tap checks.
            File storeDir = new File(fontDir.getPath() + File.separator + "font/");
            try {
                File checkFile = new File(storeDir.getPath() + "/" + MainActivity.serverDataArrayList.get(0).getFonts().get(position));
                String fontName =""+ MainActivity.serverDataArrayList.get(0).getFonts().get(position);
                // The label drops the extension, e.g. "Roboto.ttf" becomes "Roboto". A name
                // without a dot is shown whole.
                String mainName = fontName.replaceFirst("\\.[^.]*$", "");
                holder.txtView.setText(mainName);

                if (checkFile.exists()) {
                    holder.txtDownloadFont.setVisibility(View.GONE);

                    try {
                        // A file that Typeface cannot read falls back to the default typeface
                        // rather than failing the bind.
                        Typeface typeface = Typeface.createFromFile(checkFile);
                        holder.txtView.setTypeface(typeface);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "getView: RuntimeException font not found");
                        holder.txtView.setTypeface(Typeface.DEFAULT);

                    }


                } else {

                    // Not downloaded yet: the name is shown in the default typeface together with
                    // the download icon.
                    holder.txtDownloadFont.setVisibility(View.VISIBLE);
                    holder.txtView.setTypeface(Typeface.DEFAULT);
                }

            } catch (Exception e) {
                // An entry the server list no longer holds leaves the row blank, not as recycled.
                Log.e(TAG, "onBindViewHolder: " + e);
                holder.txtView.setText("");
                holder.txtView.setTypeface(Typeface.DEFAULT);
                holder.txtDownloadFont.setVisibility(View.GONE);
            }

        } else {
            holder.txtDownloadFont.setVisibility(View.GONE);

            // Bundled position 0 is the default typeface entry, so no asset is loaded for it.
            if (position == 0) {
                holder.txtView.setText("Default");
                holder.txtView.setTypeface(Typeface.DEFAULT);
            } else {
                MimeTypeMap.getFileExtensionFromUrl(assetFonts[position]);
                // Asset fonts are read from fonts/ followed by the array entry.
                String fontPath = "fonts/" + assetFonts[position];
                String mainName = assetFonts[position].replaceFirst("\\.[^.]*$", "");
                holder.txtView.setText(mainName);
                try {
                    Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), fontPath);
                    holder.txtView.setTypeface(typeface);
                } catch (Exception e) {
                    Log.e(TAG, "getView: font not found");
                }
            }

        }

        // Colors are reset before highlighting because holders are reused; otherwise a recycled
        // row would keep the selected look.
        holder.txtView.setTextColor(mContext.getResources().getColor(R.color.font_unselected_text_color));
        holder.txtView.setBackgroundColor(0);

        if (selPos >= 0) {
            if (position == selPos) {
                holder.txtView.setTextColor(mContext.getResources().getColor(R.color.font_selected_text_color));
                holder.txtView.setBackgroundColor(mContext.getResources().getColor(R.color.font_selected_bg));
            }
        }

        // The download icon is visible only on server rows whose file is missing, so this listener
        // reads the server list using the row position as the index.
        holder.txtDownloadFont.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                    if (ConnectivityReceiver.isConnected()) {
                        // Clearing the shared flag before starting means that a tap on any row
                        // during a download gets the wait toast instead.
                        if (isDownloadProgress) {
                            isDownloadProgress = false;

                            holder.downloadProgress.setVisibility(View.VISIBLE);
                            int downloadPos = position;

                            // The URL is fontHalfURL followed by the file name, and the file keeps
                            // that name in the font folder, so the next bind and tap find it.
                            String url = Constants.fontHalfURL + MainActivity.serverDataArrayList.get(0).getFonts().get(downloadPos);
                            File fontDir = Configure.GetFileDir(mContext);
                            File storeDir = new File(fontDir.getPath() + File.separator + "font/");
                            String fileName = MainActivity.serverDataArrayList.get(0).getFonts().get(downloadPos);
                            Log.e(TAG, "Download URL : " + url);
                            downloadFont(url, storeDir.getPath(), fileName);

                        } else {
                            Toast.makeText(mContext, "Please wait..", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
                    }

            }
        });

        holder.txtView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (serverFonts) {

                    File fontDir = Configure.GetFileDir(mContext);
                    File storeDir = new File(fontDir.getPath() + File.separator + "font/");
                    // A server font can be selected only after its file is downloaded. Taps on
                    // others are ignored.
                    File checkFile = new File(storeDir.getPath() + "/" + MainActivity.serverDataArrayList.get(0).getFonts().get(position));
                    if (checkFile.exists()) {

                        selPos = position;
                        mSingleCallback.onClickCallBack(null, position, MainActivity.serverDataArrayList.get(0).getFonts().get(position),mContext);
                        // Rebinding every row clears the old highlight and draws the new one.
                        notifyDataSetChanged();

                    }
                } else {
                    selPos = position;
                    // Bundled, the callback gets the asset file name rather than a server file
                    // name.
                    mSingleCallback.onClickCallBack(null, position, assetFonts[position],mContext);
                    notifyDataSetChanged();

                }

            }
        });
    }

    /**
     * On success every row is rebound, which hides the downloaded font's icon and progress bar and
     * applies its typeface. On error only the flag is reset and a toast is shown, with no rebind.
     */
    public void downloadFont(String url, String dirPath, String fileName) {

        AndroidNetworking.download(url, dirPath, fileName).build().startDownload(new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                isDownloadProgress=true;
                notifyDataSetChanged();

                Log.e(TAG, "onDownloadComplete: ");
            }

            @Override
            public void onError(ANError anError) {
                isDownloadProgress=true;

                Log.e(TAG, "onError: ");
                Toast.makeText(mContext, "Network Error", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return arraySize;
    }

    public void setItemClickCallback(final OnClickCallback mSingleCallback) {
        this.mSingleCallback = mSingleCallback;
    }

    /**
     * Holds the row views that are looked up once from font_list_row: the label, download icon,
     * container and progress bar.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtView;
        ImageView txtDownloadFont;
        RelativeLayout layItem;
        ProgressBar downloadProgress;

        public MyViewHolder(View view) {
            super(view);
            layItem = (RelativeLayout) view.findViewById(R.id.layItem);
            txtView = (TextView) view.findViewById(R.id.grid_text);
            txtDownloadFont = (ImageView) view.findViewById(R.id.txtDownloadFont);
            downloadProgress = (ProgressBar) view.findViewById(R.id.downloadProgress);

        }
    }
}
