package com.netease.gl.serviceshortvideo.shortvideo.ui.view.SlidingTabStrip;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The tabs of a ViewPager in a row that scrolls: one tab a page, showing the page's title or, where the
 * adapter is a MixTabProvider that says so, its icon (the select icon on the current page). A tap on a tab
 * shows its page; the tabs follow the pager.
 */
public class AdvancedPagerSlidingTabStrip extends HorizontalScrollView {

    /** An adapter whose tabs may show icons (drawable resources) instead of titles. */
    public interface MixTabProvider<T> {
        T getPageIcon(int position);

        T getPageSelectIcon(int position);

        Rect getPageIconBounds(int position);

        boolean isIcon(int position);

        String getTitleTag(int position);
    }

    private final LinearLayout mTabs;
    private ViewPager mPager;

    public AdvancedPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        mTabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabs);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        notifyDataSetChanged();
    }

    /** Makes the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        mTabs.removeAllViews();
        PagerAdapter adapter = mPager == null ? null : mPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> mPager.setCurrentItem(position));
            mTabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    private void updateTabs() {
        PagerAdapter adapter = mPager.getAdapter();
        int current = mPager.getCurrentItem();
        for (int i = 0; i < mTabs.getChildCount() && adapter != null && i < adapter.getCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setSelected(i == current);
            if (adapter instanceof MixTabProvider && ((MixTabProvider<?>) adapter).isIcon(i)) {
                MixTabProvider<?> provider = (MixTabProvider<?>) adapter;
                Object icon = i == current ? provider.getPageSelectIcon(i) : provider.getPageIcon(i);
                Drawable drawable = icon instanceof Integer ? ContextCompat.getDrawable(getContext(), (Integer) icon) : null;
                if (drawable != null) {
                    drawable.setBounds(provider.getPageIconBounds(i));
                }
                tab.setText(null);
                tab.setCompoundDrawables(drawable, null, null, null);
            } else {
                tab.setCompoundDrawables(null, null, null, null);
                tab.setText(adapter.getPageTitle(i));
            }
        }
        if (current < mTabs.getChildCount()) {
            smoothScrollTo(mTabs.getChildAt(current).getLeft(), 0);
        }
    }
}
