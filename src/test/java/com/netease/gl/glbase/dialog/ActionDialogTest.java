package com.netease.gl.glbase.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.glbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The side bar's delete sheet: a tap hands only the tapped item's action to the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionDialogTest {

    @Test
    public void aTapHandsOnTheTappedItemsAction() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<Integer> actions = new ArrayList<>();
        ActionDialog dialog = new ActionDialog(activity);
        dialog.addAction(10, "删除");
        dialog.addAction(0, "取消");
        dialog.setOnItemClickListener(actions::add);
        dialog.show();

        RecyclerView list = dialog.findViewById(R.id.action_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        list.getChildAt(0).performClick();
        assertEquals(List.of(0, 10), actions);
    }
}
