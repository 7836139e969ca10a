/*
 * Declares the abstract binding for the item_video_column layout, keeping final references to a
 * cover image, duration and like labels, an ellipsizing title, and the top-level ConstraintLayout.
 * Static inflate and bind are the only ways to obtain an instance. The plain overloads pass
 * through PatchProxy.proxy first, then delegate to deprecated overloads carrying DataBindingUtil's
 * default component. These call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_video_column, which build the concrete subclass.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public abstract class ItemVideoColumnBinding extends ViewDataBinding {
	/**
	 * Static hook read by each proxied factory and handed to PatchProxy.proxy; a returned
	 * isSupported decides whether the normal path runs.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView durationTv;

    @NonNull
    public final TextView likeTv;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EllipsisTextView titleTv;

    /**
     * The field root is separate from _root: _root goes to ViewDataBinding, while root stores the
     * ConstraintLayout that the subclass takes from slot 0 of its bindings.
     */
    public ItemVideoColumnBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cover, TextView durationTv, TextView likeTv, ConstraintLayout root, EllipsisTextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.durationTv = durationTv;
        this.likeTv = likeTv;
        this.root = root;
        this.titleTv = titleTv;
    }

    @NonNull
    public static ItemVideoColumnBinding inflate(@NonNull LayoutInflater inflater) {
		// a hotfix patch may take over this call
		Object changeQuickRedirect2 = ItemVideoColumnBinding.changeQuickRedirect;
		Class<?>[] clsArr = {LayoutInflater.class};
		// Null receiver plus true describes a static call; the numeric constant differs for each
		// proxied method.
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, (ChangeQuickRedirect) changeQuickRedirect2, true, 31013, clsArr, ItemVideoColumnBinding.class);
		if (proxy.isSupported) {
			return (ItemVideoColumnBinding) proxy.result;
		}
        // Continues with no parent and no attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// a hotfix patch may take over this call
		Byte attachToRootBoxed = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
		Object changeQuickRedirect2 = ItemVideoColumnBinding.changeQuickRedirect;
		Class<?>[] clsArr = {LayoutInflater.class, ViewGroup.class, boolean.class};
		// attachToRoot is boxed as a Byte (1 or 0) for the argument array, while boolean.class
		// keeps the reported parameter type.
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBoxed}, null, (ChangeQuickRedirect) changeQuickRedirect2, true, 31012, clsArr, ItemVideoColumnBinding.class);
		if (proxy.isSupported) {
			return (ItemVideoColumnBinding) proxy.result;
		}
        // root may be null; the default component is added and the rest is left to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVideoColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemVideoColumnBinding>inflateInternal(inflater, R.layout.item_video_column, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemVideoColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns whatever inflateInternal builds for R.layout.item_video_column with the given
        // parent and attach choice.
        return ViewDataBinding.<ItemVideoColumnBinding>inflateInternal(inflater, R.layout.item_video_column, root, attachToRoot, bindingComponent);
    }

    public static ItemVideoColumnBinding bind(@NonNull View view) {
		// a hotfix patch may take over this call
		Object changeQuickRedirect2 = ItemVideoColumnBinding.changeQuickRedirect;
		Class<?>[] clsArr = {View.class};
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, (ChangeQuickRedirect) changeQuickRedirect2, true, 31014, clsArr, ItemVideoColumnBinding.class);
		// A supported proxy result is returned in place of binding the view.
		if (proxy.isSupported) {
			return (ItemVideoColumnBinding) proxy.result;
		}
		return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVideoColumnBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the top of an item_video_column tree, since ViewDataBinding.bind
        // resolves the binding by this layout id.
        return (ItemVideoColumnBinding)bind(bindingComponent, view, R.layout.item_video_column);
    }
}
