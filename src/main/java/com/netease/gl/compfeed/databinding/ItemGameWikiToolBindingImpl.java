/*
 * Builds the concrete binding for item_game_wiki_tool by mapping its view tree into a 16-slot
 * array and passing the slots to the abstract parent's constructor. A static table gives each view
 * id a slot from 1 to 15, and slot 0 holds the root LinearLayout. No binding variables or observed
 * fields are handled. executeBindings only clears the dirty flag that invalidateAll sets, and both
 * touch the flag under the object's own lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.SquareImageView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public class ItemGameWikiToolBindingImpl extends ItemGameWikiToolBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Slots must stay unique and below the 16 passed to mapBindings; a repeated slot would
    // overwrite a view, and a larger one would fall outside the array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_first, 1);
    sViewsWithIds.put(R.id.iv_first, 2);
    sViewsWithIds.put(R.id.tv_first, 3);
    sViewsWithIds.put(R.id.ll_second, 4);
    sViewsWithIds.put(R.id.iv_second, 5);
    sViewsWithIds.put(R.id.tv_second, 6);
    sViewsWithIds.put(R.id.ll_third, 7);
    sViewsWithIds.put(R.id.iv_third, 8);
    sViewsWithIds.put(R.id.tv_third, 9);
    sViewsWithIds.put(R.id.ll_fourth, 10);
    sViewsWithIds.put(R.id.iv_fourth, 11);
    sViewsWithIds.put(R.id.tv_fourth, 12);
    sViewsWithIds.put(R.id.ll_fifth, 13);
    sViewsWithIds.put(R.id.iv_fifth, 14);
    sViewsWithIds.put(R.id.tv_fifth, 15);
  }

  @NonNull
  private final LinearLayout boundRoot;

  /**
   * Starts at -1 so hasPendingBindings reports true until the first executeBindings; any nonzero
   * value counts as pending.
   */
  private long mDirtyFlags = -1;
  public ItemGameWikiToolBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root and fills the array by the id table; 16 is one root slot plus fifteen
    // id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private  ItemGameWikiToolBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast takes the slot from the id table: iv_fifth was put at 14, so bindings[14] becomes
    // ivFifth, the first view argument.
    super(bindingComponent, root, 0, (SquareImageView) bindings[14], (SquareImageView) bindings[2], (SquareImageView) bindings[11], (SquareImageView) bindings[5], (SquareImageView) bindings[8], (LinearLayout) bindings[13], (LinearLayout) bindings[1], (LinearLayout) bindings[10], (LinearLayout) bindings[4], (LinearLayout) bindings[7], (EllipsisTextView) bindings[15], (EllipsisTextView) bindings[3], (EllipsisTextView) bindings[12], (EllipsisTextView) bindings[6], (EllipsisTextView) bindings[9]);
    this.boundRoot = (LinearLayout) bindings[0];
    // Clears the plain tag left on the root view; setRootTag then attaches this binding to root so
    // it can be found from the view later.
    this.boundRoot.setTag(null);
    setRootTag(root);
    // Runs last, after every field and the root tag are in place, so the first rebind sees a
    // complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Robust hot-fix hook: an installed patch may replace this method
    PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,30188,new Class[0],void.class);
    if (result.isSupported){
      return;
    }
    synchronized(this) {

        // 1 is the only dirty bit used here; executeBindings sets it back to 0.
        mDirtyFlags = 1;

    }
    // Called outside the lock; requestRebind arranges for executeBindings to run rather than
    // running it here.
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
    // Accepts any variable id and value without storing anything, and reports true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every change, so no observed field ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
      synchronized(this) {
        // Only resets the dirty flag; no view is written, so the views show whatever other code
        // sets on them directly.
        mDirtyFlags = 0;
      }

  }
}
