/*
 * Supplies a row in the recent-chats list for a game gang chat, filling in the gang name, the
 * avatar, the preview text and the mute state. convert first runs initGameEntity, which resolves
 * the peer gang and the message sender's role from caches and starts fetches on a miss, then hands
 * off to the base convert, so the overrides that read gangEntity and senderRole see values for the
 * current contact. Async callbacks later overwrite those fields. The sender fetch redraws the
 * whole adapter. The avatar callback checks isRowBound, which needs the boundRow stored by
 * inflate.
 */
package com.netease.gl.business.recent.adapter.vh;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.teamannouncement.utils.TeamAnnounceHelper;
import com.netease.gl.business.teammember.utils.TeamMemberAitHelper;
import com.netease.gl.cache.GameChatConfigDataCache;
import com.netease.gl.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.session.game.manager.GameContentFilterManager;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

public class GameGangRecentViewHolder extends RecentViewHolder {
    protected View icGameType;
    /**
     * Peer gang from GangDataCache, or a later fetch result; while null, getNick shows a generic
     * label and loadPortrait does nothing.
     */
    protected IGameGroup gangEntity;
    protected ChatRoleEntity senderRole;
    /**
     * Set in inflate and read by isRowBound, so inflate must run before any avatar callback fires.
     */
    private BaseViewHolder boundRow;

    GameGangRecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflate(BaseViewHolder holder, RecentContact data) {
        super.inflate(holder, data);
        boundRow = holder;
        icGameType = holder.getView(R.id.ic_game_type);
        icGameType.setVisibility(View.VISIBLE);
    }

    @Override
    public void convert(BaseViewHolder holder, RecentContact data, int position, boolean isScrolling) {
        // Must come before super.convert so the fields hold this contact's gang and sender, not a
        // recycled row's.
        initGameEntity(data);
        super.convert(holder, data, position, isScrolling);
    }

    public void initGameEntity(RecentContact recent) {
        boolean needFetch = false;

        // Both roles come from the same contact id: the peer side identifies the gang, the mine
        // side the local user's role.
        ChatRoleEntity peerRole = GlGameChatHelper.parsePeerRole(recent.getContactId());
        ChatRoleEntity mineRole = GlGameChatHelper.parseMineRole(recent.getContactId());
        gangEntity = GangDataCache.getInstance().getGang(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole());

        // Relation key is the plain concatenation of appKey, server and role, e.g. "a", "1", "7"
        // gives "a17".
        GangEntity gang = GangDataCache.getInstance().getGangForRelationMap(mineRole.getAppKey() + mineRole.getServer() + mineRole.getRole());

        // A fetch is wanted when there is no cached relation, or when its gid, server or appKey is
        // null or differs from the peer role.
        if (gang == null) {
            needFetch = true;
        } else if (gang.getGid() == null || !gang.getGid().equals(peerRole.getRole()) || gang.getServer() == null || !gang.getServer().equals(peerRole.getServer()) || gang.getAppKey() == null || !gang.getAppKey().equals(peerRole.getAppKey()))
            needFetch = true;

        // Fetches only if the direct lookup also missed; the callback keeps a non-null result but
        // does not redraw, so the name appears on the next bind.
        if (gangEntity == null && needFetch)
            GangDataCache.getInstance().fetch(
                    peerRole.getAppKey(),
                    mineRole.getServer(),
                    mineRole.getRole(),
                    peerRole.getRole(),
                    new SimpleCallback<GangEntity>() {
                        @Override
                        public void onResult(boolean success, GangEntity gangEntity, int code) {
                            if (gangEntity != null)
                                GameGangRecentViewHolder.this.gangEntity = gangEntity;
                        }
                    }
            );

        GameAttachment attachment = (GameAttachment) recent.getAttachment();
        if (attachment != null) {
            ChatRoleEntity sender = attachment.getSender();
            senderRole = Sdks.getServiceUserSdk().chatRoleDataCache().getChatRole(sender.getAppKey(), sender.getServer(), sender.getRole());
            // On a cache miss the attachment's own sender role is shown until the fetch returns.
            if (senderRole == null) {
                senderRole = sender;
                Sdks.getServiceUserSdk().chatRoleDataCache().fetchChatRole(sender.getAppKey(), sender.getServer(), sender.getRole(), new SimpleCallback<ChatRoleEntity>() {
                    @Override
                    public void onResult(boolean success, ChatRoleEntity result, int code) {
                        if (result != null) {
                            // Keeps the placeholder's nick when the fetched role comes back
                            // without one.
                            if (TextUtils.isEmpty(result.getNick()) && senderRole != null && !TextUtils.isEmpty(senderRole.getNick())) {
                                result.setNick(senderRole.getNick());
                            }
                            GameGangRecentViewHolder.this.senderRole = result;
                            // Redraws every row so getContent runs again with the fetched nick.
                            getAdapter().notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadPortrait(RecentContact recent) {
        // Without a known gang no request is made, and the avatar keeps whatever the base class
        // set.
        if (gangEntity != null) {
            Sdks.getServiceConfigSdk().appInfoManager().getAppInfoByKeyRx(gangEntity.getAppKey())
            .compose(Rx2Schedulers.<AppInfoEntity>observableIoToMain())
            .subscribe(new Consumer<AppInfoEntity>() {
                @Override
                public void accept(AppInfoEntity appInfoEntity) {
                    // The result arrives on the main thread after the I/O lookup; by then the row
                    // may show another contact, so a stale icon is dropped.
                    if (!isRowBound()) {
                        return;
                    }
                    if (appInfoEntity != null) {
                        String icon = appInfoEntity.getIcon();
                        avatar.setAvatar(icon);
                    } else {
                        // No app info means the default gang icon; the error path below uses the
                        // same icon.
                        avatar.setAvatar(R.drawable.ic_gangs);
                    }
                }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isRowBound()) {
                            avatar.setAvatar(R.drawable.ic_gangs);
                        }
                    }
                });
        }
    }

    /** Whether the row this holder filled last still shows its contact (rows are reused for other contacts). */
    protected boolean isRowBound() {
        // Compares identity through the row's weak reference; a cleared reference gives null and
        // so counts as not bound.
        return boundRow.recyclerViewHolderWeakReference.get() == this;
    }

    @Override
    public CharSequence getContent(RecentContact recent) {
        final String draft = getDraftContent(recent);
        String recentDesc = RecentContactHelper.descOfGameMsg(recent);
        boolean announceAll = false;
        if (recentDesc != null) {
            // An @all message is recognised by its description starting with the localized
            // broadcast-all prefix.
            announceAll = recentDesc.startsWith(AppProfile.getContext().getString(R.string.gang_broadcast_all));
        }
        String senderNick = "";
        if (senderRole != null) {
            senderNick = senderRole.getNick();
        }
        boolean fromMe = false;
        GameAttachment attachment = (GameAttachment) recent.getAttachment();
        if (attachment != null) {
            // With no attachment the message counts as someone else's.
            fromMe = attachment.isMsgSender();
        }
        CharSequence showContent = GameContentFilterManager.getInstance().transformToShow(attachment.getGame(), tvMessage.getContext(), null, recentDesc, false, GlGameChatHelper.isGameGuild(recent), recent.getSourceType());

        if (!fromMe) {
            SpannableStringBuilder newString = new SpannableStringBuilder();
            newString.append(senderNick);
            newString.append(Util.d(""));
            newString.append(showContent);
        }

        String content = null;
        // For others' messages the first matching case wins: announcement needing confirmation,
        // then @all, then @me, then announcement, then draft; if none match, the plain text of
        // showContent is returned as a String.
        if (!fromMe) {
            String strContent = showContent.toString();
            content = strContent;
            if (TeamAnnounceHelper.hasAnnounceNeedConfirmExtension(recent)) {
                content = TeamAnnounceHelper.getAnnounceNeedConfirmString(strContent);
            } else if (announceAll) {
                //处理有@全员但是已读的会话
                if (recent.getUnreadCount() == 0) {
                    // A read conversation drops its @all marker, and the preview stays plain text.
                    TeamMemberAitHelper.clearRecentContactAitedAll(recent);
                } else {
                    content = TeamMemberAitHelper.getAitAllAlertString(strContent);
                }
            } else if (TeamMemberAitHelper.hasAitExtension(recent)) {
                //处理有@消息但是已读的会话
                if (recent.getUnreadCount() == 0) {
                    // Same for a read @me conversation: its marker is cleared and no alert prefix
                    // is added.
                    TeamMemberAitHelper.clearRecentContactAited(recent);
                } else {
                    content = TeamMemberAitHelper.getAitAlertString(strContent);
                }
            } else if (TeamAnnounceHelper.hasAnnounceExtension(recent)) {
                content = TeamAnnounceHelper.getAnnounceString(strContent);
            } else if (!TextUtils.isEmpty(draft)) {
                content = draft;
            }
            return content;
        }

        // The user's own messages return the filtered content with its spans, without draft or
        // alert handling.
        return showContent;
    }

    @Override
    public Boolean enableShowDraft(RecentContact recent) {
        return super.enableShowDraft(recent);
    }

    @Override
    public String getNick(RecentContact recent) {
        if (gangEntity != null)
            return gangEntity.getName();

        // Generic gang label used until the gang entity is known.
        return ContextProvider.getGlobalContext().getString(R.string.main_game_gang_recent_view_holder_gang_group);
    }

    @Override
    public void updateMsgNotifyTypeView(final RecentContact recent) {
        if (!GameChatConfigDataCache.getInstance().isGameChatConfigCache(recent)) {
            // Starts loading the config when it is not cached; the LiveData below delivers the
            // result when it arrives.
            GameChatConfigDataCache.getInstance().fetchGameChatConfig(recent);
        }
        final LiveData<Boolean> isGameChatMuteLd = GameChatConfigDataCache.getInstance().isGameChatMute(recent);
        isGameChatMuteLd.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isGameChatMute) {
                // observeForever has no lifecycle owner, so the observer removes itself to handle
                // only the first value and not leak.
                isGameChatMuteLd.removeObserver(this);
                // A muted chat shows the do-not-disturb mark and switches the unread badge color;
                // otherwise both are reset.
                if (isGameChatMute) {
                    setNotDisturbVisible(true);
                    setUnreadTextColor(true);
                } else {
                    setNotDisturbVisible(false);
                    setUnreadTextColor(false);
                }
            }
        });

    }
}
