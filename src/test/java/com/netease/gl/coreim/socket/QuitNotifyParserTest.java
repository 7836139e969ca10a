package com.netease.gl.coreim.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.gl.coreim.chat.common.model.ChatStatus;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.serviceim.ServiceIMSdk;
import com.netease.gl.serviceim.service.IAuthService;
import com.netease.gl.serviceim.service.IDeviceService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's "quit" command on the chat socket: a plain quit, or a login elsewhere that leaves this device out,
 * ends the session with its status; a login list that holds this device is ignored.
 * The command's keys are hidden strings ("" here), so one value stands for reason, message and device list.
 */
@RunWith(RobolectricTestRunner.class)
public class QuitNotifyParserTest {
    private final List<ChatStatus> statuses = new ArrayList<>();
    private String deviceId;

    private void setUpIm() {
        IAuthService auth = (IAuthService) Proxy.newProxyInstance(IAuthService.class.getClassLoader(),
                new Class[]{IAuthService.class}, (p, m, a) -> {
                    if ("notifyStatus".equals(m.getName())) statuses.add((ChatStatus) a[0]);
                    return null;
                });
        IDeviceService device = (IDeviceService) Proxy.newProxyInstance(IDeviceService.class.getClassLoader(),
                new Class[]{IDeviceService.class}, (p, m, a) -> "getDeviceId".equals(m.getName()) ? deviceId : null);
        Sdks.setServiceIMSdk((ServiceIMSdk) Proxy.newProxyInstance(ServiceIMSdk.class.getClassLoader(),
                new Class[]{ServiceIMSdk.class}, (p, m, a) -> {
                    if ("authService".equals(m.getName())) return auth;
                    if ("deviceService".equals(m.getName())) return device;
                    return null;
                }));
    }

    @Test
    public void quitEndsTheSessionUnlessThisDeviceStaysLoggedIn() throws Exception {
        setUpIm();
        QuitNotifyParser parser = new QuitNotifyParser();

        parser.onParse(new JSONObject().put("", 0));
        assertEquals(1, statuses.size());
        assertEquals(9, statuses.get(0).getStatusCode());

        // logged in elsewhere: the device list "1" does not hold this device
        deviceId = "device-a";
        parser.onParse(new JSONObject().put("", 1));
        assertEquals(2, statuses.size());
        assertTrue(statuses.get(1).isKickOut());
        assertEquals("1", statuses.get(1).getDesc());

        // the list holds this device: nothing happens
        deviceId = "1";
        parser.onParse(new JSONObject().put("", 1));
        // an unknown reason: nothing happens
        parser.onParse(new JSONObject().put("", 5));
        assertEquals(2, statuses.size());
    }
}
