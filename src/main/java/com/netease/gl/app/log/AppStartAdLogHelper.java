/*
 * Reports a click on the skip control of an ad as one tracker event. trackClickSkipAd reads a type
 * string from the JSON in the ad's ext field and compares it with the Router template constants to
 * route the ad to a link, feed, topic or fallback reporter. Each reporter fills a MapBuilder with
 * the title, a fixed value, its own target fields and the ad id, leaving unused slots as empty
 * strings. It then sends the map through the service log SDK's event tracker.
 */
package com.netease.gl.app.log;

import android.text.TextUtils;

import com.netease.gl.app.Sdks;
import com.netease.gl.service.base.util.Router;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类记录启动页相关埋点实现
 */
public class AppStartAdLogHelper {

    /**
     * 点击跳过埋点上报
     * @param data 广告数据
     */
    public static void trackClickSkipAd(AdData data){
        String type_filed = Util.d("");
        // A null ad or an empty ext ends here, so no event is sent at all, not even the fallback
        // one.
        if (data == null || TextUtils.isEmpty(data.getExt())) {
            return;
        }
        String adType = "";
        String ext = data.getExt();
        try {
            JSONObject exts = new JSONObject(ext);
            if (exts.has(type_filed)) {
                adType = exts.getString(type_filed).trim();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Router.TEMPLATE_LINK.equals(adType)) {
            //链接类型的上报
            trackClickSkipAdForLink(data);
        }else if (Router.TEMPLATE_FEED.equals(adType)){
            //动态类型的上报
            trackClickSkipAdForFeed(data);
        }else  if (Router.TEMPLATE_TOPIC.equals(adType)) {
            //话题类型的上报
            trackClickSkipAdForTopic(data);
        }else{
            //其他类型的上报
            trackClickSkipAdForOther(data);
        }
    }

    /**
     * 记录连接类型 点击跳过的上报
     * @param data
     */
    private static void trackClickSkipAdForLink(AdData data) {
        if (data == null) {
            return;
        }
        // The link goes into the map unchanged; this reporter does not filter a null link, unlike
        // the feed and topic reporters.
        String link = data.getLink();
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), data.getTitle());
        builder.putWithoutEmpty(Util.d(""), Util.d(""));
        builder.putWithoutEmpty(Util.d(""), link);
        builder.putWithoutEmpty(Util.d(""), "");
        builder.putWithoutEmpty(Util.d(""), "");
        builder.putWithoutEmpty(Util.d(""), "");
        // TextUtils.isEmpty treats null and "" alike, so an ad with no id reports the fixed
        // default from Util.d instead.
        String adId=TextUtils.isEmpty(data.getId())? Util.d(""):data.getId();
        builder.putWithoutEmpty(Util.d(""), adId);
        Sdks.getServiceLogSdk().eventTracker()
                .trackEvent(Util.d(""), builder.build());
    }

    /**
     * 记录动态类型 点击跳过的上报
     * @param data
     */
    private static void trackClickSkipAdForFeed(AdData data) {
        if (data == null || data.getLink() == null) {
            return;
        }
        String link = data.getLink();
        String type = "";
        String id = "";
        // String.split treats the separator from Util.d as a regular expression and drops trailing
        // empty parts, so exactly one separator with text after it is needed: "a<sep>b" gives type
        // "a" and id "b", while "a<sep>" yields one part and sends nothing.
        String[] args = link.split(Util.d(""));
        if (args.length == 2) {
            type = args[0];
            id = args[1];
        }else{
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), data.getTitle());
        builder.putWithoutEmpty(Util.d(""), Util.d(""));
        builder.putWithoutEmpty(Util.d(""), "");
        builder.putWithoutEmpty(Util.d(""), "");
        builder.putWithoutEmpty(Util.d(""), id);
        builder.putWithoutEmpty(Util.d(""), type);
        String adId=TextUtils.isEmpty(data.getId())? Util.d(""):data.getId();
        builder.putWithoutEmpty(Util.d(""), adId);
        Sdks.getServiceLogSdk().eventTracker()
                .trackEvent(Util.d(""), builder.build());
    }

    /**
     * 记录话题类型 点击跳过的上报
     * @param data
     */
    private static void trackClickSkipAdForTopic(AdData data) {
        if (data == null || data.getLink() == null) {
            return;
        }
        // The whole trimmed link serves as the topic id; unlike the feed case it is not split.
        String id = data.getLink().trim();
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), data.getTitle());
        builder.putWithoutEmpty(Util.d(""), Util.d(""));
        builder.putWithoutEmpty(Util.d(""), "");
        builder.putWithoutEmpty(Util.d(""), id);
        builder.putWithoutEmpty(Util.d(""), "");
        builder.putWithoutEmpty(Util.d(""), "");
        String adId=TextUtils.isEmpty(data.getId())? Util.d(""):data.getId();
        builder.putWithoutEmpty(Util.d(""), adId);
        Sdks.getServiceLogSdk().eventTracker()
                .trackEvent(Util.d(""), builder.build());
    }

    /**
     * 记录其他类型 点击跳过的上报
     * @param data
     */
    private static void trackClickSkipAdForOther(AdData data) {
        if (data == null) {
            return;
        }
        // The fallback event carries only the title, the fixed value and the ad id, with every
        // target slot left empty.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), data.getTitle());
        builder.putWithoutEmpty(Util.d(""), Util.d(""));
        builder.putWithoutEmpty(Util.d(""), "");
        builder.putWithoutEmpty(Util.d(""), "");
        builder.putWithoutEmpty(Util.d(""), "");
        builder.putWithoutEmpty(Util.d(""), "");
        String adId=TextUtils.isEmpty(data.getId())? Util.d(""):data.getId();
        builder.putWithoutEmpty(Util.d(""), adId);
        Sdks.getServiceLogSdk().eventTracker()
                .trackEvent(Util.d(""), builder.build());
    }


}
