/*
 * Draws a stick-style control (left or right stick, keyboard-emulated stick, or direction pad,
 * chosen by key type) and turns the touch position into an angle, a direction code and x/y speeds
 * for the listener. initWH forces a square, loads the base, knob and direction-ring images and
 * centres the knob through updateCirclePosition. calcAngle runs on each down and each move of the
 * claimed pointer, updating angle, the knob position and lastDirection; draw and the release
 * callback then read these. Pointer claiming, edit-mode dragging and click detection follow the
 * same pattern as the button view, and release re-centres the knob and reports the last direction
 * with zero speed.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;

public class HmVirtualHandle extends HmBaseVirtualView {

    /**
     * Direction codes go counterclockwise from right in steps of 100; DEFAULT means no direction
     * and is what lastDirection holds while released.
     */
    public static final int DEFAULT = 0;
    public static final int RIGHT = 100;
    public static final int RIGHT_TOP = 200;
    public static final int TOP = 300;
    public static final int LEFT_TOP = 400;
    public static final int LEFT = 500;
    public static final int LEFT_BOTTOM = 600;
    public static final int BOTTOM = 700;
    public static final int RIGHT_BOTTOM = 800;

    /**
     * Base images in pressed and released form, the knob image at one fifth of the size, and the
     * direction ring that draw rotates by angle.
     */
    private Bitmap mBitmapDown, mBitmapUp, mInnerBitmap, mOuterBitmap;
    /**
     * 圆区域半径 白圈
     */
    private int circleR;

    /**
     * 小圆区域半径
     */
    private int smallCircleR;
    /**
     * 大圆圆心坐标
     */
    private int circleCenterX, circleCenterY;
    /**
     * 小圆圆心坐标
     */
    private int smallCircleCenterX, smallCircleCenterY;
    /**
     * 最后移动的方向
     */
    private int lastDirection = DEFAULT;

    /**
     * 圆心与手指的夹角
     */
    private int angle;
    /**
     * Set for key types 6 and 7; these sticks notify the listener only when the direction code
     * changes, not on every move.
     */
    private boolean isKeyBoardRocker;


    public HmVirtualHandle(HmVirtualViewBean bean, Context context, HmVirtualViewListener listener, int position) {
        super(bean, context, listener, position);
        if (isRight) {
            initWH();
        }
    }

    /**
     * Height is forced to width because the circle math uses width as the diameter; the position
     * is rechecked and mRect rebuilt for the new size.
     */
    private void initWH() {
        if (width != height) {
            LogUtils.e(TAG," handle error width != height  give width to height");
            height = width;
            checkPosition();
            updateRect();
        }
        switch (viewBean.getKeyType()) {
            case 4:  //左边摇杆
                mBitmapDown = HmVirtualDeviceUtils.getBitmapByImgID(mCtx, R.mipmap.hm_vir_rocker_down, width, height);
                mBitmapUp = HmVirtualDeviceUtils.getBitmapByImgID(mCtx, R.mipmap.hm_vir_rocker_l_up, width, height);
                break;
            case 5: //右边摇杆
                mBitmapDown = HmVirtualDeviceUtils.getBitmapByImgID(mCtx, R.mipmap.hm_vir_rocker_down, width, height);
                mBitmapUp = HmVirtualDeviceUtils.getBitmapByImgID(mCtx, R.mipmap.hm_vir_rocker_r_up, width, height);
                break;
            case 6:  //键盘模拟摇杆
            case 7:
                isKeyBoardRocker = true;
                mBitmapDown = HmVirtualDeviceUtils.getBitmapByImgID(mCtx, R.mipmap.hm_vir_rocker_down, width, height);
                mBitmapUp = HmVirtualDeviceUtils.getBitmapByImgID(mCtx, R.mipmap.hm_vir_rocker_up, width, height);
                break;
            case 3: //方向键
                mBitmapDown = HmVirtualDeviceUtils.getBitmapByImgID(mCtx, R.mipmap.hm_vir_rocker_direction_down, width, height);
                mBitmapUp = HmVirtualDeviceUtils.getBitmapByImgID(mCtx, R.mipmap.hm_vir_rocker_direction_up, width, height);
                break;
            default:
                break;
        }
        // The knob bitmap is a fifth of the size, so smallCircleR comes to about a tenth of the
        // width.
        mInnerBitmap = HmVirtualDeviceUtils.getBitmapByImgID(mCtx, R.mipmap.hm_vir_rocker_inner, width / 5, height / 5);
        mOuterBitmap = HmVirtualDeviceUtils.getBitmapByImgID(mCtx, R.mipmap.hm_vir_rocker_outer_direction, width, height);
        updateCirclePosition();
    }

    /**
     * Must run after mInnerBitmap is loaded and again whenever x, y or size change, because the
     * centres are absolute canvas coordinates. For example, x=50, y=300 and width=200 give centre
     * (150,400), circleR 100, and smallCircleR 20 for a 40 px knob.
     */
    private void updateCirclePosition() {
        circleR = width / 2;
        smallCircleR = mInnerBitmap.getWidth() / 2;
        circleCenterX = x + width / 2;
        circleCenterY = y + height / 2;
        smallCircleCenterX = circleCenterX;
        smallCircleCenterY = circleCenterY;
    }

    /**
     * 根据当前角度计算八个方向
     */
    public int calcEightDirection() {
        // Eight sectors about 45 degrees wide, centred on 0, 45, 90 and so on up to 315, with
        // angle in whole degrees and 90 pointing up; for example, 100 falls in 68..112 and gives
        // TOP.
        if (angle < 23 || angle >= 338) {
            return RIGHT;
        } else if (angle < 68) {
            return RIGHT_TOP;
        } else if (angle < 113) {
            return TOP;
        } else if (angle < 158) {
            return LEFT_TOP;
        } else if (angle < 203) {
            return LEFT;
        } else if (angle < 248) {
            return LEFT_BOTTOM;
        } else if (angle < 293) {
            return BOTTOM;
        } else {
            return RIGHT_BOTTOM;
        }
    }

    /**
     * 根据当前角度计算四个方向
     */
    public int calcFourDirection() {
        // Four quadrants for the direction pad (key type 3); for example, 200 degrees falls in
        // 136..225 and gives LEFT.
        if (angle < 46 || angle >= 315) {
            return RIGHT;
        } else if (angle < 136) {
            return TOP;
        } else if (angle < 226) {
            return LEFT;
        } else {
            return BOTTOM;
        }
    }

    private void calcAngle(final float curX, final float curY) {
        // The angle is truncated to whole degrees; the sector tests treat it as 0..359 with 90
        // pointing up, which matches the minus on sin below.
        angle = (int) HmVirtualDeviceUtils.getAngle(curX, curY, circleCenterX, circleCenterY);
        float xTmp = curX;
        float yTmp = curY;
        // Knob travel limit is circleR minus the knob radius minus a tenth of the width: for width
        // 200, 100 - 20 - 20 = 60 px.
        float f = circleR - smallCircleR - width/10;
        // The limit is checked per axis, but a clamped knob is placed on the circle of radius f at
        // the finger's angle. A finger 80 px right of centre at angle 0 puts the knob 60 px right.
        if (Math.abs(curX - circleCenterX) > f || Math.abs(curY - circleCenterY) > f) {
            xTmp = (float) (circleCenterX + f * Math.cos(Math.toRadians(angle)));
            yTmp = (float) (circleCenterY - f * Math.sin(Math.toRadians(angle)));
        }
        smallCircleCenterX = (int) xTmp;
        smallCircleCenterY = (int) yTmp;
        int direction;
        if (viewBean.getKeyType() == 3) {
            direction = calcFourDirection();
        } else {
            direction = calcEightDirection();
        }

        // Speeds are the offset over circleR with y flipped so up is positive, then clamped to
        // -1..1; 50 px right and 120 px up with circleR 100 gives 0.5 and 1.
        float speedX = (curX - circleCenterX) / circleR;
        float speedY = -(curY - circleCenterY) / circleR;

        speedX = speedX < -1 ? -1 : (speedX > 1 ? 1 : speedX);
        speedY = speedY < -1 ? -1 : (speedY > 1 ? 1 : speedY);

        if (viewListener != null) {
            // Action 0 carries the new and previous direction. It is suppressed in edit mode, and
            // for keyboard sticks when the direction has not changed, so each change is sent once.
            if (!HmVirtualDeviceManager.editMode&& !(isKeyBoardRocker && direction == lastDirection)) {
                viewListener.onRockerTouchEvent(0, viewBean.getKeys(), sourceType, viewBean.getKeyType(), direction, lastDirection, speedX, speedY);
            }
        }
        // Updated even when no callback was sent, so the next comparison and the release report
        // use it.
        lastDirection = direction;
    }


    @Override
    public void changeScale(float scaleNow) {
        // Reloads all images at the new size and re-centres the circles.
        super.changeScale(scaleNow);
        initWH();
    }

    @Override
    public boolean draw(Canvas canvas) {
        if (super.draw(canvas)) return false;
        // Skips drawing until the images are loaded.
        if (mBitmapDown == null || mInnerBitmap == null) return false;
        try {
            if (HmVirtualDeviceManager.editMode) {
                canvas.drawBitmap(mBitmapUp, x, y, mBitmapPaint);
                // In edit mode the pressed image is layered over the released one to mark the
                // selected view.
                if (isEditMode){
                    canvas.drawBitmap(mBitmapDown, x, y, mBitmapPaint);
                }
            } else {
                canvas.drawBitmap(isPressed ? mBitmapDown : mBitmapUp, x, y, mBitmapPaint);

                if (isPressed) {
                    //绘制小圆圈
                    canvas.drawBitmap(mInnerBitmap, smallCircleCenterX - smallCircleR, smallCircleCenterY - smallCircleR, mBitmapPaint);

                    //绘制角度
                    Matrix matrix = new Matrix();
                    // The ring is rotated by 360 - angle because canvas rotation is clockwise
                    // while angle runs counterclockwise; rotating about its own centre and then
                    // translating to x,y keeps it over the base.
                    matrix.postRotate(360 - angle, mOuterBitmap.getWidth() / 2f, mOuterBitmap.getHeight() / 2f);
                    matrix.postTranslate(x, y);//这里为大圆坐标
                    canvas.drawBitmap(mOuterBitmap, matrix, mBitmapPaint);
                }
            }
        }
        catch (Exception e){
            LogUtils.e(TAG,"drawHandleError : "+e.getMessage());
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (super.onTouchEvent(event)) return false;
        switch (event.getActionMasked() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // Same claim rule as the button: only a finger landing inside mRect while
                // released.
                if (!isPressed && HmVirtualDeviceUtils.isInRect(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()), mRect)) {
                    if(HmVirtualDeviceManager.ableVibrator) {
                        HmVirtualDeviceUtils.vibrator(mCtx);
                    }
                    downTime = SystemClock.uptimeMillis();
                    downX = event.getX(event.getActionIndex());
                    downY = event.getY(event.getActionIndex());
                    nowPointID = event.getPointerId(event.getActionIndex());
                    isPressed = true;
                    HmVirtualDeviceManager.get().addPointID(nowPointID);
                    // The touch-down point is processed at once, so outside edit mode a press
                    // sends a direction before any move.
                    calcAngle(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                    if (HmVirtualDeviceManager.editMode) {
                        lastX = event.getX(event.getActionIndex());
                        lastY = event.getY(event.getActionIndex());
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Unlike the button, every move of the claimed pointer recomputes the angle,
                // including while dragging in edit mode.
                if (isPressed) {
                    for (int index = 0; index < event.getPointerCount(); index++) {
                        if (event.getPointerId(index) == nowPointID) {
                            calcAngle(event.getX(index), event.getY(index));
                            if (HmVirtualDeviceManager.editMode) {
                                x = (int) (event.getX(index) - lastX + x);
                                y = (int) (y + (event.getY(index) - lastY));
                                lastY = event.getY(index);
                                lastX = event.getX(index);
                                // Dragging moves the centres too, so the knob follows the view.
                                updateCirclePosition();
                            }
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPressed && (event.getActionMasked() == MotionEvent.ACTION_CANCEL || event.getPointerId(event.getActionIndex()) == nowPointID)) {
                    isPressed = false;
                    // The knob snaps back to the centre on release.
                    smallCircleCenterX = circleCenterX;
                    smallCircleCenterY = circleCenterY;
                    float curX = event.getX(event.getActionIndex());
                    float curY = event.getY(event.getActionIndex());
                    if (viewListener != null) {
                        if (!HmVirtualDeviceManager.editMode) {
                            // Action 1 reports the direction that was held, with DEFAULT and zero
                            // speed as the new state.
                            viewListener.onRockerTouchEvent(1, viewBean.getKeys(), sourceType, viewBean.getKeyType(), lastDirection, DEFAULT, 0, 0);
                        } else {
                            if (SystemClock.uptimeMillis() - downTime < HmBaseVirtualView.INTERVAL && Math.abs(curX - downX) < 10 && Math.abs(curY - downY) < 10) {
                                viewListener.onClickListener(this);
                            }
                        }
                    }
                    // Reset so the next press counts any direction as a change for keyboard
                    // sticks.
                    lastDirection = DEFAULT;
                    HmVirtualDeviceManager.get().removePointID(nowPointID);
                    nowPointID = -1;
                    if (HmVirtualDeviceManager.editMode) {
                        checkPosition();
                        updateRect();
                        // Re-centres the circles after checkPosition may have moved the view.
                        updateCirclePosition();
                    }
                    return true;
                }
                break;
        }
        return false;
    }
}
