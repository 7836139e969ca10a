/*
 * Concrete binding for the countdown header layout. It collects the layout's views into a 7-slot
 * array, hands them to the parent's fields, clears the view tags, tags the roots and marks itself
 * dirty. The layout has no variables, so executeBindings has nothing to write. Its only job is to
 * clear the dirty flag that invalidateAll sets and hasPendingBindings reads.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.R;

public class MergeGameCircleHeaderCountdownBindingImpl extends MergeGameCircleHeaderCountdownBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four views are looked up by ID in slots 3 to 6. Slots 0 to 2, for flTitle, llDayInfo and
        // llSubtitle, are found through layout tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_countdown_title, 3);
        sViewsWithIds.put(R.id.iv_title, 4);
        sViewsWithIds.put(R.id.tv_countdown_subtitle, 5);
        sViewsWithIds.put(R.id.iv_arrow, 6);
    }

    public MergeGameCircleHeaderCountdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Slot count 7 covers indices 0 through 6.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private MergeGameCircleHeaderCountdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // For example, R.id.iv_arrow fills slot 6, which is cast to ImageView and passed as
        // ivArrow.
        super(bindingComponent, roots[0], 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[5]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[3]
            );
        this.flTitle.setTag(null);
        this.llDayInfo.setTag(null);
        this.llSubtitle.setTag(null);
        setRootTag(roots);
        // Sets the flag to 1 and schedules a first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported proxy result returns early, leaving the flag and the rebind schedule
        // unchanged.
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31312, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With the flag at zero, hasPendingBindings reports false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
