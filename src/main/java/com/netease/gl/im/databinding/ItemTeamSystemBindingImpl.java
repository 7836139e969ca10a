/*
 * Concrete binding for item_team_system. A static table assigns slots 1 to 12 to the child view
 * ids, mapBindings collects them into a thirteen-slot array, and the constructor passes each slot
 * to the matching superclass field. The root LinearLayout is slot 0 and becomes layoutItem. The
 * dirty state is one long locked on this object: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemTeamSystemBindingImpl extends ItemTeamSystemBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots start at 1 because mapBindings keeps slot 0 for the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.tv_action, 3);
    sViewsWithIds.put(R.id.tv_team_id, 4);
    sViewsWithIds.put(R.id.tv_tips, 5);
    sViewsWithIds.put(R.id.divider, 6);
    sViewsWithIds.put(R.id.ll_un_treat, 7);
    sViewsWithIds.put(R.id.tv_btn_agree, 8);
    sViewsWithIds.put(R.id.tv_btn_decline, 9);
    sViewsWithIds.put(R.id.ll_treated, 10);
    sViewsWithIds.put(R.id.tv_inner_name, 11);
    sViewsWithIds.put(R.id.tv_is_treat, 12);
  }

  public ItemTeamSystemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots: the root at 0 plus twelve ids, so the highest mapped slot is 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ItemTeamSystemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow the superclass parameter order. For example, divider takes slot 6, layoutItem
    // takes root slot 0, and tvName takes slot 2, each matching the id table.
    super(bindingComponent, root, 0
        , (com.netease.gl.common.ui.NimRecentContactAvatar) bindings[1]
        , (android.view.View) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[11]
        , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // There is no separate root field because the root is layoutItem, so the tag on the root is
    // cleared through that field.
    this.layoutItem.setTag(null);
    // Attaches this binding to the root view so that it can be looked up from the view.
    setRootTag(root);
    // Marks the binding dirty so the first frame runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78291, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
          // Under the lock, a single bit set here is enough for hasPendingBindings to return true.
          mDirtyFlags = 0x1L;
      }
      // Schedules executeBindings instead of calling it directly.
      requestRebind();
    }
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
    boolean variableSet = true;
      return variableSet;
  }

      @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No bound values exist, so clearing the flag is the whole rebind.
        mDirtyFlags = 0;
    }
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
