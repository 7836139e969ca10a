/*
 * Runs the rest of the interceptor chain, then reads the HTTP body as an ApiResult envelope and
 * decides from its numeric code whether the call succeeded. On success, the data field replaces
 * the response body, after SM4 decryption by the security module when the envelope says it is
 * encrypted, and the envelope code is stored on the response. Any other code raises a
 * URSException, with two extra steps first: one code clears the login result and the app id, and
 * another decodes puzzle data and hands it to the calculation-verification listener. One tracking
 * request is returned before its body is read.
 */
package com.netease.urs;

import android.text.TextUtils;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.servicekeeper.service.observable.IObservableService;
import com.netease.urs.err.URSException;
import com.netease.urs.ext.http.HttpRequest2;
import com.netease.urs.modules.calculationverification.CalculationVerificationListener;
import com.netease.urs.modules.calculationverification.PuzzleData;
import com.netease.urs.utils.GsonHelper;
import com.netease.urs.utils.LogcatUtils;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ApiResponseInterceptor extends BaseInterceptor {

    public ApiResponseInterceptor(IServiceKeeperMaster master) {
        super(master);
    }

    @Override
    public NetResponse intercept(InterceptorChain chain) throws Exception {
        final HttpRequest2 request = chain.request();
        // The request is sent by the later interceptors first; everything below works on the
        // stream they return.
        NetResponse response = chain.proceed(request);
        // utm接口不解析
        if (request.getUri().toString().startsWith("https://fl.reg.example/urs/__utm.gif")) {
            return response;
        }
        ApiResult info = GsonHelper.INSTANCE.responseDataGson.get()
                .fromJson(new InputStreamReader(response.getInputStream(), StandardCharsets.UTF_8), ApiResult.class);
        // The envelope carries the code as a string; a value that is not a decimal integer makes
        // parseInt throw, and that exception leaves intercept.
        int code = Integer.parseInt(info.getCode());
        IServiceKeeperMaster master = getMaster();

        // 200 is always a success, and a request can widen this with its own list; for example, a
        // request listing 201 gets its body decrypted instead of an exception.
        boolean isNormalCode = code == 200 || CommonUtils2.containsInt(code, request.getSuccessCodes());

        if (!isNormalCode) {
            switch (code) {
                case 12025:
                    // appId失效：清除登录结果和appId
                    IServiceTick loginResult = master.obtainServiceOrNull(ServiceKeys.LOGIN_RESULT);
                    AppIdManager appIdClient = master.obtainProxyOrNull(ServiceKeys.APP_ID_MANAGER);
                    // Any exception here, including one from a null service or proxy, is ignored
                    // so that the URSException below is still thrown.
                    try {
                        ((IObservableService) loginResult).send(null);
                        appIdClient.clearAppId();
                    } catch (Exception e) {
                    }
                    break;
                case 12056: {
                    // 需要拼图验证
                    PuzzleData puzzleData =
                            GsonHelper.INSTANCE
                                    .jsonToBean(decryptBody(master, info), PuzzleData.class);
                    CalculationVerificationListener calculationVerifier =
                            master.obtainProxyOrNull(ServiceKeys.CALCULATION_VERIFICATION);
                    // The listener gets the request tag and the puzzle before the exception is
                    // thrown, so it can start verification while the caller still receives the
                    // error.
                    if (calculationVerifier != null) {
                        calculationVerifier.onErrorNeedCalculation(request.getTag(), puzzleData);
                    }
                }
            }
            // Every non-success code ends here, including the two handled above; an empty message
            // is replaced by a generic failure text.
            String message = info.getMessage();
            throw URSException
                    .create(code,
                            request.getUri().getPath(),
                            TextUtils.isEmpty(message) ? "接口请求失败" : message,
                            info.getErrorInfo());
        } else {
            String body = decryptBody(master, info);
            // A null body is accepted only when the envelope had no data; null alongside data
            // means decryptBody caught a failure.
            if (body == null && info.getData() != null) {
                throw new IllegalStateException("接口返回数据解密失败");
            }
            response.setBody(body);
        }
        // The message is passed as a callback, so the URL and body text are built only when the
        // logger invokes it.
        LogcatUtils.d(new NFunc0R<String>() {
            @Override
            public String call() {
                return "接口返回 ------- url = " + response.getRequest().getFullUrl() +
                        "\n response = " + response.getBody();
            }
        });
        // The response carries the envelope code, not the transport status, to its callers.
        response.setCode(code);
        return response;
    }

    /**
     * Returns the data field as is, or its SM4 decryption using the envelope's key and IV when it
     * is flagged encrypted. The security module is fetched even for plain data, so a failure
     * there, like any Throwable from decryption, yields null.
     */
    private String decryptBody(IServiceKeeperMaster master, ApiResult data) {
        String decryptedText;
        try {
            SecurityModule securityModule = ModuleAccessor.getSecurityModule(master);
            decryptedText = data.getData();
            if (data.isEncrypted()) {
                decryptedText =
                        securityModule.sm4Decrypt(data.getEncryptKey(), data.getEncryptIv(), decryptedText);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            decryptedText = null;
        }
        return decryptedText;
    }
}
