/*
 * Poster template screen: a TabLayout over a ViewPager, with one PosterTemplateFragment per name
 * in Constants.posterCategoryName. onCreate sets fullscreen, requests ads, applies the normal
 * font, and calls findView to wire the back button, build the pager adapter, link the tabs and
 * restyle the tab titles. Unlike the shape and sticker screens, it leaves the shared Constants
 * category indices untouched and tracks no page changes. The tab listener added afterwards only
 * logs.
 */
package com.lorvator.overpostermaker.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.fragment.PosterTemplateFragment;
import com.lorvator.overpostermaker.network.ConnectivityReceiver;
import com.lorvator.overpostermaker.utils.Constants;

public class Poster_TemplateActivity extends BaseActivity implements  View.OnClickListener{

    private static final String TAG = "Poster_TemplateActivity";
    private ImageView btnBack;

    private TabLayout posterCategoryTab;
    private ViewPager posterViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is set before super.onCreate and the content view, so the layout is measured
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_activity);
        // Ads are requested before the views are wired. showAds needs only the static
        // MainActivity.adsClass and the connectivity state.
        showAds();

        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        setMyFontNormal(root);
        findView();

        // Registered after findView, because posterCategoryTab is only assigned there. The
        // callbacks only log tab positions.
        posterCategoryTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e(TAG, "onTabSelected: "+tab.getPosition() );
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.e(TAG, "onTabUnselected: "+tab.getPosition() );
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    private void findView(){
        btnBack = (ImageView) findViewById(R.id.btn_back);
        posterViewPager = (ViewPager) findViewById(R.id.posterViewPager);
        posterCategoryTab = (TabLayout) findViewById(R.id.posterCategoryTab);

        btnBack.setOnClickListener(this);

        ViewPagerAdapter posterViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        posterViewPager.setAdapter(posterViewPagerAdapter);
        // The tabs are built from the adapter's page titles here, so the adapter must already be
        // set on the pager. changeTabsFont relies on these tab views existing.
        posterCategoryTab.setupWithViewPager(posterViewPager);
        changeTabsFont();
    }

    // Applies the normal font to every tab title
    private void changeTabsFont() {
        // The first child of the TabLayout is cast to the container of the tab views. Each tab's
        // TextView children get the normal typeface, and other children are left as they are.
        ViewGroup vg = (ViewGroup) posterCategoryTab.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(getNormalFont());
                }
            }
        }
    }

    private int tabIcons[] = {R.drawable.ic_filter, R.drawable.ic_font, R.drawable.ic_style, R.drawable.ic_size, R.drawable.ic_shadow, R.drawable.ic_rotate};
    private int tabIconsSelected[] = {R.drawable.ic_filter_selected, R.drawable.ic_font_selected, R.drawable.ic_style_selected, R.drawable.ic_size_selected, R.drawable.ic_shadow_selected, R.drawable.ic_rotate_selected};
    private void setupTabIcons() {
        posterCategoryTab.getTabAt(0).setIcon(tabIconsSelected[0]);
        posterCategoryTab.getTabAt(1).setIcon(tabIcons[1]);
        posterCategoryTab.getTabAt(2).setIcon(tabIcons[2]);
        posterCategoryTab.getTabAt(3).setIcon(tabIcons[3]);
        posterCategoryTab.getTabAt(4).setIcon(tabIcons[4]);
        posterCategoryTab.getTabAt(5).setIcon(tabIcons[5]);
    }

    /**
     * The page count and titles both come from Constants.posterCategoryName, so tab i is titled
     * posterCategoryName[i] and shows the fragment for category i.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment receives the page index as its category. FragmentPagerAdapter calls
            // this only for a position that has no fragment yet.
            return PosterTemplateFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return Constants.posterCategoryName.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return Constants.posterCategoryName[position];
        }
    }

    /**
     * Ads load only when a connection is reported and MainActivity.adsClass is non-null; otherwise
     * nothing is requested.
     */
    private void showAds() {
        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        if (ConnectivityReceiver.isConnected()) {
            if (MainActivity.adsClass != null)
                MainActivity.adsClass.loadPrioRityBaseAds();
        }
    }
}
