package com.netease.gl.serviceim.business.cms.model;

import com.google.gson.reflect.TypeToken;

/**
 * 运营配置里 IM 相关的开关（配置项的 ext json）
 */
public class IMCmsConfig {

    public static final TypeToken<IMCmsConfig> TYPE_TOKEN = new TypeToken<IMCmsConfig>() {
    };

    /**
     * 群全员禁言开关
     */
    public String allSilenceTeamSwitch;

    /**
     * 帮会全员禁言开关
     */
    public String allSilenceGameGangSwitch;

    /**
     * 群内容分享开关
     */
    public String contentShareTeamSwitch;

    /**
     * 频道拉新消息的最短间隔（秒）
     */
    public float channelReloadSecond;
}
