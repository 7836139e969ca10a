/*
 * Connects a web page's requests for file uploads, fullscreen video, permissions and script
 * dialogs to a host Activity or Fragment. A page's upload request is stored as a pending result
 * callback, storage permission is asked for, and then an album/camera dialog or the system content
 * picker is shown. completeChooser is the one place that delivers a result and clears both
 * callbacks. A generation counter, bumped on every completion, lets late dialog clicks and
 * permission answers see that their request was already finished or replaced. Fullscreen puts the
 * page's view in place of the web view and restores visibility and orientation on hide.
 * attachHost, cleanup and release end pending work when the host changes or goes away.
 */
package com.netease.gl.serviceh5.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import tracking.ViewClickTracker;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.storage.StorageHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.jssdk.JsSdkHelper;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionCallback;
import com.netease.permission.PermissionConfig;
import com.netease.permission.core.RxPermissions;
import com.netease.permission.util.PermissionUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import webcallback.OrientationHelper;

/**
 * Browser-facing file chooser, fullscreen and permission adapter.
 * <p>
 * WebChromeClient callbacks can arrive after a Fragment is hidden or destroyed. Every path
 * captured before an asynchronous boundary is therefore rechecked against the Activity, the
 * generation, and the host view. Both result callbacks are cleared before being invoked, so each
 * is completed at most once.
 */
public class FileChooserWebChromeClient extends WebChromeClient {
    private static final String TAG = "GLWebChromeClient";

    /**
     * MIME strings are used to build the picker Intent and, by prefix, to sort accept types into
     * image and video. The titles are passed to Intent.createChooser.
     */
    private static final String MIME_ANY = "*/*";
    private static final String MIME_IMAGE_ALL = "image/*";
    private static final String MIME_VIDEO_ALL = "video/*";
    private static final String MIME_IMAGE_PREFIX = "image/";
    private static final String MIME_VIDEO_PREFIX = "video/";
    private static final String TITLE_FILE_CHOOSER = "File Chooser";
    private static final String TITLE_IMAGE_CHOOSER = "Image Chooser";
    private static final String TITLE_VIDEO_CHOOSER = "Video Chooser";

    /** Parsed representation of the `accept` types. */
    static final class FileChooserSpec {
        static final FileChooserSpec ALLOW_ALL = new FileChooserSpec(new String[0], true, false, false, false);
        static final FileChooserSpec IMAGE_ALL = new FileChooserSpec(new String[]{MIME_IMAGE_ALL}, false, true, false, false);
        static final FileChooserSpec VIDEO_ALL = new FileChooserSpec(new String[]{MIME_VIDEO_ALL}, false, false, true, true);

        /**
         * Holds normalized, de-duplicated types in accept order. It is never null, because the
         * constructor swaps a null for an empty array.
         */
        final String[] mimeTypes;
        final boolean allowAll;
        final boolean hasImage;
        final boolean hasVideo;
        /**
         * Breaks the tie when both images and videos are accepted: the first listed type decides
         * whether the camera takes a photo or a video.
         */
        final boolean firstIsVideo;

        FileChooserSpec(String[] mimeTypes, boolean allowAll, boolean hasImage, boolean hasVideo, boolean firstIsVideo) {
            this.mimeTypes = mimeTypes == null ? new String[0] : mimeTypes;
            this.allowAll = allowAll;
            this.hasImage = hasImage;
            this.hasVideo = hasVideo;
            this.firstIsVideo = firstIsVideo;
        }

        /**
         * Always gives a media-only spec, so needsChooserDialog is true and the album/camera
         * dialog is shown.
         */
        static FileChooserSpec forVideo(boolean isVideo) {
            return isVideo ? VIDEO_ALL : IMAGE_ALL;
        }
    }

    @FunctionalInterface
    interface MimeResolver {
        String resolve(String extension);
    }

    /**
     * primaryType goes to Intent.setType. extraMimeTypes, null when not needed, goes to
     * EXTRA_MIME_TYPES to narrow a wildcard type.
     */
    static final class ChooserParams {
        final String primaryType;
        final String[] extraMimeTypes;
        final String chooserTitle;

        ChooserParams(String primaryType, String[] extraMimeTypes, String chooserTitle) {
            this.primaryType = primaryType;
            this.extraMimeTypes = extraMimeTypes;
            this.chooserTitle = chooserTitle;
        }
    }

    /**
     * The single-Uri callback is set by openFileChooser and the array callback by
     * onShowFileChooser. Each entry point first completes any earlier request, so a new request
     * replaces an old one rather than joining it.
     */
    public ValueCallback<Uri> mValueCallbackBelowL;
    public ValueCallback<Uri[]> mValueCallbackAboveL;

    /**
     * Absolute path of the file the camera app is asked to write into. It is set just before the
     * camera launches and kept afterwards.
     */
    public String mCurrentPhotoPath;
    /**
     * mVideoView is the page's fullscreen view while this class shows it. mNormalView and
     * mNormalVisibility record the hidden web view and its visibility from before.
     */
    private View mVideoView;
    /**
     * True while the OrientationHelper owns the fullscreen view, so onHideCustomView hands the
     * exit back to it.
     */
    private boolean mDelegatedCustomView;
    private View mNormalView;
    private int mNormalVisibility = View.VISIBLE;
    private IX5WebChromeClient.CustomViewCallback mCallback;
    private Activity mContext;  // Host Activity, cleared in release().
    private GLWebView mWebView;
    private Fragment mFragment;
    /**
     * Orientation to restore on exit. mHasOriginOrientation says whether one was saved, because
     * UNSPECIFIED is also the reset value.
     */
    private int mOriginOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private boolean mHasOriginOrientation;
    /**
     * The last dialog shown, either the chooser or the permission-denied one, kept so cleanup can
     * dismiss it.
     */
    private CommonDialog mFileChooserDialog;
    private final GumPermissionBridge mGumPermissionBridge;
    /**
     * Incremented by every completeChooser call. Async callbacks capture it, and a mismatch later
     * means their request is gone.
     */
    private int mChooserGeneration;
    /**
     * Set once any script alert, confirm, prompt or before-unload dialog goes to default handling.
     * Nothing in this class resets it.
     */
    private boolean mUnmanagedDialogSeen;
    private OrientationHelper mWebViewCallback;

    /**
     * Without a Fragment, results go through Activity.startActivityForResult. With no web view,
     * isHostUsable checks only the Activity, and fullscreen works only through the
     * OrientationHelper.
     */
    public FileChooserWebChromeClient(Activity context) {
        this.mContext = context;
        this.mGumPermissionBridge = new GumPermissionBridge(context);
    }

    public FileChooserWebChromeClient(Activity context, Fragment fragment, GLWebView webView) {
        this.mContext = context;
        this.mFragment = fragment;
        this.mWebView = webView;
        this.mGumPermissionBridge = new GumPermissionBridge(context);
    }

    /**
     * The helper gets the first chance to handle fullscreen and receives every page title.
     */
    public void setWebViewCallback(OrientationHelper callback) {
        this.mWebViewCallback = callback;
    }

    /** Returns the title, type and extra MIME types used for the chooser Intent. */
    static ChooserParams buildChooserParams(@Nullable FileChooserSpec spec) {
        // A null spec, an allow-all spec or a spec with no types picks any file under the generic
        // title.
        if (spec == null || spec.allowAll || spec.mimeTypes.length == 0) {
            return new ChooserParams(MIME_ANY, null, TITLE_FILE_CHOOSER);
        }
        String[] mimeTypes = spec.mimeTypes;
        if (mimeTypes.length == 1) {
            // A single type needs no extra MIME types.
            String mimeType = mimeTypes[0];
            // The title is chosen by prefix. For example, "video/mp4" gives Video Chooser and
            // "application/pdf" gives File Chooser.
            String title = mimeType.startsWith(MIME_VIDEO_PREFIX) ? TITLE_VIDEO_CHOOSER
                    : mimeType.startsWith(MIME_IMAGE_PREFIX) ? TITLE_IMAGE_CHOOSER
                    : TITLE_FILE_CHOOSER;
            return new ChooserParams(mimeType, null, title);
        }

        boolean allVideo = true;
        boolean allImage = true;
        for (String mimeType : mimeTypes) {
            allVideo &= mimeType.startsWith(MIME_VIDEO_PREFIX);
            allImage &= mimeType.startsWith(MIME_IMAGE_PREFIX);
        }
        // Copied so the Intent gets its own array, not the spec's.
        String[] extraMimeTypes = Arrays.copyOf(mimeTypes, mimeTypes.length);
        if (allVideo) {
            return new ChooserParams(MIME_VIDEO_ALL, extraMimeTypes, TITLE_VIDEO_CHOOSER);
        }
        if (allImage) {
            return new ChooserParams(MIME_IMAGE_ALL, extraMimeTypes, TITLE_IMAGE_CHOOSER);
        }
        return new ChooserParams(MIME_ANY, extraMimeTypes, TITLE_FILE_CHOOSER);
    }

    /** Whether the album/camera dialog applies; other types go straight to the file picker. */
    static boolean needsChooserDialog(@Nullable FileChooserSpec spec) {
        if (spec == null) {
            return true;
        }
        // A spec holding only, say, "application/pdf" has all three flags false, so
        // showChooserDialog goes straight to the content picker without offering the camera.
        return spec.allowAll || spec.hasImage || spec.hasVideo;
    }

    static boolean prefersVideoCapture(@Nullable FileChooserSpec spec) {
        return spec != null && !spec.allowAll && spec.hasVideo && (!spec.hasImage || spec.firstIsVideo);
    }

    /**
     * Opens an ACTION_GET_CONTENT picker limited to openable content, wrapped in the system
     * chooser. If the host is unusable, it completes with an empty result instead.
     */
    private void launchFileChooser(FileChooserSpec spec) {
        if (!isHostUsable()) {
            completeChooser(null);
            return;
        }
        ChooserParams params = buildChooserParams(spec);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(params.primaryType);
        if (params.extraMimeTypes != null && params.extraMimeTypes.length > 0) {
            i.putExtra(Intent.EXTRA_MIME_TYPES, params.extraMimeTypes);
        }
        // The picker uses request code 1 and the camera uses 2.
        startChooserActivity(Intent.createChooser(i, params.chooserTitle), 1);
    }

    private void showChooserDialog(@Nullable FileChooserSpec spec) {
        if (!isHostUsable()) {
            completeChooser(null);
            return;
        }

        // A null spec is treated as allow-all, which always passes needsChooserDialog.
        final FileChooserSpec acceptSpec = spec != null ? spec : FileChooserSpec.ALLOW_ALL;
        if (!needsChooserDialog(acceptSpec)) {
            launchFileChooser(acceptSpec);
            return;
        }

        // Generation and Activity are captured so that every click and permission answer can
        // check, through isChooserPending, that this exact request is still open.
        final int generation = mChooserGeneration;
        final Activity activity = mContext;
        final FileChooserSpec resolvedSpec = acceptSpec;
        final boolean captureVideo = prefersVideoCapture(resolvedSpec);
        CommonDialog dialog = new CommonDialog(mContext);
        // Stored so cleanup can dismiss the dialog if the host goes away while it is open.
        mFileChooserDialog = dialog;
        dialog.buildAsAlerter(ContextProvider.getGlobalContext().getString(R.string.main_normal_web_activity_please_choose_way_to_upload_pictures_),
                ContextProvider.getGlobalContext().getString(R.string.main_normal_web_activity_album), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackViewOnClick(v);
                        // A stale click does nothing, so a newer request's callback cannot receive
                        // this dialog's choice.
                        if (!isChooserPending(generation, activity)) {
                            return;
                        }
                        launchFileChooser(resolvedSpec);
                        dialog.dismiss();
                    }
                }, ContextProvider.getGlobalContext().getString(R.string.main_normal_web_activity_camera), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackViewOnClick(v);
                        if (!isChooserPending(generation, activity)) {
                            return;
                        }
                        // The camera path needs CAMERA permission. If the manager cannot inject
                        // into this Activity, the request ends empty.
                        RxPermissions rxPermissions = GLPermissionManager.getInstance().inject(mContext);
                        if (rxPermissions != null) {
                            rxPermissions.requestPermissions(new PermissionCallback() {
                                @Override
                                public void denied(boolean sleepDown) {
                                    if (!isChooserPending(generation, activity)) {
                                        return;
                                    }
                                    // The request stays pending here. The denied dialog's buttons
                                    // complete it.
                                    showCameraPermissionDenied();
                                }

                                @Override
                                public void granted() {
                                    if (!isChooserPending(generation, activity)) {
                                        return;
                                    }
                                    // captureVideo was computed when the dialog was built, from
                                    // the same spec.
                                    launchCamera(captureVideo);
                                }
                            }, new PermissionConfig.Builder()
                                    .addPermission(Manifest.permission.CAMERA)
                                    .setExplanation(AppContextHolder.getContext().getString(R.string.base_permission_camera_single_introduce3))
                                    .build());
                        } else {
                            Logger.warn(TAG, "uploadPicture: GLPermissionManager inject returned null");
                            completeChooser(null);
                        }
                        // The dialog closes as soon as the permission request starts. The answer
                        // arrives later and checks pending state again.
                        dialog.dismiss();
                    }
                }, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        // The check keeps a late cancel from completing a newer request that
                        // reuses the callback fields.
                        if (isChooserPending(generation, activity)) {
                            completeChooser(null);
                        }
                    }
                });
        dialog.show();
    }

    private boolean isHostUsable() {
        // A host without a web view counts as usable while the Activity is alive.
        return isActivityAlive() && (mWebView == null || !mWebView.isReleased());
    }

    private boolean isChooserPending(int generation, @Nullable Activity activity) {
        // All four conditions must hold. For example, if cleanup runs while a permission prompt is
        // open, the generation moves on and the later grant is ignored.
        return generation == mChooserGeneration
                && activity == mContext
                && isHostUsable()
                && (mValueCallbackBelowL != null || mValueCallbackAboveL != null);
    }

    private boolean isActivityAlive() {
        return mContext != null && !mContext.isFinishing() && !mContext.isDestroyed();
    }

    /**
     * Opening settings gives up on the current request, so the page gets an empty result and must
     * ask again.
     */
    private void onSettingsClicked(CommonDialog dialog, View v) {
        ViewClickTracker.trackViewOnClick(v);
        PermissionUtils.openSettings(mContext);
        completeChooser(null);
        dialog.dismiss();
    }

    private void onCancelClicked(CommonDialog dialog, View v) {
        ViewClickTracker.trackViewOnClick(v);
        completeChooser(null);
        dialog.dismiss();
    }

    /**
     * With a Fragment, the result is routed to it, and a Fragment that is not added ends the
     * request. If no app can handle the Intent, the request also ends empty rather than staying
     * pending.
     */
    void startChooserActivity(Intent intent, int requestCode) {
        if (!isHostUsable()) {
            completeChooser(null);
            return;
        }
        try {
            if (mFragment != null) {
                if (!mFragment.isAdded()) {
                    completeChooser(null);
                    return;
                }
                mFragment.startActivityForResult(intent, requestCode);
            } else {
                mContext.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "startActivityForResult failed: requestCode=" + requestCode, e);
            completeChooser(null);
        }
    }

    /**
     * Asks the camera app to write into a new file in the app's camera directory, exposed through
     * a FileProvider content Uri. If no camera app resolves, it completes empty.
     */
    public void launchCamera(boolean isVideo) {
        if (!isHostUsable()) {
            completeChooser(null);
            return;
        }

        Intent action;

        if (isVideo) {
            action = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            action = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        action.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (action.resolveActivity(mContext.getPackageManager()) != null) {
            String cameraDir = StorageHelper.INSTANCE.getCameraDirPath(mContext);

            File storageDir = new File(cameraDir);
            File imageFile;
            // Videos get a VIDEO_ prefix and .mp4 suffix, and photos IMG_ and .jpg.
            if (isVideo)
                imageFile = Sdks.serviceMediaSdk.get().getFileUtils().createFile(storageDir, "VIDEO_", ".mp4");
            else imageFile = Sdks.serviceMediaSdk.get().getFileUtils().createFile(storageDir, "IMG_", ".jpg");

            // Read and write grants let the camera app write through the content Uri. The
            // authority must match a FileProvider declared with package name plus ".fileprovider",
            // or getUriForFile throws.
            action.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            action.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri data = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".fileprovider", imageFile);
            action.putExtra(MediaStore.EXTRA_OUTPUT, data);
            // Recorded before launch so the file path is known once the camera returns.
            mCurrentPhotoPath = imageFile.getAbsolutePath();
            startChooserActivity(action, 2);
        } else {
            Logger.warn(TAG, "startCamera: no camera activity resolved, isVideo=" + isVideo);
            completeChooser(null);
        }
    }

    public void showMediaChooser(boolean isVideo) {
        showChooserDialog(FileChooserSpec.forVideo(isVideo));
    }

    public void attachHost(@Nullable Activity activity, @Nullable Fragment fragment) {
        // Moving to a different Activity, including null, first ends fullscreen and pending
        // requests tied to the old one. Reattaching the same Activity keeps them. A null fragment
        // leaves the previous Fragment in place.
        if (this.mContext != activity) {
            cleanup();
        }
        this.mContext = activity;
        if (fragment != null) {
            this.mFragment = fragment;
        }
        if (this.mGumPermissionBridge != null) {
            this.mGumPermissionBridge.updateActivity(activity);
        }
    }

    /** Clears both result callbacks, then delivers the result (an empty Uri when null). */
    public void completeChooser(@Nullable Uri result) {
        // Both callbacks are read and cleared before either is invoked, so a re-entrant call from
        // inside a callback finds nothing pending and each callback fires once.
        ValueCallback<Uri> legacy = mValueCallbackBelowL;
        ValueCallback<Uri[]> unified = mValueCallbackAboveL;
        mValueCallbackBelowL = null;
        mValueCallbackAboveL = null;
        // The generation moves on even when nothing was pending, which invalidates every dialog or
        // permission callback captured earlier.
        mChooserGeneration++;
        if (result == null) {
            result = Uri.parse("");
        }
        if (legacy != null) {
            // An exception from one callback is logged so the other callback is still invoked.
            try {
                legacy.onReceiveValue(result);
            } catch (RuntimeException e) {
                Logger.error(TAG, "legacy chooser result already terminated", e);
            }
        }
        if (unified != null) {
            try {
                unified.onReceiveValue(new Uri[]{result});
            } catch (RuntimeException e) {
                Logger.error(TAG, "chooser result already terminated", e);
            }
        }
    }

    /**
     * After release, mContext is null, so isHostUsable is false and every later callback is
     * denied, cancelled or completed empty.
     */
    public void release() {
        cleanup();
        mGumPermissionBridge.updateActivity(null);
        mContext = null;
        mFragment = null;
        mWebViewCallback = null;
    }

    /** Exits fullscreen, dismisses the chooser dialog, cancels the pending chooser and denies pending permission requests. */
    public void cleanup() {
        // Each step is guarded so that a failure in fullscreen exit or dialog dismissal still lets
        // the pending request and permission requests end.
        try {
            onHideCustomView();
        } catch (RuntimeException e) {
            Logger.error(TAG, "fullscreen cleanup failed", e);
        }

        // The field is cleared before dismiss so the dialog is not dismissed twice.
        CommonDialog dialog = mFileChooserDialog;
        mFileChooserDialog = null;
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException e) {
                Logger.error(TAG, "file chooser dialog cleanup failed", e);
            }
        }
        completeChooser(null);
        mGumPermissionBridge.denyPendingRequests();
    }

    /**
     * Reports whether any script dialog was passed to default handling since construction.
     */
    public boolean hasUnmanagedDialog() {
        return mUnmanagedDialogSeen;
    }

    boolean isHostOf(Activity activity) {
        // True only for the attached Activity, and only while it is not finishing or destroyed.
        return mContext == activity && isActivityAlive();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // acceptType and capture are not consulted. This older entry point always offers the
        // image-only dialog.
        completeChooser(null);
        mValueCallbackBelowL = valueCallback;
        showMediaChooser(false);
    }

    @Override
    public void onShowCustomView(View paramView, final IX5WebChromeClient.CustomViewCallback paramCustomViewCallback) {
        super.onShowCustomView(paramView, paramCustomViewCallback);
        // With an unusable host, the page is told at once that fullscreen ended, so it does not
        // wait for a view that never shows.
        if (!isHostUsable()) {
            if (paramCustomViewCallback != null) {
                paramCustomViewCallback.onCustomViewHidden();
            }
            return;
        }
        // The helper is tried first. If it takes the view, the flag sends the later hide back to
        // it.
        if (mWebViewCallback != null && mWebViewCallback.onShowCustomView(paramView, paramCustomViewCallback)) {
            mDelegatedCustomView = true;
            return;
        }
        // The page's view is inserted into the web view's parent, so a web view without a
        // ViewGroup parent cannot enter fullscreen.
        if (paramView == null || !isActivityAlive() || mWebView == null
                || !(mWebView.getParent() instanceof ViewGroup)) {
            if (paramCustomViewCallback != null) {
                paramCustomViewCallback.onCustomViewHidden();
            }
            return;
        }

        // A second fullscreen request while one is shown is refused immediately, and the first one
        // stays.
        if (mVideoView != null) {
            if (paramCustomViewCallback != null) {
                paramCustomViewCallback.onCustomViewHidden();
            }
            return;
        }
        ViewGroup decorView = (ViewGroup) mWebView.getParent();
        // The visibility is saved before hiding, so a web view that was INVISIBLE returns as
        // INVISIBLE rather than VISIBLE.
        mNormalVisibility = mWebView.getVisibility();
        mWebView.setVisibility(View.GONE);
        decorView.addView(paramView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mVideoView = paramView;
        mNormalView = mWebView;
        mCallback = paramCustomViewCallback;
        int originOrientation = mContext.getRequestedOrientation();
        // FULL_USER and UNSPECIFIED are saved as PORTRAIT, so leaving fullscreen from an
        // unspecified orientation locks the screen to portrait. Other values come back unchanged.
        // SENSOR then lets the video rotate freely.
        mOriginOrientation = originOrientation == ActivityInfo.SCREEN_ORIENTATION_FULL_USER ||
                originOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED ?
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : originOrientation;
        mHasOriginOrientation = true;
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // In the delegated case, the helper undoes its own fullscreen. None of this class's saved
        // state was set.
        if (mDelegatedCustomView) {
            mDelegatedCustomView = false;
            if (mWebViewCallback != null) {
                mWebViewCallback.onHideCustomView();
            }
            return;
        }
        // State is copied and reset before any side effect, so a re-entrant hide, for example from
        // onCustomViewHidden, finds nothing and returns early.
        View videoView = mVideoView;
        View normalView = mNormalView;
        int normalVisibility = mNormalVisibility;
        IX5WebChromeClient.CustomViewCallback callback = mCallback;
        boolean hasOriginOrientation = mHasOriginOrientation;
        int originOrientation = mOriginOrientation;
        mVideoView = null;
        mNormalView = null;
        mNormalVisibility = View.VISIBLE;
        mCallback = null;
        mHasOriginOrientation = false;
        mOriginOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

        // Nothing is shown here, which keeps cleanup's unconditional call harmless.
        if (videoView == null && callback == null) {
            return;
        }
        if (videoView != null) {
            if (videoView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) videoView.getParent();
                parent.removeView(videoView);
            }
        }
        // Visibility is not restored when JsSdkHelper.isWebViewHidden returns true for the web
        // view.
        if (normalView != null && mWebView != null && !JsSdkHelper.isWebViewHidden(mWebView)) {
            normalView.setVisibility(normalVisibility);
        }
        if (callback != null) {
            callback.onCustomViewHidden();
        }
        // The orientation is restored only if one was saved and the Activity can still take it.
        if (isActivityAlive() && hasOriginOrientation) {
            mContext.setRequestedOrientation(originOrientation);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        // Titles are forwarded to the helper after the default handling.
        if (mWebViewCallback != null) {
            mWebViewCallback.onReceivedTitle(webView, s);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Page permission requests, such as for camera or microphone, are denied outright with no
        // usable host. Otherwise the bridge decides and tracks them.
        if (!isHostUsable()) {
            request.deny();
            return;
        }
        mGumPermissionBridge.handleRequest(request);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        mGumPermissionBridge.cancelRequest(request);
    }

    /**
     * Replaces mFileChooserDialog with a dialog whose two buttons, cancel and open settings, both
     * end the pending request with an empty result.
     */
    public void showCameraPermissionDenied() {
        if (!isHostUsable()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(mContext);
        mFileChooserDialog = dialog;
        dialog.buildAsAlerter(ContextProvider.getGlobalContext().getString(R.string.main_normal_web_activity_cannot_take_pictures__you_do_not_grant_permission_to_take_pictures_),
                ContextProvider.getGlobalContext().getString(R.string.main_normal_web_activity_cancel), v -> onCancelClicked(dialog, v),
                ContextProvider.getGlobalContext().getString(R.string.main_normal_web_activity_to_set_up), v -> onSettingsClicked(dialog, v), false);
        dialog.show();
    }

    @Override
    public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
        // With no usable host, the script dialog is cancelled and reported handled, so the page is
        // not left blocked. Otherwise it is flagged and handled by default.
        if (!isHostUsable()) {
            jsResult.cancel();
            return true;
        }
        mUnmanagedDialogSeen = true;
        return super.onJsAlert(webView, s, s1, jsResult);
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
        // Same handling as onJsAlert, for before-unload confirmation.
        if (!isHostUsable()) {
            jsResult.cancel();
            return true;
        }
        mUnmanagedDialogSeen = true;
        return super.onJsBeforeUnload(webView, s, s1, jsResult);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
        // Same handling as onJsAlert, for confirm dialogs.
        if (!isHostUsable()) {
            jsResult.cancel();
            return true;
        }
        mUnmanagedDialogSeen = true;
        return super.onJsConfirm(webView, s, s1, jsResult);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
        // Same handling as onJsAlert, but the prompt result is cancelled, so the page's prompt
        // gets no answer text.
        if (!isHostUsable()) {
            jsPromptResult.cancel();
            return true;
        }
        mUnmanagedDialogSeen = true;
        return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> valueCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // Any earlier request is completed before the new callback is stored, so only this request
        // is pending.
        completeChooser(null);
        mValueCallbackAboveL = valueCallback;
        // Returning true with an empty result still tells the engine this callback was taken and
        // completed.
        if (!isHostUsable()) {
            completeChooser(null);
            return true;
        }
        // Captured after completeChooser has already bumped the counter, so it matches only until
        // this request completes.
        final int generation = mChooserGeneration;
        final Activity activity = mContext;
        String[] acceptTypes = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        // Accept types are parsed before the permission prompt, so the spec is ready when a grant
        // arrives.
        final FileChooserSpec spec = parseAcceptTypes(acceptTypes);
        RxPermissions rxPermissions = GLPermissionManager.getInstance().inject(mContext);
        if (rxPermissions != null) {
            rxPermissions.requestPermissions(new PermissionCallback() {
                @Override
                public void denied(boolean sleepDown) {
                    if (!isChooserPending(generation, activity)) {
                        return;
                    }
                    completeChooser(null);
                    // The page gets its empty result before the tip appears, so it is not left
                    // waiting on the tip.
                    PermissionUtils.showDeniedTip(mContext, ContextProvider.getGlobalContext().getString(R.string.web_activity_insufficient_authority__please_turn_on__storage__permission_for_command), null);
                }

                @Override
                public void granted() {
                    if (!isChooserPending(generation, activity)) {
                        return;
                    }
                    // A grant leads to the album/camera dialog, or straight to the picker for
                    // non-media types.
                    showChooserDialog(spec);
                }
            }, new PermissionConfig.Builder()
                    .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .setExplanation(AppContextHolder.getContext().getString(R.string.base_permission_storage_single_introduce12))
                    .build());
        } else {
            // With no permission manager, the request ends empty. The method still returns true.
            completeChooser(null);
        }
        return true;
    }

    static FileChooserSpec parseAcceptTypes(@Nullable String[] acceptTypes) {
        return parseAcceptTypesWith(acceptTypes, FileChooserWebChromeClient::mimeFromExtension);
    }

    /** Any wildcard, unresolvable extension or malformed type falls back to allowing all files. */
    static FileChooserSpec parseAcceptTypesWith(@Nullable String[] acceptTypes,
                                                @Nullable MimeResolver mimeResolver) {
        // For example, [" Image/PNG ; q=1", ".mp4"] gives "image/png" and, if the resolver returns
        // "video/mp4", that too. The spec then has hasImage and hasVideo set and firstIsVideo
        // false.
        if (acceptTypes == null || acceptTypes.length == 0) {
            return FileChooserSpec.ALLOW_ALL;
        }
        Set<String> mimeTypes = new LinkedHashSet<>();
        for (String token : acceptTypes) {
            if (token == null) {
                continue;
            }
            // The -1 limit keeps empty segments, which normalize to empty and are skipped, so
            // "image/png,," yields one type.
            for (String rawAccept : token.split(",", -1)) {
                String mimeType = normalizeMimeType(rawAccept);
                if (mimeType.isEmpty()) {
                    continue;
                }
                // One wildcard anywhere widens the whole list to allow-all.
                if (MIME_ANY.equals(mimeType) || "*".equals(mimeType)) {
                    return FileChooserSpec.ALLOW_ALL;
                }
                if (mimeType.startsWith(".")) {
                    String extension = mimeType.substring(1);
                    // An extension must be a single segment. ".tar.gz" leaves "tar.gz", which
                    // contains a dot, so everything is allowed.
                    if (!isPlainSegment(extension)) {
                        return FileChooserSpec.ALLOW_ALL;
                    }
                    // The resolver's answer is normalized too. A null or unknown result becomes
                    // empty and falls back to allow-all.
                    mimeType = normalizeMimeType(mimeResolver != null
                            ? mimeResolver.resolve(extension) : null);
                    if (mimeType.isEmpty()) {
                        return FileChooserSpec.ALLOW_ALL;
                    }
                }
                if (!isValidMimeType(mimeType)) {
                    return FileChooserSpec.ALLOW_ALL;
                }
                // The LinkedHashSet drops duplicates but keeps the first occurrence's position.
                mimeTypes.add(mimeType);
            }
        }
        // Reached when every token was null or blank.
        if (mimeTypes.isEmpty()) {
            return FileChooserSpec.ALLOW_ALL;
        }
        String[] mediaTypes = mimeTypes.toArray(new String[0]);
        boolean hasImage = false;
        boolean hasVideo = false;
        // Types outside image and video set neither flag.
        for (String mimeType : mediaTypes) {
            if (mimeType.startsWith(MIME_IMAGE_PREFIX)) {
                hasImage = true;
            } else if (mimeType.startsWith(MIME_VIDEO_PREFIX)) {
                hasVideo = true;
            }
        }
        // The first surviving distinct type decides firstIsVideo.
        boolean firstIsVideo = mediaTypes[0].startsWith(MIME_VIDEO_PREFIX);
        return new FileChooserSpec(mediaTypes, false, hasImage, hasVideo, firstIsVideo);
    }

    private static String normalizeMimeType(@Nullable String token) {
        if (token == null) {
            return "";
        }
        // Parameters after ';' are dropped, then whitespace is trimmed and letters are lowercased
        // with Locale.ROOT, so the device locale cannot change the letters.
        int parameterStart = token.indexOf(';');
        String mimeType = parameterStart >= 0 ? token.substring(0, parameterStart) : token;
        return mimeType.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean isValidMimeType(@Nullable String mimeType) {
        if (mimeType == null || mimeType.isEmpty()) {
            return false;
        }
        int slash = mimeType.indexOf('/');
        // Exactly one slash, neither first nor last, with a token type and a token or "*" subtype.
        // "image/" and "a/b/c" are rejected.
        return slash > 0
                && slash == mimeType.lastIndexOf('/')
                && slash != mimeType.length() - 1
                && isMimeToken(mimeType.substring(0, slash))
                && ("*".equals(mimeType.substring(slash + 1))
                || isMimeToken(mimeType.substring(slash + 1)));
    }

    private static boolean isMimeToken(@Nullable String token) {
        if (token == null || token.isEmpty()) {
            return false;
        }
        for (int i = 0; i < token.length(); i++) {
            if (!isMimeTokenChar(token.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isMimeTokenChar(char c) {
        // Only lowercase letters are accepted, because input reaches this point already
        // lowercased. The allowed punctuation is a subset of common MIME token characters.
        return (c >= 'a' && c <= 'z')
                || (c >= '0' && c <= '9')
                || c == '!'
                || c == '#'
                || c == '$'
                || c == '&'
                || c == '^'
                || c == '_'
                || c == '.'
                || c == '+'
                || c == '-';
    }

    private static boolean isPlainSegment(@Nullable String segment) {
        // Rejects empty input and anything with a dot, slash or whitespace, so an extension cannot
        // carry a path or a second suffix.
        if (segment == null || segment.isEmpty()) {
            return false;
        }
        for (int i = 0; i < segment.length(); i++) {
            char c = segment.charAt(i);
            if (c == '.' || c == '/' || Character.isWhitespace(c)) {
                return false;
            }
        }
        return true;
    }

    private static String mimeFromExtension(@Nullable String extension) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // Returns null when the map has no entry for the extension, which parseAcceptTypesWith
        // treats as allow-all.
        return mimeTypeMap != null ? mimeTypeMap.getMimeTypeFromExtension(extension) : null;
    }
}
