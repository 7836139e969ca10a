/*
 * Pre-fills each DataPoint with account, order, session and SDK identifiers from BaseData, and
 * adds the device id and SDK version to the shared fixed params once. Its overrides repeat the
 * base setters with a narrower return type, so chains keep the DataPointWrapper type.
 */
package com.netease.epay.sdk.base.datacoll;

import android.text.TextUtils;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.util.DigestUtil;

import java.util.Map;

public class DataPointWrapper extends BaseDataPointWrapper {
	@Deprecated
	public DataPointWrapper() {
		super();
		// appendAttrs removes the key for a null value, so unset BaseData fields leave no
		// attribute.
		appendAttrs("channel", BaseData.appChannel);
		if (!TextUtils.isEmpty(BaseData.getCurrentAccountId())) {
			appendAttrs("accid", BaseData.getCurrentAccountId());
		}
		appendAttrs("sdkChannel", "EPAY");
		appendAttrs("pfid", BaseData.getBus().orderPlatformId);
		appendAttrs("ordid", BaseData.getBus().orderId);
		appendAttrs("epaySDKVersion", "android7.12.28");
		if (!TextUtils.isEmpty(BaseData.getBus().sessionId)) {
			// The session id is sent only as its MD5 digest, and only when non-empty.
			appendAttrs("sessionid", DigestUtil.getMD5(BaseData.getBus().sessionId));
		}
		appendAttrs("crosId", BaseData.getCrosId());
		userId(BaseData.accountId);
		initFIXEDPARAM();
	}

	private void initFIXEDPARAM() {
		// Keyed on deviceUdid, so these two entries are added at most once to the map all points
		// share.
		if (!FIXED_PARAM.containsKey("deviceUdid")) {
			FIXED_PARAM.put("epaySDKVersion", "android7.12.28");
			FIXED_PARAM.put("deviceUdid", BaseData.uuid_HABO);
		}
	}

	@Override
	public DataPointWrapper category(String category) {
		dataPoint.category = category;
		return this;
	}

	@Override
	public DataPointWrapper eventId(String eventId) {
		dataPoint.eventId = eventId;
		return this;
	}

	@Override
	public DataPointWrapper label(String label) {
		dataPoint.label = label;
		return this;
	}

	@Override
	public DataPointWrapper attrs(Map<String, String> attrs) {
		if (attrs != null) {
			dataPoint.attributes.putAll(attrs);
		}
		return this;
	}

	@Override
	public DataPointWrapper userId(String userId) {
		dataPoint.userId = userId;
		return this;
	}

	@Override
	public DataPointWrapper appendAttrs(String subKey , String attr){
		if(attr == null){
			dataPoint.attributes.remove(subKey);
		} else {
			dataPoint.attributes.put(subKey, attr);
		}
		return this;
	}

	@Override
	public DataPoint build() {
		return dataPoint;
	}
}
