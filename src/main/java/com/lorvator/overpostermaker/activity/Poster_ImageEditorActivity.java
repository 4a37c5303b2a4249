package com.lorvator.overpostermaker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.adapter.Poster_BackgroundAdapter;
import com.lorvator.overpostermaker.adapter.Poster_FilterImageAdapter;
import com.lorvator.overpostermaker.adapter.Poster_ImageControlAdapter;
import com.lorvator.overpostermaker.adapter.Poster_TextFontAdapter;
import com.lorvator.overpostermaker.callback.OnClickCallback;
import com.lorvator.overpostermaker.colorpicker.ColorPickerDialog;
import com.lorvator.overpostermaker.database.DatabaseHandler;
import com.lorvator.overpostermaker.fragment.Poster_ListFragment;
import com.lorvator.overpostermaker.listener.GetSnapListener;
import com.lorvator.overpostermaker.listener.OnSetImageSticker;
import com.lorvator.overpostermaker.listener.RepeatListener;
import com.lorvator.overpostermaker.model.ComponentInfo;
import com.lorvator.overpostermaker.model.ServerData;
import com.lorvator.overpostermaker.model.TemplateInfo;
import com.lorvator.overpostermaker.network.ConnectivityReceiver;
import com.lorvator.overpostermaker.text.AutofitTextRel;
import com.lorvator.overpostermaker.text.TextInfo;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.ImageUtils;
import com.lorvator.overpostermaker.utils.UndoRedoData;
import com.lorvator.overpostermaker.view.CircleView;
import com.lorvator.overpostermaker.view.ConvolutionMatrix;
import com.lorvator.overpostermaker.view.ResizableStickerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

/**
 * Serves as its own click, touch, long-click and seekbar listener and as the callback target of
 * every layer it creates, so onClick and onProgressChanged switch on view ids to route most
 * events; myOnSeekBarChangeListener is the separate listener used by the four ARGB bars.
 */
public class Poster_ImageEditorActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, GetSnapListener,
        OnSetImageSticker, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, View.OnLongClickListener {

    private static final String TAG = "Poster_ImageEditorActivity";

    /**
     * Request code for a background picked from the album; the picked bitmap itself arrives
     * through Constants.bitmap, with Constants.PicImage as the flag that one was picked.
     */
    private static final int OPEN_GALLERY_FOR_BAKGROUND = 906;

    /**
     * Request code for a camera capture written to cameraFile; this is the only result handled
     * after checking for RESULT_OK.
     */
    private static final int OPEN_CAMERA_FOR_BAKGROUND = 907;

    /**
     * Request codes for the picker activities; onActivityResult tells the results apart by these
     * values alone, so they must stay distinct from each other and from 906 and 907.
     */
    private static final int TEXT_ACTIVITY = 900;
    private static final int SHAPE_ACTIVITY = 901;
    private static final int STICKER_ACTIVITY = 902;
    private static final int IMAGE_STICKER_ACTIVITY = 903;
    private static final int IMAGE_STICKER_REPLACE_ACTIVITY = 904;
    private static final int COLOR_PICKER_ACTIVITY = 905;
    private static final int OPEN_CUSTOM_ACITIVITY = 4;
    /**
     * Passed by saveComponents as the type argument for every non-text layer.
     */
    private static final int TYPE_STICKER = 9072;
    /**
     * The views below are static, so they are shared across instances and refer to the views of
     * the most recently created editor; the colour dropper reads main_rel through the class name.
     */
    public static ImageView background_img;
    /**
     * main_rel is resized to the background bitmap in setBackgroundImage and its size places new
     * stickers; center_rel is the area the bitmap is fitted into when wr and hr are computed, and
     * the template load is posted to it.
     */
    public static RelativeLayout main_rel, center_rel;
    public static FrameLayout lay_container;
    /**
     * Progress dialog created in LordTemplateAsync.onPreExecute; it is shown while a template
     * loads and dismissed from the layer-loading tasks, so it stays null when the editor opened
     * without a template.
     */
    private ProgressDialog dialogIs;
    /**
     * Holds every text and sticker layer. Child index is the stacking order and is saved as each
     * layer's ORDER, and the controls find the selected layers by scanning its children.
     */
    public static RelativeLayout txt_stkr_rel;
    private ImageView btnMenuSpaceTextWidth;
    private ImageView btnDone;
    private LinearLayout layMenuAlign;
    private RelativeLayout imageMainRelativeLayout;
    private LinearLayout layoutImageControlView;
    private CircleView imgSelectedColor;
    private LinearLayout mainLayout;
    private RelativeLayout layAdjustView;
    private ImageView btnMenuAlignRight;
    private ImageView btnMenuAlignCenter;
    private ImageView btnLayerControl;
    private LinearLayout rootView;

    private LinearLayout layAdjustControlMenu;
    private CircleView defiltColor1, defiltColor2;
    private LinearLayout layBottomMenu;
    private ImageView imgPicColor;
    private ImageView btnMenuAlignLeft;
    private LinearLayout layMenuCaps;
    private LinearLayout layMenuStyle;
    private TextView txtMenuAlign;
    private ImageView btnMenuCapsSmallCap2;
    private TextView txtMenuCaps;
    private ImageView btnMenuCapsSmallCap;
    private ImageView btnMenuCapsNone;
    private LinearLayout layoutTintColor;
    private LinearLayout layoutTintSeekbar;

    private CircleView txtColorGradiant;
    private LineColorPicker textColorPicker;
    private ImageView btnTextColorPicker;
    private RelativeLayout layStyleMain;
    private ImageView btnMenuStyleCaps;
    private ImageView btnMenuSpaceTextHeight;
    private ImageView btnMenuStyleBold;
    private ImageView btnMenuStyleItalic;
    private ImageView btnMenuStyleUnderline;
    private TextView txtMenuStyle;
    private TextView txtMenuSpace;
    private ImageView btnMenuCapsCap;

    private TextView txtAdjustFade;
    private TextView txtAdjustBrithness;
    private TextView txtAdjustShadow;
    private TextView txtAdjustHeighlight;

    private RecyclerView fontRecyclerView;

    private ScrollView scrollView;
    private LineColorPicker stickerTintColorPicker;

    private TextView txtAdjustContast;

    private TextView txtTintColor;
    private TextView txtTintOpecity;
    private ImageView btnTintColorPicker;
    private LinearLayout layStyleTabMenu;
    private TextView txtTintOff;
    private LinearLayout layImageControlBlur;

    private Animation bottomUp, bottomDown;
    private RecyclerView imageControlRecyclerView;
    private LinearLayout layImageControlShadow;
    private LinearLayout layImageControlOpacity;
    private LinearLayout layImageControlSize;
    private LinearLayout layImageControlAdjust;
    private LinearLayout layImageControlColor;
    /**
     * Visibility flags of the control strip, taken from Constants for background, image or text;
     * they must be set before imageControlAdapter builds the adapter, which reads them.
     */
    private Boolean[] controlVisibility;

    private LinearLayout layMenuSpace;
    private LinearLayout layImageControlRotate;
    private SeekBar seekbarRotation;
    private LinearLayout layImageControlBackground;
    private LinearLayout layImageControlTint;
    private LinearLayout layShadowAnge, layShadowBlur;
    private LinearLayout layImageControlStyle;
    private SeekBar seekbarTint;
    private LinearLayout layImageControlNude;
    private SeekBar seekbarBlur;
    private LinearLayout layImageControlFont;
    private LinearLayout layShadowColor;
    private LinearLayout layShadowOff;
    private LinearLayout layShadowOpacity;

    private RelativeLayout lay_touchremove;
    private Animation animSlideUp;

    private ImageView btnShadowAngelLeft;
    private ImageView btnShadowAngelRight;
    private LinearLayout layImageControlSocialCover;
    private SeekBar seekBarShadowOpacity;
    private ImageView btnShadowAngelTop;
    private SeekBar seekBarShadowBlur;
    private LineColorPicker stickerShadowColor;
    private RelativeLayout layShadowView;

    private TextView txtAdjustWarmth;
    private ImageView btnShadowAngelBottom;
    private TextView txtAdjustSaturation;
    private LinearLayout layShadowMenu;
    private ImageView btnShadowColorPicker;
    private TextView txtAdjustSharpen;
    private TextView txtAdjustVignette;
    private ImageView btnClose, btnUndo, btnRedo;
    private LinearLayout adjustExposeView, adjustHeighlightView, adjustFadeView, adjustContrastView, adjustSaturationView, adjustWarmthView, adjustSharpenView, adjustShadowView, adjustVignetteView;

    private ImageView imgShapeTab, imgTextTab, imgGraphicsTab, imgImageTab;
    private ImageView btnBack, btnBackLayer;

    private LinearLayout layoutLayerView;
    private LinearLayout layImageControlFilter;
    private ImageView guideline;
    private ImageView btnNudeBottom, btnNudeTop, btnNudeLeft, btnNudeRight;
    private TextView btnShadowBlur, btnShadowOpacity, btnShadowAngel, btnShadowColor;
    private TextView btnOffShadow;
    private SeekBar seekbarAdjustControl;
    private RecyclerView imageControlFilter;
    private LinearLayout layAdjustSeekbar;
    private RecyclerView recyclerControlBackground;
    private ImageView btnFlipView;
    private SeekBar seekbarSizeControl;
    private SeekBar seekbarOpacity;
    private SeekBar seekBarTextHeightWidth;
    private Poster_ImageControlAdapter imageControlAdapter;
    private Poster_BackgroundAdapter backgroundAdapter;
    private Poster_TextFontAdapter fontAdapter;
    private SeekBar barAlpha;
    private SeekBar barR;
    private SeekBar barG;
    private SeekBar barB;
    private LinearLayout layHeighlightSeekbar;
    private PopupWindow popupWindow;
    private Poster_FilterImageAdapter filterImageAdapter;
    /**
     * Undo/redo snapshots, appended by storeInArrayBackground; txtReduUndoPosition indexes into
     * it.
     */
    private ArrayList<UndoRedoData> txtUndoReduDataArray;
    /**
     * Saved text and component rows of the loaded template, keyed by their ORDER so the layers can
     * be rebuilt in stacking order; filled in LordStickersAsync.
     */
    HashMap<Integer, Object> txtShapeList;
    Poster_ListFragment listFragment;

    /**
     * Start as the display size from getDeviseHW and are overwritten with background_img's size
     * when a background is picked, so later resizes use whichever was set last.
     */
    float screenWidth, screenHeight, distance, parentY;

    float initialX, initialY;
    GestureDetector gestureDetector;

    /**
     * Contrast, brightness and saturation factors handed to changeSaturation; resetProgress puts
     * them back to 1.
     */
    public float contr = 1f, bright = 1f, satur = 1f;
    /**
     * Slider mirrors on a 0–100 scale; the adjust seekbar runs 0–20 and each step is worth 5, so
     * progress 10 stores 50.
     */
    public float contrtastProgress = 50f, brithnessProgress = 0f, saturationProgress = 50f;

    /**
     * pixel holds the colour under the finger in the dropper dialog, reset to 0 when the dialog
     * opens or when the touch falls outside the bitmap.
     */
    float yAtLayoutCenter = -1;
    int pixel = -1;
    /**
     * size is the background adapter's item count. leftRightShadow and topBottomShadow are shadow
     * offsets shared by all layers, stepped by 5 per arrow press.
     */
    int size = 0, leftRightShadow = 0, topBottomShadow = 0;
    /**
     * Id of the adjust tab whose effect the adjust seekbar currently drives; onProgressChanged
     * compares against it.
     */
    int adjustViewSelectedID = 0;
    /**
     * The fields from here to rotation are the style a new text layer gets; touchDown and
     * LordStickersAsync overwrite them from the last touched or loaded text, so new text matches
     * it.
     */
    int textColorSet = Color.parseColor("#ffffff");
    String fontName = "";
    int tAlpha = 100;
    int tColor = Color.WHITE;
    int shadowColor = 0;
    int shadowProg = -1;
    int bgColor = 0;
    String bgDrawable = "0";
    int bgAlpha = 0;
    float rotation = 0;


    /**
     * Index of the control shown as selected when the strip opens: 0 for the background, 1 for a
     * sticker, 3 for text.
     */
    int isSelectedControl = 0;

    String hex;
    String color_Type;
    /**
     * Which spacing the space seekbar edits: 0 line spacing, 1 letter spacing.
     */
    int isSpaceOrintation = 0;
    /**
     * ratio and profile come from the loaded template; drawBackgroundImage receives them as its
     * name and type arguments, and profile chooses how the background is drawn.
     */
    String ratio, profile;
    /**
     * Template fields filled in LordTemplateAsync.doInBackground; template_id is the row whose
     * layers LordStickersAsync loads.
     */
    int template_id;
    int overlay_opacty;
    int overlay_blur;
    String temp_Type = "";
    String Temp_Category = "";
    String frame_Name = "";
    String temp_path = "";
    String overlay_Name = "";
    int templatePosition;
    /**
     * Counts layers handled while a template loads, including skipped and restored ones; the
     * progress dialog closes when it equals txtShapeList.size().
     */
    int sizeFull = 0;
    /**
     * Set false while a SaveStickersAsync is writing a sticker file, so the loading dialog stays
     * up until that task counts itself in.
     */
    boolean dialogShow = true;
    /**
     * OneShow limits the sticker-load error toast to one per editor. isLongClick marks background
     * mode, in which the controls act on background_img instead of the selected layers.
     */
    boolean OneShow = true, isLongClick = false;
    /**
     * Ratios between the background fitted into center_rel and the background bitmap, set in
     * setBackgroundImage and passed to optimize of each loaded layer; 1 means no rescaling.
     */
    private float wr = 1.0f, hr = 1.0f;
    private File cameraFile = null;
    /**
     * Derived from the space seekbar by integer division: progress 45 gives a line spacing of 22,
     * progress 50 a letter spacing of 16.
     */
    private float letterSpacing = 0.0f, lineSpacing = 0.0f;
    /**
     * editMode and editId are set by doublTap so the next text result restyles the layer with id
     * editId instead of adding one. isEditView is true while the control panel is open for a layer
     * and makes onTouchUp refresh the panel instead of opening the popup.
     */
    private boolean editMode = false;
    private int editId = 0;
    private boolean isEditView = false;
    private List<TemplateInfo> templateList = new ArrayList<>();
    /**
     * Saved as SEEK_VALUE with the poster and replaced by the template's value on load.
     */
    private int seekValue = 90;
    /**
     * Tile id for textured backgrounds, passed to Constants.getTiledBitmap.
     */
    private int curTileId = 0;
    /**
     * Position in txtUndoReduDataArray: storeInArrayBackground sets it to the list size, one past
     * the newest snapshot, undo steps it down before reading and redo steps it up.
     */
    private int txtReduUndoPosition = 0;
    /**
     * Sorted absolute paths of the sticker folder; drawBackgroundImage indexes it with the
     * template's position.
     */
    ArrayList<String> uriArry = new ArrayList<>();
    /**
     * Chooses between the two existing-folder branches of drawBackgroundImage; at 7 the first of
     * them runs.
     */
    private int count_stkr = 7;

    /**
     * Listener for the alpha, red, green and blue bars; each change rebuilds one ARGB colour from
     * all four bars and applies it.
     */
    SeekBar.OnSeekBarChangeListener myOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


            // Only the bar that moved gets a fresh thumb; its label is the percentage of 255, so
            // 128 shows 50.
            if (seekBar.getId() == barAlpha.getId()) {
                barAlpha.setProgress(progress);
                barAlpha.setThumb(getThumb(getProgressPercentage(progress, 255), R.layout.layout_seekbar_adjust));

            } else if (seekBar.getId() == barR.getId()) {
                barR.setProgress(progress);
                barR.setThumb(getThumb(getProgressPercentage(progress, 255), R.layout.layout_seekbar_adjust));

            } else if (seekBar.getId() == barG.getId()) {
                barG.setProgress(progress);
                barG.setThumb(getThumb(getProgressPercentage(progress, 255), R.layout.layout_seekbar_adjust));

            } else if (seekBar.getId() == barB.getId()) {
                barB.setProgress(progress);
                barB.setThumb(getThumb(getProgressPercentage(progress, 255), R.layout.layout_seekbar_adjust));

            }

            // Pack the four channel bars into one ARGB colour
            final int color = barAlpha.getProgress() * (16 * 16 * 16 * 16 * 16 * 16) + barR.getProgress() *
                    (16 * 16 * 16 * 16) + barG.getProgress() * (16 * 16) + barB.getProgress() * (1);

            // color holds alpha·16⁶ + red·16⁴ + green·16² + blue, the same as shifting by 24, 16
            // and 8 bits; bars at 255, 128, 0 and 64 give 0xFF800040. With alpha above 127 the
            // product wraps to a negative int, which is the normal signed form of such a colour.
            if (isLongClick) {
                // In background mode the colour is multiplied onto the background; all four bars
                // at 255 give opaque white, which leaves the image as it is.
                background_img.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            } else {

                // Outside background mode only selected stickers receive the colour, through
                // highlightImage; text layers are passed over.
                final int childCount = txt_stkr_rel.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View childView = txt_stkr_rel.getChildAt(i);

                    if (childView instanceof ResizableStickerView) {
                        if (((ResizableStickerView) childView).getBorderVisbilty()) {
                            ((ResizableStickerView) childView).highlightImage(color);
                        }

                    }
                }

            }


        }
    };

    /**
     * Builds a 3×3 kernel with the given centre weight and −2 on the four edge neighbours, whose
     * entries sum to weight − 8, and sets that same sum as the Factor before convolving; a weight
     * of 11, for example, gives a Factor of 3.
     */
    public static Bitmap sharpen(Bitmap src, double weight) {
        double[][] SharpConfig = new double[][] {
                { 0 , -2    , 0  },
                { -2, weight, -2 },
                { 0 , -2    , 0  }
        };
        ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
        convMatrix.applyConfig(SharpConfig);
        convMatrix.Factor = weight - 8;
        return ConvolutionMatrix.computeConvolution3x3(src, convMatrix);
    }

    /**
     * Sets up the editor in a fixed order: window flags, content view, view lookups, screen size,
     * then either the template load or the Constants.bitmap background, then listeners and default
     * thumbs. The extras must include temp_Type, Temp_Category and templatePosition.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Full-screen flags are set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_editor_activity);
        // Created before any layer callback can call storeInArray.
        txtUndoReduDataArray = new ArrayList<>();

        // Every view field is null until this runs, so nothing that touches them may move above
        // it.
        findViews();

        // Feeds touches on main_rel, passed in through onTouch, to DoubleTap.
        gestureDetector = new GestureDetector(this, new DoubleTap());
        // Fills screenWidth and screenHeight, which the non-template branch below needs for its
        // resize.
        getDeviseHW();

        // Hidden here and shown again with the slide-up animation once the background is set.
        layBottomMenu.setVisibility(View.INVISIBLE);
        bottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        bottomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        // getExtras() returns null when no extras were sent, and temp_Type is null when that key
        // is missing; either case throws here.
        temp_Type = getIntent().getExtras().getString(Constants.temp_Type);
        Temp_Category = getIntent().getExtras().getString(Constants.Temp_Category);
        templatePosition = getIntent().getExtras().getInt(Constants.templatePosition);
        // Index of the template in the category list; 0 when the extra is absent.
        final int templateIndex = getIntent().getIntExtra(Constants.position, 0);
        // Template mode: loads the category's template list and builds the poster from the entry
        // at templateIndex. Any other temp_Type edits the static Constants.bitmap, which must be
        // set before launch.
        if (temp_Type.equals(Constants.temp_Type)) {

            final DatabaseHandler dbHandler = DatabaseHandler.getDbHandler(this.getApplicationContext());
            // Loads every template of the category, in the order the database returns them.
            templateList = dbHandler.getTemplateList(Temp_Category);

            // For an existing poster the list is reversed, so templateIndex counts in the reversed
            // order.
            if (getIntent().getBooleanExtra(Constants.EXISTING_POSTER, false))
                Collections.reverse(templateList);

            // Closed right after the read; the load task keeps only templateList.
            dbHandler.close();

            // Posted to center_rel so the load starts after layout, when center_rel has a size for
            // setBackgroundImage to fit the background into.
            center_rel.post(new Runnable() {
                @Override
                public void run() {
                    // The index travels as a string and is parsed back in LordTemplateAsync.
                    new LordTemplateAsync().execute("" + templateIndex);
                }
            });
        } else {
            // The bitmap is fitted to the screen and set in "nonCreated" mode, so no saved layers
            // are loaded.
            setBackgroundImage(ImageUtils.resizeBitmap(Constants.bitmap, (int) screenWidth, (int) screenHeight), "nonCreated");
        }

        layBottomMenu.setVisibility(View.VISIBLE);
        layBottomMenu.startAnimation(bottomUp);
        // Chooses the Done and Back icons from whether the control panel is open.
        hideDoneButton();

        // Applies the app's normal font to the whole content tree; setMyFontNormal comes from
        // BaseActivity.
        setMyFontNormal((ViewGroup) findViewById(android.R.id.content));
        // These touch listeners replace the ones findViews set on the same buttons, since a view
        // keeps only one; each RepeatListener calls updatePositionSticker with its direction.
        btnNudeLeft.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePositionSticker("decX");
            }
        }));

        btnNudeRight.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePositionSticker("incrX");
            }
        }));

        btnNudeTop.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePositionSticker("decY");
            }
        }));

        btnNudeBottom.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePositionSticker("incrY");
            }
        }));

        // Puts Poster_ListFragment into lay_container; btnLayerControl later asks it to refresh
        // its layer list.
        showFragment();
        setFontAdapter();
        textSpaceSelection();

        // Only the thumbs are redrawn; seekbar progress values keep their layout defaults.
        setDefaultSeekBarProgress();

        // Brightness is the adjust effect driven by the seekbar until another adjust tab is
        // tapped.
        adjustViewSelectedID = txtAdjustBrithness.getId();


        this.addMargin(250);

        // Undo and redo start disabled and dimmed to 0.15; storeInArrayBackground enables undo
        // after the first snapshot.
        btnUndo.setEnabled(false);
        btnRedo.setEnabled(false);
        btnUndo.setAlpha(0.15f);
        btnRedo.setAlpha(0.15f);

    }

    /**
     * Scrolls so that view sits centred in scroll: the target x is (left + right − scroll width) /
     * 2, so a view spanning 400 to 600 in a 500-wide scroll scrolls to 250. It runs on a posted
     * Runnable so the view has been laid out and its edges are set.
     */
    private final void focusOnView(final HorizontalScrollView scroll, final View view) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                int vLeft = view.getLeft();
                int vRight = view.getRight();
                int sWidth = scroll.getWidth();
                scroll.smoothScrollTo(((vLeft + vRight - sWidth) / 2), 0);

            }
        });

    }

    /**
     * Redraws the label on the thumbs of the editor's seekbars to their starting values without
     * moving the bars; the labels are percentages, so the size bar's 16 of 30 reads 53 and the
     * full opacity and ARGB bars read 100.
     */
    private void setDefaultSeekBarProgress() {
        seekBarShadowOpacity.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_shadow));
        seekBarShadowBlur.setThumb(getThumb(getProgressPercentage(0, 20), R.layout.layout_seekbar_shadow));
        seekbarBlur.setThumb(getThumb(getProgressPercentage(0, 24), R.layout.layout_seekbar_blur));
        seekbarTint.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_tint));
        seekbarRotation.setThumb(getThumb(getProgressPercentage(0, 360), R.layout.layout_seekbar_rotation));
        seekbarAdjustControl.setThumb(getThumb(getProgressPercentage(0, 20), R.layout.layout_seekbar_adjust));
        seekbarSizeControl.setThumb(getThumb(getProgressPercentage(16, 30), R.layout.layout_seekbar_size));
        seekbarOpacity.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_opacity));
        seekBarTextHeightWidth.setThumb(getThumb(getProgressPercentage(0, 100), R.layout.layout_seekbar_space));
        barAlpha.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_adjust));
        barR.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_adjust));
        barG.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_adjust));
        barB.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_adjust));

    }

    /**
     * Draws the template background according to type, which is the template's profile:
     * "Background" decodes a bundled resource, "Color" fills a bitmap with hex, "Temp_Path" loads
     * an image file from the sticker folder, and "no" or any other value leaves the background
     * untouched. name carries the template ratio and path the template's list index, as a string.
     * Each drawn case ends in bitmapRatio, which keeps mode and so decides whether layers are
     * loaded.
     */
    private void drawBackgroundImage(String name, String path, String type, String mode) {

        if ( !type.equals("no")) {

            if (type.equals("Background")) {

                // frame_Name is saved with the poster; temp_path is cleared because this
                // background comes from resources, not a file.
                frame_Name = "b" + String.valueOf(templatePosition);
                temp_path = "";

                // The first pass decodes only the bounds, so the resource's size is known without
                // allocating its pixels.
                BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                boundsOptions.inJustDecodeBounds = true;
                // The resource is picked by templatePosition from Constants.Imageid0, so
                // templatePosition must be a valid index there.
                BitmapFactory.decodeResource(getResources(), Constants.Imageid0[templatePosition], boundsOptions);

                BitmapFactory.Options sampleOptions = new BitmapFactory.Options();

                int w = boundsOptions.outWidth;
                int h = boundsOptions.outHeight;

                // The shorter screen side is the target here, unlike the Temp_Path branch, which
                // uses the longer side.
                int canvasSize;
                if (screenWidth < screenHeight)
                    canvasSize = (int) screenWidth;
                else
                    canvasSize = (int) screenHeight;


                // The sample size comes from the full size and the target; BitmapFactory uses
                // powers of two, so a sample size of 2 decodes a 2000×3000 resource at 1000×1500.
                sampleOptions.inSampleSize = ImageUtils.getClosestResampleSize(w, h, canvasSize);
                boundsOptions.inJustDecodeBounds = false;
                // Decodes with sampleOptions, which carries only inSampleSize.
                Bitmap canvasBitmap = BitmapFactory.decodeResource(getResources(), Constants.Imageid0[templatePosition], sampleOptions);
                bitmapRatio(name, type, canvasBitmap, mode);
            } else if (type.equals("Color")) {

                // A flat colour background: a 500×650 bitmap filled with the template's hex
                // colour; Color.parseColor throws IllegalArgumentException when "#" plus hex is
                // not a valid colour.
                temp_path = "";
                int width = 500;
                int height = 650;
                Bitmap.Config conf = Bitmap.Config.ARGB_8888;
                Bitmap bmpcolor = Bitmap.createBitmap(width, height, conf);
                bmpcolor.eraseColor(Color.parseColor("#" + hex));
                bitmapRatio(name, type, bmpcolor, mode);
            }  else if (type.equals("Temp_Path")) {

                // A template without a ratio gets no frame name; otherwise the frame name is "b"
                // plus the index string.
                if (name == null || name.equals("")) {
                    frame_Name = "";
                } else {
                    frame_Name = "b" + path;
                }

                // Image backgrounds live in a hidden folder under DCIM; it is created when
                // missing, and nothing is drawn if that fails.
                File dir = new File(Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), ".Poster Maker Stickers" + "/category1");
                File folder1;
                if (dir.exists() || dir.mkdirs()) {
                    folder1 = new File(Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), ".Poster Maker Stickers" + "/category1");
                    if (!folder1.exists()) {
                        File file = null;

                        // In "nonCreated" mode the file is chosen from the folder listing by
                        // index; in "created" mode temp_path already holds the path stored with
                        // the template, so the listing is skipped.
                        if (mode.equals("nonCreated")) {
                            // Cleared so entries from an earlier call do not shift the indices.
                            uriArry.clear();
                            // File.listFiles gives no order guarantee, so the listing is sorted by
                            // name before path is used as an index into it. A non-numeric path
                            // throws NumberFormatException, and an index out of range throws
                            // IndexOutOfBoundsException.
                            for (File f : folder1.listFiles()) {
                                uriArry.add(f.getAbsolutePath());
                            }
                            Collections.sort(uriArry);
                            temp_path = String.valueOf(uriArry.get(Integer.parseInt(path)));
                        }

                        file = new File(temp_path);
                        if (file.exists()) {

                            try {
                                int canvasSize;
                                // The longer screen side is the resample target for file
                                // backgrounds.
                                if (screenWidth > screenHeight)
                                    canvasSize = (int) screenWidth;
                                else
                                    canvasSize = (int) screenHeight;

                                // The path string is turned into a Uri for the resampler; an
                                // IOException from reading it is printed and the background stays
                                // as it was.
                                bitmapRatio(name, "Temp_Path", ImageUtils.getResampleImageBitmap(Uri.parse(temp_path), this, canvasSize), mode);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // When the file is missing but a ratio is set, the file's base name
                            // without .png is taken as a drawable name, and SavebackgrundAsync
                            // writes that drawable to temp_path.
                            if (!name.equals("")) {
                                String backName = file.getName().replace(".png", "");
                                new SavebackgrundAsync().execute(backName, name, "Temp_Path", mode);
                            } else {
                                if (OneShow) {
                                    OneShow = false;
                                }
                            }
                        }
                    } else {
                        File file = null;
                        // The two branches below differ only when the file is missing: this one
                        // writes nothing, while the other one restores the file from a drawable
                        // like the branch above.
                        if (count_stkr == 7) {
                            if (mode.equals("nonCreated")) {
                                uriArry.clear();
                                for (File f : folder1.listFiles()) {
                                    uriArry.add(f.getAbsolutePath());
                                }
                                Collections.sort(uriArry);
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
                                Collections.sort(uriArry);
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
     * Resizes btm to the screen size, tiles it when the type is "Texture", and hands it to
     * setBackgroundImage with mode unchanged; only "created" makes setBackgroundImage go on to
     * reload the template's layers.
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
     * Centre-crops src to ratioW:ratioH. Since newWidth·newHeight equals width·height, at most one
     * of the two crops below applies: 1000×1000 at 3:4 gives newWidth 750 and newHeight 1333, so
     * 125 pixels are cut from each side to leave 750×1000. An exact match returns src itself.
     */
    public Bitmap cropInRatio(Bitmap src, int ratioW, int ratioH) {
        Bitmap dest = null;

        float imageWidth = src.getWidth();
        float imageHeight = src.getHeight();

        float newHeight = getnewHeight(ratioW, ratioH, imageWidth, imageHeight);
        float newWidth = getnewWidth(ratioW, ratioH, imageWidth, imageHeight);

        if (newWidth <= imageWidth) {

            if (newWidth < imageWidth) {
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
        // Returns the source only when both targets equal the size exactly; for 1000×1333 at 3:4
        // newWidth is 999.75, so a near match still goes through the width crop and returns
        // 999×1333 taken from x 0.
        if (newWidth == imageWidth && newHeight == imageHeight) {
            return src;
        }

        return dest;
    }

    /**
     * Marks the chosen spacing button and redraws the space seekbar's thumb label from the stored
     * spacing, scaled back to seekbar progress.
     */
    private void textSpaceSelection() {

        if(isSpaceOrintation == 0){

            btnMenuSpaceTextHeight.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_height_selected));
            btnMenuSpaceTextWidth.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_width_unselected));

            // The cast applies to lineSpacing before the multiply; a stored spacing of 22, from
            // progress 45, labels the thumb 44.
            int lineSpacingProgress = getProgressPercentage((int) lineSpacing * 2, 100);
            Drawable myThumb = getThumb(lineSpacingProgress, R.layout.layout_seekbar_space);
            //set the new thumb
            seekBarTextHeightWidth.setThumb(myThumb);

        }
        else if(isSpaceOrintation == 1){
            btnMenuSpaceTextWidth.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_width_selected));
            btnMenuSpaceTextHeight.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_height_unselected));

            // Letter spacing was stored as progress / 3.
            int letterSpacingProgress = getProgressPercentage((int) letterSpacing * 3, 100);
            // A stored letter spacing of 16, from progress 50, labels the thumb 48, since the
            // division by 3 dropped the remainder.
            Drawable myThumb = getThumb(letterSpacingProgress, R.layout.layout_seekbar_space);
            //set the new thumb
            seekBarTextHeightWidth.setThumb(myThumb);
        }


    }

    // SHOW LIST FRAGMENT
    private void showFragment() {
        // A new fragment replaces any already in lay_container, under the tag "fragment";
        // listFragment keeps the reference used by the layer button.
        listFragment = new Poster_ListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, listFragment, "fragment").commit();
    }

    // GET DEVISE HEIGHT AND WIDTH
    private void getDeviseHW() {
        // WIDTH
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the default display's metrics; the height keeps 46 dp back from the display
        // height, converted by ImageUtils.dpToPx.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        // HEIGHT
        screenHeight = displayMetrics.heightPixels - ImageUtils.dpToPx(this, 46);
    }

    /**
     * Looks up every view field, wires listeners and seeds the colour pickers; it must run before
     * any code that reads those fields.
     */
    private void findViews() {
        rootView = (LinearLayout) findViewById(0);
        layoutImageControlView = (LinearLayout)findViewById(R.id.layoutImageControlView);
        imageMainRelativeLayout = (RelativeLayout) findViewById(R.id.imageMainRelativeLayout);

        main_rel = (RelativeLayout) findViewById(R.id.main_rel);
        txt_stkr_rel = (RelativeLayout) findViewById(R.id.txt_stkr_rel);
        lay_container = (FrameLayout) findViewById(R.id.lay_container);
        lay_touchremove = (RelativeLayout) findViewById(R.id.lay_touchremove);
        center_rel = (RelativeLayout) findViewById(R.id.center_rel);

        layStyleMain = (RelativeLayout) findViewById(R.id.layStyleMain);
        layShadowView = (RelativeLayout) findViewById(R.id.layShadowView);
        layAdjustView = (RelativeLayout) findViewById(R.id.layAdjustView);

        barR = (SeekBar) findViewById(R.id.r);
        barG = (SeekBar) findViewById(R.id.g);
        barB = (SeekBar) findViewById(R.id.b);
        barAlpha = (SeekBar) findViewById(R.id.alpha);

        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnUndo = (ImageView) findViewById(R.id.btnUndo);
        btnRedo = (ImageView) findViewById(R.id.btnRedo);
        btnDone = (ImageView) findViewById(R.id.btnDone);
        btnClose = (ImageView) findViewById(R.id.btnClose);
        background_img = (ImageView) findViewById(R.id.background_img);


        layBottomMenu = (LinearLayout) findViewById(R.id.layBottomMenu);
        imgImageTab = (ImageView) findViewById(R.id.imgImageTab);
        imgTextTab = (ImageView) findViewById(R.id.imgTextTab);
        imgGraphicsTab = (ImageView) findViewById(R.id.imgGraphicsTab);
        imgShapeTab = (ImageView) findViewById(R.id.imgShapeTab);
        btnNudeLeft = (ImageView) findViewById(R.id.btnNudeLeft);
        btnNudeRight = (ImageView) findViewById(R.id.btnNudeRight);
        btnNudeTop = (ImageView) findViewById(R.id.btnNudeTop);
        btnNudeBottom = (ImageView) findViewById(R.id.btnNudeBottom);
        btnFlipView = (ImageView) findViewById(R.id.btnFlipView);
        btnLayerControl = (ImageView) findViewById(R.id.btnLayerControl);
        btnBackLayer = (ImageView) findViewById(R.id.btnBackLayer);
        guideline = (ImageView) findViewById(R.id.guidelines);

        btnMenuAlignLeft = (ImageView) findViewById(R.id.btnMenuAlignLeft);
        btnMenuAlignCenter = (ImageView) findViewById(R.id.btnMenuAlignCenter);
        btnMenuAlignRight = (ImageView) findViewById(R.id.btnMenuAlignRight);
        btnMenuCapsNone = (ImageView) findViewById(R.id.btnMenuCapsNone);
        btnMenuCapsCap = (ImageView) findViewById(R.id.btnMenuCapsCap);
        btnMenuCapsSmallCap = (ImageView) findViewById(R.id.btnMenuCapsSmallCap);
        btnMenuCapsSmallCap2 = (ImageView) findViewById(R.id.btnMenuCapsSmallCap2);

        btnMenuSpaceTextHeight = (ImageView) findViewById(R.id.btnMenuSpaceTextHeight);
        btnMenuSpaceTextWidth = (ImageView) findViewById(R.id.btnMenuSpaceTextWidth);
        imgPicColor = (ImageView) findViewById(R.id.imgPicColor);
        btnShadowAngelLeft = (ImageView) findViewById(R.id.btnShadowAngelLeft);
        btnShadowAngelRight = (ImageView) findViewById(R.id.btnShadowAngelRight);
        btnShadowAngelTop = (ImageView) findViewById(R.id.btnShadowAngelTop);
        btnShadowAngelBottom = (ImageView) findViewById(R.id.btnShadowAngelBottom);

        btnMenuStyleCaps = (ImageView) findViewById(R.id.btnMenuStyleCaps);
        btnMenuStyleBold = (ImageView) findViewById(R.id.btnMenuStyleBold);
        btnMenuStyleUnderline = (ImageView) findViewById(R.id.btnMenuStyleUnderline);
        btnMenuStyleItalic = (ImageView) findViewById(R.id.btnMenuStyleItalic);

        btnShadowColorPicker = (ImageView) findViewById(R.id.btnShadowColorPicker);
        btnTintColorPicker = (ImageView) findViewById(R.id.btnTintColorPicker);
        btnTextColorPicker = (ImageView) findViewById(R.id.btnTextColorPicker);

        txtAdjustContast = (TextView) findViewById(R.id.txtAdjustContast);
        txtTintColor = (TextView) findViewById(R.id.txtTintColor);
        txtTintOpecity = (TextView) findViewById(R.id.txtTintOpecity);
        txtTintOff = (TextView) findViewById(R.id.txtTintOff);
        txtMenuAlign = (TextView) findViewById(R.id.txtMenuAlign);
        txtMenuSpace = (TextView) findViewById(R.id.txtMenuSpace);
        txtMenuCaps = (TextView) findViewById(R.id.txtMenuCaps);
        txtMenuStyle = (TextView) findViewById(R.id.txtMenuStyle);
        btnOffShadow = (TextView) findViewById(R.id.btnOffShadow);
        btnShadowAngel = (TextView) findViewById(R.id.btnShadowAngel);
        btnShadowBlur = (TextView) findViewById(R.id.btnShadowBlur);
        btnShadowColor = (TextView) findViewById(R.id.btnShadowColor);
        btnShadowOpacity = (TextView) findViewById(R.id.btnShadowOpacity);

        layImageControlFilter = (LinearLayout) findViewById(R.id.layImageControlFilter);
        layImageControlBackground = (LinearLayout) findViewById(R.id.layImageControlBackground);
        layImageControlAdjust = (LinearLayout) findViewById(R.id.layImageControlAdjust);
        layImageControlFont = (LinearLayout) findViewById(R.id.layImageControlFont);
        layImageControlStyle = (LinearLayout) findViewById(R.id.layImageControlStyle);
        layImageControlColor = (LinearLayout) findViewById(R.id.layImageControlColor);
        layImageControlSize = (LinearLayout) findViewById(R.id.layImageControlSize);
        layImageControlShadow = (LinearLayout) findViewById(R.id.layImageControlShadow);
        layImageControlRotate = (LinearLayout) findViewById(R.id.layImageControlRotate);
        layImageControlOpacity = (LinearLayout) findViewById(R.id.layImageControlOpacity);
        layImageControlNude = (LinearLayout) findViewById(R.id.layImageControlNude);
        layImageControlBlur = (LinearLayout) findViewById(R.id.layImageControlBlur);
        layImageControlTint = (LinearLayout) findViewById(R.id.layImageControlTint);
        layImageControlSocialCover = (LinearLayout) findViewById(R.id.layImageControlSocialCover);
        layoutTintSeekbar = (LinearLayout) findViewById(R.id.layoutTintSeekbar);
        layoutTintColor = (LinearLayout) findViewById(R.id.layoutTintColor);
        layoutLayerView=(LinearLayout)findViewById(R.id.layoutLayerView);
        layMenuAlign = (LinearLayout) findViewById(R.id.layMenuAlign);
        layMenuSpace = (LinearLayout) findViewById(R.id.layMenuSpace);
        layMenuCaps = (LinearLayout) findViewById(R.id.layMenuCaps);
        layMenuStyle = (LinearLayout) findViewById(R.id.layMenuStyle);
        layStyleTabMenu = (LinearLayout) findViewById(R.id.layStyleTabMenu);

        layImageControlShadow = (LinearLayout) findViewById(R.id.layImageControlShadow);

        layShadowAnge = (LinearLayout) findViewById(R.id.layShadowAnge);
        layShadowOff = (LinearLayout) findViewById(R.id.layShadowOff);
        layShadowBlur = (LinearLayout) findViewById(R.id.layShadowBlur);
        layShadowColor = (LinearLayout) findViewById(R.id.layShadowColor);
        layShadowOpacity = (LinearLayout) findViewById(R.id.layShadowOpacity);

        layShadowMenu = (LinearLayout) findViewById(R.id.layShadowMenu);
        layAdjustControlMenu = (LinearLayout) findViewById(R.id.layAdjustControlMenu);
        layAdjustSeekbar = (LinearLayout) findViewById(R.id.layAdjustSeekbar);
        layHeighlightSeekbar = (LinearLayout) findViewById(R.id.layHeighlightSeekbar);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        layImageControlAdjust = (LinearLayout) findViewById(R.id.layImageControlAdjust);

        txtAdjustBrithness = (TextView) findViewById(R.id.txtAdjustBrithness);
        txtAdjustContast = (TextView) findViewById(R.id.txtAdjustContast);
        txtAdjustSaturation = (TextView) findViewById(R.id.txtAdjustSaturation);
        txtAdjustFade = (TextView) findViewById(R.id.txtAdjustFade);
        txtAdjustWarmth = (TextView) findViewById(R.id.txtAdjustWarmth);
        txtAdjustHeighlight = (TextView) findViewById(R.id.txtAdjustHeighlight);
        txtAdjustShadow = (TextView) findViewById(R.id.txtAdjustShadow);
        txtAdjustVignette = (TextView) findViewById(R.id.txtAdjustVignette);
        txtAdjustSharpen = (TextView) findViewById(R.id.txtAdjustSharpen);

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        imgSelectedColor = (CircleView) findViewById(R.id.imgSelectedColor);
        defiltColor1 = (CircleView) findViewById(R.id.defiltColor1);
        defiltColor2 = (CircleView) findViewById(R.id.defiltColor2);
        txtColorGradiant = (CircleView) findViewById(R.id.txtColorGradiant);

        imageControlRecyclerView = (RecyclerView) findViewById(R.id.imageControlRecyclerView);
        recyclerControlBackground = (RecyclerView) findViewById(R.id.recyclerControlBackground);
        imageControlFilter = (RecyclerView) findViewById(R.id.imageControlFilter);
        fontRecyclerView = (RecyclerView) findViewById(R.id.fontRecyclerView);


        seekbarAdjustControl = (SeekBar) findViewById(R.id.seekbarAdjustControl);
        seekbarSizeControl = (SeekBar) findViewById(R.id.seekbarSizeControl);
        seekbarOpacity = (SeekBar) findViewById(R.id.seekbarOpacity);
        seekbarBlur = (SeekBar) findViewById(R.id.seekbarBlur);
        seekbarTint = (SeekBar) findViewById(R.id.seekbarTint);
        seekbarRotation = (SeekBar) findViewById(R.id.seekbarRotation);

        seekBarTextHeightWidth = (SeekBar) findViewById(R.id.seekBarTextHeightWidth);
        seekBarShadowBlur = (SeekBar) findViewById(R.id.seekBarShadowBlur);
        seekBarShadowOpacity = (SeekBar) findViewById(R.id.seekBarShadowOpacity);

        stickerTintColorPicker = (LineColorPicker) findViewById(R.id.stickerTintColorPicker);
        textColorPicker = (LineColorPicker) findViewById(R.id.textColorPicker);
        stickerShadowColor = (LineColorPicker) findViewById(R.id.stickerShadowColor);


        // The nudge buttons get this activity as touch listener here; onCreate later replaces
        // these with RepeatListeners.
        btnNudeLeft.setOnTouchListener(this);
        btnNudeRight.setOnTouchListener(this);
        btnNudeTop.setOnTouchListener(this);
        btnNudeBottom.setOnTouchListener(this);
        // Touches on main_rel go through onTouch into the gesture detector, which handles
        // tap-to-deselect and double tap for background mode.
        main_rel.setOnTouchListener(this);


        // These seekbars all report to onProgressChanged, which tells them apart by id.
        seekbarAdjustControl.setOnSeekBarChangeListener(this);
        seekbarSizeControl.setOnSeekBarChangeListener(this);
        seekbarOpacity.setOnSeekBarChangeListener(this);
        seekbarBlur.setOnSeekBarChangeListener(this);
        seekbarTint.setOnSeekBarChangeListener(this);
        seekbarRotation.setOnSeekBarChangeListener(this);

        seekBarTextHeightWidth.setOnSeekBarChangeListener(this);
        seekBarShadowBlur.setOnSeekBarChangeListener(this);
        seekBarShadowOpacity.setOnSeekBarChangeListener(this);

        // The ARGB bars report to myOnSeekBarChangeListener instead.
        barR.setOnSeekBarChangeListener(myOnSeekBarChangeListener);
        barG.setOnSeekBarChangeListener(myOnSeekBarChangeListener);
        barB.setOnSeekBarChangeListener(myOnSeekBarChangeListener);
        barAlpha.setOnSeekBarChangeListener(myOnSeekBarChangeListener);

        lay_touchremove.setOnClickListener(this);
        center_rel.setOnClickListener(this);

        // Palette strings are parsed once and shared by the three line pickers; an invalid entry
        // throws IllegalArgumentException here.
        int[] colors = new int[Constants.pallete.length];
        for (int i = 0; i < colors.length; ++i) {
            colors[i] = Color.parseColor(Constants.pallete[i]);
        }

        stickerTintColorPicker.setColors(colors);
        textColorPicker.setColors(colors);
        stickerShadowColor.setColors(colors);

        // Index 5 is the preselected swatch, so the palette needs at least six entries.
        stickerTintColorPicker.setSelectedColor(colors[5]);
        textColorPicker.setSelectedColor(colors[5]);
        stickerShadowColor.setSelectedColor(colors[5]);

        // Swatches for the text colour tab: the colour from the dropper, white and black.
        imgSelectedColor.setCircleColor(getResources().getColor(R.color.tint_tab_selected_text_color));
        defiltColor1.setCircleColor(getResources().getColor(R.color.white));
        defiltColor2.setCircleColor(getResources().getColor(R.color.black));
        txtColorGradiant.setCircleColor(getResources().getColor(R.color.white));

        // Picking a palette colour applies it right away: tint for stickers and text colour for
        // text, text colour, or shadow colour.
        stickerTintColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                setTintColor(c);
            }
        });

        textColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                setTextColor(c);
            }
        });

        stickerShadowColor.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                setShadowColor(c);
            }
        });

        // A long press on main_rel enters background mode through onLongClick.
        main_rel.setOnLongClickListener(this);
        btnRedo.setEnabled(false);
        btnRedo.setAlpha(0.15f);
    }

    /**
     * Applies color to the selected layers: stickers get it as tint, text layers as text colour.
     */
    private void setTintColor(int color) {
        int count = txt_stkr_rel.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof ResizableStickerView) {
                ResizableStickerView sticker = (ResizableStickerView) view;
                if (sticker.getBorderVisbilty()) {
                    sticker.setImageTintColor(color);
                }
            } else if (view instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) view;
                if (textRel.getBorderVisibility()) {
                    textRel.setTextColor(color);
                }
            }
        }
    }

    /**
     * Applies color as the shadow colour of the selected layers; shadowColor keeps it only when a
     * text layer was selected, since that field feeds new text.
     */
    private void setShadowColor(int color) {
        int count = txt_stkr_rel.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) view;
                if (textRel.getBorderVisibility()) {
                    textRel.setTextShadowColor(color);
                    shadowColor = color;
                }
            } else if (view instanceof ResizableStickerView) {
                ResizableStickerView sticker = (ResizableStickerView) view;
                if (sticker.getBorderVisbilty()) {
                    sticker.setImageShadowColor(color);
                }
            }
        }
    }

    // Maps each clicked view id to its editor action.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                // Close returns from the control panel to the bottom menu, ends background mode
                // and deselects every layer.
                btnBack.setVisibility(View.VISIBLE);
                layBottomMenu.setVisibility(View.VISIBLE);
                btnClose.setVisibility(View.GONE);
                if (layoutImageControlView.getVisibility() == View.VISIBLE) {
                    layoutImageControlView.setVisibility(View.VISIBLE);
                    layoutImageControlView.startAnimation(bottomDown);
                    layoutImageControlView.setVisibility(View.GONE);
                    isLongClick=false;
                    isEditView = false;
                }
                removeImageViewControll();
                removeMargin();
                hideDoneButton();
                break;
            case R.id.btnFlipView:
                if (isLongClick) {
                    // Toggles the background's mirror: a Y rotation of −180 goes back to 0 and any
                    // other value becomes −180.
                    background_img.setRotationY( background_img.getRotationY() == -180.0f?0:-180.0f );
                    background_img.invalidate();
                    // invalidate and redraw the layout
                    background_img.requestLayout();
                } else {
                    // Outside background mode the flip goes to each selected layer.
                    for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                        View child = txt_stkr_rel.getChildAt(i);
                        if (child instanceof ResizableStickerView) {
                            ResizableStickerView sticker = (ResizableStickerView) child;
                            if (sticker.getBorderVisbilty()) {
                                sticker.setflipView();
                            }
                        } else if (child instanceof AutofitTextRel) {
                            AutofitTextRel textRel = (AutofitTextRel) child;
                            if (textRel.getBorderVisibility()) {
                                textRel.setflipView();
                            }

                        }
                    }
                }

                break;
            // The three swatches set the selected text's colour to the colour each one shows.
            case R.id.defiltColor1:
                setTextColor(defiltColor1.getCircleColor());
                break;
            case R.id.defiltColor2:
                setTextColor(defiltColor2.getCircleColor());
                break;
            case R.id.imgSelectedColor:
                setTextColor(imgSelectedColor.getCircleColor());
                break;
            // The image tab opens the album; the picked image comes back under
            // IMAGE_STICKER_ACTIVITY as a new sticker.
            case R.id.imgImageTab:
                openGalleryAlbum("true");
                break;
            case R.id.btnUndo:
                // Undo steps the position down before reading: after three snapshots the position
                // is 3, so the first undo reads entry 2, the newest.
                txtReduUndoPosition--;

                if(txtReduUndoPosition >= 0) {
                    try {
                        // A position past the end throws and is caught below.
                        UndoRedoData undoReduData = txtUndoReduDataArray.get(txtReduUndoPosition);
                        Log.e("Poster_ImageEditorActivity", "onClick: Undo txtReduUndoPosition "+txtReduUndoPosition);

                        // A snapshot is replayed by adding a fresh layer built from the stored
                        // info with the stored view id, then removing the older view with that id.
                        if( undoReduData.getType().equals("TEXT")) {
                            btnRedo.setEnabled(true);
                            btnRedo.setAlpha(255F);
                            AutofitTextRel textRel = new AutofitTextRel(Poster_ImageEditorActivity.this);
                            txt_stkr_rel.addView(textRel);
                            textRel.setTextInfo(undoReduData.getTextInfo(), false);
                            // Reusing the stored id is what lets the scan below find the view this
                            // snapshot replaces, and lets later snapshots match this one.
                            textRel.setId(undoReduData.getView());
                            textRel.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                            // The restored layer is shown selected.
                            textRel.setBorderVisibility(true);


                            Log.e("Poster_ImageEditorActivity", "onClick: Text Undo X "+undoReduData.getTextInfo().getPOS_X() + " Y "+undoReduData.getTextInfo().getPOS_Y());

                            // addView appends the new view last, so this scan from index 0 reaches
                            // an older view with the same id first and calls removeSticker on it.
                            // The new view itself is skipped, so a deleted layer stays restored.
                            for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                                View child = txt_stkr_rel.getChildAt(i);
                                if (child instanceof AutofitTextRel) {
                                    AutofitTextRel childText = (AutofitTextRel) child;
                                    if(childText != textRel && childText.getId() == undoReduData.getView()) {
                                        childText.removeSticker();

                                        Log.e("Poster_ImageEditorActivity", "onClick: delete text");
                                        break;
                                    }

                                } else if (child instanceof ResizableStickerView) {
                                    ResizableStickerView childSticker = (ResizableStickerView) child;

                                }
                            }

                        } else if( undoReduData.getType().equals("STICKER") ) {
                            btnRedo.setEnabled(true);
                            btnRedo.setAlpha(255F);
                            ResizableStickerView stickerView = new ResizableStickerView(Poster_ImageEditorActivity.this);
                            txt_stkr_rel.addView(stickerView);
                            stickerView.setComponentInfo(undoReduData.getComponentInfo());
                            stickerView.setId(undoReduData.getView());
                            stickerView.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                            stickerView.setBorderVisibility(true);

                            Log.e("Poster_ImageEditorActivity", "onClick: Sticker Undo X "+undoReduData.getComponentInfo().getPOS_X() + " Y "+undoReduData.getComponentInfo().getPOS_Y());

                            for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                                View child = txt_stkr_rel.getChildAt(i);
                                if (child instanceof ResizableStickerView) {
                                    ResizableStickerView childSticker = (ResizableStickerView) child;

                                    if(childSticker != stickerView && childSticker.getId() == undoReduData.getView()) {
                                        childSticker.removeSticker();
                                        Log.e("Poster_ImageEditorActivity", "onClick: delete sticker");
                                        break;
                                    }

                                } else if (child instanceof AutofitTextRel) {
                                    AutofitTextRel childText = (AutofitTextRel) child;

                                    Log.e("Poster_ImageEditorActivity", "onClick: ");

                                }
                            }

                        }

                    } catch (Exception e) {
                        Log.e("Poster_ImageEditorActivity", "onClick: Exception"+e );
                    }
                } else {
                    // Below zero the position is clamped to 0 and the button dimmed; the button
                    // stays enabled.
                    txtReduUndoPosition = 0;
                    btnUndo.setAlpha(0.15f);
                }
                break;
            case R.id.btnRedo:

                // Redo steps the position up; reaching the list size means nothing is left to
                // redo, so it steps back and disables redo. With three snapshots and the position
                // at 2, redo moves to 3, equal to the size, and returns to 2.
                if(txtUndoReduDataArray.size() > 0) {
                    try {
                        txtReduUndoPosition++;


                        if(txtReduUndoPosition < 0) {
                            txtReduUndoPosition = 0;
                        }
                        if( txtUndoReduDataArray.size() == txtReduUndoPosition ) {
                            --txtReduUndoPosition;
                            btnRedo.setEnabled(false);
                            btnRedo.setAlpha(0.15f);

                        } else {

                            // Otherwise the entry at the new position is replayed the same way as
                            // undo.
                            UndoRedoData undoReduData = txtUndoReduDataArray.get(txtReduUndoPosition);
                            Log.e("Poster_ImageEditorActivity", "onClick: Redo txtReduUndoPosition "+txtReduUndoPosition);

                            if( undoReduData.getType().equals("TEXT")) {
                                btnUndo.setEnabled(true);
                                btnUndo.setAlpha(255F);
                                AutofitTextRel textRel = new AutofitTextRel(Poster_ImageEditorActivity.this);
                                txt_stkr_rel.addView(textRel);
                                textRel.setTextInfo(undoReduData.getTextInfo(), false);
                                textRel.setId(undoReduData.getView());
                                textRel.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                                textRel.setBorderVisibility(true);

                                Log.e("Poster_ImageEditorActivity", "onClick: Text Redo X "+undoReduData.getTextInfo().getPOS_X() + " Y "+undoReduData.getTextInfo().getPOS_Y());

                                // Same replacement scan as in undo: the older view with the
                                // matching id sits before the one just appended, which is skipped.
                                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                                    View child = txt_stkr_rel.getChildAt(i);
                                    if (child instanceof AutofitTextRel) {
                                        AutofitTextRel childText = (AutofitTextRel) child;
                                        if(childText != textRel && childText.getId() == undoReduData.getView()) {
                                            childText.removeSticker();
                                            Log.e("Poster_ImageEditorActivity", "onClick: delete text");
                                            break;
                                        }

                                    } else if (child instanceof ResizableStickerView) {
                                        ResizableStickerView childSticker = (ResizableStickerView) child;

                                    }
                                }

                            } else if( undoReduData.getType().equals("STICKER") ) {
                                btnUndo.setEnabled(true);
                                btnUndo.setAlpha(255F);
                                ResizableStickerView stickerView = new ResizableStickerView(Poster_ImageEditorActivity.this);
                                txt_stkr_rel.addView(stickerView);
                                stickerView.setComponentInfo(undoReduData.getComponentInfo());
                                stickerView.setId(undoReduData.getView());
                                stickerView.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                                stickerView.setBorderVisibility(true);

                                Log.e("Poster_ImageEditorActivity", "onClick: Sticker Redo X "+undoReduData.getComponentInfo().getPOS_X() + " Y "+undoReduData.getComponentInfo().getPOS_Y());

                                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                                    View child = txt_stkr_rel.getChildAt(i);
                                    if (child instanceof ResizableStickerView) {
                                        ResizableStickerView childSticker = (ResizableStickerView) child;

                                        if(childSticker != stickerView && childSticker.getId() == undoReduData.getView()) {
                                            childSticker.removeSticker();
                                            Log.e("Poster_ImageEditorActivity", "onClick: delete sticker");
                                            break;
                                        }

                                    } else if (child instanceof AutofitTextRel) {
                                        AutofitTextRel childText = (AutofitTextRel) child;

                                        Log.e("Poster_ImageEditorActivity", "onClick: ");
                                    }
                                }

                            }
                        }

                    } catch (Exception e) {
                        Log.e("Poster_ImageEditorActivity", "onClick: Exception"+e );
                    }
                }
                break;
            case R.id.imgPicColor:
                // Renders main_rel, background and layers together, into a bitmap the dropper
                // dialog samples colours from.
                Constants.colorPickerBitmap = viewToBitmap(Poster_ImageEditorActivity.main_rel);
                dropColorDialog();
                break;
            case R.id.btnDone:
                // Done closes the control panel when it is open and ends background mode; with the
                // panel closed it saves the poster.
                if (layoutImageControlView.getVisibility() == View.VISIBLE) {
                    btnDone.setImageDrawable(getResources().getDrawable(R.drawable.ic_save_poster));
                    isLongClick=false;
                    removeMargin();
                    onTouchApply();
                } else {

                    // SavePoster captures main_rel and writes files and database rows, then opens
                    // the share screen.
                    new SavePoster().execute();

                }
                break;
            case R.id.btnBack:
                // The back icon shows the leave dialog when visible.
                if(btnBack.getVisibility() == View.VISIBLE) {
                    showBackDialog();
                } else {
                    isLongClick=false;
                    hideDoneButton();
                }

                break;
            // Hides the layer list panel.
            case R.id.btnBackLayer:
                layoutLayerView.setVisibility(View.GONE);
                break;
            case R.id.imgGraphicsTab:
                tab3();
                break;
            // Taps on the area around the poster close the control panel and deselect all layers.
            case R.id.center_rel:
                onTouchApply();
                break;
            case R.id.lay_touchremove:
                // This tap also clears edit mode before applying, so the next touch-up on a layer
                // opens the popup menu.
                isEditView = false;
                btnDone.setImageDrawable(getResources().getDrawable(R.drawable.ic_save_poster));
                onTouchApply();
                break;
            case R.id.imgShapeTab:
                tab4();
                break;
            case R.id.imgTextTab:
                tab2();
                break;
            case R.id.layImageControlFilter:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            // The three tint tabs show either the opacity bar or the colour strip and highlight
            // their own label; Off hides both.
            case R.id.txtTintOpecity:
                layoutTintSeekbar.setVisibility(View.VISIBLE);
                txtTintOpecity.setTextColor(getResources().getColor(R.color.tint_tab_selected_text_color));
                txtTintColor.setTextColor(getResources().getColor(R.color.white));
                txtTintOff.setTextColor(getResources().getColor(R.color.white));
                layoutTintColor.setVisibility(View.GONE);

                break;
            case R.id.txtTintOff:
                layoutTintSeekbar.setVisibility(View.INVISIBLE);
                layoutTintColor.setVisibility(View.GONE);
                txtTintOpecity.setTextColor(getResources().getColor(R.color.white));
                txtTintColor.setTextColor(getResources().getColor(R.color.white));
                txtTintOff.setTextColor(getResources().getColor(R.color.tint_tab_selected_text_color));

                break;
            case R.id.txtTintColor:
                layoutTintSeekbar.setVisibility(View.GONE);
                layoutTintColor.setVisibility(View.VISIBLE);
                txtTintOpecity.setTextColor(getResources().getColor(R.color.white));
                txtTintOff.setTextColor(getResources().getColor(R.color.white));
                txtTintColor.setTextColor(getResources().getColor(R.color.tint_tab_selected_text_color));
                break;
            case R.id.btnTintColorPicker:
                tintColorPicker();
                break;
            case R.id.btnTextColorPicker:
                textColorPicker();
                break;
            case R.id.txtColorGradiant:
                // Applies gradient 1 to the selected text.
                setGradiantColor(1);
                break;
            case R.id.txtAdjustShadow:
                // Each adjust tab makes itself the target of the adjust seekbar; highlight shows
                // its own seekbar layout, the other tabs share layAdjustSeekbar.
                showAdjustLayout(txtAdjustShadow.getId(), layAdjustSeekbar.getId());
                break;
            case R.id.txtAdjustWarmth:
                showAdjustLayout(txtAdjustWarmth.getId(), layAdjustSeekbar.getId());
                break;
            case R.id.txtAdjustHeighlight:
                showAdjustLayout(txtAdjustHeighlight.getId(), layHeighlightSeekbar.getId());
                break;
            case R.id.txtAdjustFade:
                showAdjustLayout(txtAdjustFade.getId(), layAdjustSeekbar.getId());
                break;
            case R.id.txtAdjustVignette:
                showAdjustLayout(txtAdjustVignette.getId(), layAdjustSeekbar.getId());
                break;
            case R.id.txtAdjustContast:
                showAdjustLayout(txtAdjustContast.getId(), layAdjustSeekbar.getId());
                break;
            case R.id.txtAdjustBrithness:
                showAdjustLayout(txtAdjustBrithness.getId(), layAdjustSeekbar.getId());
                break;
            case R.id.txtAdjustSaturation:
                showAdjustLayout(txtAdjustSaturation.getId(), layAdjustSeekbar.getId());
                break;
            case R.id.txtAdjustSharpen:
                showAdjustLayout(txtAdjustSharpen.getId(), layAdjustSeekbar.getId());
                break;
            case R.id.btnShadowOpacity:
                // Each shadow tab shows its own panel through showShadowLayout.
                showShadowLayout(layShadowOpacity.getId(), btnShadowOpacity.getId());
                break;

            case R.id.btnShadowColor:
                showShadowLayout(layShadowColor.getId(), btnShadowColor.getId());
                break;

            case R.id.btnShadowBlur:
                showShadowLayout(layShadowBlur.getId(), btnShadowBlur.getId());
                break;

            case R.id.btnOffShadow:
                // Off also clears shadows through removeShadow, after showShadowLayout has already
                // removed sticker shadows and snapshotted them.
                showShadowLayout(layShadowOff.getId(), btnOffShadow.getId());
                removeShadow();
                break;
            case R.id.btnShadowAngel:
                showShadowLayout(layShadowAnge.getId(), btnShadowAngel.getId());
                break;

            case R.id.btnLayerControl:
                if(layoutLayerView.getVisibility() == View.GONE) {
                    // The fragment refreshes its list of layers before the panel shows, and all
                    // layers are deselected.
                    listFragment.getLayoutChild();
                    layoutLayerView.setVisibility(View.VISIBLE);
                    onTouchApply();
                }
                break;

            case R.id.txtMenuAlign:
                showStyleLayout(layMenuAlign.getId(), txtMenuAlign.getId());
                break;

            case R.id.txtMenuStyle:
                showStyleLayout(layMenuStyle.getId(), txtMenuStyle.getId());
                break;

            case R.id.txtMenuSpace:
                showStyleLayout(layMenuSpace.getId(), txtMenuSpace.getId());
                break;

            case R.id.txtMenuCaps:
                showStyleLayout(layMenuCaps.getId(), txtMenuCaps.getId());
                break;

            case R.id.btnMenuStyleBold:
                setBoldFont();
                break;

            case R.id.btnMenuStyleItalic:
                setItalicFont();
                break;

            case R.id.btnMenuStyleUnderline:
                setUnderLineFont();
                break;

            case R.id.btnMenuStyleCaps:
                setCapitalFont();
                break;

            case R.id.btnMenuAlignLeft:
                setLeftAlignMent();
                break;

            case R.id.btnMenuAlignCenter:
                setCenterAlignMent();
                break;

            case R.id.btnMenuAlignRight:
                setRightAlignMent();
                break;

            case R.id.btnMenuCapsNone:
                setFirstCharacterCapital();
                break;

            case R.id.btnMenuCapsSmallCap:
                setFirstCharacterLargeCap();
                break;


            case R.id.btnMenuCapsSmallCap2:
                setFirstCharacterLargeSmall();
                break;


            case R.id.btnMenuCapsCap:
                setAllCharacterCapital();
                break;

            case R.id.btnShadowAngelLeft:
                setLeftShadow();
                break;

            case R.id.btnShadowAngelTop:
                setTopShadow();
                break;

            case R.id.btnShadowAngelRight:
                setRightShadow();
                break;

            case R.id.btnShadowAngelBottom:
                setBottomShadow();
                break;


            case R.id.btnShadowColorPicker:
                shadowColorPicker();
                break;
            case R.id.btnMenuSpaceTextWidth:
                // The spacing buttons switch which spacing the space seekbar edits and relabel its
                // thumb from the stored value.
                isSpaceOrintation = 1;
                textSpaceSelection();
                break;
            case R.id.btnMenuSpaceTextHeight:
                isSpaceOrintation = 0;
                textSpaceSelection();
                break;

            // Taps on these panel containers only log.
            case R.id.layImageControlOpacity:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.layImageControlRotate:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.layImageControlShadow:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.layImageControlBlur:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.layImageControlTint:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.layImageControlBackground:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.layImageControlNude:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.layImageControlAdjust:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.layImageControlSize:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;

            default:
                break;
        }
    }

    /**
     * Stores the current poster as a USER template: a TemplateInfo built from fixed defaults is
     * overwritten with the current frame, ratio, profile, seek value, colour and overlay settings,
     * inserted, and then every layer is written under the new row id. The handler is closed on
     * success and on any exception or error.
     */
    private void saveToDatabase() {
        TemplateInfo templateInfo;
        main_rel.setDrawingCacheEnabled(true);
        main_rel.setDrawingCacheEnabled(false);
        long temp_id;
        DatabaseHandler databaseHandler = null;
        try {
            // Constructor defaults; most are overwritten by the setters below.
            templateInfo = new TemplateInfo("free_2", "b0", "3:4", "Background", "90", "FREESTYLE", "", "", "", 0, 0, 0);
            templateInfo.setTHUMB_URI("");
            templateInfo.setFRAME_NAME(frame_Name);
            templateInfo.setRATIO(ratio);
            templateInfo.setPROFILE_TYPE(profile);
            templateInfo.setSEEK_VALUE(String.valueOf(seekValue));
            templateInfo.setTYPE("USER");
            templateInfo.setTEMP_PATH("");
            templateInfo.setTEMPCOLOR(hex);
            templateInfo.setOVERLAY_NAME(overlay_Name);
            templateInfo.setOVERLAY_OPACITY(seekbarOpacity.getProgress());
            templateInfo.setOVERLAY_BLUR(seekbarBlur.getProgress());

            databaseHandler = DatabaseHandler.getDbHandler(getApplicationContext());
            // The returned row id becomes TEMPLATE_ID of each layer row.
            temp_id = databaseHandler.insertTemplateRow(templateInfo);

            saveComponents(temp_id, databaseHandler);

            if (databaseHandler != null) {
                databaseHandler.close();
            }

        } catch (Exception e) {
            Log.i("testing", "Exception " + e.getMessage());
            e.printStackTrace();
            if (databaseHandler != null) {
                databaseHandler.close();
            }
        } catch (Throwable e) {
            if (databaseHandler != null) {
                databaseHandler.close();
            }
        }
    }

    /**
     * Writes one row per layer in child order, so ORDER matches stacking order and
     * LordStickersAsync, which sorts by ORDER, restores it. Text layers become TEXT rows; every
     * other child is cast to a sticker in saveShapeAndSticker, which throws ClassCastException for
     * any other view type.
     */
    private void saveComponents(long temp_id, DatabaseHandler db) {
        int size = txt_stkr_rel.getChildCount();
        TextInfo textInfo;

        for (int i = 0; i < size; i++) {
            View view = txt_stkr_rel.getChildAt(i);

            if (view instanceof AutofitTextRel) {
                textInfo = ((AutofitTextRel) view).getTextInfo();
                textInfo.setTEMPLATE_ID((int) temp_id);
                textInfo.setORDER(i);
                textInfo.setTYPE("TEXT");
                db.insertTextRow(textInfo);
            } else {
                saveShapeAndSticker(temp_id, i, TYPE_STICKER, db);
            }
        }
    }

    public void saveShapeAndSticker(long temp_id, int i, int type, DatabaseHandler db) {
        // Reads the info of the child at index i, stamps template id, type STICKER and order, and
        // inserts it.
        ComponentInfo componentInfo = ((ResizableStickerView) txt_stkr_rel.getChildAt(i)).getComponentInfo();
        componentInfo.setTEMPLATE_ID((int) temp_id);
        componentInfo.setTYPE("STICKER");
        componentInfo.setORDER(i);
        db.insertComponentInfoRow(componentInfo);
    }

    public void shadowColorPicker() {
        // Opens the colour dialog starting from colour 0 and applies the chosen colour as shadow
        // colour on OK; cancel only logs.
        ColorPickerDialog mDialog = new ColorPickerDialog(this, 0, false,
                new ColorPickerDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(ColorPickerDialog dialog, int color) {
                        setShadowColor(color);
                    }

                    @Override
                    public void onCancel(ColorPickerDialog dialog) {
                        Log.e("Poster_ImageEditorActivity", "onCancel: ");
                    }
                });
        mDialog.show();
    }

    /**
     * Same dialog, applying the chosen colour through setTintColor.
     */
    public void tintColorPicker() {
        ColorPickerDialog mDialog = new ColorPickerDialog(this, 0, false,
                new ColorPickerDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(ColorPickerDialog dialog, int color) {
                        setTintColor(color);
                    }

                    @Override
                    public void onCancel(ColorPickerDialog dialog) {
                        Log.e("Poster_ImageEditorActivity", "onCancel: ");
                    }
                });
        mDialog.show();
    }

    /**
     * Same dialog, applying the chosen colour to the selected text.
     */
    public void textColorPicker() {
        ColorPickerDialog mDialog = new ColorPickerDialog(this, 0, false,
                new ColorPickerDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(ColorPickerDialog dialog, int color) {
                        setTextColor(color);
                    }

                    @Override
                    public void onCancel(ColorPickerDialog dialog) {
                        Log.e("Poster_ImageEditorActivity", "onCancel: ");
                    }
                });
        mDialog.show();
    }

    /**
     * The style helpers below share one pattern: they forward to each text layer whose border is
     * visible, which is how the editor marks selection, and skip stickers.
     */
    private void setCapitalFont() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setCapitalFont();
                }
            }
        }
    }

    private void setBoldFont() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setBoldFont();
                }
            }
        }
    }

    private void setUnderLineFont() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setUnderLineFont();
                }
            }
        }
    }

    private void setItalicFont() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setItalicFont();
                }
            }
        }
    }

    private void setFirstCharacterCapital() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setFirstCharacterCapital();
                }
            }
        }
    }

    private void setAllCharacterCapital() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setallCharacterCapital();
                }
            }
        }
    }

    private void setFirstCharacterLargeCap() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setFirstCharacterLargeCap();
                }
            }
        }
    }

    private void setFirstCharacterLargeSmall() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setFirstCharacterLargeCapSmall();
                }
            }
        }
    }

    /**
     * Forwards to setFirstCharacterLargeCapSmall, the same call setFirstCharacterLargeSmall makes.
     */
    private void setFCapSmall() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setFirstCharacterLargeCapSmall();
                }
            }
        }
    }

    /**
     * Fills the selected text with the given bitmap as shader.
     */
    private void setTextShader(Bitmap bitmap) {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setTextShader(bitmap);
                }
            }
        }
    }

    private void setTextStike() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setTextStike();
                }
            }
        }
    }

    /**
     * Applies gradient number colorIndex to the selected text, passing the application context.
     */
    private void setGradiantColor(int colorIndex) {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setGradiantColor(getApplicationContext(), colorIndex);
                }
            }
        }
    }

    private void setRightShadow() {
        // The offset is one activity-wide value, not per layer: three right presses and one left
        // leave 10 for whichever layer is selected next, and the new total replaces that layer's
        // offset.
        leftRightShadow += 5;
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setLeftRightShadow(leftRightShadow);
                }
            } else {
                if (view instanceof ResizableStickerView) {
                    if (((ResizableStickerView) view).getBorderVisbilty()) {
                        ((ResizableStickerView) view).setLeftRightShadow(leftRightShadow);
                    }
                }
            }
        }
    }

    /**
     * Steps the same horizontal offset down by 5, so it can go negative.
     */
    private void setLeftShadow() {
        leftRightShadow -= 5;
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setLeftRightShadow(leftRightShadow);
                }
            } else {
                if (view instanceof ResizableStickerView) {
                    if (((ResizableStickerView) view).getBorderVisbilty()) {
                        ((ResizableStickerView) view).setLeftRightShadow(leftRightShadow);
                    }
                }
            }
        }
    }

    /**
     * Steps the vertical offset up by 5 and applies the total to the selected layers.
     */
    private void setBottomShadow() {
        topBottomShadow += 5;
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setTopBottomShadow(topBottomShadow);
                }
            } else {
                if (view instanceof ResizableStickerView) {
                    if (((ResizableStickerView) view).getBorderVisbilty()) {
                        ((ResizableStickerView) view).setTopBottomShadow(topBottomShadow);
                    }
                }
            }
        }
    }

    /**
     * Steps the vertical offset down by 5, so it can go negative.
     */
    private void setTopShadow() {
        topBottomShadow -= 5;
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setTopBottomShadow(topBottomShadow);
                }
            } else {
                if (view instanceof ResizableStickerView) {
                    if (((ResizableStickerView) view).getBorderVisbilty()) {
                        ((ResizableStickerView) view).setTopBottomShadow(topBottomShadow);

                    }
                }
            }
        }
    }

    /**
     * Clears the shadow of each selected layer and, for each one, resets the shared offsets, the
     * shadow colour to black and the shadow bars to blur 0 and opacity 255; with nothing selected
     * the shared values stay as they are.
     */
    private void removeShadow() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    leftRightShadow = 0;
                    topBottomShadow = 0;
                    shadowColor = getResources().getColor(R.color.black);
                    // setProgress notifies onProgressChanged when the value changes, which applies
                    // the reset blur and opacity to the selected layers before their shadow is
                    // removed.
                    seekBarShadowBlur.setProgress(0);
                    seekBarShadowOpacity.setProgress(255);
                    seekBarShadowBlur.setThumb(getThumb(getProgressPercentage(0, 20), R.layout.layout_seekbar_shadow));
                    seekBarShadowOpacity.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_shadow));
                    ((AutofitTextRel) view).removeTextShadow();
                }
            } else {
                if (view instanceof ResizableStickerView) {
                    if (((ResizableStickerView) view).getBorderVisbilty()) {
                        leftRightShadow = 0;
                        topBottomShadow = 0;
                        shadowColor = getResources().getColor(R.color.black);
                        seekBarShadowBlur.setProgress(0);
                        seekBarShadowOpacity.setProgress(255);
                        seekBarShadowBlur.setThumb(getThumb(getProgressPercentage(0, 20), R.layout.layout_seekbar_shadow));
                        seekBarShadowOpacity.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_shadow));
                        ((ResizableStickerView) view).removeShadow();

                    }
                }
            }
        }
    }

    private void setLeftAlignMent() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setLeftAlignMent();
                }
            }
        }
    }

    private void setCenterAlignMent() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setCenterAlignMent();
                }
            }
        }
    }

    private void setRightAlignMent() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setRightAlignMent();
                }
            }
        }
    }

    /**
     * Applies the stored letterSpacing to the selected text.
     */
    private void setLetterApacing() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).applyLetterSpacing(letterSpacing);
                }
            }
        }
    }

    /**
     * Applies the stored lineSpacing to the selected text.
     */
    private void setLineApacing() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).applyLineSpacing(lineSpacing);
                }
            }
        }
    }

    private void setTextColor(int color) {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setTextColor(color);
                }
            }
        }
    }

    /**
     * Draws view into a new ARGB_8888 bitmap of its current size; a view not laid out yet has
     * width or height 0, and createBitmap throws IllegalArgumentException for that.
     */
    private Bitmap viewToBitmap(View view) {
        Bitmap bitmap = null;
        try {
            int width = view.getWidth();
            int height = view.getHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            view.draw(c);
        } finally {
            // The drawing cache is dropped afterwards, even if the draw throws.
            view.destroyDrawingCache();
        }
        return bitmap;
    }

    /**
     * Marks the image tab and opens the control strip for the current selection; callers must set
     * controlVisibility and isSelectedControl first, because imageControlAdapter reads them.
     */
    public void tab1() {
        imgImageTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_img_selected));
        imgTextTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_text));
        imgGraphicsTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_graphics));
        imgShapeTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_shape));
        layImageControlSocialCover.setVisibility(View.GONE);

        imageControlAdapter();
        filterAdapter();

        hideDoneButton();
    }

    /**
     * Opens the text entry screen with empty text; editMode is cleared first so the result adds a
     * new layer instead of restyling editId.
     */
    public void tab2() {
        imgImageTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_image));
        imgTextTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_selected));
        imgGraphicsTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_graphics));
        imgShapeTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_shape));
        layImageControlSocialCover.setVisibility(View.GONE);

        removeImageViewControll();

        editMode = false;
        textActivity("", false, 0);
        hideDoneButton();
    }

    /**
     * Deselects all layers and opens the sticker picker.
     */
    public void tab3() {
        imgImageTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_image));
        imgTextTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_text));
        imgGraphicsTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_graphics_selected));
        imgShapeTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_shape));

        layImageControlSocialCover.setVisibility(View.GONE);

        removeImageViewControll();
        stickerActivity();
        hideDoneButton();
    }

    /**
     * Deselects all layers and opens the shape picker.
     */
    public void tab4() {
        imgImageTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_image));
        imgTextTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_text));
        imgGraphicsTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_graphics));
        imgShapeTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_shape_selected));
        layImageControlSocialCover.setVisibility(View.GONE);

        removeImageViewControll();
        shapeActivity();
        hideDoneButton();
    }

    /**
     * The Done and Back icons follow the control panel: done and close while it is open, save and
     * back otherwise.
     */
    public void hideDoneButton() {
        if (layoutImageControlView.getVisibility() == View.VISIBLE) {
            btnDone.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));
            btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        } else {
            btnDone.setImageDrawable(getResources().getDrawable(R.drawable.ic_save_poster));
            btnBack.setImageDrawable(getResources().getDrawable(R.drawable.btn_back));
        }
    }

    public void stickerActivity() {
        Intent stkr_intent = new Intent(Poster_ImageEditorActivity.this,
                Poster_StickerActivivy.class);
        startActivityForResult(stkr_intent, STICKER_ACTIVITY);
    }

    public void shapeActivity() {
        Intent shp_intent = new Intent(Poster_ImageEditorActivity.this,
                Poster_ShapeActivity.class);
        startActivityForResult(shp_intent, SHAPE_ACTIVITY);
    }

    /**
     * The extras go to the text screen, and onActivityResult reads the same "isReplace",
     * "replaceID" and "text" keys from its result.
     */
    public void textActivity(String text, boolean isTxtReplace, int replaceId) {
        Intent intent = new Intent(this, Poster_Addtextactivity.class);
        intent.putExtra("text", text);
        intent.putExtra("isReplace", isTxtReplace);
        intent.putExtra("replaceID", replaceId);
        startActivityForResult(intent, TEXT_ACTIVITY);
    }

    /**
     * The album result comes back through static Constants fields, not the intent: PicImage says
     * an image was picked, and ongetSticker then reads Constants.sticker_bitmap.
     */
    public void openGalleryAlbum(String backPressDialog) {
        Intent i = new Intent(this, Poster_ImageAlbumActivity.class);
        i.putExtra(Constants.UsingEditorOpen, backPressDialog);
        startActivityForResult(i, IMAGE_STICKER_ACTIVITY);
    }

    /**
     * Same album screen with "picbackground" as the mode extra; the picked image is read from
     * Constants.bitmap on return.
     */
    public void openGalleryForBackground(String backPressDialog) {
        Intent i = new Intent(this, Poster_ImageAlbumActivity.class);
        i.putExtra(Constants.UsingEditorOpen, backPressDialog);
        startActivityForResult(i, OPEN_GALLERY_FOR_BAKGROUND);
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to this hidden file in the external storage root. cameraFile is kept
        // on the instance so the file can be found after request 907 returns.
        cameraFile = new File(Environment.getExternalStorageDirectory(),
                ".temp.jpg");
        Uri photoUri = FileProvider.getUriForFile(Poster_ImageEditorActivity.this,
                getPackageName()+".provider", cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, OPEN_CAMERA_FOR_BAKGROUND);
    }

    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    /**
     * Renders a seekbar thumb: inflates thumbID, writes progress into its tvProgress text,
     * measures it at its natural size, lays it out and draws it into a new bitmap. Each call
     * allocates a new bitmap, and the seekbars call it on every progress change; the layout must
     * contain a TextView with id tvProgress.
     */
    public Drawable getThumb(int progress, int thumbID) {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View thumbView = inflater.inflate(thumbID, null, false);
        TextView text = (TextView) thumbView.findViewById(R.id.tvProgress);
        text.setText(progress + "");

        // UNSPECIFIED lets the thumb take its wrap size, which then sizes the bitmap.
        thumbView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Bitmap bitmap = Bitmap.createBitmap(thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        thumbView.layout(0, 0, thumbView.getMeasuredWidth(),
                thumbView.getMeasuredHeight());
        thumbView.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Hides the bottom menu, opens the control panel and builds a fresh control strip from
     * controlVisibility and isSelectedControl; choosing an item swaps Back for Close and shows
     * that item's panel.
     */
    public void imageControlAdapter() {
        layBottomMenu.setVisibility(View.GONE);
        layoutImageControlView.setVisibility(View.VISIBLE);
        imageControlRecyclerView.setHasFixedSize(true);
        imageControlAdapter = new Poster_ImageControlAdapter(this,
                Constants.imgeControlNormal, Constants.imgeControlNormalSelected,controlVisibility,isSelectedControl);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        imageControlRecyclerView.setLayoutManager(layoutManager);
        imageControlRecyclerView.setAdapter(imageControlAdapter);
        imageControlAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer,
                String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> list, Integer value, String type, Activity activity) {
                btnBack.setVisibility(View.GONE);
                btnClose.setVisibility(View.VISIBLE);
                // Item positions 0 to 12 map to background, filter, adjust, font, style, colour,
                // size, shadow, rotate, opacity, nudge, blur and tint; any other value only swaps
                // the buttons.
                switch (value) {
                    case 0:
                        backgroundControlAdapter();
                        showView(layImageControlBackground.getId());
                        break;
                    case 1:
                        filterAdapter();
                        showView(layImageControlFilter.getId());
                        break;
                    case 2:
                        showView(layImageControlAdjust.getId());
                        break;
                    case 3:
                        showView(layImageControlFont.getId());
                        break;
                    case 4:
                        showView(layImageControlStyle.getId());
                        break;
                    case 5:
                        showView(layImageControlColor.getId());
                        break;
                    case 6:
                        showView(layImageControlSize.getId());
                        break;
                    case 7:
                        showView(layImageControlShadow.getId());
                        break;
                    case 8:
                        showView(layImageControlRotate.getId());
                        break;
                    case 9:
                        showView(layImageControlOpacity.getId());
                        break;
                    case 10:
                        showView(layImageControlNude.getId());
                        break;
                    case 11:
                        showView(layImageControlBlur.getId());
                        break;
                    case 12:
                        showView(layImageControlTint.getId());
                        break;
                }
            }
        });
    }

    /**
     * Builds the background strip. Its item count is the bundled backgrounds plus the server
     * backgrounds, read from MainActivity.serverDataArrayList when online or rebuilt from the JSON
     * stored in preferences when offline.
     */
    public void backgroundControlAdapter() {
        layBottomMenu.setVisibility(View.GONE);
        layoutImageControlView.setVisibility(View.VISIBLE);
        if (ConnectivityReceiver.isConnected()) {
            try {
                if(MainActivity.serverDataArrayList!=null) {
                    // An empty server list makes get(0) throw, and the catch below falls back to
                    // bundled backgrounds only.
                    size = MainActivity.serverDataArrayList.get(0).getBackground().size() + Constants.posterbg.length;
                    backgroundAdapter=  new Poster_BackgroundAdapter(this, Constants.posterbg, size);
                }else {
                    size = Constants.posterbg.length;
                    backgroundAdapter = new Poster_BackgroundAdapter(this, Constants.posterbg, size);
                }
            } catch (Exception e) {
                size = Constants.posterbg.length;
                backgroundAdapter = new Poster_BackgroundAdapter(this, Constants.posterbg, size);
            }
        } else {
            // Offline with no stored JSON, no adapter is built here and the previous
            // backgroundAdapter is reused.
            String jsonBackground = preferenc.getString(Constants.offlineData);
            if(jsonBackground != null) {
                if (jsonBackground.equals("")) {
                    size = Constants.posterbg.length;
                    backgroundAdapter = new Poster_BackgroundAdapter(this, Constants.posterbg, size);
                } else {
                    // The stored JSON replaces MainActivity.serverDataArrayList, so the rest of
                    // the app sees the offline data too.
                    MainActivity.serverDataArrayList = new ArrayList<>();
                    Gson gson = new Gson();
                    ServerData serverData = gson.fromJson(jsonBackground, ServerData.class);
                    MainActivity.serverDataArrayList.add(serverData);
                    size = MainActivity.serverDataArrayList.get(0).getBackground().size() + Constants.posterbg.length;
                    backgroundAdapter = new Poster_BackgroundAdapter(this, Constants.posterbg, size);
                }
            }
        }
        recyclerControlBackground.setHasFixedSize(true);
        backgroundAdapter.smallView(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerControlBackground.setLayoutManager(layoutManager);
        recyclerControlBackground.setAdapter(backgroundAdapter);
        backgroundAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer,
                String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> list, Integer position, String name, Activity activity) {
                // Positions 0 and 1 are camera and gallery; from 2 on, name "null" marks a bundled
                // background at Constants.posterbg[position], and any other name is an image file
                // path.
                if (position == 0) {
                    openCamera();
                } else if (position == 1) {
                    openGalleryForBackground("picbackground");
                } else {
                    try {
                        Bitmap bitmap = null;
                        if (name.equals("null")) {
                            bitmap = BitmapFactory.decodeResource(getResources(), Constants.posterbg[position]);
                        } else {
                            File imgFile = new File(name);
                            bitmap = BitmapFactory.decodeFile(imgFile.getPath());
                        }
                        // screenWidth and screenHeight become background_img's size, and the
                        // picked bitmap is centre-cropped to it; later resizes that read these
                        // fields use the new values.
                        screenWidth = background_img.getWidth();
                        screenHeight = background_img.getHeight();
                        int newHeight = (int) screenHeight;
                        int newWidth = (int) screenWidth;
                        Constants.bitmap = ImageUtils.scaleCenterCrop(bitmap, newHeight, newWidth);
                        background_img.setImageBitmap(Constants.bitmap);
                        Constants.filterImage = Constants.bitmap;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(Poster_ImageEditorActivity.this, "Background not loaded", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Builds the filter strip; a chosen filter goes to the background in background mode,
     * otherwise to each selected sticker.
     */
    public void filterAdapter() {
        imageControlFilter.setHasFixedSize(true);
        filterImageAdapter = new Poster_FilterImageAdapter(this,
                Constants.filterList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        imageControlFilter.setLayoutManager(layoutManager);
        imageControlFilter.setAdapter(filterImageAdapter);
        filterImageAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer,
                String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> list, Integer value, String filter, Activity activity) {
                if(isLongClick){
                    background_img.setColorFilter(Constants.filterList[value]);
                }else {
                int count = txt_stkr_rel.getChildCount();
                for (int z = 0; z < count; z++) {
                    View child = txt_stkr_rel.getChildAt(z);
                    if (child instanceof ResizableStickerView) {
                        ResizableStickerView sticker = (ResizableStickerView) child;
                        if (sticker.getBorderVisbilty()) {
                        sticker.setStickerFilter(Constants.filterList[value]);
                        }
                    }
                }
                }
            }
        });
    }

    /**
     * Lists the fonts in assets/fonts for the font strip; choosing one sets it on each selected
     * text layer, remembers it for new text and stores a snapshot for undo.
     */
    public void setFontAdapter() {
        fontAdapter = new Poster_TextFontAdapter(this, listAssetFiles("fonts"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        fontRecyclerView.setLayoutManager(layoutManager);
        fontRecyclerView.setAdapter(fontAdapter);
        fontAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer,
                                                String,Activity> () {
            @Override
            public void onClickCallBack(ArrayList<String> list, Integer value, String fontName, Activity activity) {
                Poster_ImageEditorActivity.this.fontName = fontName;
                int count = txt_stkr_rel.getChildCount();
                for (int z = 0; z < count; z++) {
                    View child = txt_stkr_rel.getChildAt(z);
                    if (child instanceof AutofitTextRel) {
                        AutofitTextRel autoFont = (AutofitTextRel) child;
                        if (autoFont.getBorderVisibility()) {
                            autoFont.setTextFont(fontName);
                            Log.e("Poster_ImageEditorActivity", "onClickCallBack: storeInArray");
                            storeInArray(child);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the child of layStyleMain whose id is layoutId and hides the others, then colours the
     * matching tab; every child of layStyleTabMenu must be a TextView.
     */
    public void showStyleLayout(int layoutId, int layTabID) {
        int count = layStyleMain.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = layStyleMain.getChildAt(i);
            if (layoutId == v.getId())
                v.setVisibility(View.VISIBLE);
            else
                v.setVisibility(View.GONE);
        }
        int countTab = layStyleTabMenu.getChildCount();
        for (int i = 0; i < countTab; i++) {
            View v = layStyleTabMenu.getChildAt(i);
            if (layTabID == v.getId())
                ((TextView) v).setTextColor(getResources().getColor(R.color.style_selected_text_color));
            else
                ((TextView) v).setTextColor(getResources().getColor(R.color.style_unselected_text_color));
        }
    }

    /**
     * Takes the tab id first and the layout id second, the reverse of showStyleLayout. For
     * brightness, contrast and saturation it moves the seekbar to the stored value: contrast 50
     * gives progress 10 of 20, and when that differs from the current progress the seekbar calls
     * onProgressChanged, which reapplies contrast as 10 × 0.1 = 1.0.
     */
    public void showAdjustLayout(int layTabID, int layoutId) {
        int count = layAdjustView.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = layAdjustView.getChildAt(i);
            if (layoutId == v.getId())
                v.setVisibility(View.VISIBLE);
            else
                v.setVisibility(View.GONE);
        }
        int adjustCount = layAdjustControlMenu.getChildCount();
        for (int i = 0; i < adjustCount; i++) {
            View v = layAdjustControlMenu.getChildAt(i);
            if (layTabID == v.getId()) {
                adjustViewSelectedID = v.getId();
                if (layTabID == R.id.txtAdjustBrithness) {
                    // The thumb set here is redrawn by onProgressChanged whenever setProgress
                    // changes the value.
                    seekbarAdjustControl.setThumb(getThumb(getProgressPercentage((int) brithnessProgress , 100), R.layout.layout_seekbar_adjust));
                    seekbarAdjustControl.setProgress(getProgressPercentage((int) brithnessProgress / 5, 100));
                } else if (layTabID == R.id.txtAdjustContast) {
                    seekbarAdjustControl.setThumb(getThumb( getProgressPercentage((int) contrtastProgress , 100), R.layout.layout_seekbar_adjust));
                    seekbarAdjustControl.setProgress(getProgressPercentage((int) contrtastProgress / 5, 100));
                }else if(layTabID == R.id.txtAdjustSaturation) {
                    seekbarAdjustControl.setProgress(getProgressPercentage((int) saturationProgress / 5, 100));
                    seekbarAdjustControl.setThumb(getThumb(getProgressPercentage((int) saturationProgress , 100), R.layout.layout_seekbar_adjust));

                }
                ((TextView) v).setTextColor(getResources().getColor(R.color.adjust_selected_text_color));
            } else
                ((TextView) v).setTextColor(getResources().getColor(R.color.shadow_unselected_text_color));
        }
    }

    /**
     * Shows shadow panel layoutId and colours tab layTabID; for the Off tab it also removes the
     * shadow of each selected sticker and stores a snapshot of it.
     */
    public void showShadowLayout(int layoutId, int layTabID) {
        int constrolCount = layShadowView.getChildCount();
        for (int i = 0; i < constrolCount; i++) {
            View v = layShadowView.getChildAt(i);
            if (layoutId == v.getId())
                v.setVisibility(View.VISIBLE);
            else
                v.setVisibility(View.GONE);
        }
        int tabCount = layShadowMenu.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View v = layShadowMenu.getChildAt(i);
            if (layTabID == v.getId()) {
                if (layTabID == R.id.btnOffShadow) {
                    int count = txt_stkr_rel.getChildCount();
                    for (int z = 0; z < count; z++) {
                        View child = txt_stkr_rel.getChildAt(z);
                        if (child instanceof ResizableStickerView) {
                            ResizableStickerView sticker = (ResizableStickerView) child;
                            if (sticker.getBorderVisbilty()) {
                                sticker.removeShadow();
                                Log.e("Poster_ImageEditorActivity", "onClickCallBack: storeInArray");
                                storeInArray(child);
                            }
                        }
                    }
                }
                ((TextView) v).setTextColor(getResources().getColor(R.color.shadow_selected_text_color));
            } else
                ((TextView) v).setTextColor(getResources().getColor(R.color.shadow_unselected_text_color));
        }
    }

    /**
     * Shows the child of imageMainRelativeLayout with id viewID and hides the rest.
     */
    public  void showView(int viewID) {
        int constrolCount = imageMainRelativeLayout.getChildCount();
        for (int i = 0; i < constrolCount; i++) {
            View v = imageMainRelativeLayout.getChildAt(i);
            if (viewID == v.getId())
                v.setVisibility(View.VISIBLE);
            else
                v.setVisibility(View.GONE);
        }
    }

    /**
     * Shows viewID and hides the others, the same as showView; addSticker and addTextSticker use
     * it to open the filter or font panel.
     */
    public void hideView(int viewID) {
        int constrolCount = imageMainRelativeLayout.getChildCount();
        for (int i = 0; i < constrolCount; i++) {
            View v = imageMainRelativeLayout.getChildAt(i);
            if (viewID == v.getId())
                v.setVisibility(View.VISIBLE);
            else
                v.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes main_rel to the bitmap, shows it and stores it in Constants.bitmap, which saving and
     * the background effects read. It then computes wr and hr, and in "created" mode it starts the
     * template's layer load.
     */
    private void setBackgroundImage(Bitmap previewBitmap,String mode){
        main_rel.getLayoutParams().width  =previewBitmap.getWidth();
        main_rel.getLayoutParams().height=previewBitmap.getHeight();
        main_rel.postInvalidate(); //invalidate() before requestLayout()
        main_rel.requestLayout();
        background_img.setImageBitmap(previewBitmap);
        Constants.bitmap = previewBitmap;
        try {
            float bitmapWidth = previewBitmap.getWidth();
            float bitmapHeight = previewBitmap.getHeight();
            // scale ratios between the bitmap fitted into center_rel and the original
            Bitmap resizedBitmap = ImageUtils.resizeBitmap(previewBitmap, center_rel.getWidth(), center_rel.getHeight());
            float resizedH = resizedBitmap.getHeight();
            // wr and hr are the fitted size over the bitmap size; any exception here is printed
            // and the previous ratios, initially 1, are kept.
            wr = resizedBitmap.getWidth() / bitmapWidth;
            hr = resizedH / bitmapHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only template loads pass "created"; BlurOperationTwoAsync then clears the layer
        // container and starts LordStickersAsync.
        if(mode.equals("created")){
            new BlurOperationTwoAsync(this).execute("");
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns the detector's result; DoubleTap.onDown returns true, so the detector keeps
        // receiving the rest of the gesture and can see a double tap.
        Log.e("Poster_ImageEditorActivity", "onTouch:count "+event.getPointerCount());
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onLongClick(View v) {
        // Enters background mode: isLongClick is set before anything else so touchUp and the
        // controls act on the background, and the background control strip opens with item 0
        // selected.
        isLongClick = true;
        touchUp(v);
        controlVisibility = Constants.backgroundControlVisible;
        try {
            // filterImage takes the bitmap now shown; a drawable that is not a BitmapDrawable
            // makes the cast throw, and the stored background is used instead.
            Constants.filterImage = ((BitmapDrawable) background_img.getDrawable()).getBitmap();
        } catch (Exception e) {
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
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            /**
             * Adjust changes
             */
            case R.id.seekbarAdjustControl:
                // The label is a percentage of 20: progress 10 reads 50.
                seekbarAdjustControl.setThumb(getThumb(getProgressPercentage(progress, 20), R.layout.layout_seekbar_adjust));
                // brightness
                if (txtAdjustBrithness.getId() == adjustViewSelectedID) {
                    // Brightness uses progress × 5, from 0 to 100.
                    changeBrithness(progress * 5);
                }
                // contrast
                else if (txtAdjustContast.getId() == adjustViewSelectedID) {
                    // contrtastProgress keeps the 0–100 mirror for showAdjustLayout, and the
                    // contrast factor is progress × 0.1, so 10 gives 1.0. bright passes whatever
                    // is stored: 1 after a reset, or the 0–100 value changeBrithness wrote.
                    contrtastProgress = (progress * 5);
                    changeSaturation(getConvertedValue(progress), bright, satur);
                }
                // saturation
                else if (txtAdjustSaturation.getId() == adjustViewSelectedID) {
                    saturationProgress = (progress * 5);
                    // Saturation takes progress × 0.1 with the stored contrast and brightness.
                    changeSaturation(contr, bright, getConvertedValue(progress));
                }
                // fade
                else if (txtAdjustFade.getId() == adjustViewSelectedID) {
                    Log.e("Poster_ImageEditorActivity", "onProgressChanged: txtAdjustFade");
                }
                // warmth
                else if (txtAdjustWarmth.getId() == adjustViewSelectedID) {
                    Log.e("Poster_ImageEditorActivity", "onProgressChanged: txtAdjustWarmth");
                }
                // hightlight
                else if (txtAdjustHeighlight.getId() == adjustViewSelectedID) {
                    // Highlight passes progress × 5 to the selected stickers.
                    changeHeighlight(progress * 5);

                }
                // shadow
                else if (txtAdjustShadow.getId() == adjustViewSelectedID) {
                    Log.e("Poster_ImageEditorActivity", "onProgressChanged: txtAdjustShadow");

                }
                // vignette
                else if (txtAdjustVignette.getId() == adjustViewSelectedID) {
                } else if (txtAdjustSharpen.getId() == adjustViewSelectedID) {
                    // Sharpen passes progress × 0.1 to the selected stickers.
                    changeSharpen(progress);
                }
                break;
            /**
             * Sticker Tint change
             */
            case R.id.seekbarTint:
                // Tint opacity is the raw 0–255 progress, applied to selected stickers.
                seekbarTint.setThumb(getThumb(getProgressPercentage(progress, 255), R.layout.layout_seekbar_tint));
                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                    View child = txt_stkr_rel.getChildAt(i);
                    if (child instanceof ResizableStickerView) {
                        ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                        if (resizeStickerView.getBorderVisbilty()) {
                            resizeStickerView.setImageTintOpacity(progress);
                        }
                    }
                }
                break;
            /**
             * Sticker Blur change
             */
            case R.id.seekbarBlur:
                seekbarBlur.setThumb(getThumb(getProgressPercentage(progress, 24), R.layout.layout_seekbar_blur));
                if (isLongClick) {
                    // The background blur is recomputed from Constants.bitmap on each change, so
                    // it replaces any adjust effect shown; progress 0 changes nothing and the last
                    // blurred image stays.
                    if (progress > 0)
                        background_img.setImageBitmap(Constants.blurRenderScript(Constants.bitmap, progress, this));
                } else {
                    for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                        View child = txt_stkr_rel.getChildAt(i);
                        if (child instanceof ResizableStickerView) {
                            ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                            if (resizeStickerView.getBorderVisbilty()) {
                                if (progress > 0) {
                                    resizeStickerView.setImageBlur(this, progress);
                                } else {
                                    // Selected stickers receive 1 instead of 0.
                                    resizeStickerView.setImageBlur(this, 1);

                                }
                            }
                        }
                    }
                }
                break;
            /**
             * Sticker Opacity change
             */
            case R.id.seekbarOpacity:
                seekbarOpacity.setThumb(getThumb(getProgressPercentage(progress, 255), R.layout.layout_seekbar_opacity));

                if (isLongClick) {
                    // ImageView's int overload takes 0–255, the same range as the seekbar.
                    background_img.setAlpha(progress);
                } else {
                    for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                        View child = txt_stkr_rel.getChildAt(i);
                        if (child instanceof ResizableStickerView) {
                            ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                            if (resizeStickerView.getBorderVisbilty()) {
                                resizeStickerView.setOpacity(progress);
                            }
                            // Text Opacity
                        } else if (child instanceof AutofitTextRel) {
                            AutofitTextRel autofitTextView = (AutofitTextRel) child;
                            if (autofitTextView.getBorderVisibility()) {
                                autofitTextView.setTextOpacity(progress);
                            }
                        }
                    }
                }
                break;

            /**
             * Sticker rotation change
             */
            case R.id.seekbarRotation:
                seekbarRotation.setThumb(getThumb(getProgressPercentage(progress, 360), R.layout.layout_seekbar_rotation));
                if (isLongClick) {
                    // Rotation in degrees, 0–360.
                    background_img.setRotation(progress);
                } else {
                    for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                        View child = txt_stkr_rel.getChildAt(i);
                        if (child instanceof ResizableStickerView) {
                            ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                            if (resizeStickerView.getBorderVisbilty()) {
                                resizeStickerView.setRotation(progress);
                            }
                            // Text Rotation
                        } else if (child instanceof AutofitTextRel) {
                            AutofitTextRel autofitTextView = (AutofitTextRel) child;
                            if (autofitTextView.getBorderVisibility()) {
                                autofitTextView.setRotation(progress);
                            }
                        }
                    }
                }
                break;

            /**
             * Sticker and Text size change and Background Change
             */
            case R.id.seekbarSizeControl:
                // Scale factor progress / 12: 12 gives 1.0, 24 gives 2.0, 6 gives 0.5. In
                // background mode main_rel itself is scaled, layers included.
                float number = ((float) progress / 12);
                seekbarSizeControl.setThumb(getThumb(getProgressPercentage(progress, 30), R.layout.layout_seekbar_size));
                if (isLongClick) {
                    main_rel.setScaleX(number);
                    main_rel.setScaleY(number);
                } else {
                    for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                        View child = txt_stkr_rel.getChildAt(i);
                        if (child instanceof ResizableStickerView) {
                            ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                            if (resizeStickerView.getBorderVisbilty()) {
                                resizeStickerView.hideControl();
                                // Selected layers hide their handles before zooming to the factor.
                                resizeStickerView.setZoomInOut(number);
                            }
                        } else if (child instanceof AutofitTextRel) {
                            AutofitTextRel autofitTextView = (AutofitTextRel) child;
                            if (autofitTextView.getBorderVisibility()) {
                                autofitTextView.hideControl();
                                autofitTextView.setZoomInOut(number);
                            }
                        }
                    }
                }
                break;
            /**
             * Sticker Shadow Opacity
             */
            case R.id.seekBarShadowOpacity:
                seekBarShadowOpacity.setThumb(getThumb(getProgressPercentage(progress, 255), R.layout.layout_seekbar_shadow));
                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                    View child = txt_stkr_rel.getChildAt(i);
                    if (child instanceof AutofitTextRel) {
                        AutofitTextRel autofitTextView = (AutofitTextRel) child;
                        if (autofitTextView.getBorderVisibility()) {
                            // Shadow opacity is the raw 0–255 progress for both layer types.
                            autofitTextView.setTextShadowOpacity(progress);
                        }
                    } else if (child instanceof ResizableStickerView) {
                        ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                        if (resizeStickerView.getBorderVisbilty()) {
                            resizeStickerView.setShadowOpacity(progress);
                        }

                    }
                }
                break;
            /**
             * Sticker Shadow Blur
             */
            case R.id.seekBarShadowBlur:
                seekBarShadowBlur.setThumb(getThumb(getProgressPercentage(progress, 20), R.layout.layout_seekbar_shadow));
                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                    View child = txt_stkr_rel.getChildAt(i);
                    if (child instanceof AutofitTextRel) {
                        AutofitTextRel autofitTextView = (AutofitTextRel) child;
                        if (autofitTextView.getBorderVisibility()) {
                            autofitTextView.setTextShadowProg(progress);
                            // shadowProg keeps the text value for new text layers.
                            shadowProg = progress;
                        }
                    } else if (child instanceof ResizableStickerView) {
                        ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                        if (resizeStickerView.getBorderVisbilty()) {
                            // Stickers get progress × 3 and only when above 0, so 0 leaves their
                            // shadow as it was.
                            if (progress > 0) {
                                resizeStickerView.setImageShadowProg(progress * 3);
                            }
                        }
                    }
                }
                break;
            /**
             * Sticker Text Letter and Line spacing
             */
            case R.id.seekBarTextHeightWidth:
                if (isSpaceOrintation == 0) {
                    // Integer division happens before the float store: progress 45 stores 22.
                    lineSpacing = progress / 2;
                    setLineApacing();
                    seekBarTextHeightWidth.setThumb(getThumb(getProgressPercentage(progress, 100), R.layout.layout_seekbar_space));
                } else if (isSpaceOrintation == 1) {
                    // Integer division again: progress 50 stores 16.
                    letterSpacing = progress / 3;
                    seekBarTextHeightWidth.setThumb(getThumb(getProgressPercentage(progress, 100), R.layout.layout_seekbar_space));
                    setLetterApacing();
                }
                break;
        }
    }

    /**
     * Applies a sharpen value of progress × 0.1 to each selected sticker.
     */
    private void changeSharpen(int progress) {
        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
            View child = txt_stkr_rel.getChildAt(i);
            if (child instanceof ResizableStickerView) {
                ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                if (resizeStickerView.getBorderVisbilty()) {
                    resizeStickerView.setSharpen(getConvertedValueSharpen(progress), getApplicationContext());
                }
            }
        }
    }

    /**
     * Stores the three factors and applies them: the background is recomputed from the stored
     * Constants.bitmap each time, while each selected sticker receives the factors.
     */
    private void changeSaturation(float contr, float bright, float satur) {
        this.contr = contr;
        this.bright = bright;
        this.satur = satur;

        if (isLongClick) {
            background_img.setImageBitmap(Constants.changeBitmapSaturation(this.contr, this.bright, this.satur, Constants.bitmap));
        } else {
            for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                View child = txt_stkr_rel.getChildAt(i);
                if (child instanceof ResizableStickerView) {
                    ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                    if (resizeStickerView.getBorderVisbilty()) {
                        resizeStickerView.setImageSaturation(this.contr, this.bright, this.satur);
                    }
                }
            }
        }
    }

    /**
     * Forwards the highlight value to each selected sticker.
     */
    private void changeHeighlight(int progress) {
        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
            View child = txt_stkr_rel.getChildAt(i);
            if (child instanceof ResizableStickerView) {
                ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                if (resizeStickerView.getBorderVisbilty()) {
                    resizeStickerView.highlightImage(progress);
                }
            }
        }
    }

    /**
     * brithnessProgress and bright both take the 0–100 value. In background mode it becomes the
     * alpha of a white layer drawn over the image: 50 is about a fifth-opaque white.
     */
    private void changeBrithness(int progress) {
        brithnessProgress = bright = progress;
        if (isLongClick) {
            background_img.setColorFilter(new PorterDuffColorFilter(Color.argb(progress, 255, 255, 255), PorterDuff.Mode.SRC_OVER));
        } else {
            for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                View child = txt_stkr_rel.getChildAt(i);
                if (child instanceof ResizableStickerView) {
                    ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                    if (resizeStickerView.getBorderVisbilty()) {
                        resizeStickerView.changeBrithness(progress);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by request code alone; except for the camera, resultCode is not
        // checked, so most branches rely on data being null or on the static Constants flags.
        if (requestCode == IMAGE_STICKER_ACTIVITY) {
            /**
             * Add picked image as sticker
             */
            try {
                // PicImage is cleared before the sticker is added, so a later result cannot add
                // the same image twice.
                if (Constants.PicImage) {
                    Constants.PicImage = false;
                    ongetSticker();
                }
            } catch (Exception E) {
                E.printStackTrace();
            }
        } else if (requestCode == SHAPE_ACTIVITY) {
            /**
             * Apply selected shape
             */
            if (data != null) {
                // Shapes and stickers share onSnapFilter: category, subcategory and the file path,
                // empty for bundled drawables.
                int Category = data.getIntExtra(Constants.ArtShapePosition1, 0);
                int SubCategory = data.getIntExtra(Constants.ArtShapePosition2, 0);
                String mFileName = data.getStringExtra(Constants.ArtShapePath);
                onSnapFilter(Category, SubCategory, mFileName);

            }
        } else if (requestCode == STICKER_ACTIVITY) {
            /**
             * Apply selected sticker
             */
            if (data != null) {
                int Category = data.getIntExtra(Constants.ArtStickerPosition1, 0);
                int SubCategory = data.getIntExtra(Constants.ArtStickerPosition2, 0);
                String mFileName = data.getStringExtra(Constants.ArtStickerPath);
                onSnapFilter(Category, SubCategory, mFileName);
            }
        } else if (requestCode == IMAGE_STICKER_REPLACE_ACTIVITY) {
            /**
             * Replace sticker image
             */
            try {
                if (Constants.PicImage) {
                    Constants.PicImage = false;
                    // With isReplace set, only the sticker whose id matches Constants.replaceID
                    // gets the new bitmap; without it every sticker layer receives it.
                    if (Constants.isReplace) {
                        Constants.isReplace = false;
                        int replaceId = Constants.replaceID;
                        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                            View child = txt_stkr_rel.getChildAt(i);
                            if (child.getId() == replaceId) {
                                if (child instanceof ResizableStickerView) {
                                    ResizableStickerView resiveResizeStickerView = (ResizableStickerView) child;
                                    resiveResizeStickerView.setMainImageBitmap(Constants.replaceBitmap);
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                            View child = txt_stkr_rel.getChildAt(i);
                            if (child instanceof ResizableStickerView) {
                                ResizableStickerView resiveResizeStickerView = (ResizableStickerView) child;
                                resiveResizeStickerView.setMainImageBitmap(Constants.replaceBitmap);
                            }
                        }
                    }

                }
            } catch (Exception e) {
                Log.e("Poster_ImageEditorActivity", "onActivityResult: ");
            }
        } else if (requestCode == TEXT_ACTIVITY) {
            /**
             * Text Replace and add too
             */
            if (data != null) {
                // A replace sets the new text on the layer with replaceID; otherwise
                // addTextSticker runs, which in edit mode restyles editId instead of adding.
                if (data.getBooleanExtra("isReplace", false)) {
                    int replaceID =data.getIntExtra("replaceID",0);
                    String text = data.getStringExtra("text");
                    for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                        View child = txt_stkr_rel.getChildAt(i);
                        if (child.getId() == replaceID) {
                            if (child instanceof AutofitTextRel) {
                                AutofitTextRel resiveAutofitTextView = (AutofitTextRel) child;
                                resiveAutofitTextView.setText(text);
                            }
                        }
                    }
                } else {
                    addTextSticker(data.getStringExtra("text"));
                }
            }
        } else if (requestCode == COLOR_PICKER_ACTIVITY) {
            /**
             * Picked color
             */
            if (data != null){
                // Sets the picked colour on the selected-colour swatch; 0 when the extra is
                // missing.
                imgSelectedColor.setCircleColor(data.getIntExtra("picColor", 0));
            }
        } else if (requestCode == OPEN_GALLERY_FOR_BAKGROUND) {
            /**
             * Background image picked
             */
            if (Constants.PicImage) {
                // The flag is cleared first; the picked image is read from Constants.bitmap and
                // centre-cropped to background_img's current size.
                Constants.PicImage = false;
                try {
                    Bitmap bitmap = Constants.bitmap;
                    screenWidth = background_img.getWidth();
                    screenHeight = background_img.getHeight();
                    Constants.bitmap = ImageUtils.scaleCenterCrop(bitmap, (int) screenHeight, (int) screenWidth);
                    background_img.setImageBitmap(Constants.bitmap);
                    Constants.filterImage = Constants.bitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == OPEN_CAMERA_FOR_BAKGROUND && resultCode == RESULT_OK) {
            /**
             * Background image from camera
             */
            try {
                // The target size is background_img's current size.
                screenWidth = background_img.getWidth();
                screenHeight = background_img.getHeight();
                // The authority must match the FileProvider declared for this package. cameraFile
                // must already point at the capture file; if it is null, this throws and is caught
                // below.
                Uri cameraphotourl = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", cameraFile);
                Bitmap bm = Constants.getBitmapFromUri(this, cameraphotourl, screenWidth, screenHeight);
                // Resized before rotating, then rotated by the angle read from the photo file.
                bm = ImageUtils.resizeBitmap(bm, (int) screenWidth, (int) screenHeight);
                int rotate = getCameraPhotoOrientation(cameraFile.getPath());
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                // createBitmap with the matrix returns the rotated copy; for 90 or 270 degrees
                // width and height swap.
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                // Centre-cropped to the view so the background fills it.
                Constants.bitmap = ImageUtils.scaleCenterCrop(bm, (int) screenHeight, (int) screenWidth);
                background_img.setImageBitmap(Constants.bitmap);
                Constants.filterImage = Constants.bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void ongetSticker() {
        color_Type = "colored";
        // A picked image has no resource name or path; the bitmap itself goes into the sticker's
        // info.
        addSticker("", "", Constants.sticker_bitmap);
    }

    /**
     * Builds a sticker layer from a drawable name, a file path or a bitmap, adds it selected on
     * top of the others, and opens the image control strip for it.
     */
    private void addSticker(String res_id, String path, Bitmap bitmap) {
        // Refreshes screenWidth and screenHeight from the display, replacing any background-sized
        // values, before the sticker is fitted with optimizeScreen.
        getDeviseHW();
        addMargin(400);
        this.removeImageViewControll();
        ComponentInfo info = new ComponentInfo();
        // The top-left sits 70 dp up and left of main_rel's centre, with a 200 dp square size;
        // main_rel must be laid out for the centre to be non-zero.
        info.setPOS_X((main_rel.getWidth() / 2) - ImageUtils.dpToPx(this, 70));
        info.setPOS_Y((main_rel.getHeight() / 2) - ImageUtils.dpToPx(this, 70));
        info.setWIDTH(ImageUtils.dpToPx(this, 200));
        info.setHEIGHT(ImageUtils.dpToPx(this, 200));
        info.setROTATION(0);
        info.setRES_ID(res_id);
        info.setBITMAP(bitmap);
        info.setCOLORTYPE(color_Type);
        info.setTYPE("STICKER");
        // Defaults: full opacity, no colour, no hue, rotation 0, and "0,0" in FIELD_TWO.
        info.setSTC_OPACITY(255);
        info.setSTC_COLOR(0);
        info.setSTKR_PATH(path);
        info.setSTC_HUE(0);
        info.setFIELD_TWO("0,0");

        ResizableStickerView resizableStickerView = new ResizableStickerView(this);
        resizableStickerView.optimizeScreen(screenWidth, screenHeight);
        resizableStickerView.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());

        resizableStickerView.setComponentInfo(info);
        // A fresh id lets undo, replace and the popup menu find this layer.
        resizableStickerView.setId(View.generateViewId());
        txt_stkr_rel.addView(resizableStickerView);
        resizableStickerView.setOnTouchCallbackListener(this);
        resizableStickerView.setBorderVisibility(true);

        // Thumbs go back to their defaults for the new layer.
        setDefaultSeekBarProgress();
        isEditView = true;
        // controlVisibility and isSelectedControl must be set before tab1, whose
        // imageControlAdapter reads them.
        controlVisibility = Constants.imgeControlVisible;
        Constants.filterImage = resizableStickerView.getBitmap();
        isSelectedControl = 1;
        // Shows the filter panel.
        hideView(layImageControlFilter.getId());
        layoutImageControlView.setVisibility(View.VISIBLE);
        layoutImageControlView.startAnimation(bottomUp);
        btnBack.setVisibility(View.GONE);
        btnClose.setVisibility(View.VISIBLE);
        tab1();
        // Resets the adjust factors and the ARGB bars; the bar reset fires their listener, which
        // applies the bars' colour through highlightImage to the selected sticker.
        resetProgress();
    }

    /**
     * Adds a text layer styled from the remembered text fields, or, in edit mode, restyles the
     * layer being edited, then opens the text control strip.
     */
    public void addTextSticker(String text) {
        addMargin(400);

        // Line breaks are stored as spaces, but the size below is measured on the original text,
        // so multi-line text starts out measured taller than one line.
        String modifyString = text.replace("\n", " ");
        TextView tv = new TextView(this);
        tv.setTextSize(20);
        tv.setText(text);
        // measure(0, 0) is an unspecified measure, giving the natural size of the text at 20 sp as
        // the layer's starting width and height.
        tv.measure(0, 0);
        int textWidth = tv.getMeasuredWidth();
        int textHeight = tv.getMeasuredHeight();
        TextInfo txtInfo = new TextInfo();
        // The top-left sits 100 dp up and left of txt_stkr_rel's centre.
        txtInfo.setPOS_X(txt_stkr_rel.getWidth() / 2 - ImageUtils.dpToPx(this, 100));
        txtInfo.setPOS_Y(txt_stkr_rel.getHeight() / 2 - ImageUtils.dpToPx(this, 100));
        txtInfo.setWIDTH(textWidth);
        txtInfo.setHEIGHT(textHeight);
        txtInfo.setTEXT(modifyString);
        txtInfo.setFONT_NAME(fontName);

        txtInfo.setTEXT_COLOR(tColor);
        txtInfo.setTEXT_ALPHA(tAlpha);
        txtInfo.setTYPE("TEXT");
        txtInfo.setSHADOW_COLOR(shadowColor);
        txtInfo.setSHADOW_PROG(shadowProg);
        txtInfo.setBG_COLOR(bgColor);
        txtInfo.setBG_DRAWABLE(bgDrawable);
        txtInfo.setBG_ALPHA(bgAlpha);
        txtInfo.setROTATION(rotation);
        txtInfo.setFIELD_TWO("");
        AutofitTextRel textRel = new AutofitTextRel(this);
        // In edit mode the double-tapped AutofitTextRel, found by editId, is restyled.
        // textRel is built but not added in that case.
        if (editMode) {

            ((AutofitTextRel) txt_stkr_rel.findViewById(editId)).setTextInfo(txtInfo, false);
            ((AutofitTextRel) txt_stkr_rel.findViewById(editId)).setBorderVisibility(true);


            editMode = false;
        } else {

            // The layer is added before its info is applied.
            txt_stkr_rel.addView(textRel);

            textRel.setTextInfo(txtInfo, false);
            textRel.setId(View.generateViewId());


            textRel.setOnTouchCallbackListener(this);

            textRel.setBorderVisibility(true);
        }

        isEditView = true;
        controlVisibility = Constants.textControlVisible;
        // Shows the font panel; isSelectedControl 3 marks the font item.
        hideView(layImageControlFont.getId());
        isSelectedControl = 3;
        layoutImageControlView.setVisibility(View.VISIBLE);
        layoutImageControlView.startAnimation(bottomUp);
        btnBack.setVisibility(View.GONE);
        btnClose.setVisibility(View.VISIBLE);
        tab1();

    }

    @Override
    public void onDelete() {
        Log.e("Poster_ImageEditorActivity", "onDelete: " );
        // A deleted layer closes the control panel and deselects everything.
        onTouchApply();
    }

    @Override
    public void onDoubleTap(View view) {
        Log.e("Poster_ImageEditorActivity", "onDoubleTap: " );
        // The double-tapped view is taken as a text layer, and its text opens in the editor as a
        // replacement.
        AutofitTextRel textRel=(AutofitTextRel)view;
        doublTap(textRel.getText().toString(),true,textRel.getId());
    }
    private void doublTap(String text, boolean isReplace ,int viewId){
        // editMode and editId make the next text result restyle this layer.
        editMode = true;
        editId = viewId;
        removeImageViewControll();
        textActivity(text, isReplace, viewId);
    }
    @Override
    public void onEdit(View v, Uri viewBitmap) {
        Log.e("Poster_ImageEditorActivity", "onEdit: " );
    }

    @Override
    public void onRotateDown(View view) {
        Log.e("Poster_ImageEditorActivity", "onRotateDown: " );
        // The snapshot is taken on touch-down, before the change, so undo returns the layer to its
        // state before this gesture.
        storeInArray(view);
        // touchDown copies a touched text layer's style into the new-text fields.
        touchDown(view, "viewboder");
    }

    @Override
    public void onRotateMove(View v) {
        Log.e("Poster_ImageEditorActivity", "onRotateMove: " );
        touchMove(v);
    }

    @Override
    public void onRotateUp(View v) {
        Log.e("Poster_ImageEditorActivity", "onRotateUp: " );
        // On release the layer is selected when the control panel is closed.
        touchUp(v);
    }

    @Override
    public void onScaleDown(View view) {
        Log.e("Poster_ImageEditorActivity", "onScaleDown: " );
        storeInArray(view);
        touchDown(view, "viewboder");
    }

    @Override
    public void onScaleMove(View v) {
        Log.e("Poster_ImageEditorActivity", "onScaleMove: " );

        touchMove(v);
    }

    @Override
    public void onScaleUp(View v) {
        Log.e("Poster_ImageEditorActivity", "onScaleUp: " );
        touchUp(v);
    }

    @Override
    public void onTouchDown(View view) {
        Log.e("Poster_ImageEditorActivity", "onTouchDown: " );
        storeInArray(view);
        touchDown(view, "viewboder");
    }

    @Override
    public void onTouchMove(View v) {
        Log.e("Poster_ImageEditorActivity", "onTouchMove: " );
        touchMove(v);
    }

    @Override
    public void onTouchUp(View view) {
        Log.e("Poster_ImageEditorActivity", "onTouchUp: " );
        // Runs on the UI thread: with the panel open for a layer, or in background mode, the panel
        // is refreshed for this view; otherwise the popup menu opens unless one is already
        // showing.
        this.runOnUiThread(new Runnable() {

            public void run() {

                if (isEditView) {
                    resetProgress();
                    onEditView(view);

                } else if (isLongClick) {

                    onEditView(view);

                } else {
                    try {
                        // If checking the popup throws, a new menu is shown anyway.
                        if (popupWindow == null) {
                            showStickerMenu(view);
                        } else if (!popupWindow.isShowing()) {
                            showStickerMenu(view);
                        }
                    } catch (Exception ex) {
                        showStickerMenu(view);
                    }
                }
            }
        });
    }



    /**
     * Returns the adjust factors to 1, the slider mirrors to 0, 50 and 50, and the ARGB bars to
     * 255.
     */
    public void resetProgress() {
        bright = 1.0f;
        contr = 1.0f;
        satur = 1.0f;
        brithnessProgress = 0;
        contrtastProgress = 50;
        saturationProgress = 50;
        resetRGBSeekbar();
    }

    public void resetRGBSeekbar() {
        // Each setProgress that changes a bar fires myOnSeekBarChangeListener, which applies the
        // colour formed by the bars at that moment, so intermediate colours are applied until all
        // four reach 255.
        barAlpha.setProgress(255);
        barAlpha.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_adjust));

        barR.setProgress(255);
        barR.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_adjust));

        barG.setProgress(255);
        barG.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_adjust));

        barB.setProgress(255);
        barB.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_adjust));
    }

    /**
     * Selects v by showing its border, after deselecting the others, only while the control panel
     * is closed.
     */
    private void touchUp(View v) {
        if (v instanceof ResizableStickerView) {
            if (layoutImageControlView.getVisibility() == View.GONE) {
                removeImageViewControll();
                ((ResizableStickerView) v).setBorderVisibility(true);
            }

        }
        if (v instanceof AutofitTextRel) {
            if (layoutImageControlView.getVisibility() == View.GONE) {
                removeImageViewControll();
                ((AutofitTextRel) v).setBorderVisibility(true);
            }
        }
    }

    private void touchMove(View v) {
        if (v instanceof ResizableStickerView) {


        } else if (v instanceof AutofitTextRel) {


        }

    }

    /**
     * Snapshots v on a background task, which appends it to the undo list and enables undo
     * afterwards.
     */
    private void storeInArray(View v) {
        new storeInArrayBackground(v).execute();
    }

    private void touchDown(View v, String flag) {
        // "hideboder" deselects all layers first; the callers here pass "viewboder".
        if (flag.equals("hideboder")) {
            removeImageViewControll();
        }
        // Copies the touched text's colour, font, shadow, alpha, background and rotation into the
        // fields new text is built from.
        if (v instanceof AutofitTextRel) {
            AutofitTextRel textRel = ((AutofitTextRel) v);
            textColorSet = textRel.getTextColor();
            fontName = textRel.getFontName();
            tColor = textRel.getTextColor();
            shadowColor = textRel.getTextShadowColor();
            shadowProg = textRel.getTextShadowProg();
            tAlpha = textRel.getTextAlpha();
            bgDrawable = textRel.getBgDrawable();
            bgAlpha = textRel.getBgAlpha();
            rotation = textRel.getRotation();
            bgColor = textRel.getBgColor();
        }
    }

    /**
     * Turns a picker result into a sticker. A non-empty drawableID is a file path; otherwise icon
     * picks a drawable family and lastPosition + 1 the item, so icon 22 with lastPosition 0 gives
     * "shape_1". Icons 22–32 use the "white" colour type and 33–60 "colored"; any other icon only
     * sets color_Type.
     */
    @Override
    public void onSnapFilter(int lastPosition, int icon, String drawableID) {
        Log.e("Poster_ImageEditorActivity", "onSnapFilter: " );
        if (!drawableID.equals("")) {
            color_Type = "colored";
            addSticker("", drawableID, null);
        } else if (icon == 22) {
            setDrawable("white", "shape_" + String.valueOf(lastPosition + 1));
        } else if (icon == 23) {
            setDrawable("white", "line_" + String.valueOf(lastPosition + 1));
        } else if (icon == 24) {
            setDrawable("white", "vintage_" + String.valueOf(lastPosition + 1));
        } else if (icon == 25) {
            setDrawable("white", "frames_" + String.valueOf(lastPosition + 1));
        } else if (icon == 26) {
            setDrawable("white", "elements_" + String.valueOf(lastPosition + 1));
        } else if (icon == 27) {
            setDrawable("white", "love_" + String.valueOf(lastPosition + 1));
        } else if (icon == 28) {
            setDrawable("white", "birthday_" + String.valueOf(lastPosition + 1));
        } else if (icon == 29) {
            setDrawable("white", "bussiness_" + String.valueOf(lastPosition + 1));
        } else if (icon == 30) {
            setDrawable("white", "doodle_" + String.valueOf(lastPosition + 1));
        } else if (icon == 31) {
            setDrawable("white", "stationery_" + String.valueOf(lastPosition + 1));
        } else if (icon == 32) {
            setDrawable("white", "geometery_" + String.valueOf(lastPosition + 1));
        } else if (icon == 33) {
            setDrawable("colored", "ic_offer_" + String.valueOf(lastPosition + 1));
        } else if (icon == 34) {
            setDrawable("colored", "ic_sale_" + String.valueOf(lastPosition + 1));
        } else if (icon == 35) {
            setDrawable("colored", "ic_stricker_" + String.valueOf(lastPosition + 1));
        } else if (icon == 36) {
            setDrawable("colored", "ic_banner_" + String.valueOf(lastPosition + 1));
        } else if (icon == 37) {
            setDrawable("colored", "ic_ribbon_" + String.valueOf(lastPosition + 1));
        } else if (icon == 38) {
            setDrawable("colored", "ic_arrow_" + String.valueOf(lastPosition + 1));
        } else if (icon == 39) {
            setDrawable("colored", "ic_circle_" + String.valueOf(lastPosition + 1));
        } else if (icon == 40) {
            setDrawable("colored", "ic_word_" + String.valueOf(lastPosition + 1));
        } else if (icon == 41) {
            setDrawable("colored", "ic_decoration_" + String.valueOf(lastPosition + 1));
        } else if (icon == 42) {
            setDrawable("colored", "ic_celebration_" + String.valueOf(lastPosition + 1));
        } else if (icon == 43) {
            setDrawable("colored", "ic_party_" + String.valueOf(lastPosition + 1));
        } else if (icon == 44) {
            setDrawable("colored", "ic_love_" + String.valueOf(lastPosition + 1));
        } else if (icon == 45) {
            setDrawable("colored", "ic_music_" + String.valueOf(lastPosition + 1));
        } else if (icon == 46) {
            setDrawable("colored", "ic_birthday_" + String.valueOf(lastPosition + 1));
        } else if (icon == 47) {
            setDrawable("colored", "ic_valentine_" + String.valueOf(lastPosition + 1));
        } else if (icon == 48) {
            setDrawable("colored", "ic_festival_" + String.valueOf(lastPosition + 1));
        } else if (icon == 49) {
            setDrawable("colored", "ic_nature_" + String.valueOf(lastPosition + 1));
        } else if (icon == 50) {
            setDrawable("colored", "ic_sport_" + String.valueOf(lastPosition + 1));
        } else if (icon == 51) {
            setDrawable("colored", "ic_car_" + String.valueOf(lastPosition + 1));
        } else if (icon == 52) {
            setDrawable("colored", "ic_emoji_" + String.valueOf(lastPosition + 1));
        } else if (icon == 53) {
            setDrawable("colored", "ic_college_" + String.valueOf(lastPosition + 1));
        } else if (icon == 54) {
            setDrawable("colored", "ic_coffe_" + String.valueOf(lastPosition + 1));
        } else if (icon == 55) {
            setDrawable("colored", "ic_halloween_" + String.valueOf(lastPosition + 1));
        } else if (icon == 56) {
            setDrawable("colored", "ic_black_sticker_" + String.valueOf(lastPosition + 1));
        } else if (icon == 57) {
            setDrawable("colored", "ic_animal_" + String.valueOf(lastPosition + 1));
        } else if (icon == 58) {
            setDrawable("colored", "ic_butterfly_" + String.valueOf(lastPosition + 1));
        } else if (icon == 59) {
            setDrawable("colored", "ic_cartoon_" + String.valueOf(lastPosition + 1));
        } else if (icon == 60) {
            setDrawable("colored", "ic_cat_" + String.valueOf(lastPosition + 1));
        } else {
            color_Type = "colored";
        }
    }

    /**
     * color_Type is set first because addSticker stores it in the new layer's info.
     */
    private void setDrawable(String color, String drawable) {
        color_Type = color;
        addSticker(drawable, "", null);
    }

    /**
     * In background mode the background moves 2 px per call; otherwise each selected layer moves
     * by its own step.
     */
    private void updatePositionSticker(String direction) {
        if (isLongClick) {//update position of background

            if (direction.equals("incrX"))
                background_img.setX(background_img.getX() + 2);
            if (direction.equals("decX"))
                background_img.setX(background_img.getX() - 2);

            if (direction.equals("incrY"))
                background_img.setY(background_img.getY() + 2);

            if (direction.equals("decY"))
                background_img.setY(background_img.getY() - 2);


        } else {
            for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                View v = txt_stkr_rel.getChildAt(i);
                if (v instanceof AutofitTextRel) {
                    AutofitTextRel textRel = (AutofitTextRel) v;
                    if (textRel.getBorderVisibility()) {
                        if (direction.equals("incrX")) textRel.incrX();
                        if (direction.equals("decX")) textRel.decX();
                        if (direction.equals("incrY")) textRel.incrY();
                        if (direction.equals("decY")) textRel.decY();

                    }
                }
                if (v instanceof ResizableStickerView) {
                    ResizableStickerView sticker = (ResizableStickerView) v;
                    if (sticker.getBorderVisbilty()) {
                        if (direction.equals("incrX")) sticker.incrX();
                        if (direction.equals("decX")) sticker.decX();
                        if (direction.equals("incrY")) sticker.incrY();
                        if (direction.equals("decY")) sticker.decY();

                    }
                }
            }
        }
    }

    public void onTouchApply() {
        // Deselects all layers; if the control panel is open it closes with the slide-down
        // animation, and the bottom menu and Back return.
        removeImageViewControll();
        if (layoutImageControlView.getVisibility() == View.VISIBLE) {
            btnBack.setVisibility(View.VISIBLE);
            layBottomMenu.setVisibility(View.VISIBLE);
            btnClose.setVisibility(View.GONE);
            layoutImageControlView.setVisibility(View.VISIBLE);
            layoutImageControlView.startAnimation(bottomDown);
            layoutImageControlView.setVisibility(View.GONE);
            // Once this is cleared, the next touch-up opens the sticker menu instead of the
            // editor. Closing the panel also ends background mode, as Close and Done do, so a
            // later double tap opens it again.
            isEditView = false;
            isLongClick = false;
            removeImageViewControll();
        }

        hideDoneButton();
    }

    public void removeImageViewControll() {
        // Hides the border of every layer; the border is the selection flag the controls read.
        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
            View v = txt_stkr_rel.getChildAt(i);

            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                textRel.setBorderVisibility(false);
            }
            if (v instanceof ResizableStickerView) {
                ResizableStickerView sticker = (ResizableStickerView) v;
                sticker.setBorderVisibility(false);
            }
        }
    }

    /**
     * Opens the Edit, Replace, Duplicate and Delete menu below v. A new PopupWindow replaces
     * popupWindow on each call, and each action finds v among the layers by id.
     */
    public void showStickerMenu(View v) {

        LayoutInflater inflater = (LayoutInflater) getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.sticker_popup_menu, null);

        popupWindow = new PopupWindow(
                popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Closes the popup window when touch outside of it - when looses focus
        popupWindow.setOutsideTouchable(true);
        // Focusable with outside touches enabled, so a tap outside closes it.
        popupWindow.setFocusable(true);
        // Removes default background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v);

        // Applies the normal font to the menu's views.
        setMyFontNormal((ViewGroup) popupView.findViewById(R.id.rootview));

        final TextView btnEdit = (TextView) popupView.findViewById(R.id.btnEdit);
        final TextView btnReplace = (TextView) popupView.findViewById(R.id.btnReplace);
        final TextView btnDuplicate = (TextView) popupView.findViewById(R.id.btnDublicate);
        final TextView btnDelete = (TextView) popupView.findViewById(R.id.btnDelete);

        hideDoneButton();

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit opens the control panel for v.
                addMargin(400);
                onEditView(v);
                popupWindow.dismiss();
            }
        });

        btnReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    int childCount = txt_stkr_rel.getChildCount();
                    for (int n = 0; n < childCount; n++) {
                        View vi = txt_stkr_rel.getChildAt(n);
                        // Replace on a sticker opens the album with replace extras, returning
                        // under IMAGE_STICKER_REPLACE_ACTIVITY; on text it opens the text editor
                        // as a replacement.
                        if (vi.getId() == v.getId()) {
                            if (vi instanceof ResizableStickerView) {
                                int replaceId = vi.getId();
                                Intent intn = new Intent(Poster_ImageEditorActivity.this, Poster_ImageAlbumActivity.class);
                                intn.putExtra(Constants.UsingEditorOpen, "replace");
                                intn.putExtra("isReplace", true);
                                intn.putExtra("replaceID", replaceId);

                                startActivityForResult(intn, IMAGE_STICKER_REPLACE_ACTIVITY);
                            } else if (vi instanceof AutofitTextRel) {
                                String text = ((AutofitTextRel) vi).getText().toString();
                                int id = vi.getId();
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
                    int childCount = txt_stkr_rel.getChildCount();
                    for (int n = 0; n < childCount; n++) {
                        View vi = txt_stkr_rel.getChildAt(n);
                        if (vi.getId() == v.getId()) {
                            if (vi instanceof ResizableStickerView) {
                                ResizableStickerView stickerCopy = new ResizableStickerView(Poster_ImageEditorActivity.this);
                                // The copy is built from the original's info and gets a new id, so
                                // the popup and undo treat it as a separate layer; it is added
                                // unselected on top.
                                stickerCopy.setComponentInfo(((ResizableStickerView) vi).getComponentInfo());
                                stickerCopy.setId(View.generateViewId());
                                stickerCopy.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                                txt_stkr_rel.addView(stickerCopy);
                                removeImageViewControll();
                                stickerCopy.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                                stickerCopy.setBorderVisibility(false);
                            } else if (vi instanceof AutofitTextRel) {
                                AutofitTextRel textCopy = new AutofitTextRel(Poster_ImageEditorActivity.this);
                                // The text copy is added before its info is applied, like new
                                // text.
                                txt_stkr_rel.addView(textCopy);
                                removeImageViewControll();
                                textCopy.setTextInfo(((AutofitTextRel) vi).getTextInfo(), false);
                                textCopy.setId(View.generateViewId());
                                textCopy.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                                textCopy.setBorderVisibility(false);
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
                    int childCount = txt_stkr_rel.getChildCount();
                    for (int n = 0; n < childCount; n++) {
                        View vi = txt_stkr_rel.getChildAt(n);
                        if (vi.getId() == v.getId()) {
                            if (vi instanceof ResizableStickerView) {
                                // Each layer is snapshotted before removal so undo can bring it
                                // back.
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
                // With the control panel open, it closes and the bottom menu returns.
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
     * Opens the control panel for v. If v is not the layer already selected, the panel is closed
     * first; the controls are then set for v's type, v is selected and, in that case, the panel
     * reopens on the image tab.
     */
    private void onEditView(View v) {
        btnDone.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));

        int childCount = txt_stkr_rel.getChildCount();
        boolean isGalleryAdd = true;
        for (int n = 0; n < childCount; n++) {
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
        // The adjust factors and ARGB bars are reset for the layer being edited.
        resetProgress();
        for (int n = 0; n < childCount; n++) {
            View vi = txt_stkr_rel.getChildAt(n);

            if (vi.getId() == v.getId()) {
                if (vi instanceof ResizableStickerView) {
                    controlVisibility = Constants.imgeControlVisible;
                    Bitmap filterBitmap = ((ResizableStickerView) vi).getBitmap();
                    Constants.filterImage = filterBitmap;
                    isSelectedControl = 1;
                    hideView(layImageControlFilter.getId());
                    // Editing a layer ends background mode.
                    isLongClick = false;
                } else if (vi instanceof AutofitTextRel) {
                    controlVisibility = Constants.textControlVisible;
                    hideView(layImageControlFont.getId());
                    isLongClick = false;
                    isSelectedControl = 3;

                }
            }
        }
        isEditView = true;
        // touchUp selects v only while the panel is closed, which onTouchApply has ensured when v
        // was not already selected.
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
                            // Touch coordinates are used directly as bitmap pixel coordinates;
                            // outside the bitmap getPixel throws IllegalArgumentException and the
                            // colour becomes 0.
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
                // Done sets the picked colour on each selected text layer and on the
                // selected-colour swatch; with no text selected it only closes the dialog.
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


    private void showBackDialog() {
        // Leave finishes the activity without saving; Continue only closes the dialog.
        final Dialog dialog = new Dialog(Poster_ImageEditorActivity.this, R.style.ThemeWithCorners);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.back_dialog);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        Button btnLeave, btnContinue;
        btnLeave = (Button) dialog.findViewById(R.id.btnLeave);
        btnContinue = (Button) dialog.findViewById(R.id.btnContinue);
        txtMessage.setTypeface(getNormalFont());
        btnLeave.setTypeface(getNormalFont());
        btnContinue.setTypeface(getNormalFont());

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


    public int getProgressPercentage(int curProgress, int maxProgress) {
        // Integer percentage: 16 of 30 gives 53, 128 of 255 gives 50. A maxProgress of 0 throws
        // ArithmeticException.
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
     * The height that the ratio ratioW:ratioH gives for imageWidth. For example, a ratio of 3:4
     * and a width of 1080 give a height of 1440.
     */
    private float getnewHeight(int ratioW, int ratioH, float imageWidth, float imageHeight) {
        return ratioH * imageWidth / ratioW;
    }

    /**
     * The width that the ratio ratioW:ratioH gives for imageHeight. For example, a ratio of 3:4
     * and a height of 1440 give a width of 1080.
     */
    private float getnewWidth(int ratioW, int ratioH, float imageWidth, float imageHeight) {
        return ratioW * imageHeight / ratioH;
    }

    public void addMargin(int margin) {
    }
    public float getConvertedValue(int intVal) {
        // Maps an adjust seekbar step to a factor in tenths: 10 gives 1.0, 20 gives 2.0.
        return intVal * .1f;
    }
    public float getConvertedValueSharpen(int intVal) {
        // Same tenths mapping for sharpen.
        return intVal * .1f;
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
     * Saves the poster: the UI thread takes the snapshots, the background thread writes the
     * background and a thumbnail and inserts the template and layer rows, and the share screen
     * opens only on success.
     */
    private class SavePoster extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        Bitmap snapshot;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Poster_ImageEditorActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            // The item controls are hidden and both captures are taken here, on the UI thread,
            // so neither capture shows the controls.
            removeImageViewControll();
            // The drawing cache is copied with createBitmap before the cache is disabled, since
            // disabling it drops the cached bitmap.
            main_rel.setDrawingCacheEnabled(true);
            Bitmap drawingCache = main_rel.getDrawingCache();
            snapshot = Bitmap.createBitmap(drawingCache);
            main_rel.setDrawingCacheEnabled(false);
            // A second full-size render is stored in Constants.finalBitmap.
            Constants.finalBitmap = viewToBitmap(main_rel);
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            DatabaseHandler databaseHandler = null;
            try {
                // saveBitmapObject1 writes the current background and returns its path as
                // temp_path; an empty path stops the save.
                temp_path = Constants.saveBitmapObject1(Constants.bitmap);
                // The thumbnail is resized towards a third of the screen: a 1080-wide screen gives
                // a 360 target width.
                String userUri = Constants.saveBitmapObject(Poster_ImageEditorActivity.this, ImageUtils.resizeBitmap(snapshot, (int) screenWidth / 3, (int) screenHeight / 3));
                if (userUri != null && !temp_path.equals("")) {
                    TemplateInfo userInfo = new TemplateInfo();
                    userInfo.setTHUMB_URI(userUri);
                    userInfo.setFRAME_NAME(frame_Name);
                    if (ratio == null) {
                        userInfo.setRATIO("");
                    } else {
                        userInfo.setRATIO(ratio);
                    }
                    // The profile is saved as "Temp_Path" along with temp_path, so reopening this
                    // poster goes through the file branch of drawBackgroundImage in "created" mode
                    // and loads the saved file directly.
                    userInfo.setPROFILE_TYPE("Temp_Path");
                    userInfo.setSEEK_VALUE(String.valueOf(seekValue));
                    userInfo.setTYPE("USER");
                    userInfo.setTEMP_PATH(temp_path);
                    userInfo.setTEMPCOLOR(hex);
                    userInfo.setOVERLAY_NAME(overlay_Name);
                    userInfo.setOVERLAY_OPACITY(seekbarOpacity.getProgress());
                    userInfo.setOVERLAY_BLUR(seekbarBlur.getProgress());
                    databaseHandler = DatabaseHandler.getDbHandler(getApplicationContext());
                    long templateId = databaseHandler.insertTemplateRow(userInfo);
                    // −1 from the insert means the row was not written; layer rows are saved only
                    // for a real id, and only then is the result set.
                    if (templateId != -1) {
                        saveComponents(templateId, databaseHandler);
                        result = "sucsess";
                    }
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
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // The share screen opens only once the poster files and its row are saved.
            if (result == null) {
                Toast.makeText(Poster_ImageEditorActivity.this, "Poster not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Poster_ImageEditorActivity.this, ShareActivity.class);
            intent.putExtra(Constants.path, "nopath");
            startActivity(intent);
        }

    }

    private class storeInArrayBackground extends AsyncTask<String, Void, String>{

        View view;

        public storeInArrayBackground(View v) {

            this.view= v;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Builds a snapshot of the view's id, type and current info; for a view of any other
            // type nothing is added, but the task still returns and enables undo.
            UndoRedoData data = new UndoRedoData();
            if (view instanceof AutofitTextRel) {
                TextInfo textInfo = ((AutofitTextRel) view).getTextInfo();
                data.setView(view.getId());
                data.setType("TEXT");
                data.setTextInfo(textInfo);
                Log.e("Poster_ImageEditorActivity", "storeInArray: TEXT X " + textInfo.getPOS_X() + " Y " + textInfo.getPOS_Y());
                txtUndoReduDataArray.add(data);

                // The position becomes the new size, one past this entry, so the next undo reads
                // it.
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
            // View's float alpha undoes the 0.15 dimming; ImageView's int overload would only set
            // the image's alpha.
            btnUndo.setAlpha(1f);
        }
    }

    /**
     * Runs after a template background is set in "created" mode; doInBackground does no work, and
     * onPostExecute clears all layers and starts LordStickersAsync for template_id, which each
     * branch of the folder checks below does.
     */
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

            // Existing layers are removed first so the template's layers are not added on top of
            // them.
            txt_stkr_rel.removeAllViews();
            if (temp_path.equals("")) {
                new LordStickersAsync().execute("" + template_id);
            } else {
                File folder = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM), ".Poster Maker Stickers" + "/category1");
                if (folder.listFiles() != null) {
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

    /**
     * Gesture handling for taps on main_rel: a touch-down outside background mode closes the panel
     * and deselects, and a double tap enters background mode. The other overrides defer to the
     * default behaviour.
     */
    public class DoubleTap extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {

            // In background mode touch-downs are ignored, so the background controls stay open.
            if (!isLongClick) {
                isLongClick = false;
                isEditView = false;
                Log.e("Poster_ImageEditorActivity", "onTouch: " + isLongClick);

                btnDone.setImageDrawable(getResources()
                        .getDrawable(R.drawable.ic_save_poster));
                removeMargin();
                // Closes the control panel and deselects every layer.
                onTouchApply();
            }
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
            if (!isLongClick) {
                // Same entry into background mode as onLongClick, with the background's current
                // bitmap as filterImage and the background strip opening on item 0.
                isLongClick = true;
                controlVisibility = Constants.backgroundControlVisible;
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


            // Returning true marks the double tap as handled.
            return true;
        }

    }

    /**
     * Loads the saved layers of template_id: the rows are read off the UI thread, and the views
     * are built in onPostExecute in ORDER sequence. Stickers whose files are missing are restored
     * from drawables by SaveStickersAsync; sizeFull counts handled items so the progress dialog
     * closes only after the last one.
     */
    private class LordStickersAsync extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... param) {

            DatabaseHandler dbHandler = DatabaseHandler.getDbHandler(getApplicationContext());
            ArrayList<TextInfo> txtInfoList = dbHandler.getTextInfoList(template_id);
            ArrayList<ComponentInfo> componentInfoList = dbHandler.getComponentInfoList(template_id, "STICKER");
            dbHandler.close();
            // Text and component rows share one map keyed by ORDER; when both have the same ORDER,
            // the component, put last, replaces the text.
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
            // With no saved layers the loading dialog is dismissed here.
            if (txtShapeList.size() == 0) {
                dialogIs.dismiss();
            }

            // Sorting the ORDER keys recreates the saved stacking order, since each addView
            // appends on top.
            List<Integer> keys = new ArrayList<>(txtShapeList.keySet());
            Collections.sort(keys);

            int size = keys.size();
            for (int i = 0; i < size; i++) {

                Object object = txtShapeList.get(keys.get(i));

                if (object instanceof ComponentInfo) {
                    final ComponentInfo componentInfo = (ComponentInfo) object;
                    final String stkr_path = componentInfo.getSTKR_PATH();
                    // An empty path means the sticker is built from its info alone and added
                    // straight away.
                    if (stkr_path.equals("")) {
                        final ResizableStickerView resizableView = new ResizableStickerView(Poster_ImageEditorActivity.this);
                        txt_stkr_rel.addView(resizableView);
                        resizableView.optimizeScreen(screenWidth, screenHeight);
                        resizableView.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                        resizableView.setComponentInfo(componentInfo);

                        resizableView.setId(View.generateViewId());

                        // optimize rescales the saved layout by wr and hr from setBackgroundImage.
                        resizableView.optimize(wr, hr);

                        resizableView.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                        resizableView.setBorderVisibility(false);
                        sizeFull++;
                    } else {
                        File folder = new File(Environment
                                .getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DCIM),
                                ".Poster Maker Stickers" + "/category1");
                        // If the folder is missing and cannot be created, this sticker is counted
                        // as handled and skipped, so later items still load and the dialog closes.
                        if (!folder.exists() && !folder.mkdirs()) {
                            Log.d("", "Can't create directory to save image.");
                            Toast.makeText(Poster_ImageEditorActivity.this, "Dir Created.", Toast.LENGTH_LONG).show();
                            sizeFull++;
                            continue;
                        }
                        File folder1 = new File(Environment
                                .getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DCIM),
                                ".Poster Maker Stickers" + "/category1");
                        // An existing file is added as a layer straight away.
                        if (folder1.exists()) {
                            File stickerFile = new File(stkr_path);
                            if (stickerFile.exists()) {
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
                                // A missing file whose base name is shorter than 7 characters is
                                // taken as a drawable name: SaveStickersAsync writes the drawable
                                // to the path and adds the layer when it finishes, on top of any
                                // layers added since, and dialogShow stays false until then.
                                String fileName = stickerFile.getName();

                                // short names are bundled drawables that get saved to the path first
                                int length = fileName.replace(".png", "").length();
                                if (length < 7) {
                                    dialogShow = false;

                                    new SaveStickersAsync(object).execute(fileName.replace(".png", ""));
                                } else {
                                    // Longer names cannot be restored; the first such sticker
                                    // shows an error toast, and the item is counted as handled.
                                    if (OneShow) {
                                        dialogShow = true;
                                        Toast.makeText(Poster_ImageEditorActivity.this, "Error ss", Toast.LENGTH_SHORT).show();
                                        OneShow = false;
                                    }
                                    sizeFull++;
                                }

                            }
                        } else {
                            File stickerFile = new File(stkr_path);
                            if (stickerFile.exists()) {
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

                                String fileName = stickerFile.getName();

                                int length = fileName.replace(".png", "").length();
                                if (length < 7) {
                                    dialogShow = false;
                                    new SaveStickersAsync(object).execute(fileName.replace(".png", ""));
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
                    // Text layers are added with the saved info and a fresh id, deselected.
                    AutofitTextRel textRel = new AutofitTextRel(Poster_ImageEditorActivity.this);
                    txt_stkr_rel.addView(textRel);

                    TextInfo textInfo = (TextInfo) object;
                    textRel.setTextInfo(textInfo, false);
                    textRel.setId(View.generateViewId());


                    textRel.optimize(wr, hr);
                    textRel.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                    textRel.setBorderVisibility(false);


                    // The loaded style becomes the style for new text, so after loading it matches
                    // the last text in ORDER.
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

            // The dialog closes here when every item was handled and no sticker save is pending;
            // otherwise the last SaveStickersAsync closes it.
            if (txtShapeList.size() == sizeFull) {
                if (dialogShow) {
                    dialogIs.dismiss();
                }

            }

        }
    }

    /**
     * Restores one missing sticker file: decodes the drawable named by the parameter, writes it to
     * the sticker's saved path, and on success adds the layer.
     */
    private class SaveStickersAsync extends AsyncTask<String, String, Boolean> {

        String stkr_path;

        Object stickerInfo;

        public SaveStickersAsync(Object info) {
            stickerInfo = info;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... param) {
            String drawableName = param[0];
            stkr_path = ((ComponentInfo) stickerInfo).getSTKR_PATH();
            try {
                // getIdentifier looks the name up among this package's drawables; if nothing
                // decodes, the task returns false.
                Bitmap original = BitmapFactory.decodeResource(Poster_ImageEditorActivity.this.getResources(),
                        Poster_ImageEditorActivity.this.getResources().getIdentifier(drawableName, "drawable", Poster_ImageEditorActivity.this.getPackageName()));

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
            // Each finished save counts its item; when it is the last, dialogShow turns true so
            // the dialog closes below.
            sizeFull++;
            if (txtShapeList.size() == sizeFull) {
                dialogShow = true;
            }
            // The layer is added only when the file was written; a failed save still counts as
            // handled.
            if (check) {
                final ResizableStickerView resizableView = new ResizableStickerView(Poster_ImageEditorActivity.this);
                txt_stkr_rel.addView(resizableView);
                resizableView.optimizeScreen(screenWidth, screenHeight);
                resizableView.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                resizableView.setComponentInfo((ComponentInfo) stickerInfo);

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
     * Reads the chosen template's fields off the UI thread behind a progress dialog, then draws
     * its background in "created" mode, which in turn loads its layers.
     */
    private class LordTemplateAsync extends AsyncTask<String, String, Boolean> {

        int indx = 0;
        String postion = "1";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // dialogIs is created here and reused: onPostExecute dismisses it, and the
            // layer-loading tasks dismiss it again when they finish.
            dialogIs = new ProgressDialog(Poster_ImageEditorActivity.this);
            dialogIs.setMessage("Please wait...");
            dialogIs.setCancelable(false);
            dialogIs.show();
        }

        @Override
        protected Boolean doInBackground(String... param) {
            // A non-numeric index throws NumberFormatException, and an index outside templateList
            // throws IndexOutOfBoundsException.
            indx = Integer.parseInt(param[0]);
            TemplateInfo templateInfo = templateList.get(indx);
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
            // SEEK_VALUE must be a numeric string, or parseInt throws.
            seekValue = Integer.parseInt(seek_value);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean check) {
            super.onPostExecute(check);
            String position = String.valueOf(indx);
            dialogIs.dismiss();
            // The background is drawn only when the template's TYPE equals the category string;
            // otherwise nothing is drawn and no layers load.
            if (templateList.get(indx).getTYPE().equals(Temp_Category)) {
                drawBackgroundImage(ratio, position, profile, "created");
            }
        }
    }

    /**
     * Restores a missing background file from the drawable named by the first parameter, writing
     * it to temp_path; on success it removes every layer from the container.
     */
    private class SavebackgrundAsync extends AsyncTask<String, String, Boolean> {

        private String mode;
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
            mode = param[3];
            try {
                // getIdentifier resolves the name among this package's drawables; if nothing
                // decodes, false is returned.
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
            if (check) {
                txt_stkr_rel.removeAllViews();
            }
        }
    }
}
