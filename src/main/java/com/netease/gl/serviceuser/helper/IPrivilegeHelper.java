package com.netease.gl.serviceuser.helper;

import android.content.Context;
import androidx.annotation.Nullable;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

public interface IPrivilegeHelper {

    String getIcon(@Nullable UserInfoEntity userInfoEntity);

    String getIcon(String frameImgSn);

    String getChatBubble(UserInfoEntity userInfoEntity);

    String getPrivilegePageEmoConfig(Context context);

    String getPrivilegePageUpgradeConfig(Context context);

    String getIconFromMessage(IMMessage imMessage);

    String getIconFromUid(String account);
}
