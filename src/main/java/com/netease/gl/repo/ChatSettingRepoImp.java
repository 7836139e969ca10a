/*
 * Fetches and updates a user's chat configuration by sending proto requests through the inherited
 * protoExecutor and mapping each reply to a plain value. Before running its own body, each public
 * method and each mapping lambda asks PatchProxy whether a replacement is installed, and returns
 * that result instead when it is.
 */
package com.netease.gl.repo;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.proto.chatsetting.GetUserChatConfigProto;
import com.netease.gl.service.base.proto.chatsetting.UpdateUserChatConfigProto;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceim.repo.ChatSettingRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;

public class ChatSettingRepoImp extends UserRepoImp implements ChatSettingRepo {
    /**
     * This hook is shared by every PatchProxy check in this class. The map lambdas also read it,
     * passing null as the target and true for the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChatSettingRepoImp(final UserRepoImp parentRepo, final UserRepos repos) {
        super(parentRepo, repos);
    }

    @Override
    public Observable<String> getChatSetting(String targetUid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetUid}, this, changeQuickRedirect, false, 80992, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<String>) result.result;
        }

        // A null reply, a missing result or an unsuccessful result all map to an empty string, so
        // callers cannot tell a failure from an empty scope. Errors raised by rxExecute itself
        // bypass map and reach subscribers as onError.
        return protoExecutor.rxExecute(new GetUserChatConfigProto(targetUid)).map(proto -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 80995, new Class[]{GetUserChatConfigProto.class}, String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
            if (proto != null && proto.getResult() != null && proto.getResult().isSuccess()) {
                return proto.getP2pReceiveScope();
            }
            return "";
        });
    }

    @Override
    public Observable<GLProtoResult> updateChatSetting(String targetUid, String type, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetUid, type, value}, this, changeQuickRedirect, false, 80993, new Class[]{String.class, String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<GLProtoResult>) result.result;
        }

        return protoExecutor.rxExecute(new UpdateUserChatConfigProto(targetUid, type, value)).map(proto -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 80994, new Class[]{UpdateUserChatConfigProto.class}, GLProtoResult.class);
            if (patchResult.isSupported) {
                return (GLProtoResult) patchResult.result;
            }
            // A null reply becomes GLProtoResult(-1, "") so the stream does not emit null. A
            // non-null reply passes its result on unchanged, whether or not it succeeded.
            return proto != null ? proto.getResult() : new GLProtoResult(-1, "");
        });
    }
}
