/*
 * Creates or binds the view tree of the merge_feed_detail_ranking_info layout and exposes fourteen
 * of its views as fields. These are a ranking image, five score images, two LinearLayouts, three
 * TextViews, two plain Views and a VerticalFlipTextView. Each public factory without @Deprecated
 * first calls PatchProxy with the shared changeQuickRedirect field and returns the proxy result
 * when isSupported is true. Otherwise it uses a @Deprecated overload with
 * DataBindingUtil.getDefaultComponent(). That overload passes the layout id to
 * ViewDataBinding.bind or inflateInternal. The constructor only stores the views, so a subclass
 * must supply all fourteen in the declared order.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.view.VerticalFlipTextView;

public abstract class MergeFeedDetailRankingInfoBinding extends ViewDataBinding {

    /**
     * Copied into a local by the three non-deprecated factories before each PatchProxy.proxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivRanking;

    /**
     * The five score images come from the ids iv_score_1 to iv_score_5, in that order.
     */
    @NonNull
    public final ImageView ivScore1;

    @NonNull
    public final ImageView ivScore2;

    @NonNull
    public final ImageView ivScore3;

    @NonNull
    public final ImageView ivScore4;

    @NonNull
    public final ImageView ivScore5;

    /**
     * The two LinearLayouts are llRankInfo and llStars. The constructor takes them right after the
     * five score images.
     */
    @NonNull
    public final LinearLayout llRankInfo;

    @NonNull
    public final LinearLayout llStars;

    @NonNull
    public final TextView tvRankName;

    @NonNull
    public final TextView tvRankScore;

    @NonNull
    public final TextView tvScorers;

    /**
     * Two separate plain views. The constructor takes vBackground before vBackgroundDefault.
     */
    @NonNull
    public final View vBackground;

    @NonNull
    public final View vBackgroundDefault;

    @NonNull
    public final VerticalFlipTextView verticalFlipTv;

    /**
     * The arguments follow the field order exactly, fourteen views after the three base arguments.
     * A subclass that reads its views from an array must reorder them to fit this list.
     */
    public MergeFeedDetailRankingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRanking, ImageView ivScore1, ImageView ivScore2, ImageView ivScore3, ImageView ivScore4, ImageView ivScore5, LinearLayout llRankInfo, LinearLayout llStars, TextView tvRankName, TextView tvRankScore, TextView tvScorers, View vBackground, View vBackgroundDefault, VerticalFlipTextView verticalFlipTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRanking = ivRanking;
        this.ivScore1 = ivScore1;
        this.ivScore2 = ivScore2;
        this.ivScore3 = ivScore3;
        this.ivScore4 = ivScore4;
        this.ivScore5 = ivScore5;
        this.llRankInfo = llRankInfo;
        this.llStars = llStars;
        this.tvRankName = tvRankName;
        this.tvRankScore = tvRankScore;
        this.tvScorers = tvScorers;
        this.vBackground = vBackground;
        this.vBackgroundDefault = vBackgroundDefault;
        this.verticalFlipTv = verticalFlipTv;
    }

    /**
     * For a view already inflated from the ranking layout. It uses the default component when the
     * proxy has no result.
     */
    public static MergeFeedDetailRankingInfoBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = MergeFeedDetailRankingInfoBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31294, clsArr, MergeFeedDetailRankingInfoBinding.class);
        return proxy.isSupported ? (MergeFeedDetailRankingInfoBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing the ranking layout id lets the library build the binding for this view. The
     * component may be null.
     */
    @Deprecated
    public static MergeFeedDetailRankingInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (MergeFeedDetailRankingInfoBinding) bind(component, view, R.layout.merge_feed_detail_ranking_info);
    }

    /**
     * Inflates with no parent, so the root is not attached and takes no layout params from a
     * parent.
     */
    @NonNull
    public static MergeFeedDetailRankingInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = MergeFeedDetailRankingInfoBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 31293, clsArr, MergeFeedDetailRankingInfoBinding.class);
        return proxy.isSupported ? (MergeFeedDetailRankingInfoBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeFeedDetailRankingInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The proxy receives the flag as a boxed byte, 1 for true and 0 for false, while the type
        // list names boolean.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = MergeFeedDetailRankingInfoBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 31292, clsArr, MergeFeedDetailRankingInfoBinding.class);
        // With attachToRoot true the root is added to viewGroup. With a null viewGroup nothing is attached.
        return proxy.isSupported ? (MergeFeedDetailRankingInfoBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null viewGroup means no parent layout params are applied to the root.
     */
    @Deprecated
    @NonNull
    public static MergeFeedDetailRankingInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (MergeFeedDetailRankingInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_feed_detail_ranking_info, viewGroup, attachToRoot, component);
    }

    /**
     * Same as the four-argument overload with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static MergeFeedDetailRankingInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (MergeFeedDetailRankingInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_feed_detail_ranking_info, null, false, component);
    }
}
