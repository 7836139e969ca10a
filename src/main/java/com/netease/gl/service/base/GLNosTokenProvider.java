/*
 * Obtains upload tokens for a list of UploadInfo items through NosNewApiProto, in one of two ways:
 * blocking on the calling thread, or as an Rx pipeline that hands the tokens to a callback. Both
 * paths read the client and the logged-in auth from the GLAppProfile singleton, continue with a
 * null auth if that lookup throws, run the request and then read the token list back from the
 * proto. toNosUrl formats a token's bucket and name into a URL string. Subclasses supply
 * getGlobalRepos, but the shown methods reach the repositories through GLAppProfile instead.
 */
package com.netease.gl.service.base;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.nos.NosTokenInfo;
import com.netease.gl.glbase.http.upload.nos.NosTokenProvider;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.proto.NosNewApiProto;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.disposables.Disposable;

import java.util.List;

@NeteaseJ2CProtect
public abstract class GLNosTokenProvider extends NosTokenProvider {
    /**
     * PatchProxy reads this redirect handle on entry to each method; when a redirect reports that
     * it supports the call, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "GLNosTokenProvider";

    @Override
    public List<NosTokenInfo> getNewApiToken(List<UploadInfo> prefixList, int expires) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prefixList, new Integer(expires)}, this, changeQuickRedirect, false, 85069, new Class[]{List.class, Integer.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List<NosTokenInfo>) proxyResult.result;
        } else {
            NosNewApiProto proto = new NosNewApiProto(prefixList, 1, expires);
            // Auth stays null if any step of the profile, repository or logged-in lookup throws;
            // the exception is printed and the request still runs.
            GLAuth.Authed auth = null;
            try {
                auth = (GLAuth.Authed) GLAppProfile.get().getGlobalRepos().getAuthRepo().getLoggedInAuth().getAuthed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs the request on the calling thread; the token infos are read from the proto only
            // after execute returns.
            proto.execute(GLAppProfile.get().getClient(), auth);
            return proto.getTokenInfos();
        }
    }

    @Override
    public Disposable pickNewApiToken(List<UploadInfo> prefixList, NewApiAsyncTokenGetter tokenGetter, int expires) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prefixList, tokenGetter, new Integer(expires)}, this, changeQuickRedirect, false, 85068, new Class[]{List.class, NewApiAsyncTokenGetter.class, Integer.TYPE}, Disposable.class);
        if (proxyResult.isSupported) {
            return (Disposable) proxyResult.result;
        } else {
            // Applies the observableNewThreadToMain transformer and subscribes at once; tokens
            // reach the caller through tokenGetter inside the map step, so the returned Disposable
            // serves only to cancel the work.
            return pickNewApiTokenInternal(prefixList, tokenGetter, expires).compose(Rx2Schedulers.<GLResult<Boolean>>observableNewThreadToMain())
                    .subscribe(new Consumer<GLResult<Boolean>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void accept(GLResult<Boolean> pBooleanGLResult) throws Exception {
                            if (!PatchProxy.proxy(new Object[]{pBooleanGLResult}, this, changeQuickRedirect, false, 85071, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                pBooleanGLResult.getResult().isSuccess();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void accept(Throwable pThrowable) throws Exception {
                            if (!PatchProxy.proxy(new Object[]{pThrowable}, this, changeQuickRedirect, false, 85073, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                pThrowable.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Returns a cold Observable: the proto is built when this method runs, but the request runs
     * only on subscription, once per subscription, and reuses the same proto instance each time.
     */
    public Observable<GLResult<Boolean>> pickNewApiTokenInternal(final List<UploadInfo> pUploadInfos, final NewApiAsyncTokenGetter pNewApiAsyncTokenGetter, int pExpires) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pUploadInfos, pNewApiAsyncTokenGetter, new Integer(pExpires)}, this, changeQuickRedirect, false, 85070, new Class[]{List.class, NewApiAsyncTokenGetter.class, Integer.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        } else {
            return Observable.just(
                    new NosNewApiProto(pUploadInfos, 1, pExpires))
                    .map(new Function<NosNewApiProto, GLResult<Boolean>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public GLResult<Boolean> apply(NosNewApiProto pNosProto) throws Exception {
                            PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{pNosProto}, this, changeQuickRedirect, false, 85075, new Class[]{NosNewApiProto.class}, GLResult.class);
                            if (applyResult.isSupported) {
                                return (GLResult) applyResult.result;
                            } else {
                                GLAuth.Authed auth = null;
                                try {
                                    auth = (GLAuth.Authed) GLAppProfile.get().getGlobalRepos().getAuthRepo().getLoggedInAuth().getAuthed();
                                } catch (Exception e) {

                                }
                                pNosProto.execute(GLAppProfile.get().getClient(), auth);
                                // Delivers the tokens to the callback before emitting, on whatever
                                // thread runs the map step.
                                pNewApiAsyncTokenGetter.onToken(pUploadInfos, pNosProto.getTokenInfos());
                                // The emitted GLResult carries the proto's result, and the success
                                // consumer in pickNewApiToken only reads it.
                                return new GLResult<>(pNosProto.getResult(), true);
                            }
                        }
                    });
        }
    }

    @Override
    public String toNosUrl(NosTokenInfo info) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 85067, new Class[]{NosTokenInfo.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // The pattern comes from Util.decode and takes bucket, then name, as its two format
            // arguments; a null info throws NullPointerException.
            return String.format(Util.decode(""), info.getBucket(), info.getName());
        }
    }


    /**
     * Every subclass must implement this hook; none of the shown methods calls it.
     */
    public abstract GlobalRepos getGlobalRepos();
}
