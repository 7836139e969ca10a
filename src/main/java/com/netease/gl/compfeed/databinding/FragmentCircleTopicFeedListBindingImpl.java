/*
 * Concrete binding for fragment_circle_topic_feed_list. It maps the root FrameLayout and the two
 * id-carrying views into a 3-slot array and passes slots 1 and 2 to the parent. It keeps the root
 * itself as mboundView0 and tags the root with this binding. With no variables or observed fields,
 * a rebind only clears mDirtyFlags.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentCircleTopicFeedListBindingImpl extends FragmentCircleTopicFeedListBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Id-to-slot map for mapBindings; slot 0 is the root, so the ids take slots 1 and 2.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.fl_topic_fragment_container, 1);
    sViewsWithIds.put(R.id.load_widget, 2);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * All bits set, so a rebind is pending until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;
  public FragmentCircleTopicFeedListBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two ids listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentCircleTopicFeedListBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[1]
      , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[2]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the layout tag that mapBindings read from the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28664, new Class[0], Void.TYPE).isSupported) return;
    synchronized(this) {
        // Single dirty bit; requestRebind after the lock schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing to bind, so the pass only clears the flag.
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
