package com.netease.gl.compfeed.feed.detail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.gl.R;
import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.servicefeed.feed.db.entity.FeedClassify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A row of the classify list shows its class, and picking it closes the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class FeedClassifyActivityTest {

    @Test
    public void aRowShowsItsClassAndAPickClosesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FeedClassify classify = new FeedClassify();
        classify.id = "1";
        classify.name = "guide";
        FeedClassifyActivity.ClassifyAdapter adapter =
                new FeedClassifyActivity.ClassifyAdapter(activity, Collections.singletonList(classify));

        FeedClassifyActivity.ClassifyHolder row = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("guide", ((TextView) row.itemView.findViewById(R.id.text)).getText().toString());
        row.itemView.performClick();
        assertTrue(activity.isFinishing());
    }
}
