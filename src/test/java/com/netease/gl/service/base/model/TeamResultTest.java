package com.netease.gl.service.base.model;

import static org.junit.Assert.assertEquals;

import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The order of a team search's results, which holds game gangs (with no team) beside teams. */
public class TeamResultTest {

    @Test
    public void sortsSeveralGangsWithoutTeams() {
        TeamResult first = new TeamResult((RoleEntity) null, new GangEntity());
        TeamResult second = new TeamResult((RoleEntity) null, new GangEntity());
        List<TeamResult> results = new ArrayList<>();
        results.add(first);
        results.add(second);

        Collections.sort(results);

        assertEquals(0, first.compareTo(second));
        assertEquals(first, results.get(0));
        assertEquals(second, results.get(1));
    }
}
