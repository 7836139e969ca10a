package com.netease.gl.compfeed.feed.post.view;

import static org.junit.Assert.assertEquals;

import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The rules of the post page's content-label dialog: its rows and a tap on a label. */
public class LabelSelectionLogicTest {

    private static StatementLabelItem label(String key, int priority) {
        return new StatementLabelItem(key, key, key, null, priority, false, null, null, "", 0L, 0L, 0L);
    }

    private static String keys(List<StatementLabelItem> items) {
        StringBuilder sb = new StringBuilder();
        for (StatementLabelItem item : items) {
            sb.append(item.getLabelKey()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void theThreeFirstByPriorityFillTheTopRow() {
        List<List<StatementLabelItem>> groups = LabelSelectionLogic.groupForDialog(Arrays.asList(
                label("a", 1), label("b", 5), label("c", 3), label("d", 4), label("e", 2)));

        assertEquals(3, groups.size());
        assertEquals("b d c", keys(groups.get(0)));
        assertEquals("e a", keys(groups.get(1)));
    }

    @Test
    public void tappingALabelSelectsItAndTappingAgainDropsIt() {
        List<String> selected = LabelSelectionLogic.INSTANCE.toggle(Collections.<String>emptyList(), "a");
        selected = LabelSelectionLogic.INSTANCE.toggle(selected, "b");
        assertEquals(Arrays.asList("a", "b"), selected);

        assertEquals(Collections.singletonList("b"), LabelSelectionLogic.INSTANCE.toggle(selected, "a"));
    }
}
