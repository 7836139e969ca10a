package com.netease.gl.compfeed.home.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The birthday picker of the profile editor: the day wheel holds the month's days (29 in a leap February,
 * 28 otherwise, 30 or 31 by month), and a limited picker offers no day after today.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogDatePickerTest {

    @Test
    public void dayWheelFollowsMonthLengthAndLimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogDatePicker open = new DialogDatePicker(activity, new MutableLiveData<>(), "", false);
        open.initData();
        assertEquals(29, open.getDayByMonthAndYear(2000, 2).size());
        assertEquals(28, open.getDayByMonthAndYear(1900, 2).size());
        assertEquals(29, open.getDayByMonthAndYear(2024, 2).size());
        assertEquals(28, open.getDayByMonthAndYear(2023, 2).size());
        assertEquals(30, open.getDayByMonthAndYear(2023, 4).size());
        assertEquals(31, open.getDayByMonthAndYear(2023, 8).size());

        Calendar now = Calendar.getInstance();
        DialogDatePicker limited = new DialogDatePicker(activity, new MutableLiveData<>(), "", true);
        limited.initData();
        assertEquals(now.get(Calendar.DAY_OF_MONTH),
                limited.getDayByMonthAndYear(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1).size());
        assertEquals(31, limited.getDayByMonthAndYear(now.get(Calendar.YEAR) - 1, 12).size());
    }
}
