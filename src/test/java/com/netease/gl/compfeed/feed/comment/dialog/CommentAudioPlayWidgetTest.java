package com.netease.gl.compfeed.feed.comment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.netease.gl.compfeed.feed.list.CommentAudioManager;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** A comment's voice clip plays on tap and stops when that comment is changed (deleted) elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class CommentAudioPlayWidgetTest {

    private static final String URL = "http://localhost/clip.aac";

    @After
    public void tearDown() {
        CommentAudioManager.release();
    }

    @Test
    public void playingClipStopsWhenItsCommentChanges() {
        ContextProvider.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentAudioPlayWidget widget = new CommentAudioPlayWidget(activity);
        List<String> calls = new ArrayList<>();
        widget.setStatusListener(new CommentAudioPlayWidget.StatusListener() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onStop(int playTime) {
                calls.add("stop");
            }
        });
        widget.setEnablePlay(true);
        widget.setFeedData("feed1", "1", "c1");
        widget.setData(3000, URL);
        activity.setContentView(widget);
        shadowOf(Looper.getMainLooper()).idle();

        widget.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(widget.isPlayingStatus());

        Comment other = new Comment();
        other.id = "c2";
        EventbusUtil.post(FeedObservable.CREATOR(19, other));
        assertEquals(1, calls.size());

        Comment mine = new Comment();
        mine.id = "c1";
        EventbusUtil.post(FeedObservable.CREATOR(19, mine));
        assertEquals(2, calls.size());
        assertEquals("stop", calls.get(1));
    }
}
