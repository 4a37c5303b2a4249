package com.lorvator.overpostermaker.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.fragment.Poster_ListFragment;
import com.lorvator.overpostermaker.listener.GetSnapListener;
import com.lorvator.overpostermaker.listener.OnSetImageSticker;
import com.lorvator.overpostermaker.text.AutofitTextRel;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.ImageUtils;
import com.lorvator.overpostermaker.view.ResizableStickerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Editor screen that listens for its own clicks, touches, seek bar, stickers and text views, so
 * all of those handlers share the fields below.
 */
public class Poster_ImageEditorActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, GetSnapListener, OnSetImageSticker, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, View.OnLongClickListener {

    Poster_ListFragment listFragment;

    private SeekBar seekBarTextHeightWidth;
    private ImageView btnMenuSpaceTextWidth, btnMenuSpaceTextHeight;
    /**
     * Picks what the shared seek bar shows: 0 uses lineSpacing, 1 uses letterSpacing.
     */
    int isSpaceOrintation = 0; // 0..W, 1..H

    /**
     * Filled by getDeviseHW. The height already has 46dp removed, and every background is resized
     * to these two values.
     */
    float screenWidth, screenHeight;

    String frame_Name = "", temp_path = "";

    boolean OneShow = true;

    int templatePosition;

    String hex;

    private float letterSpacing = 0F, lineSpacing = 0F;

    private int curTileId = 0;

    /**
     * Absolute paths of the files in the sticker folder, rebuilt from the listing whenever mode is
     * "nonCreated" and then indexed by path.
     */
    ArrayList<String> uriArry = new ArrayList<String>();

    /**
     * Only the value 7 selects the branch that skips the async save when the file is missing.
     */
    private int count_stkr = 7;


    /**
     * Builds a background from a resource, a colour or a stored file and hands it to bitmapRatio.
     * Type "no" or any other unknown value draws nothing.
     */
    private void drawBackgroundImage(String name, String path, String type, String mode) {

        if ( !type.equals("no")) {

            if (type.equals("Background")) {

                frame_Name = "b" + String.valueOf(templatePosition);
                temp_path = "";

                BitmapFactory.Options optionBtm = new BitmapFactory.Options();
                // The first pass reads only the dimensions, so the full-size image is never held
                // in memory.
                optionBtm.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), Constants.Imageid0[templatePosition], optionBtm);

                BitmapFactory.Options options3 = new BitmapFactory.Options();

                int w = optionBtm.outWidth;
                int h = optionBtm.outHeight;

                // Uses the smaller screen side, for example 1080x1874 gives 1080, so the sample
                // size keeps the decode near that size.
                int canvasSize;
                if (screenWidth < screenHeight)
                    canvasSize = (int) screenWidth;
                else
                    canvasSize = (int) screenHeight;


                options3.inSampleSize = ImageUtils.getClosestResampleSize(w, h, canvasSize);
                optionBtm.inJustDecodeBounds = false;
                // Decodes with options3, which carries only inSampleSize.
                Bitmap canvasBitmap = BitmapFactory.decodeResource(getResources(), Constants.Imageid0[templatePosition], options3);
                bitmapRatio(name, type, canvasBitmap, mode);
            } else if (type.equals("Color")) {

                temp_path = "";
                String hexvlu = hex;
                // Fixed 500x650 fill that bitmapRatio later stretches to the screen. hex must be
                // given without '#', and parseColor throws IllegalArgumentException for a string
                // it cannot read.
                int width = 500;
                int height = 650;
                Bitmap.Config conf = Bitmap.Config.ARGB_8888;
                Bitmap bmpcolor = Bitmap.createBitmap(width, height, conf);
                bmpcolor.eraseColor(Color.parseColor("#" + hexvlu));
                bitmapRatio(name, type, bmpcolor, mode);
            }  else if (type.equals("Temp_Path")) {

                if (name.equals("") && name == null) {
                    frame_Name = "";
                } else {
                    frame_Name = "b" + path;
                }

                // The leading dot makes this a hidden folder under DCIM.
                File dir = new File(Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), ".Poster Maker Stickers" + "/category1");
                File folder1;
                if (dir.exists() || dir.mkdirs()) {
                    folder1 = new File(Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), ".Poster Maker Stickers" + "/category1");
                    if (!folder1.exists()) {
                        File file = null;

                        if (mode.equals("nonCreated")) {
                            uriArry.clear();
                            // File.listFiles gives no order guarantee, yet path is used as an
                            // index into this listing. A non-numeric path throws
                            // NumberFormatException, and an index out of range throws
                            // IndexOutOfBoundsException.
                            for (File f : folder1.listFiles()) {
                                uriArry.add(f.getAbsolutePath());
                            }
                            temp_path = String.valueOf(uriArry.get(Integer.parseInt(path)));
                        }

                        file = new File(temp_path);
                        if (file.exists()) {

                            try {
                                int canvasSize;
                                // Here the larger side is used, for example 1080x1874 gives 1874.
                                if (screenWidth > screenHeight)
                                    canvasSize = (int) screenWidth;
                                else
                                    canvasSize = (int) screenHeight;

                                // If this throws IOException, the error is only logged and the
                                // background stays as it was.
                                bitmapRatio(name, "Temp_Path", ImageUtils.getResampleImageBitmap(Uri.parse(temp_path), this, canvasSize), mode);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (!name.equals("")) {
                                String backName = file.getName().replace(".png", "");
                                // Without a file, the background is saved asynchronously under the
                                // file name minus ".png". The argument order is backName, name,
                                // type, mode.
                                new SavebackgrundAsync().execute(backName, name, "Temp_Path", mode);
                            } else {
                                if (OneShow) {
                                    OneShow = false;
                                }
                            }
                        }
                    } else {
                        File file = null;
                        if (count_stkr == 7) {
                            if (mode.equals("nonCreated")) {
                                uriArry.clear();
                                for (File f : folder1.listFiles()) {
                                    uriArry.add(f.getAbsolutePath());
                                }
                                temp_path = String.valueOf(uriArry.get(Integer.parseInt(path)));
                            }

                            file = new File(temp_path);
                            if (file.exists()) {
                                try {
                                    int canvasSize;
                                    if (screenWidth > screenHeight)
                                        canvasSize = (int) screenWidth;
                                    else
                                        canvasSize = (int) screenHeight;
                                    bitmapRatio(name, "Temp_Path", ImageUtils.getResampleImageBitmap(Uri.parse(temp_path), this, canvasSize), mode);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (name.equals("") && (OneShow)) {
                                    OneShow = false;
                                }
                            }
                        } else {
                            if (mode.equals("nonCreated")) {
                                uriArry.clear();
                                for (File f : folder1.listFiles()) {
                                    uriArry.add(f.getAbsolutePath());
                                }
                                temp_path = String.valueOf(uriArry.get(Integer.parseInt(path)));
                            }

                            file = new File(temp_path);
                            if (file.exists()) {
                                try {
                                    int canvasSize;
                                    if (screenWidth > screenHeight)
                                        canvasSize = (int) screenWidth;
                                    else
                                        canvasSize = (int) screenHeight;
                                    bitmapRatio(name, "Temp_Path", ImageUtils.getResampleImageBitmap(Uri.parse(temp_path), this, canvasSize), mode);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                if (!name.equals("")) {
                                    String backName = file.getName().replace(".png", "");
                                    new SavebackgrundAsync().execute(backName, name, "Temp_Path", mode);
                                } else {
                                    if (OneShow) {
                                        OneShow = false;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Scales the bitmap to the screen, then applies it. "Texture" is tiled with curTileId first.
     * Any mode other than "created" is applied as "nonCreated".
     */
    private void bitmapRatio(String from, String type, Bitmap btm, String mode) {
        btm = ImageUtils.resizeBitmap(btm, (int) screenWidth, (int) screenHeight);

        if (mode.equals("created")) {
            if (type.equals("Texture")) {
                setBackgroundImage(Constants.getTiledBitmap(this, curTileId, btm, 90), "created");
            } else {
                setBackgroundImage(btm, "created");
            }
        } else {
            if (type.equals("Texture")) {
                setBackgroundImage(Constants.getTiledBitmap(this, curTileId, btm, 90), "nonCreated");
            } else {
                setBackgroundImage(btm, "nonCreated");
            }
        }
    }

    /**
     * Centre-crops src toward ratioW:ratioH by trimming equally from both sides. When both checks
     * trim, the height crop replaces the width crop.
     */
    public Bitmap cropInRatio(Bitmap src, int ratioW, int ratioH) {
        Bitmap dest = null;

        float imageWidth = src.getWidth();
        float imageHeight = src.getHeight();

        float newHeight = getnewHeight(ratioW, ratioH, imageWidth, imageHeight);
        float newWidth = getnewWidth(ratioW, ratioH, imageWidth, imageHeight);

        if (newWidth <= imageWidth) {

            if (newWidth < imageWidth) {
                // Example: a width of 1000 cropped to 400 gives an offset of 300. Fractional
                // offsets are truncated by the int cast.
                float x = (imageWidth - newWidth) / 2;

                dest = Bitmap.createBitmap(src, (int) x, 0, (int) newWidth, (int) imageHeight);
            }
        }
        if (newHeight <= imageHeight) {

            if (newHeight < imageHeight) {
                float y = (imageHeight - newHeight) / 2;

                dest = Bitmap.createBitmap(src, 0, (int) y, (int) imageWidth, (int) newHeight);
            }

        }
        // Returns the original bitmap, not a copy, when both sizes already match. dest stays null
        // when neither side shrinks and they do not both match.
        if (newWidth == imageWidth && newHeight == imageHeight) {
            return src;
        }

        return dest;
    }

    /**
     * Highlights the chosen spacing icon and redraws the seek bar thumb for its current value.
     */
    private void textSpaceSelection() {

        if(isSpaceOrintation == 0){

            btnMenuSpaceTextHeight.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_height_unselected));
            btnMenuSpaceTextWidth.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_width_selected));

            // The cast binds before the multiply, so 12.7 becomes 12 and then 24.
            int set_wid_progress = getProgressPercentage((int) lineSpacing * 2, 100);
            Drawable myThumb = getThumb(set_wid_progress, R.layout.layout_seekbar_space);
            //set the new thumb
            seekBarTextHeightWidth.setThumb(myThumb);

        }
        else if(isSpaceOrintation == 1){
            btnMenuSpaceTextWidth.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_width_unselected));
            btnMenuSpaceTextHeight.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_height_selected));

            int set_Ht_progress = getProgressPercentage((int) letterSpacing * 2, 100);
            Drawable myThumb = getThumb(set_Ht_progress, R.layout.layout_seekbar_space);
            //set the new thumb
            seekBarTextHeightWidth.setThumb(myThumb);
        }


    }

    // SHOW LIST FRAGMENT
    private void showFragment() {
        listFragment = new Poster_ListFragment();
        // replace removes whatever fragment is already in lay_container. commit runs the change
        // later, not immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, listFragment, "fragment").commit();
    }

    // GET DEVISE HEIGHT AND WIDTH
    private void getDeviseHW() {
        // WIDTH
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        // HEIGHT
        screenHeight = displayMetrics.heightPixels - ImageUtils.dpToPx(this, 46);
    }
}
