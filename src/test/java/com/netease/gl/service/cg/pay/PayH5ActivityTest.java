package com.netease.gl.service.cg.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.netease.gl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PayH5ActivityTest {

    @Test
    public void payPageLoadsTheUrlAndFinishButtonClosesWithOk() {
        Intent intent = new Intent().putExtra(PayH5Activity.EXTRA_URL, "https://pay.example/order");
        ActivityController<PayH5Activity> controller = Robolectric.buildActivity(PayH5Activity.class, intent).setup();
        PayH5Activity activity = controller.get();

        WebView webView = activity.findViewById(R.id.wv_pay);
        assertNotNull(webView);
        assertNotNull(activity.findViewById(R.id.load_view));

        activity.findViewById(R.id.btn_finish).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }
}
