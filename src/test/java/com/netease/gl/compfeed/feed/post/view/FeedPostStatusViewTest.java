package com.netease.gl.compfeed.feed.post.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;

import com.netease.gl.compfeed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedPostStatusViewTest {

    @Test
    public void uploadProgressShowsOnTheBoundBar() {
        FeedPostStatusView view = new FeedPostStatusView(RuntimeEnvironment.getApplication());

        view.showProgress(40);

        ProgressBar bar = view.findViewById(R.id.pgb_post);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
    }
}
