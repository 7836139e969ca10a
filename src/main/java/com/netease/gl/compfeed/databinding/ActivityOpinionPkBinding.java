/*
 * Declares as a final field every view of the activity_opinion_pk screen that is reached by id,
 * including three nested bindings for included layouts (the vote panel, the voted panel and the
 * head section), and provides the usual inflate and bind factories. Each non-deprecated factory
 * calls the patch proxy first with its own method number and the exact parameter types, and
 * returns the proxy's result when it is supported. Otherwise it fills in the default binding
 * component and defers to the deprecated overload. Those overloads call ViewDataBinding with
 * R.layout.activity_opinion_pk, so the object returned is the concrete subclass, which supplies
 * every field value through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.pk.PkMarqueeProgressView;
import com.netease.gl.compfeed.widget.round.RoundRelativeLayout;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.FollowBtnV2;

public abstract class ActivityOpinionPkBinding extends ViewDataBinding {
    /**
     * Passed to every patch proxy call in this class; a supported result replaces the normal body
     * of the factory.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FollowBtnV2 followBtn;
    /**
     * Nested bindings: the subclass registers them as contained bindings and forwards
     * invalidation, the lifecycle owner and execution to them.
     */
    @NonNull
    public final IncludeOpinionPkVoteBinding includeOpinionPkVote;
    @NonNull
    public final IncludeOpinionPkVotedBinding includeOpinionPkVoted;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final RelativeLayout layoutLoading;
    @NonNull
    public final LayoutPkHeadBinding layoutPkHead;
    @NonNull
    public final PkMarqueeProgressView mpvBottomPercent;
    @NonNull
    public final ImageView opinionFeedTitleBg;
    @NonNull
    public final FrameLayout opinionFragmentContainer;
    @NonNull
    public final SVGAImageView opinionPkSendSvga;
    @NonNull
    public final TextView opinionTitleCount;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final RoundRelativeLayout rlFeedSelectionBar;
    @NonNull
    public final CoordinatorLayout rootCoordinatorLayout;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final TextView tvPkBarAudienceNum;
    @NonNull
    public final TextView tvPkBarName;

    /**
     * Argument order must match the subclass's call, which casts each slot of its mapped array;
     * swapping two parameters of the same type, such as two of the three ImageViews or the two bar
     * TextViews, would still compile and would bind the wrong views.
     */
    public ActivityOpinionPkBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, FollowBtnV2 followBtn, IncludeOpinionPkVoteBinding includeOpinionPkVote, IncludeOpinionPkVotedBinding includeOpinionPkVoted, ImageView ivBack, ImageView ivShare, RelativeLayout layoutLoading, LayoutPkHeadBinding layoutPkHead, PkMarqueeProgressView mpvBottomPercent, ImageView opinionFeedTitleBg, FrameLayout opinionFragmentContainer, SVGAImageView opinionPkSendSvga, TextView opinionTitleCount, ProgressBar pbLoading, RoundRelativeLayout rlFeedSelectionBar, CoordinatorLayout rootCoordinatorLayout, StatusBarView statusBar, CustomTabLayout tabLayout, TextView tvPkBarAudienceNum, TextView tvPkBarName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.followBtn = followBtn;
        this.includeOpinionPkVote = includeOpinionPkVote;
        this.includeOpinionPkVoted = includeOpinionPkVoted;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.layoutLoading = layoutLoading;
        this.layoutPkHead = layoutPkHead;
        this.mpvBottomPercent = mpvBottomPercent;
        this.opinionFeedTitleBg = opinionFeedTitleBg;
        this.opinionFragmentContainer = opinionFragmentContainer;
        this.opinionPkSendSvga = opinionPkSendSvga;
        this.opinionTitleCount = opinionTitleCount;
        this.pbLoading = pbLoading;
        this.rlFeedSelectionBar = rlFeedSelectionBar;
        this.rootCoordinatorLayout = rootCoordinatorLayout;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.tvPkBarAudienceNum = tvPkBarAudienceNum;
        this.tvPkBarName = tvPkBarName;
    }

    @NonNull
    public static ActivityOpinionPkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The patch proxy receives the flag boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28150, paramTypes, ActivityOpinionPkBinding.class);
        // When the proxy is supported its result is returned and no layout is inflated.
        if (proxy.isSupported) {
            return (ActivityOpinionPkBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOpinionPkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated root is added to root; either way the cast relies on
        // this layout resolving to this binding type.
        return (ActivityOpinionPkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_opinion_pk, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOpinionPkBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28151, paramTypes, ActivityOpinionPkBinding.class);
        if (proxy.isSupported) {
            return (ActivityOpinionPkBinding) proxy.result;
        }
        // The default component is looked up here, so callers never pass one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOpinionPkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the returned root has no container layout parameters until it is added to
        // one.
        return (ActivityOpinionPkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_opinion_pk, null, false, component);
    }

    public static ActivityOpinionPkBinding bind(@NonNull View view) {
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28152, paramTypes, ActivityOpinionPkBinding.class);
        if (proxy.isSupported) {
            return (ActivityOpinionPkBinding) proxy.result;
        }
        // Falls through to the deprecated overload only when the proxy does not handle the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOpinionPkBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout id so the view is bound as activity_opinion_pk.
        return (ActivityOpinionPkBinding) bind(component, view, R.layout.activity_opinion_pk);
    }
}
