package com.netease.gl.serviceaccount.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.serviceaccount.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login agreement question that the login screens ask before signing in: "agree" and "disagree" each
 * answer the callback once and close the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class AuthLoginProtocolDialogTest {

    @Test
    public void eachAnswerReachesTheCallbackAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        List<Boolean> answers = new ArrayList<>();

        AuthLoginProtocolDialog dialog = new AuthLoginProtocolDialog(activity, 3, true);
        dialog.setAgreeCallback(answers::add);
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());

        dialog = new AuthLoginProtocolDialog(activity);
        dialog.setAgreeCallback(answers::add);
        dialog.show();
        dialog.findViewById(R.id.tv_disagree).performClick();
        assertFalse(dialog.isShowing());

        assertEquals(List.of(true, false), answers);
    }
}
