/*
 * Declares the abstract binding for the item_video_comic layout, keeping final references to a
 * rounded cover image, the top-level ConstraintLayout, an ellipsizing content view, and duration
 * and title labels. Instances come only from the static inflate and bind methods. The
 * non-deprecated forms consult PatchProxy.proxy first and otherwise delegate with
 * DataBindingUtil's default component. The deprecated forms hand R.layout.item_video_comic to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which produce the concrete subclass.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemVideoComicBinding extends ViewDataBinding {
	/**
	 * Static hook given to PatchProxy.proxy by each proxied factory; its isSupported result
	 * decides whether the normal path is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RoundedImageView ivCover;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EllipsisTextView tvContent;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvTitle;

    /**
     * Views are stored by parameter position, so a subclass must order them as declared here; root
     * is the layout's ConstraintLayout, kept apart from the _root handed to ViewDataBinding.
     */
    public ItemVideoComicBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView ivCover, ConstraintLayout root, EllipsisTextView tvContent, TextView tvDuration, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.root = root;
        this.tvContent = tvContent;
        this.tvDuration = tvDuration;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemVideoComicBinding inflate(@NonNull LayoutInflater inflater) {
		// a hotfix patch may take over this call
		Object changeQuickRedirect2 = ItemVideoComicBinding.changeQuickRedirect;
		Class<?>[] clsArr = {LayoutInflater.class};
		// Static call marked by a null receiver and true, with a numeric constant of its own and
		// the declared parameter types.
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, (ChangeQuickRedirect) changeQuickRedirect2, true, 31017, clsArr, ItemVideoComicBinding.class);
		if (proxy.isSupported) {
			return (ItemVideoComicBinding) proxy.result;
		}
        // No parent and no attachment are used here.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoComicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// a hotfix patch may take over this call
		Byte attachToRootBoxed = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
		Object changeQuickRedirect2 = ItemVideoComicBinding.changeQuickRedirect;
		Class<?>[] clsArr = {LayoutInflater.class, ViewGroup.class, boolean.class};
		// attachToRoot is passed boxed as a Byte of 1 or 0, while the type array keeps
		// boolean.class.
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBoxed}, null, (ChangeQuickRedirect) changeQuickRedirect2, true, 31016, clsArr, ItemVideoComicBinding.class);
		if (proxy.isSupported) {
			return (ItemVideoComicBinding) proxy.result;
		}
        // A null root is allowed; with attachToRoot false a given root only lends layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVideoComicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemVideoComicBinding>inflateInternal(inflater, R.layout.item_video_comic, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemVideoComicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflation itself happens in inflateInternal for R.layout.item_video_comic.
        return ViewDataBinding.<ItemVideoComicBinding>inflateInternal(inflater, R.layout.item_video_comic, root, attachToRoot, bindingComponent);
    }

    public static ItemVideoComicBinding bind(@NonNull View view) {
		// a hotfix patch may take over this call
		Object changeQuickRedirect2 = ItemVideoComicBinding.changeQuickRedirect;
		Class<?>[] clsArr = {View.class};
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, (ChangeQuickRedirect) changeQuickRedirect2, true, 31018, clsArr, ItemVideoComicBinding.class);
		// When the proxy reports support, its result stands in for the bind.
		if (proxy.isSupported) {
			return (ItemVideoComicBinding) proxy.result;
		}
		return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVideoComicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the top of an item_video_comic tree, because ViewDataBinding.bind works
        // from this layout id.
        return (ItemVideoComicBinding)bind(bindingComponent, view, R.layout.item_video_comic);
    }
}
