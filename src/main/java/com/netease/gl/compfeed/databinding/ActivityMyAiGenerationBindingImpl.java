/*
 * Concrete binding for activity_my_ai_generation that collects nine views by id from the inflated
 * tree and hands them to the abstract parent in its parameter order. It has no variables or
 * observed fields, so rebinding only toggles a dirty flag. The constructor ends with
 * invalidateAll, and a later executeBindings clears the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class ActivityMyAiGenerationBindingImpl extends ActivityMyAiGenerationBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The initial -1 marks everything dirty until the constructor's invalidateAll narrows the value
   * to 1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Ids map to slots 1 to 9 of the bindings array, and slot 0 is the root; for example,
    // cb_select_all lands in slot 7 and becomes cbSelectAll.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_manage, 3);
    sViewsWithIds.put(R.id.rv_list, 4);
    sViewsWithIds.put(R.id.load_widget, 5);
    sViewsWithIds.put(R.id.cl_batch_action_bar, 6);
    sViewsWithIds.put(R.id.cb_select_all, 7);
    sViewsWithIds.put(R.id.selectedAllLabel, 8);
    sViewsWithIds.put(R.id.tv_delete, 9);
  }

  public ActivityMyAiGenerationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size of 10 is the root slot plus the nine mapped ids; adding an id to the map requires
    // raising this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityMyAiGenerationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order: the first argument comes from slot 7 and the last
    // from slot 2, matching the map above.
    super(bindingComponent, root, 0
        , (ImageView) bindings[7]
        , (ConstraintLayout) bindings[6]
        , (ListItemLoadWidget) bindings[5]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[8]
        , (Toolbar) bindings[1]
        , (TextView) bindings[9]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    // The root is a LinearLayout in slot 0; clearing its tag and then calling setRootTag ties this
    // binding to the root view.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported proxy result ends the call early, leaving the flag unchanged and requesting no
    // rebind.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28141, new Class[] { }, void.class).isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind is called outside the synchronized block, after the flag has been set to 1.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Accepts any variable id and keeps no value.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, because no observable fields are registered (the count passed to super
    // is 0).
    return false;
  }

  @Override
  public void executeBindings() {
    // No view values are applied; resetting the flag to 0 is the whole rebind.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
