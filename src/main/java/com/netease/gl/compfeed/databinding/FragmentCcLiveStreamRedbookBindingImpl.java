/*
 * Concrete binding for fragment_cc_live_stream_redbook with no variables and no observed fields.
 * The constructor maps the inflated tree into a twelve-slot array and passes the slots to the base
 * fields: slot 0 is the root, and slots 1 to 11 come from the id table. It then tags the root with
 * this binding and marks the binding dirty. After that, the rebinding methods only set, test and
 * clear mDirtyFlags under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentCcLiveStreamRedbookBindingImpl extends FragmentCcLiveStreamRedbookBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to its slot in the bindings array; for example R.id.viewpager goes to slot 10,
    // which the constructor casts to HomeViewPager.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_layout_for_transform, 1);
    sViewsWithIds.put(R.id.header_layout, 2);
    sViewsWithIds.put(R.id.live_stream_carousel_banner, 3);
    sViewsWithIds.put(R.id.live_stream_multi_tab, 4);
    sViewsWithIds.put(R.id.content_layout, 5);
    sViewsWithIds.put(R.id.tab_fl, 6);
    sViewsWithIds.put(R.id.custom_tab_layout, 7);
    sViewsWithIds.put(R.id.scroll_layout, 8);
    sViewsWithIds.put(R.id.refresh_head, 9);
    sViewsWithIds.put(R.id.viewpager, 10);
    sViewsWithIds.put(R.id.load_widget, 11);
  }

  public FragmentCcLiveStreamRedbookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 12 slots cover the root at 0 plus the 11 indexed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentCcLiveStreamRedbookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[5]
        , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[7]
        , (com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout) bindings[2]
        , (com.netease.gl.compfeed.cclive.widget.LiveStreamCarouselBanner) bindings[3]
        , (com.netease.gl.compfeed.cclive.widget.LiveStreamMultiTabView) bindings[4]
        , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[11]
        , (com.netease.gl.service.base.widget.refresh.ArrowRefreshHeadView) bindings[9]
        , (com.netease.gl.service.base.widget.nested.GlNestedParentLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[8]
        , (com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout) bindings[6]
        , (com.netease.gl.compfeed.widget.HomeViewPager) bindings[10]
        );
    // Clears the root's layout tag once it is mapped; setRootTag then stores this binding on the
    // root so that bind can find it again.
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a patch handles the call, it returns before the flags change, so no rebind is
    // requested.
    if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,28538,new Class[0], Void.TYPE).isSupported){
      return;
    }
    synchronized(this) {
        // The field initialiser set all 64 bits; this narrows the dirty state to the single bit
        // 0x1 before requestRebind schedules executeBindings.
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
    // The layout has no variables, so every id is reported as set and nothing is stored.
    return true;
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
