package com.netease.gl.self.ability;

import android.content.Context;

import com.netease.gl.self.ui.SelfFragment;
import com.netease.gl.self.ui.event.SelfEventDispatcher;

/**
 * 卡片宿主 Fragment 需要实现的接口，除继承ICardHostPage 基础能力
 * - 提供事件分发器、Fragment 引用
 * - 支持可见性控制、状态查询等
 *
 */
public interface ISelfCardHostPage extends ICardHostPage {

    /** 事件分发器 */
    SelfEventDispatcher getEventDispatcher();

    /** 宿主 Fragment 引用 */
    @Override
    SelfFragment getFragment();

    /** 页面上下文 */
    @Override
    Context getPageContext();

    /** 本人身份标记 */
    boolean getIdentityUser();

    void setIdentityUser(boolean identityUser);

    /** 顶部遮罩的底部 Y 坐标（px） */
    int getTopOverlayBottom();

    /** 是否已完成初始化 */
    boolean hasInitialized();

    /** 设置指定卡片的启用状态 */
    void setCardState(AbilityCardType cardType, boolean enable);

    /** 显隐指定卡片 */
    void setVisibility(AbilityCardType cardType, boolean visible);

    /** 卡片 view 插入容器时回调 */
    void onViewAttached(AbilityCardType cardType, int index);

    /** 卡片 view 从容器移除时回调 */
    void onViewRemoved(AbilityCardType cardType);
}
