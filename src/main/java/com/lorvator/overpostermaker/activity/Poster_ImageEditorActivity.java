package com.lorvator.overpostermaker.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.adapter.Poster_BackgroundAdapter;
import com.lorvator.overpostermaker.adapter.Poster_FilterImageAdapter;
import com.lorvator.overpostermaker.adapter.Poster_ImageControlAdapter;
import com.lorvator.overpostermaker.adapter.Poster_TextFontAdapter;
import com.lorvator.overpostermaker.database.DatabaseHandler;
import com.lorvator.overpostermaker.fragment.Poster_ListFragment;
import com.lorvator.overpostermaker.listener.GetSnapListener;
import com.lorvator.overpostermaker.listener.OnSetImageSticker;
import com.lorvator.overpostermaker.listener.RepeatListener;
import com.lorvator.overpostermaker.model.TemplateInfo;
import com.lorvator.overpostermaker.text.AutofitTextRel;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.ImageUtils;
import com.lorvator.overpostermaker.utils.UndoRedoData;
import com.lorvator.overpostermaker.view.CircleView;
import com.lorvator.overpostermaker.view.ConvolutionMatrix;
import com.lorvator.overpostermaker.view.ResizableStickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import uz.shift.colorpicker.LineColorPicker;

public class Poster_ImageEditorActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, GetSnapListener,
        OnSetImageSticker, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, View.OnLongClickListener {

    private static final String TAG = "Poster_ImageEditorActivity";

    private static final int OPEN_GALLERY_FOR_BAKGROUND = 906;

    private static final int OPEN_CAMERA_FOR_BAKGROUND = 907;

    private static final int TEXT_ACTIVITY = 900;
    private static final int SHAPE_ACTIVITY = 901;
    private static final int STICKER_ACTIVITY = 902;
    private static final int IMAGE_STICKER_ACTIVITY = 903;
    private static final int IMAGE_STICKER_REPLACE_ACTIVITY = 904;
    private static final int COLOR_PICKER_ACTIVITY = 905;
    private static final int OPEN_CUSTOM_ACITIVITY = 4;
    private static final int TYPE_STICKER = 9072;
    public static ImageView background_img;
    public static RelativeLayout main_rel, center_rel;
    public static FrameLayout lay_container;
    private ProgressDialog dialogIs;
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
    private ArrayList<UndoRedoData> txtUndoReduDataArray;
    HashMap<Integer, Object> txtShapeList;
    Poster_ListFragment listFragment;

    float screenWidth, screenHeight, distance, parentY;

    float initialX, initialY;
    GestureDetector gestureDetector;

    public float contr = 1f, bright = 1f, satur = 1f;
    public float contrtastProgress = 50f, brithnessProgress = 0f, saturationProgress = 50f;

    float yAtLayoutCenter = -1;
    int pixel = -1;
    int size = 0, leftRightShadow = 0, topBottomShadow = 0;
    int adjustViewSelectedID = 0;
    int textColorSet = Color.parseColor("#ffffff");
    String fontName = "";
    int tAlpha = 100;
    int tColor = -1;
    int shadowColor = 0;
    int shadowProg = -1;
    int bgColor = 0;
    String bgDrawable = "0";
    int bgAlpha = 0;
    float rotation = 0;


    int isSelectedControl = 0;

    String hex;
    String color_Type;
    int isSpaceOrintation = 0;
    String ratio, profile;
    int template_id;
    int overlay_opacty;
    int overlay_blur;
    String temp_Type = "";
    String Temp_Category = "";
    String frame_Name = "";
    String temp_path = "";
    String overlay_Name = "";
    int templatePosition;
    int sizeFull = 0;
    boolean dialogShow = true;
    boolean OneShow = true, isLongClick = false;
    private float wr = 1.0f, hr = 1.0f;
    private File f = null;
    private float letterSpacing = 0.0f, lineSpacing = 0.0f;
    private boolean editMode = false;
    private boolean isEditView = false;
    private List<TemplateInfo> templateList = new ArrayList<>();
    private int seekValue = 90;
    private int curTileId = 0;
    private int txtReduUndoPosition = 0;
    ArrayList<String> uriArry = new ArrayList<>();
    private int count_stkr = 7;

    SeekBar.OnSeekBarChangeListener myOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Each bar runs 0 to 255 and fills one byte of the colour, since 16^6, 16^4 and 16^2 are
        // shifts of 24, 16 and 8 bits. Alpha 255, red 255 and green and blue 0 give 0xFFFF0000.
        // With alpha above 127 the product passes the int range and wraps negative, which is the
        // normal Java form of an opaque ARGB int. A bar allowed past 255 would carry into the next
        // channel.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


            // Whichever channel bar moved gets its thumb label redrawn as a share of 255. The
            // colour is then rebuilt from all four bars, not just the moved one.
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

            // After a long click the colour tints the background by multiplying. All four bars at
            // 255 give opaque white, which multiplies to no change. Otherwise only stickers whose
            // border is showing are recoloured, so the rest of the layer keeps its colours.
            if (isLongClick) {
                background_img.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            } else {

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
     * Sharpens with a cross-shaped 3x3 kernel: centre weight, four neighbours at -2, corners 0.
     * Factor equals the kernel's sum, weight minus 8. For example, weight 11 gives a factor of 3.
     * A weight of 8 makes the factor 0.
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Window flags are set before super.onCreate and setContentView, so the layout is inflated
        // already fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_editor_activity);
        // The undo list starts empty. This is why undo and redo are disabled at the end of
        // onCreate.
        txtUndoReduDataArray = new ArrayList<>();

        findViews();

        gestureDetector = new GestureDetector(this, new DoubleTap());
        // The screen size is read here because the non-template branch below resizes the bitmap to
        // it.
        getDeviseHW();

        // The menu stays hidden while the content loads and is shown again with the slide-up
        // animation further down.
        layBottomMenu.setVisibility(View.INVISIBLE);
        bottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        bottomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        // The intent must carry extras and a non-null temp_Type, or these reads and the equals
        // call below throw.
        temp_Type = getIntent().getExtras().getString(Constants.temp_Type);
        Temp_Category = getIntent().getExtras().getString(Constants.Temp_Category);
        templatePosition = getIntent().getExtras().getInt(Constants.templatePosition);
        final int intExtra = getIntent().getIntExtra(Constants.position, 0);
        // Template mode: loads the category's template list and builds the poster from the entry
        // at intExtra. Any other temp_Type edits the static Constants.bitmap, which must be set
        // before launch.
        if (temp_Type.equals(Constants.temp_Type)) {

            final DatabaseHandler dbHandler = DatabaseHandler.getDbHandler(this.getApplicationContext());
            templateList = dbHandler.getTemplateList(Temp_Category);

            // For an existing poster the list is reversed, so intExtra indexes the reversed order.
            if (getIntent().getBooleanExtra(Constants.EXISTING_POSTER, false))
                Collections.reverse(templateList);

            // The list is fully read before the handler is closed.
            dbHandler.close();

            // Posted so the template loads only after center_rel has been laid out and its size is
            // known.
            center_rel.post(new Runnable() {
                @Override
                public void run() {
                    new LordTemplateAsync().execute("" + intExtra);
                }
            });
        } else {
            // The shared bitmap is scaled to the full screen size before it becomes the
            // background.
            setBackgroundImage(ImageUtils.resizeBitmap(Constants.bitmap, (int) screenWidth, (int) screenHeight), "nonCreated");
        }

        layBottomMenu.setVisibility(View.VISIBLE);
        layBottomMenu.startAnimation(bottomUp);
        hideDoneButton();

        setMyFontNormal((ViewGroup) findViewById(android.R.id.content));
        // Each nudge button sends one direction key to updatePositionSticker: decX left, incrX
        // right, decY and incrY for the vertical axis.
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

        showFragment();
        setFontAdapter();
        textSpaceSelection();

        // Must run after findViews, because it sets thumbs on every seek bar found there.
        setDefaultSeekBarProgress();

        // The brightness entry is preselected in the adjust menu.
        adjustViewSelectedID = txtAdjustBrithness.getId();


        this.addMargin(250);

        // Nothing is in history yet, so both buttons are disabled and dimmed to 0.15 alpha.
        btnUndo.setEnabled(false);
        btnRedo.setEnabled(false);
        btnUndo.setAlpha(0.15f);
        btnRedo.setAlpha(0.15f);

    }

    /**
     * Scrolls so the view's centre sits in the middle of the scroller. Take left 300, right 400
     * and width 500: the scroll target is (300 + 400 - 500) / 2 = 100, putting the centre at 350 -
     * 100 = 250, half of 500. It is posted so the positions are read after the pending layout.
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
     * Each call pairs a starting value with that bar's maximum to draw its first thumb label.
     * Changing a bar's range means changing the second number here to match. The four colour bars
     * start at 255 each, matching opaque white, so the first multiply tint leaves the background
     * unchanged.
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
}
