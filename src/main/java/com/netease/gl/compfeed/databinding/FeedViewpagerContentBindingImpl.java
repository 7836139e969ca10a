/*
 * Finds the layout's views with ViewDataBinding.mapBindings, hands them to the abstract parent,
 * and tracks pending work in one dirty-flag word guarded by the instance lock. The layout declares
 * no variables or observed fields, so executeBindings only clears that flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class FeedViewpagerContentBindingImpl extends FeedViewpagerContentBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is not listed here and
     * holds the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts non-zero, so hasPendingBindings reports true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.data_pager, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.tv_tip_blocked, 3);
    }

    public FeedViewpagerContentBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The count 4 sizes the bindings array: the root in slot 0 plus the three id-mapped views
        // in slots 1–3.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private FeedViewpagerContentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order follows sViewsWithIds: slot 1 is the pager, slot 2 the load widget, slot 3
        // the tip text, and slot 0 is the root cast to NestedScrollView. Zero local fields matches
        // onFieldChange observing nothing.
        super(dataBindingComponent, view, 0, (ViewPager) bindings[1], (ListItemLoadWidget) bindings[2], (NestedScrollView) bindings[0], (AppCompatTextView) bindings[3]);
        this.nestedScrollView.setTag(null);
        // Attaches this binding to the root view after its plain tag is cleared.
        setRootTag(view);
        // Runs last, after the fields and root tag are in place, so the first requested rebind
        // sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy reports support, the whole body is skipped. The dirty flag is left as is
        // and no rebind is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28526, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // 1 is the only dirty bit this binding uses.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any variable id, ignores the value and reports success, because the layout has
        // no variables to store.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flag is the whole rebind.
            this.mDirtyFlags = 0;
        }
    }
}
