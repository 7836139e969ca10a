/*
 * Provides typed fields for the action button, loading view and progress bar of the
 * item_game_action_for_play_essential_v2_top_holder layout, plus static factories to inflate the
 * layout or bind an existing root. Each public factory first consults PatchProxy.proxy and returns
 * its result when that result is supported. Otherwise it adds DataBindingUtil's default component
 * and calls a deprecated overload, which passes the fixed layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A subclass assigns the three final view
 * fields once, through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public abstract class ItemGameActionForPlayEssentialV2TopHolderBinding extends ViewDataBinding {
    /**
     * Each static factory loads this into a local and passes it to PatchProxy.proxy; no assignment
     * to it appears in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three view fields are final and assigned only in the constructor, tying the binding to
     * the views of a single inflation.
     */
    @NonNull
    public final TextView gameActionBtn;
    @NonNull
    public final GameMergeLoading pgLoading;
    @NonNull
    public final GameProgressBar progressBar;

    /**
     * The view arguments must come from one inflation of the matching layout. The int localFieldCount is
     * forwarded to ViewDataBinding.
     */
    public ItemGameActionForPlayEssentialV2TopHolderBinding(Object bindingComponent, View view, int localFieldCount, TextView gameActionBtn, GameMergeLoading pgLoading, GameProgressBar progressBar) {
        super(bindingComponent, view, localFieldCount);
        this.gameActionBtn = gameActionBtn;
        this.pgLoading = pgLoading;
        this.progressBar = progressBar;
    }

    /**
     * Gives a detached root, because the fallback ends in the two-argument overload, which uses a
     * null parent and false.
     */
    @NonNull
    public static ItemGameActionForPlayEssentialV2TopHolderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // A null receiver and true are passed, as in the other static factories; the class literal
        // given as the return type matches the cast on a supported result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, patchRedirect, true, 30086, new Class[]{LayoutInflater.class}, ItemGameActionForPlayEssentialV2TopHolderBinding.class);
        if (proxy.isSupported) {
            return (ItemGameActionForPlayEssentialV2TopHolderBinding) proxy.result;
        }
        // getDefaultComponent may return null when no default was set; the value is forwarded
        // untouched.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameActionForPlayEssentialV2TopHolderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // attachToRoot appears as a Byte of 1 or 0 in the argument array, but as boolean in the type array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, patchRedirect, true, 30085, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameActionForPlayEssentialV2TopHolderBinding.class);
        if (proxy.isSupported) {
            return (ItemGameActionForPlayEssentialV2TopHolderBinding) proxy.result;
        }
        // With a null viewGroup, attachToRoot is ignored and nothing is attached.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflate paths here end in this call; only viewGroup, attachToRoot and component vary.
     */
    @Deprecated
    @NonNull
    public static ItemGameActionForPlayEssentialV2TopHolderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ItemGameActionForPlayEssentialV2TopHolderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_action_for_play_essential_v2_top_holder, viewGroup, attachToRoot, component);
    }

    /**
     * Same as the four-argument overload with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ItemGameActionForPlayEssentialV2TopHolderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemGameActionForPlayEssentialV2TopHolderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_action_for_play_essential_v2_top_holder, null, false, component);
    }

    /**
     * For a hierarchy that is already inflated; view should be the root from
     * item_followed_circle's sibling layout named in
     * R.layout.item_game_action_for_play_essential_v2_top_holder, the id handed to
     * ViewDataBinding.bind.
     */
    public static ItemGameActionForPlayEssentialV2TopHolderBinding bind(@NonNull View view) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, patchRedirect, true, 30087, new Class[]{View.class}, ItemGameActionForPlayEssentialV2TopHolderBinding.class);
        if (proxy.isSupported) {
            return (ItemGameActionForPlayEssentialV2TopHolderBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component is passed through unchanged, and the untyped result is cast to this binding type.
     */
    @Deprecated
    public static ItemGameActionForPlayEssentialV2TopHolderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemGameActionForPlayEssentialV2TopHolderBinding) ViewDataBinding.bind(component, view, R.layout.item_game_action_for_play_essential_v2_top_holder);
    }
}
