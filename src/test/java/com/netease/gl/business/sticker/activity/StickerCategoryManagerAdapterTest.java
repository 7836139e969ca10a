package com.netease.gl.business.sticker.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ItemStickyCategoryManagerBindingImpl;
import com.netease.share.sticker.model.StickerCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The sticker category manager's rows in edit mode: checked categories stay chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickerCategoryManagerAdapterTest {

    @Test
    public void aCheckedRowReboundToAnotherCategoryKeepsTheFirstChosen() {
        StickerCategory first = category("c1");
        StickerCategory second = category("c2");
        StickerCategoryManagerAdapter adapter = new StickerCategoryManagerAdapter(null);
        List<String> chosen = new ArrayList<>();
        adapter.setCallback(new StickerCategoryManagerAdapter.StickerSelectedCallback() {
            @Override
            public void onStickerSelected(List<String> ids) {
                chosen.clear();
                chosen.addAll(ids);
            }

            @Override
            public void onItemSelected() {
            }

            @Override
            public void onItemClear() {
            }
        });
        adapter.setDataList(Arrays.asList(first, second));
        adapter.changeEditMode(true);
        StickerCategoryManagerAdapter.StickerCategoryViewHolder holder =
                adapter.new StickerCategoryViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        // the row's binding, as the layout's mapper makes it
        holder.itemView.setTag("layout/_0");
        new ItemStickyCategoryManagerBindingImpl(null, holder.itemView);

        holder.bindViewHolder(first);
        ((CheckBox) holder.itemView.findViewById(R.id.cb_check)).setChecked(true);
        holder.bindViewHolder(second); // the row scrolls off and comes back for the second category

        assertEquals(Collections.singletonList("c1"), chosen);
    }

    private static StickerCategory category(String id) {
        StickerCategory category = new StickerCategory();
        category.setId(id);
        category.setName(id);
        return category;
    }
}
