/*
 * Draws an on-screen virtual button from a pressed/released bitmap pair and turns touches on it
 * into listener callbacks. The constructor, renames and scale changes load the bitmaps, and draw
 * picks one by pressed state (or by selection in edit mode), optionally overlaying the label.
 * onTouchEvent tracks a single pointer id: a down inside mRect claims it and registers it with the
 * device manager, and the matching up or a cancel releases it. Outside edit mode, key types 8 to
 * 10 report mouse press, relative motion and release, and other types report button down and up.
 * In edit mode, drags move the button and a short, still tap reports a click.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;

public class HmVirtualBtn extends HmBaseVirtualView {

    /**
     * Pressed and released images, sized to width by height; they stay null when the constructor
     * skips initBitmap, and draw then paints nothing.
     */
    private Bitmap mDownBitmap, mUpBitmap;
    /**
     * Cleared for the start, select and mouse-wheel down images and for mouse key types; draw
     * paints the name text only when this is true.
     */
    private boolean isNeedDrawText;
    private int[] resIds;
    /**
     * Last pointer position in whole pixels, used to send per-move deltas for mouse buttons; reset
     * to 0 on release.
     */
    private int mouseLastX;
    private int mouseLastY;
    /**
     * Set for key types 8 to 10; it switches touch handling from button callbacks to mouse
     * callbacks with motion deltas.
     */
    private boolean isMouse;

    public HmVirtualBtn(HmVirtualViewBean bean, Context context, HmVirtualViewListener listener, int position) {
        super(bean, context, listener, position);
        if (isRight){
            initBitmap();
        }
    }


    /**
     * resIds[0] is the down image and resIds[1] the up image, both scaled to the current width and
     * height; this runs again after a rename so the images follow the new name.
     */
    private void initBitmap() {
        resIds = HmVirtualDeviceUtils.getBtnBgID(name,sourceType,viewBean.getKeyType());
        isNeedDrawText = resIds[0]!=R.mipmap.hm_vir_xbox_start_down && resIds[0]!=R.mipmap.hm_vir_xbox_select_down
                && resIds[0]!=R.mipmap.hm_vir_mouse_wheel_top_down && resIds[0]!=R.mipmap.hm_vir_mouse_wheel_bottom_down;
        // key types 8..10 are mouse buttons
        if (viewBean.getKeyType()>=8&&viewBean.getKeyType()<=10){
            isMouse = true;
            isNeedDrawText = false;
        }
        mDownBitmap = HmVirtualDeviceUtils.getBitmapByImgID(mCtx, resIds[0], width, height);
        mUpBitmap = HmVirtualDeviceUtils.getBitmapByImgID(mCtx, resIds[1], width, height);
    }

    @Override
    public void changeName(String name) {
        super.changeName(name);
        initBitmap();
    }

    @Override
    public void changeScale(float scaleNow) {
        super.changeScale(scaleNow);
        // Reuses resIds instead of resolving them again, since only the size changed; this depends
        // on initBitmap having filled resIds.
        mDownBitmap = HmVirtualDeviceUtils.getBitmapByImgID(mCtx, resIds[0], width, height);
        mUpBitmap = HmVirtualDeviceUtils.getBitmapByImgID(mCtx, resIds[1], width, height);
    }

    @Override
    public boolean draw(Canvas canvas) {
        // A true result from the base draw makes this view skip painting and return false; false
        // also covers missing bitmaps, and true means the button was drawn.
        if (super.draw(canvas)) return false;
        if (mDownBitmap == null || mUpBitmap == null) return false;
        try {
            if (HmVirtualDeviceManager.editMode) {
                // In edit mode the pressed image marks the view selected for editing (isEditMode),
                // not a finger press.
                canvas.drawBitmap(!isEditMode?mUpBitmap:mDownBitmap, x, y, mBitmapPaint);
            } else {
                canvas.drawBitmap(isPressed ? mDownBitmap : mUpBitmap, x, y, mBitmapPaint);
            }

            if (isNeedDrawText) {
                // Centres text vertically: ascent is negative and descent positive, so half of
                // their absolute sum moves the baseline below the middle. For example, ascent -30
                // and descent 8 give 11, so with y=100 and height=80 the baseline is 151.
                int txtY = (int) (Math.abs(mTextPaint.ascent() + mTextPaint.descent()) / 2) + ((y + height / 2));
                // With raw-key display on, the label moves up by textShowRawOffsetY, and rawName
                // is drawn below it, half a text size plus an eighth of the height lower.
                if (needShowRawKey&&HmVirtualDeviceManager.showRawKey){
                    txtY -= textShowRawOffsetY;
                    canvas.drawText(rawName, x + width / 2f, txtY + mTextPaint.getTextSize() / 2f + (height)/8f, mRawTextPaint);
                }
                canvas.drawText(name, x + width / 2f, txtY, mTextPaint);
            }
        }
        catch (Exception e){
            // Drawing errors are only logged, and the method still returns true.
            LogUtils.e(TAG,"drawBtnError : "+e.getMessage());
        }
        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the base handling consumes the event, processing stops here with false.
        if (super.onTouchEvent(event)) return false;
        // A second finger's pointer-down is handled like a first down, and the action index
        // selects that finger's coordinates.
        switch (event.getActionMasked() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // Only a finger landing inside mRect while the button is released claims it; other
                // fingers are ignored until release.
                if (!isPressed && HmVirtualDeviceUtils.isInRect(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()), mRect)) {
                    if(HmVirtualDeviceManager.ableVibrator) {
                        HmVirtualDeviceUtils.vibrator(mCtx);
                    }
                    downTime = SystemClock.uptimeMillis();
                    downX = event.getX(event.getActionIndex());
                    downY = event.getY(event.getActionIndex());
                    nowPointID = event.getPointerId(event.getActionIndex());
                    isPressed = true;
                    // Registers the claimed pointer with the device manager; the up branch removes
                    // it again, so every claim must end there.
                    HmVirtualDeviceManager.get().addPointID(nowPointID);
                    if (HmVirtualDeviceManager.editMode) {
                        lastX = event.getX(event.getActionIndex());
                        lastY = event.getY(event.getActionIndex());
                    } else if (viewListener != null) {
                        if (isMouse){
                            mouseLastX = (int) event.getX(event.getActionIndex());
                            mouseLastY = (int) event.getY(event.getActionIndex());
                            // Action 0 with zero deltas marks a mouse press; moves send 2 with
                            // deltas, and release sends 1.
                            viewListener.onMouseTouchEvent(0, viewBean.getKeyType(), 0, 0, nowPointID);
                        }else {
                            viewListener.onBtnTouchEvent(0, viewBean.getKeys(), sourceType, viewBean.getKeyType());
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Outside edit mode, plain buttons ignore moves. Only mouse buttons and edit-mode
                // drags follow the claimed pointer, found by id because its index can change
                // between events.
                if (isPressed&&(isMouse||HmVirtualDeviceManager.editMode)) {
                    for (int index = 0; index < event.getPointerCount(); index++) {
                        if (event.getPointerId(index) == nowPointID) {
                            if (HmVirtualDeviceManager.editMode) {
                                // Drags by adding the finger's displacement since the last event;
                                // mRect is not rebuilt until release.
                                x = (int) (event.getX(index) - lastX + x);
                                y = (int) (y + (event.getY(index) - lastY));
                                lastY = event.getY(index);
                                lastX = event.getX(index);
                            } else if (viewListener != null) {
                                int curX = (int) event.getX(index);
                                int curY = (int) event.getY(index);
                                // Deltas are in whole pixels: moving from (100,200) to (112,195)
                                // sends dx 12 and dy -5.
                                viewListener.onMouseTouchEvent(2, viewBean.getKeyType(), curX - mouseLastX, curY - mouseLastY, nowPointID);
                                mouseLastX = curX;
                                mouseLastY = curY;
                            }
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel releases regardless of pointer; otherwise only the lifting finger that
                // claimed the button does.
                if (isPressed && (event.getActionMasked() == MotionEvent.ACTION_CANCEL || event.getPointerId(event.getActionIndex()) == nowPointID)) {
                    isPressed = false;
                    float curX = event.getX(event.getActionIndex());
                    float curY = event.getY(event.getActionIndex());
                    if (viewListener != null) {
                        if (!HmVirtualDeviceManager.editMode) {
                            if (isMouse){
                                mouseLastX = 0;
                                mouseLastY = 0;
                                viewListener.onMouseTouchEvent(1, viewBean.getKeyType(), 0, 0, nowPointID);
                            }else {
                                viewListener.onBtnTouchEvent(1, viewBean.getKeys(), sourceType, viewBean.getKeyType());
                            }
                        } else {
                            // An edit-mode click is a release within INTERVAL ms of the down and
                            // less than 10 px from it on each axis.
                            if (SystemClock.uptimeMillis() - downTime < HmBaseVirtualView.INTERVAL && Math.abs(curX - downX) < 10 && Math.abs(curY - downY) < 10) {
                                viewListener.onClickListener(this);
                            }
                        }
                    }
                    if (HmVirtualDeviceManager.editMode) {
                        // After a drag, checkPosition corrects the position and mRect is rebuilt
                        // so hit tests match the new place.
                        checkPosition();
                        updateRect();
                    }
                    HmVirtualDeviceManager.get().removePointID(nowPointID);
                    // -1 means no pointer holds the button.
                    nowPointID = -1;
                    return true;
                }
                break;
        }
        return false;
    }
}
