/*
 * Game chat message screen built on the shared message fragment. It plugs in a game message list
 * panel and builds the input "more" actions from per-app-key game capabilities. Every outgoing
 * message goes through sendMessage, sendMessageGame, sendMsgAfterReview, preSendBlockMsg,
 * onSendBlockMsg and finally sendMessageGameInternal. parseIntent relies on the base class having
 * set messageSession and the input widgets; it resolves the sender and receiver roles, partly
 * asynchronously, and snapshots the friendliness value that later gates the more panel. Event bus
 * handlers react to gang member refreshes, gang broadcasts and draft-save requests for the
 * matching session, and incoming messages are scanned for announcement updates that are reposted
 * as one team announcement event.
 */
package com.netease.gl.session.game.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.lifecycle.LifecycleOwner;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.ImSdks;
import com.netease.gl.business.common.cache.RecentContactExtraTimeCache;
import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.gamegroup.log.GangBroadcastLogHelper;
import com.netease.gl.business.sticker.utils.StickerUtil;
import com.netease.gl.business.teamannouncement.utils.GroupAnnounceMessageHelper;
import com.netease.gl.common.ui.dialog.IMCommonEditDialog;
import com.netease.gl.common.ui.widget.GroupAnnouncementView;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.MessageReply;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.DefaultParam;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EmojiHelper;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.input.QuickSpeechWidget;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.event.update.UpdateRecentDraftEvent;
import com.netease.gl.service.base.keyboard.sub.YXAbsMoreWidget;
import com.netease.gl.service.base.keyboard.widget.AbsReplyPanel;
import com.netease.gl.service.base.keyboard.widget.ReplyTarget;
import com.netease.gl.service.base.proto.model.RoleExtraInfo;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.session.IBaseAction;
import com.netease.gl.serviceim.business.team.event.TeamAnnouncementUpdateEvent;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceim.helper.GameRoleUtils;
import com.netease.gl.serviceim.net.model.ChatResourceGameExtInfo;
import com.netease.gl.serviceim.net.model.ChatResourceType;
import com.netease.gl.serviceim.reporter.IMsgReadReporter;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.session.base.actions.AnnouncementAction;
import com.netease.gl.session.base.actions.AudioAction;
import com.netease.gl.session.base.actions.BaseAction;
import com.netease.gl.session.base.actions.EmojiAction;
import com.netease.gl.session.base.actions.GLGameImageAction;
import com.netease.gl.session.base.actions.GLGameVideoAction;
import com.netease.gl.session.base.actions.GameProfileAction;
import com.netease.gl.session.base.actions.QuickSpeechAction;
import com.netease.gl.session.base.actions.SignInAction;
import com.netease.gl.session.base.fragment.MessageFragment;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.base.module.IMessageListPanelEx;
import com.netease.gl.session.base.utils.MessageHelper;
import com.netease.gl.session.game.activity.GameP2PMessageActivity;
import com.netease.gl.session.game.activity.IMessageFragmentContainer;
import com.netease.gl.session.game.manager.GameAchievementConfigManager;
import com.netease.gl.session.game.manager.GameChatManager;
import com.netease.gl.session.game.manager.GameContentFilterManager;
import com.netease.gl.session.game.manager.GameImageManager;
import com.netease.gl.session.game.manager.GameMessageFilterManager;
import com.netease.gl.session.game.manager.GameVoiceManager;
import com.netease.gl.session.game.module.GameMessageListPanelEx;
import com.netease.gl.session.game.module.notify.GameMsgNotifyContent;
import com.netease.gl.session.game.module.notify.GameMsgNotifyUpdateAnnouncement;
import com.netease.gl.session.game.reporter.GameSingleMsgReadReporter;
import com.netease.gl.session.game.utils.GameGangHelper;
import com.netease.gl.session.game.viewmodel.GameMessageViewModel;
import com.netease.gl.session.gamegroup.activity.GameGangMessageActivity;
import com.netease.gl.session.gamegroup.event.GameGangBroadcastEvent;
import com.netease.gl.session.gamegroup.event.GameGangMemberRefreshEvent;
import com.netease.gl.session.team.viewmodel.TeamQuickEntryViewModel;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GameMessageFragment extends MessageFragment {
    /**
     * Inflated from vsGroupAnnouncement the first time showGroupAnnouncement gets a non-null
     * announcement; it stays null until then, so every use checks for null.
     */
    private GroupAnnouncementView groupAnnouncementView;

    /**
     * Looked up in onCreateView, so showGroupAnnouncement must not inflate before the view has
     * been created.
     */
    private ViewStub vsGroupAnnouncement;
    /**
     * Obtained in parseIntent from the activity's provider, so it is shared with the hosting
     * activity and other fragments of that activity.
     */
    private GameMessageViewModel gameMessageViewModel;

    /**
     * Assigned only through setICallBackLogGameP2P.
     */
    private ICallBackLogGameP2P iCallBackLogGameP2P;
    /**
     * Friendliness with the peer, passed to GameImageManager.isCheckFriendliness when a more-panel
     * action is picked. It is 0 until the P2P LiveData delivers a value, Integer.MAX_VALUE for
     * guild sessions, and stays 0 for any other session type.
     */
    private int friendliness;

    /**
     * Only the game panel type can insert the role tip, so any other panel makes this a no-op. It
     * is called after a remote sender-role fetch returns a role, so the list can show the
     * refreshed role.
     */
    private void insertGameRoleTipMessage() {
        IMessageListPanelEx messageListPanel = this.messageListPanel;
        if (messageListPanel instanceof GameMessageListPanelEx) {
            ((GameMessageListPanelEx) messageListPanel).insertGameRoleTipMessage();
        }
    }

    /**
     * Returns true as soon as a non-null message is handed to the review step, even if
     * preSendBlockMsg then blocks it; false only for a null message.
     */
    private boolean sendMessageGame(IMMessage message) {
        if (message != null) {
            sendMsgAfterReview(message);
            return true;
        }
        return false;
    }

    /**
     * Sends over the IM service's game message channel with false as the second argument. Success
     * logs and records an achievement through the user SDK. Failure looks for a toast text in the
     * message's local extension and, only when it is non-empty, saves a local tips message in the
     * same session; with no extension map or an empty text nothing is saved.
     */
    private void sendMessageGameInternal(IMMessage msg) {
        Sdks.serviceIMSdk.msgService().sendGameMessage(msg, false, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Log.e(getClass().getSimpleName(), Util.d(""));
                ImSdks.serviceUserSdk.gameRoleAchievementHelper().addAchievement(Util.d(""));
            }

            @Override
            public void onFailed(int code) {
                Log.e(getClass().getSimpleName(), Util.d("") + code);
                Map<String, Object> map = msg.getLocalExtension();
                String toast = null;
                if (map != null) {
                    toast = (String) map.get(Util.d(""));
                }

                if (!TextUtils.isEmpty(toast)) {
                    // The tip reuses the failed message's sender and receiver roles so it lands in
                    // the same conversation as the failed message.
                    GameAttachment attachment = (GameAttachment) msg.getAttachment();
                    ChatRoleEntity sender = attachment.getSender();
                    ChatRoleEntity receiver = attachment.getReceiver();
                    SessionEntity sessionEntity = SessionEntity.parse(msg);

                    // The guild flag of the tip is worked out by turning the parsed session back
                    // into a recent contact.
                    MessageEntity tip = MessageEntity.createTipsMessage(
                            messageSession.getSessionTypeValue(),
                            msg.getSessionId(),
                            toast,
                            sender,
                            receiver,
                            GlGameChatHelper.isGameGuild(sessionEntity.toRecentContact()));
                    Sdks.serviceIMSdk.msgService().saveGameMessageEntity(Collections.singletonList(tip));
                }

            }

            @Override
            public void onException(Throwable exception) {
                Log.e(getClass().getSimpleName(), Util.d(""), exception);
            }
        });
    }

    /**
     * 发送前检测
     */
    private void sendMsgAfterReview(IMMessage message) {
        // preSendBlockMsg returns null to stop the send; only a non-null result reaches
        // onSendBlockMsg, which does the network send.
        IMMessage toSend = preSendBlockMsg(message);
        if (toSend != null) {
            onSendBlockMsg(toSend);
        }
    }

    /**
     * Delegates to whichever game activity hosts the fragment so the list's top inset matches that
     * activity's header; any other host gets the base value.
     */
    @Override
    public int calMessageListTopInset() {
        if (getActivity() instanceof GameP2PMessageActivity) {
            return ((GameP2PMessageActivity) getActivity()).calMessageListTopInset();
        } else if (getActivity() instanceof GameGangMessageActivity) {
            return ((GameGangMessageActivity) getActivity()).calMessageListTopInset();
        }
        return super.calMessageListTopInset();
    }

    @Override
    public IMessageListPanelEx createMessageListPanel(Container container, View rootView, IMMessage anchor, int recordOffset) {
        return new GameMessageListPanelEx(container, rootView, anchor, false, false, recordOffset, null);
    }

    @Override
    @Nullable
    public IMsgReadReporter createMsgReadReporter() {
        if (messageSession != null && messageSession.sessionId != null
                && messageSession.isGameP2P()) {
            ChatRoleEntity currentRole = GlGameChatHelper.parseMineRole(messageSession.sessionId);
            ChatRoleEntity peerRole = GlGameChatHelper.parsePeerRole(messageSession.sessionId);
            if (currentRole != null && peerRole != null) {
                String gameCode = currentRole.getAppKey();
                return new GameSingleMsgReadReporter(gameCode, currentRole, peerRole);
            }
        }
        return null;
    }

    @Nullable
    @Override
    public String getPromptGameCode() {
        // Empty string, not null, when no session is set.
        return messageSession != null ? messageSession.getAppKey() : "";
    }

    @Nullable
    @Override
    public String getPromptMsgType() {
        return Util.d("");
    }

    @Nullable
    @Override
    public String getPromptReceiverId() {
        // Null when either the session or its receiver is missing, which can happen before
        // parseIntent's asynchronous receiver lookup finishes.
        return messageSession != null && messageSession.getReceiver() != null ? messageSession.getReceiver().getRole() : null;
    }

    @Nullable
    @Override
    public ChatRoleEntity getPromptRole() {
        return messageSession != null ? messageSession.getSender() : null;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        if (messageSession != null) {
            JsonObject object = new JsonObject();
            object.addProperty(Util.d(""), messageSession.appKey);
            if (messageSession.isGameP2P()) {
                object.addProperty(Util.d(""), messageSession.sessionId);
                object.addProperty(Util.d(""), Util.d(""));
                DefaultParam pageParam = new DefaultParam(Util.d(""), object.toString());
                return new PageViewInfo(pageParam);
            } else {
                ChatRoleEntity role = GlGameChatHelper.parsePeerRole(messageSession.sessionId);
                String defaultGroupId = Util.d("");
                String groupIdKey = Util.d("");
                if (role != null) {
                    String id = GlGameChatHelper.getGroupId(role.getAppKey(), role.getServer(), role.getRole());
                    object.addProperty(groupIdKey, !TextUtils.isEmpty(id) ? id : defaultGroupId);
                } else {
                    object.addProperty(groupIdKey, defaultGroupId);
                }
                DefaultParam pageParam = new DefaultParam(Util.d(""), object.toString());
                return new PageViewInfo(pageParam);
            }
        }
        return super.buildPageInfo();
    }

    @Override
    public EmoticonConfig getEmoticonConfig() {
        EmoticonConfig config = new EmoticonConfig();
        // Needs messageSession and its sender to be non-null; initActionList calls this, so the
        // sender must be set before the action list is built.
        String appkey = messageSession.getSender().getAppKey();
        config.enable = GameChatManager.getInstance().supportEmoji(appkey)
                || GameChatManager.getInstance().supportBun(appkey)
                || GameChatManager.getInstance().supportSticker(appkey);
        if (GameChatManager.getInstance().supportSticker(appkey)) {
            config.supportEmoji = GameChatManager.getInstance().supportEmoji(appkey);
            config.supportBun = GameChatManager.getInstance().supportBun(appkey);
            config.supportSticker = GameChatManager.getInstance().supportSticker(appkey);
        } else {
            config.supportEmoji = false;
            config.supportBun = true;
            config.supportSticker = false;
        }
        config.emotionParameter = GameContentFilterManager.getInstance().getEmotionParameter(appkey);
        return config;
    }

    @Override
    public int getLimitLength() {
        // The limit depends on both the app key and whether the chat is a guild.
        return GameContentFilterManager.getInstance().getMaxInputCount(messageSession.getAppKey(), messageSession.isGameGuild());
    }

    @Override
    public void initActionList(Container container) {
        actions = new ArrayList<>();
        if (GameImageManager.getInstance().isSendImageEnable(container.messageSession.getAppKey(), container.messageSession.sessionType)) {
            boolean isEnable = GameChatManager.getInstance().supportVideo(container.messageSession.getAppKey(), container.messageSession.isGameGuild());
            // 图片
            GLGameImageAction imageAction = new GLGameImageAction(isEnable, isV2());
            actions.add(imageAction);
            GLGameVideoAction videoAction = new GLGameVideoAction(isEnable, isV2());
            actions.add(videoAction);
        }

        if (messageSession.supportAudio()) {
            // 语音
            AudioAction audioAction = new AudioAction();
            actions.add(audioAction);
        }

        // Calls getEmoticonConfig again, so the emoji action follows exactly the same capability
        // rules as the emoticon panel.
        if (getEmoticonConfig().enable) {
            // 表情、贴纸
            EmojiAction emojiAction = new EmojiAction();
            actions.add(emojiAction);
        }

        // Guilds and groups get an announcement action only when their app key is in
        // TeamQuickEntryViewModel.sHasAnnouncementList. Sign-in is always added for them and may
        // later be removed by updateActions.
        if (messageSession.isGameGuild() || messageSession.isGameGroup()) {
            String appkey = messageSession.getAppKey();
            //公告
            if (TeamQuickEntryViewModel.sHasAnnouncementList.contains(appkey)) {
                AnnouncementAction announcementAction = new AnnouncementAction(isV2());
                actions.add(announcementAction);
            }
            //签到
            SignInAction signInAction = new SignInAction(isV2());
            actions.add(signInAction);
        }

        // Because of the else-if, a session gets either quick speech (a guild whose app key
        // differs from one specific key) or the game profile action (P2P with an
        // achievement-supported app key), never both.
        if (container.messageSession.isGameGuild() && !TextUtils.equals(Util.d(""), container.messageSession.getAppKey())) {
            QuickSpeechAction quickSpeechAction = new QuickSpeechAction(container.messageSession.getAppKey(), isV2());
            actions.add(quickSpeechAction);
        } else if (container.messageSession.isGameP2P()) {
            String appkey = container.messageSession.getAppKey();
            if (GameAchievementConfigManager.INSTANCE.isSupportedAppKey(appkey)) {
                GameProfileAction gameProfileAction = new GameProfileAction(isV2());
                actions.add(gameProfileAction);
            }
        }
    }

    /**
     * Edits the existing single page info in place. Unlike buildPageInfo, non-P2P sessions put the
     * raw session id in the JSON instead of a computed group id. With no session the info is left
     * unchanged.
     */
    public void updatePageInfo() {
        PageViewInfo info = getSinglePageInfo();
        if (messageSession != null) {
            JsonObject object = new JsonObject();
            object.addProperty(Util.d(""), messageSession.appKey);
            if (messageSession.isGameP2P()) {
                object.addProperty(Util.d(""), messageSession.sessionId);
                object.addProperty(Util.d(""), Util.d(""));
                DefaultParam pageParam = new DefaultParam(Util.d(""), object.toString());
                info.param = pageParam;
            } else {
                object.addProperty(Util.d(""), messageSession.sessionId);
                DefaultParam pageParam = new DefaultParam(Util.d(""), object.toString());
                info.param = pageParam;
            }
        }
    }

    @Override
    public YXAbsMoreWidget.IMoreListener getMoreListener() {
        return new YXAbsMoreWidget.IMoreListener() {
            @Override
            public void onSelected(IBaseAction action) {
                Pair<Boolean, Boolean> result = GameImageManager.getInstance().isCheckFriendliness(messageSession.getAppKey(), getContext(), friendliness);
                if (result.first && !result.second) {
                    return;
                }
                if (action != null && (action instanceof GLGameImageAction || action instanceof GLGameVideoAction)
                        && GameImageManager.getInstance().isSendImageLimit(getContext(), messageSession.getAppKey(), messageSession.sender, messageSession.isGameGuild())) {
                    return;
                }
                action.onClick();
            }
        };
    }

    @Override
    public AbsReplyPanel.Listener getPanelListener(Container container) {
        return new AbsReplyPanel.Listener() {
            @Override
            public boolean onVoiceClick() {
                // Result comes from GameVoiceManager for this app key, activity and sender.
                return GameVoiceManager.getInstance().isAudioLimit(messageSession.getAppKey(), getActivity(), messageSession.sender);
            }

            @Override
            public void onReplyPanelOpen() {
                GameMessageFragment.this.onInputPanelExpand();
            }

            @Override
            public void onAt() {

            }

            @Override
            public void onEmoji(boolean open) {

            }

            @Override
            public void onReplyPanelClosed() {
            }

            @Override
            public boolean onSendCommit(ReplyTarget target) {
                // The reply target may carry a MessageReply in its extra map under one key; when
                // it is absent or of another type, reply stays null and a plain text message is
                // sent.
                String content = target.getContent();
                MessageReply reply = null;
                if (target.getExtraMap() != null) {
                    String replyKey = Util.d("");
                    if (target.getExtraMap().containsKey(replyKey)) {
                        Object obj = target.getExtraMap().get(replyKey);
                        if (obj != null && obj instanceof MessageReply) {
                            reply = (MessageReply)obj;
                        }
                    }
                }

                //表情打点
                try {
                    int emojiCount = EmojiHelper.getEmojiCount(content);
                    if (emojiCount == 1) {
                        if (content.length() == EmojiHelper.getEmojiLength(content)) {
                            Map<String, String> map = new HashMap<>();
                            map.put(Util.d(""), PageUtils.findPageId(GameMessageFragment.this));
                            // P2P sessions and all other sessions report different event ids.
                            String eventId = messageSession.isP2P() ? Util.d("") : Util.d("");
                            map.put(Util.d(""), eventId);
                            String prefix = Util.d("");
                            map.put(Util.d(""), prefix + StickerUtil.INSTANCE.escape(content));
                            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                IMMessage message = CustomMessageBuilder.createTextMessage(container.messageSession, content, reply);
                // The panel receives the proxy's send result as its commit result.
                return container.proxy.sendMessage(message);
            }
        };
    }

    @Override
    @Nullable
    public List<ChatResourceType> getResourceTools() {
        // Two resource tool entries, each with an empty first argument.
        return Arrays.asList(new ChatResourceType("", Util.d("")), new ChatResourceType("", Util.d("")));
    }

    @Override
    @Nullable
    public String getActWidgetUrl(@Nullable String h5Url) {
        // Null in gives null out. Otherwise placeholders are replaced in turn with the game code,
        // sender server, sender role, receiver server and receiver role; any missing part becomes
        // an empty string, so replace never receives null.
        if (h5Url == null) {
            return null;
        }
        checkMessageSession();
        ChatRoleEntity senderRole = messageSession != null ? messageSession.getSender() : null;
        ChatRoleEntity receiverRole = messageSession != null ? messageSession.getReceiver() : null;
        String url = h5Url.replace(Util.d(""), Util.d(""));
        url = url.replace(Util.d(""), getPromptGameCode() != null ? getPromptGameCode() : "");
        url = url.replace(Util.d(""), senderRole != null && senderRole.getServer() != null ? senderRole.getServer() : "");
        url = url.replace(Util.d(""), senderRole != null && senderRole.getRole() != null ? senderRole.getRole() : "");
        url = url.replace(Util.d(""), receiverRole != null && receiverRole.getServer() != null ? receiverRole.getServer() : "");
        url = url.replace(Util.d(""), receiverRole != null && receiverRole.getRole() != null ? receiverRole.getRole() : "");
        return url;
    }

    @Nullable
    @Override
    public ChatResourceGameExtInfo getChatResourceGameExtInfo() {
        // Uses the same sources as getActWidgetUrl, with empty strings for anything missing. The
        // argument order is app key, sender server, receiver server, sender role, receiver role,
        // and the last field is always empty.
        ChatRoleEntity senderRole = messageSession != null ? messageSession.getSender() : null;
        ChatRoleEntity receiverRole = messageSession != null ? messageSession.getReceiver() : null;
        return new ChatResourceGameExtInfo(
                messageSession != null ? messageSession.getAppKey() : "",
                senderRole != null && senderRole.getServer() != null ? senderRole.getServer() : "",
                receiverRole != null && receiverRole.getServer() != null ? receiverRole.getServer() : "",
                senderRole != null && senderRole.getRole() != null ? senderRole.getRole() : "",
                receiverRole != null && receiverRole.getRole() != null ? receiverRole.getRole() : "",
                ""
        );
    }

    @Override
    public boolean supportActWidget() {
        return true;
    }

    @Override
    public void onCheckRiskType() {
        // The forbidden-chat check applies only to sessions that are not game sessions. When that
        // risk type is disabled, input is turned off with the manager's tip, or a fallback text
        // when the tip is empty.
        if (messageSession != null && !messageSession.isGameSession()) {
            GLRiskControlManager riskControlManager = GLRiskControlManager.INSTANCE;
            if (!riskControlManager.riskTypeEnable(GLRiskControlManager.RiskType.FORBIDDEN_CHAT)) {
                String riskTips = riskControlManager.riskTypeUnableTips(GLRiskControlManager.RiskType.FORBIDDEN_CHAT);
                if (TextUtils.isEmpty(riskTips)) riskTips = Util.d("");
                if (replyInputLayout != null) {
                    replyInputLayout.disableSendMsg(riskTips);
                }
            }
        }
    }

    public void importEditedChatText(CharSequence sequence) {
        // Does nothing until the reply input layout exists.
        if (replyInputLayout != null) {
            replyInputLayout.setCharSequence(sequence);
        }
    }

    @SuppressLint("FragmentLiveDataObserve")
    @Override
    public void parseIntent() {
        // Runs after super.parseIntent so messageSession, replyInputLayout and morePanel are
        // already set. It then prefills and optionally opens the input, loads friendliness, wires
        // quick speech, resolves receiver and sender, loads extra info and observes invite
        // requests.
        super.parseIntent();
        gameMessageViewModel = ViewModelProviders.of(getActivity()).get(GameMessageViewModel.class);
        final Container container = new Container(getActivity(), messageSession, this);
        IMMessage anchor = (IMMessage) getArguments().getSerializable(Util.d(""));
        String inputContent = getArguments().getString(Util.d(""), "");
        if (!TextUtils.isEmpty(inputContent)) {
            replyInputLayout.setText(inputContent);
        }
        boolean shouldInputShow = getArguments().getBoolean(Util.d(""), false);
        if (shouldInputShow) {
            replyInputLayout.showInputKeyboard();
        }
        if (messageSession.isGameP2P()) {
            // The observer removes itself on its first value, so friendliness is a one-time
            // snapshot; a null value becomes 0.
            LiveData<Integer> liveData = ImSdks.serviceUserSdk.gameFriendDataCache().getFriendliness(messageSession.getReceiver());
            liveData.observeForever(new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer integer) {
                    liveData.removeObserver(this);
                    friendliness = integer != null ? integer : 0;
                }
            });
        } else if (messageSession.isGameGuild()) {
            friendliness = Integer.MAX_VALUE;
        }
        // Back returns to the more panel, dismissing the edit dialog restores the panel state
        // keyed by the more button id, and commit sends the chosen text through sendMessage and
        // tracks it.
        morePanel.setQuickSpeechCallback(new QuickSpeechWidget.Callback() {
            @Override
            public void back() {
                morePanel.switchToMorePanel();
            }

            @Override
            public void onEditDialogDismiss() {
                panelSwitchHelper.toPanelState(R.id.iv_more);
            }

            @Override
            public void commit(String appkey, int pos, String content) {
                IMMessage message = CustomMessageBuilder.createTextMessage(GameMessageFragment.this.messageSession, content);
                sendMessage(message);
                Map<String, String> map = new HashMap<>();
                // Guild sends also record the attachment's group id when present and the session's
                // app key.
                if (messageSession.isGameGuild()) {
                    GameAttachment attachment = (GameAttachment) message.getAttachment();
                    if (attachment != null) {
                        map.put(Util.d(""), attachment.getGroupId());
                    }
                    map.put(Util.d(""), GameMessageFragment.this.messageSession.getAppKey());
                }
                map.put(Util.d(""), "");
                map.put(Util.d(""), Util.d(""));
                map.put(Util.d(""), content);
                map.put(Util.d(""), appkey);
                // The position is reported 1-based: pos 0 becomes "1".
                map.put(Util.d(""), String.valueOf(pos + 1));
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
            }
        });
        // A receiver passed in the arguments wins. Otherwise it is read from the recent contact's
        // attachment peer role in a callback, so getReceiver can stay null for a while; failures
        // leave it unset.
        ChatRoleEntity targetRole = (ChatRoleEntity) JsonUtil.getExtra(getArguments(), Util.d(""), new TypeToken<ChatRoleEntity>() {
        }.getType());
        if (targetRole != null) {
            messageSession.setReceiver(targetRole);
        } else {
            Sdks.serviceIMSdk.msgService().queryRecentContact(messageSession.sessionId, messageSession.getSessionTypeValue(), new RequestCallback<RecentContact>() {
                @Override
                public void onSuccess(RecentContact recent) {
                    if (recent != null) {
                        GameAttachment attachment = (GameAttachment) recent.getAttachment();
                        ChatRoleEntity role = attachment.getPeerRole();
                        messageSession.setReceiver(role);
                    }
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }
        // The own role comes from the session id. App keys that need a remote query are always
        // fetched remotely. Otherwise the current role is used when it matches, then the chat role
        // cache, then a remote fetch. Only remote results insert the role tip.
        ChatRoleEntity roleEntity = GlGameChatHelper.parseMineRole(messageSession.sessionId);
        if (roleEntity != null && GameRoleUtils.isNeedQueryRemote(roleEntity.getAppKey())) {

            ImSdks.serviceUserSdk.chatRoleDataCache().fetchChatRole(roleEntity.getAppKey(), roleEntity.getServer(), roleEntity.getRole(), new SimpleCallback<ChatRoleEntity>() {
                @Override
                public void onResult(boolean success, ChatRoleEntity result, int code) {
                    if (result != null) {
                        messageSession.setSender(result);
                        insertGameRoleTipMessage();
                    }
                }
            });
        } else {
            //默认使用当前角色
            RoleEntity currentRole = ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
            // The current role counts only when it is non-null and equals the role parsed from the
            // session id.
            boolean isCurrentRole = currentRole != null && currentRole.equals(roleEntity);
            if (isCurrentRole) {
                messageSession.setSender(GlGameChatHelper.fromRoleEntity(currentRole));
            } else {
                ChatRoleEntity chatRole = ImSdks.serviceUserSdk.chatRoleDataCache().getChatRole(roleEntity.getAppKey(), roleEntity.getServer(), roleEntity.getRole());
                if (chatRole != null) {
                    messageSession.setSender(chatRole);
                } else {
                    ImSdks.serviceUserSdk.chatRoleDataCache().fetchChatRole(roleEntity.getAppKey(), roleEntity.getServer(), roleEntity.getRole(), new SimpleCallback<ChatRoleEntity>() {
                        @Override
                        public void onResult(boolean success, ChatRoleEntity result, int code) {
                            if (result != null) {
                                messageSession.setSender(result);
                                insertGameRoleTipMessage();
                            }
                        }
                    });
                }
            }
        }

        // Extra role info is loaded for one particular app key only, observed with this fragment
        // as lifecycle owner, and copied into the session on each non-null value.
        if (TextUtils.equals(roleEntity.getAppKey(), Util.d(""))) {
            gameMessageViewModel.getRoleExtraInfo(roleEntity.getAppKey(), roleEntity.getServer(), roleEntity.getRole()).observe(this, new Observer<RoleExtraInfo>() {
                @Override
                public void onChanged(@Nullable RoleExtraInfo roleExtraInfo) {
                    if (roleExtraInfo != null) {
                        messageSession.setExtraInfo(roleExtraInfo.getInfo());
                    }
                }
            });
        }

        // Observed with the activity as owner, and the Boolean value is ignored. Each emission,
        // when a session exists, opens an edit dialog limited to 100 characters and prefilled with
        // the default invite text; confirming sends the text, cancelling only dismisses.
        gameMessageViewModel.observeInviate().observe((LifecycleOwner) container.activity, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (messageSession != null) {
                    IMCommonEditDialog dialog = new IMCommonEditDialog(container.activity);
                    dialog.setTitle(R.string.game_gang_invite_dialog_send_msg_title);
                    dialog.limitInput(100);
                    dialog.setText(GameGangHelper.getDefaultInviteText(messageSession.getAppKey(), true));
                    dialog.setIActionCallBack(new IMCommonEditDialog.IActionCallBack() {
                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void inputText(String text) {
                            dialog.dismiss();
                            IMMessage message = CustomMessageBuilder.createTextMessage(container.messageSession, text);
                            sendMessage(message);
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call creates rootView, which the stub lookup needs, and the container activity
        // is told afterwards that the view exists.
        super.onCreateView(inflater, container, savedInstanceState);
        vsGroupAnnouncement = (ViewStub) rootView.findViewById(R.id.vs_group_announcement);
        if (getActivity() instanceof IMessageFragmentContainer) {
            ((IMessageFragmentContainer) getActivity()).onFragmentViewCreated();
        }
        return rootView;
    }

    public void setICallBackLogGameP2P(ICallBackLogGameP2P iCallBackLogGameP2P) {
        this.iCallBackLogGameP2P = iCallBackLogGameP2P;
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        return sendMessageGame(message);
    }

    @Override
    public void onSendBlockMsg(IMMessage send) {
        if (send != null) {
            sendMessageGameInternal(send);
        }
    }

    /**
     * 返回 null 表示拦截发送
     *
     * @param message
     * @return
     */
    @Override
    public IMMessage preSendBlockMsg(IMMessage message) {
        boolean blockSend = !messageSession.isSenderOk();
        if (blockSend && getContext() != null) {
            // The toast uses the application context but only appears while the fragment still has
            // a context.
            ToastUtil.showToast(AppProfile.getContext(), AppProfile.getContext().getString(R.string.serviceuikit_game_message_fragment_send_failure__current_game_character_cannot_be_acquired));
            return null;
        } else if (GameMessageFilterManager.getInstance().checkSendAble(getContext(), messageSession.getAppKey(), message) && isAllowSendMessage(message)) {
            if (getContext() != null && !NetworkUtil.isNetAvailable(getContext())) {
                ToastUtil.showToast(getContext(), R.string.network_is_not_available);
            }
            IMessageListPanelEx messageListPanel = this.messageListPanel;
            if (messageListPanel != null) {
                messageListPanel.onMsgSend(message);
            }
            MessageHelper.getInstance().appendPushConfig(message, false);
            return message;
        }
        return null;
    }

    public void showGroupAnnouncement(AnnouncementEntity announcement, View.OnClickListener onClickListener) {
        // Null hides the view only if it was already inflated. Otherwise the stub is inflated once
        // and its data and click listener are reset on every call.
        if (announcement == null) {
            if (groupAnnouncementView != null) {
                groupAnnouncementView.setVisibility(View.GONE);
            }
        } else {
            if (groupAnnouncementView == null) {
                groupAnnouncementView = (GroupAnnouncementView) vsGroupAnnouncement.inflate();
            }
            if (groupAnnouncementView != null) {
                groupAnnouncementView.initData(announcement);
                groupAnnouncementView.setClkListener(onClickListener);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameGangMemberRefreshEvent event) {
        // Refreshes only when the event targets this session and a list panel exists.
        if (TextUtils.equals(messageSession.sessionId, event.sessionId) && messageListPanel != null) {
            messageListPanel.refreshMessageList();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void storeDraft(UpdateRecentDraftEvent event) {
        // Runs on a background thread. It captures the trimmed input text, then looks up the
        // recent contact: an existing contact gets the text and the current time stored as
        // extensions and the draft cache updated. With no contact and non-empty text, a local
        // session carrying the draft is saved so the draft shows in the recent list.
        if (replyInputLayout != null) {
            final String text = replyInputLayout.getText().trim();
            Sdks.serviceIMSdk.msgService().queryRecentContact(messageSession.sessionId, messageSession.getSessionTypeValue(), new RequestCallbackWrapper<RecentContact>() {
                @Override
                public void onResult(int code, RecentContact recent, Throwable exception) {
                    String extTimeKey = Util.d("");
                    String extTextKey = Util.d("");
                    if (recent != null) {
                        String draft = (String) RecentContactHelper.getExtension(recent, extTextKey);
                        if (!TextUtils.isEmpty(draft) || !TextUtils.isEmpty(text) || !text.equals(draft)) {
                            RecentContactHelper.saveExtension(recent, extTextKey, text, extTimeKey, System.currentTimeMillis());
                            RecentContactExtraTimeCache.INSTANCE.updateDraft(recent);
                        }
                    } else if (!TextUtils.isEmpty(text)) {
                        // 创建一条空消息, 通过 extension 放一条假的记录到本地
                        IMMessageImpl message = (IMMessageImpl) CustomMessageBuilder.createTextMessage(GameMessageFragment.this.messageSession, "");
                        message.setMsgType(MsgTypeEnum.custom);
                        message.setStatus(MsgStatusEnum.success);
                        SessionEntity session = SessionEntity.parse(message);
                        JSONObject extension;
                        try {
                            extension = new JSONObject();
                            extension.put(extTextKey, text);
                            extension.put(extTimeKey, System.currentTimeMillis());
                            session.setExtension(extension.toString());
                            Sdks.serviceIMSdk.msgService().saveGameSessions(Collections.singletonList(session));
                            RecentContactExtraTimeCache.INSTANCE.updateDraft(session.toRecentContact());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /***
     * 根据参数 移除签到和公告
     * @param canSignToday
     * @param canShowAnnouncement
     */
    public void updateActions(boolean canSignToday, boolean canShowAnnouncement) {
        // Removes sign-in when it cannot be done today and the announcement when it cannot be
        // shown, refreshing the more panel only if something was removed. Nothing is added back
        // here; only initActionList rebuilds the list.
        boolean hasRemoved = false;
        Iterator<BaseAction> iterator = actions.iterator();
        while (iterator.hasNext()) {
            BaseAction action = iterator.next();
            if (action instanceof SignInAction) {
                if (!canSignToday) {
                    iterator.remove();
                    hasRemoved = true;
                }
            } else if (action instanceof AnnouncementAction) {
                if (!canShowAnnouncement) {
                    iterator.remove();
                    hasRemoved = true;
                }
            }
        }
        if (hasRemoved) {
            refreshMorePanelActionList();
        }
    }

    /**
     * Callback type held by iCallBackLogGameP2P.
     */
    public interface ICallBackLogGameP2P {
        void logGameP2P(ChatRoleEntity sender, UserInfoEntity userInfo);
    }

    @Override
    public void onAnnouncementClick() {
        if (getActivity() instanceof GameGangMessageActivity) {
            ((GameGangMessageActivity) getActivity()).onAnnouncementClick();
        }
    }

    @Override
    public void onSignClick() {
        if (getActivity() instanceof GameGangMessageActivity) {
            ((GameGangMessageActivity) getActivity()).onSignClick();
        }
    }

    public void handAnnouncement(List<IMMessage> data) {
        // Collects one update per game notify message that carries an announcement, skipping other
        // attachments and unparsable content. All updates go out in a single event, and no event
        // is posted when none were found.
        List<TeamAnnouncementUpdateEvent.Data> updateAnnouncementEntities = new ArrayList<>();
        ListUtils.foreach(data, item -> {
            MsgAttachment attachment = item.getAttachment();
            if (attachment instanceof GameAttachment) {
                GameAttachment gameAttachment = (GameAttachment) attachment;
                String content = gameAttachment.getContent();
                GameMsgNotifyContent gameMsgNotifyContent = GameMsgNotifyContent.parse(content);
                if (gameMsgNotifyContent != null) {
                    GameMsgNotifyUpdateAnnouncement updateAnnouncement = gameMsgNotifyContent.getMsgNotifyUpdateAnnouncement();
                    if (updateAnnouncement != null) {
                        GameMsgNotifyUpdateAnnouncement.Announcement announcement = updateAnnouncement.getAnnouncement();
                        if (announcement != null) {
                            // Example: ancState 1 sets status to 1 and leaves feedbackStatus
                            // untouched; any other state sets feedbackStatus true when confirmed
                            // and false otherwise.
                            if (announcement.getAncState() == 1) {
                                TeamAnnouncementUpdateEvent.Data data1 = new TeamAnnouncementUpdateEvent.Data(announcement.getAncId());
                                data1.status = announcement.getAncState();
                                updateAnnouncementEntities.add(data1);
                            } else if (announcement.isConfirmState()) {
                                TeamAnnouncementUpdateEvent.Data data1 = new TeamAnnouncementUpdateEvent.Data(announcement.getAncId());
                                data1.feedbackStatus = true;
                                updateAnnouncementEntities.add(data1);
                            } else {
                                TeamAnnouncementUpdateEvent.Data data1 = new TeamAnnouncementUpdateEvent.Data(announcement.getAncId());
                                data1.feedbackStatus = false;
                                updateAnnouncementEntities.add(data1);
                            }
                        }
                    }
                }
            }
        });
        if (CollectionUtil.isNoEmpty(updateAnnouncementEntities)) {
            EventbusUtil.post(new TeamAnnouncementUpdateEvent(updateAnnouncementEntities));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameGangBroadcastEvent event) {
        if (messageSession == null) return;
        if (!TextUtils.equals(event.sessionId, messageSession.sessionId)) {
            return;
        }
        String content = AppProfile.getContext().getString(R.string.gang_broadcast_all) + Util.d("") + event.text;
        IMMessage message = CustomMessageBuilder.createTextMessage(messageSession, content);
        sendMessage(message);
        GangBroadcastLogHelper.logClickSend(
                messageSession.sessionId,
                messageSession.appKey,
                message.getUuid(),
                message.getContent(),
                Util.d("")
        );
    }

    @Override
    public void onViewHolderEvent(View view, View clickedView, IMMessage message, int position) {
        if (message.getAttachment() instanceof GameAttachment
                && Util.d("").equals(((GameAttachment) message.getAttachment()).getContentType())
                && position == 1) {
            replyInputLayout.showMuteWarning();
        }
    }

    @Override
    public void onReceiveNewMessage(List<IMMessage> data) {
        super.onReceiveNewMessage(data);
        handAnnouncement(data);
    }

    @Override
    public void onDestroy() {
        // Clears GroupAnnounceMessageHelper's state after the base teardown.
        super.onDestroy();
        GroupAnnounceMessageHelper.clear();
    }
}
