/*
 * Fills a recent-chat row for a game group conversation: initGameEntity resolves the group and the
 * sender of the last message, and loadPortrait then draws the group picture from what was
 * resolved. Both lookups read a cache first. On a miss they fetch asynchronously, and each
 * non-null callback result is stored in the inherited gangEntity or senderRole field before the
 * whole adapter is told to redraw. loadPortrait reads gangEntity, so it has nothing to draw until
 * initGameEntity has set it.
 */
package com.netease.gl.business.recent.adapter.vh;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.GameGroupEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.cache.GangDataCache;

public class GameGroupRecentViewHolder extends GameGangRecentViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    GameGroupRecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void initGameEntity(RecentContact recent) {
        // Each method here first asks PatchProxy; when the returned result is supported, the
        // method returns at once and its own body is skipped.
        if (PatchProxy.proxy(new Object[]{recent}, this, changeQuickRedirect, false, 8451, new Class[]{RecentContact.class}, Void.TYPE).isSupported) {
            return;
        }
        // The peer role parsed from the contact id supplies the app key, server and role that key
        // both the cache read and the remote query.
        ChatRoleEntity peerRole = GlGameChatHelper.parsePeerRole(recent.getContactId());
        //获取数据源
        GameGroupEntity gameGroup = GangDataCache.getInstance().getGameGroup(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole());
        if (gameGroup==null) {
            // On a cache miss gangEntity keeps whatever value it already had until the query
            // answers; a null result leaves it unchanged and triggers no redraw.
            GangDataCache.getInstance().queryGameGroup(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole(), new SimpleCallback<GameGroupEntity>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(boolean success, GameGroupEntity result, int code) {
                    if (!PatchProxy.proxy(new Object[]{new Byte(success?(byte)1:(byte)0),result,new Integer(code)}, this, changeQuickRedirect, false, 8454, new Class[]{Boolean.TYPE,GameGroupEntity.class,Integer.TYPE}, Void.TYPE).isSupported && result != null) {
                        gangEntity = result;
                        // A full data-set refresh is used rather than a single-row update, so
                        // every visible row is rebound.
                        getAdapter().notifyDataSetChanged();
                    }
                }
            });
        } else {
            gangEntity = gameGroup;
        }
        //获取发送者身份;
        if(recent.getAttachment() instanceof GameAttachment) {
            ChatRoleEntity sender = ((GameAttachment) recent.getAttachment()).getSender();
            //获取数据源
            senderRole = Sdks.getServiceUserSdk().chatRoleDataCache().getChatRole(sender.getAppKey(), sender.getServer(), sender.getRole());
            if (senderRole==null) {
                // The role taken from the attachment is kept as a placeholder, so the row has a
                // sender to show while the fetch is pending.
                senderRole = sender;
                Sdks.getServiceUserSdk().chatRoleDataCache().fetchChatRole(sender.getAppKey(), sender.getServer(), sender.getRole(), new SimpleCallback<ChatRoleEntity>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(boolean success, ChatRoleEntity result, int code) {
                        if (!PatchProxy.proxy(new Object[]{new Byte(success?(byte)1:(byte)0),result,new Integer(code)}, this, changeQuickRedirect, false, 8456, new Class[]{Boolean.TYPE,ChatRoleEntity.class,Integer.TYPE}, Void.TYPE).isSupported && result != null) {
                            // If the fetched role has no nick, the nick of the current senderRole
                            // (the placeholder or an earlier result) is copied into it, so a fetch
                            // does not blank a name already shown. Example: placeholder nick "abc"
                            // and fetched nick "" give a stored role whose nick is "abc".
                            if(TextUtils.isEmpty(result.getNick())) {
                                if(senderRole != null && !TextUtils.isEmpty(senderRole.getNick())) {
                                    result.setNick(senderRole.getNick());
                                }
                            }
                            senderRole = result;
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
        if (PatchProxy.proxy(new Object[]{recent}, this, changeQuickRedirect, false, 8452, new Class[]{RecentContact.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null contact or an empty contact id draws nothing and leaves the previous avatar in
        // place.
        if(recent == null || TextUtils.isEmpty(recent.getContactId())) {
            return;
        }
        // The group's own avatar takes priority; otherwise the icon of the app matching
        // gangEntity's app key is used. With no gangEntity at all, nothing is drawn.
        if(gangEntity instanceof GameGroupEntity && !TextUtils.isEmpty(((GameGroupEntity)gangEntity).getAvatar())) {
            avatar.setAvatar(((GameGroupEntity)gangEntity).getAvatar());
        }else if(gangEntity !=null){
            // The lookup runs on the IO thread and the avatar is set on the main thread. A null
            // info clears the avatar.
            // A result that arrives after the row shows another contact is ignored.
            Sdks.getServiceConfigSdk().appInfoManager().getAppInfoByKeyRx(gangEntity.getAppKey()).compose(Rx2Schedulers.observableIoToMain()).subscribe((info)->{
                if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 8453, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported && isRowBound()) {
                    avatar.setAvatar(info == null ? null : info.getIcon());
                }
            });
        }
    }
}
