/*
 * Binds the circle medal activity layout, whose root is a RelativeLayout, to typed view
 * references, with no data variables or binding expressions. The public constructor has
 * mapBindings walk the inflated tree into a seven-slot array. The private constructor passes slots
 * 1 to 6 to the parent class as typed views and keeps slot 0 as the root. invalidateAll then sets
 * the dirty flag and requests a rebind, and executeBindings only clears that flag again.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;

public class ActivityCircleMedalLayoutBindingImpl extends ActivityCircleMedalLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id gets its slot in the bindings array; slot 0 belongs to the root, so the six
        // ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.more, 3);
        sViewsWithIds.put(R.id.content_container, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.pager, 6);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1 so every bit reads as dirty before the first executeBindings; any non-zero
     * value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    public ActivityCircleMedalLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the root plus the six ids in sViewsWithIds; a larger id slot number would
        // fall outside the array.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityCircleMedalLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched. The casts follow the parent
        // constructor's parameter order, not the slot order: the content container from slot 4
        // comes first and the toolbar from slot 1 comes last.
        super(bindingComponent, root,
                0, (LinearLayout) bindings[4],
                (TextView) bindings[3],
                (ViewPager) bindings[6],
                (CustomTabLayout) bindings[5],
                (TextView) bindings[2],
                (Toolbar) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view, so a later
        // bind call on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a Robust patch claims this method, the patch runs in its place and the dirty flag is
        // left untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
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
        // No variables are declared, so any id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions exist to apply, so a rebind only clears the flag that invalidateAll
        // raised.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
