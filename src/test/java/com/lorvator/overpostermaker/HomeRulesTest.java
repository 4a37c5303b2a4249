/*
 * Checks three rules the home screen rests on, without driving its UI. The first is the scaling
 * from the design space to the fitted canvas in Constants. The second is the reset of unlocks
 * stamped on an earlier day when MainActivity starts. The third is the template store with its
 * text and sticker rows. The scaling getters read Constants' static screen and ratio fields, so
 * those fields are set before each call. The store test inserts a template first and uses its
 * returned row id as the key for its text and component rows.
 */
package com.lorvator.overpostermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorvator.overpostermaker.activity.MainActivity;
import com.lorvator.overpostermaker.database.DatabaseHandler;
import com.lorvator.overpostermaker.model.ComponentInfo;
import com.lorvator.overpostermaker.model.TemplateInfo;
import com.lorvator.overpostermaker.text.TextInfo;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.Preferenc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the home job rests on: design-space scaling, the day-based unlock reset, the template store. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Test
    public void designSpaceScalesToTheCanvasThatFitsTheScreen() {
        Constants.currentScreenWidth = 540;
        Constants.currentScreenHeight = 2000;
        Constants.aspectRatioWidth = 1;
        Constants.aspectRatioHeight = 1;
        // width-bound: the 1080-wide design space becomes 540 pixels
        assertEquals(270f, Constants.getNewX(540f), 0.01f);
        assertEquals(50f, Constants.getNewY(100f), 0.01f);
        assertEquals(540, Constants.getNewWidth(1080f));
        // height-bound: a 3:4 canvas on a 1080x800 screen is 600 wide
        Constants.currentScreenWidth = 1080;
        Constants.currentScreenHeight = 800;
        Constants.aspectRatioWidth = 3;
        Constants.aspectRatioHeight = 4;
        // Here the height limits the canvas: 800 high at 3:4 gives 600 wide, and 540*600/1080 =
        // 300.
        assertEquals(300, Constants.getNewHeight(540f));
    }

    @Test
    public void anUnlockFromAnEarlierDayIsResetAndTodaysIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        Preferenc preferenc = new Preferenc(context);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        preferenc.putBoolean("isUnlockSticker", true);
        // Two days back in millis, formatted dd/MM/yyyy like the stored dates, so the date counts
        // as an earlier day.
        preferenc.putString("unlockStickerDate", format.format(new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L)));
        preferenc.putBoolean("isUnlockArtWork", true);
        preferenc.putString("unlockArtWorkDate", format.format(new Date()));

        Robolectric.buildActivity(MainActivity.class).setup();

        // The default passed is true, so false can only come from the start having stored false.
        // For the art work, the default false means the stored true was kept.
        assertFalse(preferenc.getBoolean("isUnlockSticker", true));
        assertEquals("", preferenc.getString("unlockStickerDate"));
        assertTrue(preferenc.getBoolean("isUnlockArtWork", false));
    }

    @Test
    public void templatesWithTheirTextAndStickerRowsRoundTripInOrder() {
        DatabaseHandler db = DatabaseHandler.getDbHandler(RuntimeEnvironment.getApplication());
        // The returned row id keys the text and component rows below, and the last argument, 1,
        // comes back as the template position.
        int id = (int) db.insertTemplateRow(new TemplateInfo("free_3", "b1", "3:4", "Background", "90", "LOVE", "", "", "", 0, 0, 1));
        db.insertTextRow(new TextInfo(id, "second", "Roboto-Bold", 0xff112233, 100, 0, 0, "0", 0, 0, 5f, 6f, 70, 80, 15f, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
        // Inserted after "second" yet expected first, so the read order is set by the rows' data
        // rather than by insertion order.
        db.insertTextRow(new TextInfo(id, "first", "", 0xff000000, 90, 0, 0, "0", 0, 0, 1f, 2f, 30, 40, 0f, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
        db.insertComponentInfoRow(new ComponentInfo(id, 10f, 20f, 300, 200, 30f, 0, "ic_love_1", "STICKER", 2, 0, 255, 0, 0, 0, 0, "", "white", 40, 0, "", "", "", null, null));
        // A second template in another category shows that the LOVE query filters by category.
        db.insertTemplateRow(new TemplateInfo("free_4", "b2", "1:1", "Background", "90", "SALE", "", "", "", 0, 0, 2));

        ArrayList<TemplateInfo> love = db.getTemplateList("LOVE");
        assertEquals(1, love.size());
        assertEquals(1, love.get(0).getTEMPLATES_POSITION());
        ArrayList<TextInfo> texts = db.getTextInfoList(id);
        assertEquals("first", texts.get(0).getTEXT());
        assertEquals("second", texts.get(1).getTEXT());
        assertEquals("Roboto-Bold", texts.get(1).getFONT_NAME());
        assertEquals(0xff112233, texts.get(1).getTEXT_COLOR());
        assertEquals(15f, texts.get(1).getROTATION(), 0f);
        ComponentInfo sticker = db.getComponentInfoList(id, "STICKER").get(0);
        assertEquals("ic_love_1", sticker.getRES_ID());
        assertEquals("white", sticker.getCOLORTYPE());
        assertEquals(300, sticker.getWIDTH());

        // Deleting the template also removes its text rows, as the empty list that follows shows.
        assertTrue(db.deleteTemplateInfo(id));
        assertEquals(0, db.getTemplateList("LOVE").size());
        assertEquals(0, db.getTextInfoList(id).size());
        // Closes the shared handler returned by getDbHandler.
        db.close();
    }
}
