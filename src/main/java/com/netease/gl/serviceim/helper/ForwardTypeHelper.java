/*
 * Maps a chat message attachment to an integer forward type and reports whether a given forward
 * type is in a fixed unlimited set. getForwardType picks the type from the attachment's runtime
 * class. For a GameAttachment it also checks the content type, and for one content type it reads a
 * share-type string from the JSON content through getShareType. Callers can pass the returned
 * number to isUnLimited. Each public method first offers its call to the Robust PatchProxy and
 * returns the patched result when one is supported.
 */
package com.netease.gl.serviceim.helper;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.GameSpecialEventProfileAttachment;
import com.netease.gl.coreim.chat.common.attach.ImageAttachment;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.coreim.chat.common.attach.VideoAttachment;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.share.attach.IShareAttachment;
import com.netease.gl.coreim.chat.team.attach.GroupShareAttachment;
import com.netease.gl.serviceim.business.cbg.attach.FeCardShareAttachment;
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment;
import com.netease.gl.serviceim.business.cclive.attach.TeamCCLiveAttachment;
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment;
import com.netease.gl.serviceim.business.feed.attach.ComicAttachment;
import com.netease.gl.serviceim.business.feed.attach.HomePageAttachment;
import com.netease.gl.serviceim.business.feed.attach.OpinionPkAttachment;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ForwardTypeHelper {
    /**
     * Robust patch hook; while it is null or reports no patch for a method, the local code below
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Checked with List.contains, so repeated entries do not change the answer; 4, the type
     * returned for forwarded attachments, is not in the list.
     */
    private final static List<Integer> UNLIMITED = new ArrayList<>(Arrays.asList(16, 20, 19, 21, 6, 7, 6, 9, 5, 17, 35));


    /**
     * The instanceof branches are checked in order and the first match wins, so an attachment of
     * several listed types gets the earliest one. For example, an ImageAttachment gives 6 when
     * isForward is false but 4 when it is true.
     */
    public static int getForwardType(final MsgAttachment attachment, final boolean isForward) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{attachment, new Byte(isForward ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 114507, new Class[]{MsgAttachment.class, Boolean.TYPE},
                Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        // Stays 0 when a GameAttachment content type or share type matches no branch.
        int targetType = 0;
        // A null attachment gives 16 even when isForward is true, because the forward override
        // below requires a non-null attachment.
        if (attachment == null) {
            targetType = 16;
        } else if (attachment instanceof IShareAttachment) {
            targetType = 3;
        } else if (attachment instanceof GroupShareAttachment) {
            targetType = 8;
        } else if (attachment instanceof HomePageAttachment) {
            //主页
            targetType = 1;
        } else if (attachment instanceof ComicAttachment) {
            //漫画
            targetType = 7;
        } else if (attachment instanceof CCLiveAttachment) {
            //cclive
            targetType = 22;
        } else if (attachment instanceof TeamCCLiveAttachment) {
            //team cclive
            targetType = 33;
        } else if (attachment instanceof ArticleAttachment) {
            //article
            targetType = 21;
        } else if (attachment instanceof TimelineAttachment) {
            //timeline
            targetType = 20;
        } else if (attachment instanceof TopicAttachment) {
            //topic
            targetType = 19;
        } else if (attachment instanceof LinkAttachment) {
            targetType = 2;
        } else if (attachment instanceof FeCardShareAttachment) {
            targetType = 34;
        } else if (attachment instanceof ImageAttachment) {
            //图片
            targetType = 6;
        } else if (attachment instanceof VideoAttachment) {
            //视频
            targetType = 9;
        } else if (attachment instanceof StickerAttachment) {
            //贴图
            targetType = 5;
        } else if (attachment instanceof OpinionPkAttachment) {
            //观点PK
            targetType = 23;
        } else if (attachment instanceof GameSpecialEventProfileAttachment) {
            targetType = 35;
        } else if (attachment instanceof GameAttachment) {
            // Game attachments carry a content-type string that the branches below compare against
            // Util.d results, checked in order so the first equal one decides.
            GameAttachment gameAttachment = (GameAttachment) attachment;
            String contentType = gameAttachment.getContentType();
            if (contentType.equals(Util.d(""))) {
                targetType = 16;
            } else if (contentType.equals(Util.d(""))) {
                targetType = 6;
            } else if (contentType.equals(Util.d(""))) {
                // Only this content type parses the attachment content as JSON to tell the shared
                // item apart; if parsing fails, shareType is null and the type stays 0.
                String shareType = getShareType(gameAttachment.getContent());
                if (shareType != null) {
                    if (shareType.equals(Util.d(""))) {
                        targetType = 20;
                    } else if (shareType.equals(Util.d(""))) {
                        targetType = 34;
                    } else if (shareType.equals(Util.d(""))) {
                        targetType = 33;
                    } else if (shareType.equals(Util.d(""))) {
                        targetType = 35;
                    } else if (shareType.equals(Util.d(""))) {
                        targetType = 22;
                    } else if (shareType.equals(Util.d(""))) {
                        targetType = 23;
                    } else if (shareType.equals(Util.d(""))) {
                        targetType = 21;
                    } else if (shareType.equals(Util.d(""))) {
                        targetType = 1;
                    } else if (shareType.equals(Util.d(""))) {
                        targetType = 2;
                    } else if (shareType.equals(Util.d(""))) {
                        targetType = 7;
                    } else if (shareType.equals(Util.d(""))) {
                        targetType = 19;
                    } else if (shareType.equals(Util.d(""))) {
                        targetType = 5;
                    } else if (shareType.equals(Util.d(""))) {
                        targetType = 8;
                    }
                }
            } else if (contentType.equals(Util.d(""))) {
                targetType = 9;
            } else if (contentType.equals(Util.d(""))) {
                targetType = 18;
            } else if (contentType.equals(Util.d(""))) {
                targetType = 5;
            }
        } else {
            // Attachment classes not listed above fall through to type 0.
            targetType = 0;
        }
        // Runs after the whole mapping, so any non-null attachment being forwarded returns 4 and
        // the computed type is discarded.
        if (attachment != null && isForward) {
            //转发时统一返回4
            return 4;
        }
        return targetType;
    }

    /**
     * Returns null when data is not a JSON object, has no such key, or the value cannot be read as
     * a string, because every such failure ends in the catch block.
     */
    public static String getShareType(String data) {
        String type = null;
        // Built before the patch check, so it is computed even when a patch answers the call.
        String key = Util.d("");
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data},
                null, changeQuickRedirect, true, 114508, new Class[]{String.class},
                String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        try {
            JsonParser parser = new JsonParser();
            JsonObject json = parser.parse(data).getAsJsonObject();
            // When the key is absent, the conditional yields null and getAsString throws; the
            // catch below turns that into a null return.
            type = (json.has(key) ? json.get(key) : null).getAsString();
        } catch (Exception e) {
            // Logs and swallows every exception, leaving type as null for the caller to test.
            Log.e(Util.d(""), Util.d(""), e);
        }
        return type;
    }

    public static boolean isUnLimited(int forwardType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(forwardType)},
                null, changeQuickRedirect, true, 114509, new Class[]{int.class},
                boolean.class);
        // Without a patch, returns true only for values in UNLIMITED. For example, 6 and 35 give
        // true, while 4 and 0 give false.
        return patchProxyResult.isSupported ? (boolean) patchProxyResult.result : UNLIMITED.contains(forwardType);
    }
}
