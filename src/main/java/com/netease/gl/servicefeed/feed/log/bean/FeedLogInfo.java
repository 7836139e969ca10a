package com.netease.gl.servicefeed.feed.log.bean;

/**
 * 一条时光卡片的曝光/点击日志字段，由卡片填写，CardLogger 读出上报
 */
public class FeedLogInfo {
    public String id;
    public String type;
    public String topicId;
    public String reqId;
    public String recInfo;
    /** 是否有推荐理由：1 有，0 无 */
    public int haveReason;
    public String adCardInfo;
    public String adCardResource;
    public String aiInfo;
    public String airecStrategys;
    public String clickType;
    public String cardType;
    public String cardInfo;
    public String isVideoTitle;
    public String moment_info;
    public String result_no;
    public String info;
    public String button_name;
    public String labelContent;
    public String gameCircleName;
    public String tab;
    public String subTab;
}
