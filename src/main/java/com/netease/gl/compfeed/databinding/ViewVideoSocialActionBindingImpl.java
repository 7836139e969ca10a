/*
 * Implements the video social-action binding as a pure view lookup: no variables are stored and
 * executeBindings writes nothing to the views. The public constructor maps the root views into an
 * eight-slot array. The private constructor casts those slots into the base fields, clears the
 * binding tags and raises the dirty flag; hasPendingBindings reads that flag and executeBindings
 * clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.HeadImageView;

public class ViewVideoSocialActionBindingImpl extends ViewVideoSocialActionBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views found by id fill slots 5 to 7; slots 0 to 4 come from the binding tags cleared in
        // the constructor.
        sparseIntArray.put(R.id.icon3, 5);
        sViewsWithIds.put(R.id.icon2, 6);
        sViewsWithIds.put(R.id.icon1, 7);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any variableId.
        return true;
    }

    public ViewVideoSocialActionBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] viewArr) {
        this(dataBindingComponent, viewArr, ViewDataBinding.mapBindings(dataBindingComponent, viewArr, 8, sIncludes, sViewsWithIds));
    }

    private ViewVideoSocialActionBindingImpl(DataBindingComponent dataBindingComponent, View[] roots, Object[] bindings) {
        // Slot order is not field order: icon1 takes slot 7, icon3 slot 5, clickArrow slot 4 and
        // iconList slot 0.
        super(dataBindingComponent, roots[0], 0, (ImageView) bindings[4], (HeadImageView) bindings[7], (HeadImageView) bindings[6], (HeadImageView) bindings[5], (FrameLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        // Any nonzero value counts as pending, so -1 still reads as dirty if the patched
        // invalidateAll below leaves the flag alone.
        this.mDirtyFlags = -1;
        this.clickArrow.setTag(null);
        this.iconList.setTag(null);
        this.likeIcon.setTag(null);
        this.likeTv.setTag(null);
        this.tvRelation.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31813, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // requestRebind schedules executeBindings rather than running it at once.
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
