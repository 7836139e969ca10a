package com.netease.gl.session.base.utils;

import static org.junit.Assert.assertEquals;

import com.netease.gl.glbase.app.AppProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ZodiacUtilTest {

    @Before
    public void setUp() throws Exception {
        Field context = AppProfile.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void birthdayGivesItsSign() {
        assertEquals("白羊座", ZodiacUtil.date2Constellation("1990-04-01"));
    }

    @Test
    public void signsChangeOnTheirFirstDayAndWrapAtTheYearsEnd() {
        assertEquals("摩羯座", ZodiacUtil.date2Constellation(1, 19));
        assertEquals("水瓶座", ZodiacUtil.date2Constellation(1, 20));
        assertEquals("射手座", ZodiacUtil.date2Constellation(12, 21));
        assertEquals("摩羯座", ZodiacUtil.date2Constellation(12, 22));
    }

    @Test
    public void unreadableBirthdayGivesNoSign() {
        assertEquals("", ZodiacUtil.date2Constellation("someday"));
        assertEquals("", ZodiacUtil.date2Constellation(""));
    }
}
