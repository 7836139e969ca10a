/*
 * Finds a layout's nine views once, passes them to the base binding and keeps nothing else in
 * sync, since there are no variables or observable fields. The constructor maps the views into an
 * array, hands them up, tags the root and marks the binding dirty. After that, mDirtyFlags is the
 * only state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under a lock on this instance.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.servicegamecenter.R;

public class ActivityPlatformGameSearchBindingImpl extends ActivityPlatformGameSearchBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; the methods below touch it inside synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootView;

    public ActivityPlatformGameSearchBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills a 9-slot array: slot 0 is the tagged root and slots 1 to 8 come from
        // sViewsWithIds. sIncludes is null, so no included layouts are resolved.
        this(dataBindingComponent, view,
                mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ActivityPlatformGameSearchBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the base class field order, not array order, and each index must match
        // its sViewsWithIds entry, e.g. bindings[4] is game_search_bg. The 0 means no observable
        // fields are watched.
        super(dataBindingComponent, view, 0, (View) bindings[4], (TextView) bindings[7], (ImageView) bindings[5], (EditText) bindings[6], (ConstraintLayout) bindings[3], (RecyclerView) bindings[8], (StatusBarView) bindings[1], (Toolbar) bindings[2]);
        // Starts nonzero, so if a patch takes over invalidateAll, the -1 still makes
        // hasPendingBindings return true.
        this.mDirtyFlags = -1;
        this.rootView = (ConstraintLayout) bindings[0];
        // Clears the root tag that mapBindings read; setRootTag then stores this binding on view.
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        // When the PatchProxy result isSupported, the patched path replaces this whole body, so no
        // flag is set and no rebind is scheduled.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109000, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for every id and keeps no value, because executeBindings has nothing to apply.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Slots must stay between 1 and 8 to fit the 9-slot array and match the casts in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.game_search_layout, 3);
        sViewsWithIds.put(R.id.game_search_bg, 4);
        sViewsWithIds.put(R.id.game_search_del, 5);
        sViewsWithIds.put(R.id.game_search_et, 6);
        sViewsWithIds.put(R.id.game_search_cancel, 7);
        sViewsWithIds.put(R.id.game_search_rv, 8);
    }
}
