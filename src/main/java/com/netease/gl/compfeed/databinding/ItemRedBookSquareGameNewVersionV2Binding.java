/*
 * Declares the typed view fields for the item_red_book_square_game_new_version_v2 layout, plus
 * static entry points that either bind an existing view or inflate the layout. Each non-deprecated
 * bind or inflate first calls PatchProxy.proxy and returns its result when the call is reported as
 * supported. Otherwise it falls through to the deprecated overload that takes a component, passing
 * DataBindingUtil's default component. Those overloads call ViewDataBinding.bind or
 * inflateInternal with this layout's id and cast the binding they get back to this type. The
 * constructor only stores the views it receives, in a fixed parameter order that subclasses must
 * follow.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.RedBookSquareBlockHeaderLayout;
import com.netease.gl.compfeed.circle2025.view.CircleGameDownloadButtonV2;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.RoundClipLinearLayout;

public abstract class ItemRedBookSquareGameNewVersionV2Binding extends ViewDataBinding {

    /**
     * Static hook passed to the PatchProxy.proxy call at the top of each non-deprecated bind and
     * inflate method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RedBookSquareBlockHeaderLayout headerLayout;

    @NonNull
    public final ImageView ivArrowSingle;

    @NonNull
    public final RoundedImageView ivBanner;

    @NonNull
    public final ImageView ivBannerCover;

    @NonNull
    public final RoundedImageView ivHead;

    @NonNull
    public final ImageView ivLink1;

    @NonNull
    public final ImageView ivLink2;

    @NonNull
    public final ImageView ivLinkSingle;

    @NonNull
    public final LinearLayout llLinkDouble;

    @NonNull
    public final LinearLayout llLinkSingle;

    @NonNull
    public final RelativeLayout rlLink1;

    @NonNull
    public final RelativeLayout rlLink2;

    @NonNull
    public final RoundClipLinearLayout rlRoot;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final CircleGameDownloadButtonV2 tvGameAction;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvLinkDescSingle;

    @NonNull
    public final FakeBoldFontTextView tvLinkTitle1;

    @NonNull
    public final FakeBoldFontTextView tvLinkTitle2;

    @NonNull
    public final FakeBoldFontTextView tvLinkTitleSingle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow the field names in alphabetical order, headerLayout first and tvTitle
     * last. Swapping two arguments of the same type, such as ivLink1 and ivLink2, still compiles
     * but stores the wrong views.
     */
    public ItemRedBookSquareGameNewVersionV2Binding(Object _bindingComponent, View _root, int _localFieldCount, RedBookSquareBlockHeaderLayout headerLayout, ImageView ivArrowSingle, RoundedImageView ivBanner, ImageView ivBannerCover, RoundedImageView ivHead, ImageView ivLink1, ImageView ivLink2, ImageView ivLinkSingle, LinearLayout llLinkDouble, LinearLayout llLinkSingle, RelativeLayout rlLink1, RelativeLayout rlLink2, RoundClipLinearLayout rlRoot, TextView tvDesc, CircleGameDownloadButtonV2 tvGameAction, TextView tvLabel, TextView tvLinkDescSingle, FakeBoldFontTextView tvLinkTitle1, FakeBoldFontTextView tvLinkTitle2, FakeBoldFontTextView tvLinkTitleSingle, TextView tvTitle) {
        // _localFieldCount is the number of observable fields the base class tracks;
        // ItemRedBookSquareGameNewVersionV2BindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.ivArrowSingle = ivArrowSingle;
        this.ivBanner = ivBanner;
        this.ivBannerCover = ivBannerCover;
        this.ivHead = ivHead;
        this.ivLink1 = ivLink1;
        this.ivLink2 = ivLink2;
        this.ivLinkSingle = ivLinkSingle;
        this.llLinkDouble = llLinkDouble;
        this.llLinkSingle = llLinkSingle;
        this.rlLink1 = rlLink1;
        this.rlLink2 = rlLink2;
        this.rlRoot = rlRoot;
        this.tvDesc = tvDesc;
        this.tvGameAction = tvGameAction;
        this.tvLabel = tvLabel;
        this.tvLinkDescSingle = tvLinkDescSingle;
        this.tvLinkTitle1 = tvLinkTitle1;
        this.tvLinkTitle2 = tvLinkTitle2;
        this.tvLinkTitleSingle = tvLinkTitleSingle;
        this.tvTitle = tvTitle;
    }

    /**
     * The view is expected to be the root of an inflated item_red_book_square_game_new_version_v2
     * layout. The binding itself is made by the two-argument overload.
     */
    public static ItemRedBookSquareGameNewVersionV2Binding bind(@NonNull View view) {
        // Receiver is null and the static flag is true because this method is static. The arrays
        // describe a single View parameter and this class as the return type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30492, new Class[]{View.class}, ItemRedBookSquareGameNewVersionV2Binding.class);
        if (proxy.isSupported) {
            return (ItemRedBookSquareGameNewVersionV2Binding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRedBookSquareGameNewVersionV2Binding bind(@NonNull View view, @Nullable Object component) {
        // Calls the inherited static ViewDataBinding.bind with this layout's id. The cast assumes
        // the binding made for that id is of this type.
        return (ItemRedBookSquareGameNewVersionV2Binding) bind(component, view, R.layout.item_red_book_square_game_new_version_v2);
    }

    @NonNull
    public static ItemRedBookSquareGameNewVersionV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // A supported proxy result short-circuits the call, in the same way as in bind.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30491, new Class[]{LayoutInflater.class}, ItemRedBookSquareGameNewVersionV2Binding.class);
        if (proxy.isSupported) {
            return (ItemRedBookSquareGameNewVersionV2Binding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRedBookSquareGameNewVersionV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The primitive flag is boxed as a Byte, 1 for true and 0 for false, to fit the Object
        // array. The declared parameter type passed alongside it stays Boolean.TYPE.
        Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect, true, 30490, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemRedBookSquareGameNewVersionV2Binding.class);
        if (proxy.isSupported) {
            return (ItemRedBookSquareGameNewVersionV2Binding) proxy.result;
        }
        // When attachToRoot is true, the inflated root is also added to viewGroup. The binding is returned in
        // both cases.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRedBookSquareGameNewVersionV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout with the given parent and attach flag, and returns the binding made
        // for its root.
        return (ItemRedBookSquareGameNewVersionV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_red_book_square_game_new_version_v2, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRedBookSquareGameNewVersionV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and no attaching, so the root takes no
        // layout params from a parent.
        return (ItemRedBookSquareGameNewVersionV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_red_book_square_game_new_version_v2, null, false, component);
    }
}
