package com.netease.gl.session.base.adapter.vh;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.media.audioplayer.BaseAudioControl;
import com.netease.gl.common.media.audioplayer.Playable;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.attach.AudioAttachment;
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.ChatBubbleEntity;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.media.audio.ChatAudioEnvHelper;
import com.netease.gl.media.audio.MessageAudioControl;
import com.netease.gl.service.base.StringColorExtKt;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.sys.TimeUtil;
import com.netease.gl.serviceim.repo.ChatBubbleRepo;
import com.netease.gl.session.base.utils.MessageHelper;
import com.netease.gl.util.NetEaseVipUtils;
import com.netease.xcrash.Util;

public class MsgViewHolderAudio extends MsgViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final boolean ENABLE_UPDATE_TIME_PLAYING = false;
    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;
    // 容器
    protected View containerView;
    // 播放动画
    protected ImageView animationView;
    // 未读标识
    protected View unreadIndicator;
    // 时长
    protected TextView durationLabel;
    // 语音播放控制
    protected MessageAudioControl audioControl;

    // 语音播放状态监听
    protected BaseAudioControl.AudioControlListener onPlayListener = new BaseAudioControl.AudioControlListener() {
        @Override
        public void onAudioControllerReady(Playable playable) {
            if (PatchProxy.proxy(new Object[]{playable}, this, changeQuickRedirect, false, 126269, new Class[]{Playable.class},
                    Void.TYPE).isSupported) {
                return;
            }
            if (isTheSame(message.getUuid())) {
                play();
            }
        }

        @Override
        public void onEndPlay(Playable playable) {
            if (PatchProxy.proxy(new Object[]{playable}, this, changeQuickRedirect, false, 126270, new Class[]{Playable.class},
                    Void.TYPE).isSupported) {
                return;
            }
            if (isTheSame(message.getUuid())) {
                stop();
            }
        }

        @Override
        public void updatePlayingProgress(Playable playable, long currentPos) {
            if (PatchProxy.proxy(new Object[]{playable, new Long(currentPos)}, this, changeQuickRedirect, false, 126268,
                    new Class[]{Playable.class, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The label keeps showing the full length during playback, not the elapsed time.
            // Reports past the duration are ignored.
            if (isTheSame(message.getUuid()) && currentPos <= playable.getDuration()) {
                updateTime(playable.getDuration());
            }
        }
    };

    public MsgViewHolderAudio(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_audio;
    }

    @Override
    public void inflateContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        durationLabel = (TextView) findViewById(R.id.message_item_audio_duration);
        containerView = findViewById(R.id.message_item_audio_container);
        unreadIndicator = findViewById(R.id.message_item_audio_unread_indicator);
        animationView = (ImageView) findViewById(R.id.message_item_audio_playing_animation);
        // Starts with no drawable. layoutByDirection sets the proper one on every bind.
        animationView.setBackgroundResource(0); // 设置为空
        audioControl = MessageAudioControl.getInstance(context);

        // 未播放标记
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) unreadIndicator.getLayoutParams();
        if (isVersion2()) {
            durationLabel.setTextAppearance(R.style.PingFangSCMediumNoBold500);
            durationLabel.setTextSize(16);

            layoutParams.gravity = Gravity.CENTER;
            layoutParams.topMargin = 0;
            unreadIndicator.setLayoutParams(layoutParams);
        } else {
            durationLabel.setTextAppearance(R.style.PingFangSCRegular);
            durationLabel.setTextSize(14);

            layoutParams.gravity = Gravity.NO_GRAVITY;
            layoutParams.topMargin = ScreenUtil.dip2px(3);
            unreadIndicator.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void bindContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters. layoutByDirection installs the animation drawable, so play() and stop()
        // in controlPlaying can find an AnimationDrawable to start or stop.
        layoutByDirection();
        refreshStatus();
        controlPlaying();
        //计算chatBubble
        String chatBubbleId = message.getChatBubble();
        // The V2 bubble wins only for VIP messages that have one. Otherwise the regular bubble id
        // is used. An empty result leaves the default look.
        if (NetEaseVipUtils.INSTANCE.isVip(message)&&!TextUtils.isEmpty(message.getChatBubbleV2())) {
            chatBubbleId = message.getChatBubbleV2();
        }
        if (!TextUtils.isEmpty(chatBubbleId)) {
            handleChatBubble(chatBubbleId);
        }
    }

    private void handleChatBubble(final String chatBubbleId) {

        if (PatchProxy.proxy(new Object[]{chatBubbleId}, this, changeQuickRedirect, false, 126243,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        final ChatBubbleRepo chatBubbleRepo = RepoHelper.getChatBubbleRepo();
        if (chatBubbleRepo != null) {
            // A cached entity is applied immediately. Otherwise the template is read, and a
            // download observer is registered as a second chance to apply it.
            ChatBubbleEntity chatBubbleEntity = chatBubbleRepo.getChatBubbleEntityCache(chatBubbleId);
            if (chatBubbleEntity != null) {
                chatBubbleRepo.handleChatBubbleUI(context, animationView, durationLabel, containerView, chatBubbleEntity,
                        isMessageLayoutLeft());
            } else {
                chatBubbleRepo.readTemplate(chatBubbleId)
                        .subscribe((chatBubbleEntity1) -> {
                            if (!PatchProxy.proxy(new Object[]{chatBubbleRepo, chatBubbleId, chatBubbleEntity1}, this,
                                    changeQuickRedirect, false, 126262,
                                    new Class[]{ChatBubbleRepo.class, String.class, ChatBubbleEntity.class},
                                    Void.TYPE).isSupported) {
                                // Only a downloaded template is applied. The template is cached
                                // for this side in every case, including when reading fails.
                                if (chatBubbleEntity1 != null && chatBubbleEntity1.isDownloaded) {
                                    chatBubbleRepo.handleChatBubbleUI(context, animationView, durationLabel, containerView,
                                            chatBubbleEntity1, isMessageLayoutLeft());
                                }
                                chatBubbleRepo.cacheBubbleTemplate(chatBubbleId, isMessageLayoutLeft());
                            }
                        }, (e) -> {
                            if (!PatchProxy.proxy(new Object[]{chatBubbleRepo, chatBubbleId, e}, this, changeQuickRedirect,
                                    false, 126261, new Class[]{ChatBubbleRepo.class, String.class, Throwable.class},
                                    Void.TYPE).isSupported) {
                                chatBubbleRepo.cacheBubbleTemplate(chatBubbleId, isMessageLayoutLeft());
                            }
                        });

                chatBubbleRepo.observeDownloadCurrentRes(new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean downloadSuccess) {
                        if (!PatchProxy.proxy(new Object[]{downloadSuccess}, this, changeQuickRedirect, false, 126266,
                                new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            // Null and false mean the download did not succeed, so nothing is
                            // changed. On success only an entity already present in the cache is
                            // applied.
                            if (downloadSuccess == null || !downloadSuccess) {
                                return;
                            }
                            final ChatBubbleEntity chatBubbleEntity1 = chatBubbleRepo.getChatBubbleEntityCache(chatBubbleId);
                            if (chatBubbleEntity1 != null) {
                                chatBubbleRepo.handleChatBubbleUI(context, animationView, durationLabel, containerView, chatBubbleEntity1,
                                        isMessageLayoutLeft());
                            }
                        }
                    }
                });
            }
        }
    }

    public void controlPlaying() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 126248, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        long duration = getDuration();
        setAudioBubbleWidth(duration);
        //消息用于判断是否为同一条信息 为播放做准备
        durationLabel.setTag(message.getUuid());

        // A holder can be rebound to another message while its listener is still registered. The
        // shared control's listener is cleared only when it is this holder's own, so another
        // holder's active listener is left in place.
        if (!isMessagePlaying(audioControl, message)) {
        	/*不是同一条如果监听不为空 则清空*/
            if (audioControl.getAudioControlListener() != null) {
                if (audioControl.getAudioControlListener().equals(onPlayListener)) {
                    audioControl.changeAudioControlListener(null);
                }
            }
            updateTime(duration);
            stop();
        } else {
        	/*是同一条如果监听不为空 则更新监听*/
            audioControl.changeAudioControlListener(onPlayListener);
            play();
        }
    }

    private void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 126255, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only an animation drawable can be stopped. endPlayAnim then replaces it with the static
        // last frame, so a later play() finds no animation until initPlayAnim runs.
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
            animation.stop();
            endPlayAnim();
        }
    }

    private void play() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 126254, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Does nothing unless the background is still an animation drawable set by
        // layoutByDirection or initPlayAnim.
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
            animation.start();
        }
    }

    // 判断一条音频消息是否正在播放
    public boolean isMessagePlaying(MessageAudioControl audioControl, IMMessage message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{audioControl, message}, this, changeQuickRedirect,
                false, 126253, new Class[]{MessageAudioControl.class, IMMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // A ClassCastException from the playing-audio lookup is treated as not playing.
            return audioControl.getPlayingAudio_2() != null && audioControl.getPlayingAudio_2().isTheSame(message);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 判断是是否是同一个音频
    private boolean isTheSame(String uuid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uuid}, this, changeQuickRedirect,
                false, 126258, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The tag is the uuid of the message currently bound to this holder, written in
        // controlPlaying. Callbacks for a message this holder no longer shows are ignored. The tag
        // must be set before any listener callback arrives.
        String tag = durationLabel.getTag().toString();
        return !TextUtils.isEmpty(uuid) && uuid.equals(tag);
    }

    public long getDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126249,
                new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Milliseconds. The message attachment must be an AudioAttachment, or this cast throws.
        return ((AudioAttachment) message.getAttachment()).getDuration();
    }

    // 更新语音时间
    public void updateTime(long milliseconds) {
        if (PatchProxy.proxy(new Object[]{new Long(milliseconds)}, this, changeQuickRedirect, false, 126252,
                new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        long seconds = TimeUtil.getSecondsByMilliseconds(milliseconds);
        // A negative second count leaves the label empty.
        if (seconds >= 0) {
            durationLabel.setText(seconds + Util.d("3g==\n"));
        } else {
            durationLabel.setText("");
        }
    }

    /**
     * Widens the bubble with the message length. The duration is converted from milliseconds to
     * seconds before the curve is applied, and the seconds are compared with audioRecordMaxTime.
     */
    private void setAudioBubbleWidth(long duration) {
        if (!PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect,
                false, 126250, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            int maxSeconds = NimUIKitImpl.getOptions().audioRecordMaxTime;
            int bubbleWidth = calculateBubbleWidth(TimeUtil.getSecondsByMilliseconds(duration), maxSeconds);
            ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
            layoutParams.width = bubbleWidth;
            containerView.setLayoutParams(layoutParams);
        }
    }


    /**
     * duration is in seconds. Width grows along an arctangent curve from minValue toward maxValue,
     * reaching half the range at 10 s. Example with screenMin 1080: min 202, max 648, and 10 s
     * gives atan(1) = PI/4, so 446 * 0.5 + 202 = 425. Zero or negative gives minValue. Anything
     * above maxSeconds jumps straight to maxValue, although the curve just below maxSeconds stays
     * short of it.
     */
    private int calculateBubbleWidth(long duration, int maxSeconds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(duration), new Integer(maxSeconds)}, this,
                changeQuickRedirect, false, 126251, new Class[]{Long.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int minValue = getAudioMinEdge();
        int maxValue = getAudioMaxEdge();

        int tmpWidth = minValue;
        if (duration <= 0) {
            tmpWidth = minValue;
        } else if (duration > 0 && duration <= maxSeconds) {
            // 0.6366197723675814 = 2 / PI
            tmpWidth = (int) ((maxValue - minValue) * 0.6366197723675814 * Math.atan(duration / 10.0) + minValue);
        } else {
            tmpWidth = maxValue;
        }
        // The result is always kept within [minValue, maxValue].
        if (tmpWidth < minValue) {
            tmpWidth = minValue;
        }
        if (tmpWidth > maxValue) {
            tmpWidth = maxValue;
        }
        return tmpWidth;
    }

    /**
     * 0.1875 of the shorter screen side. For 1080 px this is 202 px after truncation.
     */
    public static int getAudioMinEdge() {
        return (int) (0.1875 * ScreenUtil.screenMin);
    }

    /**
     * 0.6 of the shorter screen side. For 1080 px this is 648 px.
     */
    public static int getAudioMaxEdge() {
        return (int) (0.6 * ScreenUtil.screenMin);
    }

    public void refreshStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AudioAttachment msgAttachment = (AudioAttachment) message.getAttachment();
        MsgStatusEnum status = message.getStatus();
        AttachStatusEnum attachStatus = message.getAttachStatus();
        // display
        if (TextUtils.isEmpty(msgAttachment.getPath())) {
            if (attachStatus == AttachStatusEnum.fail || status == MsgStatusEnum.fail) {
                alertButton.setVisibility(View.VISIBLE);
            } else {
                alertButton.setVisibility(View.GONE);
            }
        }

        if (status == MsgStatusEnum.sending || attachStatus == AttachStatusEnum.transferring) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // When the played-status icon is disabled, the indicator is hidden and the rest of the
        // method is skipped.
        if (NimUIKitImpl.getOptions().disableAudioPlayedStatusIcon) {
            unreadIndicator.setVisibility(View.GONE);
            return;
        }

        // unread indicator
        if (isMessageLayoutLeft()
                && attachStatus == AttachStatusEnum.transferred
                && status != MsgStatusEnum.read) {
            unreadIndicator.setVisibility(View.VISIBLE);
        } else {
            unreadIndicator.setVisibility(View.GONE);
        }
    }

    public void layoutByDirection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isMessageLayoutLeft()) {
            setGravity(animationView, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            containerView.setBackgroundResource(super.leftBackground());
            if (isVersion2()) {
                durationLabel.setTextColor(SkinUtils.getColor(context, R.color.black));
                containerView.setPadding(ScreenUtil.dip2px(13), ScreenUtil.dip2px(12), ScreenUtil.dip2px(15), ScreenUtil.dip2px(12));
                animationView.setBackgroundResource(R.drawable.se_im_audio_animation_left_v2);
                setGravity(durationLabel, Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // The duration label's parent must be a FrameLayout. The 28 dp margin keeps the
                // label clear of the animation icon on the same side.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) durationLabel.getLayoutParams();
                layoutParams.leftMargin = ScreenUtil.dip2px(28);
                layoutParams.rightMargin = 0;
                durationLabel.setLayoutParams(layoutParams);
            } else {
                setGravity(durationLabel, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                animationView.setBackgroundResource(R.drawable.se_im_audio_animation_left);
                durationLabel.setTextColor(SkinUtils.getColor(context, R.color.msg_audio_duration_left_text_color));
                containerView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            }
        } else {
            setGravity(animationView, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            // Outgoing messages never show the unread dot.
            unreadIndicator.setVisibility(View.GONE);
            containerView.setBackgroundResource(super.rightBackground());
            if (isVersion2()) {
                durationLabel.setTextColor(SkinUtils.getColor(context, R.color.black));
                containerView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(12), ScreenUtil.dip2px(10), ScreenUtil.dip2px(12));
                animationView.setBackgroundResource(R.drawable.se_im_audio_animation_right_v2);
                setGravity(durationLabel, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) durationLabel.getLayoutParams();
                layoutParams.rightMargin = ScreenUtil.dip2px(28);
                layoutParams.leftMargin = 0;
                durationLabel.setLayoutParams(layoutParams);
            } else {
                setGravity(durationLabel, Gravity.LEFT | Gravity.CENTER_VERTICAL);
                animationView.setBackgroundResource(R.drawable.se_im_audio_animation_right);
                durationLabel.setTextColor(SkinUtils.getColor(context, R.color.msg_audio_duration_right_text_color));
                containerView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            }
        }
    }

    /**
     * layoutByDirection reads the super versions, so these zero overrides do not change the bubble
     * drawn on containerView.
     */
    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onItemClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading dialog is dismissed in both the result and the error handler.
        DialogMaker.showLoadingDialog(context);
        ChatAudioEnvHelper.isChatAudioEnvValid((AudioAttachment) message.getAttachment())
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                        (chatAudioEnvValid) -> {
                            if (!PatchProxy.proxy(new Object[]{chatAudioEnvValid}, this,
                                    changeQuickRedirect, false, 126260, new Class[]{Boolean.class},
                                    Void.TYPE).isSupported) {

                                DialogMaker.dismissProgressDialog();
                                if (!chatAudioEnvValid) {
                                    ToastUtil.showToast(context, R.string.chat_audio_env_not_valid);
                                } else {
                                    //声音低
                                    if (MessageHelper.getInstance().isVolumeLow(view.getContext())) {
                                        if (getMsgAdapter().getEventListener() != null) {
                                            // Event code 1 tells the adapter listener that the
                                            // device volume is low. Playback still continues.
                                            getMsgAdapter().getEventListener().onViewHolderEvent(contentContainer, view, message, 1);
                                        }
                                    }

                                    if (audioControl == null) {
                                        return;
                                    }
                                    //接收的语音需附件下载完成
                                    if (message.getDirect() == MsgDirectionEnum.In
                                            && message.getAttachStatus() != AttachStatusEnum.transferred) {
                                        return;
                                    }

                                    if (message.getStatus() != MsgStatusEnum.read) {
                                        unreadIndicator.setVisibility(View.GONE);
                                    }
                                    //未读的接收语音才自动连播
                                    boolean playNextAudio = (!NimUIKitImpl.getOptions().disableAutoPlayNextAudio)
                                            && isMessageLayoutLeft() && message.getStatus() != MsgStatusEnum.read;
                                    // The animation drawable must be in place before playback is
                                    // requested, because the ready callback calls play().
                                    initPlayAnim();
                                    audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);
                                    //设置下一个
                                    audioControl.setPlayNext(playNextAudio, adapter, message);
                                }
                            }
                        }, (e) -> {
                            if (!PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 126259,
                                    new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                DialogMaker.dismissProgressDialog();
                                e.printStackTrace();
                            }
                        });


    }

    /**
     * Tints the playing icon with the bubble's text color. Only a cached entity is used, with no
     * download here. A color that fails to parse leaves the icon untinted.
     */
    private void handleAnimationViewChatBubble() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 126244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String chatBubble = message.getChatBubble();
        if (NetEaseVipUtils.INSTANCE.isVip(message)&&!TextUtils.isEmpty(message.getChatBubbleV2())) {
            chatBubble = message.getChatBubbleV2();
        }
        if (TextUtils.isEmpty(chatBubble)) {
            return;
        }
        ChatBubbleRepo chatBubbleRepo = RepoHelper.getChatBubbleRepo();
        if (chatBubbleRepo != null) {
            final ChatBubbleEntity chatBubbleEntity1 = chatBubbleRepo.getChatBubbleEntityCache(chatBubble);
            if (chatBubbleEntity1 != null) {
                try {
                    chatBubbleRepo.tintDrawable(animationView.getBackground(),StringColorExtKt.parseToColor(chatBubbleEntity1.getTextColor()));
                } catch (Exception ex) {
                }
            }
        }
    }

    public void initPlayAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126256, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (isVersion2()) {
            if (isMessageLayoutLeft()) {
                animationView.setBackgroundResource(R.drawable.se_im_audio_animation_left_v2);
            } else {
                animationView.setBackgroundResource(R.drawable.se_im_audio_animation_right_v2);
            }
        } else {
            if (isMessageLayoutLeft()) {
                animationView.setBackgroundResource(R.drawable.se_im_audio_animation_left);
            } else {
                animationView.setBackgroundResource(R.drawable.se_im_audio_animation_right);
            }
        }
        // setBackgroundResource replaces the drawable, so the tint must be applied again after
        // every swap.
        handleAnimationViewChatBubble();
    }

    private void endPlayAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isVersion2()) {
            if (isMessageLayoutLeft()) {
                animationView.setBackgroundResource(R.drawable.ic_im_audio_animation_left_3_v2);
            } else {
                animationView.setBackgroundResource(R.drawable.ic_im_audio_animation_right_3_v2);
            }
        } else {
            if (isMessageLayoutLeft()) {
                animationView.setBackgroundResource(R.drawable.ic_im_audio_animation_left_3);
            } else {
                animationView.setBackgroundResource(R.drawable.ic_im_audio_animation_right_3);
            }
        }
        // The static frame is a new drawable and needs the bubble tint as well.
        handleAnimationViewChatBubble();
    }
}
