package com.netease.mkey.core;
import android.os.SystemClock;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.FetchUrlException;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.Const;
import com.netease.mkey.util.FetchUrl;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EkeyApi {

	/**
	 * Web URL and the timeout value exactly as the server returned them.
	 */
	public static final class GMWebUrlDesc {
		public String url;

		public long timeout;
	}

	/**
	 * Lock state of one product, where status is STATUS_UNLOCKED, STATUS_LOCKED or
	 * STATUS_DISABLED.
	 */
	public static class GameLockStatus {
		public static final int STATUS_UNLOCKED = 0;

		public static final int STATUS_LOCKED = 1;

		public static final int STATUS_DISABLED = 2;

		public int status;

		public boolean related;

		public String statusInfo;
	}

	/**
	 * Filtered feature list with a timeout already converted to milliseconds.
	 */
	public static class GMFeaturesDesc {
		public ArrayList<DataStructure.GameAssistFeature> features;

		public long timeout;
	}

	/**
	 * Transport and parse errors both become failures with code 65536, and a non-zero server code
	 * is passed through with its info text.
	 */
	public StInfo<GMFeaturesDesc> getGMFeaturesDs(String appSn, String urs, String productId) {
		ArrayList<DataStructure.NameValuePair> data = new DataStructure.NameValueListBuilder()
			.add(ApiDef.Params.getAppSn(), appSn)
			.add(ApiDef.Params.getUrs(), urs)
			.add(ApiDef.Params.getProductId(), productId)
			.add(ApiDef.Params.getGMGetFeatureType(), "1")
			.build();

		JSONObject json;
		try {
			String url = ApiDef.getGMFeaturesDs();
			json = _call(url, data);
		} catch (EkeyApiException e) {
			Logging.logStackTrace(e);
			return new StInfo<GMFeaturesDesc>().failure(65536L, e.getErrorMsg());
		}

		try {
			GMFeaturesDesc desc = new GMFeaturesDesc();
			long code = json.getLong(ApiDef.Rets.getCode());
			if (code != 0) {
				return new StInfo<GMFeaturesDesc>().failure(code, json.getString(ApiDef.Rets.getInfo()));
			}

			// 这里服务端时间单位是秒，转换为毫秒
			desc.timeout = json.getInt(ApiDef.Rets.getGMFeaturesTimeout()) * 1000L;

			JSONArray features = json.getJSONArray(ApiDef.Rets.getGMFeatures());
			ArrayList<DataStructure.GameAssistFeature> fset = new ArrayList<DataStructure.GameAssistFeature>();
			for (int i = 0; i < features.length(); i++) {
				// One item with a missing or mistyped field throws JSONException and fails the
				// whole call, not only that item.
				JSONObject item = features.getJSONObject(i);
				DataStructure.GameAssistFeature desc1 = new DataStructure.GameAssistFeature(item.getString(ApiDef.Rets.getGMFeatureId())
						, item.getString(ApiDef.Rets.getGMFeatureName())
						, item.getString(ApiDef.Rets.getIcon())
						, item.getString(ApiDef.Rets.getGMFeatureTitle())
						, item.getBoolean(ApiDef.Rets.getGMFeatureToolBar())
						, item.getInt(ApiDef.Rets.getGMFeatureType()));
				// Type 1 features are always kept, type 2 only when its id is in
				// Const.GameAssistantNativeFeatures, and any other type is dropped silently.
				if (desc1.type == 1 ||
						(desc1.type == 2 && Const.GameAssistantNativeFeatures.contains(desc1.id))) {
					fset.add(desc1);
				}
			}
			desc.features = fset;

			return new StInfo<GMFeaturesDesc>().success(desc);

		} catch (JSONException e) {
			Logging.logStackTrace(e);
			return new StInfo<GMFeaturesDesc>().failure(65536L, "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

	public StInfo<GMWebUrlDesc> getGMWebUrl(String appSn, String urs, String productId, String featureId, String deviceId, String loginToken) throws EkeyApiException {
		ArrayList<DataStructure.NameValuePair> data = new DataStructure.NameValueListBuilder()
			.add(ApiDef.Params.getAppSn(), appSn)
			.add(ApiDef.Params.getUrs(), urs)
			.add(ApiDef.Params.getProductId(), productId)
			.add(ApiDef.Params.getGMFeatureId(), featureId)
			.add(ApiDef.Params.getUrsLoginDeviceId(), deviceId)
			.add(ApiDef.Params.getUrsLoginToken(), loginToken)
			.add(ApiDef.Params.getGMWebClientApis(), "alarm")
			.build();

		// _call sits outside the try, so a transport EkeyApiException reaches the caller, unlike
		// getGMFeaturesDs, which turns it into a 65536 failure.
		JSONObject json = _call(ApiDef.getGMWebUrl(), data);
		try {
			long code = json.getLong(ApiDef.Rets.getCode());
			// Only 0, 2 and 65540 get their own handling; every other server code collapses to
			// 65536, the same code used for parse failures.
			if (code == 0) {
				GMWebUrlDesc desc = new GMWebUrlDesc();

				desc.url = json.getString(ApiDef.Rets.getGMWebUrl());
				// Stored as the server sends it, with no seconds-to-milliseconds conversion as in
				// getGMFeaturesDs.
				desc.timeout = json.getLong(ApiDef.Rets.getGMWebTimeout());

				return new StInfo<GMWebUrlDesc>().success(desc);
			} else if (code == 2L) {
				return new StInfo<GMWebUrlDesc>().failure(2L, json.getString(ApiDef.Rets.getInfo()));
			} else if (code == 65540L) {
				// server code 65540 is reported to callers as 3
				return new StInfo<GMWebUrlDesc>().failure(3L, json.getString(ApiDef.Rets.getInfo()));
			}
			return new StInfo<GMWebUrlDesc>().failure(65536L, json.getString(ApiDef.Rets.getInfo()));

		} catch (JSONException e) {
			Logging.logStackTrace(e);
			return new StInfo<GMWebUrlDesc>().failure(65536L, "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

	/**
	 * Same request and code mapping as getGMWebUrl, sent to the getGMWebUrlDs endpoint.
	 */
	public StInfo<GMWebUrlDesc> getGMWebUrlDs(String appSn, String urs, String productId, String featureId, String deviceId, String loginToken) throws EkeyApiException {
		ArrayList<DataStructure.NameValuePair> data = new DataStructure.NameValueListBuilder()
			.add(ApiDef.Params.getAppSn(), appSn)
			.add(ApiDef.Params.getUrs(), urs)
			.add(ApiDef.Params.getProductId(), productId)
			.add(ApiDef.Params.getGMFeatureId(), featureId)
			.add(ApiDef.Params.getUrsLoginDeviceId(), deviceId)
			.add(ApiDef.Params.getUrsLoginToken(), loginToken)
			.add(ApiDef.Params.getGMWebClientApis(), "alarm")
			.build();

		// As in getGMWebUrl, transport errors are thrown and not wrapped.
		JSONObject json = _call(ApiDef.getGMWebUrlDs(), data);
		try {
			long code = json.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				GMWebUrlDesc desc = new GMWebUrlDesc();

				desc.url = json.getString(ApiDef.Rets.getGMWebUrl());
				desc.timeout = json.getLong(ApiDef.Rets.getGMWebTimeout());

				return new StInfo<GMWebUrlDesc>().success(desc);
			} else if (code == 2L) {
				return new StInfo<GMWebUrlDesc>().failure(2L, json.getString(ApiDef.Rets.getInfo()));
			} else if (code == 65540L) {
				// server code 65540 is reported to callers as 3
				return new StInfo<GMWebUrlDesc>().failure(3L, json.getString(ApiDef.Rets.getInfo()));
			}
			return new StInfo<GMWebUrlDesc>().failure(65536L, json.getString(ApiDef.Rets.getInfo()));

		} catch (JSONException e) {
			Logging.logStackTrace(e);
			return new StInfo<GMWebUrlDesc>().failure(65536L, "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

	/* 获得礼包码 */
	public StInfo<String> getGameCenterGiftCdk(String appsn, long giftId) {
		ArrayList<DataStructure.NameValuePair> data = new ArrayList<DataStructure.NameValuePair>();
		data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appsn));
		data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getGiftId(), String.valueOf(giftId)));

		try {
			JSONObject ret = _call(ApiDef.getGetGiftCdk(), data);
			long code = ret.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				String cdk = ret.getString(ApiDef.Rets.getCDK());
				return new StInfo<String>().success(cdk);
			}
			return new StInfo<String>().failure(code, ret.getString(ApiDef.Rets.getInfo()));
		} catch (EkeyApiException e) {
			Logging.logStackTrace(e);
			return new StInfo<String>().failure(65536L, e.getErrorMsg());
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			// This failure carries no explicit code, unlike the transport failure above, which
			// uses 65536.
			return new StInfo<String>().failure("\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

	public StInfo<DataStructure.MyGiftList> getGameCenterMyGift(String appsn) {
		ArrayList<DataStructure.NameValuePair> data = new ArrayList<DataStructure.NameValuePair>();
		data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appsn));

		try {
			JSONObject ret = _call(ApiDef.getGetUserGiftCdk(), data);
			long code = ret.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				DataStructure.MyGiftList list = Utils.jsonLoads(ret.toString(), DataStructure.MyGiftList.class);
				// A null from jsonLoads or from getCompat both end as a failure result.
				if (list != null) list = list.getCompat();
				return list != null ? new StInfo<DataStructure.MyGiftList>().success(list) : new StInfo<DataStructure.MyGiftList>().failure("\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
			}
			return new StInfo<DataStructure.MyGiftList>().failure(code, ret.getString(ApiDef.Rets.getInfo()));
		} catch (EkeyApiException e) {
			Logging.logStackTrace(e);
			return new StInfo<DataStructure.MyGiftList>().failure(65536L, e.getErrorMsg());
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			return new StInfo<DataStructure.MyGiftList>().failure("\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

	public StInfo<GameLockStatus> getGameLockStatus(String appSn, String loginUrs, String productId) {
		ArrayList<DataStructure.NameValuePair> data = new ArrayList<DataStructure.NameValuePair>();
		data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
		data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), loginUrs));
		data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getProductId(), productId));

		try {
			JSONObject json = _call(ApiDef.getGameLockQuery(), data);
			long code = json.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				GameLockStatus status = new GameLockStatus();

				status.status = json.getInt(ApiDef.Rets.getGameLockStatus());
				// statusInfo is read only for STATUS_DISABLED and stays null for the other states.
				if (status.status == GameLockStatus.STATUS_DISABLED) {
					status.statusInfo = json.getString(ApiDef.Rets.getGameLockStatusInfo());
				}

				// related is true only when the server sends exactly 1.
				status.related = json.getInt(ApiDef.Rets.getRelated()) == 1;

				return new StInfo<GameLockStatus>().success(status);
			}

			return new StInfo<GameLockStatus>().failure(code, json.getString(ApiDef.Rets.getInfo()));
		} catch (EkeyApiException e) {
			Logging.logStackTrace(e);
			return new StInfo<GameLockStatus>().failure(65536L, e.getErrorMsg());
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			return new StInfo<GameLockStatus>().failure("\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

	public String getGodMkeyQrcodeConfig() throws FetchUrlException {
		return FetchUrl.fetchUrl200(0, ApiDef.getGodMkeyQrcodeConfig(), null, null, 7000, 12000);
	}

	public StInfo<String> getMigrateData(String migrateToken) throws EkeyApiException {
		ArrayList<DataStructure.NameValuePair> data = new ArrayList<DataStructure.NameValuePair>();
		addNameValueIfNotNull(data, ApiDef.Params.getMigrateToken(), migrateToken);

		try {
			JSONObject json = _call(ApiDef.getGetMigrateData(), data);
			long code = json.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				String migrateData = json.getString(ApiDef.Rets.getData());
				return new StInfo<String>().success(migrateData);
			} else {
				return new StInfo<String>().failure(code, json.getString(ApiDef.Rets.getInfo()));
			}
		} catch (EkeyApiException e) {
			Logging.logStackTrace(e);
			return new StInfo<String>().failure(65536L, e.getErrorMsg());
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			// A parse failure is thrown, while a transport failure above is returned as a 65536
			// failure, so callers must handle both paths.
			throw new EkeyApiException("\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

	public String getMkeyFaqConfig() throws FetchUrlException {
		return FetchUrl.fetchUrl200(0, ApiDef.getMkeyFaqConfig(), null, null, 7000, 12000);
	}

	public DataStructure.MyInfo getMyInfo(String appSn) throws EkeyApiException {
		ArrayList<DataStructure.NameValuePair> data = new ArrayList<DataStructure.NameValuePair>();
		addNameValueIfNotNull(data, ApiDef.Params.getAppSn(), appSn);
		addNameValueIfNotNull(data, ApiDef.Params.getSupportNativeFeatures(), "clock,kick");

		// A transport EkeyApiException propagates here, and a non-zero server code is thrown as
		// EkeyApiException instead of being returned as a failure.
		JSONObject json = _call(ApiDef.getMyInfo(), data);
		DataStructure.MyInfo info = new DataStructure.MyInfo();
		try {
			int code = json.getInt(ApiDef.Rets.getCode());
			if (code == 0) {
				info.ursInfos = new ArrayList<BoundUrsInfo>();
				JSONArray array = json.getJSONArray(ApiDef.Rets.getUrsList());
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);

					int ursType = obj.getInt(ApiDef.Rets.getUrsType());
					// Only entries of URS type 1 are kept, and entries of other types are skipped.
					if (ursType != 1) {
						continue;
					}

					BoundUrsInfo ursInfo = new BoundUrsInfo(
							obj.getString(ApiDef.Rets.getUrs()),
							obj.getString(ApiDef.Rets.getDisplayName()),
							ursType);
					info.ursInfos.add(ursInfo);
				}

				JSONArray products = json.getJSONArray(ApiDef.Rets.getProducts());
				// The list is created here and reused by the mobile loop below. Products are
				// tagged type 1, mobile products type 2, and the mobile ones come after them.
				info.products = new ArrayList<DataStructure.Product>();
				for (int i = 0; i < products.length(); i++) {
					JSONObject obj = products.getJSONObject(i);

					DataStructure.Product p = new DataStructure.Product();
					p.iconUrl = obj.getString(ApiDef.Rets.getIcon());
					p.cname = obj.getString(ApiDef.Rets.getProductName());
					p.id = obj.getString(ApiDef.Rets.getProductId());
					p.type = 1;

					info.products.add(p);
				}

				JSONArray mobileProducts = json.getJSONArray(ApiDef.Rets.getMobileProducts());
				for (int i = 0; i < mobileProducts.length(); i++) {
					JSONObject obj = mobileProducts.getJSONObject(i);

					DataStructure.Product p = new DataStructure.Product();
					p.iconUrl = obj.getString(ApiDef.Rets.getIcon());
					p.cname = obj.getString(ApiDef.Rets.getProductName());
					p.id = obj.getString(ApiDef.Rets.getProductId());
					p.type = 2;

					info.products.add(p);
				}

				info.blurredMobileNumber = json.getString(ApiDef.Rets.getBlurredMobileNum());
				// elapsedRealtime counts from boot, so createTime can only be compared with other
				// elapsedRealtime readings from the same boot.
				info.createTime = SystemClock.elapsedRealtime();
			} else {
				String errorMsg = json.getString(ApiDef.Rets.getInfo());
				throw new EkeyApiException(code, errorMsg);
			}
		} catch (JSONException e) {
			// Only JSONException is caught, so the EkeyApiException thrown for a non-zero code
			// passes straight through this handler.
			throw new EkeyApiException(65536, "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
		// Reached only when code was 0. The functions block is optional, and if it or its flag is
		// absent, checkBindMobile is left as MyInfo set it.
		try {
			JSONObject functions = json.getJSONObject(ApiDef.Rets.getFunctions());
			info.checkBindMobile = functions.getBoolean(ApiDef.Rets.getCheckBindMobile());
		} catch (JSONException ignored) {
		}
		return info;
	}

	/**
	 * Same parsing and error rules as getMyInfo, against the getMyInfoDs endpoint.
	 */
	public DataStructure.MyInfo getMyInfoDs(String appSn) throws EkeyApiException {
		ArrayList<DataStructure.NameValuePair> data = new ArrayList<DataStructure.NameValuePair>();
		addNameValueIfNotNull(data, ApiDef.Params.getAppSn(), appSn);
		addNameValueIfNotNull(data, ApiDef.Params.getSupportNativeFeatures(), "clock,kick");

		JSONObject json = _call(ApiDef.getMyInfoDs(), data);
		DataStructure.MyInfo info = new DataStructure.MyInfo();
		try {
			// Non-zero codes are thrown, and a JSONException becomes EkeyApiException with code
			// 65536.
			int code = json.getInt(ApiDef.Rets.getCode());
			if (code == 0) {
				info.ursInfos = new ArrayList<BoundUrsInfo>();
				JSONArray array = json.getJSONArray(ApiDef.Rets.getUrsList());
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);

					int ursType = obj.getInt(ApiDef.Rets.getUrsType());
					if (ursType != 1) {
						continue;
					}

					BoundUrsInfo ursInfo = new BoundUrsInfo(
							obj.getString(ApiDef.Rets.getUrs()),
							obj.getString(ApiDef.Rets.getDisplayName()),
							ursType);
					info.ursInfos.add(ursInfo);
				}

				JSONArray products = json.getJSONArray(ApiDef.Rets.getProducts());
				info.products = new ArrayList<DataStructure.Product>();
				for (int i = 0; i < products.length(); i++) {
					JSONObject obj = products.getJSONObject(i);

					DataStructure.Product p = new DataStructure.Product();
					p.iconUrl = obj.getString(ApiDef.Rets.getIcon());
					p.cname = obj.getString(ApiDef.Rets.getProductName());
					p.id = obj.getString(ApiDef.Rets.getProductId());
					p.type = 1;

					info.products.add(p);
				}

				JSONArray mobileProducts = json.getJSONArray(ApiDef.Rets.getMobileProducts());
				for (int i = 0; i < mobileProducts.length(); i++) {
					JSONObject obj = mobileProducts.getJSONObject(i);

					DataStructure.Product p = new DataStructure.Product();
					p.iconUrl = obj.getString(ApiDef.Rets.getIcon());
					p.cname = obj.getString(ApiDef.Rets.getProductName());
					p.id = obj.getString(ApiDef.Rets.getProductId());
					p.type = 2;

					info.products.add(p);
				}

				info.blurredMobileNumber = json.getString(ApiDef.Rets.getBlurredMobileNum());
				// Boot-relative time, so it is comparable only within the same boot.
				info.createTime = SystemClock.elapsedRealtime();
			} else {
				String errorMsg = json.getString(ApiDef.Rets.getInfo());
				throw new EkeyApiException(code, errorMsg);
			}
		} catch (JSONException e) {
			throw new EkeyApiException(65536, "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
		// Same optional handling as in getMyInfo, and reached only on code 0.
		try {
			JSONObject functions = json.getJSONObject(ApiDef.Rets.getFunctions());
			info.checkBindMobile = functions.getBoolean(ApiDef.Rets.getCheckBindMobile());
		} catch (JSONException ignored) {
		}
		return info;
	}
}
