package com.netease.gl.compfeed.circle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The game circle's tab switcher (GameCircleFragment opens it): it lists each tab, a tap tells the listener
 * which tab, marks that tab alone as selected and closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchCircleTabDialogTest {

    private static AppConfigEntity tab(String name, boolean selected) {
        AppConfigEntity e = new AppConfigEntity();
        e.name = name;
        e.isSelected = selected;
        return e;
    }

    @Test
    public void pickingTabNotifiesSelectsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<AppConfigEntity> tabs = Arrays.asList(tab("All", true), tab("Guides", false), tab("Art", false));
        List<AppConfigEntity> picked = new ArrayList<>();

        SwitchCircleTabDialog dialog = new SwitchCircleTabDialog(activity, tabs);
        dialog.setTabSelectedListener(picked::add);
        dialog.show();
        ShadowLooper.idleMainLooper();

        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        assertEquals(3, list.getChildCount());
        assertEquals("Guides", ((TextView) list.getChildAt(1).findViewById(R.id.game_tab_tv)).getText().toString());
        assertTrue(list.getChildAt(0).isSelected());

        list.getChildAt(2).performClick();
        assertEquals(1, picked.size());
        assertSame(tabs.get(2), picked.get(0));
        assertTrue(tabs.get(2).isSelected);
        assertFalse(tabs.get(0).isSelected);
        assertFalse(dialog.isShowing());
    }
}
