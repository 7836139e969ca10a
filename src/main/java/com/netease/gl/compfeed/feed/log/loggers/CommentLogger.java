/*
 * Sends analytics events for feed comment pages, feed detail areas and comments,
 * recommendation-reason tags and the comment input board, all through the tracker returned by
 * Sdks.serviceLogSdk.eventTracker(). Every public method is static and first offers its arguments
 * to PatchProxy.proxy; it builds and sends its payload only when the returned result is not
 * isSupported. Payloads take one of two forms: a string-to-string map passed to trackEvent, or
 * alternating name/value arguments passed to trackEventWithAttributes. Event names and keys all
 * come from Util.d calls, and the only other state is the shared changeQuickRedirect field.
 */
package com.netease.gl.compfeed.feed.log.loggers;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommentLogger {
    /**
     * Each method reads this static field into a local and hands it to PatchProxy.proxy along with
     * that method's own integer id, so one value governs every logging method in the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String consume_feed_detail_area = "consume_feed_detail_area";
    private static final String consume_feed_detail_comment = "consume_feed_detail_comment";
    private static final String exposure_feed_detail_area = "exposure_feed_detail_area";
    private static final String exposure_feed_detail_comment = "exposure_feed_detail_comment";

    /*埋点用：浏览评论浮层页*/
    public static void exposure_feed_comment_page(String feedId, String uiArea) {
        // Copying the field into a local means the proxy check uses one consistent value even if
        // the static field is reassigned during the call.
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.log.loggers.CommentLogger.changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        // The argument array, the static flag true, id 51486, the parameter types and Void.TYPE
        // together identify this exact method to the proxy; when the result reports isSupported,
        // none of the logging below runs.
        if (!PatchProxy.proxy(new Object[]{feedId, uiArea}, null, changeQuickRedirect, true, 51486, clsArr, Void.TYPE).isSupported) {
            // When uiArea is null, the extra name/value pair is dropped instead of being sent as a
            // null attribute, so the event carries only feedId.
            if (uiArea != null) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), feedId, Util.d(""), uiArea);
            } else {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), feedId);
            }
        }
    }

    /*埋点用：点击评论浮层页*/
    public static void clk_feed_comment_page(String feedId, String uiArea) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.log.loggers.CommentLogger.changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        if (!PatchProxy.proxy(new Object[]{feedId, uiArea}, null, changeQuickRedirect, true, 51487, clsArr, Void.TYPE).isSupported) {
            // This follows the same null rule as exposure_feed_comment_page: a null uiArea sends
            // feedId alone, and a non-null one adds it as a second attribute pair.
            if (uiArea != null) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), feedId, Util.d(""), uiArea);
            } else {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), feedId);
            }
        }
    }


    private static final String exp_feed_recommend_reason_tag = "exp_feed_recommend_reason_tag";

    /*推荐理由标签的曝光*/
    public static void exp_feed_recommend_reason_tag(String sceneId,
                                                     String actionId, String articleId,
                                                     String rscKey, String sourceId) {


        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.log.loggers.CommentLogger.changeQuickRedirect;
        // These five String types, in declaration order, must match the argument array so the
        // proxy can identify this method.
        Class[] clsArr = {String.class, String.class, String.class, String.class, String.class};
        if (!PatchProxy.proxy(new Object[]{sceneId, actionId, articleId, rscKey, sourceId}, null, changeQuickRedirect, true, 51482, clsArr, Void.TYPE).isSupported) {
            Map<String, String> params = new HashMap<String, String>();

            params.put(Util.d(""), actionId);
            params.put(Util.d(""), sourceId);
            // String.valueOf turns a null sceneId or articleId into the text "null", whereas
            // actionId and sourceId go in as given and may stay null.
            params.put(Util.d(""), String.valueOf(sceneId));
            params.put(Util.d(""), String.valueOf(articleId));

            // rscKey is wrapped in a one-property Gson object and stored as that object's JSON
            // text, not as the raw key.
            JsonObject articleJson = new JsonObject();
            articleJson.addProperty(Util.d(""), rscKey);
            params.put(Util.d(""),articleJson.toString());

            // The event is sent only once, after every entry is in the map, through a single
            // trackEvent call.
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
        }
    }


    /**
     * Reports that a detail-page area was shown. The int id and position are converted with
     * String.valueOf, so areaId 3 and position 0 become "3" and "0", while areaTitle and rscKey
     * are stored unchanged, including null.
     */
    public static void exposure_feed_detail_area(int areaId, String areaTitle, int position, String rscKey) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.log.loggers.CommentLogger.changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, String.class, Integer.TYPE, String.class};
        // The primitives are boxed with Integer.valueOf for the argument array, while clsArr lists
        // Integer.TYPE so the signature still reads as int, String, int, String.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(areaId), areaTitle, Integer.valueOf(position), rscKey}, null, changeQuickRedirect, true, 51479, clsArr, Void.TYPE).isSupported) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(Util.d(""), String.valueOf(areaId));
            params.put(Util.d(""), String.valueOf(position));
            params.put(Util.d(""), areaTitle);
            params.put(Util.d(""), rscKey);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
        }
    }


    /**
     * Sends the same payload as exposure_feed_detail_area plus stayTime, a long sent as decimal
     * text (1500 becomes "1500"). No unit or range check is applied here.
     */
    public static void consume_feed_detail_area(int areaId, String areaTitle, long stayTime, int position, String rscKey) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.log.loggers.CommentLogger.changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, String.class, Long.TYPE, Integer.TYPE, String.class};
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(areaId), areaTitle, Long.valueOf(stayTime), Integer.valueOf(position), rscKey}, null, changeQuickRedirect, true, 51480, clsArr, Void.TYPE).isSupported) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(Util.d(""), String.valueOf(areaId));
            params.put(Util.d(""), String.valueOf(position));

            params.put(Util.d(""), areaTitle);
            params.put(Util.d(""), String.valueOf(stayTime));

            params.put(Util.d(""), rscKey);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
        }
    }


    /**
     * Reports that a comment was shown. position and numId go through String.valueOf, so a null
     * numId is sent as "null", and the tag list is flattened into one string.
     */
    public static void exposure_feed_detail_comment(String numId, List<String> jsonTag, String commentDepth, int position, String rscKey) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.log.loggers.CommentLogger.changeQuickRedirect;
        Class[] clsArr = {String.class, List.class, String.class, Integer.TYPE, String.class};
        if (!PatchProxy.proxy(new Object[]{numId, jsonTag, commentDepth, Integer.valueOf(position), rscKey}, null, changeQuickRedirect, true, 51481, clsArr, Void.TYPE).isSupported) {
            Map<String, String> params = new HashMap<String, String>();

            params.put(Util.d(""), String.valueOf(position));
            params.put(Util.d(""), commentDepth);
            params.put(Util.d(""), rscKey);
            params.put(Util.d(""), String.valueOf(numId));

            // A null or empty list stores a single Util.d value in place of the joined tags;
            // otherwise each tag is appended in list order.
            if (jsonTag != null && !jsonTag.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < jsonTag.size(); i++) {
                    builder.append(jsonTag.get(i));
                    // A separator follows every element except the last, so ["a","b","c"] gets two
                    // separators, a single tag gets none, and no trailing separator appears.
                    if (i != jsonTag.size() - 1) {
                        builder.append(Util.d(""));
                    }
                }
                params.put(Util.d(""), builder.toString());
            } else {
                params.put(Util.d(""), Util.d(""));
            }

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
        }
    }

    /**
     * Uses the same fields and tag joining as exposure_feed_detail_comment, plus stayTime as
     * decimal text; every entry is put before the single trackEvent call.
     */
    public static void consume_feed_detail_comment(String numId, List<String> jsonTag, String commentDepth, long stayTime, int position, String rscKey) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.log.loggers.CommentLogger.changeQuickRedirect;
        Class[] clsArr = {String.class, List.class, String.class, Long.TYPE, Integer.TYPE, String.class};
        if (!PatchProxy.proxy(new Object[]{numId, jsonTag, commentDepth, Long.valueOf(stayTime), Integer.valueOf(position), rscKey}, null, changeQuickRedirect, true, 51483, clsArr, Void.TYPE).isSupported) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(Util.d(""), String.valueOf(position));
            params.put(Util.d(""), commentDepth);
            params.put(Util.d(""), rscKey);
            params.put(Util.d(""), String.valueOf(numId));

            params.put(Util.d(""), String.valueOf(stayTime));

            // This repeats the join in exposure_feed_detail_comment, so a change to the separator
            // or the empty-list value must be made in both methods to keep the two events
            // consistent.
            if (jsonTag != null && !jsonTag.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < jsonTag.size(); i++) {
                    builder.append(jsonTag.get(i));
                    if (i != jsonTag.size() - 1) {
                        builder.append(Util.d(""));
                    }
                }
                params.put(Util.d(""), builder.toString());
            } else {
                params.put(Util.d(""), Util.d(""));
            }

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
        }
    }


    /**
     * Reports that the comment input board was shown. hasEmoji picks one of two values, and
     * content decides whether the JSON extension gets a flag plus the text itself or only a flag.
     */
    public static void exp_feed_detail_comment_board(String triggerPosition, boolean hasEmoji, String content) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.log.loggers.CommentLogger.changeQuickRedirect;
        Class[] clsArr = {String.class, Boolean.TYPE, String.class};
        if (!PatchProxy.proxy(new Object[]{triggerPosition, Boolean.valueOf(hasEmoji), content}, null, changeQuickRedirect, true, 51484, clsArr, Void.TYPE).isSupported) {
            String toutiaoExt;
            // JSONObject.put declares JSONException, so any failure while building leaves
            // toutiaoExt null; the event is still sent with that null attribute rather than
            // dropped.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(Util.d(""), hasEmoji ? Util.d("") : Util.d(""));
                // TextUtils.isEmpty treats null and "" alike, so both take the else branch and no
                // content text is stored.
                if (!TextUtils.isEmpty(content)) {
                    jsonObject.put(Util.d(""), Util.d(""));
                    jsonObject.put(Util.d(""), content);
                } else {
                    jsonObject.put(Util.d(""), Util.d(""));
                }
                toutiaoExt = jsonObject.toString();
            } catch (Exception e) {
                toutiaoExt = null;
            }
            // triggerPosition and the serialized JSON are passed as alternating name/value
            // attributes.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), triggerPosition, Util.d(""), toutiaoExt);
        }
    }


    /**
     * Click counterpart of exp_feed_detail_comment_board with the same JSON building; operator is
     * appended as one more name/value pair after the JSON extension.
     */
    public static void clk_feed_detail_comment_board(String triggerPosition, boolean hasEmoji, String content, String operator) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.log.loggers.CommentLogger.changeQuickRedirect;
        Class[] clsArr = {String.class, Boolean.TYPE, String.class, String.class};
        if (!PatchProxy.proxy(new Object[]{triggerPosition, Boolean.valueOf(hasEmoji), content, operator}, null, changeQuickRedirect, true, 51485, clsArr, Void.TYPE).isSupported) {
            String toutiaoExt;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(Util.d(""), hasEmoji ? Util.d("") : Util.d(""));
                if (!TextUtils.isEmpty(content)) {
                    jsonObject.put(Util.d(""), Util.d(""));
                    jsonObject.put(Util.d(""), content);
                } else {
                    jsonObject.put(Util.d(""), Util.d(""));
                }
                toutiaoExt = jsonObject.toString();
            } catch (Exception e) {
                toutiaoExt = null;
            }
            // operator is passed as given, so a null operator reaches the tracker unchanged.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), triggerPosition, Util.d(""), toutiaoExt,
                    Util.d(""), operator);
        }
    }


}
