/*
 * Declares the abstract binding for the item_user_media layout. It holds final references to six
 * child views: a square cover image, a GIF tag image, the last-visit and recently-seen containers,
 * and a like label with its wrapper. Callers get instances only through the static inflate and
 * bind factories. The non-deprecated factories first offer the call to PatchProxy.proxy. Unless
 * that reports the call as supported, they fall through to the deprecated overloads with
 * DataBindingUtil's default component, and those reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_user_media.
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
import com.netease.gl.compfeed.widget.SquareImageView;

public abstract class ItemUserMediaBinding extends ViewDataBinding {
	/**
	 * Static hook shared by the three proxied factories; each hands it to PatchProxy.proxy, and
	 * the isSupported flag that comes back decides whether the call is diverted.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final SquareImageView ivCover;

    @NonNull
    public final ImageView ivGifTag;

    @NonNull
    public final LinearLayout llLastVisit;

    @NonNull
    public final RelativeLayout recentlySeen;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final RelativeLayout tvLikeLayout;

    /**
     * Each view argument is assigned to the field of the same name, so a subclass must pass the
     * views in this parameter order; the first three arguments go unchanged to ViewDataBinding.
     */
    public ItemUserMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, SquareImageView ivCover, ImageView ivGifTag, LinearLayout llLastVisit, RelativeLayout recentlySeen, TextView tvLike, RelativeLayout tvLikeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivGifTag = ivGifTag;
        this.llLastVisit = llLastVisit;
        this.recentlySeen = recentlySeen;
        this.tvLike = tvLike;
        this.tvLikeLayout = tvLikeLayout;
    }

    @NonNull
    public static ItemUserMediaBinding inflate(@NonNull LayoutInflater inflater) {
		// a hotfix patch may take over this call
		Object changeQuickRedirect2 = ItemUserMediaBinding.changeQuickRedirect;
		Class<?>[] clsArr = {LayoutInflater.class};
		// A null receiver and true mark a static call, and each proxied method in these classes
		// passes its own numeric constant alongside the argument values and declared types.
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, (ChangeQuickRedirect) changeQuickRedirect2, true, 31009, clsArr, ItemUserMediaBinding.class);
		if (proxy.isSupported) {
			// A supported result replaces the inflation entirely and is returned after a cast.
			return (ItemUserMediaBinding) proxy.result;
		}
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// a hotfix patch may take over this call
		Byte attachToRootBoxed = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
		Object changeQuickRedirect2 = ItemUserMediaBinding.changeQuickRedirect;
		// The boolean travels boxed as a Byte, 1 for true and 0 for false, while the type array
		// keeps boolean.class so the declared signature is still reported.
		Class<?>[] clsArr = {LayoutInflater.class, ViewGroup.class, boolean.class};
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBoxed}, null, (ChangeQuickRedirect) changeQuickRedirect2, true, 31008, clsArr, ItemUserMediaBinding.class);
		if (proxy.isSupported) {
			return (ItemUserMediaBinding) proxy.result;
		}
        // With a null root and false the view is created without a parent; with a non-null root
        // and false, LayoutInflater only uses root for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemUserMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemUserMediaBinding>inflateInternal(inflater, R.layout.item_user_media, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemUserMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemUserMediaBinding>inflateInternal(inflater, R.layout.item_user_media, root, attachToRoot, bindingComponent);
    }

    public static ItemUserMediaBinding bind(@NonNull View view) {
		// a hotfix patch may take over this call
		Object changeQuickRedirect2 = ItemUserMediaBinding.changeQuickRedirect;
		Class<?>[] clsArr = {View.class};
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, (ChangeQuickRedirect) changeQuickRedirect2, true, 31010, clsArr, ItemUserMediaBinding.class);
		if (proxy.isSupported) {
			return (ItemUserMediaBinding) proxy.result;
		}
		return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserMediaBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind builds the binding for this layout id, so view must be the top of a
        // tree inflated from item_user_media.
        return (ItemUserMediaBinding)bind(bindingComponent, view, R.layout.item_user_media);
    }
}
