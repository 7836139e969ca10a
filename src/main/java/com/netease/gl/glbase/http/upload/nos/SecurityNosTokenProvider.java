/*
 * Abstract token source with the same shape as NosTokenProvider, except that each fetch takes a
 * security parameter string instead of a count. Its asynchronous getter also has onFail, which
 * receives a NosTokenResult when the fetch does not succeed.
 */
package com.netease.gl.glbase.http.upload.nos;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.glbase.http.upload.UploadInfo;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * NosToken 获取类
 */

public abstract class SecurityNosTokenProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface NosTokenCallback {
        void onNosTokenSuccess(List<NosTokenInfo> infos);

        void onNosTokenFailed();
    }

    public interface AsyncTokenGetter {
        void onToken(NosTokenInfo tokenInfo);


    }

    public interface NewApiAsyncTokenGetter {
        void onFail(NosTokenResult result);

        void onToken(List<UploadInfo> param, List<NosTokenInfo> nosTokenInfoList);

    }

    /**
     * The returned Disposable lets the caller cancel the pending request.
     */
    public abstract Disposable pickNewApiToken(List<UploadInfo> uploadInfoList, NewApiAsyncTokenGetter getter, String securityParam);

    public abstract List<NosTokenInfo> getNewApiToken(List<UploadInfo> uploadInfoList, String securityParam);

    public abstract String toNosUrl(NosTokenInfo info);
}
