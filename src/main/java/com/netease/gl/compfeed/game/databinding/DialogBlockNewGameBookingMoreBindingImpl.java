/*
 * Implements the booking-more dialog binding by locating the tagged views with mapBindings,
 * handing them to the parent's fields and keeping the root LinearLayout. The layout declares no
 * variables or observed fields, so the dirty-flag cycle only sets and clears one bit.
 * invalidateAll sets the bit and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class DialogBlockNewGameBookingMoreBindingImpl extends DialogBlockNewGameBookingMoreBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root, so the size of 4
   * passed to mapBindings is the highest slot, 3, plus one.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static  {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starting at -1, with all bits set, marks the binding as pending before the first
   * invalidateAll; afterwards it holds 1 until executeBindings zeroes it.
   */
  private long mDirtyFlags = -1;

  public DialogBlockNewGameBookingMoreBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogBlockNewGameBookingMoreBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Each cast uses the slot assigned in sViewsWithIds: 2 for the close icon, 3 for the list and
    // 1 for the title.
    super(bindingComponent, root, 0
      , (ImageView) bindings[2]
      , (RecyclerView) bindings[3]
      , (TextView) bindings[1]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's layout tag is cleared and the binding is stored on root so that a later lookup
    // from the view finds this instance.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported proxy result ends the call before the flags change or a rebind is requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54905, new Class[0], void.class).isSupported) {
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // There are no expressions to apply; zeroing the flags under the same lock as
    // hasPendingBindings is the only effect.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
