/*
 * Provides typed fields for the views of the item_followed_circle layout, plus static entry points
 * that inflate that layout or wrap an already inflated root. Each public entry point first calls
 * PatchProxy.proxy with its arguments and their types. When the returned result reports
 * isSupported, that result is cast and returned, and the normal path is skipped. Otherwise the
 * call fills in DataBindingUtil's default component and reaches a deprecated overload, which hands
 * R.layout.item_followed_circle to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * view fields are filled once, through the constructor, by a subclass.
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
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemFollowedCircleBinding extends ViewDataBinding {
    /**
     * Read into a local at the start of each static entry point and passed to PatchProxy.proxy;
     * nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All nine view fields are final and set only in the constructor, so a binding keeps referring
     * to the views of the one layout instance it was built from.
     */
    @NonNull
    public final ImageView ivSignIn;
    @NonNull
    public final LinearLayout llCircle;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llSignIn;
    @NonNull
    public final RoundedImageView rivCircle;
    @NonNull
    public final EmojiAppCompatTextView tvCircleLevel;
    @NonNull
    public final EmojiAppCompatTextView tvCircleName;
    @NonNull
    public final EmojiAppCompatTextView tvCompleteSignInDay;
    @NonNull
    public final TextView tvSignIn;

    /**
     * The int localFieldCount is handed to ViewDataBinding unchanged. Each view argument must be the matching
     * view from the same inflated layout.
     */
    public ItemFollowedCircleBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivSignIn, LinearLayout llCircle, LinearLayout llContent, LinearLayout llSignIn, RoundedImageView rivCircle, EmojiAppCompatTextView tvCircleLevel, EmojiAppCompatTextView tvCircleName, EmojiAppCompatTextView tvCompleteSignInDay, TextView tvSignIn) {
        super(bindingComponent, view, localFieldCount);
        this.ivSignIn = ivSignIn;
        this.llCircle = llCircle;
        this.llContent = llContent;
        this.llSignIn = llSignIn;
        this.rivCircle = rivCircle;
        this.tvCircleLevel = tvCircleLevel;
        this.tvCircleName = tvCircleName;
        this.tvCompleteSignInDay = tvCompleteSignInDay;
        this.tvSignIn = tvSignIn;
    }

    /**
     * Always yields a detached root, because the fallback goes through the two-argument overload,
     * which passes a null parent and false.
     */
    @NonNull
    public static ItemFollowedCircleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // Static entry points pass null as the receiver and true as the flag before the patch
        // redirect; the class literal names the expected result type that the cast below relies
        // on.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, patchRedirect, true, 30078, new Class[]{LayoutInflater.class}, ItemFollowedCircleBinding.class);
        if (proxy.isSupported) {
            return (ItemFollowedCircleBinding) proxy.result;
        }
        // getDefaultComponent returns whatever default component was set on DataBindingUtil,
        // possibly null, and it is forwarded unchanged.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFollowedCircleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // attachToRoot goes into the argument array as a Byte of 1 or 0, while the type array still declares
        // boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, patchRedirect, true, 30077, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemFollowedCircleBinding.class);
        if (proxy.isSupported) {
            return (ItemFollowedCircleBinding) proxy.result;
        }
        // With a null parent, attachToRoot has no effect and the root stays detached.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Does the actual inflation for every inflate path here; the layout id is fixed, so only
     * viewGroup, attachToRoot and component vary between callers.
     */
    @Deprecated
    @NonNull
    public static ItemFollowedCircleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ItemFollowedCircleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_followed_circle, viewGroup, attachToRoot, component);
    }

    /**
     * Equivalent to the four-argument form with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ItemFollowedCircleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemFollowedCircleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_followed_circle, null, false, component);
    }

    /**
     * Used when the view hierarchy already exists; view should be the root inflated from
     * item_followed_circle, since that layout id is what ViewDataBinding.bind is given.
     */
    public static ItemFollowedCircleBinding bind(@NonNull View view) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, patchRedirect, true, 30079, new Class[]{View.class}, ItemFollowedCircleBinding.class);
        if (proxy.isSupported) {
            return (ItemFollowedCircleBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component is passed through as is, and the untyped result is cast to this binding type.
     */
    @Deprecated
    public static ItemFollowedCircleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemFollowedCircleBinding) ViewDataBinding.bind(component, view, R.layout.item_followed_circle);
    }
}
