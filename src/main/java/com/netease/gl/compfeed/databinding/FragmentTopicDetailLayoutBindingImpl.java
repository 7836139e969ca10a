/*
 * Fills the topic detail binding from an inflated view tree and keeps its two included layouts in
 * step with it. The static block maps view ids and include positions to slots of a 25-element
 * array. The constructor gets that array from mapBindings, hands the slots to the base
 * constructor, links the two included bindings as contained ones and calls invalidateAll.
 * mDirtyFlags records pending work: 0x1 when scrollPager reports a change, 0x2 for
 * includeTopicHeadLayout, 0x4 for a full invalidation. executeBindings clears the flags and runs
 * the included bindings, binding nothing else itself.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class FragmentTopicDetailLayoutBindingImpl extends FragmentTopicDetailLayoutBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The 25 slots are laid out as 0 root RelativeLayout, 1 CoordinatorLayout, 2 toolbarLayout, 3
    // and 4 the included bindings, and 5 to 24 the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(25);
    // The layout included inside the slot-1 view goes to slot 4 as scrollPager, and the one inside
    // slot 2 goes to slot 3 as includeTopicHeadLayout.
    sIncludes.setIncludes(1, new String[]{StringDecrept.de("")}, new int[]{4},
        new int[]{R.layout.include_viewpager_content_nest_scrolling_feed});
    sIncludes.setIncludes(2, new String[]{StringDecrept.de("")}, new int[]{3},
        new int[]{R.layout.include_topic_head_layout});
    // Each listed id maps to its slot. Slots 0 to 2 are absent here and are found through the
    // binding tags that the constructor then clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blur_bg, 5);
    sViewsWithIds.put(R.id.topic_bg_tip, 6);
    sViewsWithIds.put(R.id.blur_bg_shape, 7);
    sViewsWithIds.put(R.id.blur_bg_cover, 8);
    sViewsWithIds.put(R.id.refresh_layout, 9);
    sViewsWithIds.put(R.id.app_bar, 10);
    sViewsWithIds.put(R.id.app_toolbar, 11);
    sViewsWithIds.put(R.id.iv_back, 12);
    sViewsWithIds.put(R.id.iv_float_back, 13);
    sViewsWithIds.put(R.id.custom_title, 14);
    sViewsWithIds.put(R.id.iv_topic_more, 15);
    sViewsWithIds.put(R.id.iv_expand, 16);
    sViewsWithIds.put(R.id.title_follow_layout, 17);
    sViewsWithIds.put(R.id.title_follow_view, 18);
    sViewsWithIds.put(R.id.title_followed_view, 19);
    sViewsWithIds.put(R.id.tab_root, 20);
    sViewsWithIds.put(R.id.tab_layout, 21);
    sViewsWithIds.put(R.id.tv_glog_tips, 22);
    sViewsWithIds.put(R.id.postFeed, 23);
    sViewsWithIds.put(R.id.topic_empty_view, 24);
  }

  /**
   * Starts with every bit set, so the binding counts as pending until the first executeBindings;
   * the constructor's invalidateAll replaces it with 0x4 at once.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final CoordinatorLayout mboundView1;

  public FragmentTopicDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root and returns 25 slots, indexed as set up in the static block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private FragmentTopicDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 2 matches onFieldChange's ids 0 and 1. Each cast picks the slot mapped to
    // that parameter, for example bindings[10] for appBar and bindings[2] for toolbarLayout.
    super(bindingComponent, root, 2
        , (com.google.android.material.appbar.AppBarLayout) bindings[10]
        , (androidx.appcompat.widget.Toolbar) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (android.view.View) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (android.widget.TextView) bindings[14]
        , (com.netease.gl.compfeed.databinding.IncludeTopicHeadLayoutBinding) bindings[3]
        , (android.widget.ImageView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        , (android.widget.ImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (com.netease.gl.compfeed.feed.post.view.TopicPostEntranceView) bindings[23]
        , (com.netease.gl.compfeed.widget.refresh.GLPersonRefreshLayout) bindings[9]
        , (com.netease.gl.compfeed.databinding.IncludeViewpagerContentNestScrollingFeedBinding) bindings[4]
        , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[21]
        , (android.widget.RelativeLayout) bindings[20]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[19]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[24]
        , (android.widget.TextView) bindings[22]
        );
    // Links the included binding to this one as its container, before the tags are cleared and the
    // first invalidateAll runs.
    setContainedBinding(this.includeTopicHeadLayout);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.scrollPager);
    this.toolbarLayout.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29059, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Assigns rather than ORs, so any child-change bits are folded into a full rebind. The
        // children are then invalidated too, and requestRebind schedules executeBindings.
        mDirtyFlags = 0x4L;
    }
    includeTopicHeadLayout.invalidateAll();
    scrollPager.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 29060, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (boolean) result.result;
    }
    // Own flags are read under the lock, while the children are asked outside it; either child
    // being pending makes this binding pending.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeTopicHeadLayout.hasPendingBindings()) {
        return true;
    }
    if (scrollPager.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId),
            object, new Integer(fieldId)}, this, changeQuickRedirect, false, 29062,
            new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
    if (result.isSupported) {
      return (boolean) result.result;
    }
    // Id 0 is scrollPager and 1 is includeTopicHeadLayout, in the order given to the base
    // constructor. Each handler reacts only to BR._all. For example, a head layout change sets 0x2
    // and returns true, while any other field id, or an unknown local id, returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeScrollPager((com.netease.gl.compfeed.databinding.IncludeViewpagerContentNestScrollingFeedBinding) object, fieldId);
      case 1 :
        return onChangeIncludeTopicHeadLayout((com.netease.gl.compfeed.databinding.IncludeTopicHeadLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeScrollPager(com.netease.gl.compfeed.databinding.IncludeViewpagerContentNestScrollingFeedBinding ScrollPager, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeTopicHeadLayout(com.netease.gl.compfeed.databinding.IncludeTopicHeadLayoutBinding IncludeTopicHeadLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Nothing is stored; every variable id is reported as handled.
      return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 29061, new Class[]{LifecycleOwner.class}, Void.TYPE);
    if (result.isSupported) {
      return;
    }
    // The owner reaches both included bindings after the base class takes it, so all three share
    // it.
    super.setLifecycleOwner(lifecycleOwner);
    includeTopicHeadLayout.setLifecycleOwner(lifecycleOwner);
    scrollPager.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29063, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Flags are cleared before the children run, so a change reported during their execution
        // sets fresh bits instead of being wiped.
        mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(includeTopicHeadLayout);
    ViewDataBinding.executeBindingsOn(scrollPager);
  }
}
