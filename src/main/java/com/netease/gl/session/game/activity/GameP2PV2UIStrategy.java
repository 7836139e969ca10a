/*
 * Drives the game private-chat header for the second style, writing the title, mute icon, relation
 * tag, avatar and an online status bubble into a bound header layout. Because the toolbar sits
 * over the header, the constructor forwards toolbar taps to the bubble and avatar by screen
 * coordinates. setOnlineStatus combines the caller's online flag with state-machine data looked up
 * by role. Only when the bubble ends up visible does it load the game logo and, if a jump link is
 * configured for the game, make the bubble open that link.
 */
package com.netease.gl.session.game.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.netease.gl.business.statemachine.StateMachineConfigHelper;
import com.netease.gl.business.statemachine.StateMachineDataHelper;
import com.netease.gl.business.statemachine.StateMachineLogHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.LayoutImGameP2pHeaderBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class GameP2PV2UIStrategy implements IGameP2PUIStrategy {

    private final LayoutImGameP2pHeaderBinding headerBinding;

    @SuppressLint("ClickableViewAccessibility")
    public GameP2PV2UIStrategy(@NonNull LayoutImGameP2pHeaderBinding headerBinding, @NonNull Toolbar toolbar) {
        this.headerBinding = headerBinding;
        toolbar.setOnTouchListener((v, event) -> { // 标题栏的Touch事件转发给头部的状态气泡和头像
            // The bubble is tested first, so a tap over it wins over the avatar area. Only
            // ACTION_UP triggers a click and consumes the event. Down and move events fall through
            // and return false.
            if (headerBinding.layoutStatusBubble.getVisibility() == View.VISIBLE) {
                int[] location = new int[2];
                headerBinding.layoutStatusBubble.getLocationOnScreen(location);
                float x = event.getRawX();
                float y = event.getRawY();
                boolean inBoundary = x >= location[0] && x <= location[0] + headerBinding.layoutStatusBubble.getWidth()
                        && y >= location[1] && y <= location[1] + headerBinding.layoutStatusBubble.getHeight();
                if (inBoundary && event.getAction() == MotionEvent.ACTION_UP) {
                    headerBinding.layoutStatusBubble.performClick();
                    return true;
                }
            }
            int[] location = new int[2];
            headerBinding.ivAvatar.getLocationOnScreen(location);
            float x = event.getRawX();
            float y = event.getRawY();
            int[] nicknameLocation = new int[2];
            headerBinding.tvNickname.getLocationOnScreen(nicknameLocation);
            // The avatar hit box spans the avatar's width but reaches down to the bottom of the
            // nickname. For example, an avatar at (100,50) that is 40 wide, with a nickname top at
            // 95 and 20 high, gives x 100..140 and y 50..115.
            boolean inBoundary = x >= location[0] && x <= location[0] + headerBinding.ivAvatar.getWidth()
                    && y >= location[1] && y <= nicknameLocation[1] + headerBinding.tvNickname.getHeight();
            if (inBoundary && event.getAction() == MotionEvent.ACTION_UP) {
                headerBinding.ivAvatar.performClick();
                return true;
            }
            return false;
        });
    }

    @Override
    public void setTitle(String title) {
        headerBinding.tvNickname.setText(title);
    }

    @Override
    public void setMuteState(boolean isMuted) {
        headerBinding.ivMute.setVisibility(isMuted ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFriendRelation(@Nullable String friendTag, @Nullable String friendTagUrl) {
        if (friendTag != null) {
            headerBinding.tvGameRelation.setVisibility(View.VISIBLE);
            headerBinding.tvGameRelation.setText(friendTag);
        } else {
            headerBinding.tvGameRelation.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnlineStatus(boolean isOnline, @Nullable String gameLogoUrl, ChatRoleEntity roleEntity) {
        if (isOnline) {
            headerBinding.layoutStatusBubble.setVisibility(View.VISIBLE);
            headerBinding.tvStateBubble.setText(Util.d(""));
        } else {
            headerBinding.layoutStatusBubble.setVisibility(View.GONE);
        }
        // 获取状态机Info
        StateMachineDataHelper stateMachineDataHelper = StateMachineDataHelper.INSTANCE;
        // roleEntity is dereferenced here, so it must be non-null. A null smInfo keeps the
        // visibility set from isOnline and leaves the summary text and its visibility untouched.
        StateMachineInfo smInfo = stateMachineDataHelper.getStateMachineInfoByRole(roleEntity.getAppKey(), roleEntity.getServer(), roleEntity.getRole());
        if (smInfo != null) {
            // When state-machine data exists, its own online state overrides the isOnline flag in
            // deciding bubble visibility.
            if (smInfo.isOnline()) {
                headerBinding.layoutStatusBubble.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(smInfo.getStatusStr())) {
                    headerBinding.tvStateBubble.setText(smInfo.getStatusStr());
                    headerBinding.tvStateBubble.setSelected(true); // 跑马灯开始滚动
                }
                // 用户状态数据
                String staInfoSum = stateMachineDataHelper.getStateInfoSummary(smInfo,false, false, false);
                headerBinding.tvStateInfoSummary.setText(staInfoSum);
            } else {
                headerBinding.layoutStatusBubble.setVisibility(View.GONE);
                // 用户状态数据
                String staInfoSum = stateMachineDataHelper.getStateInfoSummary(smInfo, true, true, false);
                headerBinding.tvStateInfoSummary.setText(staInfoSum);
            }
            headerBinding.tvStateInfoSummary.setVisibility(View.VISIBLE);
        }
        // Visibility is read back from the view, so both the isOnline branch and the state-machine
        // branch feed this decision.
        if (headerBinding.layoutStatusBubble.getVisibility() == View.VISIBLE) {
            if (gameLogoUrl != null) {
                GLImageLoader.build(headerBinding.ivGameLogo)
                        .displayAvatar(gameLogoUrl)
                        .setErrorPlaceHolder(R.drawable.ic_state_machine_default_game)
                        .into(headerBinding.ivGameLogo);
            }
            // 是否配置jumpLink配置
            StateMachineConfigHelper stateMachineConfigHelper = StateMachineConfigHelper.INSTANCE;
            String stateMachineUrl = stateMachineConfigHelper.isConfigJumpLink(roleEntity.getAppKey());
            // The click handler is attached only for a non-empty link. It captures smInfo and the
            // URL from this call for the launch and the logging.
            if (!TextUtils.isEmpty(stateMachineUrl)) {
                headerBinding.ivArrow.setVisibility(View.VISIBLE);
                headerBinding.layoutStatusBubble.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(headerBinding.getRoot().getContext(), stateMachineUrl);
                        StateMachineLogHelper.INSTANCE.clkP2PTopUserContent(PageUtils.findPageId(headerBinding.getRoot().getContext()),smInfo);
                    }
                });
            }
        }
    }

    @Override
    public void updateAvatar(String url) {
        // Delegates loading to the avatar view's own URL loader.
        headerBinding.ivAvatar.loadAvatarByUrl(url);
    }

}
