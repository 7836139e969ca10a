package com.netease.gl.compfeed.game.widget;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.gl.compfeed.game.R;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTagLayoutTest {

    private static AppConfigEntity tag(String name) {
        AppConfigEntity entity = new AppConfigEntity();
        entity.name = name;
        return entity;
    }

    @Test
    public void tagsAlternateBetweenTheTwoRowsAndAClickNamesTheTag() {
        GameCenterTagLayout layout = new GameCenterTagLayout(RuntimeEnvironment.getApplication());
        List<String> clicks = new ArrayList<>();
        layout.setItemClickListener((tagName, index) -> clicks.add(tagName + "@" + index));

        layout.bindTagData(Arrays.asList(tag("rpg"), tag("card"), tag("moba")));

        ViewGroup row0 = layout.findViewById(R.id.layout_0);
        ViewGroup row1 = layout.findViewById(R.id.layout_1);
        assertEquals(2, row0.getChildCount());
        assertEquals(1, row1.getChildCount());
        assertEquals("moba", ((TextView) row0.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        row1.getChildAt(0).performClick();
        assertEquals(Arrays.asList("card@1"), clicks);
    }
}
