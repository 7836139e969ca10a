package com.netease.gl.compfeed.feed.list.adapter.item.glogview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardStackTest {

    private final List<String> cards = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"));
    private final List<String> swiped = new ArrayList<>();
    private int left = -1;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(cards.get(position));
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    };

    @Test
    public void stacksTheFirstCardsAndSwipingTheTopOneTakesItAway() {
        ItemGlodRecyclerView list = new ItemGlodRecyclerView(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(list, new FrameLayout.LayoutParams(400, 600));
        CardItemTouchHelperCallback<String> callback = new CardItemTouchHelperCallback<>(adapter, cards, new OnSwipeListener<String>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, String card, int direction) {
                swiped.add(card);
            }

            @Override
            public void onToSwipe(int count) {
                left = count;
            }
        });
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        CardLayoutManager layoutManager = new CardLayoutManager(list, touchHelper);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        touchHelper.attachToRecyclerView(list);
        layout(parent);

        // three cards one below the other and one hidden under them; the first item on top
        assertEquals(4, list.getChildCount());
        View top = layoutManager.getTopView();
        assertEquals("a", ((TextView) top).getText().toString());
        assertEquals(1f, top.getScaleX(), 0.001f);
        assertEquals(0.9f, list.getChildAt(1).getScaleX(), 0.001f);
        assertEquals(0.9f, list.getChildAt(0).getScaleX(), 0.001f);

        callback.onSwiped(list.getChildViewHolder(top), ItemTouchHelper.LEFT);
        layout(parent);

        assertEquals(Arrays.asList("a"), swiped);
        assertEquals(4, left);
        assertEquals("b", ((TextView) layoutManager.getTopView()).getText().toString());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 600);
    }
}
