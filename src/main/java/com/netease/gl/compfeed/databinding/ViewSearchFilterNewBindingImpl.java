/*
 * Concrete binding for view_search_filter_new. The public constructor walks the inflated tree with
 * mapBindings, placing each view in a nine-slot array by the indices in sViewsWithIds or by its
 * binding tag. The private constructor casts those slots into the parent's fields. With no
 * variables in the layout, the dirty-flag methods only record whether a rebind was requested, and
 * executeBindings has nothing to evaluate.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewSearchFilterNewBindingImpl extends ViewSearchFilterNewBinding {

public static ChangeQuickRedirect changeQuickRedirect;

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;

@Nullable
private static final SparseIntArray sViewsWithIds;

/**
 * Starts with every bit set, so hasPendingBindings is true until the first executeBindings; later
 * writes store only 0 or 1, each under the instance lock.
 */
private long mDirtyFlags = -1L;

public ViewSearchFilterNewBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
    @NonNull View view) {
this(dataBindingComponent, view,
	mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
}

private ViewSearchFilterNewBindingImpl(DataBindingComponent dataBindingComponent, View view,
    Object[] bindings) {
// Slot order must match sViewsWithIds: slot 0 is the root container, found by its tag rather than
// an id, and slots 1 to 8 come from the static table, e.g. R.id.tv_reset maps to 6 and arrives as
// tvReset.
super(dataBindingComponent, view, 0, (View) bindings[2], (View) bindings[3],
	(FrameLayout) bindings[0], (LinearLayout) bindings[4], (FrameLayout) bindings[7],
	(LinearLayout) bindings[1], (FrameLayout) bindings[5], (TextView) bindings[8],
	(TextView) bindings[6]);
// Removes the tag that marked the container for mapBindings.
this.flContainer.setTag(null);
setRootTag(view);
invalidateAll();
}

static {
sViewsWithIds = new SparseIntArray();
sViewsWithIds.put(R.id.ll_filter_container, 1);
sViewsWithIds.put(R.id.divider1, 2);
sViewsWithIds.put(R.id.divider_v4, 3);
sViewsWithIds.put(R.id.ll_bottom, 4);
sViewsWithIds.put(R.id.ll_reset, 5);
sViewsWithIds.put(R.id.tv_reset, 6);
sViewsWithIds.put(R.id.ll_close, 7);
sViewsWithIds.put(R.id.tv_close, 8);
}

@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
// No observable fields are tracked (localFieldCount is 0), so no change ever asks for a rebind.
return false;
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable) {
// Reports any variable id as accepted without storing anything, since the layout declares none.
return true;
}

@Override
public void executeBindings() {
synchronized (this) {
    this.mDirtyFlags = 0L;
}
}

@Override
public boolean hasPendingBindings() {
synchronized (this) {
    return this.mDirtyFlags != 0L;
}
}

@Override
public void invalidateAll() {
// The body runs only when no patch handles the call: it marks the binding dirty, then requests a
// rebind, which later reaches executeBindings and clears the flag.
if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31748, new Class[0], void.class).isSupported) {
synchronized (this) {
    this.mDirtyFlags = 1L;
}
requestRebind();
}
}
}
