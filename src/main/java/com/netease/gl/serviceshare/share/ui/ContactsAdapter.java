/*
 * Fills a RecyclerView of share targets: the adapter inflates one row layout per item, and each
 * row's holder reads the ShareItem at its position from mData and picks a rendering branch by its
 * integer type. User and team rows are filled at once from IM SDK lookups. Game-role, gang,
 * game-group and chatroom-channel rows start with cached or empty values and are completed later
 * by one-shot LiveData observers, cache callbacks or an Rx stream. The IShareDialog given to the
 * constructor is shared by every holder: it supplies an optional row text color when a holder is
 * created, and the listener that receives a tapped item. Most methods first offer the call to
 * Robust's PatchProxy and return early when it reports isSupported.
 */
package com.netease.gl.serviceshare.share.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.onekeyshare.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.ui.list.BaseViewHolder;
import com.netease.gl.glbase.ui.list.CommonBaseAdapter;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.StringColorExtKt;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.chatroom.model.Channel;
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity;
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.GameGroupEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.serviceshare.component.Sdks;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class ContactsAdapter extends CommonBaseAdapter<ShareItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Non-static inner class, so each holder reads the adapter's mData and shareDialog directly.
     * RecyclerView reuses one holder for many rows, so each bindData branch sets the views it
     * depends on.
     */
    public class ContactViewHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView avatar;
        /**
         * Identity badge. Only type 0 can make it VISIBLE; every other explicit branch except -1
         * sets it GONE.
         */
        private ImageView iconV;
        private TextView nickName;
        /**
         * Shown only for type -1, where the avatar is hidden. Types 0, 1, 2 and 3 set it
         * INVISIBLE, which keeps its layout space; types 4 and 5 do not touch it.
         */
        private View frameLayoutMore;
        /**
         * VISIBLE only for gang (4) and game-group (5) rows; every other explicit branch sets it
         * GONE.
         */
        private ImageView ivGameType;

        public ContactViewHolder(View itemView) {
            super(itemView);
            // The listener is attached once per holder and reads mData with position when the
            // click arrives, rather than keeping an item, so it reports whatever the holder shows
            // at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 119900, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShareItem shareItem = mData.get(position);
                    // The listener is optional; when the dialog has none, the tap is only tracked.
                    if (shareDialog.getOnShareItemClickListener() != null) {
                        shareDialog.getOnShareItemClickListener().onContactClick(shareItem);
                    }
                }
            });
            avatar = itemView.findViewById(R.id.img_head);
            iconV = itemView.findViewById(R.id.iv_icon_v);
            nickName = itemView.findViewById(R.id.tv_nickname);
            frameLayoutMore = itemView.findViewById(R.id.frameLayoutMore);
            ivGameType = itemView.findViewById(R.id.ic_game_type);

            // The color is applied once per holder here, not in bindData, so every row this holder
            // later shows keeps it. An empty string leaves the layout's color.
            if (shareDialog != null) {
                String itemTextColor = shareDialog.getItemTextColor();
                if (!TextUtils.isEmpty(itemTextColor)) {
                    try {
                        nickName.setTextColor(StringColorExtKt.parseToColor(itemTextColor));
                    } catch (Exception e) {
                        // invalid color string, keep the default text color
                    }
                }
            }
        }

        /**
         * Returns the follow repo's alias query for uid. bindData treats a null or empty value as
         * no alias.
         */
        private LiveData<String> getUserAlias(String uid) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 119897, new Class[]{String.class}, LiveData.class);
            if (result.isSupported) {
                return (LiveData) result.result;
            }
            return RepoHelper.getUserRepos().getFollowRepo().queryFollowerAlias(uid);
        }

        /**
         * Dispatches on shareItem.type: 0 a P2P user, 1 a team, 3 a game chat role, 4 a gang, 5 a
         * game group, 2 a chatroom channel, and -1 shows frameLayoutMore instead of the avatar.
         * Any other value matches no branch and leaves the views as the previous binding set them.
         */
        @SuppressLint("CheckResult")
        @Override
        public void bindData(int position) {
            // When PatchProxy reports isSupported, the redirected code has handled the call and
            // the normal binding below is skipped.
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 119896, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.bindData(position);
            ShareItem shareItem = mData.get(position);
            if (shareItem.type == 0) {
                avatar.setVisibility(View.VISIBLE);
                frameLayoutMore.setVisibility(View.INVISIBLE);

                // The observer removes itself on its first value. observeForever has no lifecycle
                // owner, so this one-shot removal is what limits the registration to a single
                // delivery.
                LiveData<String> userAliasLd = getUserAlias(shareItem.contactId);
                userAliasLd.observeForever(new Observer<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(String s) {
                        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 119901, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        userAliasLd.removeObserver(this);
                        // Fallback order: a non-empty alias wins; otherwise the IM display name
                        // for contactId is used. For example, an alias of "" shows the display
                        // name.
                        if (TextUtils.isEmpty(s)) {
                            nickName.setText(Sdks.serviceIMSdk.userService().getUserDisplayName(shareItem.contactId));
                        } else {
                            nickName.setText(s);
                        }
                    }
                });
                Sdks.serviceIMSdk.avatarUtils().loadAvatar(avatar, SessionTypeEnum.P2P, shareItem.contactId);
                final UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
                // Visibility and drawable are decided separately. The drawable is set whenever
                // getIdentityData returns data, even when isIdentityShow has hidden the badge.
                if (RecentContactIdentityAuthHelper.isIdentityShow(uInfoRepo, shareItem.contactId)) {
                    iconV.setVisibility(View.VISIBLE);
                } else {
                    iconV.setVisibility(View.GONE);
                }
                RecentContactIdentityAuthHelper.IdentityData data = RecentContactIdentityAuthHelper.getIdentityData(uInfoRepo, shareItem.contactId);
                if (data != null) {
                    iconV.setImageDrawable(SkinUtils.getDrawable(iconV.getContext(), data.getData().getIdentityDrawable()));
                }
                ivGameType.setVisibility(View.GONE);
            } else if (shareItem.type == 1) {
                avatar.setVisibility(View.VISIBLE);
                frameLayoutMore.setVisibility(View.INVISIBLE);
                // Team name and avatar come straight from the team service, with no asynchronous
                // step.
                nickName.setText(Sdks.serviceIMSdk.teamService().getTeamDisplayName(shareItem.contactId));
                Sdks.serviceIMSdk.avatarUtils().loadAvatar(avatar, SessionTypeEnum.Team, shareItem.contactId);
                iconV.setVisibility(View.GONE);
                ivGameType.setVisibility(View.GONE);
            } else if (shareItem.type == 3) {
                // contactId encodes the peer role. Its appKey, server and role together key the
                // chat-role cache. On a cache miss, nickName and avatar keep what the view last
                // showed.
                ChatRoleEntity entity = GlGameChatHelper.parsePeerRole(shareItem.contactId);
                ChatRoleEntity chatRole = Sdks.serviceUserSdk.chatRoleDataCache().getChatRole(entity.getAppKey(), entity.getServer(), entity.getRole());
                if (chatRole != null) {
                    nickName.setText(chatRole.getNick());
                    LiveData<String> avatarLd = Sdks.serviceUserSdk.gameUtil().getAvatar(chatRole.getAppKey(), chatRole.getAvatar());
                    // Same one-shot observer pattern as the alias. The emitted string is loaded as
                    // an avatar URL.
                    avatarLd.observeForever(new Observer<String>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(String s) {
                            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 119903, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            avatarLd.removeObserver(this);
                            Sdks.serviceIMSdk.avatarUtils().loadAvatarByUrl(avatar, s);
                        }
                    });
                }
                frameLayoutMore.setVisibility(View.INVISIBLE);
                iconV.setVisibility(View.GONE);
                ivGameType.setVisibility(View.GONE);
            } else if (shareItem.type == 4) {
                // A gang contactId carries two roles. The peer role keys the cache, and a fetch
                // also needs the own role from parseMineRole.
                ChatRoleEntity peerRole = GlGameChatHelper.parsePeerRole(shareItem.contactId);
                ChatRoleEntity mineRole = GlGameChatHelper.parseMineRole(shareItem.contactId);
                GangEntity entity = GangDataCache.getInstance().getGang(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole());
                if (entity != null) {
                    nickName.setText(entity.getName());
                } else {
                    // Clearing the name first stops a reused row from showing the previous item's
                    // name while the fetch runs. The callback sets the name only for a non-null
                    // result and ignores the success flag.
                    nickName.setText("");
                    GangDataCache.getInstance().fetch(peerRole.getAppKey(), peerRole.getServer(), mineRole.getRole(), peerRole.getRole(), new SimpleCallback<GangEntity>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(boolean success, GangEntity result, int id) {
                            if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(id)}, this, changeQuickRedirect, false, 119905, new Class[]{Boolean.TYPE, GangEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (result != null) {
                                nickName.setText(result.getName());
                            }
                        }
                    });
                }
                // The app icon is looked up by the peer's appKey on an IO thread and applied on
                // the main thread. A null entity, an empty icon and an error all fall back to
                // R.drawable.ic_gangs.
                Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(peerRole.getAppKey())
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(appInfoEntity -> {
                            if (PatchProxy.proxy(new Object[]{appInfoEntity}, this, changeQuickRedirect, false, 119899, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (appInfoEntity != null && !TextUtils.isEmpty(appInfoEntity.getIcon())) {
                                Sdks.serviceIMSdk.avatarUtils().loadAvatarByUrl(avatar, appInfoEntity.getIcon());
                            } else {
                                avatar.setImageResource(R.drawable.ic_gangs);
                            }
                        }, throwable -> {
                            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 119898, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            throwable.printStackTrace();
                            avatar.setImageResource(R.drawable.ic_gangs);
                        });
                iconV.setVisibility(View.GONE);
                ivGameType.setVisibility(View.VISIBLE);
            } else if (shareItem.type == 5) {
                ChatRoleEntity peerRole = GlGameChatHelper.parsePeerRole(shareItem.contactId);
                GlGameChatHelper.parseMineRole(shareItem.contactId);
                // Same cache-then-query flow as gangs, but the query takes only the peer role, and
                // its result also supplies the avatar URL.
                GameGroupEntity entity = GangDataCache.getInstance().getGameGroup(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole());
                if (entity != null) {
                    nickName.setText(entity.getName());
                    Sdks.serviceIMSdk.avatarUtils().loadAvatarByUrl(avatar, entity.getAvatar());
                } else {
                    nickName.setText("");
                    GangDataCache.getInstance().queryGameGroup(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole(), new SimpleCallback<GameGroupEntity>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(boolean success, GameGroupEntity result, int id) {
                            if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(id)}, this, changeQuickRedirect, false, 119907, new Class[]{Boolean.TYPE, GameGroupEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (result != null) {
                                nickName.setText(result.getName());
                                Sdks.serviceIMSdk.avatarUtils().loadAvatarByUrl(avatar, result.getAvatar());
                            }
                        }
                    });
                }
                iconV.setVisibility(View.GONE);
                ivGameType.setVisibility(View.VISIBLE);
            } else if (shareItem.type == 2) {
                avatar.setVisibility(View.VISIBLE);
                frameLayoutMore.setVisibility(View.INVISIBLE);
                ivGameType.setVisibility(View.GONE);
                iconV.setVisibility(View.GONE);
                nickName.setText(Util.d(""));
                // The chat room manager splits contactId into a server id, which is used to query
                // the chatroom, and a channel id, which is looked up inside it.
                String serverId = com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.getChatRoomManager().getServerId(shareItem.contactId);
                String channelId = com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.getChatRoomManager().getChannelId(shareItem.contactId);
                com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.chatRoomService().queryChatRoom(serverId, new RequestCallbackWrapper<Chatroom>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(int code, Chatroom chatroom, Throwable exception) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), chatroom, exception}, this, changeQuickRedirect, false, 119909, new Class[]{Integer.TYPE, Chatroom.class, Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null chatroom leaves the name and avatar as they were.
                        if (chatroom != null) {
                            Sdks.serviceIMSdk.avatarUtils().loadAvatarByUrl(avatar, chatroom.getIcon());
                            // look up the shared channel among the chatroom's channel groups
                            Channel channel = null;
                            List<ChannelGroup> channelGroups = chatroom.getChannelGroups();
                            // The break ends only the inner loop. The outer loop keeps visiting
                            // the remaining groups, so a later group holding the same id would
                            // replace the match. A null channelId matches nothing and leads to the
                            // fetch below.
                            if (channelGroups != null) {
                                for (ChannelGroup channelGroup : channelGroups) {
                                    List<Channel> channelList = channelGroup.getChannelList();
                                    if (channelList != null) {
                                        for (Channel element : channelList) {
                                            if (channelId != null && channelId.equals(element.getChannelId())) {
                                                channel = element;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            if (channel != null) {
                                // The title is the chatroom name, then the Util.d result, then the
                                // channel name.
                                nickName.setText(chatroom.getName() + Util.d("") + channel.getName());
                            } else {
                                // The channel is not listed in the chatroom's groups, so it is
                                // resolved by id. The title reuses the chatroom from the enclosing
                                // callback. A null entity or a null channel leaves the name
                                // unchanged.
                                com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.chatRoomService().queryOrFetchChannel(channelId, new RequestCallbackWrapper<ChannelEntity>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onResult(int code, ChannelEntity channelEntity, Throwable exception) {
                                        if (PatchProxy.proxy(new Object[]{new Integer(code), channelEntity, exception}, this, changeQuickRedirect, false, 119911, new Class[]{Integer.TYPE, ChannelEntity.class, Throwable.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        if (channelEntity != null && channelEntity.channel != null) {
                                            nickName.setText(chatroom.getName() + Util.d("") + channelEntity.channel.getName());
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            } else if (shareItem.type == -1) {
                // Turns the row into the frameLayoutMore tile: the avatar is hidden but keeps its
                // space, and the text is cleared.
                avatar.setVisibility(View.INVISIBLE);
                frameLayoutMore.setVisibility(View.VISIBLE);
                nickName.setText("");
                ivGameType.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Source of the row text color and of the item click listener for every holder this adapter
     * creates.
     */
    private IShareDialog shareDialog;

    public ContactsAdapter(Context mContext, IShareDialog shareDialog) {
        super(mContext);
        this.shareDialog = shareDialog;
    }

    /**
     * Returns null; holders are created directly in onCreateViewHolderII.
     */
    @Override
    public Object[][] getViewHolderMapData() {
        return null;
    }

    /**
     * Every viewType gets the same share_contact_item layout and a ContactViewHolder, so rows
     * differ only in what bindData sets. Inflating with attachToRoot false leaves attaching the
     * view to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolderII(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 119895, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_contact_item, parent, false);
        return new ContactViewHolder(view);
    }
}
