/*
 * Draws a horizontal row of equal-width tab items that mirrors a ViewPager and keeps the selected
 * tab and current page in step both ways. setupWithViewPager detaches the listeners from any
 * previous pager. It then registers a page-change listener, an adapter-change listener and a
 * data-set observer, and builds one SearchTabItem per page title through setupTab. A tap reaches
 * selectItem through onClick, which marks the title and moves the pager. A swipe reaches
 * selectItem through PageChangeListener. An adapter swap reruns setupWithViewPager and a data
 * change reruns setupTab, so the tabs are rebuilt from scratch each time. removeListener undoes
 * the registrations.
 */
package com.netease.gl.compfeed.search.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.WidgetSearchTabLayoutItemBinding;
import com.netease.gl.glbase.util.sys.ScreenUtil;

import tracking.ViewClickTracker;

public class SearchTabLayout extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The pager being mirrored; it stays null until setupWithViewPager, and page selection and
     * listener setup do nothing while it is null.
     */
    private ViewPager mViewPager;
    /**
     * Listener instances are kept in fields so removeListener can remove the very same objects it
     * added.
     */
    private PageChangeListener mPageChangeListener = new PageChangeListener();
    private AdapterChangeListener mAdapterChangeListener = new AdapterChangeListener();
    private PagerAdapterObserver mPagerAdapterObserver = new PagerAdapterObserver();

    public SearchTabLayout(Context context) {
        this(context, null);
    }

    public SearchTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Tabs are laid out left to right in page order.
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58254, new Class[]{View.class}, Void.TYPE).isSupported) {
            ViewClickTracker.trackViewOnClick(v);
            return;
        }
        // Only SearchTabItem children react to clicks, and addTab gives each one this listener.
        // The tab's stored index picks the page.
        if (v != null) {
            if (v instanceof SearchTabItem) {
                SearchTabItem item = (SearchTabItem) v;
                selectItem(item.getIndex());
            }
        }
        ViewClickTracker.trackViewOnClick(v);
    }

    /**
     * Index rules are checked before anything changes. With three pages, index 3 or -1 leaves both
     * the titles and the pager untouched.
     */
    private void selectItem(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 58249, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isIndexLegal(index)) {
            return;
        }
        // The title is marked first, then the pager moves. Moving the pager fires onPageSelected,
        // which calls back into selectItem. The index check in selectPage keeps that repeat call
        // from calling setCurrentItem again.
        selectTitle(index);
        selectPage(index);
    }

    /**
     * Listeners are removed from the current pager, and the observer from that pager's current
     * adapter. Exceptions are printed instead of thrown; mViewPager itself is kept.
     */
    public void removeListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (mViewPager != null) {
                mViewPager.removeOnPageChangeListener(mPageChangeListener);
                mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);

                PagerAdapter pagerAdapter = mViewPager.getAdapter();
                if (pagerAdapter != null) {
                    pagerAdapter.unregisterDataSetObserver(mPagerAdapterObserver);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectPage(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 58252, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Skips setCurrentItem when the pager already shows that page.
            if (mViewPager != null && index != mViewPager.getCurrentItem()) {
                mViewPager.setCurrentItem(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects exactly the child at index and clears the rest. With three tabs and index 1, only
     * the middle tab is selected; an index beyond the child count clears all of them.
     */
    private void selectTitle(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 58251, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View item = getChildAt(i);
            if (i == index) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
    }

    /**
     * Legal means 0 <= index < adapter count. The check uses the pager's adapter count, not the
     * number of tab views.
     */
    private boolean isIndexLegal(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 58250, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (index < 0) {
            return false;
        }
        if (mViewPager == null) {
            return false;
        }
        PagerAdapter pagerAdapter = mViewPager.getAdapter();
        if (pagerAdapter == null) {
            return false;
        }

        if (index < pagerAdapter.getCount()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The observer makes notifyDataSetChanged on the adapter rebuild the tabs through
     * PagerAdapterObserver.
     */
    private void setupDataObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (mViewPager != null) {
                PagerAdapter pagerAdapter = mViewPager.getAdapter();
                if (pagerAdapter != null) {
                    pagerAdapter.registerDataSetObserver(mPagerAdapterObserver);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page and adapter listeners are registered first, then the data-set observer on whatever
     * adapter the pager holds now.
     */
    private void setupListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (mViewPager != null) {
                mViewPager.addOnPageChangeListener(mPageChangeListener);
                mViewPager.addOnAdapterChangeListener(mAdapterChangeListener);

                setupDataObserver();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addTab(CharSequence title, int index, int selectedIndex) {
        if (PatchProxy.proxy(new Object[]{title, new Integer(index), new Integer(selectedIndex)}, this, changeQuickRedirect, false, 58248, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SearchTabItem tabItem = new SearchTabItem(getContext());
        // A null title is shown as empty text rather than calling toString on null. The tab keeps
        // its index for onClick.
        tabItem.setTitle(TextUtils.isEmpty(title) ? "" : title.toString(), index);

        // The initial selection follows the pager's current item, passed in as selectedIndex.
        if (selectedIndex == index) {
            tabItem.setSelected(true);
        } else {
            tabItem.setSelected(false);
        }
        tabItem.setOnClickListener(this);

        addView(tabItem, getChildLayoutLayoutParams());
    }

    /**
     * Width 0 with weight 1 makes the tabs share the row equally. Each tab has 10dp above and
     * below and 5dp on each side, so adjacent tabs sit 10dp apart.
     */
    private LayoutParams getChildLayoutLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58253, new Class[0], LayoutParams.class);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;

        int verticalMargin = ScreenUtil.dip2px(10f);
        int horizontalMargin = ScreenUtil.dip2px(5f);

        params.topMargin = verticalMargin;
        params.bottomMargin = verticalMargin;
        params.leftMargin = horizontalMargin;
        params.rightMargin = horizontalMargin;

        return params;
    }

    private void setupTab(ViewPager viewPager) {
        if (PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 58247, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no pager or no adapter, the existing tabs are left as they are.
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            // All children are removed before adding, so a rebuild never duplicates tabs. An
            // adapter with zero pages leaves the row empty.
            removeAllViews();

            int count = adapter.getCount();
            int currentIndex = viewPager.getCurrentItem();

            for (int i = 0; i < count; i++) {
                addTab(adapter.getPageTitle(i), i, currentIndex);
            }
        }
    }

    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        if (PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 58243, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            return;
        }

        // Passing the same pager again removes and then re-adds the listeners, so they are not
        // registered twice.
        if (mViewPager != null) {
            removeListener();
        }
        if (viewPager != null) {
            this.mViewPager = viewPager;
            setupListener();
            setupTab(viewPager);
        }
    }

    /**
     * One tab view: it inflates widget_search_tab_layout_item as its single child and carries the
     * page index it stands for.
     */
    public static class SearchTabItem extends LinearLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        WidgetSearchTabLayoutItemBinding binding;
        int index;

        public SearchTabItem(Context context) {
            this(context, null);
        }

        public SearchTabItem(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            // Inflated without attaching, then added explicitly, so the item's root becomes this
            // layout's only child.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_search_tab_layout_item, this, false);
            addView(binding.getRoot());
        }

        public int getIndex() {
            return index;
        }

        /**
         * Sets the shown text and the page index together; getIndex returns this index on click.
         */
        public void setTitle(String t, int index) {
            if (PatchProxy.proxy(new Object[]{t, new Integer(index)}, this, changeQuickRedirect, false, 58261, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            binding.tips.setText(t);

            this.index = index;
        }
    }

    /**
     * Only onPageSelected matters here: it routes swipes into selectItem so the highlighted tab
     * follows the page.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private PageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 58258, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            selectItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Reacts only when the changed pager is the mirrored one, and rebuilds everything through
     * setupWithViewPager.
     */
    public class AdapterChangeListener implements ViewPager.OnAdapterChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        AdapterChangeListener() {
        }

        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            if (PatchProxy.proxy(new Object[]{viewPager, oldAdapter, newAdapter}, this, changeQuickRedirect, false, 58257, new Class[]{ViewPager.class, PagerAdapter.class, PagerAdapter.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mViewPager == viewPager) {
                setupWithViewPager(mViewPager);
            }
        }
    }

    /**
     * Both a change and an invalidation of the adapter's data rebuild the tab row for the current
     * pager.
     */
    public class PagerAdapterObserver extends DataSetObserver {
        public static ChangeQuickRedirect changeQuickRedirect;

        PagerAdapterObserver() {
        }

        @Override
        public void onChanged() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58259, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            setupTab(mViewPager);
        }

        @Override
        public void onInvalidated() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58260, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            setupTab(mViewPager);
        }
    }
}
