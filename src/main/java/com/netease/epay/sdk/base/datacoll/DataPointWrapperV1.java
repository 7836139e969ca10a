/*
 * Builds the v1 point format. It keeps its own DataPointV1, fills it with order, container app,
 * trace and account attributes at construction, and routes the overridden setters and build to
 * that point instead of the base one. The point shares the same FIXED_PARAM constants as other
 * wrappers.
 */
package com.netease.epay.sdk.base.datacoll;

import com.netease.epay.sdk.base.core.BaseData;

import java.util.Map;
import java.util.UUID;

public class DataPointWrapperV1 extends BaseDataPointWrapper{
	protected DataPointV1 v1Point;

	public DataPointWrapperV1(){
		v1Point = new DataPointV1();
		v1Point.constants = FIXED_PARAM;
		initAttrs();
	}

	private void initAttrs(){
		appendAttrs("bizNo", BaseData.getBus().orderId);
		appendAttrs("platformId", BaseData.getBus().orderPlatformId);
		appendAttrs("terminal", "sdk");
		appendAttrs("terminalVersion", "android7.12.28");
		appendAttrs("containerAppName", BaseData.appNameFromSelf);
		appendAttrs("containerAppId", BaseData.appId);
		appendAttrs("containerAppVersion", BaseData.appVersionFromSelf);
		// eid is a fresh random id for each wrapper, so every event gets its own.
		appendAttrs("eid", UUID.randomUUID().toString());
		// When BaseData.traceId is set, all events share it; without it, each wrapper makes its
		// own random trace id.
		String epayTraceId = BaseData.traceId != null ? BaseData.traceId : UUID.randomUUID().toString();
		appendAttrs("epayTraceId", epayTraceId);
		appendAttrs("version", "v1");
		appendAttrs("crosId",BaseData.getCrosId());
		appendAttrs("ssid", BaseData.getBus().ssid);
		appendAttrs("coreId", BaseData.getBus().coreAccountId);

		// outerId is added only when both the credentials and their outer account id are present.
		if(BaseData.getBus().userCredentials != null && BaseData.getBus().userCredentials.outerAccountId != null){
			appendAttrs("outerId", BaseData.getBus().userCredentials.outerAccountId);
		}
	}

	/**
	 * page, module and postion exist only on the v1 point and have no base counterpart.
	 */
	public DataPointWrapperV1 page(String page) {
		v1Point.page = page;
		return this;
	}

	public DataPointWrapperV1 module(String module) {
		v1Point.module = module;
		return this;
	}

	public DataPointWrapperV1 postion(String postion) {
		v1Point.position = postion;
		return this;
	}



	@Override
	public DataPointWrapperV1 eventId(String eventId) {
		v1Point.eventId = eventId;
		return this;
	}

	@Override
	public DataPointWrapperV1 category(String category) {
		v1Point.category = category;
		return this;
	}


	@Override
	public DataPointWrapperV1 attrs(Map<String, String> attrs) {
		if (attrs != null) {
			v1Point.attributes.putAll(attrs);
		}
		return this;
	}

	public DataPointWrapperV1 eventTrackingMap(Map<String, Object> eventTrackingMap) {
		v1Point.eventTrackingMap = eventTrackingMap;
		return this;
	}

	@Override
	public DataPointWrapperV1 appendAttrs(String subKey , String attr){
		if(attr==null){
			v1Point.attributes.remove(subKey);
		} else {
			v1Point.attributes.put(subKey, attr);
		}
		return this;
	}

	@Override
	public DataPoint build(){
		return v1Point;
	}
}
