package com.netease.gl.compfeed.match.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.servicefeed.feed.bean.match.ScheduleTeamInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * A match's teams sheet: each team is listed by name, only the winner carries the win mark, and the close button
 * dismisses the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchScheduleTeamsDetailDialogTest {

    @Test
    public void listsTheTeamsAndMarksTheWinner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MatchScheduleTeamsDetailDialog dialog = new MatchScheduleTeamsDetailDialog(activity, Arrays.asList(
                new ScheduleTeamInfo(null, "Red", 3, true),
                new ScheduleTeamInfo(null, "Blue", 1, false)));
        dialog.show();
        assertTrue(dialog.isShowing());

        View root = dialog.getWindow().getDecorView();
        RecyclerView teams = root.findViewById(R.id.rv_teams);
        teams.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        teams.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        assertEquals(2, teams.getAdapter().getItemCount());
        View red = teams.findViewHolderForAdapterPosition(0).itemView;
        View blue = teams.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Red", ((TextView) red.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Blue", ((TextView) blue.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, red.findViewById(R.id.iv_win).getVisibility());
        assertEquals(View.INVISIBLE, blue.findViewById(R.id.iv_win).getVisibility());

        root.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
