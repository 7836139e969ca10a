package com.netease.gl.glbase.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The list screens' refresh filter: one list update a observe, other values only when the object changes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransformationsExTest {

    private static <T> void set(MutableLiveData<T> source, T value) {
        source.setValue(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aListPassesOnceForEachObserve() throws InterruptedException {
        FragmentActivity owner = Robolectric.setupActivity(FragmentActivity.class);
        MutableLiveData<List<String>> source = new MutableLiveData<>();
        TransformationsEx.FilterLiveData<List<String>> filtered = TransformationsEx.getFilterLiveData(source);
        List<List<String>> seen = new ArrayList<>();
        filtered.observe(owner, seen::add);
        Thread.sleep(5);

        List<String> first = List.of("a");
        set(source, first);
        set(source, List.of("b"));
        assertEquals(List.of(first), seen);

        filtered.observe(owner, v -> { });
        Thread.sleep(5);
        List<String> third = List.of("c");
        set(source, third);
        assertEquals(List.of(first, third), seen);
    }

    @Test
    public void anotherValuePassesOnlyWhenItIsAnotherObject() {
        MutableLiveData<StringBuilder> source = new MutableLiveData<>();
        List<StringBuilder> seen = new ArrayList<>();
        TransformationsEx.getFilterLiveData(source).observeForever(seen::add);

        StringBuilder a = new StringBuilder("x");
        StringBuilder b = new StringBuilder("x");
        set(source, null);
        set(source, a);
        set(source, a);
        set(source, b);
        assertEquals(2, seen.size());
        assertSame(a, seen.get(0));
        assertSame(b, seen.get(1));
    }
}
