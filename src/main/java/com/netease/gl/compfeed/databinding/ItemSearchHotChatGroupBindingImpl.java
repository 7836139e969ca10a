/*
 * Concrete binding for item_search_hot_chat_group. The constructor collects the root
 * RelativeLayout and the two id-tagged views into a three-slot array and passes the views to the
 * parent. Because the layout has no variables, the dirty flag only marks a pending rebind.
 * invalidateAll sets it and requests a rebind, and executeBindings simply clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSearchHotChatGroupBindingImpl extends ItemSearchHotChatGroupBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_group, 1);
    // Slot 0 is reserved for the root, so these ids take slots 1 and 2 and the array size passed
    // to mapBindings is 3.
    sViewsWithIds.put(R.id.search_chat_group_tv, 2);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ItemSearchHotChatGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the three slots from the tree under root before the private constructor
    // unpacks them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemSearchHotChatGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 1 must stay the ImageView and index 2 the TextView to match sViewsWithIds, or the
    // casts fail; 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Removes the tag that identified the bound root during mapping.
    this.mboundView0.setTag(null);
    // Associates root with this binding for later lookup through DataBindingUtil.getBinding.
    setRootTag(root);
    // Starts with a pending rebind so executeBindings runs once after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30685, new Class[0], Void.TYPE).isSupported) {
        return;
    }
    synchronized(this) {
        // One bit suffices with no variables; hasPendingBindings only checks for non-zero.
        mDirtyFlags = 0x1L;
    }
    // The rebind is scheduled, not run inline, so repeated invalidations before the next pass
    // coalesce.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The field starts with all bits set, so this is true until the first executeBindings.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Nothing is stored since the layout has no variables; true comes back for any id.
    boolean variableSet = true;
    
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields registered, field changes never mark the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears the flag under the same lock that invalidateAll uses; there is no view to update.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
