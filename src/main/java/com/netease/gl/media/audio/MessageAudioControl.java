/*
 * Plays chat voice messages, both ordinary audio messages and game-session voice attachments,
 * through one shared player and can chain playback into the next unread voice message in a list.
 * Callers start playback with startPlayAudioDelay and turn chaining on with setPlayNext, which
 * stores an adapter and a current message. setOnPlayListener installs a player listener whose
 * completion handler calls playNextAudio to find, mark read and start the next unread voice
 * message. Errors, interrupts and a missing next message clear the chaining state again. A headset
 * callback switches the stream type between voice-call and music output.
 */
package com.netease.gl.media.audio;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.common.media.audioplayer.BaseAudioControl;
import com.netease.gl.common.media.audioplayer.Playable;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.attach.AudioAttachment;
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.interfaces.DownloadVoiceCallback;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RecordBean;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.servicemedia.audio.HeadsetDetectCallback;
import com.netease.gl.session.game.manager.GameVoiceManager;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.List;

public class MessageAudioControl extends BaseAudioControl {
    /**
     * Single shared instance, created lazily by getInstance and also read by the headset callback
     * and by playNextAudio.
     */
    private static MessageAudioControl mMessageAudioControl = null;

    /**
     * Chaining state: the flag, the adapter whose data is searched, and the message last started;
     * all three are written together by setPlayNext, and mItem is also moved forward by
     * playNextAudio so each completion continues from the message just played.
     */
    private boolean mIsNeedPlayNext = false;
    private BaseMultiItemFetchLoadAdapter mAdapter;
    private IMMessage mItem = null;
    /**
     * Double-checked lazy creation under the class lock; the instance is built from
     * NimUIKit.getContext() rather than from the argument, so every caller shares the same object.
     */
    public static MessageAudioControl getInstance(Context context) {
        if (mMessageAudioControl == null) {
            synchronized (MessageAudioControl.class) {
                if (mMessageAudioControl == null) {
                    mMessageAudioControl = new MessageAudioControl(NimUIKit.getContext());
                }
            }
        }
        return mMessageAudioControl;
    }

    private MessageAudioControl(Context context) {
        // The second argument is passed as true to the base control.
        super(context, true);
        // 监听耳机插入事件
        Sdks.serviceMediaSdk.audio().addHeadsetDetectCallback(new HeadsetDetectCallback() {
            @Override
            public void onChange(boolean pluggedIn) {
                if (mMessageAudioControl != null) {
                    // A plugged-in headset routes playback to STREAM_VOICE_CALL; unplugging
                    // returns it to STREAM_MUSIC.
                    mMessageAudioControl.updateAudioStreamType(pluggedIn ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
                }
            }
        });
    }

    private void cancelPlayNext() {
        // Clears the flag and drops the adapter and message references, so the next completion
        // will not chain.
        setPlayNext(false, null, null);
    }


    /**
     * Enables or disables chaining; the adapter and message are only used by onCompletion when the
     * flag is true and both are non-null.
     */
    public void setPlayNext(boolean isPlayNext, BaseMultiItemFetchLoadAdapter adapter, IMMessage imMessage) {
        this.mIsNeedPlayNext = isPlayNext;
        this.mAdapter = adapter;
        this.mItem = imMessage;
    }

    /**
     * 播放下一个未读语音消息
     */
    private boolean playNextAudio(BaseMultiItemFetchLoadAdapter adapter, IMMessage msgItem) {
        boolean playSuccess = false;
        // Finds the position of msgItem in the adapter data; if it is absent, current stays 0 and
        // the search below starts at index 1.
        List messages = adapter.getData();
        int current = 0;
        // 查找当前消息在消息列表中的位置
        for (int i = 0; i < messages.size(); i++) {
            IMMessage message = (IMMessage) messages.get(i);
            if (message.equals(msgItem)) {
                current = i;
                break;
            }
        }
        // 从位置（current + 1）开始查找之后的语音消息
        current += 1;
        int index = -1;
        for (int i = current; i < messages.size(); i++) {
            if (isUnreadAudioMessage((IMMessage) messages.get(i))) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            // 没有下一个语音
            cancelPlayNext();
        } else {
            IMMessage Item = (IMMessage) messages.get(index);
            // 游戏会话中的语音消息
            if (GlGameChatHelper.isGameSession(Item)
                    && Item.getAttachment() != null && Item.getAttachment() instanceof GameAttachment) {
                GameAttachment attachment = (GameAttachment) Item.getAttachment();
                if (Item.getDirect() == MsgDirectionEnum.In) {
                    // Only incoming messages not sent by the local player are marked read here;
                    // the status is saved through the IM message service.
                    if (attachment != null && !attachment.isMsgSender()) {
                        if (Item.getStatus() != MsgStatusEnum.read) {
                            Item.setStatus(MsgStatusEnum.read);
                            Sdks.serviceIMSdk.msgService().updateIMMessageStatus(Item);
                        }
                    }
                }

                startPlayAudio(Item, null, getCurrentAudioStreamType(), false, 0, true);
                mItem = (IMMessage) messages.get(index);
                adapter.notifyDataSetChanged();


                return true;
            }
            // Ordinary audio path: if the attachment is null, nothing plays and false is returned
            // without clearing the chaining state.
            AudioAttachment attachment = (AudioAttachment) Item.getAttachment();
            if (mMessageAudioControl != null && attachment != null) {
                // 附件未下载完成时停止连续播放
                if (Item.getAttachStatus() != AttachStatusEnum.transferred) {
                    cancelPlayNext();
                    return false;
                }
                if (Item.getStatus() != MsgStatusEnum.read) {
                    Item.setStatus(MsgStatusEnum.read);
                    Sdks.serviceIMSdk.msgService().updateIMMessageStatus(Item);
                }
                mMessageAudioControl.startPlayAudio(Item, null, getCurrentAudioStreamType(), false, 0);
                // Advances the chaining cursor to the message just started and redraws the list so
                // its playing state is shown.
                mItem = (IMMessage) messages.get(index);
                adapter.notifyDataSetChanged();
                playSuccess = true;
            }
        }
        return playSuccess;
    }

    /**
     * 播放音频
     * @delayTime 延迟播放时间
     */
    private void startPlayAudio(IMMessage item, AudioControlListener audioControlListener, int streamType, boolean isRestoreAudioStreamType, long delayTime) {
        // Delegates with list refresh disabled.
        startPlayAudio(item, audioControlListener, streamType, isRestoreAudioStreamType, delayTime, false);
    }

    private void startPlayAudio(final IMMessage item, final AudioControlListener audioControlListener, int streamType, boolean isRestoreAudioStreamType, long delayTime, final boolean isNotifyDataChange) {
        // Game-session voice takes one of three routes: native game voice plays at once, a local
        // record file plays at once, otherwise the file is downloaded and played from the
        // callback.
        if (GlGameChatHelper.isGameSession(item) && item.getAttachment() != null
                && item.getAttachment() instanceof GameAttachment) {
            GameAttachment attachment = (GameAttachment) item.getAttachment();
            // Stays false only on the download route, where marking read happens inside onSuccess
            // after playback has started.
            boolean isDownLoaded = false;
            if (GameVoiceManager.getInstance().ifGameNativeVoice(attachment.getGame(), attachment.getContent())) {
                isDownLoaded = true;
                startAudio(new GameAudioMessagePlayable(mContext, item), audioControlListener, streamType, isRestoreAudioStreamType, delayTime);
            } else {
                final GameAudioMessagePlayable playable = new GameAudioMessagePlayable(mContext, item);
                RecordBean recordBean = playable.getRecordBean();
                File file = GameVoiceManager.getInstance().getRecordFile(playable.getAppKey(), mContext, recordBean);
                // The record file location is derived from the playable's app key and record bean;
                // its absence triggers a download using the sender's app key, server and role.
                if (!file.exists()) {
                    ChatRoleEntity senderEntity = attachment.getSender();
                    GameVoiceManager.getInstance().downloadVoice(senderEntity.getAppKey(), mContext, recordBean,
                            senderEntity.getServer(),
                            senderEntity.getRole(),
                            new DownloadVoiceCallback() {
                                @Override
                                public void onSuccess(RecordBean bean) {
                                    startAudio(playable, audioControlListener, streamType, isRestoreAudioStreamType, delayTime);
                                    if (item.getDirect() == MsgDirectionEnum.In) {
                                        if (item.getStatus() != MsgStatusEnum.read) {
                                            item.setStatus(MsgStatusEnum.read);
                                            Sdks.serviceIMSdk.msgService().updateIMMessageStatus(item);
                                        }
                                    }
                                    // The adapter refresh is done only when the caller asked for
                                    // it, since this runs after the chain code has already
                                    // returned.
                                    if (isNotifyDataChange && mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onFailure(String error) {
                                    // On download failure the listener is told playback ended so
                                    // its UI can reset, and the error text is shown as a toast.
                                    if (audioControlListener != null) {
                                        audioControlListener.onEndPlay(playable);
                                    }
                                    ToastUtil.showToast(mContext, error);
                                }
                            });
                } else {
                    isDownLoaded = true;
                    startAudio(playable, audioControlListener, streamType, isRestoreAudioStreamType, delayTime);
                }
            }
            // Covers the two synchronous routes; the read mark is applied even if startAudio did
            // not succeed, because its result is not checked here.
            if (isDownLoaded && item.getDirect() == MsgDirectionEnum.In) {
                // 标记已读
                if (item.getStatus() != MsgStatusEnum.read) {
                    item.setStatus(MsgStatusEnum.read);
                    Sdks.serviceIMSdk.msgService().updateIMMessageStatus(item);
                }
            }
        } else {
            // Ordinary messages are marked read only when startAudio reports that playback started
            // and the message still counts as unread.
            if (startAudio(new AudioMessagePlayable(item), audioControlListener, streamType, isRestoreAudioStreamType, delayTime)) {
                // 标记已读
                if (isUnreadAudioMessage(item)) {
                    item.setStatus(MsgStatusEnum.read);
                    Sdks.serviceIMSdk.msgService().updateIMMessageStatus(item);
                }
            }
        }
    }

    /**
     * Stops playback, resets the controller and drops the adapter; mIsNeedPlayNext and mItem keep
     * their values, but chaining cannot run without an adapter.
     */
    public void clearControlInfo() {
        stopAudio();
        resetAudioController(null);
        mAdapter = null;
    }

    public void startPlayAudioDelay(long delayTime, IMMessage item, AudioControlListener audioControlListener, int streamType) {
        // Public entry point: always asks the base class to restore the audio stream type
        // afterwards.
        startPlayAudio(item, audioControlListener, streamType, true, delayTime);
    }

    @Override
    public void startPlayAudioDelay(long delayTime, Object item, AudioControlListener audioControlListener, int streamType) {
        // Override for the base class's untyped item; the item must be an IMMessage or the cast
        // fails.
        startPlayAudioDelay(delayTime, (IMMessage) item, audioControlListener, streamType);
    }

    public boolean isUnreadAudioMessage(IMMessage message) {
        boolean isUnread = false;
        // A game-session message counts as unread voice only when it has a GameAttachment whose
        // content type matches the compared value, it is incoming and it is not yet read.
        if (GlGameChatHelper.isGameSession(message)) {
            if (message.getAttachment() != null && message.getAttachment() instanceof GameAttachment) {
                GameAttachment attachment = (GameAttachment) message.getAttachment();
                if (Util.d("").equals(attachment.getContentType())) {
                    if (message.getDirect() == MsgDirectionEnum.In && message.getStatus() != MsgStatusEnum.read) {
                        isUnread = true;
                    }
                }
            }
        } else if (message.getMsgType() == MsgTypeEnum.audio) {
            // An ordinary audio message also needs a fully transferred attachment, so undownloaded
            // messages are never picked by playNextAudio.
            if (message.getDirect() == MsgDirectionEnum.In && message.getAttachStatus() == AttachStatusEnum.transferred
                    && message.getStatus() != MsgStatusEnum.read) {
                isUnread = true;
            }
        }
        return isUnread;
    }

    public IMMessage getPlayingAudio_2() {
        // Returns the message behind the current playable for either playable type, or null when
        // nothing is playing or the playable is of another type.
        if (isPlayingAudio()) {
            if (AudioMessagePlayable.class.isInstance(currentPlayable)) {
                return ((AudioMessagePlayable) currentPlayable).getMessage();
            } else if (GameAudioMessagePlayable.class.isInstance(currentPlayable)) {
                return ((GameAudioMessagePlayable) currentPlayable).getMessage();
            }
        }
        return null;
    }

    @Override
    public Object getPlayingAudio() {
        return getPlayingAudio_2();
    }

    public IMMessage getMessage() {
        return mItem;
    }

    /**
     * 播放完成，回调，启动下一个播放等
     */
    @Override
    public void setOnPlayListener(Playable playable, AudioControlListener audioControlListener1) {
        this.audioControlListener = audioControlListener1;
        // Each callback does nothing when checkAudioPlayerValid() is false.
        BasePlayerListener listener = new BasePlayerListener(this.currentAudioPlayer, playable) {
            @Override
            public void onError(String error) {
                if (!checkAudioPlayerValid()) {
                    return;
                }
                super.onError(error);
                // Errors and interruptions end any chain in progress.
                cancelPlayNext();
            }

            @Override
            public void onInterrupt() {
                if (!checkAudioPlayerValid()) {
                    return;
                }
                super.onInterrupt();
                cancelPlayNext();
            }

            @Override
            public void onCompletion() {
                if (!checkAudioPlayerValid()) {
                    return;
                }
                // The controller is reset before the next message is started, so playNextAudio
                // begins from a reset state.
                resetAudioController(listenerPlayingPlayable);
                boolean isPlayNext = false;
                if (mIsNeedPlayNext && mAdapter != null && mItem != null) {
                    isPlayNext = playNextAudio(mAdapter, mItem);
                }
                // When a next message was started, the end-of-play notice and stream restore are
                // skipped, so listeners see one continuous playback.
                if (!isPlayNext) {
                    // 如果已经自动顺序播放下一条未读消息，不需要停止播放
                    // 通知外部
                    if (audioControlListener != null) {
                        audioControlListener.onEndPlay(currentPlayable);
                    }
                    // 音频流类型改变时需要恢复
                    playSuffix();
                }
            }
        };
        listener.setAudioControlListener(audioControlListener1);
        // Replaces any listener on the current player, so only the latest call's callbacks are
        // active.
        currentAudioPlayer.setOnPlayListener(listener);
    }

    @Override
    public void stopAudio() {
        try {
            super.stopAudio();
            // 停止播放后取消回调
            changeAudioControlListener(null);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }

}
