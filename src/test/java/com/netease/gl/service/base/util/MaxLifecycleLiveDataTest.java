package com.netease.gl.service.base.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaxLifecycleLiveDataTest {

    private static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void valuesWaitForTheResumeAndTheLatestOneIsDelivered() {
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.STARTED);
        MutableLiveData<String> data = new MutableLiveData<>();
        List<String> seen = new ArrayList<>();
        MaxLifecycleLiveDataKt.stateObserveOnResume(data, owner, new MaxLifecycleObserver<String>() {
            @Override
            public void onChanged(String s) {
                seen.add(s);
            }
        });
        data.setValue("a");
        data.setValue("b");
        assertEquals("[]", seen.toString());
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        assertEquals("[b]", seen.toString());
        data.setValue("c");
        assertEquals("[b, c]", seen.toString());

        owner.registry.setCurrentState(Lifecycle.State.STARTED);
        data.setValue("d");
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        data.setValue("e");
        assertEquals("[b, c, d]", seen.toString());
    }
}
