/*
 * Builds a popup menu with two role options and forwards each tap to a Callback given by the
 * caller, which may be null. The constructor inflates the layout, sets a wrap-content size and
 * dismissal behavior, and wires the listeners. show places the popup just below its anchor view,
 * shifted to the left.
 */
package com.netease.gl.serviceaccount.role.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.databinding.PopupWindowRoleManageBinding;

import tracking.ViewClickTracker;

public class RoleManageOptionPopWindow extends SafePopupWindow {

    private PopupWindowRoleManageBinding mBinding;

    private Callback mCallback;

    public RoleManageOptionPopWindow(Context context, Callback callback) {
        super(context);
        mCallback = callback;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_window_role_manage, null, false);
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a non-null background lets a tap outside the
        // popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.PopupWindowAnimStyle);
        initView();
    }

    private void initView() {
        mBinding.tvBindRole.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (mCallback != null) {
                mCallback.onBindRole();
            }
        });
        mBinding.tvBindAllRole.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (mCallback != null) {
                mCallback.onBindAllRole();
            }
        });
    }

    public void show(Context context, View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // For example, an anchor at screen x=300, y=500 with height 40 on a 2x density screen
        // gives an 80dp shift of 160px. The popup then opens at (140, 540), left of and directly
        // under the anchor.
        int anchorViewX = location[0] - DisplayUtil.dip2px(context, 80.0F);
        int anchorViewY = location[1] + anchorView.getHeight();
        try {
            // Gravity 0 places the popup by its top-left corner at the given screen offsets. Any
            // exception from showing is caught and printed, so the caller does not crash.
            showAtLocation(anchorView, 0, anchorViewX, anchorViewY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets one call per tap. The popup does not dismiss itself after a tap.
     */
    public interface Callback {
        void onBindRole();

        void onBindAllRole();
    }
}
