package com.netease.gl.compfeed.feed.comment.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.netease.gl.servicefeed.feed.model.CommentRich;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A comment row's image widget, reused from comment to comment as the list scrolls. */
@RunWith(RobolectricTestRunner.class)
public class CommentImageWidgetTest {

    private static CommentRich image(String url) {
        CommentRich rich = new CommentRich();
        rich.url = url;
        rich.width = 100;
        rich.height = 100;
        return rich;
    }

    @Test
    public void showsTheImageOfACommentAfterOneWithout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentImageWidget widget = new CommentImageWidget(activity);
        widget.setData(image(""));
        assertEquals(View.GONE, widget.getVisibility());

        widget.setData(image("http://localhost/a.jpg"));
        assertEquals(View.VISIBLE, widget.getVisibility());
    }
}
