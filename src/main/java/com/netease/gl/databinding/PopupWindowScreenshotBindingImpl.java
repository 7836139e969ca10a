package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

/**
 * Binding with no variables. It maps view ids to slots, and executeBindings only clears the dirty
 * flags.
 */
public class PopupWindowScreenshotBindingImpl extends PopupWindowScreenshotBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and has no entry. Slots 1 to 7 fix the indices the private constructor
     * reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.screenshot_share_layout, 1);
        sViewsWithIds.put(R.id.screenshot, 2);
        sViewsWithIds.put(R.id.screenshot_share, 3);
        sViewsWithIds.put(R.id.screen_shot_text, 4);
        sViewsWithIds.put(R.id.screenshot_feedback_layout, 5);
        sViewsWithIds.put(R.id.screenshot_feedback, 6);
        sViewsWithIds.put(R.id.screenshot_feedback_text, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopupWindowScreenshotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus seven ids. A new id without a larger count falls outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PopupWindowScreenshotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observed fields, so onFieldChange ignores changes. For
        // example, bindings[4] is screen_shot_text and bindings[1] is screenshot_share_layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried from inflation after mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the flags end at 0x1 and a rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        PatchProxyResult ret = null;
        if ((ret = PatchProxy.proxy(new Object[]{}, this,
            changeQuickRedirect, false, 72841, new Class[]{}, Void.TYPE)).isSupported) {
            return;
        }
        synchronized(this) {
                // Any non-zero value marks a pending rebind. One bit suffices without variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so only the flags are cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
