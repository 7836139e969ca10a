package com.netease.gl.business.teamannouncement.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentFactory;

import com.netease.gl.service.base.base.ContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tab of announcement members as the system brings it back after a rotation or a process restore. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnnouncementFeedbackMembersRvFragmentTest {

    @Test
    public void theSystemCanBringTheTabBack() {
        ContextProvider.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());
        Object fragment = new FragmentFactory().instantiate(getClass().getClassLoader(),
                AnnouncementFeedbackMembersRvFragment.class.getName());

        assertTrue(fragment instanceof AnnouncementFeedbackMembersRvFragment);
    }
}
