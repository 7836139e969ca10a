package com.netease.gl.serviceaccount.account.view;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplitEditTextViewTest {

    @Test
    public void reportsTheCodeOnceAllDigitsAreIn() {
        SplitEditTextView view = new SplitEditTextView(RuntimeEnvironment.getApplication());
        List<String> codes = new ArrayList<>();
        view.setOnInputListener(codes::add);

        view.setText("12345");
        assertEquals(0, codes.size());

        view.getText().append("6");
        assertEquals(1, codes.size());
        assertEquals("123456", codes.get(0));

        view.getText().append("7");
        assertEquals("123456", view.getText().toString());
        assertEquals(1, codes.size());
    }
}
