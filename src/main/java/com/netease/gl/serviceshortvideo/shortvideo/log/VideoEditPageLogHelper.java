/*
 * Reports analytics events for the video edit page: panel exposure and clicks, video control
 * actions, the edit-finish click, and sticker tab and sticker exposure and clicks. Each method
 * first lets a Robust patch take over the call and returns early if one does. Otherwise it sets
 * key–value pairs on the DataReportHelper instance and ends the chain with traceEvent, so every
 * pair has to be set before that call. The panel methods also pack a JSON object into one value,
 * logPanelExpose fans out into six logEditPanelExpose calls, and the shorter logClickSticker
 * overload hands off to the longer one.
 */
package com.netease.gl.serviceshortvideo.shortvideo.log;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.xcrash.Util;

public class VideoEditPageLogHelper {

  public static final String VISIT_LOCATION_POST_FEED = "0";//有关当前动态
  public static final String VISIT_LOCATION_SAME_TEMPLATE = "1";//有关同款模板
  public static final String VISIT_LOCATION_CIRCLE_LEVEL_UPGRADE = "2";//有关视频圈圈升级
  public static final String VISIT_LOCATION_HUODONG_IMAGE_TEMPLATE = "3";//有关当前活动模板图片

  // Robust hotfix redirect; each method first offers its call to a loaded patch
  public static ChangeQuickRedirect changeQuickRedirect;

  public static void logPanelExpose(int panelType) {
    // When a patch reports isSupported, the patched code has already handled the call, so the
    // method returns without logging; every method below opens with the same guard.
    if (PatchProxy.proxy(new Object[]{panelType}, null, changeQuickRedirect, true, 120487, new Class[]{int.class}, Void.TYPE).isSupported) {
      return;
    }
    JsonObject object = new JsonObject();
    String chartLet = Util.d("");
    // The JSON object takes chartLet before the panelType branches run, so it always holds the
    // default value, while the second report key carries the value the branches choose.
    object.addProperty(Util.d(""), chartLet);
    String circleValue = Util.d("");
    // A panelType of 0 keeps the default, 2 switches to circleValue, and any other value, such as
    // 1, 5 or -1, takes the third value.
    if (panelType == 2){
      chartLet = circleValue;
    }else if (panelType != 0){
      chartLet = Util.d("");
    }

    DataReportHelper.getInstance()
        .setKeyAndValue(Util.d(""), object.toString())
        .setKeyAndValue(Util.d(""), chartLet)
        .traceEvent(Util.d(""));

    // After the panel report, one edit-panel exposure is logged per topic, six in all, each paired
    // with the same chartLet; the second topic reuses circleValue.
    logEditPanelExpose(chartLet, Util.d(""));
    logEditPanelExpose(chartLet, circleValue);
    logEditPanelExpose(chartLet, Util.d(""));
    logEditPanelExpose(chartLet, Util.d(""));
    logEditPanelExpose(chartLet, Util.d(""));
    logEditPanelExpose(chartLet, Util.d(""));
  }

  public static void logEditPanelExpose(String chartLet, String topic) {
    if (PatchProxy.proxy(new Object[]{chartLet, topic}, null, changeQuickRedirect, true, 120488, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    // The JSON value holds one fixed pair plus the topic, and chartLet goes under its own report
    // key.
    JsonObject object = new JsonObject();
    object.addProperty(Util.d(""), Util.d(""));
    object.addProperty(Util.d(""), topic);

    DataReportHelper.getInstance()
        .setKeyAndValue(Util.d(""), object.toString())
        .setKeyAndValue(Util.d(""), chartLet)
        .traceEvent(Util.d(""));
  }

  public static void logEditPanelClick(int panelType, String topic) {
    if (PatchProxy.proxy(new Object[]{panelType, topic}, null, changeQuickRedirect, true, 120489, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    // As in logPanelExpose, the JSON gets the default chartLet and the topic before the branch, so
    // only the second report key reflects panelType; here panelType 2 picks its own value instead
    // of a shared one.
    JsonObject object = new JsonObject();
    String chartLet = Util.d("");
    object.addProperty(Util.d(""), chartLet);
    object.addProperty(Util.d(""), topic);
    if (panelType == 2){
      chartLet = Util.d("");
    }else if (panelType != 0){
      chartLet = Util.d("");
    }

    DataReportHelper.getInstance()
        .setKeyAndValue(Util.d(""), object.toString())
        .setKeyAndValue(Util.d(""), chartLet)
        .traceEvent(Util.d(""));
  }

  public static void logClickEditFinish(String tag) {
    if (PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 120491, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    // The edit info gathered by DataReportHelper is serialized to a JSON string and passed with
    // tag to the feed SDK's post log helper, not through traceEvent.
    Sdks.compFeedSdk.postLogHelper().clkPubVideoEditFinish(tag, JsonUtil.toJsonString(DataReportHelper.getEditLogInfo()));
  }

  public static void logVideoControl(String tag) {
    if (PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 120490, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    // For a video control action, tag is the only value reported.
    DataReportHelper.getInstance()
        .setKeyAndValue(Util.d(""), tag)
        .traceEvent(Util.d(""));
  }

  public static void logExposeStickerTab(int sourceType, String visitLocation, int totalVideoCount) {
    if (PatchProxy.proxy(new Object[]{sourceType, visitLocation, new Integer(totalVideoCount)}, null, changeQuickRedirect, true, 120492, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // Integers become strings by concatenation, so a count of 12 is passed as "12".
    DataReportHelper.getInstance()
        .setKeyAndValue(Util.d(""), sourceType+"")
        .setKeyAndValue(Util.d(""), totalVideoCount+"")
        .setKeyAndValue(Util.d(""), visitLocation)
        .traceEvent(Util.d(""));
  }

  public static void logExposeSticker(int primarySection, int secondarySection, String secondaryTarget,
                                      String primaryUrl, int posInTab, int totalVideoCount, String tabImageUrl, String videoId) {
    if (PatchProxy.proxy(new Object[]{primarySection, secondarySection, secondaryTarget, primaryUrl, posInTab, totalVideoCount, tabImageUrl, videoId}, null, changeQuickRedirect, true, 120493, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    String targetType;
    // Sections 2 and 3 share one target type, and every other section, such as 0 or 1, gets the
    // other.
    if (primarySection == 3 || primarySection == 2){
      targetType = Util.d("");
    }else{
      targetType = Util.d("");
    }
    DataReportHelper.getInstance()
        .setKeyAndValue(Util.d(""), targetType)
        .setKeyAndValue(Util.d(""), secondarySection+"")
        .setKeyAndValue(Util.d(""), secondaryTarget)
        .setKeyAndValue(Util.d(""), posInTab+"")
        .setKeyAndValue(Util.d(""), tabImageUrl)
        .setKeyAndValue(Util.d(""), primaryUrl)
        .setKeyAndValue(Util.d(""), totalVideoCount+"")
        .setKeyAndValue(Util.d(""), videoId)
        .setKeyAndValue(Util.d(""), Util.d(""))
        .traceEvent(Util.d(""));
  }

  public static void logClickSticker(int primarySection, int secondarySection, String secondaryTarget,
                                      String primaryUrl, int posInTab, int totalVideoCount, String tabImageUrl, String videoId) {
    if (PatchProxy.proxy(new Object[]{primarySection, secondarySection, secondaryTarget, primaryUrl, posInTab, totalVideoCount, tabImageUrl, videoId}, null, changeQuickRedirect, true, 120494, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    // Hands off to the nine-argument overload with a fixed value as the associated video URL, so
    // both entry points emit the same pairs; that overload runs its own patch check as well.
    logClickSticker(primarySection, secondarySection, secondaryTarget, primaryUrl, posInTab,
            totalVideoCount, tabImageUrl, videoId, Util.d(""));

  }

  public static void logClickSticker(int primarySection, int secondarySection, String secondaryTarget,
                                     String primaryUrl, int posInTab, int totalVideoCount, String tabImageUrl, String videoId,
                                      String associetedVideoUrl) {
    if (PatchProxy.proxy(new Object[]{primarySection, secondarySection, secondaryTarget, primaryUrl, posInTab, totalVideoCount, tabImageUrl, videoId, associetedVideoUrl}, null, changeQuickRedirect, true, 120495, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    String targetType;
    if (primarySection == 3 || primarySection == 2){
      targetType = Util.d("");
    }else{
      targetType = Util.d("");
    }
    String visitLocation;
    // visitLocation splits sections three ways: 3 alone, 2 or 1 together, and everything else,
    // such as 0 or 4. Section 2 therefore shares its targetType with 3 but its visitLocation with
    // 1.
    if (primarySection == 3){
      visitLocation = Util.d("");
    }else if (primarySection == 2 || primarySection == 1) {
      visitLocation = Util.d("");
    }else{
      visitLocation = Util.d("");
    }

    // The first eight pairs match logExposeSticker in the same order; the associated URL and
    // visitLocation then take the place of its fixed last pair.
    DataReportHelper.getInstance()
        .setKeyAndValue(Util.d(""), targetType)
        .setKeyAndValue(Util.d(""), secondarySection+"")
        .setKeyAndValue(Util.d(""), secondaryTarget)
        .setKeyAndValue(Util.d(""), posInTab+"")
        .setKeyAndValue(Util.d(""), tabImageUrl)
        .setKeyAndValue(Util.d(""), primaryUrl)
        .setKeyAndValue(Util.d(""), totalVideoCount+"")
        .setKeyAndValue(Util.d(""), videoId)
        .setKeyAndValue(Util.d(""), associetedVideoUrl)
        .setKeyAndValue(Util.d(""), visitLocation)
        .traceEvent(Util.d(""));
  }
}
