/*
 * Records an analytics event when a user taps a group chat found through search.
 * logGroupchatClickOnSearch maps three join-check outcomes onto applyBtnClick. applyBtnClick puts
 * team details, the entry section and a square id into a map and hands it to the service log event
 * tracker. The apply type sent with each event lives in a static field, so a value set through any
 * instance applies to events logged through every other.
 */
package com.netease.gl.business.teammanage.utils;

import android.text.TextUtils;

import com.netease.gl.ImSdks;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.serviceim.business.team.model.TeamJoinCheckResult;
import com.netease.gl.serviceim.business.team.utils.ISearchGroupChatClickLogHelper;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class SearchGroupChatClickLogHelper implements ISearchGroupChatClickLogHelper {

    /**
     * Returns a new object on every call; the only shared state is the static applyType.
     */
    public static SearchGroupChatClickLogHelper getInstance(){
        return new SearchGroupChatClickLogHelper();
    }

    /**
     * Static, so it is shared across all instances; it starts at "2" until setApplyType changes
     * it.
     */
    private static String applyType = "2";
     public String getApplyType() {
        return applyType;
    }

    public void logGroupchatClickOnSearch(String fromSection, Team team, TeamJoinCheckResult checkResult){
        // A null result logs nothing, and results other than the three below are ignored as well.
        if(checkResult == null){
            return;
        }
        try {
            if(TeamJoinCheckResult.AlreadyApply == checkResult) {//已申请
                applyBtnClick(fromSection, team, Util.d(""));
            }else if(TeamJoinCheckResult.FullMember == checkResult) {//群成员满
                applyBtnClick(fromSection, team, Util.d(""));
            }else if(TeamJoinCheckResult.NotAllow == checkResult) {//不允许加群
                applyBtnClick(fromSection, team, Util.d(""));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Variable fields go in through putWithoutEmpty, so empty values are skipped, while the fixed
     * pairs use put. A null team throws inside the try and is only printed, so no event is sent.
     */
    public void applyBtnClick(String fromSection, Team team, String recommendType) {
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.putWithoutEmpty(Util.d(""), team.getId());
            mapBuilder.putWithoutEmpty(Util.d(""), team.getName());
            mapBuilder.putWithoutEmpty(Util.d(""),team.getIntroduce());
            mapBuilder.putWithoutEmpty(Util.d(""),recommendType);
            mapBuilder.putWithoutEmpty(Util.d(""),fromSection);
            mapBuilder.putWithoutEmpty(Util.d(""),Util.d(""));
            // Two fromSection values select one pair of fixed entries; every other section gets
            // the other pair.
            if (Util.d("").equals(fromSection) || Util.d("").equals(fromSection)) {
                mapBuilder.put(Util.d(""),Util.d(""));
                mapBuilder.put(Util.d(""),Util.d(""));
            } else {
                mapBuilder.put(Util.d(""),Util.d(""));
                mapBuilder.put(Util.d(""),Util.d(""));
            }
            mapBuilder.put(Util.d(""),Util.d(""));
            // Uses the team's own square id, and falls back to the deduced one when that is null
            // or empty.
            String squareId = TextUtils.isEmpty(team.getSquareId())?team.getDeduceSquareId(): team.getSquareId();
            mapBuilder.put(Util.d(""), squareId);
            mapBuilder.putWithoutEmpty(Util.d(""), getApplyType());//申请类型
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setApplyType(String type){
        applyType = type;
    }
}
