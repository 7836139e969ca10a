package com.netease.gl.compfeed.feed.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.post.view.ComplianceLabelDeclarationDialog;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.statementlabel.ComplianceLabelExt;
import com.netease.gl.servicefeed.feed.statementlabel.ComplianceLabelItem;
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelCache;
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelItem;
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelSubOption;
import com.netease.xcrash.Util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The feed detail page's content statement (FeedDetailActivity / FeedLongTextActivity call
 * FeedStatementUtils.showFeedStatement): the line shows the cached label text of highest priority, a tap opens the
 * declaration sheet with every text, and a view rebound to a feed with nothing to show hides and stops opening it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedStatementUtilsTest {

    private static StatementLabelItem label(String key, String displayText, int priority,
                                            List<StatementLabelSubOption> subOptions) {
        return new StatementLabelItem("", key, key, displayText, priority, false, null, subOptions,
                new StatementLabelItem().getStatus(), 0L, 0L, 0L);
    }

    private static FeedEntity feed(ComplianceLabelItem... labels) {
        FeedEntity feed = new FeedEntity();
        feed.interactOption = new FeedEntity.InteractOption();
        feed.interactOption.complianceLabels = Arrays.asList(labels);
        return feed;
    }

    @After
    public void clearCache() {
        StatementLabelCache.replaceCache(Collections.emptyList());
    }

    @Test
    public void statementShowsTopLabelAndTapOpensAllTexts() {
        StatementLabelCache.replaceCache(Arrays.asList(
                label("ai", "AI made", 1, null),
                label("repost", "Reposted", 5, Collections.singletonList(
                        new StatementLabelSubOption("from_user", "", "Reposted from ${nick}")))));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        TextView line = new TextView(activity);

        FeedStatementUtils.showFeedStatement(activity, feed(
                new ComplianceLabelItem("ai", null, null),
                new ComplianceLabelItem("repost", "from_user", new ComplianceLabelExt("Ann", "f1")),
                new ComplianceLabelItem("not_cached", null, null),
                new ComplianceLabelItem("NO_LABEL", null, null)), line);

        assertEquals(View.VISIBLE, line.getVisibility());
        assertEquals("Reposted from Ann", line.getText().toString());

        line.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ComplianceLabelDeclarationDialog);
        assertTrue(dialog.isShowing());
        String body = ((TextView) dialog.findViewById(R.id.tv_body)).getText().toString();
        assertTrue(body, body.endsWith("Reposted from Ann" + Util.d("") + "AI made"));
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());

        FeedStatementUtils.showFeedStatement(activity, feed(new ComplianceLabelItem("NO_LABEL", null, null)), line);

        assertEquals(View.GONE, line.getVisibility());
        assertFalse(line.hasOnClickListeners());
    }
}
