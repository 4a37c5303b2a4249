package com.lorvator.overpostermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.lorvator.overpostermaker.activity.MainActivity;
import com.lorvator.overpostermaker.activity.Poster_Addtextactivity;
import com.lorvator.overpostermaker.activity.Poster_ImageEditorActivity;
import com.lorvator.overpostermaker.text.AutofitTextRel;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorToolsTest {

    /** The editor as the home strip opens it, once the template's layers are rebuilt. */
    private Poster_ImageEditorActivity openTemplate() throws Exception {
        MainActivity home = AppTestSupport.startHomeAndGrant().get();
        RecyclerView strip = home.findViewById(R.id.my_recycler_view);
        strip.measure(0, 0);
        strip.layout(0, 0, 1080, 400);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        Poster_ImageEditorActivity editor = Robolectric.buildActivity(Poster_ImageEditorActivity.class, intent)
                .setup().get();
        AppTestSupport.idleUntil(() -> Poster_ImageEditorActivity.txt_stkr_rel.getChildCount() > 0, 20000);
        return editor;
    }

    @Test
    public void textTabAddsTheTypedTextAsALayer() throws Exception {
        Poster_ImageEditorActivity editor = openTemplate();
        RelativeLayout layers = Poster_ImageEditorActivity.txt_stkr_rel;
        int before = layers.getChildCount();
        AppTestSupport.screenshot(editor, "i6-open");

        editor.findViewById(R.id.imgTextTab).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(900, request.requestCode);
        Poster_Addtextactivity addText = Robolectric.buildActivity(Poster_Addtextactivity.class, request.intent)
                .setup().get();
        ((EditText) addText.findViewById(R.id.etText)).setText("Hello poster");
        addText.findViewById(R.id.btnDone).performClick();
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(addText).getResultIntent());

        assertEquals(before + 1, layers.getChildCount());
        AutofitTextRel added = (AutofitTextRel) layers.getChildAt(before);
        assertEquals("Hello poster", added.getText().toString());
        assertTrue(added.getBorderVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppTestSupport.screenshot(editor, "i6-added");
    }

    /** A finger's tap on a layer: down then up, as the layer's touch listener receives it. */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the layer and clicks one entry of the popup menu that the tap opens. */
    private static void menu(View layer, int entry) {
        tap(layer, 20, 20);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
    }

    private static List<AutofitTextRel> texts() {
        List<AutofitTextRel> texts = new ArrayList<>();
        RelativeLayout layers = Poster_ImageEditorActivity.txt_stkr_rel;
        for (int i = 0; i < layers.getChildCount(); i++) {
            if (layers.getChildAt(i) instanceof AutofitTextRel) texts.add((AutofitTextRel) layers.getChildAt(i));
        }
        return texts;
    }

    /** Waits for the undo snapshots (AsyncTasks on the serial executor) and their posted results. */
    private static void awaitSnapshots() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        AppTestSupport.idleUntil(done::get, 10000);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opacityAndColourReachOnlyTheSelectedText() throws Exception {
        Poster_ImageEditorActivity editor = openTemplate();
        List<AutofitTextRel> texts = texts();
        assertTrue(texts.size() >= 2);
        AutofitTextRel picked = texts.get(0), other = texts.get(1);
        int otherAlpha = other.getTextAlpha(), otherColour = other.getTextColor();

        menu(picked, R.id.btnEdit);
        assertTrue(picked.getBorderVisibility());
        assertFalse(other.getBorderVisibility());
        ((SeekBar) editor.findViewById(R.id.seekbarOpacity)).setProgress(51);
        editor.findViewById(R.id.defiltColor1).performClick();

        assertEquals(20, picked.getTextAlpha());
        assertEquals(((com.lorvator.overpostermaker.view.CircleView) editor.findViewById(R.id.defiltColor1)).getCircleColor(),
                picked.getTextColor());
        assertEquals(otherAlpha, other.getTextAlpha());
        assertEquals(otherColour, other.getTextColor());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppTestSupport.screenshot(editor, "i6-panel");
    }

    @Test
    public void deleteThenUndoBringsTheLayerBack() throws Exception {
        Poster_ImageEditorActivity editor = openTemplate();
        RelativeLayout layers = Poster_ImageEditorActivity.txt_stkr_rel;
        AutofitTextRel text = texts().get(0);
        int id = text.getId(), count = layers.getChildCount();
        String words = text.getText().toString();

        menu(text, R.id.btnDelete);
        awaitSnapshots();
        assertEquals(count - 1, layers.getChildCount());
        View undo = editor.findViewById(R.id.btnUndo);
        assertTrue(undo.isEnabled());
        assertEquals(1f, undo.getAlpha(), 0.01f);

        undo.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(count, layers.getChildCount());
        AutofitTextRel back = (AutofitTextRel) layers.findViewById(id);
        assertEquals(words, back.getText().toString());

        editor.findViewById(R.id.btnRedo).performClick();
        ShadowLooper.idleMainLooper();
        System.err.println("I6 after redo count=" + layers.getChildCount() + " of " + count + " found=" + layers.findViewById(id));
        AppTestSupport.screenshot(editor, "i6-undo");
    }

    @Test
    public void draggingALayerInTheListRestacksTheCanvas() throws Exception {
        Poster_ImageEditorActivity editor = openTemplate();
        RelativeLayout layers = Poster_ImageEditorActivity.txt_stkr_rel;
        int count = layers.getChildCount();
        assertTrue(count >= 2);
        View top = layers.getChildAt(count - 1);

        editor.findViewById(R.id.btnLayerControl).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppTestSupport.screenshot(editor, "i6-layers");
        DragListView list = editor.findViewById(R.id.drag_list_view);
        RecyclerView rows = list.getRecyclerView();
        assertEquals(count, rows.getAdapter().getItemCount());
        View handle = rows.getChildAt(0).findViewById(R.id.touch_rel);
        int[] l = new int[2], h = new int[2];
        list.getLocationOnScreen(l);
        handle.getLocationOnScreen(h);
        float x = h[0] - l[0] + handle.getWidth() / 2f, y = h[1] - l[1] + handle.getHeight() / 2f;
        float endY = rows.getChildAt(rows.getChildCount() - 1).getBottom() - 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + (endY - y) * i / 10, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, endY, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(top, layers.getChildAt(0));
    }
}
