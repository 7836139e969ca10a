/*
 * Edits the clock list of one team and sends the whole list back through the IM SDK updateTeam
 * call. The clock being edited is located once, in the constructor, by its position in the list.
 */
package com.netease.gl.business.teammanage.utils;

import androidx.annotation.NonNull;

import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.service.base.componnet.Sdks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NormalGroupClockOperator extends GroupClockOperator implements Serializable {
    private String teamId;

    /**
     * initClockPosition stays -1 when either argument is null or the clock is not in the list.
     * Matching uses reference identity, so an equal but separate clock object is not found.
     */
    public NormalGroupClockOperator(String teamId, List<GroupClock> allClock, GroupClock initClock) {
        this.teamId = teamId;
        this.allClock = allClock;
        this.initClockPosition = -1;
        if(initClock != null && allClock != null) {
            for(int i = 0; i < allClock.size(); i++) {
                if(initClock == allClock.get(i)) {
                    this.initClockPosition = i;
                    break;
                }
            }
        } else {
            return;
        }
    }

    @Override
    public void onAddOrUpdateClock(@NonNull GroupClock clock, boolean isUpdate, final com.netease.gl.coreim.chat.common.model.SimpleRequestCallback successCallBack) {
        if(clock == null) {
            return;
        }
        // Each saved clock is stamped as a team clock for this team before it is sent.
        clock.setType("TEAM");
        clock.setTargetId(teamId);
        List<GroupClock> list = getOperatorAllClock();
        if(list != null) {
            // An add appends to the list. An update replaces the entry at initClockPosition, and
            // with an out-of-range position the unchanged list is still sent. For example, with
            // three clocks and position 1, element 1 is swapped and three clocks are sent.
            if(!isUpdate) {
                list.add(clock);
            } else if(initClockPosition != -1 && initClockPosition >= 0 && initClockPosition < list.size()){
                list.set(initClockPosition,clock);
            }
        } else {
            // Without an existing list, only the new clock is sent, whether or not this is an
            // update.
            list = new ArrayList<>();
            list.add(clock);
        }
        Sdks.serviceIMSdk.teamService().updateTeam(teamId, list, successCallBack);
    }

    @Override
    public void onDelete(@NonNull GroupClock clock, boolean isUpdate, final com.netease.gl.coreim.chat.common.model.SimpleRequestCallback successCallBack) {
        if(clock == null || allClock == null) {
            return;
        }
        try {
            List<GroupClock> list = getOperatorAllClock();
            // Only the update path sends anything. With isUpdate false or an out-of-range
            // position, nothing is sent and the callback is never called.
            if(isUpdate) {
                if(initClockPosition != -1 && initClockPosition >= 0 && initClockPosition < list.size()){
                    list.remove(initClockPosition);
                    Sdks.serviceIMSdk.teamService().updateTeam(teamId, list, successCallBack);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

}
