package com.lorvator.overpostermaker.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.adapter.Poster_ImageControlAdapter;
import com.lorvator.overpostermaker.database.DatabaseHandler;
import com.lorvator.overpostermaker.listener.GetSnapListener;
import com.lorvator.overpostermaker.listener.OnSetImageSticker;
import com.lorvator.overpostermaker.model.ComponentInfo;
import com.lorvator.overpostermaker.model.TemplateInfo;
import com.lorvator.overpostermaker.text.AutofitTextRel;
import com.lorvator.overpostermaker.text.TextInfo;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.view.ResizableStickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Editor screen that loads a template's background, text items and stickers into main_rel and
 * txt_stkr_rel behind a blocking progress dialog, and opens the background controls on a double
 * tap.
 */
public class Poster_ImageEditorActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, GetSnapListener, OnSetImageSticker, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, View.OnLongClickListener {

    int size = 0;
    String hex;
    String fontName = "";
    int tAlpha = 100, tColor = Color.WHITE, shadowColor = 0, shadowProg = -1;
    int bgColor = 0;
    String bgDrawable = "0";
    int bgAlpha = 0;
    float rotation = 0.0f;
    int isSelectedControl = 0;
    public static RelativeLayout main_rel;
    public static RelativeLayout txt_stkr_rel;

    public static ImageView background_img;

    private Boolean[] controlVisibility;


    private LinearLayout layoutImageControlView;
    private ImageView btnClose;
    private ImageView btnDone;

    private Poster_ImageControlAdapter imageControlAdapter;
    private Animation bottomUp;
    String Temp_Category = "";
    int sizeFull = 0;
    float screenHeight, screenWidth;
    boolean dialogShow = true;
    boolean OneShow = true;

    private LinearLayout layImageControlBackground;


    HashMap<Integer, Object> txtShapeList;
    private ProgressDialog dialogIs;


    private ImageView btnBack;
    String ratio, profile;
    String frame_Name = "", temp_path = "", overlay_Name = "";
    int template_id;
    int overlay_opacty,overlay_blur;

    private float wr = 1.0f;
    private float hr = 1.0f;
    private File f = null;
    private List<TemplateInfo> templateList = new ArrayList<>();
    private int seekValue = 90;

    public class BlurOperationTwoAsync extends AsyncTask<String, Void, String> {

        Activity context;

        public BlurOperationTwoAsync(Activity context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {

            return "yes";
        }

        @Override
        protected void onPostExecute(String result) {

            // The layer is cleared first so that loading again does not stack a second copy of
            // every text and sticker view.
            txt_stkr_rel.removeAllViews();
            // Whichever branch runs below, the stickers for the current template_id are loaded
            // into the emptied layer.
            if (temp_path.equals("")) {
                new LordStickersAsync().execute("" + template_id);
            } else {
                File folder = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM), ".Poster Maker Stickers" + "/category1");
                if (folder.exists()) {
                    int size = folder.listFiles().length;
                    if (size >= 7) {
                        new LordStickersAsync().execute("" + template_id);
                    } else {
                        File fl = new File(temp_path);
                        if (fl.exists()) {
                            new LordStickersAsync().execute("" + template_id);
                        } else {
                            new LordStickersAsync().execute("" + template_id);
                        }
                    }
                } else {
                    File fl = new File(temp_path);
                    if (fl.exists()) {
                        new LordStickersAsync().execute("" + template_id);
                    } else {
                        new LordStickersAsync().execute("" + template_id);
                    }
                }
            }

        }
    }

    public class DoubleTap extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {

            // While the controls opened by a double tap are showing, isLongClick is true and a
            // plain touch leaves the screen alone.
            if (!isLongClick) {
                isLongClick = false;
                isEditView = false;
                Log.e("Poster_ImageEditorActivity", "onTouch: " + isLongClick);

                btnDone.setImageDrawable(getResources()
                        .getDrawable(R.drawable.ic_save_poster));
                removeMargin();
                onTouchApply();
            }
            // Returning true consumes the down event so the detector receives the rest of the
            // gesture.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Setting isLongClick here stops a second double tap from opening the controls again
            // while they are already visible.
            if (!isLongClick) {
                isLongClick = true;
                controlVisibility = Constants.backgroundControlVisible;
                // A drawable that is null or not a BitmapDrawable throws here, and
                // Constants.bitmap is used as the filter source instead.
                try {
                    BitmapDrawable drawable = (BitmapDrawable) background_img.getDrawable();
                    Constants.filterImage = drawable.getBitmap();
                } catch (Exception e2) {
                    Constants.filterImage = Constants.bitmap;
                }

                showView(layImageControlBackground.getId());
                isSelectedControl = 0;
                imageControlAdapter();
                backgroundControlAdapter();
                hideDoneButton();
                layoutImageControlView.setVisibility(View.VISIBLE);
                layoutImageControlView.startAnimation(bottomUp);
                btnBack.setVisibility(View.GONE);
                btnClose.setVisibility(View.VISIBLE);

            }


            return true;
        }

    }

    boolean isLongClick = false;
    private boolean isEditView = false;

    /**
     * Builds the template's text and sticker views on the UI thread and counts each handled item
     * in sizeFull. The dialog closes once sizeFull equals the number of items.
     */
    private class LordStickersAsync extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... param) {

            // The handler is closed as soon as both lists are read, so nothing below touches the
            // database.
            DatabaseHandler dbHandler = DatabaseHandler.getDbHandler(getApplicationContext());
            ArrayList<TextInfo> txtInfoList = dbHandler.getTextInfoList(template_id);
            ArrayList<ComponentInfo> componentInfoList = dbHandler.getComponentInfoList(template_id, "STICKER");
            dbHandler.close();
            // Text and sticker items share one map keyed by ORDER. If a text and a sticker have
            // the same ORDER, the sticker replaces the text, because stickers are put last.
            txtShapeList = new HashMap<>();

            for (TextInfo txtInfo : txtInfoList) {
                txtShapeList.put(txtInfo.getORDER(), txtInfo);
            }

            for (ComponentInfo componentInfo : componentInfoList) {
                txtShapeList.put(componentInfo.getORDER(), componentInfo);
            }


            return true;
        }

        @Override
        protected void onPostExecute(Boolean check) {

            super.onPostExecute(check);
            // With no items the loop adds nothing, so the dialog is closed here.
            if (txtShapeList.size() == 0) {
                dialogIs.dismiss();
            }

            List<Integer> keys = new ArrayList<>(txtShapeList.keySet());
            // Views are added in ascending ORDER. In a RelativeLayout each later child draws over
            // the earlier ones, so ORDER sets the stacking from back to front.
            Collections.sort(keys);

            int size = keys.size();
            for (int i = 0; i < size; i++) {

                Object object = txtShapeList.get(keys.get(i));

                if (object instanceof ComponentInfo) {
                    final ComponentInfo componentInfo = (ComponentInfo) object;
                    final String stkr_path = componentInfo.getSTKR_PATH();
                    if (stkr_path.equals("")) {
                        final ResizableStickerView resizableView = new ResizableStickerView(Poster_ImageEditorActivity.this);
                        txt_stkr_rel.addView(resizableView);
                        resizableView.optimizeScreen(screenWidth, screenHeight);
                        // getWidth and getHeight return 0 if main_rel has not been laid out yet.
                        resizableView.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                        resizableView.setComponentInfo(componentInfo);

                        resizableView.setId(View.generateViewId());

                        resizableView.optimize(wr, hr);

                        resizableView.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                        resizableView.setBorderVisibility(false);
                        sizeFull++;
                    } else {
                        File folder = new File(Environment
                                .getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DCIM),
                                ".Poster Maker Stickers" + "/category1");
                        // If the folder is missing and cannot be created, onPostExecute returns at
                        // once. Later items are not added and the dialog is not closed here.
                        if (!folder.exists() && !folder.mkdirs()) {
                            Log.d("", "Can't create directory to save image.");
                            Toast.makeText(Poster_ImageEditorActivity.this, "Dir Created.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        File folder1 = new File(Environment
                                .getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DCIM),
                                ".Poster Maker Stickers" + "/category1");
                        if (folder1.exists()) {
                            File folder2 = new File(stkr_path);
                            if (folder2.exists()) {
                                final ResizableStickerView resizableView = new ResizableStickerView(Poster_ImageEditorActivity.this);
                                txt_stkr_rel.addView(resizableView);
                                resizableView.optimizeScreen(screenWidth, screenHeight);
                                resizableView.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                                resizableView.setComponentInfo(componentInfo);

                                resizableView.setId(View.generateViewId());

                                resizableView.optimize(wr, hr);

                                resizableView.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                                resizableView.setBorderVisibility(false);
                                sizeFull++;
                            } else {
                                String tag = folder2.getName();

                                // short names are bundled drawables that get saved to the path first
                                int length = tag.replace(".png", "").length();
                                // For example "st12.png" becomes "st12", which has length 4 and is
                                // saved from the drawable first. "sticker_01.png" becomes
                                // "sticker_01", length 10, and counts as a file that cannot be
                                // found.
                                if (length < 7) {
                                    // A pending save keeps the dialog open. SaveStickersAsync
                                    // raises the count and closes the dialog when it finishes.
                                    dialogShow = false;

                                    new SaveStickersAsync(object).execute(stkr_path);
                                } else {
                                    // OneShow is never reset here, so this toast appears at most
                                    // once for the activity. The item still counts as handled, so
                                    // loading can finish.
                                    if (OneShow) {
                                        dialogShow = true;
                                        Toast.makeText(Poster_ImageEditorActivity.this, "Error ss", Toast.LENGTH_SHORT).show();
                                        OneShow = false;
                                    }
                                    sizeFull++;
                                }

                            }
                        } else {
                            File folder2 = new File(stkr_path);
                            if (folder2.exists()) {
                                final ResizableStickerView resizableView = new ResizableStickerView(Poster_ImageEditorActivity.this);
                                txt_stkr_rel.addView(resizableView);
                                resizableView.optimizeScreen(screenWidth, screenHeight);
                                resizableView.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                                resizableView.setComponentInfo(componentInfo);

                                resizableView.setId(View.generateViewId());

                                resizableView.optimize(wr, hr);

                                resizableView.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                                resizableView.setBorderVisibility(false);
                                sizeFull++;
                            } else {

                                String tag = folder2.getName();

                                int length = tag.replace(".png", "").length();
                                if (length < 7) {
                                    dialogShow = false;
                                    new SaveStickersAsync(object).execute(stkr_path);
                                } else {
                                    if (OneShow) {
                                        dialogShow = true;
                                        Toast.makeText(Poster_ImageEditorActivity.this, "Error ss", Toast.LENGTH_SHORT).show();
                                        OneShow = false;
                                    }
                                    sizeFull++;
                                }

                            }
                        }

                    }


                } else {
                    AutofitTextRel ett = new AutofitTextRel(Poster_ImageEditorActivity.this);
                    txt_stkr_rel.addView(ett);

                    TextInfo textInfo = (TextInfo) object;
                    ett.setTextInfo(textInfo, false);
                    ett.setId(View.generateViewId());


                    ett.optimize(wr, hr);
                    ett.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                    ett.setBorderVisibility(false);


                    // These fields end up holding the values of the text item with the highest
                    // ORDER.
                    fontName = textInfo.getFONT_NAME();
                    tColor = textInfo.getTEXT_COLOR();
                    shadowColor = textInfo.getSHADOW_COLOR();
                    shadowProg = textInfo.getSHADOW_PROG();
                    tAlpha = textInfo.getTEXT_ALPHA();
                    bgDrawable = textInfo.getBG_DRAWABLE();
                    bgAlpha = textInfo.getBG_ALPHA();
                    rotation = textInfo.getROTATION();
                    bgColor = textInfo.getBG_COLOR();

                    sizeFull++;
                }

            }

            // Stickers still being saved have not been counted yet, so the dialog stays open until
            // their tasks reach the total.
            if (txtShapeList.size() == sizeFull) {
                if (dialogShow) {
                    dialogIs.dismiss();
                }

            }

        }
    }

    /**
     * Writes a bundled drawable to the sticker's STKR_PATH, then adds the sticker view. The
     * parameter is used as a drawable resource name.
     */
    private class SaveStickersAsync extends AsyncTask<String, String, Boolean> {

        String stkr_path;

        Object objk;

        public SaveStickersAsync(Object objkj) {
            objk = objkj;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... param) {
            String overlay_id = param[0];
            stkr_path = ((ComponentInfo) objk).getSTKR_PATH();
            try {
                Bitmap original = BitmapFactory.decodeResource(Poster_ImageEditorActivity.this.getResources(),
                        Poster_ImageEditorActivity.this.getResources().getIdentifier(overlay_id, "drawable", Poster_ImageEditorActivity.this.getPackageName()));

                // An unknown resource name ends here with false, through either a null bitmap or
                // the catch.
                if (original != null) {


                    return Constants.saveBitmapObject(Poster_ImageEditorActivity.this, original, stkr_path);
                }

            } catch (Exception e) {

                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean check) {

            super.onPostExecute(check);
            // The item is counted whether or not the save worked, so a failed save cannot keep the
            // dialog open forever.
            sizeFull++;
            if (txtShapeList.size() == sizeFull) {
                // Only the task that brings the count up to the total turns dialogShow back on and
                // closes the dialog.
                dialogShow = true;
            }
            // On a failed save no view is added for this item.
            if (check) {
                final ResizableStickerView resizableView = new ResizableStickerView(Poster_ImageEditorActivity.this);
                txt_stkr_rel.addView(resizableView);
                resizableView.optimizeScreen(screenWidth, screenHeight);
                resizableView.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                resizableView.setComponentInfo((ComponentInfo) objk);

                resizableView.setId(View.generateViewId());

                resizableView.optimize(wr, hr);

                resizableView.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                resizableView.setBorderVisibility(false);
            }
            if (dialogShow) {
                dialogIs.dismiss();
            }


        }
    }

    /**
     * Reads the template at the index passed as the first parameter and copies its settings into
     * the activity's fields. A dialog that cannot be cancelled blocks input until the read is
     * done.
     */
    private class LordTemplateAsync extends AsyncTask<String, String, Boolean> {

        int indx = 0;
        String postion = "1";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogIs = new ProgressDialog(Poster_ImageEditorActivity.this);
            dialogIs.setMessage("Please wait...");
            dialogIs.setCancelable(false);
            dialogIs.show();
        }

        @Override
        protected Boolean doInBackground(String... param) {
            // A parameter that is not an integer throws NumberFormatException. An index outside
            // templateList throws IndexOutOfBoundsException.
            indx = Integer.parseInt(param[0]);
            TemplateInfo templateInfo = templateList.get(indx);
            // These fields are written on the worker thread. AsyncTask makes them visible to
            // onPostExecute on the UI thread.
            template_id = templateInfo.getTEMPLATE_ID();
            frame_Name = templateInfo.getFRAME_NAME();
            temp_path = templateInfo.getTEMP_PATH();
            ratio = templateInfo.getRATIO();
            profile = templateInfo.getPROFILE_TYPE();
            String seek_value = templateInfo.getSEEK_VALUE();
            hex = templateInfo.getTEMPCOLOR();
            overlay_Name = templateInfo.getOVERLAY_NAME();
            overlay_opacty = templateInfo.getOVERLAY_OPACITY();
            overlay_blur = templateInfo.getOVERLAY_BLUR();
            // SEEK_VALUE must be an integer string, or the task fails here.
            seekValue = Integer.parseInt(seek_value);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean check) {
            super.onPostExecute(check);
            String position = String.valueOf(indx);
            dialogIs.dismiss();
            // The background is drawn only when the template's TYPE equals Temp_Category.
            // Temp_Category starts as "".
            if (templateList.get(indx).getTYPE().equals(Temp_Category)) {
                drawBackgroundImage(ratio, position, profile, "created");
            }
        }
    }

    /**
     * Saves the drawable named by param[0] to temp_path. The parameters are expected in the order:
     * resource name, ratio, profile, created marker.
     */
    private class SavebackgrundAsync extends AsyncTask<String, String, Boolean> {

        private String crted;
        private String profile;
        private String ratio;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... param) {
            String background_id = param[0];
            ratio = param[1];
            profile = param[2];
            crted = param[3];
            try {
                Bitmap original = BitmapFactory.decodeResource(Poster_ImageEditorActivity.this.getResources(),
                        Poster_ImageEditorActivity.this.getResources().getIdentifier(background_id, "drawable", Poster_ImageEditorActivity.this.getPackageName()));

                if (original != null) {
                    return Constants.saveBitmapObject(Poster_ImageEditorActivity.this, original, temp_path);
                }

            } catch (Exception e) {

                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean check) {
            super.onPostExecute(check);
            // Text and sticker views are removed only after the background file was written.
            if (check) {
                txt_stkr_rel.removeAllViews();
            }
        }
    }

}
