/*
 * Runs the login authorization screen for a caller that launches it for a result. The caller
 * passes account, product, uuid and sign values, and may add a JSON string of display details. The
 * class fills the LoginAuthActivity hooks: it reads the launch intent, supplies the app name and
 * APK signature, runs activation through ActivationActivity, and turns server error statuses into
 * result codes. Any code reported through response is rewritten into a web-facing numeric code and
 * English message before the superclass gets it.
 */
package com.netease.mkey.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.mkey.core.StInfo;
import com.netease.mkey.Const;
import com.netease.mkey.activity.ActivationActivity;

public class LoginAuthForWebActivity extends LoginAuthActivity {

    /**
     * Intent key for the optional JSON string that pareExtraData reads.
     */
    public static final String EXTRA = "extra";

    /**
     * Both overloads put the same six extras. The first four are the ones parseNecessaryData
     * requires to be non-null. A null activity starts nothing.
     */
    public static void startForResult(Activity act, int reqCode, String urs, String productId, String uuid,
            String sign, String apkSign, String ext) {
        if (act != null) {
            Intent intent = new Intent(act, LoginAuthForWebActivity.class);
            intent.putExtra("urs", urs);
            intent.putExtra("product_id", productId);
            intent.putExtra("uuid", uuid);
            intent.putExtra("sign", sign);
            intent.putExtra("apk_sign", apkSign);
            intent.putExtra(EXTRA, ext);
            act.startActivityForResult(intent, reqCode);
        }
    }

    public static void startForResult(Fragment fragment, int reqCode, String urs, String productId, String uuid,
            String sign, String apkSign, String ext) {
        // A fragment with no context starts nothing, so the caller gets no result back.
        if (fragment != null && fragment.getContext() != null) {
            Intent intent = new Intent(fragment.getContext(), LoginAuthForWebActivity.class);
            intent.putExtra("urs", urs);
            intent.putExtra("product_id", productId);
            intent.putExtra("uuid", uuid);
            intent.putExtra("sign", sign);
            intent.putExtra("apk_sign", apkSign);
            intent.putExtra(EXTRA, ext);
            fragment.startActivityForResult(intent, reqCode);
        }
    }

    @Override
    protected String getAppName() {
        // Never returns null; an unset name becomes an empty string.
        return mAppName == null ? "" : mAppName;
    }

    @Override
    protected String getApkSign() {
        // Prefers mApkSign and reads the "apk_sign" extra only when that field is null or empty.
        // The result is "" when both are absent.
        String apkSign = !TextUtils.isEmpty(mApkSign) ? mApkSign : "";
        if (TextUtils.isEmpty(apkSign)) {
            Intent intent = getIntent();
            if (intent != null) {
                String extraSign = intent.getStringExtra("apk_sign");
                if (!TextUtils.isEmpty(extraSign)) {
                    apkSign = extraSign;
                }
            }
        }
        return apkSign;
    }

    @Override
    protected void startActivate() {
        // 4097 is the request code that onActivityResult matches to pick up the activation
        // outcome.
        mIsActivating = true;
        startActivityForResult(new Intent(this, ActivationActivity.class), 4097);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the activation result is handled here; other request codes go to the superclass.
        // After a successful activation, mState becomes 1 and activation is checked again. The
        // signature task starts only if mState is still below 2. A failed or cancelled activation
        // reports code 1, which response turns into 40013.
        if (requestCode == 4097) {
            if (resultCode == RESULT_OK) {
                mState = 1;
                if (checkIfActivate()) {
                    if (mState < 2) {
                        new CheckApkSignTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } else {
                    promptActivate(false);
                }
            } else {
                response(1, Const.LoginAuthInfo.DE_ACTIVATE);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCheckAppError(StInfo<String> ret) {
        // 11002 becomes code 32 (40019), 11006 becomes code 31 (40020), and any other status
        // becomes 9 (40021). The text passed here is discarded, because response supplies its own
        // message.
        if (ret.st == 11002L) {
            response(32, "非法游戏");
        } else if (ret.st == 11006L) {
            response(31, "非法应用");
        } else {
            response(9, ret.err_msg);
        }
    }

    @Override
    protected void onUploadOtpError(StInfo<String> ret) {
        // The failed login is logged before the status is examined.
        logAuthLogin(mProductId,getAppName(),mUrs,false);
        // 65537 and 65542 prompt activation again, 600 prompts binding, 11001 reports code 3
        // (40018), and any other status reports code 9.
        if (ret.st == 65537L || ret.st
                == 65542L) {
            promptActivate(true);
        } else if (ret.st == 600L) {
            promptBind();
        } else if (ret.st == 11001L) {
            response(3, ret.err_msg);
        } else {
            response(9, ret.err_msg);
        }

    }

    @Override
    protected void pareExtraData() {
        try {
            // mExtra is created before parsing, so it is non-null even when there is no extra. If
            // the JSON is not a valid object, the exception is printed and the fields stay as they
            // were when parsing stopped.
            mExtra = new Extra();
            Intent intent = getIntent();
            if (intent != null) {
                String op = intent.getStringExtra(EXTRA);
                if (!TextUtils.isEmpty(op)) {
                    JsonObject object = new JsonParser().parse(op).getAsJsonObject();
                    mExtra.op = JsonUtil.getString(object, JsonKey.OP);
                    mExtra.opTargetTitle = JsonUtil.getString(object, JsonKey.OP_TARGET_TITLE);
                    mExtra.opTargetTitleRemark = JsonUtil.getString(object, JsonKey.OP_TARGET_TITLE_REMARK);
                    mExtra.opTargetSubtitle = JsonUtil.getString(object, JsonKey.OP_TARGET_SUBTITLE);
                    mExtra.opHighlight = JsonUtil.getString(object, JsonKey.OP_HIGHLIGHT);
                    mExtra.opImgUrl = JsonUtil.getString(object, JsonKey.OP_IMG_URL);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean parseNecessaryData() {
        // Returns true only when the urs, product_id, uuid and sign extras are all present.
        // apk_sign and the JSON extra are optional here.
        boolean ret = false;
        try {
            Intent intent = getIntent();
            if (intent != null) {
                mUrs = intent.getStringExtra("urs");
                mProductId = intent.getStringExtra("product_id");
                mUuid = intent.getStringExtra("uuid");
                mSign = intent.getStringExtra("sign");
                if (mUrs != null && mProductId != null && mUuid != null && mSign != null) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    // Maps internal result codes to the web API codes; the passed info is replaced.
    @Override
    protected void response(int resultCode, String info) {
        int code = 0;
        String message = "";
        // Code 0 gives 200 with an empty message. A result code with no case keeps code 0 and an
        // empty message.
        switch (resultCode) {
            case 8:
                code = 40002;
                message = "interrupt operation";
                break;
            case 0:
                code = 200;
                break;
            case 1:
                code = 40013;
                message = "mkey inactivated";
                break;
            case 2:
                code = 40017;
                message = "urs not bound mkey";
                break;
            case 3:
                code = 40018;
                message = "invalid sign";
                break;
            case 32:
                code = 40019;
                message = "invalid game";
                break;
            case 31:
                code = 40020;
                message = "invalid app";
                break;
            case 9:
                code = 40021;
                message = "unknown error";
                break;
        }
        super.response(code, message);
    }


    /**
     * Field names read from the EXTRA JSON object in pareExtraData.
     */
    public static final class JsonKey {
        public static final String OP = "op";
        public static final String OP_TARGET_TITLE = "opTargetTitle";
        public static final String OP_TARGET_TITLE_REMARK = "opTargetTitleRemark";
        public static final String OP_TARGET_SUBTITLE = "opTargetSubtitle";
        public static final String OP_HIGHLIGHT = "opHighlight";
        public static final String OP_IMG_URL = "opImgUrl";

        protected JsonKey() {
        }


    }
}
