/*
 * Drives the poster editor under Robolectric through its text, opacity, delete-and-undo, font,
 * layer-list and canvas-size tools. Each test starts from a template opened off the home strip or
 * from a blank bitmap. Layers are always read from the editor's static txt_stkr_rel container, so
 * every check goes through that one shared view group. Helpers stand in for the user: typeText
 * plays the text screen's side of request 900, and menu taps a layer and picks from the popup it
 * opens. fontRow and coverPreset lay out a RecyclerView so that a holder exists at a position
 * before it is read or clicked.
 */
package com.lorvator.overpostermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvator.overpostermaker.activity.MainActivity;
import com.lorvator.overpostermaker.activity.Poster_Addtextactivity;
import com.lorvator.overpostermaker.activity.Poster_ImageEditorActivity;
import com.lorvator.overpostermaker.model.ServerData;
import com.lorvator.overpostermaker.text.AutofitTextRel;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {

    /** The editor as the home strip opens it, once the template's layers are rebuilt. */
    private static Poster_ImageEditorActivity openTemplate() throws Exception {
        // Grants the permissions on the home screen so its strip is filled, then takes the intent
        // that the strip's first template would start.
        MainActivity home = AppTestSupport.startHomeAndGrant().get();
        Intent intent = AppTestSupport.tapStripTemplate(home, 0);
        Poster_ImageEditorActivity editor = Robolectric.buildActivity(Poster_ImageEditorActivity.class, intent)
                .setup().get();
        // The layers are rebuilt off the main thread, so this polls, up to 20000, until the
        // container has a child. The extra second of main looper then runs whatever the rebuild
        // posted afterwards.
        AppTestSupport.idleUntil(() -> Poster_ImageEditorActivity.txt_stkr_rel.getChildCount() > 0, 20000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return editor;
    }

    /** Answers the editor's request 900 as the text screen does: the words typed, then Done. */
    private static void typeText(Poster_ImageEditorActivity editor, String words) {
        // The request is taken off the queue here, so each call answers exactly one started
        // request; a call with no new request would get null.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(900, request.requestCode);
        Poster_Addtextactivity addText = Robolectric.buildActivity(Poster_Addtextactivity.class, request.intent)
                .setup().get();
        ((EditText) addText.findViewById(R.id.etText)).setText(words);
        addText.findViewById(R.id.btnDone).performClick();
        // Hands the text screen's result intent back to the editor with RESULT_OK, the same path a
        // real Done takes.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(addText).getResultIntent());
    }

    private static void touch(View view, int action, long time) {
        // Every event is at point (20, 20) with equal down and event times; callers pass later
        // times for later events so that the gestures read as taps.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 20, 20, 0));
    }

    /** Taps a layer and clicks one entry of the popup menu that the tap opens. */
    private static void menu(View layer, int entry) {
        // A DOWN and an UP 50 ms apart count as one tap. Reading the latest tracked popup means
        // the click reaches the popup this tap opened.
        long t = SystemClock.uptimeMillis();
        touch(layer, MotionEvent.ACTION_DOWN, t);
        touch(layer, MotionEvent.ACTION_UP, t + 50);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
    }

    /** A layer's opacity on the slider's 0..255 scale: a text's alpha, or a sticker's image alpha. */
    private static int opacity(View layer) {
        // Text alpha is kept on 0..100 and scaled with integer division, so 20 gives 20*255/100 =
        // 51, the slider value used below. A sticker is read as the image alpha of its second
        // child, an ImageView.
        return layer instanceof AutofitTextRel ? ((AutofitTextRel) layer).getTextAlpha() * 255 / 100
                : ((ImageView) ((ViewGroup) layer).getChildAt(1)).getImageAlpha();
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void textTabAddsTheTypedTextAndDoubleTapReplacesIt() throws Exception {
        Poster_ImageEditorActivity editor = openTemplate();
        RelativeLayout layers = Poster_ImageEditorActivity.txt_stkr_rel;
        // The count before adding is the index where the new text lands, as the last child above
        // the template's layers.
        int count = layers.getChildCount();

        editor.findViewById(R.id.imgTextTab).performClick();
        typeText(editor, "Hello poster");
        assertEquals(count + 1, layers.getChildCount());
        AutofitTextRel added = (AutofitTextRel) layers.getChildAt(count);
        assertEquals("Hello poster", added.getText().toString());
        // A freshly added text starts selected, with its border showing.
        assertTrue(added.getBorderVisibility());
        // the box is the words' own size at 20sp, in pixels already
        TextView natural = new TextView(editor);
        natural.setTextSize(20);
        natural.setText("Hello poster");
        // measure(0, 0) passes UNSPECIFIED specs, so the TextView takes its natural width. Under
        // xxhdpi, 20sp is 60 px, and the new layer's width must match that width exactly.
        natural.measure(0, 0);
        assertEquals(natural.getMeasuredWidth(), added.getLayoutParams().width);

        // Two taps with 100 ms between the first UP (t+50) and the second DOWN (t+150) read as a
        // double tap. The double tap starts the text screen again, with the current words in the
        // "text" extra.
        long t = SystemClock.uptimeMillis();
        touch(added, MotionEvent.ACTION_DOWN, t);
        touch(added, MotionEvent.ACTION_UP, t + 50);
        touch(added, MotionEvent.ACTION_DOWN, t + 150);
        touch(added, MotionEvent.ACTION_UP, t + 200);
        // peek leaves the request queued, so typeText can take and answer it next.
        Intent replace = shadowOf(editor).peekNextStartedActivityForResult().intent;
        assertEquals("Hello poster", replace.getStringExtra("text"));
        typeText(editor, "Goodbye");
        // Replacing edits the same view in place: the count is unchanged and the held reference
        // shows the new words.
        assertEquals(count + 1, layers.getChildCount());
        assertEquals("Goodbye", added.getText().toString());
    }

    @Test
    public void opacityReachesTheSelectedLayerOnly() throws Exception {
        Poster_ImageEditorActivity editor = openTemplate();
        RelativeLayout layers = Poster_ImageEditorActivity.txt_stkr_rel;
        // Picks the bottom layer and records the next one's opacity, to prove that the slider
        // leaves that layer alone.
        View picked = layers.getChildAt(0), other = layers.getChildAt(1);
        int otherOpacity = opacity(other);

        // Edit in the popup opens the image controls, whose slider acts on the selected layer.
        menu(picked, R.id.btnEdit);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutImageControlView).getVisibility());
        ((SeekBar) editor.findViewById(R.id.seekbarOpacity)).setProgress(51);

        // For a text layer this needs a stored alpha of 20, since 20*255/100 = 51. For a sticker
        // it needs an image alpha of exactly 51.
        assertEquals(51, opacity(picked));
        assertEquals(otherOpacity, opacity(other));
    }

    @Test
    public void deleteThenUndoBringsTheLayerBack() throws Exception {
        Poster_ImageEditorActivity editor = openTemplate();
        RelativeLayout layers = Poster_ImageEditorActivity.txt_stkr_rel;
        View layer = layers.getChildAt(0);
        // Keeps the id and the view so that undo can be checked to bring back a layer of the same
        // class under that id.
        int id = layer.getId(), count = layers.getChildCount();

        menu(layer, R.id.btnDelete);
        // The undo snapshots are AsyncTasks on the serial executor: wait for them and their results.
        AtomicBoolean stored = new AtomicBoolean();
        // The serial executor runs tasks one at a time in order, so this marker runs only after
        // the snapshot tasks queued before it. Idling the main looper then delivers their results
        // before the undo button is read.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> stored.set(true));
        AppTestSupport.idleUntil(stored::get, 10000);
        ShadowLooper.idleMainLooper();
        assertEquals(count - 1, layers.getChildCount());
        View undo = editor.findViewById(R.id.btnUndo);
        assertTrue(undo.isEnabled());
        // Undo signals that it is available through full alpha as well as through isEnabled.
        assertEquals(1f, undo.getAlpha(), 0.01f);

        undo.performClick();
        assertEquals(count, layers.getChildCount());
        // findViewById searches the container, so a layer restored under the old id is found even
        // if it is a new view object.
        assertEquals(layer.getClass(), layers.findViewById(id).getClass());
    }

    @Test
    public void fontListKeepsToTheFontsItCountedWhileConnectivityChanges() throws Exception {
        // Online without a server list the rows are the bundled fonts, and a tap applies one.
        MainActivity.serverDataArrayList = null;
        Poster_ImageEditorActivity editor = AppTestSupport.openEditorOnImage(Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888));
        editor.findViewById(R.id.imgTextTab).performClick();
        typeText(editor, "Fonts");
        AutofitTextRel text = (AutofitTextRel) Poster_ImageEditorActivity.txt_stkr_rel.getChildAt(0);
        // Rows follow the asset fonts folder in the order listAssetFiles returns, so row 2 applies
        // the third file.
        String[] bundled = editor.listAssetFiles("fonts");
        RecyclerView fonts = editor.findViewById(R.id.fontRecyclerView);
        fontRow(fonts, 2).performClick();
        assertEquals(bundled[2], text.getFontName());

        // Built online with more server fonts than bundled ones, the last row still binds offline.
        List<String> names = new ArrayList<>();
        // Builds one more name than there are bundled fonts. With 5 bundled fonts the names run
        // Server0..Server5, and row 5 has no bundled counterpart.
        for (int i = 0; i <= bundled.length; i++)
            names.add("Server" + i + ".ttf");
        // Gson fills ServerData from a JSON object whose Fonts key holds the names array.
        ServerData data = new Gson().fromJson("{\"Fonts\":" + new Gson().toJson(names) + "}", ServerData.class);
        MainActivity.serverDataArrayList = new ArrayList<>(Collections.singletonList(data));
        // The adapter is rebuilt while the device still reports a network, so it counts the server
        // list. Going offline afterwards must not change what row bundled.length binds.
        editor.setFontAdapter();
        shadowOf(editor.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("Server" + bundled.length, fontRow(fonts, bundled.length).getText().toString());
        MainActivity.serverDataArrayList = null;
    }

    private static TextView fontRow(RecyclerView fonts, int position) {
        // scrollToPosition alone does not lay anything out. The exact 1080x1920 measure and layout
        // make the RecyclerView bind a holder at the position; without them
        // findViewHolderForAdapterPosition would return null.
        fonts.scrollToPosition(position);
        fonts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fonts.layout(0, 0, 1080, 1920);
        return fonts.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.grid_text);
    }

    @Test
    public void draggingALayerInTheListRestacksTheCanvasAndTheSizeDialogResizesIt() throws Exception {
        Poster_ImageEditorActivity editor = openTemplate();
        RelativeLayout layers = Poster_ImageEditorActivity.txt_stkr_rel;
        int count = layers.getChildCount();
        // The last child draws on top, so it is the topmost layer and starts as the list's first
        // row.
        View top = layers.getChildAt(count - 1);

        editor.findViewById(R.id.btnLayerControl).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DragListView list = editor.findViewById(R.id.drag_list_view);
        RecyclerView rows = list.getRecyclerView();
        // The list holds one row per canvas layer.
        assertEquals(count, rows.getAdapter().getItemCount());
        // Drag the first row (the topmost layer) by its handle one row down, clear of the list's
        // lower edge, where a long list would scroll.
        View handle = rows.getChildAt(0).findViewById(R.id.touch_rel);
        int[] l = new int[2], h = new int[2];
        list.getLocationOnScreen(l);
        handle.getLocationOnScreen(h);
        // Converts the handle's screen position into the list's own coordinates and aims at the
        // handle's centre, because the list reads events in its own space.
        float x = h[0] - l[0] + handle.getWidth() / 2f, y = h[1] - l[1] + handle.getHeight() / 2f;
        // Dropping 5 px above row 1's bottom lands inside the second row.
        float endY = rows.getChildAt(1).getBottom() - 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten steps of 20 ms, each followed by idling, move the finger gradually; at step 5 it
            // is halfway from y to endY.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + (endY - y) * i / 10, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, endY, 0));
        // Two seconds let the drop animation and the list's reorder callback finish before the
        // order is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The list's new order, topmost first, is the canvas's stacking order.
        List<Pair<Long, View>> order = list.getAdapter().getItemList();
        assertNotEquals(top, order.get(0).second);
        for (int i = 0; i < count; i++) {
            // Row i maps to child count-1-i. With 4 layers, row 0 is child 3 and row 3 is child 0.
            assertEquals(order.get(i).second, layers.getChildAt(count - 1 - i));
        }
        // Dragged again, delete on a row that moved up, tapped on the drop before the rows are
        // bound anew, removes that row's layer.
        t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + (endY - y) * i / 10, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, endY, 0));
        // Read from the list's first position right after this drop, with no idle, so the rows are
        // still bound from the previous layout.
        View moved = order.get(0).second;
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDeleteSticker).performClick();
        // A deleted layer is detached from the container and has no parent.
        assertNull(moved.getParent());
        assertEquals(count - 1, layers.getChildCount());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // Canvas size: the Facebook cover preset ({820, 312}), then Done.
        ViewGroup.LayoutParams canvas = Poster_ImageEditorActivity.main_rel.getLayoutParams();
        // The checks below read this same LayoutParams object, so they hold only if Done writes
        // into its width and height fields.
        int width = canvas.width, height = canvas.height;
        editor.findViewById(R.id.btnShowSocialCover).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView covers = dialog.findViewById(R.id.recyclerControlSocialCover);
        // The preset reports its size as width x height in the txtSize label.
        coverPreset(covers, 1);
        assertEquals("820x312", ((TextView) dialog.findViewById(R.id.txtSize)).getText().toString());
        // A zero size typed in the size dialog is refused; the original preset (0) then Done keeps the size.
        dialog.findViewById(R.id.btnEditSize).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etWidth)).setText("000");
        edit.findViewById(R.id.btnOk).performClick();
        assertEquals("enter valid height and width.", ShadowToast.getTextOfLatestToast());
        // After the refused edit, Done on preset 0 must not carry the zero width over; both
        // dimensions stay at their starting values.
        coverPreset(covers, 0);
        dialog.findViewById(R.id.btnDone).performClick();
        assertEquals(width, canvas.width);
        assertEquals(height, canvas.height);
        coverPreset(covers, 1);
        dialog.findViewById(R.id.btnDone).performClick();
        // Done with preset 1 writes 820 by 312 into the canvas params.
        assertEquals(820, canvas.width);
        assertEquals(312, canvas.height);
    }

    private static void coverPreset(RecyclerView covers, int position) {
        // An unspecified measure followed by a 1080x300 layout gives the preset list holders at
        // the requested position so its row can be clicked.
        covers.measure(0, 0);
        covers.layout(0, 0, 1080, 300);
        covers.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
