/*
 * Maps string keys to controller classes named in a manifest, builds them by reflection and keeps
 * them in a static registry. route() may first send some keys to an H5 flow ("h5c") or send "face"
 * to "faceH5". It then looks up the class name, gives the data the top controller's bus,
 * constructs the controller, caches it and starts it. Controllers live in a key map, where earlier
 * same-key controllers are chained through preSameTypeCtrl, and in an ordered list whose last
 * entry counts as the top. initCtrlManifest must run before route, or every route ends with
 * FC0008.
 */
package com.netease.epay.sdk.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.epay.brick.ocrkit.bank.BankCardActivity;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.CustomerDataBus;
import com.netease.epay.sdk.base.model.DemoteCfgData;
import com.netease.epay.sdk.base.speed.SpeedManager;
import com.netease.epay.sdk.base.ui.CommonEntranceActivity;
import com.netease.epay.sdk.base.ui.IPageWithoutUI;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SharedPreferencesUtil;
import com.netease.epay.sdk.datac.DataPointCaches;
import com.netease.epay.sdk.h5c.ControllerUrlMapping;
import com.netease.epay.sdk.h5c.ControllerUrlMappingFactory;
import com.netease.epay.sdk.h5c.WebTurboConfig;
import com.netease.epay.sdk.h5c.turbo.H5CWebTurbo;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ControllerRouter {
    /**
     * Holds the newest controller per key; older ones with the same key stay reachable through its
     * preSameTypeCtrl chain.
     */
    private static HashMap<String, BaseController> controllers = new HashMap<>(16, 0.75f);
    /**
     * Kept in caching order; the last element is the top controller that getTopCtrl and the bus
     * lookups use.
     */
    private static ArrayList<BaseController> controllerList = new ArrayList<>();
    /**
     * Last class name appended after a removal, so repeated removals that leave the same top do
     * not log it twice.
     */
    private static String lastStep;
    /**
     * Copy-on-write so getControllerSteps can join it without taking the class lock.
     */
    private static List<String> controllerSteps = new CopyOnWriteArrayList<>();
    /**
     * Route key to fully qualified controller class name; null until initCtrlManifest is called.
     */
    private static Map<String, String> ctrl_manifest;

    /**
     * Only these keys are offered to the H5 redirect in shouldInterceptByH5c.
     */
    private static final List<String> H5C_INTERCEPT_CONTROLLERS = new ArrayList<String>() {
        {
            add("card");
            add("dw");
            add("pay");
            add("setPasswdFreePayLimit");
            add("setPasswdFreePaySequence");
            add("passwdFreePayUpgrade");
            add("risk");
            add("universalPay");
            add("resetPwd");
            add("verifySms");
        }
    };


    /**
     * Unlike appendStep, this does not guard against a null builder from DataPointCaches.
     */
    public static void appendQvhuaStep(String step) {
        StringBuilder stringBuilder = DataPointCaches.getControllerSteps();
        stringBuilder.append(step + ",");
    }

    /**
     * With a controller, its simple name always goes into controllerSteps and also into the
     * data-point builder unless it contains "DeviceRegister". With null, which removeController
     * passes, it appends the new top's name only if that differs from lastStep. Example: list [A,
     * B], B removed, lastStep null, so "A," is appended and lastStep becomes "A".
     */
    private static void appendStep(BaseController controller) {
        String simpleName = null;
        if (controller != null) {
            simpleName = controller.getClass().getSimpleName();
            controllerSteps.add(simpleName);
        }
        if (simpleName == null || !simpleName.contains("DeviceRegister")) {
            StringBuilder sb = DataPointCaches.getControllerSteps();
            if (sb == null) {
                sb = new StringBuilder();
            }
            if (controller != null) {
                sb.append(simpleName + ",");
            } else {
                if (controllerList != null && controllerList.size() > 0) {
                    BaseController lastController = controllerList.get(controllerList.size() - 1);
                    if (lastController != null) {
                        String currentStep = lastController.getClass().getSimpleName();
                        if (!TextUtils.equals(lastStep, currentStep)) {
                            sb.append(currentStep).append(",");
                            lastStep = currentStep;
                        }
                    }
                }
            }
        }
    }

    /**
     * Saving the previous same-key controller before overwriting lets removeCtrl restore it later;
     * a null ctrl throws here, so the list never holds null.
     */
    public static void cacheCtrl(String key, BaseController ctrl) {
        ctrl.preSameTypeCtrl = controllers.get(key);
        controllers.put(key, ctrl);
        controllerList.add(ctrl);

        appendStep(ctrl);
    }

    /**
     * Example: caching "pay" as P1 and then P2 sets P2.preSameTypeCtrl to P1; removeCtrl("pay")
     * returns P2 and maps "pay" back to P1.
     */
    private static BaseController removeCtrl(String key) {
        BaseController ctrl = controllers.remove(key);

        if (ctrl != null && ctrl.preSameTypeCtrl != null) {
            controllers.put(key, ctrl.preSameTypeCtrl);
        }
        return ctrl;
    }

    /**
     * Destroys the controllers the map currently holds, then resets both registries and every step
     * trace.
     */
    public static void clearAllControllers() {
        synchronized (ControllerRouter.class) {
            Collection<BaseController> _controllers = controllers.values();
            if (_controllers != null) {
                for (BaseController controller : _controllers) {
                    controller.destroy();
                }
            }

            controllers.clear();
            controllerList.clear();
            DataPointCaches.clearCtrlSteps();
            lastStep = null;
            controllerSteps.clear();
        }
    }


    /**
     * The cast is unchecked, so a wrong T fails only when the caller uses the result.
     */
    public static <T> T getController(String key) {
        synchronized (ControllerRouter.class) {
            if (controllers == null) {
                return null;
            }
            return (T) controllers.get(key);
        }

    }

    public static String getControllerSteps() {
        return TextUtils.join(",", controllerSteps);
    }


    /**
     * Falls back to the global bus from BaseData when no controller is cached under the key.
     */
    public static CustomerDataBus getBusByCtrlKey(String controllerName) {
        BaseController controller = getController(controllerName);
        return controller == null ? BaseData.getBus() : controller.getBus();
    }

    /**
     * Same fallback as getBusByCtrlKey, but based on the top controller rather than a key.
     */
    public static CustomerDataBus getTopBus() {
        synchronized (ControllerRouter.class) {
            BaseController controller = getTopCtrl();
            return controller == null ? BaseData.getBus() : controller.getBus();
        }
    }

    /**
     * Lists the stack from oldest to top, each name followed by ", ", including the last one.
     */
    public static String getCtrlChain() {
        synchronized (ControllerRouter.class) {
            StringBuilder ret = new StringBuilder();
            if (controllerList != null) {
                for (BaseController ctrl : controllerList) {
                    ret.append(ctrl.getClass().getSimpleName()).append(", ");
                }
            }
            return ret.toString();
        }
    }

    /**
     * Unlike getTopBus, this returns null when the stack is empty and reads the bus field
     * directly.
     */
    public static CustomerDataBus getTheBus() {
        BaseController ctrl = getTopCtrl();
        return ctrl == null ? null : ctrl.bus;
    }

    public static BaseController getTopCtrl() {
        BaseController controller = null;
        synchronized (ControllerRouter.class) {
            if (controllerList != null && controllerList.size() > 0) {
                controller = controllerList.get(controllerList.size() - 1);
            }
        }
        return controller;
    }

    /**
     * With no callback the whole SDK flow exits with the code; otherwise the error goes back to
     * the caller as a ControllerResult.
     */
    public static void dealError(String code, String msg, ControllerCallback callback) {
        if (callback == null) {
            BaseData.callExit(code, msg);
        } else {
            callback.sendResult(new ControllerResult(code, msg));
        }
    }

    public static ControllerUrlMapping getControllerUrlMapping(String controllerKey) {
        return ControllerUrlMappingFactory.create(controllerKey);
    }

    public static void route(@NonNull String controllerKey, @NonNull Context context, JSONObject data, ControllerCallback callback) {
        synchronized (ControllerRouter.class) {
            // Sets the common background only for a passwdFreePay entrance page that is not
            // routing to passwdFreePayUpgrade.
            if (context instanceof IPageWithoutUI) {
                if (TextUtils.equals("passwdFreePay", ((IPageWithoutUI) context).getControllerAction())) {
                    if (!"passwdFreePayUpgrade".equals(controllerKey)) {
                        if (context instanceof CommonEntranceActivity) {
                            ((CommonEntranceActivity) context).setCommonBg();
                        }
                    }
                }
            }
            // Only the "register" key starts the web turbo; the steps run in this order so the H5
            // redirect below can use it.
            checkIfInitH5cWebTurbo(controllerKey, context);
            // A non-null object is needed because the redirect and the bus injection both write
            // into it.
            if (data == null) {
                data = new JSONObject();
            }
            // The redirect calls route again with "h5c"; the class lock is re-entrant, and "h5c"
            // is not in the intercept list, so it cannot loop.
            if (shouldInterceptByH5c(controllerKey, context, data, callback)) {
                return;
            }
            String value = ctrl_manifest == null ? null : ctrl_manifest.get(controllerKey);
            // Covers both a manifest that was never set and a key that is not in it.
            if (TextUtils.isEmpty(value)) {
                dealError("FC0008", "找不到key对应的controller", callback);
                return;
            }
            if (callback != null) {
                callback.setKey(controllerKey);
            }

            // A bus the caller already supplied is kept; otherwise the current top's bus, or the
            // global one, is passed on.
            if (!data.has("customDataBus")) {
                LogicUtil.jsonPut(data, "customDataBus", getTopBus());
            }

            boolean shouldIntercept = shouldIntercept(controllerKey, context, data, callback);
            if (shouldIntercept) {
                return;
            }
            try {
                // The class needs a public constructor taking (JSONObject, ControllerCallback);
                // any other shape falls into the generic catch below.
                Class<?> cls = Class.forName(value);
                Constructor constructor = cls.getConstructor(JSONObject.class, ControllerCallback.class);
                BaseController controller = (BaseController) constructor.newInstance(data, callback);
                // Caching before start lets the controller, while it starts, find itself as top
                // and under its key.
                cacheCtrl(controllerKey, controller);
                SpeedManager.getInstance().onBizStart(controllerKey);

                LogUtil.i("start Controller：" + value);
                controller.start(context);
            } catch (ClassNotFoundException e1) {
                LogUtil.d(e1, "EP01E3_P");
                dealError("FC0008", "操作失败，暂不支持：" + controllerKey, callback);
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP01E4_P");
                dealError("FC0008", "操作失败:" + "ControllerRouter:" + "route", callback);
            }
        }
    }

    /**
     * Redirects only if the key is listed, a mapping exists and it yields a non-empty URL; the
     * original key, URL and mapping are stored in the data before it is converted. Any Throwable
     * is logged and gives false, so the native route goes on.
     */
    private static boolean shouldInterceptByH5c(@NonNull String ctrlKey, @NonNull Context context, JSONObject data, ControllerCallback callback) {
        try {
            if (H5C_INTERCEPT_CONTROLLERS.contains(ctrlKey)) {
                ControllerUrlMapping urlMapping = getControllerUrlMapping(ctrlKey);
                if (urlMapping != null) {
                    urlMapping.attachContext(context);
                    String url = urlMapping.getH5cUrl(data);
                    if (!TextUtils.isEmpty(url)) {
                        LogicUtil.jsonPut(data, "originController", ctrlKey);
                        LogicUtil.jsonPut(data, "h5cUrl", url);
                        LogicUtil.jsonPut(data, "controller_url_mapper", urlMapping);
                        route("h5c", context, urlMapping.convert(data), callback);
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            ExceptionUtil.handleException(e, "EP01G3");
        }

        return false;
    }

    private static void checkIfInitH5cWebTurbo(@NonNull String ctrlKey, @NonNull Context context) {
        if ("register".equals(ctrlKey)) {
            newH5cWebTurbo(context, BaseData.h5cWebTurboConfig);
        }
    }

    /**
     * "faceH5" is routed with the same data and callback; it is not "face", so this check does not
     * fire again.
     */
    private static boolean shouldIntercept(@NonNull String ctrlKey, @NonNull Context context, JSONObject data, ControllerCallback callback) {
        if ("face".equals(ctrlKey) && !isSupportFaceSdk()) {
            route("faceH5", context, data, callback);
            return true;
        }
        return false;
    }

    /**
     * Pops the key's controller, restoring any earlier same-key one, destroys it and drops it from
     * the ordered list. A missing key gives index -1, so the list stays as it is, but the new top
     * is still recorded.
     */
    public static void removeController(String controllerKey) {
        synchronized (ControllerRouter.class) {
            if (controllers != null) {
                if (controllerKey != null) {
                    BaseController controller = removeCtrl(controllerKey);
                    if (controller != null) {
                        controller.destroy();
                    }

                    int index = controllerList.indexOf(controller);
                    if (index >= 0) {
                        controllerList.remove(index);
                    }

                    appendStep(null);
                }
            }
        }
    }

    /**
     * Stores the caller's map itself, so later changes to that map affect routing.
     */
    public static void initCtrlManifest(Map<String, String> ctrl_manifest) {
        ControllerRouter.ctrl_manifest = ctrl_manifest;
    }

    /**
     * True when no manifest is set or it is empty, meaning no route can succeed.
     */
    public static boolean isDataLost() {
        return ctrl_manifest == null || ctrl_manifest.isEmpty();
    }

    /**
     * Face SDK is refused when the demotion rule in the config matches or the emulator check is
     * true.
     */
    public static boolean isSupportFaceSdk() {
        //判断降级配置，如果某台设备无法使用face sdk，需要降级为H5人脸
        if (BaseData.sCfgData != null && DemoteCfgData.processRuleResult(null, BaseData.sCfgData.faceDegrade)) {
            return false;
        }

        //判断是否模拟器
        if (isEmulator()) {
            return false;
        }
        return true;
    }

    /**
     * True only when emulator info exists and its hasFace field is exactly "Y".
     */
    private static boolean isEmulator() {
        return BaseData.emulatorInfo != null && "Y".equals(BaseData.emulatorInfo.hasFace);
    }

    /**
     * Reading the static field forces BankCardActivity to load; if its class or native library is
     * missing, the LinkageError is caught and false is returned.
     */
    public static boolean isSupportBankOcr() {
        try {
            int status = BankCardActivity.libraryStatus;
            return true;
        } catch (Exception | LinkageError e) {
        }
        return false;
    }

    public static boolean isSupportCphone(Context context) {
        try {
            // A missing preference counts as 1, so the feature is on unless a different value was
            // stored.
            boolean localSupportC = 1 == SharedPreferencesUtil.readInt(context, "epaysdk_local_cphone_enable_state", 1);
            if (localSupportC) {
                return true;
            }
            return false;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 判断宿主app是否集成了切换账号功能
     */
    public static boolean supportSwitchAccount() {
        // Only the class's presence is tested; ClassNotFoundException drops to the false return.
        try {
            Class.forName("com.netease.epaysdk.sac.urs.UrsHandler");
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Only the class's presence is tested, the same way as supportSwitchAccount.
     */
    public static boolean supportPluginMode() {
        try {
            Class.forName("com.netease.epay.sdk.main.PluginSupport");
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Creates the turbo at most once; if H5CWebTurbo is absent, the error is only logged and the
     * field stays null, so a later call tries again.
     */
    public static void newH5cWebTurbo(@NonNull Context context, WebTurboConfig webTurboConfig) {
        if (BaseData.h5cWebTurbo == null) {
            try {
                BaseData.h5cWebTurbo = H5CWebTurbo.class.getDeclaredConstructor().newInstance();
                BaseData.h5cWebTurbo.init(context, webTurboConfig);
            } catch (Exception | LinkageError e) {
                LogUtil.i("H5CWebTurbo not found, ignore it.");
            }
        }
    }

}
