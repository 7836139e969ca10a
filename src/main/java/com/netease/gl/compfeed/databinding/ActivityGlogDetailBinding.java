/*
 * Declares the public view fields of the glog detail screen binding and the static ways to get
 * one. Callers can either inflate a fresh activity_glog_detail layout or bind a view already
 * inflated from it. A concrete subclass supplies the views through the constructor, and callers
 * only read these final fields. Each entry point without a component argument first asks
 * PatchProxy for a replacement; if none is supported, it delegates to its overload with
 * DataBindingUtil.getDefaultComponent(). The deprecated component overloads do the real work
 * through ViewDataBinding's inflateInternal and bind.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.ItemGlodRecyclerView;
import com.netease.gl.compfeed.widget.MyConstraintGroup;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public abstract class ActivityGlogDetailBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final EllipsisTextView customTitle;

    /**
     * This holds the binding of the included bottom-actions layout, not a single view; the
     * concrete binding registers it as a contained binding and forwards invalidation and lifecycle
     * calls to it.
     */
    @NonNull
    public final IncludeGlogBottomActionsBinding includeActions;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final ItemGlodRecyclerView rvCards;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final Group groupCards;

    @NonNull
    public final Group groupGuide;

    /**
     * Unlike groupCards and groupGuide, which are plain Group instances, this one is typed as the
     * module's MyConstraintGroup.
     */
    @NonNull
    public final MyConstraintGroup groupFinish;

    @NonNull
    public final Guideline guidelineCenterV;

    @NonNull
    public final TextView tvFinishText;

    @NonNull
    public final TextView tvGuide;

    @NonNull
    public final TextView tvReview;
    @NonNull
    public final TextView tvShare;

    @NonNull
    public final View vActionAnim;

    @NonNull
    public final View vFinishImg;

    @NonNull
    public final View vGuideMask;

    /**
     * The parameter order differs from the field declaration order; for example, groupCards comes
     * second here but is declared after statusBar. Views must therefore be passed by this
     * signature, not by the field list. localFieldCount tells ViewDataBinding how many observed
     * fields to track.
     */
    public ActivityGlogDetailBinding(Object bindingComponent, View root, int localFieldCount, EllipsisTextView customTitle, Group groupCards, MyConstraintGroup groupFinish, Group groupGuide, Guideline guidelineCenterV, IncludeGlogBottomActionsBinding includeActions, AppCompatImageView ivBack, ImageView ivGuide, RelativeLayout rlTitleBar, ItemGlodRecyclerView rvCards, StatusBarView statusBar, TextView tvFinishText, TextView tvGuide, TextView tvReview, TextView tvShare, View vActionAnim, View vFinishImg, View vGuideMask) {
        super(bindingComponent, root, localFieldCount);
        this.customTitle = customTitle;
        this.groupCards = groupCards;
        this.groupFinish = groupFinish;
        this.groupGuide = groupGuide;
        this.guidelineCenterV = guidelineCenterV;
        this.includeActions = includeActions;
        this.ivBack = ivBack;
        this.ivGuide = ivGuide;
        this.rlTitleBar = rlTitleBar;
        this.rvCards = rvCards;
        this.statusBar = statusBar;
        this.tvFinishText = tvFinishText;
        this.tvGuide = tvGuide;
        this.tvReview = tvReview;
        this.tvShare = tvShare;
        this.vActionAnim = vActionAnim;
        this.vFinishImg = vFinishImg;
        this.vGuideMask = vGuideMask;
    }

    @NonNull
    public static ActivityGlogDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while the type array
        // still names Boolean.TYPE. A supported result replaces the whole inflation and is
        // returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28082, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityGlogDetailBinding.class);
        if (result.isSupported) {
            return (ActivityGlogDetailBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ActivityGlogDetailBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28083, new Class[]{LayoutInflater.class}, ActivityGlogDetailBinding.class);
        if (result.isSupported) {
            return (ActivityGlogDetailBinding) result.result;
        } else {
            // This goes through the two-argument overload, which inflates with a null parent and
            // attachToRoot false. As with any LayoutInflater call without a parent, no parent
            // layout params are applied to the root.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ActivityGlogDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed R.layout.activity_glog_detail and returns the binding
        // created for it. root and attachToRoot keep their usual LayoutInflater meaning.
        return ViewDataBinding.<ActivityGlogDetailBinding>inflateInternal(inflater, R.layout.activity_glog_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGlogDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This is the same inflation with no parent, so the returned root view is left detached.
        return ViewDataBinding.<ActivityGlogDetailBinding>inflateInternal(inflater, R.layout.activity_glog_detail, null, false, component);
    }

    @NonNull
    public static ActivityGlogDetailBinding bind(@NonNull View view) {
        // Use this for a view already inflated from activity_glog_detail, such as an activity's
        // content view, instead of inflating again.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28084, new Class[]{View.class}, ActivityGlogDetailBinding.class);
        if (result.isSupported) {
            return (ActivityGlogDetailBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ActivityGlogDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, hence the cast. The layout id tells data
        // binding which binding class to build for the given view.
        return (ActivityGlogDetailBinding) bind(component, view, R.layout.activity_glog_detail);
    }
}
