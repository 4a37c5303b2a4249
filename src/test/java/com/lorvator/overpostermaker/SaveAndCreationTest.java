/*
 * Drives one user poster through its whole life in the Robolectric-hosted app, from creation to
 * deletion. A template opened from the home strip gets a text layer from the text screen's result,
 * and that layer is deleted and brought back by undo. The save writes rows and files and starts
 * the share screen, whose send intent is checked, and the poster is then reopened from the
 * creations grid and deleted there. Robolectric only records started intents, so openEditor and
 * openMyCreation build each next screen from the recorded intent and wait for its loading to
 * settle. The layers() snapshot of the editor's static layer container is the reference that undo,
 * save and reopen are all compared against, and the db field is queried after each step to see
 * what the app stored.
 */
package com.lorvator.overpostermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvator.overpostermaker.activity.MainActivity;
import com.lorvator.overpostermaker.activity.MyPosterActivity;
import com.lorvator.overpostermaker.activity.Poster_Addtextactivity;
import com.lorvator.overpostermaker.activity.Poster_ImageEditorActivity;
import com.lorvator.overpostermaker.activity.ShareActivity;
import com.lorvator.overpostermaker.database.DatabaseHandler;
import com.lorvator.overpostermaker.model.TemplateInfo;
import com.lorvator.overpostermaker.text.AutofitTextRel;
import com.lorvator.overpostermaker.utils.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveAndCreationTest {

    private final DatabaseHandler db = DatabaseHandler.getDbHandler(RuntimeEnvironment.getApplication());

    @Before
    public void forgetFileProviderRoots() throws Exception {
        AppTestSupport.forgetFileProviderRoots();
    }

    @Test
    public void savedPosterIsSharedListedReopenedAndDeleted() throws Exception {
        // startHomeAndGrant gives a controller whose get() is the home activity, and the editor is
        // built from the intent that tapping strip template 0 records.
        MainActivity home = AppTestSupport.startHomeAndGrant().get();
        Poster_ImageEditorActivity editor = openEditor(AppTestSupport.tapStripTemplate(home, 0));

        // the text tab asks Poster_Addtextactivity (request 900) and gets the typed words back
        editor.findViewById(R.id.imgTextTab).performClick();
        // peek leaves the intent recorded, so it stays the one reported until something else is
        // started; the checks at 71 and 86 rely on that identity.
        Intent ask = shadowOf(editor).peekNextStartedActivity();
        assertEquals(Poster_Addtextactivity.class.getName(), ask.getComponent().getClassName());
        // The reply carries the words along with isReplace false and replaceID 0, the keys the
        // editor's result handling is given here.
        Intent typed = new Intent().putExtra("text", "Grand opening").putExtra("isReplace", false).putExtra("replaceID", 0);
        shadowOf(editor).receiveResult(ask, Activity.RESULT_OK, typed);
        // This snapshot, taken right after the text arrives, is what undo, the saved rows and the
        // reopened poster must all match.
        List<String> layers = layers();
        assertTrue(layers.contains("TEXT:Grand opening"));

        // the new text's panel is open: done applies it, done again with no panel open saves
        editor.findViewById(R.id.btnDone).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.layoutImageControlView).getVisibility());
        // Identity with the text request proves the first done only closed the panel and did not
        // start the share screen.
        assertTrue(shadowOf(editor).peekNextStartedActivity() == ask);
        // a text deleted from its tap menu and brought back by undo comes back framed; done saves all the same
        RelativeLayout rel = Poster_ImageEditorActivity.txt_stkr_rel;
        // Layers run bottom to top, so the last child is the text just added.
        View text = rel.getChildAt(rel.getChildCount() - 1);
        // A down and an up at the same point 90 ms apart make a tap; the idle then runs the posted
        // work that shows the tap menu.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(0, 90, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The latest popup the application shadow tracks is the text's tap menu.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnDelete).performClick();
        assertEquals(layers.size() - 1, rel.getChildCount());
        View undo = editor.findViewById(R.id.btnUndo);
        // Undo is enabled some time after the delete, so the test waits for it rather than
        // clicking at once.
        AppTestSupport.idleUntil(undo::isEnabled, 20000);
        undo.performClick();
        // Equal lists mean undo restored the same kinds, words and order.
        assertEquals(layers, layers());
        assertTrue(((AutofitTextRel) rel.getChildAt(rel.getChildCount() - 1)).getBorderVisibility());
        editor.findViewById(R.id.btnDone).performClick();
        // Saving finishes asynchronously, so the wait ends only when the reported intent is no
        // longer the text request.
        AppTestSupport.idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != ask, 20000);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        ArrayList<TemplateInfo> saved = db.getTemplateListDes("USER");
        assertEquals(1, saved.size());
        TemplateInfo poster = saved.get(0);
        assertTrue(new File(poster.getTHUMB_URI()).isFile());
        assertTrue(new File(poster.getTEMP_PATH()).isFile());
        int textRows = db.getTextInfoList(poster.getTEMPLATE_ID()).size();
        int stickerRows = db.getComponentInfoList(poster.getTEMPLATE_ID(), "STICKER").size();
        // Every layer became exactly one text or sticker row; with one text and no stickers, for
        // example, that is 1 + 0 rows for a list of size 1.
        assertEquals(layers.size(), textRows + stickerRows);
        // The saved bitmap has the width the poster layout has on screen.
        assertEquals(Poster_ImageEditorActivity.main_rel.getWidth(), Constants.finalBitmap.getWidth());

        // the share screen shows the poster and sends it as an image through the FileProvider
        ShareActivity shareScreen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        ImageView shown = shareScreen.findViewById(R.id.imgPoster);
        // assertSame checks that the share screen shows the very bitmap object held in
        // Constants.finalBitmap, not just one with the same pixels.
        assertSame(Constants.finalBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        shareScreen.findViewById(R.id.btnShare).performClick();
        // The recorded start is a chooser, and the send intent travels inside it under
        // EXTRA_INTENT.
        Intent send = shadowOf(shareScreen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's authority is the package name plus ".provider".
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".provider", stream.getAuthority());

        // My creation lists it; a tap reopens it with the same layers
        MyPosterActivity creations = openMyCreation(home);
        GridView grid = creations.findViewById(R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());
        // The grid was measured and laid out in openMyCreation, which is why a child cell exists
        // here.
        View cell = grid.getChildAt(0);
        cell.findViewById(0).performClick(); // the adapter ids the image by its row
        Intent reopen = shadowOf(creations).getNextStartedActivity();
        assertTrue(reopen.getBooleanExtra(Constants.EXISTING_POSTER, false));
        openEditor(reopen);
        // The reopened poster rebuilds the same layer list that was saved.
        assertEquals(layers, layers());

        // the delete mark asks first: No keeps it, Yes removes the row and the thumbnail
        cell.findViewById(R.id.btnDeleteCreation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnno).performClick();
        assertEquals(1, db.getTemplateListDes("USER").size());
        cell.findViewById(R.id.btnDeleteCreation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        assertEquals(0, db.getTemplateListDes("USER").size());
        // Deleting the template also drops its text rows.
        assertEquals(0, db.getTextInfoList(poster.getTEMPLATE_ID()).size());
        assertFalse(new File(poster.getTHUMB_URI()).exists());
        assertEquals(0, grid.getAdapter().getCount());
        // A fresh creations screen with no posters shows rel_text.
        RelativeLayout empty = openMyCreation(home).findViewById(R.id.rel_text);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void deleteWithMissingThumbnailStillRemovesTheRow() throws Exception {
        MainActivity home = AppTestSupport.startHomeAndGrant().get();
        TemplateInfo lost = new TemplateInfo(new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.png").getPath(),
                "", "", "Temp_Path", "0", "USER", "", "", "", 0, 0, 0);
        db.insertTemplateRow(lost);
        MyPosterActivity creations = openMyCreation(home);
        GridView grid = creations.findViewById(R.id.gridView);
        grid.getChildAt(0).findViewById(R.id.btnDeleteCreation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        assertEquals(0, db.getTemplateListDes("USER").size());
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(home.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns once the editor has layers and the latest dialog exists and is no longer showing.
     */
    private Poster_ImageEditorActivity openEditor(Intent intent) throws Exception {
        Poster_ImageEditorActivity editor = Robolectric.buildActivity(Poster_ImageEditorActivity.class, intent).setup().get();
        AppTestSupport.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return Poster_ImageEditorActivity.txt_stkr_rel.getChildCount() > 0 && d != null && !d.isShowing();
        }, 20000);
        return editor;
    }

    private MyPosterActivity openMyCreation(MainActivity home) throws Exception {
        home.findViewById(R.id.btnMyCreation).performClick();
        // The creations screen is built from the intent the button click recorded.
        MyPosterActivity creations = Robolectric.buildActivity(MyPosterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        GridView grid = creations.findViewById(R.id.gridView);
        AppTestSupport.idleUntil(() -> grid.getAdapter() != null, 20000);
        // The grid is measured and laid out at exactly 1080 by 1800 so that its cells exist for
        // getChildAt; the adapter arrives after the activity's own setup.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1800);
        return creations;
    }

    /** The editor's layers bottom to top, as kind and words. */
    private static List<String> layers() {
        List<String> out = new ArrayList<>();
        RelativeLayout rel = Poster_ImageEditorActivity.txt_stkr_rel;
        for (int i = 0; i < rel.getChildCount(); i++) {
            View v = rel.getChildAt(i);
            // Any child that is not an AutofitTextRel is recorded as STICKER.
            out.add(v instanceof AutofitTextRel ? "TEXT:" + ((AutofitTextRel) v).getTextInfo().getTEXT() : "STICKER");
        }
        return out;
    }
}
