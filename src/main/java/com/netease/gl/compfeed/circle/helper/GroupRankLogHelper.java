/*
 * Builds event-tracking maps for group-ranking and group-chat clicks and passes them to the log
 * SDK's event tracker. All keys, event names and fixed values come from Util.d. Several methods
 * add the same derived field from the page's PageViewInfo: the TabFragmentParam id when present
 * and non-empty, otherwise a fallback value. Only clk2_groupchat_9 catches exceptions; the others
 * let failures from the page lookup or the tracker reach the caller.
 */
package com.netease.gl.compfeed.circle.helper;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.feed.list.sub.circle.model.TabFragmentParam;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class GroupRankLogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Records the four caller values, two fixed entries, gid, and a marker chosen by
     * needGroupPrefix. Any exception is printed and swallowed, so a logging failure does not
     * interrupt the click that triggered it.
     */
    public static void clk2_groupchat_9(String value1,String value2,String value3,String value4,String gid,boolean needGroupPrefix) {
        if (PatchProxy.proxy(new Object[]{value1,value2,value3,value4,gid,new Byte(needGroupPrefix ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17476, new Class[]{String.class,String.class,String.class,String.class,String.class,boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String,String> map=new HashMap<>();
            map.put(Util.d(""),value1);
            map.put(Util.d(""),value2);
            map.put(Util.d(""),value3);
            map.put(Util.d(""),value4);
            map.put(Util.d(""),Util.d(""));
            map.put(Util.d(""),Util.d(""));
            map.put(Util.d(""),gid);
            // needGroupPrefix only selects which of two Util.d values is written as the marker;
            // the gid itself is logged as passed.
            if(needGroupPrefix){
                map.put(Util.d(""),Util.d(""));
            }else {
                map.put(Util.d(""),Util.d(""));
            }
            // Here gid also serves as the page id for the PageManager lookup.
            PageViewInfo info=  PageManager.getInfo(gid);
            // When the page's param is a TabFragmentParam, its id is logged, with a fallback when
            // that id is empty. A missing page or another param type gets a different fallback
            // value.
            if(info!=null&&info.param instanceof TabFragmentParam){
                Param param= info.param;
                if(param!=null){
                    TabFragmentParam tabFragmentParam=(TabFragmentParam)param;
                    map.put(Util.d(""),  TextUtils.isEmpty(tabFragmentParam.id) ?  Util.d("") : tabFragmentParam.id);
                }else {
                    map.put(Util.d(""), Util.d(""));
                }
            }else {
                map.put(Util.d(""), Util.d(""));
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    /**
     * pageId is used for the page lookup. The logged group id is converted through
     * GlGameChatHelper.getGroupId when needGroupPrefix is set, and otherwise idStr is logged
     * unchanged.
     */
    public static void logClickBackGroupChat(String pageId,String idStr,boolean needGroupPrefix) {
        if (PatchProxy.proxy(new Object[]{pageId,idStr,new Byte(needGroupPrefix ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17475, new Class[]{ String.class,String.class,boolean.class }, Void.TYPE).isSupported) {
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put(Util.d(""),pageId);

        String gid = needGroupPrefix ? GlGameChatHelper.getGroupId(idStr) : idStr;
        map.put(Util.d(""),gid);

        if(needGroupPrefix){
            map.put(Util.d(""),Util.d(""));
        }else {
            map.put(Util.d(""),Util.d(""));
        }
        PageViewInfo info=  PageManager.getInfo(pageId);
        if(info!=null&&info.param instanceof TabFragmentParam){
            Param param= info.param;
            if(param!=null){
                TabFragmentParam tabFragmentParam=(TabFragmentParam)param;
                map.put(Util.d(""),  TextUtils.isEmpty(tabFragmentParam.id) ?  Util.d("") : tabFragmentParam.id);
            }else {
                map.put(Util.d(""), Util.d(""));
            }
        }else {
            map.put(Util.d(""), Util.d(""));
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * When the page is found, this also logs the page param's key and its JSON form, followed by
     * groupId, a fixed entry and the tab id field.
     */
    public static void log_clk_group_rankings_apply_copy_group_name(String pageId, String groupId) {
        if (PatchProxy.proxy(new Object[]{pageId,groupId}, null, changeQuickRedirect, true, 17472, new Class[]{ String.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String,String> map=new HashMap<>();
        PageViewInfo info=  PageManager.getInfo(pageId);

        if(info!=null) {
            map.put(Util.d(""), info.param.key);
            map.put(Util.d(""), info.param.toJsonString());
        }
        map.put(Util.d(""),groupId);
        map.put(Util.d(""),Util.d(""));
        if(info!=null&&info.param instanceof TabFragmentParam){
            Param param= info.param;
            if(param!=null){
                TabFragmentParam tabFragmentParam=(TabFragmentParam)param;
                map.put(Util.d(""),  TextUtils.isEmpty(tabFragmentParam.id) ?  Util.d("") : tabFragmentParam.id);
            }else {
                map.put(Util.d(""), Util.d(""));
            }
        }else {
            map.put(Util.d(""), Util.d(""));
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent( Util.d(""), map);
    }

    /**
     * groupId is used both as a logged value and as the page id for the lookup that supplies the
     * tab id field.
     */
    public static void log_clk_group_rankings_group_info(String groupId, String gameName,boolean needGroupPrefix) {
        if (PatchProxy.proxy(new Object[]{groupId,gameName,new Byte(needGroupPrefix ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17471, new Class[]{ String.class,String.class,boolean.class }, Void.TYPE).isSupported) {
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put(Util.d(""),groupId);
        map.put(Util.d(""),gameName);
        if(needGroupPrefix){
            map.put(Util.d(""),Util.d(""));
        }else {
            map.put(Util.d(""),Util.d(""));
        }
        PageViewInfo info=  PageManager.getInfo(groupId);
        if(info!=null&&info.param instanceof TabFragmentParam){
            Param param= info.param;
            if(param!=null){
                TabFragmentParam tabFragmentParam=(TabFragmentParam)param;
                map.put(Util.d(""),  TextUtils.isEmpty(tabFragmentParam.id) ?  Util.d("") : tabFragmentParam.id);
            }else {
                map.put(Util.d(""), Util.d(""));
            }
        }else {
            map.put(Util.d(""), Util.d(""));
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * Logs a single gid entry under its own event name, with no page lookup.
     */
    public static void log_clk_group_rankings_rules_entrance(String gid) {
        if (PatchProxy.proxy(new Object[]{gid}, null, changeQuickRedirect, true, 17473, new Class[]{ String.class }, Void.TYPE).isSupported) {
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put(Util.d(""),gid);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }
    /**
     * Has the same shape as the rules-entrance log: a single gid entry under this event's name.
     */
    public static void log_clk_group_rankings_time_period(String gid) {
        if (PatchProxy.proxy(new Object[]{gid}, null, changeQuickRedirect, true, 17470, new Class[]{ String.class }, Void.TYPE).isSupported) {
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put(Util.d(""),gid);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * Also logs only gid, under the event for viewing all groups.
     */
    public static void log_clk_group_rankings_view_all_group(String gid) {
        if (PatchProxy.proxy(new Object[]{gid}, null, changeQuickRedirect, true, 17474, new Class[]{ String.class }, Void.TYPE).isSupported) {
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put(Util.d(""),gid);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }
}
