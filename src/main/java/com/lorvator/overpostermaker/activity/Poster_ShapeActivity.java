/*
 * Shape picker screen: a TabLayout over a ViewPager, with one Poster_ShapeFragment per name in
 * Constants.shapeCategory. onCreate resets the shared static Constants.categoryPosition and
 * showOneTimeUnlockPosition to 0, loads ads, applies the normal font, and then findViews builds
 * the pager and tabs. While the user pages, the selected index is written back into
 * Constants.categoryPosition.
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
import com.lorvator.overpostermaker.fragment.Poster_ShapeFragment;
import com.lorvator.overpostermaker.network.ConnectivityReceiver;
import com.lorvator.overpostermaker.utils.Constants;

public class Poster_ShapeActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "Poster_ShapeActivity";
    private ImageView btnBack;

    private TabLayout shapeCategoryTab;
    private ViewPager shapeViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shape_activity);
        // The reset happens before the pager is built, so the shared category index matches page
        // 0, which is the page shown first.
        Constants.categoryPosition = 0;
        Constants.showOneTimeUnlockPosition = 0;
        showAds();

        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        setMyFontNormal(root);
        findViews();
    }

    private void findViews() {
        btnBack = (ImageView) findViewById(R.id.btn_back);
        shapeViewPager = (ViewPager) findViewById(R.id.shapeViewPager);
        shapeCategoryTab = (TabLayout) findViewById(R.id.shapeCategoryTab);

        btnBack.setOnClickListener(this);

        // onPageSelected keeps Constants.categoryPosition equal to the visible page index. The
        // other two callbacks only log or do nothing.
        shapeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Constants.categoryPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e(TAG, "onPageScrollStateChanged: ");
            }
        });

        ViewPagerAdapter shapeViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        shapeViewPager.setAdapter(shapeViewPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle.
        // changeTabsFont has to run after it, because the tab views exist only then.
        shapeCategoryTab.setupWithViewPager(shapeViewPager);
        changeTabsFont();
    }

    // Applies the normal font to every tab title
    private void changeTabsFont() {
        // The first child of the TabLayout is cast to the container of the tab views, and each of
        // its children is in turn treated as a ViewGroup. Only TextView children get the typeface,
        // so any icons are left as they are.
        ViewGroup vg = (ViewGroup) shapeCategoryTab.getChildAt(0);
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


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }


    /**
     * The tab count and the tab titles both come from Constants.shapeCategory, so page i is titled
     * shapeCategory[i] and receives i as its fragment argument.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position exists yet,
            // so a new instance is created once per page and then reused.
            return Poster_ShapeFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return Constants.shapeCategory.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return Constants.shapeCategory[position];
        }
    }

    /**
     * Ads load only when connected and when the static MainActivity.adsClass is non-null.
     */
    private void showAds() {
        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        if (ConnectivityReceiver.isConnected()) {
            if (MainActivity.adsClass != null)
                MainActivity.adsClass.loadPrioRityBaseAds();

        }
    }
}
