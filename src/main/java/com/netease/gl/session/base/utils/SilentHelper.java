/*
 * Decides, through a lazily created singleton behind ISilentHelper, whether an action toward
 * another user is blocked because of silence state. isSilentAction reads two caches in
 * ImSdks.serviceUserSdk in order: first whether targetId follows the current user, then the
 * current user's own UserInfoEntity. It shows a toast whenever it blocks.
 */
package com.netease.gl.session.base.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.im.R;
import com.netease.gl.serviceim.api.ISilentHelper;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

public class SilentHelper implements ISilentHelper
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SilentHelper sInstant;

    /**
     * Double-checked creation under the class lock, so concurrent first callers share one
     * instance.
     */
    public static SilentHelper getInstance()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 127726, new Class[0], SilentHelper.class);
        if (result.isSupported)
        {
            return (SilentHelper) result.result;
        }
        if (sInstant == null)
        {
            synchronized (SilentHelper.class)
            {
                if (sInstant == null)
                {
                    sInstant = new SilentHelper();
                }
            }
        }
        return sInstant;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private SilentHelper()
    {

    }

    @Override
    public boolean isSilentAction(Context context, String targetId)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, targetId}, this, changeQuickRedirect, false, 127727, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported)
        {
            return (Boolean) result.result;
        }
        // A null result from the follow cache is treated the same as false.
        Boolean isFollowMe = ImSdks.serviceUserSdk.isFollowMeCache().getIsFollow(targetId);

        // A user who follows back is never blocked, whatever the silence state.
        if (isFollowMe != null && isFollowMe)
        {
            return false;
        }
        //沉默态判定
        boolean silentState = false;
        // Looks up the current user's entity by getMyUid; with no cached entity the silence state
        // stays false and nothing is blocked.
        UserInfoEntity userInfo = ImSdks.serviceUserSdk.userInfoCache().getUserInfoEntity(ImSdks.serviceUserSdk.userInfoCache().getMyUid());

        if (userInfo != null)
        {
            silentState = userInfo.isSilenceState();
        }
        if (silentState)
        {
            // The toast is shown here as a side effect, so by the time a caller gets true the
            // message is already on screen.
            ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.serviceuikit_silent_helper_the_other_party_has_set_up_not_to_accept_stranger_messages_));
        }
        return silentState;
    }
}
