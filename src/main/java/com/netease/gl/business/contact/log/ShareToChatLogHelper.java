/*
 * A process-wide singleton that watches message status updates and sends an analytics event for
 * each successfully sent message carrying a share attachment with app info. Building the instance
 * registers it with the IM message-status observable, so init or getInstance is what starts the
 * logging. The event records the session kind and id, the shared app's id and name, and a target
 * URL taken from the attachment according to its type. Exceptions in processing are printed and
 * swallowed, so a bad message only skips its event.
 */
package com.netease.gl.business.contact.log;

import android.text.TextUtils;

import com.netease.gl.ImSdks;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.share.attach.IShareAttachment;
import com.netease.gl.coreim.chat.share.attach.ShareAttachment;
import com.netease.gl.coreim.chat.share.attach.ShareSimpleAttachment;
import com.netease.gl.coreim.chat.share.interfaces.IShareExt;
import com.netease.gl.coreim.chat.share.model.ShareAppInfo;
import com.netease.gl.coreim.chat.share.model.ShareExtMusic;
import com.netease.gl.coreim.chat.share.model.ShareExtPage;
import com.netease.gl.coreim.chat.share.model.ShareExtVideo;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class ShareToChatLogHelper implements Observer {

    /**
     * Assigned once by getInstance; the constructor's registration means this object receives
     * status callbacks from then on.
     */
    private static ShareToChatLogHelper INSTANCE;

    private ShareToChatLogHelper() {
        Sdks.serviceIMSdk.msgService().getMsgServiceObserve().observeMsgStatus(this, true);
    }

    public static ShareToChatLogHelper getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // constructing and registering an instance.
        if (INSTANCE == null) {
            synchronized (ShareToChatLogHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ShareToChatLogHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The same as calling getInstance and discarding the result; it exists to trigger construction
     * and registration early.
     */
    public static void init() {
        if (INSTANCE == null) {
            getInstance();
        }
    }

    public void onEvent(IMMessage message) {
        if (message == null) {
            return;
        }
        try{
            MsgStatusEnum msgStatusEnum = message.getStatus();
            // Statuses other than success, including a null status, are ignored, so events are
            // only sent for messages that report success.
            if (msgStatusEnum == null || MsgStatusEnum.success != msgStatusEnum) {
                return;
            }
            log(message);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(Object event) {
        // The cast assumes the observable delivers only IMMessage events; it happens before the
        // try block in the typed overload.
        onEvent((IMMessage) event);
    }

    /**
     * Static, so a caller can log a message directly without the success-status check done in
     * onEvent.
     */
    public static void log(IMMessage message) {
        if (message == null) {
            return;
        }

        try{
            MsgAttachment msgAttachment = message.getAttachment();
            // The instanceof test alone already rejects null; messages without a share attachment
            // or app info produce no event.
            if (msgAttachment == null || !(msgAttachment instanceof IShareAttachment)) {
                return;
            }
            IShareAttachment shareAttachment = (IShareAttachment) msgAttachment;
            ShareAppInfo shareAppInfo = shareAttachment.getShareAppInfo();
            if (shareAppInfo == null) {
                return;
            }
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            String sessionId = message.getSessionId();
            SessionTypeEnum sessionTypeEnum = message.getSessionType();
            // P2P and Team sessions each add their own fixed session-kind value; other or null
            // types add nothing, but the session id is still added.
            if (sessionTypeEnum != null) {
                if (sessionTypeEnum == SessionTypeEnum.P2P) {
                    builder.putWithoutEmpty(Util.d(""), Util.d(""));
                } else if (sessionTypeEnum == SessionTypeEnum.Team) {
                    builder.putWithoutEmpty(Util.d(""), Util.d(""));
                }
            }
            builder.putWithoutEmpty(Util.d(""), sessionId);
            builder.putWithoutEmpty(Util.d(""), shareAppInfo.appId);
            builder.putWithoutEmpty(Util.d(""), shareAppInfo.name);

            // type 1 carries a direct url; types 2-4 carry a page, music or video extension
            int type = shareAttachment.getType();
            if (type == 1){
                // When a type-1 attachment is not a ShareAttachment, no URL is added, yet the
                // event is still sent below.
                if (shareAttachment instanceof ShareAttachment) {
                    ShareAttachment innerShareAttachment = (ShareAttachment) shareAttachment;
                    builder.putWithoutEmpty(Util.d(""), innerShareAttachment.getUrl());
                }
            } else if (type == 2 || type == 3
                    || type == 4) {
                if (shareAttachment instanceof ShareSimpleAttachment) {
                    ShareSimpleAttachment innerShareAttachment = (ShareSimpleAttachment) shareAttachment;
                    IShareExt iShareExt = innerShareAttachment.getShareExt();
                    if (iShareExt != null) {
                        // Stays empty when the extension is none of the three known kinds.
                        String targetUrl = "";
                        if (iShareExt instanceof ShareExtPage) {
                            targetUrl = ((ShareExtPage) iShareExt).getPageUrl();
                        }else if (iShareExt instanceof ShareExtMusic){
                            ShareExtMusic shareExtMusic = (ShareExtMusic) iShareExt;
                            // Prefers the main URL and falls back to the low-band one; for
                            // example, an empty music URL with low-band "b" gives "b".
                            targetUrl = !TextUtils.isEmpty(shareExtMusic.getMusicUrl()) ? shareExtMusic.getMusicUrl()
                                    : shareExtMusic.getMusicLowBandUrl();
                        }else if (iShareExt instanceof ShareExtVideo){
                            ShareExtVideo shareExtVideo = (ShareExtVideo) iShareExt;
                            targetUrl = !TextUtils.isEmpty(shareExtVideo.getVideoUrl()) ? shareExtVideo.getVideoUrl()
                                    : shareExtVideo.getVideoLowBandUrl();
                        }
                        builder.putWithoutEmpty(Util.d(""), targetUrl);
                    }
                }
            }
            // Sent for every share attachment with app info, including types outside 1–4, which
            // carry only session and app fields.
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }catch (Exception e){
            e.printStackTrace();
        }


    }
}
