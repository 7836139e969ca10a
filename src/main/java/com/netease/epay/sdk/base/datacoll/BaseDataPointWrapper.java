/*
 * Builds an analytics DataPoint. Each setter fills the same point and returns the wrapper for
 * chaining, and build hands back that point. Every point shares the static FIXED_PARAM map of
 * device and app values, which initFixedParams fills once per process.
 */
package com.netease.epay.sdk.base.datacoll;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.netease.epay.sdk.base.util.AppUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class BaseDataPointWrapper {
	protected DataPoint dataPoint;
	/**
	 * Shared by reference as every point's constants, so entries added later are also seen by
	 * points already built.
	 */
	protected static final HashMap<String, String> FIXED_PARAM = new HashMap(32);

	@Deprecated
	public BaseDataPointWrapper() {
		dataPoint = new DataPoint();
		dataPoint.constants = FIXED_PARAM;
	}

	public BaseDataPointWrapper category(String category) {
		dataPoint.category = category;
		return this;
	}

	public BaseDataPointWrapper eventId(String eventId) {
		dataPoint.eventId = eventId;
		return this;
	}

	public BaseDataPointWrapper label(String label) {
		dataPoint.label = label;
		return this;
	}

	/**
	 * Merges into the existing attributes rather than replacing them; a null map is ignored.
	 */
	public BaseDataPointWrapper attrs(Map<String, String> attrs) {
		if (attrs != null) {
			dataPoint.attributes.putAll(attrs);
		}
		return this;
	}

	public BaseDataPointWrapper userId(String userId) {
		dataPoint.userId = userId;
		return this;
	}

	/**
	 * A null value removes the key, so optional fields are absent instead of stored as null.
	 */
	public BaseDataPointWrapper appendAttrs(String subKey , String attr){
		if(attr == null){
			dataPoint.attributes.remove(subKey);
		} else {
			dataPoint.attributes.put(subKey, attr);
		}
		return this;
	}

	public DataPoint build() {
		return dataPoint;
	}

	/**
	 * Fills only while the map holds fewer than 10 entries. One call adds 12 entries, or 15 when
	 * display metrics exist, so later calls are skipped and sessionUuid stays the same for the
	 * process.
	 */
	protected static void initFixedParams(Context context, String appKey) {
		if (FIXED_PARAM.size() < 10) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			FIXED_PARAM.put("dataType", "e");
			FIXED_PARAM.put("sdkType", "Android");
			FIXED_PARAM.put("appKey", appKey);
			FIXED_PARAM.put("sessionUuid", UUID.randomUUID().toString());
			FIXED_PARAM.put("appVersion", AppUtils.getAppVersionName(context));
			FIXED_PARAM.put("appChannel", context.getPackageName());
			FIXED_PARAM.put("devicePlatform", "Android");
			FIXED_PARAM.put("deviceOs", "Android");
			FIXED_PARAM.put("deviceOsVersion", Build.VERSION.RELEASE);
			FIXED_PARAM.put("deviceModel", Build.MODEL);
			FIXED_PARAM.put("deviceManufacturer", Build.MANUFACTURER);
			if (dm != null) {
				FIXED_PARAM.put("deviceResolution", String.valueOf(dm.density));
				FIXED_PARAM.put("screenWidth", String.valueOf(dm.widthPixels));
				FIXED_PARAM.put("screenHeight", String.valueOf(dm.heightPixels));
			}
			FIXED_PARAM.put("localeLanguage", Locale.getDefault().getLanguage());
		}
	}
}
