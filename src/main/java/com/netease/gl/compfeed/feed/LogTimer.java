/*
 * Records when a feed list holder operation starts, and maps a holder object to a type label.
 * start() stamps SystemClock.elapsedRealtime() into one shared static map under a key built by
 * getHasCode from the object's hash code and a method name, with MERHOD_CREATE and MERHOD_BIND as
 * the predefined names. The map drops its oldest entry once it grows past 50, so unread stamps do
 * not pile up. getType walks a fixed list of holder classes and falls back to a string resource
 * when none matches. start, getHasCode and getType first ask PatchProxy and skip their own body
 * when it reports isSupported.
 */
package com.netease.gl.compfeed.feed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedAchievementHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedCbgEquipHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedLinkHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedLongTextHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedMediaHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedRepostHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedRich12345Holder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedRich6789Holder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedTextHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedVComicHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedVoteHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchCbgHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchLinkHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchLongTextHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchRichHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchTextHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchVComicHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchVideoHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.search.FeedSearchVoteHolder;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.xcrash.Util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogTimer {

    /**
     * With these names as the method argument, create and bind stamps for the same holder land
     * under different keys, e.g. "12345createHolder" and "12345bindHolder".
     */
    public static final String MERHOD_CREATE = "createHolder";
    public static final String MERHOD_BIND = "bindHolder";
    public static ChangeQuickRedirect changeQuickRedirect;

    // Start times keyed by holder hash and method; keeps at most 50 entries
    private static final Map<String, Long> currentTime = new LinkedHashMap<String, Long>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Called by LinkedHashMap after each put; returning true removes the eldest entry. The map
        // keeps insertion order, so the first-stamped key is evicted, and re-stamping an existing
        // key updates its time without moving it. E.g. with 50 keys, a 51st new key makes the size
        // 51 and the oldest key is dropped, leaving 50.
        @Override
        public boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{eldest}, this, changeQuickRedirect, false, 36807, new Class[]{Map.Entry.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return size() > 50;
        }
    };

    /**
     * Overwrites any earlier stamp under the same key. elapsedRealtime counts milliseconds since
     * boot and ignores wall-clock changes, so differences between stamps stay valid.
     */
    public static void start(Object object, String method) {
        if (!PatchProxy.proxy(new Object[]{object, method}, null, changeQuickRedirect, true, 36804, new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
            currentTime.put(getHasCode(object, method), SystemClock.elapsedRealtime());
        }
    }

    public static void end(Object object, String method) {
    }

    /**
     * Builds the key as the decimal hash code followed by the method name, e.g. hash 12345 and
     * "bindHolder" give "12345bindHolder". A null object or empty method yields the empty key, so
     * all such calls share one map entry; distinct objects with equal hash codes also share a key.
     */
    public static String getHasCode(Object object, String method) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, method}, null, changeQuickRedirect, true, 36806, new Class[]{Object.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return object == null || TextUtils.isEmpty(method) ? "" : object.hashCode() + method;
    }

    /**
     * Starts from a localized unknown-type string, so ContextProvider's global context must
     * already be available. The instanceof checks run top to bottom and the first match wins, so
     * an object that is an instance of several listed classes takes the earliest one's label; null
     * matches none and gets the fallback.
     */
    public static String getType(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 36805, new Class[]{Object.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String type = ContextProvider.getGlobalContext().getString(R.string.main_log_timer_unknown_type);

        if (object instanceof FeedTextHolder) {
            type = Util.d("");
        }else if (object instanceof FeedRich12345Holder) {
            type = Util.d("");
        }else if (object instanceof FeedRich6789Holder) {
            type = Util.d("");
        }else if (object instanceof FeedRepostHolder) {
            type = Util.d("");
        } else if (object instanceof FeedMediaHolder) {
            type = Util.d("");
        } else if (object instanceof FeedAchievementHolder) {
            type = Util.d("");
        } else if (object instanceof FeedLongTextHolder) {
            type = Util.d("");
        } else if (object instanceof FeedLinkHolder) {
            type = Util.d("");
        } else if (object instanceof FeedVComicHolder) {
            type = Util.d("");
        } else if (object instanceof FeedVoteHolder) {
            type = Util.d("");
        } else if (object instanceof FeedCbgEquipHolder) {
            type = Util.d("");
        } else if (object instanceof FeedSearchTextHolder) {
            type = Util.d("");
        } else if (object instanceof FeedSearchLongTextHolder) {
            type = Util.d("");
        } else if (object instanceof FeedSearchLinkHolder) {
            type = Util.d("");
        } else if (object instanceof FeedSearchRichHolder) {
            type = Util.d("");
        } else if (object instanceof FeedSearchVideoHolder) {
            type = Util.d("");
        } else if (object instanceof FeedSearchCbgHolder) {
            type = Util.d("");
        } else if (object instanceof FeedSearchVoteHolder) {
            type = Util.d("");
        } else if (object instanceof FeedSearchVComicHolder) {
            type = Util.d("");
        }
        return type;
    }
}
