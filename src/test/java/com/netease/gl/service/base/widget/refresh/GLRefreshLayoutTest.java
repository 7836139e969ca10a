package com.netease.gl.service.base.widget.refresh;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.modulebase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The load-more edge check on a list named by scrollableView that has no adapter yet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GLRefreshLayoutTest {

    @Test
    public void aListWithoutAdapterFallsBackToTheDefaultBottomCheck() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GLRefreshLayout layout = new GLRefreshLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.scrollableView, "@id/action_list").build());
        RecyclerView list = new RecyclerView(activity);
        list.setId(R.id.action_list);
        layout.addView(list);
        layout.setRefreshEnabled(false);

        assertTrue(layout.isChildScrollToBottom());
    }
}
