/*
 * Declares the binding for the QR code page layout: 27 view references, set once in the
 * constructor, and static factories that inflate activity_qr_code_page or wrap a view already
 * inflated from it. The three public non-deprecated factories each try PatchProxy first and return
 * its result when isSupported is set; otherwise each delegates to a deprecated overload carrying
 * DataBindingUtil's default component. Those deprecated overloads do the real work through
 * ViewDataBinding's inflateInternal and bind.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.common.ui.NimRecentContactAvatar;

public abstract class ActivityQrCodePageBinding extends ViewDataBinding {

    /**
     * Hook handed to each PatchProxy.proxy call in this class; ActivityQrCodePageBindingImpl
     * declares a static field of the same name that hides it inside that class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every view field is final and marked non-null, assigned once in the constructor.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final ImageView ivFriend;

    /**
     * Kept as NimRecentContactAvatar, not ImageView, so callers can use that widget's own methods
     * without casting.
     */
    @NonNull
    public final NimRecentContactAvatar ivHead;

    @NonNull
    public final ImageView ivQq;

    @NonNull
    public final ImageView ivQqZone;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final ImageView ivWeibo;

    @NonNull
    public final ImageView ivWeixin;

    @NonNull
    public final RelativeLayout layoutFriend;

    @NonNull
    public final LinearLayout layoutFunction;

    @NonNull
    public final RelativeLayout layoutInfoDetail;

    @NonNull
    public final RelativeLayout layoutQq;

    @NonNull
    public final RelativeLayout layoutQqZone;

    @NonNull
    public final RelativeLayout layoutQrCodeInfo;

    @NonNull
    public final RelativeLayout layoutQrCodeInfoDetail;

    @NonNull
    public final LinearLayout layoutShareContainer;

    @NonNull
    public final LinearLayout layoutShareHint;

    @NonNull
    public final RelativeLayout layoutWeibo;

    @NonNull
    public final RelativeLayout layoutWeixin;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvGroupId;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvStore;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow the field order, and many share a type (seven ImageView, eight
     * RelativeLayout, six TextView), so two same-typed arguments swapped by a caller would still
     * compile but wire the wrong views.
     */
    public ActivityQrCodePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, ImageView ivCopy, ImageView ivFriend, NimRecentContactAvatar ivHead,
            ImageView ivQq, ImageView ivQqZone, ImageView ivQrCode, ImageView ivWeibo,
            ImageView ivWeixin, RelativeLayout layoutFriend, LinearLayout layoutFunction,
            RelativeLayout layoutInfoDetail, RelativeLayout layoutQq, RelativeLayout layoutQqZone,
            RelativeLayout layoutQrCodeInfo, RelativeLayout layoutQrCodeInfoDetail,
            LinearLayout layoutShareContainer, LinearLayout layoutShareHint,
            RelativeLayout layoutWeibo, RelativeLayout layoutWeixin, Toolbar toolbar,
            TextView tvGroupId, TextView tvHint, TextView tvName, TextView tvShare, TextView tvStore,
            TextView tvTitle) {
        // The base class gets the component, root and observed-field count before any view field
        // is filled in.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.ivCopy = ivCopy;
        this.ivFriend = ivFriend;
        this.ivHead = ivHead;
        this.ivQq = ivQq;
        this.ivQqZone = ivQqZone;
        this.ivQrCode = ivQrCode;
        this.ivWeibo = ivWeibo;
        this.ivWeixin = ivWeixin;
        this.layoutFriend = layoutFriend;
        this.layoutFunction = layoutFunction;
        this.layoutInfoDetail = layoutInfoDetail;
        this.layoutQq = layoutQq;
        this.layoutQqZone = layoutQqZone;
        this.layoutQrCodeInfo = layoutQrCodeInfo;
        this.layoutQrCodeInfoDetail = layoutQrCodeInfoDetail;
        this.layoutShareContainer = layoutShareContainer;
        this.layoutShareHint = layoutShareHint;
        this.layoutWeibo = layoutWeibo;
        this.layoutWeixin = layoutWeixin;
        this.toolbar = toolbar;
        this.tvGroupId = tvGroupId;
        this.tvHint = tvHint;
        this.tvName = tvName;
        this.tvShare = tvShare;
        this.tvStore = tvStore;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityQrCodePageBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72390,
                new Class[]{LayoutInflater.class}, ActivityQrCodePageBinding.class);
        // When the proxy result is supported it is returned unchanged and no layout is inflated.
        if (result.isSupported) {
            return (ActivityQrCodePageBinding) result.result;
        }
        // Falls back to the two-argument overload, which inflates with a null parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQrCodePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch proxy takes the boolean boxed as a Byte
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 72389, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ActivityQrCodePageBinding.class);
        if (result.isSupported) {
            return (ActivityQrCodePageBinding) result.result;
        }
        // Without a patch result, forwards the caller's parent and attach flag together with the
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQrCodePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the new view is added to root; with a null root the flag has no
        // effect.
        return ViewDataBinding.<ActivityQrCodePageBinding>inflateInternal(inflater, R.layout.activity_qr_code_page, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityQrCodePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the view comes back detached.
        return ViewDataBinding.<ActivityQrCodePageBinding>inflateInternal(inflater, R.layout.activity_qr_code_page, null, false, component);
    }

    /**
     * Gives typed access to the views of a tree already inflated from this layout, without
     * inflating again.
     */
    public static ActivityQrCodePageBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72391,
                new Class[]{View.class}, ActivityQrCodePageBinding.class);
        if (result.isSupported) {
            return (ActivityQrCodePageBinding) result.result;
        }
        // Default component is supplied here, as in the inflate path.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQrCodePageBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type; the cast holds only when the view came from
        // activity_qr_code_page.
        return (ActivityQrCodePageBinding)bind(component, view, R.layout.activity_qr_code_page);
    }
}
