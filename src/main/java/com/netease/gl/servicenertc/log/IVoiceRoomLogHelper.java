package com.netease.gl.servicenertc.log;

import android.net.Uri;

import com.netease.gl.serviceim.business.system.model.AppAlertEntity;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;

/**
 * 语聊房模块向外提供的打点
 */
public interface IVoiceRoomLogHelper {

    void clkAppPush(String eventId, AppAlertEntity alertEntity, String fromId, String fromType);

    void clkAppPush(String eventId, AppAlertEntity alertEntity, String fromId, String fromType, String pageId);

    void exposeAppPush(String eventId, AppAlertEntity alertEntity, String fromType);

    void exposeAppPush(String eventId, AppAlertEntity alertEntity, String fromType, String pageId);

    void clk_voice_house_recommend_popups(String eventType, String entranceId, String entrancePositionType, String operationType, String pageId);

    void expose_voice_house_recommend_popups(String eventType, String entranceId, String entrancePositionType, String operationType);

    void clk_voice_house_userpage_live(String eventClkVoiceHouseUserPage, String houseId, String entryType, String goKtvFailedType);

    void expose_voice_house_userpage_live(String eventClkVoiceHouseUserPage, String houseId, String entryType, String goKtvFailedType);

    void clkVoicePush(SystemNotificationEntity entity);

    void getVoicePush(SystemNotificationEntity entity);

    String getVoiceHouseMsg(AppAlertEntity alertEntity, Uri uri);

    void clkFollowVip(String entranceId, String entrancePosition, String orderId, String serviceType,
                      String serviceSubType, String extra);
}
