package com.netease.gl.serviceh5.js;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.util.ClipboardUtil;
import com.netease.gl.glbase.util.network.NetSignatureUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ChannelGetterHelper;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetClipboardData;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetLocalImageData;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGodLikeInfo;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestMethodSignatures;
import com.netease.gl.serviceh5.jssdk.bean.result.GodlikeInfoItem;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetClipboardData;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetDeviceInfo;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetGameChannel;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultMethodSignature;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultNetworkType;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowConfirm;
import com.netease.gl.serviceh5.util.DeviceInfoUtil;
import com.netease.gl.serviceh5.util.JsGetLocalImageDataHelper;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.gl.serviceim.helper.GaidUtils;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.util.Random;
import java.util.concurrent.Callable;
import org.json.JSONObject;

public class RegisterHandlerHelper implements IRegisterHandlerHelper {

    private final X5JsWebView targetCompatWebView;
    final Activity context;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Disposable getDunTokenDisposable = null;


    public RegisterHandlerHelper registerGetClipboardData() {
        registerHandler(new GlBridgeHandler<String>(targetCompatWebView, Util.d("")) {

            @Override
            public void handle(String data, CallBackFunction function) {
                Request<RequestGetClipboardData> request = X5WebUtils.string2Request(data, RequestGetClipboardData.REQUEST_TYPE_TOKEN);
                if ((request != null && request.data != null)) {
                    if (request.data.isValid()) {
                        // success
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetClipboardData(ClipboardUtil.getClipboardText(context))), ResultGetClipboardData.RESULT_TYPE_TOKEN));
                    } else {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40008, Util.d(""), ""), new TypeToken<Result<String>>() {
                        }));
                    }
                } else {
                    // error
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });

        return this;
    }

    public RegisterHandlerHelper registerGetDeviceInfo() {
        registerHandler(new GlBridgeHandler<String>(targetCompatWebView, Util.d("")) {

            @Override
            public void handle(String data, CallBackFunction function) {
                ResultGetDeviceInfo info = new ResultGetDeviceInfo();
                info.setDeviceModel(Build.MODEL);
                info.setSystemVersion(Build.VERSION.RELEASE);
                DeviceInfoUtil util = DeviceInfoUtil.INSTANCE;
                info.setRam(util.getTotalRAM(context));
                info.setStorage(util.getTotalStorage());
                info.setFreeStorage(util.getFreeStorage());
                // success
                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(info), ResultGetGameChannel.RESULT_TYPE_TOKEN));
            }
        });

        return this;
    }

    public RegisterHandlerHelper registerGetGetMethodSignatures() {
        registerHandler(new GlBridgeHandler<String>(targetCompatWebView, Util.d("")) {

            @Override
            public void handle(String data, CallBackFunction function) {
                Request<RequestMethodSignatures> request = X5WebUtils.string2Request(data, RequestMethodSignatures.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null) {

                    ResultMethodSignature result = new ResultMethodSignature();
                    result.url = NetSignatureUtils.getGetMethodSignatures(request.data.urlStr);

                    if (TextUtils.isEmpty(result.url)) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        // success
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(result), new TypeToken<Result<ResultShowConfirm>>() {
                        }));
                    }
                } else {
                    // error
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });


        return this;
    }

    public RegisterHandlerHelper registerGetGodlikeInfo() {
        registerHandler(new GlBridgeHandler<String>(targetCompatWebView, Util.d("")) {

            @Override
            public void handle(String data, CallBackFunction function) {
                Request<RequestGodLikeInfo> request = X5WebUtils.string2Request(data, RequestGodLikeInfo.REQUEST_TYPE_TOKEN);

                if (request != null) {
                    final GodlikeInfoItem godlikeInfoItem = new GodlikeInfoItem();
                    GLAuth.Authed authed = null;
                    try {
                        authed = RepoHelper.getFeedRepo().getProtoExecutor().getAuthed();
                    } catch (Exception e) {
                        Log.e(Util.d(""), Util.d(""), e);
                    }
                    if (authed != null) {
                        godlikeInfoItem.uid = authed.getUid();
                        godlikeInfoItem.source = authed.getSource();
                        godlikeInfoItem.token = authed.getToken();
                    }

                    godlikeInfoItem.activeSquareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
                    godlikeInfoItem.clientType = Util.d("");
                    godlikeInfoItem.deviceId = YXFDeviceInfo.getDeviceId();
                    godlikeInfoItem.version = YXFBuildInfo.getBuildName();
                    godlikeInfoItem.nonce = Long.toString(new Random(System.currentTimeMillis()).nextLong());
                    godlikeInfoItem.checkSum = "";
                    godlikeInfoItem.unisdkDeviceId = GaidUtils.getUniDevId();
                    godlikeInfoItem.udid = YXFDeviceInfo.getAndroidID(context);
                    godlikeInfoItem.channel = ChannelGetterHelper.Companion.getSInstance().getChannel(context);
                    if (request.data != null) {
                        if (request.data.needDunToken) {
                            getDunTokenDisposable = Rx2Creator.createObservable(new Callable<String>() {

                                @Override
                                public String call() throws Exception {
                                    return "";
                                }
                            }).v(Rx2Schedulers.<String>observableIoToMain()).V0(new Consumer<String>() {

                                @Override
                                public void accept(String token) throws Exception {
                                    godlikeInfoItem.dunToken = token;
                                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(godlikeInfoItem), GodlikeInfoItem.RESULT_TYPE_TOKEN));

                                }
                            }, new Consumer<Throwable>() {

                                @Override
                                public void accept(Throwable jsonObject) throws Exception {

                                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(godlikeInfoItem), GodlikeInfoItem.RESULT_TYPE_TOKEN));
                                }
                            });
                            mCompositeDisposable.c(getDunTokenDisposable);
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(godlikeInfoItem), GodlikeInfoItem.RESULT_TYPE_TOKEN));
                        }
                    } else {
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(godlikeInfoItem), GodlikeInfoItem.RESULT_TYPE_TOKEN));
                    }

                } else {
                    // error
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });


        return this;
    }


    public RegisterHandlerHelper registerGetLocalImageData() {
        registerHandler(new GlBridgeHandler<String>(targetCompatWebView, Util.d(""))
        {

            @Override
            public void handle(String data, CallBackFunction function) {
                Request<RequestGetLocalImageData> request = X5WebUtils.string2Request(data, RequestGetLocalImageData.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null) {
                    JsGetLocalImageDataHelper.getImageBase64AndCallback(request.data, function);
                } else {
                    // error
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        }
        );

        return this;
    }


    public RegisterHandlerHelper registerGetLogField() {
        registerHandler(new GlBridgeHandler<String>(targetCompatWebView, Util.d("")) {

            @Override
            public void handle(String data, CallBackFunction function) {
                Request request = X5WebUtils.string2Request(data);

                if (request == null) {
                    //error
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }

                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultNetworkType(0)), ResultNetworkType.RESULT_TYPE_TOKEN));
            }
        });

        return this;
    }

    public RegisterHandlerHelper registerGetNetworkType() {
        registerHandler(new GlBridgeHandler<String>(targetCompatWebView, Util.d(""))
        {

            @Override
            public void handle(String data, CallBackFunction function) {
                Request request  = X5WebUtils.string2Request(data);

                if (request != null) {
                    // 0 when no network is available
                    int networkType = 0;
                    if (NetworkUtil.isNetAvailable(context)) {
                        int netWorkClass = NetworkUtil.getNetworkClass(context);

                        switch (netWorkClass)
                        {
                            case 1:
                                networkType = 2;
                                break;
                            case 2:
                                networkType = 3;
                                break;
                            case 3:
                                networkType = 4;
                                break;
                            case 4:
                                networkType = 5;
                                break;
                            case 10:
                                networkType = 1;
                                break;
                            default:
                                networkType = -1;
                                break;
                        }
                    }
                    // success
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultNetworkType(networkType)), ResultNetworkType.RESULT_TYPE_TOKEN));
                } else {
                    // error
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });

        return this;
    }


    public RegisterHandlerHelper registerGetPostMethodSignatures() {
        registerHandler(new GlBridgeHandler<String>(targetCompatWebView, Util.d(""))
            {

            @Override
            public void handle(String data, CallBackFunction function) {
                Request<RequestMethodSignatures> request = X5WebUtils.string2Request(data, RequestMethodSignatures.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null) {
                    // success
                    try {
                        String url = NetSignatureUtils.getSignedUrl(request.data.urlStr, request.data.contentStr, new JSONObject(request.data.extra.toString()));
                        if (TextUtils.isEmpty(url)) {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        ResultMethodSignature result = new ResultMethodSignature();
                        result.url = url;
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(result), new TypeToken<Result<ResultShowConfirm>>() {
                        }));
                    } catch (Exception e) {
                        e.printStackTrace();
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                } else {
                    // error
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });

        return this;
    }

}
