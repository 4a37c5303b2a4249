/*
 * Drives MainActivity under Robolectric from its first start. The tests cover seeding the template
 * tables, filling the random strip and opening the editor from it, then the home buttons, the
 * overflow menu and the exit dialog. Most tests start home through
 * AppTestSupport.startHomeAndGrant. The second test covers permissions granted before the first
 * start, and permissions granted again after a revoke. Started screens are read back from the
 * activity shadow's queue in the order the clicks started them.
 */
package com.lorvator.overpostermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lorvator.overpostermaker.activity.MainActivity;
import com.lorvator.overpostermaker.activity.Poster_ImageEditorActivity;
import com.lorvator.overpostermaker.database.DatabaseHandler;
import com.lorvator.overpostermaker.utils.Constants;

import android.app.Dialog;
import android.text.SpannableString;
import android.support.v7.widget.PopupMenu;

import com.lorvator.overpostermaker.activity.MyPosterActivity;
import com.lorvator.overpostermaker.activity.PosterBackgroundActivity;
import com.lorvator.overpostermaker.activity.Poster_TemplateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void firstStartSeedsTemplatesShowsStripAndOpensEditor() throws Exception {
        MainActivity home = AppTestSupport.startHomeAndGrant().get();
        DatabaseHandler db = DatabaseHandler.getDbHandler(RuntimeEnvironment.getApplication());
        // The first start seeds each category; "BRITHDAY" is the stored category key as written.
        assertEquals(10, db.getTemplateList("BRITHDAY").size());
        assertEquals(14, db.getTemplateList("SALE").size());
        RecyclerView strip = home.findViewById(R.id.my_recycler_view);
        // two random templates a category, or one where the draw repeats
        int shown = strip.getAdapter().getItemCount();
        // The picks are random, so only the range is checked, never an exact count.
        assertTrue(shown >= 6 && shown <= 12);

        Intent editor = AppTestSupport.tapStripTemplate(home, 0);
        assertEquals(Poster_ImageEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("BRITHDAY", editor.getStringExtra(Constants.Temp_Category));
        // Tapping a strip item also leaves the template's bitmap in the static Constants.bitmap.
        assertTrue(Constants.bitmap != null);
    }

    @Test
    public void theStripShowsWhenPermissionsCameFromSettingsOrAreGrantedAgain() throws Exception {
        // Granted in the system settings before the first start: that start seeds the templates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppTestSupport.PERMISSIONS);
        RecyclerView strip = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.my_recycler_view);
        AppTestSupport.idleUntil(() -> strip.getAdapter() != null, 20000);
        assertEquals(10, DatabaseHandler.getDbHandler(RuntimeEnvironment.getApplication()).getTemplateList("BRITHDAY").size());
        // Revoked later, then granted again in the dialog: the stored templates are shown.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(AppTestSupport.PERMISSIONS);
        // After the revoke the home screen asks for the permissions again, and this start goes
        // through the grant path with the templates already stored.
        AppTestSupport.startHomeAndGrant();
    }

    @Test
    public void homeButtonsStartTheirScreensAndBackAsksBeforeLeaving() throws Exception {
        MainActivity home = AppTestSupport.startHomeAndGrant().get();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.btnSeeAll).performClick();
        // Each click starts one activity, and getNextStartedActivity takes the started intents off
        // the shadow's queue in order.
        assertEquals(Poster_TemplateActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnCreatePoster).performClick();
        assertEquals(PosterBackgroundActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnMyCreation).performClick();
        assertEquals(MyPosterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnShareApp).performClick();
        // The share button wraps its intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
        // No app here opens the more-apps link: the home screen stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.btnMoreApp).performClick();

        home.findViewById(R.id.btnMoreOption).performClick();
        // The menu lives in the private popupMenu field and is read by reflection.
        PopupMenu menu = ReflectionHelpers.getField(home, "popupMenu");
        assertEquals(3, menu.getMenu().size());
        // The share item's title is styled, so it is a SpannableString rather than a plain string.
        assertTrue(menu.getMenu().findItem(R.id.btnShare).getTitle() instanceof SpannableString);

        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Continue closes the dialog and keeps the activity running.
        exit.findViewById(R.id.btnContinueApp).performClick();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // Each back press shows a fresh exit dialog, and its close button finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCloseDialog).performClick();
        assertTrue(home.isFinishing());
    }
}
