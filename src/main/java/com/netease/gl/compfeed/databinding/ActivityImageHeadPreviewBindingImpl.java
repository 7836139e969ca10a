/*
 * Builds the concrete binding for the image head preview layout: the constructor collects the root
 * and eleven id-bearing views into an array through ViewDataBinding.mapBindings and passes them to
 * the parent's fields. The layout has no bound expressions, so the dirty flag only records that a
 * rebind was requested. invalidateAll sets the flag and asks for a rebind, and executeBindings
 * clears it without touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ActivityImageHeadPreviewBindingImpl extends ActivityImageHeadPreviewBinding  {

    /**
     * Separate patch hook for this class; only invalidateAll consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns, with slot 0 kept for the
        // root. For example R.id.iv_head goes to slot 5, which the private constructor passes on
        // as ivHead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.iv_head, 5);
        sViewsWithIds.put(R.id.tv_modify_head, 6);
        sViewsWithIds.put(R.id.rl_modify_privilege_head, 7);
        sViewsWithIds.put(R.id.iv_bottom_head, 8);
        sViewsWithIds.put(R.id.iv_privilege_head, 9);
        sViewsWithIds.put(R.id.tv_privilege, 10);
        sViewsWithIds.put(R.id.image_anim_layout, 11);
    }

    /**
     * Starts at -1, so hasPendingBindings is true even before the constructor's invalidateAll sets
     * it to 1; executeBindings brings it back to 0.
     */
    private long mDirtyFlags = -1L;
    /**
     * This constructor will be called by the data binding framework. This class
     * should not be directly instantiated by client code.
     *
     * @param bindings The bindings for the {@link ViewDataBinding}.
     *                 This is externally handled by the data binding framework.
     * @param root     The root view of the widget.  This is externally handled by the data binding framework.
     */
    public ActivityImageHeadPreviewBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // 12 is the array size: the root plus the eleven mapped ids, indices 0 to 11.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityImageHeadPreviewBindingImpl(DataBindingComponent bindings, View root, Object[] objects) {
        super(bindings, root, 0
            , (com.netease.gl.servicemedia.imagepicker.ui.view.ImageAnimFrameLayout) objects[11]
            , (android.widget.ImageView) objects[8]
            , (android.widget.ImageView) objects[5]
            , (android.widget.ImageView) objects[9]
            , (android.widget.LinearLayout) objects[4]
            , (android.widget.RelativeLayout) objects[7]
            , (android.widget.RelativeLayout) objects[0]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) objects[1]
            , (androidx.appcompat.widget.Toolbar) objects[2]
            , (android.widget.TextView) objects[6]
            , (android.widget.TextView) objects[10]
            , (android.widget.TextView) objects[3]
            );
        // Slot 0 is the root RelativeLayout, exposed as rlRoot; its layout tag is cleared once
        // mapping has read it, and setRootTag then attaches this binding to the root.
        this.rlRoot.setTag(null);

            setRootTag(root);
        // Marks the binding dirty so that a first executeBindings pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles this call, neither the flag change nor the rebind request happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28117, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Written under the instance lock, the same lock that hasPendingBindings and
        // executeBindings take to read or clear the flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock; requestRebind schedules executeBindings rather than running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // With localFieldCount 0 no field is observed, so there is never a change to handle and
        // the result is always false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist to write into views, so clearing the flag is the whole binding
            // pass.
            mDirtyFlags = 0;
        }
    }
}
