/*
 * Builds the entrance binding by collecting the root and its four id-tagged children into an
 * array. It hands the children to the base class fields, tags the root with this binding and marks
 * the binding dirty. No variable is stored and no field is observed. The rebind cycle therefore
 * only moves mDirtyFlags between 1 after invalidateAll and 0 after executeBindings, with each
 * change made under this object's monitor.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;

public class ViewRedPackEntranceBindingImpl extends ViewRedPackEntranceBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.tv_tips, 1);
        sViewsWithIds.put(R.id.fl_entrance, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_bottom_tips, 4);
    }

    public ViewRedPackEntranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is the root at slot 0 plus the four ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewRedPackEntranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: tv_tips sits in slot 1 but is passed last as
        // tvTips, while fl_entrance in slot 2 becomes flEntrance.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (SVGAImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
        // -1 sets every bit, so the binding counts as pending until invalidateAll narrows the
        // flags to 1.
        mDirtyFlags = -1;
        mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on it, so a later
        // lookup from the view finds this binding.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // When PatchProxy takes the call, neither the flag change nor the rebind request happens.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31736, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                mDirtyFlags = 1;
            }
            // Requested after leaving the synchronized block, so the monitor is not held while the
            // rebind is scheduled.
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is kept; the call returns true for any variableId.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            // Only clears the dirty flag, which makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
