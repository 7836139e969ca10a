/*
 * Sends click analytics events for game-circle posts and entries through the log SDK's event
 * tracker. Each of the three static methods builds a key-value map with IEventTracker.MapBuilder,
 * using keys and fixed values returned by Util.d, and calls trackEvent once. The two methods that
 * take AppConfigEntity values first pack the post id, post name and circle name into a JSONObject
 * and store its string form as one map value. Any exception while building or sending is caught
 * and printed, so a failed report never reaches the caller.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import org.json.JSONObject;

/**
 * <p>
 * 1.点击事件的数据埋点帮助类
 */
public class GameCircleDataReportHelper {
    /**
     * Checked at the start of each method: when PatchProxy.isSupport returns true, the call goes
     * to accessDispatchVoid and nothing is reported here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String OPRATE_DEFAULT = "2";
    public static String OPRATE_USER = "1";

    /**
     * 点击事件埋点
     */
    public static void trackClickEvent(AppConfigEntity postEntity, AppConfigEntity gameCircle, boolean isTitle, String from, int currentIndex) {
        // Computed before the dispatch check and reused as the key for the circle name, both
        // inside the JSON object and in the top-level map.
        String delimiter = Util.d("");
        if (PatchProxy.isSupport(new Object[]{postEntity, gameCircle, new Byte((byte) (isTitle ? 1 : 0)), from, new Integer(currentIndex)}, null, changeQuickRedirect, true, 43460, new Class[]{AppConfigEntity.class, AppConfigEntity.class, Boolean.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{postEntity, gameCircle, new Byte((byte) (isTitle ? 1 : 0)), from, new Integer(currentIndex)}, null, changeQuickRedirect, true, 43460, new Class[]{AppConfigEntity.class, AppConfigEntity.class, Boolean.TYPE, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A null postEntity or gameCircle throws NullPointerException on the field reads; the
        // catch below swallows it, so no event is sent.
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            JSONObject post = new JSONObject();
            post.put(Util.d(""), postEntity.id);
            post.put(Util.d(""), postEntity.name);
            post.put(delimiter, gameCircle.name);
            builder.put(Util.d(""), Util.d(""));
            builder.put(Util.d(""), post.toString());
            // isTitle selects one of two event values returned by Util.d.
            String event = isTitle ? Util.d("") : Util.d("");
            builder.put(Util.d(""), event);
            builder.put(delimiter, gameCircle.name);
            builder.put(Util.d(""), from);
            // The index is sent as a decimal string, so 3 becomes "3".
            builder.put(Util.d(""), Integer.toString(currentIndex));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击事件埋点
     */
    public static void trackClickEvent(String gameId, String gameName, String roleId, boolean userOrGame, String sqSubBkgrdId, int currentIndex) {
        // Flat variant with no JSON payload: the game id, game name, role id, sub id and index go
        // straight into the map.
        if (PatchProxy.isSupport(new Object[]{gameId, gameName, roleId, new Byte((byte) (userOrGame ? 1 : 0)), sqSubBkgrdId, new Integer(currentIndex)}, null, changeQuickRedirect, true, 43461, new Class[]{String.class, String.class, String.class, Boolean.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{gameId, gameName, roleId, new Byte((byte) (userOrGame ? 1 : 0)), sqSubBkgrdId, new Integer(currentIndex)}, null, changeQuickRedirect, true, 43461, new Class[]{String.class, String.class, String.class, Boolean.TYPE, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), gameId);
            builder.put(Util.d(""), gameName);
            // userOrGame selects one of two operate values returned by Util.d.
            String operate = userOrGame ? Util.d("") : Util.d("");
            builder.put(Util.d(""), operate);
            builder.put(Util.d(""), roleId);
            builder.put(Util.d(""), sqSubBkgrdId);
            builder.put(Util.d(""), Integer.toString(currentIndex));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更多点击事件埋点
     */
    public static void trackClickMore(AppConfigEntity postEntity, AppConfigEntity gameCircle, boolean isTitle) {
        // Builds the same JSON payload as the first trackClickEvent, but sends no source, no index
        // and no top-level circle-name entry.
        if (PatchProxy.isSupport(new Object[]{postEntity, gameCircle, new Byte((byte) (isTitle ? 1 : 0))}, null, changeQuickRedirect, true, 43462, new Class[]{AppConfigEntity.class, AppConfigEntity.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{postEntity, gameCircle, new Byte((byte) (isTitle ? 1 : 0))}, null, changeQuickRedirect, true, 43462, new Class[]{AppConfigEntity.class, AppConfigEntity.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

            JSONObject post = new JSONObject();
            post.put(Util.d(""), postEntity.id);
            post.put(Util.d(""), postEntity.name);
            post.put(Util.d(""), gameCircle.name);
            builder.put(Util.d(""), Util.d(""));
            builder.put(Util.d(""), post.toString());

            String event = isTitle ? Util.d("") : Util.d("");
            builder.put(Util.d(""), event);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
