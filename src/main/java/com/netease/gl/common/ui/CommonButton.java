/*
 * Button that paints its own rounded, diagonal-gradient background before letting AppCompatButton
 * draw the text. The gradient colours follow a priority of pressed, disabled, selected, then
 * normal, and pressed and selected share the press colours. The gradient is cached in backGradient
 * and rebuilt only while it is null or changeBackground is set. setEnabled, setSelected and
 * onInitializeAccessibilityEvent set that flag and call invalidate, so the next onDraw picks up
 * the new colours.
 */
package com.netease.gl.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.im.R;
import com.netease.xcrash.Util;

public class CommonButton extends AppCompatButton {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by state changes to force onDraw to rebuild the gradient; onDraw clears it after
     * rebuilding.
     */
    private boolean changeBackground;
    /**
     * True between the ACTION_DOWN and ACTION_UP handled in onInitializeAccessibilityEvent; in
     * onDraw it outranks every other state.
     */
    private boolean isTouch;
    private Context context;
    private Paint paint;
    private LinearGradient backGradient;
    /**
     * Background bounds, created once from the first width and height onDraw sees and reused
     * afterwards.
     */
    private RectF retf;

    /**
     * Each constructor repeats the same field setup, so a new field must be initialised in all
     * three.
     */
    public CommonButton(Context context) {
        super(context);
        this.context = context;
        paint = new Paint();
        changeBackground = false;
        isTouch = false;
    }

    public CommonButton(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint();
        changeBackground = false;
        isTouch = false;
    }

    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        changeBackground = false;
        isTouch = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 12898, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        } else {
            int width = getWidth();
            int height = getHeight();
            // Colours are resolved from resources on every draw, even when the cached gradient is
            // reused.
            int START = getResources().getColor(R.color.common_btn_start);
            int END = getResources().getColor(R.color.common_btn_end);
            int START_TOUCH = getResources().getColor(R.color.common_btn_press_start);
            int END_TOUCH = getResources().getColor(R.color.common_btn_press_end);
            int START_GRAY = getResources().getColor(R.color.common_btn_disable_start);
            int END_GRAY = getResources().getColor(R.color.common_btn_disable_end);

            if (null == backGradient || changeBackground) {
                if (isTouch) {
                    LogUtil.d(Util.d(""),
                            Util.d(""));
                    // The gradient runs from the top-left corner to (0.84 × width, 0.12 × height),
                    // a shallow diagonal. For a 200×50 view the end point is (168, 6), and CLAMP
                    // extends the end colours beyond it.
                    backGradient = new LinearGradient(0, 0, (int) (width * 0.84), (int) (height * 0.12), new int[]{START_TOUCH, END_TOUCH}, null, Shader.TileMode.CLAMP);
                } else if (!isEnabled()) {
                    LogUtil.d(Util.d(""),
                            Util.d(""));
                    backGradient = new LinearGradient(0, 0, (int) (width * 0.84), (int) (height * 0.12), new int[]{START_GRAY, END_GRAY}, null, Shader.TileMode.CLAMP);
                } else if (isSelected()) {
                    LogUtil.d(Util.d(""),
                            Util.d(""));
                    backGradient = new LinearGradient(0, 0, (int) (width * 0.84), (int) (height * 0.12), new int[]{START_TOUCH, END_TOUCH}, null, Shader.TileMode.CLAMP);
                } else {
                    LogUtil.d(Util.d(""),
                            Util.d(""));
                    backGradient = new LinearGradient(0, 0, (int) (width * 0.84), (int) (height * 0.12), new int[]{START, END}, null, Shader.TileMode.CLAMP);
                }
                // Cleared so later draws reuse this gradient until a state change sets the flag
                // again; a size change alone does not rebuild it.
                changeBackground = false;
            }
            paint.setShader(backGradient);

            if (retf == null) {
                retf = new RectF(
                        0, 0, width, height);
            }

//        换算关系是ldpi为 0.75，mdpi 为 1，hdpi 为 1.5，xhdpi 为 2，
//        因为界面为20dp要与界面一致，所以得出公式为dpi=20*densityDpi/160
            int dpPixel = 20 * context.getResources().getDisplayMetrics().densityDpi / 160;
            canvas.drawRoundRect(retf, (float) dpPixel, (float) dpPixel, paint);
            // The background is drawn first so the text from super.onDraw lands on top.
            super.onDraw(canvas);
        }

    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 12899, new Class[]{AccessibilityEvent.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Only these two MotionEvent action values change state; any other action leaves the
            // flags alone and skips invalidate.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    changeBackground = true;
                    isTouch = true;
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    changeBackground = true;
                    isTouch = false;
                    invalidate();
                    break;
            }

            super.onInitializeAccessibilityEvent(event);
        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12900, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            LogUtil.d(Util.d(""), Util.d("") + enabled);
            // The change is measured before super.setEnabled, because afterwards isEnabled already
            // equals the new value; setting the same value twice causes no rebuild.
            boolean changed = enabled != isEnabled();
            super.setEnabled(enabled);
            if (changed) {
                changeBackground = true;
                invalidate();
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12901, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            LogUtil.d(Util.d(""), Util.d("") + selected);
            // Same pattern as setEnabled: only a real change in selection flags a rebuild and a
            // redraw.
            boolean changed = selected != isSelected();
            super.setSelected(selected);
            if (changed) {
                changeBackground = true;
                invalidate();
            }
        }

    }
}
