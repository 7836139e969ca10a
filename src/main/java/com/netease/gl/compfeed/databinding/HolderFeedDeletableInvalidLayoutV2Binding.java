/*
 * Declares the binding for layout holder_feed_deletable_invalid_layout_v2, exposing four final
 * view references: ImageView ivDelete, the FeedListHolderLayout root, TextView textViewContent and
 * ItemUserInfoView vUserInfo. The static bind and inflate methods first offer the call to
 * PatchProxy. Next they go through overloads that add DataBindingUtil's default component, and
 * finally into ViewDataBinding's bind or inflateInternal with this layout id. Fields are fixed at
 * construction, so their values are whatever the subclass passes in.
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
import com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView;
import com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout;

public abstract class HolderFeedDeletableInvalidLayoutV2Binding extends ViewDataBinding {
    /**
     * Shared patch hook for the static methods below; when PatchProxy reports a call as not
     * supported, the method's own fall-through runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final FeedListHolderLayout root;

    @NonNull
    public final TextView textViewContent;

    @NonNull
    public final ItemUserInfoView vUserInfo;

    /**
     * The four views are positional, and the subclass must pass them in exactly this order;
     * ivDelete and the FeedListHolderLayout root come first.
     */
    public HolderFeedDeletableInvalidLayoutV2Binding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivDelete, FeedListHolderLayout root,
            TextView textViewContent, ItemUserInfoView vUserInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.root = root;
        this.textViewContent = textViewContent;
        this.vUserInfo = vUserInfo;
    }

    /**
     * Without a patch, binds the existing view using the default component.
     */
    public static HolderFeedDeletableInvalidLayoutV2Binding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29442,
                new Class[]{View.class}, HolderFeedDeletableInvalidLayoutV2Binding.class);
        if (result.isSupported) {
            return (HolderFeedDeletableInvalidLayoutV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on ViewDataBinding.bind returning a binding for this layout id.
     */
    @Deprecated
    public static HolderFeedDeletableInvalidLayoutV2Binding bind(@NonNull View view,
            @Nullable Object component) {
        return (HolderFeedDeletableInvalidLayoutV2Binding) bind(component, view, R.layout.holder_feed_deletable_invalid_layout_v2);
    }

    @NonNull
    public static HolderFeedDeletableInvalidLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29441,
                new Class[]{LayoutInflater.class}, HolderFeedDeletableInvalidLayoutV2Binding.class);
        if (result.isSupported) {
            return (HolderFeedDeletableInvalidLayoutV2Binding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderFeedDeletableInvalidLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels to PatchProxy as Byte 1 or 0, while the declared parameter type
        // stays boolean.class.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 29440,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                HolderFeedDeletableInvalidLayoutV2Binding.class);
        if (result.isSupported) {
            return (HolderFeedDeletableInvalidLayoutV2Binding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderFeedDeletableInvalidLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attach flag pass through unchanged with this layout id.
        return ViewDataBinding.<HolderFeedDeletableInvalidLayoutV2Binding>inflateInternal(inflater, R.layout.holder_feed_deletable_invalid_layout_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderFeedDeletableInvalidLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached: the parent is null and attachToRoot is false.
        return ViewDataBinding.<HolderFeedDeletableInvalidLayoutV2Binding>inflateInternal(inflater, R.layout.holder_feed_deletable_invalid_layout_v2, null, false, component);
    }
}
