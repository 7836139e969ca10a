/*
 * Declares the public view fields of the new-game square item and the static factories that
 * inflate or bind its layout. Each non-deprecated factory first offers the call to PatchProxy and
 * returns the patched result when one is supported. Otherwise it falls back to the matching
 * deprecated overload with DataBindingUtil's default component, and that overload does the real
 * inflation or binding through ViewDataBinding. The constructor only stores the views a concrete
 * subclass finds, so every field is set once and never changes afterwards.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

/**
 * Abstract, so instances come from a subclass; all nineteen views are exposed as final, non-null
 * fields.
 */
public abstract class ItemSquareNewGameBinding extends ViewDataBinding {
    /**
     * Hot-fix hook read by PatchProxy in the static factories; while PatchProxy does not report a
     * supported redirect, each factory runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout headerLayout;
    @NonNull
    public final ImageView ivArrowRight1;
    @NonNull
    public final ImageView ivArrowRight2;
    @NonNull
    public final com.netease.gl.service.base.roundedimageview.RoundedImageView ivBanner;
    @NonNull
    public final com.netease.gl.service.base.ui.widget.ScaleImageView ivBg;
    @NonNull
    public final ImageView ivGameAction;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivLink1;
    @NonNull
    public final ImageView ivLink2;
    @NonNull
    public final LinearLayout llLink;
    @NonNull
    public final com.netease.gl.service.base.widget.RoundClipLinearLayout rlBg;
    @NonNull
    public final RelativeLayout rlLink1;
    @NonNull
    public final RelativeLayout rlLink2;
    @NonNull
    public final TextView tvBookCount;
    @NonNull
    public final TextView tvLinkContent1;
    @NonNull
    public final TextView tvLinkContent2;
    @NonNull
    public final com.netease.gl.service.base.widget.FakeBoldFontTextView tvLinkTitle1;
    @NonNull
    public final com.netease.gl.service.base.widget.FakeBoldFontTextView tvLinkTitle2;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The views must
     * arrive in exactly this parameter order, because neighbouring parameters share a type and a
     * swapped pair would still compile.
     */
    public ItemSquareNewGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clContent
        , com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout headerLayout
        , ImageView ivArrowRight1
        , ImageView ivArrowRight2
        , com.netease.gl.service.base.roundedimageview.RoundedImageView ivBanner
        , com.netease.gl.service.base.ui.widget.ScaleImageView ivBg
        , ImageView ivGameAction
        , ImageView ivHead
        , ImageView ivLink1
        , ImageView ivLink2
        , LinearLayout llLink
        , com.netease.gl.service.base.widget.RoundClipLinearLayout rlBg
        , RelativeLayout rlLink1
        , RelativeLayout rlLink2
        , TextView tvBookCount
        , TextView tvLinkContent1
        , TextView tvLinkContent2
        , com.netease.gl.service.base.widget.FakeBoldFontTextView tvLinkTitle1
        , com.netease.gl.service.base.widget.FakeBoldFontTextView tvLinkTitle2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.headerLayout = headerLayout;
        this.ivArrowRight1 = ivArrowRight1;
        this.ivArrowRight2 = ivArrowRight2;
        this.ivBanner = ivBanner;
        this.ivBg = ivBg;
        this.ivGameAction = ivGameAction;
        this.ivHead = ivHead;
        this.ivLink1 = ivLink1;
        this.ivLink2 = ivLink2;
        this.llLink = llLink;
        this.rlBg = rlBg;
        this.rlLink1 = rlLink1;
        this.rlLink2 = rlLink2;
        this.tvBookCount = tvBookCount;
        this.tvLinkContent1 = tvLinkContent1;
        this.tvLinkContent2 = tvLinkContent2;
        this.tvLinkTitle1 = tvLinkTitle1;
        this.tvLinkTitle2 = tvLinkTitle2;
    }

    @NonNull
    @Deprecated
    @SuppressWarnings("deprecation")
    public static ItemSquareNewGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Core inflation path: ViewDataBinding.inflateInternal inflates item_square_new_game
        // against root and returns the binding created for it, which is cast to this type.
        return (ItemSquareNewGameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_square_new_game, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    @SuppressWarnings("deprecation")
    public static ItemSquareNewGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the new view is not attached and gets no layout
        // params from a parent.
        return (ItemSquareNewGameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_square_new_game, null, false, bindingComponent);
    }

    @NonNull
    public static ItemSquareNewGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte holding 1 or 0 so it can travel in PatchProxy's Object
        // array, while the Class array still names boolean.class so the signature matches.
        Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 30838, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSquareNewGameBinding.class);
        if (result.isSupported) {
            return (ItemSquareNewGameBinding) result.result;
        }
        // Fallback when no patch handles the call: the deprecated overload, given the default
        // component, does the inflation.
        return ItemSquareNewGameBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquareNewGameBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30839, new Class[]{LayoutInflater.class}, ItemSquareNewGameBinding.class);
        if (result.isSupported) {
            return (ItemSquareNewGameBinding) result.result;
        }
        // Same fallback with no parent, so the result is detached.
        return ItemSquareNewGameBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    @SuppressWarnings("deprecation")
    public static ItemSquareNewGameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view against item_square_new_game; the result is declared
        // nullable, so callers must handle a missing binding.
        return (ItemSquareNewGameBinding)bind(bindingComponent, view, com.netease.gl.compfeed.R.layout.item_square_new_game);
    }

    @Nullable
    public static ItemSquareNewGameBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30840, new Class[]{View.class}, ItemSquareNewGameBinding.class);
        if (result.isSupported) {
            return (ItemSquareNewGameBinding) result.result;
        }
        // Delegates with the default component when no patch returns a result.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
