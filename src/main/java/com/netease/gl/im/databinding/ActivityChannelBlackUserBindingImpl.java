/*
 * Concrete binding for the channel black-user layout. The static table assigns eleven view ids to
 * slots 1 to 11, and mapBindings collects them with the root at slot 0 into a twelve-entry array.
 * The constructor casts the entries in the superclass's parameter order. A dirty flag tracks
 * pending rebinds, and executeBindings only clears it because there are no variables.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityChannelBlackUserBindingImpl extends ActivityChannelBlackUserBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root, so these ids take slots 1 to 11. Adding a view means adding
        // an entry here and raising the count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_title, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_back, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_edit, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.fl_search, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_search, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.v_ic_search, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.rv_admin_list, 7);
        sViewsWithIds.put(com.netease.gl.im.R.id.loading_widget, 8);
        sViewsWithIds.put(com.netease.gl.im.R.id.v_status, 9);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_empty, 10);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_empty_tips, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    
    /**
     * Starts fully set (-1) so a rebind stays pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    
    public ActivityChannelBlackUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers the root plus the eleven mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityChannelBlackUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ. For example, flSearch is slot 4 but the first
        // argument, while tvTitle is slot 1 but the ninth.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // A supported patch replaces the whole body, so the flag keeps its earlier value.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77385, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1L;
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
        // There is nothing to assign. The method returns true for any id and ignores the value.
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
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
