package com.netease.gl.compfeed.comichistory.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.netease.gl.compfeed.R;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The comic history's delete confirmation: confirm runs the deletion once and closes; cancel closes without it. */
@RunWith(RobolectricTestRunner.class)
public class ComicHistoryDeleteConfirmDialogTest {

    @Test
    public void confirmDeletesOnceAndCancelDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger deleted = new AtomicInteger();

        ComicHistoryDeleteConfirmDialog dialog = new ComicHistoryDeleteConfirmDialog(activity, "Delete 2?",
                () -> { deleted.incrementAndGet(); return Unit.INSTANCE; }, "Delete");
        dialog.show();
        assertEquals("Delete 2?", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Delete", ((TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, deleted.get());

        ComicHistoryDeleteConfirmDialog other = new ComicHistoryDeleteConfirmDialog(activity, "Delete?",
                () -> { deleted.incrementAndGet(); return Unit.INSTANCE; }, "OK");
        other.show();
        assertTrue(other.isShowing());
        other.findViewById(R.id.tv_cancel).performClick();
        assertFalse(other.isShowing());
        assertEquals(1, deleted.get());
    }
}
