/*
 * Declares twenty view fields for the holder_feed_achievement_layout_v2 layout and the static
 * factories that either bind an existing view or inflate the layout into a binding. The
 * constructor hands the root view and field count to ViewDataBinding, then copies each view it is
 * given into a final field. The bind(View), inflate(LayoutInflater) and three-argument inflate
 * factories consult the patch hook first. If the hook does not take the call, they use the default
 * DataBindingComponent and delegate to deprecated overloads, which pass this layout id to
 * ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView;
import com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.compfeed.widget.sudoku.CornerView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class HolderFeedAchievementLayoutV2Binding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ExpandableTextView achievementContent;
    @NonNull
    public final LineSpaceExtraContainer achievementContentContainer;
    @NonNull
    public final ImageView achievementImg;
    @NonNull
    public final ItemAdvertisingViewSearch advertisingView;
    /**
     * A ConstraintLayout Barrier draws nothing. It follows the outermost edge of the views it
     * references, so other views can be constrained against that edge.
     */
    @NonNull
    public final Barrier barrierHotComment;
    @NonNull
    public final ItemActionView bottomActionView;
    @NonNull
    public final ItemLiveView ccLiveView;
    @NonNull
    public final ItemFeedCardBackgroundView feedCardBackgroundLayout;
    @NonNull
    public final FrameLayout headerLayout;
    @NonNull
    public final CornerView imgCornerBottomLeft;
    @NonNull
    public final CornerView imgCornerBottomRight;
    @NonNull
    public final CornerView imgCornerTopLeft;
    @NonNull
    public final CornerView imgCornerTopRight;
    @NonNull
    public final ImageView ivSquare;
    @NonNull
    public final ItemTipView layoutTipView;
    @NonNull
    public final ItemQuickCommentView quickCommentView;
    /**
     * This field holds whatever view the caller passes for it. getRoot() returns the view given to
     * super instead, and the two are the same object only if the caller passes the same view for
     * both.
     */
    @NonNull
    public final FeedListHolderLayout root;
    /**
     * The proxy wraps a ViewStub that inflates its content later. Until then its view and binding
     * are null, so code touching that area needs to check isInflated or inflate the stub first.
     */
    @NonNull
    public final ViewStubProxy stubHotComment;
    @NonNull
    public final FakeBoldFontTextView tvSquare;
    @NonNull
    public final ItemUserInfoView vUserInfo;

    public HolderFeedAchievementLayoutV2Binding(Object component, View view, int localFieldCount, ExpandableTextView achievementContent, LineSpaceExtraContainer achievementContentContainer, ImageView achievementImg, ItemAdvertisingViewSearch advertisingView, Barrier barrierHotComment, ItemActionView bottomActionView, ItemLiveView ccLiveView, ItemFeedCardBackgroundView feedCardBackgroundLayout, FrameLayout headerLayout, CornerView imgCornerBottomLeft, CornerView imgCornerBottomRight, CornerView imgCornerTopLeft, CornerView imgCornerTopRight, ImageView ivSquare, ItemTipView layoutTipView, ItemQuickCommentView quickCommentView, FeedListHolderLayout root, ViewStubProxy stubHotComment, FakeBoldFontTextView tvSquare, ItemUserInfoView vUserInfo) {
        // localFieldCount sizes ViewDataBinding's table of observed fields. The views that follow
        // are stored exactly as given, with no lookup or null check.
        super(component, view, localFieldCount);
        this.achievementContent = achievementContent;
        this.achievementContentContainer = achievementContentContainer;
        this.achievementImg = achievementImg;
        this.advertisingView = advertisingView;
        this.barrierHotComment = barrierHotComment;
        this.bottomActionView = bottomActionView;
        this.ccLiveView = ccLiveView;
        this.feedCardBackgroundLayout = feedCardBackgroundLayout;
        this.headerLayout = headerLayout;
        this.imgCornerBottomLeft = imgCornerBottomLeft;
        this.imgCornerBottomRight = imgCornerBottomRight;
        this.imgCornerTopLeft = imgCornerTopLeft;
        this.imgCornerTopRight = imgCornerTopRight;
        this.ivSquare = ivSquare;
        this.layoutTipView = layoutTipView;
        this.quickCommentView = quickCommentView;
        this.root = root;
        this.stubHotComment = stubHotComment;
        this.tvSquare = tvSquare;
        this.vUserInfo = vUserInfo;
    }

    public static HolderFeedAchievementLayoutV2Binding bind(@NonNull View holderFeedAchievementLayoutV2) {
		// The View is wrapped in an Object array with a matching Class array so the hook can
		// identify this overload. A supported result is returned in place of the normal binding.
		PatchProxyResult result = PatchProxy.proxy(new Object[] { holderFeedAchievementLayoutV2 }, null, changeQuickRedirect, true, 29420, new Class[] { View.class }, HolderFeedAchievementLayoutV2Binding.class);
		if (result.isSupported) {
			return (HolderFeedAchievementLayoutV2Binding) result.result;
		}
        // Falls back to the component registered through DataBindingUtil, which may be null when
        // none was set.
        return bind(holderFeedAchievementLayoutV2, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderFeedAchievementLayoutV2Binding bind(@NonNull View holderFeedAchievementLayoutV2, @Nullable Object component) {
        // Passing the layout id lets the binding mapper choose the binding class for the view, so
        // the view is expected to come from this layout.
        return (HolderFeedAchievementLayoutV2Binding) bind(component, holderFeedAchievementLayoutV2, R.layout.holder_feed_achievement_layout_v2);
    }

    @NonNull
    public static HolderFeedAchievementLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 29419, new Class[] { LayoutInflater.class }, HolderFeedAchievementLayoutV2Binding.class);
		if (result.isSupported) {
			return (HolderFeedAchievementLayoutV2Binding) result.result;
		}
        // Delegates to the two-argument overload, which inflates with no parent and does not
        // attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderFeedAchievementLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToParent is carried as a Byte, 1 for true and 0 for false, because the argument
		// array holds only objects. Boolean.TYPE records the primitive parameter type.
		PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 29418, new Class[] { LayoutInflater.class, ViewGroup.class, Boolean.TYPE }, HolderFeedAchievementLayoutV2Binding.class);
		if (result.isSupported) {
			return (HolderFeedAchievementLayoutV2Binding) result.result;
		}
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderFeedAchievementLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent false, a non-null parent only supplies layout params. With true, the
        // inflated root is also added to the parent.
        return (HolderFeedAchievementLayoutV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_feed_achievement_layout_v2, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static HolderFeedAchievementLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Since no parent is given, the layout params declared on the layout's root element are
        // not applied to the returned view.
        return (HolderFeedAchievementLayoutV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_feed_achievement_layout_v2, null, false, component);
    }

}
