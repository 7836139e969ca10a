/*
 * Concrete binding for fragment_profile_complete: it finds the views by id, hands 27 of them to
 * the parent in constructor order and keeps the root for itself. No variables or observable fields
 * are bound, so its binding pass only clears mDirtyFlags. That flag, guarded by the instance lock,
 * records whether a pass is pending: the constructor's invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports it.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class FragmentProfileCompleteBindingImpl extends FragmentProfileCompleteBinding  {
public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, with slot 0 left for the root; for
    // example, R.id.done goes to slot 27, which the private constructor passes as the done
    // argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.tv_skip, 2);
    sViewsWithIds.put(R.id.expandable_layout, 3);
    sViewsWithIds.put(R.id.tv_welcome, 4);
    sViewsWithIds.put(R.id.rl_head, 5);
    sViewsWithIds.put(R.id.avatar, 6);
    sViewsWithIds.put(R.id.tv_change, 7);
    sViewsWithIds.put(R.id.rl_nick, 8);
    sViewsWithIds.put(R.id.nick_clear, 9);
    sViewsWithIds.put(R.id.et_nick, 10);
    sViewsWithIds.put(R.id.iv_rand_nick, 11);
    sViewsWithIds.put(R.id.ll_error_tips, 12);
    sViewsWithIds.put(R.id.tv_error_tips, 13);
    sViewsWithIds.put(R.id.ll_chosen_gender, 14);
    sViewsWithIds.put(R.id.rl_boy, 15);
    sViewsWithIds.put(R.id.iv_select_boy, 16);
    sViewsWithIds.put(R.id.iv_unselect_boy, 17);
    sViewsWithIds.put(R.id.tv_select_boy, 18);
    sViewsWithIds.put(R.id.rl_girl, 19);
    sViewsWithIds.put(R.id.iv_select_girl, 20);
    sViewsWithIds.put(R.id.iv_unselect_girl, 21);
    sViewsWithIds.put(R.id.tv_select_girl, 22);
    sViewsWithIds.put(R.id.rl_birthday, 23);
    sViewsWithIds.put(R.id.tv_birth_hint, 24);
    sViewsWithIds.put(R.id.iv_arrow_birth, 25);
    sViewsWithIds.put(R.id.tv_birthday, 26);
    sViewsWithIds.put(R.id.done, 27);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public FragmentProfileCompleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fills a 28-entry array, one slot for the root plus the 27 ids above; the size has to cover
    // the highest slot used, or a lookup would run past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  private FragmentProfileCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are observed. Each cast must match the view type in the layout, or
    // construction fails with a ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.TextView) bindings[27]
        , (android.widget.EditText) bindings[10]
        , (com.netease.gl.ui.widget.expandablelayout.ExpandableLayout) bindings[3]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[8]
        , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root view, so the binding
    // can later be found from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
      // The normal body runs only when PatchProxy reports no replacement for this instance method.
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72528, new Class[0], Void.TYPE).isSupported) {
          synchronized(this) {
            // Setting the flag to 1 rather than OR-ing in bits is enough, because only one bit is
            // ever used.
            mDirtyFlags = 1L;
          }
          // Called after the lock is released, so scheduling the pass does not hold this object's
          // monitor.
          requestRebind();
      }
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          // Read under the same lock that invalidateAll and executeBindings use, so a set or clear
          // made by another thread is seen.
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored; the method returns true for any id and value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // With no local fields observed, a field change never triggers a rebind.
      return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // The pass only clears the flag, since no expressions are evaluated here.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
