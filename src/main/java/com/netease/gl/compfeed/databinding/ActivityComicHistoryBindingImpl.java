/*
 * Builds the concrete binding for the comic history layout, whose RelativeLayout root is kept
 * privately as mboundView0. mapBindings fills an eleven-slot array from the inflated tree, and the
 * private constructor passes slots 1 to 10 to the parent in its field order. It then starts the
 * dirty-flag cycle with invalidateAll. With no variables or expressions, executeBindings only
 * resets that flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.ScrollAbleViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public class ActivityComicHistoryBindingImpl extends ActivityComicHistoryBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten ids map to slots 1 through 10; slot 0 is taken by the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBarView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.tvEdit, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.editBottomBar, 6);
        sViewsWithIds.put(R.id.layoutSelectAll, 7);
        sViewsWithIds.put(R.id.ivSelectAll, 8);
        sViewsWithIds.put(R.id.tvSelectAll, 9);
        sViewsWithIds.put(R.id.btnDelete, 10);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Begins as -1, so a binding reports pending work from construction until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityComicHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus the ten mapped ids.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityComicHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 0 means no observable fields. The casts follow the parent's parameter order, so
        // btnDelete from slot 10 comes first and viewPager from slot 5 comes last.
        super(bindingComponent, root,
                0, (TextView) bindings[10],
                (LinearLayout) bindings[6],
                (ImageView) bindings[8],
                (LinearLayout) bindings[7],
                (StatusBarView) bindings[1],
                (CustomTabLayout) bindings[3],
                (Toolbar) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[9],
                (ScrollAbleViewPager) bindings[5]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared first; setRootTag then links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles this call, neither the flag nor the rebind request is touched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Sets the one dirty bit; requestRebind lets the framework run executeBindings later.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is answered with true and the object is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty flag, after which hasPendingBindings reports false until the next
        // invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
