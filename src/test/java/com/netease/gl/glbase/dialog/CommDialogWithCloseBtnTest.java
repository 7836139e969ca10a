package com.netease.gl.glbase.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.glbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bind-phone dialog (as the game booking shows it): title, content, input row and one button; close dismisses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommDialogWithCloseBtnTest {

    @Test
    public void theDialogFillsItsViewsAndItsButtonsRunTheirListeners() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        StringBuilder taps = new StringBuilder();
        CommDialogWithCloseBtn dialog = new CommDialogWithCloseBtn(activity);
        dialog.setTitle("验证手机");
        dialog.setContent("请输入验证码");
        dialog.setNegativeBtnVisibility(View.GONE);
        dialog.setPositiveBtnText("确定");
        dialog.setInputRlVisibility(View.VISIBLE);
        dialog.setPositiveBtnClickListener(v -> taps.append("ok "));
        dialog.setInputRightTvOnClickListener(v -> taps.append("code "));
        dialog.setCloseBtnOnClickListener(v -> dialog.dismiss());
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("验证手机", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("请输入验证码", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.negative_btn).getVisibility());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.positive_btn)).getText().toString());
        dialog.getInputEt().setText("123456");

        dialog.getInputEtRightTv().performClick();
        dialog.findViewById(R.id.positive_btn).performClick();
        assertEquals("code ok ", taps.toString());
        assertEquals("123456", dialog.getInputEt().getText().toString());

        dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
