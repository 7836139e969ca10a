package com.netease.gl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.databinding.FragmentFansNewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app module's layouts inflate into their bindings through the module's mapper, as
 * FansNewFragment inflates its list: the root and the views with ids are bound.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void fansListLayoutInflatesIntoItsBinding() {
        Context context = RuntimeEnvironment.getApplication();
        FragmentFansNewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.fragment_fans_new, new FrameLayout(context), false);

        assertNotNull(binding.recyclerView);
        assertNotNull(binding.emptyView);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}
