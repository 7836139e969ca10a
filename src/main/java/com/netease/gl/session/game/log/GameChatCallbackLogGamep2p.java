/*
 * Holds back one game chat log call until both the chat role and the user info have been supplied,
 * in either order, and then passes both to the account service's game role log helper. logGameP2P
 * and setChatRoleEntity each store their value, raise their flag and call logIfInfoComplete, so
 * the log is written by whichever call completes the pair. The flags are never reset, so every
 * later call of either method logs again with the latest pair.
 */
package com.netease.gl.session.game.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.session.game.fragment.GameMessageFragment;

public class GameChatCallbackLogGamep2p implements GameMessageFragment.ICallBackLogGameP2P {
    /**
     * Robust hot-patch hook read by every PatchProxy.proxy call in this class; when a registered
     * patch reports the call as supported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The flags record that a value was supplied, separately from the value itself, so a null role
     * or null user info still counts as set and still lets the log fire.
     */
    private boolean mIsSetRole = false;
    private boolean mIsSetUserInfo = false;
    private ChatRoleEntity mChatRoleEntity;
    private UserInfoEntity mUserInfo;

    private void logIfInfoComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both flags must be true; the first of the two calls only stores its value and returns
        // without logging.
        if (this.mIsSetUserInfo && this.mIsSetRole) {
            ImSdks.serviceAccount.ui().gameRoleLogHelper().log_game_chat(this.mChatRoleEntity, this.mUserInfo);
        }
    }

    @Override // com.netease.gl.session.game.fragment.GameMessageFragment.ICallBackLogGameP2P
    public void logGameP2P(ChatRoleEntity chatRoleEntity, UserInfoEntity userInfoEntity) {
        if (PatchProxy.proxy(new Object[]{chatRoleEntity, userInfoEntity}, this, changeQuickRedirect, false, 129623, new Class[]{ChatRoleEntity.class, UserInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mUserInfo = userInfoEntity;
        this.mIsSetUserInfo = true;
        logIfInfoComplete();
    }

    public void setChatRoleEntity(ChatRoleEntity chatRoleEntity) {
        if (PatchProxy.proxy(new Object[]{chatRoleEntity}, this, changeQuickRedirect, false, 129624, new Class[]{ChatRoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mChatRoleEntity = chatRoleEntity;
        this.mIsSetRole = true;
        logIfInfoComplete();
    }
}
