/*
 * Concrete binding for the video picker layout. mapBindings fills a four-slot array whose slot 0
 * is the root LinearLayout, and the other slots feed the base fields. With no variables or
 * observed fields, rebinding only sets and clears the dirty flag.
 */
package com.netease.gl.servicemedia.media.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.ui.imagepicker.view.MediaGridThumbListLayout;
import com.netease.gl.servicemedia.media.R;

public class FragmentVideoPickerBindingImpl extends FragmentVideoPickerBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root view from slot 0. It is kept here because the base class exposes only the three child
     * views.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 makes the binding report pending work until executeBindings sets it to 0; invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        // Slots 1 to 3 for the child views; slot 0 stays free for the root. The casts in the
        // constructor rely on these numbers.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.layout_bottom_selection, 3);
    }

    public FragmentVideoPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentVideoPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (layout_bottom_selection) is passed first because the base constructor orders its
        // parameters differently from the slot numbers.
        super(bindingComponent, root, 0, (MediaGridThumbListLayout) bindings[3], (CustomTabLayout) bindings[1], (ViewPager) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag links the root to this binding, and
        // invalidateAll comes only after all fields are set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = FragmentVideoPickerBindingImpl.changeQuickRedirect;
        // A supported proxy result skips both the flag change and requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This class stores no variables, so nothing is kept; any id returns true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty flag; no view is updated.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
