/*
 * Logs discovery-page events through LogMap. Each method pairs keys from Util.d with its arguments
 * through putAttrs or putAttr, then ends the chain with commit, passing an event name from Util.d.
 * Object arguments are turned into JSON text with JsonUtil before logging: either AdData directly,
 * or a PromoteInfo built from an AppConfigEntity by one of the two private builders. Every method
 * first offers its call to the Robust PatchProxy and returns early when a patch handles it.
 */
package com.netease.gl.compfeed.feed.log.loggers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;
import com.netease.gl.servicelog.constant.LogMap;
import com.netease.xcrash.Util;

public class SpotlightLogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void exposure_find_top_banner(String tabName, AdData data) {
        if (PatchProxy.proxy(new Object[]{tabName, data}, null, changeQuickRedirect, true, 51607, new Class[]{String.class, AdData.class}, void.class).isSupported) {
            return;
        }
        // The whole AdData object is serialized into one string, so everything JsonUtil writes for
        // it ends up in a single attribute value.
        String info = JsonUtil.toJsonString(data);
        new LogMap()
                .putAttrs(Util.d(""), tabName, Util.d(""), info)
                .commit(Util.d(""));
    }

    public static void clk_find_content_tab(String type, String topicID, String state) {
        if (PatchProxy.proxy(new Object[]{type, topicID, state}, null, changeQuickRedirect, true, 51606, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // The three arguments go to one putAttrs call as alternating key and value pairs.
        new LogMap()
                .putAttrs(Util.d(""), type,
                        Util.d(""), topicID,
                        Util.d(""), state)
                .commit(Util.d(""));
    }

    public static void clk_find_subscribe_more(String pageName) {
        if (PatchProxy.proxy(new Object[]{pageName}, null, changeQuickRedirect, true, 51608, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        new LogMap()
                .putAttrs(Util.d(""), pageName)
                .commit(Util.d(""));
    }

    public static void clk_external_game_subscribe(String tabName, String gameName, String redirectUrl) {
        if (PatchProxy.proxy(new Object[]{tabName, gameName, redirectUrl}, null, changeQuickRedirect, true, 51609, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // tabName goes in through putAttrs and the rest through chained putAttr calls on the same
        // LogMap, so all five attributes are committed together.
        LogMap map = new LogMap().putAttrs(Util.d(""), tabName);
        // the same value is logged under two keys
        String sharedValue = Util.d("");
        // The value is decoded once and reused, so both keys carry an identical string.
        map.putAttr(Util.d(""), sharedValue)
                .putAttr(Util.d(""), sharedValue)
                .putAttr(Util.d(""), gameName)
                .putAttr(Util.d(""), redirectUrl)
                .commit(Util.d(""));
    }

    public static void exposure_promote_card_general(String tabName, AppConfigEntity entity) {
        if (PatchProxy.proxy(new Object[]{tabName, entity}, null, changeQuickRedirect, true, 51610, new Class[]{String.class, AppConfigEntity.class}, void.class).isSupported) {
            return;
        }
        // The general info carries only id, name, type and bdIds, not the single-card fields.
        String info = JsonUtil.toJsonString(getGeneralPromoteInfo(entity));
        new LogMap()
                .putAttrs(Util.d(""), tabName)
                .putAttr(Util.d(""), info)
                .commit(Util.d(""));
    }

    public static void exposure_promote_card_single(String tabName, AppConfigEntity entity) {
        if (PatchProxy.proxy(new Object[]{tabName, entity}, null, changeQuickRedirect, true, 51611, new Class[]{String.class, AppConfigEntity.class}, void.class).isSupported) {
            return;
        }
        // The click method below builds an identical payload from the same builder.
        String singleInfo = JsonUtil.toJsonString(getSinglePromoteInfo(entity));
        new LogMap()
                .putAttrs(Util.d(""), tabName)
                .putAttr(Util.d(""), singleInfo)
                .commit(Util.d(""));
    }

    public static void clk_promote_card_single(String tabName, AppConfigEntity entity) {
        if (PatchProxy.proxy(new Object[]{tabName, entity}, null, changeQuickRedirect, true, 51612, new Class[]{String.class, AppConfigEntity.class}, void.class).isSupported) {
            return;
        }
        String singleInfo = JsonUtil.toJsonString(getSinglePromoteInfo(entity));
        new LogMap()
                .putAttrs(Util.d(""), tabName)
                .putAttr(Util.d(""), singleInfo)
                .commit(Util.d(""));
    }

    /**
     * Builds the PromoteInfo for the general card. A patch can supply the whole result, which is
     * cast back from result.result. A null entity yields empty id, name and type and leaves bdIds
     * unset, so no field is read from null.
     */
    private static PromoteInfo getGeneralPromoteInfo(AppConfigEntity entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 51613, new Class[]{AppConfigEntity.class}, PromoteInfo.class);
        if (result.isSupported) {
            return (PromoteInfo) result.result;
        }
        PromoteInfo info;
        if (entity == null) {
            info = new PromoteInfo("", "", "");
        } else {
            info = new PromoteInfo(entity.id, entity.name, entity.type);
            // bdIds is assigned after construction because the constructor takes only the three
            // identity fields.
            info.bdIds = entity.bdId;
        }
        return info;
    }

    /**
     * Works like the general builder, but also copies id, name and type into the single fields and
     * adds value. For a null entity the single fields and bdIds stay unset, and only the three
     * empty strings are filled.
     */
    private static PromoteInfo getSinglePromoteInfo(AppConfigEntity entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 51614, new Class[]{AppConfigEntity.class}, PromoteInfo.class);
        if (result.isSupported) {
            return (PromoteInfo) result.result;
        }
        PromoteInfo info;
        if (entity == null) {
            info = new PromoteInfo("", "", "");
        } else {
            info = new PromoteInfo(entity.id, entity.name, entity.type);
            info.bdIds = entity.bdId;
            info.singleId = entity.id;
            info.singleName = entity.name;
            info.singleType = entity.type;
            info.singleValue = entity.value;
        }
        return info;
    }
}
