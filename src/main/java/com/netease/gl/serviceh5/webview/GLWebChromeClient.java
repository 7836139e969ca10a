/*
 * Connects a web view's browser-side events to the hosting activity or fragment. When a page video
 * goes full screen, it swaps the web view for the video view and later swaps it back. It forwards
 * page titles, and it hands page permission requests to GumPermissionBridge. For file inputs, it
 * stores the page's pending callback, checks permissions, and offers an album-or-camera dialog. It
 * then launches a picker (request code 1) or a capture app (request code 2). The pending callbacks
 * and mCurrentPhotoPath are public fields, and callValueCallback completes and clears whichever
 * callback is pending.
 */
package com.netease.gl.serviceh5.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.callback.WebViewCallback;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

public class GLWebChromeClient extends WebChromeClient {
	
    private final static String TAG = "GLWebChromeClient";
    /**
     * Used for dialogs, permission requests, orientation changes and activity launches; most entry
     * points first check isValid so nothing is shown on a finishing window.
     */
    private Activity mContext;
    private GLWebView mWebView;
    /**
     * mVideoView, mNormalView and mCallback are set together in onShowCustomView and read back in
     * onHideCustomView to undo the view swap.
     */
    private View mVideoView;
    private View mNormalView;
    private IX5WebChromeClient.CustomViewCallback mCallback;
    /**
     * Pending chooser callbacks: at most one of these is normally set per request, and
     * callValueCallback nulls each after delivering so a value reaches the page once.
     */
    public ValueCallback<Uri[]> mValueCallbackAboveL;
    public ValueCallback<Uri> mValueCallbackBelowL;
    /**
     * Absolute path of the file created for the camera to write into; set just before the capture
     * activity is launched.
     */
    public String mCurrentPhotoPath;
    /**
     * When non-null, results of launched activities are delivered to this fragment rather than to
     * the activity.
     */
    private Fragment mFragment;
    private WebViewCallback mWebViewCallback;
    private final GumPermissionBridge mGumPermissionBridge;

    /**
     * Leaves mFragment and mWebView null, so launches go through the activity directly.
     */
    public GLWebChromeClient(Activity context) {
        this.mContext = context;
        mGumPermissionBridge = new GumPermissionBridge(context);
    }

    public GLWebChromeClient(Activity context, Fragment fragment, GLWebView webView) {
        this.mContext = context;
        this.mFragment = fragment;
        this.mWebView = webView;
        mGumPermissionBridge = new GumPermissionBridge(context);
    }

    /**
     * False when the activity is null, finishing or destroyed.
     */
    private boolean isValid() {
        return mContext != null && !mContext.isFinishing() && !mContext.isDestroyed();
    }

    private void startActivityForResult(Intent intent, int requestCode) {
        if (isValid()) {
            if (mFragment != null) {
                mFragment.startActivityForResult(intent, requestCode);
            } else {
                mContext.startActivityForResult(intent, requestCode);
            }
        }
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        // A callback returning true takes over the hide; the stored view fields and orientation
        // are then left untouched.
        if (mWebViewCallback != null && mWebViewCallback.onHideCustomView()) {
            return;
        }

        // Tells the player the custom view is gone, then clears it so a repeated hide does not
        // notify twice.
        if (mCallback != null) {
            mCallback.onCustomViewHidden();
            mCallback = null;
        }

        // Restores only if the video view is still attached, putting the saved web view back into
        // that same parent.
        if (mVideoView != null && mVideoView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) mVideoView.getParent();
            viewGroup.removeView(mVideoView);
            viewGroup.addView(mNormalView);
        }

        // Undoes the sensor rotation allowed in onShowCustomView.
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        return super.onJsAlert(webView, url, message, result);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Page permission requests (camera, microphone) are handled by the bridge
		mGumPermissionBridge.handleRequest(request);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // Title is passed on only when a callback has been registered.
        if (mWebViewCallback != null) {
            mWebViewCallback.onReceivedTitle(webView, title);
        }
    }

    /**
     * 视频播放时进入该回调， 停止播放时退出该回调进入onHideCustomView
     */
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);

        // As in onHideCustomView, a true return means the callback handled full screen itself and
        // no swap happens here.
        if (mWebViewCallback != null && mWebViewCallback.onShowCustomView(view, callback)) {
            return;
        }

        // Swap the web view for the full-screen video view
        ViewGroup viewGroup = (ViewGroup) mWebView.getParent();
        // The old and new views are remembered so onHideCustomView can reverse this exact swap.
        viewGroup.removeView(mWebView);
        viewGroup.addView(view);
        mVideoView = view;
        mNormalView = mWebView;
        mCallback = callback;

        // Lets the video rotate with the device while full screen; onHideCustomView resets to
        // portrait.
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        // Stored before the permission check so the denial path can still complete it through
        // callValueCallback.
        mValueCallbackAboveL = filePathCallback;
        boolean isVideo = false;

        // The accept type is inspected only when exactly one is given; with zero or two types,
        // isVideo stays false and image mode is used.
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null
                && fileChooserParams.getAcceptTypes().length == 1) {
            String acceptTypesString = fileChooserParams.getAcceptTypes()[0];
            if (acceptTypesString != null && acceptTypesString.contains(Util.d(""))) {
                isVideo = true;
            }
        }

        // Copied into a final local so the anonymous callback below can read it.
        final boolean finalIsVideo = isVideo;


        // inject may return null, in which case the fallback branch answers the page directly.
        RxPermissions rxPermissions = GLPermissionManager.get().inject(mContext);
        if (rxPermissions != null) {
        	rxPermissions
                    .request(new SimpleResultCall() {
                        @Override
                        public void granted() {
                            uploadPicture(finalIsVideo);
                        }

                        @Override
                        public void denied(boolean alwaysDenied) {
                            // The page receives a value first so its chooser is not left waiting,
                            // then the user is pointed to settings.
                            callValueCallback(null);
                            GLPermissionUtils.promptSetting(mContext, ContextProvider.getGlobalContext()
                                            .getString(R.string.web_activity_insufficient_authority__please_turn_on__storage__permission_for_command),
                                    null);
                        }
                    }, new PermissionConfig.Builder().addPermission(Util.d(""))
                            .addPermission(Util.d(""))
                            .setExplanation(AppProfile.getContext()
                                    .getString(R.string.base_permission_storage_single_introduce12))
                            .build());
        } else {
            // Answers with a one-element array holding null; the stored field is not cleared on
            // this path.
            mValueCallbackAboveL.onReceiveValue(new Uri[] {null});
        }

        // Returning true tells the web view that the result will arrive through filePathCallback.
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // Older chooser entry point: no storage permission step, and acceptType is ignored, so it
        // is image mode only.
        mValueCallbackBelowL = valueCallback;
        uploadPicture(false);
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        mWebViewCallback = webViewCallback;
    }

    public void showPermissionDialog() {
        if (!isValid()) {
            return;
        }
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.buildAsAlerter(ContextProvider.getGlobalContext()
                        .getString(R.string.main_normal_web_activity_cannot_take_pictures__you_do_not_grant_permission_to_take_pictures_),
                ContextProvider.getGlobalContext().getString(R.string.main_normal_web_activity_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callValueCallback(null);
                        dialog.dismiss();
                    }
                }, ContextProvider.getGlobalContext().getString(R.string.main_normal_web_activity_to_set_up),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After opening system settings, the chooser is completed with an empty
                        // value, because no picture can come back from there.
                        GLPermissionUtils.launchSystemAppSettings(mContext);
                        callValueCallback(null);
                        dialog.dismiss();
                    }
                }, false);
        dialog.show();
    }

    public void startAlbum(boolean isVideo) {
        if (!isValid()) {
            return;
        }
        Intent intentPick = new Intent(Util.d(""));
        intentPick.addCategory(Util.d(""));

        String type;
        if (isVideo) {
            type = Util.d("");
        } else {
            type = Util.d("");
        }
        intentPick.setType(type);

        String title;
        if (isVideo) {
            title = Util.d("");
        } else {
            title = Util.d("");
        }
        // Request code 1 marks an album result, distinct from the camera's 2, for whoever receives
        // the activity result.
        startActivityForResult(Intent.createChooser(intentPick, title), 1);
    }

    public void startCamera(boolean isVideo) {
        if (!isValid()) {
            return;
        }
        Intent intent;
        if (isVideo) {
            intent = new Intent(Util.d(""));
        } else {
            intent = new Intent(Util.d(""));
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Stops before any temp file is created when no installed activity can handle the capture
        // intent.
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            return;
        }

        // 创建临时拍照文件用于接收照片 create a file to store temp photo
        File photoFile;
        // The temp file goes in the web view cache directory; the name arguments differ only by
        // the isVideo branch.
        String webViewCacheDir = GodLikeTargetDirCreatorHelper.INSTANCE.getWebViewCacheDir(mContext);
        File targetDir = new File(webViewCacheDir);

        if (isVideo) {
            photoFile = Sdks.serviceMediaSdk.imagePicker()
                    .pictureUtil()
                    .createFile(targetDir, Util.d(""), Util.d(""));
        } else {
            photoFile = Sdks.serviceMediaSdk.imagePicker()
                    .pictureUtil()
                    .createFile(targetDir, Util.d(""), Util.d(""));
        }

        // setFlags replaces every flag set earlier, so the intent now carries only the read-URI
        // grant.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority is the package name plus a suffix; FileProvider throws
        // IllegalArgumentException if no provider with that authority is declared for the file's
        // path.
        Uri uriForFile = FileProvider.getUriForFile(this.mContext,
                                                    this.mContext.getApplicationContext()
                                                            .getPackageName() + Util.d(""),
                                                    photoFile);
        // Passes the content URI to the capture app as the extra it writes its output to.
        intent.putExtra(Util.d(""), uriForFile);

        // Saved before launch so the file can be located once the capture result returns.
        mCurrentPhotoPath = photoFile.getAbsolutePath();
        startActivityForResult(intent, 2);
    }

    /**
     * Completes whichever chooser callback is pending; a call with neither set does nothing.
     */
    public void callValueCallback(Uri uri) {
        if (uri == null) {
            // A null result is replaced by an empty parsed URI, so both callback styles receive a
            // non-null value.
            uri = Uri.parse("");
        }
        if (mValueCallbackBelowL != null) {
            mValueCallbackBelowL.onReceiveValue(uri);
            mValueCallbackBelowL = null;
        }
        if (mValueCallbackAboveL != null) {
            // The newer callback takes an array, so the single URI is wrapped in a one-element
            // array.
            mValueCallbackAboveL.onReceiveValue(new Uri[] {uri});
            mValueCallbackAboveL = null;
        }
    }


    /**
     * Lets the user pick album or camera. The album path launches at once; the camera path first
     * asks for a permission. Cancelling the dialog completes the chooser empty.
     */
    public void uploadPicture(boolean isVideo) {
        if (!isValid()) {
            return;
        }
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.buildAsAlerter(ContextProvider.getGlobalContext()
                        .getString(R.string.main_normal_web_activity_please_choose_way_to_upload_pictures_),
                ContextProvider.getGlobalContext().getString(R.string.main_normal_web_activity_album),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed after launching, and the chooser stays pending
                        // until a result is delivered.
                        startAlbum(isVideo);
                        dialog.dismiss();
                    }
                }, ContextProvider.getGlobalContext().getString(R.string.main_normal_web_activity_camera),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxPermissions rxPermissions = GLPermissionManager.get().inject((Context) mContext);
                        if (rxPermissions != null) {
                            rxPermissions.request(new SimpleResultCall() {
                                @Override
                                public void granted() {
                                    // Runs asynchronously once granted, after this dialog has
                                    // already been dismissed below.
                                    startCamera(isVideo);
                                }

                                @Override
                                public void denied(boolean alwaysDenied) {
                                    // On denial the settings dialog takes over, and both its
                                    // buttons complete the pending chooser.
                                    showPermissionDialog();
                                }
                            }, new PermissionConfig.Builder()
                                    .addPermission(Util.d(""))
                                    .setExplanation(AppProfile.getContext()
                                            .getString(R.string.base_permission_camera_single_introduce3))
                                    .build());
                        }
                        dialog.dismiss();
                    }
                }, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        callValueCallback(null);
                    }
                });
        dialog.show();
    }

}
