package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of match_subject_parent_layout that its screen binds. */
public abstract class MatchSubjectParentLayoutBinding extends ViewDataBinding {

  @NonNull
  public final com.netease.gl.compfeed.match.MatchSubjectHeaderLayout headerLayout;

  @NonNull
  public final android.widget.FrameLayout recyclerLayout;

  @NonNull
  public final com.netease.gl.service.base.widget.refresh.RefreshHeadView refreshHead;

  @NonNull
  public final android.widget.FrameLayout refreshLayout;

  @NonNull
  public final android.widget.RelativeLayout rlLayoutForTransform;

  @NonNull
  public final com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout tabLy;

  protected MatchSubjectParentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.netease.gl.compfeed.match.MatchSubjectHeaderLayout headerLayout, android.widget.FrameLayout recyclerLayout, com.netease.gl.service.base.widget.refresh.RefreshHeadView refreshHead, android.widget.FrameLayout refreshLayout, android.widget.RelativeLayout rlLayoutForTransform, com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout tabLy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.recyclerLayout = recyclerLayout;
    this.refreshHead = refreshHead;
    this.refreshLayout = refreshLayout;
    this.rlLayoutForTransform = rlLayoutForTransform;
    this.tabLy = tabLy;
  }

  @NonNull
  public static MatchSubjectParentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MatchSubjectParentLayoutBinding>inflateInternal(inflater, R.layout.match_subject_parent_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchSubjectParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MatchSubjectParentLayoutBinding>inflateInternal(inflater, R.layout.match_subject_parent_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MatchSubjectParentLayoutBinding bind(@NonNull View view) {
    return (MatchSubjectParentLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.match_subject_parent_layout);
  }
}
