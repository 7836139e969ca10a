package com.netease.gl.servicesearch.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ListItemTest {

    private static ListItem<String> item(String... values) {
        List<String> data = Arrays.asList(values);
        return new ListItem<String>(data) {
            @Override
            protected boolean isElementSame(String oldT, String newT) {
                return oldT.equals(newT);
            }
        };
    }

    @Test
    public void listsMatchOnlyElementByElementInOrder() {
        assertTrue(item("a", "b").isContentSame(item("a", "b")));
        assertFalse(item("a", "b").isContentSame(item("b", "a")));
        assertFalse(item("a", "b").isContentSame(item("a")));
        assertFalse(item("a").isContentSame(new AlwaysSameItem()));
    }
}
