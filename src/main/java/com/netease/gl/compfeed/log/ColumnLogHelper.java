/*
 * Builds analytics events about columns and sends them to
 * Sdks.serviceLogSdk.eventTracker().trackEvent. The events cover column cards, popups, focus,
 * sort, auto-play and special-column videos, plus comic view-history actions. Each public void
 * method fills a fresh String-to-String map and passes it with an event name built by Util.d.
 * Column attributes are packed into one JSON string by the getFeedColumnInfoLog and
 * getColumnCardInfoLog overloads, and that string is stored as a single map value. Short overloads
 * forward to longer ones with the defaults null style, index -1, no red dot and null reason. Every
 * method first asks PatchProxy whether a patch replaces it, and if so skips its own body.
 */
package com.netease.gl.compfeed.log;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.comic.log.ComicTrackingLogger;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.exoplayer.verticalList.JoinUtil;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.db.entity.FeedRecommendAirecTag;
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnInfo;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnRecommendInfo;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 栏目相关埋点上报
 */
public class ColumnLogHelper {
    /**
     * The only static state in the class. It is passed to every PatchProxy.proxy call here so that
     * a patch, when one is attached, can take over the called method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reports a card event for a FeedColumnInfo. Unlike the ColumnDetailEntity overloads, it
     * tracks the event even when enterFrom is null.
     */
    public static void clickColumnCard(FeedColumnInfo data, String enterFrom, int index) {
        // The arguments are boxed into an Object array, with a parallel Class array of the
        // declared parameter types; the int goes in as an Integer with type Integer.TYPE. If the
        // patch supports the call, the method returns at once and nothing is tracked.
        if (PatchProxy.proxy(new Object[]{data, enterFrom, new Integer(index)}, null, changeQuickRedirect, true, 63170, new Class[]{FeedColumnInfo.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), enterFrom);
        // A null card still produces an event, with an empty column id rather than a missing key.
        eventParameter.put(Util.d(""), data != null ? data.getColumnId() : "");
        // For null data this is null, so the map then holds a null value. For index 3 the JSON
        // ends with an index property of 3; a negative index leaves that property out.
        eventParameter.put(Util.d(""), getFeedColumnInfoLog(data, index));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Reports a card click from a ColumnCardEntity. Page context comes from the fragment, and card
     * attributes come from getColumnCardInfoLog.
     */
    public static void clickColumnCard(ColumnCardEntity data, GLFragment f, int index) {
        if (PatchProxy.proxy(new Object[]{data, f, new Integer(index)}, null, changeQuickRedirect, true, 63167, new Class[]{ColumnCardEntity.class, GLFragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        // The page key and the page param JSON are added only when the fragment, its pageViewInfo
        // and its param are all non-null. Otherwise those two entries are simply absent and the
        // event is still sent.
        if (f != null && f.pageViewInfo != null && f.pageViewInfo.param != null) {
            eventParameter.put(Util.d(""), f.pageViewInfo.param.key);
            eventParameter.put(Util.d(""), f.pageViewInfo.param.toJsonString());
        }
        // Column id, name and card JSON need data.column to be non-null. With a null card the
        // event carries at most the page entries.
        if (data != null && data.column != null) {
            eventParameter.put(Util.d(""), data.column.id);
            eventParameter.put(Util.d(""), data.column.columnName);
            eventParameter.put(Util.d(""), getColumnCardInfoLog(data, index));
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Delegates with withRedDot false and reason null. The JSON therefore records the red-dot flag
     * as 0 and the reason as an empty string.
     */
    public static void clickColumnCard(ColumnDetailEntity data, String enterFrom, int index) {
        if (PatchProxy.proxy(new Object[]{data, enterFrom, new Integer(index)}, null, changeQuickRedirect, true, 63168, new Class[]{ColumnDetailEntity.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        clickColumnCard(data, enterFrom, index, false, null);
    }

    /**
     * Variant that also records whether a red dot was shown and a reason string in the column
     * JSON.
     */
    public static void clickColumnCard(ColumnDetailEntity data, String enterFrom, int index, boolean withRedDot, String reason) {
        // The boolean is passed to PatchProxy as a Byte, 1 or 0, while its declared type stays
        // Boolean.TYPE. Every other boolean in this class is passed the same way.
        if (PatchProxy.proxy(new Object[]{data, enterFrom, new Integer(index), new Byte(withRedDot ? (byte) 1 : (byte) 0), reason}, null, changeQuickRedirect, true, 63169, new Class[]{ColumnDetailEntity.class, String.class, Integer.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        final Map<String, String> eventParameter = new HashMap<>();
        // A null enterFrom drops the whole event: no map entries are made and trackEvent is never
        // called.
        if (enterFrom != null) {
            eventParameter.put(Util.d(""), enterFrom);
            // When the entity or its column is null, the event is still tracked, carrying only
            // enterFrom.
            if (data != null && data.getColumn() != null) {
                eventParameter.put(Util.d(""), data.getColumn().id);
                // This JSON comes from buildBasicColumnInfo plus index, the red-dot flag and the
                // reason.
                eventParameter.put(Util.d(""), getFeedColumnInfoLog(data, index, withRedDot, reason));
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
        }
    }

    /**
     * Same as the red-dot variant, except it carries an extra log string and uses the two-argument
     * JSON builder, which always writes a red dot of 0 and an empty reason.
     */
    public static void clickColumnCard(ColumnDetailEntity data, String enterFrom, String logExtra, int index) {
        if (PatchProxy.proxy(new Object[]{data, enterFrom, logExtra, new Integer(index)}, null, changeQuickRedirect, true, 63171, new Class[]{ColumnDetailEntity.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final Map<String, String> eventParameter = new HashMap<>();
        if (enterFrom != null) {
            eventParameter.put(Util.d(""), enterFrom);
            // TextUtils.isEmpty treats both null and "" as empty, so in either case the extra
            // entry is left out instead of stored as an empty value.
            if (!TextUtils.isEmpty(logExtra)) {
                eventParameter.put(Util.d(""), logExtra);
            }
            if (data != null && data.getColumn() != null) {
                eventParameter.put(Util.d(""), data.getColumn().id);
                eventParameter.put(Util.d(""), getFeedColumnInfoLog(data, index));
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
        }
    }

    /**
     * Reports a follow or unfollow of a column. Null or empty text arguments are replaced by
     * fallback values rather than being sent empty.
     */
    public static void clickColumnFocus(String enterFrom, String columnId, boolean isFocus, GLFragment f) {
        if (PatchProxy.proxy(new Object[]{enterFrom, columnId, new Byte(isFocus ? (byte) 1 : (byte) 0), f}, null, changeQuickRedirect, true, 63172, new Class[]{String.class, String.class, Boolean.TYPE, GLFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        final Map<String, String> eventParameter = new HashMap<>();
        // The two branches put different Util.d results, so which key and value go in depends only
        // on isFocus.
        if (isFocus) {
            eventParameter.put(Util.d(""), Util.d(""));
        } else {
            eventParameter.put(Util.d(""), Util.d(""));
        }
        // Same optional page-context block as in the fragment-based card methods. It is skipped
        // when any link in the chain is null.
        if (f != null && f.pageViewInfo != null && f.pageViewInfo.param != null) {
            eventParameter.put(Util.d(""), f.pageViewInfo.param.key);
            eventParameter.put(Util.d(""), f.pageViewInfo.param.toJsonString());
        }
        // TextUtils.isEmpty covers both null and "", so neither value is ever stored as null or
        // empty text.
        eventParameter.put(Util.d(""), TextUtils.isEmpty(enterFrom) ? Util.d("") : enterFrom);
        eventParameter.put(Util.d(""), TextUtils.isEmpty(columnId) ? Util.d("") : columnId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Reports a change of sort order. The value chosen by asc is the only column-specific data,
     * next to the optional page context.
     */
    public static void clickColumnSort(GLFragment f, boolean asc) {
        if (PatchProxy.proxy(new Object[]{f, new Byte(asc ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 63173, new Class[]{GLFragment.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final Map<String, String> eventParameter = new HashMap<>();
        if (asc) {
            eventParameter.put(Util.d(""), Util.d(""));
        } else {
            eventParameter.put(Util.d(""), Util.d(""));
        }
        if (f != null && f.pageViewInfo != null && f.pageViewInfo.param != null) {
            eventParameter.put(Util.d(""), f.pageViewInfo.param.key);
            eventParameter.put(Util.d(""), f.pageViewInfo.param.toJsonString());
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Reports auto-play of a column. Its JSON uses the one-argument builder, so it has neither
     * style nor index properties.
     */
    public static void columnAutoPlay(String playType, FeedColumnInfo data) {
        if (PatchProxy.proxy(new Object[]{playType, data}, null, changeQuickRedirect, true, 63179, new Class[]{String.class, FeedColumnInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        // playType is stored as given, including null.
        eventParameter.put(Util.d(""), playType);
        eventParameter.put(Util.d(""), data != null ? data.getColumnId() : "");
        eventParameter.put(Util.d(""), getFeedColumnInfoLog(data));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Reports a click in a column popup. The tab and emotionType values are stored as given, even
     * when null.
     */
    public static void clkColumnPopup(String tab, String emotionType, FeedColumnInfo feedColumn) {
        if (PatchProxy.proxy(new Object[]{tab, emotionType, feedColumn}, null, changeQuickRedirect, true, 63180, new Class[]{String.class, String.class, FeedColumnInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), tab);
        eventParameter.put(Util.d(""), emotionType);
        eventParameter.put(Util.d(""), feedColumn != null ? feedColumn.getColumnId() : "");
        // With a null feedColumn the column id falls back to "" but this JSON value is null.
        eventParameter.put(Util.d(""), getFeedColumnInfoLog(feedColumn));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Builds exactly the same parameters as the FeedColumnInfo overload of clickColumnCard, under
     * the event name from its own Util.d call.
     */
    public static void exposureColumnCard(FeedColumnInfo data, String enterFrom, int index) {
        if (PatchProxy.proxy(new Object[]{data, enterFrom, new Integer(index)}, null, changeQuickRedirect, true, 63166, new Class[]{FeedColumnInfo.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), enterFrom);
        eventParameter.put(Util.d(""), data != null ? data.getColumnId() : "");
        eventParameter.put(Util.d(""), getFeedColumnInfoLog(data, index));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Exposure counterpart of the ColumnCardEntity click. It has the same optional page block and
     * the same column block guarded by data.column.
     */
    public static void exposureColumnCard(ColumnCardEntity data, GLFragment f, int index) {
        if (PatchProxy.proxy(new Object[]{data, f, new Integer(index)}, null, changeQuickRedirect, true, 63162, new Class[]{ColumnCardEntity.class, GLFragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        if (f != null && f.pageViewInfo != null && f.pageViewInfo.param != null) {
            eventParameter.put(Util.d(""), f.pageViewInfo.param.key);
            eventParameter.put(Util.d(""), f.pageViewInfo.param.toJsonString());
        }
        if (data != null && data.column != null) {
            eventParameter.put(Util.d(""), data.column.id);
            eventParameter.put(Util.d(""), data.column.columnName);
            eventParameter.put(Util.d(""), getColumnCardInfoLog(data, index));
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Forwards with no red dot and a null reason, just as the matching click overload does.
     */
    public static void exposureColumnCard(ColumnDetailEntity data, String enterFrom, int index) {
        if (PatchProxy.proxy(new Object[]{data, enterFrom, new Integer(index)}, null, changeQuickRedirect, true, 63164, new Class[]{ColumnDetailEntity.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        exposureColumnCard(data, enterFrom, index, false, null);
    }

    /**
     * Exposure counterpart of the red-dot click variant. Here too a null enterFrom means no event
     * is tracked at all.
     */
    public static void exposureColumnCard(ColumnDetailEntity data, String enterFrom, int index, boolean withRedDot, String reason) {
        if (PatchProxy.proxy(new Object[]{data, enterFrom, new Integer(index), new Byte(withRedDot ? (byte) 1 : (byte) 0), reason}, null, changeQuickRedirect, true, 63165, new Class[]{ColumnDetailEntity.class, String.class, Integer.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        final Map<String, String> eventParameter = new HashMap<>();
        if (enterFrom != null) {
            eventParameter.put(Util.d(""), enterFrom);
            if (data != null && data.getColumn() != null) {
                eventParameter.put(Util.d(""), data.getColumn().id);
                eventParameter.put(Util.d(""), getFeedColumnInfoLog(data, index, withRedDot, reason));
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
        }
    }

    /**
     * Exposure counterpart of the logExtra click variant. An empty logExtra is omitted, and a null
     * enterFrom suppresses the event.
     */
    public static void exposureColumnCard(ColumnDetailEntity data, String enterFrom, String logExtra, int index) {
        if (PatchProxy.proxy(new Object[]{data, enterFrom, logExtra, new Integer(index)}, null, changeQuickRedirect, true, 63163, new Class[]{ColumnDetailEntity.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final Map<String, String> eventParameter = new HashMap<>();
        if (enterFrom != null) {
            eventParameter.put(Util.d(""), enterFrom);
            if (!TextUtils.isEmpty(logExtra)) {
                eventParameter.put(Util.d(""), logExtra);
            }
            if (data != null && data.getColumn() != null) {
                eventParameter.put(Util.d(""), data.getColumn().id);
                eventParameter.put(Util.d(""), getFeedColumnInfoLog(data, index));
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
        }
    }

    /**
     * Reports a popup exposure. It is the clkColumnPopup map without the emotion type.
     */
    public static void exposureColumnPopup(String tab, FeedColumnInfo feedColumn) {
        if (PatchProxy.proxy(new Object[]{tab, feedColumn}, null, changeQuickRedirect, true, 63181, new Class[]{String.class, FeedColumnInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), tab);
        eventParameter.put(Util.d(""), feedColumn != null ? feedColumn.getColumnId() : "");
        eventParameter.put(Util.d(""), getFeedColumnInfoLog(feedColumn));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Starts the JSON shared by the ColumnDetailEntity overloads of getFeedColumnInfoLog, which
     * then add index, red dot and reason. It returns null when the entity or its column is
     * missing, or when anything inside throws.
     */
    private static JsonObject buildBasicColumnInfo(ColumnDetailEntity column) {
        JsonObject obj;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{column}, null, changeQuickRedirect, true, 63189, new Class[]{ColumnDetailEntity.class}, JsonObject.class);
        if (proxyResult.isSupported) {
            return (JsonObject) proxyResult.result;
        }
        // This null check runs before the try block, so a missing column returns null without
        // building anything.
        if (column == null || column.getColumn() == null) {
            return null;
        }
        try {
            ColumnInfo info = column.getColumn();
            obj = new JsonObject();
            obj.addProperty(Util.d(""), info.columnName);
            obj.addProperty(Util.d(""), info.columnType);
            // Name and type are added as they are, but a null state becomes "", so the state
            // property is always a string.
            obj.addProperty(Util.d(""), info.state != null ? info.state : "");
            // The feed count is present only when a record exists. The hot value is present only
            // when recommend info exists; unlike the FeedColumnInfo builder, no fallback is
            // written.
            if (column.getRecord() != null) {
                obj.addProperty(Util.d(""), column.getRecord().feedCount);
            }
            ColumnRecommendInfo recommend = column.getRecommend();
            if (recommend != null) {
                obj.addProperty(Util.d(""), recommend.getColumnHot());
            }

            // The comic tag string is derived from the ColumnInfo and added only when non-null.
            String comicTagStr = ComicTrackingLogger.getComicTagListStr(info);
            if (comicTagStr != null) {
                obj.addProperty(Util.d(""), comicTagStr);
            }
            return obj;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Serializes a ColumnCardEntity to a JSON string, or null for a null card. Type and state fall
     * back to a Util.d value when null.
     */
    public static String getColumnCardInfoLog(ColumnCardEntity columnCard, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{columnCard, new Integer(index)}, null, changeQuickRedirect, true, 63186, new Class[]{ColumnCardEntity.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (columnCard == null) {
            return null;
        }
        JsonObject obj;
        try {
            obj = new JsonObject();
            obj.addProperty(Util.d(""), columnCard.getColumnName());
            obj.addProperty(Util.d(""), columnCard.getColumnType() != null ? columnCard.getColumnType() : Util.d(""));
            obj.addProperty(Util.d(""), columnCard.getColumnState() != null ? columnCard.getColumnState() : Util.d(""));
            obj.addProperty(Util.d(""), columnCard.getColumnFeedCount());
            // Zero counts as a valid position. Index 0 is written, while -1, the default used
            // elsewhere, leaves the property out.
            if (index >= 0) {
                obj.addProperty(Util.d(""), index);
            }
            return obj.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Forwards with no style and index -1, so the JSON has neither optional property.
     */
    public static String getFeedColumnInfoLog(FeedColumnInfo column) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{column}, null, changeQuickRedirect, true, 63182, new Class[]{FeedColumnInfo.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getFeedColumnInfoLog(column, null, -1);
    }

    /**
     * Forwards with a null style. A negative index still omits the index property.
     */
    public static String getFeedColumnInfoLog(FeedColumnInfo column, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{column, new Integer(index)}, null, changeQuickRedirect, true, 63184, new Class[]{FeedColumnInfo.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getFeedColumnInfoLog(column, null, index);
    }

    /**
     * Forwards with index -1. Callers such as clkFullColumnCard pass their reason text in as the
     * style.
     */
    public static String getFeedColumnInfoLog(FeedColumnInfo column, String style) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{column, style}, null, changeQuickRedirect, true, 63183, new Class[]{FeedColumnInfo.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getFeedColumnInfoLog(column, style, -1);
    }

    /**
     * Core FeedColumnInfo serializer that every other FeedColumnInfo overload ends in. A null
     * column returns null before any JSON is built.
     */
    public static String getFeedColumnInfoLog(FeedColumnInfo column, String style, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{column, style, new Integer(index)}, null, changeQuickRedirect, true, 63185, new Class[]{FeedColumnInfo.class, String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (column == null) {
            return null;
        }
        JsonObject obj;
        try {
            obj = new JsonObject();
            obj.addProperty(Util.d(""), column.getColumnName());
            // Null type and state are replaced by Util.d fallbacks, while the name is written as
            // it is.
            obj.addProperty(Util.d(""), column.getColumnType() != null ? column.getColumnType() : Util.d(""));
            obj.addProperty(Util.d(""), column.getColumnState() != null ? column.getColumnState() : Util.d(""));
            obj.addProperty(Util.d(""), column.getColumnFeedCount());
            // The column's own show index is always written. It is separate from the index
            // argument, which is added further down only when non-negative.
            obj.addProperty(Util.d(""), column.getColumnShowIndex());
            FeedRecommendAirecTag recommend = column.getRecommend();
            // Without recommend info a fallback value from Util.d is written, so the hot property
            // is always present here.
            if (recommend != null) {
                obj.addProperty(Util.d(""), recommend.getColumnHot());
            } else {
                obj.addProperty(Util.d(""), Util.d(""));
            }
            String comicTagStr = ComicTrackingLogger.getComicTagListStr(column);
            // A null comic tag string is written as "", so this property is always present too.
            obj.addProperty(Util.d(""), comicTagStr != null ? comicTagStr : "");
            // Example: style null and index 2 give the fixed properties plus an index property of
            // 2 and no style. Style "x" and index -1 give the fixed properties plus style "x" and
            // no index.
            if (style != null) {
                obj.addProperty(Util.d(""), style);
            }
            if (index >= 0) {
                obj.addProperty(Util.d(""), index);
            }
            return obj.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Forwards with no red dot and a null reason. These become 0 and "" in the JSON.
     */
    public static String getFeedColumnInfoLog(ColumnDetailEntity column, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{column, new Integer(index)}, null, changeQuickRedirect, true, 63187, new Class[]{ColumnDetailEntity.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getFeedColumnInfoLog(column, index, false, null);
    }

    /**
     * Extends buildBasicColumnInfo's object. It returns null when that object is null, which
     * happens for a missing entity or column or an earlier exception.
     */
    public static String getFeedColumnInfoLog(ColumnDetailEntity column, int index, boolean withRedDot, String reason) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{column, new Integer(index), new Byte(withRedDot ? (byte) 1 : (byte) 0), reason}, null, changeQuickRedirect, true, 63188, new Class[]{ColumnDetailEntity.class, Integer.TYPE, Boolean.TYPE, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        JsonObject obj = buildBasicColumnInfo(column);
        if (obj != null) {
            try {
                // Unlike the FeedColumnInfo serializer, the index is written even when negative.
                // Here index -1 appears in the JSON as -1.
                obj.addProperty(Util.d(""), index);
                // The flag is stored as the number 1 or 0, not as a JSON boolean.
                obj.addProperty(Util.d(""), withRedDot ? 1 : 0);
                obj.addProperty(Util.d(""), reason != null ? reason : "");
                return obj.toString();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Sends the four strings unchanged under fixed keys. Nothing is null-checked, so a null
     * argument becomes a null map value.
     */
    public static void clkVideoSpecialColumn(String page, String list, String columnId, String videoId) {
        if (PatchProxy.proxy(new Object[]{page, list, columnId, videoId}, null, changeQuickRedirect, true, 63174, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), page);
        eventParameter.put(Util.d(""), list);
        eventParameter.put(Util.d(""), columnId);
        eventParameter.put(Util.d(""), videoId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Pass-through of page, column id and entrance, with no checks or fallbacks.
     */
    public static void clkIntoSpecialColumn(String page, String columnId, String entrance) {
        if (PatchProxy.proxy(new Object[]{page, columnId, entrance}, null, changeQuickRedirect, true, 63175, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), page);
        eventParameter.put(Util.d(""), columnId);
        eventParameter.put(Util.d(""), entrance);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Pass-through of page, column id, video id and enterFrom, with no checks or fallbacks.
     */
    public static void clkSpecialColumnVideo(String page, String columnId, String videoId, String enterFrom) {
        if (PatchProxy.proxy(new Object[]{page, columnId, videoId, enterFrom}, null, changeQuickRedirect, true, 63176, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), page);
        eventParameter.put(Util.d(""), columnId);
        eventParameter.put(Util.d(""), videoId);
        eventParameter.put(Util.d(""), enterFrom);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Reports a click on a full column card. The reason is handed to the style overload, so it
     * appears in the JSON only when non-null, and no index is written.
     */
    public static void clkFullColumnCard(String page, FeedColumnInfo data, Boolean withRedDot, String reason) {
        if (PatchProxy.proxy(new Object[]{page, data, withRedDot, reason}, null, changeQuickRedirect, true, 63178, new Class[]{String.class, FeedColumnInfo.class, Boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), page);
        eventParameter.put(Util.d(""), data != null ? data.getColumnId() : "");
        // A null data gives an empty column id but a null JSON value.
        eventParameter.put(Util.d(""), getFeedColumnInfoLog(data, reason));
        // The red-dot flag picks one of two Util.d values. It travels as a separate map entry, not
        // inside the JSON as in the ColumnDetailEntity path.
        eventParameter.put(Util.d(""), withRedDot ? Util.d("") : Util.d(""));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Exposure twin of clkFullColumnCard. It has the same four entries built the same way, under
     * the event name from its own Util.d call.
     */
    public static void expFullColumnCard(String page, FeedColumnInfo data, Boolean withRedDot, String reason) {
        if (PatchProxy.proxy(new Object[]{page, data, withRedDot, reason}, null, changeQuickRedirect, true, 63177, new Class[]{String.class, FeedColumnInfo.class, Boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), page);
        eventParameter.put(Util.d(""), data != null ? data.getColumnId() : "");
        eventParameter.put(Util.d(""), getFeedColumnInfoLog(data, reason));
        eventParameter.put(Util.d(""), withRedDot ? Util.d("") : Util.d(""));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Each of the history-icon and history-record methods from here on sends only the page value,
     * apart from those that take an extra data argument.
     */
    public static void expComicViewHistoryIcon(String page) {
        if (PatchProxy.proxy(new Object[]{page}, null, changeQuickRedirect, true, 63190, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), page);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Click counterpart of the history-icon exposure. It sends only the page value.
     */
    public static void clkComicViewHistoryIcon(String page) {
        if (PatchProxy.proxy(new Object[]{page}, null, changeQuickRedirect, true, 63191, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), page);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * The data string is stored exactly as passed, including null.
     */
    public static void clkHstRecordSedTab(String page, String data) {
        if (PatchProxy.proxy(new Object[]{page, data}, null, changeQuickRedirect, true, 63192, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), page);
        eventParameter.put(Util.d(""), data);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Sends only the page value for a click on the comic history tab.
     */
    public static void clkComicHistoryTab(String page) {
        if (PatchProxy.proxy(new Object[]{page}, null, changeQuickRedirect, true, 63193, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), page);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Sends only the page value for a click on the edit icon of the history record.
     */
    public static void clkHstRecordEditIcon(String page) {
        if (PatchProxy.proxy(new Object[]{page}, null, changeQuickRedirect, true, 63194, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), page);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Sends only the page value for a click on the delete icon of the history record.
     */
    public static void clkHstRecordDeleteIcon(String page) {
        if (PatchProxy.proxy(new Object[]{page}, null, changeQuickRedirect, true, 63195, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), page);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Sends only the page value when the delete popup of the history record is shown.
     */
    public static void expHstRecordDeletePop(String page) {
        if (PatchProxy.proxy(new Object[]{page}, null, changeQuickRedirect, true, 63196, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), page);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }

    /**
     * Like the other history methods, but it also sends the given list of strings as one value.
     */
    public static void clkHstRecordDelete(String page, List<String> data) {
        if (PatchProxy.proxy(new Object[]{page, data}, null, changeQuickRedirect, true, 63197, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParameter = new HashMap<>();
        eventParameter.put(Util.d(""), page);
        // The list is joined into a single string by JoinUtil.join, using a separator from Util.d,
        // because the map holds only strings.
        eventParameter.put(Util.d(""), JoinUtil.join(Util.d(""), data));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParameter);
    }
}
