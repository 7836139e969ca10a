/*
 * Concrete binding for activity_group_notification. It maps the root and five id'd views into a
 * six-slot array and passes them to the parent's fields. A dirty flag is raised by invalidateAll
 * and cleared by executeBindings. No variables or observable fields take part.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public class ActivityGroupNotificationBindingImpl extends ActivityGroupNotificationBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * All bits set, so hasPendingBindings is true from construction until executeBindings stores 0.
   */
  private long mDirtyFlags = -1L;

  static  {
    // Ids use slots 1 to 5 because slot 0 holds the root RelativeLayout.
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tv_clear, 3);
    sViewsWithIds.put(R.id.fragment_container, 4);
    sViewsWithIds.put(R.id.loading_widget, 5);
  }

  public ActivityGroupNotificationBindingImpl(@Nullable DataBindingComponent component,
      @NonNull View root) {
    // 6 is the root plus the five mapped ids.
    this(component,root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityGroupNotificationBindingImpl(DataBindingComponent component, View root,
      Object[] bindings) {
    // Parent parameter order differs from slot order: slot 4 (fragment_container) goes first and
    // slot 3 (tv_clear) last.
    super(component,root,0,(RelativeLayout) bindings[4],(ListItemLoadWidget) bindings[5],(StatusBarView) bindings[1],(Toolbar) bindings[2],(TextView) bindings[3]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root for binding lookup; invalidateAll then raises the flag and requests a rebind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    // When PatchProxy reports isSupported, the flag change and rebind request are skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77546, new Class[0], Void.TYPE).isSupported){
      return;
    }
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the whole rebind here, since no variables are bound.
    synchronized(this) {
      mDirtyFlags = 0L;
      return;
    }
  }
}
