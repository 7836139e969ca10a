/*
 * Shows the settings screen for one one-to-one chat partner: the partner's avatar, display name
 * and identity UI, plus switches for pinning the conversation, muting notifications and blocking
 * the user, and actions to clear history, report the user and start a group chat. The partner's
 * account id comes in through the launch intent. It is read in onCreate before the three view
 * models are created and the views are wired, because every query and listener below uses it. Each
 * switch gets its first state from the IM service, either a recent-contact query or observed
 * LiveData. Its click handler checks the network, calls the service and then updates the switch.
 * The friend picker returns through onActivityResult, and EventBus events, registered in onCreate
 * and unregistered in onDestroy, close the screen or refresh the shown name.
 */
package com.netease.gl.session.p2p.activity;

import androidx.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.common.cache.RecentContactExtraTimeCache;
import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.business.contact.activity.ContactSelect2Activity;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.event.RecentContactRefreshEvent;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.NimP2pMessageInfoActivityBinding;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;
import com.netease.gl.service.base.viewmodel.BlacklistAndMuteViewModel;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceim.entity.SerializableMap;
import com.netease.gl.serviceim.event.ToContactActivityEvent;
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.session.base.utils.MessageListPanelHelper;
import com.netease.gl.session.base.viewmodel.MessageViewModel;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class P2PMessageInfoActivity extends UI {
    /**
     * Request code handed to ContactSelect2Activity and matched in onActivityResult, so only the
     * friend-picker result starts a chat or creates a team.
     */
    private static final int CREATE_TEAM_REQUEST_CODE = 10;
    /**
     * Service error code compared against failure results in the mute and blacklist callbacks to
     * pick the network-failure toast instead of the generic failure message.
     */
    private static final int NETWORK_IS_NOT_AVAILABLE = 408;
    private static final String EXTRA_P2P_ACCOUNT_ID = "EXTRA_P2P_ACCOUNT_ID";
    private NimP2pMessageInfoActivityBinding mBinding;
    /**
     * Starts empty and is replaced in parseIntentData; getStringExtra returns null when the extra
     * is absent, so it can become null, which the report button guards against with
     * TextUtils.isEmpty.
     */
    private String mP2PAccountId = "";
    private DefaultViewModel mViewModel;
    private BlacklistAndMuteViewModel mBlacklistAndMuteViewModel;
    private MessageViewModel mMessageViewModel;

    /**
     * Launches the screen for the given account, storing the id as an intent extra that
     * parseIntentData reads back with the same key call.
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), account);
        intent.setClass(context, P2PMessageInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NimP2pMessageInfoActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        parseIntentData();
        mViewModel = ViewModelProviders.of(this).get(DefaultViewModel.class);
        mBlacklistAndMuteViewModel = ViewModelProviders.of(this).get(BlacklistAndMuteViewModel.class);
        mMessageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        initViews();
        EventbusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    private void parseIntentData() {
        mP2PAccountId = getIntent().getStringExtra(Util.d(""));
    }

    /**
     * Sets the title, fills the user block, loads and wires the three switches, then attaches the
     * clear-history and report clicks.
     */
    private void initViews() {
        setTitle(ContextProvider.getGlobalContext().getString(R.string.main_p2_p_message_info_activity_chat_settings));

        initUserInfoView();

        initToggleBtn();

        mBinding.clearChatHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearChatHistoryDialog();
            }
        });

        mBinding.reportUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report opens only when an account id is known; a null or empty id makes the
                // click do nothing.
                if (!TextUtils.isEmpty(mP2PAccountId)) {
                    NimUIKitImpl.getSessionListener().onReportPage(P2PMessageInfoActivity.this, mP2PAccountId);
                }
            }
        });
    }

    /**
     * Fills the user row from the account id: display name, identity UI from the user-info repo,
     * and avatar. It also wires the home-page and add-to-group clicks and controls whether the add
     * row is shown.
     */
    private void initUserInfoView() {
        String p2pUserName = UserInfoHelper.getUserDisplayName(mP2PAccountId);
        IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(), mP2PAccountId), mBinding.ivVip);
        mBinding.ivUserAvatar.loadBuddyAvatar(mP2PAccountId);
        mBinding.tvUserName.setText(p2pUserName);
        mBinding.llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImSdks.compFeedSdk.startHomePageActivity(P2PMessageInfoActivity.this, mP2PAccountId);
            }
        });
        mBinding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event before opening the friend picker.
                Map<String, String> map = new HashMap<>();
                map.put(Util.d(""), Util.d(""));
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
                ArrayList<String> alreadExistAccounts = new ArrayList<>();
                // The current partner is passed in the list of already-existing accounts.
                alreadExistAccounts.add(mP2PAccountId);
                // The selection limit is the configured maximum group size minus one. For example,
                // a maximum of 200 gives the picker a limit of 199.
                ContactSelect2Activity.start(P2PMessageInfoActivity.this, NimUIKitImpl.getOptions().maxGroupChatCount - 1,
                        ContextProvider.getGlobalContext().getString(R.string.main_p2_p_message_info_activity_choose_friends),
                        ContextProvider.getGlobalContext().getString(R.string.main_p2_p_message_info_activity_choose_friends),
                        alreadExistAccounts, CREATE_TEAM_REQUEST_CODE, 17);
            }
        });

        // The add-to-group row is visible only when the partner is among the mutual follows. For
        // example, uids [A, B] with partner B show it, and [A] hides it. A null or empty list
        // returns early and leaves the visibility unchanged.
        mViewModel.getFollowRepo().getFollowsEachOther().observe(this, new Observer<List<? extends UserInfo>>() {
            @Override
            public void onChanged(@Nullable List<? extends UserInfo> userInfos) {
                if (userInfos == null || userInfos.size() == 0) {
                    return;
                }

                boolean isFollow = false;
                for (int i = 0; i < userInfos.size(); i++) {
                    String uid = userInfos.get(i).getUid();
                    // Empty uids are skipped, and the scan stops at the first match.
                    if (!TextUtils.isEmpty(uid) && uid.equals(mP2PAccountId)) {
                        isFollow = true;
                        break;
                    }
                }
                mBinding.llAdd.setVisibility(isFollow ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initToggleBtn() {
        // The pin switch starts from a Boolean extension on the partner's recent contact. A
        // missing (null) value shows the switch off.
        Sdks.serviceIMSdk.msgService().queryRecentContact(mP2PAccountId, SessionTypeEnum.P2P.getValue(), new RequestCallback<RecentContact>() {
            @Override
            public void onSuccess(RecentContact recent) {
                Boolean stick = (Boolean) RecentContactHelper.getExtension(recent, Util.d(""));
                mBinding.topConversation.setToggle(stick != null && stick);
            }

            // Failures and exceptions leave the pin switch in its default state.
            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
        mBinding.topConversation.setToggleClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, the tap only shows a toast and the switch keeps its state.
                if (!NetworkUtil.isNetAvailable(P2PMessageInfoActivity.this)) {
                    ToastUtil.showLongToast(P2PMessageInfoActivity.this, R.string.network_is_not_available);
                    return;
                }

                // The recent contact is queried again at tap time rather than reusing the first
                // result, so the pin is written to the current record.
                Sdks.serviceIMSdk.msgService().queryRecentContact(mP2PAccountId, SessionTypeEnum.P2P.getValue(), new RequestCallback<RecentContact>() {
                    @Override
                    public void onSuccess(RecentContact recent) {
                        // Passing true flips the switch right away, so isStickTop is the new
                        // state. For example, a switch that was off turns on and isStickTop is
                        // true.
                        boolean isStickTop = getAndSetupToggleItemNextState(mBinding.topConversation, true);
                        if (recent != null) {
                            // An existing contact gets the current time in one extension and the
                            // new pin flag saved in another. With no contact, one is created and
                            // saved as pinned.
                            RecentContactHelper.putExtension(recent, Util.d(""), System.currentTimeMillis());
                            RecentContactHelper.saveExtension(recent, Util.d(""), isStickTop);
                        } else {
                            RecentContactHelper.saveRecentContactWithSticky(mP2PAccountId, SessionTypeEnum.P2P.getValue(), true);
                        }
                        // Updates the pin cache with the queried contact, which is null when none
                        // existed.
                        RecentContactExtraTimeCache.INSTANCE.updateStick(recent);
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
            }
        });

        Sdks.serviceIMSdk.friendService().isNeedMessageNotifyLocal(mP2PAccountId).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isNotify) {
                // The switch shows the inverse of the notify flag: true gives off, false gives on.
                mBinding.notifyNoAttention.setToggle(!isNotify);
            }
        });
        mBinding.notifyNoAttention.setToggleClicked(v -> {
            if (!NetworkUtil.isNetAvailable(P2PMessageInfoActivity.this)) {
                ToastUtil.showLongToast(P2PMessageInfoActivity.this, R.string.network_fail);
                return;
            }

            // With false the switch is not flipped here. needMessageNotify is the inverse of the
            // current switch position and is sent to the service. Only after success is the switch
            // set to that value and a RecentContactRefreshEvent posted.
            final boolean needMessageNotify = getAndSetupToggleItemNextState(mBinding.notifyNoAttention, false);
            Sdks.serviceIMSdk.friendService().setMessageNotify(mP2PAccountId, needMessageNotify, false, new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    mBinding.notifyNoAttention.setToggle(needMessageNotify);
                    EventbusUtil.post(new RecentContactRefreshEvent());
                }

                @Override
                public void onFailed(int code) {
                    // Code 408 or a lost connection shows the network-failure toast; any other
                    // code shows the settings-failed message.
                    if (code == NETWORK_IS_NOT_AVAILABLE || !NetworkUtil.isNetAvailable(ContextProvider.getGlobalContext())) {
                        ToastUtil.showToast(P2PMessageInfoActivity.this, R.string.network_fail);
                    } else {
                        ToastUtil.showToast(P2PMessageInfoActivity.this,
                                ContextProvider.getGlobalContext().getString(R.string.main_p2_p_message_info_activity_message_disturbance_free_settings_failed));
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    ToastUtil.showToast(P2PMessageInfoActivity.this,
                            ContextProvider.getGlobalContext().getString(R.string.main_p2_p_message_info_activity_message_disturbance_free_settings_failed));
                }
            });
        });

        Sdks.serviceIMSdk.friendService().isInBlackList(mP2PAccountId).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isInBlack) {
                // The block switch follows the observed blacklist state for this account.
                mBinding.blockMessage.setToggle(isInBlack);
            }
        });
        mBinding.blockMessage.setToggleClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetAvailable(P2PMessageInfoActivity.this)) {
                    ToastUtil.showLongToast(P2PMessageInfoActivity.this, R.string.network_is_not_available);
                    return;
                }

                // The next state is computed without flipping the switch; the switch changes only
                // in the add or remove result observers. Adding asks for confirmation first, while
                // removing runs at once.
                final boolean isBlack = getAndSetupToggleItemNextState(mBinding.blockMessage, false);
                if (isBlack) {
                    CommonDialog dialog = new CommonDialog(P2PMessageInfoActivity.this);
                    dialog.setTitle(P2PMessageInfoActivity.this.getString(R.string.homepage_black_list_title));
                    dialog.setContent(P2PMessageInfoActivity.this.getString(R.string.homepage_black_list_content));
                    dialog.setLeftAction(P2PMessageInfoActivity.this.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling leaves the block switch and the blacklist unchanged.
                            dialog.dismiss();
                        }
                    });
                    dialog.setRightAction(P2PMessageInfoActivity.this.getString(R.string.homepage_black_list_add), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the add and then records the analytics event, without waiting
                            // for the result.
                            addToBlacklist();
                            dialog.dismiss();
                            ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                                    Util.d(""), Util.d(""), Util.d(""), mP2PAccountId);
                        }
                    });
                    dialog.show();
                } else {
                    removeFromBlacklist();
                    ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                            Util.d(""), Util.d(""), Util.d(""), mP2PAccountId);
                }
            }
        });
    }

    /**
     * Observes a one-shot add result. The Pair holds a success flag and an error code. The
     * observer removes itself on the first value, so later emissions neither toast nor touch the
     * switch again. A null result or null flag does nothing.
     */
    private void addToBlacklist() {
        final LiveData<Pair<Boolean, Integer>> addBlacklist = mBlacklistAndMuteViewModel.addToBlackList(mP2PAccountId);
        addBlacklist.observe(this, new Observer<Pair<Boolean, Integer>>() {
            @Override
            public void onChanged(@Nullable Pair<Boolean, Integer> result) {
                addBlacklist.removeObserver(this);
                if (result != null && result.first != null && result.first) {
                    mBinding.blockMessage.setToggle(true);
                    ToastUtil.showToast(P2PMessageInfoActivity.this, R.string.homepage_black_list_add_success);
                } else if (result != null && result.first != null && !result.first) {
                    if (result.second != null && result.second == NETWORK_IS_NOT_AVAILABLE) {
                        ToastUtil.showToast(P2PMessageInfoActivity.this, R.string.network_fail);
                    } else {
                        ToastUtil.showToast(P2PMessageInfoActivity.this,
                                ContextProvider.getGlobalContext().getString(R.string.main_p2_p_message_info_activity_failure_to_join_blacklist));
                    }
                }
            }
        });
    }

    /**
     * Mirrors addToBlacklist. Success turns the switch off; failures use long toasts, with code
     * 408 mapped to the network-failure message.
     */
    private void removeFromBlacklist() {
        final LiveData<Pair<Boolean, Integer>> removeBlacklist = mBlacklistAndMuteViewModel.removeFromBlackList(mP2PAccountId);
        removeBlacklist.observe(this, new Observer<Pair<Boolean, Integer>>() {
            @Override
            public void onChanged(@Nullable Pair<Boolean, Integer> result) {
                removeBlacklist.removeObserver(this);
                if (result != null && result.first != null && result.first) {
                    mBinding.blockMessage.setToggle(false);
                    ToastUtil.showToast(P2PMessageInfoActivity.this, R.string.homepage_black_list_remove_success);
                } else if (result != null && result.first != null && !result.first) {
                    if (result.second != null && result.second == NETWORK_IS_NOT_AVAILABLE) {
                        ToastUtil.showLongToast(P2PMessageInfoActivity.this, R.string.network_fail);
                    } else {
                        ToastUtil.showLongToast(P2PMessageInfoActivity.this, R.string.homepage_black_list_remove_fail);
                    }
                }
            }
        });
    }

    /**
     * Returns the inverse of the item's current switch and flips the switch only when
     * isCalculateType is true. For example, a selected item with false returns false and stays
     * selected.
     */
    private boolean getAndSetupToggleItemNextState(ChatSettingItem item, boolean isCalculateType) {
        boolean nextState = !item.isToggleSelected();
        if (isCalculateType == true) {
            item.setToggle(nextState);
        }
        return nextState;
    }

    /**
     * Asks for confirmation: cancel only dismisses, while clean-up dismisses first and then clears
     * the history.
     */
    private void showClearChatHistoryDialog() {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_p2_p_message_info_activity_confirm_to_clear_chat_records_));
        commonDialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.setRightAction(R.string.clean_up, R.color.red_tip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                clearMessageHistory();
            }
        });
        commonDialog.show();
    }

    /**
     * Clears the stored P2P history for this account, then tells the message list panels to drop
     * this account's messages. The success toast shows right away, since clearChattingHistory
     * returns nothing here.
     */
    private void clearMessageHistory() {
        Sdks.serviceIMSdk.msgService().clearChattingHistory(mP2PAccountId, SessionTypeEnum.P2P.getValue());
        MessageListPanelHelper.getInstance().notifyClearMessages(mP2PAccountId);

        ToastUtil.showLongToast(P2PMessageInfoActivity.this, R.string.clear_success);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == CREATE_TEAM_REQUEST_CODE) {
            List<String> members = data.getStringArrayListExtra(Util.d(""));
            if (members.size() == 1) {
                NimUIKit.startP2PSession(this, members.get(0));
            } else {
                mMessageViewModel.createTeamChat(members).observe(this, new Observer<Pair<Integer, Team>>() {
                    @Override
                    public void onChanged(@Nullable Pair<Integer, Team> pair) {
                        // A null pair or a pair without a Team counts as failure, and pair.first
                        // picks which tip text the toast shows.
                        if (pair == null || pair.second == null) {
                            int createTeamFailTip = R.string.create_team_failed_tip; // 其他错误
                            if (pair != null && pair.first == 816) { // 群数量超出限制
                                createTeamFailTip = R.string.create_team_number_full_tip;
                            }
                            ToastUtil.showToast(P2PMessageInfoActivity.this, createTeamFailTip);
                        } else {
                            // On success it records an event with the current user's uid and nick
                            // and the new team's id and name. It then opens the team session with
                            // a Boolean UI extra.
                            Map<String, String> map = new HashMap<>();
                            map.put(Util.d(""), RepoHelper.getUid());
                            map.put(Util.d(""), RepoHelper.getNick());
                            map.put(Util.d(""), Util.d(""));
                            map.put(Util.d(""), pair.second.getId());
                            map.put(Util.d(""), pair.second.getName());
                            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
                            Map<String, Object> uiExtras = new HashMap<>();
                            uiExtras.put(Util.d(""), true);
                            NimUIKit.startTeamSession(P2PMessageInfoActivity.this, pair.second.getId(), SerializableMap.toSerializable(uiExtras));
                        }
                    }
                });
            }
        }
    }

    /**
     * A ToContactActivityEvent closes this screen; the isFinishing check skips finish when the
     * screen is already closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToContactActivityEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliasUpdateEvent event) {
        // Only alias changes for this partner refresh the name; events with a null uid or another
        // uid are ignored.
        if (event.uid != null && event.uid.equals(mP2PAccountId)) {
            String p2pUserName = UserInfoHelper.getUserDisplayName(mP2PAccountId);
            mBinding.tvUserName.setText(p2pUserName);
        }
    }

}
