package com.netease.gl.common.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMCommonEditDialogTest {

    @Test
    public void theInputIsCutAtItsLimitWithChineseCountingTwoAndOnlyNonEmptyTextIsHandedOn() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> calls = new ArrayList<>();
        IMCommonEditDialog dialog = new IMCommonEditDialog(activity);
        dialog.setTitle("邀请理由");
        dialog.limitInput(10);
        dialog.setIActionCallBack(new IMCommonEditDialog.IActionCallBack() {
            @Override
            public void inputText(String text) {
                calls.add("input " + text);
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        });
        dialog.show();

        EditText input = dialog.findViewById(R.id.edit_input);
        TextView count = dialog.findViewById(R.id.tv_limit_count);
        assertEquals("邀请理由", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("10", count.getText().toString());

        dialog.findViewById(R.id.layout_right).performClick();

        input.setText("ab公会");
        assertEquals("4", count.getText().toString());
        input.setText("一起来玩游戏吧");
        assertEquals("一起来玩游", input.getText().toString());
        assertEquals("0", count.getText().toString());

        dialog.findViewById(R.id.layout_right).performClick();
        dialog.findViewById(R.id.layout_left).performClick();
        assertEquals(List.of("input 一起来玩游", "cancel"), calls);
    }
}
