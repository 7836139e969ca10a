/*
 * Bridges WebView media-capture permission requests to Android runtime permissions for microphone
 * and camera. handleRequest keeps the supported resources and grants at once those whose Android
 * permission is already held. It asks RxPermissions for the rest, then grants or denies the
 * WebView request from the callback. Every request stays in mPendingRequests until finishRequest
 * removes it, and that removal makes sure each request is answered at most once. As a result,
 * cancelRequest, denyPendingRequests and late permission callbacks cannot answer twice. The
 * callbacks also compare the current activity with the one captured when the request arrived.
 */
package com.netease.gl.serviceh5.webview;

import android.Manifest;
import android.app.Activity;

import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceh5.R;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionCallback;
import com.netease.permission.PermissionConfig;
import com.netease.permission.core.RxPermissions;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.permission.util.PermissionUtils;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class GumPermissionBridge {
    private static final String TAG = "GumPermissionBridge";

    // WebView capture resource -> Android permission and its prompt strings
    private static final Map<String, ResourcePermission> RESOURCE_MAP;
    static {
        // Keys are WebView resource identifiers, and each value holds the Android permission plus
        // the explanation and denial string resources. The map is made read-only after it is
        // filled.
        Map<String, ResourcePermission> map = new LinkedHashMap<>();
        map.put("android.webkit.resource.AUDIO_CAPTURE",
                new ResourcePermission(Manifest.permission.RECORD_AUDIO,
                        R.string.web_activity_gum_explanation_mic,
                        R.string.web_activity_insufficient_authority__please_turn_on__mic__permission_for_command));
        map.put("android.webkit.resource.VIDEO_CAPTURE",
                new ResourcePermission(Manifest.permission.CAMERA,
                        R.string.web_activity_gum_explanation_camera,
                        R.string.web_activity_insufficient_authority__please_turn_on__camera__permission_for_command));
        RESOURCE_MAP = Collections.unmodifiableMap(map);
    }

    private Activity mActivity;

    /**
     * Backed by an IdentityHashMap, so requests are matched by reference and not by equals.
     */
    private final Set<PermissionRequest> mPendingRequests =
            Collections.newSetFromMap(new IdentityHashMap<PermissionRequest, Boolean>());

    GumPermissionBridge(Activity activity) {
        mActivity = activity;
    }

    void updateActivity(Activity activity) {
        // Moving to a different activity denies every request started under the old one, while
        // passing the same activity keeps them pending.
        if (mActivity != activity) {
            denyPendingRequests();
        }
        mActivity = activity;
    }

    void denyPendingRequests() {
        // Iterates over a copy because finishRequest removes from the set, and iterating the live
        // set would throw ConcurrentModificationException.
        for (PermissionRequest request : new ArrayList<>(mPendingRequests)) {
            finishRequest(request, null);
        }
    }

    void handleRequest(PermissionRequest request) {
        // Captured so the asynchronous callbacks can tell if updateActivity swapped the activity
        // in the meantime.
        final Activity registeredActivity = mActivity;
        // Registered before any check, so every exit path below answers through finishRequest.
        mPendingRequests.add(request);
        Logger.info(TAG, "handle: resources=" + Arrays.toString(request.getResources()));

        if (!isActivityValid()) {
            Logger.warn(TAG, "handle: activity invalid, deny");
            finishRequest(request, null);
            return;
        }

        // Unknown resources are dropped. For example, audio plus an unmapped resource is handled
        // as audio only, and a request with no mapped resource is denied outright.
        final List<String> supportedResources = new ArrayList<>();
        for (String resource : request.getResources()) {
            if (RESOURCE_MAP.containsKey(resource)) {
                supportedResources.add(resource);
            }
        }
        if (supportedResources.isEmpty()) {
            finishRequest(request, null);
            return;
        }

        final List<String> alreadyGranted = new ArrayList<>();
        final PermissionConfig.Builder builder = new PermissionConfig.Builder();
        boolean hasNeedRequest = false;
        for (String resource : supportedResources) {
            final String androidPermission = RESOURCE_MAP.get(resource).androidPermission;
            if (PermissionUtils.isGranted(registeredActivity, androidPermission)) {
                alreadyGranted.add(resource);
                Logger.info(TAG, "handle: " + resource + " already granted");
            } else {
                builder.addPermission(androidPermission);
                hasNeedRequest = true;
                Logger.info(TAG, "handle: " + resource + " need request");
            }
        }

        // For example, if the microphone is held and the camera is not, only CAMERA goes into the
        // builder. If both are held, the request is granted without a prompt.
        if (!hasNeedRequest) {
            finishRequest(request, alreadyGranted.toArray(new String[0]));
            Logger.info(TAG, "handle: all pre-granted, grant=" + alreadyGranted);
            return;
        }

        final RxPermissions rxPermissions = GLPermissionManager.getInstance().inject(registeredActivity);
        if (rxPermissions == null) {
            Logger.error(TAG, "handle: GLPermissionManager inject failed, deny");
            finishRequest(request, null);
            return;
        }
        builder.setShowSysSettingDialog(false);
        // The explanation is chosen from all supported resources, not only the missing ones, so a
        // mic plus camera request always shows the combined text.
        builder.setExplanation(ContextProvider.getGlobalContext().getString(getPromptRes(supportedResources, false)));

        rxPermissions.requestPermissions(new PermissionCallback() {
            @Override
            public void granted() {
                Logger.info(TAG, "handle: user granted Android permission");
                // The request was already answered or cancelled, so this callback is ignored.
                if (!mPendingRequests.contains(request)) {
                    return;
                }
                if (mActivity != registeredActivity || !isActivityValid()) {
                    finishRequest(request, null);
                    return;
                }
                // Each remaining permission is checked again and not assumed granted, so only
                // resources Android reports as granted are passed to grant.
                final List<String> grant = new ArrayList<>(alreadyGranted);
                for (String resource : supportedResources) {
                    if (!alreadyGranted.contains(resource) && PermissionUtils.isGranted(registeredActivity,
                            RESOURCE_MAP.get(resource).androidPermission)) {
                        grant.add(resource);
                    }
                }
                finishRequest(request, grant.toArray(new String[0]));
                Logger.info(TAG, "handle: granted=" + grant);
            }

            @Override
            public void denied(boolean neverAskAgain) {
                Logger.warn(TAG, "handle: user denied, neverAskAgain=" + neverAskAgain);
                // If finishRequest reports the request was no longer pending, the settings prompt
                // is skipped as well.
                if (!finishRequest(request, null)) {
                    return;
                }
                // The settings prompt appears only after a never-ask-again denial, and only while
                // the original activity is still current and alive.
                if (neverAskAgain && mActivity == registeredActivity && isActivityValid()) {
                    GLPermissionUtils.promptSetting(registeredActivity, ContextProvider.getGlobalContext()
                            .getString(getPromptRes(supportedResources, true)), null);
                }
            }
        }, builder.build());
    }

    void cancelRequest(PermissionRequest request) {
        // Removing without answering makes later callbacks and finishRequest treat the request as
        // done.
        mPendingRequests.remove(request);
    }

    private boolean finishRequest(PermissionRequest request, String[] grant) {
        // Returns false when the request is not pending, which turns repeat answers into no-ops.
        if (!mPendingRequests.remove(request)) {
            return false;
        }
        // A RuntimeException from grant or deny is logged and swallowed. The method still returns
        // true because the request was already removed.
        try {
            if (grant == null) {
                request.deny();
            } else {
                request.grant(grant);
            }
        } catch (RuntimeException e) {
            Logger.error(TAG, "finishRequest: provider请求已终止", e);
        }
        return true;
    }

    private boolean isActivityValid() {
        return mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed();
    }

    private static int getPromptRes(Collection<String> resources, boolean denial) {
        // Precondition: the collection is non-empty, which handleRequest ensures by returning
        // early. Two resources select the combined strings, and one resource uses its own map
        // entry.
        if (resources.size() > 1) {
            return denial ? R.string.web_activity_insufficient_authority__please_turn_on__mic_camera__permission_for_command
                    : R.string.web_activity_gum_explanation_mic_camera;
        }
        final ResourcePermission rp = RESOURCE_MAP.get(resources.iterator().next());
        return denial ? rp.denialMsgRes : rp.explanationRes;
    }

    private static final class ResourcePermission {
        final String androidPermission;
        final int explanationRes;
        final int denialMsgRes;

        ResourcePermission(String androidPermission, int explanationRes, int denialMsgRes) {
            this.androidPermission = androidPermission;
            this.explanationRes = explanationRes;
            this.denialMsgRes = denialMsgRes;
        }
    }
}
