/*
 * Concrete binding for the skinned match-zone header layout. It maps the root views into four
 * slots found only by their binding tags, passes them to the base constructor, and keeps one word
 * of dirty flags. With no variables or observed fields, executeBindings only clears the flags. The
 * constructor ends with invalidateAll, which leaves a pending rebind.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LayoutMatchZoneHeaderSkinBindingImpl extends LayoutMatchZoneHeaderSkinBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table: mapBindings locates all four views by the binding tags set on them in the
        // layout.
        sViewsWithIds = null;
    }
    /**
     * All bits set at first, so hasPendingBindings is true until executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;

    public LayoutMatchZoneHeaderSkinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
        // Four slots, indices 0 to 3, one per view field.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 4, sIncludes, sViewsWithIds));
    }
    private LayoutMatchZoneHeaderSkinBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // The slot order differs from the parameter order. Slot 2 is tvModuleSchedule and slot 3
        // is rvMatchSchedule, so the casts must stay paired with these indices.
        super(bindingComponent, views[0], 0
            , (com.netease.gl.compfeed.match.view.MatchZoneLiveSkinLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Each mapped view had a binding tag; clearing all four removes those markers once the
        // slots are filled.
        this.liveLayout.setTag(null);
        this.rvLiveTab.setTag(null);
        this.rvMatchSchedule.setTag(null);
        this.tvModuleSchedule.setTag(null);
        // Marks each root view with this binding, so binding them again returns this instance.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the hook handles the call, the flags are not touched and no rebind is scheduled.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31147, new Class[0], void.class).isSupported) {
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
        // Accepts any id and keeps no value, always returning true.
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
