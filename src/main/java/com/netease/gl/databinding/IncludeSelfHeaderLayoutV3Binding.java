/*
 * Declares the view fields of the include_self_header_layout_v3 layout and the static entry points
 * that create a binding for it. Each inflate or bind overload without a component first offers the
 * call to a Robust patch through PatchProxy. If the patch does not handle it, the overload adds
 * DataBindingUtil's default component and forwards to the overload that takes one. Those overloads
 * hand the layout id to ViewDataBinding, which inflates or wraps the views, and cast the result to
 * this type. The constructor only stores the views it is given, and concrete subclasses supply the
 * dirty-flag and binding logic.
 */
package com.netease.gl.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class IncludeSelfHeaderLayoutV3Binding extends ViewDataBinding {
    /**
     * Read by every PatchProxy.proxy call below; the static factories pass null as the target
     * object because they have no instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These views are fixed at construction and marked non-null, so callers reach the header's
     * views directly without lookups.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout customEntryLayout;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivAvatarUnlogin;
    @NonNull
    public final ImageView ivCustomEntryArrow;
    @NonNull
    public final ImageView ivCustomEntryIcon;
    @NonNull
    public final ImageView ivPrivilegeHead;
    @NonNull
    public final ImageView ivV;
    @NonNull
    public final ImageView ivVBg;
    @NonNull
    public final android.widget.FrameLayout layoutSelfHeader;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout loginBucket;
    @NonNull
    public final android.widget.TextView loginButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView loginTips;
    @NonNull
    public final android.widget.TextView tvCustomEntryText;
    @NonNull
    public final android.widget.TextView tvNick;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout unloginBucket;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView upValueText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView upValueTextRightArrow;
    @NonNull
    public final android.view.View viewCustomEntryRedDot;
    @NonNull
    public final android.widget.LinearLayout vipEntryLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView vipIcon;

    /**
     * Arguments are matched by position, not by name: a subclass must pass its views in exactly
     * this order or they land in the wrong fields. _localFieldCount tells the base class how many
     * observable fields to track.
     */
    public IncludeSelfHeaderLayoutV3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout customEntryLayout
        , ImageView ivAvatar
        , ImageView ivAvatarUnlogin
        , ImageView ivCustomEntryArrow
        , ImageView ivCustomEntryIcon
        , ImageView ivPrivilegeHead
        , ImageView ivV
        , ImageView ivVBg
        , android.widget.FrameLayout layoutSelfHeader
        , androidx.constraintlayout.widget.ConstraintLayout loginBucket
        , android.widget.TextView loginButton
        , androidx.appcompat.widget.AppCompatTextView loginTips
        , android.widget.TextView tvCustomEntryText
        , android.widget.TextView tvNick
        , androidx.constraintlayout.widget.ConstraintLayout unloginBucket
        , androidx.appcompat.widget.AppCompatTextView upValueText
        , androidx.appcompat.widget.AppCompatImageView upValueTextRightArrow
        , android.view.View viewCustomEntryRedDot
        , android.widget.LinearLayout vipEntryLayout
        , androidx.appcompat.widget.AppCompatImageView vipIcon
    ) {
        // The base class gets the component, root and field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.customEntryLayout = customEntryLayout;
        this.ivAvatar = ivAvatar;
        this.ivAvatarUnlogin = ivAvatarUnlogin;
        this.ivCustomEntryArrow = ivCustomEntryArrow;
        this.ivCustomEntryIcon = ivCustomEntryIcon;
        this.ivPrivilegeHead = ivPrivilegeHead;
        this.ivV = ivV;
        this.ivVBg = ivVBg;
        this.layoutSelfHeader = layoutSelfHeader;
        this.loginBucket = loginBucket;
        this.loginButton = loginButton;
        this.loginTips = loginTips;
        this.tvCustomEntryText = tvCustomEntryText;
        this.tvNick = tvNick;
        this.unloginBucket = unloginBucket;
        this.upValueText = upValueText;
        this.upValueTextRightArrow = upValueTextRightArrow;
        this.viewCustomEntryRedDot = viewCustomEntryRedDot;
        this.vipEntryLayout = vipEntryLayout;
        this.vipIcon = vipIcon;
    }

    @NonNull
    public static IncludeSelfHeaderLayoutV3Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A loaded Robust patch may take over this method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72591, new Class[]{android.view.LayoutInflater.class}, IncludeSelfHeaderLayoutV3Binding.class);
        // A binding returned by a patch is used as is; only an unhandled call falls through to the
        // default path below.
        if (result.isSupported) {
            return (IncludeSelfHeaderLayoutV3Binding)result.result;
        }
        // Routes to the two-argument overload, which inflates with a null parent and attachToRoot
        // false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeSelfHeaderLayoutV3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while the type array names
        // Boolean.TYPE to describe the signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72590, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, Boolean.TYPE}, IncludeSelfHeaderLayoutV3Binding.class);
        if (result.isSupported) {
            return (IncludeSelfHeaderLayoutV3Binding)result.result;
        }
        // Only the component is added; root and attachToRoot pass through unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeSelfHeaderLayoutV3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true the inflated views join root; with false,
        // root only supplies layout parameters.
        return (IncludeSelfHeaderLayoutV3Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.R.layout.include_self_header_layout_v3, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeSelfHeaderLayoutV3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent, so the caller must add the returned root view itself.
        return (IncludeSelfHeaderLayoutV3Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.R.layout.include_self_header_layout_v3, null, false, component);
    }

    public static IncludeSelfHeaderLayoutV3Binding bind(@NonNull android.view.View view) {
        // Wraps views already inflated from this layout instead of inflating new ones.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72592, new Class[]{android.view.View.class}, IncludeSelfHeaderLayoutV3Binding.class);
        if (result.isSupported) {
            return (IncludeSelfHeaderLayoutV3Binding)result.result;
        }
        // Adds the default component and goes on to the two-argument bind.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeSelfHeaderLayoutV3Binding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base class bind is given this layout id, and the cast relies on the view having come
        // from include_self_header_layout_v3.
        return (IncludeSelfHeaderLayoutV3Binding)bind(component, view, com.netease.gl.R.layout.include_self_header_layout_v3);
    }
}
