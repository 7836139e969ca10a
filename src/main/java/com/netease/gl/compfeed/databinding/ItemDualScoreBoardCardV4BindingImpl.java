/*
 * Binds the dual score board card layout by mapping the inflated tree into a ten-slot array and
 * handing its views and four nested bindings to the base class: one tag layout and three rank
 * rows. It then drives the four nested bindings as one unit. A change reported by a nested binding
 * sets one bit of mDirtyFlags, and invalidateAll sets a separate bit and invalidates every child.
 * executeBindings clears the flags and runs each child's pending work. Several methods first ask
 * PatchProxy, and when its result reports isSupported, that result replaces the method's normal
 * body.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

/**
 * @see com.netease.gl.compfeed.databinding.ItemDualScoreBoardCardV4Binding
 */
public class ItemDualScoreBoardCardV4BindingImpl extends ItemDualScoreBoardCardV4Binding {
  /**
   * Static handle passed to each PatchProxy.proxy call in this class, together with a number that
   * differs per method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Tells mapBindings which nested layouts sit under which parent slots; it is filled in the
   * static block.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids that carry no binding tag to fixed slots, which the private constructor reads
   * back by index.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1, the ConstraintLayout, holds the tag layout at slot 3. Slot 2, the LinearLayout,
    // holds three score board rows at slots 4, 5 and 6. The include tag strings come from
    // StringDecrept.de.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, new String[] {StringDecrept.de("")}, new int[] {3}, new int[] {R.layout.layout_score_board_tag});
    sIncludes.setIncludes(2, new String[] {StringDecrept.de(""),StringDecrept.de(""),StringDecrept.de("")}, new int[] {4,5,6}, new int[] {R.layout.item_component_score_board_v4,R.layout.item_component_score_board_v4,R.layout.item_component_score_board_v4});
    sViewsWithIds = new SparseIntArray();
    // Slots 7 to 9 follow the include slots, so the array needs 10 entries in all.
    sViewsWithIds.put(R.id.bg_view, 7);
    sViewsWithIds.put(R.id.iv_corner_mark, 8);
    sViewsWithIds.put(R.id.tv_board_title, 9);
  }

  @NonNull
  private final ConstraintLayout mboundView1;

  public ItemDualScoreBoardCardV4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills a 10-element array whose indices match sIncludes and
    // sViewsWithIds; slot 0 is the root itself.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemDualScoreBoardCardV4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the local field count, one per nested binding, matching the four cases in
    // onFieldChange. The casts fix which slot feeds which base field; for example, bindings[3]
    // becomes layoutTag and bindings[0] becomes rootLayout.
    super(bindingComponent, root, 4
        , (com.netease.gl.compfeed.circle2025.dual.view.DualScoreBoardBgView) bindings[7]
        , (com.netease.gl.compfeed.databinding.ItemComponentScoreBoardV4Binding) bindings[4]
        , (com.netease.gl.compfeed.databinding.ItemComponentScoreBoardV4Binding) bindings[5]
        , (com.netease.gl.compfeed.databinding.ItemComponentScoreBoardV4Binding) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (com.netease.gl.compfeed.databinding.LayoutScoreBoardTagBinding) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (com.netease.gl.service.base.widget.RoundClipFrameLayout) bindings[0]
        , (android.widget.TextView) bindings[9]
        );
    // Marks each nested binding as contained by this one, so that its rebind requests and dirty
    // state are handled through this binding.
    setContainedBinding(this.itemRank1);
    setContainedBinding(this.itemRank2);
    setContainedBinding(this.itemRank3);
    setContainedBinding(this.layoutTag);
    // Clears the tag that mapBindings used to locate this view; the same is done for the two views
    // below.
    this.llRankList.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.rootLayout.setTag(null);
    // Links root to this binding so the binding can later be looked up from the view.
    setRootTag(root);
    // Runs after the field initializer, so mDirtyFlags goes from all ones to 0x10 before the first
    // rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30016, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
          // Overwrites rather than ORs the flags: 0x10 is the bit above the four child bits 0x1 to
          // 0x8, so pending child bits are dropped and each child is invalidated directly instead.
          mDirtyFlags = 0x10L;
      }
      // The children are invalidated before requestRebind, so all of them are dirty when this
      // binding next executes.
      layoutTag.invalidateAll();
      itemRank1.invalidateAll();
      itemRank2.invalidateAll();
      itemRank3.invalidateAll();
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true if any own flag bit is set or any nested binding still has work, stopping at
    // the first true.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30017, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else {
      synchronized(this) {
        if (mDirtyFlags != 0) {
          return true;
        }
      }
      // Children are checked outside the lock, so only this binding's own flags are read
      // atomically.
      if (layoutTag.hasPendingBindings()) {
        return true;
      }
      if (itemRank1.hasPendingBindings()) {
        return true;
      }
      if (itemRank2.hasPendingBindings()) {
        return true;
      }
      if (itemRank3.hasPendingBindings()) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and stores nothing, returning true in every case.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 30018, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
      // The owner is set on this binding first, then passed to the tag layout and the three rows
      // in turn.
      super.setLifecycleOwner(lifecycleOwner);
      layoutTag.setLifecycleOwner(lifecycleOwner);
      itemRank1.setLifecycleOwner(lifecycleOwner);
      itemRank2.setLifecycleOwner(lifecycleOwner);
      itemRank3.setLifecycleOwner(lifecycleOwner);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 30019, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else {
      // Local field ids map to bits as follows: 0 (itemRank2) to 0x1, 1 (itemRank1) to 0x2, 2
      // (layoutTag) to 0x4 and 3 (itemRank3) to 0x8. An id outside 0 to 3 falls through to false.
      switch (localFieldId) {
        case 0 :
          return onChangeItemRank2((com.netease.gl.compfeed.databinding.ItemComponentScoreBoardV4Binding) object, fieldId);
        case 1 :
          return onChangeItemRank1((com.netease.gl.compfeed.databinding.ItemComponentScoreBoardV4Binding) object, fieldId);
        case 2 :
          return onChangeLayoutTag((com.netease.gl.compfeed.databinding.LayoutScoreBoardTagBinding) object, fieldId);
        case 3 :
          return onChangeItemRank3((com.netease.gl.compfeed.databinding.ItemComponentScoreBoardV4Binding) object, fieldId);
      }
      return false;
    }
  }
  private boolean onChangeItemRank2(com.netease.gl.compfeed.databinding.ItemComponentScoreBoardV4Binding ItemRank2, int fieldId) {
    // Only a change covering every field (BR._all) marks the child dirty. For example, BR._all on
    // local field 0 ORs in 0x1 and returns true; any other fieldId returns false and leaves the
    // flags alone. The three handlers below work the same way.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemRank1(com.netease.gl.compfeed.databinding.ItemComponentScoreBoardV4Binding ItemRank1, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutTag(com.netease.gl.compfeed.databinding.LayoutScoreBoardTagBinding LayoutTag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemRank3(com.netease.gl.compfeed.databinding.ItemComponentScoreBoardV4Binding ItemRank3, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30020, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
        // Flags are cleared before the children run, so a change reported while they execute sets
        // a fresh bit and stays pending for the next pass.
        mDirtyFlags = 0;
      }
      // executeBindingsOn runs a nested binding's pending work, in the order tag layout, then
      // ranks 1, 2 and 3.
      executeBindingsOn(layoutTag);
      executeBindingsOn(itemRank1);
      executeBindingsOn(itemRank2);
      executeBindingsOn(itemRank3);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
