/*
 * Concrete binding for widget_red_book_siderbar_cps_layout, built from an array of root views
 * rather than a single root. mapBindings fills two slots by the views' binding tags alone, since
 * sViewsWithIds is null. The private constructor hands slot 0 and slot 1 to the superclass as the
 * two text views and passes roots[0] as the root. No variables or observable fields are bound, so
 * the dirty flag only records whether a rebind is pending.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WidgetRedBookSiderbarCpsLayoutBindingImpl extends WidgetRedBookSiderbarCpsLayoutBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public WidgetRedBookSiderbarCpsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private WidgetRedBookSiderbarCpsLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
            super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[0]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[1]
        );
        // Both views have their tags reset to null after mapping has consumed them, and setRootTag
        // then records this binding on the roots.
        this.tvSidebarCpsMiniTag.setTag(null);
        this.tvSidebarCpsTag.setTag(null);
        setRootTag(roots);
        // Requests the first rebind, whose executeBindings only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty bit is set and the rebind requested only when PatchProxy.proxy does not handle
        // the call; the write happens under the same lock that hasPendingBindings and
        // executeBindings use.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31921, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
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
        // Any variable id is accepted, nothing is stored, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step; afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
