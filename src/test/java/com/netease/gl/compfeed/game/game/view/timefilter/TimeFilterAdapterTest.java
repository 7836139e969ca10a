package com.netease.gl.compfeed.game.game.view.timefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.base.ContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game event page's date filter: a day reports itself, a month reports its next day, and the choice is marked. */
@RunWith(RobolectricTestRunner.class)
public class TimeFilterAdapterTest {

    private static TimeFilterInfo info(int type, long time) {
        TimeFilterInfo info = new TimeFilterInfo();
        info.setType(type);
        info.setStareTime(time);
        return info;
    }

    private static void layout(RecyclerView rv) {
        ShadowLooper.idleMainLooper();
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 2000);
    }

    private static ImageView selectedBg(RecyclerView rv, int pos) {
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.iv_selected_bg);
    }

    @Test
    public void aDayReportsItselfAndAMonthReportsTheDayAfterIt() {
        long day = 24 * 3600 * 1000L;
        TimeFilterInfo firstDay = info(TimeFilterInfo.TYPE_DATE, 40 * day);
        TimeFilterInfo month = info(TimeFilterInfo.TYPE_MONTH, 31 * day);
        TimeFilterInfo secondDay = info(TimeFilterInfo.TYPE_DATE, 35 * day);
        TimeFilterAdapter adapter = new TimeFilterAdapter(Arrays.asList(firstDay, month, secondDay));
        List<String> clicks = new ArrayList<>();
        List<TimeFilterInfo> reported = new ArrayList<>();
        adapter.setTimeFilterClickListener(new TimeFilterClickListener() {
            @Override
            public void onTimeFilterClick(TimeFilterInfo data, int pos) {
                reported.add(data);
                clicks.add("" + pos);
            }
        });
        ContextProvider.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
        layout(rv);

        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_day).getVisibility());
        assertNull(selectedBg(rv, 0).getDrawable());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(rv);
        assertNotNull(selectedBg(rv, 0).getDrawable());

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        layout(rv);
        assertEquals(Arrays.asList("0", "2"), clicks);
        assertEquals(Arrays.asList(firstDay, secondDay), reported);
        assertNotNull(selectedBg(rv, 2).getDrawable());
        assertNull(selectedBg(rv, 0).getDrawable());
    }
}
