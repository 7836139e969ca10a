/*
 * Declares the abstract binding for the fragment_game layout and exposes its eighteen views as
 * non-null final fields. The constructor fills those fields and the concrete subclass supplies the
 * views. The static inflate and bind entry points that take no component first ask the PatchProxy
 * hook and return its result when it reports the call as handled. Otherwise they fall back to the
 * default binding component and delegate to the deprecated overloads. Those overloads call
 * ViewDataBinding with R.layout.fragment_game and cast the result to this type.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.MarqueeView;

public abstract class FragmentGameBinding extends ViewDataBinding {
    /**
     * This is the redirect target that every PatchProxy.proxy call below passes in. Each call also
     * passes its own numeric key and argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout downloadLayout;
    @NonNull
    public final ImageView icSearch;
    @NonNull
    public final ImageView ivGameDownloadStatus;
    @NonNull
    public final ImageView ivGameDownloadStatusRedDot;
    @NonNull
    public final ImageView ivNewTip;
    @NonNull
    public final ImageView ivNewTipRedDot;
    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final MarqueeView mvSearchWord;
    @NonNull
    public final FrameLayout newTipImgLayout;
    @NonNull
    public final LinearLayout newTipLayout;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final Group toolGroup;
    @NonNull
    public final FrameLayout toolbarLayout;
    @NonNull
    public final TextView tvNewTip;
    @NonNull
    public final TextView tvSearchWord;
    @NonNull
    public final HomeViewPager viewpager;
    /**
     * Parameters follow field name order. The subclass casts its bindings slots in the same order,
     * so adding or removing a view means changing this list, the field list and the subclass's
     * super call together.
     */
    public FragmentGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout downloadLayout
        , ImageView icSearch
        , ImageView ivGameDownloadStatus
        , ImageView ivGameDownloadStatusRedDot
        , ImageView ivNewTip
        , ImageView ivNewTipRedDot
        , ListItemLoadWidget loadingWidget
        , MarqueeView mvSearchWord
        , FrameLayout newTipImgLayout
        , LinearLayout newTipLayout
        , LinearLayout searchLayout
        , StatusBarView statusBarView
        , CustomTabLayout tabLayout
        , Group toolGroup
        , FrameLayout toolbarLayout
        , TextView tvNewTip
        , TextView tvSearchWord
        , HomeViewPager viewpager
    ) {
        // _localFieldCount is the number of observable fields the binding tracks. The only
        // subclass shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadLayout = downloadLayout;
        this.icSearch = icSearch;
        this.ivGameDownloadStatus = ivGameDownloadStatus;
        this.ivGameDownloadStatusRedDot = ivGameDownloadStatusRedDot;
        this.ivNewTip = ivNewTip;
        this.ivNewTipRedDot = ivNewTipRedDot;
        this.loadingWidget = loadingWidget;
        this.mvSearchWord = mvSearchWord;
        this.newTipImgLayout = newTipImgLayout;
        this.newTipLayout = newTipLayout;
        this.searchLayout = searchLayout;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.toolGroup = toolGroup;
        this.toolbarLayout = toolbarLayout;
        this.tvNewTip = tvNewTip;
        this.tvSearchWord = tvSearchWord;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
        // The call is static, so null stands in for the instance and true marks it as static. The
        // class array describes the single LayoutInflater argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 54927, new Class[]{LayoutInflater.class}, FragmentGameBinding.class);
        if (result.isSupported) {
            return (FragmentGameBinding) result.result;
        } else {
            // Without a patch, this inflates with no parent and the default component through the
            // deprecated two-argument overload.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The proxy takes an Object array, so the boolean is boxed as a Byte, 1 for true and 0 for
        // false. The declared parameter type stays Boolean.TYPE.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 54926, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentGameBinding.class);
        if (result.isSupported) {
            return (FragmentGameBinding) result.result;
        } else {
            // The three arguments are forwarded unchanged, with the default component added.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because R.layout.fragment_game binds to this class. With
        // attachToRoot false, the inflated view is returned but not added to root.
        return (FragmentGameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses no parent and does not attach, so the caller must add the returned root view
        // itself.
        return (FragmentGameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game, null, false, component);
    }

    public static FragmentGameBinding bind(@NonNull View view) {
        // This binds an existing view tree instead of inflating one. It uses the same proxy check
        // as the inflate overloads.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 54928, new Class[]{View.class}, FragmentGameBinding.class);
        if (result.isSupported) {
            return (FragmentGameBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static FragmentGameBinding bind(@NonNull View view, @Nullable Object component) {
        // Binding is resolved against R.layout.fragment_game, so the view passed in is expected to
        // be the root of that layout.
        return (FragmentGameBinding)bind(component, view, R.layout.fragment_game);
    }
}
