package com.netease.gl.glbase.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.glbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDialogTest {

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theAlerterShowsTitleContentAndButtonsAndALeftTapWithNoListenerRecordsLeftAndDismisses() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> taps = new ArrayList<>();
        CommonDialog dialog = new CommonDialog(activity);
        dialog.buildAsAlerter("退出登录", "确定要退出吗？", "取消", null, "退出", v -> taps.add("right"), false);
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("退出登录", text(dialog, R.id.tv_title));
        assertEquals("确定要退出吗？", text(dialog, R.id.tv_content));
        assertEquals("取消", text(dialog, R.id.tv_left));
        assertEquals("退出", text(dialog, R.id.tv_right));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.divider).getVisibility());

        dialog.findViewById(R.id.layout_right).performClick();
        assertEquals(List.of("right"), taps);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.layout_left).performClick();
        assertEquals(CommonDialog.WHICH_LEFT, dialog.getWhich());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theOneButtonAlerterHidesTitleRightButtonAndDivider() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CommonDialog dialog = new CommonDialog(activity);
        dialog.buildAsAlerter("已复制", "知道了", true);
        dialog.show();

        assertEquals(View.GONE, dialog.findViewById(R.id.tv_title).getVisibility());
        assertEquals("已复制", text(dialog, R.id.tv_content));
        assertEquals("知道了", text(dialog, R.id.tv_left));
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_right).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.divider).getVisibility());

        dialog.findViewById(R.id.layout_left).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theEditDialogEnablesItsRightButtonOnlyForTextTheCheckerAccepts() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> saved = new ArrayList<>();
        CommonEditDialog dialog = new CommonEditDialog(activity);
        dialog.build("修改备注", "取消", "保存", v -> saved.add("save"),
                content -> content.length() > 5 ? "太长了" : null);
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertEquals("修改备注", text(dialog, R.id.tv_title));
        EditText edit = dialog.findViewById(R.id.edt_content);
        TextView right = dialog.findViewById(R.id.tv_right);

        edit.setText("好友");
        assertTrue(right.isEnabled());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_wipe).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_tips).getVisibility());
        assertEquals("好友", dialog.getEditContent());

        edit.setText("一个很长的备注");
        assertFalse(right.isEnabled());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_tips).getVisibility());
        assertEquals("太长了", text(dialog, R.id.tv_tips));

        dialog.findViewById(R.id.iv_wipe).performClick();
        assertEquals("", dialog.getEditContent());
        assertFalse(right.isEnabled());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_wipe).getVisibility());

        dialog.findViewById(R.id.layout_right).performClick();
        assertEquals(List.of("save"), saved);
        dialog.findViewById(R.id.layout_left).performClick();
        assertFalse(dialog.isShowing());
    }
}
