/*
 * Shows and edits the settings of a one-to-one game chat session, identified by the session id
 * carried in the launch Intent. onCreate reads that id and creates two ViewModels, then wires the
 * views and observers. loadUserInfo queries the recent contact asynchronously, and each of its
 * callbacks funnels into initRecentContact, which sets mRecentContact and mTargetRole, rebinds the
 * toggles and redraws the peer header. The pin toggle writes extension data onto the recent
 * contact, or saves a new session when none exists. The mute toggle changes only after
 * MessageViewModel reports the result, and mute state is also pushed in from
 * GameChatConfigDataCache and the game chat config. Every method other than onCreate first offers
 * its call to PatchProxy and runs its own body only when that call is not reported as supported.
 */
package com.netease.gl.session.game.activity;

import androidx.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.common.cache.RecentContactExtraTimeCache;
import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.report.activity.ReportUserActivity;
import com.netease.gl.cache.GameChatConfigDataCache;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.NimGameP2pMessageInfoActivityBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.entity.GameChatConfig;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.session.base.utils.MessageListPanelHelper;
import com.netease.gl.session.base.viewmodel.MessageViewModel;
import com.netease.gl.session.game.utils.GameProfileUtils;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 游戏会话：单聊设置
 */
public class GameP2PMessageInfoActivity extends UI {

    private static final String EXTRA_P2P_ACCOUNT_ID = "EXTRA_P2P_ACCOUNT_ID";
    /**
     * Starts empty and is overwritten in parseIntentData with the Intent extra, which is null when
     * the extra is absent; the click handlers test it with TextUtils.isEmpty, which rejects both
     * null and empty.
     */
    private String mSessionId = "";
    private static final int NETWORK_IS_NOT_AVAILABLE = 408;
    /**
     * Handed to the PatchProxy.proxy calls in this class's own methods; each anonymous listener
     * declares its own field of the same name, which shadows this one inside that listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source of the game chat config LiveData observed in initViews and of the LiveData that
     * reports the result of a mute change.
     */
    private MessageViewModel mMessageViewModel;
    private DefaultViewModel mViewModel;
    /**
     * Null until the recent-contact query answers, and stays null when that query fails or throws;
     * the pin toggle then saves a brand-new session instead of updating this one.
     */
    private RecentContact mRecentContact;
    /**
     * Peer role shown in the header; the pin toggle ignores clicks while it is null, because a new
     * session cannot be built without it.
     */
    private ChatRoleEntity mTargetRole;
    /**
     * Assigned first in onCreate, before any method here touches a view.
     */
    private NimGameP2pMessageInfoActivityBinding mBinding;

    /**
     * Builds an explicit Intent to this activity with the session id as a string extra;
     * parseIntentData later reads the id back from the launch Intent.
     */
    public static void start(Context context, String sessionId) {
        if (!PatchProxy.proxy(new Object[]{context, sessionId}, null, GameP2PMessageInfoActivity.changeQuickRedirect, true, 129380, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent();
            intent.putExtra(Util.d(""), sessionId);
            intent.setClass(context, GameP2PMessageInfoActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NimGameP2pMessageInfoActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        // Must run before initViews, because the LiveData queries and the recent-contact lookup
        // made there are keyed by mSessionId.
        parseIntentData();
        // Both ViewModels are scoped to this activity through ViewModelProviders.of(this), so they
        // exist before initViews subscribes to them.
        mViewModel = ViewModelProviders.of(this).get(DefaultViewModel.class);
        mMessageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        initViews();
        // Registers a second observer on the mute LiveData that initViews already watches; that
        // second observer only reacts when the pushed value disagrees with the toggle.
        queryUpdateGameChatConfig();
    }

    /**
     * Sets the title and starts the asynchronous user-info load. It binds the two toggles and the
     * three clickable rows, then subscribes the mute toggle to the config LiveData and to the
     * cached mute LiveData.
     */
    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, GameP2PMessageInfoActivity.changeQuickRedirect, false, 129382, new Class[0], Void.TYPE).isSupported) {
            setTitle(ContextProvider.getGlobalContext().getString(R.string.main_game_p2_p_message_info_activity_chat_settings));
            loadUserInfo();
            // Runs against whatever mRecentContact holds at this point; initRecentContact calls
            // initToggleBtn again once the contact query answers, so the pin state is re-read
            // then.
            initToggleBtn();

            // Opens a confirmation dialog rather than clearing at once; the history is cleared
            // only from the dialog's confirm action.
            mBinding.clearChatHistory.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 129399, new Class[]{View.class}, Void.TYPE).isSupported) {
                        GameP2PMessageInfoActivity.this.showClearChatHistoryDialog();
                    }
                }
            });
            mBinding.reportUser.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    // Report opens only when a session id is present, since ReportUserActivity is
                    // launched with that id.
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 129406, new Class[]{View.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(GameP2PMessageInfoActivity.this.mSessionId)) {
                        ReportUserActivity.launch(GameP2PMessageInfoActivity.this, GameP2PMessageInfoActivity.this.mSessionId);
                    }
                }
            });
            // Opens the peer's game profile. It uses the cached chat role when there is one and
            // otherwise fetches it, and a tracking event is logged in both branches.
            mBinding.llUser.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(final View v) {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 129407, new Class[]{View.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(GameP2PMessageInfoActivity.this.mSessionId)) {
                        // Splits the session id into the peer's appKey, server and role, which key
                        // both the cache lookup and the fetch.
                        ChatRoleEntity peer = GlGameChatHelper.parsePeerRole(GameP2PMessageInfoActivity.this.mSessionId);

                        final ChatRoleEntity peerEntity = ImSdks.serviceUserSdk.chatRoleDataCache().getChatRole(peer.getAppKey(), peer.getServer(), peer.getRole());
                        // A cache miss triggers fetchChatRole, so navigation happens only inside
                        // its callback.
                        if (peerEntity == null) {
                            ImSdks.serviceUserSdk.chatRoleDataCache().fetchChatRole(peer.getAppKey(), peer.getServer(), peer.getRole(), new SimpleCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onResult(boolean success, ChatRoleEntity result, int code) {
                                    if (!PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), result, Integer.valueOf(code)}, this, changeQuickRedirect, false, 129408, new Class[]{Boolean.TYPE, ChatRoleEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                        // On failure or a null result the parsed peer stands in,
                                        // both for the profile jump and for the tracking
                                        // attributes. The profile then opens with only the fields
                                        // the session id carries.
                                        ChatRoleEntity chatRoleEntity = success && result != null ? result : peer;
                                        if (success && result != null) {
                                            GameProfileUtils.jumpToGameProfile(v.getContext(), result);
                                        } else {
                                            GameProfileUtils.jumpToGameProfile(v.getContext(), peer);
                                        }
                                        // JSONObject.put can throw JSONException, so the tracking
                                        // call sits in a try block; any failure is swallowed after
                                        // the profile jump has already happened.
                                        try {
                                            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(GameP2PMessageInfoActivity.this), Util.d(""), new JSONObject().put(Util.d(""), chatRoleEntity.getServer()).put(Util.d(""), chatRoleEntity.getAppKey()).put(Util.d(""), chatRoleEntity.getRole()).toString());
                                        } catch (Exception e) {
                                        }
                                    }
                                }

                                // Untyped overload the callback may be called through; it casts
                                // the result to ChatRoleEntity and forwards to the typed overload
                                // above.
                                public void onResult(boolean success, Object result, int code) {
                                    if (!PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), result, Integer.valueOf(code)}, this, changeQuickRedirect, false, 129409, new Class[]{Boolean.TYPE, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                        onResult(success, (ChatRoleEntity) result, code);
                                    }
                                }
                            });
                        } else {
                            // Cache hit: jumps straight to the profile without a network round
                            // trip.
                            GameProfileUtils.jumpToGameProfile(v.getContext(), peerEntity);
                            try {
                                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(GameP2PMessageInfoActivity.this), Util.d(""), new JSONObject().put(Util.d(""), peerEntity.getServer()).put(Util.d(""), peerEntity.getAppKey()).put(Util.d(""), peerEntity.getRole()).toString());
                            } catch (Exception e2) {
                                // When building the attribute string fails, the same event is
                                // still logged through the overload without attributes.
                                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(GameP2PMessageInfoActivity.this));
                            }
                        }
                    }
                }
            });
            // Every config pushed for this session reaches updateGameChatConfig, which sets the
            // mute toggle from the config map.
            this.mMessageViewModel.getGameChatConfig(Util.d(""), this.mSessionId).observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable GameChatConfig gameChatConfig) {
                    if (!PatchProxy.proxy(new Object[]{gameChatConfig}, this, changeQuickRedirect, false, 129410, new Class[]{GameChatConfig.class}, Void.TYPE).isSupported) {
                        GameP2PMessageInfoActivity.this.updateGameChatConfig(gameChatConfig);
                    }
                }

                public void onChanged(@Nullable Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 129411, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onChanged((GameChatConfig) obj);
                    }
                }
            });

            // Mirrors the cached mute flag onto the toggle; null emissions are skipped so the
            // toggle keeps its last state.
            GameChatConfigDataCache.getInstance().isGameChatMute(this.mSessionId, false).observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(Boolean isMute) {
                    if (!PatchProxy.proxy(new Object[]{isMute}, this, changeQuickRedirect, false, 129412, new Class[]{Boolean.class}, Void.TYPE).isSupported && isMute != null) {
                        GameP2PMessageInfoActivity.this.mBinding.notifyNoAttention.setToggle(isMute.booleanValue());
                    }
                }

                public void onChanged(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 129413, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onChanged((Boolean) obj);
                    }
                }
            });
        }
    }

    /**
     * Observes the same cached mute LiveData as initViews. It acts only when a non-null value
     * differs from the toggle's current state: it then moves the toggle to that value and shows
     * the R.string.service_auth_result_server_error toast.
     */
    private void queryUpdateGameChatConfig() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129383, new Class[0], Void.TYPE).isSupported) {
            GameChatConfigDataCache.getInstance().isGameChatMute(this.mSessionId, false).observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(Boolean aBoolean) {
                    if (!PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 129414, new Class[]{Boolean.class}, Void.TYPE).isSupported && aBoolean != null && aBoolean.booleanValue() != GameP2PMessageInfoActivity.this.mBinding.notifyNoAttention.isToggleSelected()) {
                        GameP2PMessageInfoActivity.this.mBinding.notifyNoAttention.setToggle(aBoolean.booleanValue());
                        ToastUtil.showToast(GameP2PMessageInfoActivity.this, R.string.service_auth_result_server_error);
                    }
                }

                public void onChanged(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 129415, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onChanged((Boolean) obj);
                    }
                }
            });
        }
    }

    /**
     * Two-button confirmation: cancel only dismisses, while confirm dismisses first and then
     * clears the history, so nothing is deleted without the second tap.
     */
    private void showClearChatHistoryDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129391, new Class[0], Void.TYPE).isSupported) {
            final CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_game_p2_p_message_info_activity_confirm_to_clear_chat_records_));
            commonDialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 129404, new Class[]{View.class}, Void.TYPE).isSupported) {
                        commonDialog.dismiss();
                    }
                }
            });
            commonDialog.setRightAction(R.string.confirm_delete, R.color.red_tip, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 129405, new Class[]{View.class}, Void.TYPE).isSupported) {
                        commonDialog.dismiss();
                        GameP2PMessageInfoActivity.this.clearMessageHistory();
                    }
                }
            });
            commonDialog.show();
        }
    }

    /**
     * Clears the stored history for this session as a Game session type. It then tells
     * MessageListPanelHelper so that any message list showing this session can drop its items. The
     * success toast follows at once, since no result of the clear is awaited here.
     */
    private void clearMessageHistory() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129392, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceIMSdk.msgService().clearChattingHistory(this.mSessionId, SessionTypeEnum.Game.getValue());
            MessageListPanelHelper.getInstance().notifyClearMessages(this.mSessionId);
            ToastUtil.showLongToast(this, R.string.clear_success);
        }
    }

    /**
     * Copies the session id out of the launch Intent; getStringExtra returns null when the extra
     * is missing, replacing the empty default.
     */
    private void parseIntentData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129388, new Class[0], Void.TYPE).isSupported) {
            this.mSessionId = getIntent().getStringExtra(Util.d(""));
        }
    }

    /**
     * Sets the pin toggle from the recent contact's extension, with a missing contact or missing
     * flag read as off. It then installs the click handlers for both toggles.
     */
    private void initToggleBtn() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129389, new Class[0], Void.TYPE).isSupported) {
            Boolean topConversationExt = (Boolean) RecentContactHelper.getExtension(this.mRecentContact, Util.d(""));
            this.mBinding.topConversation.setToggle(topConversationExt != null && topConversationExt.booleanValue());
            this.mBinding.topConversation.setToggleClicked(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 129400, new Class[]{View.class}, Void.TYPE).isSupported && GameP2PMessageInfoActivity.this.mTargetRole != null) {
                        // Passing true flips the pin toggle right away, before anything is saved,
                        // and returns the new state that is then persisted.
                        boolean isNextChecked = GameP2PMessageInfoActivity.this.getAndSetupToggleItemNextState(GameP2PMessageInfoActivity.this.mBinding.topConversation, true);
                        // No recent contact yet: builds an empty text message from my role to the
                        // target role and marks it sent. It turns that message into a
                        // SessionEntity, writes a timestamp and the pin flag as extensions on the
                        // RecentContact made from it, and saves the session.
                        if (GameP2PMessageInfoActivity.this.mRecentContact == null) {
                            IMMessage message = CustomMessageBuilder.createTextMessage(GameP2PMessageInfoActivity.this.mSessionId, "", GlGameChatHelper.parseMineRole(GameP2PMessageInfoActivity.this.mSessionId), GameP2PMessageInfoActivity.this.mTargetRole, SessionTypeEnum.Game.getValue());
                            message.setStatus(MsgStatusEnum.success);
                            SessionEntity group = SessionEntity.parse(message);
                            RecentContact recentContact = group.toRecentContact();
                            RecentContactHelper.putExtension(recentContact, Util.d(""), Long.valueOf(System.currentTimeMillis()));
                            RecentContactHelper.putExtension(recentContact, Util.d(""), Boolean.valueOf(isNextChecked));
                            Sdks.serviceIMSdk.msgService().saveGameSessions(Collections.singletonList(group));
                        } else {
                            // Existing contact: stamps the current time, saves the pin flag and
                            // pushes the changed extensions to the message service. It then
                            // refreshes the pin entry in RecentContactExtraTimeCache so it
                            // matches.
                            RecentContactHelper.putExtension(GameP2PMessageInfoActivity.this.mRecentContact, Util.d(""), Long.valueOf(System.currentTimeMillis()));
                            RecentContactHelper.saveExtension(GameP2PMessageInfoActivity.this.mRecentContact, Util.d(""), Boolean.valueOf(isNextChecked));
                            Sdks.serviceIMSdk.msgService().updateSessionExtension(GameP2PMessageInfoActivity.this.mRecentContact);
                            RecentContactExtraTimeCache.INSTANCE.updateStick(GameP2PMessageInfoActivity.this.mRecentContact);
                        }
                    }
                }
            });

            // Mute goes through the network, so it is refused with a toast when no network is
            // available, and the toggle is left unchanged.
            this.mBinding.notifyNoAttention.setToggleClicked(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 129401, new Class[]{View.class}, Void.TYPE).isSupported) {
                        if (!NetworkUtil.isNetAvailable(GameP2PMessageInfoActivity.this)) {
                            ToastUtil.showLongToast(GameP2PMessageInfoActivity.this, R.string.network_fail);
                            return;
                        }
                        // Passing false computes the opposite of the current state without
                        // flipping the toggle; the observer below applies it only on success.
                        boolean isMute = GameP2PMessageInfoActivity.this.getAndSetupToggleItemNextState(GameP2PMessageInfoActivity.this.mBinding.notifyNoAttention, false);
                        // Each click subscribes a new lifecycle-bound observer to the LiveData
                        // returned for that request.
                        GameP2PMessageInfoActivity.this.mMessageViewModel.setGameChatMute(Util.d(""), GameP2PMessageInfoActivity.this.mSessionId, isMute).observe(GameP2PMessageInfoActivity.this, new Observer() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onChanged(@Nullable Pair<Boolean, String> booleanStringPair) {
                                if (!PatchProxy.proxy(new Object[]{booleanStringPair}, this, changeQuickRedirect, false, 129402, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                                    // first is the success flag. On failure the server's message
                                    // is shown when it is non-empty, and otherwise a generic
                                    // failure text; the toggle keeps its old state either way.
                                    if (booleanStringPair.first.booleanValue()) {
                                        GameP2PMessageInfoActivity.this.mBinding.notifyNoAttention.setToggle(isMute);
                                    } else if (!TextUtils.isEmpty(booleanStringPair.second)) {
                                        ToastUtil.showLongToast(GameP2PMessageInfoActivity.this, booleanStringPair.second);
                                    } else {
                                        ToastUtil.showLongToast(GameP2PMessageInfoActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_game_p2_p_message_info_activity_message_disturbance_free_settings_failed));
                                    }
                                }
                            }

                            public void onChanged(@Nullable Object obj) {
                                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 129403, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    onChanged((Pair<Boolean, String>) ((Pair) obj));
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Returns the opposite of the item's current toggle state and applies it at once only when
     * isToggleOpen is true. Example: with the toggle on, passing true turns it off and returns
     * false, while passing false also returns false but leaves it on.
     */
    private boolean getAndSetupToggleItemNextState(ChatSettingItem chatSettingItem, boolean isToggleOpen) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatSettingItem, Byte.valueOf(isToggleOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 129390, new Class[]{ChatSettingItem.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean isNextChecked = !chatSettingItem.isToggleSelected();
        if (isToggleOpen) {
            chatSettingItem.setToggle(isNextChecked);
        }
        return isNextChecked;
    }

    /**
     * Resolves the peer role in three steps: the local chat-role cache first, then the peer role
     * in the contact's GameAttachment, then a remote fetch that replaces it whenever it returns a
     * non-null role. It then re-reads the pin toggle and draws the header with whatever role is
     * known so far.
     */
    private void initRecentContact(RecentContact recentContact) {
        if (!PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 129386, new Class[]{RecentContact.class}, Void.TYPE).isSupported) {
            this.mRecentContact = recentContact;
            ChatRoleEntity peerRole = GlGameChatHelper.parsePeerRole(this.mSessionId);
            this.mTargetRole = ImSdks.serviceUserSdk.chatRoleDataCache().getChatRole(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole());
            // The attachment fallback runs only on a cache miss and needs a non-null contact, so a
            // failed contact query leaves mTargetRole null until the remote fetch answers.
            if (this.mTargetRole == null && recentContact != null) {
                GameAttachment attachment = (GameAttachment) recentContact.getAttachment();
                if (attachment != null) {
                    this.mTargetRole = attachment.getPeerRole();
                }
            }
            // Sent even on a cache hit, so the header is redrawn with the remotely fetched role
            // when it arrives.
            ImSdks.serviceUserSdk.chatRoleDataCache().fetchChatRoleRemote(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole(), new SimpleCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResult(boolean success, ChatRoleEntity result, int code) {
                    // The success flag is not checked; any non-null result replaces mTargetRole
                    // and triggers a header refresh.
                    if (!PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), result, Integer.valueOf(code)}, this, changeQuickRedirect, false, 129420, new Class[]{Boolean.TYPE, ChatRoleEntity.class, Integer.TYPE}, Void.TYPE).isSupported && result != null) {
                        GameP2PMessageInfoActivity.this.mTargetRole = result;
                        GameP2PMessageInfoActivity.this.updateUserInfoView();
                    }
                }

                public void onResult(boolean success, Object result, int code) {
                    if (!PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), result, Integer.valueOf(code)}, this, changeQuickRedirect, false, 129421, new Class[]{Boolean.TYPE, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        onResult(success, (ChatRoleEntity) result, code);
                    }
                }
            });
            initToggleBtn();
            updateUserInfoView();
        }
    }

    /**
     * Queries the recent contact for this session as a Game session. Success passes the contact to
     * initRecentContact, while failure and exception pass null, so the peer role is still resolved
     * and the header still drawn.
     */
    private void loadUserInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129385, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceIMSdk.msgService().queryRecentContact(this.mSessionId, SessionTypeEnum.Game.getValue(), new RequestCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onSuccess(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 129419, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        // Untyped overload the callback may be called through; it casts to
                        // RecentContact and forwards to the typed onSuccess.
                        onSuccess((RecentContact) obj);
                    }
                }

                public void onSuccess(RecentContact recentContact) {
                    if (!PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 129416, new Class[]{RecentContact.class}, Void.TYPE).isSupported) {
                        GameP2PMessageInfoActivity.this.initRecentContact(recentContact);
                    }
                }

                public void onFailed(int code) {
                    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(code)}, this, changeQuickRedirect, false, 129417, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        GameP2PMessageInfoActivity.this.initRecentContact(null);
                    }
                }

                public void onException(Throwable exception) {
                    if (!PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 129418, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        GameP2PMessageInfoActivity.this.initRecentContact(null);
                    }
                }
            });
        }
    }

    /**
     * Does nothing while mTargetRole is null. Otherwise it shows the peer's nick and
     * server-and-level text and loads the avatar URL through a LiveData, adding a new observer on
     * each call.
     */
    private void updateUserInfoView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129387, new Class[0], Void.TYPE).isSupported && this.mTargetRole != null) {
            String tid = this.mTargetRole.getNick();
            ImSdks.serviceUserSdk.gameUtil().getAvatar(this.mTargetRole.getAppKey(), this.mTargetRole.getAvatar()).observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 129423, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onChanged((String) obj);
                    }
                }

                public void onChanged(String avatarUrl) {
                    if (!PatchProxy.proxy(new Object[]{avatarUrl}, this, changeQuickRedirect, false, 129422, new Class[]{String.class}, Void.TYPE).isSupported) {
                        GameP2PMessageInfoActivity.this.mBinding.ivUserAvatar.loadAvatarByUrl(avatarUrl);
                    }
                }
            });
            this.mBinding.tvUserName.setText(tid);
            this.mBinding.tvUserInfo.setText(ImSdks.serviceUserSdk.gameUtil().getRoleStringServerAndLevel(this.mTargetRole));
            // The game name comes from the current user's own role rather than the peer's, and the
            // label is hidden when that name is empty.
            String myGame = ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRoleNotNull().getGame();
            if (!TextUtils.isEmpty(myGame)) {
                this.mBinding.tvGameName.setText(myGame);
                this.mBinding.tvGameName.setVisibility(View.VISIBLE);
            } else {
                this.mBinding.tvGameName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null configs are ignored; otherwise the mute toggle is set from a Boolean entry in the
     * config map, unboxed with booleanValue.
     */
    private void updateGameChatConfig(GameChatConfig config) {
        if (!PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 129384, new Class[]{GameChatConfig.class}, Void.TYPE).isSupported && config != null) {
            HashMap<String, Boolean> configValue = config.getConfigMap();
            this.mBinding.notifyNoAttention.setToggle(configValue.get(Util.d("")).booleanValue());
        }
    }
}
