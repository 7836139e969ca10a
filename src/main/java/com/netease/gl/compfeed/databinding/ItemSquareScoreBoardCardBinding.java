/*
 * Holds the views of the item_square_score_board_card layout and creates that holder, either by
 * inflating the layout or by binding a view already inflated from it. The nine view references are
 * set once by the constructor, and a concrete subclass supplies them in the constructor's
 * parameter order. Each public factory first offers the call to PatchProxy with
 * changeQuickRedirect. Only when the proxy reports the call unsupported does the factory fall
 * through to a deprecated overload, passing DataBindingUtil's default component. That overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind for
 * R.layout.item_square_score_board_card.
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

public abstract class ItemSquareScoreBoardCardBinding extends ViewDataBinding {
    /**
     * Every static factory here passes this as the redirect argument to PatchProxy.proxy. This
     * class only reads it and never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivExcellentIcon;
    @NonNull
    public final ImageView ivOfficialReplyIcon;
    @NonNull
    public final ImageView ivTheme;
    @NonNull
    public final LinearLayout llCornerMarkContainer;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvOfficialReplyPrefix;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvThemeDesc;
    @NonNull
    public final TextView tvThemeName;

    public ItemSquareScoreBoardCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivExcellentIcon, ImageView ivOfficialReplyIcon, ImageView ivTheme, LinearLayout llCornerMarkContainer, TextView tvIndex, TextView tvOfficialReplyPrefix, TextView tvScore, TextView tvThemeDesc, TextView tvThemeName) {
        super(bindingComponent, root, localFieldCount);
        this.ivExcellentIcon = ivExcellentIcon;
        this.ivOfficialReplyIcon = ivOfficialReplyIcon;
        this.ivTheme = ivTheme;
        this.llCornerMarkContainer = llCornerMarkContainer;
        this.tvIndex = tvIndex;
        this.tvOfficialReplyPrefix = tvOfficialReplyPrefix;
        this.tvScore = tvScore;
        this.tvThemeDesc = tvThemeDesc;
        this.tvThemeName = tvThemeName;
    }

    @NonNull
    public static ItemSquareScoreBoardCardBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument is boxed into an Object array, with a parallel Class array describing the
        // signature. A static method passes null as the receiver and true as the flag beside
        // changeQuickRedirect.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object)null, changeQuickRedirect, true, 30897, new Class[]{LayoutInflater.class}, ItemSquareScoreBoardCardBinding.class);
        // If isSupported is false, the call falls back to inflating with no parent, through the
        // overload that takes a component.
        return result.isSupported ? (ItemSquareScoreBoardCardBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquareScoreBoardCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is packed as a byte, 1 for true and 0 for false, while the Class array still
        // declares Boolean.TYPE for that slot.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, attachToParent ? (byte)1 : 0}, (Object)null, changeQuickRedirect, true, 30896, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSquareScoreBoardCardBinding.class);
        // The fallback forwards parent and attachToParent unchanged. When attachToParent is true,
        // LayoutInflater adds the inflated root to parent.
        return result.isSupported ? (ItemSquareScoreBoardCardBinding)result.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSquareScoreBoardCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Does the real inflation of R.layout.item_square_score_board_card. A null component is
        // passed through to ViewDataBinding as is.
        return (ItemSquareScoreBoardCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_square_score_board_card, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemSquareScoreBoardCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with parent null and attachToParent false, so the
        // root comes back detached and without parent-derived layout params.
        return (ItemSquareScoreBoardCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_square_score_board_card, (ViewGroup)null, false, component);
    }

    public static ItemSquareScoreBoardCardBinding bind(@NonNull View view) {
        // Wraps an existing view rather than inflating one. On the fallback path, the view goes to
        // ViewDataBinding.bind together with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 30898, new Class[]{View.class}, ItemSquareScoreBoardCardBinding.class);
        return result.isSupported ? (ItemSquareScoreBoardCardBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSquareScoreBoardCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind for this layout id is cast to the abstract type, so
        // the concrete class returned is whatever that lookup produces.
        return (ItemSquareScoreBoardCardBinding)ViewDataBinding.bind(component, view, R.layout.item_square_score_board_card);
    }
}
