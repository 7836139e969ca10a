/*
 * Concrete binding for item_team_up_member_list. A static table maps each child view id to a slot,
 * mapBindings fills a seven-slot array from the root, and the private constructor hands slots 1 to
 * 6 to the superclass fields and keeps slot 0 as the root ConstraintLayout. The dirty state is one
 * long guarded by this object's lock: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it. No expressions touch the views, so executing bindings only clears
 * the flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemFenlaRenMemberListBindingImpl extends ItemFenlaRenMemberListBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers index the array that mapBindings returns. Slot 0 is reserved for the root, so
    // the six ids use 1 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivAvatar, 1);
    sViewsWithIds.put(R.id.ivDelete, 2);
    sViewsWithIds.put(R.id.ivGender, 3);
    sViewsWithIds.put(R.id.ivTeamLeader, 4);
    sViewsWithIds.put(R.id.tvNick, 5);
    sViewsWithIds.put(R.id.tvGameNick, 6);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemFenlaRenMemberListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the slot count: the root at 0 plus the six mapped ids. Adding an id means raising this
    // count, or its slot falls outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemFenlaRenMemberListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not the slot order, so tvGameNick takes
    // slot 6 and tvNick takes slot 5, matching the table.
    super(bindingComponent, root, 0
        , (com.netease.gl.service.base.widget.CircleImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // After mapping, the tag on the root ConstraintLayout is cleared.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so that it can be found from the view later.
    setRootTag(root);
    // Starts with the dirty flag set, so the first frame runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78299, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
          // Any nonzero value counts as pending; 0x1L is the only flag this binding sets.
          mDirtyFlags = 0x1L;
      }
      // requestRebind schedules executeBindings rather than running it at once.
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The read happens under the same lock that invalidateAll and executeBindings use to
        // write.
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
        // There are no bound values to push, so clearing the flag is the whole rebind, and
        // hasPendingBindings returns false afterwards.
        mDirtyFlags = 0;
    }
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
