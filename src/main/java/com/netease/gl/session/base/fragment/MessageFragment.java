/*
 * Base screen for a chat conversation: it inflates the chat layout, wires the input widget, emoji
 * panel, "more" panel and message list panel, and routes outgoing and incoming messages between
 * them and the IM service. After the activity is created, parseIntent reads the session from the
 * fragment arguments and builds one shared Container. It then configures every panel and queries
 * the recent contact asynchronously. Only when that query succeeds does it restore the draft and
 * mentions, register observers and create the message list panel. A send passes through
 * sendMessageCommon (content review), checkIfAllowP2P, preSendBlockMsg (optimistic list insert)
 * and onSendBlockMsg (server send). onPause saves the draft and clears unread counts, and
 * onDestroy unregisters observers and disposes all subscriptions added through addDisposable.
 */
package com.netease.gl.session.base.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.PanelSwitchHelper;

import com.google.gson.JsonObject;
import com.netease.gl.ImSdks;
import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.badgetree.BadgeHelper;
import com.netease.gl.business.ait.AitDetail;
import com.netease.gl.business.ait.AitManager;
import com.netease.gl.business.ait.AitPersistenceUtils;
import com.netease.gl.business.cbg.utils.CbgMsgSquareHelper;
import com.netease.gl.business.chatresource.IChatResource;
import com.netease.gl.business.common.cache.RecentContactExtraTimeCache;
import com.netease.gl.business.common.event.AppendTextEvent;
import com.netease.gl.business.common.event.DeleteMessageEvent;
import com.netease.gl.business.common.utils.ChatEnvSdkHelper;
import com.netease.gl.business.common.utils.ChatMoreRedDotUtils;
import com.netease.gl.business.common.utils.LocalMessageInterceptUtils;
import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.common.utils.ReplyMessageHelper;
import com.netease.gl.business.discusscluster.event.DiscussAddMessageEvent;
import com.netease.gl.business.feed.event.TeamJumpToMsgEvent;
import com.netease.gl.business.feed.utils.IMFeedEntityUtils;
import com.netease.gl.business.sticker.activity.StickerManagerActivity;
import com.netease.gl.business.sticker.utils.StickerUtil;
import com.netease.gl.business.teamvote.VoteMessageHelper;
import com.netease.gl.common.fragment.TFragment;
import com.netease.gl.common.log.StickerLogHelper;
import com.netease.gl.common.ui.dialog.PopupWindowPrivilegeSticker;
import com.netease.gl.coreim.chat.common.attach.AudioAttachment;
import com.netease.gl.coreim.chat.common.attach.CommentAttachment;
import com.netease.gl.coreim.chat.common.attach.PrivStickerAttachment;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.coreim.chat.common.attach.TeamVoteAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.MsgServiceObserve;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.MessageComment;
import com.netease.gl.coreim.chat.common.model.MessageReply;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment;
import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.gl.emoji.util.EmotionUtil;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EmojiHelper;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.input.ChatInputWidget;
import com.netease.gl.input.ChatMorePanel;
import com.netease.gl.lottie.event.LottieToAnimationEvent;
import com.netease.gl.lottie.interfaces.LottieContainer;
import com.netease.gl.lottie.interfaces.LottieSharkList;
import com.netease.gl.lottie.util.LottieUtils;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.event.EmotionTabSelectEvent;
import com.netease.gl.service.base.event.ForwardMessageEvent;
import com.netease.gl.service.base.event.PhoneStateEvent;
import com.netease.gl.service.base.event.im.UpdateIdentityIconEvent;
import com.netease.gl.service.base.event.update.UpdateRecentDraftEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.keyboard.sub.EmojiMultiPanel;
import com.netease.gl.service.base.keyboard.sub.YXAbsMoreWidget;
import com.netease.gl.service.base.keyboard.sub.YXKeyboardPanelEmoMulti;
import com.netease.gl.service.base.keyboard.widget.AbsReplyPanel;
import com.netease.gl.service.base.keyboard.widget.ReplyTarget;
import com.netease.gl.service.base.repo.ChatRepo;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.service.sdk.environment.bean.ReviewResult;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceh5.event.ActWidgetSizeEvent;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.session.IBaseAction;
import com.netease.gl.serviceim.entity.ImUserProfile;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.gl.serviceim.helper.ChatMainBridge;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceim.net.model.ChatResource;
import com.netease.gl.serviceim.net.model.ChatResourceGameExtInfo;
import com.netease.gl.serviceim.net.model.ChatResourceType;
import com.netease.gl.serviceim.net.sticker.UpdateEmoticonListProto;
import com.netease.gl.serviceim.repo.ChatCommonRepo;
import com.netease.gl.serviceim.reporter.IMsgReadReporter;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.InfluenceEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.event.UpdateStickerEvent;
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.session.base.actions.BaseAction;
import com.netease.gl.session.base.actions.ChatResourceAction;
import com.netease.gl.session.base.actions.GLImageAction;
import com.netease.gl.session.base.actions.VideoAction;
import com.netease.gl.session.base.adapter.resource.ChatToolsAdapter;
import com.netease.gl.session.base.config.IMessageUIStrategy;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.base.module.IMessageListPanelEx;
import com.netease.gl.session.base.module.ModuleProxy;
import com.netease.gl.session.base.module.list.MessageListPanelEx;
import com.netease.gl.session.base.test.MessageMockHelper;
import com.netease.gl.session.base.utils.FailWithBlackListHelper;
import com.netease.gl.session.base.utils.MessageHelper;
import com.netease.gl.session.base.widget.ActWidgetContainer;
import com.netease.gl.session.game.utils.GameProfileUtils;
import com.netease.gl.session.team.utils.TeamDiscussClusterHelper;
import com.netease.gl.session.team.widget.quickentry.QuickEntryContainer;
import com.netease.gl.util.NetEaseVipUtils;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.share.sticker.model.StickerItem;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.share.sticker.view.IEmojiActionCallBack;
import com.netease.share.sticker.view.OnUpdateSticker;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses specialise the chat screen by overriding hooks that default to null, false or no-op
 * here, such as getResourceTools, getPromptReceiverId, getActWidgetUrl, supportActWidget,
 * createMsgReadReporter and initAitManager. While those defaults stand, the chat tools strip,
 * prompt sending, the act widget, read reporting and mention restoration all stay inactive.
 */
public abstract class MessageFragment extends TFragment implements ModuleProxy, IChatResource {
    public static final String TAG = "MessageActivity";

    protected static final int NETWORK_IS_NOT_AVAILABLE = 408;

    public static interface MessageShowCallBack {
        void onMessageShowChanged(int state);
    }

    public String logValueExpFrom = Util.d("");
    /**
     * Input widget looked up by R.id.chat_reply in onCreateView. Several methods (onPause,
     * onBackPressed, refreshMorePanelActionList, onRevokeMessage) dereference it without a null
     * check, so they assume onCreateView has already run.
     */
    public ChatInputWidget replyInputLayout;

    /**
     * Inflated in onCreateView and used for every later findViewById lookup; event handlers that
     * touch it assume the view exists.
     */
    protected View rootView;

    @Override
    public ChatInputWidget getInputPanel() {
        return replyInputLayout;
    }

    // modules
    protected IMessageListPanelEx messageListPanel;
    /**
     * Emoji panel configured in parseIntent. The sticker and tab events below also drive it, so
     * those handlers need parseIntent to have run.
     */
    protected EmojiMultiPanel emojiMultiPanel;
    protected ChatMorePanel morePanel;
    protected QuickEntryContainer quickEntryContainer;

    // data
    protected MessageSession messageSession;
    /**
     * Action list shown in the input bottom widget and the more panel. It is null until
     * initActionList runs from parseIntent. Its order defines each action's index through
     * setupActionList, and chat-resource actions are appended after the built-in ones.
     */
    protected List<BaseAction> actions;
    protected SessionCustomization customization;
    /**
     * When set, preSendBlockMsg removes one extension entry from this contact after a send and
     * pushes the updated extension to the message service.
     */
    protected RecentContact mRecentContact;

    /**
     * Holds every subscription passed to addDisposable; it is disposed once in onDestroy so that
     * late async results no longer reach this fragment.
     */
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    // aite
    protected AitManager aitManager;
    /**
     * When true, parseIntent leaves the stored draft text and mention data unapplied, so whatever
     * the input already holds is kept.
     */
    protected boolean forceRefreshDraft;

    /**
     * hideAllSilenceView makes the input widget visible again only while this is true.
     */
    protected boolean shouldShowInputWidget = true;

    protected Disposable getBotDisposable;
    /**
     * When true, storeDraft empties the input before reading it, so the draft saved for the
     * session becomes empty.
     */
    protected boolean needClearDraft; // 是否需要删除草稿数据

    /**
     * Passed through to the message service's send call in onSendBlockMsg.
     */
    public boolean isCbgZone = false;

    /**
     * The stub is found in initView and inflated at most once by initChatTools; a non-null
     * rvChatTools marks the strip as already inflated.
     */
    protected ViewStub vsChatTools = null;
    protected RecyclerView rvChatTools = null;
    protected ChatToolsAdapter chatToolsAdapter = null;
    /**
     * Assigned by initActWidget when the remote config yields a URL. actWidgetUrl keeps that URL
     * so onResume can report the widget's exposure again.
     */
    private ActWidgetContainer actWidget = null;
    private FrameLayout headerLayout = null;
    private ViewGroup bottomContainer = null;
    private String actWidgetUrl = null;

    /**
     * Flags handed to emojiMultiPanel.initConfig in parseIntent. supportBun, supportPopo and
     * emotionParameter are rewritten from configuration on every getEmoticonConfig call; the other
     * flags keep their defaults unless changed elsewhere.
     */
    public class EmoticonConfig {

        public EmoticonConfig() {
        }

        public boolean enable = true;

        public boolean supportSticker = true;

        public boolean supportBun = false;

        public boolean supportEmoji = true;

        public boolean supportPopo = false;

        public EmotionParameter emotionParameter = null;
    }

    /**
     * The Container built in parseIntent. It is shared by the input widget, the built-in actions
     * and any chat-resource actions added later, so they all point back at this fragment and
     * session.
     */
    protected Container panelActionContainer;
    /**
     * Helper returned by replyInputLayout.initConfig in parseIntent.
     */
    protected PanelSwitchHelper panelSwitchHelper;

    protected EmoticonConfig emoticonConfig;
    protected LinearLayout emptyView;

    protected View layoutPlayAudio;
    protected View allSilenceIngView;

 protected ViewStub chatRoomJoinVS;



    /**
     * Null is ignored. Entries are never removed individually, so each one lives until onDestroy
     * disposes the whole set. After that, RxJava disposes any newly added disposable at once, so a
     * subscription started late is cancelled straight away.
     */
    @Override
    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }




    /**
     * The config object is created lazily and reused. Each call reads two configuration entries
     * again, and a flag becomes true only when its entry exists and its value equals the same
     * opaque enabled string. A missing entry or any other value yields false. emotionParameter is
     * replaced with a fresh EmotionParameter.create(1, 16) on every call.
     */
    public EmoticonConfig getEmoticonConfig() {
        if (emoticonConfig == null) {
            emoticonConfig = new EmoticonConfig();
        }
        AppConfigEntity entity = ImSdks.serviceConfigSdk.configManager().getConfigEntity(getContext(), 12);
        String enabledValue = Util.d("");
        emoticonConfig.supportBun = entity != null && enabledValue.equals(entity.getValue());

        AppConfigEntity popoConfig = ImSdks.serviceConfigSdk.configManager().getConfigEntity(getContext(), 217);
        emoticonConfig.supportPopo = popoConfig != null && enabledValue.equals(popoConfig.getValue());

        emoticonConfig.emotionParameter = EmotionParameter.create(1, 16);
        return emoticonConfig;
    }

    // 用聊天资源替换更多面板中已有的资源入口
    private void appendChatResourceActions(final List<ChatResource> list) {
        // Without an action list (before parseIntent) there is nothing to merge into, so the
        // loaded resources are dropped.
        if (actions == null) {
            return;
        }
        // Every existing ChatResourceAction is removed first, so repeated resource loads replace
        // the earlier entries instead of stacking duplicates. Built-in actions keep their places.
        List<BaseAction> removeActions = new ArrayList<>();
        for (BaseAction baseAction : actions) {
            if (baseAction instanceof ChatResourceAction) {
                removeActions.add(baseAction);
            }
        }
        actions.removeAll(removeActions);
        // 根据 weight 排序
        if (list != null && !list.isEmpty()) {
            // The caller's list is sorted in place by descending weight. For example, weights 5,
            // 20, 10 become 20, 10, 5, and the actions are appended in that order after the
            // built-in ones.
            Collections.sort(list, new Comparator<ChatResource>() {
                @Override
                public int compare(ChatResource o1, ChatResource o2) {
                    // Arguments are reversed (o2 before o1) to get descending order.
                    // Integer.compare avoids the overflow that subtracting large weights could
                    // cause.
                    return Integer.compare(o2.getWeight(), o1.getWeight());
                }
            });
            for (ChatResource moreAction : list) {
                ChatResourceAction action = new ChatResourceAction(moreAction);
                action.setContainer(panelActionContainer);
                actions.add(action);
            }
        }


        // The refresh runs even when the list was null or empty, so previously added resource
        // actions disappear from the panels.
        refreshMorePanelActionList();
    }


    /**
     * Hook used by the chat tools adapter through getFinalJumpUrl; the default passes the clicked
     * URL through unchanged, including null.
     */
    public String getChatToolUrl(@Nullable String clickJumpUrl) {
        return clickJumpUrl;
    }

    @Override
    @Nullable
    public String getActWidgetUrl(@Nullable String appConfigUrl) {
        return null;
    }

    @Override
    public boolean supportActWidget() {
        return false;
    }

    private void initMockMessageButton() {
    }

    /**
     * Debug helper that injects mock messages into the list as if they had been received. Test
     * cases are picked by whether the session is a game session, and each case's attachment
     * becomes one or more mock messages. Each check that fails shows a toast and stops, and any
     * exception is logged and toasted instead of propagating.
     */
    final void insertAllMockMessages() {
        String tag = Util.d("");
        try {
            if (messageListPanel == null) {
                ToastUtil.showToast(getContext(), Util.d(""));
                return;
            }
            Container container = getContainer();
            if (container == null) {
                ToastUtil.showToast(getContext(), Util.d(""));
                return;
            }
            MessageSession session = container.messageSession;
            if (session == null) {
                ToastUtil.showToast(getContext(), Util.d(""));
                return;
            }
            if (session == null) {
                ToastUtil.showToast(getContext(), Util.d(""));
                return;
            }
            // Raw lists of kotlin Pair are used, so each element is cast to a String name and a
            // MsgAttachment; a case of another shape throws and lands in the catch block.
            List testCases;
            String sessionLabel;
            if (session.isGameSession()) {
                testCases = MessageMockHelper.INSTANCE.getGameSessionTestCases();
                sessionLabel = Util.d("");
            } else {
                testCases = MessageMockHelper.INSTANCE.getNonGameSessionTestCases();
                sessionLabel = Util.d("");
            }
            Log.d(tag, Util.d("") + sessionLabel + Util.d("") + testCases.size() + Util.d(""));
            long timestamp = System.currentTimeMillis();
            List<IMMessage> mockMessages = new ArrayList<>();
            for (int i = 0; i < testCases.size(); i++) {
                Pair pair = (Pair) testCases.get(i);
                String caseName = (String) pair.getFirst();
                MsgAttachment attachment = (MsgAttachment) pair.getSecond();
                MessageSession mockSession = container.messageSession;
                List<IMMessage> created = MessageMockHelper.INSTANCE.createMockMessage(mockSession.sessionId,
                        mockSession.sessionType, attachment, timestamp);
                // Timestamps are spaced one second apart so the mocks keep their case order. Three
                // cases starting at T get T, T+1000 and T+2000.
                timestamp += 1000L;
                mockMessages.addAll(created);
            }
            // Goes through onIncomingMessage, the same entry point used for real received
            // messages, so the mocks are rendered like incoming traffic.
            messageListPanel.onIncomingMessage(mockMessages);
            ToastUtil.showToast(getContext(),
                    Util.d("") + sessionLabel + Util.d("") + mockMessages.size() + Util.d(""));
            Log.d(tag, Util.d("") + sessionLabel + Util.d("") + mockMessages.size() + Util.d(""));
        } catch (Exception e) {
            Log.e(tag, Util.d(""), e);
            ToastUtil.showToast(getContext(), Util.d("") + e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneStateEvent phoneStateEvent) {
        // A phone state change is handled like onStop for the list panel only; the fragment's own
        // lifecycle is untouched.
        if (messageListPanel != null) {
            messageListPanel.onStop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppendTextEvent event) {
        // Null events and empty text are ignored. The widget is looked up by id and type-checked
        // instead of using replyInputLayout, so a layout without a ChatInputWidget there does
        // nothing.
        if (event == null || TextUtils.isEmpty(event.text)) {
            return;
        }
        View view = rootView.findViewById(R.id.chat_reply);
        if (view instanceof ChatInputWidget) {
            ((ChatInputWidget) view).appendTextandSwitchToText(event.text);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteMessageEvent event) {
        // Only MessageListPanelEx instances react. The item is deleted first and the whole list is
        // refreshed afterwards so the neighbouring rows are redrawn.
        if (messageListPanel != null && messageListPanel instanceof MessageListPanelEx) {
            messageListPanel.deleteItem(event.mIMMessage, true);
            messageListPanel.refreshMessageList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscussAddMessageEvent event) {
        if (event == null || event.getMessage() == null) {
            return;
        }
        if (messageListPanel != null) {
            // Added through onMsgSend, the same path preSendBlockMsg uses, so the message appears
            // as one sent from this screen.
            messageListPanel.onMsgSend(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeamJumpToMsgEvent event) {
        if (event == null || TextUtils.isEmpty(event.getMsgId())) {
            return;
        }
        // Jumping to a message is only available on MessageListPanelEx; other panel types ignore
        // the event.
        if (messageListPanel instanceof MessageListPanelEx) {
            ((MessageListPanelEx) messageListPanel).jumpToMsg(event.getMsgId(), event.getHighlight());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LottieToAnimationEvent event) {
        if (rootView == null) {
            return;
        }
        // The list panel is passed along only if it also implements LottieSharkList; otherwise
        // null is passed and the animation is shown without it.
        LottieSharkList sharkList = messageListPanel instanceof LottieSharkList ? (LottieSharkList) messageListPanel : null;
        LottieUtils.receiveAnimationEventAndShow((LottieContainer) rootView.findViewById(R.id.lottie_container), event, sharkList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmotionTabSelectEvent event) {
        if (event == null) {
            return;
        }
        // A category id takes precedence over an index when both are set. onCategoryAddClick posts
        // this event with a category id to select a newly added pack.
        if (event.isCid()) {
            if (emojiMultiPanel != null) {
                emojiMultiPanel.setCurrentItem(event.cid);
            }
        } else if (event.isIndex()) {
            if (emojiMultiPanel != null) {
                emojiMultiPanel.setCurrentItem(event.index);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForwardMessageEvent event) {
        IMMessage message = event.getMessage();
        // The event is posted app-wide, so only the screen whose session id matches the message's
        // session forwards it. Messages with a null session id are skipped.
        if (message.getSessionId() != null && message.getSessionId().equals(messageSession.sessionId)) {
            if (messageListPanel != null) {
                messageListPanel.forwardMessage(message);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateIdentityIconEvent event) {
        if (messageListPanel != null) {
            messageListPanel.refreshMessageList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActWidgetSizeEvent event) {
        if (event == null) {
            return;
        }
        if (actWidget != null) {
            // Forwards the requested size and close flag to the act widget; nothing happens until
            // initActWidget has assigned the container.
            actWidget.resizeContainer(event.getWidth(), event.getHeight(), event.isClose());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateStickerEvent event) {
        if (event == null) {
            return;
        }
        // Type 0 refreshes stickers through the panel's update callback (if one is set), and type
        // 1 reloads the categories. Any other value is ignored. The failure branch of
        // onCategoryAddClick posts type 1.
        if (event.type == 0) {
            OnUpdateSticker updateSticker = emojiMultiPanel.updateSticker;
            if (updateSticker != null) {
                updateSticker.update();
            }
        } else if (event.type == 1) {
            emojiMultiPanel.updateCategory();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliasUpdateEvent event) {
        if (messageListPanel != null) {
            messageListPanel.refreshMessageList();
        }
    }

    @Override
    public boolean isResume() {
        return isResumed();
    }

    /**
     * Overridable default action set: one image action whose layout variant follows isV2.
     * onInflateAction then appends any customization actions after it.
     */
    public void initActionList(Container container) {
        actions = new ArrayList<>();
        GLImageAction imageAction = new GLImageAction(isV2());
        actions.add(imageAction);
    }

    private void onInflateAction(Container container) {
        initActionList(container);
        // Customization actions come after the defaults, so their indices follow the built-in
        // ones.
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
    }

    /**
     * Each action's index is set to its current position, so this must run again after any
     * insertion or removal. refreshMorePanelActionList does that.
     */
    private void setupActionList(Container container) {
        if (actions == null) {
            return;
        }
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(container);
        }
    }

    public List<BaseAction> getActions() {
        return actions;
    }

    /**
     * The bottom widget is updated even when actions is null. The index reset and the more-panel
     * refresh need a list, and both replyInputLayout and morePanel must already exist, that is,
     * after onCreateView.
     */
    public void refreshMorePanelActionList() {
        replyInputLayout.updateBottomWidget(actions, getMoreListener());
        if (actions != null) {
            setupActionList(panelActionContainer);
            morePanel.refresh(actions);
        }
    }

    /**
     * Inflates the horizontal chat tools strip at most once. Nothing is inflated unless
     * getResourceTools returns a non-empty list, which the default null prevents. It runs from
     * initView during onCreateView, before any resources are loaded, so the adapter starts empty
     * until loadResources fills it.
     */
    private void initChatTools() {

        List<ChatResourceType> resourceTools = getResourceTools();
        if (resourceTools == null || resourceTools.isEmpty()) {
            return;
        }
        if (rvChatTools != null) {
            return;
        }
        if (vsChatTools == null) {
            return;
        }
        rvChatTools = vsChatTools.inflate().findViewById(R.id.rv_chat_resource_tools);
        chatToolsAdapter = new ChatToolsAdapter(getChatToolCallback(), this);
        rvChatTools.setAdapter(chatToolsAdapter);
        rvChatTools.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Spacing per position in a list of 4 items: position 0 gets 12dp on the left; positions 1
        // and 2 get 10dp on the left; position 3 gets 10dp on the left and 12dp on the right. With
        // a single item, the position-0 branch wins and that item gets no 12dp right margin.
        rvChatTools.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == 0) {
                    // 第一个和左边的边距为  12
                    outRect.left = DisplayUtil.dip2px(view.getContext(), 12);
                    outRect.right = 0;
                } else if (childAdapterPosition == chatToolsAdapter.getItemCount() - 1) {
                    // 最后一个左边距 10，右边距 12
                    outRect.left = DisplayUtil.dip2px(view.getContext(), 10);
                    outRect.right = DisplayUtil.dip2px(view.getContext(), 12);
                } else {
                    //其余的都为 10
                    outRect.left = DisplayUtil.dip2px(view.getContext(), 10);
                    outRect.right = 0;
                }
            }
        });

        // Exposure is reported each time a child attaches, including when it scrolls back into
        // view, so the same tool can be reported several times.
        rvChatTools.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                int childAdapterPosition = rvChatTools.getChildAdapterPosition(view);
                exposeChatTools(childAdapterPosition);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });


    }

    /**
     * Sends one exposure event for the tool at this adapter position. The event carries the page
     * id and either the tool's prompt id (prompt tools) or its jump URL. Any failure, such as a
     * position of -1 for a view that has no adapter position, is swallowed so tracking never
     * interrupts the UI.
     */
    private void exposeChatTools(int childAdapterPosition) {
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), PageUtils.findPageId(MessageFragment.this));
            //按方案查找当前曝光卡片的相关信息
            JsonObject jsonObject = new JsonObject();
            ChatResource chatResource = (ChatResource) chatToolsAdapter.dataList.get(childAdapterPosition).getData();
            if (chatResource != null && chatResource.getExt().isPrompt()) {
                jsonObject.addProperty(Util.d(""), chatResource.getExt().getPromptid());
            } else {
                jsonObject.addProperty(Util.d(""), chatResource.getExt().getJumpUrl());
            }
            builder.put(Util.d(""), Util.d(""));
            builder.put(Util.d(""), jsonObject.toString());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception ignored) {
        }
    }

    @Override
    public List<ChatResourceType> getResourceTools() {
        return null;
    }

    /**
     * Bridges adapter clicks back to this fragment: prompt clicks go to promptAction, and URL
     * resolution goes through the getChatToolUrl hook.
     */
    private ChatToolsAdapter.ChatToolCallback getChatToolCallback() {
        return new ChatToolsAdapter.ChatToolCallback() {
            @Override
            public void doPrompt(String type, String msg_flag, String jumpUrl) {
                promptAction(type, msg_flag, jumpUrl);
            }

            @NonNull
            @Override
            public String getFinalJumpUrl(@Nullable String chatClickJumpUrl) {
                return MessageFragment.this.getChatToolUrl(chatClickJumpUrl);
            }
        };
    }

    /**
     * 根据消息类型，获取内容
     */
    public void promptAction(String type, String msg_flag, String jumpUrl) {

        // Each prerequisite that is missing returns silently. With the default hooks the receiver
        // id and message type are null, so the method does nothing unless a subclass overrides
        // them.
        ChatCommonRepo chatCommonRepo = RepoHelper.getChatCommonRepo();
        if (chatCommonRepo == null) {
            return;
        }
        if (getPromptReceiverId() == null) {
            return;
        }
        if (getPromptMsgType() == null) {
            return;
        }

        ChatRoleEntity roleEntity = getPromptRole();
        // The role and server are optional and passed as null when no prompt role is available.
        String f_role = roleEntity == null ? null : roleEntity.getRole();
        String f_server = roleEntity != null ? roleEntity.getServer() : null;
        addDisposable(chatCommonRepo.doPrompt(getPromptGameCode(), getPromptMsgType(), type, getPromptReceiverId(), f_role, f_server, msg_flag, jumpUrl)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String prompt) throws Exception {
                        // The returned prompt text is sent through sendMessage, so it passes the
                        // same review, P2P check and optimistic insert as typed text.
                        sendMessage(CustomMessageBuilder.createTextMessage(messageSession, prompt));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d(Util.d(""), Util.d("") + throwable.getMessage());
                    }
                }));
    }

    public ChatRoleEntity getPromptRole() {
        return null;
    }

    @Nullable
    @Override
    public ChatResourceGameExtInfo getChatResourceGameExtInfo() {
        return null;
    }

    public String getPromptMsgType() {
        return null;
    }

    public String getPromptGameCode() {
        return null;
    }

    public String getPromptReceiverId() {
        return null;
    }


    public void registerObservers(boolean register) {
        if (isCustomHandleGetMessage()) {
            return;
        }

        MsgServiceObserve service = Sdks.serviceIMSdk.msgService().getMsgServiceObserve();
        service.observeReceiveMessage(incomingMessageObserver, register);

        if (register) {
            EventbusUtil.register(this);
        } else {
            // Exceptions from unregistering are logged instead of propagated, so teardown in
            // onDestroy continues.
            try {
                EventbusUtil.unregister(this);
            } catch (Exception ex) {
                Log.e(getClass().getSimpleName(), Util.d(""), ex);
            }
        }
    }

    public boolean isCustomHandleGetMessage() {
        return false;
    }

    // 处理接收到的消息
    Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {

                    // Checked again here because the flag is an overridable method and could
                    // differ from its value at registration time.
                    if (isCustomHandleGetMessage()) {
                        return;
                    }

                    if (messages == null || messages.isEmpty()) {
                        return;
                    }


                    List<IMMessage> filteredMsgs = new ArrayList<>();
                    for (IMMessage message : messages) {
                        if (!MessageHelper.getInstance().filter(message)) {
                            filteredMsgs.add(message);
                        }
                    }

                    if (!filteredMsgs.isEmpty()) {
                        if (messageListPanel != null)
                            messageListPanel.onIncomingMessage(filteredMsgs);
                        onReceiveNewMessage(filteredMsgs);
                    }


                }
            };

    /**
     * Hook called with the filtered, non-empty batch after the list panel has received it.
     */
    public void onReceiveNewMessage(List<IMMessage> messages) {

    }

    /**
     * 获取当前会话的聊天资源工具
     */
    @Override
    public void loadResources() {
        final List<ChatResourceType> types = new ArrayList<ChatResourceType>();
        List<ChatResourceType> moreActions = getResourceTools();
        if (moreActions != null && !moreActions.isEmpty()) {
            types.addAll(moreActions);
        }
        if (!types.isEmpty()) {
            ChatCommonRepo chatCommonRepo = RepoHelper.getChatCommonRepo();
            if (chatCommonRepo != null)
                addDisposable(chatCommonRepo.getEffectiveResourcePosition(types, getChatResourceGameExtInfo())
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(new Consumer<Map<String, List<ChatResource>>>() {
                            @Override
                            public void accept(Map<String, List<ChatResource>> resourceMap) throws Exception {
                                List<ChatResource> chatToolList = new ArrayList<>();
                                List<ChatResource> moreActionList = new ArrayList<>();
                                // Results are grouped in the order of the requested types. Two
                                // specific type keys go to the more panel and all others to the
                                // tools strip. For example, types A and B plus one more-panel
                                // type, returning 2, 0 and 1 resources, give a strip of 2 and one
                                // more-panel action, and onResourcesLoaded(false) is called.
                                for (ChatResourceType type : types) {
                                    List<ChatResource> resources = resourceMap.get(type.getType());
                                    if (resources == null || resources.isEmpty()) {
                                        continue;
                                    }

                                    if (Util.d("").equals(type.getType()) || Util.d("").equals(type.getType())) {
                                        moreActionList.addAll(resources);
                                    } else {
                                        chatToolList.addAll(resources);
                                    }
                                }
                                if (chatToolsAdapter != null) {
                                    chatToolsAdapter.setChatResourceList(chatToolList);
                                }

                                appendChatResourceActions(moreActionList);
                                onResourcesLoaded(chatToolList.isEmpty());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // An error is handled exactly like an empty result, so the tools
                                // strip is hidden.
                                onResourcesLoaded(true);
                                LogUtil.d(Util.d(""), Util.d("") + throwable.getMessage());
                            }
                        }));
        }
    }

    /**
     * Shows or hides the tools strip through the stub. On an inflated ViewStub, setVisibility is
     * forwarded to the inflated view, while VISIBLE on an uninflated stub inflates it. When the
     * strip is hidden, the act widget's bottom margin is set to 8dp; the visible branch leaves
     * that margin as it was.
     */
    public void onResourcesLoaded(boolean isEmpty) {
        if (vsChatTools == null) {
            return;
        }
        if (isEmpty) {
            vsChatTools.setVisibility(View.GONE);
            if (actWidget != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) actWidget.getLayoutParams();
                if (params != null) {
                    params.bottomMargin = DisplayUtil.dip2px(actWidget.getContext(), 8);
                }
            }
        } else {
            vsChatTools.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentViewId(), container, false);
        replyInputLayout = rootView.findViewById(R.id.chat_reply);
        emojiMultiPanel = rootView.findViewById(R.id.emoji_panel);
        morePanel = rootView.findViewById(R.id.more_panel);
        layoutPlayAudio = rootView.findViewById(R.id.layoutPlayAudio);
        // Attaching a click listener makes the view clickable, so touches on it are consumed and
        // only recorded for click tracking.
        layoutPlayAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
            }
        });
        allSilenceIngView = rootView.findViewById(R.id.all_silence_layout);
        // 快捷入口
        quickEntryContainer = rootView.findViewById(R.id.quick_entry_container);
        emptyView = rootView.findViewById(R.id.empty_view);

        initView();

        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 创建消息列表面板
     */
    public IMessageListPanelEx createMessageListPanel(Container container, View view, IMMessage anchor, int unreadNum) {
        return new MessageListPanelEx(container, view, anchor, false, false, unreadNum, null);
    }

    /**
     * 初始化未读条数
     */
    public void getUnreadCountAndInit(RecentContact messageSession, Container container, IMMessage messageAnchor) {
        // Without a recent contact (for example, a conversation never opened before) the unread
        // count used to position the list is 0.
        int num = messageSession != null ? messageSession.getUnreadCount() : 0;
        initMessageListPanel(container, messageAnchor, num);
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        return sendMessageCommon(message);
    }

    /**
     * Outgoing messages take one of three paths. A message rejected by the local intercept only
     * resets the input and is not sent. When content review is enabled, a blocking review runs on
     * the calling thread and its result code selects the branch. Without review, the message goes
     * straight to the P2P check.
     */
    private boolean sendMessageCommon(IMMessage message) {
        boolean canSendMsg = true;
        if (!LocalMessageInterceptUtils.INSTANCE.canSend(message)) {
            replyInputLayout.reset();
        } else if (ChatEnvSdkHelper.INSTANCE.isEnvSdkEnable()) {
            ReviewResult result = null;
            result = ImSdks.serviceEnvironmentSdk.reviewWordsBlock(message.getContent(), Util.d(""), Util.d(""), 0, PageUtils.findPageId(MessageFragment.this));
            // Code 201: the message is decorated with bubbles, marked successful and saved locally
            // only; it never reaches the send path. The bubbles are applied here because
            // preSendBlockMsg, which normally adds them, is not called on this branch.
            if (result != null && result.code == 201) {
                UserInfoEntity userInfoEntity = ImSdks.serviceUserSdk.userInfoCache().getUserInfoEntity(ImSdks.serviceUserSdk.userInfoCache().getMyUid());
                if (userInfoEntity != null && userInfoEntity.getChatBubble() != null && !TextUtils.isEmpty(userInfoEntity.getChatBubble())) {
                    message.setChatBubble(userInfoEntity.getChatBubble());
                }
                ImUserProfile chatUserProfile = RepoHelper.getChatRepo().getMyImUserProfile();
                if (chatUserProfile != null && NetEaseVipUtils.INSTANCE.isVip(message) && !TextUtils.isEmpty(chatUserProfile.getBubble())) {
                    message.setChatBubbleV2(chatUserProfile.getBubble());
                }

                message.setStatus(MsgStatusEnum.success);
                Sdks.serviceIMSdk.msgService().saveMessageToLocal(message, true, System.currentTimeMillis());
                replyInputLayout.reset();

            } else if (result != null && result.code == 202) {
                ToastUtil.showToast(getContext(), R.string.envir_201_202_error);
            } else if (result != null && result.code == 206) {
                // Code 206 replaces the message content with the text returned by the review
                // before it continues to the send path.
                message.setContent(result.message);
                checkIfAllowP2P(message);
            } else if (result != null && (result.code == 200 || result.code == 100 || result.code == 207)) {
                checkIfAllowP2P(message);
            } else if (result == null) {
                checkIfAllowP2P(message);
            }
            // The return value is false for codes 202, 100 and 201, and true on every other path.
            if (result != null && (result.code == 202 || result.code == 100 || result.code == 201)) {
                canSendMsg = false;
            }
        } else {
            checkIfAllowP2P(message);
        }
        return canSendMsg;
    }


    /**
     * Fills the session from the arguments only when it is still null. parseIntent overwrites it
     * unconditionally.
     */
    public void checkMessageSession() {
        if (messageSession != null) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            messageSession = MessageSession.fromBundle(arguments);
        }
    }


    /**
     * For P2P sessions the service decides whether sending is allowed. Success and exceptions both
     * continue the send, while onFailed shows a toast and drops the message. Other session types,
     * or a null session or message, continue directly.
     */
    private void checkIfAllowP2P(IMMessage message) {
        if (messageSession != null && messageSession.isP2P() && message != null) {
            Sdks.serviceIMSdk.msgService().checkIfAllowP2P(message.getSessionId(), new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    continueSendMsg(message);
                }

                @Override
                public void onFailed(int code) {
                    ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
                }

                @Override
                public void onException(Throwable exception) {
                    continueSendMsg(message);
                }
            });
        } else {
            continueSendMsg(message);
        }
    }

    /**
     * preSendBlockMsg may return null to veto the send, in which case nothing is sent to the
     * server.
     */
    private void continueSendMsg(IMMessage message) {
        IMMessage message1 = preSendBlockMsg(message);
        if (message1 != null) {
            onSendBlockMsg(message1);
        }
    }


    @Override
    public void onSendBlockMsg(IMMessage message) {
        if (message == null) {
            return;
        }
        Sdks.serviceIMSdk.msgService().sendGodLikeMessage(message, false, Util.d(""), "", isCbgZone, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                onSendMsgSuccess(message);
                trackSendMsg();
                LogUtil.d(getClass().getSimpleName(), Util.d(""));
            }

            @Override
            public void onFailed(int code) {
                LogUtil.d(getClass().getSimpleName(), Util.d("") + code);
                // 拉黑的处理
                new FailWithBlackListHelper(getActivity(), messageListPanel).sendFailWithBlackList(code, message);

                Map<String, Object> localExtension = message.getLocalExtension();
                String reasonKey = Util.d("");
                if (localExtension != null && localExtension.get(reasonKey) != null) {
                    Object reason = localExtension.get(reasonKey);
                    if (reason instanceof String && !TextUtils.isEmpty((String) reason)) {
                        ToastUtil.showToast(getContext(), (String) reason);
                    }
                }
            }

            @Override
            public void onException(Throwable exception) {
                Log.e(getClass().getSimpleName(), Util.d(""), exception);
            }
        });
    }

    public void trackSendMsg() {
    }


    /**
     * ************************ 消息列表 **********************************
     */

    public void initMessageListPanel(Container container, IMMessage anchor, int unreadNum) {
        if (messageListPanel == null) {
            messageListPanel = createMessageListPanel(container, rootView, anchor, unreadNum);
        } else {
            messageListPanel.reload(container, anchor, 0); // unreadNum 传0
        }

        // The background from the customization is applied on both creation and reload.
        if (customization != null) {
            messageListPanel.setChattingBackground(customization.backgroundUri, customization.backgroundColor);
        }
    }

    public IMessageListPanelEx getMessageListPanel() {
        return messageListPanel;
    }

    public MessageSession getMessageSession() {
        return messageSession;
    }

    /**
     * Builds a new Container on each call instead of returning panelActionContainer, so it always
     * reflects the current activity and session.
     */
    public Container getContainer() {
        return new Container(getActivity(), messageSession, this);
    }

    /**
     * ************************ 发送消息 **********************************
     */

    @Override
    public IMMessage preSendBlockMsg(IMMessage message) {
        if (!isAllowSendMessage(message)) {
            return null;
        }
        if (!NetworkUtil.isNetAvailable(getContext())) {
            ToastUtil.showToast(getContext(), R.string.network_is_not_available);
        }
        appendPushContent(message);

        handleChatBubbleOnSendMessage(message);

        if (messageListPanel != null) {
            messageListPanel.onMsgSend(message);
        }
        if (replyInputLayout != null) {
            replyInputLayout.dismissBreakIceSticker();
        }
        if (aitManager != null) {
            aitManager.reset(false);
        }

        // If the recent contact holds this extension key, it is removed and pushed to the service,
        // so it is cleared by the first send after it was set.
        String extensionKey = Util.d("");
        if (mRecentContact != null && mRecentContact.getExtension() != null
                && mRecentContact.getExtension().get(extensionKey) != null) {
            Map<String, Object> extension = mRecentContact.getExtension();
            extension.remove(extensionKey);
            mRecentContact.setExtension(extension);
            Sdks.serviceIMSdk.msgService().updateSessionExtension(mRecentContact);
        }
        return message;
    }

    /**
     * 是否允许发送消息
     */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }


    /**
     * Only text, audio, and discussion-cluster messages with one specific content type get
     * bubbles. The first bubble comes from the cached profile of the current user. The v2 bubble
     * is added only when the message counts as VIP and the IM profile has a non-empty bubble; both
     * can be set on the same message.
     */
    public void handleChatBubbleOnSendMessage(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.text || message.getMsgType() == MsgTypeEnum.audio ||
                (message.getAttachment() instanceof DiscussClusterAttachment && TextUtils.equals(((DiscussClusterAttachment) message.getAttachment()).getContentType(), Util.d("")))) {
            UserInfoEntity userInfoEntity = ImSdks.serviceUserSdk.userInfoCache().getUserInfoEntity(ImSdks.serviceUserSdk.userInfoCache().getMyUid());
            if (userInfoEntity != null && userInfoEntity.getChatBubble() != null && !TextUtils.isEmpty(userInfoEntity.getChatBubble())) {
                message.setChatBubble(userInfoEntity.getChatBubble());
            }
            ImUserProfile chatUserProfile = RepoHelper.getChatRepo().getMyImUserProfile();
            if (chatUserProfile != null && NetEaseVipUtils.INSTANCE.isVip(message) && !TextUtils.isEmpty(chatUserProfile.getBubble())) {
                message.setChatBubbleV2(chatUserProfile.getBubble());
            }
        }
    }

    /**
     * Uses the cached influence data when available. Otherwise it fetches it once, caches it and
     * then checks the level. A fetch error or a null response leaves the sticker unsent with no
     * feedback.
     */
    public void handlePrivilegeSticker(StickerItem sticker) {
        if (influenceEntity != null) {
            handlePrivilegeStickerWithLevel(influenceEntity, sticker);
        } else {
            addDisposable(RepoHelper.getUInfoRepo().getExpHomeInfoProtoObservable()
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(proto -> {
                        if (proto != null) {
                            influenceEntity = proto.getInfluenceEntity();
                            handlePrivilegeStickerWithLevel(influenceEntity, sticker);
                        }
                    }, throwable -> {

                    }));
        }
    }

    /**
     * Only assigned in handlePrivilegeSticker, so the first fetched level is reused for every
     * later privilege sticker in this fragment.
     */
    InfluenceEntity influenceEntity = null;

    public void handlePrivilegeStickerWithLevel(InfluenceEntity influenceEntity, StickerItem sticker) {
        if (influenceEntity == null) {
            return;
        }
        int level = influenceEntity.getLevel();
        // Sends when the level reaches the unlock level. For example, level 5 with unlock level 5
        // sends the sticker, while unlock level 6 opens the dialog with 6.
        if (level >= sticker.getUnlockLevel()) {
            PrivStickerAttachment attachment = new PrivStickerAttachment(sticker);
            IMMessage message;
            // Game sessions use the game message builder with the numeric session type; all others
            // use the generic custom builder.
            if (messageSession.isGameSession()) {
                message = CustomMessageBuilder.createGameCustomMessage(attachment, messageSession.sessionId, messageSession.getSessionTypeValue());
            } else {
                message = CustomMessageBuilder.createCustomMessage(
                        messageSession.sessionId, messageSession.sessionType, attachment);
            }
            sendMessage(message);
        } else {
            showPrivilegeEmoDialog(sticker.getUnlockLevel());
        }
    }

    /**
     * The popup is anchored to the text input area and shown inside that area's parent. Nothing is
     * shown if the view is missing or detached.
     */
    public void showPrivilegeEmoDialog(int unlockLevel) {
        View anchor = rootView.findViewById(R.id.textMessageLayout);
        if (anchor == null) {
            return;
        }
        PopupWindowPrivilegeSticker pw = new PopupWindowPrivilegeSticker(getActivity());
        pw.setUnlockLevel(unlockLevel);
        if (anchor.getParent() != null) {
            pw.show((View) anchor.getParent(), anchor);
        }
    }

    /**
     * Only comment messages need follow-up work here. The commented message is looked up on the IO
     * thread. If it carries a timeline attachment, the comment text is also posted to the feed. On
     * success the feed comment id, feed id and author are written into the attachment, the message
     * is saved, and observers are notified so the row updates.
     */
    public void onSendMsgSuccess(IMMessage message) {
        if (message == null || message.getAttachment() == null) {
            return;
        }
        if (message.getAttachment() instanceof CommentAttachment) {
            final CommentAttachment attachment = (CommentAttachment) message.getAttachment();
            addDisposable(Rx2Creator.createObservable(() -> {
                IMMessage commentMessage = null;
                String commentMsgId = attachment.getCommentMsgId();
                // An empty comment message id skips the lookup.
                if (!TextUtils.isEmpty(commentMsgId)) {
                    commentMessage = Sdks.serviceIMSdk.msgService().queryMessageByReplyMessageId(message.getSessionId(), message.getSessionType().getValue(), commentMsgId);
                }
                return commentMessage;
            }).compose(Rx2Schedulers.observableIoToMain()).subscribe(commentMessage -> {
                ChatRepo chatRepo = RepoHelper.getChatRepo();
                FeedRepo feedRepo = RepoHelper.getFeedRepo();
                if (chatRepo == null || feedRepo == null) return;
                if (commentMessage == null || !(commentMessage.getAttachment() instanceof TimelineAttachment)) {
                    return;
                }
                FeedEntity feedEntity = IMFeedEntityUtils.getAttachmentFeedEntity((TimelineAttachment) commentMessage.getAttachment());
                Comment comment = Comment.buildFeedCommentDraft(feedEntity.getUid(), feedEntity.getId());
                comment.content = attachment.getText();
                LiveData<GLResult<Comment>> ldComment = feedRepo.postComment(feedEntity, comment, hashCode(), getContext());
                // The comment result is observed with the fragment as lifecycle owner, so the
                // result is dropped once the fragment is destroyed.
                ldComment.observe(this, result -> {
                    if (result != null && result.isSuccess() && result.getSpecific() != null) {
                        attachment.setFeedCommentId(result.getSpecific().id);
                        attachment.setFeedId(feedEntity.getId());
                        attachment.setFeedUid(feedEntity.getUid());

                        message.setAttachment(attachment);
                        Sdks.serviceIMSdk.msgService().saveIMMessageDB(message);
                        Sdks.serviceIMSdk.msgService().getMsgServiceObserve().onNotify(1, message);
                    }
                });
            }, throwable -> {
            }));
        }
    }


    /**
     * Adds push configuration to the outgoing message; preSendBlockMsg calls it before the message
     * is shown in the list.
     */
    public void appendPushContent(IMMessage message) {
        MessageHelper.getInstance().appendPushConfig(message, false);
    }

    /**
     * ************************ 撤回消息 **********************************
     */
    @Override
    public void onRevokeMessage(IMMessage message) {
        replyInputLayout.onReplyRevoke(message);
    }

    /**
     * ************************ 点赞消息 **********************************
     */

    private final Set<String> currentLikeFeed = new HashSet<>();

    /**
     * Toggles a like on a timeline message optimistically. The attachment is updated and observers
     * are notified at once, and then the server is called. On success the message is saved. On
     * failure the original state is restored, saved and re-notified. Either way the message id is
     * released so it can be liked again. Messages with other attachments are ignored.
     */
    public void onLikeMessage(IMMessage message) {
        ChatRepo chatRepo = RepoHelper.getChatRepo();
        FeedRepo feedRepo = RepoHelper.getFeedRepo();
        if (chatRepo == null || feedRepo == null) return;
        if (message.getAttachment() instanceof TimelineAttachment) {
            if (!currentLikeFeed.contains(ReplyMessageHelper.getMessageId(message))) {
                currentLikeFeed.add(ReplyMessageHelper.getMessageId(message));
            } else {
                return;
            }
            TimelineAttachment attachment = (TimelineAttachment) message.getAttachment();
            boolean liked = !attachment.iLike();
            int origCount = attachment.getLike();
            // The count never goes below zero. Liking with 3 gives true and 4; unliking with 3
            // gives 2; unliking with 0 stays at 0.
            int count = liked ? origCount + 1 : Math.max(origCount - 1, 0);

            attachment.setILike(liked);
            attachment.setLike(count);
            message.setAttachment(attachment);
            // 本地更新
            Sdks.serviceIMSdk.msgService().getMsgServiceObserve().onNotify(1, message);
            Disposable disposableChat = chatRepo.updateMessageLike(message.getSessionType().name().toUpperCase(), ReplyMessageHelper.getMessageId(message), liked)
                    .compose(Rx2Schedulers.observableIoToMain()).subscribe(o -> {
                        Sdks.serviceIMSdk.msgService().saveIMMessageDB(message);
                        currentLikeFeed.remove(ReplyMessageHelper.getMessageId(message));
                    }, throwable -> {
                        attachment.setILike(!liked);
                        attachment.setLike(origCount);
                        message.setAttachment(attachment);
                        Sdks.serviceIMSdk.msgService().saveIMMessageDB(message);
                        Sdks.serviceIMSdk.msgService().getMsgServiceObserve().onNotify(1, message);
                        currentLikeFeed.remove(ReplyMessageHelper.getMessageId(message));
                    });
            // The feed like request runs in parallel with the chat request and its outcome is
            // ignored; only the chat request controls rollback and the in-flight guard.
            FeedEntity feedEntity = IMFeedEntityUtils.getAttachmentFeedEntity((TimelineAttachment) message.getAttachment());
            Disposable disposableFeed = feedRepo.likeRx(liked, feedEntity)
                    .compose(Rx2Schedulers.observableIoToMain()).subscribe(ld -> {
                    }, throwable -> {
                    });
            addDisposable(disposableChat);
            addDisposable(disposableFeed);

        }
    }

    /**
     * ************************ 评论消息 **********************************
     */
    @Override
    public void onCommentMessage(IMMessage message) {
        replyInputLayout.onCommentMessage(message);
    }

    /**
     * ************************ 回复消息 **********************************
     */
    @Override
    public void onReplyMessage(IMMessage message) {
        replyInputLayout.onReply(message);
    }

    /**
     * ************************ 投票消息 **********************************
     */
    public void onVoteMessage(IMMessage message, int which) {
        Disposable disposable = VoteMessageHelper.INSTANCE.handleVoteAction(message, which);
        if (disposable != null) {
            addDisposable(disposable);
        }
    }

    @Override
    public void onViewHolderEvent(View view, View target, IMMessage message, int action) {
        if (message.getAttachment() instanceof AudioAttachment && action == 1) {
            replyInputLayout.showMuteWarning();
        } else if (message.getAttachment() instanceof TimelineAttachment && action == 3) {
            onCommentMessage(message);
        } else if (message.getAttachment() instanceof TimelineAttachment && action == 2) {
            onLikeMessage(message);
        } else if (message.getAttachment() instanceof TeamVoteAttachment) {
            onVoteMessage(message, action);
        }
    }


    /**
     * Listener for the input widget. onSendCommit turns the submitted text and the optional reply
     * or comment target into a message and sends it through the container's proxy (this fragment),
     * so the full review and send path applies.
     */
    public AbsReplyPanel.Listener getPanelListener(Container container) {
        return new AbsReplyPanel.Listener() {
            @Override
            public void onAt() {
            }

            @Override
            public void onEmoji(boolean showAbove) {
            }

            @Override
            public boolean onVoiceClick() {
                return false;
            }


            @Override
            public boolean onSendCommit(ReplyTarget target) {
                boolean canSendMsg = true;

                String content = target.getContent();
                MessageReply msgReply = null;
                MessageComment msgComment = null;

                // A reply or comment object is taken from the extra map only when the value under
                // its key has the expected type; anything else is treated as absent.
                if (target.getExtraMap() != null) {
                    String replyKey = Util.d("");
                    if (target.getExtraMap().containsKey(replyKey) && target.getExtraMap().get(replyKey) != null
                            && target.getExtraMap().get(replyKey) instanceof MessageReply) {
                        msgReply = (MessageReply) target.getExtraMap().get(replyKey);
                    }
                    String commentKey = Util.d("");
                    if (target.getExtraMap().containsKey(commentKey) && target.getExtraMap().get(commentKey) != null
                            && target.getExtraMap().get(commentKey) instanceof MessageComment) {
                        msgComment = (MessageComment) target.getExtraMap().get(commentKey);
                    }
                }

                // 上报单个emojic表情主动发送次数
                try {
                    // Tracks a message made of exactly one emoji: the emoji count is 1 and the
                    // whole text length equals the emoji length. A lone emoji is tracked; an emoji
                    // followed by "a" is not. Tracking failures are only printed.
                    if (EmojiHelper.getEmojiCount(content) == 1
                            && content.length() == EmojiHelper.getEmojiLength(content)) {
                        Map<String, String> args = new HashMap<>();
                        args.put(Util.d(""), PageUtils.findPageId(MessageFragment.this));
                        String from = messageSession.isP2P() ? Util.d("") : Util.d("");
                        args.put(Util.d(""), from);
                        args.put(Util.d(""), Util.d("") + StickerUtil.INSTANCE.escape(content));
                        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                IMMessage message;
                // Builder priority: a reply in a team that is a discussion cluster comes first,
                // then chat rooms (with an optional reply), then comments, and plain text (with an
                // optional reply) last.
                if (msgReply != null && messageSession.isTeam() && TeamDiscussClusterHelper.isDiscussClusterGroup(messageSession.sessionId)) {
                    message = CustomMessageBuilder.createDiscussClusterMessage(container.messageSession, content, msgReply);
                } else if (messageSession.isGLChatRoom()) {
                    message = CustomMessageBuilder.createChatroomTextMessage(
                            container.messageSession, content, msgReply);
                } else if (msgComment != null) {
                    message = CustomMessageBuilder.createCommentMessage(container.messageSession, content, msgComment);
                } else {
                    message = CustomMessageBuilder.createTextMessage(
                            container.messageSession, content, msgReply);
                }

                canSendMsg = container.proxy.sendMessage(message);
                return canSendMsg;
            }

            @Override
            public void onReplyPanelOpen() {
                // Opening the reply panel scrolls the list to the bottom through
                // onInputPanelExpand.
                onInputPanelExpand();
            }

            @Override
            public void onReplyPanelClosed() {
                onInputPanelPackUp();
            }
        };
    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    @Override
    public void onMessageListTouch() {

    }

    @Override
    public void shouldCollapseInputPanel() {
        // Collapsing reuses the widget's own back handling.
        replyInputLayout.handleBackPressed();
    }

    @Override
    public boolean isLongClickEnabled() {
        // 录音时禁用长按
        return !replyInputLayout.isRecording();
    }

    @Override
    public void onInputPanelExpand() {
        if (messageListPanel != null) {
            messageListPanel.scrollToBottom();
        }
    }

    @Override
    public void onInputPanelPackUp() {
    }

    /**
     * 是否显示关注视图
     *
     * @return 是否显示关注视图
     */
    public boolean isFollowViewVisible() {
        // Checks the follow tips view directly in the layout; it counts only when present and
        // VISIBLE.
        View rootView = this.rootView;
        if (rootView != null) {
            View followView = rootView.findViewById(R.id.unfollow_tips_view);
            return followView != null && followView.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    public void setFollowView(boolean show) {
        if (rootView != null) {
            View followView = rootView.findViewById(R.id.unfollow_tips_view);
            if (followView != null) {
                followView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setReplyView(boolean show) {
        if (rootView != null) {
            View replyView = rootView.findViewById(R.id.chat_reply);
            if (replyView != null) {
                replyView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setReplyMessage(String text) {
        setReplyMessage(text, false);
    }

    /**
     * Overwrites the input only when it is empty or force is true, so text the user has already
     * typed is kept by default. The view under chat_reply is cast to ChatInputWidget.
     */
    public void setReplyMessage(String text, boolean force) {
        if (rootView != null) {
            View replyView = rootView.findViewById(R.id.chat_reply);
            if (replyView != null) {
                ChatInputWidget widget = (ChatInputWidget) replyView;
                if (TextUtils.isEmpty(widget.getText()) || force) {
                    widget.setText(text);
                }
            }
        }
    }

    public void setForceRefreshDraft(boolean forceRefreshDraft) {
        this.forceRefreshDraft = forceRefreshDraft;
    }

    public void setNeedClearDraft(boolean needClearDraft) {
        this.needClearDraft = needClearDraft;
    }

    /**
     * Clears the input and hides the keyboard. The widget becomes INVISIBLE rather than GONE, so
     * it keeps its place in the layout at a fixed height of 59dp while the silence view is shown.
     */
    public void showAllSilenceView() {
        if (replyInputLayout != null) {
            replyInputLayout.setCharSequence("");
            hideKeyboard(replyInputLayout);
            replyInputLayout.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams layoutParams = replyInputLayout.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            }
            layoutParams.height = ScreenUtil.dip2px(59.0F);
            replyInputLayout.setLayoutParams(layoutParams);
        }
        if (allSilenceIngView != null) {
            allSilenceIngView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses showAllSilenceView: the widget gets WRAP_CONTENT height and becomes visible again
     * unless shouldShowInputWidget is false. The list scrolls to the bottom only if the silence
     * view was visible before, so repeated calls do not jump the list.
     */
    public void hideAllSilenceView() {
        if (allSilenceIngView == null) {
            return;
        }
        boolean wasVisible = allSilenceIngView.getVisibility() == View.VISIBLE;
        allSilenceIngView.setVisibility(View.GONE);
        if (shouldShowInputWidget) {
            replyInputLayout.setVisibility(View.VISIBLE);
        }
        // replyInputLayout must already exist here; onCreateView sets it together with
        // allSilenceIngView.
        ViewGroup.LayoutParams layoutParams = replyInputLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        replyInputLayout.setLayoutParams(layoutParams);
        if (wasVisible && messageListPanel != null) {
            messageListPanel.scrollToBottom();
        }
    }

    public void showInputKeyboard() {
        if (replyInputLayout != null) {
            replyInputLayout.showInputKeyboard();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The widget always gets the back press first, for example to close its panels. The
        // fragment then reports it as consumed only when the list panel consumes it; otherwise the
        // host handles it.
        replyInputLayout.handleBackPressed();
        if (messageListPanel != null && messageListPanel.onBackPressed()) {
            return true;
        }
        return false;
    }

    public void refreshMessageList() {
        if (messageListPanel != null) {
            messageListPanel.refreshMessageList();
        }
    }

    /**
     * ****************************** life cycle *******************************
     */

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Layout listeners are attached here because initView, called from onCreateView, sets
        // bottomContainer first.
        super.onViewCreated(view, savedInstanceState);
        observerWidgetToInset();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tied to the view lifecycle, so the observer ends with the view. The red dot only changes
        // once a session is set.
        ChatMoreRedDotUtils.INSTANCE.getChatMoreRedDotLivedata().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (replyInputLayout.getRedDot() != null && messageSession != null) {
                    replyInputLayout.getRedDot().setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                }
            }
        });

        // parseIntent must run first: loadDataOnActivityCreated and tryReportOnEnter both rely on
        // the messageSession it sets.
        parseIntent();
        loadDataOnActivityCreated();

        tryReportOnEnter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageListPanel != null) {
            // Forwarded so the list panel can handle results of activities started from message
            // items.
            messageListPanel.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void loadDataOnActivityCreated() {
        loadResources();
        initActWidget();
    }

    /**
     * Observes one remote configuration entry for as long as the chosen lifecycle owner is alive.
     * Each non-empty value is mapped through getActWidgetUrl, loaded into the act widget, reported
     * as an exposure and remembered for onResume. An empty mapped URL stops before any of that.
     */
    public void initActWidget() {
        if (!supportActWidget()) {
            return;
        }
        Sdks.serviceConfigSdk.configManager().getConfigLd(245)
                .observe(tryGetLifecycleOwner(), new androidx.lifecycle.Observer<AppConfigEntity>() {
                    @Override
                    public void onChanged(AppConfigEntity appConfigEntity) {
                        if (appConfigEntity == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(appConfigEntity.value)) {
                            return;
                        }
                        String act = getActWidgetUrl(appConfigEntity.value);
                        if (TextUtils.isEmpty(act)) {
                            return;
                        }
                        // The container is looked up on every config change; if it is missing, the
                        // exposure is still reported and the URL still remembered.
                        actWidget = (ActWidgetContainer) findView(R.id.vs_act_widget);
                        if (actWidget != null) {
                            actWidget.loadWebView(act);
                        }
                        // 曝光
                        Map<String, String> map = new HashMap<>();
                        map.put(Util.d(""), PageUtils.findPageId(MessageFragment.this));
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty(Util.d(""), act);
                        map.put(Util.d(""), jsonObject.toString());
                        map.put(Util.d(""), Util.d(""));
                        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
                        actWidgetUrl = act;
                    }
                });
    }


    /**
     * getViewLifecycleOwner throws when the fragment has no view, so the fragment itself becomes
     * the owner in that case.
     */
    public LifecycleOwner tryGetLifecycleOwner() {
        LifecycleOwner owner;
        try {
            owner = getViewLifecycleOwner();
        } catch (Exception e) {
            owner = this;
        }
        return owner;
    }

    /**
     * Returns the first VideoAction, or null. actions must already be built by parseIntent, or the
     * loop throws.
     */
    public VideoAction getVideoAction() {
        for (BaseAction action : actions) {
            if (action instanceof VideoAction) {
                return (VideoAction) action;
            }
        }
        return null;
    }

    /**
     * Main setup, run from onActivityCreated. getArguments must be non-null. The method reads the
     * session, anchor message and customization, builds the shared Container, configures the input
     * widget, emoji panel, actions and more panel, and then queries the recent contact
     * asynchronously. Only the success callback of that query restores the draft and mentions,
     * registers observers and creates the message list panel. If the query fails, none of these
     * happen.
     */
    public void parseIntent() {
        // 获取数据
        messageSession = MessageSession.fromBundle(getArguments());
        IMMessage anchor = (IMMessage) getArguments().getSerializable(Util.d(""));
        customization = (SessionCustomization) getArguments().getSerializable(Util.d(""));

        // 配置 emoji sticker 表情
        emoticonConfig = getEmoticonConfig();
        Container container = new Container(getActivity(), messageSession, this);
        panelActionContainer = container;
        // The input widget gets the message list, the extra frame and the quick entry container so
        // it can coordinate panel switching with them.
        panelSwitchHelper = replyInputLayout.initConfig(this, container, getPanelListener(container), (RecyclerView) findView(R.id.messageListView), findView(R.id.fl_extra), (FrameLayout) findView(R.id.quick_entry_container));

        replyInputLayout.attachTarget(new ReplyTarget());

        // 表情面板
        emojiMultiPanel.setEmojiActionCallBack(new IEmojiActionCallBack() {
            // Builds the tracking attributes for a picked emoticon. Page positions 3, 1 and 2 each
            // use fixed pack values. Any other position takes its pack id and name from the
            // sticker's category, with empty strings when no sticker or category is available.
            @Override
            public void onStickerSelect(int itemPosition, int type, int pagePosition, @Nullable Object t) {
                boolean isP2P = messageSession.isP2P();
                String p2pLabel = Util.d("");
                String teamLabel = Util.d("");
                String session = isP2P ? p2pLabel : teamLabel;
                String emoticonId = "";
                String index = "" + type;
                String packPosition = "" + itemPosition;
                StickerItem item = null;
                if (t != null && t instanceof StickerItem) {
                    item = (StickerItem) t;
                }
                String packId = p2pLabel;
                String clickContentType = Util.d("");
                String clickElementName = Util.d("");
                String packName;
                if (pagePosition == 3) {
                    if (item != null) {
                        emoticonId = item.getEid();
                    } else {
                        emoticonId = "";
                        clickElementName = "";
                    }
                    packName = Util.d("");
                    packId = teamLabel;
                } else if (pagePosition == 1) {
                    if (t != null && t instanceof String) {
                        String et = (String) t;
                        try {
                            emoticonId = Util.d("") + StickerUtil.INSTANCE.escape(et);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        emoticonId = clickElementName;
                    }
                    packId = Util.d("");
                    packName = Util.d("");
                } else if (pagePosition == 2) {
                    packName = Util.d("");
                    emoticonId = clickElementName;
                } else if (item != null) {
                    if (item.getCategory() != null) {
                        packId = item.getCategory().getId();
                        packName = item.getCategory().getName();
                    } else {
                        packId = "";
                        packName = "";
                    }
                    emoticonId = item.getEid();
                    clickElementName = item.getName();
                    clickContentType = teamLabel;
                } else {
                    packId = "";
                    clickContentType = "";
                    packName = "";
                    emoticonId = "";
                    clickElementName = "";
                }
                Map<String, String> map = new HashMap<>();

                map.put(Util.d(""), packId);
                map.put(Util.d(""), packName);
                map.put(Util.d(""), clickContentType);
                map.put(Util.d(""), packPosition);
                map.put(Util.d(""), emoticonId);
                map.put(Util.d(""), clickElementName);
                map.put(Util.d(""), index);
                map.put(Util.d(""), session);

                map.put(Util.d(""), PageUtils.findPageId(MessageFragment.this));
                map.put(Util.d(""), teamLabel);
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
            }

            @Override
            public void onTabSelect(int position, int type, @Nullable StickerCategory category) {
                String sessionTypeKey = Util.d("");
                String session = Util.d("");
                String teamLabel = Util.d("");
                if (type == 3) {
                    IEventTracker tracker = ImSdks.serviceLogSdk.eventTracker();
                    tracker.trackEventWithAttributes(Util.d(""), sessionTypeKey, messageSession.isP2P() ? session : teamLabel);

                }
                String p2pLabel = Util.d("");
                String sessionType = messageSession.isP2P() ? p2pLabel : teamLabel;
                String page_id;
                String page_name;
                if (type == 3) {
                    page_name = Util.d("");
                    page_id = teamLabel;
                } else if (type == 1) {
                    page_id = Util.d("");
                    page_name = Util.d("");
                } else if (type == 2) {
                    page_name = Util.d("");
                    page_id = p2pLabel;
                } else if (category != null) {
                    page_id = category.getId();
                    page_name = category.getName();
                    session = teamLabel;
                } else {
                    session = "";
                    page_name = "";
                    page_id = "";
                }
                Map<String, String> map = new HashMap<>();
                map.put(Util.d(""), page_id);
                map.put(Util.d(""), page_name);
                map.put(Util.d(""), session);
                map.put(Util.d(""), "" + position);
                map.put(sessionTypeKey, sessionType);
                map.put(Util.d(""), PageUtils.findPageId(MessageFragment.this));
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
                if (category != null && category.isRecommendSticker()) {
                    String source = !messageSession.isP2P() ? teamLabel : p2pLabel;
                    StickerLogHelper.getInstance().log_clk_emoticon_recommend_tab(PageUtils.findPageId(MessageFragment.this), source);
                }

            }

            @Override
            public void onCategoryDetailClick(StickerCategory category) {
                String p2pLabel = Util.d("");
                String teamLabel = Util.d("");
                String session = messageSession != null && messageSession.isP2P() ? p2pLabel : teamLabel;
                NimUIKitImpl.getSessionListener().jumpStickerDetailsActivity(getContext(), category == null ? "" : category.getId(), session);
                if (category != null) {
                    String s = !messageSession.isP2P() ? teamLabel : p2pLabel;
                    StickerLogHelper.getInstance().log_clk_emoticon_cover(PageUtils.findPageId(MessageFragment.this), category.getId(), category.getName(),
                            s);
                }
            }

            @Override
            public void onCategoryAddClick(StickerCategory category) {
                UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
                if (uInfoRepo == null || category == null) {
                    return;
                }
                String pid = category.getId();
                LiveData<UpdateEmoticonListProto> ld = uInfoRepo.addEmoticon(pid);
                ld.observeForever(new androidx.lifecycle.Observer<UpdateEmoticonListProto>() {
                    @Override
                    public void onChanged(UpdateEmoticonListProto result) {
                        ld.removeObserver(this);
                        if (result.getResult().isSuccess()) {
                            View view = getView();
                            if (view != null) {
                                // On success, after a 500 ms delay, an event is posted that
                                // onEvent(EmotionTabSelectEvent) handles by selecting the new
                                // pack's tab. The post is skipped if the fragment has no view.
                                view.postDelayed(() -> {
                                    EventbusUtil.post(new EmotionTabSelectEvent(pid));
                                }, 500L);
                            }
                        } else {
                            // On failure, the categories are reloaded through UpdateStickerEvent
                            // type 1 and a toast is shown.
                            EventbusUtil.post(new UpdateStickerEvent(1));
                            ToastUtil.showToast(getContext(), Util.d(""));
                        }
                    }
                });
                String session = messageSession.isP2P() ? Util.d("") : Util.d("");

                StickerLogHelper.getInstance().logClkEmoticonAddButton(PageUtils.findPageId(MessageFragment.this), pid, category.getName(), session);
            }

            @Override
            public void onManagerCategorySelect() {
                String session = messageSession != null && messageSession.isP2P() ? Util.d("") : Util.d("");
                NimUIKitImpl.getSessionListener().jumpStickerCategoryManagerActivity(getContext(), session);
            }
        });
        emojiMultiPanel.initConfig(emoticonConfig.supportSticker, emoticonConfig.supportBun, emoticonConfig.supportEmoji, emoticonConfig.supportPopo, emoticonConfig.emotionParameter);
        emojiMultiPanel.bindInputText(replyInputLayout.getEditText(), new YXKeyboardPanelEmoMulti.IStickerListener() {
            @Override
            public boolean onSelected(StickerItem sticker) {
                if (sticker.isPrivilege()) {
                    handlePrivilegeSticker(sticker);
                    return true;
                }
                StickerAttachment attachment = new StickerAttachment(sticker);
                IMMessage msg;
                if (messageSession.isGameSession()) {
                    msg = CustomMessageBuilder.createGameCustomMessage(attachment, messageSession.sessionId, messageSession.getSessionTypeValue());
                } else {
                    msg = CustomMessageBuilder.createCustomMessage(
                            messageSession.sessionId, messageSession.sessionType, attachment);
                }
                sendMessage(msg);
                return true;
            }

            @Override
            public void onStickManage(String category) {
                Intent aboutIntent = new Intent(getActivity(), StickerManagerActivity.class);
                aboutIntent.putExtra(Util.d(""), category);
                String sessionExtraKey = Util.d("");
                String session;
                if (messageSession.isGameSession()) {
                    session = messageSession.isGameP2P() ? Util.d("") : Util.d("");
                    aboutIntent.putExtra(sessionExtraKey, messageSession.isGameP2P() ? Util.d("") : Util.d(""));
                } else {
                    session = messageSession.isP2P() ? Util.d("") : Util.d("");
                    aboutIntent.putExtra(sessionExtraKey, messageSession.isP2P() ? Util.d("") : Util.d(""));
                }
                aboutIntent.putExtra(Util.d(""), PageUtils.findPageId(MessageFragment.this));
                getActivity().startActivity(aboutIntent);
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), session, Util.d(""), PageUtils.findPageId(MessageFragment.this));

            }
        });
        emojiMultiPanel.setLimitLength(getLimitLength());

        // 扩展命令
        onInflateAction(panelActionContainer);
        replyInputLayout.updateBottomWidget(actions, getMoreListener());
        setupActionList(panelActionContainer);

        // more 面板
        morePanel.initConfig(actions, getMoreListener(), isV2());
        Sdks.serviceIMSdk.msgService().queryRecentContact(messageSession.sessionId, messageSession.getSessionTypeValue(), new RequestCallback<RecentContact>() {
            @Override
            public void onSuccess(RecentContact param) {
                if (param != null) {
                    String s = (String) RecentContactHelper.getExtension(param, Util.d(""));
                    // The stored draft is restored only when it is non-empty and forceRefreshDraft
                    // is off. Its emoticons are rendered, and the cursor is placed at the end of
                    // the text.
                    if (!TextUtils.isEmpty(s) && !forceRefreshDraft) {
                        EmotionUtil.setTextWithEmotion(replyInputLayout.getEditText(), s, emoticonConfig.emotionParameter);
                        replyInputLayout.getEditText().setSelection(replyInputLayout.getText().length());
                    }
                }
                // initAitManager runs before the mention data is restored so that a subclass can
                // create aitManager. With the default no-op it stays null and the mentions are
                // skipped.
                initAitManager();
                if (param != null && aitManager != null && !forceRefreshDraft) {
                    String aite = (String) RecentContactHelper.getExtension(param, Util.d(""));
                    if (!TextUtils.isEmpty(aite)) {
                        AitPersistenceUtils.deserializeAndUpdate(aitManager, aite, replyInputLayout.getEditText().getText());
                    }
                }
                // Observers and EventBus handlers are registered only at this point, so events
                // posted before the query finishes are not received.
                registerObservers(true);

                getUnreadCountAndInit(param, panelActionContainer, anchor);

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });

    }


    public QuickEntryContainer getQuickEntryContainer() {
        return quickEntryContainer;
    }

    /**
     * Every selection from the more panel or bottom widget just runs the action's own onClick.
     */
    public YXAbsMoreWidget.IMoreListener getMoreListener() {
        return new YXAbsMoreWidget.IMoreListener() {

            @Override
            public void onSelected(IBaseAction action) {
                action.onClick();
            }
        };
    }

    public void initAitManager() {
    }

    /**
     * Runs during onCreateView. For v2 layouts the header frame is taken from the host activity
     * and the bottom container from this layout before initV2Header is called. initChatTools runs
     * last because it needs vsChatTools.
     */
    public void initView() {
        vsChatTools = rootView.findViewById(R.id.vs_chat_tools);
        if (isV2()) {
            headerLayout = getActivity().findViewById(R.id.fl_header);
            bottomContainer = rootView.findViewById(R.id.bottom_container);
            initV2Header(headerLayout);
        }
        initChatTools();
    }

    public void initV2Header(FrameLayout frameLayout) {

    }


    /**
     * Extra top inset for list items, added to the activity's defaults in checkResetInset; 0 by
     * default.
     */
    public int calMessageListTopInset() {
        return 0;
    }

    /**
     * Only v2 layouts react. The inset is recomputed only when the height of the bottom container
     * or the input widget actually changes; moves that keep the height are ignored.
     */
    private void observerWidgetToInset() {
        if (!isV2()) {
            return;
        }
        if (bottomContainer != null) {
            bottomContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                int oldHeight = oldBottom - oldTop;
                int height = bottom - top;
                if (oldHeight != height) {
                    checkResetInset();
                }
            });
        }

        if (replyInputLayout != null) {
            replyInputLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                int oldHeight = oldBottom - oldTop;
                int height = bottom - top;
                if (oldHeight != height) {
                    checkResetInset();
                }
            });
        }
    }

    /**
     * Starts from the activity's strategy insets, if it provides them. A measured input height
     * replaces the bottom inset, and a measured bottom container adds its height plus 6dp. For
     * example, with an input of 150px, a container of 100px and density 3, the result is 150 + 100
     * + 18 = 268px.
     */
    public void checkResetInset() {
        int topInset = 0, bottomInset = 0;
        if (getActivity() != null && getActivity() instanceof IMessageUIStrategy) {
            topInset = calMessageListTopInset();
            bottomInset = ((IMessageUIStrategy) getActivity()).messageListBottomInset();
        }

        String TAG = Util.d("");
        if (replyInputLayout != null && replyInputLayout.getHeight() != 0) {
            LogUtil.d(TAG, Util.d("") + replyInputLayout.getHeight());
            bottomInset = getInputPanel().getHeight();
        }
        if (bottomContainer != null && bottomContainer.getHeight() != 0) {
            LogUtil.d(TAG, Util.d("") + bottomContainer.getHeight());
            bottomInset += bottomContainer.getHeight() + DisplayUtil.dip2px(AppProfile.getContext(), 6);
        }
        resetMessageListItemInset(topInset, bottomInset);
    }

    public void resetMessageListItemInset(int top, int bottom) {
        if (messageListPanel != null) {
            messageListPanel.resetMessageListItemInset(top, bottom);
        }
    }

    @Override
    public void onAvatarLongClick(IMMessage message) {
    }

    @Override
    public void onMessageFirstLoadFinish() {

    }

    /**
     * False when the host activity does not implement IMessageUIStrategy or the fragment is not
     * attached.
     */
    public boolean isV2() {
        boolean v2 = false;
        if (getActivity() instanceof IMessageUIStrategy) {
            v2 = ((IMessageUIStrategy) getActivity()).isV2();
        }
        return v2;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (messageListPanel != null)
            messageListPanel.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageListPanel != null)
            messageListPanel.onResume();
        // While the chat is in front, the volume keys control the voice call stream.
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        onCheckRiskType();
        // The act widget exposure is reported again on each resume, but only if the widget is
        // visible and a URL was loaded.
        if (actWidget != null && actWidget.getVisibility() == View.VISIBLE) {
            if (actWidgetUrl != null) {
                Map<String, String> map = new HashMap<>();
                map.put(Util.d(""), PageUtils.findPageId(this));
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty(Util.d(""), actWidgetUrl);
                map.put(Util.d(""), jsonObject.toString());
                map.put(Util.d(""), Util.d(""));
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
            }
        }
        // The visible tool positions are reported again on resume. When nothing is visible, the
        // positions are -1, and exposeChatTools swallows the resulting error.
        if (chatToolsAdapter != null) {
            List<?> dataList = chatToolsAdapter.dataList;
            if (dataList != null && dataList.size() > 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvChatTools.getLayoutManager();
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                int lastPos = layoutManager.findLastVisibleItemPosition();
                for (int i = firstPos; i <= lastPos; i++) {
                    exposeChatTools(i);
                }
            }
        }
    }


    /**
     * 检测当前风险等级
     */
    public void onCheckRiskType() {
        if (messageSession == null) {
            return;
        }
        if (messageSession.isGameSession()) {
            return;
        }

        // 检测禁言提示
        if (!GLRiskControlManager.INSTANCE.riskTypeEnable(GLRiskControlManager.RiskType.FORBIDDEN_CHAT)) {
            String riskString = GLRiskControlManager.INSTANCE.riskTypeUnableTips(GLRiskControlManager.RiskType.FORBIDDEN_CHAT);
            if (TextUtils.isEmpty(riskString)) {
                riskString = Util.d("");
            }
            if (replyInputLayout != null) {
                replyInputLayout.disableSendMsg(riskString);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The draft is saved with a direct call, not through EventBus, so here storeDraft runs on
        // the main thread before the unread counts are cleared.
        replyInputLayout.onPause();
        if (messageListPanel != null)
            messageListPanel.onPause();
        storeDraft(new UpdateRecentDraftEvent());

        ChatMainBridge.clearMainResource();
        clearUnread();
    }

    /**
     * Clears unread counts in both the message service and the separate message square helper.
     * messageSession must be set.
     */
    public void clearUnread() {
        Sdks.serviceIMSdk.msgService().clearUnread(messageSession.sessionType, messageSession.sessionId);
        CbgMsgSquareHelper.INSTANCE.clearAllCbgMsgUnreadCountBySessionId(messageSession.sessionId);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (messageListPanel != null)
            messageListPanel.onStop();
    }

    /**
     * 在onDestroy中注销
     */
    @Override
    public void onDestroy() {
        // The exit report runs first, while the list panel can still provide the last message id.
        tryReportOnExit();

        super.onDestroy();
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        // Observers are unregistered before subscriptions are disposed, so no new callbacks arrive
        // while teardown runs.
        registerObservers(false);
        if (replyInputLayout != null) {
            replyInputLayout.onDestroy();
        }
        if (aitManager != null) {
            aitManager.reset(true);
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        BadgeHelper.clearData(Util.d(""));
        if (actWidget != null) {
            actWidget.destroyWebViewAndClear();
        }
    }

    public String getLastMsgId() {
        return messageListPanel instanceof MessageListPanelEx ? ((MessageListPanelEx) messageListPanel).getLastMsgId() : null;
    }

    /**
     * 保存草稿及 @ 信息
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void storeDraft(UpdateRecentDraftEvent event) {
        if (replyInputLayout != null) {
            if (needClearDraft) {
                replyInputLayout.setText(null);
            }
            String content = replyInputLayout.getText();
            if (aitManager != null) {
                // 去掉首尾空白，末尾不删到最后一个 @ 的结束位置
                int maxAitBe = -1;
                for (AitDetail aitDetail : aitManager.getAllAitDetail()) {
                    for (Pair<Integer, Integer> pair : aitDetail.getBoundaryList()) {
                        if (pair.getSecond() > maxAitBe) {
                            maxAitBe = pair.getSecond();
                        }
                    }
                }
                int left = 0;
                int len = content.length();
                int right = len;
                while (left < len && content.charAt(left) <= ' ') {
                    left++;
                }
                while (right > left && content.charAt(right - 1) <= ' ' && right - 1 > maxAitBe) {
                    right--;
                }
                if (left > 0 || right < content.length()) {
                    content = content.substring(left, right);
                }
                // Mentions are shifted by the number of leading characters removed so that their
                // stored positions match the trimmed text.
                if (left > 0) {
                    aitManager.onDelete(0, left);
                }
            } else {
                content = content.trim();
            }
            RecentContact recentContact = Sdks.serviceIMSdk.msgService()
                    .queryRecentContactBlock(messageSession.sessionId, messageSession.getSessionTypeValue());
            if (recentContact != null) {
                String draftKey = Util.d("");
                String draft = (String) RecentContactHelper.getExtension(recentContact, draftKey);
                // A stored null draft is treated as empty, so clearing an empty input does not
                // cause a write. A changed draft is saved with a timestamp, and the draft-time
                // cache is refreshed.
                if (!TextUtils.equals(draft != null ? draft : "", content)) {
                    RecentContactHelper.saveExtension(recentContact, draftKey, content, Util.d(""), System.currentTimeMillis());
                    RecentContactExtraTimeCache.INSTANCE.updateDraft(recentContact);
                }
                String aiteKey = Util.d("");
                String oldAite = (String) RecentContactHelper.getExtension(recentContact, aiteKey);
                String newAite = AitPersistenceUtils.serializeForStore(aitManager);
                if (!TextUtils.equals(oldAite != null ? oldAite : "", newAite != null ? newAite : "")) {
                    RecentContactHelper.saveExtension(recentContact, aiteKey, newAite != null ? newAite : "");
                }
            } else if (!TextUtils.isEmpty(content)) {
                recentContact = RecentContactHelper.saveRecentContactWithDraftAndAit(messageSession.sessionId
                        , messageSession.getSessionTypeValue(), content, AitPersistenceUtils.serializeForStore(aitManager));
            }
            onDraftStore(recentContact);
        }
    }

    /**
     * Hook receiving the contact after the save; it can be null when nothing existed and the draft
     * was empty.
     */
    public void onDraftStore(RecentContact recentContact) {

    }

    public FrameLayout getHeaderLayout() {
        return headerLayout;
    }

    @Override
    public void onVoteClick() {

    }

    /**
     * Opens the game profile of the session's sender and tracks the click with the receiver's
     * server, app key and role, using empty strings when there is no receiver. If building the
     * JSON fails, the event is sent without it.
     */
    @Override
    public void onGameProfileClick() {
        if (messageSession == null) {
            return;
        }

        GameProfileUtils.jumpToGameProfile(getContext(), messageSession.getSender());

        ChatRoleEntity chatRoleEntity = messageSession.getReceiver();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Util.d(""), chatRoleEntity != null ? chatRoleEntity.getServer() : "");
            jsonObject.put(Util.d(""), chatRoleEntity != null ? chatRoleEntity.getAppKey() : "");
            jsonObject.put(Util.d(""), chatRoleEntity != null ? chatRoleEntity.getRole() : "");
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(this), Util.d(""), jsonObject.toString());
        } catch (JSONException e) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(this));
        }
    }

    @Override
    public void onGameFenlaRenClick() {
    }

    @Override
    public void onAitUserClick(IMMessage imMessage, Object content) {
    }

    @Override
    public void onSignClick() {

    }

    @Override
    public void onAnnouncementClick() {
    }

    /**
     * The default null turns off read reporting in tryReportOnEnter and tryReportOnExit.
     */
    public @Nullable
    IMsgReadReporter createMsgReadReporter() {
        return null; // 默认不创建
    }

    /**
     * The v2 layout is chosen when the host activity's strategy asks for it.
     */
    public int getContentViewId() {
        return isV2() ? R.layout.nim_message_fragment_v2 : R.layout.nim_message_fragment;
    }

    @Nullable
    private IMsgReadReporter msgReadReporter;

    /**
     * The reporter is created once after the activity is created. The current unread count and the
     * latest message id are read asynchronously and passed to onEnter; a null recent contact skips
     * onEnter.
     */
    private void tryReportOnEnter() {
        msgReadReporter = createMsgReadReporter();
        if (msgReadReporter == null) {
            return;
        }

        if (messageSession == null) {
            return;
        }

        // 首先记录当前未读条数
        Sdks.serviceIMSdk.msgService().queryRecentContact(messageSession.sessionId, messageSession.getSessionTypeValue(), new RequestCallbackWrapper<RecentContact>() {
            @Override
            public void onResult(int code, RecentContact recent, Throwable e) {
                if (recent != null && msgReadReporter != null) {
                    String recentMsgId = recent.getRecentMessageId();
                    int recentUnread = recent.getUnreadCount();
                    msgReadReporter.onEnter(recentUnread, recentMsgId);
                }
            }
        });
    }

    /**
     * Reports the last message id on exit, then clears the reporter so the exit is reported only
     * once.
     */
    private void tryReportOnExit() {
        if (msgReadReporter != null) {
            String msgId = getLastMsgId();
            msgReadReporter.onExit(msgId);
            msgReadReporter = null;
        }
    }

    /**
     * Maximum input length from the UI kit options, applied to the emoji panel in parseIntent.
     */
    public int getLimitLength() {
        return NimUIKitImpl.getOptions().maxInputTextLength;
    }

}
