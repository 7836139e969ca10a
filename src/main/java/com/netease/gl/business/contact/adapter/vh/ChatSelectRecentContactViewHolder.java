/*
 * Binds one recent-contact row in a chat-selection list, choosing avatar, name, ellipsizing and
 * badges by session kind: team, game session (gang, game group or single role), chatroom channel,
 * or one-to-one user. Several branches show cached data at once and fill in the avatar or name
 * later from asynchronous lookups whose callbacks write straight into the row's views. After the
 * branch, the collected name is set on the nickname view, with search-keyword highlighting when a
 * view model is present. The row background then depends on whether the item is the last recent
 * contact of a search adapter. Binding relies on the views assigned in findViews.
 */
package com.netease.gl.business.contact.adapter.vh;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.business.contact.adapter.ChatSelectSearchAdapter;
import com.netease.gl.business.contact.viewmodel.ChatSelectViewModel;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceim.business.chatroom.model.Channel;
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity;
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.GameGroupEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import java.util.List;

public class ChatSelectRecentContactViewHolder extends BaseViewHolder<RecentContact> {
    private NimRecentContactAvatar avatar;
    private ImageView ivEachFollow;
    private TextView nickname;
    private View icGameType;
    private ImageView ivAfterName;
    /**
     * Set only by the three-argument constructor; when it is null, binding sets the name as plain
     * text instead of highlighting the search keyword.
     */
    private ChatSelectViewModel viewModel;

    public ChatSelectRecentContactViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    /**
     * Inflates the chat-select item layout and keeps the adapter, which isLastItem and the
     * showLight call at the end of binding both read.
     */
    public ChatSelectRecentContactViewHolder(BaseAdapter adapter, ViewGroup parent, ChatSelectViewModel viewModel) {
        this(parent, R.layout.item_chat_select_item);
        this.viewModel = viewModel;
        mAdapter = adapter;
    }

    /**
     * Compares contact ids rather than positions. With a ChatSelectSearchAdapter holding a
     * non-empty recent list, the row is last when its id equals the id of the list's final entry;
     * for ids [a, b, c], only c is last. Any other adapter, or a null or empty list, falls back to
     * the base class check.
     */
    private boolean isLastItem(RecentContact item) {
        if (mAdapter instanceof ChatSelectSearchAdapter) {
            List<RecentContact> recentContactList = ((ChatSelectSearchAdapter) mAdapter).getRecentContacts();
            if (recentContactList != null && !recentContactList.isEmpty()) {
                return item.getContactId().equals(recentContactList.get(recentContactList.size() - 1).getContactId());
            }
        }
        return super.isLastItem();
    }

    @Override
    public void findViews() {
        avatar = (NimRecentContactAvatar) itemView.findViewById(R.id.avatar);
        icGameType = itemView.findViewById(R.id.ic_game_type);
        ivEachFollow = (ImageView) itemView.findViewById(R.id.iv_each_follow);
        nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
        ivAfterName = (ImageView) itemView.findViewById(R.id.iv_after_name);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(final RecentContact item, List<Object> payload) {
        String name = "";
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        // Identity badge state is set before the branch for every session type, looked up in the
        // user info repository by contact id; the same identityData later decides the nickname
        // colour.
        avatar.setIconV(RecentContactIdentityAuthHelper.isIdentityShow(uInfoRepo, item.getContactId()));
        RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(uInfoRepo, item.getContactId());
        avatar.setIconVType(identityData);
        IdentityUiHelper.updateIdentityUi(identityData, ivAfterName, nickname);
        if (item.getSessionType() == SessionTypeEnum.Team) {
            avatar.setAvatar(item);
            // Shows the team display name with its count at once; updateTeamName later rewrites it
            // in the same format. Middle ellipsizing keeps both the start of the name and the
            // trailing count visible.
            name = TeamHelper.wrapNameWithCount(TeamHelper.getTeamDisplayName(item.getContactId()), item.getContactId());
            nickname.setEllipsize(TextUtils.TruncateAt.MIDDLE);//显示首尾
            Team team = NimUIKit.getTeamProvider().getTeamById(item.getContactId());
            // A team missing from the provider triggers a fetch. updateTeamName ignores a null
            // result, so a failed fetch leaves the name set here.
            if (team == null) {
                NimUIKit.getTeamProvider().fetchTeamById(item.getContactId(), new SimpleCallback<Team>() {
                    @Override
                    public void onResult(boolean success, Team result, int code) {
                        updateTeamName(result);
                    }
                });
            } else {
                updateTeamName(team);
            }
            icGameType.setVisibility(View.GONE);
        } else if (GlGameChatHelper.isGameSession(item)) {
            if (GlGameChatHelper.isGameGang(item)) {
                // Game session contact ids encode both roles; the peer role's app key, server and
                // role locate the cached gang.
                ChatRoleEntity peerRole = GlGameChatHelper.parsePeerRole(item.getContactId());
                ChatRoleEntity mineRole = GlGameChatHelper.parseMineRole(item.getContactId());
                GangEntity gang = GangDataCache.getInstance().getGang(peerRole.getAppKey(), peerRole.getServer(),
                        peerRole.getRole());

                // Only a cached gang supplies the name; on a cache miss the name stays empty for
                // this bind.
                if (gang != null) {
                    name = gang.getName();
                } else {
                    GangDataCache.getInstance().fetch(peerRole.getAppKey(), peerRole.getServer(), mineRole.getRole(),
                            peerRole.getRole(), new SimpleCallback<GangEntity>() {
                                @Override
                                public void onResult(boolean success, GangEntity result, int code) {

                                }
                            });
                }
                // The avatar is the icon of the peer's app, loaded on an IO thread and applied on
                // the main thread. A null entity, a blank icon or an error each fall back to the
                // gangs drawable.
                ImSdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(peerRole.getAppKey())
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(appInfoEntity -> {
                            if (appInfoEntity != null && !TextUtils.isEmpty(appInfoEntity.getIcon())) {
                                avatar.setAvatar(appInfoEntity.getIcon());
                            } else {
                                avatar.setAvatar(R.drawable.ic_gangs);
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                            avatar.setAvatar(R.drawable.ic_gangs);
                        });
                nickname.setEllipsize(TextUtils.TruncateAt.END);//尾部省略
            } else if (GlGameChatHelper.isGameGroup(item)) {
                ChatRoleEntity peerRole = GlGameChatHelper.parsePeerRole(item.getContactId());
                GlGameChatHelper.parseMineRole(item.getContactId());
                // Game groups only read the cache here; no fetch is started when it misses.
                GameGroupEntity gameGroupEntity = GangDataCache.getInstance().getGameGroup(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole());
                if (gameGroupEntity != null) {
                    name = gameGroupEntity.getName();
                } else {
                    name = Util.d("");
                }
                nickname.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                // Single-role game chats take the name from the peer role's nickname in the chat
                // role cache; the avatar is the app icon, loaded the same way as for gangs.
                ChatRoleEntity peerRole = GlGameChatHelper.parsePeerRole(item.getContactId());
                ChatRoleEntity chatRoleEntity = ImSdks.serviceUserSdk.chatRoleDataCache().getChatRole(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole());
                if (chatRoleEntity != null) {
                    name = chatRoleEntity.getNick();
                } else {
                    ImSdks.serviceUserSdk.chatRoleDataCache().fetchChatRole(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole(), new SimpleCallback<ChatRoleEntity>() {
                        @Override
                        public void onResult(boolean success, ChatRoleEntity result, int code) {

                        }
                    });
                }
                ImSdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(peerRole.getAppKey())
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(appInfoEntity -> {
                            if (appInfoEntity != null && !TextUtils.isEmpty(appInfoEntity.getIcon())) {
                                avatar.setAvatar(appInfoEntity.getIcon());
                            } else {
                                avatar.setAvatar(R.drawable.ic_gangs);
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                            avatar.setAvatar(R.drawable.ic_gangs);
                        });
                nickname.setEllipsize(TextUtils.TruncateAt.END);
            }
            // The game-type marker is shown for every game-session branch and hidden in the other
            // branches.
            icGameType.setVisibility(View.VISIBLE);
        } else if (item.getSessionType() == SessionTypeEnum.Chatroom) {
            icGameType.setVisibility(View.GONE);
            ivEachFollow.setVisibility(View.GONE);
            // Chatroom contact ids yield a server id and a channel id. In this branch the nickname
            // is written only inside the callbacks, so until they return the row shows the empty
            // name set after the branch.
            String serverId = com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.getChatRoomManager().getServerId(item.getContactId());
            String channelId = com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.getChatRoomManager().getChannelId(item.getContactId());
            com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.chatRoomService().queryChatRoom(serverId, new RequestCallbackWrapper<Chatroom>() {
                @Override
                public void onResult(int code, Chatroom result, Throwable exception) {
                    // A missing chatroom leaves the avatar and name untouched.
                    if (result == null) return;
                    avatar.setAvatar(result.getIcon());
                    List<ChannelGroup> channelGroupList = result.getChannelGroups();
                    Channel channelEntity = null;
                    if (channelGroupList != null) {
                        // Scans every group for the channel whose id matches channelId. The break
                        // leaves only the inner loop, so later groups are still scanned, and a
                        // later match would replace an earlier one.
                        for (ChannelGroup group : channelGroupList) {
                            List<Channel> channelList = group.getChannelList();
                            if (channelList != null) {
                                for (int i = 0; i < channelList.size(); i++) {
                                    Channel channel = channelList.get(i);
                                    if (channelId != null && channelId.equals(channel.getChannelId())) {
                                        channelEntity = channel;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // A channel found among the chatroom's groups is used directly. Otherwise the
                    // channel is looked up by id, and the name is written only if that lookup
                    // returns an entity with a channel.
                    if (channelEntity != null) {
                        nickname.setText(result.getName() + Util.d("") + channelEntity.getName());
                    } else {
                        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.chatRoomService().queryOrFetchChannel(channelId, new RequestCallbackWrapper<ChannelEntity>() {
                            @Override
                            public void onResult(int code, ChannelEntity entity, Throwable exception) {
                                if (entity == null || entity.channel == null) return;
                                nickname.setText(result.getName() + Util.d("") + entity.channel.getName());
                            }
                        });
                    }
                }
            });
        } else {
            // One-to-one chats show the user's display name and the mutual-follow badge. The badge
            // stays hidden when no cached user info exists.
            avatar.setAvatar(item);
            name = UserInfoHelper.getUserDisplayName(item.getContactId());
            nickname.setEllipsize(TextUtils.TruncateAt.END);
            icGameType.setVisibility(View.GONE);
            boolean eachFollow = false;
            UserInfoEntity userInfoEntity = ImSdks.serviceUserSdk.userInfoCache().getUserInfoEntity(item.getContactId());
            if (userInfoEntity != null) {
                eachFollow = userInfoEntity.isEachFollow();
            }
            if (eachFollow) {
                ivEachFollow.setVisibility(View.VISIBLE);
            } else {
                ivEachFollow.setVisibility(View.GONE);
            }
        }
        //查询的场景
        if (viewModel != null) {
            // Runs after every branch; in the chatroom branch name is still empty at this point.
            SearchMatchHelper.setHighlightDefault(nickname, name, viewModel.getKeyWord());
        } else {
            nickname.setText(name);
        }
        // Hides the after-name icon no matter what updateIdentityUi set before the branch.
        ivAfterName.setVisibility(View.GONE);
        // The colour changes only when identity data supports it; otherwise the text colour
        // already on the view is kept.
        if (identityData != null && identityData.isSupportIdentityTextColor()) {
            nickname.setTextColor(SkinUtils.getColor(context, identityData.getData().getIdentityTextColor()));
        }
        Drawable background;
        // The last row gets the bottom item background, and every other row gets the centre one.
        if (isLastItem(item)) {
            background = SkinUtils.getDrawable(context, R.drawable.sh_common_item_bottom);
        } else {
            background = SkinUtils.getDrawable(context, R.drawable.sh_common_item_center);
        }
        itemView.setBackground(background);

        ChatSelectSearchAdapter.showLight(mAdapter, getAdapterPosition(), itemView);
    }

    /**
     * Returns early on a null team or an unset nickname. The member-count result is not read; the
     * callback rebuilds the name through wrapNameWithCount from the team id and writes it whatever
     * the result code.
     */
    private void updateTeamName(Team team) {
        if (team == null || nickname == null) return;
        Sdks.serviceIMSdk.teamService().queryTeamMembeListCount(team.getId(), new RequestCallbackWrapper<Integer>() {
            @Override
            public void onResult(int code, Integer result, Throwable exception) {
                String name = TeamHelper.wrapNameWithCount(TeamHelper.getTeamDisplayName(team.getId()), team.getId());
                nickname.setText(name);
            }
        });
    }
}
