/*
 * Extends the appcompat auto-complete field so its suggestion dropdown can open with no typed
 * text: enoughToFilter returns true, and gaining focus runs a filter pass when an adapter is set.
 * The two-argument constructor resizes the dropdown from the measured width after each layout.
 * Focus changes are then passed on to an optional OnFocusChanged listener.
 */
package com.netease.gl.serviceaccount.account.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.serviceaccount.R;

/**
 * 允许在无输入项的情况下显示提示Dropdown
 *
 */
public class AccountAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    /**
     * Hook for the Robust patch library; each PatchProxy.proxy check below skips the method body
     * when a patch reports that it handled the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private AccountAutoCompleteTextView.OnFocusChanged mOnFocusChangedListener;

    public AccountAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public AccountAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after every layout pass, so the dropdown follows the current measured width.
        // Example where 1dp is 3px and the view is 300px wide: width 300 + 75*2 = 450px, shifted
        // 45px left, so it overhangs 45px on the left and 105px on the right.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96110, new Class[0], Void.TYPE).isSupported) {
                    setDropDownVerticalOffset(ScreenUtil.dip2px(14.0F));
                    setDropDownHorizontalOffset(-ScreenUtil.dip2px(15.0F));
                    setDropDownWidth(getMeasuredWidth() + ScreenUtil.dip2px(25.0F) * 2);
                }
            }
        });
        // Only this constructor, and the one-argument one that delegates here, installs the layout
        // listener and this skinned dropdown background; the three-argument constructor keeps the
        // defaults.
        setDropDownBackgroundDrawable(SkinUtils.getDrawable(context, R.drawable.sh_account_auto_complete_textview));
    }

    public AccountAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // 获取焦点时直接触发过滤，以显示下拉提示框
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (focused ? 1 : 0)), new Integer(direction), previouslyFocusedRect}, this, changeQuickRedirect, false, 96106, new Class[]{Boolean.TYPE, Integer.TYPE, Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The adapter check stops a focus gain before setAdapter from filtering; the listener runs
        // afterwards, for both gain and loss of focus.
        if (focused && getAdapter() != null) {
            performFiltering(getText(), 0);
        }
        if (mOnFocusChangedListener != null) {
            mOnFocusChangedListener.onFocusChanged(focused);
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 96107, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setBackgroundResource(resId);
    }


    public void setOnFocusChangedListener(AccountAutoCompleteTextView.OnFocusChanged onFocusChangedListener) {
        this.mOnFocusChangedListener = onFocusChangedListener;
    }

    @Override
    public void setTextAppearance(int resid) {
        if (PatchProxy.proxy(new Object[]{new Integer(resid)}, this, changeQuickRedirect, false, 96108, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sends the one-argument form through the Context overload, so both forms end in the same
        // super call.
        setTextAppearance(getContext(), resid);
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(resid)}, this, changeQuickRedirect, false, 96109, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setTextAppearance(context, resid);
    }

    public interface OnFocusChanged {
        void onFocusChanged(boolean hasFocus);
    }
}
