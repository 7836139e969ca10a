/*
 * Holds twelve views of item_game_wiki_quad: a FrameLayout, a FixedRatioImageView and an
 * EllipsisTextView for each of four groups named first, second, third and fourth. It also offers
 * static bind and inflate factories for that layout. The plain factories go through the Robust
 * PatchProxy first, and when no patch takes the call they fill in DataBindingUtil's default
 * component and forward to the deprecated overloads. Those overloads pass the layout id to
 * ViewDataBinding, which produces the concrete binding, and its constructor supplies the views to
 * the constructor here.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView;

public abstract class ItemGameWikiQuadBinding extends ViewDataBinding {
    /**
     * Static patch hook consulted by each proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout flFirst;
    @NonNull
    public final FrameLayout flFourth;
    @NonNull
    public final FrameLayout flSecond;
    @NonNull
    public final FrameLayout flThird;
    @NonNull
    public final FixedRatioImageView ivFirst;
    @NonNull
    public final FixedRatioImageView ivFourth;
    @NonNull
    public final FixedRatioImageView ivSecond;
    @NonNull
    public final FixedRatioImageView ivThird;
    @NonNull
    public final EllipsisTextView tvFirst;
    @NonNull
    public final EllipsisTextView tvFourth;
    @NonNull
    public final EllipsisTextView tvSecond;
    @NonNull
    public final EllipsisTextView tvThird;

    /**
     * Parameters are grouped by view type, and within each type they run first, fourth, second,
     * third, so the assignments follow that order rather than group order. Passing views in
     * first-to-fourth order would put the second view into flFourth, the third into flSecond and
     * the fourth into flThird.
     */
    public ItemGameWikiQuadBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, FixedRatioImageView fixedRatioImageView, FixedRatioImageView fixedRatioImageView2, FixedRatioImageView fixedRatioImageView3, FixedRatioImageView fixedRatioImageView4, EllipsisTextView ellipsisTextView, EllipsisTextView ellipsisTextView2, EllipsisTextView ellipsisTextView3, EllipsisTextView ellipsisTextView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFirst = frameLayout;
        this.flFourth = frameLayout2;
        this.flSecond = frameLayout3;
        this.flThird = frameLayout4;
        this.ivFirst = fixedRatioImageView;
        this.ivFourth = fixedRatioImageView2;
        this.ivSecond = fixedRatioImageView3;
        this.ivThird = fixedRatioImageView4;
        this.tvFirst = ellipsisTextView;
        this.tvFourth = ellipsisTextView2;
        this.tvSecond = ellipsisTextView3;
        this.tvThird = ellipsisTextView4;
    }

    public static ItemGameWikiQuadBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = View.class;
        // Static call: the instance is null, isStatic is true, and the Class array lists View as
        // the only parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 30159, clsArr, ItemGameWikiQuadBinding.class);
        return proxy.isSupported ? (ItemGameWikiQuadBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameWikiQuadBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id directs ViewDataBinding to the quad binding type, and the component may be
        // null.
        return (ItemGameWikiQuadBinding) bind(component, view, R.layout.item_game_wiki_quad);
    }

    @NonNull
    public static ItemGameWikiQuadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = LayoutInflater.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect2, true, 30158, clsArr, ItemGameWikiQuadBinding.class);
        // Without a patch, this inflates detached, with no parent.
        return proxy.isSupported ? (ItemGameWikiQuadBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameWikiQuadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is carried to the proxy as a Byte, 1 for true and 0 for false, while clsArr
        // records Boolean.TYPE.
        Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = LayoutInflater.class;
        clsArr[1] = ViewGroup.class;
        clsArr[2] = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect2, true, 30157, clsArr, ItemGameWikiQuadBinding.class);
        // Passes the parent and attach flag through unchanged with the default component.
        return proxy.isSupported ? (ItemGameWikiQuadBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameWikiQuadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The parent provides layout params. The view is added to it only when attachToRoot is true.
        return (ItemGameWikiQuadBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_wiki_quad, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGameWikiQuadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with attach false returns a root outside any hierarchy, which the caller
        // must add.
        return (ItemGameWikiQuadBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_wiki_quad, null, false, component);
    }
}
