package com.netease.gl.compfeed.cbg.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * The trading-market category sheet: it is titled with the category and lists each of its sub-categories by
 * name; the close area takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class CbgCategoryDetailDialogTest {

    @Test
    public void listsTheSubCategoriesAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppConfigEntity category = entity("Equipment");
        category.setItemList(Arrays.asList(entity("Weapons"), entity("Armour")));

        CbgCategoryDetailDialog dialog = new CbgCategoryDetailDialog(category);
        dialog.show(activity.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());

        View view = dialog.getView();
        assertEquals("Equipment", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = view.findViewById(R.id.rv_category_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        View armour = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Armour", ((TextView) armour.findViewById(R.id.tv_name)).getText().toString());

        view.findViewById(R.id.view_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aShownSheetSurvivesTheActivityBeingRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        AppConfigEntity category = entity("Equipment");
        category.setItemList(Arrays.asList(entity("Weapons")));
        new CbgCategoryDetailDialog(category).show(controller.get().getSupportFragmentManager(), "category");
        ShadowLooper.idleMainLooper();

        controller.recreate();
        ShadowLooper.idleMainLooper();

        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("category") instanceof CbgCategoryDetailDialog);
    }

    private static AppConfigEntity entity(String name) {
        AppConfigEntity entity = new AppConfigEntity();
        entity.name = name;
        return entity;
    }
}
