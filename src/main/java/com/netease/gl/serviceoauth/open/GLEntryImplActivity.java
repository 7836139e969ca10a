/*
 * Receives a request intent from another app and first verifies a checksum carried in its extras
 * against one recomputed from the share description, image count and content type. It then hands
 * the intent to CheckPackageSignAndAppIdTask on the thread pool while the content layout stays
 * hidden behind a transparent status bar. The task answers through onCheckComplete. A response
 * code of 200 forwards the request extras, plus the returned open id, user name, view id and
 * nickname, to the welcome-init activity. Any other outcome reveals an error page whose cancel and
 * go-back actions report a failure result to the requesting app through OpenSdkShareHandle and
 * close the screen. Nearly every method first offers its call to PatchProxy and returns the
 * patch's result instead of running its own body when the patch reports the call as supported.
 */
package com.netease.gl.serviceoauth.open;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.statusbar.StatusbarHelper;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.helper.TitleWrapper;
import com.netease.gl.serviceoauth.OAuthRouter;
import com.netease.gl.serviceoauth.R;
import com.netease.gl.serviceoauth.event.OpenIntentPassEvent;
import com.netease.godlikeshare.CheckSumUtil;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * Implements ShareRequestCheckCallback so the background check can deliver its verdict, together
 * with the original intent, into onCheckComplete.
 */
public class GLEntryImplActivity extends LogActivity implements CheckPackageSignAndAppIdTask.ShareRequestCheckCallback {
    /**
     * Patch hook handed to each PatchProxy.proxy call in this class; the nested listener classes
     * carry their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created only when the error page is built, in initTitle.
     */
    private TitleWrapper titleWrapper;
    /**
     * Error layout, hidden in onCreate so only a transparent screen shows while the check runs;
     * setFailResultContentView makes it visible again.
     */
    private View contentView;

    /**
     * Cancel listener passed to the loading dialog; cancelling the dialog takes no action here.
     */
    private DialogInterface.OnCancelListener mDialogCancelListener = new DialogInterface.OnCancelListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCancel(final DialogInterface di) {
        }
    };

    @Override
    public void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117585, new Class[0], Void.TYPE).isSupported) {
            super.finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 117584, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Layout and status-bar errors are only logged, so a view problem does not stop the
        // request from being checked.
        try {
            setContentView(R.layout.activity_open_sdk_gl_entry);
            contentView = findViewById(R.id.ll_content);
            contentView.setVisibility(View.GONE);
            setStatusBarColor(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without an intent there is no request to answer, so the screen closes without calling
        // back.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // A missing or mismatched checksum closes the screen silently, before any background work
        // starts.
        if (!isRequestLegal(intent)) {
            finish();
            return;
        }

        // The task gets this activity as its callback and the original intent, which returns as
        // requestData in onCheckComplete; if the task cannot be created or submitted, the activity
        // closes.
        try {
            CheckPackageSignAndAppIdTask task = new CheckPackageSignAndAppIdTask(this, getPackageManager(), intent);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Shows the please-wait loading dialog for true and dismisses the progress dialog for false;
     * dialog errors are only logged.
     */
    private void showOrHideDialog(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{isShow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 117586, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (isShow) {
                DialogMaker.showLoadingDialog(this, ContextProvider.getGlobalContext().getString(R.string.main_g_l_entry_activity_please_wait_moment), true, false, mDialogCancelListener);
            } else {
                DialogMaker.dismissProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success needs both arguments non-null and the response's code member, read as an int and
     * turned into text, to equal "200". A code of 403 becomes "403" and leads to the error page
     * with the response's message. On success each data field is optional: a missing data object
     * or member leaves that value null and the request is still forwarded. A read failure, such as
     * a non-numeric code, ends in checkFailEmpty, which closes without an error page or a
     * callback.
     */
    @Override
    public void onCheckComplete(JsonObject jsonObject, Intent requestData) {
        if (PatchProxy.proxy(new Object[]{jsonObject, requestData}, this, changeQuickRedirect, false, 117596, new Class[]{JsonObject.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String keyCode = Util.decode("");
            String keyData = Util.decode("");
            String keyOpenId = Util.decode("");
            String keyUserName = Util.decode("");
            String keyViewId = Util.decode("");
            String keyNickname = Util.decode("");
            boolean isSuccess = false;
            String errCode = null;
            String userName = null;
            String viewId = null;
            String openId = null;
            String nickName = null;
            if (jsonObject != null && requestData != null) {
                if (jsonObject.has(keyCode)) {
                    errCode = jsonObject.get(keyCode).getAsInt() + "";
                    if ("200".equalsIgnoreCase(errCode)) {
                        isSuccess = true;
                    }
                }

                if (isSuccess) {
                    if (jsonObject.has(keyData)) {
                        JsonElement data = jsonObject.get(keyData);
                        if (data.isJsonObject()) {
                            JsonObject dataGet = data.getAsJsonObject();
                            if (dataGet.has(keyOpenId)) {
                                openId = dataGet.get(keyOpenId).getAsString();
                            }

                            if (dataGet.has(keyUserName)) {
                                userName = dataGet.get(keyUserName).getAsString();
                            }

                            if (dataGet.has(keyViewId)) {
                                viewId = dataGet.get(keyViewId).getAsString();
                            }

                            if (dataGet.has(keyNickname)) {
                                nickName = dataGet.get(keyNickname).getAsString();
                            }
                        }
                    }
                    sendRequestAndFinish(requestData, openId, userName, viewId, nickName);
                } else {
                    setFailResultContentView(getErrorMessage(jsonObject), requestData);
                }
            } else {
                // A null response or null request also reaches the error page; for a null response
                // getErrorMessage gives "", so the layout's own message text is left in place.
                setFailResultContentView(getErrorMessage(jsonObject), requestData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkFailEmpty();
        }
    }

    /**
     * Closes the screen without sending any result to the requesting app.
     */
    private void checkFailEmpty() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117597, new Class[0], Void.TYPE).isSupported) {
            finish();
        }
    }

    /**
     * Back, and the title's cancel action, run the platform back handling first and then report
     * result 0 for the launching intent; callbackRequestAppForFail also calls finish.
     */
    @Override
    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117598, new Class[0], Void.TYPE).isSupported) {
            super.onBackPressed();
            callbackRequestAppForFail(getIntent(), 0);
        }
    }

    /**
     * Turns the transparent waiting screen into the error page: shows the content, switches the
     * status bar to the primary color, builds the title, sets the message only when one is given,
     * and wires the go-back button to report result 1.
     */
    private void setFailResultContentView(@Nullable String errMessage, @Nullable final Intent requestShareIntent) {
        if (PatchProxy.proxy(new Object[]{errMessage, requestShareIntent}, this, changeQuickRedirect, false, 117600, new Class[]{String.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            contentView.setVisibility(View.VISIBLE);
            setStatusBarColor(R.color.gl_colorPrimary);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Guarded apart from the visibility step, so a failure to recolor still lets the title and
        // button be wired.
        try {
            initTitle();

            if (!TextUtils.isEmpty(errMessage)) {
                TextView tvErrorMsg = (TextView) findViewById(R.id.tv_error_msg);
                tvErrorMsg.setText(errMessage);
            }

            TextView tvGoBack = (TextView) findViewById(R.id.tv_go_back);
            tvGoBack.setOnClickListener(new InnerClickListener(requestShareIntent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the request intent for the go-back click; with a null intent the click does nothing
     * and the screen stays open.
     */
    public class InnerClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public InnerClickListener(Intent requestShareIntent) {
            this.requestShareIntent = requestShareIntent;
        }

        private Intent requestShareIntent;

        @Override
        public void onClick(View v) {
            // The click is tracked before the patch check, so it is recorded even when a patch
            // takes over the handler.
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 117606, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (requestShareIntent != null) {
                callbackRequestAppForFail(requestShareIntent, 1);
            }
        }
    }

    /**
     * Builds the error page title bar: empty title, a cancel text on the left that acts like back,
     * and no right action.
     */
    private void initTitle() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117587, new Class[0], Void.TYPE).isSupported) {
            titleWrapper = new TitleWrapper(findViewById(R.id.title_layout));
            titleWrapper.setTitle("");
            titleWrapper.setLeftActionText(ContextProvider.getGlobalContext().getString(R.string.main_g_l_entry_activity_cancel));
            titleWrapper.setRightActionHide();
            titleWrapper.setLeftActionListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 117605, new Class[]{View.class}, Void.TYPE).isSupported) {
                        onBackPressed();
                    }
                }
            });
        }
    }

    /**
     * Sends shareResult to the package named in the request extras through OpenSdkShareHandle,
     * then closes. If the callback throws, the error is logged and finish is skipped, so the
     * screen stays open.
     */
    private void callbackRequestAppForFail(Intent requestShareIntent, @IOpenSdkShareHandle.ShareResult int shareResult) {
        if (PatchProxy.proxy(new Object[]{requestShareIntent, shareResult}, this, changeQuickRedirect, false, 117601, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            OpenSdkShareHandle.getInstance().callbackToRequestApp(this, getRequestPackageName(requestShareIntent), requestShareIntent, shareResult, null);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a verified request to the welcome-init activity, but only when getRequestData
     * accepts the intent; otherwise nothing starts and the screen stays open. The new intent
     * carries all request extras, each non-empty user field, the current time in milliseconds, and
     * loses one extra if it is present.
     */
    private void sendRequestAndFinish(Intent requestShareIntent, String openId, String userName, String viewId, String nickName) {
        String removedExtraKey = Util.decode("");
        if (PatchProxy.proxy(new Object[]{requestShareIntent, openId, userName, viewId, nickName}, this, changeQuickRedirect, false, 117588, new Class[]{Intent.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Bundle data = getRequestData(requestShareIntent);
            if (data != null) {
                Intent openAppIntent = getWelcomeInitActivity();
                // Read before starting the activity, because it decides whether the intent is also
                // handed over through the helper and the event bus.
                boolean isHot = isHotStart();
                openAppIntent.putExtras(data);
                if (!TextUtils.isEmpty(openId)) {
                    openAppIntent.putExtra(Util.decode(""), openId);
                }

                if (!TextUtils.isEmpty(userName)) {
                    openAppIntent.putExtra(Util.decode(""), userName);
                }

                if (!TextUtils.isEmpty(viewId)) {
                    openAppIntent.putExtra(Util.decode(""), viewId);
                }

                if (!TextUtils.isEmpty(nickName)) {
                    openAppIntent.putExtra(Util.decode(""), nickName);
                }

                openAppIntent.putExtra(Util.decode(""), System.currentTimeMillis());

                if (openAppIntent.hasExtra(removedExtraKey)) {
                    openAppIntent.removeExtra(removedExtraKey);
                }
                // The passing-check helper is reset for every forward. Only on a hot start is the
                // new intent stored in it, and posted as an OpenIntentPassEvent after
                // startActivity.
                ShareIntentPassingCheckHelper.getInstance(this).reset();
                if (isHot) {
                    ShareIntentPassingCheckHelper.getInstance(this).setPassingIntent(openAppIntent);
                }
                startActivity(openAppIntent);
                if (isHot) {
                    EventbusUtil.post(new OpenIntentPassEvent(openAppIntent));
                }

                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the package manager for the launch intent of a fixed package. When there is none, or
     * the lookup throws, it falls back to the welcome intent with single-top and new-task flags.
     */
    private Intent getOpenAppIntent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117590, new Class[0], Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        try {
            String packageName = Util.decode("");
            Intent openAppIntent = getPackageManager().getLaunchIntentForPackage(packageName);

            if (openAppIntent == null) {
                openAppIntent = getBringFrontOrCreateIntent();
            }

            return openAppIntent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getBringFrontOrCreateIntent();
    }

    private Intent getWelcomeInitActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117589, new Class[0], Intent.class);
        return result.isSupported ? (Intent) result.result : OAuthRouter.router.getWelcomeInitActivityIntent(this);
    }

    /**
     * A hot start means the router reports the welcome flow as already initialised.
     */
    private boolean isHotStart() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117592, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : OAuthRouter.router.isWelcomeInited();
    }

    /**
     * NEW_TASK allows the start from this context as a separate task, and SINGLE_TOP reuses the
     * welcome activity if it is already on top instead of stacking another copy.
     */
    private Intent getBringFrontOrCreateIntent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117591, new Class[0], Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = OAuthRouter.router.getWelcomeActivityIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Whether a request is legal is decided by the checksum comparison alone.
     */
    private boolean isRequestLegal(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 117593, new Class[]{Intent.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : checksumMatch(intent);
    }

    /**
     * Recomputes a checksum from the description, image count and content type in the extras and
     * compares it with the byte array the sender attached. An absent extra defaults to a null
     * description, an image count of 0 or an empty content type. The result is false without
     * extras, without a checksum, when the recomputed sum is null, or on any exception.
     */
    private boolean checksumMatch(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 117594, new Class[]{Intent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean match = false;
        if (intent != null) {
            try {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String keyShareContentType = Util.decode("");
                    String keyShareImageNumber = Util.decode("");
                    String keyShareDescription = Util.decode("");
                    String keyChecksum = Util.decode("");

                    byte[] checksum = null;
                    if (intent.hasExtra(keyChecksum)) {
                        checksum = intent.getByteArrayExtra(keyChecksum);
                    }

                    if (checksum != null) {
                        String shareDescription = null;
                        if (bundle.containsKey(keyShareDescription)) {
                            shareDescription = bundle.getString(keyShareDescription);
                        }

                        int extra_share_iamge_umber = 0;
                        if (bundle.containsKey(keyShareImageNumber)) {
                            extra_share_iamge_umber = bundle.getInt(keyShareImageNumber);
                        }

                        String extra_share_content_type = "";
                        if (bundle.containsKey(keyShareContentType)) {
                            extra_share_content_type = bundle.getString(keyShareContentType);
                        }

                        byte[] calChecksum = CheckSumUtil.getCheckSum(shareDescription, extra_share_iamge_umber, extra_share_content_type);

                        if (calChecksum != null) {
                            match = CheckSumUtil.isChecksumMatch(checksum, calChecksum);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return match;
    }

    /**
     * Returns all request extras only when an int marker extra equals 1. A missing marker reads as
     * -1 and gives null, and a marker of 0 also gives null.
     */
    @Nullable
    private Bundle getRequestData(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 117595, new Class[]{Intent.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        } else if (intent != null && intent.getIntExtra(Util.decode(""), -1) == 1) {
            return intent.getExtras();
        }
        return null;
    }

    /**
     * Reads the package to call back from the request extras. It returns "" for a null intent, no
     * extras, a missing value or an exception.
     */
    private String getRequestPackageName(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 117602, new Class[]{Intent.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            if (intent != null) {
                try {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        return bundle.getString(Util.decode(""), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Reads the response's message member as a string. It returns "" when the response is null,
     * the member is missing, or it cannot be read as a string.
     */
    private String getErrorMessage(JsonObject jsonData) {
        String errorMsgKey = Util.decode("");
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonData}, this, changeQuickRedirect, false, 117599, new Class[]{JsonObject.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            if (jsonData != null) {
                if (jsonData.has(errorMsgKey)) {
                    return jsonData.get(errorMsgKey).getAsString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Resolves the requested color resource through SkinUtils and also passes the primary color.
     * onCreate passes transparent while waiting, and the error page passes the primary color.
     */
    private void setStatusBarColor(@ColorRes int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 117603, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatusbarHelper.setStatusBarColor(this,
                SkinUtils.getColor(this, color),
                SkinUtils.getColor(this, R.color.gl_colorPrimary)
        );
    }

}
