package support;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Checks on the parameters a merchant app passes to the pay SDK.
 */
public final class ParamValidator {

    private ParamValidator() {
    }

    /**
     * A pre-authorised payment needs appParam to be JSON whose payType is "preAuth".
     */
    public static boolean isValidPayType(String appParam) {
        if (TextUtils.isEmpty(appParam)) {
            return false;
        }
        try {
            return "preAuth".equals(new JSONObject(appParam).optString("payType"));
        } catch (Exception e) {
            return false;
        }
    }
}
