package com.netease.gl.business.teamvote;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.netease.gl.business.teamvote.TeamVoteEditOptionAdapter.Companion.VoteOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Deleting a vote option removes that option. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeamVoteEditOptionAdapterTest {

    @Test
    public void deletingTheSecondDefaultOptionKeepsTheFirst() {
        TeamVoteEditOptionAdapter adapter = new TeamVoteEditOptionAdapter();
        adapter.setDataList(null); // the two default options, made one right after the other
        VoteOption.Option first = (VoteOption.Option) adapter.dataList.get(0).getData();
        VoteOption.Option second = (VoteOption.Option) adapter.dataList.get(1).getData();
        first.setOption("a");
        second.setOption("b");

        adapter.onItemDelete(second);

        assertEquals(Collections.singletonList("a"), adapter.getOptions());
    }
}
