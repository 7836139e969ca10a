/*
 * Turns search-page user actions into tracking events. Each static method builds a key/value map
 * through IEventTracker.MapBuilder, a plain HashMap or trackEventWithAttributes pairs, and hands
 * it to the event tracker from Sdks.serviceLogSdk; keys and event names come from Util.d. Some
 * methods also read the last square from the feed SDK's square cache. logSearchResult,
 * logClickSearchTab and logForSearchInFeedViewHolder post a SearchParamEvent on the event bus so
 * listeners learn the latest search content, tab or result position. Search-wide state such as the
 * search id and page parameters lives on a hosting activity that implements ISearchLogHostPage,
 * which the helpers locate from a Context to read or refresh.
 */
package com.netease.gl.compfeed.feed.log;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedCommonBaseViewHolder;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchCompositeFragmentV3;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchFeedFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchFeedUserPageFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchVideoFragment;
import com.netease.gl.compfeed.feed.log.param.ClkSearchResultLogParam;
import com.netease.gl.compfeed.log.search.ISearchLogHelper;
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity;
import com.netease.gl.compfeed.search.log.ISearchLogHostPage;
import com.netease.gl.compfeed.search.log.SearchPageParam;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicesearch.proto.model.SearchDirectEntity;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Every member shown is static, so callers use the class directly and it holds no state of its
 * own.
 */
public class SearchLogHelper implements ISearchLogHelper {

    /**
     * Packs the five arguments into a ClkSearchResultLogParam and defers to
     * logSearchResult(ClkSearchResultLogParam), so the same checks apply: empty content or an
     * empty intoType logs nothing.
     */
    public static void logSearchResult(String pageId, String intoType, String content, String visitLocation, String searchId) {
        ClkSearchResultLogParam logParam = new ClkSearchResultLogParam();
        logParam.pageId = pageId;
        logParam.intoType = intoType;
        logParam.content = content;
        logParam.visitLocation = visitLocation;
        logParam.searchId = searchId;
        logSearchResult(logParam);
    }

    /**
     * Maps tabIndex 0 to 3 onto a first-level label from Util.d. Any other index leaves
     * firstTabName null, which logSearchResult then replaces with its own default. intoType and
     * visitLocation are fixed values, so a filter click is dropped only when content is empty.
     */
    public static void logSearchResultForFilter(String pageId, String content, int tabIndex, String secondTabName, String searchId) {
        String firstTabName = null;
        if (tabIndex == 0) {
            firstTabName = Util.d("");
        } else if (tabIndex == 1) {
            firstTabName = Util.d("");
        } else if (tabIndex == 2) {
            firstTabName = Util.d("");
        } else if (tabIndex == 3) {
            firstTabName = Util.d("");
        }
        ClkSearchResultLogParam logParam = new ClkSearchResultLogParam();
        logParam.pageId = pageId;
        logParam.content = content;
        logParam.intoType = Util.d("");
        logParam.visitLocation = Util.d("");
        logParam.firstLabel = firstTabName;
        logParam.secondLabel = secondTabName;
        logParam.searchId = searchId;
        logSearchResult(logParam);
    }

    /**
     * Reuses the five-argument overload with a fixed intoType and passes type as the visit
     * location.
     */
    public static void clkSearchResultForDualFilter(String pageId, String content, String type, String searchId) {
        logSearchResult(pageId, Util.d(""), content, type, searchId);
    }

    /**
     * Validates, enriches and sends one search-result click. A null parameter becomes an empty
     * object, which then fails the content check, so a null call returns without tracking or
     * posting anything.
     */
    public static void logSearchResult(ClkSearchResultLogParam logParam) {
        if (logParam == null) {
            logParam = new ClkSearchResultLogParam();
        }
        if (TextUtils.isEmpty(logParam.content) || TextUtils.isEmpty(logParam.intoType)) return;
        // Only a non-empty first element of the cached square pair overwrites squareId and
        // squareName. Otherwise the values the caller set are kept, and an empty one falls back to
        // a default below.
        Pair<String, String> topicNameAndId = Sdks.serviceFeedSdk.squareCache().getLastSquarePair();
        if (!TextUtils.isEmpty(topicNameAndId.first)) {
            logParam.squareId = topicNameAndId.first;
            logParam.squareName = topicNameAndId.second;
        }
        IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
        params.putWithoutEmpty(Util.d(""), logParam.pageId);
        params.putWithoutEmpty(Util.d(""), logParam.intoType);
        params.putWithoutEmpty(Util.d(""), logParam.content);

        // Square id and name are tested with isEmpty. resultNo, both labels and searchId below are
        // tested only for null, so an empty string in those passes through unchanged.
        params.putWithoutEmpty(Util.d(""), TextUtils.isEmpty(logParam.squareId) ? Util.d("") : logParam.squareId);
        params.putWithoutEmpty(Util.d(""), TextUtils.isEmpty(logParam.squareName) ? Util.d("") : logParam.squareName);
        // content is written a second time, under a different key from the one above.
        params.putWithoutEmpty(Util.d(""), logParam.content);
        params.putWithoutEmpty(Util.d(""), logParam.visitLocation);
        params.putWithoutEmpty(Util.d(""), null == logParam.resultNo ? Util.d("") : logParam.resultNo);
        params.putWithoutEmpty(Util.d(""), null == logParam.firstLabel ? Util.d("") : logParam.firstLabel);
        params.putWithoutEmpty(Util.d(""), null == logParam.secondLabel ? Util.d("") : logParam.secondLabel);
        params.putWithoutEmpty(Util.d(""), null == logParam.searchId ? Util.d("") : logParam.searchId);
        // Tracking comes before the bus post, so SearchParamEvent listeners only see content for
        // clicks that passed the checks above.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params.build());

        // The event's first field is one of two fixed values, chosen by whether intoType equals a
        // given constant. content is carried along and the other two fields stay null.
        EventbusUtil.post(new SearchParamEvent(StringUtil.safeEquals(Util.d(""), logParam.intoType) ? Util.d("") : Util.d(""), logParam.content, null, null));
    }

    /**
     * Delegates with an empty search id and tab type. Those two values are read only when no last
     * square is cached.
     */
    public static void logClkSearch(String intoType, String keyWord) {
        logClkSearch(intoType, keyWord, "", "");
    }

    /**
     * A non-empty cached square id wins; otherwise searchId and tabType are reported in the square
     * id and name slots. Each value except intoType gets a default when empty. Any exception,
     * including one from the cache lookup, is printed and swallowed, so the caller's click
     * handling continues.
     */
    public static void logClkSearch(String intoType, String keyWord, String searchId, String tabType) {
        try {
            Pair<String, String> topicNameAndId = Sdks.serviceFeedSdk.squareCache().getLastSquarePair();
            String squareId;
            String squareName;
            if (!TextUtils.isEmpty(topicNameAndId.first)) {
                squareId = topicNameAndId.first;
                squareName = topicNameAndId.second;
            } else {
                squareId = searchId;
                squareName = tabType;
            }
            IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
            params.put(Util.d(""), TextUtils.isEmpty(keyWord) ? Util.d("") : keyWord);
            params.put(Util.d(""), TextUtils.isEmpty(squareId) ? Util.d("") : squareId);
            params.put(Util.d(""), TextUtils.isEmpty(squareName) ? Util.d("") : squareName);
            params.put(Util.d(""), intoType);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params.build());
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Works like logClkSearch but sends no square data. The tab type entry is added only when
     * tabType is non-empty, so an event without a tab has one entry fewer.
     */
    public static void logClkSearchNew(String intoType, String keyword, String tabType) {
        try {
            IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
            params.put(Util.d(""), intoType);
            params.put(Util.d(""), !TextUtils.isEmpty(keyword) ? keyword : Util.d(""));
            if (!TextUtils.isEmpty(tabType)) {
                params.put(Util.d(""), tabType);
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params.build());
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * tag is sent as given, while the other three values get a default when empty. Any failure is
     * printed and ignored.
     */
    public static void logClkSort(String tag, String selectType, String tabType, String searchId) {
        try {
            IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
            params.put(Util.d(""), tag);
            params.put(Util.d(""), TextUtils.isEmpty(selectType) ? Util.d("") : selectType);
            params.put(Util.d(""), TextUtils.isEmpty(tabType) ? Util.d("") : tabType);
            params.put(Util.d(""), TextUtils.isEmpty(searchId) ? Util.d("") : searchId);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params.build());
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Tracks and posts nothing unless both title and pageId are non-empty. title is a CharSequence
     * and is converted with toString for both the event and the SearchParamEvent, which carries
     * only the tab title.
     */
    public static void logClickSearchTab(CharSequence title, String pageId, String content, String visitLocation, String searchId) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageId)) {
            IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
            params.putWithoutEmpty(Util.d(""), title.toString());
            params.putWithoutEmpty(Util.d(""), pageId);
            params.putWithoutEmpty(Util.d(""), content);
            params.putWithoutEmpty(Util.d(""), visitLocation);
            params.putWithoutEmpty(Util.d(""), searchId);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params.build());
            EventbusUtil.post(new SearchParamEvent(null, null, title.toString(), null));
        }
    }

    /**
     * Returns true only for the composite, feed and video child search fragments. Any other type
     * gives false, and so does null, because instanceof is false for null.
     */
    public static boolean isNeedLogForSearch(GLFragment fragment) {
        try {
            if (fragment instanceof ChildSearchCompositeFragmentV3 || fragment instanceof ChildSearchFeedFragment || fragment instanceof ChildSearchVideoFragment) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Posts the holder's class and adapter position so a listener can record where an item sits in
     * the result list. A null holder is ignored, and a failure while posting is printed.
     */
    public static void logForSearchInFeedViewHolder(FeedCommonBaseViewHolder feedCommonBaseViewHolder) {
        if (feedCommonBaseViewHolder == null) return;
        try {
            EventbusUtil.post(new SearchParamEvent(new SearchParamEvent.SearchResultLocation(feedCommonBaseViewHolder.getClass(), feedCommonBaseViewHolder.getAdapterPosition())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the search id, the extra SDK data and one fixed attribute, passed as alternating key
     * and value arguments.
     */
    public static void expSensitiveResult(String searchId, String sdk_extra) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), searchId,
                Util.d(""), sdk_extra,
                Util.d(""), Util.d("")
        );
    }

    /**
     * Finds the activity behind the context through ActivityUtils.scanForActivity and reads its
     * search id only if it implements ISearchLogHostPage. Any other activity, or none, yields
     * null.
     */
    public static String findSearchIdOrNull(Context context) {
        String result = null;
        Activity activity = ActivityUtils.scanForActivity(context);
        if (activity instanceof ISearchLogHostPage) {
            ISearchLogHostPage iSearchLogHostPage = (ISearchLogHostPage) activity;
            result = iSearchLogHostPage.getSearchId();
        }
        return result;
    }

    /**
     * For entries whose type equals compareType, title, subtitle, button text and link are
     * replaced by a fixed value. Type, the title argument, index, search type and id are still
     * sent. A null entity or a null entity.type throws inside the try, so the exception is printed
     * and no event is tracked.
     */
    public static void clkSearchDirect(SearchDirectEntity entity, String index, String title, String searchType, String searchId) {
        String compareType = Util.d("");
        try {
            IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
            params.put(Util.d(""), searchId);
            String emptyValue = Util.d("");
            params.put(Util.d(""), entity.type.equals(compareType) ? emptyValue : entity.title);
            params.put(Util.d(""), entity.type.equals(compareType) ? emptyValue : entity.subtitle);
            params.put(Util.d(""), entity.type.equals(compareType) ? emptyValue : entity.buttonText);
            params.put(Util.d(""), entity.type);
            params.put(Util.d(""), title);
            params.put(Util.d(""), index);
            params.put(Util.d(""), entity.type.equals(compareType) ? emptyValue : entity.link);
            params.put(Util.d(""), searchType);
            params.put(Util.d(""), !TextUtils.isEmpty(entity.id) ? entity.id : emptyValue);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike clkSearchDirect, every entity field is sent whatever the entity's type; only a
     * missing id gets a default. A null entity throws inside the try, so the exception is printed
     * and no event is sent.
     */
    public static void expSearchBanner(SearchDirectEntity entity, String index, String title, String searchType, String searchId) {
        try {
            IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
            params.put(Util.d(""), searchId);
            params.put(Util.d(""), entity.title);
            params.put(Util.d(""), entity.subtitle);
            params.put(Util.d(""), entity.buttonText);
            params.put(Util.d(""), entity.type);
            params.put(Util.d(""), title);
            params.put(Util.d(""), entity.link);
            params.put(Util.d(""), index);
            params.put(Util.d(""), searchType);
            params.put(Util.d(""), !TextUtils.isEmpty(entity.id) ? entity.id : Util.d(""));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tests the context itself instead of scanning for its activity. Only a context that is a
     * SearchFeedAndUserActivity supplies its own visit location; any other context, including a
     * wrapper around that activity, gets the default.
     */
    public static String getLogVisitLocation(Context context) {
        String visitLocation = Util.d("");
        if (context instanceof SearchFeedAndUserActivity) {
            visitLocation = ((SearchFeedAndUserActivity) context).getLogVisitLocation();
        }
        return visitLocation;
    }

    /**
     * Delegates with empty content.
     */
    public static void expSearchImageWord(String entrance, String intoType, String visitLocation) {
        expSearchImageWord(entrance, intoType, visitLocation, "");
    }

    /**
     * entrance goes in with put, while the other three values use putWithoutEmpty. Any failure is
     * printed and ignored.
     */
    public static void expSearchImageWord(String entrance, String intoType, String visitLocation, String content) {
        try {
            IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
            params.put(Util.d(""), entrance);
            params.putWithoutEmpty(Util.d(""), intoType);
            params.putWithoutEmpty(Util.d(""), visitLocation);
            params.putWithoutEmpty(Util.d(""), content);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a plain HashMap instead of using MapBuilder, so the three values are stored as given,
     * nulls included.
     */
    public static void clkSearchGroupAdd(String target, String follow, String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), target);
        params.put(Util.d(""), follow);
        params.put(Util.d(""), memberId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
    }

    /**
     * Has the same map shape as clkSearchGroupAdd, with the three values stored as given.
     */
    public static void clkSearchGroupInfo(String target, String follow, String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), target);
        params.put(Util.d(""), follow);
        params.put(Util.d(""), memberId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
    }

    /**
     * Single-value HashMap event; target is stored even when null.
     */
    public static void clkSearchGroupMore(String target) {
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), target);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
    }

    /**
     * Click on a hot word; all three values go through putWithoutEmpty on the builder.
     */
    public static void clkSearchHotWord(String start, String place, String type) {
        IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
        params.putWithoutEmpty(Util.d(""), start);
        params.putWithoutEmpty(Util.d(""), place);
        params.putWithoutEmpty(Util.d(""), type);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params.build());
    }

    /**
     * Exposure counterpart of clkSearchHotWord, but built on a HashMap, so the values are stored
     * as given.
     */
    public static void expSearchHotWord(String word, String place, String type) {
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), word);
        params.put(Util.d(""), place);
        params.put(Util.d(""), type);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
    }

    /**
     * Sends three values through putWithoutEmpty. clkSearchImagWord below builds the same map for
     * the click event.
     */
    public static void expSearchImagWord(String word, String unknown, String subType) {
        IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
        params.putWithoutEmpty(Util.d(""), word);
        params.putWithoutEmpty(Util.d(""), unknown);
        params.putWithoutEmpty(Util.d(""), subType);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params.build());
    }

    public static void clkSearchImagWord(String word, String unknown, String subType) {
        IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
        params.putWithoutEmpty(Util.d(""), word);
        params.putWithoutEmpty(Util.d(""), unknown);
        params.putWithoutEmpty(Util.d(""), subType);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params.build());
    }

    /**
     * Keyword and target are always added. The topic fields, each defaulted when empty, and one
     * fixed pair are added only when topicEntity is non-null, so a null topic sends only keyword
     * and target.
     */
    public static void expSearchCardTopic(String intoKeyword, String target, TopicEntity topicEntity) {
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), intoKeyword);
        params.put(Util.d(""), target);

        if (topicEntity != null) {
            String id = TextUtils.isEmpty(topicEntity.id) ? Util.d("") : topicEntity.id;
            params.put(Util.d(""), id);
            String name = TextUtils.isEmpty(topicEntity.topicName) ? Util.d("") : topicEntity.topicName;
            params.put(Util.d(""), name);
            String topic_type = TextUtils.isEmpty(topicEntity.type) ? Util.d("") : topicEntity.type;
            params.put(Util.d(""), topic_type);
            params.put(Util.d(""), Util.d(""));
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
    }

    /**
     * Builds the same map as expSearchCardTopic and tracks it for the click.
     */
    public static void clkSearchCardTopic(String intoKeyword, String target, TopicEntity topicEntity) {
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), intoKeyword);
        params.put(Util.d(""), target);

        if (topicEntity != null) {
            String id = TextUtils.isEmpty(topicEntity.id) ? Util.d("") : topicEntity.id;
            params.put(Util.d(""), id);
            String name = TextUtils.isEmpty(topicEntity.topicName) ? Util.d("") : topicEntity.topicName;
            params.put(Util.d(""), name);
            String topic_type = TextUtils.isEmpty(topicEntity.type) ? Util.d("") : topicEntity.type;
            params.put(Util.d(""), topic_type);
            params.put(Util.d(""), Util.d(""));
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
    }

    /**
     * Passes two key/value pairs straight to trackEventWithAttributes.
     */
    public static void expSearchCardSet(String intoKeyword, String intoType) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), intoKeyword,
                Util.d(""), intoType);
    }

    /**
     * Checks the fragment itself, then only its direct parent, for a
     * ChildSearchFeedUserPageFragment and asks it to report its page show. Deeper nesting, or any
     * other fragment, produces no report.
     */
    public static void expSearchResultWhenRefresh(Fragment fragment) {
        if (fragment == null) return;
        if (fragment instanceof ChildSearchFeedUserPageFragment) {
            ((ChildSearchFeedUserPageFragment) fragment).reportPageShow();
        } else {
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment instanceof ChildSearchFeedUserPageFragment) {
                ((ChildSearchFeedUserPageFragment) parentFragment).reportPageShow();
            }
        }
    }

    /**
     * Sends only the search id. Any failure is dropped without being printed.
     */
    public static void expSearchResult(String searchId) {
        try {
            IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
            params.putWithoutEmpty(Util.d(""), searchId);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params.build());
        } catch (Exception e) {
        }
    }

    /**
     * The key that carries isFollow depends on isIcon, so icon and non-icon exposures report the
     * follow state under different keys. One fixed pair is always included.
     */
    public static void expSearchCardOperate(String searchId, String intoKeyword, boolean isIcon, String isFollow, String tabType, String searchType) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
                new IEventTracker.MapBuilder().put(Util.d(""), searchId)
                        .put(Util.d(""), intoKeyword)
                        .put(isIcon ? Util.d("") : Util.d(""), isFollow)
                        .put(Util.d(""), Util.d(""))
                        .put(Util.d(""), tabType)
                        .put(Util.d(""), searchType)
                        .build()
        );
    }

    /**
     * Sends four caller values as given.
     */
    public static void clkSearchCardTab(String search_id, String intoKeyword, String intoType, String searchType) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
                new IEventTracker.MapBuilder()
                        .put(Util.d(""), search_id)
                        .put(Util.d(""), intoKeyword)
                        .put(Util.d(""), intoType)
                        .put(Util.d(""), searchType)
                        .build()
        );
    }

    /**
     * Sends four caller values plus two fixed pairs.
     */
    public static void expUserCard(String searchId, String key, String isPgcUser, String type) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
                new IEventTracker.MapBuilder().put(Util.d(""), searchId)
                        .put(Util.d(""), key)
                        .put(Util.d(""), isPgcUser)
                        .put(Util.d(""), type)
                        .put(Util.d(""), Util.d(""))
                        .put(Util.d(""), Util.d(""))
                        .build()
        );
    }

    /**
     * Sends four caller values plus two fixed pairs.
     */
    public static void clkFollowVip(String searchId, String search_keyword, String followUserId, String followUserType) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
                new IEventTracker.MapBuilder()
                        .put(Util.d(""), searchId)
                        .put(Util.d(""), search_keyword)
                        .put(Util.d(""), followUserId)
                        .put(Util.d(""), followUserType)
                        .put(Util.d(""), Util.d(""))
                        .put(Util.d(""), Util.d(""))
                        .build()
        );
    }

    /**
     * Click counterpart of expSearchCardOperate. Two fixed pairs come before the follow entry,
     * whose key is chosen by isIcon.
     */
    public static void clkSearchCardOperate(String searchId, String key, boolean isIcon, String isFollow, String tabType,String searchType) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
                new IEventTracker.MapBuilder().put(Util.d(""), searchId)
                        .put(Util.d(""), key)
                        .put(Util.d(""), Util.d(""))
                        .put(Util.d(""), Util.d(""))
                        .put(isIcon ? Util.d("") : Util.d(""), isFollow)
                        .put(Util.d(""), tabType)
                        .put(Util.d(""), searchType)
                        .build()
        );
    }

    /**
     * Sends a single attribute pair.
     */
    public static void expSearchRankFilter(String fillter_entrance) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), fillter_entrance);
    }

    /**
     * Tracks an event with no parameters.
     */
    public static void clkSearchCancel() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
    }

    /**
     * Asks the host activity, when it implements ISearchLogHostPage, to refresh its search id.
     * Errors from the refresh are swallowed silently, and any other context does nothing.
     */
    public static void refreshSearchId(Context context) {
        Activity activity = ActivityUtils.scanForActivity(context);
        if (activity instanceof ISearchLogHostPage) {
            ISearchLogHostPage iSearchLogHostPage = (ISearchLogHostPage) activity;
            try {
                iSearchLogHostPage.refreshSearchId();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds an id from the current time in whole seconds, formatted by a pattern from Util.d.
     * Next come 16 characters of a random UUID, taken after a Util.d substring is removed and the
     * text lowercased. For example, a clock reading of 12,345,678 ms is formatted as 12,345
     * seconds, because integer division drops the remainder.
     */
    public static String generateSearchId() {
        String dataStr = String.format(Util.d(""), System.currentTimeMillis() / 1000);
        String uuid = UUID.randomUUID().toString();
        String pureStr = uuid.replace(Util.d(""), "").toLowerCase();
        return dataStr + pureStr.substring(0, 16);
    }

    /**
     * Ignores a null parameter. Otherwise it hands the parameter to the host activity found from
     * the context and swallows any exception from it.
     */
    public static void refreshPageParam(Context context, SearchPageParam searchPageParam) {
        if (searchPageParam == null) return;
        Activity activity = ActivityUtils.scanForActivity(context);
        if (activity instanceof ISearchLogHostPage) {
            ISearchLogHostPage iSearchLogHostPage = (ISearchLogHostPage) activity;
            try {
                iSearchLogHostPage.refreshPageParam(searchPageParam);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends three attribute pairs for the keyword click. exp_search_jl_keyword below sends the
     * same pairs for the exposure.
     */
    public static void clk_search_jl_keyword(String searchId, String title, String keyword) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), searchId,
                Util.d(""), title,
                Util.d(""), keyword);
    }

    /**
     * Exposure counterpart of clk_search_jl_keyword, with the same three pairs.
     */
    public static void exp_search_jl_keyword(String searchId, String title, String keyword) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), searchId,
                Util.d(""), title,
                Util.d(""), keyword);
    }

}
