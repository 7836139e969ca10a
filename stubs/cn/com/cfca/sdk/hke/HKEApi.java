// Stand-in for the CFCA HKE certificate SDK (not served by any registry): the phone-held signing
// certificate service of the payment SDK. No certificate can be had here, so every call answers
// with an HKEException.
package cn.com.cfca.sdk.hke;

import android.content.Context;

import cn.com.cfca.sdk.hke.data.AuthenticateInfo;
import cn.com.cfca.sdk.hke.data.CFCACertificate;

public final class HKEApi {
    private static final HKEApi INSTANCE = new HKEApi();

    private HKEApi() {
    }

    public static void initialize(Context context, String orgName, String appName, HKEServiceType type) {
    }

    public static HKEApi getInstance() {
        return INSTANCE;
    }

    public void authenticateWithServerSignature(String serverSignature, Callback<AuthenticateInfo> callback) {
        unavailable(callback);
    }

    public void downloadCertificate(Callback<CFCACertificate> callback) {
        unavailable(callback);
    }

    public void requestHKEServerRandom(String businessSerialNo, String version, String certMode,
            String productCode, String promptContent, Callback<String> callback) {
        unavailable(callback);
    }

    public void signMessageWithBusinessMessage(String promptContent, String businessMessage, Callback<String> callback) {
        unavailable(callback);
    }

    private static void unavailable(Callback<?> callback) {
        if (callback != null) {
            callback.onError(new HKEException("HKE certificate service is not available"));
        }
    }
}
