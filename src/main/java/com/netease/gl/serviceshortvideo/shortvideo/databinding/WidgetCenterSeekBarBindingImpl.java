/*
 * Concrete binding for widget_center_seek_bar that maps three views with ids, plus the root, into
 * WidgetCenterSeekBarBinding's fields. It holds no data variables, so its only state is a dirty
 * flag guarded by the instance lock: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WidgetCenterSeekBarBindingImpl extends WidgetCenterSeekBarBinding{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 follow the root at slot 0; for example iv_thumb takes slot 3 and is passed
        // as ivThumb.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.seek_bar_backgroud_view, 1);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.iv_seek_bar_center, 2);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.iv_thumb, 3);
    }

    public WidgetCenterSeekBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetCenterSeekBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is passed as rlRoot, so there is no separate private root field
        // in this class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.netease.gl.serviceshortvideo.shortvideo.widget.centerseekbar.SeekBarBackgroundView) bindings[1]
            );
        // Clears the root's tag through the public field before setRootTag associates this binding
        // with root.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result ends the call before the flag is set or a rebind is requested.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120408, new Class[0], Void.TYPE).isSupported){
            return ;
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
        switch (variableId) {
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

        public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
