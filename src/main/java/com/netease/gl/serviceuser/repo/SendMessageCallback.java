/*
 * Completion callback for an IM message sent for the follow repository. Success and failure are
 * logged. A failure code is also passed with the original message to FailWithBlackListHelper,
 * while an exception is only logged.
 */
package com.netease.gl.serviceuser.repo;

import android.util.Log;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceim.helper.FailWithBlackListHelper;
import com.netease.xcrash.Util;

public class SendMessageCallback implements RequestCallback<Void> {
    final FollowRepoImp repo;
    final IMMessage message;

    SendMessageCallback(FollowRepoImp repo, IMMessage message) {
        this.repo = repo;
        this.message = message;
    }

    @Override
    public void onSuccess(Void param) {
        LogUtil.d(getClass().getSimpleName(), Util.d(""));
    }

    @Override
    public void onFailed(int code) {
        LogUtil.d(getClass().getSimpleName(), Util.d("") + code);
        // The message is kept from construction so the failure handler can act on the exact
        // message that failed.
        new FailWithBlackListHelper().sendFailWithBlackList(code, message);
    }

    @Override
    public void onException(Throwable exception) {
        Log.e(getClass().getSimpleName(), Util.d(""), exception);
    }
}
