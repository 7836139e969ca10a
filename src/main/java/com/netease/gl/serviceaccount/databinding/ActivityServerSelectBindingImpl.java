/*
 * Concrete binding for activity_server_select. The constructor has mapBindings place the root and
 * nine id-mapped views into a 10-slot array, casts the slots into the parent fields, and marks the
 * binding dirty. No variables or observed fields exist. mDirtyFlags is therefore the only state:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it, each under
 * the instance lock.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.gl.serviceaccount.R;

public class ActivityServerSelectBindingImpl extends ActivityServerSelectBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root, so the nine ids use slots 1 to 9. For example, R.id.search_et goes to
    // slot 3, which the constructor casts to EmojiAppCompatEditText for searchEt.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_search_layout, 1);
    sViewsWithIds.put(R.id.cancel_action, 2);
    sViewsWithIds.put(R.id.search_et, 3);
    sViewsWithIds.put(R.id.fl_clear, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.liv_index, 6);
    sViewsWithIds.put(R.id.rl_serach_content, 7);
    sViewsWithIds.put(R.id.search_recycler_view, 8);
    sViewsWithIds.put(R.id.empty_view, 9);
  }

  /**
   * Starts with every bit set, so pending work is reported before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityServerSelectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the root slot plus the nine ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityServerSelectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[9]
        , (FrameLayout) bindings[4]
        , (LetterIndexView) bindings[6]
        , (RecyclerView) bindings[5]
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[7]
        , (EmojiAppCompatEditText) bindings[3]
        , (RecyclerView) bindings[8]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // The root's tag is cleared, and then setRootTag registers this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Robust hot-patch hook
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96688, new Class[0], void.class).isSupported) {
      // When the proxy handles the call, the flag is not set and no rebind is requested.
      return;
    }
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id and value are reported as set, and nothing is stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only the flag is cleared, so hasPendingBindings stays false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
