/*
 * Builds the concrete binding for the apply notice layout. The static table maps view ids to array
 * slots, and mapBindings fills a six-slot array from the root view. The constructor then passes
 * those slots to the parent's typed fields. Nothing is bound to data, so a binding pass only
 * clears a dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public class ActivityChatroomApplyNoticeBindingImpl extends ActivityChatroomApplyNoticeBinding  {

  public static ChangeQuickRedirect changeQuickRedirect;
    
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id's value is its index in the bindings array. The private constructor reads views back
    // by these same indices, so the table and the casts must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tv_clear, 3);
    sViewsWithIds.put(R.id.fragment_container, 4);
    sViewsWithIds.put(R.id.loading_widget, 5);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityChatroomApplyNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at index 0 plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityChatroomApplyNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. For example,
    // fragment_container is in slot 4 but is passed first.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[4]
        , (ListItemLoadWidget) bindings[5]
        , (StatusBarView) bindings[1]
        , (Toolbar) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // setTag(null) clears whatever tag the root view carried, and setRootTag then records this
    // binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first pass as soon as construction ends.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    
    if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,77429,new Class[]{},Void.TYPE).isSupported){
      
      return ;
    }
synchronized(this) {
        // The lock guards mDirtyFlags, which executeBindings and hasPendingBindings also read or
        // write under the same monitor.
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
    // Stores nothing and returns true for any id and value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0;
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
