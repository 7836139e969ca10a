/*
 * Implements the mute row binding by mapping four child ids plus the root into a five-slot array
 * at construction. The private constructor passes those slots straight to the parent's fields,
 * reusing the root field instead of keeping its own root reference. It then tags the root view
 * with this binding and calls invalidateAll. The only state afterwards is a dirty flag, which
 * executeBindings clears without writing to any view.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public class ItemTeamMemberMuteBindingImpl extends ItemTeamMemberMuteBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  /**
   * A value of -1 keeps bindings pending until invalidateAll sets 1. executeBindings brings it to
   * 0.
   */
  private long dirtyFlags = -1L;
  static {
    includes = null;
    // Slot 0 is the root, so the children take slots 1 to 4; for example, tv_cancel_mute goes to
    // slot 4 and becomes tvCancelMute.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.iv_head, 1);
    viewsWithIds.put(R.id.tv_nick, 2);
    viewsWithIds.put(R.id.tv_time, 3);
    viewsWithIds.put(R.id.tv_cancel_mute, 4);
  }

  public ItemTeamMemberMuteBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    // The array size is 5: the root plus the four mapped children.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
  }

  private ItemTeamMemberMuteBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View view, @NonNull Object[] bindings) {
    // The slots must line up with viewsWithIds: 1 to ivHead, 0 to root, 4 to tvCancelMute, 2 to
    // tvNick, 3 to tvTime.
    super(bindingComponent, view, 0
        , (HeadImageView) bindings[1]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    // Uses the inherited root field, which was just set from slot 0, to clear the layout tag
    // before registering this binding.
    this.root.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78287, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts any variable id and keeps nothing.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

}
