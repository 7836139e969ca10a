/*
 * Shows one web page fragment in an activity of its own. The static launch overloads write all
 * settings as Intent extras, and onCreate reads them back before the superclass runs.
 * getFirstFragment turns those fields into a WebViewFragment. When both the URL and the form data
 * are empty, it shows an error dialog instead and reports the failure with the call stack captured
 * at launch. Back presses report a user abort for degraded or demoted face pages. Extras read at
 * destruction, which no launch overload here writes, can end the SDK with an error code.
 */
package com.netease.epay.sdk.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.SdkExitKeeper;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base0.R;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.DataPointCaches;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;
import com.netease.epay.sdk.datac.soldier.Watch;

public class WebViewActivity extends FragmentLayoutActivity {
    /**
     * Error code and action name sent in the empty-URL report built by handleInvalidUrl.
     */
    private static final String CODE_URL_ERROR = "-310010";
    private static final String ACTION_URL_ERROR = "WebViewOpenEmptyUrl";

    //记录调用栈
    private static String stackTrace;

    protected String postFormData;
    protected String url;
    protected String titleName;
    protected boolean isNeedTitle;
    protected boolean isNeedSecondTitle;
    protected boolean isNeedBack;
    protected String helpAddress;
    /**
     * Read from the intent only on a fresh create. When it is true and the URL has no degrade
     * marker, a back press sends a user-exit event to the controller registered as faceH5.
     */
    private boolean isDemotionH5Face;

    /**
     * Keeps the caller's stack as text so an empty-URL report can show who opened the page. The
     * value is static: a later launch overwrites an earlier one, and onDestroy clears it.
     */
    protected static void initStatckTrace() {
        stackTrace = Log.getStackTraceString(new Throwable());
    }

    /**
     * Shortest form: shows both the title and the subtitle, with no form data, title text or help
     * address.
     */
    public static void launch(Context context, String postUrl) {
        launch(context, postUrl,true, true);
    }

    public static void launch(Context context, String postUrl, String postFormData, boolean isNeedTitle, String titleName, boolean isNeedSecondTitle, String helpAddress) {
        launch(context, postUrl, postFormData, isNeedTitle, titleName, isNeedSecondTitle, helpAddress, false);
    }

    /**
     * Full form that every other Context-based overload ends in. It records the stack trace before
     * starting the activity.
     */
    public static void launch(Context context, String postUrl, String postFormData, boolean isNeedTitle, String titleName,
                              boolean isNeedSecondTitle, String helpAddress, boolean isDemotionH5Face) {
        initStatckTrace();
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", postUrl);
        intent.putExtra("postFormData", postFormData);
        intent.putExtra("isNeedTitle", isNeedTitle);
        intent.putExtra("isNeedSecondTitle", isNeedSecondTitle);
        intent.putExtra("titleName", titleName);
        intent.putExtra("helpAddress", helpAddress);
        intent.putExtra("isDemotionH5Face", isDemotionH5Face);
        context.startActivity(intent);
    }

    public static void launch(Context context, String postUrl, boolean isNeedTitle, boolean isNeedSecondTitle) {
        launch(context, postUrl, null, isNeedTitle, null, isNeedSecondTitle, null);
    }

    /**
     * Starts the page for a result with only the URL extra. Every other setting takes the default
     * onCreate uses, so the title, subtitle and back button all show.
     */
    public static void launch(FragmentActivity activity, String postUrl, int requestCode) {
        initStatckTrace();
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", postUrl);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * skip to WebViewActivity immediately then settings data
     */
    public static void launchForFormData(Context context, String postFormData, String titleName, String helpAddress) {
        // Passes a null URL; getFirstFragment still builds the page because form data is present.
        launch(context, null, postFormData, true, titleName, true, helpAddress);
    }

    @Override
    public void finish() {
        // Every close, including the one triggered by the error dialog, returns RESULT_OK with the
        // launching intent to a caller that used startActivityForResult.
        setResult(RESULT_OK, getIntent());
        super.finish();
    }

    @Override
    public Fragment getFirstFragment() {
        Fragment result = null;

        // A page needs either a URL or form data. With neither, no fragment is returned and the
        // error dialog shows instead.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(postFormData)) {
            handleInvalidUrl();
        } else {
            // isNeedBack comes from the inverted hide-back-button extra read in onCreate.
            result = WebViewFragment.newInstance(isNeedTitle, titleName, isNeedSecondTitle, isNeedBack, helpAddress, url, postFormData, null, null);
        }
        return result;
    }

    protected void handleInvalidUrl() {
        // The dialog's only callback closes the activity, so the user is not left on an empty
        // page.
        OnlyMessageFragment f = OnlyMessageFragment.getInstance("", getString(R.string.epaysdk_webview_error_url), new OnlyMessageFragment.IOnlyMessageCallback() {
            @Override
            public void callback(String title, String message) {
                WebViewActivity.this.finish();
            }
        });
        f.show(getSupportFragmentManager(), "error_url");

        // 上报
        String error = "invalid URL" + ", BizSteps : " + DataPointCaches.getControllerSteps() + ", stackTrace : " + stackTrace;
        // The report joins the controller steps recorded so far with the launch-time stack trace.
        // The trace is null here if no launch overload ran first in this process.
        Watch.Builder builder = new SWBuilder();
        builder.action(ACTION_URL_ERROR).errorCode(CODE_URL_ERROR).errorDes(error);
        PacManHelper.eat(builder.build());
    }

    public void handleUserAbort() {
        // A URL carrying the degrade marker ends the SDK with code FC0000 when the user backs out.
        // The face-page branch is checked only when that marker is absent.
        if (!TextUtils.isEmpty(url) && url.contains("epaySdkDegrade")) {
            SdkExitKeeper.callExitFailed("FC0000", "FC0000");
        } else if (isDemotionH5Face) {
            BaseController controller = (BaseController) ControllerRouter.getController("faceH5");
            // When no faceH5 controller is registered, the abort is not reported anywhere.
            if (controller != null)
                controller.deal(new BaseEvent("FC0000", "用户手动退出该业务"));
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the superclass back handling, so the abort is reported even though the
        // activity may already be finishing.
        handleUserAbort();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are filled from the intent only on a first create and are ready before
        // super.onCreate runs. On recreation from saved state they keep Java defaults, such as a
        // null url and false flags.
        if (null == savedInstanceState) {
            url = getIntent().getStringExtra("url");
            postFormData = getIntent().getStringExtra("postFormData");
            isNeedTitle = getIntent().getBooleanExtra("isNeedTitle", true);
            titleName = getIntent().getStringExtra("titleName");
            isNeedSecondTitle = getIntent().getBooleanExtra("isNeedSecondTitle", true);
            helpAddress = getIntent().getStringExtra("helpAddress");
            // The extra is a hide flag and is inverted here: when it is absent, the back button
            // shows.
            isNeedBack = !getIntent().getBooleanExtra("epaysdk_hide_back_button_flag", false);

            isDemotionH5Face = getIntent().getBooleanExtra("isDemotionH5Face", false);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (getIntent() != null) {
            // A non-empty shutdown code on the intent takes priority and ends the SDK with it.
            // Otherwise the SDK exits only when the quit-after-close flag is set and the custom
            // page error code is non-empty.
            String errorCode = getIntent().getStringExtra("epaysdk_shutdown_after_web_page_code");
            String errorDesc = getIntent().getStringExtra("epaysdk_shutdown_after_web_page_desc");
            if (errorCode != null && errorCode.length() > 0) {
                SdkExitKeeper.callExitFailed(errorCode, errorDesc);
            } else {
                boolean isQuitAfterClose = getIntent().getBooleanExtra("epaysdk_quit_after_close_flag", false);
                String errorCodeCustomize = getIntent().getStringExtra("epaysdk_webivew_page_errorCode");
                String errorDescCustomize = getIntent().getStringExtra("epaysdk_webivew_page_errorDesc");
                if (isQuitAfterClose && !TextUtils.isEmpty(errorCodeCustomize)) {
                    SdkExitKeeper.callExitFailed(errorCodeCustomize, errorDescCustomize);
                }
            }
        }

        // Cleared so the static trace does not outlive this page; the next launch records a fresh
        // one.
        stackTrace = null;
    }

    @Override
    protected boolean shouldLockScreenOrientation() {
        // && binds tighter than ||. Orientation is therefore locked when the URL contains the
        // marker, or whenever the superclass would lock it.
        return !TextUtils.isEmpty(url) && url.contains("epaySdkScreenOrientation") || super.shouldLockScreenOrientation();
    }
}
