/*
 * A full-width popup that tells the user a sticker needs a privilege level and offers an upgrade
 * page. initView builds the content once in the constructor. Tapping the backdrop dismisses the
 * popup, taps on the content panel are swallowed, and the upgrade button asks the user service for
 * a page address and opens it only when one is returned. setUnlockLevel fills the title with the
 * level, and show sizes the popup from two views before dropping it below rootView. dismiss and
 * show print exceptions instead of letting them escape.
 */
package com.netease.gl.common.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.helper.ChatMainBridge;

import tracking.ViewClickTracker;

public class PopupWindowPrivilegeSticker extends SafePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleTv;

    /**
     * Views are built right away, so titleTv is ready for setUnlockLevel before show is called.
     */
    public PopupWindowPrivilegeSticker(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13186, new Class[]{Context.class}, Void.TYPE).isSupported) {
            View view = View.inflate(context, R.layout.popup_window_privilege_sticker, null);
            titleTv = (TextView) view.findViewById(R.id.tv_title);
            LinearLayout contentLayout = view.findViewById(R.id.layout_content);
            // The root view spans the popup, so a tap anywhere outside the content panel closes
            // it.
            view.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13190, new Class[]{View.class}, Void.TYPE).isSupported) {
                        dismiss();
                    }
                }
            });
            // Consumes clicks on the content so they do not reach the dismissing root view
            contentLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                }
            });
            TextView upgradeTv = view.findViewById(R.id.tv_upgrade);
            upgradeTv.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13191, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The address is looked up on every tap rather than cached; a null result
                    // opens nothing.
                    String h5Url = Sdks.serviceUserSdk.privilegeHelper().getPrivilegePageUpgradeConfig(context);
                    if (h5Url != null) {
                        ChatMainBridge.goToPrivilegeWebPage(context, h5Url);
                    }
                }
            });

            setContentView(view);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable lets the popup take key events such as back, and outside-touchable lets
            // touches beyond its bounds reach it.
            setFocusable(true);
            setOutsideTouchable(true);
        }

    }

    /**
     * Exceptions from the base dismiss are printed and dropped, so callers need no guard of their
     * own.
     */
    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13188, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUnlockLevel(int level) {
        if (!PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 13189, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // The level is formatted into the string resource through the application context, not
            // the popup's inflating context.
            titleTv.setText(AppProfile.getContext().getString(R.string.serviceuikit_msg_unlock_privilege_emo, level));
        }
    }

    public void show(View target, View rootView) {
        if (!PatchProxy.proxy(new Object[]{target, rootView}, this, changeQuickRedirect, false, 13187, new Class[]{View.class, View.class}, Void.TYPE).isSupported) {
            try {
                // Height is the target's height minus rootView's bottom edge minus 49dp; for
                // example 2000px − 300px − 147px (49dp at 3x density) gives 1553px.
                setHeight(target.getHeight() - rootView.getBottom() - ScreenUtil.dip2px(49f));
                // Anchors the popup directly under rootView.
                showAsDropDown(rootView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
