/*
 * Keeps search page log parameters current from SearchParamEvent posts. handle copies non-empty
 * source, words and tab from an event into the SearchParam attached to the activity's single page
 * info. It also records a result position when the event's location came from the view holder
 * class expected for the remembered tab. The instance keeps currentTab and searchResultLoc between
 * calls, and a new tab resets the location. Tab names are compared with labels read from resources
 * through the global context when the class is initialized.
 */
package com.netease.gl.compfeed.search.log;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedCommonBaseViewHolder;
import com.netease.gl.compfeed.feed.log.SearchParamEvent;
import com.netease.gl.compfeed.search.viewholder.SearchGroupChatViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchTopicViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchUserItemViewHolder;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.xcrash.Util;

public class SearchParamLogHelper {
    private static final String NOT_SET = "-9999";

    /**
     * Tab from the last event that had a non-empty tab and a reachable SearchParam; while it is
     * null, handle resolves no location.
     */
    private String currentTab;
    /**
     * Position text of the latest matching search result, carried across handle calls until a new
     * tab or a non-matching location replaces it.
     */
    private String searchResultLoc = Util.d("");

    /**
     * handle compares currentTab with these labels by string equality, so a tab string that
     * differs from all six records no location.
     */
    public static final String SEARCH_COMPOSITE_TAB = ContextProvider.getGlobalContext().getString(R.string.main_search_param_log_helper_comprehensive);
    public static final String SEARCH_USER_TAB = ContextProvider.getGlobalContext().getString(R.string.main_search_param_log_helper_user);
    public static final String SEARCH_REAL_TIME_TAB = ContextProvider.getGlobalContext().getString(R.string.main_search_param_log_helper_real_time);
    public static final String SEARCH_VIDEO_TAB = ContextProvider.getGlobalContext().getString(R.string.main_search_param_log_helper_video);
    public static final String SEARCH_TOPIC_TAB = ContextProvider.getGlobalContext().getString(R.string.main_search_param_log_helper_topic_of_conversation);
    public static final String SEARCH_GROUP_CHAT_TAB = ContextProvider.getGlobalContext().getString(R.string.main_search_param_log_helper_group_chat);

    /**
     * Returns the SearchParam only when the activity, its single page info and a SearchParam-typed
     * param all exist. Otherwise it returns null, and handle then leaves both the param and
     * currentTab unchanged.
     */
    private SearchParam getSearchParam(GLActivity glActivity) {
        if (glActivity == null) {
            return null;
        }
        PageViewInfo singlePageInfo = glActivity.getSinglePageInfo();
        if (singlePageInfo == null) {
            return null;
        }
        Param param = singlePageInfo.param;
        if (param != null && param instanceof SearchParam) {
            return (SearchParam) param;
        }
        return null;
    }

    /**
     * Only an event that has a location overwrites searchResultLoc: with the position as text when
     * the event's view holder class is exactly clazz, otherwise with the Util.d value. Classes are
     * compared with ==, so a subclass of clazz does not match. For example, position 3 from
     * SearchUserItemViewHolder on the user tab gives "3".
     */
    private void setupSearchResultLoc(SearchParamEvent event, Class clazz) {
        if (clazz == null || event == null) {
            return;
        }
        try {
            SearchParamEvent.SearchResultLocation searchResultLocation = event.searchResultLocation;
            if (searchResultLocation != null) {
                if (clazz == searchResultLocation.viewHolderClass) {
                    searchResultLoc = String.valueOf(searchResultLocation.position);
                } else {
                    searchResultLoc = Util.d("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handle(GLActivity glActivity, SearchParamEvent event) {
        if (glActivity == null || event == null) {
            return;
        }
        try {
            String source = event.source;
            String words = event.words;
            String tab = event.tab;
            // The location is resolved against the tab remembered from earlier events, before this
            // event's own tab is applied below.
            if (!TextUtils.isEmpty(currentTab) && event.searchResultLocation != null) {
                // The composite, real-time and video tabs share FeedCommonBaseViewHolder as the
                // expected class; the user, topic and group chat tabs each expect their own
                // holder.
                if (StringUtil.safeEquals(SEARCH_COMPOSITE_TAB, currentTab)) {
                    setupSearchResultLoc(event, FeedCommonBaseViewHolder.class);
                } else if (StringUtil.safeEquals(SEARCH_USER_TAB, currentTab)) {
                    setupSearchResultLoc(event, SearchUserItemViewHolder.class);
                } else if (StringUtil.safeEquals(SEARCH_REAL_TIME_TAB, currentTab)) {
                    setupSearchResultLoc(event, FeedCommonBaseViewHolder.class);
                } else if (StringUtil.safeEquals(SEARCH_VIDEO_TAB, currentTab)) {
                    setupSearchResultLoc(event, FeedCommonBaseViewHolder.class);
                } else if (StringUtil.safeEquals(SEARCH_TOPIC_TAB, currentTab)) {
                    setupSearchResultLoc(event, SearchTopicViewHolder.class);
                } else if (StringUtil.safeEquals(SEARCH_GROUP_CHAT_TAB, currentTab)) {
                    setupSearchResultLoc(event, SearchGroupChatViewHolder.class);
                }
            }
            SearchParam searchParam = getSearchParam(glActivity);
            if (searchParam != null) {
                if (!TextUtils.isEmpty(source)) {
                    searchParam.source = source;
                }
                if (!TextUtils.isEmpty(words)) {
                    searchParam.words = words;
                }
                // A new tab replaces currentTab and resets searchResultLoc, even a location set
                // earlier in this same call, so a position from the old tab is not written under
                // the new one.
                if (!TextUtils.isEmpty(tab)) {
                    currentTab = tab;
                    searchResultLoc = Util.d("");
                    searchParam.tab = tab;
                }
                // loc is overwritten only when searchResultLoc is non-empty; otherwise the param
                // keeps its previous loc.
                if (!TextUtils.isEmpty(searchResultLoc)) {
                    searchParam.loc = searchResultLoc;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page log parameter whose four fields Gson serializes under the snake_case keys shown. handle
     * changes this object in place, so whatever holds the page info sees updates without the param
     * being replaced.
     */
    public static class SearchParam extends Param {

        @SerializedName("page_source")
        public String source;

        @SerializedName("search_words")
        public String words;

        @SerializedName("tab_name")
        public String tab;

        @SerializedName("search_result_loc")
        public String loc;

        public SearchParam(String source, String words, String tab, String loc) {
            super(Util.d(""));
            this.source = source;
            this.words = words;
            this.tab = tab;
            this.loc = loc;
        }

        @Override
        public String toJsonString() {
            return Util.d("");
        }
    }

}
