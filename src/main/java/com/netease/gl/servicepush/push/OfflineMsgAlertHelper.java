/*
 * Shows a floating alert for the newest offline message of one session once two signals have both
 * arrived, in any order: checkOfflineMsg and onReceiveAllMsg. Each signal sets its own flag and
 * calls the shared check, which returns early until both flags are set and the alert is still
 * allowed. The check waits one second, queries the newest message on a background thread and
 * rejects it by throwing when it is filtered out, so the error consumer only logs. On success, on
 * the main thread, further alerts are switched off and the message's inner alert is shown through
 * the router, together with an event carrying a hint chosen by business type.
 */
package com.netease.gl.servicepush.push;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.push.NgPushReceiverActivity;
import com.netease.gl.service.base.event.CbgInitAlertEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.servicepush.Routers;
import com.netease.gl.servicepush.Sdks;
import com.netease.xcrash.Util;

import java.util.List;

@SuppressLint("CheckResult")
public class OfflineMsgAlertHelper implements IOfflineMsgAlertHelper {
    private static final String TAG = "OfflineMsgAlertHelper";
    private static OfflineMsgAlertHelper sInstance;

    // 是否允许显示Cbg init时的alert
    private boolean mShowCbgOfflineAlert = true;
    // 是否已触发离线消息检查
    private boolean mWelcomeResume;
    // 是否已接收完所有消息
    private boolean mReceiveNoNewMsg;

    public static OfflineMsgAlertHelper getInstance() {

        if (sInstance == null) {
            synchronized (OfflineMsgAlertHelper.class) {
                if (sInstance == null) {
                    sInstance = new OfflineMsgAlertHelper();
                }
            }
        }

        return sInstance;
    }

    private OfflineMsgAlertHelper() {
    }

    @Override
    public void checkOfflineMsg() {
        // Whichever of the two signals comes second is the one whose call passes the check below.
        mWelcomeResume = true;
        checkCbgOfflineMsgToAlert();
    }

    @Override
    public void onReceiveAllMsg() {
        mReceiveNoNewMsg = true;
        checkCbgOfflineMsgToAlert();
    }

    private void checkCbgOfflineMsgToAlert() {

        // All three must hold; for example, with both signals seen but an alert already shown, the
        // method returns without querying.
        if (!mShowCbgOfflineAlert || !mWelcomeResume || !mReceiveNoNewMsg) {
            return;
        }

        Rx2Creator.createObservableDelayed(() -> {
            MessageEntity oneEntity = null;
            List<MessageEntity> entities = Sdks.serviceIMSdk.msgService()
                    .queryMessageOrderByTimeDesc(Util.d(""), SessionTypeEnum.ObsaTor.getValue(),
                            1);
            if (CollectionUtil.isNoEmpty(entities)) {
                oneEntity = entities.get(0);
                // 已有对应AppAlert记录时不再显示
                if (RepoHelper.getChatExtRepo() != null
                        && RepoHelper.getChatExtRepo().queryAppAlertSync(oneEntity.getUuid()) != null) {
                    // Each rejection throws instead of returning, ending the chain in the error
                    // consumer so the success consumer never shows an alert.
                    throw new IllegalStateException(Util.d(""));
                }
                String squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
                AppConfigEntity config = Sdks.serviceFeedSdk.squareCache().getSquare(squareId);

                // 这条离线消息是否超过一天
                boolean msgExpire = (System.currentTimeMillis() - oneEntity.getTime()) >= 24L * 60 * 60 * 1000L;
                // 当前游戏圈配置中是否开启该弹窗
                boolean cbgHint = config != null && CollectionUtil.isNoEmpty(config.popUpMsg) && config.popUpMsg.contains(Util.d(""))
                        // 同一个游戏圈的离线消息
                        && TextUtils.equals(config.id, oneEntity.getSquareId());
                // 是否是通过点击推送进入
                boolean alertClickSearchHint = NgPushReceiverActivity.sNgPushClicked;


                LogUtil.d(Util.d(""), Util.d("") + msgExpire + Util.d("") + cbgHint + Util.d("") + alertClickSearchHint);

                // The checks run after the log line, so all three flags are logged even when the
                // first check rejects.
                if (msgExpire) {
                    throw new IllegalStateException(Util.d(""));
                }
                if (!cbgHint) {
                    throw new IllegalStateException(Util.d(""));
                }
                // When the user arrived by tapping a push, as recorded in
                // NgPushReceiverActivity.sNgPushClicked, the alert is suppressed.
                if (alertClickSearchHint) {
                    throw new IllegalStateException(Util.d(""));
                }
            }

            return oneEntity;
        }, 1000L).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(oneEntity -> {
                    // Cleared before the inner alert is checked, so a message without one still
                    // stops later attempts.
                    mShowCbgOfflineAlert = false;
                    if (oneEntity.getInnerAlert() != null) {
                        // With no router, no alert and no event are produced, yet the flag above
                        // has already been cleared.
                        if (Routers.servicePushRouter != null) {
                            Routers.servicePushRouter.showFloatAlert(oneEntity.getInnerAlert());
                            EventbusUtil.post(new CbgInitAlertEvent(getCbgHintByType(oneEntity.getNotifyBizType())));
                        }
                    }
                }, e -> LogUtil.d(Util.d(""), Util.d("") + e.getMessage()));

    }

    /**
     * Maps a business type to a hint string; two types share one hint, and null or unknown types
     * give an empty string because TextUtils.equals accepts null.
     */
    private String getCbgHintByType(String bizType) {
        if (TextUtils.equals(bizType, Util.d(""))) {
            return Util.d("");
        } else if (TextUtils.equals(bizType, Util.d(""))) {
            return Util.d("");
        } else if (TextUtils.equals(bizType, Util.d("")) ||
                TextUtils.equals(bizType, Util.d(""))
        ) {
            return Util.d("");
        } else if (TextUtils.equals(bizType, Util.d(""))) {
            return Util.d("");
        } else {
            return "";
        }
    }
}
