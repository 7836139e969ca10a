package com.netease.mkey.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.mkey.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge page's password prompt (RechargePayActivity): it names the account, a password the checker
 * refuses (empty) sends no login, and cancel closes it and reports onCancel.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeLoginDialogFragmentTest {

    @After
    public void tearDown() {
        AppProfile.context = null;
    }

    @Test
    public void namesTheAccountRefusesABadPasswordAndCancels() {
        AppProfile.context = RuntimeEnvironment.getApplication(); // as the app's start sets it
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        RechargeLoginDialogFragment dialog = RechargeLoginDialogFragment.newInstance("someone@example.com", "so***@example.com", true,
                new RechargeLoginDialogFragment.LoginResultCallback() {
                    @Override
                    public void onSuccess(String urs, String ursId, String ursToken) {
                        calls.add("success");
                    }

                    @Override
                    public void onFail(String errMsg) {
                        calls.add("fail");
                    }

                    @Override
                    public void onCancel() {
                        calls.add("cancel");
                    }
                });
        dialog.show(activity.getSupportFragmentManager(), "login");
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();
        assertTrue(((TextView) root.findViewById(R.id.prompt)).getText().toString().endsWith("so***@example.com"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.cancel).getVisibility());

        ((TextView) root.findViewById(R.id.password)).setText("");
        root.findViewById(R.id.login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("an empty password sends nothing", "[]", calls.toString());

        root.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("login"));
        assertEquals("[cancel]", calls.toString());
    }

    @Test
    public void aRecreatedPromptStillNamesTheAccount() {
        AppProfile.context = RuntimeEnvironment.getApplication();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        RechargeLoginDialogFragment.newInstance("someone@example.com", "so***@example.com", true,
                new RechargeLoginDialogFragment.LoginResultCallback() {
                    @Override
                    public void onSuccess(String urs, String ursId, String ursToken) {
                    }

                    @Override
                    public void onFail(String errMsg) {
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show(controller.get().getSupportFragmentManager(), "login");
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        RechargeLoginDialogFragment dialog = (RechargeLoginDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("login");
        assertTrue(((TextView) dialog.getView().findViewById(R.id.prompt)).getText().toString().endsWith("so***@example.com"));
    }
}
