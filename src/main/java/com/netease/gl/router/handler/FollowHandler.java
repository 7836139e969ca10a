/*
 * Follows the target named by the router value through the follow repository and reports the
 * outcome with a toast: the success string resource on success, or the result's message otherwise.
 * The repository returns LiveData, which is watched with observeForever because no lifecycle owner
 * is at hand, so the observer removes itself on its first delivery.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.R;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicenet.proto.result.GLProtoResult;

public class FollowHandler extends AbsRouterHandler {
    @Override
    int actionType() {
        return 53;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        // Without a follow repository no request is made and no toast appears.
        if (RepoHelper.getFollowRepo() == null) {
            return;
        }
        LiveData<GLProtoResult> liveData = RepoHelper.getFollowRepo().follow(params.getValue());

        Observer<GLProtoResult> observer = new Observer<GLProtoResult>() {
            @Override
            public void onChanged(GLProtoResult result) {
                // Detaching first keeps later emissions from showing repeat toasts and lets the
                // observer be released; a null result shows nothing.
                liveData.removeObserver(this);
                if (result != null && result.isSuccess()) {
                    ToastUtil.showToast(AppProfile.getContext(), R.string.follow_success);
                } else if (result != null) {
                    ToastUtil.showToast(AppProfile.getContext(), result.getMessage());
                }
            }
        };
        liveData.observeForever(observer);
    }
}
