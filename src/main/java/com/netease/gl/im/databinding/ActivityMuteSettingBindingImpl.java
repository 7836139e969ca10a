/*
 * Concrete binding for the mute setting layout: a static table assigns slots 1 to 4 to the view
 * ids, mapBindings fills a five-slot array whose slot 0 is the root LinearLayout, and the
 * constructor casts the slots into the parent's fields. The layout has no variables, so running
 * bindings only resets the dirty flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;

public class ActivityMuteSettingBindingImpl extends ActivityMuteSettingBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * All bits set at start, so the binding is pending until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final LinearLayout rootLayout;
  
  static {
    // These slot numbers are the indexes the constructor casts; keep both in step.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_team_property_name, 2);
    sViewsWithIds.put(R.id.mute_all, 3);
    sViewsWithIds.put(R.id.select_mute, 4);
  }
  
  public ActivityMuteSettingBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Five slots: the root at 0 plus the four mapped views.
    this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
  }
  
  private ActivityMuteSettingBindingImpl(DataBindingComponent component, View root, Object[] views) {
    super(component, root, 0, (ChatSettingItem)views[3], (ChatSettingItem)views[4], (Toolbar)views[1], (TextView)views[2]);
    this.rootLayout = (LinearLayout)views[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean bool;
      if (this.mDirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    } 
  }
  
  @Override
  public void invalidateAll() {
    // When a patch supports this call, the flag update and requestRebind are both skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77554, new Class[0], void.class).isSupported)
      return; 
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variableId and stores nothing.
    return true;
  }
}
