package com.netease.mkey.core;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.IBioDetectInitResult;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.FetchUrlException;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.Const;
import com.netease.mkey.util.FetchUrl;
import com.netease.mkey.util.InternationalPhoneData;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client wrappers for the server calls. Most methods report server, transport and parse failures
 * through StInfo. Some rethrow parse failures as EkeyApiException, so callers must handle both
 * paths.
 */
public class EkeyApi {

    /**
     * Result of getGMFeatures. timeout is in milliseconds because the server value is multiplied
     * by 1000 on parsing.
     */
    public static class GMFeaturesDesc {
        public ArrayList<DataStructure.GameAssistFeature> features;
        public long timeout;
    }

    /**
     * Result of fetchMessages. nextMsgPos is kept exactly as the server sent it.
     */
    public static class MsgInfo {
        public ArrayList<DataStructure.Msg> msgList;
        public String nextMsgPos;
        public ArrayList<DataStructure.MsgTag> tags;
    }

    /**
     * Throws EkeyApiException on a nonzero server code, on a transport failure from _call, and on
     * any malformed top-level field. A single bad message entry is only skipped.
     */
    public MsgInfo fetchMessages(String appSn, String msgPos) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getMessengerPos(), msgPos));

        JSONObject _json = _call(ApiDef.getFetchMessages(), params);

        try {
            int code = _json.getInt(ApiDef.Rets.getCode());

            if (code != 0) {
                throw new EkeyApiException(code, _json.getString(ApiDef.Rets.getInfo()));
            }
            MsgInfo msgInfo = new MsgInfo();
            msgInfo.nextMsgPos = _json.getString(ApiDef.Rets.getMsgNextPos());

            JSONArray msgArray = _json.getJSONArray(ApiDef.Rets.getMsgList());
            int len = msgArray.length();
            ArrayList<DataStructure.Msg> msgList = new ArrayList<>();
            // A message that fails to parse, or that getMsg maps to null, is logged and dropped so
            // the rest of the list still loads. The result may therefore hold fewer entries than
            // the server sent.
            for (int i = 0; i < len; i++) {
                JSONObject msgJson = msgArray.getJSONObject(i);
                DataStructure.Msg msg = null;
                try {
                    msg = getMsg(msgJson);
                    if (msg == null) continue;
                } catch (JSONException e) {
                    Logging.logStackTrace(e);
                    continue;
                }
                msgList.add(msg);
            }
            msgInfo.msgList = msgList;

            msgInfo.tags = new ArrayList<>();
            JSONObject tags = _json.getJSONObject(ApiDef.Rets.getMsgTags());
            // Tags are added in key iteration order. JSON objects define no order, so callers
            // should not rely on tag position.
            for (Iterator<String> it  = tags.keys(); it.hasNext(); ) {
                String key = it.next();
                JSONObject value = tags.getJSONObject(key);
                // the "default" tag is stored under an empty key
                if (key == null || key.equals("default")) key = "";
                DataStructure.MsgTag tag = new DataStructure.MsgTag(key,
                        value.getString(ApiDef.Rets.getMsgTagName()),
                        value.getString(ApiDef.Rets.getMsgIconUrl()));
                msgInfo.tags.add(tag);
            }
            return msgInfo;
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException(
                    "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
            );
        }
    }

    public StInfo<String> gameKick(String inputInfo, String appSn, String u, String deviceId,
            String loginToken) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        // Null arguments are left out of the request entirely rather than sent as empty values.
        addNameValueIfNotNull(params, ApiDef.Params.getAppSn(), appSn);
        addNameValueIfNotNull(params, ApiDef.Params.getUrs(), u);
        addNameValueIfNotNull(params, ApiDef.Params.getKickGame(), inputInfo);
        addNameValueIfNotNull(params, ApiDef.Params.getUrsLoginDeviceId(), deviceId);
        addNameValueIfNotNull(params, ApiDef.Params.getUrsLoginToken(), loginToken);
        return fetchStInfo(ApiDef.getKickRoles(), params);
    }

    /**
     * Never throws. Transport errors become failure code 65536 and parse errors become a
     * message-only failure.
     */
    public StInfo<String> gameLockAction(String appSn, String u, String isnLocked,
            boolean lock, boolean hasSelfRole, String selectedRoles, String deviceId,
            String loginToken) {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), u));
        // The isnLocked argument is sent under the product id parameter.
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getProductId(), isnLocked));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getGameLockAction(),
                lock?"1":"0"));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getGameLockAuthCodeFlag(),
                hasSelfRole?"1":"0"));
        // The role list goes out only when hasSelfRole is set. Otherwise just the flag "0" is
        // sent.
        if (hasSelfRole) {
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getGameLockAuthCode(),
                    selectedRoles));
        }
        // Device id and login token are sent only when locking, not when unlocking.
        if (lock) {
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginDeviceId(),
                    deviceId));
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginToken(),
                    loginToken));
        }
        try {
            JSONObject _json = _call(ApiDef.getGameLockAction(), params);
            // The info field is read before the code is checked. A response without info therefore
            // becomes a parse failure even when the code is nonzero.
            String lockResult = _json.getString(ApiDef.Rets.getInfo());
            long code = _json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                return new StInfo<String>().failure(code, _json.getString(ApiDef.Rets.getInfo()));
            }
            return new StInfo<String>().success(lockResult);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return new StInfo<String>().failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            return new StInfo<String>().failure(
                    "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
            );
        }
    }

    /**
     * Transport errors come back as a 65536 failure, but a malformed response throws
     * EkeyApiException.
     */
    public StInfo<String> generateGLToken(String appSn) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        addNameValueIfNotNull(params, ApiDef.Params.getAppSn(), appSn);
        try {
            JSONObject _json = _call(ApiDef.getGenDsToken(), params);
            long code = _json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                String info = _json.getString(ApiDef.Rets.getInfo());
                return (new StInfo<String>()).failure(code, info);
            }
            String token = _json.getString(ApiDef.Rets.getToken());
            return (new StInfo<String>()).success(token);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return (new StInfo<String>()).failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException(
                    "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
            );
        }
    }

    public StInfo<DataStructure.BalanceNotifyResult> getBalanceNotify(String appSn, String u) {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), u));

        try {
            JSONObject _json = _call(ApiDef.getGetBalanceNotify(), params);
            long code = _json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                return (new StInfo<DataStructure.BalanceNotifyResult>()).failure(
                        code, _json.getString(ApiDef.Rets.getInfo()));
            }

            // The whole response object is mapped onto BalanceNotifyResult, not a nested field.
            DataStructure.BalanceNotifyResult result =
                    Utils.jsonLoads(_json.toString(), DataStructure.BalanceNotifyResult.class);

            // A null from either mapping or getCompat is reported as a parse failure below.
            if (result != null) result = result.getCompat();

            return (result == null)
                    ? new StInfo<DataStructure.BalanceNotifyResult>().failure(
                            "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
                    )
                    : new StInfo<DataStructure.BalanceNotifyResult>().success(result);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return (new StInfo<DataStructure.BalanceNotifyResult>()).failure(
                    65536L, e.getErrorMsg());
        } catch (JSONException e) {
            // Falls through to the shared parse failure after the try block.
            Logging.logStackTrace(e);
        }
        return new StInfo<DataStructure.BalanceNotifyResult>().failure(
                "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
        );
    }

    /**
     * cc must be non-null because it is dereferenced before the try. A null cc throws
     * NullPointerException to the caller.
     */
    public StInfo<IBioDetectInitResult> getBioDetectToken(String cc, String u, String osVersion,
            String sdkVersion, String machine) {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        // The country code is omitted for the China code. Any other code is sent with every '+'
        // stripped, for example "+44" becomes "44".
        if (!cc.equals(InternationalPhoneData.CHINA.code)) {
            if (cc.startsWith("+")) {
                cc = cc.replace("+", "");
            }
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCountryCode(), cc));
        }

        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getMobileNum(), u));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getBioClientType(), "50"));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getBioOsVersion(), osVersion));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getBioSdkVersion(), sdkVersion));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getBioMachine(), machine));
        try {
            JSONObject _json = _call(ApiDef.getBioDetectToken(), params);
            long code = _json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                return (new StInfo<IBioDetectInitResult>()).failure(code,
                        _json.getString(ApiDef.Rets.getInfo()));
            }
            DataStructure.BioDetectInitResult result =
                    JsonUtil.fromJson(_json.toString(), DataStructure.BioDetectInitResult.class);
            if (result != null) result = result.getCompat();
            return (result == null) ?
                    new StInfo<IBioDetectInitResult>()
                            .failure(Const.GLOBAL_ERROR_INFO.SERVER_DATA_PARSE_ERROR) :
                    new StInfo<IBioDetectInitResult>().success(result);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return (new StInfo<IBioDetectInitResult>()).failure(65536L,
                    e.getErrorMsg());
        } catch (Exception e) {
            Logging.logStackTrace(e);
            return (new StInfo<IBioDetectInitResult>()).failure(Const.GLOBAL_ERROR_INFO.SERVER_DATA_PARSE_ERROR);
        }
    }

    /**
     * On success, returns the raw data field as a string without parsing it.
     */
    public StInfo<String> getCoexistData(String readToken) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCoexistToken(), readToken));
        try {
            JSONObject _json = _call(ApiDef.getGetCoexistData(), params);
            long code = _json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                return (new StInfo<String>()).failure(code, _json.getString(ApiDef.Rets.getInfo()));
            }
            String ret = _json.getString(ApiDef.Rets.getData());
            return new StInfo<String>().success(ret);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return (new StInfo<String>()).failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException(
                    "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
            );
        }
    }

    public StInfo<String> getCoexistStatus(String appSn) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        try {
            JSONObject _json = _call(ApiDef.getGetCoexistStatus(), params);
            long code = _json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                return (new StInfo<String>()).failure(code, _json.getString(ApiDef.Rets.getInfo()));
            }
            // On success the value is taken from the info field, not from data.
            String ret = _json.getString(ApiDef.Rets.getInfo());
            return new StInfo<String>().success(ret);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return (new StInfo<String>()).failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException(
                    "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
            );
        }
    }

    /**
     * Goes straight to fetchUrl200 with no code check. FetchUrlException reaches the caller
     * unwrapped.
     */
    public String getConfiguration() throws FetchUrlException {
        return FetchUrl.fetchUrl200(0, ApiDef.getConfig(), null, null, 7000
                , 12000);
    }

    public StInfo<Boolean> getDsUserScale(String appSn, String productId)
            throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getProductId(), productId));
        try {
            JSONObject _json = _call(ApiDef.getDsUserScale(), params);
            long code = _json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                return (new StInfo<Boolean>()).failure(code, _json.getString(ApiDef.Rets.getInfo()));
            }
            // The data field holds JSON encoded as a string, so it is parsed a second time here.
            JSONObject data = new JSONObject(_json.getString(ApiDef.Rets.getData()));
            // Only the value 1 enables auto login. Any other integer gives false.
            boolean autoLoginDsUser = data.getInt(ApiDef.Rets.getAutoLoginDsUser()) == 1;
            return new StInfo<Boolean>().success(autoLoginDsUser);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return (new StInfo<Boolean>()).failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException(
                    "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
            );
        }
    }

    public StInfo<DataStructure.EcardTradeList> getEcardTradeList(String appSn, String u) {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), u));
        try {
            JSONObject _json = _call(ApiDef.getGetEcardTradeList(), params);
            long code = _json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                return (new StInfo<DataStructure.EcardTradeList>()).failure(code,
                        _json.getString(ApiDef.Rets.getInfo()));
            }
            // As in getBalanceNotify, the full response is mapped and a null result is turned into
            // a parse failure.
            DataStructure.EcardTradeList result = Utils.jsonLoads(_json.toString(),
                    DataStructure.EcardTradeList.class);
            if (result != null) result = result.getCompat();
            return (result == null) ?
                    new StInfo<DataStructure.EcardTradeList>().failure(
                            "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
                    ) :
                    new StInfo<DataStructure.EcardTradeList>().success(result);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return (new StInfo<DataStructure.EcardTradeList>()).failure(65536L,
                    e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            return (new StInfo<DataStructure.EcardTradeList>()).failure(
                    "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
            );
        }
    }

    /**
     * Uses the caller's domain and bypasses _call. No response code is checked, and null is
     * returned when the body does not map.
     */
    public DataStructure.EventAlarmConfig getEventAlarmConfig(String apiDomain, String path,
            String appSn, String u) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair>  params =
                new DataStructure.NameValueListBuilder()
                        .add(ApiDef.Params.getAppSn(), appSn)
                        .add(ApiDef.Params.getUrs(), u)
                        .add(ApiDef.Params.getCliType(), "2")
                        .add(ApiDef.Params.getCliVersion(), MyInfoStore.getVersionName())
                        .build();
        // Only the domain's trailing slash is checked, and path is appended as is. For example,
        // "host" and "p" give "host/p", and "host/" and "p" also give "host/p".
        String apiUrl = "";
        if (apiDomain.endsWith("/")) {
            apiUrl = apiDomain + path;
        } else {
            apiUrl = apiDomain + "/" + path;
        }
        DataStructure.EventAlarmConfig config = Utils.jsonLoads(
                fetchUrl200(0, apiUrl, null, params, 7000, 12000),
                DataStructure.EventAlarmConfig.class
        );
        return (config != null) ? config.getCompat() : null;
    }

    public StInfo<GMFeaturesDesc> getGMFeatures(String appSn, String u, String productId) {
        ArrayList<DataStructure.NameValuePair> params = new DataStructure.NameValueListBuilder()
                .add(ApiDef.Params.getAppSn(), appSn)
                .add(ApiDef.Params.getUrs(), u)
                .add(ApiDef.Params.getProductId(), productId)
                .add(ApiDef.Params.getGMGetFeatureType(), "1")
                .build();
        // Transport errors are handled in their own try, so they return 65536 before any parsing
        // starts.
        JSONObject resJson;
        try {
            resJson = _call(ApiDef.getGMFeatures(), params);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return new StInfo<GMFeaturesDesc>().failure(65536L,
                    e.getErrorMsg());
        }
        StInfo<GMFeaturesDesc> result;
        try {
            GMFeaturesDesc desc = new GMFeaturesDesc();
            long code = resJson.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                result = (new StInfo<GMFeaturesDesc>()).failure(code,
                        resJson.getString(ApiDef.Rets.getInfo()));
            } else {
                // The server value is in seconds. Multiplying by 1000L makes the math long and
                // avoids int overflow, so 30 becomes 30000.
                desc.timeout = resJson.getInt(ApiDef.Rets.getGMFeaturesTimeout()) * 1000L;
                JSONArray featureArr = resJson.getJSONArray(ApiDef.Rets.getGMFeatures());
                ArrayList<DataStructure.GameAssistFeature> features =
                        new ArrayList<DataStructure.GameAssistFeature>();
                // Unlike fetchMessages, one malformed feature fails the whole call. Features of
                // any type other than 1 or 2 are dropped silently.
                for (int i = 0; i < featureArr.length(); ++i) {
                    JSONObject obj = featureArr.getJSONObject(i);
                    DataStructure.GameAssistFeature feature =
                            new DataStructure.GameAssistFeature(obj.getString(ApiDef.Rets.getGMFeatureId()),
                                    obj.getString(ApiDef.Rets.getGMFeatureName()),
                                    obj.getString(ApiDef.Rets.getIcon()),
                                    obj.getString(ApiDef.Rets.getGMFeatureTitle()),
                                    obj.getBoolean(ApiDef.Rets.getGMFeatureToolBar()),
                                    obj.getInt(ApiDef.Rets.getGMFeatureType()));
                    // type 2 features are kept only if supported natively; type 1 features are always kept
                    if (feature.type == 2) {
                        if (Const.GameAssistantNativeFeatures.contains(feature.id)) {
                            features.add(feature);
                        }
                    } else if (feature.type == 1) {
                        features.add(feature);
                    }
                }
                desc.features = features;
                result = (new StInfo<GMFeaturesDesc>()).success(desc);
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            // Parse failures here also use code 65536, the same code used for transport errors.
            result = (new StInfo<GMFeaturesDesc>()).failure(65536L,
                    "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
        }
        return result;
    }

}
