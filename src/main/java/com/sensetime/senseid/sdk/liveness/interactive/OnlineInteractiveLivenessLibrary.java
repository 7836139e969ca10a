/*
 * Runs the online half of an interactive liveness check: it initializes from a license file and
 * model paths, then sends each successful local detection to a server for two sequential checks.
 * The first request uploads the detection protobuf with a random nonce and gets back an id; only
 * after that response passes checks does the second request ask for an anti-hack verdict on that
 * id. Each response is mapped to a ResultCode by CloudResponse, then accepted only if
 * checkCloudResult finds its nonce echoed and its signature verified natively. onAntihack turns
 * the scores into success or failure. Every outcome reaches the UI through mListenerWrap, while
 * mHttpUtils holds the in-flight request so stopDetection and release can cancel it.
 */
package com.sensetime.senseid.sdk.liveness.interactive;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.sensetime.senseid.sdk.liveness.interactive.common.HandleResult;
import com.sensetime.senseid.sdk.liveness.interactive.common.network.HttpListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.network.HttpResult;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.CloudInternalCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ModelType;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.JsonparseUtil;
import com.sensetime.senseid.sdk.liveness.interactive.type.FaceDistance;
import com.sensetime.senseid.sdk.liveness.interactive.type.FacePosition;
import com.sensetime.senseid.sdk.liveness.interactive.type.LightIntensity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class OnlineInteractiveLivenessLibrary extends AbstractInteractiveLivenessLibrary {
    /**
     * Target of every UI callback; each notify method checks it for null, so once
     * releaseReferences clears it all later notifications are dropped silently.
     */
    @NonNull
    private ListenerWrapper mListenerWrap;
    /**
     * Created anew for each detection that reaches the network; the first response only starts the
     * anti-hack request while this is non-null, so nulling it on stop also prevents the second
     * request.
     */
    private InteractiveLivenessHttpUtils mHttpUtils   = null;
    /**
     * Application context kept from init; getCertificateSha1Fingerprint dereferences it, so a
     * detection must not reach the network before init with a non-null context.
     */
    private Context                      mApplication = null;

    OnlineInteractiveLivenessLibrary() {
        super();
    }

    /**
     * Needs exactly four args; otherwise it returns -1 and leaves mHandle untouched. A native
     * result code of 0 stores the handle, and any other code clears it to null and is returned to
     * the caller.
     */
    @Override
    protected final int createWrapperHandle(String... args) {
        int code = -1;
        HandleResult handleResult;
        if (args != null && args.length == 4) {
            handleResult = nativeCreateWrapperHandle(args[0], args[1], args[2], args[3], null);
            code = handleResult.getResultCode();
            if (code == 0) {
                super.mHandle = handleResult.getHandle();
            } else {
                super.mHandle = null;
            }
        }
        return code;
    }

    final boolean init(@NonNull Context context, @NonNull String licenseFile, @NonNull String detectModelFile, @NonNull String
            alignModelFile, @Nullable String qualityModelFile, @NonNull String frameSelectModelFile, @NonNull ListenerWrapper
                               listenerWrap) {
        // Stored first so that license and model errors raised below already reach the listener.
        mListenerWrap = listenerWrap;
        mApplication = context == null ? null : context.getApplicationContext();

        // 标记空质量模型
        mNoneQualityModel = TextUtils.isEmpty(qualityModelFile);

        boolean ret = false;
        // An empty path and an unreadable or empty license file both report
        // STID_E_LICENSE_FILE_NOT_FOUND, and no model is checked in either case.
        if (TextUtils.isEmpty(licenseFile)) {
            notifyError(ResultCode.STID_E_LICENSE_FILE_NOT_FOUND);
        } else {
            String licenseContent = LicenseFileReader.getStringFromFile(licenseFile);
            if (TextUtils.isEmpty(licenseContent)) {
                notifyError(ResultCode.STID_E_LICENSE_FILE_NOT_FOUND);
            } else {
                // Each ModelType pairs a path with the ResultCode to report for it; the quality
                // model is the only @Nullable path and the only one given the extra true flag.
                InitResult initResult = super.init(context, licenseContent,
                        new ModelType(detectModelFile, ResultCode.STID_E_DETECTION_MODEL_FILE_NOT_FOUND),
                        new ModelType(alignModelFile, ResultCode.STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND),
                        new ModelType(qualityModelFile, ResultCode.STID_E_FACE_QUALITY_MODEL_FILE_NOT_FOUND, true),
                        new ModelType(frameSelectModelFile, ResultCode.STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND)
                );
                if (initResult.mCode != ResultCode.OK) {
                    // A failing InitResult forwards its code, plus its content as text, through
                    // the message-carrying notifyError, so the listener gets it even if it is not
                    // an advanced listener.
                    notifyError((ResultCode) initResult.mCode, String.valueOf(initResult.mContent));
                } else {
                    if (mListenerWrap != null) {
                        mListenerWrap.onInitialized();
                    }
                    // True is returned only after onInitialized has been delivered; every error
                    // path returns false.
                    ret = true;
                }
            }
        }
        return ret;
    }

    @Override
    final void initQualityConfig() {
        super.initQualityConfig();
    }

    /**
     * Unlike notifyError(ResultCode), this calls onFailure directly with no listener-type check.
     * The CloudInfo of an empty id and -1 codes marks that no server call happened.
     */
    private void notifyError(ResultCode errorCode, String errMsg) {
        if (mListenerWrap != null) {
            mListenerWrap.onFailure(new LivenessResult(errorCode, null, null, null, null, errMsg),
                    new CloudInfo("", -1, -1));
        }
    }

    @Override
    final boolean stopDetection() {
        // The pending request is cancelled and dropped before the base stops, so a first response
        // that still arrives finds mHttpUtils null and sends no anti-hack request.
        if (mHttpUtils != null) {
            mHttpUtils.cancel();
            mHttpUtils = null;
        }
        return super.stopDetection();
    }

    @Override
    protected final void onStatusUpdate(@FacePosition int facePosition, FaceOcclusion occlusion, @FaceDistance int faceDistance,
                                        @LightIntensity int lightIntensity) {
        // Status changes from detection are passed to the UI unchanged.
        notifyStatusUpdate(facePosition, occlusion, faceDistance, lightIntensity);
    }

    @Override
    @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
    protected final void processDetectResult(ResultCode code, final DetectResult
            detectResult, long gravity, final List<SignedObject> localAntiHackResults) {
        // Maps the local outcome to the value put in the request payload: OK is 1, STID_E_TIMEOUT
        // is 2, anything else is 3.
        int result = 1;
        switch (code) {
            case OK:
                result = 1;
                break;

            case STID_E_TIMEOUT:
                result = 2;
                break;

            default:
                result = 3;
                break;
        }
        if (ResultCode.OK != code) {
            // A failed local detection never reaches the network; it is reported with its local
            // data, a null request id and -1 for both codes.
            notifyFailure(code, detectResult.protobuf, detectResult.frameList, localAntiHackResults, null, -1, -1);
        } else {
            // The UI is told the online check has started before the request is built or sent.
            notifyNetworkBegin();
            // 第一次请求 id
            final String nonce = UUID.randomUUID().toString().replace("-", "");
            mHttpUtils = new InteractiveLivenessHttpUtils();
            // The payload carries the detection protobuf, gravity, the mapped result, the app
            // version name and the nonce.
            final String data = mHttpUtils
                    .generateContentJson(detectResult.protobuf, gravity, result, getVersionName(), nonce)
                    .toString();
            HttpListener listener = new HttpListener() {
                @Override
                public void onFinished(final HttpResult result) {
                    // A transport problem or a non-200 status fails here, carrying the response's
                    // x-request-id, HTTP status and cloud "code" so the failure can be traced.
                    final CloudResponse cloudResponse = new CloudResponse(result);
                    ResultCode code = cloudResponse.getResultCode();
                    if (ResultCode.OK != code) {
                        notifyFailure(code, detectResult.protobuf, detectResult.frameList,
                                localAntiHackResults, result.getHeaderField("x-request-id"), result.getHttpStatusCode(),
                                cloudResponse.getCloudInternalCode());
                    } else {
                        // 0 means the nonce matched and the native signature check passed; any
                        // other value goes to dealUntrustedResult.
                        final int checkResult = checkCloudResult(result, nonce);
                        if (0 != checkResult) {
                            dealUntrustedResult(checkResult, result, detectResult, localAntiHackResults);
                        } else {
                            // 通过签名校验
                            // 获取id
                            String id = JsonparseUtil.optString(result.getResultData(), "id");
                            // An empty id, or a request cancelled by stop or release in the
                            // meantime, ends the flow as STID_E_SERVER_ACCESS, not as an anti-hack
                            // request.
                            if (!TextUtils.isEmpty(id) && mHttpUtils != null) {
                                // 第二次请求 防hack
                                String nonce2 = UUID.randomUUID().toString().replace("-", "");
                                // The first response's x-request-id goes into the anti-hack
                                // payload along with the id, linking the two requests.
                                String selfUniqueFlag = result.getHeaderField("x-request-id");
                                String antiHackData = mHttpUtils.generateAntihackJson(id, false, "3.17.0",
                                        nonce2, selfUniqueFlag).toString();
                                // 请求
                                HttpListener antihackListener = new HttpListener() {
                                    @Override
                                    public void onFinished(HttpResult result) {
                                        CloudResponse cloudResponse = new CloudResponse(result);
                                        ResultCode code = cloudResponse.getResultCode();
                                        if (ResultCode.OK != code) {
                                            notifyFailure(code, detectResult.protobuf, detectResult.frameList,
                                                    localAntiHackResults, result.getHeaderField("x-request-id"),
                                                    result.getHttpStatusCode(), cloudResponse.getCloudInternalCode());
                                        } else {
                                            int checkResult = checkCloudResult(result, nonce2);
                                            if (0 != checkResult) {
                                                dealUntrustedResult(checkResult, result, detectResult, localAntiHackResults);
                                            } else {
                                                // Both scores default to -1 when the field is
                                                // missing; with a missing hackness_score, onAntihack
                                                // therefore reports a hack.
                                                double hackness = JsonparseUtil.optDouble(result.getResultData(), "hackness_score", -1);
                                                double livenessScore = JsonparseUtil.optDouble(result.getResultData(), "liveness_score", -1);

                                                CloudResponse newCloudResponse = new CloudResponse(result);
                                                int cloudInternalCode = newCloudResponse.getCloudInternalCode();
                                                String requestId = result.getHeaderField("x-request-id");
                                                onAntihack(result.getHttpStatusCode(), cloudInternalCode, requestId, hackness, livenessScore, detectResult,
                                                        localAntiHackResults);
                                            }
                                        }
                                    }
                                };
                                // Sent from inside the first callback, so the two requests never
                                // overlap; both carry the app's certificate fingerprint.
                                mHttpUtils.checkAntihackSync(antihackListener, antiHackData, getCertificateSha1Fingerprint(),
                                        "senseid_interactive_liveness", "3.17.0");
                            } else {
                                ResultCode accessCode = ResultCode.STID_E_SERVER_ACCESS;
                                CloudResponse cloudResponse1 = new CloudResponse(result);
                                notifyFailure(accessCode, detectResult.protobuf, detectResult.frameList,
                                        localAntiHackResults, result.getHeaderField("x-request-id"), result.getHttpStatusCode(),
                                        cloudResponse1.getCloudInternalCode());
                            }
                        }
                    }
                }
            };
            // Sends the first request; everything after this point happens in the listener once
            // the response arrives.
            mHttpUtils.checkLivenessIdSync(listener, data, getCertificateSha1Fingerprint(), "senseid_interactive_liveness",
                    "3.17.0");
        }
    }

    /**
     * Left empty: online mode runs no local anti-hack step here, and the localAntiHackResults
     * given to processDetectResult are only passed through to the listener.
     */
    @Override
    protected final void startLocalAntiHack(DetectResult detectResult) {
    }

    /**
     * Success requires hackness to be exactly 0 under Double.compare; 0.0 succeeds, 0.2 fails, -1
     * (missing) fails, and even -0.0 fails because Double.compare ranks it below 0.0. Failure is
     * STID_E_HACK and keeps livenessScore in CloudInfo.
     */
    protected final void onAntihack(final int statusCode, final int cloudRawCode, final String
            requestId, final double hackness, final double livenessScore, final DetectResult detectResult,
                                    final List<SignedObject> localAntiHackResults) {
        // ===============================判断逻辑=====================================
        if (Double.compare(hackness, 0) == 0) {
            notifySuccess(detectResult.protobuf, detectResult.frameList, localAntiHackResults, requestId, statusCode, cloudRawCode,
                    livenessScore);
        } else {// 活体判断成功，攻击判断失败
            notifyFailure(ResultCode.STID_E_HACK, detectResult.protobuf, detectResult.frameList,
                    localAntiHackResults, requestId, statusCode, cloudRawCode, livenessScore);
        }
    }

    /**
     * Turns a nonzero checkCloudResult value into a failure: 1 (nonce mismatch) and 2 (bad
     * signature) become STID_E_UNTRUSTED_RESULT with the response's id, status and cloud code,
     * while 3 (empty response) or a null result becomes STID_E_SERVER_ACCESS with blank id and -1
     * codes.
     */
    private void dealUntrustedResult(final int checkResult, final
    HttpResult result, final DetectResult detectResult, final List<SignedObject> localAntiHackResults) {
        if (checkResult == 0) {
            throw new IllegalArgumentException("Confidence invalid.");
        } else {
            SignedObject protobuf = null;
            List<VerifiedFrame> frameList = null;
            int httpStatusCode = -1;
            int cloudRawCode = -1;
            String headerField = "";
            // A null detectResult is tolerated here; the failure is then reported without protobuf
            // or frames.
            if (detectResult != null) {
                protobuf = detectResult.protobuf;
                frameList = detectResult.frameList;
            }
            if (result != null) {
                CloudResponse cloudResponse = new CloudResponse(result);
                headerField = result.getHeaderField("x-request-id");
                if (checkResult == 1 || checkResult == 2) {
                    ResultCode resultCode = ResultCode.STID_E_UNTRUSTED_RESULT;
                    httpStatusCode = result.getHttpStatusCode();
                    cloudRawCode = cloudResponse.getCloudInternalCode();
                    notifyFailure(resultCode, protobuf, frameList, localAntiHackResults, headerField, httpStatusCode,
                            cloudRawCode);
                    return;
                } else if (checkResult != 3) {
                    // With a non-null result, any value other than 1, 2 or 3 returns without
                    // notifying anyone.
                    return;
                }
            }
            // 连接错误
            ResultCode resultCode = ResultCode.STID_E_SERVER_ACCESS;
            notifyFailure(resultCode, protobuf, frameList, localAntiHackResults, "", -1, -1);
        }
    }

    /**
     * Wraps one HttpResult and interprets it two ways: as a ResultCode for the flow, and as the
     * server's own numeric "code" for diagnostics.
     */
    public final class CloudResponse {
        private final HttpResult mHttpResult;

        public CloudResponse(HttpResult httpResult) {
            mHttpResult = httpResult;
        }

        /**
         * -1 when there is no result, the body is empty, or the JSON has no "code" field.
         */
        @CloudInternalCode
        public final int getCloudInternalCode() {
            int result = -1;
            if (mHttpResult != null && !TextUtils.isEmpty(mHttpResult.getResultData())) {
                result = JsonparseUtil.optInt(mHttpResult.getResultData(), "code", -1);
            }
            return result;
        }

        /**
         * Transport status is checked before the HTTP status: 1 means server timeout and 2 means
         * access failure. Otherwise 200 is OK, 408 is server timeout, 400 is detect failure, and
         * any other status, such as 500, is access failure.
         */
        public final ResultCode getResultCode() {
            // 网络错误
            if (mHttpResult == null) {
                return ResultCode.STID_E_SERVER_ACCESS;
            } else if (1 == mHttpResult.getResultStatus()) {
                return ResultCode.STID_E_SERVER_TIMEOUT;
            } else if (2 == mHttpResult.getResultStatus()) {
                return ResultCode.STID_E_SERVER_ACCESS;
            } else {
                int statusCode = mHttpResult.getHttpStatusCode();
                ResultCode code = ResultCode.STID_E_SERVER_ACCESS;
                switch (statusCode) {
                    case HttpURLConnection.HTTP_OK:
                        code = ResultCode.OK;
                        break;

                    case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
                        code = ResultCode.STID_E_SERVER_TIMEOUT;
                        break;

                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        code = ResultCode.STID_E_SERVER_DETECT_FAIL;
                        break;

                    default:
                        break;
                }
                return code;
            }
        }
    }

    /**
     * Returns 3 for an empty response, 1 when biz_no differs from the nonce sent, 2 when native
     * verification fails or returns null, and 0 only when both checks pass. Because bizNo is the
     * receiver of equals, a missing biz_no simply counts as a mismatch.
     */
    private int checkCloudResult(@NonNull HttpResult result, @NonNull String
            bizNo) {
        // 判断签名是否正确，验证返回签名

        // 服务器错误
        if (result == null || TextUtils.isEmpty(result.getResultData())) {
            return 3;
        }
        // nonce 是否一致
        String respbizNo = JsonparseUtil.optString(result.getResultData(), "biz_no");
        if (!bizNo.equals(respbizNo)) {
            return 1;
        }
        // 验证签名
        ApiResult verifyResult = nativeCheckResponse(result.getHeader().toString(),
                result.getResultData().trim());
        if (verifyResult == null || verifyResult.getCode() != 0) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    protected final void setDetectTimeout(@IntRange(from = 0) int timeout) {
        // Converts seconds to milliseconds, so 30 becomes 30000; values above 2147483 overflow
        // int.
        mDetectTimeout = timeout * 1000;
    }

    @Override
    protected final boolean setFaceDistanceRate(float minDistanceRate, float maxDistanceRate) {
        // A range the base rejects is reported to the listener as STID_E_INVALID_ARGUMENTS and
        // also returned as false.
        boolean result = super.setFaceDistanceRate(minDistanceRate, maxDistanceRate);
        if (!result) {
            notifyError(ResultCode.STID_E_INVALID_ARGUMENTS);
        }
        return result;
    }

    final void setMotions(final int[] motionList, final int motionConfig) {
        // Any non-OK code from the base is reported through notifyError; the caller gets no return
        // value.
        ResultCode setMotionList = super.setMotionList(motionList, motionConfig);
        if (!ResultCode.OK.equals(setMotionList)) {
            notifyError(setMotionList);
        }
    }

    protected final void releaseReferences() {
        // The wrapper's listener is cleared before the wrapper is dropped, then any in-flight
        // request is cancelled, so no later callback from this class reaches the UI.
        if (mListenerWrap != null) {
            mListenerWrap.setListener(null);
            mListenerWrap = null;
        }
        if (mHttpUtils != null) {
            mHttpUtils.cancel();
            mHttpUtils = null;
        }
    }

    @Override
    final void release() {
        // References are dropped before the base releases, so any notify call made during the base
        // release finds no listener.
        releaseReferences();
        super.release();
    }

    //=========================================调用 UI=======================================================
    protected final void notifyStatusUpdate(@FacePosition int facePosition, FaceOcclusion occlusion, @FaceDistance int faceDistance,
                                            @LightIntensity int lightState) {
        // Each UI notify method below is a null-guarded forward to the wrapper.
        if (mListenerWrap != null) {
            mListenerWrap.onStatusUpdate(facePosition, occlusion, faceDistance, lightState);
        }
    }

    @Override
    protected final void notifyAligned() {
        if (mListenerWrap != null) {
            mListenerWrap.onAligned();
        }
    }

    @Override
    protected final void notifyMotionSet(int motionType, int motionCount) {
        if (mListenerWrap != null) {
            mListenerWrap.onMotionSet(motionType, motionCount);
        }
    }

    /**
     * Called once per detection, just before the first request is built.
     */
    protected final void notifyNetworkBegin() {
        if (mListenerWrap != null) {
            mListenerWrap.onOnlineCheckBegin();
        }
    }

    @Override
    protected final void notifyError(ResultCode errorCode) {
        // Goes through notifyFailure, so it is only delivered when the listener is an
        // OnAdvancedLivenessListener.
        if (mListenerWrap != null) {
            notifyFailure(errorCode, null, null, null, null, -1, -1);
        }
    }

    private void notifySuccess(SignedObject protobuf, List<VerifiedFrame> frameList,
                               List<SignedObject> attackDetectResult, String requestId, int httpStatusCode, @CloudInternalCode int cloudRawCode,
                               double confidence) {
        // Delivered only to an OnAdvancedLivenessListener; any other listener type gets no success
        // callback. The confidence value passed in is the liveness score.
        if (mListenerWrap != null && mListenerWrap.getListener() instanceof OnAdvancedLivenessListener) {
            mListenerWrap.onSuccess(new LivenessResult(ResultCode.OK, protobuf, frameList,
                            attackDetectResult, getCroppedRects()),
                    new CloudInfo(requestId, httpStatusCode, cloudRawCode, confidence));
        }
    }

    private void notifyFailure(ResultCode code, SignedObject detectProtobuf, List<VerifiedFrame> frameList, List<SignedObject> attackDetectResult,
                               String requestId, int httpStatusCode, @CloudInternalCode int cloudRawCode) {
        // Like notifySuccess, this drops the result unless the listener is an
        // OnAdvancedLivenessListener; the cropped rects are attached to every result.
        if (mListenerWrap != null && mListenerWrap.getListener() instanceof OnAdvancedLivenessListener) {
            mListenerWrap.onFailure(new LivenessResult(code, detectProtobuf,
                    frameList, attackDetectResult, getCroppedRects()), new CloudInfo(requestId, httpStatusCode, cloudRawCode));
        }
    }

    private void notifyFailure(ResultCode resultCode, SignedObject protobuf, List<VerifiedFrame> frameList, List<SignedObject> attackDetectResult,
                               String requestId, int httpStatusCode, @CloudInternalCode int cloudRawCode, double hackness) {
        // The extra double goes into CloudInfo; onAntihack passes its liveness score here.
        if (mListenerWrap != null && mListenerWrap.getListener() instanceof OnAdvancedLivenessListener) {
            mListenerWrap.onFailure(new LivenessResult(resultCode, protobuf,
                    frameList, attackDetectResult, getCroppedRects()), new CloudInfo(requestId, httpStatusCode, cloudRawCode, hackness));
        }
    }

    //=================================获取本应用证书指纹===========================================
    private String getCertificateSha1Fingerprint() {
        //调用getPackageManager()的getPackageInfo()方法获取packageInfo时需传入一个flag
        //这里需要传入的是GET_SIGNATURES,即获取签名
        PackageManager pm = mApplication.getPackageManager();
        //获得包名
        String packageName = mApplication.getPackageName();
        // Fingerprints the app: reads the package's signatures, parses the first as an X.509
        // certificate, and returns the SHA-1 of its encoding as 40 lowercase hex characters. It
        // returns null if the package is not found, parsing fails or SHA-1 is unavailable.
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        //获得签名列表
        Signature[] signatures = packageInfo.signatures;
        // Only the first signer's certificate contributes to the fingerprint.
        Signature signature = signatures[0];
        byte[] cert = signature.toByteArray();
        InputStream byteArrayInputStream = new ByteArrayInputStream(cert);
        X509Certificate x509Certificate = null;
        CertificateFactory certificateFactory = null;
        try {
            certificateFactory = CertificateFactory.getInstance("X509");
            x509Certificate = (X509Certificate) certificateFactory.generateCertificate(byteArrayInputStream);
        } catch (CertificateException e) {
            return null;
        }
        String sha1 = null;
        try {
            MessageDigest sha1Digest = MessageDigest.getInstance("SHA1");
            byte[] sha1Byte = sha1Digest.digest(x509Certificate.getEncoded());
            //字节数组转换为十六进制字符串
            sha1 = byte2HexFormatted(sha1Byte);

        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
        }

        //返回小写的SHA1
        if (!TextUtils.isEmpty(sha1)) {
            // Once sha1 is non-empty, the returned string below is always the lowercase form.
            sha1.toLowerCase(Locale.getDefault());
        }
        return TextUtils.isEmpty(sha1) ? null : sha1.toLowerCase(Locale.getDefault());
    }

    /**
     * 字节数组转成 十六进制 字符串
     *
     * @param byteArrays 字节数组
     * @return 十六进制 字符串
     */
    private String byte2HexFormatted(byte[] byteArrays) {
        // Returns null for a null or empty array, and otherwise two hex digits per byte, so a
        // 20-byte SHA-1 gives 40 characters.
        String formateString = null;
        if (byteArrays != null && byteArrays.length > 0) {
            int len = byteArrays.length;
            formateString = "";
            // 每个字节用2个十六进制字符表示
            for (int i = 0; i < len; i++) {
                // The 0xFF mask turns a signed byte into 0 to 255 before formatting, so -1 becomes
                // 255 and prints "ff", and 10 prints "0a".
                formateString += String.format("%02x", byteArrays[i] & 0xFF);
            }
        }
        return formateString;
    }

    //==========================================JNI================================================
    private native ApiResult nativeCheckResponse(String header, String responseJson);
}
