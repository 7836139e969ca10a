/*
 * Checks runtime permissions with ContextCompat and asks for the camera permission on behalf of an
 * Activity or a framework Fragment. hasPermission is the single check behind checkVideoPermission
 * and requireVideoPermission, and LocalModelManager uses it to test storage write access. A
 * request made here returns its result to the caller's onRequestPermissionsResult with request
 * code PERMISSION_REQUEST_CODE_VIDEO_AUDIO (2).
 */
package com.mpaas.ocradapter.biz.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.legacy.app.FragmentCompat;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

	private static final String TAG = "PermissionHelper";

	/**
	 * Request codes let the caller's result callback tell permission requests apart; the camera
	 * request below uses the value 2.
	 */
	public static final int PERMISSION_REQUEST_CODE_RECORD_AUDIO = 1;
	public static final int PERMISSION_REQUEST_CODE_VIDEO_AUDIO = 2;

	public static final int PERMISSION_ACQUIRE_AUDIO = 1;
	public static final int PERMISSION_ACQUIRE_CAMERA = 2;

	private static boolean isNeedPreAcquirePermissions() {
		return false;
	}

	/**
	 * Returns false for a null context, and also when the check throws, because any Throwable is
	 * caught and treated as a denial.
	 */
	public static boolean hasPermission(Context context, String permission) {
		boolean isHaspermission = false;
		if (context != null) {
			try {
				LoggerFactory.getTraceLogger().info(TAG, "> 23, hasPermission permission: "+permission+", enter");
				int nRet = ContextCompat.checkSelfPermission(context, permission);
				LoggerFactory.getTraceLogger().info(TAG, "> 23, hasPermission permission: "+permission+", ret: "+nRet);
				isHaspermission = (nRet == PackageManager.PERMISSION_GRANTED);
			} catch (Throwable ex) {
				isHaspermission = false;
				LoggerFactory.getTraceLogger().error(TAG, "take it easy, os rejected this operation", ex);
			}
		}
		return isHaspermission;
	}

	/**
	 * check control relative permissions
	 */
	public static boolean checkVideoPermission(final Context context) {
		return hasPermission(context, Manifest.permission.CAMERA);
	}

	/**
	 * require control relative permissions
	 */
	public static void requireVideoPermission(final Context context, final Object reqPermObj) {
		// Only permissions that are not yet granted are collected, so nothing is requested when
		// the camera permission is already held.
		List<String> permissions = new ArrayList<>();
		String[] separatePermissionArray = { Manifest.permission.CAMERA };
		for (String permission : separatePermissionArray) {
			if (!hasPermission(context, permission)) {
				permissions.add(permission);
			}
		}
		if (!permissions.isEmpty()) {
			String[] permissionArray = new String[permissions.size()];
			permissions.toArray(permissionArray);
			// Any reqPermObj that is neither an Activity nor an android.app.Fragment, including
			// null, means no request is made and nothing is reported back.
			if (reqPermObj instanceof Activity) {
				ActivityCompat.requestPermissions((Activity) reqPermObj, permissionArray,
						PERMISSION_REQUEST_CODE_VIDEO_AUDIO);
			} else if (reqPermObj instanceof Fragment) {
				FragmentCompat.requestPermissions((Fragment) reqPermObj, permissionArray,
						PERMISSION_REQUEST_CODE_VIDEO_AUDIO);
			}
		}
	}

}
