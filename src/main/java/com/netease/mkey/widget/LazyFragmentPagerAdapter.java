/*
 * Feeds a ViewPager with fragments created lazily from registered page descriptions and tells each
 * page fragment whether it is the selected one. addPage records class, args and title;
 * instantiateItem records each page's fragment manager tag as it is created; onPageSelected uses
 * TimeUtils.WaitTill to wait for a recorded tag and then notifies page fragments that implement
 * OnPageSwitchedListener. onPageSelected fires only if the adapter is also added to the ViewPager
 * as an OnPageChangeListener.
 */
package com.netease.mkey.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.ps.widget.TimeUtils;

import java.util.ArrayList;

public class LazyFragmentPagerAdapter extends FragmentPagerAdapter
        implements ViewPager.OnPageChangeListener {

    public interface OnPageSwitchedListener {
        void onPageStateChanged(boolean state);
    }

    public static final class PageInfo {
        public String name;
        public String tag;
        private Bundle args;
        private Class<?> clss;

        private PageInfo() {
        }
    }

    protected Context mContext;
    protected FragmentManager mFragmentManager;
    private ArrayList<PageInfo> mPageInfos;

    public LazyFragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        mFragmentManager = fm;

        mPageInfos = new ArrayList<>();
    }

    private boolean areTabsReady() {
        boolean ready = false;
        for (int i = 0; i < mPageInfos.size(); i++) {
            // True as soon as any page has been instantiated; an adapter with no pages is never
            // ready.
            if (mPageInfos.get(i).tag != null){
                ready = true;
                break;
            }
        }
        return ready;
    }

    private static String makeFragmentName(int viewId, long id) {
        // Matches the tag format FragmentPagerAdapter gives its fragments, so findFragmentByTag
        // finds them; container id 42 and item id 2 give "android:switcher:42:2".
        return "android:switcher:" + viewId + ":" + id;
    }

    private void notifyTabsStateUpdate(int selectedPos) {
        for (int i = 0; i < mPageInfos.size(); i++) {
            PageInfo tabInfo = mPageInfos.get(i);
            Fragment tabFrag = mFragmentManager.findFragmentByTag(tabInfo.tag);
            // Pages not yet created, or whose fragment does not implement the listener, are
            // skipped; only the page at selectedPos receives true, the rest false.
            if (tabFrag != null && tabFrag instanceof LazyFragmentPagerAdapter.OnPageSwitchedListener) {
                ((LazyFragmentPagerAdapter.OnPageSwitchedListener) tabFrag).onPageStateChanged(i == selectedPos);
            }
        }
    }

    public void addPage(String title, Class<?> clss, Bundle args) {
        PageInfo info = new PageInfo();
        // A null title becomes "", so getPageTitle does not return null.
        info.name = (title == null ? "" : title);
        info.args = args;
        info.clss = clss;
        mPageInfos.add(info);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPageInfos.size();
    }

    @Override
    public Fragment getItem(int position) {
        PageInfo info = mPageInfos.get(position);
        // FragmentPagerAdapter calls this only when no fragment with the page's tag exists; each
        // call makes a new instance from the class name and args.
        return Fragment.instantiate(mContext, info.clss.getName(), info.args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPageInfos.get(position).name;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageInfo info = mPageInfos.get(position);
        // Recorded before the superclass looks up or adds the fragment under this same tag.
        info.tag = makeFragmentName(container.getId(), getItemId(position));

        return super.instantiateItem(container, position);
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        new TimeUtils.WaitTill(30L, 10000L) {
            @Override
            public boolean checkIfDone() {
                return areTabsReady();
            }

            @Override
            public void onDone() {
                // Readiness is checked again so notification is skipped if no page has a tag when
                // onDone runs.
                if (areTabsReady()) {
                    notifyTabsStateUpdate(position);
                }
            }
        };
    }
}
