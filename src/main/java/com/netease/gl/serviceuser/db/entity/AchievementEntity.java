package com.netease.gl.serviceuser.db.entity;

/**
 * 用户主页的成就概况：已获得的成就数、是否有新成就提醒，以及展示的勋章
 */
public class AchievementEntity {
    public int achieveCount;
    public boolean redPoint;
    public String medalIcon;
    public String medalName;
}
