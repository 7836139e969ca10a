package com.netease.gl.compfeed.feed.list.view;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaListTest {

    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0L, 0L, action, x, y, 0);
    }

    /** One 200 px row that can always scroll sideways, like an image carousel in a feed. */
    private static class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext()) {
                @Override
                public boolean canScrollHorizontally(int direction) {
                    return true;
                }
            };
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    @Test
    public void aSidewaysDragOverACarouselStaysWithTheCarouselAfterAFirstSmallJitter() {
        Context context = RuntimeEnvironment.getApplication();
        MediaList list = new MediaList(context);
        list.setAdapter(new CarouselAdapter());
        list.measure(exactly(400), exactly(1000));
        list.layout(0, 0, 400, 1000);

        list.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 10f, 100f));
        // a first small move, not yet sideways
        list.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 12f, 104f));

        // still 100 px sideways and 25 px down from where the finger went down
        assertFalse(list.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 110f, 125f)));
    }
}
