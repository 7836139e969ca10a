/*
 * Invisible entry activity that reads a controller name, a pre-check action class name and a
 * business id from its Intent, looks the controller up through ControllerRouter, builds the action
 * by reflection and runs it. A missing controller name or an unresolved controller only finishes
 * the activity. A missing action name, a failed construction or an exception from execute() first
 * reports a fixed error event to the controller and then finishes. The action receives this
 * activity and the controller and is released through destroy() in onDestroy.
 */
package com.netease.epay.sdk.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base0.R;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerRouter;

import java.lang.reflect.Constructor;
import java.util.Locale;

/**
 * 无界面的入口页:根据传入的controller和preCheck-action类名,通过反射创建action并执行.
 */
public class CommonEntranceActivity extends SdkActivity implements IPageWithoutUI, INamedPage {

    /**
     * Extra keys shared by both start helpers and onCreateSdkActivity; if writer and reader
     * disagree, the value reads back as null.
     */
    public static final String KEY_PRE_CHECK_ACTION = "biz-pre-check-action";
    public static final String KEY_CURRENT_CONTROLLER = "biz-current-controller";
    public static final String BIZ_ID = "biz-uuid";
    /**
     * 当前activity的宿主controller
     */
    private BaseController controller;
    /**
     * 当前activity的宿主controller-action
     */
    private String controllerName;
    /**
     * 当前activity 被唤起后的preCheck-action
     */
    private String actionName;
    /**
     * 根据actionName 得到的action对象
     */
    private AbsPreCheckAction action;
    /**
     * Business id taken from the BIZ_ID extra; it is null before onCreateSdkActivity and is
     * cleared again in onDestroy.
     */
    public String uuid;

    public static void start(Context context, String controller, String action, String uuid) {
        Intent intent = new Intent(context, CommonEntranceActivity.class);
        intent.putExtra(KEY_PRE_CHECK_ACTION, action);
        intent.putExtra(KEY_CURRENT_CONTROLLER, controller);
        intent.putExtra(BIZ_ID, uuid);
        context.startActivity(intent);
    }

    /**
     * The last argument is used as the request code, so the calling activity gets it back in
     * onActivityResult.
     */
    public static void startActivityForResult(SdkActivity currentActivity, String controller, String action, String uuid, int resultCode) {
        Intent intent = new Intent(currentActivity, CommonEntranceActivity.class);
        intent.putExtra(KEY_PRE_CHECK_ACTION, action);
        intent.putExtra(KEY_CURRENT_CONTROLLER, controller);
        intent.putExtra(BIZ_ID, uuid);
        currentActivity.startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        setContentView(R.layout.epaysdk_actv_transparent);

        Intent intent = getIntent();
        controllerName = intent.getStringExtra(KEY_CURRENT_CONTROLLER);
        actionName = intent.getStringExtra(KEY_PRE_CHECK_ACTION);
        uuid = intent.getStringExtra(BIZ_ID);
        // Without a controller name there is no one to report to, so the activity only closes.
        if (TextUtils.isEmpty(controllerName)) {
            close();
            return;
        }
        //传递的参数没问题 但无法回到Controller
        controller = (BaseController) ControllerRouter.getController(controllerName);

        // An unresolved controller also closes silently, because failedOnExecution needs a
        // non-null controller.
        if (controller == null) {
            close();
            return;
        }
        //传递的参数没问题 回到了Controller但没有正常的preCheckAction
        if (TextUtils.isEmpty(actionName)) {
            failedOnExecution();
            close();
            return;
        }
        // createAction leaves action null on any failure (class not found, no matching public
        // constructor, wrong type, constructor throwing), so the one null check below covers all
        // of them.
        createAction();

        if (action == null) {
            failedOnExecution();
            close();
            return;
        }
        // Only exceptions thrown synchronously by execute() are caught here; work the action
        // starts later is not covered.
        try {
            action.execute();
        } catch (Exception e) {
            failedOnExecution();
            close();
        }
    }

    private void close() {
        // Skips finish() when the activity is already finishing, for example after a second
        // close() call.
        if (!isFinishing()) {
            finish();
        }
    }

    private void createAction() {
        try {
            Class cls = Class.forName(actionName);
            // getConstructor finds only public constructors, so an action subclass must declare a
            // public one taking exactly (SdkActivity, BaseController).
            Constructor constructor = cls.getConstructor(new Class[]{SdkActivity.class, BaseController.class});
            // A class that is not an AbsPreCheckAction fails this cast, which the catch below also
            // absorbs.
            action = (AbsPreCheckAction) constructor.newInstance(this, controller);
        } catch (Exception e) {
            // 创建失败时action保持为null,由调用方处理
        }
    }

    private void failedOnExecution() {
        // Reports the fixed code FC0302 with this activity as the event's activity; callers
        // guarantee controller is non-null.
        controller.deal(new BaseEvent("FC0302", "SDK\u5185\u90e8\u51fa\u73b0\u9519\u8bef\u9000\u51fa", this));
    }

    /**
     * 当前最上层activity为无界面页面时,使用弹窗背景
     */
    public void setCommonBg() {
        // Checks the top activity tracked by FrameworkActivityManager, which need not be this one.
        if (FrameworkActivityManager.getInstance().currentActivity() instanceof IPageWithoutUI) {
            setPayDialogBg();
        }
    }

    @Override
    protected boolean shouldLockScreenOrientation() {
        return true;
    }

    @Override
    protected boolean shouldUnlockScreenOrientation() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uuid = null;
        // After destroy() the action holds no activity or controller, so any later exit() call
        // from it is ignored.
        if (action != null) {
            action.destroy();
        }
    }

    @Override
    public String getPageName() {
        String pageName = "CommonEntranceActivity";
        if (action != null) {
            // With an action class named CheckAction, the result is
            // "CommonEntranceActivity/CheckAction". If no action was created, it is just
            // "CommonEntranceActivity". Locale.ENGLISH keeps the formatting independent of the
            // device locale.
            pageName = String.format(Locale.ENGLISH, "%s/%s", pageName, action.getClass().getSimpleName());
        }
        return pageName;
    }

    @Override
    public String getControllerAction() {
        return this.controllerName;
    }

    public String bizId() {
        return uuid;
    }

    public AbsPreCheckAction getAction() {
        return action;
    }
}
