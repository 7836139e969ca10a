package com.netease.gl.service.base.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.event.LoadMoreFragmentEvent;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared list rows: the load-more footer tells its list to load more when tapped, and goes away on request.
 */
@RunWith(RobolectricTestRunner.class)
public class GLAdvancedDelegateTest {
    private final List<Integer> loadMoreAsked = new ArrayList<>();

    @Subscribe
    public void onLoadMore(LoadMoreFragmentEvent event) {
        loadMoreAsked.add(event.hashCode);
    }

    @Test
    public void footerAsksItsListToLoadMore() {
        Robolectric.setupContentProvider(ContextProvider.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdvancedAdapter adapter = new AdvancedAdapter();
        GLAdvancedDelegate delegate = new GLAdvancedDelegate(adapter);
        adapter.setDelegate(delegate);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        delegate.addLoadMore(42, FooterEntity.Type.MORE);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View footer = list.getChildAt(0);
        TextView tip = footer.findViewById(R.id.custom_txt);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(activity.getString(R.string.main_load_more_view_holder_click_pull_up_to_load_more),
                tip.getText().toString());

        EventBus.getDefault().register(this);
        try {
            footer.performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(List.of(42), loadMoreAsked);
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(View.VISIBLE, footer.findViewById(R.id.loading_layout).getVisibility());

        delegate.addEmpty(null);
        delegate.removeLoadMore();
        assertEquals(1, adapter.getItemCount());
        assertTrue(adapter.getItemViewType(0) == GLAdvancedDelegate.TYPE_EMPTY);
    }
}
