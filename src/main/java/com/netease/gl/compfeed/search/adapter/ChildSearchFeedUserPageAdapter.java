/*
 * Supplies the pages of a search tab pager in one of two modes, chosen by comparing entranceType
 * with a string returned by Util.d. Two-page mode always shows a user page and a group chat page;
 * otherwise each name in tabNameList selects which search fragment to build. getItem creates the
 * fragment, gives it the shared keyword source and square data, and records it in a map keyed by a
 * tab title, so later lookups by position or title return the live fragment. That map fills only
 * as getItem runs, so lookups for pages not yet created return null.
 */
package com.netease.gl.compfeed.search.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchCompositeFragmentV3;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchEggMapFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchFeedFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchGameRecFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchGroupChatFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchStrategyDualFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchTopicFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchUserFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchVideoFragment;
import com.netease.gl.compfeed.feed.list.sub.search.SearchFragment;
import com.netease.gl.compfeed.search.fragment.ChildSearchComicFragment;
import com.netease.gl.compfeed.search.viewmodel.SearchViewModel;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildSearchFeedUserPageAdapter extends FragmentPagerAdapter {
    /**
     * Fixed page positions in two-page mode: 0 is the user page and 1 the group chat page, which
     * is why getCount returns 2 there.
     */
    public static final int FROM_FRIEND_SEARCH_GROUP_CHAT = 1;
    public static final int FROM_FRIEND_SEARCH_USER = 0;
    public static final String SEARCH_FEED = "";
    public static final String SEARCH_USER = "";
    public static final String SEARCH_COMIC = "";
    public static final String SEARCH_EGG_PARTY_MAP = "";
    public static final String SEARCH_GROUP_CHAT = "";
    public static final String SEARCH_VIDEO = "";
    public static final String SEARCH_TOPIC = "";
    public static final String SEARCH_COMPOSITE = "";
    public static final String SEARCH_STRATEGY = "";
    public static final String SEARCH_GAME = "";
    public static final String SEARCH_DEFAULT = "default";

    /**
     * Tab names in display order, held as the list passed in; in the aggregate mode it drives the
     * page count, titles, fragment choice and position lookups.
     */
    private final List<String> tabNameList;
    /**
     * Fragments built so far, keyed by a localized title from string resources, or by the game tab
     * name itself; a later getItem for the same key replaces the entry.
     */
    private final Map<String, SearchFragment> map = new HashMap<>();
    private GetSearchKeywordable mGetSearchKeywordable;
    private LogFragment mLogFragment;
    private String mSearchSquareTag;
    private String mSquareId;
    private String mSquareName;
    private String entranceType;
    private SearchViewModel mSearchViewModel;


    /**
     * Only stores its arguments; no fragment is created until the pager calls getItem.
     */
    public ChildSearchFeedUserPageAdapter(FragmentManager fm, GetSearchKeywordable getSearchKeywordable, @Nullable String searchSquareTag, String squareId, String squareName, String entranceType, LogFragment logFragment, List<String> tabList, SearchViewModel searchViewModel) {
        super(fm);
        mGetSearchKeywordable = getSearchKeywordable;
        mSearchSquareTag = searchSquareTag;
        this.entranceType = entranceType;
        mSquareId = squareId;
        mSquareName = squareName;
        mLogFragment = logFragment;
        this.tabNameList = tabList;
        mSearchViewModel = searchViewModel;
    }

    @Override
    public int getCount() {
        // In two-page mode the count is fixed and tabNameList is not consulted.
        if (TextUtils.equals(this.entranceType , Util.d(""))){
            return 2;
        }else {
            return tabNameList.size();
        }

    }

    @Override
    public Fragment getItem(int position) {
        // Stays null if the two-page position is neither 0 nor 1, or if the tab name matches no
        // branch below, and is returned as is.
        Fragment fragment = null;


        if (TextUtils.equals(entranceType , Util.d(""))){
            // 双页面模式
                switch (position){
                    case FROM_FRIEND_SEARCH_USER:
                        fragment = ChildSearchUserFragment.newInstance();
                        ((ChildSearchUserFragment) fragment).setGetSearchKeywordable(mGetSearchKeywordable);
                        // The key is the same localized user title that getPageTitle returns for
                        // position 0.
                        map.put(ContextProvider.getGlobalContext().getString(R.string.main_child_search_feed_user_page_adapter_user), (SearchFragment) fragment);
                        break;
                    case FROM_FRIEND_SEARCH_GROUP_CHAT:
                        fragment = ChildSearchGroupChatFragment.newInstance();
                        ((ChildSearchGroupChatFragment) fragment).setGetSearchKeywordable(mGetSearchKeywordable);
                        map.put(ContextProvider.getGlobalContext().getString(R.string.main_child_search_feed_user_page_adapter_group_chat), (SearchFragment) fragment);
                        break;

                }

        }else{
            // 搜索聚合页模式
            String tabName = tabNameList.get(position);
            // Computed once so the exact same value is both compared against and used as the map
            // key.
            String gameTabName = Util.d("");
            // Tab names are tested in order and the first match wins, so if two Util.d results
            // were equal only the earlier branch could ever build its page.
            if (tabName.equals(Util.d(""))) {
                    fragment = ChildSearchCompositeFragmentV3.Companion.instance();
                    ((ChildSearchCompositeFragmentV3) fragment).setSquareId(mSquareId);
                    ((ChildSearchCompositeFragmentV3) fragment).setGetSearchKeywordable(mGetSearchKeywordable);
                    map.put(ContextProvider.getGlobalContext().getString(R.string.main_child_search_feed_user_page_adapter_comprehensive), (SearchFragment) fragment);
            } else if (tabName.equals(Util.d(""))) {
                    fragment = ChildSearchFeedFragment.newInstance();
                    ((ChildSearchFeedFragment) fragment).setSearchKeywordable(mGetSearchKeywordable);
                    ((ChildSearchFeedFragment) fragment).setSquareId3(mSquareId);
                    map.put(ContextProvider.getGlobalContext().getString(R.string.main_child_search_feed_user_page_adapter_real_time), (SearchFragment) fragment);

            } else if (tabName.equals(Util.d(""))) {
                    fragment = ChildSearchUserFragment.newInstance();
                    ((ChildSearchUserFragment) fragment).setGetSearchKeywordable(mGetSearchKeywordable);
                    ((ChildSearchUserFragment)fragment).setDual(true);
                    map.put(ContextProvider.getGlobalContext().getString(R.string.main_child_search_feed_user_page_adapter_user), (SearchFragment) fragment);
            } else if (tabName.equals(gameTabName)) {
                    fragment = ChildSearchGameRecFragment.newInstance();
                    ((ChildSearchGameRecFragment) fragment).setGetSearchKeywordable(mGetSearchKeywordable);
                    // Unlike the other branches, this key is the tab name itself rather than a
                    // string resource.
                    map.put(gameTabName, (SearchFragment) fragment);
            } else if (tabName.equals(Util.d(""))) {
                    fragment = ChildSearchStrategyDualFragment.Companion.instance();
                    ((ChildSearchStrategyDualFragment) fragment).setSquareId(mSquareId);
                    ((ChildSearchStrategyDualFragment) fragment).setGetSearchKeywordable(mGetSearchKeywordable);
                    map.put(ContextProvider.getGlobalContext().getString(R.string.main_child_search_feed_user_page_adapter_strategy), (SearchFragment) fragment);
            } else if (tabName.equals(Util.d(""))) {
                    fragment = ChildSearchGroupChatFragment.newInstance();
                    ((ChildSearchGroupChatFragment) fragment).setGetSearchKeywordable(mGetSearchKeywordable);
                    ((ChildSearchGroupChatFragment)fragment).setDual(true);
                    map.put(ContextProvider.getGlobalContext().getString(R.string.main_child_search_feed_user_page_adapter_group_chat), (SearchFragment) fragment);
            } else if (tabName.equals(Util.d(""))) {
                    fragment = ChildSearchVideoFragment.instance(mSquareId);
                    ((ChildSearchVideoFragment) fragment).setGetSearchKeywordable(mGetSearchKeywordable);
                    map.put(ContextProvider.getGlobalContext().getString(R.string.main_child_search_feed_user_page_adapter_video), (SearchFragment) fragment);
            } else if (tabName.equals(Util.d(""))) {
                    fragment = ChildSearchEggMapFragment.newInstance(mSearchSquareTag, mSquareId, false);
                    ((ChildSearchEggMapFragment) fragment).setGetSearchKeywordable(mGetSearchKeywordable);
                    ((ChildSearchEggMapFragment) fragment).setDual(true);
                    map.put(ContextProvider.getGlobalContext().getString(R.string.main_child_search_feed_user_page_adapter_egg_party_map), (SearchFragment) fragment);
            } else if (tabName.equals(Util.d(""))) {
                    // The topic page is the only one that also receives the entrance type and the
                    // log fragment.
                    fragment = ChildSearchTopicFragment.newInstance(entranceType ,mSearchSquareTag, mLogFragment);
                    ((ChildSearchTopicFragment) fragment).setGetSearchKeywordable(mGetSearchKeywordable);
                    ((ChildSearchTopicFragment) fragment).setDual(true);
                    map.put(ContextProvider.getGlobalContext().getString(R.string.main_child_search_feed_user_page_adapter_topic_of_conversation), (SearchFragment) fragment);
            } else if (tabName.equals(Util.d(""))) {
                    fragment = ChildSearchComicFragment.Companion.newInstance();
                    ((ChildSearchComicFragment) fragment).setGetSearchKeywordable(mGetSearchKeywordable);
                    ((ChildSearchComicFragment) fragment).setSquareId(mSquareId);
                    // The comic page is keyed by a different string resource from the other pages.
                    map.put(ContextProvider.getGlobalContext().getString(R.string.search_comic_tab_name), (SearchFragment) fragment);
            }

        }


        return fragment;

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // Titles in two-page mode come from the same resources used as map keys in getItem, so a
        // title can be passed straight to getSearchFragment(String).
        if (TextUtils.equals(entranceType , Util.d(""))){
            // 双页面模式
                switch (position){
                    case FROM_FRIEND_SEARCH_USER:
                        return ContextProvider.getGlobalContext().getString(R.string.main_child_search_feed_user_page_adapter_user);

                    case FROM_FRIEND_SEARCH_GROUP_CHAT:
                        return ContextProvider.getGlobalContext().getString(R.string.main_child_search_feed_user_page_adapter_group_chat);
                }

            // Returned for any two-page position other than 0 and 1.
            return "";
        }else{
            // 搜索聚合页模式
           return tabNameList.get(position);
        }

    }


    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
     * position, so entries cleared here for already created pages may not be restored until those
     * fragments are rebuilt.
     */
    public void clearMap() {
        map.clear();
    }

    public SearchFragment getSearchFragment(int position) {
        // Uses the tab name at that position as the key, so it finds a fragment only when that
        // name equals the key getItem stored; in two-page mode it still indexes tabNameList.
        return getSearchFragment(tabNameList.get(position));
    }

    public SearchFragment getSearchFragment(String tabTitle) {
        return map.get(tabTitle);
    }

    public List<SearchFragment> getAllSearchFragment() {
        // A new list, so callers cannot change the map through it; the order follows HashMap
        // iteration, not tab order.
        return new ArrayList<>(map.values());
    }

    public int getTabPosition(String tabTitle) {
        // Returns -1 when absent and the first index when a name appears twice.
        return tabNameList.indexOf(tabTitle);
    }

    public boolean containsTab(String tabTitle) {
        // Checks the tab list, not the map, so it is true even before that page's fragment exists.
        return tabNameList.contains(tabTitle);
    }

}
