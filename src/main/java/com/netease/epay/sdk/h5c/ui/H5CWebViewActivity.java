/*
 * Hosts one H5C web page inside an SDK activity and carries its result back to whoever opened it.
 * The static launchers put the controller id, the page config and flags into an Intent.
 * onCreateSdkActivity reads them back, may make the window transparent, and may run the
 * controller's pre-action before the web fragment is added. The back key is offered first to the
 * fragment, then to an optional intercept dialog built from the page init data, and only then
 * closes the page or fails the whole flow. The finish methods turn any merged page or native
 * result into the activity result, then tell the controller.
 */
package com.netease.epay.sdk.h5c.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.simpleimpl.SdkH5cPermissionDelegate;
import com.netease.epay.sdk.base.simpleimpl.SdkPermissionDelegate;
import com.netease.epay.sdk.base.ui.FullSdkFragment;
import com.netease.epay.sdk.base.ui.INamedPage;
import com.netease.epay.sdk.base.ui.OnlyMessageFragment;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.h5c.Constants;
import com.netease.epay.sdk.h5c.ControllerUrlMapping;
import com.netease.epay.sdk.h5c.H5CController;
import com.netease.epay.sdk.h5c.R;
import com.netease.epay.sdk.h5c.model.ButtonModel;
import com.netease.epay.sdk.h5c.model.DialogDataModel;
import com.netease.epay.sdk.h5c.model.HubbleDataModel;
import com.netease.epay.sdk.h5c.model.PageInitDataModel;
import com.netease.epay.sdk.h5c.util.H5cNamedPageHelper;
import com.netease.epay.sdk.register.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class H5CWebViewActivity extends SdkActivity implements INamedPage {

    /**
     * Request code for a page opened by launch when that page must return a result;
     * onActivityResult passes it on to the web fragment unchanged.
     */
    private static final int REQ_CODE_NEW_PAGE = 4097;

    private H5CController controller;

    private String h5cControllerId;

    private H5cPageConfig pageConfig;

    /**
     * True only on the entry page started by initLaunch; it picks whether the URL comes from the
     * controller or from the "url" extra.
     */
    private boolean isFirstOpen = false;

    /**
     * Result built from native dialog buttons ("back" operation). When set, finishImmediately
     * returns it with RESULT_CANCELED, ahead of pageResult.
     */
    private JSONObject nativePageResult;

    /**
     * Result merged in by mergePageResult; returned with RESULT_OK only when hasResult says the
     * opener used startActivityForResult.
     */
    private JSONObject pageResult;
    private boolean hasResult;

    /**
     * Set by shouldUseTransparentWebView when the init URL has showOrderDetail=Y; it stops
     * setupTransparent from drawing the pay dialog background.
     */
    private boolean hidePayDialogBg;

    /**
     * Defaults to NORMAL; finish(ActivityFinishReason) overwrites it before finishing, and
     * getFinishReason lets other code read it afterwards.
     */
    Constants.ActivityFinishReason finishReason = Constants.ActivityFinishReason.NORMAL;

    /**
     * 跳转到h5c
     */
    public static void initLaunch(String controllerId, Context context, @NonNull H5cPageConfig pageConfig) {
        // Marks the entry page with KEY_FIRST_OPEN and no "url" extra, so executePreAction takes
        // the URL from the controller.
        Intent intent = new Intent(context, H5CWebViewActivity.class);
        intent.putExtra("h5_controller_id", controllerId);
        intent.putExtra("page_config", pageConfig);
        intent.putExtra(Constants.Extra.KEY_FIRST_OPEN, true);
        context.startActivity(intent);
    }

    /**
     * 打开新的h5c页面
     *
     * @param url        页面url
     * @param pageConfig h5c配置
     */
    public static void launch(String controllerId, Context context, String url, @NonNull H5cPageConfig pageConfig) {
        Intent intent = new Intent(context, H5CWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("page_config", pageConfig);
        intent.putExtra("h5_controller_id", controllerId);
        // With no jsCallbackId, the page opens fire-and-forget. Otherwise KEY_PAGE_HAS_RESULT
        // makes the new page send its pageResult back through onActivityResult.
        if (TextUtils.isEmpty(pageConfig.jsCallbackId)) {
            context.startActivity(intent);
        } else {
            // 本页面等待新开页面返回的结果
            intent.putExtra(Constants.Extra.KEY_PAGE_HAS_RESULT, true);
            // startActivityForResult needs an activity, so any other context is reported and the
            // page is not opened.
            if (context instanceof SdkActivity) {
                ((SdkActivity) context).startActivityForResult(intent, REQ_CODE_NEW_PAGE);
            } else {
                ExceptionUtil.handleException(new IllegalArgumentException("activity must be instance of SdkActivity"),
                        "EP5C04");
            }
        }
    }

    /**
     * 先执行前置动作，执行完了再加载页面
     *
     */
    private void executePreAction() {
        // Pages after the first already carry their URL in the Intent, so no pre-action is run for
        // them.
        if (!isFirstOpen) {
            realInit(getIntent().getStringExtra("url"));
        } else if (controller != null) {

            // The fragment must not load until the pre-action finishes, because updateUrl may
            // change what getInitUrl returns.
            if (controller.getControllerUrlMapping() != null
                    && controller.getControllerUrlMapping().hasBeforeAction()) {

                ControllerUrlMapping.PreAction beforeAction = controller.getControllerUrlMapping().getAction();
                //  在fragment立起来之前做前置动作，前置动作完成再立fragment
                beforeAction.execute(this, controller, controller.getOriginalParams(), new Runnable() {
                    @Override
                    public void run() {
                        // updateUrl runs inside the callback, so the URL reflects what the
                        // pre-action did.
                        controller.updateUrl();
                        realInit(controller.getInitUrl());
                    }
                });
            } else {
                controller.updateUrl();
                realInit(controller.getInitUrl());
            }
        } else {
            // Without a registered "h5c" controller there is nothing to load, so the flow is ended
            // with a user-exit failure.
            ExitUtil.failCallback("FC0000", "用户手动退出该业务");
        }
    }

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        setContentView(R.layout.epaysdk_h5c_actv);

        controller = (H5CController) ControllerRouter.getController("h5c");
        // page_config must be in the Intent; both launchers always put it there, and the next
        // lines use it without a null check.
        pageConfig = (H5cPageConfig) getIntent().getSerializableExtra("page_config");
        h5cControllerId = getIntent().getStringExtra("h5_controller_id");

        isFirstOpen = getIntent().getBooleanExtra(Constants.Extra.KEY_FIRST_OPEN, false);
        pageConfig.setH5cControllerId(h5cControllerId);

        hasResult = getIntent().getBooleanExtra(Constants.Extra.KEY_PAGE_HAS_RESULT, false);

        // Runs before executePreAction, so the transparency check reads the controller's init URL
        // before updateUrl is called.
        setupTransparent(controller);

        executePreAction();
    }

    private void realInit(String url) {
        H5CWebViewFragment webViewFragment = H5CWebViewFragment.newInstance(url, pageConfig);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_content, webViewFragment, H5CWebViewFragment.TAG);

        // commitAllowingStateLoss keeps a pre-action callback that arrives after the state was
        // saved from throwing IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void setupTransparent(H5CController controller) {
        if (controller != null) {
            if (shouldUseTransparentWebView(controller)) {
                H5CWebViewFragment.makeWholeTreeTransparent(findViewById(android.R.id.content));
                // The pay dialog background is added only when the current activity is the
                // register activity and the URL did not ask to hide it.
                if (!hidePayDialogBg && FrameworkActivityManager.getInstance().currentActivity() instanceof RegisterActivity) {
                    setPayDialogBg();
                }
            }
        }

    }

    private boolean shouldUseTransparentWebView(H5CController controller) {
        boolean transparent = false;
        // Example: "...?showOrderDetail=Y&requestFsTransparent=1" sets hidePayDialogBg and returns
        // true. "...?requestFsTransparent=" also returns true, since an empty value is not null.
        if (!TextUtils.isEmpty(controller.getInitUrl()) && !TextUtils.isEmpty(controller.getInitUrl())) {
            Uri uri = Uri.parse(controller.getInitUrl());
            boolean payDialogHide = "Y".equals(uri.getQueryParameter("showOrderDetail"));    // 隐藏支付弹窗背景
            if (payDialogHide) {
                hidePayDialogBg = true;
            }
            transparent = uri.getQueryParameter("requestFsTransparent") != null;
        }
        return transparent;
    }

    @Override
    protected void adjustScreenOrientation() {
        // screenMode is a prefix plus an optional "_FLAG_FULLSCREEN" suffix. Example:
        // "SCREEN_ORIENTATION_SENSOR_LANDSCAPE_FLAG_FULLSCREEN" gives sensor landscape and a
        // fullscreen window. The prefixes are tested in order and cannot overlap, because
        // "SENSOR_" and "REVERSE_" come before "LANDSCAPE".
        if (!TextUtils.isEmpty(BaseData.screenMode) && BaseData.screenMode.contains("LANDSCAPE")) {

            if (BaseData.screenMode.startsWith("SCREEN_ORIENTATION_LANDSCAPE")) {
                setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (BaseData.screenMode.startsWith("SCREEN_ORIENTATION_SENSOR_LANDSCAPE")) {
                setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (BaseData.screenMode.startsWith("SCREEN_ORIENTATION_REVERSE_LANDSCAPE")) {
                setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }

            // The fullscreen flag is checked on its own, so a LANDSCAPE value that matches no
            // prefix can still go fullscreen.
            if (BaseData.screenMode.endsWith("_FLAG_FULLSCREEN")) {
                try {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } catch (Throwable t) {
                    ExceptionUtil.handleException(t, "EP5C86");
                }
            }

            // The parent method runs on both branches after any orientation set here.
            super.adjustScreenOrientation();
        } else {
            super.adjustScreenOrientation();
        }
    }

    @Override
    protected boolean shouldUnlockScreenOrientation() {
        // Landscape modes unlock orientation so the requested landscape value above can take
        // effect.
        return !TextUtils.isEmpty(BaseData.screenMode) && BaseData.screenMode.contains("LANDSCAPE");
    }

    @Override
    public void back(View view) {
        // Order matters: the fragment's own back handling wins, then the intercept dialog, and
        // only then the page closes.
        if (!handleClickByWebViewFragment() && !needIntercept()) {
            // 本activity类型打开的H5c页面是否多于一个
            if (hasMoreWebViews()) {
                super.back(view);
            } else {
                // When this is the last H5C page, back ends the whole business flow with a
                // user-exit failure through the controller instead of just closing.
                ControllerResult fail = new ControllerResult("FC0000", "用户手动退出该业务");
                fail.activity = this;
                H5CController.dealResult(fail);
            }
        }
    }

    /**
     * @return true 已处理，false 未处理
     */
    private boolean handleClickByWebViewFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(H5CWebViewFragment.TAG);
        if (fragment instanceof FullSdkFragment) {
            // backKeyAction returns true when the fragment handled the key itself.
            return ((FullSdkFragment) fragment).backKeyAction();
        }
        return false;
    }

    private boolean hasMoreWebViews() {
        // The cancel result is set before counting, so an opener waiting for a result gets
        // RESULT_CANCELED unless finishImmediately later sets a result.
        setResult(Activity.RESULT_CANCELED);
        // Counts live instances of this class; more than one means a previous H5C page is still
        // below this one.
        return FrameworkActivityManager.getInstance().sizeOfActivity(H5CWebViewActivity.class) > 1;
    }

    @Override
    public void finish() {
        // Every finish goes through finishImmediately, so results are attached and the controller
        // is told whichever path closes the page.
        finishImmediately();
    }

    private void finishImmediately() {
        // The native result wins over pageResult: with both set, the opener gets RESULT_CANCELED
        // with the native data.
        if (nativePageResult != null) {
            Intent intent = new Intent();
            intent.putExtra("data", nativePageResult.toString());
            setResult(RESULT_CANCELED, intent);
        } else if (pageResult != null && hasResult) {
            Intent intent = new Intent();
            intent.putExtra("data", pageResult.toString());
            setResult(RESULT_OK, intent);
        }
        super.finish();
        if (controller != null) {
            // Called after super.finish(), so the controller sees the page already finishing and
            // can read getFinishReason.
            controller.handlePageFinish(this);
        }
    }

    public void finish(Constants.ActivityFinishReason finishReason) {
        LogUtil.d("h5c finish reason: " + finishReason);
        this.finishReason = finishReason;
        finish();
    }

    public Constants.ActivityFinishReason getFinishReason() {
        return finishReason;
    }

    public void setFinishReason(Constants.ActivityFinishReason finishReason) {
        this.finishReason = finishReason;
    }

    @Override
    protected String getPermissionWarmingInfo() {
        SdkPermissionDelegate delegate = this.delegate;
        // Uses the H5C delegate's own warning text only when it is non-empty; otherwise the
        // default text is used.
        if (delegate instanceof SdkH5cPermissionDelegate && !TextUtils.isEmpty(((SdkH5cPermissionDelegate) delegate).getPermissionOpenWarming())) {
            return ((SdkH5cPermissionDelegate) delegate).getPermissionOpenWarming();
        } else {
            return super.getPermissionWarmingInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(H5CWebViewFragment.TAG);
        if (fragment != null) {
            // Results are looked up by the same tag realInit used, so the web fragment gets
            // results from pages it opened.
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onSDKPermissionCanceled() {
        super.onSDKPermissionCanceled();
        if (delegate instanceof SdkH5cPermissionDelegate) {
            // For H5C delegates, a cancel is also reported as a denial, using the request code and
            // permission the delegate stored.
            delegate.onSDKPermissionDenied(((SdkH5cPermissionDelegate) delegate).getRequestCode(), ((SdkH5cPermissionDelegate) delegate).getRequestPermission());
        }
    }

    public void mergeNativePageResult(JSONObject result) {
        // Created lazily, so a null nativePageResult means no native button result was recorded.
        if (nativePageResult == null) {
            nativePageResult = new JSONObject();
        }
        LogicUtil.jsonPutAll(nativePageResult, result);
    }

    public void mergePageResult(JSONObject result) {
        if (pageResult == null) {
            pageResult = new JSONObject();
        }

        LogicUtil.jsonPutAll(pageResult, result);
    }

    public String getH5cControllerId() {
        return h5cControllerId;
    }

    @Override
    public String getPageName() {
        return H5cNamedPageHelper.getPageName(this);
    }

    private void handleButtonOperator(ButtonModel buttonModel, HubbleDataModel hubbleDataModel) {
        // Tracking runs before the operation, so it is recorded even when the operation finishes
        // the activity.
        if (buttonModel.hasHubbleData()) {
            trackData(buttonModel.getHubbleData(hubbleDataModel));
        }
        // "close" needs no action here beyond the button press.
        if (TextUtils.equals("close", buttonModel.operateWay)) {
            // 仅关闭弹窗
        } else if (TextUtils.equals("back", buttonModel.operateWay)) {
            // "back" returns operateContent to the opener as {"operateContent": ...} and closes at
            // once.
            JSONObject data = new JSONObject();

            LogicUtil.jsonPut(data, "operateContent", buttonModel.operateContent);
            mergeNativePageResult(data);
            finishImmediately();
        } else if (TextUtils.equals("redirect_inner", buttonModel.operateWay)) {
            if (TextUtils.isEmpty(buttonModel.operateContent)) {
                ExceptionUtil.uploadSentry("EP5C25", "redirect_inner operateContent 为空");
            } else {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(H5CWebViewFragment.TAG);
                // "redirect_inner" reloads the current fragment. "redirect_outer" opens a new H5C
                // page with the default title config.
                if (fragment instanceof H5CWebViewFragment) {
                    ((H5CWebViewFragment) fragment).loadUrl(buttonModel.operateContent);
                }
            }
        } else if (TextUtils.equals("redirect_outer", buttonModel.operateWay)) {
            if (TextUtils.isEmpty(buttonModel.operateContent)) {
                ExceptionUtil.uploadSentry("EP5C26", "redirect_outer operateContent 为空");
            } else {
                launch(h5cControllerId, this, buttonModel.operateContent, H5cPageConfig.DEFAULT_TITLE);
            }
        } else {
            // 不认识
            ExceptionUtil.uploadSentry("EP5C24", "buttonModel.operateWay 未识别(" + buttonModel.operateWay + ")");
            // An unknown operateWay is reported and the page is closed rather than left open.
            finishImmediately();
        }
    }

    public boolean isTitleBarVisible() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(H5CWebViewFragment.TAG);
        if (fragment == null) {
            return false;
        } else {
            // Casts whatever holds the fragment tag, which only realInit adds.
            return ((H5CWebViewFragment) fragment).isTitleBarVisible();
        }
    }

    public String getPageInitData() {
        if (pageConfig != null) {
            return pageConfig.pageInitDta;
        }
        return null;
    }

    /**
     * Parses the page init JSON on each back press. Malformed JSON is reported and returns false,
     * so back goes on as if no intercept were set.
     */
    public boolean needIntercept() {
        String content = getPageInitData();
        if (!TextUtils.isEmpty(content)) {
            try {
                PageInitDataModel pageInitDataModel = SdkGson.getGson().fromJson(content, PageInitDataModel.class);
                if (pageInitDataModel != null && pageInitDataModel.backInterceptorModalData != null && !pageInitDataModel.backInterceptorModalData.invalid()) {
                    showInterceptDialog(pageInitDataModel.backInterceptorModalData);
                    return true;
                }
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP5C23");
            }
        }
        return false;
    }

    private void showInterceptDialog(final DialogDataModel dialogDataModel) {
        if (dialogDataModel.hasBackButtonHubble()) {
            trackData(dialogDataModel.backButton.getHubbleData(dialogDataModel.hubble));
        }
        // One button uses a single-button message. Two or more use only the first two as left and
        // right. An empty list throws.
        if (dialogDataModel.buttons.size() == 1) {
            final ButtonModel buttonModel = dialogDataModel.buttons.get(0);
            OnlyMessageFragment fragment = OnlyMessageFragment.newInstance("", dialogDataModel.content, buttonModel.text, new OnlyMessageFragment.IOnlyMessageCallback() {

                @Override
                public void callback(String s, String s1) {
                    handleButtonOperator(buttonModel, dialogDataModel.hubble);
                }
            });
            LogicUtil.showFragmentKeepAll(fragment, "RetainDialogFragment", this);
        } else if (dialogDataModel.buttons.size() >= 2) {
            final ButtonModel leftButtonModel = dialogDataModel.buttons.get(0);
            final ButtonModel rightButtonModel = dialogDataModel.buttons.get(1);
            TwoButtonMessageFragment fragment = TwoButtonMessageFragment.getInstance(new TwoButtonMessageFragment.ITwoBtnFragCallback() {

                @Override
                public String getLeft() {
                    return leftButtonModel.text;
                }

                @Override
                public String getMsg() {
                    return dialogDataModel.content;
                }

                @Override
                public String getRight() {
                    return rightButtonModel.text;
                }

                @Override
                public String getTitle() {
                    // An empty dialog title falls back to the callback's default title.
                    return TextUtils.isEmpty(dialogDataModel.title) ? super.getTitle() : dialogDataModel.title;
                }

                @Override
                public void leftClick() {
                    handleButtonOperator(leftButtonModel, dialogDataModel.hubble);

                }

                @Override
                public void rightClick() {
                    handleButtonOperator(rightButtonModel, dialogDataModel.hubble);

                }
            });
            // Both dialog kinds are shown under the same "RetainDialogFragment" tag.
            LogicUtil.showFragmentKeepAll(fragment, "RetainDialogFragment", this);
        } else {
            throw new IllegalArgumentException("unsupported buttons");
        }
    }

    public void trackData(HubbleDataModel hubbleDataModel) {
        try {
            if (hubbleDataModel != null) {
                // Every extras value is turned into a string with String.valueOf, so a null value
                // is sent as "null".
                Map<String, String> map = new HashMap<>(8);
                Map<String, Object> extra = hubbleDataModel.extras;
                if (extra != null) {
                    for (Map.Entry<String, Object> entry : extra.entrySet()) {
                        map.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
                EpayDaTrackUtil.trackEvent(hubbleDataModel.category, hubbleDataModel.page,
                        hubbleDataModel.module, hubbleDataModel.position,
                        hubbleDataModel.eventId, map);
            }
        } catch (Exception e) {
            // Tracking failures are reported and swallowed, so they never break the dialog or
            // button flow.
            ExceptionUtil.handleException(e, "EP5C27");
        }
    }
}
