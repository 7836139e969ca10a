/*
 * Drives the wallet flows for a UI layer: Alipay authorization and binding, identity
 * certification, account lookup, payment-sign requests, Alipay payment and order-status queries.
 * Each action method builds an RxJava chain, mostly from the wallet repository reached through
 * getUserRepos(). It adds the resulting Disposable to one CompositeDisposable and posts the
 * outcome to a dedicated MutableLiveData that callers read through the observe methods.
 * Authorization chains getAuthInfo, the Alipay AuthTask and bindAlipay, while certification chains
 * certifyInit and the verify IService, and queryCertifyResult then reduces bindCertify to a pass
 * or fail code. A stream error is posted as null, and onCleared disposes every chain added so far.
 */
package com.netease.gl.servicewallet.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.entity.AliPayOrderData;
import com.netease.gl.servicewallet.entity.AlipayAuthResult;
import com.netease.gl.servicewallet.entity.AlipayCertifyResult;
import com.netease.gl.servicewallet.entity.AlipayOrderPayResult;
import com.netease.gl.servicewallet.entity.WalletAccount;
import com.netease.gl.servicewallet.model.BindCertifyResult;
import com.netease.gl.servicewallet.model.CertifyInitializeResult;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The action methods return nothing and deliver results only through the LiveData fields; because
 * LiveData keeps its latest value, an observer attached after the call still receives the outcome.
 */
public class WalletViewModel extends GLViewModel implements IWalletViewModel {
    /**
     * Static handle read by the PatchProxy.proxy calls made directly in this class; when a proxy
     * result reports isSupported, that result is returned and the method body is skipped. The
     * anonymous classes below declare their own field of the same name, which shadows this one
     * inside them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each field receives the outcome of one action: a GLResult carries either success or a
     * failure code, while null means the chain ended with an exception.
     */
    private final MutableLiveData<GLResult<AlipayAuthResult>> exposedAlipayAuthResult = new MutableLiveData<>();
    private final MutableLiveData<GLResult<AlipayCertifyResult>> exposedAlipayCertifyResult = new MutableLiveData<>();
    private final MutableLiveData<GLResult<String>> exposedQueryCertifyResult = new MutableLiveData<>();
    private final MutableLiveData<GLResult<WalletAccount>> exposedQueryAccountResult = new MutableLiveData<>();
    /**
     * Shared by getAppPaySign, getAppPaySignForChannel and getAppPaySignForSquare, so when several
     * are in flight the last to finish overwrites the others and observers cannot tell which call
     * produced the value.
     */
    private final MutableLiveData<GLResult<AliPayOrderData>> exposedAppPaySignResult = new MutableLiveData<>();

    /**
     * Unlike the other fields this holds the bare AlipayOrderPayResult with no GLResult wrapper,
     * exactly as pay builds it from the SDK's result map.
     */
    private final MutableLiveData<AlipayOrderPayResult> exposedAlipayOrderPayResult = new MutableLiveData<>();
    private final MutableLiveData<GLResult<String>> exposedAlipayOrderStatusResult = new MutableLiveData<>();

    /**
     * Collects every subscription started by the action methods so onCleared can stop them
     * together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Verify service built once from the constructor's Activity; certifyInner starts the
     * certification flow through it.
     */
    private final IService mService;

    public WalletViewModel(Application app, Activity activity) {
        super(app);
        // ServiceFactory.init must run before ServiceFactory.create, so these two calls keep this
        // order.
        ServiceFactory.init(activity);
        mService = ServiceFactory.create(activity).build();
    }

    /**
     * Runs Alipay authorization and, on success, binds the returned auth code. authTask.authV2
     * executes as soon as this method is called, because Observable.just takes an already computed
     * value, so the SDK call runs on the thread that invokes this method, not at subscription.
     */
    private Observable<GLResult<AlipayAuthResult>> aliPayAuthInner(Activity activity, String authInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, authInfo}, this, changeQuickRedirect, false, 125762, new Class[]{Activity.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<AlipayAuthResult>>) proxyResult.result;
        }
        final AuthTask authTask = new AuthTask(activity);
        return Observable.<AlipayAuthResult>just(new AlipayAuthResult(authTask.authV2(authInfo, true), true))
                .flatMap(it -> {
                            PatchProxyResult authProxyResult = PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 125782, new Class[]{AlipayAuthResult.class}, ObservableSource.class);
                            if (authProxyResult.isSupported) {
                                return (ObservableSource<? extends GLResult<AlipayAuthResult>>) authProxyResult.result;
                            }
                            // 9000: Alipay status code for a successful authorization
                            if (it.getResultStatusCode() == 9000 && !TextUtils.isEmpty(it.getAuthCode())) {
                                // The emitted GLResult carries the bind call's proto result
                                // together with the original AlipayAuthResult, so observers see a
                                // bind failure even though Alipay itself reported success.
                                return getUserRepos().getWalletRepo().bindAlipay(it.getAuthCode())
                                        .flatMap(aliPayResult -> {
                                            PatchProxyResult bindProxyResult = PatchProxy.proxy(new Object[]{it, aliPayResult}, null, changeQuickRedirect, true, 125783, new Class[]{AlipayAuthResult.class, GLResult.class}, ObservableSource.class);
                                            if (bindProxyResult.isSupported) {
                                                return (ObservableSource<? extends GLResult<AlipayAuthResult>>) bindProxyResult.result;
                                            }
                                            return Observable.just(new GLResult<>(aliPayResult.getResult(), it));
                                        });
                            } else {
                                // Every other outcome, including status 9000 with an empty auth
                                // code, reports Alipay's own status and memo: status N with memo M
                                // becomes GLProtoResult(N, M), and no bind request is made.
                                return Observable.just(new GLResult<>(new GLProtoResult(it.getResultStatusCode(), it.getMemo()), it));
                            }
                        }
                );
    }

    /**
     * Wraps the callback-based verify service in an Observable that emits one GLResult and
     * completes. Emission happens only inside onResponse, so the stream stays open until the
     * service calls back.
     */
    private Observable<GLResult<AlipayCertifyResult>> certifyInner(String certifyId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{certifyId}, this, changeQuickRedirect, false, 125765, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<AlipayCertifyResult>>) proxyResult.result;
        }
        // Observable.create runs this body only on subscription, so the verify service starts once
        // the certify chain subscribes to this Observable.
        return Observable.create(emitter -> {
            if (PatchProxy.proxy(new Object[]{certifyId, emitter}, this, changeQuickRedirect, false, 125779, new Class[]{String.class, ObservableEmitter.class}, Void.TYPE).isSupported) {
                return;
            }
            // The request map holds the certify id from certifyInit plus one fixed entry; both
            // keys and the fixed value come from Util.d.
            Map<String, Object> params = new HashMap<>();
            params.put(Util.d(""), certifyId);
            params.put(Util.d(""), Util.d(""));
            mService.startService(params, true, new ICallback() {
                // Shadows the outer changeQuickRedirect, so onResponse consults this callback
                // class's own handle.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Map<String, String> map) {
                    if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 125792, new Class[]{Map.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The certify id is set on the result explicitly so observers receive it
                    // alongside the SDK response and can pass it on to queryCertifyResult.
                    AlipayCertifyResult result = new AlipayCertifyResult(map);
                    result.setCertifyId(certifyId);
                    // The verify service's own status code and message become the GLProtoResult,
                    // so success is judged by that code; onComplete right after makes this a
                    // single-value stream that lets the outer flatMap finish.
                    emitter.onNext(new GLResult<>(new GLProtoResult(result.getResultStatusCode(), result.getResultStatusMsg()), result));
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * Fetches the auth info string from the repository, runs aliPayAuthInner with it and posts the
     * final GLResult to exposedAlipayAuthResult.
     */
    @Override
    public void aliPayAuth(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 125761, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        Disposable disposable = getUserRepos().getWalletRepo().getAuthInfo()
                .<GLResult<AlipayAuthResult>>flatMap(mayInfo -> {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, mayInfo}, this, changeQuickRedirect, false, 125785, new Class[]{Activity.class, GLResult.class}, ObservableSource.class);
                    if (proxyResult.isSupported) {
                        return (ObservableSource<? extends GLResult<AlipayAuthResult>>) proxyResult.result;
                    }
                    // Both a success flag and a non-empty info string are required; a successful
                    // response with an empty string is reported through the else branch like a
                    // failure.
                    if (mayInfo.isSuccess() && !TextUtils.isEmpty(mayInfo.getSpecific())) {
                        return aliPayAuthInner(activity, mayInfo.getSpecific());
                    } else {
                        // A failure keeps the repository's proto result but has no specific data,
                        // so observers must not assume getSpecific() is non-null.
                        return Observable.just(new GLResult<>(mayInfo.getResult(), null));
                    }
                })
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(exposedAlipayAuthResult::setValue, it -> {
                    if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 125784, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Errors are flattened to null rather than a failure GLResult, so observers
                    // need a null check to detect a thrown exception; the other actions follow the
                    // same rule.
                    exposedAlipayAuthResult.setValue(null);
                });
        // If onCleared has already run, CompositeDisposable disposes this newly added subscription
        // at once instead of keeping it.
        mDisposables.add(disposable);
    }

    /**
     * certifyInit with name and ID number returns a certify id, which certifyInner hands to the
     * verify service; the outcome goes to exposedAlipayCertifyResult.
     */
    @Override
    public void certify(String realName, String idCard) {
        if (PatchProxy.proxy(new Object[]{realName, idCard}, this, changeQuickRedirect, false, 125763, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Disposable disposable = getUserRepos().getWalletRepo().certifyInit(realName, idCard)
                .<GLResult<AlipayCertifyResult>>flatMap(result -> {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 125781, new Class[]{GLResult.class}, ObservableSource.class);
                    if (proxyResult.isSupported) {
                        return (ObservableSource<? extends GLResult<AlipayCertifyResult>>) proxyResult.result;
                    }
                    CertifyInitializeResult initResult = result.getSpecific();
                    // The init response must both succeed and carry a body; a success flag with a
                    // null body is reported through the else branch with the server's result and
                    // no data.
                    if (result.isSuccess() && initResult != null) {
                        return certifyInner(initResult.certifyId);
                    } else {
                        return Observable.just(new GLResult<>(result.getResult(), null));
                    }
                })
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(exposedAlipayCertifyResult::setValue, it -> {
                    if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 125780, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    exposedAlipayCertifyResult.setValue(null);
                });
        mDisposables.add(disposable);
    }

    /**
     * Fetches wallet account info and posts the repository's GLResult unchanged, or null on error.
     */
    @Override
    public void getAccountInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Disposable disposable = getUserRepos().getWalletRepo().getAccountInfo()
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(exposedQueryAccountResult::setValue, it -> {
                    if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 125778, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    exposedQueryAccountResult.setValue(null);
                });
        mDisposables.add(disposable);
    }

    /**
     * Requests a payment signature; this and the two variants below differ in the repository call
     * and its parameters, and all publish to exposedAppPaySignResult.
     */
    @Override
    public void getAppPaySign(String totalFee, String goodsOrderNo, String body, int channelType, String type) {
        if (PatchProxy.proxy(new Object[]{totalFee, goodsOrderNo, body, new Integer(channelType), type}, this, changeQuickRedirect, false, 125767, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Disposable disposable = getUserRepos().getWalletRepo().getAppPaySign(totalFee, goodsOrderNo, body, channelType, type)
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(exposedAppPaySignResult::setValue, it -> {
                    if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 125777, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    exposedAppPaySignResult.setValue(null);
                });
        mDisposables.add(disposable);
    }

    /**
     * Channel variant of the sign request; amount is an int here, while getAppPaySign takes
     * totalFee as a String.
     */
    @Override
    public void getAppPaySignForChannel(String orderNo, String subject, int amount, String extraInfo, String type, String body, String channelType) {
        if (PatchProxy.proxy(new Object[]{orderNo, subject, new Integer(amount), extraInfo, type, body, channelType}, this, changeQuickRedirect, false, 125768, new Class[]{String.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Disposable disposable = getUserRepos().getWalletRepo().getAppPaySignForChannel(orderNo, subject, amount, extraInfo, type, body, channelType)
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(exposedAppPaySignResult::setValue, it -> {
                    if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 125776, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    exposedAppPaySignResult.setValue(null);
                });
        mDisposables.add(disposable);
    }

    /**
     * Square variant; badge, extra and isAnonymous are passed through to the repository unchanged.
     */
    @Override
    public void getAppPaySignForSquare(String orderNo, String subject, String body, String type, String badge, int amount, String extra, String isAnonymous) {
        if (PatchProxy.proxy(new Object[]{orderNo, subject, body, type, badge, new Integer(amount), extra, isAnonymous}, this, changeQuickRedirect, false, 125769, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Disposable disposable = getUserRepos().getWalletRepo().getAppPaySignForSquare(orderNo, subject, body, type, badge, amount, extra, isAnonymous)
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(exposedAppPaySignResult::setValue, it -> {
                    if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 125775, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    exposedAppPaySignResult.setValue(null);
                });
        mDisposables.add(disposable);
    }

    /**
     * The getters return the mutable fields themselves, so any holder can also post values to
     * them.
     */
    @Override
    public MutableLiveData<GLResult<AlipayAuthResult>> observeAlipayAuthResult() {
        return exposedAlipayAuthResult;
    }

    @Override
    public MutableLiveData<GLResult<AlipayCertifyResult>> observeAlipayCertifyResult() {
        return exposedAlipayCertifyResult;
    }

    @Override
    public MutableLiveData<AlipayOrderPayResult> observeAlipayOrderPayResult() {
        return exposedAlipayOrderPayResult;
    }

    @Override
    public MutableLiveData<GLResult<AliPayOrderData>> observeAppPaySignResult() {
        return exposedAppPaySignResult;
    }

    @Override
    public MutableLiveData<GLResult<WalletAccount>> observeQueryAccountResult() {
        return exposedQueryAccountResult;
    }

    @Override
    public MutableLiveData<GLResult<String>> observeQueryAlipayOrderStatusResult() {
        return exposedAlipayOrderStatusResult;
    }

    @Override
    public MutableLiveData<GLResult<String>> observeQueryCertifyResult() {
        return exposedQueryCertifyResult;
    }

    /**
     * Disposing stops every chain added to mDisposables, so none of them posts a value after the
     * view model is cleared.
     */
    @Override
    public void onCleared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125772, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCleared();
        // After dispose, any Disposable added later by an action method is disposed immediately
        // instead of being kept.
        if (!mDisposables.isDisposed()) {
            mDisposables.dispose();
        }
    }

    /**
     * Pays for the given order string through the Alipay SDK and posts the parsed result to
     * exposedAlipayOrderPayResult, or null when the call throws.
     */
    @Override
    public void pay(Activity activity, String orderInfo) {
        if (PatchProxy.proxy(new Object[]{activity, orderInfo}, this, changeQuickRedirect, false, 125770, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Disposable disposable = Rx2Creator.createObservable(new Callable<AlipayOrderPayResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private AlipayOrderPayResult callPay() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125793, new Class[0], AlipayOrderPayResult.class);
                if (proxyResult.isSupported) {
                    return (AlipayOrderPayResult) proxyResult.result;
                }
                // payV2 opens the Alipay payment from the given Activity and returns a result map
                // that AlipayOrderPayResult parses; the true argument asks the SDK to show its
                // loading indicator.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                return new AlipayOrderPayResult(result);
            }

            // call() delegates to callPay, so the SDK call also passes its own PatchProxy check
            // with a separate id.
            @Override
            public AlipayOrderPayResult call() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125794, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return (AlipayOrderPayResult) proxyResult.result;
                }
                return callPay();
            }
        }).compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(exposedAlipayOrderPayResult::setValue, it -> {
                    if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 125774, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    exposedAlipayOrderPayResult.setValue(null);
                });
        mDisposables.add(disposable);
    }

    /**
     * Queries the server for the status of the given order and posts its GLResult, or null on
     * error.
     */
    @Override
    public void queryAliPayOrderStatus(String order) {
        if (PatchProxy.proxy(new Object[]{order}, this, changeQuickRedirect, false, 125771, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Disposable disposable =
                getUserRepos().getWalletRepo().queryAliPayOrderStatus(order)
                        .compose(Rx2Schedulers.observableNewThreadToMain())
                        .subscribe(exposedAlipayOrderStatusResult::setValue, it -> {
                            if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 125773, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            exposedAlipayOrderStatusResult.setValue(null);
                        });
        mDisposables.add(disposable);
    }

    /**
     * Checks a certification started by certify: the bindCertify response for the id is reduced to
     * a GLResult<String> that carries only a pass or fail code.
     */
    @Override
    public void queryCertifyResult(String certifyId) {
        if (PatchProxy.proxy(new Object[]{certifyId}, this, changeQuickRedirect, false, 125764, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Disposable disposable =
                getUserRepos().getWalletRepo().bindCertify(certifyId)
                        .flatMap(new Function<GLResult<BindCertifyResult>, ObservableSource<GLResult<String>>>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public ObservableSource<GLResult<String>> apply(GLResult<BindCertifyResult> result) throws Exception {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 125790, new Class[]{GLResult.class}, ObservableSource.class);
                                if (proxyResult.isSupported) {
                                    return (ObservableSource<GLResult<String>>) proxyResult.result;
                                }
                                GLResult<String> resultState;
                                if (result.isSuccess()) {
                                    BindCertifyResult data = result.getSpecific();
                                    // Passes only when the server call succeeded, data is present
                                    // and its certifyState equals the Util.d value; a null body or
                                    // any other state counts as not certified.
                                    if (data != null && TextUtils.equals(data.certifyState, Util.d(""))) {
                                        resultState = new GLResult<>(GLProtoResult.SUCCESS);
                                    } else {
                                        // Not-certified cases use code 92100 with a Util.d
                                        // message, kept apart from server failures, which the
                                        // branch below passes through.
                                        resultState = new GLResult<>(new GLProtoResult(92100, Util.d("")));
                                    }
                                } else {
                                    // A server failure keeps the repository's own result, so
                                    // observers see its code rather than 92100.
                                    resultState = new GLResult<>(result.getResult());
                                }
                                return Observable.just(resultState);
                            }
                        })
                        .compose(Rx2Schedulers.observableNewThreadToMain())
                        .subscribe(new Consumer<GLResult<String>>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void accept(GLResult<String> result) throws Exception {
                                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 125786, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    exposedQueryCertifyResult.setValue(result);
                                }
                            }, new Consumer<Throwable>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 125788, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // As in the other actions, an exception becomes null rather
                                    // than a failure GLResult.
                                    exposedQueryCertifyResult.setValue(null);
                                }
                            }
                        );
        mDisposables.add(disposable);
    }
}
