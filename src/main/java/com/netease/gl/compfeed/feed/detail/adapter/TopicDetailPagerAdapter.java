/*
 * Supplies the tabbed pages of a topic detail screen: the constructor derives one TopicTabInfo per
 * tab from the topic, and getItem turns each tab's listType into a web page, wiki, media feed,
 * banner or topic feed list fragment. Each fragment getItem builds is cached in fragmentMap by
 * position. Its GLRefreshableLD goes into refreshableLDMap, and is non-null only for feed list
 * tabs. As a result, getCurrent, getCurrentType, scrollToTop and getIndex only see positions that
 * getItem has already built. Most methods first call PatchProxy.proxy and return its result
 * whenever the result reports isSupported.
 */
package com.netease.gl.compfeed.feed.detail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.TopicBannerFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.TopicMediaFeedFragment;
import com.netease.gl.compfeed.feed.list.sub.topic.TopicFeedListFragment;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo;
import com.netease.gl.serviceh5.webview.StickyTabNavigatorLayout;
import com.netease.gl.serviceh5.webview.TopicPage;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicDetailPagerAdapter extends FragmentPagerAdapter {

    /**
     * Static hook passed to each PatchProxy.proxy call in this class, which decides whether a
     * patch answers the call instead of the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private List<TopicTabInfo> topicTabInfoList;
    /**
     * Maps tab position to the refreshable of that tab's fragment. getItem stores null for every
     * tab that is not a feed list, so a null from getCurrent means either that kind of tab or a
     * position not yet built.
     */
    private Map<Integer, GLRefreshableLD> refreshableLDMap = new HashMap<>();
    private TopicEntity topicEntity;
    /**
     * Holds the fragments getItem has built, keyed by tab position. getItem reuses an entry
     * instead of creating a second fragment for the same position.
     */
    private SparseArray<Fragment> fragmentMap = new SparseArray<>();
    private boolean useTextureView;

    public TopicDetailPagerAdapter(@NonNull Context context, @NonNull FragmentManager fm, TopicEntity topicEntity, boolean useTextureView) {
        super(fm);
        this.context = context;
        this.topicEntity = topicEntity;
        // The tab list is fixed at construction. getCount, getItem, getPageTitle and getPageType
        // all index into it, so getItem must only be asked for positions below its size.
        this.topicTabInfoList = TopicTabInfo.CREATOR(context, topicEntity);
        this.useTextureView = useTextureView;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38188, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return topicTabInfoList.size();
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 38186, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // A cached fragment is returned as is. Only a miss falls through to build one and record
        // it in both maps.
        Fragment fragment = fragmentMap.get(position);
        if (fragment == null) {
            TopicTabInfo topicTabInfo = topicTabInfoList.get(position);
            int listType = topicTabInfo.listType;
            // listType 5 loads the tab's url in a web view fragment with a sticky tab navigator.
            // Like every non-feed-list branch, it records a null refreshable.
            if (listType == 5) {
                fragment = Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(topicTabInfo.url, true, new StickyTabNavigatorLayout(), new TopicPage());
                fragmentMap.put(position, fragment);
                refreshableLDMap.put(position, null);
            } else if (listType == 6) {
                // The wiki fragment receives the tab's gameGuideId wrapped as the value of a fresh
                // AppConfigEntity.
                AppConfigEntity appConfigEntity = new AppConfigEntity();
                appConfigEntity.value = topicTabInfo.gameGuideId;
                fragment = GameCircleWikiFragment.buildForOther(appConfigEntity);
                fragmentMap.put(position, fragment);
                refreshableLDMap.put(position, null);
            } else if (listType == 10) {
                // The title comes from getPageTitle, so a tab with a null listTypeName passes an
                // empty title to the media feed.
                CharSequence title = getPageTitle(position);
                fragment = TopicMediaFeedFragment.instance(topicTabInfo.feedIds, title);
                ((TopicMediaFeedFragment) fragment).setUseTextureView(useTextureView);
                fragmentMap.put(position, fragment);
                refreshableLDMap.put(position, null);
            } else if (listType == 11) {
                fragment = TopicBannerFragment.instance(topicTabInfo.banner, topicTabInfo.url);
                fragmentMap.put(position, fragment);
                refreshableLDMap.put(position, null);
            } else {
                TopicFeedListFragment feedListFragment = new TopicFeedListFragment();
                Bundle feedListBundle = new Bundle();
                feedListBundle.putParcelable(Util.d(""), topicEntity);
                feedListBundle.putParcelable(Util.d(""), topicTabInfo);
                feedListFragment.setArguments(feedListBundle);
                feedListFragment.setUseTextureView(useTextureView);
                fragmentMap.put(position, feedListFragment);
                refreshableLDMap.put(position, feedListFragment.getRefreshable());
                fragment = feedListFragment;
            }
        }
        return fragment;
    }

    public GLRefreshableLD getCurrent(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 38183, new Class[]{Integer.TYPE}, GLRefreshableLD.class);
        if (result.isSupported) {
            return (GLRefreshableLD) result.result;
        }
        // Returns null for positions getItem has never built and for tabs that are not feed lists.
        return refreshableLDMap.get(pos);
    }

    public void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Scrolls every cached feed list back to its first row, including tabs that are off
        // screen. Other fragment types and layout managers that are not linear are skipped, and a
        // list with no items is left untouched.
        if (fragmentMap != null && fragmentMap.size() > 0) {
            for (int i = 0; i < fragmentMap.size(); i++) {
                Fragment fragment = fragmentMap.valueAt(i);
                if (fragment instanceof TopicFeedListFragment) {
                    TopicFeedListFragment topicFeedListFragment = (TopicFeedListFragment) fragment;
                    RecyclerView.LayoutManager lm = topicFeedListFragment.feedList.getLayoutManager();
                    if (lm instanceof LinearLayoutManager) {
                        int count = lm.getItemCount();
                        if (count > 0) {
                            lm.scrollToPosition(0);
                        }
                    }
                }
            }
        }
    }

    public int getCurrentType(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 38185, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The result stays 1 when the position has no cached fragment, the fragment has no
        // arguments, or the argument key is absent.
        int type = 1;
        if (fragmentMap != null && fragmentMap.get(pos) != null) {
            Bundle bundle = fragmentMap.get(pos).getArguments();
            if (bundle != null) {
                type = bundle.getInt(Util.d(""), 1);
            }
        }
        return type;
    }

    /**
     * Hands out the live cache itself, so changes a caller makes also change what getItem reuses.
     */
    public SparseArray<Fragment> getFragmentMap() {
        return fragmentMap;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 38189, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // Out-of-range positions and a null listTypeName both give an empty title, so callers
        // never get null. For example, with 3 tabs, position 3 returns "".
        CharSequence s = (position >= 0 && position < topicTabInfoList.size()) ? topicTabInfoList.get(position).listTypeName : "";
        if (s == null) {
            return "";
        }
        return s;
    }

    public CharSequence getPageType(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 38190, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // Uses the same bounds and null handling as getPageTitle, but reads the tab's type string
        // instead.
        CharSequence s = (pos >= 0 && pos < topicTabInfoList.size()) ? topicTabInfoList.get(pos).type : "";
        if (s == null) {
            return "";
        }
        return s;
    }

    public int getIndex(TopicFeedListFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 38187, new Class[]{TopicFeedListFragment.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Matches the fragment by identity and returns its slot in the key-ordered sparse array,
        // or -1 when it is not cached. For example, if only positions 0 and 2 are built, the
        // fragment at position 2 gives 1.
        return fragmentMap.indexOfValue(fragment);
    }
}
