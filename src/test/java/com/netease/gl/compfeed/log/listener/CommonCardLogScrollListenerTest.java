package com.netease.gl.compfeed.log.listener;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.netease.gl.compfeed.log.interfaces.CommonCardLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Card exposure on a two-column staggered feed (NewGameBookingMoreDialog and the other card lists
 * hand their RecyclerView to CommonCardLogScrollListener).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonCardLogScrollListenerTest {

    private final List<Integer> exposed = new ArrayList<>();

    private class Card extends RecyclerView.ViewHolder implements CommonCardLog {
        Card(View view) {
            super(view);
        }

        /** On screen: some part of the card lies inside the 200 px high list. */
        @Override
        public boolean isVailLogUnit() {
            return itemView.getBottom() > 0 && itemView.getTop() < 200;
        }

        @Override
        public void logExposure() {
            exposed.add(getLayoutPosition());
        }

        @Override
        public void logConsume(long time) {
        }
    }

    @Test
    public void everyVisibleCardOfBothColumnsIsExposed() {
        // Card 1 is tall and fills the right column, the short cards stack in the left one.
        final int[] heights = {50, 300, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50};
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv.setAdapter(new RecyclerView.Adapter<Card>() {
            @NonNull
            @Override
            public Card onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new Card(new View(parent.getContext()));
            }

            @Override
            public void onBindViewHolder(@NonNull Card holder, int position) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, heights[position]));
            }

            @Override
            public int getItemCount() {
                return heights.length;
            }
        });
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 200);
        CommonCardLogScrollListener listener = new CommonCardLogScrollListener(rv);
        // Scrolled so the left column starts at card 3 while the tall card 1 is still on screen.
        rv.scrollBy(0, 120);

        listener.initVisibleCardAndExposure();

        // Left column: cards 3 to 7 from 100 px down, right column: card 1 (0-300) and card 8.
        exposed.sort(null);
        assertEquals(Arrays.asList(1, 3, 4, 5, 6, 7, 8), exposed);
    }
}
