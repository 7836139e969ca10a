/*
 * Turns Android touch and mouse input on the streamed video view into remote mouse and touch
 * messages, and draws a local cursor image. touchEvent dispatches by TouchMode: multiple mode
 * forwards raw pointers through sendTouchEvent, while screen and mouse modes let one pointer drive
 * a virtual left-button mouse. sendAbsMouseEvent and sendRelMouseEvent share mLastPosition, the
 * cursor position in view pixels, and mLastRelativePosition, a running sum of scaled deltas.
 * Absolute positions pass through calculatePoint and mScale before sending, and updateMouse posts
 * cursor redraws to the view. setView must come first, since most paths dereference
 * mBaseRtcVideoView.
 */
package com.privilin.hmcp.widgets;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.TouchMode;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.rtc.widgets.RtcSurfaceViewRenderer;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields here are touched from the input thread and, for hasMouseDown and mTimer, from the
 * long-press Timer thread.
 */
public class TouchUtil {
    private static final String TAG = TouchUtil.class.getSimpleName();
    private AbsIjkVideoView mBaseRtcVideoView;
    /**
     * TOUCH_MODE_NONE makes touchEvent return at once without sending anything.
     */
    private TouchMode mTouchMode = TouchMode.TOUCH_MODE_SCREEN;//鼠标模式
    private boolean mIsValidEvent = false; //是否是有效的事件
    /**
     * Divisor from stream to view units: setInitPoint and updateHotSpot divide by it, while
     * sendTouchEvent and sendAbsMouseEvent multiply mapped points by it before sending.
     */
    private float mScale =1;   //宽高缩放比例
    /**
     * Cursor position in the parent view's coordinates, clamped by checkCursorPosition and read by
     * updateMouse to place the cursor image.
     */
    private Point mLastPosition = new Point();   //自定义鼠标位置
    private Point mTemLastPosition = new Point();   //临时坐标（自定义鼠标）
    /**
     * True selects absolute moves with a visible cursor; false selects relative moves and hides
     * the cursor.
     */
    private boolean mCursorShowOrHide = true;  //是否显示自定义鼠标
    private Bitmap mCursorBitmap;   //鼠标bitmap
    private int mLastX = -1, mLastY = -1; //记住上一次的位置
    private int mMoveX = 0, mMoveY = 0; //移动的数值
    private int mStartX;
    private int mStartY;
    private int mTempPositionX;
    private int mTempPositionY;
    private GSSDK.GameCursor.CursorStyle mCursorStyle;  //鼠标图类型
    /**
     * Clamped to 0..2 and applied to touch and physical-mouse deltas; mBtnSensitivity is used
     * instead when isMirMouse is true.
     */
    private float mSensitivity = 1.0f;  //触屏相对位置的移动速度
    private float mBtnSensitivity = 1.0f;  //按钮鼠标移动灵敏度
    private GSSDK.OneInputOPData.PositionMode mCurPositionMode = GSSDK.OneInputOPData.PositionMode.ABSOLUTE_MODE; //鼠标定位模式
    private Point mLastRelativePosition = new Point(); //相对位置的上一次点(自定义鼠标)
    private Point mTemLastRelativePosition = new Point();

    float getSensitivity() {
        return mSensitivity;
    }

    /**
     * Non-null while a mouse-mode long press is pending. The first down cancels this initial
     * instance, and cancelling code sets the field back to null.
     */
    private Timer mTimer = new Timer();
    private int downX = 0;
    private int downY = 0;
    /**
     * Long-press delay in milliseconds, and the pixel slop a finger may move before the pending
     * long press is dropped.
     */
    private static final int DUEATION_LONG_PRESS_MS = 500;
    private static final int mDiscount = 5;
    private long tDownEventTime;
    /**
     * True between a tvTouchEvent down and up; while set, sendPhysicalMouseMove sends nothing.
     */
    private boolean isTvLMouseDown;

    public void setBtnSensitivity(float btnSensitivity) {
        LogUtils.d(TAG, "setBtnSensitivity" + btnSensitivity);
        // Clamps to 0..2, so 3.5 becomes 2 and -1 becomes 0.
        if (btnSensitivity < 0) {
            btnSensitivity = 0;
        }
        if (btnSensitivity > 2) {
            btnSensitivity = 2;
        }
        mBtnSensitivity = btnSensitivity;
    }

    public void setSensitivity(float sensitivity) {
        LogUtils.d(TAG, "setSensitivity" + sensitivity);
        if (sensitivity < 0) {
            sensitivity = 0;
        }
        if (sensitivity > 2) {
            sensitivity = 2;
        }
        this.mSensitivity = sensitivity;
    }

    public void setView(AbsIjkVideoView baseRtcVideoView) {
        this.mBaseRtcVideoView = baseRtcVideoView;
    }

    public void setInitPoint(Point point) {
        LogUtils.d(TAG, "point = " + point.toString());
        // Converts a stream point to view pixels and adds the render view offset. With scale 2,
        // point (400,300) and the view at (50,0), the cursor lands at (250,150).
        float x = point.x / mScale;
        float y = point.y / mScale;
        int offsetX = (int) mBaseRtcVideoView.mRenderView.getView().getX();
        int offsetY = (int) mBaseRtcVideoView.mRenderView.getView().getY();
        mLastPosition = new Point((int) x + offsetX, (int) y + offsetY);
        updateMouse();
    }

    public void setCursorStyle(GSSDK.GameCursor.CursorStyle style) {
        LogUtils.d(TAG, "cursorStyle = " + style);
        this.mCursorStyle = style;
    }

    public void setScale(float scale) {
        LogUtils.d(TAG, "scale:" + scale);
        this.mScale = scale;
    }

    public void setIsShowMouse(boolean isPhysicalMouse) {
        LogUtils.d(TAG, "isShowMouse:" + isPhysicalMouse);
        this.mCursorShowOrHide = isPhysicalMouse;
        updateMouse();
    }

    public void setCursorBitmap(Bitmap bitmap) {
        LogUtils.d(TAG, "setCursorBitmap");
        this.mCursorBitmap = bitmap;
        updateMouse();
    }

    public void setMouseMode(TouchMode mode) {
        if (mode == null) {
            return;
        }
        LogUtils.d(TAG, "setTouchMode" + mode.name());
        this.mTouchMode = mode;
    }

    /**
     * Clamps into [0, maxValue]: 120 with max 100 gives 100, and -3 gives 0.
     */
    private float formatValue(float value, float maxValue) {
        if (value >= maxValue || value < 0) {
            if (value >= maxValue) {
                return maxValue;
            }
            return 0f;
        } else {
            return value;
        }
    }

    /**
     * Queues one pointer into the shared pointerList. Only when needSend is true does it send one
     * message holding every queued pointer and empty the list, which lets a multi-pointer move go
     * out as a single packet.
     */
    private void sendTouchEvent(GSSDK.OneInputOPData.InputOP inputOP, int x, int y, int pointerID, int count,boolean needSend) {
        FPoint targetPoint = calculatePoint(x, y);
        LogUtils.d(TAG, "sendTouchEvent;action=" + inputOP + ";x=" + x + ";y=" + y + ";pointID=" + pointerID + ";count=" + count + ";finalPoint=" + targetPoint.toString()+";needSend="+needSend + "; scale=" + mScale);
        GSSDK.OneInputOPData.PointerProperties.Builder pointerPropertiesBuidler = GSSDK.OneInputOPData.PointerProperties.newBuilder();
        pointerPropertiesBuidler.setId(pointerID);
        pointerPropertiesBuidler.setType(GSSDK.OneInputOPData.PointerProperties.TouchDevice.TOOL_TYPE_FINGER);
        // The mapped point is scaled by mScale and truncated to int.
        pointerPropertiesBuidler.setXPos((int) (targetPoint.x * mScale));
        pointerPropertiesBuidler.setYPos((int) (targetPoint.y * mScale));
        pointerList.add(pointerPropertiesBuidler.build());
        if(needSend) {
            mBaseRtcVideoView.sendEvent(ProtoBufUtil.getTouchData(pointerList, inputOP, count));
            pointerList.clear();
        }
    }

    private boolean mIsHasMove;

    public void sendLMouseClickEvent(boolean isDown) {
        LogUtils.d(TAG, "sendLMouseClickEvent=" + isDown);
        if (isDown) {
            mBaseRtcVideoView.sendKeyCodeDown(GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT);
        } else {
            mBaseRtcVideoView.sendKeyCodeUp(GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT);
        }
    }

    /**
     * A visible cursor is moved from its last position with isMove false, so sendAbsMouseEvent
     * also adds the btn-sensitivity-scaled delta itself. A hidden cursor gets a relative move
     * instead.
     */
    public void sendMouseFromVirMouse(int dx, int dy) {
        if (mCursorShowOrHide) {
            sendAbsMouseEvent(mLastPosition.x + dx, mLastPosition.y + dy, dx, dy, false, true);
        } else {
            sendRelMouseEvent(dx, dy, true);
        }
    }

    /**
     * Maps view coordinates through the render view's orientation-specific factors, multiplied by
     * its measured size. For RtcSurfaceViewRenderer in portrait, x uses the measured height and y
     * the width, so the axes are swapped.
     */
    private FPoint calculatePoint(int x, int y) {
        FPoint targetPoint = new FPoint();
        if (mBaseRtcVideoView.getScreenOrientation() == ScreenOrientation.PORTRAIT) {
            float pointX = mBaseRtcVideoView.mRenderView.getPortaitX(x, y);
            float pointY = mBaseRtcVideoView.mRenderView.getPortaitY(x, y);
            if (mBaseRtcVideoView.mRenderView instanceof RtcSurfaceViewRenderer) {
                targetPoint.x = pointX * mBaseRtcVideoView.mRenderView.getView().getMeasuredHeight();
                targetPoint.y = pointY * mBaseRtcVideoView.mRenderView.getView().getMeasuredWidth();
            } else {
                targetPoint.x = pointX * mBaseRtcVideoView.mRenderView.getView().getMeasuredWidth();
                targetPoint.y = pointY * mBaseRtcVideoView.mRenderView.getView().getMeasuredHeight();
            }
        } else {
            float pointX = mBaseRtcVideoView.mRenderView.getLandscapeX(x, y);
            float pointY = mBaseRtcVideoView.mRenderView.getLandscapeY(x, y);
            targetPoint.x = pointX * mBaseRtcVideoView.mRenderView.getView().getMeasuredWidth();
            targetPoint.y = pointY * mBaseRtcVideoView.mRenderView.getView().getMeasuredHeight();
        }
        LogUtils.d(TAG, "rawX = " + x + "; rawY = " + y + "; targetPoint = " + targetPoint.toString() + " ; orientation = " + mBaseRtcVideoView.getScreenOrientation());
        return targetPoint;
    }

    private boolean checkPositionOk(MotionEvent event) {
        return checkPositionOk((int) event.getX(), (int) event.getY());
    }

    /**
     * Hit-tests a point against the render view's bounds in parent coordinates, with inclusive
     * edges. A null render view yields false.
     */
    private boolean checkPositionOk(int x, int y) {
        IRenderViewBase renderView = mBaseRtcVideoView.mRenderView;
        if (renderView != null) {
            int leftScreen, topScreen, rightScreen, bottomScreen;

            // A 90-degree view keeps its unrotated width and height, so the box is rebuilt centred
            // with the sides swapped. In a 1080x1920 parent with a 1920x1080 view this gives left
            // 0, top 0, right 1080 and bottom 1920. Other rotations use the plain bounds.
            if (renderView.getView().getRotation() == 90) {
                //视频流旋转90度，引起视频流view x,y,width,height 改变
                leftScreen = (mBaseRtcVideoView.getWidth() - mBaseRtcVideoView.mRenderView.getView().getHeight()) / 2;
                topScreen = (mBaseRtcVideoView.getHeight() - mBaseRtcVideoView.mRenderView.getView().getWidth()) / 2;
                rightScreen = leftScreen + mBaseRtcVideoView.mRenderView.getView().getHeight();
                bottomScreen = topScreen + mBaseRtcVideoView.mRenderView.getView().getWidth();
            } else {
                leftScreen = (int) mBaseRtcVideoView.mRenderView.getView().getX();
                topScreen = (int) mBaseRtcVideoView.mRenderView.getView().getY();
                rightScreen = (int) mBaseRtcVideoView.mRenderView.getView().getRight();
                bottomScreen = (int) mBaseRtcVideoView.mRenderView.getView().getBottom();
            }
            LogUtils.d(TAG, "offsetX:" + leftScreen + ",offsetY: " + topScreen + ", x:" + x + ", y:" + y + ";====" + rightScreen + ";" + bottomScreen);
            if (x >= leftScreen && y >= topScreen && x <= rightScreen && y <= bottomScreen) {//判断是否点击到Ijkplayer显示的区域, 防止与按键等重复
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Used only with the cursor hidden and no TV press active. The first sample after lastX holds
     * -1000 only records the position, so it sends a zero delta unless the edge nudge applies.
     */
    public void sendPhysicalMouseMove(int x, int y) {//发送相对位置数据
        if (!mCursorShowOrHide && !isTvLMouseDown) {
            int xRe = 0, yRe = 0;
            if (lastX == -1000) {
                lastX = x;
                lastY = y;
            } else {
                xRe = x - lastX;
                yRe = y - lastY;
            }
            // 当鼠标处于边界位置的时候 xRe 为0 问题
            if (x <= 0 &&xRe == 0) {
                xRe = -(mBaseRtcVideoView.getWidth() / 40);
            } else if (x >=mBaseRtcVideoView.getWidth()-1 && xRe == 0) {
                xRe = (mBaseRtcVideoView.getWidth() / 40);
            }
            LogUtils.d(TAG, "sendPhysicalMouseMove  " + xRe + "; " + yRe);
            sendRelMouseEvent(xRe, yRe, false);
            lastX = x;
            lastY = y;
        }
    }

    /**
     * -1000 marks the absence of an earlier physical-mouse sample. Touch-down handlers also
     * overwrite lastX/lastY, so touch drags and the physical mouse share these fields.
     */
    private int lastX = -1000;
    private int lastY = 0;

    /**
     * isMove true means x,y is already the final finger position. False means x,y is a base that
     * the scaled delta is added to. The absolute point is sent together with the running relative
     * total.
     */
    public void sendAbsMouseEvent(int x, int y, int dx, int dy, boolean isMove, boolean isMirMouse) {
        //dx dy 可能受摇杆的影响
        if (isMirMouse) {
            // The compound assignment truncates to int: dx 3 times 1.5 becomes 4, and 7 times 0.5
            // becomes 3.
            dx *= mBtnSensitivity;
            dy *= mBtnSensitivity;
        } else {
            dx *= mSensitivity;
            dy *= mSensitivity;
        }
        if (!isMove) {
            x = x + dx;
            y = y + dy;
        }
        FPoint targetPoint = calculatePoint(x, y);
        //处理自定义鼠标的数据
        mLastPosition.x = x;
        mLastPosition.y = y;
        mLastRelativePosition.x += dx;
        mLastRelativePosition.y += dy;
        mBaseRtcVideoView.sendMouse((int) mLastRelativePosition.x, (int) mLastRelativePosition.y, (int) (targetPoint.x * mScale), (int) (targetPoint.y * mScale), GSSDK.OneInputOPData.PositionMode.ABSOLUTE_MODE, GSSDK.OneInputOPData.InputOP.OP_MOUSE_MOV);
        checkCursorPosition();
        updateMouse();
        LogUtils.d(TAG, "sendAbsMouseEvent : mLastRelativePosition=" + mLastRelativePosition.toString() + ";" + dx + ";" + dy);
    }

    private int hotSpotX = 0;
    private int hotSpotY = 0;

    /**
     * The hotspot is converted from stream to view pixels; updateMouse subtracts it so the image's
     * hotspot sits on mLastPosition.
     */
    public void updateHotSpot(int x, int y) {
        hotSpotX = (int) (x / mScale);
        hotSpotY = (int) (y / mScale);
        updateMouse();
    }

    /**
     * Keeps the cursor inside the render rectangle, with a 10-pixel margin at the right and
     * bottom. With left 0 and width 1000, x 1005 becomes 990 and x -5 becomes 0. A 90-degree view
     * uses the same swapped, centred box as checkPositionOk.
     */
    private void checkCursorPosition() {
        int width = mBaseRtcVideoView.mRenderView.getView().getWidth();
        int height = mBaseRtcVideoView.mRenderView.getView().getHeight();

        int x = (int) mBaseRtcVideoView.mRenderView.getView().getLeft();
        int y = (int) mBaseRtcVideoView.mRenderView.getView().getTop();
        if (mBaseRtcVideoView.mRenderView.getView().getRotation() == 90) {
            //视频流旋转90度，引起视频流view x,y,width,height 改变
            x = (mBaseRtcVideoView.getWidth() - mBaseRtcVideoView.mRenderView.getView().getHeight()) / 2;
            y = (mBaseRtcVideoView.getHeight() - mBaseRtcVideoView.mRenderView.getView().getWidth()) / 2;
            width = mBaseRtcVideoView.mRenderView.getView().getHeight();
            height = mBaseRtcVideoView.mRenderView.getView().getWidth();
        }
        if (mLastPosition.x <= x) {
            mLastPosition.x = x;
        } else if (mLastPosition.x >= x + width - 10) {
            mLastPosition.x = x + width - 10;
        }

        if (mLastPosition.y <= y) {
            mLastPosition.y = y;
        } else if (mLastPosition.y >= y + height - 10) {
            mLastPosition.y = y + height - 10;
        }

    }

    /**
     * Scales the delta, adds it to mLastRelativePosition and sends the running totals in both
     * coordinate fields with RELATIVE_MODE. Two moves of (5,0) at sensitivity 1 therefore send 5
     * and then 10, not 5 twice.
     */
    public void sendRelMouseEvent(int x, int y, boolean isMirMouse) {
        //相对位置移动调整灵敏度
        if (isMirMouse) {
            x *= mBtnSensitivity;
            y *= mBtnSensitivity;
        } else {
            x *= mSensitivity;
            y *= mSensitivity;
        }
        mLastRelativePosition.x += x;
        mLastRelativePosition.y += y;
        mBaseRtcVideoView.sendMouse((int) mLastRelativePosition.x, (int) mLastRelativePosition.y, (int) mLastRelativePosition.x, (int) mLastRelativePosition.y, GSSDK.OneInputOPData.PositionMode.RELATIVE_MODE, GSSDK.OneInputOPData.InputOP.OP_MOUSE_MOV);
        LogUtils.d(TAG, "sendRelMouseEvent : mLastRelativePosition=" + mLastRelativePosition.toString());
    }

    private int errorPointID = -1;

    /**
     * Posts to the view's queue, so the fields are read when the runnable runs, not when it is
     * posted. Nothing changes without both an ImageView and a bitmap.
     */
    public void updateMouse() {
        mBaseRtcVideoView.post(new Runnable() {
            @Override
            public void run() {
                ImageView imageView = mBaseRtcVideoView.getCursorImageView();
                boolean hasPermission = mBaseRtcVideoView.hasOperatePermission();
                if (imageView != null && mCursorBitmap != null) {
                    boolean isShow = mCursorShowOrHide && hasPermission;
                    // CURSOR_NONE hides the image regardless of mode.
                    if (mCursorStyle == GSSDK.GameCursor.CursorStyle.CURSOR_NONE) {
                        imageView.setVisibility(View.GONE);
                    } else if (isShow || View.GONE != imageView.getVisibility()) {
                        imageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                        if (mCursorBitmap != null) {
                            imageView.setImageBitmap(mCursorBitmap);
                        }
                        imageView.setX(mLastPosition.x - hotSpotX);
                        imageView.setY(mLastPosition.y - hotSpotY);
                    }
                }
            }
        });
    }

    /**
     * Id of the pointer that owns the single-pointer gesture, or -1 when none does. Other pointers
     * are ignored until it lifts.
     */
    private int mSpaceAreaPointID = -1;
    /**
     * Set by the long-press Timer thread once the button has been pressed, so the up event knows
     * to release it.
     */
    private boolean hasMouseDown;
    private List<GSSDK.OneInputOPData.PointerProperties> pointerList = new ArrayList<>();

    /**
     * Returns false on every path, so the event is never reported as consumed.
     */
    boolean touchEvent(MotionEvent event) {
        LogUtils.d(TAG, "onHmTouchEvent event mouseMode=" + mTouchMode.name() + "; showCursor " + mCursorShowOrHide + ";action = " + event.getActionMasked() + "; pointCount = " + event.getPointerCount() + "; x=" + event.getX(event.getActionIndex()) + "; y=" + event.getY(event.getActionIndex()));
        if (mTouchMode == TouchMode.TOUCH_MODE_NONE) {
            return false;
        }
        // While the virtual-device edit mode flag is set, touches are not forwarded.
        if (HmVirtualDeviceManager.editMode) {
            return false;
        }
        int x, y;
        int pointID = event.getPointerId(event.getActionIndex());
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Each new pointer sends OP_TOUCH_POINT for itself only, with the current pointer
                // count.
                if(mTouchMode == TouchMode.TOUCH_MODE_MULTIPLE){
                    //多点触控
                    int down_pointer_index = event.getActionIndex();
                    x = (int) event.getX(down_pointer_index);
                    y = (int) event.getY(down_pointer_index);
                    int pointCount =event.getPointerCount();
                    sendTouchEvent(GSSDK.OneInputOPData.InputOP.OP_TOUCH_POINT, x, y, pointID, pointCount,true);
                }else if (!HmVirtualDeviceManager.get().isUsePointID(pointID) && mSpaceAreaPointID == -1) {
                    //其他处理
                    x = (int) event.getX(event.getActionIndex());
                    y = (int) event.getY(event.getActionIndex());
                    downX = x;
                    downY = y;
                    this.lastX = x;
                    this.lastY = y;
                    mSpaceAreaPointID = pointID;
                    downTime = SystemClock.uptimeMillis();
                    // Any earlier long-press timer is cancelled so it cannot fire during the new
                    // gesture.
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer.purge();
                        mTimer = null;
                    }
                    // A down outside the video area still claims ownership but is marked in
                    // errorPointID, so later moves and the up send nothing for it.
                    if (!checkPositionOk(x, y)) {
                        errorPointID = pointID;
                    } else {
                        if (mTouchMode == TouchMode.TOUCH_MODE_SCREEN) {
                            //点按模式
                            if (mCursorShowOrHide) {
                                sendAbsMouseEvent(x, y, 0, 0, true, false);
                                sendLMouseClickEvent(true);
                            }
                        } else if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE) {
                            hasMouseDown = false;
                            // The task cancels its captured timer, not mTimer, so it stops the
                            // right timer even if the field has changed.
                            final Timer longPressTimer = new Timer();
                            mTimer = longPressTimer;
                            mTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    sendLMouseClickEvent(true);
                                    hasMouseDown = true;
                                    longPressTimer.cancel();
                                    mTimer = null;
                                }
                            }, DUEATION_LONG_PRESS_MS);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // In multiple mode every pointer is queued and the last index sends one combined
                // message. Otherwise the loop finds the owning pointer, sends one move and
                // returns.
                for (int i = 0; i < event.getPointerCount(); i++) {

                    int index = i;
                    x = (int) event.getX(index);
                    y = (int) event.getY(index);
                    if (mTouchMode == TouchMode.TOUCH_MODE_MULTIPLE) {
                        int pointerID = event.getPointerId(i);
                        int pointCount =event.getPointerCount();
                        boolean needSend =index == pointCount - 1;
                        sendTouchEvent(GSSDK.OneInputOPData.InputOP.OP_TOUCH_MOVE, x, y, pointerID, pointCount,needSend);
                    } else if (!HmVirtualDeviceManager.get().isUsePointID(event.getPointerId(index)) && event.getPointerId(index) == mSpaceAreaPointID && errorPointID != event.getPointerId(index)) {
                        int disX = x - lastX;
                        int disY = y - lastY;
                        // The field is read once into a local, because the Timer thread may set it
                        // to null meanwhile.
                        Timer pendingTimer = mTimer;
                        // Moving more than 5 pixels from the down point on either axis drops the
                        // pending long press, so a drag never turns into a press.
                        if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE && pendingTimer != null && (Math.abs(x - downX) > mDiscount || Math.abs(y - downY) > mDiscount)) {
                            pendingTimer.cancel();
                            pendingTimer.purge();
                            mTimer = null;
                        }
                        if (mCursorShowOrHide) {
                            if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE) {
                                // Mouse mode moves the cursor by the finger's delta from its last
                                // position, like a touchpad; screen mode puts it under the finger.
                                sendAbsMouseEvent((int) mLastPosition.x, (int) mLastPosition.y, disX, disY, false, false);
                            } else {
                                sendAbsMouseEvent(x, y, disX, disY, true, false);
                            }
                        } else {
                            sendRelMouseEvent(x - lastX, y - lastY, false);
                        }
                        lastX = x;
                        lastY = y;
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // The coordinates come from the lifted pointer's index.
                x = (int) event.getX(event.getActionIndex());
                y = (int) event.getY(event.getActionIndex());
                if(mTouchMode == TouchMode.TOUCH_MODE_MULTIPLE){
                    // The lifted pointer is sent as OP_TOUCH_CANCEL; the count still includes that
                    // pointer.
                    sendTouchEvent(GSSDK.OneInputOPData.InputOP.OP_TOUCH_CANCEL, x, y, pointID, event.getPointerCount(),true);
                    break;
                }else if (HmVirtualDeviceManager.get().isUsePointID(pointID)) {
                    break;
                } else if (pointID == mSpaceAreaPointID) {
                    mSpaceAreaPointID = -1;
                } else {
                    break;
                }
                // An up from a pointer that went down outside the video area sends no click.
                if (pointID == errorPointID) {
                    errorPointID = -1;
                    break;
                } else {
                    errorPointID = -1;
                    if (mTouchMode == TouchMode.TOUCH_MODE_SCREEN) {
                        //点按模式
                        if (mCursorShowOrHide) {
                            sendLMouseClickEvent(false);
                        } else {
                            // A tap needs under 200 ms and under 5 pixels on each axis. A down at
                            // time 100 and x 300 followed by an up at time 250 and x 303 gives 150
                            // and 3, so a click is sent.
                            long current = SystemClock.uptimeMillis();
                            if ((current - downTime) < 200 && Math.abs(x - downX) < 5 && Math.abs(y - downY) < 5) {
                                sendDelayLMouseDownUp();
                            }
                        }
                    } else if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE) {
                        // A still-pending timer means a short tap, so a quick click is sent. A
                        // fired long press is released. A timer already cancelled by movement
                        // sends neither.
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer.purge();
                            mTimer = null;
                            sendDelayLMouseDownUp();
                        } else if (hasMouseDown) {
                            sendLMouseClickEvent(false);
                        }
                    }
                }
                break;
        }
        return false;
    }

    private long downTime = 0;

    /**
     * TV input: every down presses the left button at the finger, moves drag with pointer 0, and
     * any up or cancel releases the button. Returns false.
     */
    public boolean tvTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                isTvLMouseDown = true;
                int x = (int) event.getX(event.getActionIndex());
                int y = (int) event.getY(event.getActionIndex());
                downX = x;
                downY = y;
                this.lastX = x;
                this.lastY = y;
                downTime = SystemClock.uptimeMillis();
                sendAbsMouseEvent(x, y, 0, 0, true, false);
                sendLMouseClickEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only pointer index 0 is tracked during a move.
                x = (int) event.getX(0);
                y = (int) event.getY(0);
                int disX = x - lastX;
                int disY = y - lastY;
                if (mCursorShowOrHide) {
                    sendAbsMouseEvent(x, y, disX, disY, true, false);
                } else {
                    sendRelMouseEvent(disX, disY, false);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                isTvLMouseDown = false;
                sendLMouseClickEvent(false);
                break;
        }
        return false;
    }

    /**
     * Presses now and posts the release 20 ms later on the view's queue, so the down and up go out
     * as separate events.
     */
    private void sendDelayLMouseDownUp() {
        sendLMouseClickEvent(true);
        mBaseRtcVideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendLMouseClickEvent(false);
            }
        }, 20);
    }
}
