/*
 * Concrete binding for view_search_game_rec, built from an array of top-level views rather than a
 * single root. mapBindings fills seven slots: the icon, an unnamed LinearLayout and the game
 * action view come from binding tags, and the four id-registered views come from sViewsWithIds.
 * The first top-level view is handed to the parent as its root. With no variables, the dirty-flag
 * methods only track whether a rebind is pending.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.search.widget.SearchGameTagLayout;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public class ViewSearchGameRecBindingImpl extends ViewSearchGameRecBinding {

public static ChangeQuickRedirect changeQuickRedirect;

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;

@Nullable
private static final SparseIntArray sViewsWithIds;

/**
 * All bits set at construction, so a rebind counts as pending until executeBindings first runs;
 * afterwards only 0 or 1 is stored, under the instance lock.
 */
private long mDirtyFlags = -1L;

/**
 * Kept only in this class, since the parent declares no field for it; it is filled from slot 1.
 */
@NonNull
private final LinearLayout mboundView1;

public ViewSearchGameRecBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
    @NonNull View[] views) {
// The layout yields several top-level views, so the array form of mapBindings is used with seven
// slots.
this(dataBindingComponent, views, mapBindings(dataBindingComponent, views, 7, sIncludes, sViewsWithIds));
}

private ViewSearchGameRecBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
super(dataBindingComponent, views[0], 0, (ItemGameActionView) bindings[2], (ImageView) bindings[0],
	(SearchGameTagLayout) bindings[5], (TextView) bindings[4], (TextView) bindings[3],
	(TextView) bindings[6]);
// Tags that marked views for mapBindings are cleared here on the three tagged views.
this.gameActionView.setTag(null);
this.ivGameIcon.setTag(null);
this.mboundView1 = (LinearLayout) bindings[1];
this.mboundView1.setTag(null);
// Associates the binding with each top-level view in the array.
setRootTag(views);
invalidateAll();
}

static {
sViewsWithIds = new SparseIntArray();
sViewsWithIds.put(R.id.tv_game_name, 3);
sViewsWithIds.put(R.id.tv_game_intro, 4);
sViewsWithIds.put(R.id.tag_layout, 5);
sViewsWithIds.put(R.id.tv_tip, 6);
}

@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
return false;
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable) {
// Accepts any variable id and stores nothing, as the layout has no variables.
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
// When no patch handles the call, sets the flag to 1 under the lock and then requests a rebind,
// whose executeBindings resets it to 0.
if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31752, new Class[0], void.class).isSupported) {
synchronized (this) {
    this.mDirtyFlags = 1L;
}
requestRebind();
}
}
}
