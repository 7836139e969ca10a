package com.netease.mkey.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.netease.mkey.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The UnionPay prompt of the recharge web page (RechargeHandler): it shows the order's text, can't be
 * cancelled, recharge keeps it open for the callback, and only close dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogUnionRechargeTest {

    @Test
    public void showsTheTextRechargeKeepsItOpenAndCloseCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        final List<String> calls = new ArrayList<>();
        DialogUnionRecharge dialog = new DialogUnionRecharge(activity);
        dialog.setContent("pay 50 by UnionPay");
        dialog.setCallback(new DialogUnionRecharge.ICallback() {
            @Override
            public void onRecharge() {
                calls.add("recharge");
            }

            @Override
            public void onInstall() {
                calls.add("install");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        dialog.show();
        assertEquals("pay 50 by UnionPay", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        dialog.onBackPressed();
        assertTrue("not cancelable", dialog.isShowing());
        dialog.findViewById(R.id.tv_recharge).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[recharge, cancel]", calls.toString());
    }
}
