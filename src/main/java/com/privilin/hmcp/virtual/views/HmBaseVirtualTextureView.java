/*
 * Draws a list of virtual on-screen controls onto this TextureView from a background thread and
 * turns touches on those controls into keyboard, mouse, d-pad, button and analog-stick input
 * passed to the subclass's abstract receive methods. Each control is built by
 * HmVirtualDeviceManager from a layout bean with viewListener attached, so its callbacks return
 * here and are routed by source type. The draw thread runs only while the surface texture exists,
 * and the isAbleDraw flag tells it when to stop. The control list and its beans are shared with
 * that thread and change only under lock. In edit mode an operator view on the parent adds,
 * deletes, saves, resets or discards controls, and each of those reloads the layout.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.privilin.hmcp.proto.GSSDK.OneInputOPData;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData.InputOP;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean.KeysDTO;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;

import java.util.ArrayList;
import java.util.List;

public abstract class HmBaseVirtualTextureView extends TextureView {
    /**
     * Taken from getClass(), so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Created on the first enterEditModel call and reused after that.
     */
    protected HmVirtualOperatorView operatorView;
    /**
     * Kept between frames so the finally block can post the canvas that lockCanvas returned.
     */
    private Canvas canvas;
    /**
     * Drawn each frame and given touches in list order, so later controls paint over earlier ones.
     */
    private List<HmBaseVirtualView> mViews;
    /**
     * Holds the beans the current mViews were built from. It is the list that onSave hands to the
     * manager.
     */
    private List<HmVirtualViewBean> defaultVirBeanList;
    /**
     * Guards mViews and defaultVirBeanList. It also makes a frame and a surface teardown run one
     * at a time.
     */
    private final Object lock = new Object();
    private boolean isAbleDraw;
    /**
     * 1 selects the keyboard layout on exit, reset and save; any other value selects the Xbox
     * layout, which is reloaded with type 0.
     */
    protected int virtualType;
    /**
     * Null when no draw thread has been started for the current surface.
     */
    private Thread drawThread;
    /**
     * Indices 0 to 3 are ↑, ↓, ←, → in the same order as keyWasdList, so one index from
     * getKeysIndexByDirection works for both lists.
     */
    private List<KeysDTO> keyDirectionList;
    private List<KeysDTO> keyWasdList;

    public HmBaseVirtualTextureView(Context context) {
        super(context);
        init();
    }

    public HmBaseVirtualTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HmBaseVirtualTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each pass sleeps about 10 ms, then clears the whole canvas to transparent and redraws every
     * control under lock. A return inside the try still runs the finally, so a locked canvas is
     * posted before the thread ends. Any throwable from a frame is logged and the loop goes on.
     */
    private void createDrawThread() {
        drawThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("HmDrawVirtualThread");
                LogUtils.i(TAG, "HmDrawVirtualThread start");
                while (isAbleDraw) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (lock) {
                        try {
                            // Checked again under lock because the surface may have been destroyed
                            // while the thread slept.
                            if (isAbleDraw) {
                                canvas = lockCanvas();
                                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                for (HmBaseVirtualView mView : mViews) {
                                    if (isAbleDraw) {
                                        mView.draw(canvas);
                                    } else {
                                        return;
                                    }
                                }
                            } else return;
                        } catch (Throwable e) {
                            LogUtils.e(HmBaseVirtualTextureView.this.TAG, "HmDrawVirtualThread draw error :" + e.getMessage());
                        } finally {
                            try {
                                if (canvas != null)
                                    unlockCanvasAndPost(canvas);
                            } catch (Exception e) {
                                LogUtils.e(HmBaseVirtualTextureView.this.TAG, "HmDrawVirtualThread unlock canvas error");
                            }
                        }
                    }
                }
                LogUtils.i(TAG, "HmDrawVirtualThread end");
            }
        });
    }


    /**
     * Direction codes go around in steps of 100. The odd hundreds are single keys: 100 is D, 300
     * is W, 500 is A and 700 is S. The even hundreds pair their neighbours, for example 400 gives
     * {2, 0}, which is A with W, or ← with ↑. Any other code gives an empty array, so no key is
     * sent.
     */
    private int[] getKeysIndexByDirection(int direction) {
        // key.index 0 = W 1=s 2=a 3= d
        switch (direction) {
            case 100:
                return new int[]{3};
            case 200:
                // ↑ →
                return new int[]{3, 0};
            case 300:
                return new int[]{0};
            case 400:
                return new int[]{2, 0};
            case 500:
                return new int[]{2};
            case 600:
                return new int[]{2, 1};
            case 700:
                return new int[]{1};
            case 800:
                return new int[]{3, 1};
        }
        return new int[]{};
    }
    /**
     * Only the four single-key directions get their own d-pad key. Every other direction value,
     * diagonals included, goes to the default branch.
     */
    private void parseDirectionData(int state, List<KeysDTO> keys, int direction) {
        if (keys == null) {
            LogUtils.e(TAG, "send stick direction error  keys size < 4");
            return;
        }
        switch (direction) {
            case 100:
                receiveStickData(state, new KeysDTO("RIGHT", 8));
                break;
            case 300:
                receiveStickData(state, new KeysDTO("UP", 1));
                break;
            case 500:
                receiveStickData(state, new KeysDTO("LEFT", 4));
                break;
            case 700:
                receiveStickData(state, new KeysDTO("DOWN", 2));
                break;
            default:
                receiveStickData(state, new KeysDTO("RIGHT", 1));
        }
    }
    /**
     * editMode is a static flag on HmVirtualDeviceManager, so it is shared with other code that
     * reads it. The operator view is added only when the parent is a ViewGroup.
     */
    public void enterEditModel() {
        if (operatorView != null && HmVirtualDeviceManager.editMode) {
            LogUtils.e(TAG, "now it's editing model already");
            return;
        }
        HmVirtualDeviceManager.editMode = true;
        if (operatorView == null) {
            operatorView = new HmVirtualOperatorView(getContext());
            operatorView.setOperateListener(operateListener);
            if (this.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.getParent()).addView(operatorView);
            }
        }
        operatorView.setVirType(virtualType);
        operatorView.setVisibility(VISIBLE);
    }
    /**
     * Runs from every constructor. Drawing stays off until the surface texture is available.
     */
    protected void init() {
        mViews = new ArrayList<>();
        defaultVirBeanList = new ArrayList<>();
        LogUtils.i(TAG, "HmBaseVirtualSurface init()");
        isAbleDraw = false;
        setSurfaceTextureListener(surfaceTextureListener);
        keyWasdList = new ArrayList<>();
        keyWasdList.add(new KeysDTO("W", 87));
        keyWasdList.add(new KeysDTO("S", 83));
        keyWasdList.add(new KeysDTO("A", 65));
        keyWasdList.add(new KeysDTO("D", 68));
        keyDirectionList = new ArrayList<>();
        keyDirectionList.add(new KeysDTO("↑", 38));
        keyDirectionList.add(new KeysDTO("↓", 40));
        keyDirectionList.add(new KeysDTO("←", 37));
        keyDirectionList.add(new KeysDTO("→", 39));
    }

    /**
     * Beans whose copy() returns null are dropped. The whole rebuild happens under lock, so the
     * draw thread never sees a half-filled list.
     */
    public void loadVirtualData(List<HmVirtualViewBean> virBeanList, int virtualType) {
        synchronized (lock) {
            defaultVirBeanList.clear();
            for (HmVirtualViewBean vb : virBeanList) {
                HmVirtualViewBean newOne = vb.copy();
                if (newOne != null) {
                    defaultVirBeanList.add(newOne);
                }
            }
            this.virtualType = virtualType;
            if (operatorView != null) {
                operatorView.setVirType(virtualType);
            }
            mViews.clear();
            List<HmBaseVirtualView> tempViews = HmVirtualDeviceManager.get().convertVirBean2View(defaultVirBeanList, getContext(), viewListener, virtualType);
            mViews.addAll(tempViews);
        }
    }

    protected abstract void receiveKeyBoardData(int state, KeysDTO keys, int type);

    protected abstract void receiveMouseData(int state, int x, int y, OneInputOPData.InputOP type);
    protected abstract void receiveStickData(int state, KeysDTO keys);
    protected abstract void receiveStickRocker(int state, int virtualId, float distance, float angle);

    /**
     * Goes to the manager and to each current control. Controls made later by loadVirtualData are
     * not changed by this loop.
     */
    public void setTransparency(float trans) {
        HmVirtualDeviceManager.get().setTransparency(trans);
        if (mViews != null) {
            for (HmBaseVirtualView view : mViews) {
                view.setTransparency(trans);
            }
        }
    }

    /**
     * In edit mode the operator view gets the event first. After that, the first control that
     * responds ends the loop so only one control reacts, while outside edit mode every control
     * sees the event. getAction() is compared unmasked, so only a first-finger down counts as
     * ACTION_DOWN. An edit-mode down that no control took clears the selection.
     */
    public void touchEvent(MotionEvent event) {
        if (getVisibility() == View.GONE) {
            return;
        }
        if (operatorView != null && HmVirtualDeviceManager.editMode && operatorView.consumeThisEvent(event)) {
            return;
        }
        boolean hasResponseEvent = false;
        for (HmBaseVirtualView virView : mViews) {
            boolean response = virView.onTouchEvent(event);
            if (response && event.getAction() == MotionEvent.ACTION_DOWN) {
                hasResponseEvent = true;
            }
            if (response && HmVirtualDeviceManager.editMode) {
                break;
            }
        }
        //没有响应事件的时候
        if (operatorView != null && HmVirtualDeviceManager.editMode && event.getAction() == MotionEvent.ACTION_DOWN && !hasResponseEvent) {
            operatorView.selectVirtualView(null);
        }
    }

    // Maps rocker directions onto the four keys of the arrow or WASD key set
    private void parseKeyBoardRocker(int state, List<KeysDTO> keys, int direction, int preDirection, int type) {
        // Source type 7 uses the arrow keys and any other type uses WASD.
        List<KeysDTO> keysDTOList = type == 7 ? keyDirectionList : keyWasdList;
        // With state 0 the keys of preDirection are sent with state 1 first, then the keys of
        // direction with state 0. For example, type 6 going from 300 to 200 sends (1, W), then (0,
        // D) and (0, W). A key held in both directions therefore ends with state 0. Any other
        // state sends state 1 for the keys of direction.
        if (state == 0) {
            int[] current = getKeysIndexByDirection(preDirection);
            for (int index : current) {
                receiveKeyBoardData(1, keysDTOList.get(index), type);
            }
            int[] last = getKeysIndexByDirection(direction);
            for (int index : last) {
                receiveKeyBoardData(0, keysDTOList.get(index), type);
            }
        } else {
            int[] current = getKeysIndexByDirection(direction);
            for (int index : current) {
                receiveKeyBoardData(1, keysDTOList.get(index), type);
            }
        }
    }
    /**
     * Each change keeps a control and its bean together under lock, so mViews and
     * defaultVirBeanList change as a pair.
     */
    private final HmVirtualOperatorView.OperateListener operateListener = new HmVirtualOperatorView.OperateListener() {

        @Override
        public void onAdd(HmVirtualViewBean bean) {
            synchronized (lock) {
                HmBaseVirtualView hmBaseVirtualView = HmVirtualDeviceManager.get().convertOneBean2View(bean, getContext(), viewListener, virtualType);
                mViews.add(hmBaseVirtualView);
                defaultVirBeanList.add(hmBaseVirtualView.getViewBean());
            }
        }

        @Override
        public void onDelete(HmBaseVirtualView deleteView) {
            synchronized (lock) {
                mViews.remove(deleteView);
                defaultVirBeanList.remove(deleteView.getViewBean());
            }
        }

        @Override
        public void onExit() {
            // Unsaved edits are dropped by reloading the stored layout for the current type.
            HmVirtualDeviceManager.editMode = false;
            if (virtualType == 1) {
                //键鼠选择不保存直接加载本地副本
                loadVirtualData(HmVirtualDeviceManager.get().getKeyboardLayout(), 1);
            } else {
                //游戏手柄 退出不保存 加载手柄默认类型
                loadVirtualData(HmVirtualDeviceManager.get().getXboxLayout(), 0);
            }
        }

        @Override
        public void onReset() {
            //重置 键鼠重置则加载默认布局
            if (virtualType == 1) {
                // The local layout is deleted before the reload, so the reload gets the manager's
                // default. editMode is left unchanged here.
                HmVirtualDeviceManager.get().deleteLocalKeyboardLayout(getContext());
                loadVirtualData(HmVirtualDeviceManager.get().getKeyboardLayout(), 1);
            } else {
                //游戏手柄重置则加载默认xbox 布局
                HmVirtualDeviceManager.get().deleteLocalXboxLayout(getContext());
                loadVirtualData(HmVirtualDeviceManager.get().getXboxLayout(), 0);
            }

        }

        @Override
        public void onSave() {
            synchronized (lock) {
                // loadVirtualData takes the same lock again; Java monitors are reentrant, so this
                // nested call does not block.
                HmVirtualDeviceManager.get().saveLayout(defaultVirBeanList, virtualType, getContext());
                HmVirtualDeviceManager.editMode = false;
                if (virtualType == 1) {
                    loadVirtualData(HmVirtualDeviceManager.get().getKeyboardLayout(), 1);
                } else {
                    loadVirtualData(HmVirtualDeviceManager.get().getXboxLayout(), 0);
                }
            }
        }
    };
    private TextureView.SurfaceTextureListener surfaceTextureListener = new SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            LogUtils.i(TAG, "drawSurface createDrawThread");
            // The flag is set before the check, so a thread that is still running just keeps
            // going. A new thread starts only when drawThread is null.
            isAbleDraw = true;
            if (drawThread == null) {
                createDrawThread();
                drawThread.start();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Taking the lock waits for any frame in progress to finish before drawing stops. The
            // thread exits at its next check, and clearing drawThread lets the next available
            // surface start a new one. Returning true lets the TextureView release the
            // SurfaceTexture.
            synchronized (lock) {
                LogUtils.i(TAG, "drawSurface surfaceDestroyed");
                isAbleDraw = false;
                if (drawThread != null) {
                    drawThread = null;
                }
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    /**
     * Passed to every control built for this view, so all control input comes back through here.
     */
    public HmVirtualViewListener viewListener = new HmVirtualViewListener() {
        @Override
        public void onClickListener(HmBaseVirtualView view) {
            //点击事件需要在修改内部可用
            if (!HmVirtualDeviceManager.editMode) {
                LogUtils.e(TAG, "now is not editMode");
                return;
            }
            if (operatorView != null) {
                operatorView.selectVirtualView(view);
            }
        }

        @Override
        public void onRockerTouchEvent(int type, List<KeysDTO> keys, int virtualID, int sourceType, int currentDirection, int preDirection, float angle, float distance) {
            LogUtils.d(TAG, "onRockerTouchEvent :" + keys.size() + ";" + sourceType + ";" + angle + ";" + distance);

            // Codes 4 and 5 go to the analog stick with the source type as the id. Code 3 is the
            // d-pad, and 6 and 7 are the keyboard rockers. Other codes are ignored.
            switch (sourceType) {
                case 4:
                case 5:
                    receiveStickRocker(type, sourceType, angle, distance);
                    break;
                case 3:
                    parseDirectionData(type, keys, currentDirection);
                    break;
                case 6:
                case 7:
                    parseKeyBoardRocker(type, keys, currentDirection, preDirection, sourceType);
                    break;
            }
        }

        @Override
        public void onBtnTouchEvent(int state, List<KeysDTO> keys, int sourceType, int id) {
            LogUtils.d(TAG, "onBtnTouchEvent state =" + state + ";size=" + keys.size() + ";sourceType=" + sourceType);
            // Every key of the button is sent in list order, so a button bound to several keys
            // sends each of them.
            for (KeysDTO keysDTO : keys) {
                if (sourceType == 1) {
                    receiveKeyBoardData(state, keysDTO, id);
                } else {
                    receiveStickData(state, keysDTO);
                }
            }
        }
        @Override
        public void onMouseTouchEvent(int state, int button, int deltaX, int deltaY, int time) {
            InputOP op = null;
            // Buttons 8, 9 and 10 map to left, right and middle. Any other value is logged and
            // dropped.
            switch (button) {
                case 8:
                    op = InputOP.OP_MOUSE_BUTTON_LEFT;
                    break;
                case 9:
                    op = InputOP.OP_MOUSE_BUTTON_RIGHT;
                    break;
                case 10:
                    op = InputOP.OP_MOUSE_BUTTON_MIDDLE;
                    break;
            }
            if (op == null) {
                LogUtils.e(TAG, "onMouseTouchEvent error = " + button);
                return;
            }
            // State 2 turns the event into a mouse move. This happens only after the button check
            // passes, so a move with an unknown button is still dropped.
            if (state == 2) {
                op = InputOP.OP_MOUSE_MOV;
            }
            receiveMouseData(state, deltaX, deltaY, op);
        }
    };
}
