package com.netease.gl.compfeed.feed.post.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.gl.compfeed.R;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelCache;
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelItem;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The post page's content-statement row: a tap opens the label sheet (the three labels of highest priority first,
 * the rest below), nothing can be confirmed until a label is picked, and the confirmed label goes into the draft's
 * compliance labels and the row's summary.
 */
@RunWith(RobolectricTestRunner.class)
public class PostContentLabelEntryViewTest {

    private static StatementLabelItem label(String key, String text, int priority) {
        return new StatementLabelItem("", key, text, null, priority, false, null, null,
                new StatementLabelItem().getStatus(), 0L, 0L, 0L);
    }

    /** The sheet's own view (the rows' layout repeats the sheet's ids, so a deep look-up may find a row's copy). */
    private static View child(ViewGroup sheet, int id) {
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if (sheet.getChildAt(i).getId() == id) {
                return sheet.getChildAt(i);
            }
        }
        throw new AssertionError("no child " + id);
    }

    @After
    public void clearCache() {
        StatementLabelCache.replaceCache(Collections.emptyList());
    }

    @Test
    public void pickedLabelGoesIntoTheDraft() {
        StatementLabelCache.replaceCache(Arrays.asList(
                label("d", "D", 0), label("b", "B", 2), label("a", "A", 3), label("c", "C", 1)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        FeedDraftEntity draft = new FeedDraftEntity();
        draft.draftEntity = new FeedEntity();
        PostContentLabelEntryView row = new PostContentLabelEntryView(activity);
        row.setData(draft);
        assertEquals(View.VISIBLE, row.getVisibility());

        row.performClick();

        PostContentLabelDialog dialog = (PostContentLabelDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup sheet = (ViewGroup) dialog.findViewById(R.id.section_1_container).getParent();
        ViewGroup top = (ViewGroup) child(sheet, R.id.section_1_container);
        ViewGroup rest = (ViewGroup) child(sheet, R.id.section_2_container);
        assertEquals(3, top.getChildCount());
        assertEquals(1, rest.getChildCount());
        assertEquals("B", ((TextView) top.getChildAt(1).findViewById(R.id.tv_label_text)).getText().toString());
        assertEquals("D", ((TextView) rest.getChildAt(0).findViewById(R.id.tv_label_text)).getText().toString());
        View confirm = child(sheet, R.id.btn_confirm);
        assertFalse(confirm.isEnabled());

        top.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, top.getChildAt(1).findViewById(R.id.iv_label_checked).getVisibility());
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        assertFalse(dialog.isShowing());
        assertEquals(1, draft.getFeedInteractOption().complianceLabels.size());
        assertEquals("b", draft.getFeedInteractOption().complianceLabels.get(0).getLabelKey());
        assertEquals("B", row.getMBinding().tvTitle.getText().toString());
    }
}
