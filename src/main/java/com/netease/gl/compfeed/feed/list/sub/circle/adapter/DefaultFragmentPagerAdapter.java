/*
 * Feeds a fragment pager from a fixed fragment list and a tab title list given at construction.
 * The page count comes from the fragment list. Each page title comes from the title list at the
 * same position, cut to five characters. A scroll listener set through setOnScrollListener is
 * handed to any FeedListBaseFragment only when getItem runs, so it should be set before the pages
 * are first created.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.base.ui.GLFragment;

import java.util.List;

public class DefaultFragmentPagerAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<GLFragment> mFragmentList;
    private List<String> mTabsName;

    private RecyclerView.OnScrollListener mOnScrollListener;

    public DefaultFragmentPagerAdapter(FragmentManager fm, List<String> titleList, List<GLFragment> fragmentList) {
        super(fm);
        mTabsName = titleList;
        mFragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 42620, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null or empty fragment list gives zero pages.
        return CollectionUtil.isEmpty(mFragmentList) ? 0 : mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 42619, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // position is expected to be below getCount(); the index is not checked here.
        GLFragment fragment = mFragmentList.get(position);
        if (fragment instanceof FeedListBaseFragment) {
            ((FeedListBaseFragment)fragment).setOnScrollListener(mOnScrollListener);
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 42618, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // position + 1 is the number of titles needed to read index position; when the check fails
        // the tab gets a null title.
        title = CollectionUtil.hasCapacity(mTabsName, position + 1) ? mTabsName.get(position) : null;
        // 限制在5个字以内
        if (title != null && title.length() > 5) {
            // For example, a seven-character title keeps its first five characters; titles of five
            // or fewer characters are returned unchanged.
            title = title.substring(0, 5);
        }
        return title;
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }
}
