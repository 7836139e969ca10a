package com.netease.gl.servicefeed.feed.log;

public interface ITopicEnterLogHolder {
    String getTopicEnterLogVisitLocation();

    String getFeedDetailEnterLogVisitLocation();

    int getCurrentFragmentType();

    void setCurrentFragmentType(int currentFragmentType);

    int getCurrentActivityType();

    void setCurrentActivityType(int activityType);

    void clearActivityType();

    void setDirectReturnType(String returnType);
}
