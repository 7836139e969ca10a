/*
 * Concrete binding for fragment_question_commit_success: it locates the root and one button by id,
 * passes the button to the parent and keeps the root. With no variables or observed fields, its
 * binding pass only clears a dirty flag guarded by the instance lock, which invalidateAll sets and
 * hasPendingBindings reads.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class FragmentQuestionCommitSuccessBindingImpl extends FragmentQuestionCommitSuccessBinding {
public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 holds the button; slot 0 stays reserved for the root.
    sViewsWithIds.put(R.id.btn_done, 1);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public FragmentQuestionCommitSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 2 covers the root slot plus slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentQuestionCommitSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag attaches this binding to it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72532, new Class[0], Void.TYPE).isSupported) {
          synchronized(this) {
            // A single bit is enough to mark the binding stale.
            mDirtyFlags = 1L;
          }
          requestRebind();
      }
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          // Any nonzero value, including the all-ones initial value, counts as pending.
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored; the method returns true whatever id is passed.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed, so this always reports no change.
      return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole pass; hasPendingBindings then returns false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
