/*
 * Shows a full-screen guide overlay that cannot take focus. Its layout holds a CoverageView that
 * can cut a dashed, transparent circle around a target view, plus an image the user taps to close
 * the guide. Callers build it, may set a listener and a highlighted view, then call show with any
 * view in the target window. Tapping the image calls the listener first and then dismisses. On
 * devices matched by QMUIDeviceHelper.isSMN9600, a PopupWindow field is also set by reflection so
 * the overlay can overlap the status bar.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.netease.gl.R;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.statusbar.QMUIDeviceHelper;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.ui.widget.customview.CoverageView;
import com.netease.xcrash.Util;

import java.lang.reflect.Field;

public class PopupWindowFriendGuide extends SafePopupWindow {

    public interface onGuideClickListener {
        void onKnown();
    }

    private CoverageView coverageView;
    private ImageView ivKnown;

    private onGuideClickListener listener;

    public PopupWindowFriendGuide(Context context) {
        initContent(context);
    }

    private void initContent(Context context) {
        View view = View.inflate(context, R.layout.layout_friend_guide, null);

        coverageView = view.findViewById(R.id.coverage_view);
        ivKnown = view.findViewById(R.id.iv_known);

        LinearLayout llLayout = view.findViewById(R.id.layout_guide_friend);
        llLayout.setVisibility(View.VISIBLE);
        // The listener runs before dismiss, so its callback still sees the popup showing. With no
        // listener set, the tap only closes the popup.
        ivKnown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onKnown();
                }
                dismiss();
            }
        });
        setContentView(view);
        // Match-parent width and height with clipping turned off let the overlay cover the whole
        // window, not only the area under an anchor.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setOutsideTouchable(false);
        setClippingEnabled(false);
        // This device check is the only place the constructor itself calls
        // fitPopupWindowOverStatusBar; other devices keep the default placement.
        if (QMUIDeviceHelper.isSMN9600()) {
            fitPopupWindowOverStatusBar(true);
        }
    }

    @Override
    public void dismiss() {
        // Any exception from the framework dismiss is caught and printed, so the click handler and
        // callers never see it.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * popupWindow 与状态栏重叠
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
        try {
            // Writes needFullScreen into a private field of the framework PopupWindow class, named
            // by the string Util.d returns. If that field is absent, NoSuchFieldException is
            // caught and printed, and the window keeps its default behaviour.
            Field declaredField = PopupWindow.class.getDeclaredField(Util.d(""));
            declaredField.setAccessible(true);
            declaredField.set(this, needFullScreen);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置透明圆圈dash
     */
    public void setHollowWithDashCircle(View view) {
        // A null target is ignored and leaves the cover unchanged. The two sizes passed on are 3dp
        // and 2dp, converted to pixels by ScreenUtil.dip2px.
        if (view == null) {
            return;
        }
        coverageView.setTransparentViewWithDashCircle(view, ScreenUtil.dip2px(3f), ScreenUtil.dip2px(2f));
    }

    public void setOnGuideClickListener(onGuideClickListener listener) {
        this.listener = listener;
    }

    /**
     * Gravity.CENTER with zero offsets and a match-parent size fills the window that holds the
     * given view. If showAtLocation throws, the exception is printed and the popup simply does not
     * appear.
     */
    public void show(@NonNull View view) {
        try {
            showAtLocation(view, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
