package com.netease.gl.compfeed.feed.post.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.util.FeedInteractHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The post page's visibility sheet, as FeedInteractHelper opens it for a draft (no remote update): it checks the
 * draft's current choice, and a tap on "only friends" writes the choice into the draft, tells the post page and closes;
 * a friends-only choice also gives a draft with no comment option the default one.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedSettingDialogTest {

    @Test
    public void visibilitySheetWritesTheChoiceIntoTheDraft() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        FeedEntity feed = new FeedEntity();
        assertNull(feed.getFeedContent().getFeedInteractOption());
        int[] updates = {0};

        FeedInteractHelper.showVisibilitySheetDialog(activity, feed, false, () -> updates[0]++);

        FeedSettingVisibilityDialog dialog = (FeedSettingVisibilityDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_choose_all).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_choose_friend).getVisibility());

        dialog.findViewById(R.id.layout_for_only_friend).performClick();

        assertEquals(1, feed.getFeedContent().visibility);
        assertEquals(1, feed.visibility);
        // a friends-only draft without a comment option also gets the default one, and the post page hears of both
        assertNotNull(feed.getFeedContent().getFeedInteractOption());
        assertEquals(2, updates[0]);
        assertFalse(dialog.isShowing());
    }
}
