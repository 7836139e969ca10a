package com.netease.gl.service.base.listener;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's exposure report (the private message list): rows shown while the page is hidden are held back and
 * reported together once it shows; a row shown while visible is reported at once, and each reported row's
 * time on screen is handed over when it leaves or the page hides again.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemExposeCollectorTest {

    @Test
    public void reportsRowsOnlyWhileThePageIsVisible() {
        Context context = RuntimeEnvironment.getApplication();
        ItemExposeCollector collector = new ItemExposeCollector(new RecyclerView(context));
        List<String> events = new ArrayList<>();
        View first = new View(context), second = new View(context), third = new View(context);
        collector.setOnExpose(new ItemExposeCollector.onExpose() {
            @Override public void handleCollectedItem(List<View> views) { events.add("collected " + views.size()); }
            @Override public void consume(View view, long time) { events.add("left " + name(view) + (time >= 0 ? "" : " bad time")); }
            @Override public void normalHandler(View view) { events.add("shown " + name(view)); }
            @Override public void exposeWhenVisible(View view) { events.add("visible " + name(view)); }

            private String name(View view) {
                return view == first ? "first" : view == second ? "second" : "third";
            }
        });

        collector.onChildViewAttachedToWindow(first);
        collector.onChildViewAttachedToWindow(second);
        assertEquals(List.of(), events);

        collector.setCollect(false);
        collector.onChildViewAttachedToWindow(third);
        collector.onChildViewDetachedFromWindow(first);
        collector.setCollect(true);
        assertEquals(List.of("collected 2", "shown third", "left first", "left second", "left third"), events);
    }
}
