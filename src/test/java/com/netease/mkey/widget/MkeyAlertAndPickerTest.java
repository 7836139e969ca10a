package com.netease.mkey.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.ui.widget.wheelview.WheelView;
import com.netease.gl.servicewallet.model.QueryBalanceProtoResult;
import com.netease.mkey.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The key's alert (activation, migration, recharge) shows only the parts it is given and a button
 * click reaches its listener; the recharge points picker lists each game's points and hands back
 * the picked one.
 */
@RunWith(RobolectricTestRunner.class)
public class MkeyAlertAndPickerTest {

    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        Field context = AppProfile.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
    }

    @Test
    public void alertShowsTheGivenPartsAndReportsTheButton() {
        final boolean[] confirmed = {false};
        CustomAlertDialog dialog = new CustomAlertDialog.Builder()
                .setTitle("Activate")
                .setContent("bind this phone?")
                .setPositiveButton("OK", () -> confirmed[0] = true)
                .setCanTouchOutSide(false)
                .build();
        dialog.show(activity.getSupportFragmentManager(), "alert");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        assertEquals("Activate", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.tv_sub_content).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layout_left).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.divider).getVisibility());
        assertFalse(dialog.isCancelable());
        root.findViewById(R.id.layout_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);
    }

    @Test
    public void pointsPickerListsEachGameAndHandsBackThePickedOne() {
        QueryBalanceProtoResult balance = new QueryBalanceProtoResult();
        balance.exPointList = new ArrayList<>(Arrays.asList(item("A", 100), item("B", 7)));
        final List<QueryBalanceProtoResult.Item> picked = new ArrayList<>();
        SelectProPointDialog dialog = new SelectProPointDialog(activity);
        dialog.setBalance(balance);
        dialog.setOnItemSelectedListener(picked::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        WheelView wheel = dialog.findViewById(R.id.wv_select_pro_point);
        assertEquals(2, wheel.getItemSize());
        assertEquals("B  7" + activity.getString(R.string.compmkey_select_pro_point_dialog_special_point),
                wheel.getItem(1).toString());
        wheel.setCurrentIndex(1);
        dialog.findViewById(R.id.tv_done).performClick();
        assertEquals(1, picked.size());
        assertEquals("B", picked.get(0).name);
    }

    private static QueryBalanceProtoResult.Item item(String name, int points) {
        QueryBalanceProtoResult.Item item = new QueryBalanceProtoResult.Item();
        item.name = name;
        item.points = points;
        return item;
    }
}
