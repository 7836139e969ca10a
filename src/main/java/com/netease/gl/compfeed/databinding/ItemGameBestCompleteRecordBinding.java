/*
 * Holds typed references to the five views of the item_game_best_complete_record layout and offers
 * static ways to get an instance, either by inflating that layout or by wrapping a view already
 * inflated from it. The one-argument inflate, the three-argument inflate and the one-argument bind
 * first hand their arguments to PatchProxy and return its result when that result is marked
 * supported. Otherwise they add DataBindingUtil's default component and call the deprecated
 * overloads, which do the work through ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * The view references arrive once, through the constructor, from the concrete subclass.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.pk.StrokeTextView;

public abstract class ItemGameBestCompleteRecordBinding extends ViewDataBinding {
	/**
	 * Hook passed to each PatchProxy.proxy call in this class; the static methods pass null as the
	 * target instance.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	@NonNull
	public final ImageView ivRecorder;

	@NonNull
	public final TextView tvPassRatio;

	@NonNull
	public final TextView tvPassRecord;

	@NonNull
	public final TextView tvRecorder;

	@NonNull
	public final StrokeTextView tvTitleBestRecord;

	/**
	 * Parameters follow the alphabetical order of the field names, not the layout's slot order.
	 * The subclass maps slots to these parameters, so reordering them here means changing that
	 * mapping too. _localFieldCount goes straight to ViewDataBinding.
	 */
	public ItemGameBestCompleteRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRecorder, TextView tvPassRatio, TextView tvPassRecord, TextView tvRecorder, StrokeTextView tvTitleBestRecord) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivRecorder = ivRecorder;
		this.tvPassRatio = tvPassRatio;
		this.tvPassRecord = tvPassRecord;
		this.tvRecorder = tvRecorder;
		this.tvTitleBestRecord = tvTitleBestRecord;
	}

	@NonNull
	public static ItemGameBestCompleteRecordBinding inflate(@NonNull LayoutInflater inflater) {
		// The argument array, the parameter types and the return type go to the proxy so a patch
		// can stand in for this method; a supported result is cast and returned as is.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30090, new Class[]{LayoutInflater.class}, ItemGameBestCompleteRecordBinding.class);
		if (proxyResult.isSupported) {
			return (ItemGameBestCompleteRecordBinding) proxyResult.result;
		}
		// Fallback path: builds a tree with no parent and does not attach it.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemGameBestCompleteRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// The boolean is boxed as a Byte of 1 or 0 in the argument array, while boolean.class is
		// still listed as its declared type.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 30089, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameBestCompleteRecordBinding.class);
		if (proxyResult.isSupported) {
			return (ItemGameBestCompleteRecordBinding) proxyResult.result;
		}
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemGameBestCompleteRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
		// and the explicit type argument types the returned binding.
		return ViewDataBinding.<ItemGameBestCompleteRecordBinding>inflateInternal(inflater, R.layout.item_game_best_complete_record, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static ItemGameBestCompleteRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// With a null parent, no layout params from a parent are applied to the inflated root.
		return ViewDataBinding.<ItemGameBestCompleteRecordBinding>inflateInternal(inflater, R.layout.item_game_best_complete_record, null, false, component);
	}

	public static ItemGameBestCompleteRecordBinding bind(@NonNull View view) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30091, new Class[]{View.class}, ItemGameBestCompleteRecordBinding.class);
		if (proxyResult.isSupported) {
			return (ItemGameBestCompleteRecordBinding) proxyResult.result;
		}
		// The view passed in must have been inflated from this layout, because bind receives this
		// layout id along with it.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemGameBestCompleteRecordBinding bind(@NonNull View view, @Nullable Object component) {
		// ViewDataBinding.bind returns the general binding type, hence the cast.
		return (ItemGameBestCompleteRecordBinding) bind(component, view, R.layout.item_game_best_complete_record);
	}
}
