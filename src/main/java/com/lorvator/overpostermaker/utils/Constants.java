/*
 * Gathers process-wide configuration and helpers in static members. These are server URLs derived
 * once from a base, preference and intent keys, mutable fields through which screens hand bitmaps
 * and flags to each other, bundled resource id tables and colour filters, and pixel tools. The
 * scaling methods map template design coordinates to screen pixels from currentScreenWidth,
 * currentScreenHeight and the aspect ratio fields, so those must be set before any template is
 * laid out. Every image transform returns a new bitmap and never writes to its input. Blur and
 * sharpen work on int pixel arrays, while tiling and the colour adjustment draw through a Paint.
 * All the save helpers funnel into one PNG writer.
 */
package com.lorvator.overpostermaker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.lorvator.overpostermaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Keys, shared state, bundled resource lists and image helpers used across the app.
 */
public class Constants {
    /**
     * Used only for the failure message logged by writePng.
     */
    private static final String TAG = "Constants";

    // Content server. Every URL below is built from BASE_URL, which the system property
    // "poster.server" (read once, when this class loads; it must end with "/") overrides.
    public static String BASE_URL = System.getProperty("poster.server", "http://127.0.0.1:8080/");
    /**
     * Each concatenation runs once during static initialisation, so assigning a new BASE_URL later
     * leaves this and the other derived URLs pointing at the old server.
     */
    public static String allDataUrl = BASE_URL + "alldata";
    /**
     * The half URLs end in a slash, so a caller finishes them by appending a folder or file name.
     */
    public static String backgroundHalfURL = BASE_URL + "background/";
    public static String stickerHalfURL = BASE_URL + "sticker/";
    public static String artworkHalfURL = BASE_URL + "artwork/";
    public static String fontHalfURL = BASE_URL + "font/";
    public static String moreAppUrl = BASE_URL + "moreapps";
    public static String shareText = "Design your own posters with this app:";

    // Preference keys.
    public static String adsType = "adsType";
    public static String google = "google";
    public static String oneTime = "oneTime";
    public static String Priority = "Priority";
    public static String NativePriority = "NativePriority";
    public static String isDataStored = "isDataStored";
    public static String sdcardPath = "sdcardPath";
    public static String offlineData = "offlineData";
    public static String isRated = "isRated";

    // Intent extra keys.
    public static String position = "position";
    public static String EXISTING_POSTER = "EXISTING_POSTER";
    public static String Temp_Category = "Temp_Category";
    public static String templatePosition = "templatePosition";
    public static String UsingEditorOpen = "UsingEditorOpen";
    public static String bucketID = "bucketID";
    public static String bucketName = "bucketName";
    public static String path = "path";
    public static String ArtShapePosition1 = "ArtShapePosition1";
    public static String ArtShapePosition2 = "ArtShapePosition2";
    public static String ArtShapePath = "ArtShapePath";
    public static String ArtStickerPosition1 = "ArtStickerPosition1";
    public static String ArtStickerPosition2 = "ArtStickerPosition2";
    public static String ArtStickerPath = "ArtStickerPath";
    // temp_Type is both the key of the editor's mode extra and the value of template mode;
    // background is the value for a poster built on a picked image.
    public static String temp_Type = "FREE_TEMP";
    public static String background = "BACKGROUND";

    // State shared between screens.
    public static Bitmap bitmap, sticker_bitmap, replaceBitmap, filterImage, colorPickerBitmap, finalBitmap;
    /**
     * Static fields live as long as the process, so a flag or bitmap set by one screen stays set
     * until some code clears or replaces it.
     */
    public static boolean PicImage, isReplace;
    public static int replaceID;
    public static int categoryPosition, showOneTimeUnlockPosition;
    // Server folder names of the artwork and sticker categories in the last catalog.
    public static ArrayList<String> artWorkCategory, stickerWorkCategory;

    // Usable screen size (set at start) and the aspect ratio of the template being seeded.
    public static int currentScreenWidth, currentScreenHeight;
    /**
     * Both start at 1, so before a template sets them getScale fits a square canvas. getScale only
     * uses their ratio, which means 9:16 and 18:32 give the same scale.
     */
    public static int aspectRatioWidth = 1, aspectRatioHeight = 1;

    /** Templates are laid out in a design space this many pixels wide. */
    private static final float DESIGN_WIDTH = 1080f;

    public static String[] posterCategoryName = {"Birthday", "Love", "Business", "Quotes", "Sale", "Summer"};
    /**
     * There are 28 titles, and the 28 sticker arrays below, from stickerOffer to stickerSmilyCat,
     * follow the same order.
     */
    public static String[] stickerCatName = {"Offer", "Sale", "Sticker", "Banner", "Ribbon", "Arrow", "Decoration",
            "Word", "Vintage", "Celebration Day", "Party", "Love", "Music", "Birthday", "Valentine", "Festival",
            "Nature", "Sport", "Car", "Emoji", "College", "Coffee", "Halloween", "Black Sticker", "Animal",
            "Butterfly", "Cartoon", "Kitty"};
    /**
     * There are eleven titles, and the eleven artWorkShapCat arrays below follow the same order.
     */
    public static String[] shapeCategory = {"Shape", "Line", "Vintage", "Frames", "Element", "Love", "Birthday",
            "Business", "Doodle", "Stationery", "Geometry"};

    /** Text and tint palette. */
    public static String[] pallete = {"#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3",
            "#00BCD4", "#4CAF50", "#CDDC39", "#FFEB3B", "#FF9800", "#795548", "#9E9E9E"};

    /** Background tiles of the editor and the create screen; 0 is the camera, 1 the album. */
    public static int[] posterbg = {R.drawable.bg_camera, R.drawable.bg_gallery, R.drawable.bg_1, R.drawable.bg_2,
            R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8};

    /**
     * Editor control tiles: 0 background, 1 filter, 2 adjust, 3 font, 4 style, 5 colour, 6 size,
     * 7 shadow, 8 rotate, 9 opacity, 10 nudge, 11 blur, 12 tint.
     */
    public static int[] imgeControlNormal = {R.drawable.ic_background, R.drawable.ic_filter, R.drawable.ic_adjust,
            R.drawable.ic_font, R.drawable.ic_style, R.drawable.ic_color, R.drawable.ic_size, R.drawable.ic_shadow,
            R.drawable.ic_rotate, R.drawable.ic_opacity, R.drawable.ic_nudge, R.drawable.ic_blur, R.drawable.ic_tint};
    /**
     * Must keep the same length and order as imgeControlNormal, because both arrays are read with
     * the same tile index.
     */
    public static int[] imgeControlNormalSelected = {R.drawable.ic_background_selected, R.drawable.ic_filter_selected,
            R.drawable.ic_adjust_selected, R.drawable.ic_font_selected, R.drawable.ic_style_selected,
            R.drawable.ic_color_selected, R.drawable.ic_size_selected, R.drawable.ic_shadow_selected,
            R.drawable.ic_rotate_selected, R.drawable.ic_opacity_selected, R.drawable.ic_nudge_selected,
            R.drawable.ic_blur_selected, R.drawable.ic_tint_selected};
    // Which of those tiles show when the background, a sticker or a text is being edited.
    public static Boolean[] backgroundControlVisible = {true, true, true, false, false, false, true, false, true, true, true, true, false};
    /**
     * All three visibility arrays have 13 entries, one per tile index. For example, index 3 (font)
     * is true only in textControlVisible, and index 12 (tint) is true only in imgeControlVisible.
     */
    public static Boolean[] imgeControlVisible = {false, true, true, false, false, false, true, true, true, true, true, true, true};
    public static Boolean[] textControlVisible = {false, false, false, true, true, true, true, true, true, true, true, false, false};

    /** Canvas size presets; size holds {width, height} for each, and entry 0 keeps the current size. */
    public static int[] fbcoverSize = {R.drawable.ic_cover_original, R.drawable.ic_cover_facebook,
            R.drawable.ic_cover_insta_post, R.drawable.ic_cover_insta_story, R.drawable.ic_cover_twitter,
            R.drawable.ic_cover_youtube};
    /**
     * Must line up index for index with fbcoverSize and with size.
     */
    public static int[] fbcoverSizeSelected = {R.drawable.ic_cover_original_selected, R.drawable.ic_cover_facebook_selected,
            R.drawable.ic_cover_insta_post_selected, R.drawable.ic_cover_insta_story_selected,
            R.drawable.ic_cover_twitter_selected, R.drawable.ic_cover_youtube_selected};
    /**
     * One {width, height} pair per preset tile. For example, index 3 is {1080, 1920}, a portrait
     * canvas, and index 5 is {2560, 1440}.
     */
    public static int[][] size = {{0, 0}, {820, 312}, {1080, 1080}, {1080, 1920}, {1500, 500}, {2560, 1440}};

    /** Filters: original, black and white, sepia, invert, warm, cool, vivid, fade. */
    public static ColorMatrixColorFilter[] filterList = {
            filter(new ColorMatrix()),
            filter(saturation(0f)),
            filter(new ColorMatrix(new float[]{
                    0.393f, 0.769f, 0.189f, 0, 0,
                    0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0,
                    0, 0, 0, 1, 0})),
            filter(new ColorMatrix(new float[]{
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0})),
            filter(new ColorMatrix(new float[]{
                    1.2f, 0, 0, 0, 0,
                    0, 1, 0, 0, 0,
                    0, 0, 0.8f, 0, 0,
                    0, 0, 0, 1, 0})),
            filter(new ColorMatrix(new float[]{
                    0.8f, 0, 0, 0, 0,
                    0, 1, 0, 0, 0,
                    0, 0, 1.2f, 0, 0,
                    0, 0, 0, 1, 0})),
            filter(saturation(1.8f)),
            filter(new ColorMatrix(new float[]{
                    0.8f, 0, 0, 0, 40,
                    0, 0.8f, 0, 0, 40,
                    0, 0, 0.8f, 0, 40,
                    0, 0, 0, 1, 0}))
    };

    /** Template backgrounds, indexed by TemplateInfo TEMPLATES_POSITION. */
    public static int[] Imageid0 = {
            R.drawable.b0, R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7,
            R.drawable.b8, R.drawable.b9, R.drawable.b10, R.drawable.b11, R.drawable.b12, R.drawable.b13, R.drawable.b14, R.drawable.b15,
            R.drawable.b16, R.drawable.b17, R.drawable.b18, R.drawable.b19, R.drawable.b20, R.drawable.b21, R.drawable.b22, R.drawable.b23,
            R.drawable.b24, R.drawable.b25, R.drawable.b26, R.drawable.b27, R.drawable.b28, R.drawable.b29, R.drawable.b30, R.drawable.b31,
            R.drawable.b32, R.drawable.b33, R.drawable.b34, R.drawable.b35, R.drawable.b36, R.drawable.b37, R.drawable.b38, R.drawable.b39,
            R.drawable.b40, R.drawable.b41, R.drawable.b42, R.drawable.b43, R.drawable.b44, R.drawable.b45, R.drawable.b46, R.drawable.b47,
            R.drawable.b48, R.drawable.b49, R.drawable.b50, R.drawable.b51, R.drawable.b52, R.drawable.b53, R.drawable.b54, R.drawable.b55,
            R.drawable.b56, R.drawable.b57, R.drawable.b58, R.drawable.b59, R.drawable.b60, R.drawable.b61, R.drawable.b62
    };

    // Bundled stickers per category; the editor resolves item N of a category as <prefix>_(N+1).
    public static int[] stickerOffer = {
            R.drawable.ic_offer_1, R.drawable.ic_offer_2, R.drawable.ic_offer_3, R.drawable.ic_offer_4, R.drawable.ic_offer_5,
            R.drawable.ic_offer_6, R.drawable.ic_offer_7, R.drawable.ic_offer_8, R.drawable.ic_offer_9, R.drawable.ic_offer_10
    };
    /**
     * Every sticker array holds ten ids, so valid item indexes run from 0 to 9, and item 9 is the
     * _10 drawable.
     */
    public static int[] stickerSale = {
            R.drawable.ic_sale_1, R.drawable.ic_sale_2, R.drawable.ic_sale_3, R.drawable.ic_sale_4, R.drawable.ic_sale_5,
            R.drawable.ic_sale_6, R.drawable.ic_sale_7, R.drawable.ic_sale_8, R.drawable.ic_sale_9, R.drawable.ic_sale_10
    };
    public static int[] stickerStricker = {
            R.drawable.ic_stricker_1, R.drawable.ic_stricker_2, R.drawable.ic_stricker_3, R.drawable.ic_stricker_4, R.drawable.ic_stricker_5,
            R.drawable.ic_stricker_6, R.drawable.ic_stricker_7, R.drawable.ic_stricker_8, R.drawable.ic_stricker_9, R.drawable.ic_stricker_10
    };
    public static int[] stickerBanner = {
            R.drawable.ic_banner_1, R.drawable.ic_banner_2, R.drawable.ic_banner_3, R.drawable.ic_banner_4, R.drawable.ic_banner_5,
            R.drawable.ic_banner_6, R.drawable.ic_banner_7, R.drawable.ic_banner_8, R.drawable.ic_banner_9, R.drawable.ic_banner_10
    };
    public static int[] stickerRibbon = {
            R.drawable.ic_ribbon_1, R.drawable.ic_ribbon_2, R.drawable.ic_ribbon_3, R.drawable.ic_ribbon_4, R.drawable.ic_ribbon_5,
            R.drawable.ic_ribbon_6, R.drawable.ic_ribbon_7, R.drawable.ic_ribbon_8, R.drawable.ic_ribbon_9, R.drawable.ic_ribbon_10
    };
    public static int[] stickerErrow = {
            R.drawable.ic_arrow_1, R.drawable.ic_arrow_2, R.drawable.ic_arrow_3, R.drawable.ic_arrow_4, R.drawable.ic_arrow_5,
            R.drawable.ic_arrow_6, R.drawable.ic_arrow_7, R.drawable.ic_arrow_8, R.drawable.ic_arrow_9, R.drawable.ic_arrow_10
    };
    public static int[] stickerCircleDecoration = {
            R.drawable.ic_circle_1, R.drawable.ic_circle_2, R.drawable.ic_circle_3, R.drawable.ic_circle_4, R.drawable.ic_circle_5,
            R.drawable.ic_circle_6, R.drawable.ic_circle_7, R.drawable.ic_circle_8, R.drawable.ic_circle_9, R.drawable.ic_circle_10
    };
    public static int[] stickerWord = {
            R.drawable.ic_word_1, R.drawable.ic_word_2, R.drawable.ic_word_3, R.drawable.ic_word_4, R.drawable.ic_word_5,
            R.drawable.ic_word_6, R.drawable.ic_word_7, R.drawable.ic_word_8, R.drawable.ic_word_9, R.drawable.ic_word_10
    };
    /**
     * stickerVintage lists the ic_decoration_ drawables while stickerCircleDecoration lists
     * ic_circle_ ones, so an array's drawable prefix does not always follow its field name.
     * stickerCollage and stickerCoffee are further examples.
     */
    public static int[] stickerVintage = {
            R.drawable.ic_decoration_1, R.drawable.ic_decoration_2, R.drawable.ic_decoration_3, R.drawable.ic_decoration_4, R.drawable.ic_decoration_5,
            R.drawable.ic_decoration_6, R.drawable.ic_decoration_7, R.drawable.ic_decoration_8, R.drawable.ic_decoration_9, R.drawable.ic_decoration_10
    };
    public static int[] stickerCelebrationDay = {
            R.drawable.ic_celebration_1, R.drawable.ic_celebration_2, R.drawable.ic_celebration_3, R.drawable.ic_celebration_4, R.drawable.ic_celebration_5,
            R.drawable.ic_celebration_6, R.drawable.ic_celebration_7, R.drawable.ic_celebration_8, R.drawable.ic_celebration_9, R.drawable.ic_celebration_10
    };
    public static int[] stickerParty = {
            R.drawable.ic_party_1, R.drawable.ic_party_2, R.drawable.ic_party_3, R.drawable.ic_party_4, R.drawable.ic_party_5,
            R.drawable.ic_party_6, R.drawable.ic_party_7, R.drawable.ic_party_8, R.drawable.ic_party_9, R.drawable.ic_party_10
    };
    public static int[] stickerLove = {
            R.drawable.ic_love_1, R.drawable.ic_love_2, R.drawable.ic_love_3, R.drawable.ic_love_4, R.drawable.ic_love_5,
            R.drawable.ic_love_6, R.drawable.ic_love_7, R.drawable.ic_love_8, R.drawable.ic_love_9, R.drawable.ic_love_10
    };
    public static int[] stickerMusic = {
            R.drawable.ic_music_1, R.drawable.ic_music_2, R.drawable.ic_music_3, R.drawable.ic_music_4, R.drawable.ic_music_5,
            R.drawable.ic_music_6, R.drawable.ic_music_7, R.drawable.ic_music_8, R.drawable.ic_music_9, R.drawable.ic_music_10
    };
    public static int[] stickerBrith = {
            R.drawable.ic_birthday_1, R.drawable.ic_birthday_2, R.drawable.ic_birthday_3, R.drawable.ic_birthday_4, R.drawable.ic_birthday_5,
            R.drawable.ic_birthday_6, R.drawable.ic_birthday_7, R.drawable.ic_birthday_8, R.drawable.ic_birthday_9, R.drawable.ic_birthday_10
    };
    public static int[] stickerValentine = {
            R.drawable.ic_valentine_1, R.drawable.ic_valentine_2, R.drawable.ic_valentine_3, R.drawable.ic_valentine_4, R.drawable.ic_valentine_5,
            R.drawable.ic_valentine_6, R.drawable.ic_valentine_7, R.drawable.ic_valentine_8, R.drawable.ic_valentine_9, R.drawable.ic_valentine_10
    };
    public static int[] stickerFestival = {
            R.drawable.ic_festival_1, R.drawable.ic_festival_2, R.drawable.ic_festival_3, R.drawable.ic_festival_4, R.drawable.ic_festival_5,
            R.drawable.ic_festival_6, R.drawable.ic_festival_7, R.drawable.ic_festival_8, R.drawable.ic_festival_9, R.drawable.ic_festival_10
    };
    public static int[] stickerNature = {
            R.drawable.ic_nature_1, R.drawable.ic_nature_2, R.drawable.ic_nature_3, R.drawable.ic_nature_4, R.drawable.ic_nature_5,
            R.drawable.ic_nature_6, R.drawable.ic_nature_7, R.drawable.ic_nature_8, R.drawable.ic_nature_9, R.drawable.ic_nature_10
    };
    public static int[] stickerSports = {
            R.drawable.ic_sport_1, R.drawable.ic_sport_2, R.drawable.ic_sport_3, R.drawable.ic_sport_4, R.drawable.ic_sport_5,
            R.drawable.ic_sport_6, R.drawable.ic_sport_7, R.drawable.ic_sport_8, R.drawable.ic_sport_9, R.drawable.ic_sport_10
    };
    public static int[] stickerCars = {
            R.drawable.ic_car_1, R.drawable.ic_car_2, R.drawable.ic_car_3, R.drawable.ic_car_4, R.drawable.ic_car_5,
            R.drawable.ic_car_6, R.drawable.ic_car_7, R.drawable.ic_car_8, R.drawable.ic_car_9, R.drawable.ic_car_10
    };
    public static int[] stickerEmoji = {
            R.drawable.ic_emoji_1, R.drawable.ic_emoji_2, R.drawable.ic_emoji_3, R.drawable.ic_emoji_4, R.drawable.ic_emoji_5,
            R.drawable.ic_emoji_6, R.drawable.ic_emoji_7, R.drawable.ic_emoji_8, R.drawable.ic_emoji_9, R.drawable.ic_emoji_10
    };
    public static int[] stickerCollage = {
            R.drawable.ic_college_1, R.drawable.ic_college_2, R.drawable.ic_college_3, R.drawable.ic_college_4, R.drawable.ic_college_5,
            R.drawable.ic_college_6, R.drawable.ic_college_7, R.drawable.ic_college_8, R.drawable.ic_college_9, R.drawable.ic_college_10
    };
    public static int[] stickerCoffee = {
            R.drawable.ic_coffe_1, R.drawable.ic_coffe_2, R.drawable.ic_coffe_3, R.drawable.ic_coffe_4, R.drawable.ic_coffe_5,
            R.drawable.ic_coffe_6, R.drawable.ic_coffe_7, R.drawable.ic_coffe_8, R.drawable.ic_coffe_9, R.drawable.ic_coffe_10
    };
    public static int[] stickerHallow = {
            R.drawable.ic_halloween_1, R.drawable.ic_halloween_2, R.drawable.ic_halloween_3, R.drawable.ic_halloween_4, R.drawable.ic_halloween_5,
            R.drawable.ic_halloween_6, R.drawable.ic_halloween_7, R.drawable.ic_halloween_8, R.drawable.ic_halloween_9, R.drawable.ic_halloween_10
    };
    public static int[] stickerBlackStricker = {
            R.drawable.ic_black_sticker_1, R.drawable.ic_black_sticker_2, R.drawable.ic_black_sticker_3, R.drawable.ic_black_sticker_4, R.drawable.ic_black_sticker_5,
            R.drawable.ic_black_sticker_6, R.drawable.ic_black_sticker_7, R.drawable.ic_black_sticker_8, R.drawable.ic_black_sticker_9, R.drawable.ic_black_sticker_10
    };
    public static int[] stickerAnimal = {
            R.drawable.ic_animal_1, R.drawable.ic_animal_2, R.drawable.ic_animal_3, R.drawable.ic_animal_4, R.drawable.ic_animal_5,
            R.drawable.ic_animal_6, R.drawable.ic_animal_7, R.drawable.ic_animal_8, R.drawable.ic_animal_9, R.drawable.ic_animal_10
    };
    public static int[] stickerButterfly = {
            R.drawable.ic_butterfly_1, R.drawable.ic_butterfly_2, R.drawable.ic_butterfly_3, R.drawable.ic_butterfly_4, R.drawable.ic_butterfly_5,
            R.drawable.ic_butterfly_6, R.drawable.ic_butterfly_7, R.drawable.ic_butterfly_8, R.drawable.ic_butterfly_9, R.drawable.ic_butterfly_10
    };
    public static int[] stickerCartoon = {
            R.drawable.ic_cartoon_1, R.drawable.ic_cartoon_2, R.drawable.ic_cartoon_3, R.drawable.ic_cartoon_4, R.drawable.ic_cartoon_5,
            R.drawable.ic_cartoon_6, R.drawable.ic_cartoon_7, R.drawable.ic_cartoon_8, R.drawable.ic_cartoon_9, R.drawable.ic_cartoon_10
    };
    public static int[] stickerSmilyCat = {
            R.drawable.ic_cat_1, R.drawable.ic_cat_2, R.drawable.ic_cat_3, R.drawable.ic_cat_4, R.drawable.ic_cat_5,
            R.drawable.ic_cat_6, R.drawable.ic_cat_7, R.drawable.ic_cat_8, R.drawable.ic_cat_9, R.drawable.ic_cat_10
    };

    // Bundled shapes per category, named the same way.
    public static int[] artWorkShapCatshape = {
            R.drawable.shape_1, R.drawable.shape_2, R.drawable.shape_3, R.drawable.shape_4, R.drawable.shape_5,
            R.drawable.shape_6, R.drawable.shape_7, R.drawable.shape_8, R.drawable.shape_9, R.drawable.shape_10
    };
    /**
     * The shape arrays also hold ten ids each, indexes 0 to 9.
     */
    public static int[] artWorkShapCatline = {
            R.drawable.line_1, R.drawable.line_2, R.drawable.line_3, R.drawable.line_4, R.drawable.line_5,
            R.drawable.line_6, R.drawable.line_7, R.drawable.line_8, R.drawable.line_9, R.drawable.line_10
    };
    public static int[] artWorkShapCatvintage = {
            R.drawable.vintage_1, R.drawable.vintage_2, R.drawable.vintage_3, R.drawable.vintage_4, R.drawable.vintage_5,
            R.drawable.vintage_6, R.drawable.vintage_7, R.drawable.vintage_8, R.drawable.vintage_9, R.drawable.vintage_10
    };
    public static int[] artWorkShapCatframes = {
            R.drawable.frames_1, R.drawable.frames_2, R.drawable.frames_3, R.drawable.frames_4, R.drawable.frames_5,
            R.drawable.frames_6, R.drawable.frames_7, R.drawable.frames_8, R.drawable.frames_9, R.drawable.frames_10
    };
    public static int[] artWorkShapCatelements = {
            R.drawable.elements_1, R.drawable.elements_2, R.drawable.elements_3, R.drawable.elements_4, R.drawable.elements_5,
            R.drawable.elements_6, R.drawable.elements_7, R.drawable.elements_8, R.drawable.elements_9, R.drawable.elements_10
    };
    public static int[] artWorkShapCatlove = {
            R.drawable.love_1, R.drawable.love_2, R.drawable.love_3, R.drawable.love_4, R.drawable.love_5,
            R.drawable.love_6, R.drawable.love_7, R.drawable.love_8, R.drawable.love_9, R.drawable.love_10
    };
    public static int[] artWorkShapCatbirthday = {
            R.drawable.birthday_1, R.drawable.birthday_2, R.drawable.birthday_3, R.drawable.birthday_4, R.drawable.birthday_5,
            R.drawable.birthday_6, R.drawable.birthday_7, R.drawable.birthday_8, R.drawable.birthday_9, R.drawable.birthday_10
    };
    public static int[] artWorkShapCatbussiness = {
            R.drawable.bussiness_1, R.drawable.bussiness_2, R.drawable.bussiness_3, R.drawable.bussiness_4, R.drawable.bussiness_5,
            R.drawable.bussiness_6, R.drawable.bussiness_7, R.drawable.bussiness_8, R.drawable.bussiness_9, R.drawable.bussiness_10
    };
    public static int[] artWorkShapCatdoodle = {
            R.drawable.doodle_1, R.drawable.doodle_2, R.drawable.doodle_3, R.drawable.doodle_4, R.drawable.doodle_5,
            R.drawable.doodle_6, R.drawable.doodle_7, R.drawable.doodle_8, R.drawable.doodle_9, R.drawable.doodle_10
    };
    public static int[] artWorkShapCatstationery = {
            R.drawable.stationery_1, R.drawable.stationery_2, R.drawable.stationery_3, R.drawable.stationery_4, R.drawable.stationery_5,
            R.drawable.stationery_6, R.drawable.stationery_7, R.drawable.stationery_8, R.drawable.stationery_9, R.drawable.stationery_10
    };
    public static int[] artWorkShapCatgeometery = {
            R.drawable.geometery_1, R.drawable.geometery_2, R.drawable.geometery_3, R.drawable.geometery_4, R.drawable.geometery_5,
            R.drawable.geometery_6, R.drawable.geometery_7, R.drawable.geometery_8, R.drawable.geometery_9, R.drawable.geometery_10
    };

    /**
     * ColorMatrix.setSaturation with 0 maps each pixel to its grey luminance, 1 leaves it
     * unchanged, and values above 1 push colours away from grey. filterList uses 0 and 1.8, and
     * changeBitmapSaturation passes its own argument.
     */
    private static ColorMatrix saturation(float value) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(value);
        return matrix;
    }

    /**
     * Each row of the 4x5 matrix gives one output channel as a weighted sum of R, G, B and A, plus
     * the last column as an offset. The invert row -1,0,0,0,255 turns red 200 into 55, and the
     * fade row 0.8,0,0,0,40 turns 255 into 244 and 0 into 40.
     */
    private static ColorMatrixColorFilter filter(ColorMatrix matrix) {
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * Scale from the 1080-wide design space to the screen: the template canvas keeps
     * aspectRatioWidth:aspectRatioHeight and fills as much of the usable screen as it can.
     */
    private static float getScale() {
        // Starts from the full usable width and shrinks it only when the screen is relatively
        // wider than the template ratio.
        float canvasWidth = currentScreenWidth;
        // Compares width/height with aspectW/aspectH by cross-multiplying instead of dividing. A
        // 1080x1600 area with 9:16 gives 17280 > 14400, so the canvas is limited by height.
        if ((float) currentScreenWidth * aspectRatioHeight > (float) currentScreenHeight * aspectRatioWidth) {
            // Finds the width that fits the full height at the template ratio: 1600 * 9 / 16 =
            // 900.
            canvasWidth = (float) currentScreenHeight * aspectRatioWidth / aspectRatioHeight;
        }
        // Continuing the example, the scale is 900 / 1080, about 0.833. A 1080-wide area with a
        // 1:1 template gives exactly 1. Until currentScreenWidth is set it is 0, and every scaled
        // value comes out 0.
        return canvasWidth / DESIGN_WIDTH;
    }

    /**
     * Both axes use the same width-derived factor, so template proportions are kept. Each call
     * recomputes getScale, so a change to the screen or aspect fields applies from the next call.
     */
    public static float getNewX(float x) {
        return x * getScale();
    }

    public static float getNewY(float y) {
        return y * getScale();
    }

    /**
     * Rounds to the nearest whole pixel. At scale 0.833, a design width of 540 gives about
     * 449.99998, which rounds to 450.
     */
    public static int getNewWidth(float width) {
        return Math.round(width * getScale());
    }

    /**
     * Uses the same rounding as the width. Math.round sends halves up, so 10.5 becomes 11.
     */
    public static int getNewHeight(float height) {
        return Math.round(height * getScale());
    }

    /**
     * Draws the drawable tileId repeated over bitmap, at opacity percent.
     */
    public static Bitmap getTiledBitmap(Context context, int tileId, Bitmap bitmap, int opacity) {
        // The tile layer is requested at exactly bitmap's width and height and is later drawn at
        // the origin.
        Bitmap tiles = ImageUtils.getTiledBitmap(context, tileId, bitmap.getWidth(), bitmap.getHeight());
        // A mutable ARGB_8888 copy is needed because Canvas can draw only into a mutable bitmap.
        // The copy also keeps the caller's bitmap unchanged.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        // Converts the percentage to a 0 to 255 alpha with integer arithmetic: 100 gives 255, 50
        // gives 127, and 0 gives 0, so the tiles vanish and the result looks like the input.
        paint.setAlpha(opacity * 255 / 100);
        new Canvas(result).drawBitmap(tiles, 0, 0, paint);
        return result;
    }

    /**
     * Blurs a copy of bitmap with a box filter of the given radius (0 returns a plain copy).
     */
    public static Bitmap blurRenderScript(Bitmap bitmap, int radius, Context context) {
        // The copy is made before the radius check, so even the early return for a radius below 1,
        // negative radii included, hands back a new bitmap.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return result;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        // Two full-size buffers are needed because each pass reads one array while writing the
        // other.
        int[] pixels = new int[width * height];
        int[] temp = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        // Horizontal pass over the rows: height lines of width pixels each, pixels one index apart
        // and rows width apart. The results land in temp.
        boxBlur(pixels, temp, height, width, width, 1, radius);
        // Vertical pass over temp: width columns of height pixels each, pixels width apart and
        // columns one apart. The results go back into pixels, and together the two passes average
        // a (2*radius+1)-wide square.
        boxBlur(temp, pixels, width, height, 1, width, radius);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One pass of a sliding-window box blur over `lines` lines of `length` pixels each; lineStep and
     * pixelStep give the index distance between lines and between pixels of a line.
     */
    private static void boxBlur(int[] src, int[] dst, int lines, int length, int lineStep, int pixelStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0, count = 0;
            // Seeds the window for output 0 with pixels 0 to radius, capped at the end of the
            // line, and count records how many were taken. For example, radius 5 on a 3-pixel line
            // seeds all 3.
            for (int i = 0; i <= Math.min(radius, length - 1); i++) {
                int c = src[start + i * pixelStep];
                // Alpha uses an unsigned shift so it comes out 0 to 255 despite the sign bit, and
                // the other channels are masked. Each sum adds at most 255 per pixel in the
                // window, which keeps it far from int overflow.
                a += c >>> 24; r += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
                count++;
            }
            for (int i = 0; i < length; i++) {
                // Stores the truncated integer average. Near the ends the window holds fewer
                // pixels and count shrinks with it, so edges average only real pixels. With radius
                // 1 over p0 to p3 the outputs are avg(p0,p1), avg(p0..p2), avg(p1..p3) and
                // avg(p2,p3).
                dst[start + i * pixelStep] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
                // After writing output i, the window slides to i+1 by adding the pixel entering at
                // i+radius+1, when that pixel lies inside the line.
                int in = i + radius + 1;
                if (in < length) {
                    int c = src[start + in * pixelStep];
                    a += c >>> 24; r += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
                    count++;
                }
                // It then drops the pixel leaving at i-radius. Because src is still read after
                // earlier dst slots are written, src and dst must be different arrays.
                int out = i - radius;
                if (out >= 0) {
                    int c = src[start + out * pixelStep];
                    a -= c >>> 24; r -= (c >> 16) & 0xFF; g -= (c >> 8) & 0xFF; b -= c & 0xFF;
                    count--;
                }
            }
        }
    }

    /**
     * Contrast (1 = unchanged) scales around mid grey, brightness is added to each channel and
     * saturation (1 = unchanged) goes from grey at 0 to vivid above 1.
     */
    public static Bitmap changeBitmapSaturation(float contrast, float brightness, float saturation, Bitmap bitmap) {
        // The saturation change is applied first, and postConcat makes the contrast and brightness
        // matrix act on its output.
        ColorMatrix matrix = saturation(saturation);
        // The offset keeps mid grey fixed. With contrast 1.5 and brightness 0 a channel becomes
        // 1.5v - 64, so 128 stays 128, 200 becomes 236, and 40 becomes -4, which the filter clamps
        // to 0.
        float offset = (1 - contrast) * 128 + brightness;
        // The alpha row is identity, so transparency passes through unchanged.
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        // Draws into a fresh, fully transparent bitmap of the same size, so the input is only
        // read.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * Sharpens a copy of bitmap with a 3x3 kernel of the given strength (0 leaves it unchanged).
     */
    public static Bitmap loadBitmapSharp(Bitmap bitmap, Context context, float strength) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] src = new int[width * height];
        // Reads only from src and writes to dst, so every pixel is computed from its neighbours'
        // original values.
        int[] dst = new int[width * height];
        bitmap.getPixels(src, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = src[y * width + x];
                // Border neighbours are clamped to the edge pixel, so a pixel on the left edge
                // uses itself as its left neighbour.
                int left = src[y * width + Math.max(x - 1, 0)];
                int right = src[y * width + Math.min(x + 1, width - 1)];
                int up = src[Math.max(y - 1, 0) * width + x];
                int down = src[Math.min(y + 1, height - 1) * width + x];
                // Alpha is copied as is; only the three colour channels are sharpened.
                int pixel = c & 0xFF000000;
                // Shifts 0, 8 and 16 select blue, green and red.
                for (int shift = 0; shift <= 16; shift += 8) {
                    // The centre weight is 1+4s and each of the four neighbours has weight -s. The
                    // weights sum to 1, so flat areas stay the same. With s=1, a centre of 100 and
                    // neighbours of 80, the value is 500 - 320 = 180, and s=0 returns each channel
                    // unchanged.
                    float value = ((c >> shift) & 0xFF) * (1 + 4 * strength) - strength * (((left >> shift) & 0xFF)
                            + ((right >> shift) & 0xFF) + ((up >> shift) & 0xFF) + ((down >> shift) & 0xFF));
                    // Rounds, then clamps to 0 to 255 before packing, so 300 becomes 255 and -20
                    // becomes 0.
                    pixel |= Math.max(0, Math.min(255, Math.round(value))) << shift;
                }
                dst[y * width + x] = pixel;
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(dst, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Decodes the picked or captured image at uri, no larger than the bigger of width and height.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, float width, float height) throws IOException {
        // Only one limit is passed, the larger of the two sides, so 800 by 600 becomes 800. The
        // int cast truncates, so 799.9 becomes 799.
        return ImageUtils.getResampleImageBitmap(uri, context, (int) Math.max(width, height));
    }

    /**
     * Saves a poster background into the stickers folder and returns its path ("" on failure).
     */
    public static String saveBitmapObject1(Bitmap bitmap) {
        // Written under the shared DCIM directory, not the app's private files used by the
        // two-argument saveBitmapObject.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                ".Poster Maker Stickers/category1");
        // The millisecond timestamp keeps names apart. Two saves in the same millisecond would
        // share a name, and the later write would replace the earlier file.
        File file = new File(dir, "bg-" + System.currentTimeMillis() + ".png");
        // Failure yields an empty string here but null from the two-argument saveBitmapObject, so
        // each caller must check for its own sentinel.
        return writePng(bitmap, file) ? file.getAbsolutePath() : "";
    }

    /**
     * Saves a poster thumbnail in the app's files and returns its path (null on failure).
     */
    public static String saveBitmapObject(Context context, Bitmap bitmap) {
        // The same private directory that Configure.GetFileDir returns.
        File file = new File(context.getFilesDir(), "poster-" + System.currentTimeMillis() + ".png");
        return writePng(bitmap, file) ? file.getAbsolutePath() : null;
    }

    /**
     * Writes to the caller's exact path, replacing any existing file, and reports success as a
     * boolean instead of returning a path.
     */
    public static boolean saveBitmapObject(Context context, Bitmap bitmap, String path) {
        return writePng(bitmap, new File(path));
    }

    private static boolean writePng(Bitmap bitmap, File file) {
        // Creates any missing parent folders. If the folder still cannot be used, opening the
        // stream below throws, and the method returns false.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // true means no IOException was thrown while the stream was opened, written or closed.
            return true;
        } catch (IOException e) {
            Log.e(TAG, "writePng: " + file, e);
            return false;
        }
    }
}
