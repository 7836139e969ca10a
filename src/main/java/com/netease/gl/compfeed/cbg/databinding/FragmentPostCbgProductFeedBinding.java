/*
 * Holds typed references to the views of the fragment_post_cbg_product_feed layout. These are two
 * emoji-capable editors, a favorites text, a price input, tag and product selectors, three divider
 * views, a scroll view for the body, an included title and a reply panel. The included title is
 * exposed as its own binding object, IncludeCbgPostTitleBinding, rather than as a view. As in the
 * other bindings, the non-deprecated bind and inflate entry points offer each call to the patch
 * proxy and fall back to the default data binding component. The deprecated overloads that take a
 * component call ViewDataBinding with this layout's id.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.feed.post.view.PostCbgProductInputPriceView;
import com.netease.gl.compfeed.feed.post.view.PostCbgProductSelectView;
import com.netease.gl.compfeed.feed.post.view.PostCbgTagSelectView;
import com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText;
import com.netease.gl.service.base.keyboard.widget.YXReplyPanelLayout;

/**
 * Abstract; the constructor takes every view and the title binding in a fixed order, which a
 * concrete subclass must follow when casting its mapped views.
 */
public abstract class FragmentPostCbgProductFeedBinding extends ViewDataBinding {
    // Robust hotfix hook; a loaded patch may take over the proxied methods
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final GLNoDragDropEmojiEditorText etReason;
    @NonNull
    public final GLNoDragDropEmojiEditorText feedContentEditText;
    @NonNull
    public final AppCompatTextView postCbgFavorites;
    @NonNull
    public final PostCbgProductInputPriceView postCbgInputPriceView;
    @NonNull
    public final PostCbgTagSelectView postCbgTagSelectView;
    @NonNull
    public final PostCbgProductSelectView postProduct;
    @NonNull
    public final View reasonDivider;
    @NonNull
    public final View replyDivider;
    @NonNull
    public final ScrollView svPostBody;
    @NonNull
    public final View titleBarDivider;
    /**
     * A nested binding, not a view: its own fields expose the included title's views, so those are
     * reached through titleLayout rather than directly.
     */
    @NonNull
    public final IncludeCbgPostTitleBinding titleLayout;
    @NonNull
    public final YXReplyPanelLayout widgetLayoutReply;

    /**
     * Stores each argument unchanged; _localFieldCount goes to ViewDataBinding, which sizes its
     * field observer slots from it.
     */
    public FragmentPostCbgProductFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GLNoDragDropEmojiEditorText etReason, GLNoDragDropEmojiEditorText feedContentEditText,
            AppCompatTextView postCbgFavorites, PostCbgProductInputPriceView postCbgInputPriceView,
            PostCbgTagSelectView postCbgTagSelectView, PostCbgProductSelectView postProduct, View reasonDivider,
            View replyDivider, ScrollView svPostBody, View titleBarDivider, IncludeCbgPostTitleBinding titleLayout,
            YXReplyPanelLayout widgetLayoutReply) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etReason = etReason;
        this.feedContentEditText = feedContentEditText;
        this.postCbgFavorites = postCbgFavorites;
        this.postCbgInputPriceView = postCbgInputPriceView;
        this.postCbgTagSelectView = postCbgTagSelectView;
        this.postProduct = postProduct;
        this.reasonDivider = reasonDivider;
        this.replyDivider = replyDivider;
        this.svPostBody = svPostBody;
        this.titleBarDivider = titleBarDivider;
        this.titleLayout = titleLayout;
        this.widgetLayoutReply = widgetLayoutReply;
    }

    /**
     * Returns a patch's result when the proxy reports support; otherwise binds with the default
     * component.
     */
    public static FragmentPostCbgProductFeedBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14679,
                new Class[]{View.class}, FragmentPostCbgProductFeedBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentPostCbgProductFeedBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPostCbgProductFeedBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being the root of this layout.
        return (FragmentPostCbgProductFeedBinding)bind(component, view, R.layout.fragment_post_cbg_product_feed);
    }

    @NonNull
    public static FragmentPostCbgProductFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Proxy first; with no patch it inflates with no parent through the deprecated overload.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14678,
                new Class[]{LayoutInflater.class}, FragmentPostCbgProductFeedBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentPostCbgProductFeedBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPostCbgProductFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToParent) {
        // Boxed because the proxy's argument array holds objects: true becomes Byte 1 and false
        // Byte 0, while the Class array keeps boolean.class.
        Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, attachFlag}, null,
                changeQuickRedirect, true, 14677,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                FragmentPostCbgProductFeedBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentPostCbgProductFeedBinding) proxyResult.result;
        }
        // Reached only when no patch handled the call; the boolean parameter itself is forwarded.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPostCbgProductFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the root is added to container; false leaves it detached, with
        // the container only shaping layout params.
        return (FragmentPostCbgProductFeedBinding)inflateInternal(inflater, R.layout.fragment_post_cbg_product_feed, container, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPostCbgProductFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null container and false, so the caller is responsible for placing the returned root
        // into a hierarchy.
        return (FragmentPostCbgProductFeedBinding)inflateInternal(inflater, R.layout.fragment_post_cbg_product_feed, null, false, component);
    }
}
