/*
 * Binds the row of share targets shown in the group-share dialog and reports taps back through
 * OnShareItemClickListener. Every row uses one ContactViewHolder, which sets the avatar, name,
 * badge and the "more" slot according to ShareItem.type. Names and avatars often arrive later from
 * LiveData, callbacks or an Rx stream. Holders are reused, so each holder records in boundItem the
 * item it was last bound to, and every late result checks it before touching the views.
 */
package com.netease.gl.business.teammanage.widget.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.glbase.ui.list.BaseViewHolder;
import com.netease.gl.glbase.ui.list.CommonBaseAdapter;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceuser.repo.UInfoRepo;

public class GroupShareAdapter extends CommonBaseAdapter<ShareItem> {

    /**
     * Receives the tapped item; when it is null, taps are ignored.
     */
    private OnShareItemClickListener onShareItemClickListener;

    public GroupShareAdapter(Context context, OnShareItemClickListener onShareItemClickListener) {
        super(context);
        this.onShareItemClickListener = onShareItemClickListener;
    }

    @Override
    public Object[][] getViewHolderMapData() {
        // Returns null; holders are created directly in onCreateViewHolderII instead.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderII(ViewGroup viewGroup, int i) {
        return new ContactViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.group_share_contact_item, viewGroup, false));
    }

    /**
     * Holds one target cell. Each bindData branch sets the visibility of the avatar, the more
     * frame and the game badge, because the same views are reused for different item types.
     */
    public class ContactViewHolder extends BaseViewHolder {

        private NimRecentContactAvatar avatar;
        private TextView nickName;
        private View frameLayoutMore;
        private ImageView ivGameType;
        /**
         * Pixel size of dp_size_15, read once in the constructor so bindData does not query
         * resources for each row.
         */
        private int itemMarginLeft;
        /**
         * Item from the latest bindData call. Async results compare against it by reference and
         * are dropped once the holder has been rebound to another item.
         */
        private ShareItem boundItem;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up in mData by position when the tap happens, instead of
                    // being held from construction.
                    ShareItem shareItem = mData.get(position);
                    if (onShareItemClickListener != null) {
                        onShareItemClickListener.onContactClick(shareItem);
                    }
                }
            });
            avatar = itemView.findViewById(R.id.avatar);
            nickName = itemView.findViewById(R.id.tv_nickname);
            frameLayoutMore = itemView.findViewById(R.id.frameLayoutMore);
            ivGameType = itemView.findViewById(R.id.ic_game_type);
            itemMarginLeft = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_size_15);
        }

        /**
         * Fetches a follower alias for userId from the follow repository; the value arrives
         * through LiveData.
         */
        private LiveData<String> getUserAlias(String userId) {
            return RepoHelper.getUserRepos().getFollowRepo().queryFollowerAlias(userId);
        }

        @SuppressLint("CheckResult")
        @Override
        public void bindData(int position) {
            super.bindData(position);
            final ShareItem shareItem = mData.get(position);
            boundItem = shareItem;
            // The first row gets no left margin and every later row is offset by itemMarginLeft,
            // so spacing appears only between cells. It is set on every bind because a recycled
            // holder may have sat at another position.
            switch (position) {
                case 0:
                    ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).leftMargin = 0;
                    break;
                default:
                    ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).leftMargin = itemMarginLeft;
                    break;
            }
            switch (shareItem.type) {
                // single contact
                case 0:
                    avatar.setVisibility(View.VISIBLE);
                    frameLayoutMore.setVisibility(View.INVISIBLE);
                    LiveData<String> userAliasLd = getUserAlias(shareItem.contactId);
                    // The observer removes itself before the boundItem check, so even a stale
                    // result never leaves it attached; one lookup fills the name at most once.
                    userAliasLd.observeForever(new Observer<String>() {
                        @Override
                        public void onChanged(String followerAlias) {
                            userAliasLd.removeObserver(this);
                            if (boundItem != shareItem) {
                                return;
                            }
                            // A null or empty alias falls back to the user's display name.
                            if (TextUtils.isEmpty(followerAlias)) {
                                nickName.setText(UserInfoHelper.getUserDisplayName(shareItem.contactId));
                            } else {
                                nickName.setText(followerAlias);
                            }
                        }
                    });

                    // Avatar and verification badge are set right away from the uinfo repository;
                    // only the name waits for the alias lookup.
                    avatar.setAvatar(SessionTypeEnum.P2P, shareItem.contactId);
                    UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
                    avatar.setIconV(RecentContactIdentityAuthHelper.isIdentityShow(uInfoRepo, shareItem.contactId));
                    RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(uInfoRepo, shareItem.contactId);
                    avatar.setIconVType(identityData);
                    ivGameType.setVisibility(View.GONE);
                    break;
                // team
                case 1:
                    avatar.setVisibility(View.VISIBLE);
                    frameLayoutMore.setVisibility(View.INVISIBLE);
                    nickName.setText(TeamHelper.getTeamDisplayName(shareItem.contactId));
                    avatar.setAvatar(SessionTypeEnum.Team, shareItem.contactId);
                    // Team rows never show the verification badge; clearing it matters because a
                    // recycled holder may still carry one from a single contact.
                    avatar.setIconV(false);
                    ivGameType.setVisibility(View.GONE);
                    break;
                // "more" entry
                case -1:
                    // The "more" entry hides the avatar but keeps its space, shows frameLayoutMore
                    // and blanks the name left by a previous item.
                    avatar.setVisibility(View.INVISIBLE);
                    frameLayoutMore.setVisibility(View.VISIBLE);
                    nickName.setText("");
                    ivGameType.setVisibility(View.GONE);
                    break;
                // game role
                case 3:
                    // contactId is parsed into a peer role; its appKey, server and role are the
                    // keys of the cached role lookup, and null means no cache entry.
                    ChatRoleEntity peerChatRole = GlGameChatHelper.parsePeerRole(shareItem.contactId);
                    ChatRoleEntity myChatRole = Sdks.serviceUserSdk.chatRoleDataCache()
                            .getChatRole(peerChatRole.getAppKey(), peerChatRole.getServer(), peerChatRole.getRole());
                    if (myChatRole != null) {
                        nickName.setText(myChatRole.getNick());
                        // The nick comes straight from the cache, while the avatar URL is resolved
                        // later and applied only if the holder still shows this item.
                        LiveData<String> avatarLd = Sdks.serviceUserSdk.gameUtil().getAvatar(myChatRole.getAppKey(), myChatRole.getAvatar());
                        avatarLd.observeForever(new Observer<String>() {
                            @Override
                            public void onChanged(String s) {
                                avatarLd.removeObserver(this);
                                if (boundItem == shareItem) {
                                    avatar.setAvatar(s);
                                }
                            }
                        });
                    } else {
                        // With no cached role, the avatar and the name are cleared.
                        nickName.setText("");
                        avatar.setAvatar("");
                    }
                    avatar.setVisibility(View.VISIBLE);
                    frameLayoutMore.setVisibility(View.INVISIBLE);
                    avatar.setIconV(false);
                    ivGameType.setVisibility(View.GONE);
                    break;
                // game gang
                case 4:
                    ChatRoleEntity peerChatRole2 = GlGameChatHelper.parsePeerRole(shareItem.contactId);
                    ChatRoleEntity myChatRole2 = GlGameChatHelper.parseMineRole(shareItem.contactId);
                    // The gang is looked up in the cache by the peer role's appKey, server and
                    // role. On a miss the name is blanked and fetch is called with both the mine
                    // and the peer role. The later callback fills the name only if a gang comes
                    // back and the holder is unchanged.
                    GangEntity gangEntity = GangDataCache.getInstance().getGang(peerChatRole2.getAppKey(), peerChatRole2.getServer(), peerChatRole2.getRole());
                    if (gangEntity != null) {
                        nickName.setText(gangEntity.getName());
                    } else {
                        nickName.setText("");
                        GangDataCache.getInstance().fetch(peerChatRole2.getAppKey(), peerChatRole2.getServer(),
                                myChatRole2.getRole(), peerChatRole2.getRole(), new SimpleCallback<GangEntity>() {
                                    @Override
                                    public void onResult(boolean success, GangEntity gang, int code) {
                                        if (gang != null && boundItem == shareItem) {
                                            nickName.setText(gang.getName());
                                        }
                                    }
                                });
                    }
                    // The icon comes from the app info for the peer's appKey, loaded on an IO
                    // thread and delivered on the main thread. An empty icon and an error both
                    // fall back to ic_gangs. The returned Disposable is not kept, so a rebind does
                    // not cancel the request; the boundItem check discards its result.
                    Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(peerChatRole2.getAppKey())
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(appInfoEntity -> {
                                if (boundItem != shareItem) {
                                    return;
                                }
                                if (appInfoEntity != null && !TextUtils.isEmpty(appInfoEntity.getIcon())) {
                                    avatar.setAvatar(appInfoEntity.getIcon());
                                } else {
                                    avatar.setAvatar(R.drawable.ic_gangs);
                                }
                            }, throwable -> {
                                if (boundItem == shareItem) {
                                    avatar.setAvatar(R.drawable.ic_gangs);
                                }
                            });
                    avatar.setVisibility(View.VISIBLE);
                    frameLayoutMore.setVisibility(View.INVISIBLE);
                    // Only gang rows show the game-type badge; the other handled branches hide it.
                    ivGameType.setVisibility(View.VISIBLE);
                    avatar.setIconV(false);
                    break;
            }
        }
    }

    /**
     * Gets the item of the tapped cell, including the "more" entry, whose type is -1.
     */
    public interface OnShareItemClickListener {
        void onContactClick(ShareItem contact);
    }
}
