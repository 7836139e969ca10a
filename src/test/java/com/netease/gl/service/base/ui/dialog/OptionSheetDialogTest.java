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
 * The option sheet lists its actions as rows and hands the clicked row's action to its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionSheetDialogTest {

    @Test
    public void showsTheActionsAndReportsTheClickedOne() {
        OptionSheetDialog dialog = new OptionSheetDialog(RuntimeEnvironment.getApplication());
        dialog.addAction(1, "Copy");
        dialog.addAction(2, "Report");
        dialog.addAction(3, "Delete", Boolean.TRUE);
        List<OptionSheetDialog.ActionItem> clicked = new ArrayList<>();
        dialog.setOnItemClickListener(new OnItemClickListener<OptionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View view, int position, OptionSheetDialog.ActionItem data) {
                clicked.add(data);
            }

            @Override
            public boolean onLongClick(View view, int position, OptionSheetDialog.ActionItem data) {
                return false;
            }
        });

        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.action_list);
        assertEquals(3, list.getChildCount());
        assertEquals("Report", ((TextView) list.getChildAt(1).findViewById(R.id.action_text)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.action_divier).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.action_divier).getVisibility());

        list.getChildAt(2).performClick();
        assertEquals(1, clicked.size());
        assertEquals(3, clicked.get(0).action);
        assertEquals(Boolean.TRUE, clicked.get(0).confirm);
    }
}
