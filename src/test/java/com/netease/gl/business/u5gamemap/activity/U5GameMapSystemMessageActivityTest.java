package com.netease.gl.business.u5gamemap.activity;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.databinding.ActivityU5GameMapSystemMessageBinding;
import com.netease.gl.im.databinding.ActivityU5GameMapSystemMessageBindingImpl;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;

/** The system messages of the game map: a pull to refresh ends, with or without messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class U5GameMapSystemMessageActivityTest {

    @Test
    public void aRefreshThatFindsNoMessagesStopsTheSpinner() throws Exception {
        U5GameMapSystemMessageActivity activity = Robolectric.buildActivity(U5GameMapSystemMessageActivity.class).get();
        activity.binding = binding();
        activity.binding.refreshLayout.setRefreshing(true);

        activity.onRefreshFinish(null);

        assertFalse(activity.binding.refreshLayout.isRefreshing());
    }

    /** The binding over the views the refresh touches (the layout's toolbar is not the binding's). */
    private static ActivityU5GameMapSystemMessageBinding binding() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Object[] views = new Object[13]; // slots of ActivityU5GameMapSystemMessageBindingImpl
        views[0] = new RelativeLayout(app);
        views[6] = new GLRefreshLayout(app);
        views[8] = new ListItemLoadWidget(app, null);
        Constructor<ActivityU5GameMapSystemMessageBindingImpl> constructor = ActivityU5GameMapSystemMessageBindingImpl.class
                .getDeclaredConstructor(DataBindingComponent.class, View.class, Object[].class);
        constructor.setAccessible(true);
        return constructor.newInstance(null, views[0], views);
    }
}
