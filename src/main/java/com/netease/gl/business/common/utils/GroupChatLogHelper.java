/*
 * Builds analytics events for group-chat actions and hands each one to the service-log SDK's event
 * tracker. Every public method first offers its call to PatchProxy and stops there if a patch
 * reports it handled the call. Otherwise the method fills an IEventTracker.MapBuilder with its
 * arguments under keys produced by Util.d and calls trackEvent exactly once with the built map.
 * Apart from the changeQuickRedirect hook, no state survives between calls.
 */
package com.netease.gl.business.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.List;

public class GroupChatLogHelper {
    /**
     * Parameter key plus one code per message action; the codes are the decimal strings "1" to
     * "6", not ints, so they can go straight into string-valued event maps.
     */
    public static final String FUNCTION_TYPE = "function_type";
    public static final String FUNCTION_TYPE_COPY = "1";
    public static final String FUNCTION_TYPE_DEL = "2";
    public static final String FUNCTION_TYPE_FORWARD = "3";
    public static final String FUNCTION_TYPE_MUTE = "4";
    public static final String FUNCTION_TYPE_REVOKE = "5";
    public static final String FUNCTION_TYPE_STICKER = "6";
    /**
     * PatchProxy consults this hook on every call below to decide whether a patch replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Records the caller's str with the team's id, name and introduction. The try/catch means a
     * null tid or a tracker failure is printed and swallowed instead of reaching the caller; none
     * of the other methods in this class has that guard.
     */
    public static void logEnterGroupChat(String str, Team tid) {
        if (!PatchProxy.proxy(new Object[]{str, tid}, null, changeQuickRedirect, true, 4175, new Class[]{String.class, Team.class}, Void.TYPE).isSupported) {
            try {
                IEventTracker.MapBuilder bizParams = new IEventTracker.MapBuilder();
                // putWithoutEmpty is used here, while the other methods use put for their values.
                bizParams.putWithoutEmpty(Util.d(""), str);
                bizParams.putWithoutEmpty(Util.d(""), tid.getId());
                bizParams.putWithoutEmpty(Util.d(""), tid.getName());
                bizParams.putWithoutEmpty(Util.d(""), tid.getIntroduce());
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), bizParams.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends session id, session type, stay time and a click flag under one event name.
     */
    public static void logPageStay(String sessionId, String sessionNevtType, long duration, boolean isClick) {
        // Primitive arguments are boxed for the patch argument array, with the boolean passed as a
        // Byte of 1 or 0.
        if (!PatchProxy.proxy(new Object[]{sessionId, sessionNevtType, new Long(duration), new Byte(isClick ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4176, new Class[]{String.class, String.class, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            IEventTracker.MapBuilder bizParams = new IEventTracker.MapBuilder();
            bizParams.put(Util.d(""), sessionId);
            bizParams.put(Util.d(""), sessionNevtType);
            // Integer division by 1000 truncates, so 2999 is sent as "2" and any value below 1000
            // as "0".
            bizParams.put(Util.d(""), String.valueOf(duration / 1000));
            // The flag is sent as one of two Util.d strings rather than as "true" or "false".
            bizParams.put(Util.d(""), isClick ? Util.d("") : Util.d(""));
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), bizParams.build());
        }
    }

    /**
     * Unlike logEnterGroupChat, the team is given here as an id string, so no team name or
     * introduction is sent.
     */
    public static void joinGroup(String sessionId, String sessionNevtType, String tid) {
        if (!PatchProxy.proxy(new Object[]{sessionId, sessionNevtType, tid}, null, changeQuickRedirect, true, 4177, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            IEventTracker.MapBuilder bizParams = new IEventTracker.MapBuilder();
            bizParams.put(Util.d(""), sessionId);
            bizParams.put(Util.d(""), sessionNevtType);
            bizParams.put(Util.d(""), tid);
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), bizParams.build());
        }
    }

    /**
     * Joins the affected account ids into one string, and sends the type number as text and the
     * duration unchanged, without dividing it by 1000.
     */
    public static void logClkGroupChatManagementSilenceSettings(String sessionId, String sessionNevtType, String tid, int type, List<String> accountIds, long duration) {
        if (!PatchProxy.proxy(new Object[]{sessionId, sessionNevtType, tid, new Integer(type), accountIds, new Long(duration)}, null, changeQuickRedirect, true, 4178, new Class[]{String.class, String.class, String.class, Integer.TYPE, List.class, Long.TYPE}, Void.TYPE).isSupported) {
            IEventTracker.MapBuilder bizParams = new IEventTracker.MapBuilder();
            bizParams.put(Util.d(""), sessionId);
            bizParams.put(Util.d(""), sessionNevtType);
            bizParams.put(Util.d(""), tid);
            bizParams.put(Util.d(""), String.valueOf(type));
            StringBuilder accountSb = new StringBuilder();
            // If this guard fails, no ids are appended and the account value is sent as an empty
            // string.
            if (CollectionUtil.isNoEmpty(accountIds)) {
                for (int i = 0; i < accountIds.size(); i++) {
                    accountSb.append(accountIds.get(i));
                    // The separator goes only between ids, never after the last one; for
                    // ["a","b","c"] the result is "a", separator, "b", separator, "c".
                    if (i + 1 < accountIds.size()) {
                        accountSb.append(Util.d(""));
                    }
                }
            }
            bizParams.put(Util.d(""), accountSb.toString());
            bizParams.put(Util.d(""), String.valueOf(duration));
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), bizParams.build());
        }
    }

    /**
     * Sends the same three fields as joinGroup but under its own event name.
     */
    public static void logClkGroupChatManagementSilenceListUnbind(String sessionId, String sessionNevtType, String tid) {
        if (!PatchProxy.proxy(new Object[]{sessionId, sessionNevtType, tid}, null, changeQuickRedirect, true, 4179, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            IEventTracker.MapBuilder bizParams = new IEventTracker.MapBuilder();
            bizParams.put(Util.d(""), sessionId);
            bizParams.put(Util.d(""), sessionNevtType);
            bizParams.put(Util.d(""), tid);
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), bizParams.build());
        }
    }
}
