/*
 * Holds typed references to the views of the activity_product_detail_layout screen and creates
 * them in one of two ways: by inflating that layout, or by binding a view tree already inflated
 * from it. Each public factory that takes no component first asks PatchProxy.proxy, keyed by
 * changeQuickRedirect, for a replacement result, and returns it when isSupported is set. Otherwise
 * it forwards to a deprecated overload that takes a component, using DataBindingUtil's default
 * component. That overload hands the layout id to ViewDataBinding, which builds the concrete
 * binding, and that binding's constructor fills every final view field below.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.mall.ui.view.ProductBuyView;
import com.netease.gl.compfeed.mall.ui.view.ProductCommentView;
import com.netease.gl.compfeed.mall.ui.view.ProductComponentContainer;
import com.netease.gl.compfeed.mall.ui.view.ProductDetailAttarView;
import com.netease.gl.compfeed.mall.ui.view.ProductDetailInfoView;
import com.netease.gl.compfeed.mall.ui.view.ProductEvaluationView;
import com.netease.gl.compfeed.mall.ui.view.ProductInfoView;
import com.netease.gl.compfeed.mall.ui.view.ProductMediaView;
import com.netease.gl.compfeed.mall.ui.view.ProductOwnerView;
import com.netease.gl.compfeed.mall.ui.view.ProductShareView;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

/**
 * Abstract, so instances come only from inflate or bind, which get the concrete subclass from
 * ViewDataBinding.
 */
public abstract class ActivityProductDetailLayoutBinding extends ViewDataBinding {

    /**
     * Static, so a single value is the lookup handle for the PatchProxy calls in all three
     * forwarding factories of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every view field is final and assigned only in the constructor, so each reference stays
     * fixed for the life of the binding; the NonNull marks let callers skip null checks.
     */
    @NonNull
    public final ProductBuyView buyView;
    @NonNull
    public final View commentEntrance;
    @NonNull
    public final ProductCommentView commentView;
    @NonNull
    public final ProductDetailAttarView detailAttarView;
    @NonNull
    public final LinearLayout detailContainer;
    @NonNull
    public final ProductDetailInfoView detailInfoView;
    @NonNull
    public final ProductComponentContainer detailViews;
    @NonNull
    public final ProductEvaluationView evaluationView;
    @NonNull
    public final ProductInfoView infoView;
    @NonNull
    public final ListItemLoadWidget loadResult;
    @NonNull
    public final ProductMediaView mediaView;
    @NonNull
    public final ProductOwnerView ownerView;
    @NonNull
    public final ProductShareView shareView;
    @NonNull
    public final StatusBarView statusView;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final View tranBack;
    @NonNull
    public final View tranShare;
    @NonNull
    public final RelativeLayout tranTitleLayout;
    @NonNull
    public final View whiteBack;
    @NonNull
    public final RelativeLayout whiteTitleLayout;

    /**
     * A subclass must pass the views in exactly this parameter order. Several share a type:
     * tranBack, tranShare and whiteBack are all View, and tranTitleLayout and whiteTitleLayout are
     * both RelativeLayout, so a swapped argument still compiles but wires the wrong view.
     */
    public ActivityProductDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProductBuyView buyView, View commentEntrance, ProductCommentView commentView
        , ProductDetailAttarView detailAttarView, LinearLayout detailContainer
        , ProductDetailInfoView detailInfoView, ProductComponentContainer detailViews
        , ProductEvaluationView evaluationView, ProductInfoView infoView, ListItemLoadWidget loadResult
        , ProductMediaView mediaView, ProductOwnerView ownerView, ProductShareView shareView
        , StatusBarView statusView, CustomTabLayout tabLayout, View tranBack, View tranShare
        , RelativeLayout tranTitleLayout, View whiteBack, RelativeLayout whiteTitleLayout) {
        // The base class is initialised before any field is set; _localFieldCount sizes its table
        // of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.buyView = buyView;
        this.commentEntrance = commentEntrance;
        this.commentView = commentView;
        this.detailAttarView = detailAttarView;
        this.detailContainer = detailContainer;
        this.detailInfoView = detailInfoView;
        this.detailViews = detailViews;
        this.evaluationView = evaluationView;
        this.infoView = infoView;
        this.loadResult = loadResult;
        this.mediaView = mediaView;
        this.ownerView = ownerView;
        this.shareView = shareView;
        this.statusView = statusView;
        this.tabLayout = tabLayout;
        this.tranBack = tranBack;
        this.tranShare = tranShare;
        this.tranTitleLayout = tranTitleLayout;
        this.whiteBack = whiteBack;
        this.whiteTitleLayout = whiteTitleLayout;
    }

    /**
     * Single-argument form: the inflated tree gets no parent and is not attached anywhere.
     */
    @NonNull
    public static ActivityProductDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // If the returned result reports isSupported, that object is cast and returned in place of
        // normal inflation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14626, new Class[]{LayoutInflater.class}, ActivityProductDetailLayoutBinding.class);
        // Falls through to the component overload, which inflates with a null parent and
        // attachToRoot false.
        return result.isSupported ? (ActivityProductDetailLayoutBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProductDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag enters the PatchProxy argument array as a Byte, 1 for true and 0 for false.
        Byte attachToRootBoxed = (byte)(attachToRoot ? 1 : 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBoxed}, null, changeQuickRedirect, true, 14625, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityProductDetailLayoutBinding.class);
        // Normal path when no replacement is supplied: the caller's root and attachToRoot are kept
        // and only the default component is added.
        return result.isSupported ? (ActivityProductDetailLayoutBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProductDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated tree is added to root. In every
        // case the returned binding wraps the layout's own root view.
        return ViewDataBinding.<ActivityProductDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_product_detail_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityProductDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false return a detached tree, so its layout params are
        // not generated for any parent.
        return ViewDataBinding.<ActivityProductDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_product_detail_layout, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new tree.
     */
    public static ActivityProductDetailLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14627, new Class[]{View.class}, ActivityProductDetailLayoutBinding.class);
        // Same PatchProxy check as the inflate factories; if nothing is supplied, binding uses the
        // default component.
        return result.isSupported ? (ActivityProductDetailLayoutBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProductDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding class from the layout id, so the cast holds
        // only when view came from activity_product_detail_layout.
        return (ActivityProductDetailLayoutBinding)ViewDataBinding.bind(component, view, R.layout.activity_product_detail_layout);
    }
}
