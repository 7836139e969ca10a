/*
 * Fetches upload tokens for a list of UploadInfo items tagged with a business id, using
 * SecurityNosNewApiProto. getNewApiToken runs the request on the calling thread and returns the
 * token infos. pickNewApiToken subscribes to the Observable from pickNewApiTokenInternal, whose
 * map step runs the request and hands the tokens to a NewApiAsyncTokenGetter. Both paths take the
 * client and the logged-in auth from the GLAppProfile singleton and continue with a null auth when
 * the auth lookup throws. toNosUrl turns a token's bucket and name into a URL string.
 */
package com.netease.gl.service.base;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.nos.NosTokenInfo;
import com.netease.gl.glbase.http.upload.nos.SecurityNosTokenProvider;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.proto.SecurityNosNewApiProto;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class GLSecurityNosTokenProvider extends SecurityNosTokenProvider {
    /**
     * PatchProxy consults this handle first in every method; a supporting redirect returns its own
     * result, and the body below never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "GLSecurityNosTokenProvider";

    @Override
    public List<NosTokenInfo> getNewApiToken(List<UploadInfo> prefixList, String bizId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prefixList, bizId}, this, changeQuickRedirect, false, 85079, new Class[]{List.class, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<NosTokenInfo>) proxyResult.result;
        } else {
            // bizId is passed through as-is, so a null bizId reaches the proto unchanged.
            SecurityNosNewApiProto pProto = new SecurityNosNewApiProto(prefixList, 1, bizId);
            // Stays null unless the whole auth chain resolves; a throw anywhere in it is printed,
            // and the request goes ahead without auth.
            GLAuth.Authed auth = null;
            try {
                auth = (GLAuth.Authed) GLAppProfile.get().getGlobalRepos().getAuthRepo().getLoggedInAuth().getAuthed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            pProto.execute(GLAppProfile.get().getClient(), auth);
            // The token list is whatever the proto holds once execute finishes on this thread.
            return pProto.getTokenInfos();
        }
    }

    @Override
    public Disposable pickNewApiToken(List<UploadInfo> prefixList, NewApiAsyncTokenGetter tokenGetter, String bizId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prefixList, tokenGetter, bizId}, this, changeQuickRedirect, false, 85078, new Class[]{List.class, NewApiAsyncTokenGetter.class, String.class}, Disposable.class);
        if (proxyResult.isSupported) {
            return (Disposable) proxyResult.result;
        } else {
            // Subscribes immediately after applying observableNewThreadToMain; the caller gets
            // tokens only through tokenGetter, and the returned Disposable ends the subscription.
            return pickNewApiTokenInternal(prefixList, tokenGetter, bizId).compose(Rx2Schedulers.observableNewThreadToMain())
                    .subscribe(new Consumer<GLResult<Boolean>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void accept(GLResult<Boolean> pBooleanGLResult) throws Exception {
                            if (!PatchProxy.proxy(new Object[]{pBooleanGLResult}, this, changeQuickRedirect, false, 85081, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                pBooleanGLResult.getResult().isSuccess();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void accept(Throwable pThrowable) throws Exception {
                            if (!PatchProxy.proxy(new Object[]{pThrowable}, this, changeQuickRedirect, false, 85083, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                pThrowable.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * The proto is created eagerly, but execute runs once per subscription in the map step, so
     * subscribing twice sends the same proto twice.
     */
    public Observable<GLResult<Boolean>> pickNewApiTokenInternal(final List<UploadInfo> pUploadInfos, final NewApiAsyncTokenGetter pNewApiAsyncTokenGetter, String bizId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pUploadInfos, pNewApiAsyncTokenGetter, bizId}, this, changeQuickRedirect, false, 85080, new Class[]{List.class, NewApiAsyncTokenGetter.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        } else {
            return Observable.just(
                    new SecurityNosNewApiProto(pUploadInfos, 1, bizId))
                    .map(new Function<SecurityNosNewApiProto, GLResult<Boolean>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public GLResult<Boolean> apply(SecurityNosNewApiProto pNosProto) throws Exception {
                            PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{pNosProto}, this, changeQuickRedirect, false, 85085, new Class[]{SecurityNosNewApiProto.class}, GLResult.class);
                            if (applyResult.isSupported) {
                                return (GLResult) applyResult.result;
                            } else {
                                GLAuth.Authed auth = null;
                                try {
                                    auth = (GLAuth.Authed) GLAppProfile.get().getGlobalRepos().getAuthRepo().getLoggedInAuth().getAuthed();
                                } catch (Exception e) {

                                }
                                pNosProto.execute(GLAppProfile.get().getClient(), auth);
                                // The callback fires before the GLResult is emitted, on the thread
                                // running the map step.
                                pNewApiAsyncTokenGetter.onToken(pUploadInfos, pNosProto.getTokenInfos());
                                return new GLResult<>(pNosProto.getResult(), true);
                            }
                        }
                    });
        }
    }

    @Override
    public String toNosUrl(NosTokenInfo info) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 85077, new Class[]{NosTokenInfo.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Bucket and name, in that order, fill the pattern returned by Util.decode; a null
            // info throws NullPointerException.
            return String.format(Util.decode(""), info.getBucket(), info.getName());
        }
    }


    /**
     * Subclasses must provide this repository getter; the methods here never call it.
     */
    public abstract GlobalRepos getGlobalRepo();
}
