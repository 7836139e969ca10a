package com.netease.epay.sdk.passwdfreepay.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.netease.epay.sdk.passwdfreepay.model.DefaultPaySequence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pay-sequence page's list: its starting order is reported at once, and a drag reports the
 * new order as a copy that later moves don't change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaySequenceAdapterTest {

    private static DefaultPaySequence seq(String id) {
        DefaultPaySequence s = new DefaultPaySequence();
        s.id = id;
        s.name = "name-" + id;
        return s;
    }

    private static String ids(List<DefaultPaySequence> list) {
        StringBuilder sb = new StringBuilder();
        for (DefaultPaySequence s : list) {
            sb.append(s.id);
        }
        return sb.toString();
    }

    @Test
    public void dragReportsTheNewOrderAsACopy() {
        final List<List<DefaultPaySequence>> reported = new ArrayList<>();
        final List<DefaultPaySequence> init = new ArrayList<>();
        PaySequenceFragment.OnPaySequenceAction action = new PaySequenceFragment.OnPaySequenceAction() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void setInitSequence(List<DefaultPaySequence> paySequence) {
                init.addAll(paySequence);
            }

            @Override
            public void onPaySequenceChanged(List<DefaultPaySequence> paySequence) {
                reported.add(paySequence);
            }

            @Override
            public void onListPageClose(List<DefaultPaySequence> paySequence) {
            }
        };
        PaySequenceAdapter adapter = new PaySequenceAdapter(Arrays.asList(seq("A"), seq("B"), seq("C")), action);
        assertEquals("ABC", ids(init));

        adapter.move(0, 2);
        adapter.onDragDone();
        assertEquals(1, reported.size());
        assertEquals("BCA", ids(reported.get(0)));

        adapter.move(2, 0);
        assertEquals("BCA", ids(reported.get(0)));
        assertEquals(3, adapter.getItemCount());
    }
}
