package com.netease.gl.mkey.provider;

import androidx.annotation.Nullable;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.nos.NosTokenInfo;
import com.netease.gl.glbase.http.upload.nos.NosTokenResult;
import com.netease.gl.glbase.http.upload.nos.SecurityNosTokenProvider;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.Sdks;
import com.netease.gl.mkey.core.StInfo;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Supplies upload tokens for object-storage uploads by asking the shared SDK with the country code
 * and mobile number that subclasses provide. getNewApiToken makes the request on the calling
 * thread and returns the token list or null. pickNewApiToken makes the same request in an
 * Observable and routes its StInfo to onToken on success, to onFail on a failed status, or to
 * onToken with nulls when an exception occurs. toNosUrl builds a URL string from a token's bucket
 * and name.
 */
public abstract class MkeySecurityNosTokenProvider extends SecurityNosTokenProvider {
    public abstract String getCountryCode();
    public abstract String getMobileNum();

    /**
     * Reads both abstract getters anew on every request.
     */
    private StInfo<List<NosTokenInfo>> getToken(List<UploadInfo> uploadInfos, String businessFrom){
        return Sdks.INSTANCE.getCompMKeySdk().getNosToken(AppProfile.getContext(), getCountryCode(), getMobileNum(), uploadInfos, businessFrom);
    }

    /**
     * Delegates unchanged; the throws clause lets it run inside the Observable lambda.
     */
    private StInfo<List<NosTokenInfo>> fetchToken(List<UploadInfo> uploadInfos, String businessFrom) throws Exception{
        return getToken(uploadInfos, businessFrom);
    }

    /**
     * Acts only on success; a failed StInfo is left for onTokenFailed, so each emitted StInfo
     * reaches exactly one of onToken or onFail.
     */
    private static void onTokenFetched(NewApiAsyncTokenGetter newApiAsyncTokenGetter, List<UploadInfo> uploadInfos, StInfo<List<NosTokenInfo>> stInfo) throws Exception{
        if (stInfo.success) {
            newApiAsyncTokenGetter.onToken(uploadInfos, stInfo.data);
        }
    }

    private static void onTokenFailed(NewApiAsyncTokenGetter newApiAsyncTokenGetter, StInfo<List<NosTokenInfo>> listStInfo) throws Exception{
        if (!listStInfo.success) {
            // The status st passes through an int cast together with err_msg.
            newApiAsyncTokenGetter.onFail(new NosTokenResult((int) listStInfo.st, listStInfo.err_msg));
        }
    }

    /**
     * An exception is reported as onToken with null lists, not as onFail, so the getter must
     * accept nulls there.
     */
    private static void onTokenError(NewApiAsyncTokenGetter newApiAsyncTokenGetter, Throwable throwable) throws Exception{
        throwable.printStackTrace();
        newApiAsyncTokenGetter.onToken(null, null);
    }

    @Nullable
    @Override
    public List<NosTokenInfo> getNewApiToken(List<UploadInfo> uploadInfos, String businessFrom) {
        StInfo<List<NosTokenInfo>> nosToken = Sdks.INSTANCE.getCompMKeySdk().getNosToken(AppProfile.getContext(), getCountryCode(), getMobileNum(), uploadInfos, businessFrom);
        // A null StInfo gives null; a failed StInfo still returns whatever its data holds.
        return nosToken != null ? nosToken.data : null;
    }

    @Override
    public Disposable pickNewApiToken(List<UploadInfo> uploadInfos, NewApiAsyncTokenGetter newApiAsyncTokenGetter, String businessFrom) {
        // Fetch on a new thread, deliver successful tokens right away and report failures on the main thread
        return Rx2Creator.createObservable(() -> fetchToken(uploadInfos, businessFrom))
                .doOnNext(stInfo -> onTokenFetched(newApiAsyncTokenGetter, uploadInfos, stInfo))
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(stInfo -> onTokenFailed(newApiAsyncTokenGetter, stInfo),
                        throwable -> onTokenError(newApiAsyncTokenGetter, throwable));
    }

    @Override
    public String toNosUrl(NosTokenInfo nosTokenInfo) {
        // The bucket and the name fill the format pattern in that order.
        return String.format(Util.d(""), nosTokenInfo.getBucket(), nosTokenInfo.getName());
    }
}
