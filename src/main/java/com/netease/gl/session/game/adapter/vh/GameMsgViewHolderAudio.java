/*
 * Shows a game voice message in the chat list and starts its playback. Binding parses the
 * attachment's game and content into a RecordBean, which refreshStatus and getDuration read
 * afterwards, so bindContentView must run before either of them. A tap shows a loading dialog and
 * checks the audio environment on an IO thread. Back on the main thread it dismisses the dialog
 * and then either plays the clip after a short delay or shows a toast. The displayed length is
 * clamped to the game's maximum recording time.
 */
package com.netease.gl.session.game.adapter.vh;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.media.audio.ChatAudioEnvHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.sys.TimeUtil;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.RecordBean;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderAudio;
import com.netease.gl.session.base.utils.MessageHelper;
import com.netease.gl.session.game.manager.GameVoiceManager;
import com.netease.xcrash.Util;

import java.io.File;

/**
 *  游戏语音消息
 */
public class GameMsgViewHolderAudio extends MsgViewHolderAudio {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parsed voice data for the currently bound message, replaced on every bind; while it is null,
     * refreshStatus leaves the alert button untouched and getDuration returns 0.
     */
    private RecordBean recordBean;


    public GameMsgViewHolderAudio(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        if (PatchProxy.isSupport(new Object[0] ,this, changeQuickRedirect, false, 129472, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 129472, new Class[0], Void.TYPE);
            return;
        }
        GameAttachment attachment = (GameAttachment) message.getAttachment();
        // Parsing has to come before layoutByDirection and refreshStatus, because refreshStatus
        // reads recordBean's path.
        recordBean = GameVoiceManager.getInstance().parseGame(attachment.getGame(), attachment.getContent());
        layoutByDirection();
        refreshStatus();
        controlPlaying();
    }

    /**
     * 语音播放区域响应
     */
    @Override
    @SuppressLint("CheckResult")
    public void onItemClick() {
        if (PatchProxy.isSupport(new Object[0] ,this, changeQuickRedirect, false, 129473, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 129473, new Class[0], Void.TYPE);
            return;
        }
        // 音频环境校验
        DialogMaker.showLoadingDialog(context);
        // The check result is delivered on the main thread through observableIoToMain, so both
        // callbacks below can touch views directly.
        ChatAudioEnvHelper.isGameChatAudioEnvValid((GameAttachment) message.getAttachment(), recordBean)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(aBoolean -> {
                    if (PatchProxy.isSupport(new Object[]{aBoolean} ,this, changeQuickRedirect, false, 129477, new Class[]{Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{aBoolean}, this, changeQuickRedirect, false, 129477, new Class[]{Boolean.class}, Void.TYPE);
                        return;
                    }
                    // The loading dialog is closed in both the success and the error callback.
                    DialogMaker.dismissProgressDialog();
                    if (aBoolean) {
                        // 音量过低通知外层
                        if (MessageHelper.getInstance().isVolumeLow(view.getContext())) {
                            if (getMsgAdapter().getEventListener() != null) {
                                getMsgAdapter().getEventListener().onViewHolderEvent(contentContainer, view, message, 1);
                            }
                        }

                        if (audioControl != null) {
                            boolean playNext = false;
                            if (message.getStatus() != MsgStatusEnum.read) {
                                unreadIndicator.setVisibility(View.GONE);
                            }
                            // Chain playback starts only from a received message that is not yet
                            // read, and only when auto-play of the next audio is not disabled in
                            // the UI kit options.
                            if (!NimUIKitImpl.getOptions().disableAutoPlayNextAudio && isReceivedMessage() && message.getStatus() != MsgStatusEnum.read) {
                                playNext = true;
                            }
                            initPlayAnim();
                            // 延迟0.5秒开始播放
                            audioControl.startPlayAudioDelay(500, message, onPlayListener);
                            // 设置是否连续播放下一条语音
                            audioControl.setPlayNext(playNext, adapter, message);
                        }
                    } else {
                        ToastUtil.showToast(context, R.string.chat_audio_env_not_valid);
                    }
                }, throwable -> {
                    if (PatchProxy.isSupport(new Object[]{throwable} ,null, changeQuickRedirect, true, 129476, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{throwable}, null, changeQuickRedirect, true, 129476, new Class[]{Throwable.class}, Void.TYPE);
                        return;
                    }
                    // Errors are only logged after the dialog closes; the user sees no toast on
                    // this path.
                    DialogMaker.dismissProgressDialog();
                    throwable.printStackTrace();
                });
    }

    @Override
    public void refreshStatus() {
        if (PatchProxy.isSupport(new Object[0] ,this, changeQuickRedirect, false, 129474, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 129474, new Class[0], Void.TYPE);
            return;
        }
        MsgStatusEnum status = message.getStatus();

        // With a non-empty path, the alert tracks whether the local file exists, whatever the send
        // status is; when recordBean is null, the alert keeps its previous visibility.
        if (recordBean != null && TextUtils.isEmpty(recordBean.path)) {
            // 路径为空时只根据消息发送失败来判断
            if (status == MsgStatusEnum.fail) {
                alertButton.setVisibility(View.VISIBLE);
            } else {
                alertButton.setVisibility(View.GONE);
            }
        } else if (recordBean != null) {
            if (!new File(recordBean.path).exists()) {
                alertButton.setVisibility(View.VISIBLE);
            } else {
                alertButton.setVisibility(View.GONE);
            }
        }

        // The progress bar is visible only while the message is still sending.
        if (status == MsgStatusEnum.sending) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // The unread dot shows for received messages whose status is not read, unless the
        // played-status icon is turned off in the UI kit options.
        if (!NimUIKitImpl.getOptions().disableAudioPlayedStatusIcon
                && isReceivedMessage()
                && status != MsgStatusEnum.read) {
            unreadIndicator.setVisibility(View.VISIBLE);
        } else {
            unreadIndicator.setVisibility(View.GONE);
        }
    }


    @Override
    public void updateTime(long timeInMilliseconds) {
        if (PatchProxy.isSupport(new Object[]{new Long(timeInMilliseconds)} ,this, changeQuickRedirect, false, 129475, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(timeInMilliseconds)}, this, changeQuickRedirect, false, 129475, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // A negative second count clears the label instead of showing a length.
        long second = TimeUtil.getSecondsByMilliseconds(timeInMilliseconds);
        if (second >= 0) {
            // 展示的时长不能超过该游戏的最大录音时长
            if (message != null
                    && message.getAttachment() != null
                    && message.getAttachment() instanceof GameAttachment) {
                if (message != null
                        && message.getAttachment() != null
                        && message.getAttachment() instanceof GameAttachment) {
                    GameAttachment gameAttachment = (GameAttachment) this.message.getAttachment();
                    // Clamp example: a 75-second reading for a game whose maximum is 60 displays
                    // 60.
                    long customMaxTime = GameVoiceManager.getInstance().getAudioRecordMaxTime(gameAttachment.getGame()) ;
                    if(second > customMaxTime){
                        second = customMaxTime;
                    }
                }
            }
            // The unit suffix comes from Util.decode and is appended to the second count.
            durationLabel.setText(second + Util.decode("3g==\n"));
        } else {
            durationLabel.setText("");
        }
    }

    @Override
    public long getDuration() {
        // Returns 0 when nothing has been parsed yet; otherwise returns the duration field stored
        // in the RecordBean.
        return recordBean == null ? 0 : recordBean.duration;
    }

}
