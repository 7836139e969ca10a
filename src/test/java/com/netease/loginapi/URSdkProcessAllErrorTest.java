package com.netease.loginapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.URSAPIs;
import com.netease.loginapi.expose.vo.URSErrorInfo;
import com.netease.loginapi.privacy.PrivacyLevel;
import com.netease.loginapi.ursuiwidget.activity.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SDK's error handling (URSAPIs.processAllError): codes become messages, and the errors that need the
 * security pages open a dialog whose button starts the SDK's web screen on the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class URSdkProcessAllErrorTest {

    private static final String PRODUCT = "test-product";

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps the dialog's last (positive) button and answers the url of the screen it started. */
    private static String tapPositive(Activity activity, Dialog dialog) {
        ViewGroup buttons = dialog.findViewById(R.id.dialog_buttons_layout);
        assertEquals("取消", ((TextView) buttons.getChildAt(0)).getText().toString());
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        assertFalse(dialog.isShowing());
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("url");
    }

    @Test
    public void codesBecomeMessagesAndTheSecurityErrorsOpenTheirPagesFromADialog() {
        NELoginAPIFactory.createAPI(RuntimeEnvironment.getApplication(), true, new NEConfig.NEConfigBuilder()
                .product(PRODUCT).accessId("access").setAppSign("sign").setUrsServerPublicDatPath("server_pub.dat")
                .setUrsClientPrivateDatPath("client_pri.dat").setPrivacyLevel(PrivacyLevel.LOOSE)
                .setHost("http://127.0.0.1:9/").build());
        URSAPIs api = URSdk.attach(PRODUCT, new URSAPICallback() {
            @Override
            public void onSuccess(URSAPI ursapi, Object response, Object tag) {
            }

            @Override
            public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
            }
        });
        Activity activity = Robolectric.setupActivity(Activity.class);

        assertEquals("账号或密码错误", api.processAllError(activity, URSAPI.LOGIN, 0, 460, null, null));
        assertEquals("操作过于频繁，请稍后再试 [416]", api.processAllError(activity, URSAPI.LOGIN, 0, 416, null, null));
        assertEquals("服务器说明", api.processAllError(activity, URSAPI.LOGIN, 0, 1001, "服务器说明", null));
        assertEquals("请求失败，请稍后重试 [411]", api.processAllError(activity, URSAPI.LOGIN, 0, 411, null, null));
        assertNull(ShadowDialog.getLatestDialog());

        assertNull(api.processAllError(activity, URSAPI.LOGIN, 0, 422, null, null));
        Dialog locked = ShadowDialog.getLatestDialog();
        assertTrue(locked.isShowing());
        assertEquals("账号被锁定", text(locked, R.id.dialog_title));
        assertEquals("该账号已被锁定，请自助解锁", text(locked, R.id.dialog_message));
        assertTrue(tapPositive(activity, locked).contains("module=offAccountUnlock"));

        URSErrorInfo info = new URSErrorInfo("请先完成安全验证", "https://safe.example/verify", "去验证");
        assertNull(api.processAllError(activity, URSAPI.LOGIN, 0, 460, null, info));
        Dialog server = ShadowDialog.getLatestDialog();
        assertEquals("请先完成安全验证", text(server, R.id.dialog_message));
        assertEquals("https://safe.example/verify", tapPositive(activity, server));
    }
}
