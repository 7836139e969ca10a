/*
 * Builds a full-screen, non-focusable guide overlay from a layout that holds a coverage view and
 * an acknowledge image. Tapping the image records the click, tells an optional listener and closes
 * the popup. Callers create it, may set the listener and the hollow circle through
 * setHollowWithDashCircle, then call show with a view from the target window. Showing and
 * dismissing catch their exceptions, so a failure only prints a stack trace.
 */
package com.netease.gl.session.officialservice.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.statusbar.QMUIDeviceHelper;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.customview.CoverageView;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.lang.reflect.Field;

public class PopupWindowLiveNotifyGuide extends SafePopupWindow {

    private CoverageView coverageView;
    private ImageView ivKnown;
    private onGuideClickListener listener;

    public PopupWindowLiveNotifyGuide(Context context) {
        initContent(context);
    }

    private void initContent(Context context) {
        View contentView = View.inflate(context, R.layout.layout_live_notify_guide, null);
        coverageView = contentView.findViewById(R.id.coverage_view);
        ivKnown = contentView.findViewById(R.id.iv_known);
        ((LinearLayout) contentView.findViewById(R.id.layout_guide_friend)).setVisibility(View.VISIBLE);
        // Order on tap: tracking first, then the listener, then dismiss; with no listener set it
        // only dismisses.
        ivKnown.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (listener != null) {
                listener.onKnown();
            }
            dismiss();
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable and not outside-touchable, so touches are not dismissing it; only the
        // acknowledge image closes it.
        setFocusable(false);
        setOutsideTouchable(false);
        // With clipping off, the popup may extend past the screen edges, so MATCH_PARENT can cover
        // the full display.
        setClippingEnabled(false);
        // Only devices for which isSMN9600 returns true get the reflective field change below.
        if(QMUIDeviceHelper.isSMN9600()){
            fitPopupWindowOverStatusBar(true);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示在状态栏之上
     *
     * @param needFullScreen
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
        try {
            Field declaredField;
            // The field name comes from Util.d; if no such field exists or access is refused, the
            // exception is printed and the popup keeps its normal behaviour.
            declaredField = PopupWindow.class.getDeclaredField(Util.d(""));
            declaredField.setAccessible(true);
            declaredField.set(this, needFullScreen);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置中空圆圈
     *
     * @param startX:圆左侧距离屏幕左侧的距离(圆心x轴坐标)
     * @param startY:圆顶部距离屏幕顶部的距离(圆心y轴坐标)
     * @param radius:圆形半径
     * @param transparentRadius:透明区域半径比
     */
    public void setHollowWithDashCircle(int startX, int startY, int radius, int transparentRadius) {
        // The coordinates and radii are passed through unchanged; the coverage view does the
        // drawing.
        coverageView.setHollowWithDashCircle(startX, startY, radius, transparentRadius);
    }

    public interface onGuideClickListener {
        void onKnown();
    }

    public void setOnGuideClickListener(onGuideClickListener listener) {
        this.listener = listener;
    }

    public void show(@NonNull View targetView) {
        try {
            // targetView only supplies the window; the popup is centred with zero offsets,
            // whatever the view's position.
            showAtLocation(targetView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
