/*
 * Abstract binding for the nim_message_item_bot_markdown_v2 layout that holds final references to
 * fifteen views: five ImageViews, two ConstraintLayouts, two plain Views, a FrameLayout, two
 * RecyclerViews, two AnimatorTypingTextViews and a TextView. The constructor assigns them once, in
 * the order the subclass passes them. Callers get an instance through the static inflate or bind
 * overloads, which end in ViewDataBinding.inflateInternal or the three-argument bind with that
 * layout id. The non-deprecated overloads add DataBindingUtil's default component, and each first
 * lets a PatchProxy redirect return a binding instead.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class NimMessageItemBotMarkdownV2Binding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Like every field here, this is non-null and final and is set by the constructor, so it
     * cannot be swapped after binding.
     */
    @NonNull
    public final android.widget.ImageView ivCopy;
    @NonNull
    public final android.widget.ImageView ivLike;
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final android.widget.ImageView ivThoughtExpand;
    @NonNull
    public final android.widget.ImageView ivUnlike;
    /**
     * Both ConstraintLayouts are descendants of the root ConstraintLayout, which is held only
     * privately by the subclass.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutAction;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMarkdown;
    /**
     * The two separators are typed as plain View, so only View methods are available without a
     * cast.
     */
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.view.View lineAction;
    @NonNull
    public final android.widget.FrameLayout mdContainerMain;
    /**
     * Two RecyclerViews are exposed; this binding sets no adapter or layout manager on either of
     * them.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView ryReference;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView ryRelateIssues;
    /**
     * Both text fields are AnimatorTypingTextView, a type from the markdown widget package rather
     * than from the platform.
     */
    @NonNull
    public final com.netease.gl.service.base.markdown.widget.AnimatorTypingTextView tvMainBody;
    @NonNull
    public final com.netease.gl.service.base.markdown.widget.AnimatorTypingTextView tvThoughtChain;
    @NonNull
    public final android.widget.TextView tvThoughtTip;

    /**
     * Parameters follow the alphabetical field order, not the order of views in the layout, so the
     * subclass has to pass its slots in exactly this sequence.
     */
    public NimMessageItemBotMarkdownV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCopy
        , android.widget.ImageView ivLike
        , android.widget.ImageView ivShare
        , android.widget.ImageView ivThoughtExpand
        , android.widget.ImageView ivUnlike
        , androidx.constraintlayout.widget.ConstraintLayout layoutAction
        , androidx.constraintlayout.widget.ConstraintLayout layoutMarkdown
        , android.view.View line
        , android.view.View lineAction
        , android.widget.FrameLayout mdContainerMain
        , androidx.recyclerview.widget.RecyclerView ryReference
        , androidx.recyclerview.widget.RecyclerView ryRelateIssues
        , com.netease.gl.service.base.markdown.widget.AnimatorTypingTextView tvMainBody
        , com.netease.gl.service.base.markdown.widget.AnimatorTypingTextView tvThoughtChain
        , android.widget.TextView tvThoughtTip
        ) {
        // The superclass receives the component, the root and the observed field count before any
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCopy = ivCopy;
        this.ivLike = ivLike;
        this.ivShare = ivShare;
        this.ivThoughtExpand = ivThoughtExpand;
        this.ivUnlike = ivUnlike;
        this.layoutAction = layoutAction;
        this.layoutMarkdown = layoutMarkdown;
        this.line = line;
        this.lineAction = lineAction;
        this.mdContainerMain = mdContainerMain;
        this.ryReference = ryReference;
        this.ryRelateIssues = ryRelateIssues;
        this.tvMainBody = tvMainBody;
        this.tvThoughtChain = tvThoughtChain;
        this.tvThoughtTip = tvThoughtTip;
    }

    @NonNull
    public static NimMessageItemBotMarkdownV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 so it fits the proxy's Object array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78551, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, NimMessageItemBotMarkdownV2Binding.class);
        if (proxyResult.isSupported) {
            return (NimMessageItemBotMarkdownV2Binding) proxyResult.result;
        }
        // Delegates to the deprecated four-argument overload with the default component filled in.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NimMessageItemBotMarkdownV2Binding inflate(@NonNull LayoutInflater inflater) {

        // Without a parent, the result comes from the two-argument deprecated overload.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78552, new Class[]{LayoutInflater.class}, NimMessageItemBotMarkdownV2Binding.class);
        if (proxyResult.isSupported) {
            return (NimMessageItemBotMarkdownV2Binding) proxyResult.result;
        }
        // That overload inflates with a null parent and attachToRoot false, so the view is left
        // detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NimMessageItemBotMarkdownV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, inflateInternal adds the new view to root before returning
        // its binding.
        return androidx.databinding.ViewDataBinding.<NimMessageItemBotMarkdownV2Binding>inflateInternal(inflater, com.netease.gl.im.R.layout.nim_message_item_bot_markdown_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NimMessageItemBotMarkdownV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root view's layout parameters are not resolved against any
        // container.
        return androidx.databinding.ViewDataBinding.<NimMessageItemBotMarkdownV2Binding>inflateInternal(inflater, com.netease.gl.im.R.layout.nim_message_item_bot_markdown_v2, null, false, component);
    }

    /**
     * Binds an already inflated view rather than inflating a new one.
     */
    public static NimMessageItemBotMarkdownV2Binding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78553, new Class[]{View.class}, NimMessageItemBotMarkdownV2Binding.class);
        if (proxyResult.isSupported) {
            return (NimMessageItemBotMarkdownV2Binding) proxyResult.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NimMessageItemBotMarkdownV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from nim_message_item_bot_markdown_v2, since that is the
        // layout id given to the base bind.
        return (NimMessageItemBotMarkdownV2Binding)bind(component, view, com.netease.gl.im.R.layout.nim_message_item_bot_markdown_v2);
    }
}
