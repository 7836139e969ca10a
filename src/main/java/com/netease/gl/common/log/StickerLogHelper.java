/*
 * Implements the sticker logging interface by forwarding each click to the event tracker reached
 * through ImSdks.serviceLogSdk, taking every event name, attribute key and constant value from
 * Util.d. Some methods build an attribute map with IEventTracker.MapBuilder and call trackEvent.
 * Others pass the event name, keys and values directly to trackEventWithAttributes. The class
 * keeps no state, and log_clk_emoticon_cover is the only method that reads external state, the
 * current category from StickerManagerNew.
 */
package com.netease.gl.common.log;

import com.netease.gl.ImSdks;
import com.netease.gl.serviceim.api.IStickerLogHelper;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.share.sticker.model.v2.CategoryDataNew;
import com.netease.share.sticker.model.v2.StickerManagerNew;
import com.netease.xcrash.Util;

public class StickerLogHelper implements IStickerLogHelper {
    /**
     * Returns a fresh instance on each call rather than a shared one, which works because the
     * helper holds no fields.
     */
    public static StickerLogHelper getInstance() {
        return new StickerLogHelper();
    }

    @Override
    public void clkEmoticonAddButton(String value, String key1, String value1, String key2) {
        // The four arguments fill four attributes in order, then the map is sent as one event.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), value);
        builder.put(Util.d(""), key1);
        builder.put(Util.d(""), value1);
        builder.put(Util.d(""), key2);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    @Override
    public void clkEmoticonManagePagDelete(String value, int index) {
        // The index is sent as its decimal string; for example, 3 becomes "3".
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), value, Util.d(""), index + "");
    }

    @Override
    public void clkEmoticonManagePageChoose(String value) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), value);
    }

    @Override
    public void clkEmoticonManagePageFavEmoticon(String value) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), value);
    }

    @Override
    public void clkEmoticonManagePageFinish(String value) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), value);
    }

    @Override
    public void clkEmoticonUseButton(String value, String key1, String value1, String key2) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), value);
        builder.put(Util.d(""), key1);
        builder.put(Util.d(""), value1);
        builder.put(Util.d(""), key2);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    @Override
    public void clk_emoticon_manage(String eventName, String source) {
        // A null eventName, or one equal to the first Util.d constant, sends nothing.
        if (eventName == null || Util.d("").equals(eventName)) return;
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), eventName);
        builder.put(Util.d(""), source);
        // The third attribute is chosen by comparing eventName against four constants in order;
        // the first match wins, and anything else gets the final fallback value.
        String sourceValue;
        if (eventName.equals(Util.d(""))) {
            sourceValue = Util.d("");
        } else if (eventName.equals(Util.d(""))) {
            sourceValue = Util.d("");
        } else if (eventName.equals(Util.d(""))) {
            sourceValue = Util.d("");
        } else if (eventName.equals(Util.d(""))) {
            sourceValue = Util.d("");
        } else {
            sourceValue = Util.d("");
        }
        builder.put(Util.d(""), sourceValue);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    @Override
    public void logClkEmoticonAddButton(String value, String key1, String value1, String key2) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), value);
        // Entries are added in the order value, key2, key1, value1.
        builder.put(Util.d(""), key2);
        builder.put(Util.d(""), key1);
        builder.put(Util.d(""), value1);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    @Override
    public void log_clk_emoticon_cover(String value, String key1, String value1, String key2) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), value);
        builder.put(Util.d(""), key2);
        builder.put(Util.d(""), key1);
        // The flag stays false unless a current category exists and reports key1 as one of the
        // user's own stickers.
        boolean inMyStickerCategory = false;
        builder.put(Util.d(""), value1);
        CategoryDataNew category = StickerManagerNew.getInstance().getCurrentCategory();
        if (category != null && category.isInMyStickerCategory(key1)) {
            inMyStickerCategory = true;
        }
        // The boolean is logged as one of two constant strings rather than as true or false.
        builder.put(Util.d(""), inMyStickerCategory ? Util.d("") : Util.d(""));
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    @Override
    public void log_clk_emoticon_recommend_tab(String value, String key) {
        // Two attributes, value and key, are placed in the map before the event is sent.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), value);
        builder.put(Util.d(""), key);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }
}
