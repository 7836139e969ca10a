package com.netease.gl.serviceim.business.game.interfaces;

import android.content.Context;
import android.util.Pair;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.ImageBean;

/**
 * 一个游戏的贴图处理，由 GameImageManager 按游戏分派
 */
public interface IGameImage {

    boolean ifGame(String content);

    boolean ifGameNative(String content);

    ImageBean parseGame(String content);

    Pair<String, Boolean> toGameContent(ImageBean imageBean);

    Pair<String, Boolean> makeGameNativeContent(ImageBean imageBean);

    Pair<Boolean, Boolean> isCheckFriendliness(Context context, int friendliness);

    boolean isSendImageEnable(SessionTypeEnum sessionTypeEnum);

    boolean isShowImageEnable(SessionTypeEnum sessionTypeEnum);

    boolean isSendImageLimit(Context context, ChatRoleEntity chatRoleEntity, boolean showTip);

    void uploadImage(Context context, GameAttachment attachment, String server, String roleId, UploadImageCallback callback);

    void getImageUrl(Context context, String roleId, ImageBean imageBean, ImageUrlCallback callback);
}
