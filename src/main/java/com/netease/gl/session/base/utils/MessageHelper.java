/*
 * Builds the local tip messages that a chat screen shows around real messages and decides which
 * team notifications to hide. A revoke comes into onRevokeMessage, which stops audio that is
 * playing the revoked message and then tries the one-time self-revoke tip. When that tip is not
 * created, it writes a "someone withdrew a message" tip, first fetching the sender's user info if
 * no name is cached. Other public methods build link, anti-cheat, broadcast and group-created
 * tips, filter team notifications, attach push content and log group joins. Every method first
 * asks PatchProxy.proxy, and a supported result replaces the body below it.
 */
package com.netease.gl.session.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.main.CustomPushContentProvider;
import com.netease.gl.business.common.utils.GroupChatLogHelper;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.business.preventcheat.PreventCheatManager;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.common.attach.NotificationAttachment;
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig;
import com.netease.gl.coreim.chat.team.attach.MemberChangeAttachment;
import com.netease.gl.coreim.chat.team.constant.NotificationType;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.utils.ModelConvertHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.media.audio.MessageAudioControl;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.ChatExtRepo;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity;
import com.netease.gl.serviceim.business.team.attach.UpdateTeamAttachment;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceim.preference.UserPreferences;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One shared instance comes from getInstance through InstanceHolder, so the pending-revoke and
 * link-tip maps persist for the life of the process.
 */
public class MessageHelper {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class; each anonymous listener
     * below declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String KEY_REVOKE_TEXT_MESSAGE_ID = "revoke_text_message_id";
    public static final String KEY_REVOKE_TEXT_MESSAGE_ACCOUNT = "revoke_text_message_account";
    public static final String KEY_REVOKE_TEXT_CONTENT = "revoke_text_content";

    /**
     * 撤回文字消息时，把被撤回消息的信息存到提示消息的 localExtension 里
     *
     * @param message
     * @param revokeMessage
     */
    private void configRevokeTextExt(IMMessage message, IMMessage revokeMessage) {
        // The body only runs when the patch proxy reports the call unsupported; the same guard
        // wraps every method here.
        if (!PatchProxy.proxy(new Object[]{message, revokeMessage}, this, changeQuickRedirect, false, 127671,
                new Class[]{IMMessage.class, IMMessage.class}, Void.TYPE).isSupported) {
            // Only text revokes are recorded; tips for other message types keep their extension
            // untouched.
            if (message != null && revokeMessage != null
                    && revokeMessage.getMsgType() == MsgTypeEnum.text) {
                Map<String, Object> ext = message.getLocalExtension();
                // Any existing local extension is kept and extended, so earlier entries on the tip
                // survive.
                if (ext == null) {
                    ext = new HashMap<>();
                }
                ext.put(Util.decode(""), revokeMessage.getUuid());
                ext.put(Util.decode(""), revokeMessage.getFromAccount());
                message.setLocalExtension(ext);
            }
        }
    }

    public static final String KEY_CREATE_TIP = "key_create_tip";

    /**
     * Revoked messages waiting for their sender's user info, keyed by account; a non-empty list
     * means a fetch for that account is already running.
     */
    private HashMap<String, List<IMMessage>> fetchMap = new HashMap<>();

    /**
     * Requests user info for one account; on success it writes the tips for all queued revokes of
     * that account, and on failure it schedules the same request again.
     */
    private void fetchUserInfo(final String account) {
        if (!PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 127668,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            List<String> accounts = new ArrayList<>();
            accounts.add(account);
            NimUIKit.getUserInfoProvider().getUserInfoAsync(accounts, new SimpleCallback<List>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(boolean success, List result, int code) {
                    if (!PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : 0), result, new Integer(code)},
                            this, changeQuickRedirect, false, 127686,
                            new Class[]{boolean.class, List.class, int.class}, Void.TYPE).isSupported) {
                        // After a successful fetch the sender's name can be resolved, so each
                        // queued revoke is turned into its tip in arrival order.
                        if (success) {
                            LogUtil.d(getClass().toString(), Util.decode(""));
                            List<IMMessage> temp = fetchMap.get(account);
                            if (temp != null) {
                                for (IMMessage message : temp) {
                                    onRevokeMessageInternal(message);
                                }
                                // Emptying the list, rather than removing the key, tells
                                // onRevokeMessage that no fetch is pending, so the next revoke
                                // from this account starts a new one.
                                temp.clear();
                            }
                        } else {
                            // The queued messages stay in fetchMap, and the retry is posted to the
                            // main looper with no delay or attempt limit until a fetch succeeds.
                            LogUtil.d(getClass().toString(), Util.decode(""));
                            // 拉取失败时在主线程重新拉取
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127688,
                                            new Class[0], Void.TYPE).isSupported) {
                                        fetchUserInfo(account);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Entry point for a revoked message; revokes with a null message or an empty uuid are ignored.
     */
    public void onRevokeMessage(IMMessage revokeMessage) {
        if (!PatchProxy.proxy(new Object[]{revokeMessage}, this, changeQuickRedirect, false, 127667,
                new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
            if (revokeMessage != null && !TextUtils.isEmpty(revokeMessage.getUuid())) {
                MessageAudioControl messageAudioControl = MessageAudioControl.getInstance(NimUIKit.getContext());
                boolean isTheSame = false;
                // A failure while comparing with the current audio message is logged and treated
                // as "not the same", so the revoke still produces its tip.
                try {
                    isTheSame = revokeMessage.isTheSame(messageAudioControl.getMessage());
                } catch (Exception e) {
                    LogUtil.e(MessageHelper.class.getSimpleName(), e.getMessage());
                }
                if (isTheSame) {
                    // 撤回正在播放的消息，停止播放
                    messageAudioControl.stopAudio();
                }

                // 以下是本人发出的撤回消息的提示文本
                if (!tryCreateRevokeTips(revokeMessage)) {

                    // A sender account is needed to name the sender; with an empty account no tip
                    // is written.
                    String account = revokeMessage.getFromAccount();
                    if (!TextUtils.isEmpty(account)) {
                        // A cached user name lets the tip be written at once; otherwise the revoke
                        // is queued until user info arrives.
                        if (!TextUtils.isEmpty(UserInfoHelper.getUserName(account))) {
                            onRevokeMessageInternal(revokeMessage);
                        } else {
                            List<IMMessage> temp = fetchMap.get(account);
                            // Only the first revoke queued for an account starts a fetch. For
                            // example, three quick revokes from one unknown account give one fetch
                            // and three tips once it succeeds.
                            if (temp == null || temp.isEmpty()) {
                                if (temp == null) {
                                    temp = new ArrayList<>();
                                    fetchMap.put(account, temp);
                                }
                                temp.add(revokeMessage);

                                fetchUserInfo(account);
                            } else {
                                // A fetch is already in flight for this account, so the message
                                // simply joins the queue that its callback will drain.
                                temp.add(revokeMessage);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Writes the "withdrew a message" tip into the same session as the revoked message, sent as an
     * incoming tip from the revoked message's sender.
     */
    private void onRevokeMessageInternal(IMMessage revokeMessage) {
        if (!PatchProxy.proxy(new Object[]{revokeMessage}, this, changeQuickRedirect, false, 127669,
                new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
            // 以下是对方发出的撤回消息的提示文本
            // 1. 本地插入一条to me类型的tip消息，表明xx撤回了一条消息
            IMMessage tip = CustomMessageBuilder.createReceiveTipMessage(revokeMessage.getFromAccount(),
                    revokeMessage.getSessionId(), revokeMessage.getSessionType());
            // The decoded quote string wraps the sender name on both sides in team and one-to-one
            // sessions.
            String quote = Util.decode("");
            String content = "";
            // In a team the name comes from the team member display name helper; in a one-to-one
            // chat the current user's own revoke uses the localized "you" string instead of a
            // name.
            if (revokeMessage.getSessionType() == SessionTypeEnum.Team) {
                content += quote + TeamHelper.getTeamMemberDisplayNameYou(revokeMessage.getSessionId(), revokeMessage.getFromAccount()) + quote;
            } else if (revokeMessage.getSessionType() == SessionTypeEnum.P2P) {
                content += revokeMessage.getFromAccount().equals(NimUIKit.getAccount()) ?
                        AppProfile.getContext().getString(R.string.serviceuikit_message_helper_you) :
                        (quote + UserInfoHelper.getUserDisplayName(revokeMessage.getFromAccount()) + quote);
            }
            // For session types other than Team and P2P no name prefix is added, so the content is
            // only the withdrawn text.
            content += AppProfile.getContext().getString(R.string.serviceuikit_message_helper_a_message_was_withdrawn);
            tip.setContent(content);
            tip.setStatus(MsgStatusEnum.success);
            // 不计入未读数
            CustomMessageConfig config = new CustomMessageConfig();
            // Tips must not raise the unread badge, so unread counting is disabled here as in the
            // other tip builders.
            config.enableUnreadCount = false;
            tip.setConfig(config);
            configRevokeTextExt(tip, revokeMessage);
            // Saving at the revoked message's own timestamp puts the tip where the revoked message
            // was in the conversation.
            Sdks.serviceIMSdk.msgService().saveMessageToLocal(tip, true, revokeMessage.getTime());
        }
    }

    public static final String KEY_LINK_TIP = "key_link_tip";
    public static final String KEY_LINK_TIP_TYPE_USER_DETAIL = "key_link_tip_type_user_detail";

    /**
     * Link tips cached by title, so repeated calls with the same title return the first message
     * built.
     */
    private Map<String, IMMessage> linkMessageMap = new HashMap<>();

    /**
     * 创建链接提示消息，同一标题只创建一次
     *
     * @param title
     * @param id
     * @param sessionType
     * @return
     */
    public IMMessage createLinkTips(String title, String id, int sessionType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, id, new Integer(sessionType)}, this,
                changeQuickRedirect, false, 127679, new Class[]{String.class, String.class, Integer.TYPE},
                IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        } else {
            // The map is recreated lazily if it was ever cleared to null, so the cache lookup
            // below never meets a null map.
            if (linkMessageMap == null) {
                linkMessageMap = new HashMap<>();
            }
            // A title seen before returns the cached message, even when the id or session type
            // differ from the first call.
            if (linkMessageMap.get(title) != null) {
                return linkMessageMap.get(title);
            } else {
                // 创建一条提示消息
                MessageEntity message = new MessageEntity();
                message.setFromId(RepoHelper.getUid());
                message.setUuid(StringUtil.get32UUID());
                message.setId(id);
                message.setSessionType(sessionType);
                message.setDirect(MsgDirectionEnum.Out.getValue());
                // The tip is stamped with the current time and marked outgoing and successful, and
                // its attachment is marked transferred, so it shows as a finished local message.
                message.setTime(System.currentTimeMillis());
                message.setMsgType(MsgTypeEnum.tip.getValue());
                message.setContent(title);
                message.setStatus(MsgStatusEnum.success.getValue());
                message.setStatus2(AttachStatusEnum.transferred.getValue());
                Map<String, Object> tipLocalExt = new HashMap<>();
                tipLocalExt.put(Util.decode(""), title);
                message.setLocalExt(ModelConvertHelper.map2Json(tipLocalExt));
                // The cache stores one toIMMessage result and the method returns the result of a
                // second call.
                linkMessageMap.put(title, message.toIMMessage());
                return message.toIMMessage();
            }
        }
    }

    public static final String KEY_REMIND_TYPE = "key_remind_type";
    public static final String KEY_REMIND_TIME = "key_remind_time";

    /**
     * Builds an anti-cheat tip with empty content whose local extension carries the remind type as
     * a string, for example remind type 3 stored as "3".
     */
    private IMMessage createPreventCheatTips(String id, int sessionType, long time, int remindType, boolean remindChatRoomOrP2P) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{id, new Integer(sessionType), new Long(time), new Integer(remindType),
                        Byte.valueOf(remindChatRoomOrP2P ? (byte) 1 : 0)},
                this, changeQuickRedirect, false, 127682,
                new Class[]{String.class, Integer.TYPE, Long.TYPE, Integer.TYPE, Boolean.TYPE}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        } else {
            MessageEntity message;
            // When the chat-room-or-P2P flag is set the entity is a ChatRoomMsgEntity; otherwise
            // it is a plain MessageEntity.
            if (remindChatRoomOrP2P) {
                message = new ChatRoomMsgEntity();
            } else {
                message = new MessageEntity();
            }
            message.setFromId(RepoHelper.getUid());
            message.setUuid(StringUtil.get32UUID());
            message.setId(id);
            message.setSessionType(sessionType);
            message.setDirect(MsgDirectionEnum.Out.getValue());
            // One millisecond is added so the tip sorts right after the message it warns about; a
            // message at 1000 ms gets a tip at 1001 ms.
            time++;
            message.setTime(time);
            message.setMsgType(MsgTypeEnum.tip.getValue());
            message.setContent("");
            message.setStatus(MsgStatusEnum.success.getValue());
            message.setStatus2(AttachStatusEnum.transferred.getValue());
            Map<String, Object> tipLocalExt = new HashMap<>();
            tipLocalExt.put(Util.decode(""), String.valueOf(remindType));
            message.setLocalExt(ModelConvertHelper.map2Json(tipLocalExt));
            return message.toIMMessage();
        }
    }

    /**
     * Returns an anti-cheat tip only for messages whose environment exists and has code 207, and
     * null in every other case.
     */
    public IMMessage createPreventCheatTips(IMMessage msg, boolean remindChatRoomOrP2P) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg, Byte.valueOf(remindChatRoomOrP2P ? (byte) 1 : 0)},
                this, changeQuickRedirect, false, 127681, new Class[]{IMMessage.class, Boolean.TYPE}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        } else {
            // A null message, a missing environment or any other code falls through to the null
            // result.
            if (msg != null && msg.getEnv() != null && msg.getEnv().getEnvCode() == 207) {
                if (remindChatRoomOrP2P) {
                    // With the flag set, a message whose uuid PreventCheatManager reports as
                    // already reminded gets no tip, so each such message is warned once.
                    if (!PreventCheatManager.getInstance().isReminded(msg.getUuid())) {
                        return createPreventCheatTips(msg.getSessionId(), msg.getSessionType().getValue(), msg.getTime(), msg.getEnv().getRemindType(), true);
                    }
                } else {
                    // Without the flag no reminded check is made, so each call for a qualifying
                    // message builds a new tip.
                    return createPreventCheatTips(msg.getSessionId(), msg.getSessionType().getValue(), msg.getTime(), msg.getEnv().getRemindType(), false);
                }
            }
            return null;
        }
    }

    /**
     * Records when an anti-cheat tip was first shown and persists the message to the database.
     */
    public void updatePreventTipShowTime(IMMessage msg, String time) {
        if (!PatchProxy
                .proxy(new Object[]{msg, time}, this, changeQuickRedirect, false, 127683, new Class[]{IMMessage.class, String.class},
                        Void.TYPE).isSupported) {
            Map<String, Object> localExtension;
            if (msg.getLocalExtension() != null) {
                localExtension = msg.getLocalExtension();
            } else {
                localExtension = new HashMap<>();
            }
            String key = Util.decode("");
            Object tipShowTime = localExtension.get(key);

            // The time is written only while no non-empty string is stored, so the first recorded
            // time is kept and later calls write nothing.
            if (!(tipShowTime instanceof String) || TextUtils.isEmpty((String) tipShowTime)) {
                localExtension.put(key, time);
                msg.setLocalExtension(localExtension);
                Sdks.serviceIMSdk.msgService().saveIMMessageDB(msg);
            }
        }
    }


    public static final String KEY_GANG_BROADCAST_TIPS = "key_gang_broadcast_tips";

    /**
     * Builds a broadcast tip with the caller's title, session and time; unlike createLinkTips
     * nothing is cached, so each call makes a new message.
     */
    public IMMessage createGangBroadcastTips(String title, String id, int sessionType, long time) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{title, id, new Integer(sessionType), new Long(time)}, this, changeQuickRedirect,
                        false, 127680, new Class[]{String.class, String.class, Integer.TYPE, Long.TYPE}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        } else {
            // 创建一条提示消息
            MessageEntity message = new MessageEntity();
            message.setFromId(RepoHelper.getUid());
            message.setUuid(StringUtil.get32UUID());
            message.setId(id);
            message.setSessionType(sessionType);
            message.setDirect(MsgDirectionEnum.Out.getValue());
            message.setTime(time);
            message.setMsgType(MsgTypeEnum.tip.getValue());
            message.setContent(title);
            message.setStatus(MsgStatusEnum.success.getValue());
            message.setStatus2(AttachStatusEnum.transferred.getValue());
            Map<String, Object> tipLocalExt = new HashMap<>();
            tipLocalExt.put(Util.decode(""), Util.decode(""));
            message.setLocalExt(ModelConvertHelper.map2Json(tipLocalExt));
            return message.toIMMessage();
        }
    }

    public static final String KEY_GANG_ROLE_NICK = "key_gang_role_nick";

    /**
     * Writes the group-created tip into the team session, using the static isCreateTip flag as a
     * guard.
     */
    public void tryBuildCreateTip(Team gang) {
        if (!PatchProxy.proxy(new Object[]{gang}, this, changeQuickRedirect, false, 127678, new Class[]{Team.class},
                Void.TYPE).isSupported) {
            // The tip is built only while the flag is null; it is set to true for the build and
            // reset to null afterwards.
            if (isCreateTip == null) {
                isCreateTip = true;
                // 创建提示消息
                final IMMessage createTip = CustomMessageBuilder.createTipMessage(gang.getId(), SessionTypeEnum.Team);
                createTip.setContent(AppProfile.getContext()
                        .getString(R.string.serviceuikit_message_helper_your_god_group_is_established_));
                createTip.setStatus(MsgStatusEnum.success);
                Map<String, Object> localExt = new HashMap<>();
                // The extension stores the flag's value, which is true at this point.
                localExt.put(Util.decode(""), isCreateTip);
                createTip.setLocalExtension(localExt);
                CustomMessageConfig config = new CustomMessageConfig();
                config.enableUnreadCount = false;//不计入未读数
                createTip.setConfig(config);
                // The tip is saved one minute before the group's creation time, so a team created
                // at 1,000,000 ms gets a tip at 940,000 ms and sorts ahead of the first real
                // messages.
                long time = gang.getCreateTime() - 1 * 60 * 1000;
                Sdks.serviceIMSdk.msgService().saveMessageToLocal(createTip, true, time);

                // Resetting to null lets a later call build the tip again.
                isCreateTip = null;
            }
        }
    }

    /**
     * Lazy holder: the instance is created when InstanceHolder is first used, which happens in
     * getInstance.
     */
    public static class InstanceHolder {
        static final MessageHelper instance = new MessageHelper();

        InstanceHolder() {
        }
    }

    public static MessageHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Shared static flag read and reset by tryBuildCreateTip.
     */
    public static Boolean isCreateTip;

    // 判断群通知消息是否需要过滤掉
    public boolean filter(final IMMessage message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false,
                127674, new Class[]{IMMessage.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // True means the notification should be hidden; anything that is not a
            // NotificationAttachment, and any type not checked below, is kept.
            boolean discard = false;
            if (message.getAttachment() instanceof NotificationAttachment) {
                NotificationAttachment attachment = (NotificationAttachment) message.getAttachment();
                // Ownership transfers are always shown.
                if (attachment.getType() == NotificationType.TransferOwner) {
                    discard = false;
                } else if (attachment.getType() == NotificationType.LeaveTeam) {
                    // A leave notice is hidden when someone else left, the team is known and the
                    // current user is not its charger; the user's own leave is shown.
                    Team team = NimUIKit.getTeamProvider().getTeamById(message.getSessionId());
                    if (!message.getFromAccount().equals(NimUIKit.getAccount()) && team != null
                            && !TeamHelper.isTeamCharger(team.getId(), NimUIKit.getAccount())) {
                        discard = true;
                    }
                } else if (attachment.getType() == NotificationType.KickMember) {
                    MemberChangeAttachment memberChange = (MemberChangeAttachment) attachment;
                    Team team = NimUIKit.getTeamProvider().getTeamById(message.getSessionId());
                    // A kick notice is hidden from users who were not kicked and are not the
                    // charger; a null target list keeps it.
                    if (memberChange.getTargets() != null && !memberChange.getTargets().contains(NimUIKit.getAccount())
                            && team != null && !TeamHelper.isTeamCharger(team.getId(), NimUIKit.getAccount())) {
                        discard = true;
                    }
                } else if (attachment.getType() == NotificationType.UpdateTeam) {
                    // For team updates, fields that are not worth showing are removed from the map
                    // returned by getUpdatedFields, and the notice is hidden if none remain.
                    UpdateTeamAttachment update = (UpdateTeamAttachment) attachment;
                    Map<TeamFieldEnum, Object> updatedFields = update.getUpdatedFields();
                    try {
                        if (updatedFields != null) {
                            Iterator<Map.Entry<TeamFieldEnum, Object>> iterator = updatedFields
                                    .entrySet().iterator();
                            // The iterator's remove is used so entries can be dropped while the
                            // map is being walked.
                            while (iterator.hasNext()) {
                                Map.Entry<TeamFieldEnum, Object> entry = iterator.next();
                                if (filterUpdateTeamField(message, entry.getKey(), entry.getValue())) {
                                    iterator.remove();
                                }
                            }
                        }
                        // Example: an update of ICON plus an empty Name removes both entries and
                        // hides the notice, while a non-empty Name keeps one entry and the notice
                        // is shown.
                        if (updatedFields == null || updatedFields.isEmpty()) {
                            discard = true;
                        }

                    } catch (Exception e) {
                        // If filtering throws, the notice is hidden whenever an extension-related
                        // field is present, and shown otherwise.
                        LogUtil.e(Util.decode(""), Util.decode("") + e.getMessage());
                        if (updatedFields.containsKey(TeamFieldEnum.Ext_Server) || updatedFields.containsKey(TeamFieldEnum.Extension) || updatedFields.containsKey(TeamFieldEnum.TeamExtensionUpdateMode)) {
                            discard = true;
                        }
                    }
                }
            }
            return discard;
        }
    }

    /**
     * Decides whether one updated team field is hidden from the update notice; a null field is
     * never hidden.
     */
    private boolean filterUpdateTeamField(IMMessage message, TeamFieldEnum f, Object val) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message, f, val}, this, changeQuickRedirect,
                false, 127675, new Class[]{IMMessage.class, TeamFieldEnum.class, Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // Most listed fields are always hidden; Ext_Server is hidden only when the current
            // user is not the team charger, and Name only when the new value is empty. The cast of
            // val to String is made only for Name.
            return f != null && (TeamFieldEnum.ICON == f
                    || TeamFieldEnum.VerifyType == f
                    || TeamFieldEnum.InviteMode == f
                    || TeamFieldEnum.BeInviteMode == f
                    || TeamFieldEnum.Extension == f
                    || (TeamFieldEnum.Ext_Server == f && !TeamHelper.isTeamCharger(message.getSessionId(), RepoHelper.getUid()))
                    || TeamFieldEnum.TeamUpdateMode == f
                    || TeamFieldEnum.TeamExtensionUpdateMode == f
                    || TeamFieldEnum.MaxMemberCount == f
                    || (TeamFieldEnum.Name == f && TextUtils.isEmpty((String) val)));
        }
    }

    /**
     * Shows a single-button dialog for a message that has been withdrawn; pressing OK closes the
     * dialog and finishes the given activity.
     */
    public void showMessageRevokedDialog(final Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 127673,
                new Class[]{Activity.class}, Void.TYPE).isSupported) {
            final CommonDialog dialog = new CommonDialog(activity);
            dialog.setContent(AppProfile.getContext()
                    .getString(R.string.serviceuikit_message_helper_the_message_has_been_withdrawn));
            dialog.setSingleAction(R.string.ok, R.color.textColorPrimary,
                    new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            // The click is tracked before the patch check, so it is recorded even
                            // when a patch handles the click.
                            ViewClickTracker.track(v);
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 127689,
                                    new Class[]{View.class}, Void.TYPE).isSupported) {
                                // The dialog is dismissed before the activity finishes, so it is
                                // not left attached to a finishing window.
                                dialog.dismiss();
                                activity.finish();
                            }
                        }
                    });
            dialog.show();
        }
    }

    /**
     * 自己撤回消息时，仅首次插入一条撤回成功的提示消息
     *
     * @param revokeMessage
     * @return 是否插入了提示消息
     */
    public boolean tryCreateRevokeTips(IMMessage revokeMessage) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{revokeMessage}, this, changeQuickRedirect, false, 127670, new Class[]{IMMessage.class},
                        Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // Only the current user's own revokes, or ones without a sender account, qualify;
            // revokes from others return false so onRevokeMessage writes the named tip instead.
            if (revokeMessage == null || revokeMessage.getFromAccount() == null
                    || revokeMessage.getFromAccount().equals(NimUIKit.getAccount())) {
                String key = Util.decode("");
                // A boolean preference marks that the success tip was shown; it is set before the
                // tip is built, so the tip is inserted only the first time per stored preference.
                if (!UserPreferences.getBoolean(key, false)) {
                    UserPreferences.saveBoolean(key, true);
                    IMMessage message = CustomMessageBuilder
                            .createTipMessage(revokeMessage.getSessionId(), revokeMessage.getSessionType());
                    message.setContent(AppProfile.getContext()
                            .getString(R.string.serviceuikit_message_helper_successfully_withdraw_message__you_can_withdraw_message_within_2_minutes));
                    message.setStatus(MsgStatusEnum.success);
                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enableUnreadCount = false;
                    message.setConfig(config);
                    configRevokeTextExt(message, revokeMessage);
                    // Saved at the revoked message's time so the tip takes its place; returning
                    // true tells onRevokeMessage that no further tip is needed.
                    Sdks.serviceIMSdk.msgService().saveMessageToLocal(message, true, revokeMessage.getTime());
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Reports whether the stream used for voice playback is under 10% of its maximum; it returns
     * false when the audio service is not available.
     */
    public boolean isVolumeLow(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                127672, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            AudioManager audioManager = (AudioManager) context.getSystemService(Util.decode(""));
            if (audioManager != null) {
                // Earpiece mode plays through the voice-call stream, otherwise the music stream is
                // checked.
                int type = UserPreferences.isEarPhoneModeEnable() ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
                int max = audioManager.getStreamMaxVolume(type);
                int current = audioManager.getStreamVolume(type);
                // A maximum of 0 or less falls back to 15. With a maximum of 15, volume 1 gives
                // 0.067, which is low, and volume 2 gives 0.133, which is not.
                float volume = (float) (current * 1.0 / (max > 0 ? max : 15));
                return (volume < 0.1F);
            }
        }
        return false;
    }

    /**
     * 为消息附加推送内容、标题和 payload
     */
    public void appendPushConfig(IMMessage imMessage) {
        if (!PatchProxy.proxy(new Object[]{imMessage}, this, changeQuickRedirect, false, 127665,
                new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
            appendPushConfig(imMessage, false);
        }
    }


    /**
     * Asks the registered push provider for content, title and payload and sets all three on the
     * message; with no provider the message is left unchanged.
     */
    public void appendPushConfig(IMMessage imMessage, boolean hasSetGuest) {
        if (PatchProxy
                .proxy(new Object[]{imMessage, Byte.valueOf(hasSetGuest ? (byte) 1 : 0)}, this, changeQuickRedirect, false,
                        127666, new Class[]{IMMessage.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The provider is looked up on each call, so one registered later is still used.
        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        if (customConfig != null) {
            String content = customConfig.getPushContent(imMessage);
            String title = customConfig.getPushTitle(imMessage);
            Map<String, Object> payload = customConfig.getPushPayload(imMessage);
            // When hasSetGuest is true, the sender's team display name is added to the payload if
            // it is not empty, so push handlers can show the team role nickname.
            if (hasSetGuest) {
                //将群角色昵称放在payload中
                String name = TeamHelper.getDisplayNameWithoutMe(imMessage.getSessionId(), imMessage.getFromAccount());
                if (!TextUtils.isEmpty(name)) {
                    payload.put(Util.decode(""), name);
                }
            }

            // All three values are set together, including null values returned by the provider.
            imMessage.setPushContent(content);
            imMessage.setPushTitle(title);
            imMessage.setPushPayload(payload);
        }
    }

    @SuppressLint("CheckResult")
    public void saveGroupNotification(IMMessage imMessage) {
        if (!PatchProxy.proxy(new Object[]{imMessage}, this, changeQuickRedirect, false, 127676,
                new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
            // The cast means callers must pass a message whose attachment is a
            // NotificationAttachment.
            NotificationAttachment attachment = (NotificationAttachment) imMessage.getAttachment();
            if (attachment.getType() == NotificationType.KickMember && !TextUtils.isEmpty(imMessage.getUuid()) && !TextUtils
                    .isEmpty(NimUIKit.getAccount())) {
            } else if (attachment.getType() == NotificationType.PassTeamApply && (attachment instanceof MemberChangeAttachment) && !TextUtils
                    .isEmpty(imMessage.getUuid()) && !TextUtils.isEmpty(imMessage.getSessionId()) && !TextUtils
                    .isEmpty(NimUIKit.getAccount())) {
                // An approved application acts only when the current user is among its targets.
                MemberChangeAttachment changeAttachment = (MemberChangeAttachment) attachment;
                List<String> targets = changeAttachment.getTargets();
                // When the current user joined, the stored apply record for that team is deleted
                // and the join is logged as not invited.
                if (targets != null && !targets.isEmpty() && targets.contains(NimUIKit.getAccount())) {
                    //加群成功
                    ChatExtRepo chatExtRepo = RepoHelper.getChatExtRepo();
                    if (chatExtRepo != null) {
                        chatExtRepo.delTeamApplyRecord(imMessage.getSessionId());
                    }
                    logJoinGroup(imMessage, false);
                }
            } else if (attachment.getType() == NotificationType.InviteMember && attachment instanceof MemberChangeAttachment && !TextUtils.isEmpty(imMessage.getUuid())
                    && !TextUtils.isEmpty(imMessage.getSessionId()) && !TextUtils.isEmpty(NimUIKit.getAccount())) {
                //邀请入群
                MemberChangeAttachment changeAttachment = (MemberChangeAttachment) attachment;
                // An invitation is logged as invited only when the current user is one of the
                // targets.
                List<String> targets = changeAttachment.getTargets();
                if (targets != null && !targets.isEmpty() && targets.contains(NimUIKit.getAccount())) {
                    logJoinGroup(imMessage, true);
                }
            }
        }
    }

    /**
     * Logs a group join with the team's id and name; for invites the inviter is the notification's
     * sender, otherwise a decoded constant is passed.
     */
    private void logJoinGroup(IMMessage imMessage, boolean isInvited) {
        if (!PatchProxy.proxy(new Object[]{imMessage, Byte.valueOf(isInvited ? (byte) 1 : 0)}, this,
                changeQuickRedirect, false, 127677, new Class[]{IMMessage.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            try {
                // Any failure, including a team not found by the provider, is caught and printed,
                // so logging never interrupts notification handling.
                Team team = NimUIKit.getTeamProvider().getTeamById(imMessage.getSessionId());
                GroupChatLogHelper.joinGroup(team.getId(), team.getName(), isInvited ? imMessage.getFromAccount() : Util.decode(""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
