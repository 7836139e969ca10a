package com.netease.gl.glidentify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.netease.gl.glidentify.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerifyAccountSuccessActivityTest {

    /** The result page of a minor's check: "appeal" answers 7 to the upload page, back answers 6. */
    @Test
    public void appealAndBackAnswerTheUploadPage() {
        Activity appeal = Robolectric.buildActivity(VerifyAccountSuccessActivity.class).setup().get();
        appeal.findViewById(R.id.tv_second).performClick();
        assertEquals(7, shadowOf(appeal).getResultCode());
        assertTrue(appeal.isFinishing());

        Activity back = Robolectric.buildActivity(VerifyAccountSuccessActivity.class).setup().get();
        back.findViewById(R.id.iv_back).performClick();
        assertEquals(6, shadowOf(back).getResultCode());
        assertTrue(back.isFinishing());
    }
}
