/*
 * Holds the fourteen views of the item_search_ai_stream_output layout for a concrete subclass,
 * which reads them from the inflated tree and passes them to the constructor. The constructor
 * stores each one in a public final field. The static bind and inflate methods either wrap an
 * existing view or inflate the layout. Each short overload first calls PatchProxy with
 * changeQuickRedirect and returns its result when supported; otherwise it adds DataBindingUtil's
 * default component and passes on to the deprecated overload, which calls ViewDataBinding with
 * this layout id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.search.aisearch.view.ProgressAnimBarView;
import com.netease.gl.compfeed.search.aisearch.view.TypeAnimGradientTextView;
import com.netease.gl.service.base.markdown.widget.AnimatorTypingTextView;
import com.netease.gl.service.base.markdown.widget.MarkdownEllipsizeAnimatorTypingTextView;

/**
 * AI搜索流式输出卡片ViewBinding，根据item_search_ai_stream_output布局文件生成
 */
public abstract class ItemSearchAiStreamOutputBinding extends ViewDataBinding {
    /**
     * Static hook read by each PatchProxy.proxy call below; when a call reports isSupported, its
     * result replaces the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView bg2Im;
    @NonNull
    public final ProgressAnimBarView bgGreyBar;
    @NonNull
    public final ImageView bgSearch;
    @NonNull
    public final TextView btn2Im;
    @NonNull
    public final ConstraintLayout contentRoot;
    @NonNull
    public final ImageView ivBanned;
    @NonNull
    public final FrameLayout mdContainer;
    /**
     * Declared as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View mdFadeEdge;
    @NonNull
    public final SVGAImageView svgaTitle;
    @NonNull
    public final TextView tvBanned;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final MarkdownEllipsizeAnimatorTypingTextView tvMainBody;
    @NonNull
    public final AnimatorTypingTextView tvMainBodyExpanded;
    @NonNull
    public final TypeAnimGradientTextView tvSearchTitle;

    /**
     * The view parameters follow alphabetical field order, and the subclass must pass its views in
     * that same order; ImageView and TextView each appear several times, so a swapped argument
     * still compiles. _localFieldCount is the number of observable fields the base class tracks.
     */
    public ItemSearchAiStreamOutputBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bg2Im, ProgressAnimBarView bgGreyBar, ImageView bgSearch, TextView btn2Im, ConstraintLayout contentRoot, ImageView ivBanned, FrameLayout mdContainer, View mdFadeEdge, SVGAImageView svgaTitle, TextView tvBanned, TextView tvHint, MarkdownEllipsizeAnimatorTypingTextView tvMainBody, AnimatorTypingTextView tvMainBodyExpanded, TypeAnimGradientTextView tvSearchTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg2Im = bg2Im;
        this.bgGreyBar = bgGreyBar;
        this.bgSearch = bgSearch;
        this.btn2Im = btn2Im;
        this.contentRoot = contentRoot;
        this.ivBanned = ivBanned;
        this.mdContainer = mdContainer;
        this.mdFadeEdge = mdFadeEdge;
        this.svgaTitle = svgaTitle;
        this.tvBanned = tvBanned;
        this.tvHint = tvHint;
        this.tvMainBody = tvMainBody;
        this.tvMainBodyExpanded = tvMainBodyExpanded;
        this.tvSearchTitle = tvSearchTitle;
    }

    public static ItemSearchAiStreamOutputBinding bind(@NonNull View view) {
        // The method id, the parameter classes and the return class describe this static method to
        // PatchProxy; null stands in for the instance.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30544, new Class[]{View.class}, ItemSearchAiStreamOutputBinding.class);
        if (proxyResult.isSupported) {
            return (ItemSearchAiStreamOutputBinding) proxyResult.result;
        }
        // Uses the default component, which stays null unless one has been set through
        // DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchAiStreamOutputBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind builds the binding over an existing view for this layout id; the
        // cast assumes the view came from item_search_ai_stream_output.
        return (ItemSearchAiStreamOutputBinding) ViewDataBinding.bind(component, view, R.layout.item_search_ai_stream_output);
    }

    @NonNull
    public static ItemSearchAiStreamOutputBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30543, new Class[]{LayoutInflater.class}, ItemSearchAiStreamOutputBinding.class);
        if (proxyResult.isSupported) {
            return (ItemSearchAiStreamOutputBinding) proxyResult.result;
        }
        // Inflates with no parent and without attaching, through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchAiStreamOutputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte, 1 or 0, because the argument array holds objects;
        // boolean.class in the Class array keeps the signature.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30542, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchAiStreamOutputBinding.class);
        if (proxyResult.isSupported) {
            return (ItemSearchAiStreamOutputBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchAiStreamOutputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates and binds in one call; with attachToRoot true the inflated root is added to
        // root.
        return ViewDataBinding.<ItemSearchAiStreamOutputBinding>inflateInternal(inflater, R.layout.item_search_ai_stream_output, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSearchAiStreamOutputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes null and false, so the returned root has no parent and gets no layout params from
        // a container.
        return ViewDataBinding.<ItemSearchAiStreamOutputBinding>inflateInternal(inflater, R.layout.item_search_ai_stream_output, null, false, component);
    }
}
