/*
 * Concrete binding for the resync dialog layout. It maps the root and seven id-bearing views in
 * one pass, then hands the cast views to the parent constructor. Since there are no variables or
 * observed fields, its binding cycle only sets and clears a dirty flag under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogLocalResyncThirdBindingImpl extends DialogLocalResyncThirdBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // The seven ids take slots 1 to 7; slot 0 holds the root RelativeLayout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fl_web_container, 1);
        sViewsWithIds.put(R.id.cl_content, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.tv_sync, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public DialogLocalResyncThirdBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // An array of 8 is enough for slot 0 plus slots 1 to 7.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private DialogLocalResyncThirdBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Casts follow the parent's parameter order; for example, clContent reads views[2] because
        // R.id.cl_content was put at 2.
        super(dataBindingComponent, view, 0, (ConstraintLayout) views[2], (FrameLayout) views[1], (ImageView) views[7], (ImageView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[3]);
        // All bits start dirty until invalidateAll below sets the flag to 1.
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) views[0];
        this.mboundView0 = relativeLayout;
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on it.
        relativeLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        // A supported patch replaces the whole body, so neither the flag nor the rebind request is
        // touched.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28386, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Only resets the flag, because there is nothing to write to the views.
     */
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Returns false because no observable fields are registered (the count passed up was 0).
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
