/*
 * Concrete binding for dialog_bot_detail with no variables and no observed fields. The constructor
 * maps the tagged views into an array, passes six of them to the parent and keeps the root
 * RelativeLayout itself. mDirtyFlags is the only state: invalidateAll sets it and requests a
 * rebind, executeBindings clears it without touching any view, and hasPendingBindings reports
 * whether it is nonzero.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class DialogBotDetailBindingImpl extends DialogBotDetailBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id gets a slot in the array that mapBindings fills, with the root at slot 0. For
    // example, bot_ability_list lands in bindings[6], which the constructor passes on as the
    // RecyclerView.
    sViewsWithIds.put(R.id.bot_margin_top_mask, 1);
    sViewsWithIds.put(R.id.bot_page_close, 2);
    sViewsWithIds.put(R.id.bot_avatar, 3);
    sViewsWithIds.put(R.id.bot_name, 4);
    sViewsWithIds.put(R.id.bot_desc, 5);
    sViewsWithIds.put(R.id.bot_ability_list, 6);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public DialogBotDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 7: the root plus the six ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogBotDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[6]
        , (ImageView) bindings[3]
        , (TextView) bindings[5]
        , (View) bindings[1]
        , (TextView) bindings[4]
        , (View) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root's plain tag after mapBindings has already read it; setRootTag then attaches
    // this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with 1 and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported proxy result skips both the flag update and requestRebind.
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 77682, new Class[]{}, Void.TYPE).isSupported) {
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
    // Reports every variable id as handled and stores nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Any nonzero value counts as pending, so the binding reports pending work until executeBindings
   * sets the flags to 0.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
