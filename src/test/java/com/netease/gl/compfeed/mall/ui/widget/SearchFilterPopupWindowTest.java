package com.netease.gl.compfeed.mall.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.gl.compfeed.cbg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The mall search's filter drop-down: opened with no filter chosen it checks the first row; pressing another
 * row moves the check there, hands that row's label to the search and closes the drop-down.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterPopupWindowTest {

    @Test
    public void pressingARowChoosesItsFilter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchFilterPopupWindow popup = new SearchFilterPopupWindow(activity);
        List<String> chosen = new ArrayList<>();
        popup.setOnItemSelectListener(chosen::add);
        View root = popup.getContentView();
        ((TextView) root.findViewById(R.id.tv_diamond)).setText("diamond");

        popup.setInitSelection("");
        assertEquals(View.VISIBLE, root.findViewById(R.id.v_check_all).getVisibility());
        assertTrue(root.findViewById(R.id.tv_all).isSelected());

        popup.showAsDropDown(activity.getWindow().getDecorView());
        assertTrue(popup.isShowing());
        ViewGroup diamondRow = (ViewGroup) root.findViewById(R.id.tv_diamond).getParent();
        diamondRow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        assertEquals(View.GONE, root.findViewById(R.id.v_check_all).getVisibility());
        assertFalse(root.findViewById(R.id.tv_all).isSelected());
        assertEquals(View.VISIBLE, root.findViewById(R.id.v_check_diamond).getVisibility());
        diamondRow.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0));

        assertEquals(List.of("diamond"), chosen);
        assertFalse(popup.isShowing());

        popup.setInitSelection("diamond");
        assertEquals(View.VISIBLE, root.findViewById(R.id.v_check_diamond).getVisibility());
    }
}
