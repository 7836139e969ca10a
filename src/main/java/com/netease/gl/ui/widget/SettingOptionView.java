/*
 * A settings entry made of an icon, a second optional icon, a title, tip text, count text and a
 * red dot, inflated from a layout and configured from XML attributes. The attribute constructor
 * inflates the row, looks up its child views and reads the icon resources and the tip and title
 * strings. It then sets visibility from those values and fixes the row width to a quarter of the
 * window width. Later calls change the title, tip and red dot directly, and getters expose the
 * child views for callers to adjust. Only the attribute constructor inflates the row and looks up
 * its child views.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.util.TextViewUtil;
import com.netease.gl.ui.widget.visible.VisibleTextView;

public class SettingOptionView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int appleIconResId;
    private boolean isShowDivider;
    private boolean isShowRedDot = false;
    private int iconResId;
    private ImageView ivAppleIcon;
    private ImageView ivIcon;
    private TextView tvCount;
    private VisibleTextView tvTip;
    private TextView tvTitle;
    private View vRedDot;
    private ViewGroup vgRoot;
    private String tipStr;
    private String titleStr;

    public SettingOptionView(Context context) {
        super(context);
    }

    public SettingOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is false, so the inflated root keeps its own layout params, which the end
        // of this constructor edits. The root is then added by hand.
        vgRoot = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_setting_option, this, false);
        addView(vgRoot);
        findViews(vgRoot);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingOptionView, 0, 0);
        // Attributes are read by index within the SettingOptionView styleable. A missing icon
        // gives -1, which the checks below treat as no icon.
        iconResId = ta.getResourceId(1, -1);
        appleIconResId = ta.getResourceId(0, -1);
        tipStr = ta.getString(3);
        titleStr = ta.getString(4);
        ta.recycle();
        ivIcon.setVisibility(iconResId > 0 ? VISIBLE : GONE);
        if (iconResId > 0) {
            ivIcon.setImageResource(iconResId);
        }

        ivAppleIcon.setVisibility(appleIconResId > 0 ? VISIBLE : GONE);
        if (appleIconResId > 0) {
            ivAppleIcon.setImageResource(appleIconResId);
        }
        tvTitle.setText(titleStr);
        // A null or empty tip string hides the tip view entirely.
        boolean isTipShow = shouldShowTip();
        tvTip.setVisibility(isTipShow ? VISIBLE : GONE);
        if (isTipShow) {
            tvTip.setText(tipStr);
        }
        // isShowRedDot is still false here, so the dot starts hidden until setShowRedDot is
        // called.
        vRedDot.setVisibility(isShowRedDot ? VISIBLE : GONE);
        // The width is a quarter of the window width; for example, a 1080 px window gives a 270 px
        // row.
        vgRoot.getLayoutParams().width = DisplayUtil.getWindowWidth(getContext()) / 4;
    }

    private void findViews(View convertView) {
        if (PatchProxy.proxy(new Object[]{convertView}, this, changeQuickRedirect, false, 136396, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ivIcon = convertView.findViewById(R.id.iv_icon);
        ivAppleIcon = convertView.findViewById(R.id.apple_icon);
        tvTip = convertView.findViewById(R.id.tv_tip);
        vRedDot = convertView.findViewById(R.id.v_red_dot);
        tvTitle = convertView.findViewById(R.id.tv_title);
        tvCount = convertView.findViewById(R.id.tv_count);
    }

    private boolean shouldShowTip() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136397, new Class[0], Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : !TextUtils.isEmpty(tipStr);
    }

    public void fitTipsTextSize() {
        // Does nothing when there is no tip text. The resize is posted so that getMeasuredWidth
        // returns a measured value rather than 0 before the first layout.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136405, new Class[0], Void.TYPE).isSupported && shouldShowTip()) {
            post(() -> {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136406, new Class[0], Void.TYPE).isSupported) {
                    // Fits the stored tipStr into this view's measured width. Text set later
                    // through showTips is not used here.
                    TextViewUtil.adjustTvTextSize(tvTip, getMeasuredWidth(), tipStr);
                }
            });
        }
    }

    public TextView getCountTv() {
        return tvCount;
    }

    public ImageView getIconIv() {
        return ivIcon;
    }

    public TextView getTipTv() {
        return tvTip;
    }

    public TextView getTitleTv() {
        return tvTitle;
    }

    public void hideTip(boolean isHide) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isHide ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 136400, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Only toggles visibility and leaves the text unchanged, so hiding and then showing
            // again restores the previous tip.
            tvTip.setVisibility(isHide ? View.GONE : View.VISIBLE);
        }
    }

    public boolean isTipShowing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136401, new Class[0], Boolean.TYPE);
        // Reflects the tip view's current visibility, so it follows hideTip and showTips rather
        // than whether tip text exists.
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : tvTip.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 136404, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeight(int height) {
        if (!PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 136403, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            try {
                // Sets the height on the inflated root's layout params. Any exception is printed
                // and the height is left as it was.
                vgRoot.getLayoutParams().height = height;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setShowDivider(boolean showDivider) {
        isShowDivider = showDivider;
    }

    public void setShowRedDot(boolean isShow) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 136398, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // The flag and the dot view are updated together so the stored state matches what is
            // shown.
            isShowRedDot = isShow;
            vRedDot.setVisibility(isShowRedDot ? VISIBLE : GONE);
        }
    }

    public void setTitle(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 136402, new Class[]{String.class}, Void.TYPE).isSupported) {
            tvTitle.setText(str);
        }
    }

    public void showTips(String tips) {
        // An empty tip is ignored, leaving the current text and visibility as they were; hiding
        // goes through hideTip instead.
        if (!PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect, false, 136399, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(tips)) {
            tvTip.setText(tips);
            tvTip.setVisibility(View.VISIBLE);
        }
    }
}
