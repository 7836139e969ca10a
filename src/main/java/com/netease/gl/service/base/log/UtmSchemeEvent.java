/*
 * Value object carrying the UTM campaign parameters, how the app was opened and extra tracking
 * data for an app-open event.
 */
package com.netease.gl.service.base.log;

public class UtmSchemeEvent
{
    public UtmSchemeEvent(String utmSource, String utmMedium, String utmCampaign, String utmTerm, String utmContent, String openAppType, String schemeValue)
    {
        this.utmSource = utmSource;
        this.utmMedium = utmMedium;
        this.utmCampaign = utmCampaign;
        this.utmTerm = utmTerm;
        this.utmContent = utmContent;
        this.openAppType = openAppType;
        // The scheme value is kept in extraData; there is no separate field for it.
        this.extraData = schemeValue;
    }

    public UtmSchemeEvent(String openAppType, String extraData)
    {
        this.openAppType = openAppType;
        this.extraData = extraData;
    }

    public UtmSchemeEvent(String openAppType, String extraData, boolean initWelcome)
    {
        this.openAppType = openAppType;
        this.extraData = extraData;
        this.isWelcomeInited = initWelcome;
    }
    /**
     * These stay empty strings unless the seven-argument constructor sets them.
     */
    public String utmSource = "";
    public String utmMedium = "";
    public String utmCampaign = "";
    public String utmTerm = "";
    public String utmContent = "";
    /**
     * Stays null unless the three-argument constructor sets it, so it can be true, false or unset.
     */
    public Boolean isWelcomeInited = null;

    public String openAppType;// 打开应用方式

    public String extraData;// 其他需要打点的数据
}
