/*
 * Abstract source of upload tokens for a list of upload items. It declares three methods. The
 * first is an asynchronous fetch that reports through NewApiAsyncTokenGetter and returns a
 * Disposable for cancelling. The second is a blocking fetch that returns the tokens directly, and
 * the third turns a token entry into a URL string.
 */
package com.netease.gl.glbase.http.upload.nos;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.glbase.http.upload.UploadInfo;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * NOS token 获取类
 */
public abstract class NosTokenProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param count 需要获取 token 数量
     */
    public abstract Disposable pickNewApiToken(List<UploadInfo> uploadInfoList, NewApiAsyncTokenGetter getter, int count);

    public abstract List<NosTokenInfo> getNewApiToken(List<UploadInfo> uploadInfoList, int count);

    public abstract String toNosUrl(NosTokenInfo info);

    public interface NosTokenCallback {
        void onNosTokenSuccess(List<NosTokenInfo> infos);

        void onNosTokenFailed();
    }

    public interface AsyncTokenGetter {
        void onToken(NosTokenInfo tokenInfo);
    }

    public interface NewApiAsyncTokenGetter {
        void onToken(List<UploadInfo> uploadInfoList, List<NosTokenInfo> tokenInfoList);
    }
}
