/*
 * Sets or clears the minor-mode password by turning each non-empty password into a ciphertext with
 * MinorHelper and then acting on login state. When no user is logged in, only the locally stored
 * ciphertext changes, under an empty uid. When a user is logged in, a proto request goes to the
 * server, and the local copy is updated under the user's uid only if the server reports success.
 * Saving checks the old password locally only on the logged-out path, while clearing checks it
 * before either path.
 */
package com.netease.gl.servicefeed.user.repo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.proto.ClearPasswordCiphertextProto;
import com.netease.gl.service.base.proto.SavePasswordCiphertextProto;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicebase.R;
import com.netease.gl.servicefeed.user.bean.SimpleResult;
import com.netease.xcrash.Util;

import io.reactivex.Observable;

@NeteaseJ2CProtect
public class MinorRepoImp extends UserRepoImp implements MinorRepo {

    public MinorRepoImp(UserRepoImp user, UserRepos repos) {
        super(user, repos);
    }

    @Override
    public Observable<SimpleResult> savePasswordCiphertext(String newPassword, @Nullable String oldPassword) {
        String newCiphertext = "";
        if (!TextUtils.isEmpty(newPassword)) {
            newCiphertext = MinorHelper.getCiphertext(newPassword);
        }
        String lastCiphertext = "";
        if (!TextUtils.isEmpty(oldPassword)) {
            lastCiphertext = MinorHelper.getCiphertext(oldPassword);
        }
        // Not logged in: keep the ciphertext locally only, once the old password matches the stored one
        if (!RepoHelper.isLogined()) {
            // The old password's ciphertext must match the one stored locally, or the save is
            // refused with the password-error message.
            if (!MinorHelper.checkLastMinorCiphertextSame(lastCiphertext)) {
                return Rx2Creator.createObservable(() -> new SimpleResult(false, context.getString(R.string.minor_mode_pwd_error)));
            }
            // An empty uid is used because no user is logged in.
            MinorHelper.setMinorCiphertext("", newCiphertext);
            return Rx2Creator.createObservable(() -> new SimpleResult(true, Util.d("r6m/v7mvrw==\n")));
        }
        // This is an effectively final copy of the reassigned local, so the lambda below can
        // capture it.
        String finalNewCiphertext = newCiphertext;
        return protoExecutor.rxExecute(
                new SavePasswordCiphertextProto(newCiphertext, lastCiphertext))
                .map(proto -> {
                    // A failed server request leaves the local ciphertext unchanged, so local
                    // state only follows confirmed server changes.
                    if (proto.getResult().isSuccess()) {
                        MinorHelper.setMinorCiphertext(getUid(), finalNewCiphertext);
                    }
                    // The server's own success flag and message are passed through to the caller.
                    return new SimpleResult(proto.getResult().isSuccess(), proto.getResult().getMessage());
                });
    }

    @Override
    public Observable<SimpleResult> clearPasswordCiphertext(String lastPassword) {
        String lastCiphertext = "";
        if (!TextUtils.isEmpty(lastPassword)) {
            lastCiphertext = MinorHelper.getCiphertext(lastPassword);
        }
        // The given password must match the stored one
        if (!MinorHelper.checkLastMinorCiphertextSame(lastCiphertext)) {
            return Rx2Creator.createObservable(() -> new SimpleResult(false, context.getString(R.string.minor_mode_pwd_error)));
        }
        // The local check above also guards the logged-in path, so a wrong password never reaches
        // the server.
        if (!RepoHelper.isLogined()) {
            // Clearing stores an empty ciphertext under an empty uid.
            MinorHelper.setMinorCiphertext("", "");
            return Rx2Creator.createObservable(() -> new SimpleResult(true, Util.d("r6m/v7mvrw==\n")));
        }
        return protoExecutor.rxExecute(
                new ClearPasswordCiphertextProto(lastCiphertext))
                .map(proto -> {
                    if (proto.getResult().isSuccess()) {
                        // The stored ciphertext is emptied only after the server confirms the
                        // clear.
                        MinorHelper.setMinorCiphertext(getUid(), "");
                    }
                    return new SimpleResult(proto.getResult().isSuccess(), proto.getResult().getMessage());
                });
    }
}
