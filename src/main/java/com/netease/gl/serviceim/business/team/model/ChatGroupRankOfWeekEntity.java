package com.netease.gl.serviceim.business.team.model;

/**
 * 群聊的周排行
 */
public class ChatGroupRankOfWeekEntity {

    /**
     * 群在所属圈子 squareId 里本周的排名 rank（0 为未上榜）
     */
    public static class ChatGroupRankOfWeek {
        public String squareId;
        public int rank;
    }
}
