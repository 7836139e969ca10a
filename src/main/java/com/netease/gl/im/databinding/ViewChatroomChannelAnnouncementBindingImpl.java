/*
 * Concrete binding for the announcement layout. mapBindings walks the inflated tree into a
 * four-slot array: slot 0 is the root, and slots 1 to 3 are the views listed in sViewsWithIds. The
 * private constructor passes those slots to the parent's fields. The layout declares no variables
 * or observed fields, so a rebind only clears the dirty flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ViewChatroomChannelAnnouncementBindingImpl extends ViewChatroomChannelAnnouncementBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. For example, R.id.iv_arrow gets slot 3,
    // which the constructor passes as ivArrow.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_announcement, 1);
    sViewsWithIds.put(R.id.tv_announcement, 2);
    sViewsWithIds.put(R.id.iv_arrow, 3);
  }

  public ViewChatroomChannelAnnouncementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the array size: the root plus the three ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewChatroomChannelAnnouncementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[2]
        );
    // Clears the root's tag after mapping. setRootTag then stores this binding on the root, so a
    // later bind on the same view can find it.
    this.csAnnouncement.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78728, new Class[0], void.class).isSupported) {
        return;
    }
    synchronized(this) {
        // Guarded by this object's lock, because requestRebind can lead to executeBindings
        // resetting the same field.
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound to the views, so executing bindings only marks the binding as clean.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
