/*
 * Declares typed handles for the views of dialog_permission_guide and the static ways to create a
 * binding for it. A subclass supplies every view through the one constructor, which stores each in
 * its final field. The inflate and bind overloads without a component first offer their arguments
 * to PatchProxy and return its result when marked supported; otherwise they call the deprecated
 * overload with DataBindingUtil's default component, which goes through ViewDataBinding with this
 * layout id and casts the result to this type.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.scroll.NestedScrollConstrainLayout;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.cps.widget.DownloadWelfareProgressView;

/**
 * Holds the 42 views with ids in dialog_permission_guide as final fields. They are set once by the
 * constructor and the subclass decides which mapped view fills each one.
 */
public abstract class DialogPermissionGuideBinding extends ViewDataBinding {

    /**
     * Static redirect passed to each PatchProxy call in this class; public and non-final, so it
     * can be assigned from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final CheckBox cbUpdateState;
    @NonNull
    public final NestedScrollConstrainLayout clGetGift;
    @NonNull
    public final NestedScrollConstrainLayout clGift;
    @NonNull
    public final ConstraintLayout clPermissionFloatView;
    @NonNull
    public final ConstraintLayout clPermissionInstall;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final DownloadWelfareProgressView downloadWelfareProgress;
    @NonNull
    public final ItemGameActionView gameActionBtn;
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivGame;
    @NonNull
    public final ImageView ivGuidePermissionFloatView;
    @NonNull
    public final ImageView ivGuidePermissionInstall;
    @NonNull
    public final ImageView ivPermissionFloatView;
    @NonNull
    public final ImageView ivPermissionInstall;
    @NonNull
    public final ConstraintLayout llGame;
    @NonNull
    public final LinearLayout llPermissionContent;
    @NonNull
    public final RelativeLayout rlAutoUpdate;
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * The binding only holds this RecyclerView; nothing here sets an adapter or layout manager on
     * it.
     */
    @NonNull
    public final RecyclerView rvGameGift;
    @NonNull
    public final TextView tvAutoUpdateDesc;
    @NonNull
    public final TextView tvAutoUpdateGuide;
    @NonNull
    public final FakeBoldFontTextView tvAutoUpdateTitle;
    @NonNull
    public final TextView tvZennoRioPlay;
    @NonNull
    public final FakeBoldFontTextView tvGame;
    @NonNull
    public final FakeBoldFontTextView tvGetGift;
    @NonNull
    public final FakeBoldFontTextView tvGift;
    @NonNull
    public final TextView tvPermission;
    @NonNull
    public final FakeBoldFontTextView tvPermissionFloatView;
    @NonNull
    public final TextView tvPermissionFloatViewDesc;
    @NonNull
    public final FakeBoldFontTextView tvPermissionInstall;
    @NonNull
    public final TextView tvPermissionInstallDesc;
    @NonNull
    public final FakeBoldFontTextView tvTitle;

    /**
     * Fields from here through bodyLayout are declared apart from the block above, but like the
     * others they are assigned only in the constructor.
     */
    @NonNull
    public final TextView tvGameVersion;

    @NonNull
    public final TextView tvGamePrivacy;

    @NonNull
    public final TextView tvGamePermission;

    @NonNull
    public final TextView tvGameDeveloper;

    /**
     * Typed only as View, so only View methods are available without a cast; panelBackground and
     * layoutGameComplianceInfo are the same.
     */
    @NonNull
    public final View panelTopSpace;

    /**
     * An androidx NestedScrollView, a scroll container that can take part in nested scrolling with
     * its parents and children.
     */
    @NonNull
    public final NestedScrollView panelScroll;

    @NonNull
    public final View panelBackground;

    @NonNull
    public final View layoutGameComplianceInfo;

    /**
     * Passed first to the constructor yet declared and assigned last, so field order and parameter
     * order do not line up.
     */
    @NonNull
    public final LinearLayout bodyLayout;

    /**
     * Arguments are positional and many share a type, so swapping two TextView slots such as
     * tvGameDeveloper and tvGamePermission still compiles but binds the wrong views; the
     * parameters run close to name order, with tvZennoRioPlay placed among the tvAutoUpdate
     * entries, not where its name would sort.
     */
    public DialogPermissionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout bodyLayout
            , CheckBox cbUpdateState
            , NestedScrollConstrainLayout clGetGift
            , NestedScrollConstrainLayout clGift
            , ConstraintLayout clPermissionFloatView
            , ConstraintLayout clPermissionInstall
            , ConstraintLayout contentLayout
            , DownloadWelfareProgressView downloadWelfareProgress
            , ItemGameActionView gameActionBtn
            , ImageView ivBanner
            , ImageView ivClose
            , ImageView ivGame
            , ImageView ivGuidePermissionFloatView
            , ImageView ivGuidePermissionInstall
            , ImageView ivPermissionFloatView
            , ImageView ivPermissionInstall
            , View layoutGameComplianceInfo
            , ConstraintLayout llGame
            , LinearLayout llPermissionContent
            , View panelBackground
            , NestedScrollView panelScroll
            , View panelTopSpace
            , RelativeLayout rlAutoUpdate
            , FrameLayout rootLayout
            , RecyclerView rvGameGift
            , TextView tvAutoUpdateDesc
            , TextView tvAutoUpdateGuide
            , FakeBoldFontTextView tvAutoUpdateTitle
            , TextView tvZennoRioPlay
            , FakeBoldFontTextView tvGame
            , TextView tvGameDeveloper
            , TextView tvGamePermission
            , TextView tvGamePrivacy
            , TextView tvGameVersion
            , FakeBoldFontTextView tvGetGift
            , FakeBoldFontTextView tvGift
            , TextView tvPermission
            , FakeBoldFontTextView tvPermissionFloatView
            , TextView tvPermissionFloatViewDesc
            , FakeBoldFontTextView tvPermissionInstall
            , TextView tvPermissionInstallDesc
            , FakeBoldFontTextView tvTitle
    ) {
        // _localFieldCount goes to ViewDataBinding as the number of observed fields; each view is
        // then stored without checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbUpdateState = cbUpdateState;
        this.clGetGift = clGetGift;
        this.clGift = clGift;
        this.clPermissionFloatView = clPermissionFloatView;
        this.clPermissionInstall = clPermissionInstall;
        this.contentLayout = contentLayout;
        this.downloadWelfareProgress = downloadWelfareProgress;
        this.gameActionBtn = gameActionBtn;
        this.ivBanner = ivBanner;
        this.ivClose = ivClose;
        this.ivGame = ivGame;
        this.ivGuidePermissionFloatView = ivGuidePermissionFloatView;
        this.ivGuidePermissionInstall = ivGuidePermissionInstall;
        this.ivPermissionFloatView = ivPermissionFloatView;
        this.ivPermissionInstall = ivPermissionInstall;
        this.llGame = llGame;
        this.llPermissionContent = llPermissionContent;
        this.rlAutoUpdate = rlAutoUpdate;
        this.rootLayout = rootLayout;
        this.rvGameGift = rvGameGift;
        this.tvAutoUpdateDesc = tvAutoUpdateDesc;
        this.tvAutoUpdateGuide = tvAutoUpdateGuide;
        this.tvAutoUpdateTitle = tvAutoUpdateTitle;
        this.tvZennoRioPlay = tvZennoRioPlay;
        this.tvGame = tvGame;
        this.tvGetGift = tvGetGift;
        this.tvGift = tvGift;
        this.tvPermission = tvPermission;
        this.tvPermissionFloatView = tvPermissionFloatView;
        this.tvPermissionFloatViewDesc = tvPermissionFloatViewDesc;
        this.tvPermissionInstall = tvPermissionInstall;
        this.tvPermissionInstallDesc = tvPermissionInstallDesc;
        this.tvTitle = tvTitle;
        this.tvGameVersion = tvGameVersion;
        this.tvGamePrivacy = tvGamePrivacy;
        this.tvGamePermission = tvGamePermission;
        this.tvGameDeveloper = tvGameDeveloper;
        this.panelTopSpace = panelTopSpace;
        this.panelScroll = panelScroll;
        this.panelBackground = panelBackground;
        this.layoutGameComplianceInfo = layoutGameComplianceInfo;
        this.bodyLayout = bodyLayout;
    }

    @NonNull
    @Deprecated
    public static DialogPermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, then casts whatever ViewDataBinding returns
        // for this layout id.
        return (DialogPermissionGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_permission_guide, null, false, component);
    }

    @NonNull
    public static DialogPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Only the inflater goes into the argument array, matching the one LayoutInflater.class
        // entry; a supported patch result is cast and returned in place of inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109070, new Class[]{LayoutInflater.class}, DialogPermissionGuideBinding.class);
        return result.isSupported
               ? (DialogPermissionGuideBinding) result.result
               : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot straight to inflateInternal, so with a non-null root and
        // attachToRoot true the inflated tree is added to root.
        return (DialogPermissionGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_permission_guide, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The Byte holds 1 when attachToRoot is true and 0 when false, since the Object array
        // cannot carry a primitive boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109069, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogPermissionGuideBinding.class);
        return result.isSupported
               ? (DialogPermissionGuideBinding) result.result
               : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from this layout; nothing new is inflated.
     */
    public static DialogPermissionGuideBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109071, new Class[]{View.class}, DialogPermissionGuideBinding.class);
        return result.isSupported
               ? (DialogPermissionGuideBinding) result.result
               : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogPermissionGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for dialog_permission_guide on the given view and casts it to this
        // type.
        return (DialogPermissionGuideBinding) ViewDataBinding.bind(component, view, R.layout.dialog_permission_guide);
    }
}
