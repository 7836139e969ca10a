/*
 * Holds the ten views of the game feed rich text layout, a FrameLayout, seven ImageViews and two
 * TextViews, and offers static inflate and bind methods for R.layout.include_game_feed_rich_text.
 * The overloads without a component hand the call to PatchProxy first and return its result when
 * it is supported. Otherwise they add DataBindingUtil's default component and delegate to the
 * deprecated overloads, which do the work through ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class IncludeGameFeedRichTextBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout flPicWrapper;

    @NonNull
    public final ImageView ivFix;

    @NonNull
    public final ImageView ivMidL;

    @NonNull
    public final ImageView ivMidR;

    @NonNull
    public final ImageView ivSmallLb;

    @NonNull
    public final ImageView ivSmallLt;

    @NonNull
    public final ImageView ivSmallRb;

    @NonNull
    public final ImageView ivSmallRt;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvPicCount;

    /**
     * Arguments arrive in alphabetical field order and are stored as given, so a subclass must
     * cast each mapped slot to match this order.
     */
    public IncludeGameFeedRichTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flPicWrapper
        , ImageView ivFix
        , ImageView ivMidL
        , ImageView ivMidR
        , ImageView ivSmallLb
        , ImageView ivSmallLt
        , ImageView ivSmallRb
        , ImageView ivSmallRt
        , TextView tvContent
        , TextView tvPicCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flPicWrapper = flPicWrapper;
        this.ivFix = ivFix;
        this.ivMidL = ivMidL;
        this.ivMidR = ivMidR;
        this.ivSmallLb = ivSmallLb;
        this.ivSmallLt = ivSmallLt;
        this.ivSmallRb = ivSmallRb;
        this.ivSmallRt = ivSmallRt;
        this.tvContent = tvContent;
        this.tvPicCount = tvPicCount;
    }
    @NonNull
    public static IncludeGameFeedRichTextBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result is returned as is; otherwise inflation goes on with the default
        // component and no parent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29698, new Class[]{LayoutInflater.class}, IncludeGameFeedRichTextBinding.class);
        if (proxyResult.isSupported) {
            return (IncludeGameFeedRichTextBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeGameFeedRichTextBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag is boxed as a Byte, 1 for true and 0 for false, for the proxy's argument array,
        // while the type array lists boolean.class.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29697, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, IncludeGameFeedRichTextBinding.class);
        if (proxyResult.isSupported) {
            return (IncludeGameFeedRichTextBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeGameFeedRichTextBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaches it only when attachToRoot is
        // true, and returns the binding made with component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.include_game_feed_rich_text, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeGameFeedRichTextBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // A null parent with no attach leaves the inflated view detached and without container
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.include_game_feed_rich_text, null, false, component);
    }
    public static IncludeGameFeedRichTextBinding bind(@NonNull View view) {
        // Returns early when the proxy reports the call as supported, so no binding is made here
        // in that case.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29699, new Class[]{View.class}, IncludeGameFeedRichTextBinding.class);
        if (proxyResult.isSupported) {
            return (IncludeGameFeedRichTextBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeGameFeedRichTextBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind yields the binding for a view of this layout, and the cast narrows
        // that result to this type.
        return (IncludeGameFeedRichTextBinding)bind(component, view, R.layout.include_game_feed_rich_text);
    }
}
