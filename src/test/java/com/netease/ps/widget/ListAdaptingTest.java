package com.netease.ps.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptingTest {

    @Test
    public void aDropDownRowTakesTheLayoutGivenToAdapt() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> rendered = new ArrayList<>();
        ListAdapting.ArrayAdapterGP.BaseViewRenderer<String> renderer =
                (v, data, position) -> rendered.add(data);
        ListAdapting.ArrayAdapterGP<String> adapter = new ListAdapting.ArrayAdapterGP<>(context,
                new ArrayList<>(Arrays.asList("a")), android.R.layout.simple_list_item_1, renderer);

        adapter.adapt(new ArrayList<>(Arrays.asList("b")), android.R.layout.simple_list_item_2, renderer);
        View row = adapter.getDropDownView(0, null, new FrameLayout(context));

        assertNotNull(row.findViewById(android.R.id.text2));
        assertEquals(Arrays.asList("b"), rendered);
    }
}
