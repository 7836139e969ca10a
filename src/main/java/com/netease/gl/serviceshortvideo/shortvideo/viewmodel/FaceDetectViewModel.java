/*
 * Fetches a liveness-detection token from one of four sources (three server calls through the AI
 * repository and one call into the mkey SDK). It keeps the token, RgbItem list and action
 * parameter from the latest reply for the detection screen to read. Each fetch method returns a
 * new LiveData at once and later posts a Pair: 200 when the reply succeeded with a non-empty
 * RgbItem list, -1 for a missing reply or an empty list, otherwise the server code. All four fetch
 * paths write the same fields, so whichever reply is handled last decides what the getters return.
 * The subscriptions are tied to the ViewModel's lifetime and released when it is cleared.
 */
package com.netease.gl.serviceshortvideo.shortvideo.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.core.IBioDetectInitResult;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceshortvideo.ai.model.FaceDetectActionParamV2;
import com.netease.gl.serviceshortvideo.ai.model.IFaceDetectActionParam;
import com.netease.gl.serviceshortvideo.ai.model.RgbItem;
import com.netease.gl.serviceshortvideo.ai.proto.FaceDetectGetTokenCompatProto;
import com.netease.gl.serviceshortvideo.ai.proto.FaceDetectGetTokenProto;
import com.netease.gl.serviceshortvideo.ai.proto.SecurityBioDetectGetTokenProto;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectViewModel extends DefaultViewModel {
    /**
     * Redirect handle passed to every PatchProxy.proxy call below; when a call reports
     * isSupported, its result is returned in place of running the method or lambda body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Detection phase codes exposed to callers, numbered 1 to 5 in the order face detection,
     * waiting for lighting, light recording, done and restart.
     */
    public final static int STATUS_DETECT_FACE = 1;
    public final static int STATUS_WAITING_LIGHTING = 2;
    public final static int STATUS_LIGHT_RECORD = 3;
    public final static int STATUS_DONE = 4;
    public final static int STATUS_RESTART = 5;

    /**
     * Holds the subscriptions made by getAiToken, getFaceDetectTokenCompat and getAiTokenV2;
     * onCleared disposes it so a late reply no longer writes the fields or posts a value.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * The token, RgbItem list and action parameter below are null until a reply sets them, and
     * each later reply overwrites them.
     */
    private List<RgbItem> rgbItemList;
    private IFaceDetectActionParam faceParam;
    private String token;
    /**
     * Code from the last server reply that carried a result; it is set before the success check,
     * so it holds failure codes too. The SDK path never sets it, and its initial value is 0.
     */
    private int code;

    public FaceDetectViewModel(Application application) {
        super(application);
    }

    /**
     * 获取临时安全 Token 接口
     */
    public LiveData<Pair<Integer, String>> getAiToken(String tenantId, String userId, String geo, String ip) {
        PatchProxyResult pxrS = PatchProxy.proxy(new Object[]{tenantId, userId, geo, ip}, this, changeQuickRedirect, false, 122797, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
        if (pxrS.isSupported) {
            return (LiveData<Pair<Integer, String>>) pxrS.result;
        }
        // A fresh LiveData per call, so each observer sees only the answer to its own request.
        MutableLiveData<Pair<Integer, String>> result = new MutableLiveData<>();
        // The request runs on the IO scheduler and its reply is handled on the main thread.
        mCompositeDisposable.add(getAiRepo().getSecurityToken(tenantId, userId, geo, ip)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(resultData -> {
                    PatchProxyResult pxr = PatchProxy.proxy(new Object[]{result, resultData}, this, changeQuickRedirect, false, 122807, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE);
                    if (pxr.isSupported) {
                        return;
                    }
                    // A missing reply or result posts (-1, "") and leaves the stored token, list
                    // and parameter unchanged.
                    if (resultData == null || resultData.getResult() == null) {
                        result.postValue(new Pair<>(-1, ""));
                        return;
                    }
                    GLProtoResult glProResult = resultData.getResult();
                    code = glProResult.getCode();
                    if (glProResult.isSuccess()) {
                        SecurityBioDetectGetTokenProto s = resultData.getSpecific();
                        this.token = s.getToken();
                        this.rgbItemList = s.getRgbItemList();
                        this.faceParam = s.getActionParam();
                        // The token and parameter are already overwritten at this point, so a
                        // success with an empty list still posts -1 (with the server message), yet
                        // getToken returns the new token.
                        if (CollectionUtil.isEmpty(this.rgbItemList)) {
                            result.postValue(new Pair<>(-1, glProResult.getMessage()));
                        } else {
                            result.postValue(new Pair<>(200, glProResult.getMessage()));
                        }
                    } else {
                        // On failure the server's own code is passed through unchanged, together
                        // with its message.
                        result.postValue(new Pair<>(code, glProResult.getMessage()));
                    }
                }, Throwable::printStackTrace));
        return result;
    }

    //获取活体检测token
    public LiveData<Pair<Integer, String>> getFaceDetectToken(String username, String conversationId, String debug, String faceDetectScene, String usageType) {
        PatchProxyResult pxrS = PatchProxy.proxy(new Object[]{username, conversationId, debug, faceDetectScene, usageType}, this, changeQuickRedirect, false, 122799, new Class[]{String.class, String.class, String.class, String.class, String.class}, LiveData.class);
        if (pxrS.isSupported) {
            return (LiveData<Pair<Integer, String>>) pxrS.result;
        }
        MutableLiveData<Pair<Integer, String>> result = new MutableLiveData<>();
        addDispose(
                Rx2Creator.createObservable(() -> {
                            PatchProxyResult pxr = PatchProxy.proxy(new Object[]{username, conversationId, faceDetectScene, usageType, debug}, null, changeQuickRedirect, true, 122805, new Class[]{String.class, String.class, String.class, String.class, String.class}, StInfo.class);
                            if (pxr.isSupported) {
                                return (StInfo) pxr.result;
                            }
                            // The SDK expects the arguments in the order username, conversationId,
                            // faceDetectScene, usageType, debug, which differs from this method's
                            // parameter order.
                            return Sdks.compMkeySdk.getBioDetectToken(
                                    AppProfile.getContext(),
                                    username,
                                    conversationId,
                                    faceDetectScene,
                                    usageType, debug);
                        }
                )
                        .compose(Rx2Schedulers.observableNewThreadToMain())
                        .subscribe(
                                stInfo -> {
                                    PatchProxyResult pxr = PatchProxy.proxy(new Object[]{result, stInfo}, this, changeQuickRedirect, false, 122804, new Class[]{MutableLiveData.class, StInfo.class}, Void.TYPE);
                                    if (pxr.isSupported) {
                                        return;
                                    }
                                    // A null StInfo posts (-1, "") and leaves the stored fields
                                    // untouched.
                                    if (stInfo == null) {
                                        result.postValue(new Pair<>(-1, ""));
                                        return;
                                    }

                                    // The cast assumes data implements IBioDetectInitResult; an
                                    // exception thrown inside this consumer is routed by RxJava to
                                    // the error handler below, which posts -1.
                                    IBioDetectInitResult initResult = (IBioDetectInitResult) stInfo.data;
                                    // An unsuccessful SDK result posts -1 with the SDK's error
                                    // message instead of a server code.
                                    if (!stInfo.success || initResult == null) {
                                        result.postValue(new Pair<>(-1, stInfo.err_msg));
                                        return;
                                    }

                                    token = initResult.getBioToken();
                                    // A new list is built on each reply, and only elements that
                                    // are RgbItem instances are copied. For example, a list
                                    // holding [RgbItem, String, RgbItem] yields two items, and a
                                    // null list yields an empty one.
                                    rgbItemList = new ArrayList<>();
                                    List rgbItems = initResult.getRgbItemList();
                                    if (rgbItems != null) {
                                        for (Object rgbItem : rgbItems) {
                                            if (rgbItem instanceof RgbItem) {
                                                rgbItemList.add((RgbItem) rgbItem);
                                            }

                                        }
                                    }

                                    // faceParam is replaced only when the SDK returns the V2 type;
                                    // otherwise it keeps whatever an earlier fetch stored.
                                    if (initResult.getActionParamV2() instanceof FaceDetectActionParamV2) {
                                        faceParam = (FaceDetectActionParamV2) initResult.getActionParamV2();
                                    }

                                    // The result is 200 when at least one RgbItem survived the
                                    // filter, else -1. The message comes from getInfo, not from a
                                    // server reply.
                                    result.postValue(new Pair<>(CollectionUtil.isEmpty(rgbItemList) ? -1 : 200, initResult.getInfo()));
                                }, throwable -> {
                                    PatchProxyResult pxr = PatchProxy.proxy(new Object[]{result, throwable}, null, changeQuickRedirect, true, 122803, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE);
                                    if (pxr.isSupported) {
                                        return;
                                    }
                                    throwable.printStackTrace();
                                    result.postValue(new Pair<>(-1, ""));
                                }
                        )

        );
        return result;
    }

    //获取活体检测token兼容接口
    public LiveData<Pair<Integer, String>> getFaceDetectTokenCompat(String toUserId, String usageType, String faceDetectScene, String debug) {
        PatchProxyResult pxrS = PatchProxy.proxy(new Object[]{toUserId, usageType, faceDetectScene, debug}, this, changeQuickRedirect, false, 122796, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
        if (pxrS.isSupported) {
            return (LiveData<Pair<Integer, String>>) pxrS.result;
        }
        MutableLiveData<Pair<Integer, String>> result = new MutableLiveData<>();
        // Same handling as getAiToken, but through the compat repository call.
        mCompositeDisposable.add(getAiRepo().getFaceDetectTokenCompat(toUserId, usageType, faceDetectScene, debug)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(resultData -> {
                    PatchProxyResult pxr = PatchProxy.proxy(new Object[]{result, resultData}, this, changeQuickRedirect, false, 122808, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE);
                    if (pxr.isSupported) {
                        return;
                    }
                    if (resultData == null || resultData.getResult() == null) {
                        result.postValue(new Pair<>(-1, ""));
                        return;
                    }
                    GLProtoResult glProResult = resultData.getResult();
                    code = glProResult.getCode();
                    if (glProResult.isSuccess()) {
                        // The action parameter comes from getActionInfo on this reply type.
                        FaceDetectGetTokenCompatProto s = resultData.getSpecific();
                        this.token = s.getToken();
                        this.rgbItemList = s.getRgbItemList();
                        this.faceParam = s.getActionInfo();
                        if (CollectionUtil.isEmpty(this.rgbItemList)) {
                            result.postValue(new Pair<>(-1, glProResult.getMessage()));
                        } else {
                            result.postValue(new Pair<>(200, glProResult.getMessage()));
                        }
                    } else {
                        result.postValue(new Pair<>(code, glProResult.getMessage()));
                    }
                }, Throwable::printStackTrace));
        return result;
    }

    //获取活体检测token V2接口
    public LiveData<Pair<Integer, String>> getAiTokenV2(String toUserId, String conversationId, String usageType, String debug, String password, String scene) {
        PatchProxyResult pxrS = PatchProxy.proxy(new Object[]{toUserId, conversationId, usageType, debug, password, scene}, this, changeQuickRedirect, false, 122798, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, LiveData.class);
        if (pxrS.isSupported) {
            return (LiveData<Pair<Integer, String>>) pxrS.result;
        }
        MutableLiveData<Pair<Integer, String>> result = new MutableLiveData<>();
        // The same pattern again, here forwarding password and scene to the repository.
        mCompositeDisposable.add(getAiRepo().getFaceDetectToken(toUserId, conversationId, usageType, debug, password, scene)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(resultData -> {
                    PatchProxyResult pxr = PatchProxy.proxy(new Object[]{result, resultData}, this, changeQuickRedirect, false, 122806, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE);
                    if (pxr.isSupported) {
                        return;
                    }
                    // Only the result is null-checked in this path; a null result falls through to
                    // the else branch and posts (-1, "").
                    GLProtoResult glProResult = resultData.getResult();
                    if (glProResult != null) {
                        code = glProResult.getCode();
                        if (glProResult.isSuccess()) {
                            FaceDetectGetTokenProto s = resultData.getSpecific();
                            this.token = s.getToken();
                            this.rgbItemList = s.getRgbItemList();
                            this.faceParam = s.getActionInfo();
                            if (CollectionUtil.isEmpty(this.rgbItemList)) {
                                result.postValue(new Pair<>(-1, glProResult.getMessage()));
                            } else {
                                result.postValue(new Pair<>(200, glProResult.getMessage()));
                            }
                        } else {
                            result.postValue(new Pair<>(code, glProResult.getMessage()));
                        }
                    } else {
                        result.postValue(new Pair<>(-1, ""));
                    }
                }, Throwable::printStackTrace));
        return result;
    }

    /**
     * Returns the token stored by the last reply that set it, or null before any reply did.
     */
    public String getToken() {
        return token;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller affect what later
     * readers see.
     */
    public List<RgbItem> getRgbItemList() {
        return rgbItemList;
    }

    /**
     * Holds the action parameter from the latest reply that provided one, in either the V2 form or
     * the proto action info.
     */
    public IFaceDetectActionParam getFaceParam() {
        return faceParam;
    }

    public boolean isFaceDetectV2UsageType(String usageType) {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{usageType}, this, changeQuickRedirect, false, 122800, new Class[]{String.class}, boolean.class);
        if (pxr.isSupported) {
            return (boolean) pxr.result;
        }
        // True when usageType equals any of the strings Util.d returns for the listed arguments.
        // TextUtils.equals also returns true when both sides are null.
        return TextUtils.equals(usageType, Util.d("")) ||
                TextUtils.equals(usageType, Util.d("")) ||
                TextUtils.equals(usageType, Util.d("")) ||
                TextUtils.equals(usageType, Util.d("")) ||
                TextUtils.equals(usageType, Util.d("")) ||
                TextUtils.equals(usageType, Util.d("")) ||
                TextUtils.equals(usageType, Util.d("")) ||
                TextUtils.equals(usageType, Util.d("")) ||
                TextUtils.equals(usageType, Util.d("")) ||
                TextUtils.equals(usageType, Util.d("")) ||
                TextUtils.equals(usageType, Util.d("")) ||
                TextUtils.equals(usageType, Util.d("")) ||
                TextUtils.equals(usageType, Util.d(""));
    }

    public boolean isMkeyFaceDetectUsageType(String usageType) {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{usageType}, this, changeQuickRedirect, false, 122801, new Class[]{String.class}, boolean.class);
        if (pxr.isSupported) {
            return (boolean) pxr.result;
        }
        // The same comparison as above, but against a single value.
        return TextUtils.equals(usageType, Util.d(""));
    }

    /**
     * Always returns true; it takes no input and reads no state.
     */
    public boolean uploadVideo() {
        return true;
    }

    @Override
    public void onCleared() {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 122802, new Class[]{}, Void.TYPE);
        if (pxr.isSupported) {
            return;
        }
        // The parent cleanup runs first, then the subscriptions held here are disposed.
        super.onCleared();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Returns the last server code; see the code field for when it changes.
     */
    public int code() {
        return code;
    }
}
