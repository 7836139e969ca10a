/*
 * A chat input bar that moves between typed text, hold-to-talk recording and two slide-up panels
 * (emoji and more actions), all run by a PanelSwitchHelper built in initConfig. Typed text passes
 * through one text watcher. That watcher caps the length, forwards events to an optional ait
 * watcher and matches quick stickers. On send, the text plus any reply or comment quote is written
 * into a ReplyTarget and handed to the AbsReplyPanel listener, and a successful send clears
 * everything. Recording goes through a chat or a game recorder chosen by session type, and their
 * callbacks on this widget drive the button text, the tips and the outgoing audio message. The
 * touch handler and those callbacks share recordTouched, recordStarted, recordCancelled and
 * recordOverTime, and a debounced task measures the empty space under the message list so the
 * panel helper scrolls it less.
 */
package com.netease.gl.input;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tracking.ViewClickTracker;
import com.netease.gl.ImSdks;
import com.netease.gl.business.ait.AitEditor;
import com.netease.gl.business.common.utils.ReplyMessageHelper;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.CustomNotification;
import com.netease.gl.coreim.chat.common.model.CustomNotificationConfig;
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment;
import com.netease.gl.coreim.media.audio.IAudioRecordCallback;
import com.netease.gl.coreim.media.audio.RecordType;
import com.netease.gl.emoji.util.EmotionUtil;
import com.netease.gl.api.UIKitOptions;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.string.StringParser;
import com.netease.gl.im.R;
import com.netease.gl.media.audio.BaseAudioUiHelper;
import com.netease.gl.media.audio.ChatAudioRecordConfig;
import com.netease.gl.media.audio.ChatAudioRecorder;
import com.netease.gl.media.audio.MessageAudioControl;
import com.netease.gl.media.audio.AudioState;
import com.netease.gl.media.audio.ChatInputPanelAudioUiHelper;
import com.netease.gl.media.audio.GameChatAudioRecorder;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.keyboard.YXEditText;
import com.netease.gl.service.base.keyboard.sub.EmojiMultiPanel;
import com.netease.gl.service.base.keyboard.sub.YXAbsMoreWidget;
import com.netease.gl.service.base.keyboard.widget.AbsReplyPanel;
import com.netease.gl.service.base.keyboard.widget.ReplyTarget;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.session.base.actions.AudioAction;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.base.actions.BaseAction;
import com.netease.gl.session.base.actions.BottomWidgetAction;
import com.netease.gl.session.base.actions.EmojiAction;
import com.netease.gl.session.base.shell.BaseMessageShellFragment;
import com.netease.gl.session.base.utils.SessionTrackHelper;
import com.netease.gl.session.game.manager.GameContentFilterManager;
import com.netease.gl.session.game.manager.GameVoiceManager;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionCallback;
import com.netease.permission.PermissionRequest;
import com.netease.permission.core.RxPermissions;
import com.netease.share.sticker.model.StickMatchManager;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.view.QuickStickerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.business.discusscluster.log.DiscussClusterLogHelper;
import com.effective.android.panel.interfaces.PanelHeightProvider;
import com.effective.android.panel.interfaces.PanelOffsetProvider;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.listener.PanelStateListener;
import com.effective.android.panel.view.panel.IPanelView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Input bar for a chat session, switching between text input, hold-to-talk recording, reply and
 * comment quotes, and the emoji and more panels. Most views are bound in initConfig, so call it
 * before the other public methods.
 */
public class ChatInputWidget extends FrameLayout implements IAudioRecordCallback, AitEditor {
    public static final String TAG = "ChatInputWidget";
    /**
     * Default text of the dialog that onReplyRevoke shows; setReplyRevokeTip replaces it for this
     * widget.
     */
    public static final String DEFAULT_ON_REPLY_REVOKE_TIP = "引用内容已撤回";

    /**
     * Set by initView; initConfig looks up the input views inside it, while the sticker rows are
     * looked up in the fragment's view instead.
     */
    public View root = null;
    protected TextView audioRecordBtn;
    protected ImageView ivAudio;
    protected ViewGroup flReply;
    /**
     * Outgoing payload handed to the listener on send. attachTarget sets it, sendCurrentInput
     * returns early while it is null, and fillTargetFromInput writes the text and the reply or
     * comment extras into it before each send.
     */
    protected ReplyTarget target;
    protected TextView tvReply;

    private ImageView ivEmoji;
    private FrameLayout flAudio;
    private ImageView ivMore;
    private FrameLayout flMore;
    private FrameLayout flEmoji;
    private FrameLayout flQuickEntryView;
    private ImageView ivReplyDelete;

    private View vMoreCancel;
    private View moreReddotView;

    /**
     * True from onRecordStart until the first finishRecording; while it is false, finishRecording
     * and cancelAudioRecord do nothing.
     */
    protected boolean recordStarted = false;
    /**
     * Cleared by onRecordStart and set after a max-time stop; while it is true, cancelAudioRecord
     * ignores moves and finishRecording skips completing the recorder.
     */
    protected boolean recordOverTime = false;
    /**
     * Whether the finger is currently outside the record button. cancelAudioRecord updates the UI
     * only when this value flips, and startRecordingAudio resets it to false.
     */
    protected boolean recordCancelled = false;
    /**
     * True while a finger is down on the record button. The permission callback and onRecordStart
     * read it, so a press released before permission is granted or before the recorder starts
     * neither starts recording nor shows the pressed state.
     */
    private boolean recordTouched = false;

    private RecyclerView recyclerView;
    private ViewGroup sendLayout;
    private YXEditText editText;
    private View sendBtn;
    private TextWatcher aitTextWatcher;
    private TextWatcher inputTextWatcher;
    /**
     * Length of the text before the latest edit, taken only while that text was within
     * maxInputTextLength; afterTextChanged truncates back to this index when an edit pushes the
     * count over the limit.
     */
    private int preCount = 0; // 当前的文字个数
    /**
     * Message being replied to. While it is non-null, opening text input shows the reply bar
     * again, and fillTargetFromInput attaches its reply JSON.
     */
    private IMMessage replyMessage;
    private AbsReplyPanel.Listener listener;

    protected Container container;
    private ChatInputCommentView chatInputCommentView;
    /**
     * Message being commented on. Reply and comment exclude each other: onReply clears this, and
     * onCommentMessage clears the reply first.
     */
    private IMMessage commentMessage;

    private RecyclerView rvQuickSticker;
    private RecyclerView rvBreakIce;
    private LinearLayout llIceBreak;
    /**
     * Enabled by initIceBreakEvent and disabled by dismissBreakIceSticker; setIceBreakVisible
     * shows the row only while this is true.
     */
    private boolean showIceBreakSticker = false;
    /**
     * True when updateBottomWidget found collapsed actions; updateSendState then shows flMore only
     * while the input is empty.
     */
    private boolean showMoreAction = false;

    private View flExtra;
    private View extraView;

    private boolean isEmoticonTest;

    private PanelSwitchHelper panelSwitchHelper;
    protected BaseAudioUiHelper inputPanel2AudioHelper;
    protected ChatAudioRecorder audioMessageHelper;
    protected GameChatAudioRecorder gameAudioMessageHelper;

    /**
     * Limit compared against StringParser.countCharacters in the input watcher. initConfig sets it
     * from the game content filter or from the global options.
     */
    private int maxInputTextLength;
    /**
     * Pixel height of the more panel, computed in updateBottomWidget; it stays zero until then,
     * and the height provider falls back to 248 dp.
     */
    private int morePanelHeight = 0;

    /**
     * Epoch milliseconds of the last time sendTypingNotification got past its five-second
     * throttle.
     */
    private long typingTime = 0L;

    /**
     * One task reused for every scroll, so each scroll can remove the pending run before posting a
     * new one.
     */
    private final RecyclerScrollTask mRvScrollTask = new RecyclerScrollTask();

    public interface OnChatInputActionListener {
        void onInputAction();
    }

    public OnChatInputActionListener onChatInputActionListener;

    /**
     * Pending app key read by the next onPanelShown for the more panel; it selects the quick
     * speech widget and is then cleared.
     */
    String switchToQuickSpeechAppKey = null;
    /**
     * Pending app key read by the next onPanelShown for the more panel; it selects the robot quick
     * respond widget and is then cleared.
     */
    String switchToRobotQuickRespondAppKey = null;

    /**
     * Empty space in pixels below the last message, recomputed by RecyclerScrollTask. The scroll
     * offset provider subtracts it, so a list that does not fill its height is pushed up less.
     */
    private int unfilledHeight = 0;

    /**
     * Pixel step for the reply and comment nudges: the list scrolls up by this amount, and later
     * down by ten times it (200 px with the default of 20).
     */
    private int magicScrollGap = 20;

    private String mOnReplyRevokeTip = DEFAULT_ON_REPLY_REVOKE_TIP;

    public ChatInputWidget(@NonNull Context context) {
        this(context, null);
    }

    public ChatInputWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatInputWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated in every constructor, so root is never null after construction.
        // Subclasses can swap the layout by overriding initView.
        initView(context);
    }

    /**
     * Four-argument View constructor, which exists from API 21; it inflates the layout the same
     * way as the other constructors.
     */
    @TargetApi(21)
    public ChatInputWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Posted by onCommentMessage 400 ms after its upward nudge; it scrolls down ten gaps, which is
     * 200 px with the default gap.
     */
    private void scrollRecyclerDown() {
        recyclerView.scrollBy(0, magicScrollGap * 10);
    }

    private void showTextInputPanel() {
        showTextInputMode(true);
    }

    private void endRecordingWithSend() {
        finishRecording(true);
    }

    /**
     * Runs on the UI thread for non-game sessions when the chat recorder hits its limit.
     * handleEndRecord runs first. finishRecording then resets the button and, since recordOverTime
     * is still false at that point, completes the recorder and checks the length.
     */
    private void stopRecordOverTime() {
        audioMessageHelper.handleEndRecord(true);
        finishRecording(false);
        // Set only after finishRecording. Later move events are then ignored by cancelAudioRecord
        // until onRecordStart resets the flag.
        recordOverTime = true;
        inputPanel2AudioHelper.checkLengthEnough();
        inputPanel2AudioHelper.stopAudioRecordAnim();
    }

    /**
     * Duration is compared in milliseconds. A clip of 1000 ms or more becomes an audio message
     * sent through the container proxy; an 800 ms clip only shows the warn tip, and nothing is
     * sent.
     */
    private void sendAudioMessage(long duration, File file) {
        if (duration >= 1000) {
            IMMessage message = CustomMessageBuilder.createAudioMessage(container.messageSession, file, duration);
            container.proxy.sendMessage(message);
        } else {
            // 时间太短，则录音无效
            showAudioWarn();
        }
    }

    /**
     * Marks an uncollapsed bottom action as shown and reveals its icon frame. Only emoji and audio
     * actions have a frame here; other action types stay hidden.
     */
    private void showActionView(BaseAction action) {
        if (action instanceof EmojiAction) {
            ((EmojiAction) action).setShown(true);
            flEmoji.setVisibility(View.VISIBLE);
        } else if (action instanceof AudioAction) {
            ((AudioAction) action).setShown(true);
            flAudio.setVisibility(View.VISIBLE);
        }
    }

    private void notifyChatInputAction() {
        if (onChatInputActionListener != null) {
            onChatInputActionListener.onInputAction();
        }
    }

    /**
     * Only a send that the listener reports as successful clears the input, so a rejected send
     * keeps the typed text, the reply and the comment for another try.
     */
    private void sendReplyTarget(ReplyTarget replyTarget) {
        if (listener != null) {
            final boolean success = listener.onSendCommit(replyTarget);
            if (success) {
                reset();
            }
        }
    }

    /**
     * Clears the input, the reply bar and the comment quote, as after a message has been sent.
     */
    public void reset() {
        editText.setText("");
        replyMessage = null;
        flReply.setVisibility(View.GONE);
        clearComment();
    }

    public void showInputKeyboard() {
        showTextInputPanel();
    }

    /**
     * Sending is forbidden: the input is cleared and locked with the tip as its hint, and the
     * record button shows the tip.
     */
    public void disableSendMsg(String tip) {
        reset();
        editText.setHint(tip);
        editText.setEnabled(false);
        sendBtn.setEnabled(false);
        // This also switches to record mode, and it replaces the hold-to-talk touch handler with a
        // click that shows the tip as a toast.
        setRecordUnavailable(tip);
    }

    /**
     * Ends any recording in progress with send set to false and stops the record animation.
     */
    public void onPause() {
        finishRecording(false);
        stopAudioPanel();
    }

    /**
     * Detaches the input watchers and cancels a pending scroll measurement.
     */
    public void onDestroy() {
        releaseTextWatchers();
        removeCallbacks(mRvScrollTask);
    }

    private void startRecordingAudio() {
        // Keeps the screen awake while recording; finishRecording clears this flag.
        container.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Game sessions record with the game recorder and all other sessions use the chat
        // recorder, the same split as prepareAudioHelper and isRecording.
        if (!container.messageSession.isGameSession()) {
            audioMessageHelper.startRecord();
        } else {
            gameAudioMessageHelper.startRecord();
        }

        recordCancelled = false;
    }

    /**
     * Skipped when the session is a chat with oneself, and for any session that is not one-to-one.
     */
    private void sendTypingNotification() {
        if (container.messageSession.sessionId.equals(NimUIKit.getAccount())) {
            return;
        }
        if (!container.messageSession.isP2P()) {
            return;
        }
        // Throttled to a five-second window. Calls at t=0 s and t=3 s act once, and a call at t=6
        // s acts again. The notification it builds has push and unread counting turned off.
        if ((System.currentTimeMillis() - typingTime) > 5 * 1000) {
            typingTime = System.currentTimeMillis();
            CustomNotification notification = new CustomNotification();
            notification.setSessionId(container.messageSession.sessionId);
            notification.setSessionType(container.messageSession.sessionType);
            CustomNotificationConfig config = new CustomNotificationConfig();
            config.enablePush = false;
            config.enableUnreadCount = false;
            notification.setConfig(config);
            // 构建Json
            JSONObject json = new JSONObject();
            try {
                json.put("id", "1");
                notification.setContent(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private boolean hasTargetContent() {
        return !TextUtils.isEmpty(target.getContent());
    }

    /**
     * In record mode the send layout is hidden; in text mode it follows whether the input has
     * non-blank text.
     */
    private void refreshSendLayout() {
        boolean recordNotShow = audioRecordBtn.getVisibility() != View.VISIBLE;
        if (recordNotShow) {
            updateSendState(getEditText());
        } else {
            sendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to hold-to-talk. The reply bar is hidden, but replyMessage is kept, so text mode
     * shows the bar again. The comment quote is fully cleared, keyboard and panels are hidden, and
     * the audio icon becomes a keyboard icon.
     */
    private void showAudioRecordMode() {
        flReply.setVisibility(View.GONE);
        clearComment();
        KeyboardUtils.hideKeyboard(editText);
        panelSwitchHelper.hidePanel();

        // INVISIBLE rather than GONE, so the edit text keeps its layout space while the record
        // button is shown.
        editText.setVisibility(View.INVISIBLE);
        audioRecordBtn.setVisibility(View.VISIBLE);
        if (ivAudio != null) {
            ivAudio.setImageResource(keyboardImgResource());
        }

        refreshSendLayout();
    }

    /**
     * With showPanel true, the pending reply bar and comment quote are shown again and the panel
     * helper's showPanel is called. onPanelShown passes false, which switches the views to text
     * mode and calls hidePanel instead.
     */
    private void showTextInputMode(boolean showPanel) {
        if (showPanel) {
            if (replyMessage != null) {
                flReply.setVisibility(View.VISIBLE);
            }

            if (commentMessage != null) {
                chatInputCommentView.setVisible(true);

                // A timeline comment quote is tracked with the page id and the timeline id each
                // time it is shown.
                if (commentMessage.getAttachment() instanceof TimelineAttachment) {
                    TimelineAttachment attachment = (TimelineAttachment) commentMessage.getAttachment();
                    SessionTrackHelper.INSTANCE.trackTimeline(BaseMessageShellFragment.getPageIdFromView(this), attachment.getId());
                }
            }
        }

        editText.setVisibility(View.VISIBLE);
        audioRecordBtn.setVisibility(View.GONE);
        if (ivAudio != null) {
            ivAudio.setImageResource(audioImgResource());
        }

        refreshSendLayout();

        if (showPanel) {
            panelSwitchHelper.showPanel();
        } else {
            panelSwitchHelper.hidePanel();
        }
    }

    private void clearComment() {
        chatInputCommentView.setVisible(false);
        commentMessage = null;
    }

    /**
     * Creates the recorder for the session type on first use. It is called from the permission
     * grant, just before startRecordingAudio.
     */
    private void prepareAudioHelper() {
        if (!container.messageSession.isGameSession()) {
            // Created only once per widget. On later calls only a fresh record config is set again.
            final ChatAudioRecordConfig audioEngine = ChatAudioRecordConfig.createDefault();
            if (audioMessageHelper == null) {
                final UIKitOptions chatConfig = NimUIKitImpl.getOptions();
                int audioRecordMaxTime;
                if (container.messageSession.isGameSession()) {
                    audioRecordMaxTime = GameVoiceManager.getInstance()
                            .getAudioRecordMaxTime(container.messageSession.getAppKey());
                } else {
                    audioRecordMaxTime = chatConfig.audioRecordMaxTime;
                }
                audioMessageHelper = new ChatAudioRecorder(
                        audioEngine,
                        705600,
                        audioRecordMaxTime,
                        this
                );
                // The chat recorder is passed to the UI helper once, when it is created.
                inputPanel2AudioHelper.setAudioMessageHelper(audioMessageHelper);
            } else {
                audioMessageHelper.setConfig(audioEngine);
            }
        } else {
            // The game recorder is created once, then reused for the rest of the session. The tips
            // helper shows the chat recorder's volume only, so the game recorder is not bound to it.
            if (gameAudioMessageHelper == null) {
                final UIKitOptions chatConfig = NimUIKitImpl.getOptions();
                RecordType recordType;
                if (container.messageSession.isGameSession()) {
                    recordType = GameVoiceManager.getInstance()
                            .getAudioRecordType(container.messageSession.getAppKey());
                } else {
                    recordType = chatConfig.audioRecordType;
                }

                int audioRecordMaxTime;
                if (container.messageSession.isGameSession()) {
                    audioRecordMaxTime = GameVoiceManager.getInstance()
                            .getAudioRecordMaxTime(container.messageSession.getAppKey());
                } else {
                    audioRecordMaxTime = chatConfig.audioRecordMaxTime;
                }

                // The game recorder is built with the activity and with the record type and max
                // time looked up by app key.
                gameAudioMessageHelper = new GameChatAudioRecorder(
                        container.activity,
                        recordType,
                        audioRecordMaxTime,
                        this
                );
            }
        }
    }

    /**
     * Handles hold-to-talk. If the listener's onVoiceClick returns true, the event is consumed and
     * nothing else happens. Down asks for microphone permission. Up or cancel ends the recording
     * and sends it only if the finger is still over the button. Move flips the cancel state, and
     * returning true keeps the move and up events coming.
     */
    private void setupAudioRecordTouch() {
        audioRecordBtn.setOnTouchListener((v, event) -> {
            if (listener != null
                    && listener.onVoiceClick()) {
                return true;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                recordTouched = true;
                // The permission result arrives later. By then recordTouched tells whether the
                // finger is still down, so a quick tap that lifts before the grant records
                // nothing.
                RxPermissions permissions = GLPermissionManager.getInstance().createRxPermissions(getContext());
                if (permissions != null) {
                    permissions.requestPermissions(new PermissionCallback() {
                        @Override
                        public void denied(boolean noMoreAsk) {
                            GLCameraAudioPermissionUtils.showPermissionDialog(container.activity, AppContextHolder.getContext().getString(R.string.libpermission_permission_audio_need_for_record), false);
                        }

                        @Override
                        public void granted() {
                            if (recordTouched) {
                                prepareAudioHelper();
                                startRecordingAudio();
                            }
                        }
                    }, new PermissionRequest.Builder()
                            .addPermission(Manifest.permission.RECORD_AUDIO)
                            .setDescription(AppContextHolder.getContext().getString(R.string.base_permission_audio_single_introduce1))
                            .setShowDialog(false)
                            .build());
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Cleared before finishing, so a permission grant that arrives later will not
                // start a new recording.
                recordTouched = false;
                // 结束录音
                finishRecording(!isTouchOutside(v, event));
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                recordTouched = true;
                // 上滑取消录音
                cancelAudioRecord(isTouchOutside(v, event));
            }
            return true;
        });
    }

    private void hideMoreActions() {
        flAudio.setVisibility(View.GONE);
        flEmoji.setVisibility(View.GONE);
        flMore.setVisibility(View.GONE);
    }

    /**
     * Fetches the ice-break stickers once. The observer removes itself on the first value, so
     * later emissions are ignored, and observeForever needs no lifecycle owner. Without a
     * repository nothing loads and the row keeps its visibility.
     */
    private void loadBreakIceStickers(String gene) {
        if (RepoHelper.getChatExtRepo() == null) {
            return;
        }
        LiveData<List<StickerItem>> liveData = RepoHelper.getChatExtRepo().getBreakIceStciker(gene);
        Observer<List<StickerItem>> listener = new Observer<List<StickerItem>>() {
            @Override
            public void onChanged(List stickerItems) {
                liveData.removeObserver(this);
                if (rvBreakIce.getAdapter() != null && rvBreakIce.getAdapter() instanceof QuickStickerAdapter) {
                    ((QuickStickerAdapter) rvBreakIce.getAdapter()).updateBreakIce(stickerItems);
                }
                // The row is shown even when the list is empty or the adapter is not a
                // QuickStickerAdapter.
                llIceBreak.setVisibility(View.VISIBLE);
            }
        };
        liveData.observeForever(listener);
    }

    // 触点是否已离开录音按钮（左右越界或上滑超过取消距离）
    private boolean isTouchOutside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Outside means left or right of the button, or more than getCancelDistance above its top;
        // moving below the button does not count. For a button spanning x 100 to 300 with its top
        // at 900: raw x 310 is outside, raw y 870 is inside, and raw y 850 is outside.
        return event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - getCancelDistance(view);
    }

    /**
     * The game auth helper may intercept the tap and stop the send before sendCurrentInput runs.
     */
    private void onSendClick(Container container, View view) {
        ViewClickTracker.trackViewOnClick(view);

        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(container.activity, "3")) {
            return;
        }
        sendCurrentInput();
    }

    private void onCommentCloseClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        notifyChatInputAction();
        clearComment();
    }

    /**
     * Opens text input quoting the given message. Any reply is dropped first through the reply
     * delete button's click handler, so a reply and a comment are never pending at once.
     */
    public void onCommentMessage(IMMessage commentMessage) {
        ivReplyDelete.callOnClick();

        chatInputCommentView.setData(commentMessage, BaseMessageShellFragment.getPageIdFromView(this));

        boolean visible = KeyboardUtils.isSoftInputVisible(container.activity);
        // Same scroll sequence as onReply: a nudge up right away, a 200 ms delay to open input,
        // and a 400 ms scroll down when the keyboard is already up and no comment was shown.
        if (!visible) {
            recyclerView.scrollBy(0, -magicScrollGap);
        } else if (this.commentMessage == null) {
            recyclerView.scrollBy(0, -magicScrollGap);
            recyclerView.postDelayed(this::scrollRecyclerDown, 400);
        }
        // Stored before the 200 ms post fires, so showTextInputMode finds it and shows the comment
        // view.
        this.commentMessage = commentMessage;
        recyclerView.postDelayed(this::showTextInputPanel, 200);
    }

    public void stopAudioPanel() {
        if (inputPanel2AudioHelper != null) {
            inputPanel2AudioHelper.stopAudioRecordAnim();
        }
    }

    protected void finishRecording(boolean send) {
        // Guards against double calls from up, cancel, error and callback paths. Only the first
        // call after onRecordStart does any work.
        if (!recordStarted) {
            return;
        }
        recordStarted = false;

        // Clears the keep-screen-on flag set by startRecordingAudio.
        container.activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        audioRecordBtn.setBackgroundResource(audioBackgroundResourceDefault());
        audioRecordBtn.setText(audioTextResource());

        if (!recordOverTime) {
            if (!container.messageSession.isGameSession()) {
                if (audioMessageHelper != null) {
                    // The recorder receives the inverse of send: send true passes false, and send
                    // false passes true.
                    audioMessageHelper.completeRecord(!send);
                }
            } else {
                if (gameAudioMessageHelper != null) {
                    gameAudioMessageHelper.completeRecord(!send);
                }
            }

            // A clip the UI helper judges too short shows the warning tip instead of just stopping
            // the animation.
            boolean valid = inputPanel2AudioHelper.checkLengthEnough();
            if (valid) {
                inputPanel2AudioHelper.stopAudioRecordAnim();
            } else {
                showAudioWarn();
            }
        }
    }

    public void finishRecordingWithSend() {
        this.finishRecording(true);
    }

    public void showAudioWarn() {
        inputPanel2AudioHelper.updateTipsByState(AudioState.WARN);
    }

    /**
     * Drops any comment quote, renders the reply text with emotions (using the game's emotion
     * settings for game messages), logs replies to discussion-cluster messages, and opens text
     * input with the reply bar after 200 ms.
     */
    public void onReply(IMMessage replyMessage) {
        clearComment();

        if (replyMessage.getAttachment() != null
                && replyMessage.getAttachment() instanceof GameAttachment) {
            SpannableString spannableString = new SpannableString(ReplyMessageHelper.getFullReplyText(replyMessage, ReplyMessageHelper.getMessageReply(replyMessage)));
            EmotionUtil.setTextWithEmotion(tvReply, spannableString, GameContentFilterManager.getInstance()
                    .getEmotionParameter(((GameAttachment) replyMessage.getAttachment()).getGame()));
        } else {
            CharSequence replyCS = ReplyMessageHelper.getFullReplyText(replyMessage, ReplyMessageHelper.getMessageReply(replyMessage));
            EmotionUtil.setTextWithEmotion(tvReply, new SpannableString(replyCS));
        }

        // Logging failures are caught and printed, so they cannot stop the reply from opening.
        try {
            if (replyMessage.getAttachment() instanceof DiscussClusterAttachment) {
                DiscussClusterAttachment messageAttachment = (DiscussClusterAttachment) replyMessage.getAttachment();
                DiscussClusterLogHelper.logClkChatDiscussReply(
                        BaseMessageShellFragment.getPageIdFromView(this),
                        RepoHelper.getUid(),
                        messageAttachment.getSourceId(),
                        messageAttachment.getReplyUid(),
                        Sdks.serviceIMSdk.msgService().getMessageId(replyMessage));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Keyboard hidden: the list nudges up by one gap. Keyboard up with no reply pending: it
        // nudges up, then scrolls down ten gaps after 400 ms. Keyboard up while a reply is already
        // pending: no scroll.
        boolean visible = KeyboardUtils.isSoftInputVisible(container.activity);
        if (!visible) {
            recyclerView.scrollBy(0, -magicScrollGap);
        } else if (this.replyMessage == null) {
            recyclerView.scrollBy(0, -magicScrollGap);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollBy(0, magicScrollGap * 10);
                }
            }, 400);
        }
        // Set before the delayed showTextInputMode runs, so that call shows the reply bar.
        this.replyMessage = replyMessage;
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showTextInputMode(true);
            }
        }, 200);
    }

    /**
     * The revoked message matches the pending reply only when session id, session type and uuid
     * all match. Then a dialog shows the tip, and the reply is removed through the delete button's
     * handler.
     */
    public void onReplyRevoke(IMMessage message) {
        if (message == null) {
            return;
        }

        if (this.replyMessage != null
                && TextUtils.equals(message.getSessionId(), this.replyMessage.getSessionId())
                && message.getSessionType() == replyMessage.getSessionType()
                && TextUtils.equals(message.getUuid(), replyMessage.getUuid())) {
            final CommonDialog commonDialog = new CommonDialog(container.activity);
            commonDialog.setContent(mOnReplyRevokeTip);
            commonDialog.setLeftAction(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackViewOnClick(v);
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();

            ivReplyDelete.callOnClick();
        }
    }

    public void clearInput() {
        editText.setText("");
    }

    /**
     * Appends the text to the current input and sends the result as the target content. Unlike
     * sendCurrentInput, it does not run fillTargetFromInput, so the reply and comment extras are
     * not refreshed.
     */
    public void sendTextWith(String text) {
        if (!TextUtils.isEmpty(text) && editText.getText() != null) {
            String content = editText.getText() + text;
            target.setContent(content);
        }
        if (!hasTargetContent()) {
            return;
        }

        sendReplyTarget(target);
    }

    public void showPanel() {
        panelSwitchHelper.showPanel();
    }

    public void showMuteWarning() {
        inputPanel2AudioHelper.updateTipsByState(AudioState.MUTE);
    }

    /**
     * Notifies the input listener, fills the target from the text, the reply and the comment, and
     * sends only when the content is non-empty. Whitespace-only text counts as non-empty here,
     * although updateSendState keeps the send button disabled for it.
     */
    public void sendCurrentInput() {
        notifyChatInputAction();

        if (target == null) {
            return;
        }
        // 填充数据
        fillTargetFromInput();
        if (!hasTargetContent()) {
            return;
        }

        sendReplyTarget(target);
    }

    /**
     * Stores the key, then clicks the more icon, which the panel helper uses as the more panel's
     * trigger; onPanelShown reads the key to open the quick speech widget.
     */
    public void setQuickSpeechAppKey(String appKey) {
        switchToQuickSpeechAppKey = appKey;
        ivMore.callOnClick();
    }

    /**
     * Only keeps the watcher. The input watcher forwards all three callbacks to it, so it is never
     * added to the edit text itself.
     */
    public void addAitTextWatcher(TextWatcher textWatcher) {
        this.aitTextWatcher = textWatcher;
    }

    public void setRobotQuickRespondAppKey(String appKey) {
        switchToRobotQuickRespondAppKey = appKey;
        ivMore.callOnClick();
    }

    /**
     * 追加文字
     * 调起键盘，并追加文字到文本框，光标转移到已有文字的最后
     */
    public void appendTextandSwitchToText(String text) {
        if (editText != null) {
            editText.append(text);
            CharSequence content = editText.getText();
            if (content != null && content.length() >= 0) {
                editText.setSelection(content.length());
            }
            showTextInputMode(true);
        }
    }

    /**
     * Switching to a different target (by equals) clears the typed text, while the same target
     * keeps it. A hint resource id wins over a string hint, and with neither the old hint stays.
     */
    public void attachTarget(ReplyTarget replyTarget) {
        if (this.target != null
                && !replyTarget.equals(this.target)) {
            editText.setText("");
        }
        this.target = replyTarget;

        if (replyTarget.getHint() != 0) {
            editText.setHint(replyTarget.getHint());
        } else if (!TextUtils.isEmpty(replyTarget.getsHint())) {
            editText.setHint(replyTarget.getsHint());
        }
    }

    /**
     * 填充输入内容到ReplyTarget对象
     */
    protected void fillTargetFromInput() {
        // Reply extras are attached only while the reply text is visible and a reply is pending;
        // otherwise any extra_reply left from an earlier send is removed. Comment extras follow
        // the same rule with the comment view.
        this.target.setContent(editText.getText().toString());
        if (tvReply.getVisibility() == View.VISIBLE
                && replyMessage != null) {
            String replyInfo = ReplyMessageHelper.getMessageReply(replyMessage).toJson(true);
            this.target.setExtra("extra_reply", replyInfo);
        } else if (target.getExtraMap() != null) {
            target.getExtraMap().remove("extra_reply");
        }

        if (chatInputCommentView.isVisible()
                && commentMessage != null) {
            String commentInfo = ReplyMessageHelper.getMessageComment(commentMessage).toJson(true);
            target.setExtra("extra_comment", commentInfo);
        } else if (target.getExtraMap() != null) {
            target.getExtraMap().remove("extra_comment");
        }
    }

    /**
     * haveText starts as true, so if reading the text throws, the send button stays enabled. Text
     * that trims to empty hides the send layout, and flMore is shown only when collapsed actions
     * exist and the input has no text.
     */
    protected void updateSendState(EditText et) {
        boolean haveText = true;
        try {
            String text = et.getText().toString().trim();
            haveText = !TextUtils.isEmpty(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendBtn.setEnabled(haveText);
        sendLayout.setVisibility(haveText ? View.VISIBLE : View.GONE);
        flMore.setVisibility((!showMoreAction || haveText) ? View.GONE : View.VISIBLE);
    }

    /**
     * Splits the actions into uncollapsed icons and collapsed more entries, resetting each one's
     * shown flag. Entries that are null or not BottomWidgetAction are ignored. A null or empty
     * list leaves every icon hidden and showMoreAction unchanged.
     */
    public void updateBottomWidget(List<BaseAction> actions, YXAbsMoreWidget.IMoreListener moreListener) {
        hideMoreActions();
        if (actions != null && actions.size() != 0) {
            final List<BaseAction> iconActions = new ArrayList<>();
            final List<BaseAction> moreActions = new ArrayList<>();
            for (int i = 0; i < actions.size(); ++i) {
                BaseAction action = actions.get(i);
                if (action != null && action instanceof BottomWidgetAction) {
                    BottomWidgetAction bottomAction = (BottomWidgetAction) action;
                    bottomAction.setShown(false); // reset状态
                    if (!bottomAction.getCollapse()) {
                        iconActions.add(action);
                    } else {
                        moreActions.add(action);
                    }
                }
            }
            ListUtil.forEach(iconActions, (iconAction) -> showActionView(iconAction));

            // More than four collapsed actions get 248 dp, otherwise 124 dp: five actions give 248
            // dp, three give 124 dp.
            morePanelHeight = DisplayUtil.dpToPx(moreActions.size() > 4 ? 248f : 124f);
            if (moreActions.size() > 0) {
                showMoreAction = true;
                flMore.setVisibility(VISIBLE);
            } else {
                showMoreAction = false;
                flMore.setVisibility(GONE);
            }
        }
    }

    /**
     * Resource hooks that subclasses can override to restyle the record button and the input
     * icons.
     */
    protected int audioBackgroundResourceDefault() {
        return R.drawable.nim_bg_message_input_edittext_audio_n;
    }

    protected int audioBackgroundResourcePress() {
        return R.drawable.nim_bg_message_input_edittext_audio_p;
    }

    protected int audioTextResource() {
        return R.string.record_audio;
    }

    protected int audioEndTextResource() {
        return R.string.record_audio_end;
    }

    protected int emojiImgResource() {
        return R.drawable.ic_input_emoji;
    }

    protected int audioImgResource() {
        return R.drawable.ic_input_audio;
    }

    protected int keyboardImgResource() {
        return R.drawable.ic_input_keyboard;
    }

    protected void cancelAudioRecord(boolean isCancelled) {
        // Ignored after an overtime stop, before onRecordStart, or when the state is unchanged.
        // This stops the UI from resetting on every move event.
        if (recordOverTime) {
            return;
        }

        if (!recordStarted) {
            return;
        }

        if (recordCancelled == isCancelled) {
            return;
        }

        recordCancelled = isCancelled;

        // Both states use the pressed background; only the button text and the tips state (DELETE
        // or RECORD) differ.
        if (recordCancelled) {
            audioRecordBtn.setBackgroundResource(audioBackgroundResourcePress());
            audioRecordBtn.setText(R.string.recording_cancel_tip);
        } else {
            audioRecordBtn.setBackgroundResource(audioBackgroundResourcePress());
            audioRecordBtn.setText(audioEndTextResource());
        }
        inputPanel2AudioHelper.updateTipsByState(recordCancelled ? AudioState.DELETE : AudioState.RECORD);
    }

    protected boolean isV2() {
        return false;
    }

    // 按住说话, 上滑取消的上滑距离
    protected int getCancelDistance(View v) {
        // Measured in pixels above the button's top edge, since it is compared with raw screen
        // coordinates.
        return 40;
    }

    public void setIceBreakVisible(boolean visible) {
        // Shown only when asked and when initIceBreakEvent has enabled it. dismissBreakIceSticker disables it
        // for good.
        if (visible && showIceBreakSticker) {
            if (llIceBreak != null) {
                llIceBreak.setVisibility(View.VISIBLE);
            }
        } else {
            if (llIceBreak != null) {
                llIceBreak.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes the input watcher and the selection listener and drops both watcher references. An
     * afterTextChanged that is running then sees that inputTextWatcher is no longer itself and
     * does not re-add itself.
     */
    public void releaseTextWatchers() {
        if (editText != null) {
            editText.setOnSelectionChangeListener(null);
            if (inputTextWatcher != null) {
                editText.removeTextChangedListener(inputTextWatcher);
            }
        }
        inputTextWatcher = null;
        aitTextWatcher = null;
    }

    /**
     * 点击语音的处理
     */
    void onAudioButtonClick() {
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper()
                .intercept(container.activity, "3")) {
            return;
        }

        if (editText.getVisibility() == View.VISIBLE) {
            showAudioRecordMode();
        } else {
            if (inputPanel2AudioHelper.isShowing()) {
                return;
            }
            showTextInputMode(true);
        }
    }

    public YXEditText getEditText() {
        return editText;
    }

    public View getRedDot() {
        return moreReddotView;
    }

    public String getText() {
        return editText.getEditableText().toString();
    }

    @Override
    public void onRecordCancel() {
        // finishRecording returns early unless onRecordStart already set recordStarted.
        container.activity.runOnUiThread(this::endRecordingWithSend);
    }

    @Override
    public void onRecordStart(@NonNull File file, @NonNull RecordType type) {
        recordStarted = true;
        recordOverTime = false;

        MessageAudioControl.getInstance(container.activity.getApplicationContext()).stopAudio();

        if (!recordTouched) {
            return;
        }

        audioRecordBtn.setBackgroundResource(audioBackgroundResourcePress());
        audioRecordBtn.setText(audioEndTextResource());

        inputPanel2AudioHelper.updateTipsByState(AudioState.RECORD);
        inputPanel2AudioHelper.playAudioRecordAnim();
    }

    @Override
    public void onRecordFail(String tip) {
        if (recordStarted) {
            ToastUtil.showToast(container.activity, R.string.recording_error);
        } else if (ContextCompat.checkSelfPermission(container.activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showToast(container.activity, R.string.recording_error_of_permission);
        } else if (!TextUtils.isEmpty(tip)) {
            ToastUtil.showToast(container.activity, tip);
        }

    }

    @Override
    public void onRecordSuccess(@Nullable File file, long length, @NonNull RecordType recordType) {
        if (!container.proxy.isResume()) {
            return;
        }
        container.activity.runOnUiThread(() -> sendAudioMessage(length, file));
    }

    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        if (!container.messageSession.isGameSession()) {
            container.activity.runOnUiThread(this::stopRecordOverTime);
        } else {
            finishRecording(false);
            recordOverTime = true;
            inputPanel2AudioHelper.checkLengthEnough();
            inputPanel2AudioHelper.stopAudioRecordAnim();

            gameAudioMessageHelper.handleEndRecord(true, maxTime);
        }
    }

    @Override
    public void insertText(CharSequence text, int start, int length, boolean hidePanel) {
        if (hidePanel) {
            panelSwitchHelper.showPanel();
        }
        getEditText().getEditableText().insert(start, text);
    }

    @Override
    public void removeText(CharSequence text, int start) {
        final Editable editable = getEditText().getEditableText();
        if (editable == null || text == null) {
            return;
        }
        int editLength = editable.length();
        final int end = start + text.length();
        if (start < end
                && start >= 0
                && end <= editLength) {
            final CharSequence subSequence = editable.subSequence(start, end);
            if (TextUtils.equals(subSequence, text)) {
                editable.replace(start, end, "");
            }
        }
    }

    /**
     * Calls the panel helper's showPanel, then removes the characters from start to start plus
     * length.
     */
    public void deleteRange(int start, int length) {
        panelSwitchHelper.showPanel();
        getEditText().getEditableText().replace(start, start + length, "");
    }

    /**
     * 不可用语音
     * 点击时出现提示
     */
    public void setRecordUnavailable(String toastStr) {
        showAudioRecordMode();
        final OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackViewOnClick(view);
                ToastUtil.showToast(view.getContext(), toastStr);
            }
        };
        audioRecordBtn.setOnClickListener(clickListener);
        // Removing the touch listener ends hold-to-talk; setupAudioRecordTouch, run from
        // initConfig, is what installs it.
        audioRecordBtn.setOnTouchListener(null);
        audioRecordBtn.setText(toastStr);
    }

    /**
     * Override point for subclasses to supply a different input helper. It is called once from
     * initConfig.
     */
    protected BaseAudioUiHelper createAudioUiHelper(FragmentActivity activity, int audioRecordMaxTime) {
        return new ChatInputPanelAudioUiHelper(activity, audioRecordMaxTime);
    }

    /**
     * Hides the row and stops setIceBreakVisible from showing it again until initIceBreakEvent
     * runs.
     */
    public void dismissBreakIceSticker() {
        this.showIceBreakSticker = false;
        if (llIceBreak != null) {
            llIceBreak.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates the back press to the panel helper's reset.
     */
    public void handleBackPressed() {
        panelSwitchHelper.reset();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mRvScrollTask);
    }

    /**
     * Binds the views, installs the click, text and touch handlers, creates the audio UI helper,
     * and builds and returns the panel helper. The fragment's view must already exist, because
     * requireView supplies both the sticker rows and the panel root.
     */
    public PanelSwitchHelper initConfig(Fragment fragment,
                                      Container container,
                                      AbsReplyPanel.Listener listener,
                                      RecyclerView recyclerView,
                                      View flExtra,
                                      FrameLayout flQuickEntryView) {
        this.container = container;
        this.listener = listener;

        // Drops any watcher left from an earlier call before a new one is installed.
        this.releaseTextWatchers();

        // Game sessions take the limit from the game content filter by app key and guild. Other sessions
        // use the global config.
        maxInputTextLength = container.messageSession.isGameSession()
                ? GameContentFilterManager.getInstance().getMaxInputCount(
                container.messageSession.getAppKey(),
                container.messageSession.isGameGuild()
        ) : NimUIKitImpl.getOptions().maxInputTextLength;

        editText = root.findViewById(R.id.editTextMessage);
        sendBtn = root.findViewById(R.id.buttonSendMessage);
        sendLayout = root.findViewById(R.id.sendLayout);
        tvReply = root.findViewById(R.id.tv_reply);
        flReply = root.findViewById(R.id.fl_reply);
        ivReplyDelete = root.findViewById(R.id.iv_reply_delete);
        flEmoji = root.findViewById(R.id.fl_emoji);
        ivEmoji = flEmoji.findViewById(R.id.iv_emoji);
        flAudio = root.findViewById(R.id.fl_audio);
        ivAudio = flAudio.findViewById(R.id.iv_audio);
        flMore = root.findViewById(R.id.fl_more);
        ivMore = flMore.findViewById(R.id.iv_more);
        moreReddotView = root.findViewById(R.id.more_red_dot_view);
        vMoreCancel = flMore.findViewById(R.id.v_more_cancel);
        chatInputCommentView = (ChatInputCommentView) root.findViewById(R.id.chatInputCommentView);
        this.flExtra = flExtra;
        this.recyclerView = recyclerView;
        this.flQuickEntryView = flQuickEntryView;

        sendBtn.setOnClickListener(v -> {
            this.onSendClick(container, v);
        });

        // Reply delete handler; onCommentMessage and onReplyRevoke also click it from code to drop
        // the pending reply.
        ivReplyDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);

                notifyChatInputAction();

                tvReply.setText("");
                flReply.setVisibility(GONE);
                replyMessage = null;
            }
        });

        chatInputCommentView.setOnCloseListener(v -> {
            this.onCommentCloseClick(v);
        });

        View rootView = fragment.requireView();

        rvQuickSticker = rootView.findViewById(R.id.rv_quick_sticker);
        rvQuickSticker.setLayoutManager(new LinearLayoutManager(container.activity, LinearLayoutManager.HORIZONTAL, false));
        // Tapping a quick sticker clears the input and sends the sticker at once. Game sessions
        // send a game custom message built with the session type value; other sessions send a
        // custom message and log a click event.
        rvQuickSticker.setAdapter(new QuickStickerAdapter(rvQuickSticker, new QuickStickerAdapter.QuickStickerCallBack() {
            @Override
            public void onSelect(int index, @Nullable StickerItem stickerItem) {
                if (stickerItem == null) {
                    return;
                }
                editText.setText("");
                if (container.messageSession.isGameSession()) {
                    StickerAttachment attachment = new StickerAttachment(stickerItem);
                    int subType = container.messageSession.getSessionTypeValue();
                    IMMessage msg = CustomMessageBuilder.createGameCustomMessage(attachment, container.messageSession.sessionId, subType);
                    container.proxy.sendMessage(msg);
                } else {
                    StickerAttachment stickerAttachment = new StickerAttachment(stickerItem.getCid(), stickerItem.getEid(), stickerItem.getUrl(), stickerItem.getName());
                    IMMessage message = CustomMessageBuilder.createCustomMessage(container.messageSession.sessionId, container.messageSession.sessionType, stickerAttachment);
                    container.proxy.sendMessage(message);

                    Map<String, String> map = new HashMap<>();
                    map.put("emotion_id", stickerItem.getEid());
                    map.put("sticker_id", stickerItem.getCid());
                    map.put("emotion_url", stickerItem.getUrl());
                    map.put("emotion_text", stickerItem.getName());
                    map.put("text", stickerItem.getName());
                    map.put("chat_type", container.messageSession.isP2P() ? "1" : "2");
                    ImSdks.serviceLogSdk.eventTracker().trackEvent("clk_sticker_10", map);
                }
            }

        }));

        rvBreakIce = rootView.findViewById(R.id.rv_break_ice);
        llIceBreak = rootView.findViewById(R.id.ll_ice_break);

        // Runs the length limit and send-state update before handing afterTextChanged to the ait
        // watcher, so that watcher sees the truncated text.
        inputTextWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                ChatInputWidget.this.notifyChatInputAction();
                ChatInputWidget.this.updateSendState(getEditText());
                // Removed during its own work, so the delete below does not re-enter this watcher.
                ChatInputWidget.this.getEditText().removeTextChangedListener(this);
                int countCharacters = StringParser.countCharacters(editable.toString());
                // Truncates back to the pre-edit length when the count goes over the limit. With a
                // limit of 10, 9 characters typed and a paste of 5, preCount is 9 and characters 9
                // to 14 are removed, leaving 9.
                if (countCharacters > maxInputTextLength && preCount >= 0 && preCount < editable.length()) {
                    editable.delete(preCount, editable.length());
                }
                // If releaseTextWatchers or a later initConfig replaced this watcher, it stays
                // removed and stops here.
                if (ChatInputWidget.this.inputTextWatcher != this) {
                    return;
                }

                ChatInputWidget.this.getEditText().addTextChangedListener(this);

                if (aitTextWatcher != null) {
                    aitTextWatcher.afterTextChanged(editable);
                }
                ChatInputWidget.this.sendTypingNotification();

                // Quick sticker matching runs on the text for non-game sessions only.
                if (!container.messageSession.isGameSession()) {
                    StickMatchManager.match(editable, rvQuickSticker);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (aitTextWatcher != null) {
                    aitTextWatcher.beforeTextChanged(s, start, count, after);
                }
                int countCharacters = StringParser.countCharacters(s.toString());
                // Only text within the limit records its length, so preCount holds the length of
                // the last pre-edit text that fit.
                if (countCharacters <= maxInputTextLength) {
                    preCount = s.length();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (aitTextWatcher != null) {
                    aitTextWatcher.onTextChanged(s, start, before, count);
                }
            }
        };
        editText.addTextChangedListener(inputTextWatcher);

        audioRecordBtn = root.findViewById(R.id.audioRecord);

        UIKitOptions chatConfig = NimUIKitImpl.getOptions();
        int audioRecordMaxTime;
        // Same max-time lookup as prepareAudioHelper: game sessions look it up by app key, others
        // read the global options.
        if (container.messageSession.isGameSession()) {
            audioRecordMaxTime = GameVoiceManager.getInstance()
                    .getAudioRecordMaxTime(container.messageSession.getAppKey());
        } else {
            audioRecordMaxTime = chatConfig.audioRecordMaxTime;
        }

        // container.activity must be a FragmentActivity for this cast to succeed.
        inputPanel2AudioHelper = createAudioUiHelper((FragmentActivity) container.activity, audioRecordMaxTime);

        ivAudio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);

                onAudioButtonClick();
            }
        });

        setupAudioRecordTouch();

        // Two panels, keyed by their trigger icons: emoji at a fixed 304 dp and more at
        // morePanelHeight. The list's scroll offset is reduced by unfilledHeight.
        panelSwitchHelper = new PanelSwitchHelper.KeyboardHelperBuilder(fragment)
                .setRootView(fragment.requireView())
                .addPanelStateListener(new PanelStateListener() {
                    @Override
                    public void onPanelSizeChanged(IPanelView panel, boolean visible, int height, int oldHeight, int width, int oldWidth) {

                    }

                    @Override
                    public void onPanelShown(IPanelView panel) {
                        if (listener != null) {
                            listener.onReplyPanelOpen();
                        }

                        // When the shown panel is this widget, the views switch to text mode
                        // unless the audio UI helper is showing.
                        if (panel instanceof ChatInputWidget) {
                            if (inputPanel2AudioHelper.isShowing()) {
                                return;
                            }
                            showTextInputMode(false);
                        }

                        if (panel instanceof ChatMorePanel) {
                            ChatMorePanel morePanel = (ChatMorePanel) panel;

                            // Keys left by setQuickSpeechAppKey and setRobotQuickRespondAppKey
                            // pick a widget once and are then cleared; with neither set, the
                            // regular more panel shows. If both are set, the robot switch runs
                            // after the quick speech one.
                            boolean isSwitch = false;
                            // 状态还原
                            if (switchToQuickSpeechAppKey != null) {
                                isSwitch = true;
                                morePanel.switchToQuickSpeechWidget(true);
                                morePanel.setQuickSpeechWidgetAppKey(switchToQuickSpeechAppKey);
                                switchToQuickSpeechAppKey = null;
                            }

                            if (switchToRobotQuickRespondAppKey != null) {
                                isSwitch = true;
                                morePanel.switchToRobotQuickRespondWidget();
                                switchToRobotQuickRespondAppKey = null;
                            }
                            if (!isSwitch) {
                                morePanel.switchToMorePanel();
                            }

                            // While the audio UI is showing, this returns before the cancel view
                            // appears, so the ice-break hide and the notify at the end are skipped
                            // too.
                            if (inputPanel2AudioHelper.isShowing()) {
                                return;
                            }
                            // 显示更多面板需要显示取消按钮，以方便点击可以取消面板切换
                            vMoreCancel.setVisibility(View.VISIBLE);
                            showTextInputMode(false);
                        }

                        if (panel instanceof EmojiMultiPanel) {
                            if (inputPanel2AudioHelper.isShowing()) {
                                return;
                            }
                            EmojiMultiPanel emojiMultiPanel = (EmojiMultiPanel) panel;
                            emojiMultiPanel.refresh();
                            showTextInputMode(false);
                            ivEmoji.setImageResource(keyboardImgResource());
                        }

                        // Any panel that reaches this point hides the ice-break row; onAllHidden
                        // shows it again if it is enabled.
                        ChatInputWidget.this.setIceBreakVisible(false);
                        notifyChatInputAction();
                    }

                    @Override
                    public void onAllHidden() {
                        if (listener != null) {
                            listener.onReplyPanelClosed();
                        }
                        // With all panels hidden, the emoji icon changes back from the keyboard
                        // image to the emoji image.
                        ivEmoji.setImageResource(emojiImgResource());
                        ChatInputWidget.this.setIceBreakVisible(true);
                    }

                    @Override
                    public void onKeyboardShown() {
                        if (listener != null) {
                            listener.onReplyPanelOpen();
                        }
                        ivEmoji.setImageResource(emojiImgResource());
                        ChatInputWidget.this.setIceBreakVisible(false);
                    }
                })
                .setScrollOffsetProvider(new PanelOffsetProvider() {
                    @Override
                    public int getScrollOffset(int offset) {
                        // With an offset of 600 and 350 px of empty list space, the result is 250,
                        // so a short list moves up less.
                        return offset - unfilledHeight;
                    }

                    @Override
                    public int getContentViewId() {
                        return recyclerView.getId();
                    }
                })

                .addPanelHeightProvider(new PanelHeightProvider() {
                    @Override
                    public int getPanelHeight() {
                        return DisplayUtil.dpToPx(304f);
                    }

                    @Override
                    public boolean synchronizeKeyboardHeight() {
                        return false;
                    }

                    @Override
                    public int getTriggerViewId() {
                        return R.id.iv_emoji;
                    }
                })
                .addPanelHeightProvider(new PanelHeightProvider() {
                    @Override
                    public int getPanelHeight() {
                        // Falls back to 248 dp until updateBottomWidget has set a height.
                        return morePanelHeight > 0 ?
                                morePanelHeight : DisplayUtil.dpToPx(248f);
                    }

                    @Override
                    public boolean synchronizeKeyboardHeight() {
                        return false;
                    }

                    @Override
                    public int getTriggerViewId() {
                        return R.id.iv_more;
                    }
                })
                .setEnabled(true)
                .build();

        // The cancel view inside the more frame closes the panel and hides itself. It starts
        // hidden, and onPanelShown reveals it for the more panel.
        vMoreCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);

                panelSwitchHelper.hidePanel();
                vMoreCancel.setVisibility(View.GONE);
            }
        });
        vMoreCancel.setVisibility(View.GONE);

        // Every scroll reschedules the measurement for 100 ms later, so it runs once scrolling
        // pauses.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                removeCallbacks(mRvScrollTask);
                mRvScrollTask.bindRecyclerView(recyclerView);
                ChatInputWidget.this.postDelayed(mRvScrollTask, 100);
            }
        });

        return panelSwitchHelper;
    }

    /**
     * Needs initConfig first, since it uses rvBreakIce and container.
     */
    public void initIceBreakEvent() {
        this.rvBreakIce.setLayoutManager(new LinearLayoutManager(container.activity, LinearLayoutManager.HORIZONTAL, false));
        this.rvBreakIce.setAdapter(new QuickStickerAdapter(
                rvBreakIce,
                new QuickStickerAdapter.QuickStickerCallBack() {
                    @Override
                    public void onSelect(int index, @Nullable StickerItem stickerItem) {
                        if (stickerItem == null) {
                            return;
                        }
                        editText.setText("");
                        StickerAttachment stickerAttachment = new StickerAttachment(stickerItem.getCid(), stickerItem.getEid(), stickerItem.getUrl(), stickerItem.getName());
                        final IMMessage message = CustomMessageBuilder.createCustomMessage(container.messageSession.sessionId,
                                container.messageSession.sessionType, stickerAttachment);
                        container.proxy.sendMessage(message);

                        // 数据埋点
                        Map<String, String> map = new HashMap<>();
                        // Click event with the sticker's position in the list; -9999 is sent when
                        // the eid or the name is empty.
                        map.put("emoticon_location", "1");
                        map.put("eid", TextUtils.isEmpty(stickerItem.getEid()) ? "-9999" : stickerItem.getEid());
                        map.put("eid_name", TextUtils.isEmpty(stickerItem.getName()) ? "-9999" : stickerItem.getName());
                        map.put("eid_sort", index + "");
                        map.put("visit_location", "4");
                        map.put("page_id", BaseMessageShellFragment.getPageIdFromView(ChatInputWidget.this));
                        ImSdks.serviceLogSdk.eventTracker().trackEvent("clk_emoticon", map);
                    }

                }));

        // Loads with a null gene; the row becomes visible when the list arrives.
        loadBreakIceStickers(null);

        // From here on, setIceBreakVisible may show the row.
        showIceBreakSticker = true;
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes("exposure_emoticon", "page_id", BaseMessageShellFragment.getPageIdFromView(this));
    }

    protected void initView(Context context) {
        // Inflates into this view with attachToRoot true, so the returned root is this widget
        // itself. A subclass may override this method to use another layout that keeps the same
        // ids.
        root = LayoutInflater.from(context).inflate(R.layout.nim_message_activity_text_layout_simple, this, true);
    }

    public void setCharSequence(CharSequence text) {
        editText.setText(text);
    }

    /**
     * Asks the recorder that matches the session type; it returns false until that recorder has
     * been created.
     */
    public boolean isRecording() {
        if (!container.messageSession.isGameSession()) {
            return audioMessageHelper != null
                    && audioMessageHelper.isRecording();
        } else {
            return gameAudioMessageHelper != null
                    && gameAudioMessageHelper.isRecording();
        }
    }

    /**
     * View whose height RecyclerScrollTask subtracts when computing the empty space.
     */
    public void setExtraView(View extraView) {
        this.extraView = extraView;
    }

    public void setReplyRevokeTip(String tip) {
        this.mOnReplyRevokeTip = tip;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * Measures the empty space below the last attached child and stores it in unfilledHeight for
     * the scroll offset provider.
     */
    private class RecyclerScrollTask implements Runnable {

        private RecyclerView recyclerView;

        public void bindRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void run() {
            if (recyclerView == null) {
                return;
            }
            // Only linear layouts are measured; otherwise the previous value stays.
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }

            int childCount = recyclerView.getChildCount();
            // An empty list leaves unfilledHeight at its previous value.
            if (childCount > 0) {
                int bottom = recyclerView.getChildAt(childCount - 1).getBottom();
                int height = recyclerView.getHeight() - recyclerView.getPaddingBottom();

                // With a height of 1000, the last child's bottom at 600, a reply frame of 50 and
                // the other views at 0, the result is 350. It goes negative when the content fills
                // the list.
                unfilledHeight = height
                        - bottom
                        - (flReply != null ? flReply.getHeight() : 0)
                        - (flExtra != null ? flExtra.getHeight() : 0)
                        - (extraView != null ? extraView.getHeight() : 0)
                        - (flQuickEntryView != null ? flQuickEntryView.getHeight() : 0);
            }
        }
    }

}
