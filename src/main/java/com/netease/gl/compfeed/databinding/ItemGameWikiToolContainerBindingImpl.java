/*
 * Builds the concrete container binding by mapping the item_game_wiki_tool_container view tree
 * into a 6-slot array and passing the slots to the parent's constructor. Slot 0 is the root, and
 * the five id slots come from the static table. No variables or observed fields are handled.
 * executeBindings only clears the dirty flag that invalidateAll sets, and both do so under the
 * object's lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class ItemGameWikiToolContainerBindingImpl extends ItemGameWikiToolContainerBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id gets a distinct slot from 1 to 5; any slot must stay below the 6 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.ll_style_2_container, 1);
    sViewsWithIds.put(R.id.ll_game_wiki_style_2, 2);
    sViewsWithIds.put(R.id.ll_style_1_container, 3);
    sViewsWithIds.put(R.id.ll_game_wiki_style_1, 4);
    sViewsWithIds.put(R.id.ll_more, 5);
  }

  @NonNull
  private final ConstraintLayout boundRoot;

  /**
   * -1 makes hasPendingBindings true until executeBindings first runs.
   */
  private long mDirtyFlags = -1;
  public ItemGameWikiToolContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots are the root plus the five ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private  ItemGameWikiToolContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read through the id table: ll_game_wiki_style_1 is 4, so bindings[4] becomes
    // llGameWikiStyle1; ll_more at 5 becomes llMore.
    super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[2], (LinearLayout) bindings[5], (LinearLayout) bindings[3], (LinearLayout) bindings[1]);
    // The root is cast to ConstraintLayout; the cast fails if the layout's root view is of another
    // type.
    this.boundRoot = (ConstraintLayout) bindings[0];
    this.boundRoot.setTag(null);
    setRootTag(root);
    // Called after the fields and root tag are set, so the first rebind sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Robust hot-fix hook: an installed patch may replace this method
    PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,30192,new Class[0],void.class);
    if (result.isSupported){
      return;
    }
    synchronized(this) {

        // The single dirty bit used here; executeBindings resets it to 0.
        mDirtyFlags = 1;

    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return mDirtyFlags != 0;
      }

  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue)  {
    // Takes any variable id and value, keeps nothing, and reports true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so observed field changes never request a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
      synchronized(this) {
        // Clears the dirty flag and writes nothing to the views.
        mDirtyFlags = 0;
      }

  }
}
