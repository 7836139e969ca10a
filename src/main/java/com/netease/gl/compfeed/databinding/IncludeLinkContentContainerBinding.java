/*
 * Declares the six view fields of the link content layout and the static factories that create or
 * attach a binding for R.layout.include_link_content_container. Each non-deprecated inflate and
 * bind overload first offers the call to PatchProxy. Unless the proxy reports it handled the call,
 * the overload adds the library's default binding component and delegates to a deprecated
 * overload, which calls ViewDataBinding.inflateInternal or bind with the layout id. A concrete
 * subclass fills the fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.view.FeedLinkCoverView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;

public abstract class IncludeLinkContentContainerBinding extends ViewDataBinding {

    /**
     * Shared by the static factories, which pass null as the instance because they have none.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    @NonNull
    public final FeedLinkCoverView ivLinkImg;
    @NonNull
    public final LinearLayout llLinkContentContainer;
    @NonNull
    public final LineSpaceExtraCompatEmojiTextView tvLinkDesc;
    @NonNull
    public final LineSpaceExtraCompatEmojiTextView tvLinkText;
    @NonNull
    public final LineSpaceExtraContainer viewgroupDesc;
    @NonNull
    public final LineSpaceExtraContainer viewgroupText;

    /**
     * Stores each view as given; the subclass supplies them from its mapped slots, along with a
     * local field count of 0.
     */
    public IncludeLinkContentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FeedLinkCoverView ivLinkImg
        , LinearLayout llLinkContentContainer
        , LineSpaceExtraCompatEmojiTextView tvLinkDesc
        , LineSpaceExtraCompatEmojiTextView tvLinkText
        , LineSpaceExtraContainer viewgroupDesc
        , LineSpaceExtraContainer viewgroupText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLinkImg = ivLinkImg;
        this.llLinkContentContainer = llLinkContentContainer;
        this.tvLinkDesc = tvLinkDesc;
        this.tvLinkText = tvLinkText;
        this.viewgroupDesc = viewgroupDesc;
        this.viewgroupText = viewgroupText;
    }



    @NonNull
    public static IncludeLinkContentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null for the instance and true, as the other static factories here do; if the
        // proxy reports isSupported, its result is cast and returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29710, new Class[]{LayoutInflater.class}, IncludeLinkContentContainerBinding.class);
        if (result.isSupported) {
            return (IncludeLinkContentContainerBinding) result.result;
        }
        // Ends up inflating with no parent and without attaching, so the root gets no layout
        // params from a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

        @NonNull
    public static IncludeLinkContentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch proxy receives the flag as a byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29709, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeLinkContentContainerBinding.class);
        if (result.isSupported) {
            return (IncludeLinkContentContainerBinding) result.result;
        }
        // Same path as the one-argument form but with the caller's parent: root supplies layout
        // params, and when attachToRoot is true the inflated view is added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Neither deprecated inflate overload consults PatchProxy; it always runs the library call
     * directly.
     */
    @Deprecated
    @NonNull
    public static IncludeLinkContentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the library builds this binding type for the given layout id.
        return (IncludeLinkContentContainerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.include_link_content_container, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static IncludeLinkContentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Behaves like the four-argument form with root null and attachToRoot false.
        return (IncludeLinkContentContainerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.include_link_content_container, null, false, component);
    }


    public static IncludeLinkContentContainerBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29711, new Class[]{View.class}, IncludeLinkContentContainerBinding.class);
        if (result.isSupported) {
            return (IncludeLinkContentContainerBinding) result.result;
        }
        // Wraps an already inflated view instead of inflating, matching it against
        // include_link_content_container, so the view should be that layout's root.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeLinkContentContainerBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeLinkContentContainerBinding)bind(component, view, R.layout.include_link_content_container);
    }
}
