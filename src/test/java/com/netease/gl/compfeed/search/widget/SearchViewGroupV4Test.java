package com.netease.gl.compfeed.search.widget;

import static org.junit.Assert.assertEquals;

import com.netease.gl.servicesearch.proto.model.SearchPreWordsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SearchViewGroupV4Test {

    @Test
    public void aNullWordInTheServerListIsSkippedAndTheOthersScroll() {
        SearchViewGroupV4 view = new SearchViewGroupV4(RuntimeEnvironment.getApplication());

        view.setMarqueeHintText(Arrays.asList(new SearchPreWordsEntity("skin", 5), null));

        assertEquals(Collections.singletonList("skin"), view.getSearchMarqueeView().getMessages());
    }
}
