package com.netease.gl.service.base.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.modulebase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rounded option sheet (a recent contact's long-press menu) lists its actions, actions added after the
 * first show appear on the next show, and the clicked row's action goes to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionSheetDialogV2Test {

    @Test
    public void listsTheActionsAndReportsTheClickedOne() {
        OptionSheetDialogV2 dialog = new OptionSheetDialogV2(RuntimeEnvironment.getApplication());
        dialog.addAction(1, "Top");
        List<OptionSheetDialogV2.ActionItem> clicked = new ArrayList<>();
        dialog.setOnItemClickListener(new OnItemClickListener<OptionSheetDialogV2.ActionItem>() {
            @Override
            public void onClick(View view, int position, OptionSheetDialogV2.ActionItem data) {
                clicked.add(data);
            }

            @Override
            public boolean onLongClick(View view, int position, OptionSheetDialogV2.ActionItem data) {
                return false;
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.dismiss();

        dialog.clearActions();
        dialog.addAction(2, "Mark read");
        dialog.addAction(3, "Delete", Boolean.TRUE);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.action_list);
        assertEquals(2, list.getChildCount());
        assertEquals("Mark read", ((TextView) list.getChildAt(0).findViewById(R.id.action_text)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.action_divier).getVisibility());

        list.getChildAt(1).performClick();
        assertEquals(1, clicked.size());
        assertEquals(3, clicked.get(0).action);
        assertEquals(Boolean.TRUE, clicked.get(0).confirm);
    }
}
