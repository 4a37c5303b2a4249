package com.lorvator.overpostermaker.activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.database.DatabaseHandler;
import com.lorvator.overpostermaker.listener.GetSnapListener;
import com.lorvator.overpostermaker.listener.OnSetImageSticker;
import com.lorvator.overpostermaker.model.ComponentInfo;
import com.lorvator.overpostermaker.model.TemplateInfo;
import com.lorvator.overpostermaker.text.AutofitTextRel;
import com.lorvator.overpostermaker.text.TextInfo;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.ImageUtils;
import com.lorvator.overpostermaker.utils.UndoRedoData;
import com.lorvator.overpostermaker.view.CircleView;
import com.lorvator.overpostermaker.view.ResizableStickerView;
import java.util.ArrayList;

public class Poster_ImageEditorActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, GetSnapListener,
        OnSetImageSticker, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, View.OnLongClickListener {


    /**
     * Static so that other classes can reach the editor layouts. txt_stkr_rel holds the text items
     * and stickers that the menus search by id.
     */
    public static RelativeLayout txt_stkr_rel;
    public static RelativeLayout main_rel;
    float screenWidth;
    float screenHeight;
    /**
     * pixel holds a color int. It starts at -1 and is reset to 0 each time the drop color dialog
     * opens.
     */
    int pixel = -1, size = 0;
    /**
     * Set to 1 when an image sticker is being edited and to 3 for text.
     */
    int isSelectedControl = 0;
    float initialX;
    float initialY;
    private Boolean[] controlVisibility;
    String frame_Name = "";
    String ratio;
    String temp_path = "";
    String overlay_Name = "";
    private LinearLayout layoutImageControlView, layImageControlFilter, layImageControlFont;
    private LinearLayout layBottomMenu;
    private ImageView btnBack, btnDone, imgPicColor, btnClose;
    private CircleView imgSelectedColor;
    private SeekBar seekbarOpacity, seekbarBlur;
    boolean isLongClick = false;
    private PopupWindow popupWindow;

    private Animation bottomUp, bottomDown;
    private ArrayList<UndoRedoData> txtUndoReduDataArray;
    private ImageView btnUndo;
    private boolean isEditView = false;
    String hex;
    /**
     * Saved with the template as SEEK_VALUE.
     */
    private int seekValue = 90;
    private int txtReduUndoPosition = 0;

    /**
     * Shows a popup below v with Edit, Replace, Duplicate and Delete actions. Each action works on
     * the child of txt_stkr_rel that has v's id.
     */
    public void showStickerMenu(View v) {

        LayoutInflater inflater = (LayoutInflater) getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.sticker_popup_menu, null);

        popupWindow = new PopupWindow(
                popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Closes the popup window when touch outside of it - when looses focus
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Removes default background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v);

        setMyFontNormal((ViewGroup) popupView.findViewById(R.id.rootview));

        final TextView btnEdit = (TextView) popupView.findViewById(R.id.btnEdit);
        final TextView btnReplace = (TextView) popupView.findViewById(R.id.btnReplace);
        final TextView btnDuplicate = (TextView) popupView.findViewById(R.id.btnDublicate);
        final TextView btnDelete = (TextView) popupView.findViewById(R.id.btnDelete);

        hideDoneButton();

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addMargin(400);
                onEditView(v);
                popupWindow.dismiss();
            }
        });

        btnReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    int childview = txt_stkr_rel.getChildCount();
                    for (int n = 0; n < childview; n++) {
                        View vi = txt_stkr_rel.getChildAt(n);
                        // The target is the child whose id equals the anchor view's id, and it is
                        // handled according to its type.
                        if (vi.getId() == v.getId()) {
                            if (vi instanceof ResizableStickerView) {
                                int replaceId = ((ResizableStickerView) vi).getId();
                                Intent intn = new Intent(Poster_ImageEditorActivity.this, Poster_ImageAlbumActivity.class);
                                intn.putExtra(Constants.UsingEditorOpen, "replace");
                                intn.putExtra("isReplace", true);
                                intn.putExtra("replaceID", replaceId);

                                // Request code 904 is the code this replacement's result comes
                                // back with.
                                startActivityForResult(intn, 904);
                            } else if (vi instanceof AutofitTextRel) {
                                String text = ((AutofitTextRel) vi).getText().toString();
                                int id = ((AutofitTextRel) vi).getId();
                                // Text items do not open the album. Instead they pass their
                                // current text and id to doublTap.
                                doublTap(text, true, id);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("Poster_ImageEditorActivity", "onClick: "+e );
                }
            }
        });

        btnDuplicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The child count is read once, so the copy appended inside the loop is not
                    // visited again.
                    int childview = txt_stkr_rel.getChildCount();
                    for (int n = 0; n < childview; n++) {
                        View vi = txt_stkr_rel.getChildAt(n);
                        if (vi.getId() == v.getId()) {
                            if (vi instanceof ResizableStickerView) {
                                ResizableStickerView stkr1 = new ResizableStickerView(Poster_ImageEditorActivity.this);
                                stkr1.setComponentInfo(((ResizableStickerView) vi).getComponentInfo());
                                // The copy gets a fresh id. The menu actions find their target by
                                // comparing ids, so a shared id would make them act on both views.
                                stkr1.setId(View.generateViewId());
                                stkr1.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                                txt_stkr_rel.addView(stkr1);
                                removeImageViewControll();
                                stkr1.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                                stkr1.setBorderVisibility(false);
                            } else if (vi instanceof AutofitTextRel) {
                                AutofitTextRel autoTxt = new AutofitTextRel(Poster_ImageEditorActivity.this);
                                txt_stkr_rel.addView(autoTxt);
                                removeImageViewControll();
                                autoTxt.setTextInfo(((AutofitTextRel) vi).getTextInfo(), false);
                                autoTxt.setId(View.generateViewId());
                                autoTxt.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                                autoTxt.setBorderVisibility(false);
                            }
                        }
                    }

                } catch (Exception e) {
                    Log.e("Poster_ImageEditorActivity", "onClick: ");
                }
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    int childview = txt_stkr_rel.getChildCount();
                    for (int n = 0; n < childview; n++) {
                        View vi = txt_stkr_rel.getChildAt(n);
                        if (vi.getId() == v.getId()) {
                            if (vi instanceof ResizableStickerView) {
                                // The snapshot is stored before removal so undo holds the item's
                                // state as it was before it was deleted.
                                storeInArray(vi);
                                ((ResizableStickerView) vi).removeSticker();
                            } else if (vi instanceof AutofitTextRel) {
                                storeInArray(vi);
                                ((AutofitTextRel) vi).removeSticker();
                            }
                        }
                    }

                } catch (Exception e) {
                    Log.e("Poster_ImageEditorActivity", "onClick: ");
                }
                // The control panel is closed only if it was open. Its slide-down animation plays,
                // the panel is hidden, and the bottom menu is shown again.
                if (layoutImageControlView.getVisibility() == View.VISIBLE) {
                    btnBack.setVisibility(View.VISIBLE);
                    btnClose.setVisibility(View.GONE);
                    layoutImageControlView.setVisibility(View.VISIBLE);
                    layoutImageControlView.startAnimation(bottomDown);
                    layoutImageControlView.setVisibility(View.GONE);
                    layBottomMenu.setVisibility(View.VISIBLE);
                    removeImageViewControll();
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Opens the control panel for v. If v is already selected, meaning its border is visible, the
     * pending touch state is not applied and the panel is not reopened.
     */
    private void onEditView(View v) {
        btnDone.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));

        int childview = txt_stkr_rel.getChildCount();
        boolean isGalleryAdd = true;
        for (int n = 0; n < childview; n++) {
            View vi = txt_stkr_rel.getChildAt(n);
            if (vi instanceof AutofitTextRel) {
                if (((AutofitTextRel) vi).getBorderVisibility()) {
                    if (vi.getId() == v.getId()) {
                        isGalleryAdd = false;
                    }
                }
            } else if (vi instanceof ResizableStickerView) {
                if (((ResizableStickerView) vi).getBorderVisbilty()) {
                    if (vi.getId() == v.getId()) {
                        isGalleryAdd = false;
                    }
                }
            }
        }
        if (isGalleryAdd) {
            onTouchApply();
        }
        resetProgress();
        // Chooses the control set by item type. A sticker gets the image controls on the filter
        // tab with isSelectedControl set to 1. A text item gets the text controls on the font tab
        // with isSelectedControl set to 3.
        for (int n = 0; n < childview; n++) {
            View vi = txt_stkr_rel.getChildAt(n);

            if (vi.getId() == v.getId()) {
                if (vi instanceof ResizableStickerView) {
                    controlVisibility = Constants.imgeControlVisible;
                    Bitmap filterBitmap = ((ResizableStickerView) vi).getBitmap();
                    // The sticker's bitmap is published through the static Constants.filterImage
                    // for the filter controls.
                    Constants.filterImage = filterBitmap;
                    isSelectedControl = 1;
                    hideView(layImageControlFilter.getId());
                    isLongClick = false;
                } else if (vi instanceof AutofitTextRel) {
                    controlVisibility = Constants.textControlVisible;
                    hideView(layImageControlFont.getId());
                    isLongClick = false;
                    isSelectedControl = 3;

                }
            }
        }
        // Marks that the editor is in edit mode for the selected item before touchUp runs.
        isEditView = true;
        touchUp(v);
        if (isGalleryAdd) {
            layoutImageControlView.setVisibility(View.VISIBLE);
            layoutImageControlView.startAnimation(bottomUp);
            btnBack.setVisibility(View.GONE);
            btnClose.setVisibility(View.VISIBLE);
            tab1();
        }
    }

// Drop Color Dialog Box
    public void dropColorDialog() {
        final Dialog dialog = new Dialog(Poster_ImageEditorActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.drop_color);
        // The color is reset to 0, which is transparent, so pressing Done without touching the
        // picker applies 0 rather than a color from an earlier dialog.
        pixel = 0;
        initialY = 0;
        initialX = 0;
        final ImageView btnBackDropColor, btnDoneDropColor, imgPicColor, imgSelectedDropColor;
        btnBackDropColor = (ImageView) dialog.findViewById(R.id.btnBackDropColor);
        btnDoneDropColor = (ImageView) dialog.findViewById(R.id.btnDoneDropColor);
        imgPicColor = (ImageView) dialog.findViewById(R.id.imgPicColor);
        imgSelectedDropColor = (ImageView) dialog.findViewById(R.id.imgSelectedColor);
        imgPicColor.setImageBitmap(Constants.colorPickerBitmap);

        setMyFontNormal((ViewGroup) dialog.findViewById(R.id.content));

        imgPicColor.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // finger touches the screen
                        initialX = motionEvent.getX();
                        initialY = motionEvent.getY();
                        try {
                            // getPixel throws IllegalArgumentException when the touch lies outside
                            // the bitmap, as can happen while dragging past an edge; the color
                            // then falls back to 0.
                            pixel = Constants.colorPickerBitmap.getPixel((int) initialX, (int) initialY);
                            imgSelectedDropColor.setBackgroundColor(pixel); // pixel is a color
                        } catch (IllegalArgumentException ex) {
                            ex.printStackTrace();
                            pixel = 0;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // finger moves on the screen
                        initialX = motionEvent.getX();
                        initialY = motionEvent.getY();
                        try {
                            pixel = Constants.colorPickerBitmap.getPixel((int) initialX, (int) initialY);
                            imgSelectedDropColor.setBackgroundColor(pixel); // pixel is a color
                        } catch (IllegalArgumentException ex) {
                            ex.printStackTrace();
                            pixel = 0;
                        }
                        break;
                }
                // Returning true consumes ACTION_DOWN, which is needed for the following
                // ACTION_MOVE events to reach this listener.
                return true;
            }
        });

        btnBackDropColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnDoneDropColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked color goes to every text item whose border is visible, meaning the
                // ones currently selected.
                int childcount = txt_stkr_rel.getChildCount();
                for (int i = 0; i < childcount; i++) {
                    View vi = txt_stkr_rel.getChildAt(i);

                    if (vi instanceof AutofitTextRel) {
                        AutofitTextRel textRel = (AutofitTextRel) vi;
                        if (textRel.getBorderVisibility()) {
                            imgSelectedColor.setCircleColor(pixel); // pixel is a color
                            textRel.setTextColor(pixel);
                        }
                    }
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Leave dismisses the dialog and finishes the activity. Continue only dismisses it.
     */
    private void showBackDialog() {
        final Dialog dialog = new Dialog(Poster_ImageEditorActivity.this, R.style.ThemeWithCorners);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.back_dialog);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        Button btnLeave, btnContinue;
        btnLeave = (Button) dialog.findViewById(R.id.btnLeave);
        btnContinue = (Button) dialog.findViewById(R.id.btnContinue);
        txtMessage.setTypeface(setNormalFont());
        btnLeave.setTypeface(setNormalFont());
        btnContinue.setTypeface(setNormalFont());

        btnLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Integer division truncates the result, so a progress of 37 out of 80 gives 46. A maxProgress
     * of 0 throws ArithmeticException.
     */
    public int getProgressPercentage(int curProgress, int maxProgress) {
        return (curProgress * 100) / maxProgress;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Scales the height to keep the aspect ratio. An original of 1080 by 1920 resized to a width
     * of 540 gives a height of 960.
     */
    private float getnewHeight(int originalWidth, int newWidth, float oHeight, float oWidth) {
        float newHeight = newWidth * oHeight / originalWidth;
        return newHeight;
    }

    /**
     * Scales the width to keep the aspect ratio. An original of 1080 by 1920 resized to a height
     * of 960 gives a width of 540.
     */
    private float getnewWidth(int newHeight, int originalHeight, float oHeight, float oWidth) {
        float newWidth = newHeight * oWidth / originalHeight;
        return newWidth;
    }

    public void addMargin(int margin) {
    }
    /**
     * Maps integer seekbar steps to tenths, so 25 becomes 2.5.
     */
    public float getConvertedValue(int intVal) {
        float floatval = intVal * .1f;
        return  floatval;
    }
    public float getConvertedValueSharpen(int intVal) {
        float floatval = intVal * .1f;
        return  floatval;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void removeMargin(){

    }

    /**
     * Saves the poster as a user template with a reduced thumbnail, the overlay settings and its
     * components, then opens ShareActivity.
     */
    private class SavePoster extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Poster_ImageEditorActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            main_rel.setDrawingCacheEnabled(true);
            // The copy must be made before the cache is turned off, because disabling the drawing
            // cache discards the cached bitmap that getDrawingCache returned.
            Bitmap drawingCache = main_rel.getDrawingCache();
            Bitmap b = Bitmap.createBitmap(drawingCache);
            main_rel.setDrawingCacheEnabled(false);
            DatabaseHandler databaseHandler = null;
            try {
                temp_path = Constants.saveBitmapObject1(Constants.bitmap);
                // The cast binds before the division, so the thumbnail is a third of the screen in
                // whole pixels; a 1080 by 1920 screen gives 360 by 640.
                String userUri = Constants.saveBitmapObject(Poster_ImageEditorActivity.this, ImageUtils.resizeBitmap(b, (int) screenWidth / 3, (int) screenHeight / 3));
                if (userUri != null) {
                    TemplateInfo userInfo = new TemplateInfo();
                    userInfo.setTHUMB_URI(userUri);
                    userInfo.setFRAME_NAME(frame_Name);
                    // A null ratio is stored as an empty string.
                    if (ratio == null) {
                        userInfo.setRATIO("");
                    } else {
                        userInfo.setRATIO(ratio);
                    }
                    userInfo.setPROFILE_TYPE("Temp_Path");
                    userInfo.setSEEK_VALUE(String.valueOf(seekValue));
                    userInfo.setTYPE("USER");
                    userInfo.setTEMP_PATH(temp_path);
                    userInfo.setTEMPCOLOR(hex);
                    userInfo.setOVERLAY_NAME(overlay_Name);
                    userInfo.setOVERLAY_OPACITY(seekbarOpacity.getProgress());
                    userInfo.setOVERLAY_BLUR(seekbarBlur.getProgress());
                    databaseHandler = DatabaseHandler.getDbHandler(getApplicationContext());
                    // The returned row id links the components saved next to this template row.
                    long id1 = databaseHandler.insertTemplateRow(userInfo);
                    saveComponent1(id1, databaseHandler);
                }
                if (databaseHandler != null) {
                    databaseHandler.close();
                }
            } catch (Exception ex) {
                Log.i("testing", "Exception " + ex.getMessage());
                ex.printStackTrace();
                if (databaseHandler != null) {
                    databaseHandler.close();
                }
            } catch (Throwable t) {
                if (databaseHandler != null) {
                    databaseHandler.close();
                }
            }

            // Runs before the final capture so the shared bitmap reflects the layout after the
            // item controls are removed.
            removeImageViewControll();

            Constants.finalBitmap = viewToBitmap(main_rel);
            progressDialog.dismiss();
            Intent intent = new Intent(Poster_ImageEditorActivity.this, ShareActivity.class);
            intent.putExtra(Constants.path, "nopath");
            startActivity(intent);
            return "sucsess";
        }

    }

    /**
     * Records a snapshot of a text item or sticker for undo, then enables the undo button.
     */
    private class storeInArrayBackground extends AsyncTask<String, Void, String>{

        View view;

        public storeInArrayBackground(View v) {

            this.view= v;
        }

        @Override
        protected String doInBackground(String... strings) {
            UndoRedoData data = new UndoRedoData();
            if (view instanceof AutofitTextRel) {
                TextInfo textInfo = ((AutofitTextRel) view).getTextInfo();
                data.setView(view.getId());
                data.setType("TEXT");
                data.setTextInfo(textInfo);
                Log.e("Poster_ImageEditorActivity", "storeInArray: TEXT X " + textInfo.getPOS_X() + " Y " + textInfo.getPOS_Y());
                txtUndoReduDataArray.add(data);

                // The position is set one past the last entry, so after the third snapshot it is
                // 3.
                txtReduUndoPosition = txtUndoReduDataArray.size();
            } else if (view instanceof ResizableStickerView) {
                ComponentInfo componentInfo = ((ResizableStickerView) view).getComponentInfo();
                data.setView(view.getId());
                data.setType("STICKER");
                data.setComponentInfo(componentInfo);
                Log.e("Poster_ImageEditorActivity", "storeInArray: STICKER X " + componentInfo.getPOS_X() + " Y " + componentInfo.getPOS_Y());
                txtUndoReduDataArray.add(data);
                txtReduUndoPosition = txtUndoReduDataArray.size();
            }
            return "sucsess";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            btnUndo.setEnabled(true);
            // btnUndo is an ImageView, so this uses the 0 to 255 alpha scale, where 255 is fully
            // opaque.
            btnUndo.setAlpha(255);
        }
    }


}
