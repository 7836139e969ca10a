/*
 * Defines the typed view holder for the fragment_post_rich_feed layout. It holds one public final
 * field per view that has an id, plus the binding object of the included title layout, all passed
 * in once through the constructor. The static bind and inflate entry points get the concrete
 * instance from the data binding library by the layout id. The non-deprecated overloads first
 * offer the call to PatchProxy and only fall back to DataBindingUtil's default component when no
 * patch handles it. Callers then reach each view through these fields instead of looking it up by
 * id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.post.view.PostContentLabelEntryView;
import com.netease.gl.compfeed.feed.post.view.PostCreatorView;
import com.netease.gl.compfeed.feed.post.view.PostFeedCommentSettingView;
import com.netease.gl.compfeed.feed.post.view.PostFeedInputBar;
import com.netease.gl.compfeed.feed.post.view.PostFeedPictureView;
import com.netease.gl.compfeed.feed.post.view.PostFeedSettingView;
import com.netease.gl.compfeed.feed.post.view.PostFeedVoteView;
import com.netease.gl.compfeed.feed.post.view.PostHearthstoneView;
import com.netease.gl.compfeed.feed.post.view.PostImportQrCodeView;
import com.netease.gl.compfeed.feed.post.view.PostMerchandiseWidgetView;
import com.netease.gl.compfeed.feed.post.view.PostMountVideoWidgetView;
import com.netease.gl.compfeed.feed.post.view.PostOptionView;
import com.netease.gl.compfeed.feed.post.view.PostProductRecommendView;
import com.netease.gl.compfeed.feed.post.view.PostU5MapView;
import com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText;
import com.netease.gl.compfeed.widget.emoji.FeedEmojiMultiPanel;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;
import com.netease.gl.service.base.keyboard.GLEmojiEditorText;
import com.netease.gl.service.base.ui.widget.customview.RoundAngleFrameLayout;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

/**
 * Abstract so that the data binding library can supply the concrete subclass, which maps inflated
 * views into these fields. Adding a view to the layout therefore needs a new field, a new
 * constructor parameter and a matching argument in the subclass, all in the same position.
 */
public abstract class FragmentPostRichFeedBinding extends ViewDataBinding {
    /**
     * Static patch hook read by each PatchProxy.proxy call below. Whenever the returned result is
     * not marked supported, the method runs its own body instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every field is annotated NonNull, but the constructor stores what it receives without
     * checking. The subclass must therefore resolve every id present in the layout before passing
     * it here.
     */
    @NonNull
    public final PostFeedCommentSettingView commentHandpick;

    @NonNull
    public final TextView controlRbVideoTimeD90;

    @NonNull
    public final FeedEmojiMultiPanel emojiPanel;

    @NonNull
    public final GLNoDragDropEmojiEditorText feedContentEditText;

    @NonNull
    public final GLEmojiEditorText feedContentEditTitle;

    @NonNull
    public final LinearLayout imageLayout;

    @NonNull
    public final ImageView ivDeleteLinkBtn;

    @NonNull
    public final ImageView ivLinkImg;

    @NonNull
    public final RelativeLayout layoutBottomPost;

    @NonNull
    public final LinearLayout layoutDraft;

    @NonNull
    public final LinearLayout layoutEditTitle;

    @NonNull
    public final LinearLayout linkLayout;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final PostContentLabelEntryView postContentLabelEntry;

    @NonNull
    public final PostCreatorView postCreatorWidget;

    @NonNull
    public final PostFeedPictureView postFeedPictureView;

    @NonNull
    public final PostFeedSettingView postFeedSetting;

    @NonNull
    public final PostFeedVoteView postFeedVoteView;

    @NonNull
    public final PostImportQrCodeView postImportQrcode;

    @NonNull
    public final PostFeedInputBar postInputBar;

    @NonNull
    public final PostOptionView postOptionView;

    @NonNull
    public final PostHearthstoneView postSelectHearthstone;

    @NonNull
    public final PostMerchandiseWidgetView postSelectMerchandise;

    @NonNull
    public final PostProductRecommendView postSelectProduct;

    @NonNull
    public final PostMountVideoWidgetView postSelectPromote;

    @NonNull
    public final PostU5MapView postSelectU5Map;

    @NonNull
    public final RoundAngleFrameLayout roundAngleLayout;

    @NonNull
    public final ScrollView svPostBody;

    /**
     * This is not a View but the binding of the included title layout. The subclass registers it
     * as a contained binding, so its invalidation, pending-binding checks and lifecycle owner
     * follow this binding.
     */
    @NonNull
    public final PostFeedIncludeCustomTitleBinding titleLayout;

    @NonNull
    public final TextView tvCover;

    @NonNull
    public final LineSpaceExtraCompatEmojiTextView tvLinkDesc;

    @NonNull
    public final LineSpaceExtraCompatEmojiTextView tvLinkText;

    @NonNull
    public final TextView tvPost;

    @NonNull
    public final TextView tvTitleCount;

    @NonNull
    public final ImageView videoCoverView;

    @NonNull
    public final ImageView videoCoverViewD90;

    @NonNull
    public final RoundClipFrameLayout videoLayout;

    @NonNull
    public final FrameLayout videoLayoutD90;

    @NonNull
    public final LineSpaceExtraContainer viewgroupDesc;

    @NonNull
    public final LineSpaceExtraContainer viewgroupText;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes the observed-field slots from it; the
     * subclass passes 1. The remaining parameters are assigned one-to-one to the fields, in the
     * same order the fields are declared.
     */
    public FragmentPostRichFeedBinding(Object object, View view, int localFieldCount, PostFeedCommentSettingView commentHandpick, TextView controlRbVideoTimeD90, FeedEmojiMultiPanel emojiPanel, GLNoDragDropEmojiEditorText feedContentEditText, GLEmojiEditorText feedContentEditTitle, LinearLayout imageLayout, ImageView ivDeleteLinkBtn, ImageView ivLinkImg, RelativeLayout layoutBottomPost, LinearLayout layoutDraft, LinearLayout layoutEditTitle, LinearLayout linkLayout, LinearLayout llContent, PostContentLabelEntryView postContentLabelEntry, PostCreatorView postCreatorWidget, PostFeedPictureView postFeedPictureView, PostFeedSettingView postFeedSetting, PostFeedVoteView postFeedVoteView, PostImportQrCodeView postImportQrcode, PostFeedInputBar postInputBar, PostOptionView postOptionView, PostHearthstoneView postSelectHearthstone, PostMerchandiseWidgetView postSelectMerchandise, PostProductRecommendView postSelectProduct, PostMountVideoWidgetView postSelectPromote, PostU5MapView postSelectU5Map, RoundAngleFrameLayout roundAngleLayout, ScrollView svPostBody, PostFeedIncludeCustomTitleBinding titleLayout, TextView tvCover, LineSpaceExtraCompatEmojiTextView tvLinkDesc, LineSpaceExtraCompatEmojiTextView tvLinkText, TextView tvPost, TextView tvTitleCount, ImageView videoCoverView, ImageView videoCoverViewD90, RoundClipFrameLayout videoLayout, FrameLayout videoLayoutD90, LineSpaceExtraContainer viewgroupDesc, LineSpaceExtraContainer viewgroupText) {
        // The base class must be set up first, because it keeps the root view and the data binding
        // component that later calls rely on.
        super(object, view, localFieldCount);
        this.commentHandpick = commentHandpick;
        this.controlRbVideoTimeD90 = controlRbVideoTimeD90;
        this.emojiPanel = emojiPanel;
        this.feedContentEditText = feedContentEditText;
        this.feedContentEditTitle = feedContentEditTitle;
        this.imageLayout = imageLayout;
        this.ivDeleteLinkBtn = ivDeleteLinkBtn;
        this.ivLinkImg = ivLinkImg;
        this.layoutBottomPost = layoutBottomPost;
        this.layoutDraft = layoutDraft;
        this.layoutEditTitle = layoutEditTitle;
        this.linkLayout = linkLayout;
        this.llContent = llContent;
        this.postContentLabelEntry = postContentLabelEntry;
        this.postCreatorWidget = postCreatorWidget;
        this.postFeedPictureView = postFeedPictureView;
        this.postFeedSetting = postFeedSetting;
        this.postFeedVoteView = postFeedVoteView;
        this.postImportQrcode = postImportQrcode;
        this.postInputBar = postInputBar;
        this.postOptionView = postOptionView;
        this.postSelectHearthstone = postSelectHearthstone;
        this.postSelectMerchandise = postSelectMerchandise;
        this.postSelectProduct = postSelectProduct;
        this.postSelectPromote = postSelectPromote;
        this.postSelectU5Map = postSelectU5Map;
        this.roundAngleLayout = roundAngleLayout;
        this.svPostBody = svPostBody;
        this.titleLayout = titleLayout;
        this.tvCover = tvCover;
        this.tvLinkDesc = tvLinkDesc;
        this.tvLinkText = tvLinkText;
        this.tvPost = tvPost;
        this.tvTitleCount = tvTitleCount;
        this.videoCoverView = videoCoverView;
        this.videoCoverViewD90 = videoCoverViewD90;
        this.videoLayout = videoLayout;
        this.videoLayoutD90 = videoLayoutD90;
        this.viewgroupDesc = viewgroupDesc;
        this.viewgroupText = viewgroupText;
    }

    /**
     * Binds an already inflated root view. The view is packed into an Object array with a matching
     * paramTypes array, and null stands for the target because the method is static. Only when the
     * proxy does not mark its result as supported does the call delegate to the two-argument
     * overload with the default component.
     */
    public static FragmentPostRichFeedBinding bind(@NonNull View view) {
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28936, paramTypes, FragmentPostRichFeedBinding.class);
        return proxy.isSupported ? (FragmentPostRichFeedBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Resolves the binding for this exact layout id through the base class and casts the result to
     * this type. The component may be null.
     */
    @Deprecated
    public static FragmentPostRichFeedBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPostRichFeedBinding) bind(component, view, R.layout.fragment_post_rich_feed);
    }

    /**
     * Inflates with no parent. It ends in the deprecated inflate(inflater, component) overload,
     * which passes null and false, so the root gets no layout params from a parent.
     */
    @NonNull
    public static FragmentPostRichFeedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28935, paramTypes, FragmentPostRichFeedBinding.class);
        return proxy.isSupported ? (FragmentPostRichFeedBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Per LayoutInflater rules, viewGroup only supplies layout params when attachToRoot is false.
     * When attachToRoot is true, the inflated root is also added to viewGroup, so the caller must
     * not add it again.
     */
    @NonNull
    public static FragmentPostRichFeedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        Object[] args = new Object[3];
        args[0] = layoutInflater;
        args[1] = viewGroup;
        // The boolean is carried in the args array as a Byte, 1 for true and 0 for false, while
        // paramTypes still lists Boolean.TYPE.
        args[2] = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 28934, paramTypes, FragmentPostRichFeedBinding.class);
        // This fallback runs only when no patch handled the call. It forwards all three arguments
        // unchanged together with the default component.
        return proxy.isSupported ? (FragmentPostRichFeedBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate path ends here or in the overload below. inflateInternal inflates the layout
     * id and binds it with the given component, which may be null.
     */
    @Deprecated
    @NonNull
    public static FragmentPostRichFeedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (FragmentPostRichFeedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_post_rich_feed, viewGroup, attachToRoot, component);
    }

    /**
     * Same as the four-argument form with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static FragmentPostRichFeedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (FragmentPostRichFeedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_post_rich_feed, null, false, component);
    }
}
