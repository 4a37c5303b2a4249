/*
 * Before each test ContentServer starts on a free port and every Constants server URL is pointed
 * at it. After each test those URLs are restored and the static reward flag and
 * serverDataArrayList are reset. Both picker tests run pickBundledThenUnlockServerItem, which
 * varies only the tab, picker class, request code, expected drawable, colour type, server file and
 * unlock key. Robolectric does not route results, so each picker is built from the intent the
 * editor started for result, and deliver hands its result back to the editor.
 */
package com.lorvator.overpostermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.RewardedVideoAd;
import com.lorvator.overpostermaker.activity.MainActivity;
import com.lorvator.overpostermaker.activity.Poster_ImageEditorActivity;
import com.lorvator.overpostermaker.activity.Poster_ShapeActivity;
import com.lorvator.overpostermaker.activity.Poster_StickerActivivy;
import com.lorvator.overpostermaker.stubs.ContentServer;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.Preferenc;
import com.lorvator.overpostermaker.view.ResizableStickerView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The sticker and shape pickers: bundled items become layers, server items stay locked until a rewarded video. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerShapeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ContentServer server;
    private String originalBase;

    /** The content stub serves the sample folder on 127.0.0.1; the app's server URLs point at it. */
    @Before
    public void serveContent() throws Exception {
        server = new ContentServer();
        // Port 0 lets the system pick a free port, which getPort then reads back.
        server.start(0, new File("stubs/content"));
        originalBase = Constants.BASE_URL;
        pointAt("http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopContent() {
        // Clearing these statics makes the next test start locked and load the catalog afresh.
        RewardedVideoAd.setRewardForTests(false);
        MainActivity.serverDataArrayList = null;
        pointAt(originalBase);
        server.stop();
    }

    private static void pointAt(String base) {
        Constants.BASE_URL = base;
        Constants.allDataUrl = base + ContentServer.CATALOG;
        Constants.backgroundHalfURL = base + "background/";
        Constants.stickerHalfURL = base + "sticker/";
        Constants.artworkHalfURL = base + "artwork/";
        Constants.fontHalfURL = base + "font/";
    }

    @Test
    public void stickerPickerAddsBundledStickerAndRewardUnlocksServerStickers() throws Exception {
        pickBundledThenUnlockServerItem(R.id.imgGraphicsTab, Poster_StickerActivivy.class, 902,
                "ic_offer_3", R.drawable.ic_offer_3, "colored", "sticker/1_offer/offer_1.png", "isUnlockSticker");
    }

    @Test
    public void shapePickerAddsBundledShapeAsWhiteAndRewardUnlocksServerShapes() throws Exception {
        pickBundledThenUnlockServerItem(R.id.imgShapeTab, Poster_ShapeActivity.class, 901,
                "shape_3", R.drawable.shape_3, "white", "art/1_shape/shape_1.png", "isUnlockArtWork");
    }

    @Test
    public void withoutRewardTheItemStaysLockedAndOfflineTheDialogSaysSo() throws Exception {
        Poster_ImageEditorActivity editor = homeThenEditor("sticker/1_offer/offer_1.png");
        ShadowActivity.IntentForResult started = openPicker(editor, R.id.imgGraphicsTab, 902);
        AppCompatActivity picker = Robolectric.buildActivity(Poster_StickerActivivy.class, started.intent).setup().get();
        // Row 10 is the first server item and is locked, so the tap opens the unlock dialog.
        tap(picker, 10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnWhatchVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no reward set the unlock key stays false, the lock stays visible and a second tap
        // still does not finish the picker.
        assertFalse(new Preferenc(app).getBoolean("isUnlockSticker", false));
        assertEquals(View.VISIBLE, lockAt(picker, 10));
        tap(picker, 10);
        assertFalse(picker.isFinishing());

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // With no active network the dialog stays up; the video button then only shows the offline
        // toast, and the close button dismisses it.
        shadowOf(cm).setActiveNetworkInfo(null);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnWhatchVideo).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnCloseDialog).performClick();
        assertFalse(dialog.isShowing());
    }

    private void pickBundledThenUnlockServerItem(int tab, Class<? extends Activity> pickerClass, int request,
                                                 String drawableName, int drawable, String colorType,
                                                 String serverFile, String unlockKey) throws Exception {
        Poster_ImageEditorActivity editor = homeThenEditor(serverFile);

        // A bundled item: row 2 of the first page comes back as drawable <prefix>_3.
        ShadowActivity.IntentForResult started = openPicker(editor, tab, request);
        AppCompatActivity picker = (AppCompatActivity) Robolectric.buildActivity(pickerClass, started.intent).setup().get();
        tap(picker, 2);
        ResizableStickerView layer = deliver(editor, started, picker);
        assertEquals(drawableName, layer.getComponentInfo().getRES_ID());
        assertEquals(colorType, layer.getColorType());
        // sameAs compares pixels, so the layer holds the bundled drawable's image unchanged.
        assertTrue(layer.getBitmap().sameAs(BitmapFactory.decodeResource(app.getResources(), drawable)));

        // The first server item of the catalog follows the ten bundled ones, locked.
        started = openPicker(editor, tab, request);
        picker = (AppCompatActivity) Robolectric.buildActivity(pickerClass, started.intent).setup().get();
        // Twelve rows means two catalog items follow the ten bundled ones.
        assertEquals(12, grid(picker).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, lockAt(picker, 10));
        tap(picker, 10);
        assertFalse(picker.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The video rewards (test-set), AdsClass broadcasts USER_ACTION and the picker unlocks its kind.
        RewardedVideoAd.setRewardForTests(true);
        dialog.findViewById(R.id.btnWhatchVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The tapped row, 10, is recorded as the one-time unlock position.
        assertEquals(10, Constants.showOneTimeUnlockPosition);
        assertTrue(new Preferenc(app).getBoolean(unlockKey, false));
        assertEquals(View.GONE, lockAt(picker, 10));
        tap(picker, 10);
        layer = deliver(editor, started, picker);
        // The downloaded file lives under the sdcardPath preference at the server path, for
        // example sticker/1_offer/offer_1.png, and the layer must both point at it and show its
        // pixels.
        String path = new File(new Preferenc(app).getString(Constants.sdcardPath), serverFile).getPath();
        assertEquals(path, layer.getComponentInfo().getSTKR_PATH());
        assertTrue(layer.getBitmap().sameAs(BitmapFactory.decodeFile(path)));
    }

    /** Home online (catalog, downloads, ads), then the editor as the crop screen opens it on a plain image. */
    private Poster_ImageEditorActivity homeThenEditor(String serverFile) throws Exception {
        AppTestSupport.startHomeAndGrant();
        final File file = new File(new Preferenc(app).getString(Constants.sdcardPath), serverFile);
        // Waiting for both the catalog and the server file ensures the picker can list and place
        // the server item.
        AppTestSupport.idleUntil(() -> MainActivity.serverDataArrayList != null && file.exists(), 20000);
        // A 600 by 600 light grey bitmap stands in as the plain image the editor opens.
        Bitmap image = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.LTGRAY);
        return AppTestSupport.openEditorOnImage(image);
    }

    private static ShadowActivity.IntentForResult openPicker(Activity editor, int tab, int request) {
        editor.findViewById(tab).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // Checking the request code fails early when the tab starts the wrong picker.
        assertEquals(request, started.requestCode);
        return started;
    }

    /** The system's part: the picker's result goes to the editor's onActivityResult. */
    private static ResizableStickerView deliver(Activity editor, ShadowActivity.IntentForResult started, Activity picker) {
        // A picker that set its result finishes, so this must hold before the result is handed
        // over.
        assertTrue(picker.isFinishing());
        ViewGroup layers = Poster_ImageEditorActivity.txt_stkr_rel;
        int before = layers.getChildCount();
        shadowOf(editor).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(before + 1, layers.getChildCount());
        // The new layer is added on top, at the index equal to the old child count.
        return (ResizableStickerView) layers.getChildAt(before);
    }

    /** The grid of the first page (category 0), laid out. */
    private static RecyclerView grid(AppCompatActivity picker) {
        // Idling first lets the picker attach its pages; pages are told apart by their "number"
        // argument, and AssertionError is thrown when no page 0 exists.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : picker.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("number") == 0) {
                return page.getView().findViewById(R.id.overlay_artwork);
            }
        }
        throw new AssertionError("no first page");
    }

    private static void tap(AppCompatActivity picker, int row) {
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, so a
        // row off screen fails here.
        grid(picker).findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private static int lockAt(AppCompatActivity picker, int row) {
        return grid(picker).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.imagLock).getVisibility();
    }
}
