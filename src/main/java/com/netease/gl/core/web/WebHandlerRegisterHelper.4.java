package com.netease.gl.core.web;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.bridge.GLActivityBridgeHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestAddFavoriteFeed;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestChooseImage;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultAddFav;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.ui.activity.TakeIdentityCardActivity;
import com.netease.jsbridge.CallBackFunction;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

public class WebHandlerRegisterHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    private void registerChooseImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71285, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(
                    @NonNull X5JsWebView webView,
                    @NonNull Activity activity,
                    @Nullable Fragment fragment,
                    @NonNull String request,
                    @NonNull final CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, request, callBackFunction}, this, changeQuickRedirect, false, 71428, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestChooseImage> chooseImageRequest = X5WebUtils.string2Request(request, RequestChooseImage.REQUEST_TYPE_TOKEN);
                if (chooseImageRequest != null && chooseImageRequest.data != null) {
                    // source: 0 = pick images, 1 = shoot video, 2 = take identity card photo
                    switch (chooseImageRequest.data.getSource()) {
                        case 0:
                            selectPictureHelper.setCallBackFunction(callBackFunction, null, null);
                            selectImage(activity, fragment, chooseImageRequest.data.getCount(),
                                    chooseImageRequest.data.getWaterMarkText(),
                                    chooseImageRequest.data.getWaterMarkPosition(),
                                    chooseImageRequest.data.getSizeLimit(),
                                    callBackFunction, webView);
                            break;
                        case 1:
                            selectPictureHelper.setCallBackFunction(callBackFunction, chooseImageRequest.data.getWaterMarkText(), chooseImageRequest.data.getWaterMarkPosition());
                            takeVideo(activity,fragment, chooseImageRequest.data.isFront(), callBackFunction, webView);
                            break;
                        case 2:
                            selectPictureHelper.setCallBackFunction(callBackFunction, null, null);
                            takeIdentityCard(activity, fragment,
                                    chooseImageRequest.data.getCredentialsType(),
                                    chooseImageRequest.data.getCredentialsTips(),
                                    chooseImageRequest.data.getWaterMarkText(),
                                    chooseImageRequest.data.getWaterMarkPosition(),
                                    callBackFunction, webView);
                            break;
                    }
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(
                            Result.ERROR(), new TypeToken<Result<String>>() {}));
                }
            }

            private void selectImage(Activity activity, @Nullable Fragment fragment, int count, String waterMarkTitle, String waterMarkPosition, int sizeLimit, CallBackFunction callBackFunction, X5JsWebView webView) {
                if (PatchProxy.proxy(new Object[]{activity, fragment, new Integer(count), waterMarkTitle, waterMarkPosition, new Integer(sizeLimit), callBackFunction, webView}, this, changeQuickRedirect, false, 71429, new Class[]{Activity.class, Fragment.class, Integer.TYPE, String.class, String.class, Integer.TYPE, CallBackFunction.class, X5JsWebView.class}, Void.TYPE).isSupported) {
                    return;
                }
                //max pick count is 9
                count = count > 9 ? 9 : count;
                if (sizeLimit == 0) {
                    sizeLimit = 10 * 1024 * 1024;//默认10M
                }
                ImagePickerOption option = DefaultImagePickerOption.getInstance()
                        .setCrop(true);
                option.setPickType(ImagePickerOption.PickType.Image)
                        .setMultiMode(true)
                        .setShowGif(true)
                        .setSelectMax(count)
                        .setShowCamera(false);
                if (fragment != null) {
                    Sdks.getServiceMediaSdk()
                            .imagePickerLauncher()
                            .selectImageWithWaterMark(
                                    fragment,
                                    20,
                                    option,
                                    null,
                                    waterMarkTitle,
                                    waterMarkPosition,
                                    sizeLimit);
                } else {//可没有fragment
                    int finalSizeLimit = sizeLimit;
                    GLActivityBridgeHelper.tryRunUseGLActivity(activity, callBackFunction, webView, a -> {
                        if (PatchProxy.proxy(new Object[]{option, waterMarkTitle, waterMarkPosition, new Integer(finalSizeLimit), a}, null, changeQuickRedirect, true, 71434, new Class[]{ImagePickerOption.class, String.class, String.class, Integer.TYPE, FragmentActivity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Sdks.getServiceMediaSdk()
                                .imagePickerLauncher()
                                .selectImageWithWaterMark(
                                        a,
                                        20,
                                        option,
                                        waterMarkTitle,
                                        waterMarkPosition,
                                        finalSizeLimit);
                    });
                }

            }

            private void takeIdentityCard(Activity activity, @Nullable Fragment fragment, int type, String credentialsTips, String waterMarkTitle, String waterMarkPosition, CallBackFunction callBack, X5JsWebView webView) {
                if (PatchProxy.proxy(new Object[]{activity, fragment, new Integer(type), credentialsTips, waterMarkTitle, waterMarkPosition, callBack, webView}, this, changeQuickRedirect, false, 71431, new Class[]{Activity.class, Fragment.class, Integer.TYPE, String.class, String.class, String.class, CallBackFunction.class, X5JsWebView.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLActivityBridgeHelper.tryRunUseGLActivity(activity, callBack, webView, glActivity -> {
                    if (PatchProxy.proxy(new Object[]{callBack, fragment, new Integer(type), credentialsTips, waterMarkTitle, waterMarkPosition, glActivity}, this, changeQuickRedirect, false, 71432, new Class[]{CallBackFunction.class, Fragment.class, Integer.TYPE, String.class, String.class, String.class, FragmentActivity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    GLPermissionManager.get().inject(glActivity).request(new SimpleResultCall() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void granted() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71438, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            if (fragment != null) {
                                TakeIdentityCardActivity.launchForResult(fragment, 38, type, credentialsTips, waterMarkTitle, waterMarkPosition);
                            } else {
                                TakeIdentityCardActivity.launchForResult(glActivity, 38, type, credentialsTips, waterMarkTitle, waterMarkPosition);
                            }
                        }

                        @Override
                        public void denied(boolean canShowSettings) {
                            if (PatchProxy.proxy(new Object[]{new Byte(canShowSettings ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71437, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || callBack == null) {
                                return;
                            }
                            callBack.onCallBack(X5WebUtils.result2String(Result.ERROR(40007,
                                    ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_no_right_to_shoot), ""), new TypeToken<Result<String>>() {}));
                        }
                    }, new PermissionConfig.Builder()
                            .addPermission(new String[]{Util.d(""), Util.d("")})
                            .setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce4))
                            .build()
                    );
                });
            }

            private void takeVideo(final Activity activity, @Nullable Fragment fragment, final boolean isPortrait, final CallBackFunction callBackFunction, X5JsWebView webView) {
                if (PatchProxy.proxy(new Object[]{activity, fragment, new Byte(isPortrait ? (byte) 1 : (byte) 0), callBackFunction, webView}, this, changeQuickRedirect, false, 71430, new Class[]{Activity.class, Fragment.class, Boolean.TYPE, CallBackFunction.class, X5JsWebView.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLActivityBridgeHelper.tryRunUseGLActivity(activity, callBackFunction, webView, glActivity -> {
                    if (PatchProxy.proxy(new Object[]{callBackFunction, fragment, new Byte(isPortrait ? (byte) 1 : (byte) 0), glActivity}, this, changeQuickRedirect, false, 71433, new Class[]{CallBackFunction.class, Fragment.class, Boolean.TYPE, FragmentActivity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    GLPermissionManager.get().inject(glActivity).request(new SimpleResultCall() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void granted() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71436, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            if (fragment != null) {
                                Sdks.serviceShortVideoSdk.startShortVideoActivityFromResult(fragment, 21, true, true, isPortrait);
                            } else {
                                Sdks.serviceShortVideoSdk.startShortVideoActivityFromResult(glActivity, 21, true, true, isPortrait);
                            }
                        }

                        @Override
                        public void denied(boolean canShowSettings) {
                            if (PatchProxy.proxy(new Object[]{new Byte(canShowSettings ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71435, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || callBackFunction == null) {
                                return;
                            }
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40007,
                                    ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_no_right_to_shoot), ""), new TypeToken<Result<String>>() {}));
                        }
                    }, new PermissionConfig.Builder().addPermission(new String[]{Util.d("")}).build());
                });
            }
        });
    }

    private void registerDeleteFavoriteFeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            private Disposable mAddFavDisposable;

            @Override
            public void handle(
                    @NonNull X5JsWebView webView,
                    @NonNull Activity activity,
                    @Nullable Fragment fragment,
                    @NonNull String data,
                    @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71416, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                addFavoriteFeed(activity, false, ((Request<RequestAddFavoriteFeed>) X5WebUtils.string2Request(data, RequestAddFavoriteFeed.REQUEST_TYPE_TOKEN)).data, callBackFunction);
            }

            private void addFavoriteFeed(Activity activity, final boolean isFav, RequestAddFavoriteFeed requestAddFavoriteFeed, final CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{activity, new Byte(isFav ? (byte) 1 : (byte) 0), requestAddFavoriteFeed, callBackFunction}, this, changeQuickRedirect, false, 71417, new Class[]{Activity.class, Boolean.TYPE, RequestAddFavoriteFeed.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (requestAddFavoriteFeed == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                    return;
                }
                if (mAddFavDisposable != null && !mAddFavDisposable.isDisposed()) {
                    mAddFavDisposable.dispose();
                }
                if (TextUtils.isEmpty(requestAddFavoriteFeed.fid) || TextUtils.isEmpty(requestAddFavoriteFeed.uid)) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                    return;
                }
                if (RepoHelper.isLogined()) {
                    FeedEntity feedEntity = new FeedEntity();
                    feedEntity.setUid(requestAddFavoriteFeed.uid);
                    feedEntity.setId(requestAddFavoriteFeed.fid);

                    mAddFavDisposable = RepoHelper.getFeedRepo().favoriteForOriginRx(isFav, feedEntity)
                            .subscribe(glResult -> {
                                if (PatchProxy.proxy(new Object[]{callBackFunction, glResult}, null, changeQuickRedirect, true, 71419, new Class[]{CallBackFunction.class, GLResult.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (glResult != null && glResult.getResult() != null) {
                                    callBackFunction.onCallBack(JsonUtil.toJsonString(new ResultAddFav(glResult.getResult().getCode(), glResult.getResult().getMessage(), (JsonObject) glResult.getSpecific())));
                                }
                            }, throwable -> {
                                if (PatchProxy.proxy(new Object[]{callBackFunction, throwable}, null, changeQuickRedirect, true, 71418, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                callBackFunction.onCallBack(JsonUtil.toJsonString(new ResultAddFav(-1, Util.d(""), new JsonObject())));    //TODO 考虑是否需要手动置为-1
                            });
                    getCompositeDisposable().c(mAddFavDisposable);
                } else {
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {}));
                }
            }
        });
    }

}
