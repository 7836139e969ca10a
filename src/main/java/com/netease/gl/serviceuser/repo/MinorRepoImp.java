/*
 * Manages the minor-mode password ciphertext. Both public operations hash the supplied passwords
 * through MinorHelper. With no user logged in, they set the local ciphertext under an empty uid
 * and make no server call. When logged in, they send a proto through protoExecutor and update the
 * local ciphertext for getUid() only if the server reports success. Every outcome becomes a
 * SimpleResult holding a success flag and a message, and the static builder pairs below build the
 * same results as standalone methods.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.proto.ClearPasswordCiphertextProto;
import com.netease.gl.service.base.proto.SavePasswordCiphertextProto;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceuser.bean.SimpleResult;
import com.netease.xcrash.Util;
import android.text.TextUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.helper.RepoHelper;

@NeteaseJ2CProtect
public class MinorRepoImp extends UserRepoImp implements MinorRepo {
    public MinorRepoImp(UserRepoImp repo, UserRepos factory) {
        super(repo, factory);
    }

    @Override
    public Observable<SimpleResult> clearPasswordCiphertext(String password) {
        // A null or empty password skips hashing, so lastCiphertext is passed on unhashed as the
        // empty string.
        String lastCiphertext = "";
        if (!TextUtils.isEmpty(password)) {
            lastCiphertext = MinorHelper.getCiphertext(password);
        }
        // The given password must match the stored one
        if (!MinorHelper.checkLastMinorCiphertextSame(lastCiphertext)) {
            return Rx2Creator.createObservable(() -> new SimpleResult(false, context.getString(R.string.minor_mode_pwd_error)));
        }
        // The password check runs before the login check, so a wrong password fails even when
        // logged out. Logged out, the ciphertext is cleared locally with no server call.
        if (!RepoHelper.isLogined()) {
            MinorHelper.setMinorCiphertext("", "");
            return Rx2Creator.createObservable(() -> new SimpleResult(true, Util.d("r6m/v7mvrw==\n")));
        }
        // Logged in, the server is asked to clear the ciphertext. The local copy for the current
        // uid is cleared only on success, and the server's message is passed through either way.
        return protoExecutor.rxExecute(
                new ClearPasswordCiphertextProto(lastCiphertext))
                .map(proto -> {
                    if (proto.getResult().isSuccess()) {
                        MinorHelper.setMinorCiphertext(getUid(), "");
                    }
                    return new SimpleResult(proto.getResult().isSuccess(), proto.getResult().getMessage());
                });
    }

    @Override
    public Observable<SimpleResult> savePasswordCiphertext(String password, @Nullable String oldPassword) {
        String newCiphertext = "";
        if (!TextUtils.isEmpty(password)) {
            newCiphertext = MinorHelper.getCiphertext(password);
        }
        // Like newCiphertext, this stays empty when oldPassword is null or empty, so an absent old
        // password is checked and sent as empty.
        String lastCiphertext = "";
        if (!TextUtils.isEmpty(oldPassword)) {
            lastCiphertext = MinorHelper.getCiphertext(oldPassword);
        }
        // Not logged in: keep the ciphertext locally only, once the old password matches the stored one
        if (!RepoHelper.isLogined()) {
            if (!MinorHelper.checkLastMinorCiphertextSame(lastCiphertext)) {
                return Rx2Creator.createObservable(() -> new SimpleResult(false, context.getString(R.string.minor_mode_pwd_error)));
            }
            MinorHelper.setMinorCiphertext("", newCiphertext);
            return Rx2Creator.createObservable(() -> new SimpleResult(true, Util.d("r6m/v7mvrw==\n")));
        }
        // The map lambda below needs an effectively final variable, and newCiphertext is assigned
        // twice above, so it cannot be captured directly.
        String finalNewCiphertext = newCiphertext;
        // Unlike the logged-out path, no local match check runs here. The old ciphertext is sent
        // along with the new one, and the local copy changes only if the server reports success.
        return protoExecutor.rxExecute(
                new SavePasswordCiphertextProto(newCiphertext, lastCiphertext))
                .map(proto -> {
                    if (proto.getResult().isSuccess()) {
                        MinorHelper.setMinorCiphertext(getUid(), finalNewCiphertext);
                    }
                    return new SimpleResult(proto.getResult().isSuccess(), proto.getResult().getMessage());
                });
    }

    // Static wrappers around the result builders; checked exceptions are rethrown unchecked.
    public static SimpleResult clearPasswordCiphertextError(MinorRepoImp self) {
        // The instance is passed in because the private builder needs its context to look up the
        // error string.
        try {
            return self.buildClearPasswordError();
        } catch (Throwable throwable) {
            // rethrow never returns normally; returning its result lets this sit in a throw
            // statement, so the compiler sees the method end.
            throw rethrow(throwable);
        }
    }

    /**
     * Builds the same error result that clearPasswordCiphertext returns when the ciphertext check
     * fails.
     */
    private SimpleResult buildClearPasswordError() throws Exception {
        return new SimpleResult(false, context.getString(R.string.minor_mode_pwd_error));
    }

    public static SimpleResult defaultClearResult() {
        try {
            return buildDefaultClearResult();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds a success result with the same fixed message as the logged-out paths of both public
     * operations.
     */
    private static SimpleResult buildDefaultClearResult() throws Exception {
        return new SimpleResult(true, Util.d("r6m/v7mvrw==\n"));
    }

    public static SimpleResult clearPasswordCiphertextResult(MinorRepoImp self,
                                                                ClearPasswordCiphertextProto proto) {
        try {
            return self.buildClearPasswordResult(proto);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Repeats the map step of clearPasswordCiphertext, clearing the local ciphertext for the
     * current uid only on server success.
     */
    private SimpleResult buildClearPasswordResult(ClearPasswordCiphertextProto proto) throws Exception {
        if (proto.getResult().isSuccess()) {
            MinorHelper.setMinorCiphertext(getUid(), "");
        }
        return new SimpleResult(proto.getResult().isSuccess(), proto.getResult().getMessage());
    }

    public static SimpleResult savePasswordCiphertextResult(MinorRepoImp self,
                                                            String ciphertext,
                                                            SavePasswordCiphertextProto proto) {
        try {
            return self.buildSavePasswordResult(ciphertext, proto);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static SimpleResult defaultSaveResult() {
        try {
            return buildDefaultSaveResult();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static SimpleResult buildDefaultSaveResult() throws Exception {
        return new SimpleResult(true, Util.d("r6m/v7mvrw==\n"));
    }

    /**
     * Repeats the save map step: ciphertext must already be hashed, and it is stored for the
     * current uid only on success.
     */
    private SimpleResult buildSavePasswordResult(String ciphertext, SavePasswordCiphertextProto proto)
            throws Exception {
        if (proto.getResult().isSuccess()) {
            MinorHelper.setMinorCiphertext(getUid(), ciphertext);
        }
        return new SimpleResult(proto.getResult().isSuccess(), proto.getResult().getMessage());
    }

    /**
     * At call sites T is inferred as RuntimeException, so nothing checked needs declaring. The
     * cast is erased at runtime, so the original throwable, checked or not, propagates unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
