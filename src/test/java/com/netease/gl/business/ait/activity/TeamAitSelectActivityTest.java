package com.netease.gl.business.ait.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.xcrash.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The screen that picks the team members to @, as its start helper opens it from a chat's fragment: the team's
 * id goes in the intent under the key the screen reads. (The screen is a GLActivity and can't start here:
 * GlobalRepos is null.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeamAitSelectActivityTest {

    @Test
    public void theStartHelperPassesTheTeam() {
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        chat.getSupportFragmentManager().beginTransaction().add(fragment, "chat").commitNow();

        TeamAitSelectActivity.start(fragment, "team1", 7);

        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(TeamAitSelectActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("team1", started.getStringExtra(Util.d("")));
    }
}
