/*
 * Builds the hover binding from an inflated root. A static id map gives ten of the layout's views
 * fixed slots, mapBindings fills an eleven-slot array from the view tree, and the constructor
 * casts each slot into the typed fields. It then tags the root with this binding and marks
 * everything dirty; with no variables, executeBindings only clears the flag.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class ViewGameDownloadHoverBindingImpl extends ViewGameDownloadHoverBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.rl_ball, 2);
        sViewsWithIds.put(R.id.v_oval_background, 3);
        sViewsWithIds.put(R.id.iv_hover_ball_background, 4);
        sViewsWithIds.put(R.id.fl_state_icon, 5);
        sViewsWithIds.put(R.id.iv_state_icon, 6);
        sViewsWithIds.put(R.id.siv_state_icon, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
        sViewsWithIds.put(R.id.fl_download_num, 9);
        sViewsWithIds.put(R.id.tv_download_num, 10);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 sets every bit, and invalidateAll in the constructor replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ViewGameDownloadHoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 11 is the ten mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ViewGameDownloadHoverBindingImpl(DataBindingComponent bindingComponent,
                                             View root, Object[] bindings) {
        // Slot numbers here must match the id map; for example slot 9 is fl_download_num and is
        // cast to FrameLayout for flDownloadNum, while slot 3 becomes the plain View
        // vOvalBackground.
        super(bindingComponent, root, 0,
                (android.widget.FrameLayout) bindings[0], (android.widget.FrameLayout) bindings[9],
                (android.widget.FrameLayout) bindings[5], (android.widget.ImageView) bindings[1],
                (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[6],
                (android.widget.RelativeLayout) bindings[2], (com.netease.cc.svgaplayer.SVGAImageView) bindings[7],
                (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[10],
                (android.view.View) bindings[3]);
        // Clears the root container's tag before setRootTag stores this binding on the root.
        this.flContainer.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind is requested only after the views and the root tag are
        // in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109264,
                new Class[0], Void.TYPE).isSupported) {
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
            // Any nonzero value counts as pending, including the starting -1.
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
            mDirtyFlags = 0;
        }
    }
}
