/*
 * Shows a full-screen, non-focusable guide overlay that passes the window positions and sizes of
 * two views to a CoverageView, with an arrow image aligned to one view's center. The constructor
 * inflates the layout and sets the window options. Callers then pass laid-out views to
 * setHollowWithDashRect and call show. The static isShowing flag is set in show and cleared in
 * dismiss. The "known" button notifies the optional listener before dismissing.
 */
package com.netease.gl.compfeed.circle.view;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.statusbar.QMUIDeviceHelper;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.ui.widget.customview.CoverageView;
import com.netease.xcrash.Util;

import java.lang.reflect.Field;

public class PopupWindowSwitchCircleGuide extends SafePopupWindow {
    private TextView tvKnown;
    private ImageView ivGuideText;
    private ImageView lineIv;
    private CoverageView coverageViewHead;
    /**
     * Static, so it is shared by every instance. It stays true from show until dismiss, even if
     * showAtLocation threw.
     */
    public static boolean isShowing;

    public interface onGuideClickListener {
        void onKnown();
    }

    /**
     * Optional; when it is null, the button only dismisses the overlay.
     */
    private onGuideClickListener listener;

    public PopupWindowSwitchCircleGuide(Context context) {
        initContent(context);
    }

    private void initContent(Context context) {
        View contentView = View.inflate(context, R.layout.layout_switch_circle_guide, null);
        coverageViewHead = contentView.findViewById(R.id.coverage_view_head);
        tvKnown = contentView.findViewById(R.id.tv_know);
        ivGuideText = contentView.findViewById(R.id.guide_text_iv);
        lineIv = contentView.findViewById(R.id.line_iv);
        RelativeLayout guide_rl = contentView.findViewById(R.id.guide_switch_ll);
        guide_rl.setVisibility(View.VISIBLE);
        tvKnown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onKnown();
                }
                PopupWindowSwitchCircleGuide.this.dismiss();

            }
        });
        setContentView(contentView);
        // MATCH_PARENT in both directions, together with clipping disabled, lets the window fill
        // the whole area and extend past the normal screen bounds.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setOutsideTouchable(false);
        setClippingEnabled(false);
        // The reflective field write below is applied only on devices for which this check returns
        // true.
        if (QMUIDeviceHelper.isSMN9600()) {
            fitPopupWindowOverStatusBar(true);
        }
    }

    /**
     * The flag is cleared before calling super, so it resets even when super.dismiss throws (for
     * example, when the window token is already gone). Any exception is printed and swallowed.
     */
    @Override
    public void dismiss() {
        isShowing = false;
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes needFullScreen into a declared field of PopupWindow by reflection. It returns early
     * below API 21. If the field is missing or inaccessible, it only prints the stack trace and
     * leaves the window unchanged.
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Class clazz = PopupWindow.class;
        try {
            Field field = clazz.getDeclaredField(Util.d(""));
            field.setAccessible(true);
            field.set(this, needFullScreen);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both views must already be laid out, because their window locations and sizes are read here.
     * If either view is null, nothing changes.
     */
    public void setHollowWithDashRect(View anchorView, View hollowView) {
        if (anchorView == null || hollowView == null) {
            return;
        }
        int[] anchorLocationInWindow = new int[2];
        anchorView.getLocationInWindow(anchorLocationInWindow);
        int anchorViewWidth = anchorView.getWidth();
        int anchorViewHeight = anchorView.getHeight();
        int anchorViewX = anchorLocationInWindow[0];
        int anchorViewY = anchorLocationInWindow[1];

        int[] hollowViewLocationInWindow = new int[2];
        hollowView.getLocationInWindow(hollowViewLocationInWindow);
        int hollowViewWidth = hollowView.getWidth();
        int hollowViewHeight = hollowView.getHeight();
        int hollowViewX = hollowViewLocationInWindow[0];
        int hollowViewY = hollowViewLocationInWindow[1];
        coverageViewHead.setHollowWithRect(hollowViewWidth, hollowViewHeight, hollowViewX, hollowViewY,
                ScreenUtil.dip2px(12), 0, 0, anchorViewWidth, anchorViewHeight, anchorViewX, anchorViewY,
                ScreenUtil.dip2px(25), ScreenUtil.dip2px(-5), 0);
        // The arrow's start margin is the anchor's center x minus half of 21dp. Example: an anchor
        // at x=100 with width 80 has its center at 140; at density 2, 10.5dp is 21px, giving a
        // margin of 119. The margin is written into the existing params object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineIv.getLayoutParams();
        //箭头位置
        layoutParams.setMarginStart((int) (anchorViewX + anchorViewWidth / 2f) - ScreenUtil.dip2px((21f / 2)));

    }

    public void setOnGuideClickListener(onGuideClickListener listener) {
        this.listener = listener;
    }

    /**
     * Anchored at targetView's window with center gravity and no offset; because the size is
     * MATCH_PARENT, it covers that window. The flag is set first, so it reads true even if
     * showAtLocation throws.
     */
    public void show(@NonNull View targetView) {
        isShowing = true;
        try {
            showAtLocation(targetView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
