package com.netease.gl.serviceh5.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.helper.IJsSelectPictureHelper;

/** The bridge handlers that a web view's page may call: registered, bound to a container, taken off. */
public interface IRegisterHandlerHelper {

    IRegisterHandlerHelper registerCommonHandlers(Activity activity, @Nullable Fragment fragment);

    IRegisterHandlerHelper registerAuthCallbackGameRoleBindingPage(JsInvokeRoleInterface jsInvokeRoleInterface);

    IRegisterHandlerHelper registerCaptureScreenshot();

    IRegisterHandlerHelper registerCaptureScreenshotToSandbox();

    /** Registers one more handler, which the wrapper builds for the given fragment. */
    IRegisterHandlerHelper registerHandlerHelper(GlBridgeHandlerWrapper wrapper, Fragment fragment);

    void registerWithContainer(IWebViewContainer container);

    void unRegisterHandlers();

    IJsSelectPictureHelper getSelectPictureHelper();

    /** Hands a screen's result to the handler that started it; false when none did. */
    boolean handleAsyncResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent intent);
}
