/*
 * Client for an account-service API that reads and changes an account's lock state and verifies
 * its bound mobile by SMS. Each public method builds name/value parameters and calls getApiRets.
 * getApiRets encrypts them under the caller's key, sends them with the device id through FetchUrl,
 * and passes the JSON reply to getApiReturns, which decrypts the hex result field with the same
 * key. Each method then maps the reply's status code either to an StInfo success or failure
 * holding a localized message and a code constant, or to an ApiCallException. Network errors and
 * JSON parse errors are converted to ApiCallException, so callers handle a single checked
 * exception type.
 */
package com.netease.mkey.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.FetchUrlException;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.R;
import com.netease.mkey.core.ApiDef.UrsParams;
import com.netease.mkey.core.ApiDef.UrsRets;
import com.netease.mkey.core.DataStructure.BasicNameValuePair;
import com.netease.mkey.core.DataStructure.NameValueListBuilder;
import com.netease.mkey.core.DataStructure.NameValuePair;
import com.netease.mkey.util.FetchUrl;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class UrsApi {

    /**
     * Holds an API-level code separate from the message. super() gets no message, so getMessage()
     * is null and the text is only available from getErrorMsg.
     */
    public static final class ApiCallException extends Exception {
        private static final long serialVersionUID = -6597058510413884006L;
        private int mCode;
        private String mApiErrorMessage;
        public ApiCallException(int code, String msg) {
            super();
            mCode = code;
            mApiErrorMessage = msg;
        }
        public ApiCallException(String msg) {
            // 65536 serves as the generic code when none applies; getApiRets uses 65540 for an
            // expired authorization.
            this(65536, msg);
        }
        public int getCode() {
            return mCode;
        }
        public String getErrorMsg() {
            return mApiErrorMessage;
        }
    }
    
    /**
     * Parsed reply: code and desc are top-level strings or null, result is the decrypted payload
     * or null when absent, and raw is the top-level object, from which the lock fields are read.
     */
    public class ApiReturn {
        public String code;
        public String desc;
        public JSONObject result;
        public JSONObject raw;
        
        @Override
        public String toString() {
            return "ApiReturn(" + code + ", " + desc + ", " + result + ")";
        }
    }
    
    /**
     * Filled when the service asks the user to send an SMS: the text to send and the destination
     * number.
     */
    public static class SmsUploadInfo {
        public String content;
        public String number;
    }

    public static final class InitInfo {
        public String devId;
        public byte[] key;
    }
    
    public static final class LoginResult {
        public String token, masterUrs;
    }
    
    /**
     * Failure codes placed in StInfo or ApiCallException; each class numbers its own codes, so
     * values overlap, with NO_MOBILE being 1 here but 3 in BindSmsTokenCode.
     */
    public static final class GetLockTimeCode {
        
        public static final int NO_MOBILE = 1;
        
    }
    
    public static final class RequestSmsCode {
        
        public static final int NO_MOBILE = 1;
        
        public static final int NEED_UPLOAD = 2;
        
    }
    
    public static final class LockErrorCode {
        public static final int NO_MOBILE = 1;
        public static final int MOBILE_NOT_VERIFIED = 2;
    }
    
    public static final class BindSmsTokenCode {
        public static final int WRONG_SMS_CODE = 1;
        public static final int LOCKED_BY_GM = 2;
        public static final int NO_MOBILE = 3;
    }

    public static final class QueryUserMibaoErrorCode {

        public static final int LOCKED = 1;

    }

    /**
     * AES in ECB mode with PKCS7 padding; a key that is not 16, 24 or 32 bytes gives
     * InvalidKeyException, and every caught crypto failure returns null instead of throwing.
     */
    @SuppressLint("TrulyRandom")
    private static byte[] encrypt(byte[] input, byte[] key) {
        SecretKeySpec aesKey = new SecretKeySpec(key, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey);
            byte[] ret = cipher.doFinal(input);
            return ret;
         } catch (NoSuchAlgorithmException e) {
            return null;
         } catch (NoSuchPaddingException e) {
             return null;
         } catch (InvalidKeyException e) {
             return null;
         } catch (IllegalBlockSizeException e) {
             return null;
         } catch (BadPaddingException e) {
             return null;
         }
    }
    
    /**
     * Inverse of encrypt; a wrong key or corrupted data usually ends in BadPaddingException and so
     * returns null, which getApiReturns turns into a JSONException.
     */
    private static byte[] decrypt(byte[] input, byte[] key) {
        SecretKeySpec aesKey = new SecretKeySpec(key, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey);
            byte[] ret = cipher.doFinal(input);
            return ret;
         } catch (NoSuchAlgorithmException e) {
            return null;
         } catch (NoSuchPaddingException e) {
             return null;
         } catch (InvalidKeyException e) {
             return null;
         } catch (IllegalBlockSizeException e) {
             return null;
         } catch (BadPaddingException e) {
             return null;
         }
    }
    
    private static ArrayList<NameValuePair> genEncryptedArgs(String devId, byte[] key, ArrayList<NameValuePair> params) {
        String qs = FetchUrl.encodeQs(params);
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] encryptedRets = encrypt(qs.getBytes(), key);
        String encryptedRets2 = Utils.hexlify(encryptedRets);
        ArrayList<NameValuePair> searchList = new ArrayList<NameValuePair>();
        // Only the device id is sent in clear; every other parameter travels inside the encrypted
        // hex value.
        searchList.add(new BasicNameValuePair(UrsParams.getDeviceId(), devId));
        searchList.add(new BasicNameValuePair(UrsParams.getEncryptedParams(), encryptedRets2));
        return searchList;
    }
    
    private ApiReturn getApiRets(String urs, String devId, byte[] key, ArrayList<NameValuePair> params, boolean testApi403) throws FetchUrlException, JSONException, ApiCallException {
        // The response body is parsed as a JSON object, and a body that is not an object throws
        // JSONException, which each public method converts.
        String content = FetchUrl.fetchUrl200(0, urs, null, genEncryptedArgs(devId, key, params), CONN_TIMEOUT, SOCKET_TIMEOUT);
        final ApiReturn rets = getApiReturns(new JSONObject(content), key);
        // With testApi403 set, a 400 reply becomes ApiCallException 65540 carrying the server's
        // desc before any caller-specific handling, so callers passing true never see code 400.
        if (testApi403 && rets.code.equals("400")) {
            // code = 400，应用授权失效
            throw new ApiCallException(65540, rets.desc);
        }
        return rets;
    }
    
    private static final String getCompleteUrs(String urs) {
        // An account name without '@' gets the fixed mail domain appended; one that already has
        // '@' is returned unchanged.
        if (!urs.contains("@")) {
            return urs + "@163.com";
        }
        return urs;
    }
    
    private ApiReturn getApiReturns(JSONObject result, byte[] key) throws JSONException {
        final ApiReturn ret = new ApiReturn();
        ret.raw = result;
        // code or desc are null when missing; callers call equals on code directly, so a reply
        // without code fails with an unchecked exception.
        ret.code = getJsonStringOrNull(result, UrsRets.getCode());
        ret.desc = getJsonStringOrNull(result, UrsRets.getDesc());
        String resultValue = getJsonStringOrNull(result, UrsRets.getResult());
        if (resultValue == null) {
            ret.result = null;
        } else {
            // result arrives as hex text of AES ciphertext under the same key that encrypted the
            // request.
            byte[] bsDecrypted = decrypt(Utils.unhexlify(resultValue), key);
            if (bsDecrypted == null) {
                throw new JSONException("Unable to decrypt result");
            }
            JSONObject answer = new JSONObject(new String(bsDecrypted));
            ret.result = answer;
        }
        return ret;
    }
    
    public StInfo<String> bindSmsTokenToLock(String devId, byte[] key, String token, String smsCode) throws ApiCallException {
        ArrayList<NameValuePair> searchList = new NameValueListBuilder().add(UrsParams.getToken(), token).add(UrsParams.getSmsCode(), smsCode).build();
        try {
            // Only 200 is a success. 402, 422 and 428 become failures with their BindSmsTokenCode,
            // and any other code becomes a failure carrying only a message.
            final ApiReturn rets = getApiRets(ApiDef.UrsApi.getVerifySms(), devId, key, searchList, true);
            // code=402，短信验证码错误；code=422，账号被管理后台临时锁定，不允许修改；code=428，未绑定手机号；
            if (rets.code.equals("200")) {
                StInfo<String> result = new StInfo<String>();
                return result.success(AppProfile.getContext().getString(R.string.compmkey_urs_api_short_message_verification_code_has_been_successfully_validated));
            } else if (rets.code.equals("402")) {
                final StInfo<String> result = new StInfo<String>();
                return result.failure(BindSmsTokenCode.WRONG_SMS_CODE, 
                        AppProfile.getContext().getString(R.string.compmkey_urs_api_the_sms_verification_code_is_wrong__please_input_after_reconfirmation));
            } else if (rets.code.equals("422")) {
                final StInfo<String> result = new StInfo<String>();
                return result.failure(BindSmsTokenCode.LOCKED_BY_GM, 
                        AppProfile.getContext().getString(R.string.compmkey_urs_api_your_account_has_been_locked_by_other_channels__if_you_have_any_questions__please_contact_customer_service_));
            } else if (rets.code.equals("428")) {
                final StInfo<String> result = new StInfo<String>();
                return result.failure(BindSmsTokenCode.NO_MOBILE, 
                        AppProfile.getContext().getString(R.string.compmkey_urs_api_account_number_is_not_associated_with_mobile_phone_number__unable_to_lock_related_operations));
            } else {
                final StInfo<String> result = new StInfo<String>();
                return result.failure(AppProfile.getContext().getString(R.string.compmkey_urs_api_lock_related_operations_are_temporarily_unavailable__please_try_again_later_));
            }
        } catch (JSONException ex) {
            Logging.logStackTrace(ex);
            throw new ApiCallException("数据解析失败，请稍后再试！");
        } catch (FetchUrlException ex) {
            // The network exception is turned into a message for the user, and the exception gets
            // the generic code.
            throw new ApiCallException(Utils.translateFetchUrlException(ex));
        }
    }
    
    /**
     * Returns null when the key is absent or its value cannot be read as a string, instead of
     * throwing.
     */
    private String getJsonStringOrNull(JSONObject jsonObj, String key) {
        String result = null;
        try {
            result = jsonObj.getString(key);
        } catch (JSONException e) {
        }
        return result;
    }
    
    public int getLockRemainingTime(String devId, byte[] key, String token) throws ApiCallException {
        ArrayList<NameValuePair> searchList = new NameValueListBuilder().add(UrsParams.getToken(), token).build();
        try {
            final ApiReturn rets = getApiRets(ApiDef.UrsApi.getGetLock(), devId, key, searchList, true);
            // code=428，未绑定手机号；code=200，OK；
            if (rets.code.equals("428")) {
                throw new ApiCallException(GetLockTimeCode.NO_MOBILE, AppProfile.getContext().getString(R.string.compmkey_urs_api_this_account_does_not_have_cell_phone_associated_with_it_and_cannot_lock_related_operations_));
            } else if (!rets.code.equals("200")) {
                throw new ApiCallException(AppProfile.getContext().getString(R.string.compmkey_urs_api_current_lock_status_is_temporarily_unavailable));
            } else {
                // The lock fields sit at the top level of the reply, so they are read from raw
                // rather than from the decrypted result.
                String lockState = rets.raw.getString(UrsRets.getLockStatus());
                if (lockState.equals("0")) {
                    return 0;
                } else {
                    String lockTime = rets.raw.getString(UrsRets.getLockTimeRemaining());
                    // A non-numeric remaining time throws NumberFormatException, which is reported
                    // below as a parse failure.
                    return Integer.parseInt(lockTime);
                }
            }
        } catch (JSONException ex) {
            Logging.logStackTrace(ex);
            throw new ApiCallException("数据解析失败，请稍后再试！");
        } catch (FetchUrlException ex) {
            throw new ApiCallException(Utils.translateFetchUrlException(ex));
        } catch (NumberFormatException ex) {
            throw new ApiCallException("数据解析失败，请稍后再试！");
        }
    }

    public UrsMibaoInfo queryUserMibao(String devId, byte[] key, String token) throws ApiCallException {
        ArrayList<NameValuePair> searchList = new NameValueListBuilder().add(UrsParams.getToken(), token).build();
        try {
            final ApiReturn rets = getApiRets(ApiDef.UrsApi.getQueryMibao(), devId, key, searchList, true);

            // code=400，授权失效；code=422，账号被锁定；code=200，OK；
            if (rets.code.equals("400")) {

                // Reads the message from the Resources captured by the constructor; the other
                // messages come from AppProfile's context.
                throw new ApiCallException(65540, mRes.getString(R.string.urs_login_failed_token_expired));

            } else if (rets.code.equals("422")) {

                throw new ApiCallException(QueryUserMibaoErrorCode.LOCKED, AppProfile.getContext().getString(R.string.compmkey_urs_api_your_account_has_been_locked_by_other_channels__if_you_have_any_questions__please_contact_customer_service_));

            } else if (!rets.code.equals("200") || rets.result == null) {

                throw new ApiCallException("无法访问服务器，请检查网络设置！");

            } else {
                final UrsMibaoInfo ret = new UrsMibaoInfo();

                int needUpdate = rets.result.getInt(UrsRets.getMibaoNeedUpdate());
                // version is 1 when no update is needed, and 2 when an update is needed and the
                // version-2 flag is 1; otherwise it is null, for example needUpdate 1 with flag 0.
                // The flag is only read when needUpdate is 1.
                ret.version = (needUpdate == 0) ?
                        Integer.valueOf(1) : (needUpdate == 1 && rets.result.getInt(UrsRets.getMibaoVersion2()) == 1) ?
                        Integer.valueOf(2) : null;

                // mobile is null when the bound flag is 0; any other value reads the number from
                // the result.
                if (rets.result.getInt(UrsRets.getMibaoBoundMobile()) == 0) {

                    ret.mobile = null;

                } else {

                    ret.mobile = rets.result.getString(UrsRets.getMibaoMobile());

                }

                return ret;
            }
        } catch (JSONException ex) {
            Logging.logStackTrace(ex);
            throw new ApiCallException("数据解析失败，请稍后再试！");
        } catch (FetchUrlException ex) {
            throw new ApiCallException(Utils.translateFetchUrlException(ex));
        }
    }
    
    public StInfo<Integer> lock(String devId, byte[] key, String token, boolean doLock) throws ApiCallException {
        // doLock sends lock type "1" to lock and "0" to unlock, and op names the operation in the
        // failure messages below.
        ArrayList<NameValuePair> lockList = new NameValueListBuilder().add(UrsParams.getToken(), token).add(UrsParams.getLockType(), doLock ? "1" : "0").build();
        String op = (AppProfile.getContext().getString(doLock ? R.string.compmkey_urs_api_locking : R.string.compmkey_urs_api_unlock));
        try {
            final ApiReturn rets = getApiRets(ApiDef.UrsApi.getLocker(), devId, key, lockList, true);
            if (rets.code.equals("403")) {
                final StInfo<Integer> ret = new StInfo<Integer>();
                return ret.failure(LockErrorCode.MOBILE_NOT_VERIFIED,
                        AppProfile.getContext().getString(R.string.compmkey_urs_api_you_need_to_verify_associated_mobile_phone_first));
            } else if (rets.code.equals("428")) {
                final StInfo<Integer> ret = new StInfo<Integer>();
                return ret.failure(LockErrorCode.NO_MOBILE,
                        AppProfile.getContext().getString(R.string.compmkey_urs_api_pass_can_t_be_processed_without_mobile_phone_) + op);
            } else if (!rets.code.equals("200")) {
                final StInfo<Integer> ret = new StInfo<Integer>();
                // 65536 is the same generic code used by the one-argument ApiCallException.
                return ret.failure(65536L,
                        AppProfile.getContext().getString(R.string.compmkey_urs_api_not_for_time_being_) + op
                                + AppProfile.getContext().getString(R.string.compmkey_urs_api_operation));
            } else {
                String lockState = rets.raw.getString(UrsRets.getLockStatus());
                StInfo<Integer> ret = new StInfo<Integer>();
                // state == 0，解锁；state == 1，加锁；
                if (lockState.equals("0")) {
                    // A reply whose lock status is "0" yields 0; any other status yields the
                    // parsed remaining lock time.
                    return ret.success(0);
                } else {
                    String lockTime = rets.raw.getString(UrsRets.getLockTimeRemaining());
                    return ret.success(Integer.parseInt(lockTime));
                }
            }
        } catch (JSONException ex) {
            Logging.logStackTrace(ex);
            throw new ApiCallException("数据解析失败，请稍后再试！");
        } catch (FetchUrlException ex) {
            throw new ApiCallException(Utils.translateFetchUrlException(ex));
        } catch (NumberFormatException ex) {
            throw new ApiCallException("数据解析失败，请稍后再试！");
        }
    }
    
    private HashMap<String, String> parseQs(String qs) throws ApiCallException {
        // Splits on '&', then on '='. An entry without exactly two parts, such as "a", "a=" or
        // "a=b=c", fails the whole parse, and so does empty input. A later duplicate key
        // overwrites an earlier one.
        String[] entities = qs.split("&");
        final HashMap<String, String> ret = new HashMap<String, String>();
        for (String entity : entities) {
            String[] kv = entity.split("=");
            if (kv.length != 2) {
                throw new ApiCallException("数据解析失败，请稍后再试！");
            }
            try {
                String key = URLDecoder.decode(kv[0], "UTF-8");
                String value = URLDecoder.decode(kv[1], "UTF-8");
                ret.put(key, value);
            } catch (UnsupportedEncodingException ex) {
                throw new ApiCallException("数据解析失败，请稍后再试！");
            }
        }
        return ret;
    }
    
    public StInfo<String> requestSms(String devId, byte[] key, String token) throws ApiCallException {
        // The SMS channel is always the fixed value "app_bindapp".
        ArrayList<NameValuePair> searchList = new NameValueListBuilder().add(UrsParams.getToken(), token).add(UrsParams.getSmsChannel(), "app_bindapp").build();
        try {
            final ApiReturn rets = getApiRets(ApiDef.UrsApi.getSendSms(), devId, key, searchList, true);
            // code=200，OK；code=428，未绑定手机号；code=501，无法发送信息，需要手机上传；
            if (rets.code.equals("200")) {
                StInfo<String> result = new StInfo<String>();
                return result.success(AppProfile.getContext().getString(R.string.compmkey_urs_api_short_message_verification_code_has_been_sent));
            } else if (rets.code.equals("428")) {
                throw new ApiCallException(RequestSmsCode.NO_MOBILE, AppProfile.getContext().getString(R.string.compmkey_urs_api_there_is_no_cell_phone_associated_with_this_account));
            } else if (rets.code.equals("501")) {
                SmsUploadInfo smsData = new SmsUploadInfo();
                smsData.number = rets.result.getString(UrsRets.getSmsUpNumber());
                smsData.content = rets.result.getString(UrsRets.getSmsUpContent());
                StInfo<String> result = new StInfo<String>();
                return result.failure(RequestSmsCode.NEED_UPLOAD, rets.desc, smsData);
            } else {
                // Unexpected codes are thrown, not returned, so StInfo failures from this method
                // only ever carry NEED_UPLOAD.
                throw new ApiCallException(AppProfile.getContext().getString(R.string.compmkey_urs_api_temporarily_unable_to_send_sms_authentication_code));
            }
        } catch (JSONException ex) {
            Logging.logStackTrace(ex);
            throw new ApiCallException("数据解析失败，请稍后再试！");
        } catch (FetchUrlException ex) {
            throw new ApiCallException(Utils.translateFetchUrlException(ex));
        }
    }
    
    /**
     * Both timeouts are fixed and passed to every request that goes through getApiRets.
     */
    private static final int CONN_TIMEOUT = 12000;
    
    private static final int SOCKET_TIMEOUT = 7000;
    
    private String mUrsProduct = "mtoken_client";
    
    private static final String TAG = "UrsApi";
    
    /**
     * Resources from the constructor's context; among the shown methods only queryUserMibao reads
     * a message from it.
     */
    private Resources mRes;

    public static class UrsMibaoInfo {

        /**
         * 1, 2 or null, as derived in queryUserMibao.
         */
        public Integer version;

        public String mobile;

    }

    
    public UrsApi(Context ctx) {
        mRes = ctx.getResources();
    }
    
}
