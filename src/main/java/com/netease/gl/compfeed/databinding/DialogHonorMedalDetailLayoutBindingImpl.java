/*
 * Concrete binding for the honor medal detail dialog: it finds the layout's views once, passes
 * them to the parent's fields and keeps a dirty-flag word that drives rebinding. Construction maps
 * the view tree into a 22-slot array using the static id-to-slot table, tags the root and then
 * calls invalidateAll, which marks the binding dirty and asks for a rebind. executeBindings only
 * clears that flag, because it applies no values to views, so hasPendingBindings turns false after
 * the first pass.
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
import com.netease.gl.compfeed.R;

public class DialogHonorMedalDetailLayoutBindingImpl extends DialogHonorMedalDetailLayoutBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * No included layouts are mapped, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is read as the root LinearLayout
   * in the constructor, so the ids start at 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_rl, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.iv_honor_icon, 3);
    sViewsWithIds.put(R.id.tv_honor_title, 4);
    sViewsWithIds.put(R.id.tv_honor_desc, 5);
    sViewsWithIds.put(R.id.fans_head_ll, 6);
    sViewsWithIds.put(R.id.tv_head_des, 7);
    sViewsWithIds.put(R.id.head_fl, 8);
    sViewsWithIds.put(R.id.iv_head_more, 9);
    sViewsWithIds.put(R.id.head_3, 10);
    sViewsWithIds.put(R.id.head_2, 11);
    sViewsWithIds.put(R.id.head_1, 12);
    sViewsWithIds.put(R.id.current_state_des_ll, 13);
    sViewsWithIds.put(R.id.current_state_icon_iv, 14);
    sViewsWithIds.put(R.id.current_state_des_tv, 15);
    sViewsWithIds.put(R.id.sign_entry_ll, 16);
    sViewsWithIds.put(R.id.sign_entry_text_tv, 17);
    sViewsWithIds.put(R.id.tv_num_player_get, 18);
    sViewsWithIds.put(R.id.recycler_view, 19);
    // For example, btn_action maps to slot 20, so bindings[20] becomes btnAction in the
    // constructor.
    sViewsWithIds.put(R.id.btn_action, 20);
    sViewsWithIds.put(R.id.cb_create_medal_share, 21);
  }

  /**
   * The constructor casts slot 0 to this type, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starting at -1 sets every bit, so the binding counts as pending even before invalidateAll
   * narrows the value to 1.
   */
  private long mDirtyFlags = -1L;

  public DialogHonorMedalDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 is slot 0 plus the 21 mapped ids; mapping a new id to slot 22 would need this size
    // raised, or the array would be too short.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private DialogHonorMedalDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observables are tracked. The arguments follow the parent's
    // alphabetical parameter order, not slot order: bindings[20] comes first as btnAction.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[20]
        , (android.widget.CheckBox) bindings[21]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[18]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, so all fields are set before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Proxied like the static factories, but with this instance passed because the method is not
    // static.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28362, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Every read and write of mDirtyFlags locks on this, so this write cannot interleave with
        // hasPendingBindings or executeBindings.
        mDirtyFlags = 0x1L;
    }
    // This schedules executeBindings rather than running it immediately.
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
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass; hasPendingBindings then returns false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no change ever triggers a rebind.
    return false;
  }

}
