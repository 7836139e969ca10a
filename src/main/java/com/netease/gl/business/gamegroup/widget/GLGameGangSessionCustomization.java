/*
 * Adds a gang-info options button to a game chat session and decides, on each click, whether to
 * open the gang message info page or show an invalid-gang toast. A click resolves the peer's gang
 * from GangDataCache, fetching it when not cached. getNewGang then fetches the current user's own
 * gang remotely and hands both gangs to checkState. checkState opens GameGangMessageInfoActivity
 * only when the two gangs share a gid. Each method and callback first offers the call to Robust's
 * PatchProxy and skips its own body when a redirect handles it.
 */
package com.netease.gl.business.gamegroup.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.session.game.manager.GameGangInfoManager;
import com.netease.gl.session.gamegroup.activity.GameGangMessageInfoActivity;
import com.netease.gl.session.p2p.widget.DefaultP2PSessionCustomization;
import com.netease.xcrash.Util;

import java.util.ArrayList;

public class GLGameGangSessionCustomization extends DefaultP2PSessionCustomization {
    /**
     * Robust redirect hook that PatchProxy consults at the start of each static method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fetches the current user's gang remotely, using the app key, server and role parsed from
     * peerId, then passes it with the earlier gang to checkState. The check runs only inside the
     * callback, so nothing visible happens until the fetch replies.
     */
    public static void getNewGang(final Context context, final GangEntity gang, final String peerId) {
        if (PatchProxy.proxy(new Object[]{context, gang, peerId}, null, changeQuickRedirect, true, 5823, new Class[]{Context.class, GangEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ChatRoleEntity mineRole = GlGameChatHelper.parseMineRole(peerId);
        GangDataCache.getInstance().fetchByRoleRemote(mineRole.getAppKey(), mineRole.getServer(), mineRole.getRole(), new SimpleCallback<GangEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect = null;

            @Override
            public void onResult(boolean success, GangEntity newGang, int code) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), newGang, new Integer(code)}, this, changeQuickRedirect, false, 5828, new Class[]{Boolean.TYPE, GangEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // newGang goes to checkState whatever success and code say, so a failed fetch that
                // yields null ends in the invalid toast.
                GLGameGangSessionCustomization.checkState(context, gang, peerId, newGang);
            }
        });
    }

    /**
     * Opens the gang info page when the cached gang still matches the freshly fetched one,
     * otherwise shows a toast that the gang is no longer valid.
     */
    public static void checkState(Context context, GangEntity gang, String peerId, GangEntity newGang) {
        String nameStr;
        if (!PatchProxy.proxy(new Object[]{context, gang, peerId, newGang}, null, changeQuickRedirect, true, 5824, new Class[]{Context.class, GangEntity.class, String.class, GangEntity.class}, Void.TYPE).isSupported) {
            // Example: a cached gid "g1" and a fetched gid "g1" skip this branch and open the
            // page. A fetched "g2", either gang being null, or a null cached gid lands here.
            if (gang == null || newGang == null || gang.getGid() == null || !gang.getGid().equals(newGang.getGid())) {
                ChatRoleEntity mineRole = GlGameChatHelper.parseMineRole(peerId);
                // mineRole may be null here, which gives a null app key for both the field-name
                // lookup and the comparison below.
                String appKey = mineRole == null ? null : mineRole.getAppKey();
                // Default tip: the invalid-gang string formatted with the gang field name that
                // GameGangInfoManager reports for this app.
                String nameStr2 = String.format(context.getResources().getString(R.string.gang_invalid_tip), new Object[]{GameGangInfoManager.getInstance().getGangFieldName(appKey)});
                // For the app key equal to Util.d's value, the tip is reformatted with a fixed
                // Util.d name when that app's config has no guild field name. Otherwise the
                // default tip stands.
                if (TextUtils.equals(appKey, Util.d(""))) {
                    AppInfoEntity appInfoEntity = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(appKey);
                    if (appInfoEntity == null || appInfoEntity.getGameConfig() == null || TextUtils.isEmpty(appInfoEntity.getGameConfig().getGuildFieldName())) {
                        nameStr = String.format(context.getResources().getString(R.string.gang_invalid_tip), new Object[]{Util.d("")});
                        ToastUtil.showToast(context, nameStr);
                        return;
                    }
                }
                nameStr = nameStr2;
                ToastUtil.showToast(context, nameStr);
                return;
            }
            // The page opens with the freshly fetched server and gid, not the cached ones.
            GameGangMessageInfoActivity.start(context, peerId, newGang.getServer(), newGang.getGid());
        }
    }

    /**
     * Replaces any inherited button list with a single gang-info button showing the
     * chatroom-details icon.
     */
    public GLGameGangSessionCustomization() {
        SessionCustomization.OptionsButton gameGangInfoButton = new SessionCustomization.OptionsButton() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(Context context, View view, String peerId) {
                if (!PatchProxy.proxy(new Object[]{context, view, peerId}, this, changeQuickRedirect, false, 5825, new Class[]{Context.class, View.class, String.class}, Void.TYPE).isSupported) {
                    ChatRoleEntity peer = GlGameChatHelper.parsePeerRole(peerId);
                    ChatRoleEntity mine = GlGameChatHelper.parseMineRole(peerId);
                    // Cache lookup keyed by the peer's app key, server and role.
                    GangEntity gang = GangDataCache.getInstance().getGang(peer.getAppKey(), peer.getServer(), peer.getRole());
                    if (gang == null) {
                        // On a cache miss, fetch is called with the peer's app key, the user's own
                        // server and role, and the peer's role.
                        GangDataCache.getInstance().fetch(peer.getAppKey(), mine.getServer(), mine.getRole(), peer.getRole(), new SimpleCallback<GangEntity>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResult(boolean success, GangEntity gang, int code) {
                                if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), gang, new Integer(code)}, this, changeQuickRedirect, false, 5826, new Class[]{Boolean.TYPE, GangEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                    // getNewGang runs whether or not this fetch succeeded. A null
                                    // gang therefore reaches checkState and ends in the invalid
                                    // toast.
                                    GLGameGangSessionCustomization.getNewGang(context, gang, peerId);
                                }
                            }
                        });
                    } else {
                        // A cached gang is still checked against a fresh remote fetch before the
                        // page opens.
                        GLGameGangSessionCustomization.getNewGang(context, gang, peerId);
                    }
                }
            }
        };
        gameGangInfoButton.iconId = R.drawable.ic_chatroom_details;
        gameGangInfoButton.layoutId = R.id.gang_info_layout;
        this.buttons = new ArrayList<>();
        this.buttons.add(gameGangInfoButton);
    }
}
