package com.netease.gl.glbase.util.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextComparatorTest {

    @Test
    public void chineseNamesSortAndIndexByTheirPinyin() {
        assertEquals("Z", TextComparator.getLeadingUp("张三"));
        assertEquals("B", TextComparator.getLeadingUp("bob"));
        assertNull(TextComparator.getLeadingUp("123"));
        assertNull(TextComparator.getLeadingUp(""));
        assertTrue(TextComparator.compareIgnoreCase("李四", "Zoe") < 0);
        assertTrue(TextComparator.compareIgnoreCase("alice", "Bob") < 0);
        assertTrue(TextComparator.compare("alice", "Bob") > 0);
    }
}
