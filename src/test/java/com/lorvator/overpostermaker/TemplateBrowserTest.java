/*
 * Checks the see-all screen: six category tabs named from Constants.posterCategoryName, and a page
 * listing that category's database rows in order. A tap starts the editor with the template's
 * position, category, type and background bitmap, and back finishes the screen. page() moves the
 * pager and picks the page lying at the current scroll offset, then waits until its progress bar
 * is gone. The second test never starts the home screen and expects a loaded page with no adapter.
 */
package com.lorvator.overpostermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.lorvator.overpostermaker.activity.MainActivity;
import com.lorvator.overpostermaker.activity.Poster_ImageEditorActivity;
import com.lorvator.overpostermaker.activity.Poster_TemplateActivity;
import com.lorvator.overpostermaker.database.DatabaseHandler;
import com.lorvator.overpostermaker.model.TemplateInfo;
import com.lorvator.overpostermaker.utils.Constants;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateBrowserTest {

    /** The grid of the page the pager shows at {@code page}, once its templates are loaded. */
    private static GridView page(Poster_TemplateActivity screen, int page) throws Exception {
        ViewPager pager = screen.findViewById(R.id.posterViewPager);
        // The jump is made without smooth scrolling, so the target page sits at the scroll offset
        // once laid out.
        pager.setCurrentItem(page, false);
        // The one-element array lets the lambda hand the found grid out.
        final View[] grid = new View[1];
        AppTestSupport.idleUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                if (child.getLeft() - pager.getScrollX() == 0) {
                    grid[0] = child.findViewById(R.id.gridview);
                    return child.findViewById(R.id.progress_bar).getVisibility() == View.GONE;
                }
            }
            return false;
        }, 20000);
        return (GridView) grid[0];
    }

    @Test
    public void seeAllShowsCategoriesListsTemplatesAndOpensEditor() throws Exception {
        MainActivity home = AppTestSupport.startHomeAndGrant().get();
        home.findViewById(R.id.btnSeeAll).performClick();
        Intent seeAll = shadowOf(home).getNextStartedActivity();
        assertEquals(Poster_TemplateActivity.class.getName(), seeAll.getComponent().getClassName());
        Poster_TemplateActivity screen = Robolectric.buildActivity(Poster_TemplateActivity.class, seeAll)
                .setup().get();

        TabLayout tabs = screen.findViewById(R.id.posterCategoryTab);
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(Constants.posterCategoryName[i], tabs.getTabAt(i).getText().toString());
        }

        // Tab 1 is LOVE: its page lists the seeded LOVE rows in the database's order.
        GridView grid = page(screen, 1);
        List<TemplateInfo> love = DatabaseHandler.getDbHandler(RuntimeEnvironment.getApplication())
                .getTemplateList("LOVE");
        assertEquals(10, love.size());
        assertEquals(love.size(), grid.getAdapter().getCount());
        for (int i = 0; i < love.size(); i++) {
            TemplateInfo shown = (TemplateInfo) grid.getAdapter().getItem(i);
            assertEquals("LOVE", shown.getTYPE());
            assertEquals(love.get(i).getTEMPLATE_ID(), shown.getTEMPLATE_ID());
        }

        // A tap hands the editor that template: its position, its category and its background
        // (the seeded row ids do not match the positions, so the image follows the position).
        TemplateInfo first = love.get(0);
        // Position and id minus one must differ here, or the image check below could not tell a
        // position-based choice from an id-based one.
        assertTrue(first.getTEMPLATE_ID() - 1 != first.getTEMPLATES_POSITION());
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(Poster_ImageEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(first.getTEMPLATES_POSITION(), editor.getIntExtra(Constants.templatePosition, -1));
        assertEquals("LOVE", editor.getStringExtra(Constants.Temp_Category));
        // The extra stored under the key temp_Type must equal that same constant's value.
        assertEquals(Constants.temp_Type, editor.getStringExtra(Constants.temp_Type));
        // The editor's background is the Imageid0 drawable at the template's position, decoded and
        // compared by pixels.
        assertTrue(Constants.bitmap.sameAs(BitmapFactory.decodeResource(screen.getResources(),
                Constants.Imageid0[first.getTEMPLATES_POSITION()])));

        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void categoryWithoutTemplatesShowsNoGridAndHidesProgress() throws Exception {
        // Nothing seeded yet: the page finishes loading with no adapter set.
        Poster_TemplateActivity screen = Robolectric.buildActivity(Poster_TemplateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Poster_TemplateActivity.class)).setup().get();
        // Without seeded rows page 0 still reaches GONE on its progress bar, but its grid gets no
        // adapter.
        GridView grid = page(screen, 0);
        assertNull(grid.getAdapter());
    }
}
