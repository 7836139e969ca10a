/*
 * Builds a name from the simple class name of an activity, application or task object, suffixed
 * with the h5c scene when an h5c controller exists.
 */
package com.netease.epay.sdk.h5c.util;

import android.text.TextUtils;

import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.h5c.H5CController;

import java.util.Locale;

import org.json.JSONObject;

public class H5cNamedPageHelper {
    public static String getPageName(Object activityOrAppOrTaskInstance) {
        String pageName = null;
        if (activityOrAppOrTaskInstance != null) {
            pageName = activityOrAppOrTaskInstance.getClass().getSimpleName();

            H5CController h5CController = (H5CController) ControllerRouter.getController("h5c");
            if (h5CController != null) {
                String scene = h5CController.getH5cScene();

                // The scene comes from the controller, then the original params, then the calling
                // params, taking the first nonempty value. E.g. "H5CWebViewActivity" with no scene
                // anywhere gives "H5CWebViewActivity/default". Without a controller the bare class
                // name is returned; a null argument returns null.
                if (TextUtils.isEmpty(scene)) {
                    JSONObject originalParams = h5CController.getOriginalParams();
                    if (originalParams != null) {
                        scene = originalParams.optString("h5cScene");
                    }
                }
                if (TextUtils.isEmpty(scene)) {
                    JSONObject callingParams = h5CController.getCallingParams();
                    if (callingParams != null) {
                        scene = callingParams.optString("h5cScene");
                    }
                }
                pageName = String.format(Locale.ENGLISH, "%s/%s", pageName, TextUtils.isEmpty(scene) ? "default" : scene);
            }
        }
        return pageName;
    }
}
