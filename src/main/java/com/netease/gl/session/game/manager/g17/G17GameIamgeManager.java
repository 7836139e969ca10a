/*
 * Image manager for this game that keeps the common image-sending behaviour and adds a role-level
 * gate. Sending is refused with a toast when the role is missing or below level 60, with a
 * separate message for roles under level 10.
 */
package com.netease.gl.session.game.manager.g17;

import android.content.Context;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.session.game.manager.common.CommonGameImageManager;

public class G17GameIamgeManager extends CommonGameImageManager {

    /**
     * The no-argument form selects single-task mode and does not send original images.
     */
    public G17GameIamgeManager() {
        this(true, false);
    }

    public G17GameIamgeManager(boolean isSingleTask, boolean isSendOriginImage) {
        super(isSingleTask, isSendOriginImage);
    }

    @Override
    public boolean isSendImageLimit(Context context, ChatRoleEntity chatRoleEntity, boolean showToast) {
        if (chatRoleEntity == null) {
            ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.service_g17_game_iamge_manager_error_role_information__unable_to_send));
            return true;
        } else if (chatRoleEntity.getLevelNumber() < 10) {
            ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.service_g17_game_iamge_manager_turn_0_to_level_10_or_above_before_you_can_chat));
            return true;
        } else if (chatRoleEntity.getLevelNumber() < 60) {
            ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.service_g17_game_iamge_manager_transfer_0_to_level_60_or_above_before_sending_pictures));
            return true;
        } else {
            return false;
        }
    }
}
