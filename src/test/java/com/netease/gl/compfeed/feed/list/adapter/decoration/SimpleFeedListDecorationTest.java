package com.netease.gl.compfeed.feed.list.adapter.decoration;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.game.sdk.CompfeedGameSdk;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list divider drawn above each item (the group pages' top mode) lies in the gap above the item's margin. */
@RunWith(RobolectricTestRunner.class)
public class SimpleFeedListDecorationTest {

    @Test
    public void topDividerIsDrawnAboveTheItemsMargin() {
        // the header check asks the game component whether the row is a game's content row: it is not
        Sdks.Companion.setCompfeedGameSdk((CompfeedGameSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CompfeedGameSdk.class}, (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShapeDrawable divider = new ShapeDrawable();
        divider.setIntrinsicHeight(2);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        SimpleFeedListDecoration decoration = new SimpleFeedListDecoration.Builder(activity)
                .setDivider(divider).setDividerDrawOnTop(true).build();
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(100, 50);
                params.topMargin = 10;
                item.setLayoutParams(params);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 200);

        decoration.onDraw(new Canvas(), list, new RecyclerView.State());

        View item = list.getChildAt(0);
        assertEquals(12, item.getTop());
        assertEquals(0, divider.getBounds().top);
        assertEquals(2, divider.getBounds().bottom);
    }
}
