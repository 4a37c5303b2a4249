/*
 * A RelativeLayout that shows one image in main_iv, framed by a border and four corner handles
 * that stay hidden until setBorderVisibility(true). The sticker is dragged, pinch-zoomed and
 * rotated through the MultiTouchListener it installs on itself. It is resized from the
 * bottom-right handle, rotated from the bottom-left handle, flipped from the top-right handle and
 * deleted from the top-left handle. Each gesture is reported through TouchEventListener. Most
 * image edits start from imageBitmap as their source and replace what main_iv shows.
 * getComponentInfo and setComponentInfo save and restore size, position, rotation, flip, color and
 * image source through ComponentInfo, with the margins from the last resize carried in field_two.
 */
package com.lorvator.overpostermaker.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.activity.Poster_ImageEditorActivity;
import com.lorvator.overpostermaker.model.ComponentInfo;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Receives the body-drag, move, release and pinch-zoom callbacks from the MultiTouchListener
 * installed by setDefaultTouchListener.
 */
public class ResizableStickerView extends RelativeLayout implements MultiTouchListener.TouchCallbackListener {
    /**
     * Handles are sized at this value minus 10, that is 20 dp, so at a density of 2.0 each handle
     * is 40 px square.
     */
    private static final int SELF_SIZE_DP = 30;
    public static final String TAG = "ResizableStickerView";
    public boolean isMultiTouchEnabled = true;
    public Bitmap imageBitmap;
    public ImageView main_iv;
    /**
     * angle, cX, cY, dAngle, tAngle and vAngle are working state for RotateTouchListener, set on
     * ACTION_DOWN and read on ACTION_MOVE.
     */
    double angle = 0;
    float cX = 0, cY = 0;
    double dAngle = 0;
    float heightMain = 0;
    /**
     * The larger of screenWidth and screenHeight is the target size that setStrPath resamples to;
     * optimizeScreen replaces the 300 defaults.
     */
    int screenHeight = 300, screenWidth = 300, imageShadowColor = Color.BLACK, imageShadowProgress = 1;
    int shadowOpacityProgress = 255;
    private ImageView border_iv;
    private Context context;
    /**
     * Side length of each handle in px, and also the smallest width or height the scale handle
     * will accept.
     */
    private int controlSize;
    private String drawableId;
    private TouchEventListener listener = null;
    private View.OnTouchListener scaleTouchListener, rotateTouchListener;
    private ImageView scale_iv, flip_iv, rotate_iv, delete_iv;
    /**
     * wi and he hold the saved size in px, starting at 200 dp; they change only on scale ACTION_UP
     * or setComponentInfo, and getComponentInfo and optimize read them.
     */
    private int wi;
    private int he;
    /**
     * The Left right shadow.
     */
    private float leftRightShadow = 0, topBottomShadow = 0;
    double tAngle = 0, vAngle = 0;
    float widthMain = 0;
    /**
     * The Alpha prog.
     */
    private int alphaProg = 0;
    /**
     * Set only by setMainImageUri or setComponentInfo, and saved unchanged by getComponentInfo.
     */
    private Uri resUri = null;
    /**
     * The Btmp.
     */
    private Bitmap btmp = null;
    /**
     * When this is "white", setComponentInfo reapplies imgColor; any other value makes it reapply
     * hueProg instead.
     */
    private String colorType = "colored";
    private String field_four = "";
    private int field_one = 0;
    private String field_three = "";

    public ResizableStickerView(Context context) {
        super(context);
        init(context);
    }

    public ResizableStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ResizableStickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Sets brightness.
     *
     * @param value the value
     * @return the brightness
     */
    public static PorterDuffColorFilter setBrightness(int value) {
        // Draws white with the given alpha over each pixel in SRC_OVER mode, so value 0 leaves
        // colors as they are and 255 gives solid white.
        return (new PorterDuffColorFilter(Color.argb(value, 255, 255, 255), PorterDuff.Mode.SRC_OVER));
    }

    @Override
    public void onTouchZoomCallback(View view, float evenScale) {
        // A pinch scales the whole sticker, handles included, rather than only the image.
        Log.e(TAG, "onTouchZoomCallback: Image " + evenScale);
        setZoomInOut(evenScale);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public ResizableStickerView setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
        return this;
    }

    private Poster_ImageEditorActivity imageEditorActivity;

    /**
     * Init.
     *
     * @param context the context
     */
    public void init(Context context) {
        imageEditorActivity = new Poster_ImageEditorActivity();
        this.context = context;
        main_iv = new ImageView(this.context);
        scale_iv = new ImageView(this.context);
        border_iv = new ImageView(this.context);
        flip_iv = new ImageView(this.context);
        rotate_iv = new ImageView(this.context);
        delete_iv = new ImageView(this.context);
        // Each handle is 20 dp; the body starts at 200 dp square.
        controlSize = dpToPx(this.context, SELF_SIZE_DP - 10);
        wi = dpToPx(this.context, 200);
        he = dpToPx(this.context, 200);
        scale_iv.setImageResource(R.drawable.sticker_scale);
        border_iv.setImageResource(R.drawable.sticker_border_gray);
        flip_iv.setImageResource(R.drawable.sticker_flip);
        rotate_iv.setImageResource(R.drawable.sticker_rotate);
        delete_iv.setImageResource(R.drawable.sticker_delete1);
        RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(wi, he);
        RelativeLayout.LayoutParams mainImgParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mainImgParams.addRule(RelativeLayout.END_OF);
        // Final placement: flip at top right, scale at bottom right, rotate at bottom left, delete
        // at top left. The params variable names do not match the handle each one ends up on.
        RelativeLayout.LayoutParams layoutParamsFliImg = new RelativeLayout.LayoutParams(controlSize, controlSize);
        layoutParamsFliImg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParamsFliImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        RelativeLayout.LayoutParams layoutParamsRotImg = new RelativeLayout.LayoutParams(controlSize, controlSize);
        layoutParamsRotImg.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParamsRotImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        RelativeLayout.LayoutParams layoutParamsScaleImg = new RelativeLayout.LayoutParams(controlSize, controlSize);
        layoutParamsScaleImg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParamsScaleImg.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        RelativeLayout.LayoutParams layoutParamsDelImg = new RelativeLayout.LayoutParams(controlSize, controlSize);
        layoutParamsDelImg.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParamsDelImg.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        RelativeLayout.LayoutParams layoutParamsBordereImg = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Layout params are set here so getLayoutParams is non-null before the first resize or
        // setComponentInfo.
        this.setLayoutParams(childParams);
        ResizableStickerView.this.setBackgroundResource(R.drawable.sticker_border_gray1);
        // Add order sets drawing order: the border goes under the image, and the handles go on top
        // so they receive touches before the sticker body.
        this.addView(border_iv);
        border_iv.setLayoutParams(layoutParamsBordereImg);
        border_iv.setScaleType(ImageView.ScaleType.FIT_XY);
        border_iv.setTag("border_iv");
        this.addView(main_iv);
        main_iv.setLayoutParams(mainImgParams);
        this.addView(flip_iv);
        flip_iv.setLayoutParams(layoutParamsRotImg);
        flip_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Toggles between 0 and -180; any other current value, such as one restored by
                // setComponentInfo, jumps to -180.
                main_iv.setRotationY(main_iv.getRotationY() == -180.0f ? 0.0f : -180.0f);
                ResizableStickerView.this.main_iv.invalidate();
                requestLayout();
            }
        });
        this.addView(rotate_iv);
        rotate_iv.setLayoutParams(layoutParamsScaleImg);
        // The rotate and scale handles consume their own events, so a handle drag does not also
        // move the sticker body.
        rotateTouchListener = new RotateTouchListener();
        rotate_iv.setOnTouchListener(rotateTouchListener);
        this.addView(delete_iv);
        delete_iv.setLayoutParams(layoutParamsDelImg);
        delete_iv.setOnClickListener(new removeSticker());
        this.addView(scale_iv);
        scale_iv.setLayoutParams(layoutParamsFliImg);
        scaleTouchListener = new ScaleTouchListener();
        scale_iv.setOnTouchListener(scaleTouchListener);
        scale_iv.setTag("scale_iv");
        // Takes the view rotation at construction; setComponentInfo later overwrites it with the
        // saved value.
        rotation = getRotation();
        isMultiTouchEnabled = setDefaultTouchListener(true);
        // Every control starts hidden until setBorderVisibility(true) is called.
        border_iv.setVisibility(View.GONE);
        scale_iv.setVisibility(View.GONE);
        flip_iv.setVisibility(View.GONE);
        rotate_iv.setVisibility(View.GONE);
        delete_iv.setVisibility(View.GONE);
        // Insets the image by 15 raw pixels on every side, not dp, so the gap looks smaller on
        // denser screens.
        main_iv.setPadding(15, 15, 15, 15);
    }

    /**
     * Sets default touch listener.
     *
     * @param isMultiTouchEnabled the is multi touch enabled
     * @return the default touch listener
     */
    public boolean setDefaultTouchListener(boolean isMultiTouchEnabled) {
        // When true, a new MultiTouchListener with rotation enabled calls back into this view;
        // when false, the touch listener is removed so the body cannot be dragged. The flag is
        // returned so the caller can store it.
        if (isMultiTouchEnabled) {
            this.setOnTouchListener(new MultiTouchListener()
                    .enableRotation(true)
                    .setOnTouchCallbackListener(ResizableStickerView.this));
            return true;
        } else {
            this.setOnTouchListener(null);
            return false;
        }
    }

    /**
     * Selection state; onTouchUpCallback reads it to decide whether to clear the drag background.
     */
    private boolean isBorderVisible = false;

    /**
     * Sets border visibility.
     *
     * @param visible the visible
     */
    public void setBorderVisibility(boolean visible) {
        isBorderVisible = visible;
        // Hiding removes the controls and background. If enableColorFilter(true) was set, it also
        // applies a fixed dark tint that replaces whatever color filter main_iv had.
        if (!isBorderVisible) {
            border_iv.setVisibility(View.GONE);
            scale_iv.setVisibility(View.GONE);
            flip_iv.setVisibility(View.GONE);
            rotate_iv.setVisibility(View.GONE);
            delete_iv.setVisibility(View.GONE);
            setBackgroundResource(0);
            if (isColorFilterEnable)
                main_iv.setColorFilter(Color.parseColor("#303828"));
        } else {
            // Showing changes views only when the border is currently hidden, so repeated calls do
            // not reapply the background.
            if (border_iv.getVisibility() != View.VISIBLE) {
                border_iv.setVisibility(View.VISIBLE);
                scale_iv.setVisibility(View.VISIBLE);
                flip_iv.setVisibility(View.VISIBLE);
                rotate_iv.setVisibility(View.VISIBLE);
                delete_iv.setVisibility(View.VISIBLE);
                setBackgroundResource(R.drawable.sticker_border_gray1);
            }
        }
    }

    /**
     * Returns the last value passed to setBorderVisibility; hideControl does not change it.
     */
    public boolean getBorderVisbilty() {
        return isBorderVisible;
    }

    /**
     * Hide control.
     */
    public void hideControl() {
        border_iv.setVisibility(View.GONE);
        scale_iv.setVisibility(View.GONE);
        flip_iv.setVisibility(View.GONE);
        rotate_iv.setVisibility(View.GONE);
        delete_iv.setVisibility(View.GONE);
        setBackgroundResource(0);
    }

    /**
     * The view must still be attached, because its parent is cast and used directly. It is
     * detached first, then deselected, then the listener is notified.
     */
    public void removeSticker() {
        ((ViewGroup) getParent()).removeView(ResizableStickerView.this);
        setBorderVisibility(false);
        if (listener != null) {
            listener.onDelete();
        }
    }

    /**
     * Opecity sticker.
     *
     * @param value the value
     */
    public void opecitySticker(int value) {
        // ImageView.setAlpha(int) takes 0 to 255. imgAlpha is updated only after that call
        // succeeds, and getAlphaProg and getComponentInfo report it.
        try {
            main_iv.setAlpha(value);
            imgAlpha = value;
        } catch (Exception e) {
        }
    }

    /**
     * Gets hue prog.
     *
     * @return the hue prog
     */
    public int getHueProg() {
        return hueProg;
    }

    /**
     * hueProg is restored by setComponentInfo and saved by getComponentInfo. imgAlpha defaults to
     * fully opaque.
     */
    private int hueProg = 1;
    private int imgAlpha = 255, imgColor = 0;

    /**
     * Sets hue prog.
     *
     * @param value the value
     */
    public void setHueProg(int value) {
        // The value is stored for saving, then handed to setColorFilter as an ARGB color.
        hueProg = value;
        if (hueProg == 0)
            main_iv.setColorFilter(value);
        else if (hueProg == 100)
            main_iv.setColorFilter(value);
        else
            main_iv.setColorFilter(value);
    }

    public String getColorType() {
        return colorType;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    /**
     * Sets sticker filter.
     *
     * @param colorMatrixColorFilter the color matrix color filter
     */
    public void setStickerFilter(ColorMatrixColorFilter colorMatrixColorFilter) {
        main_iv.setColorFilter(colorMatrixColorFilter);
    }

    /**
     * Sets image tint color.
     *
     * @param color the color
     */
    public void setImageTintColor(int color) {
        // Stores the color with the alpha from imageTintColorProgress, which is 0 until
        // setImageTintOpacity runs, but applies the color as passed.
        imageTintColor = ColorUtils.setAlphaComponent(color, imageTintColorProgress);
        main_iv.setColorFilter(color);
    }

    /**
     * Sets image tint opacity.
     *
     * @param Prog the prog
     */
    public void setImageTintOpacity(int Prog) {
        // Prog is a 0 to 255 alpha put into the stored tint; for example, 128 on red 0xFFFF0000
        // applies 0x80FF0000.
        imageTintColorProgress = Prog;
        imageTintColor = ColorUtils.setAlphaComponent(imageTintColor, imageTintColorProgress);
        main_iv.setColorFilter(imageTintColor);
    }

    /**
     * Gets alpha prog.
     *
     * @return the alpha prog
     */
    public int getAlphaProg() {
        return imgAlpha;
    }

    /**
     * Sets alpha prog.
     *
     * @param alpha the alpha
     */
    public void setAlphaProg(int alpha) {
        // Stores alphaProg, but getAlphaProg returns imgAlpha, which opecitySticker updates.
        alphaProg = alpha;
        opecitySticker(alphaProg);
    }

    /**
     * Gets color.
     *
     * @return the color
     */
    public int getColor() {
        return imgColor;
    }

    /**
     * Sets color.
     *
     * @param colorOl the color ol
     */
    public void setColor(int colorOl) {
        // An int color filter uses SRC_ATOP mode, so only opaque image pixels take the color.
        // imgColor is kept for getComponentInfo.
        try {
            main_iv.setColorFilter(colorOl);
            imgColor = colorOl;
        } catch (Exception e) {
        }
    }

    /**
     * The Image tint color.
     */
    private int imageTintColor;

    /**
     * Sets image tint opacity.
     *
     * @param color the color
     * @param Prog  the prog
     */
    public void setImageTintOpacity(int color, int Prog) {
        color = ColorUtils.setAlphaComponent(color, Prog);
    }

    /**
     * The Image tint color progress.
     */
    private int imageTintColorProgress;

    /**
     * Sets opacity.
     *
     * @param alpha the alpha
     */
    public void setOpacity(int alpha) {
        // Unlike opecitySticker, this does not update imgAlpha, so getComponentInfo does not save
        // this opacity.
        main_iv.setAlpha(alpha);
    }

    /**
     * Sets zoom.
     *
     * @param zoom the zoom
     */
    public void setZoom(int zoom) {
        // Scales only the image inside the frame, and only by whole-number factors.
        main_iv.setScaleX(zoom);
        main_iv.setScaleY(zoom);
    }

    /**
     * Sets image blur.
     *
     * @param activity the activity
     * @param Prog     the prog
     */
    public void setImageBlur(Activity activity, int Prog) {
        // Blurs from imageBitmap, which stays unchanged, so each call starts from the unblurred
        // source instead of compounding earlier blurs.
        main_iv.setImageBitmap(Constants.blurRenderScript(imageBitmap, Prog, activity));
    }

    /**
     * Sets bg drawable.
     *
     * @param drawableName the drawable name
     */
    public void setBgDrawable(String drawableName) {
        try {
            // getIdentifier returns 0 for an unknown name, which clears the image. The bitmap cast
            // then throws and the error is logged, leaving drawableId set and imageBitmap
            // unchanged. Non-bitmap drawables fail the same way.
            int id = getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
            main_iv.setImageResource(id);
            drawableId = drawableName;
            imageBitmap = ((BitmapDrawable) main_iv.getDrawable()).getBitmap();
        } catch (Exception e) {
            Log.e(TAG, "setBgDrawable: " + e);
        }

    }

    /**
     * Sets str path.
     *
     * @param path the path
     */
    public void setStrPath(String path) {
        // Decodes the image resampled to the larger screen dimension. On IOException the previous
        // image stays, but stkr_path is still updated.
        try {
            main_iv.setImageBitmap(ImageUtils.getResampleImageBitmap(Uri.parse(path), context,
                    (screenWidth > screenHeight ? screenWidth : screenHeight)));
            imageBitmap = ((BitmapDrawable) main_iv.getDrawable()).getBitmap();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stkr_path = path;
    }

    /**
     * Gets main image uri.
     *
     * @return the main image uri
     */
    public Uri getMainImageUri() {
        return resUri;
    }

    /**
     * Sets main image uri.
     *
     * @param mainImgUri the main img uri
     */
    public void setMainImageUri(Uri mainImgUri) {
        // Shows the URI without updating imageBitmap, so blur, shadow and other edits keep using
        // the previous source bitmap.
        resUri = mainImgUri;
        main_iv.setImageURI(resUri);
    }

    /**
     * Gets main image bitmap.
     *
     * @return the main image bitmap
     */
    public Bitmap getMainImageBitmap() {
        return btmp;
    }

    /**
     * Sets main image bitmap.
     *
     * @param btmp the btmp
     */
    public void setMainImageBitmap(Bitmap btmp) {
        // btmp is what getComponentInfo writes to a PNG. setShadow and setImageSaturation also
        // route through here, so their results become btmp.
        this.btmp = btmp;
        main_iv.setImageBitmap(btmp);
    }

    /**
     * Gets bitmap.
     *
     * @return the bitmap
     */
    public Bitmap getBitmap() {
        return imageBitmap;
    }

    /**
     * Sets bitmap.
     *
     * @param imageBitmap the image bitmap
     */
    public void setBitmap(Bitmap imageBitmap) {
        // Replaces the source for later edits without changing what is currently shown.
        this.imageBitmap = imageBitmap;
    }

    /**
     * Optimize.
     *
     * @param scaleX the scale x
     * @param scaleY the scale y
     */
    public void optimize(float scaleX, float scaleY) {
        // Multiplies position and saved size by the factors; for example, wi 400 with scaleX 1.5
        // gives a width of 600. wi and he themselves are not changed.
        setX(getX() * scaleX);
        setY(getY() * scaleY);
        getLayoutParams().width = (int) (wi * scaleX);
        getLayoutParams().height = (int) (he * scaleY);
    }

    /**
     * Optimize screen.
     *
     * @param screenWidth  the screen width
     * @param screenHeight the screen height
     */
    public void optimizeScreen(float screenWidth, float screenHeight) {
        // Only sets the resample target used by setStrPath; the casts truncate fractions.
        this.screenHeight = (int) screenHeight;
        this.screenWidth = (int) screenWidth;
    }

    /**
     * Sets main layout w h.
     *
     * @param width  the width
     * @param height the height
     */
    public void setMainLayoutWH(float width, float height) {
        // Stored for callers only; nothing in this view reads these values.
        widthMain = width;
        heightMain = height;
    }

    /**
     * Gets main width.
     *
     * @return the main width
     */
    public float getMainWidth() {
        return widthMain;
    }

    /**
     * Gets main height.
     *
     * @return the main height
     */
    public float getMainHeight() {
        return heightMain;
    }

    /**
     * Incr x.
     */
    public void incrX() {
        // Each nudge moves the view 2 px through its translation.
        float x = getX();
        setX(x + 2);
    }

    /**
     * Dec x.
     */
    public void decX() {
        float x = getX();
        setX(x - 2);
    }

    /**
     * Incr y.
     */
    public void incrY() {
        float y = getY();
        setY(y + 2);
    }

    /**
     * Dec y.
     */
    public void decY() {
        float y = getY();
        setY(y - 2);
    }

    /**
     * Sets zoom in out.
     *
     * @param factor the factor
     */
    public void setZoomInOut(float factor) {
        // Scales the whole view about its pivot, which is its center unless changed, so the
        // handles scale too.
        setScaleX(factor);
        setScaleY(factor);
    }

    /**
     * Setflip view.
     */
    public void setflipView() {
        // Same toggle as the flip handle, for callers without a touch.
        main_iv.setRotationY(main_iv.getRotationY() == -180.0f ? 0 : -180.0f);
        main_iv.invalidate();
        requestLayout();
    }

    /**
     * Gets component info.
     *
     * @return the component info
     */
    public ComponentInfo getComponentInfo() {
        // When btmp is set, it is written to a new timestamped PNG and stkr_path points there, so
        // setComponentInfo reloads it through setStrPath. A failed write sets stkr_path to "".
        // Each call creates another file.
        if (btmp != null)
            stkr_path = saveBitmapObject1(btmp);
        ComponentInfo assetData = new ComponentInfo();
        assetData.setPOS_X(getX());
        assetData.setPOS_Y(getY());
        // wi and he reflect the last resize or restore, not a later pinch zoom, which changes only
        // the view scale.
        assetData.setWIDTH(wi);
        assetData.setHEIGHT(he);
        assetData.setRES_ID(drawableId);
        assetData.setSTC_COLOR(imgColor);
        assetData.setRES_URI(resUri);
        assetData.setSTC_OPACITY(imgAlpha);
        assetData.setCOLORTYPE(colorType);
        assetData.setBITMAP(btmp);
        // View rotation includes turns from both MultiTouchListener and the rotate handle; a flip
        // is saved separately as Y rotation.
        assetData.setROTATION(getRotation());
        assetData.setY_ROTATION(main_iv.getRotationY());
        assetData.setXRotateProg(xRotateProg);
        assetData.setYRotateProg(yRotateProg);
        assetData.setZRotateProg(zRotateProg);
        assetData.setScaleProg(scaleRotateProg);
        assetData.setSTKR_PATH(stkr_path);
        assetData.setSTC_HUE(hueProg);
        assetData.setFIELD_ONE(field_one);
        assetData.setFIELD_TWO(field_two);
        assetData.setFIELD_THREE(field_three);
        assetData.setFIELD_FOUR(field_four);
        return assetData;
    }

    /**
     * Holds "leftMargin,topMargin" from the last resize. An empty string makes setComponentInfo
     * use the saved position as is.
     */
    private String field_two = "0,0";
    /**
     * The Y rotation.
     */
    private float rotation, yRotation;
    /**
     * Cleared for SHAPE components and set for STICKER components in setComponentInfo.
     */
    private boolean isSticker = true;

    /**
     * Sets component info.
     *
     * @param assetData the asset data
     */
    public void setComponentInfo(ComponentInfo assetData) {
        // Layout params must already exist, which init guarantees. Every string field read here
        // must be non-null, because equals is called on it.
        wi = assetData.getWIDTH();
        he = assetData.getHEIGHT();
        drawableId = assetData.getRES_ID();
        resUri = assetData.getRES_URI();
        btmp = assetData.getBITMAP();
        rotation = assetData.getROTATION();
        imgColor = assetData.getSTC_COLOR();
        yRotation = assetData.getY_ROTATION();
        imgAlpha = assetData.getSTC_OPACITY();
        stkr_path = assetData.getSTKR_PATH();
        colorType = assetData.getCOLORTYPE();
        hueProg = assetData.getSTC_HUE();
        field_two = assetData.getFIELD_TWO();
        // Image source priority: a saved file path first, then the stored bitmap when there is no
        // drawable name, then the named drawable.
        if (!stkr_path.equals("")) {
            setStrPath(stkr_path);
        } else if (drawableId.equals("")) {
            main_iv.setImageBitmap(btmp);
            imageBitmap = btmp;
        } else
            setBgDrawable(drawableId);
        if (colorType.equals("white"))
            setColor(imgColor);
        else
            setHueProg(hueProg);
        setRotation(rotation);
        opecitySticker(imgAlpha);
        // Example: field_two "20,30" with POS_X 100 and POS_Y 50 sets margins of 20 and 30, then
        // calls setX(80) and setY(20).
        if (field_two.equals("")) {
            getLayoutParams().width = wi;
            getLayoutParams().height = he;
            setX(assetData.getPOS_X());
            setY(assetData.getPOS_Y());
        } else {
            // Expects exactly two comma-separated integers; anything else throws from the index or
            // from parseInt.
            String[] arrSplit = field_two.split(",");
            int ml = Integer.parseInt(arrSplit[0]);
            int mt = Integer.parseInt(arrSplit[1]);
            ((RelativeLayout.LayoutParams) this.getLayoutParams()).leftMargin = ml;
            ((RelativeLayout.LayoutParams) this.getLayoutParams()).topMargin = mt;
            getLayoutParams().width = wi;
            getLayoutParams().height = he;
            setX(assetData.getPOS_X() + ml * -1);
            setY(assetData.getPOS_Y() + mt * -1);
        }
        // Shapes lose the flip handle; types other than SHAPE and STICKER leave isSticker as it
        // was.
        if ("SHAPE".equals(assetData.getTYPE())) {
            flip_iv.setVisibility(GONE);
            isSticker = false;
        }
        if ("STICKER".equals(assetData.getTYPE()))
            isSticker = true;
        // The flip is restored last, after the image source has been set.
        main_iv.setRotationY(yRotation);
    }

    private String saveBitmapObject1(Bitmap finalBitmap) {

        // Writes into a hidden folder under the public DCIM directory. The file name uses the
        // current time in milliseconds, so repeated saves do not overwrite each other.
        File myDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                ".Poster Maker Stickers/category1");
        myDir.mkdirs();
        String fname = "raw1-" + System.currentTimeMillis() + ".png";
        File file = new File(myDir, fname);
        String path = file.getAbsolutePath();
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("testing", "Exception" + e.getMessage());
            return "";
        }
        return path;
    }

    /**
     * Dp to px int.
     *
     * @param context  the context
     * @param dps      the dps
     * @return the int
     */
    public int dpToPx(Context context, int dps) {
        // Uses the system display density rather than the given context and truncates; for
        // example, 20 dp at 2.625 gives 52.5, which becomes 52.
        return (int) (dps * (Resources.getSystem().getDisplayMetrics().density));
    }

    /**
     * Straight-line distance between two points, from the Pythagorean theorem.
     */
    private double getLength(double x1, double y1, double x2, double y2) {
        double lenX = x2 - x1;
        double lenY = y2 - y1;
        return Math.sqrt(Math.pow(lenY, 2) + Math.pow(lenX, 2));
    }

    /**
     * Down, move and up report body drags from MultiTouchListener, the Scale and Rotate callbacks
     * report the matching handles, and onDelete follows removal.
     */
    public interface TouchEventListener {
        void onEdit(View view, Uri uri);

        void onTouchDown(View view);

        void onTouchUp(View view);

        void onTouchMove(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onRotateDown(View view);

        void onRotateUp(View view);

        void onRotateMove(View view);

        void onDelete();
    }

    /**
     * Enable color filter.
     *
     * @param enableColorFilter the enable color filter
     */
    public void enableColorFilter(boolean enableColorFilter) {
        // Only affects setBorderVisibility(false), which then applies a fixed dark tint.
        this.isColorFilterEnable = enableColorFilter;
    }

    private boolean isColorFilterEnable = false;

    @Override
    public void onTouchCallback(View view) {
        // Forwards the body touch-down from MultiTouchListener.
        if (listener != null)
            listener.onTouchDown(view);
    }

    @Override
    public void onTouchUpCallback(View view) {
        if (listener != null) {
            // Clears the drag background on release only when the sticker is not selected. None of
            // this runs when no listener is set.
            if (!isBorderVisible)
                ResizableStickerView.this.setBackgroundResource(0);
            listener.onTouchUp(view);
        }
    }

    @Override
    public void onTouchMoveCallback(View view) {
        if (listener != null) {
            // Shows a drag border while moving even when the sticker is unselected, but only when
            // a listener is set.
            ResizableStickerView.this.setBackgroundResource(R.drawable.textlib_border_gray);
            listener.onTouchMove(view);
        }
    }

    /**
     * basex, basey, basew, baseh, margl and margt are captured on scale ACTION_DOWN and read on
     * every ACTION_MOVE.
     */
    int baseh;
    /**
     * The Basex.
     */
    int basex;
    /**
     * The Basey.
     */
    int basey;
    int basew;
    /**
     * The Margl.
     */
    int margl;
    /**
     * The Margt.
     */
    int margt;

    // Scale Listener
    class ScaleTouchListener implements OnTouchListener {

        @SuppressLint("NewApi")
        public boolean onTouch(View v, MotionEvent event) {
            // The handle's parent is this sticker; requestDisallowInterceptTouchEvent passes up
            // the tree, so scrolling ancestors do not take the gesture.
            ResizableStickerView parent = (ResizableStickerView) v.getParent();
            // Raw screen coordinates stay valid while the view itself is moving and resizing under
            // the finger.
            int X = (int) event.getRawX();
            int Y = (int) event.getRawY();
            int[] location = new int[2];
            RelativeLayout.LayoutParams params;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (listener != null)
                        listener.onScaleDown(ResizableStickerView.this);
                    ResizableStickerView.this.invalidate();
                    params = (RelativeLayout.LayoutParams) ResizableStickerView.this.getLayoutParams();
                    basex = X;
                    basey = Y;
                    basew = ResizableStickerView.this.getWidth();
                    baseh = ResizableStickerView.this.getHeight();
                    ResizableStickerView.this.getLocationOnScreen(location);
                    margl = params.leftMargin;
                    margt = params.topMargin;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (listener != null)
                        listener.onScaleMove(ResizableStickerView.this);
                    // Direction of the drag from its start point in degrees, shifted into 0 to
                    // 360.
                    float rot = (float) Math.toDegrees(Math.atan2(Y - basey, X - basex));
                    if (rot < 0) {
                        rot = 360 + rot;
                    }
                    int xd = X - basex;
                    int yd = Y - basey;
                    double len = Math.sqrt(xd * xd + yd * yd);
                    // Projects the drag onto the view's own rotated axes. At rotation 0, a drag of
                    // (30, 40) gives xd 30 and yd 40. At rotation 90, the same drag gives xd 40
                    // and yd -30, so the box narrows vertically.
                    xd = (int) (len * Math.cos(Math.toRadians(rot - getRotation())));
                    yd = (int) (len * Math.sin(Math.toRadians(rot - getRotation())));
                    // Size grows by twice the drag while the margin shrinks by the drag, so the
                    // box grows evenly about its center; a 30 px drag on a 200 px box gives 260.
                    int neww = 2 * xd + basew;
                    int newh = 2 * yd + baseh;
                    params = (RelativeLayout.LayoutParams) ResizableStickerView.this.getLayoutParams();
                    // A width or height at or below controlSize is skipped, and that dimension
                    // keeps its previous value.
                    if (neww > controlSize) {
                        params.width = neww;
                        params.leftMargin = margl - xd;
                    }
                    if (newh > controlSize) {
                        params.height = newh;
                        params.topMargin = margt - yd;
                    }
                    ResizableStickerView.this.setLayoutParams(params);
                    // Triggers the view's long-click handling on every move step.
                    ResizableStickerView.this.performLongClick();
                    break;
                case MotionEvent.ACTION_UP:
                    // Release commits the size to wi and he and the margins to field_two, for
                    // example "-30,-20", for the next getComponentInfo.
                    wi = ResizableStickerView.this.getLayoutParams().width;
                    he = ResizableStickerView.this.getLayoutParams().height;
                    leftMargin = ((RelativeLayout.LayoutParams) ResizableStickerView.this.getLayoutParams()).leftMargin;
                    topMargin = ((RelativeLayout.LayoutParams) ResizableStickerView.this.getLayoutParams()).topMargin;
                    field_two = String.valueOf(leftMargin) + "," + String.valueOf(topMargin);
                    if (listener != null)
                        listener.onScaleUp(ResizableStickerView.this);
                    break;
            }
            // Always consumes the event so the full gesture stays with this handle.
            return true;
        }

    }

    /**
     * The Left margin.
     */
    private int leftMargin = 0, topMargin = 0;
    // Rotate Listener
    class RotateTouchListener implements OnTouchListener {

        public boolean onTouch(View v, MotionEvent event) {
            ResizableStickerView parent = (ResizableStickerView) v.getParent();
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:

                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (listener != null)
                        listener.onRotateDown(ResizableStickerView.this);
                    // The center comes from the sticker's visible rectangle on screen, which for a
                    // rotated view is the center of its bounding box.
                    Rect rect = new Rect();
                    ((View) v.getParent()).getGlobalVisibleRect(rect);

                    cX = rect.exactCenterX();
                    cY = rect.exactCenterY();
                    vAngle = ((View) v.getParent()).getRotation();

                    // tAngle is the finger's angle about the center. dAngle keeps the current
                    // rotation from jumping; for example, vAngle 10 and tAngle 45 give -35, and a
                    // later finger angle of 90 sets rotation 55.
                    tAngle = Math.atan2(cY - event.getRawY(), cX - event.getRawX()) * 180
                            / Math.PI;
                    dAngle = vAngle - tAngle;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (listener != null)
                        listener.onRotateMove(ResizableStickerView.this);
                    // The new rotation is the finger's angle plus the offset fixed on ACTION_DOWN.
                    angle = Math.atan2(cY - event.getRawY(), cX - event.getRawX()) * 180
                            / Math.PI;
                    ((View) v.getParent()).setRotation((float) (angle + dAngle));
                    ((View) v.getParent()).invalidate();
                    ((View) v.getParent()).requestLayout();
                    break;

                case MotionEvent.ACTION_UP:
                    if (listener != null)
                        listener.onRotateUp(ResizableStickerView.this);
                    break;

                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Computes from imageBitmap each time, so repeated calls do not compound. The result is stored
     * in btmp, which getComponentInfo saves.
     */
    public void setImageSaturation(float contrast, float brightness, float saturation) {
        this.contr = contrast;
        this.bright = brightness;
        this.satur = saturation;
        this.setMainImageBitmap(Constants.changeBitmapSaturation(contr, bright, satur, imageBitmap));
    }

    /**
     * The Scale rotate prog.
     */
    private int scaleRotateProg = 0;

    private int xRotateProg = 0, yRotateProg = 0, zRotateProg = 0;
    /**
     * The Stkr path.
     */
    private String stkr_path = "";


    /**
     * Last contrast, brightness and saturation passed in; 1 is the starting value for each.
     */
    private float contr = 1, bright = 1, satur = 1;

    private int barAlpha = 0, barR = 0, barG = 0, barB = 0;

    /**
     * Change brithness.
     *
     * @param value the value
     */
    public void changeBrithness(int value) {
        // Replaces any tint, hue or other color filter currently on main_iv.
        main_iv.setColorFilter(setBrightness(value));
    }

    /**
     * Highlight image.
     *
     * @param color the color
     */
    public void highlightImage(int color) {
        // MULTIPLY mode keeps black areas black and turns white areas fully into the given color.
        main_iv.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Sets image shadow color.
     *
     * @param color the color
     */
    public void setImageShadowColor(int color) {
        // Each shadow setter stores its value and rebuilds the whole shadow image from
        // imageBitmap.
        imageShadowColor = color;
        setShadow();
    }

    /**
     * Sets image shadow prog.
     *
     * @param Progress the progress
     */
    public void setImageShadowProg(int Progress) {
        imageShadowProgress = Progress;
        setShadow();
    }

    /**
     * Sets shadow opacity.
     *
     * @param Progress the progress
     */
    public void setShadowOpacity(int Progress) {
        shadowOpacityProgress = Progress;
        // Puts the opacity into the shadow color's alpha; a later setImageShadowColor replaces it
        // with the new color's own alpha.
        imageShadowColor = ColorUtils.setAlphaComponent(imageShadowColor, shadowOpacityProgress);
        setShadow();
    }

    /**
     * Sets left right shadow.
     *
     * @param shadow the shadow
     */
    public void setLeftRightShadow(float shadow) {
        leftRightShadow = shadow;
        setShadow();
    }

    /**
     * Sets top bottom shadow.
     *
     * @param shadow the shadow
     */
    public void setTopBottomShadow(float shadow) {
        topBottomShadow = shadow;
        setShadow();
    }

    /**
     * Needs a non-null imageBitmap. It extracts the image's alpha mask and draws it with a shadow
     * layer using the blur radius and offsets. The original is drawn on top, and the result is
     * shown through setMainImageBitmap. Output keeps the source size, so shadow beyond the edges
     * is cut off.
     */
    private void setShadow() {
        Bitmap alphabitmap = Bitmap.createBitmap(imageBitmap.getWidth(), imageBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas alphacanvas = new Canvas(alphabitmap);
        alphacanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint();
        // offsetXY receives the position where the extracted mask must be drawn to line up with
        // the source.
        paint.setMaskFilter(new BlurMaskFilter(0.01f, BlurMaskFilter.Blur.NORMAL));
        int[] offsetXY = new int[2];
        Bitmap b2 = imageBitmap.extractAlpha(paint, offsetXY);
        Paint p = new Paint();
        // A software layer is used because shadow layers on bitmaps are drawn only in software
        // rendering.
        main_iv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        p.setShadowLayer(imageShadowProgress, leftRightShadow, topBottomShadow, imageShadowColor);
        main_iv.setLayerPaint(p);
        alphacanvas.drawBitmap(b2, offsetXY[0], offsetXY[1], p);
        // The mask is freed after it has been drawn, since nothing else holds it.
        b2.recycle();
        alphacanvas.drawBitmap(imageBitmap, 0, 0, null);
        setMainImageBitmap(alphabitmap);
    }

    /**
     * Remove shadow.
     */
    public void removeShadow() {
        // The shadow color becomes transparent with the current opacity alpha, and the unshadowed
        // source is shown again and stored as btmp.
        imageShadowColor = Color.TRANSPARENT;
        imageShadowColor = ColorUtils.setAlphaComponent(imageShadowColor, shadowOpacityProgress);
        setMainImageBitmap(imageBitmap);
    }

    /**
     * Click handler for the delete handle; it runs the same steps as removeSticker().
     */
    public class removeSticker implements View.OnClickListener {

        removeSticker() {
        }

        @Override
        public void onClick(View v) {
            ((ViewGroup) getParent()).removeView(ResizableStickerView.this);
            setBorderVisibility(false);
            if (listener != null) {
                listener.onDelete();
            }
        }
    }

    /**
     * Sets sharpen.
     *
     * @param progress the progress
     * @param context  the context
     */
    public void setSharpen(float progress, Context context) {
        // Sharpens from imageBitmap, so each call starts from the unsharpened source.
        main_iv.setImageBitmap(Constants.loadBitmapSharp(imageBitmap, context, progress));
    }

    private boolean isStrickerEditEnable = false;
}
