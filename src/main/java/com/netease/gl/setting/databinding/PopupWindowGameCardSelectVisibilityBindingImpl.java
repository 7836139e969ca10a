/*
 * Concrete binding for the popup layout, which has no variables and no observable fields. The
 * constructor maps the root view and four id-tagged children into an array, passes them to the
 * abstract parent in its parameter order, and then marks the binding dirty. Because nothing is
 * bound, executeBindings only clears the dirty flag.
 */
package com.netease.gl.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.setting.R;

public class PopupWindowGameCardSelectVisibilityBindingImpl extends PopupWindowGameCardSelectVisibilityBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;


  // Included layouts

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Views included with ids
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array; slot 0 is left for the root
    // LinearLayout, which needs no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_arrow, 1);
    sViewsWithIds.put(R.id.tv_open, 2);
    sViewsWithIds.put(R.id.tv_only_follow, 3);
    sViewsWithIds.put(R.id.tv_only_self, 4);
  }

  /**
   * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public PopupWindowGameCardSelectVisibilityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size: the root plus the four views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PopupWindowGameCardSelectVisibilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to the parent's parameter order: slot 3 is the follow option, 4 the self
    // option and 2 the open option, as sViewsWithIds assigns them; 0 local fields are tracked.
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[0]
      , (ImageView) bindings[1]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      , (TextView) bindings[2]
      );
    this.llContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
      if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 132378, new Class[]{}, Void.TYPE).isSupported) {
          return;
      }
    synchronized(this) {
        // The only dirty bit in use; requestRebind then schedules executeBindings, which resets
        // the flags to 0.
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
    // Accepts every variableId and stores nothing, since the layout declares no variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind.
    return false;

  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
