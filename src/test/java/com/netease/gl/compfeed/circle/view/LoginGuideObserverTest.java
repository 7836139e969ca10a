package com.netease.gl.compfeed.circle.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.serviceaccount.auth.AuthLoginDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The circle queue's login guide: once the login state is known and no one is logged in, the login dialog is offered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class LoginGuideObserverTest {

    @Test
    public void loggedOutStateShowsLoginDialogOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        MutableLiveData<Boolean> state = new MutableLiveData<>();
        state.observeForever(new LoginGuideObserver((MutableLiveData) state, activity, new QueueParams(activity)));

        state.setValue(true);
        activity.getSupportFragmentManager().executePendingTransactions();

        boolean shown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof AuthLoginDialogFragment;
        }
        assertTrue(shown);
        assertTrue(GlDialogQueue.isDialogShow());
        assertFalse(state.hasObservers());
    }
}
