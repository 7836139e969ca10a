/*
 * Concrete binding for the circle header game info layout. The constructor maps four tagged views
 * from the root array into slots 0 to 3, keeps them, clears their tags and marks the binding
 * dirty. It declares no variables and no observable fields, so a rebind only clears the dirty flag
 * and writes nothing to any view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;

public class MergeCircleHeaderGameInfoBindingImpl extends MergeCircleHeaderGameInfoBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final ImageView mboundView3;
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Any nonzero value, including the all-ones starting value, counts as a pending rebind.
        return mDirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31275, new Class[0], Void.TYPE).isSupported) {
      synchronized (this) {
          // Written under the same lock that hasPendingBindings and executeBindings take, so the
          // flag is set, read and cleared consistently.
          mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
  }

  // dirty count
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MergeCircleHeaderGameInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
      // Four slots are mapped: the icon, the name, the record text and one ImageView that has no
      // public field. No include table and no id table are used.
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
  }
  private MergeCircleHeaderGameInfoBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0]
            , 0
            , (RoundedImageView) bindings[0]
            , (FakeBoldEmojiTextView) bindings[1]
            , (EmojiAppCompatTextView) bindings[2]
            );
      // Slot 3 has no field in the parent class, so this class keeps it.
      this.mboundView3 = (ImageView) bindings[3];
      // Binding tags are cleared once the views are mapped; setRootTag then ties the root views to
      // this binding.
      this.mboundView3.setTag(null);
      this.rivGameIcon.setTag(null);
      this.tvGameName.setTag(null);
      this.tvRecordInfo.setTag(null);
      setRootTag(roots);
      // Leaves mDirtyFlags at 1 and schedules the first rebind.
      invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No expressions are bound, so executing only resets the flag to 0, and hasPendingBindings
        // then returns false.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every variable id without storing anything and reports it as set.
    boolean variableSet = true;
    return variableSet;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever asks for a rebind.
    return false;
  }

}
