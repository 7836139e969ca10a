/*
 * Implements the item_cc_live_stream_horizontal_tab binding. mapBindings collects the tagged views
 * into an array, and the constructor reorders them for the base class. The layout binds no
 * expressions, so only a dirty flag is tracked. invalidateAll sets the flag to 1 and requests a
 * rebind, executeBindings clears it to 0, and hasPendingBindings is true while it is nonzero.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemCcLiveStreamHorizontalTabBindingImpl extends ItemCcLiveStreamHorizontalTabBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layout_title, 1);
    sViewsWithIds.put(R.id.tab_icon, 2);
    sViewsWithIds.put(R.id.tab_title, 3);
    sViewsWithIds.put(R.id.horizontal_recycler_view, 4);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ItemCcLiveStreamHorizontalTabBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 5 equals one root slot plus the four registered ids; raise it whenever an id is
    // added above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemCcLiveStreamHorizontalTabBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The RecyclerView comes from slot 4 but is passed first, because the base constructor lists
    // it before the title views.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[4]
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's tag is cleared, then setRootTag records this binding on root for later lookups
    // through bind.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Placed after every field assignment so that the rebind request sees a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If the proxy handles the call, the flag is not reset and no rebind is requested.
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29824, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      // Overwrites the flag, so the all-ones start value becomes the single bit 1.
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
      // Returns true for every variableId and keeps nothing.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flag; no view is updated here.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
