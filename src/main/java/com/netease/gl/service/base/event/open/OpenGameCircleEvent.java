/*
 * Holds the data for opening a game circle: a fixed square id plus optional settings for which
 * back button to show (one of the FLAG_ constants), an extra string, and two booleans for the
 * go-back button and automatic sign-in. The one-argument constructor leaves both booleans false,
 * backButtonType 0 and extra null. setExtra and setShowBackType return the same object, so they
 * can be chained after construction.
 */
package com.netease.gl.service.base.event.open;

import com.meituan.robust.ChangeQuickRedirect;

public class OpenGameCircleEvent {

    /**
     * Zero sets no bit, and it is also the value backButtonType keeps when setShowBackType is
     * never called.
     */
    public static final int FLAG_HIDDEN_ALL = 0;
    /**
     * 返回到圈子列表
     */
    public static final int FLAG_BACK_CIRCLE_LIST = 1 << 1;
    /**
     * 返回到发签到同意弹窗
     */
    public static final int FLAG_BACK_SIGN_REMIND = 1 << 2;
    /**
     * 返回到奖牌墙
     */
    public static final int FLAG_BACK_SQUARE_MEDAL = 1 << 3;

    /**
     * 1 << 4 is 16; with the others (2, 4, 8) each flag is a distinct power of two, so no two
     * overlap.
     */
    public static final int FLAG_BACK_TOPIC_DETAIL = 1 << 4;

    public static ChangeQuickRedirect changeQuickRedirect;

    private int backButtonType;

    /**
     * 圈子id
     */
    private final String squareId;

    /**
     * Null until setExtra is called, e.g. new
     * OpenGameCircleEvent(id).setExtra(x).setShowBackType(FLAG_BACK_CIRCLE_LIST).
     */
    private String extra;

    /**
     * 是否展示从哪来回圈子的 返回按钮
     */
    private boolean isShowGobackCircleButton;
    /**
     * 是否自动签到
     */
    private boolean isAutoSignInCircle;

    //############################# CONSTRACTOR ##############################

    /**
     * @param squareId 圈子id
     */
    public OpenGameCircleEvent(String squareId) {
        this.squareId = squareId;
    }

    /**
     * @param squareId                 圈子id
     * @param isShowGobackCircleButton 是否展示从哪来回圈子的 返回按钮
     * @param isAutoSignInCircle       是否自动签到
     */
    public OpenGameCircleEvent(String squareId, boolean isShowGobackCircleButton, boolean isAutoSignInCircle) {
        this.squareId = squareId;
        this.isShowGobackCircleButton = isShowGobackCircleButton;
        this.isAutoSignInCircle = isAutoSignInCircle;
    }

    //############################## GETTER & SETTER ##############################

    public int getBackButtonType() {
        return backButtonType;
    }

    public String getExtra() {
        return extra;
    }

    public String getSquareId() {
        return squareId;
    }

    public boolean isAutoSignInCircle() {
        return isAutoSignInCircle;
    }

    public boolean isShowGobackCircleButton() {
        return isShowGobackCircleButton;
    }

    public void setAutoSignInCircle(boolean autoSignInCircle) {
        isAutoSignInCircle = autoSignInCircle;
    }

    public OpenGameCircleEvent setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    /**
     * Writes backButtonType, the value getBackButtonType returns; unlike the void boolean setters
     * it returns this.
     */
    public OpenGameCircleEvent setShowBackType(int backButtonType) {
        this.backButtonType = backButtonType;
        return this;
    }

    public void setShowGobackCircleButton(boolean showGobackCircleButton) {
        isShowGobackCircleButton = showGobackCircleButton;
    }

}
