/*
 * Base screen class that loads a shared bold font and a preference store when created, and offers
 * helpers for fonts, storage folders, sharing, rating and opening links. Its network path starts
 * at getData, which posts to the data URL. The getAllSticker handler saves the raw response,
 * parses it into the shared server data list and two flat lists of artwork and sticker items, then
 * starts the font copy and three download chains. Each chain downloads one item at a time, and the
 * next item starts only from the completion callback of the one before. The chains build every
 * target path from the folder path that makeDir saves in preferences.
 */
package com.lorvator.overpostermaker.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.facebook.ads.NativeAd;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.model.AllArtWorkData;
import com.lorvator.overpostermaker.model.AllStickerData;
import com.lorvator.overpostermaker.model.ServerData;
import com.lorvator.overpostermaker.utils.Configure;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.Preferenc;
import com.lorvator.overpostermaker.utils.Utils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.ResponseHandler;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    public Typeface typefaceNormal;
    public Preferenc preferenc;
    private NativeAd nativeAd;
    private ArrayList<AllStickerData> allStickerDataArrayList;
    private ArrayList<AllArtWorkData> allArtWorkDataArrayList;

    /**
     * Reads the EXIF orientation tag and maps it to a rotation in degrees, for example
     * ORIENTATION_ROTATE_270 gives 270. Any other tag value, such as a mirrored one, and any
     * failure to read the file leave the result at 0.
     */
    public static int getCameraPhotoOrientation(String imagePath) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            File pictureFile = new File(imagePath);
            exif = new ExifInterface(pictureFile.getAbsolutePath());
            // A file without the tag reads as ORIENTATION_NORMAL, so it returns 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before they use typefaceNormal or preferenc, because
        // both are set only here.
        typefaceNormal = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb-Bold.ttf");
        preferenc = new Preferenc(getApplicationContext());
    }

    public Typeface getNormalFont() {
        return typefaceNormal;
    }

    /**
     * Walks the view tree depth first and recurses into each nested group, so views at any depth
     * get the font. Button and EditText are TextView subclasses on this platform, so the TextView
     * branch already sets the font on them.
     */
    public void setMyFontNormal(ViewGroup contain) {
        Typeface font = getNormalFont();

        for (int i = 0; i < contain.getChildCount(); i++) {
            final View v = contain.getChildAt(i);

            if (v instanceof ViewGroup) {
                setMyFontNormal((ViewGroup) v);
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(font);
            } else if (v instanceof Button) {
                ((Button) v).setTypeface(font);
            } else if (v instanceof EditText) {
                ((EditText) v).setTypeface(font);
            }
        }
    }

    /**
     * Creates a hidden folder under the public DCIM directory, named with a leading dot plus the
     * app name. It also creates the unsplash, bg, font, art and sticker subfolders, and mkdirs
     * creates any missing parents.
     */
    public void makeDir() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/." + getResources().getString(R.string.app_name));
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File folderUnsplash = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/." + getResources().getString(R.string.app_name) + "/unsplash/");
        if (!folderUnsplash.exists()) {
            folderUnsplash.mkdirs();
        }

        File folderBG = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/." + getResources().getString(R.string.app_name) + "/bg/");
        if (!folderBG.exists()) {
            folderBG.mkdirs();
        }

        File folderFont = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/." + getResources().getString(R.string.app_name) + "/font/");
        if (!folderFont.exists()) {
            folderFont.mkdirs();
        }

        File folderArt = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/." + getResources().getString(R.string.app_name) + "/art/");
        if (!folderArt.exists()) {
            folderArt.mkdirs();
        }

        File folderSticker = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/." + getResources().getString(R.string.app_name) + "/sticker/");
        if (!folderSticker.exists()) {
            folderSticker.mkdirs();
        }


        // Only the base path is saved. The sticker, artwork and background chains append their own
        // subfolder to it, so it has to be stored before getData's response arrives.
        preferenc.putString(Constants.sdcardPath, folder.getPath());

    }

    /**
     * Starts the store activity only when at least one activity resolves the market scheme. When
     * none does, the method does nothing instead of letting startActivity throw
     * ActivityNotFoundException.
     */
    public void toGooglePlay() {
        final String appPackageName = getPackageName();
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("market://details?id=" + appPackageName));
        PackageManager manager = getPackageManager();
        List<ResolveInfo> info = manager.queryIntentActivities(rateIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info.size() >= 1) {
            startActivity(rateIntent);
        }
    }

    public void moreApp(String link) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(browserIntent);
        } catch (ActivityNotFoundException anfe) {
            // No app can open the link, so nothing opens and the screen stays.
            Log.e(TAG, "moreApp: " + anfe);
        }
    }

    /**
     * The shared text is Constants.shareText followed by the store web link for this package. The
     * chooser lets the user pick the receiving app.
     */
    public void toShare() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        String start = Constants.shareText;
        String end = "\n https://play.google.com/store/apps/details?id=" + getPackageName();
        String words = start + end;
        share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, words);
        startActivity(Intent.createChooser(share, "Share via"));

    }

    /**
     * Returns a value from 0 to max minus 1, so max 3 gives 0, 1 or 2. A max of zero or less makes
     * nextInt throw IllegalArgumentException.
     */
    public int getRandomNumber(int max) {
        return new Random().nextInt(max);
    }

    /**
     * Posts with no parameters. The reply is handled asynchronously by getAllSticker, an inner
     * class, so it writes straight into this activity's fields.
     */
    public void getData() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Constants.allDataUrl, null, new getAllSticker());
    }

    /**
     * Starts the download and returns at once. The outcome is only logged, and a failed font is
     * not retried here.
     */
    public void downloadFont(String url, String path, String fileName) {
        AndroidNetworking.download(url, path, fileName).build().startDownload(new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                Log.e(TAG, "onDownloadComplete: ");
            }

            @Override
            public void onError(ANError anError) {
                Log.e(TAG, "onError: ");
            }
        });
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved before the check. The base
     * itself counts as inside. The separator is appended so that a sibling such as ".../sticker2"
     * does not match a base of ".../sticker". An IOException gives false, and callers then skip
     * the item.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Works out sdcardPath/sticker/<key>/<name> for item pos. An item whose file already exists,
     * or whose key or name resolves outside the sticker folder, advances at once by calling this
     * method with pos + 1. Only a missing file is passed to downloadStickerFile, whose completion
     * callback resumes the walk.
     */
    public void downloadStickerBackground(final int pos) {
        File stickerBase = new File(preferenc.getString(Constants.sdcardPath) + File.separatorChar + "sticker");
        File categoryFolder = new File(preferenc.getString(Constants.sdcardPath) + File.separatorChar + "sticker" + File.separatorChar + allStickerDataArrayList.get(pos).getKey() + File.separatorChar);
        File outFile = new File(categoryFolder.getPath() + File.separatorChar + allStickerDataArrayList.get(pos).getName());
        // Key and name come from the server JSON, so both folder levels are checked before
        // anything is created.
        boolean inside = isInsideFolder(stickerBase, categoryFolder) && isInsideFolder(categoryFolder, outFile);
        if (inside && !categoryFolder.exists()) {
            categoryFolder.mkdirs();
        }

        if (!inside || outFile.exists()) {
            int nextPos = pos + 1;
            Log.e(TAG, "downloadStickerBackground exist file : " + outFile.getPath());
            // The chain ends at the last index, for example at pos 3 when the list holds 4 items.
            if (allStickerDataArrayList.size() - 1 == pos) {
                Log.e(TAG, "onDownloadComplete: check");
            } else {
                Log.e(TAG, "onDownloadComplete: Check Sticker Next " + nextPos);
                downloadStickerBackground(nextPos);
            }
        } else {
            downloadStickerFile(allStickerDataArrayList.get(pos).getUrl(), categoryFolder.getPath(), allStickerDataArrayList.get(pos).getName(), pos);
        }

    }

    /**
     * onError only logs and does not call the next item. A failed download therefore ends the
     * sticker chain, and later items are not fetched in this run.
     */
    public void downloadStickerFile(String url, String path, String fileName, final int pos) {
        AndroidNetworking.download(url, path, fileName)
                .build().startDownload(new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                int nextPos = pos + 1;
                if (allStickerDataArrayList.size() - 1 == pos) {
                    Log.e(TAG, "onDownloadComplete: ");
                } else {
                    Log.e(TAG, "onDownloadComplete: Sticker Next " + nextPos);
                    downloadStickerBackground(nextPos);
                }
            }

            @Override
            public void onError(ANError anError) {
                Log.e(TAG, "onError: -----------------------> " + anError.getErrorDetail());
            }
        });
    }

    /**
     * Follows the same walk as the sticker chain, but uses the art subfolder and
     * allArtWorkDataArrayList.
     */
    public void downloadArtWorkBackground(final int pos) {
        File artBase = new File(preferenc.getString(Constants.sdcardPath) + File.separatorChar + "art");
        File categoryFolder = new File(preferenc.getString(Constants.sdcardPath) + File.separatorChar + "art" + File.separatorChar + allArtWorkDataArrayList.get(pos).getKey() + File.separatorChar);
        File outFile = new File(categoryFolder.getPath() + File.separatorChar + allArtWorkDataArrayList.get(pos).getName());
        boolean inside = isInsideFolder(artBase, categoryFolder) && isInsideFolder(categoryFolder, outFile);
        if (inside && !categoryFolder.exists()) {
            categoryFolder.mkdirs();
        }

        if (!inside || outFile.exists()) {
            int nextPos = pos + 1;
            Log.e(TAG, "downloadArtWorkBackground exist file : " + outFile.getPath());
            if (allArtWorkDataArrayList.size() - 1 == pos) {
                Log.e(TAG, "onDownloadComplete: check");
            } else {
                Log.e(TAG, "onDownloadComplete: Check ArtWork Next " + nextPos);
                downloadArtWorkBackground(nextPos);
            }
        } else {
            downloadArtWorkFile(allArtWorkDataArrayList.get(pos).getUrl(), categoryFolder.getPath(), allArtWorkDataArrayList.get(pos).getName(), pos);
        }


    }


    /**
     * As with stickers, only success advances to pos + 1, so an error ends the artwork chain.
     */
    public void downloadArtWorkFile(String url, String path, String fileName, final int pos) {
        AndroidNetworking.download(url, path, fileName)
                .build().startDownload(new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                int nextPos = pos + 1;
                if (allArtWorkDataArrayList.size() - 1 == pos) {
                    Log.e(TAG, "onDownloadComplete: ");
                } else {
                    Log.e(TAG, "onDownloadComplete: ArtWork Next " + nextPos);
                    downloadArtWorkBackground(nextPos);
                }
            }

            @Override
            public void onError(ANError anError) {
                Log.e(TAG, "onError: -----------------------> " + anError.getErrorDetail());
            }
        });
    }

    /**
     * Background file names come from the first entry of MainActivity.serverDataArrayList. Each
     * name is both the file name inside the bg folder and the suffix of backgroundHalfURL.
     * Existing or out-of-folder names are skipped by recursing to the next index.
     */
    public void downloadBackGroundImage(final int pos) {
        File bgFolder = new File(preferenc.getString(Constants.sdcardPath) + File.separatorChar + "bg" + File.separatorChar);
        if (!bgFolder.exists()) {
            bgFolder.mkdirs();
        }

        File outFile = new File(bgFolder.getPath() + File.separatorChar + MainActivity.serverDataArrayList.get(0).getBackground().get(pos));
        String url = Constants.backgroundHalfURL + MainActivity.serverDataArrayList.get(0).getBackground().get(pos);

        if (!isInsideFolder(bgFolder, outFile) || outFile.exists()) {
            int nextPos = pos + 1;
            Log.e(TAG, "downloadArtWorkBackground exist file : " + outFile.getPath());
            if (MainActivity.serverDataArrayList.get(0).getBackground().size() - 1 == pos) {
                Log.e(TAG, "onDownloadComplete: check");
            } else {
                Log.e(TAG, "onDownloadComplete: Check BackGround Next " + nextPos);
                downloadBackGroundImage(nextPos);
            }
        } else {
            downloadBackGroundFile(url, bgFolder.getPath(), MainActivity.serverDataArrayList.get(0).getBackground().get(pos), pos);
        }
        // Runs after every call, including on the way back out of each recursive skip.
        Log.e(TAG, "downloadBackGroundImage: ");
    }

    /**
     * Completion calls downloadBackGroundImage for the next index, and errors only log, which ends
     * the background chain.
     */
    public void downloadBackGroundFile(String url, String path, String fileName, final int pos) {
        AndroidNetworking.download(url, path, fileName)
                .build()
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        int nextPos = pos + 1;
                        if (MainActivity.serverDataArrayList.get(0).getBackground().size() - 1 == pos) {
                            Log.e(TAG, "onDownloadComplete: ");
                        } else {
                            Log.e(TAG, "onDownloadComplete: Background Next " + nextPos);
                            downloadBackGroundImage(nextPos);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e(TAG, "onError: -----------------------> " + anError.getErrorDetail());
                    }
                });
    }

    /**
     * Response handler for getData. A success rebuilds all of the parsed server data and starts
     * the downloads. A failure changes nothing.
     */
    public class getAllSticker extends AsyncHttpResponseHandler {
        /**
         * Holds the category key being parsed, shared by both loops. After parsing it keeps the
         * last key seen.
         */
        String key;

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            Log.e(TAG, "onFinish: ");
            super.onFinish();
        }


        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {

                // New lists are made on every successful response, so the chains read only this
                // response's items.
                allArtWorkDataArrayList = new ArrayList<>();
                allStickerDataArrayList = new ArrayList<>();
                // The body is decoded with the platform default charset and kept in preferences
                // under offlineData before any parsing, so a later parse error does not lose it.
                String allDataString = new String(responseBody);
                preferenc.putString(Constants.offlineData, allDataString);

                // The shared list always holds a single parsed object, and every reader uses index
                // 0.
                MainActivity.serverDataArrayList = new ArrayList<>();
                ServerData allDta = new Gson().fromJson(allDataString, ServerData.class);
                MainActivity.serverDataArrayList.add(allDta);
                // Started only after serverDataArrayList has been filled, because its background
                // work reads the font names from it.
                new copyServerFontBG().execute();

                // Artwork is expected to be an object that maps category keys to arrays of file
                // names. For example {"Artwork":{"frames":["a.png"]}} adds the category "frames"
                // and one item with the URL artworkHalfURL + "frames/a.png". A parse error here is
                // caught on its own, so the sticker section is still read, and items added before
                // the error remain.
                Constants.artWorkCategory = new ArrayList<>();
                try {
                    JSONObject myJsonObj = new JSONObject(allDataString);
                    JSONObject artworkJson = myJsonObj.getJSONObject("Artwork");


                    Iterator iterator = artworkJson.keys();

                    while (iterator.hasNext()) {
                        key = (String) iterator.next();
                        Constants.artWorkCategory.add(key);

                        JSONArray subArray = artworkJson.getJSONArray(key);
                        for (int j = 0; j < subArray.length(); j++) {
                            String value = subArray.getString(j);

                            String url = Constants.artworkHalfURL + key + "/" + value;
                            AllArtWorkData artWorkData = new AllArtWorkData();
                            artWorkData.setName(value);
                            artWorkData.setKey(key);
                            artWorkData.setUrl(url);
                            allArtWorkDataArrayList.add(artWorkData);
                            Log.e(TAG, "onSuccess: ");
                        }
                    }

                } catch (Exception e) {
                    Log.e(TAG, "doInBackground: ");
                }


                // Same layout under "Sticker", with URLs built from stickerHalfURL.
                Constants.stickerWorkCategory = new ArrayList<>();
                try {
                    JSONObject myStickerJsonObj = new JSONObject(allDataString);
                    JSONObject stickerJson = myStickerJsonObj.getJSONObject("Sticker");



                    Iterator iterator = stickerJson.keys();

                    while (iterator.hasNext()) {
                        key = (String) iterator.next();
                        Constants.stickerWorkCategory.add(key);
                        JSONArray subStkArray = stickerJson.getJSONArray(key);
                        for (int j = 0; j < subStkArray.length(); j++) {
                            String value = subStkArray.getString(j);

                            String url = Constants.stickerHalfURL + key + "/" + value;
                            AllStickerData stickerData = new AllStickerData();
                            stickerData.setName(value);
                            stickerData.setKey(key);
                            stickerData.setUrl(url);
                            allStickerDataArrayList.add(stickerData);
                            Log.e(TAG, "onSuccess: ");
                        }

                    }

                } catch (Exception e) {
                    Log.e(TAG, "doInBackground: ");
                }
                // The three chains run at the same time. Each starts only when its list has items,
                // so an empty or missing section stops none of the others.
                if (allDta.getBackground() != null && !allDta.getBackground().isEmpty()) {
                    downloadBackGroundImage(0);
                }
                if (!allStickerDataArrayList.isEmpty()) {
                    downloadStickerBackground(0);
                }
                if (!allArtWorkDataArrayList.isEmpty()) {
                    downloadArtWorkBackground(0);
                }

                Log.e(TAG, "onSuccess: ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            Log.e(TAG, "onFailure: " + e);

        }
    }


    /**
     * On a worker thread, checks every font name from the server data against a font folder under
     * Configure.GetFileDir, not the DCIM folder made by makeDir. Missing fonts go to downloadFont,
     * which returns at once, so "Executed" is returned before the fonts have arrived.
     */
    public class copyServerFontBG extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            File Dir = Configure.GetFileDir(BaseActivity.this.getApplicationContext());
            File fontFolder = new File(Dir.getPath() + File.separator + "font/");
            if (!fontFolder.exists()) {
                fontFolder.mkdirs();
            }
            if(MainActivity.serverDataArrayList != null) {
                for (int i = 0; i < MainActivity.serverDataArrayList.get(0).getFonts().size(); i++) {
                    String url = Constants.fontHalfURL + MainActivity.serverDataArrayList.get(0).getFonts().get(i);
                    String fileName = MainActivity.serverDataArrayList.get(0).getFonts().get(i);


                    File outFile = new File(fontFolder.getPath() + "/" + MainActivity.serverDataArrayList.get(0).getFonts().get(i));
                    // Names that resolve outside the font folder are skipped, and the loop moves
                    // on to the next font.
                    if (!isInsideFolder(fontFolder, outFile)) {
                        continue;
                    }
                    if (!outFile.exists()) {
                        downloadFont(url, fontFolder.getPath(), fileName);
                    }
                    else
                    {
                        Log.e(TAG, "doInBackground: font exist "+outFile.getPath() );
                    }
                }
            }
            return "Executed";
        }


        @Override
        protected void onPostExecute(String result) {

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Fetches ad settings for this package with a blocking GET on a worker thread. The reply is
     * expected to be a JSON array of objects with adspriority and showrate.
     */
    public class getAdsManageData extends AsyncTask<String, Void, Void> {
        HttpClient Client = new DefaultHttpClient();
        String Content;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... arg0) {
            try {
                HttpGet httpget = new HttpGet("http://ads.example/MoreApp/ManageAds/Services/ManageAds.php?appid=" + getPackageName());
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                Content = Client.execute(httpget, responseHandler);

                try {
                    JSONArray jsonArray = new JSONArray(Content);
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject rec = jsonArray.getJSONObject(i);
                        int Priority = rec.getInt("adspriority");
                        int NativePriority = rec.getInt("showrate");

                        // Every element writes the same two keys, so the last element wins. For
                        // example, [{adspriority:1,showrate:3},{adspriority:2,showrate:5}] stores
                        // Priority 2 and NativePriority 5. Network or JSON errors only print a
                        // stack trace and leave the earlier stored values.
                        preferenc.putInt(Constants.NativePriority, NativePriority);
                        preferenc.putInt(Constants.Priority, Priority);

                        Log.e(TAG, "getAdsManageData: Priority: "+Priority +"  NativePriority: "+NativePriority);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;

        }

    }

    /**
     * Returns null when the asset path cannot be listed, so callers must check for null.
     */
    public String[] listAssetFiles(String path) {

        try {
            return getAssets().list(path);
        } catch (IOException e) {
            Log.e(TAG, "listAssetFiles: ");
        }

        return null;
    }

    /**
     * Shows the rating dialog. The font comes from Utils.setMyFontNormal rather than this class's
     * method.
     */
    public void showRateUsDailog() {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.rateapp_dialog);
        TextView txt_title = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView txt_details = (TextView) dialog.findViewById(R.id.txtDescription);
        final RatingBar mRatingBar = dialog.findViewById(R.id.ratingbar);
        Button Rate_app = dialog.findViewById(R.id.btn5StareRate);
        Button No_Thanks = dialog.findViewById(R.id.btnNoThanks);
        mRatingBar.setNumStars(5);
        ViewGroup contain = dialog.findViewById(R.id.main);
        Utils.setMyFontNormal(contain, this);


        Rate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks isRated as 1 only on this button. "No thanks" just closes the dialog and
                // leaves the flag unset.
                Utils.rateApp(BaseActivity.this);
                preferenc.putInt(Constants.isRated, 1);
                dialog.dismiss();
            }
        });
        No_Thanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
