package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

/**
 * Binding with no variables. It only caches views, so a rebind merely clears the dirty flags.
 */
public class ActivityL22SetTargetBindingImpl extends ActivityL22SetTargetBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the layout root and the two ids take slots 1 and 2, so mapBindings needs 3
        // slots.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.fl_container, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Non-zero from the start, so pending bindings are reported even if a patch skips
     * invalidateAll.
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
    public ActivityL22SetTargetBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // The 3 must cover every slot index in sViewsWithIds plus the root.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityL22SetTargetBindingImpl(DataBindingComponent bindings, View root, Object[] objects) {
        super(bindings, root, 0
            , (android.widget.FrameLayout) objects[2]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) objects[1]
            );
        // The root RelativeLayout has no public field, so it is kept here from slot 0.
        this.mboundView0 = (android.widget.RelativeLayout) objects[0];
        // Drops the layout's plain tag once mapping has read it. setRootTag then links the root to
        // this binding.
        this.mboundView0.setTag(null);

            setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch replaces the whole method, leaving the flags and rebind scheduling to
        // the patch.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28121, new Class[0], Void.TYPE).isSupported) {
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
        // Nothing is observed, since localFieldCount is 0, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
