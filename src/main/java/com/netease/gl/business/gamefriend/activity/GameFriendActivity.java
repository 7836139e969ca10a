/*
 * Shows the game friends of a given game role in a list. A tapped friend either opens a one-to-one
 * game chat or, in chat-select mode, is returned to the caller as a contact ID. The static start
 * methods put the role and the mode into the intent, and onCreate reads them back, builds the
 * views and then calls initData. initData takes the first matching case among no role, a game
 * without friend support, no network, and cached or freshly loaded friends. Loaded results drive
 * setEmptyView, which switches the load widget state and the list's visibility together.
 */
package com.netease.gl.business.gamefriend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.business.gamefriend.activity.vm.GameFriendActivityVM;
import com.netease.gl.business.gamefriend.adapter.GameFriendInfoAdapter;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityGameFriendBinding;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.session.game.activity.GameP2PMessageActivity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gets viewModel and getDefaultViewModel from the superclass. Every method starts with a
 * PatchProxy check, and when that check reports the call as supported, the method returns before
 * its body runs.
 */
public class GameFriendActivity extends GameFriendActivityVM {
    public static final String EXTRA_ROLE_ENTITY = "roleEntity";
    public static final String EXTRA_CHAT_SELECT = "chat_select";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays false unless the launching intent carries the select flag as true. Only
     * startChatSelect sets that flag, so start and startForResult open the normal chat-on-tap
     * mode.
     */
    private boolean isChatSelectMode = false;

    GameFriendInfoAdapter mAdapter;
    private ActivityGameFriendBinding mBinding;
    /**
     * Read from the intent in getIntentData and may be null, which hasRole and initData treat as
     * having no role.
     */
    RoleEntity roleEntity;

    private boolean hasRole() {
        return roleEntity != null;
    }

    public static void start(Activity activity, RoleEntity currentRole) {
        if (PatchProxy.proxy(new Object[]{activity, currentRole}, null, changeQuickRedirect, true, 5337, new Class[]{Activity.class, RoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, GameFriendActivity.class);
        // Passes the role as an extra that getIntentData reads back with getSerializableExtra. No
        // select flag is added, so the opened screen opens a chat when a friend is tapped.
        intent.putExtra(Util.d(""), currentRole);
        activity.startActivity(intent);
    }

    public static void startChatSelect(Activity activity, RoleEntity currentRole, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, currentRole, new Integer(requestCode)}, null, changeQuickRedirect, true, 5339, new Class[]{Activity.class, RoleEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, GameFriendActivity.class);
        intent.putExtra(Util.d(""), currentRole);
        // The extra boolean puts the opened screen in chat-select mode, where a tap ends it with
        // RESULT_OK and the chosen contact instead of opening a chat. requestCode comes back with
        // that result.
        intent.putExtra(Util.d(""), true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Fragment fragment, RoleEntity currentRole, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, currentRole, new Integer(requestCode)}, null, changeQuickRedirect, true, 5338, new Class[]{Fragment.class, RoleEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Launches through the fragment so the result is delivered to the fragment. No select flag
        // is added, so the opened screen runs in normal mode.
        Intent intent = new Intent(fragment.getContext(), GameFriendActivity.class);
        intent.putExtra(Util.d(""), currentRole);
        fragment.startActivityForResult(intent, requestCode);
    }

    public void getIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // With a null intent both fields keep their defaults: no role and normal mode.
        if (intent != null) {
            this.roleEntity = (RoleEntity) intent.getSerializableExtra(Util.d(""));
            this.isChatSelectMode = intent.getBooleanExtra(Util.d(""), false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5340, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // mBinding is set first because initView and initData both use it. getIntentData runs
        // before initView because the adapter is built with isChatSelectMode, and before initData
        // because initData reads roleEntity.
        this.mBinding = (ActivityGameFriendBinding) DataBindingUtil.setContentView(this, R.layout.activity_game_friend);
        getIntentData();
        initView();
        initData();
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {                                                                            public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5347, new Class[]{View.class}, Void.TYPE).isSupported) {
                    GameFriendActivity.this.onBackPressed();
                }
            }
        });
        // The toolbar title is laid out centered and empty, and the visible heading comes from
        // tvGame.
        ToolbarHelper.layoutTitleCenter(this, this.mBinding.toolbar, "");
        this.mBinding.tvGame.setText(R.string.game_friend);
        this.mBinding.tvGameServerAndNick.setVisibility(View.GONE);
        this.mBinding.layoutEmpty.setEmptyText(R.string.empty_tip_no_game_friends);
        this.mBinding.layoutEmpty.setEmptyImage(R.drawable.pic_salaam);
        // State 8 gets the server-busy text and state 16 the network-error text, and both get a
        // refresh action. setEmptyView chooses between these two when the friend list cannot be
        // shown.
        this.mBinding.layoutEmpty.putStateText(8, R.string.server_busy);
        this.mBinding.layoutEmpty.putStateText(16, R.string.report_network_error);
        this.mBinding.layoutEmpty.putActionText(8, R.string.refresh);
        this.mBinding.layoutEmpty.putActionText(16, R.string.refresh);
        this.mBinding.layoutEmpty.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {                                                                                public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

            public void onActionClicked(int actionState) {
                // Only the actions in states 8 and 16 rerun initData, which walks through its
                // checks again starting from the role test.
                if (!PatchProxy.proxy(new Object[]{new Integer(actionState)}, this, changeQuickRedirect, false, 5348, new Class[]{Integer.TYPE}, Void.TYPE).isSupported
                        && (actionState == 8 || actionState == 16)) {
                    GameFriendActivity.this.initData();
                }
            }
        });
        this.mBinding.layoutNoRole.btnBind.setOnClickListener(new View.OnClickListener() {                                                                             public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5349, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Sends the user to pick a game and closes this screen, so it is not left
                    // behind showing the no-role layout.
                    ImSdks.serviceAccount.ui().startSelectGameActivity(GameFriendActivity.this);
                    GameFriendActivity.this.finish();
                }
            }
        });
        GameFriendInfoAdapter gameFriendInfoAdapter = new GameFriendInfoAdapter(new DefaultItemClickLister() {                                                                              public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v, int position, Object data) {
                if (PatchProxy.proxy(new Object[]{v, new Integer(position), data}, this, changeQuickRedirect, false, 5350, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A ChatRoleEntity in chat-select mode takes the else branch. Otherwise a
                // ChatRoleEntity opens a chat, and any other item type is ignored.
                if (!GameFriendActivity.this.isChatSelectMode || !(data instanceof ChatRoleEntity)) {
                    if (data instanceof ChatRoleEntity) {
                        GameFriendActivity.this.jumpGameP2PSession((ChatRoleEntity)data);
                    }
                } else {
                    ChatRoleEntity role = (ChatRoleEntity) data;
                    // Combines this screen's role (app key, server, role ID) with the friend's
                    // server and role. Reading roleEntity here relies on the list only being
                    // filled after initData has passed its hasRole check.
                    String friendContactId = GlGameChatHelper.getContactId(GameFriendActivity.this.roleEntity.getAppKey(), role.getServer(), role.getRole(), GameFriendActivity.this.roleEntity.getServer(), GameFriendActivity.this.roleEntity.getRoleId());
                    Set<String> accids = new HashSet<>();
                    accids.add(friendContactId);
                    if (!accids.isEmpty()) {
                        Intent intent = new Intent();
                        // Returns the single contact ID as a string list together with the Game
                        // session type value, then finishes so the caller receives it under its
                        // request code.
                        intent.putStringArrayListExtra(Util.d(""), new ArrayList(accids));
                        intent.putExtra(Util.d(""), SessionTypeEnum.Game.getValue());
                        GameFriendActivity.this.setResult(Activity.RESULT_OK, intent);
                        GameFriendActivity.this.finish();
                    }
                }
            }
        }, getDefaultViewModel().getUInfoRepo(),isChatSelectMode);
        this.mAdapter = gameFriendInfoAdapter;
        this.mBinding.recyclerView.setAdapter(gameFriendInfoAdapter);
        this.mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void jumpGameP2PSession(ChatRoleEntity role) {
        if (PatchProxy.proxy(new Object[]{role}, this, changeQuickRedirect, false, 5343, new Class[]{ChatRoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The sender is the cached current role, not the roleEntity from the intent. If either the
        // sender or the tapped friend is null, nothing is logged or opened.
        RoleEntity selfRole = ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
        if (!(role == null || selfRole == null)) {
            ChatRoleEntity sender = GlGameChatHelper.fromRoleEntity(selfRole);
            Map<String, String> args = new HashMap<>();
            args.put(Util.d(""), Util.d(""));
            args.put(Util.d(""), Util.d(""));
            // The same contact ID is recorded in the tracked event and used to open the one-to-one
            // game chat, which is started with null as its extra argument.
            String contactId = GlGameChatHelper.getContactId(role, sender);
            args.put(Util.d(""), contactId);
            args.put(Util.d(""), selfRole.getAppKey());
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args);
            GameP2PMessageActivity.start(this, contactId, null);
        }
    }

    public void setEmptyView(boolean isChatGameRole, boolean showNoNetwork, boolean isLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChatGameRole ? (byte) 1 : (byte) 0), new Byte(showNoNetwork ? (byte) 1 : (byte) 0), new Byte(isLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5345, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With isChatGameRole false, the widget goes to state 16 when showNoNetwork is set and to
        // state 8 otherwise, and isLoading is ignored. With it true, isLoading gives state 4, and
        // otherwise state 1 with the list shown. Every branch except that last one hides the list;
        // for example, setEmptyView(true, false, false) after a non-empty load gives state 1 and a
        // visible list.
        if (!isChatGameRole) {
            if (!showNoNetwork) {
                this.mBinding.layoutEmpty.onStateChanged(8);
                this.mBinding.recyclerView.setVisibility(View.GONE);
            } else {
                this.mBinding.layoutEmpty.onStateChanged(16);
                this.mBinding.recyclerView.setVisibility(View.GONE);
            }
        } else if (isLoading) {
            this.mBinding.layoutEmpty.onStateChanged(4);
            this.mBinding.recyclerView.setVisibility(View.GONE);
        } else {
            this.mBinding.layoutEmpty.onStateChanged(1);
            this.mBinding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!hasRole()) {
            // Only the no-role layout is made visible; the load widget and the list are left as
            // they are.
            this.mBinding.layoutNoRole.getRoot().setVisibility(View.VISIBLE);
        } else if (!ImSdks.serviceUserSdk.gameUtil().isGameSupportFriend(this.roleEntity.getAppKey(), this.roleEntity.getServer())) {
            // Replaces the empty text set in initView, then moves to state 4 with the list hidden,
            // through the same call that a loaded empty friend list uses.
            this.mBinding.layoutEmpty.setEmptyText(R.string.empty_tips_game_not_support);
            setEmptyView(true, false, true);
        } else if (!NetworkUtil.isNetAvailable(this)) {
            // No network gives state 16, whose refresh action reruns initData.
            setEmptyView(false, true, true);
        } else {
            // A cached, non-empty sorted list is shown directly, without a network load.
            List<ChatRoleEntity> dataList = ImSdks.serviceUserSdk.gameFriendDataCache().getSortGameFriends();
            if (dataList == null || dataList.isEmpty()) {
                // Registered with this activity as lifecycle owner on each call that finds the
                // cache empty or null.
                this.viewModel.observeGameFriend().observe(this, new Observer() {                                                                                                                          public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5352, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The untyped callback casts and forwards to the typed overload below, so
                        // all of the handling lives there.
                        onChanged((GLResult) obj);
                    }

                    public void onChanged(@Nullable GLResult<List<ChatRoleEntity>> res) {
                        if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 5351, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null result gives state 8. A failed or incomplete result gives state 8
                        // for code 444 and state 16 otherwise. An empty list gives state 4, and
                        // anything else gives state 1 and fills the list; for example, a success
                        // with three friends calls setEmptyView(true, false, false).
                        if (res == null) {
                            GameFriendActivity.this.setEmptyView(false, false, true);
                        } else if (res.getResult() == null || res.getSpecific() == null || !res.getResult().isSuccess()) {
                            if (res.getResult() != null && res.getResult().getCode() == 444) {
                                GameFriendActivity.this.setEmptyView(false, false, true);
                            } else {
                                GameFriendActivity.this.setEmptyView(false, true, true);
                            }
                        } else if (res.getSpecific().isEmpty()) {
                            GameFriendActivity.this.setEmptyView(true, false, true);
                        } else {
                            GameFriendActivity.this.setEmptyView(true, false, false);
                            // The adapter gets the sorted list, while the unsorted list from the
                            // result goes to the role cache below.
                            GameFriendActivity.this.mAdapter.update(GameFriendActivity.this.viewModel.sortGameFriends(res.getSpecific()));
                            RoleEntity _role = GameFriendActivity.this.viewModel.getMyCurrentRole();
                            List<ChatRoleEntity> items = res.getSpecific();
                            if (!(items == null || _role == null)) {
                                // Passes every received friend to tryFetchNoCacheRole with the app
                                // key of the view model's current role, which is looked up
                                // separately from roleEntity.
                                ImSdks.serviceUserSdk.chatRoleDataCache().tryFetchNoCacheRole(_role.getAppKey(), items);
                            }
                        }
                    }
                });
                // State 2 is set before load starts and stays until the observer replaces it with
                // one of the result states.
                this.mBinding.layoutEmpty.onStateChanged(2);
                this.viewModel.load();
                // Returning here keeps the cached-list update below from running on a null or
                // empty list.
                return;
            }
            // The cached path neither registers the observer nor changes the load widget state.
            this.mAdapter.update(this.viewModel.sortGameFriends(dataList));
        }
    }
}
