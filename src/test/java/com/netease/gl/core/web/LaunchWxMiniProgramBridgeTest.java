package com.netease.gl.core.web;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.netease.gl.app.Sdks;
import com.netease.gl.serviceh5.ServiceH5Sdk;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceshare.ServiceShareSdk;
import com.netease.gl.serviceshare.wechat.IMiniProgramLauncher;
import com.plugin.component.SdkManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@RunWith(RobolectricTestRunner.class)
public class LaunchWxMiniProgramBridgeTest {

    private GlBridgeHandlerWrapper handler;
    // Static: Sdks keeps the first share SDK it is handed for the whole run.
    private static final List<String> launched = new ArrayList<>();
    private static boolean confirm;
    private Activity activity;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        launched.clear();
        Sdks.setServiceH5Sdk((ServiceH5Sdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ServiceH5Sdk.class}, (p, m, args) -> {
                    if (m.getName().equals("registerGlBridgeHandler")) {
                        handler = (GlBridgeHandlerWrapper) args[0];
                    }
                    return null;
                }));
        IMiniProgramLauncher launcher = (IMiniProgramLauncher) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IMiniProgramLauncher.class}, (p, m, args) -> {
                    switch (m.getName()) {
                        case "isShortLinkMatchConfig":
                            return ((String) args[1]).startsWith("#wx/");
                        case "findMiniProgramNamePair":
                            return new Pair<>("game", "app");
                        case "showConfirmDialog":
                            ((Function2<Boolean, Boolean, Unit>) args[2]).invoke(confirm, false);
                            return null;
                        case "launchMiniProgram":
                            launched.add(args.length == 2 ? (String) args[1] : args[1] + "|" + args[2] + "|" + args[3]);
                            return true;
                        default:
                            return null;
                    }
                });
        ServiceShareSdk share = (ServiceShareSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ServiceShareSdk.class}, (p, m, args) -> m.getName().equals("getMiniProgramLauncher") ? launcher : null);
        Field instances = SdkManager.class.getDeclaredField("INSTANCES");
        instances.setAccessible(true);
        ((Map<Class<?>, Object>) instances.get(null)).put(ServiceShareSdk.class, share);
        activity = Robolectric.buildActivity(Activity.class).get();
        new WebHandlerRegisterHelper().registerLaunchWxMiniProgram();
    }

    private int call(String json) throws Exception {
        String[] answer = new String[1];
        handler.handle(null, activity, null, json, data -> answer[0] = data);
        return new JSONObject(answer[0]).getInt("code");
    }

    // The page opens a mini program by user name, type and path, or by a configured short link, once the user confirms.
    @Test
    public void confirmedRequestsLaunchTheMiniProgramTheyName() throws Exception {
        confirm = true;
        int ok = Result.SUCCESS().code;
        assertEquals(ok, call("{\"data\":{\"userName\":\"gh_1\",\"path\":\"pages/a\",\"miniprogramType\":2}}"));
        assertEquals(ok, call("{\"data\":{\"shortLink\":\"#wx/abc\"}}"));
        assertEquals(List.of("gh_1|2|pages/a", "#wx/abc"), launched);
    }

    // Missing parameters, a short link outside the configuration and a declined dialog launch nothing.
    @Test
    public void incompleteUnknownOrDeclinedRequestsLaunchNothing() throws Exception {
        confirm = false;
        assertEquals(40002, call("{}"));
        assertEquals(40002, call("{\"data\":{\"userName\":\"gh_1\"}}"));
        assertEquals(40004, call("{\"data\":{\"shortLink\":\"other\"}}"));
        assertEquals(40002, call("{\"data\":{\"userName\":\"gh_1\",\"path\":\"p\"}}"));
        assertEquals(0, launched.size());
    }
}
