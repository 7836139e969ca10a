/*
 * Declares the binding for the role album picture item: a check box, an image, a mask image and
 * the RelativeLayout root, held as public final fields, together with static factories. The
 * inflate and bind overloads without a component offer the call to PatchProxy first and return its
 * result when it is supported. Otherwise they supply DataBindingUtil's default component and
 * delegate to the deprecated overloads, which inflate or bind item_role_album_picture and cast the
 * result to this type.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

/**
 * DataBinding for item_role_album_picture
 */
public abstract class ItemRoleAlbumPictureBinding extends ViewDataBinding {
	
	public static ChangeQuickRedirect changeQuickRedirect;
	
	@NonNull
	public final CheckBox cbCheck;
	
	@NonNull
	public final ImageView imageIcon;
	
	@NonNull
	public final ImageView ivMask;
	
	@NonNull
	public final RelativeLayout rlRootView;
	
	/**
	 * Views must be passed in this parameter order; the implementing class passes the layout's
	 * root view as rlRootView.
	 */
	public ItemRoleAlbumPictureBinding(Object _bindingComponent, View _root, int _localFieldCount
		, CheckBox cbCheck
		, ImageView imageIcon
		, ImageView ivMask
		, RelativeLayout rlRootView
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cbCheck = cbCheck;
		this.imageIcon = imageIcon;
		this.ivMask = ivMask;
		this.rlRootView = rlRootView;
	}
	@NonNull
	public static ItemRoleAlbumPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// attachToRoot is boxed as Byte 1 or 0 to fit the Object[] arguments handed to the proxy.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72698, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemRoleAlbumPictureBinding.class);
		if (result.isSupported) {
			return (ItemRoleAlbumPictureBinding) result.result;
		}
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated()
	@NonNull
	public static ItemRoleAlbumPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Inflates under root and attaches only when attachToRoot is true; with false, the
		// LayoutInflater still uses root, if given, to build layout parameters.
		return (ItemRoleAlbumPictureBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_role_album_picture, root, attachToRoot, component);
	}
	
	@NonNull
	public static ItemRoleAlbumPictureBinding inflate(@NonNull LayoutInflater inflater) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72699, new Class[]{LayoutInflater.class}, ItemRoleAlbumPictureBinding.class);
		if (result.isSupported) {
			return (ItemRoleAlbumPictureBinding) result.result;
		}
		// Falls through to the component overload, which inflates with a null parent and
		// attachToRoot false.
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated()
	@NonNull
	public static ItemRoleAlbumPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return (ItemRoleAlbumPictureBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_role_album_picture, null, false, component);
	}
	
	public static ItemRoleAlbumPictureBinding bind(@NonNull View view) {
		// The unpatched path binds an existing view tree rather than inflating a new one.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72700, new Class[]{View.class}, ItemRoleAlbumPictureBinding.class);
		if (result.isSupported) {
			return (ItemRoleAlbumPictureBinding) result.result;
		}
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated()
	public static ItemRoleAlbumPictureBinding bind(@NonNull View view, @Nullable Object component) {
		// Binds view as an item_role_album_picture layout through ViewDataBinding.bind, using the
		// given component.
		return (ItemRoleAlbumPictureBinding)bind(component, view, R.layout.item_role_album_picture);
	}
}
