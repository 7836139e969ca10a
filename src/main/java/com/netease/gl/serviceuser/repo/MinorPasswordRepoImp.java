/*
 * Clears or saves the minor-mode password ciphertext. Both public methods first convert non-empty
 * input through MinorHelper.getCiphertext and use "" for empty input. verifyMinorPassword requires
 * the converted value to match the last stored ciphertext, and otherwise returns the localized
 * error. If it matches, it either clears locally when logged out or asks the server to clear and
 * updates the local copy only on success. saveMinorPassword follows the same logged-out/logged-in
 * split for storing. Results always arrive as an Observable of OperationResult.
 */
package com.netease.gl.serviceuser.repo;

import android.text.TextUtils;

import io.reactivex.Observable;

import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.proto.ClearPasswordCiphertextProto;
import com.netease.gl.service.base.proto.SavePasswordCiphertextProto;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceuser.bean.OperationResult;

@NeteaseJ2CProtect
public class MinorPasswordRepoImp extends UserRepoImp implements MinorPasswordRepo {

    public MinorPasswordRepoImp(UserRepoImp info, UserRepos repos) {
        super(info, repos);
    }

    private OperationResult buildMinorPwdErrorResult() {
        // The message comes from the minor_mode_pwd_error string resource, so it follows the
        // device locale.
        return new OperationResult(false, context.getString(R.string.minor_mode_pwd_error));
    }

    private static OperationResult clearSuccessResult() {
        return new OperationResult(true, "SUCCESS");
    }

    private OperationResult handleClearResult(ClearPasswordCiphertextProto clearPasswordCiphertextProto) {
        if (clearPasswordCiphertextProto.getResult().isSuccess()) {
            // The local copy changes only on server success, so a failed request leaves the stored
            // ciphertext as it was.
            MinorHelper.setMinorCiphertext(getUid(), "");
        }
        return new OperationResult(clearPasswordCiphertextProto.getResult().isSuccess(),
                clearPasswordCiphertextProto.getResult().getMessage());
    }


    @Override
    public Observable verifyMinorPassword(String ciphertext) {
        if (!TextUtils.isEmpty(ciphertext)) {
            ciphertext = MinorHelper.getCiphertext(ciphertext);
        } else {
            ciphertext = "";
        }
        // Compares the converted value, so an empty input is compared as "".
        if (!MinorHelper.checkLastMinorCiphertextSame(ciphertext)) {
            return RxObservables.fromCallable(this::buildMinorPwdErrorResult);
        }

        if (!RepoHelper.isLogined()) {
            // 本地清除密码，并返回成功
            MinorHelper.setMinorCiphertext("", "");
            return RxObservables.fromCallable(() -> clearSuccessResult());
        }
        // A final copy is needed for the lambda, because ciphertext was reassigned above.
        final String ttCiphertext = ciphertext;
        return protoExecutor.execute(new ClearPasswordCiphertextProto(ttCiphertext))
                .map(it -> handleClearResult((ClearPasswordCiphertextProto) it));
    }

    private static OperationResult saveSuccessResult() {
        return new OperationResult(true, "SUCCESS");
    }

    private OperationResult handleSaveResult(String ciphertext, SavePasswordCiphertextProto proto) {
        if (proto.getResult().isSuccess()) {
            MinorHelper.setMinorCiphertext(getUid(), ciphertext);
        }
        return new OperationResult(proto.getResult().isSuccess(),
                proto.getResult().getMessage());
    }

    @Override
    public Observable saveMinorPassword(String ciphertext, String tempCipherText) {
        if (!TextUtils.isEmpty(ciphertext)) {
            ciphertext = MinorHelper.getCiphertext(ciphertext);
        } else {
            ciphertext = "";
        }
        // The temporary ciphertext is converted the same way but is only sent to the server, never
        // stored locally.
        if (!TextUtils.isEmpty(tempCipherText)) {
            tempCipherText = MinorHelper.getCiphertext(tempCipherText);
        } else {
            tempCipherText = "";
        }
        if (!RepoHelper.isLogined()) {
            // 本地存储当前密码，并返回成功
            MinorHelper.setMinorCiphertext("", ciphertext);
            return RxObservables.fromCallable(MinorPasswordRepoImp::saveSuccessResult);
        }

        final String ttCiphertext = ciphertext;
        Observable upRequest = protoExecutor.execute(new SavePasswordCiphertextProto(ciphertext, tempCipherText));
        upRequest = upRequest.map(pr -> handleSaveResult(ttCiphertext, (SavePasswordCiphertextProto) pr));
        return upRequest;
    }
}
