package com.netease.gl.common.ui.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.netease.gl.common.ui.recyclerview.entity.AbstractExpandableItem;
import com.netease.gl.common.ui.recyclerview.entity.MultiItemEntity;
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.gl.common.ui.recyclerview.holder.RecyclerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseMultiItemQuickAdapterTest {

    static final int GROUP = 1;
    static final int CHILD = 2;

    static class Child implements MultiItemEntity {
        final String name;

        Child(String name) {
            this.name = name;
        }

        @Override
        public int getItemType() {
            return CHILD;
        }
    }

    static class Group extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {
        final String name;

        Group(String name) {
            this.name = name;
        }

        @Override
        public int getItemType() {
            return GROUP;
        }

        @Override
        public int getLevel() {
            return 0;
        }
    }

    /** Binds a row's text to the item's name, as the app's holders do. */
    public static class NameHolder extends RecyclerViewHolder<MultiItemEntity> {
        public NameHolder(TestAdapter adapter) {
            super(adapter);
        }

        @Override
        public void convert(BaseViewHolder holder, MultiItemEntity data, int position, boolean isScrolling) {
            holder.setText(android.R.id.text1, data instanceof Group ? ((Group) data).name : ((Child) data).name);
        }
    }

    public static class TestAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity> {
        TestAdapter(RecyclerView recyclerView, List<MultiItemEntity> data) {
            super(recyclerView, data);
            addItemType(GROUP, android.R.layout.simple_list_item_1, NameHolder.class);
            addItemType(CHILD, android.R.layout.simple_list_item_1, NameHolder.class);
        }

        @Override
        public int getViewType(MultiItemEntity item) {
            return item.getItemType();
        }

        @Override
        public String getItemKey(MultiItemEntity item) {
            return item instanceof Group ? ((Group) item).name : ((Child) item).name;
        }
    }

    private BaseViewHolder bind(TestAdapter adapter, FrameLayout parent, int position) {
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void rowIsBoundByTheHolderOfItsTypeOneHolderPerItemKey() {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView recyclerView = new RecyclerView(app);
        recyclerView.setLayoutManager(new LinearLayoutManager(app));
        List<MultiItemEntity> data = new ArrayList<>();
        data.add(new Group("game"));
        data.add(new Child("role"));
        TestAdapter adapter = new TestAdapter(recyclerView, data);
        FrameLayout parent = new FrameLayout(app);

        BaseViewHolder first = bind(adapter, parent, 0);
        BaseViewHolder again = bind(adapter, parent, 0);
        BaseViewHolder child = bind(adapter, parent, 1);

        assertEquals("game", ((android.widget.TextView) first.getView(android.R.id.text1)).getText().toString());
        assertEquals("role", ((android.widget.TextView) child.getView(android.R.id.text1)).getText().toString());
        assertTrue(first.recyclerViewHolderWeakReference.get() instanceof NameHolder);
        assertSame(first.recyclerViewHolderWeakReference.get(), again.recyclerViewHolderWeakReference.get());
        assertNotSame(first.recyclerViewHolderWeakReference.get(), child.recyclerViewHolderWeakReference.get());
    }

    @Test
    public void expandShowsSubItemsBelowTheirGroupAndCollapseTakesThemOff() {
        Application app = RuntimeEnvironment.getApplication();
        Group game = new Group("game");
        game.addSubItem(new Child("a"));
        game.addSubItem(new Child("b"));
        List<MultiItemEntity> data = new ArrayList<>();
        data.add(game);
        data.add(new Group("other"));
        TestAdapter adapter = new TestAdapter(new RecyclerView(app), data);

        assertEquals(2, adapter.expand(0));
        assertEquals(4, adapter.getItemCount());
        assertEquals("a", ((Child) adapter.getItem(1)).name);
        assertEquals(0, adapter.expand(0));
        assertEquals(2, adapter.collapse(0));
        assertEquals(2, adapter.getItemCount());
        assertEquals("other", ((Group) adapter.getItem(1)).name);
    }
}
