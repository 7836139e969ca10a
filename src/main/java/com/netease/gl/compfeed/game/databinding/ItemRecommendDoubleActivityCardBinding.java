/*
 * Typed view holder for the double activity card layout: nine non-null view fields, set once in
 * the constructor, give callers direct access to the card's views. The static inflate and bind
 * methods are the entry points. Each public one first offers the call to a Robust patch through
 * PatchProxy. If no patch handles it, the call falls through, with the default component, to a
 * deprecated overload that asks the data binding runtime to build the concrete subclass.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public abstract class ItemRecommendDoubleActivityCardBinding extends ViewDataBinding {

    /**
     * Null by default; when a patch is installed here, each PatchProxy.proxy call in this class
     * may route its method to the patch instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ConstraintLayout flCardRoot;

    @NonNull
    public final FrameLayout flGameAction;

    @NonNull
    public final ItemGameActionView gameAction;

    @NonNull
    public final AppCompatImageView ivCharacter;

    @NonNull
    public final AppCompatTextView tvActivityTitle;

    @NonNull
    public final TextView tvBadge;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvMarketing;

    @NonNull
    public final View viewBgColor;

    /**
     * Called by the concrete binding with views already found in the inflated tree;
     * _localFieldCount tells the base class how many observable fields to track.
     */
    public ItemRecommendDoubleActivityCardBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout flCardRoot, FrameLayout flGameAction,
            ItemGameActionView gameAction, AppCompatImageView ivCharacter,
            AppCompatTextView tvActivityTitle, TextView tvBadge, TextView tvGameName,
            TextView tvMarketing, View viewBgColor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCardRoot = flCardRoot;
        this.flGameAction = flGameAction;
        this.gameAction = gameAction;
        this.ivCharacter = ivCharacter;
        this.tvActivityTitle = tvActivityTitle;
        this.tvBadge = tvBadge;
        this.tvGameName = tvGameName;
        this.tvMarketing = tvMarketing;
        this.viewBgColor = viewBgColor;
    }

    @NonNull
    public static ItemRecommendDoubleActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
        // The parameter types let the patch match this exact overload; a patched result replaces
        // the whole method body.
        Class[] clzArray = {android.view.LayoutInflater.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null,
                changeQuickRedirect, true, 55060, clzArray, ItemRecommendDoubleActivityCardBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRecommendDoubleActivityCardBinding) proxyResult.result;
        }
        // With no patch, the layout is inflated with no parent, so the returned root is attached
        // nowhere and no parent layout params apply.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecommendDoubleActivityCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] clzArray = {android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class};
        // The boolean travels boxed as a Byte, 1 for true and 0 for false, while clzArray still
        // declares boolean.class for matching.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 55059, clzArray, ItemRecommendDoubleActivityCardBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRecommendDoubleActivityCardBinding) proxyResult.result;
        }
        // Delegates to the four-argument overload; root and attachToRoot keep their usual
        // LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRecommendDoubleActivityCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The runtime inflates R.layout.item_recommend_double_activity_card and returns the
        // binding registered for that layout id.
        return ViewDataBinding.<ItemRecommendDoubleActivityCardBinding>inflateInternal(inflater, R.layout.item_recommend_double_activity_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRecommendDoubleActivityCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with a null parent and no attach.
        return ViewDataBinding.<ItemRecommendDoubleActivityCardBinding>inflateInternal(inflater, R.layout.item_recommend_double_activity_card, null, false, component);
    }

    /**
     * Expects a view already inflated from this layout; the runtime looks the binding up by the
     * layout id given below.
     */
    public static ItemRecommendDoubleActivityCardBinding bind(@NonNull View view) {
        Class[] clzArray = {android.view.View.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null,
                changeQuickRedirect, true, 55061, clzArray, ItemRecommendDoubleActivityCardBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRecommendDoubleActivityCardBinding) proxyResult.result;
        }
        // Reached only when no patch returned a result.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRecommendDoubleActivityCardBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind returns a general binding, so it is cast to this type.
        return (ItemRecommendDoubleActivityCardBinding)bind(component, view, R.layout.item_recommend_double_activity_card);
    }
}
