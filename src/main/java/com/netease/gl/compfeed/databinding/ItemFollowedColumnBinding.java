/*
 * Exposes typed fields for the views of the item_followed_column layout, along with static
 * factories that either inflate it or attach to a root that already exists. Every public factory
 * begins with PatchProxy.proxy; if its result is supported, that result is returned in place of
 * the normal work. Otherwise the default DataBindingUtil component is supplied, and a deprecated
 * overload passes R.layout.item_followed_column to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. A subclass fills in the seven final view fields through the constructor.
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

public abstract class ItemFollowedColumnBinding extends ViewDataBinding {
    /**
     * Copied to a local at the start of every public static factory and handed to
     * PatchProxy.proxy; no code in this class writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * clColumn is the layout's root view in the subclass shown here, so this field and getRoot
     * refer to the same ConstraintLayout there.
     */
    @NonNull
    public final ConstraintLayout clColumn;
    @NonNull
    public final ImageView columnCoverIv;
    @NonNull
    public final ImageView columnIcon;
    @NonNull
    public final TextView columnNumTv;
    @NonNull
    public final TextView columnTagTv;
    @NonNull
    public final EllipsisTextView columnTitleTv;
    @NonNull
    public final TextView columnUpdateTimeTv;

    /**
     * The int localFieldCount is passed to ViewDataBinding as is. The views must all come from one inflation of
     * item_followed_column.
     */
    public ItemFollowedColumnBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout clColumn, ImageView columnCoverIv, ImageView columnIcon, TextView columnNumTv, TextView columnTagTv, EllipsisTextView columnTitleTv, TextView columnUpdateTimeTv) {
        super(bindingComponent, view, localFieldCount);
        this.clColumn = clColumn;
        this.columnCoverIv = columnCoverIv;
        this.columnIcon = columnIcon;
        this.columnNumTv = columnNumTv;
        this.columnTagTv = columnTagTv;
        this.columnTitleTv = columnTitleTv;
        this.columnUpdateTimeTv = columnUpdateTimeTv;
    }

    /**
     * The fallback goes through the two-argument overload, which passes a null parent and false,
     * so the returned root is never attached.
     */
    @NonNull
    public static ItemFollowedColumnBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // Like every static factory here, it passes a null receiver and true; the result type
        // handed over is this class, which matches the cast on a supported result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, patchRedirect, true, 30082, new Class[]{LayoutInflater.class}, ItemFollowedColumnBinding.class);
        if (proxy.isSupported) {
            return (ItemFollowedColumnBinding) proxy.result;
        }
        // The default component may be null if none was ever set, and it is passed along as is.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFollowedColumnBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // attachToRoot is carried as a Byte of 1 or 0, while the declared parameter type stays boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, patchRedirect, true, 30081, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemFollowedColumnBinding.class);
        if (proxy.isSupported) {
            return (ItemFollowedColumnBinding) proxy.result;
        }
        // When attachToRoot is true and viewGroup is non-null, the root is added to viewGroup during
        // inflation.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The single place where the inflate paths here reach inflateInternal; callers differ only in
     * viewGroup, attachToRoot and component.
     */
    @Deprecated
    @NonNull
    public static ItemFollowedColumnBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ItemFollowedColumnBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_followed_column, viewGroup, attachToRoot, component);
    }

    /**
     * Behaves like the four-argument overload called with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ItemFollowedColumnBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemFollowedColumnBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_followed_column, null, false, component);
    }

    /**
     * Wraps an existing hierarchy instead of inflating a new one; view should be a root inflated
     * from item_followed_column, the layout id passed to ViewDataBinding.bind.
     */
    public static ItemFollowedColumnBinding bind(@NonNull View view) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, patchRedirect, true, 30083, new Class[]{View.class}, ItemFollowedColumnBinding.class);
        if (proxy.isSupported) {
            return (ItemFollowedColumnBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component is forwarded without change, and the generic result is cast to this binding type.
     */
    @Deprecated
    public static ItemFollowedColumnBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemFollowedColumnBinding) ViewDataBinding.bind(component, view, R.layout.item_followed_column);
    }
}
