package com.netease.gl.glbase.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.glbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionSheetDialogTest {

    @Test
    public void theSheetListsItsActionsUnderTheTitleAndATapHandsOnTheTappedAction() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> taps = new ArrayList<>();
        ActionSheetDialog dialog = new ActionSheetDialog(activity);
        dialog.setTitle("更多");
        dialog.addAction(1, "举报");
        dialog.addAction(0, "取消");
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View view, int position, ActionSheetDialog.ActionItem data) {
                taps.add(position + " " + data.action + " " + data.text);
            }

            @Override
            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem data) {
                return false;
            }
        });
        dialog.show();

        assertEquals("更多", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = dialog.findViewById(R.id.action_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        assertEquals("举报", ((TextView) list.getChildAt(0).findViewById(R.id.action_text)).getText().toString());

        list.getChildAt(0).performClick();
        assertEquals(List.of("0 1 举报"), taps);
    }
}
