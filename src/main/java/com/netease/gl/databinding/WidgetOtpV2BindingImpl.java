/*
 * Concrete OTP binding. It collects fifteen views by id into a bindings array, passes fourteen of
 * them to the parent and keeps the root RelativeLayout privately as mboundView0. Construction ends
 * by tagging the root and calling invalidateAll, which sets one dirty bit and requests a rebind.
 * executeBindings later only resets the flags, because the layout binds no variables or observable
 * fields.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class WidgetOtpV2BindingImpl extends WidgetOtpV2Binding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.otp_digits, 1);
        sViewsWithIds.put(R.id.layout_otp_digit_0, 2);
        sViewsWithIds.put(R.id.otp_digit_0, 3);
        sViewsWithIds.put(R.id.layout_otp_digit_1, 4);
        sViewsWithIds.put(R.id.otp_digit_1, 5);
        sViewsWithIds.put(R.id.layout_otp_digit_2, 6);
        sViewsWithIds.put(R.id.otp_digit_2, 7);
        sViewsWithIds.put(R.id.layout_otp_digit_3, 8);
        sViewsWithIds.put(R.id.otp_digit_3, 9);
        sViewsWithIds.put(R.id.layout_otp_digit_4, 10);
        sViewsWithIds.put(R.id.otp_digit_4, 11);
        sViewsWithIds.put(R.id.layout_otp_digit_5, 12);
        sViewsWithIds.put(R.id.otp_digit_5, 13);
        sViewsWithIds.put(R.id.otp_progress, 14);
    }

    /**
     * The root from slot 0, which has no public field on the parent, unlike every other view here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public WidgetOtpV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0 plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WidgetOtpV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cells come from the even slots 2 to 12 and digits from the odd slots 3 to 13, in the
        // parent's grouping rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[3]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[5]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[7]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[9]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[11]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag attaches this binding.
        this.mboundView0.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result skips both the flag update and requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72861, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The single bit 1 stands for the whole layout, since there is nothing finer to
                // track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs after the rebind request.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable reports here, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the work a rebind does, because no expressions exist.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts at all ones, set before the constructor body runs; invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
