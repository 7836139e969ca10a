package com.netease.gl.serviceaccount.ui.role;

import androidx.annotation.Nullable;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

public interface IGameRoleLogHelper {

    void log_enter_rolepage(@Nullable Object userInfo);

    void log_enter_rolepage(@Nullable ChatRoleEntity userInfo);

    void log_switch_role();

    void log_game_chat(Object userInfo, Object currentUserInfo);

    void log_game_chat(ChatRoleEntity userInfo, UserInfoEntity currentUserInfo);

    void setVisitLocation(String visitLocation);

    void setEnterRolepageVisitLocation(String entRolepageVisitLocation);
}
