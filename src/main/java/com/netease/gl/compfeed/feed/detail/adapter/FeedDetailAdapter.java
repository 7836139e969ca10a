/*
 * Supplies the pages of a feed detail tab pager: comments at position 0, likes at 1, favorites at
 * 2 and reposts at 3. getItem builds each page's fragment and records it in a public field, so
 * getItemCachedOrNull, resetScrollTop and updateFeed can reach it later. buildCommentFragment
 * reads the highlight, video and cache fields at the moment it runs, so initParams and the
 * highlight setters must be called before the pager first asks for page 0. updateTabView rewrites
 * each tab label as its title followed by a formatted count taken from a feed entity.
 */
package com.netease.gl.compfeed.feed.detail.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailCommentFragment;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailFavoriteFragment;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailFragmentVM;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailLikesFragment;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailRepostFragment;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.Like;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedDetailAdapter extends FragmentPagerAdapter {
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_LIKES = 1;
    public static final int TYPE_FAVORITE = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 1, so only the comment page is offered until setTabCount raises it.
     */
    private int tabCount = 1;
    private FeedEntity feedEntity;
    /**
     * Each of these stays null until getItem builds the matching page, and each is replaced
     * whenever getItem builds that page again.
     */
    public FeedDetailFragmentVM commentFragment;
    public FeedDetailFragmentVM likeFragment;
    public FeedDetailFragmentVM repostFragment;
    public FeedDetailFragmentVM favoriteFragment;
    public static final int TYPE_REPOST = 3;
    private Like highLightLike;
    private Comment highLightComment;

    private boolean isFromVideo = false;

    private final boolean isFromGameCircle;
    private final String squareId;

    /**
     * This field and isAddRecommend are only read on the video path of buildCommentFragment.
     */
    private List<Comment> cacheComments = null;
    private boolean isAddRecommend = false;

    public FeedDetailAdapter(FragmentManager fm, FeedEntity feedEntity, boolean isFromGameCircle, String squareId) {
        super(fm);
        this.feedEntity = feedEntity;
        this.isFromGameCircle = isFromGameCircle;
        this.squareId = squareId;
    }

    /**
     * The video path uses the five-argument factory with a trailing true, turns off the comment
     * guide, and passes on the recommend flag and cached comments. The other path uses the
     * four-argument factory. Setting these fields after a page is built does not change that page.
     */
    private FeedDetailCommentFragment buildCommentFragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38103, new Class[0], FeedDetailCommentFragment.class);
        if (proxy.isSupported) {
            return (FeedDetailCommentFragment) proxy.result;
        }
        if (isFromVideo) {
            FeedDetailCommentFragment fragment = FeedDetailCommentFragment.newInstance(feedEntity, highLightComment, isFromGameCircle, squareId, true);
            fragment.setShowCommentGuide(false);
            fragment.setAddRecommend(isAddRecommend);
            fragment.setCacheComments(cacheComments);
            return fragment;
        } else {
            return FeedDetailCommentFragment.newInstance(feedEntity, highLightComment, isFromGameCircle, squareId);
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // When the proxy reports support, its result is returned and none of the position branches
        // run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 38102, new Class[]{int.class}, Fragment.class);
        if (proxy.isSupported) {
            fragment = (Fragment) proxy.result;
        } else if (position == 0) {
            FeedDetailCommentFragment commentItem = buildCommentFragment();
            fragment = commentItem;
            commentFragment = commentItem;
        } else if (position == 1) {
            FeedDetailLikesFragment likesItem = FeedDetailLikesFragment.newInstance(feedEntity, highLightLike);
            fragment = likesItem;
            likeFragment = likesItem;
        } else if (position == 2) {
            FeedDetailFavoriteFragment favoriteItem = FeedDetailFavoriteFragment.newInstance(feedEntity);
            fragment = favoriteItem;
            favoriteFragment = favoriteItem;
        } else if (position != 3) {
            fragment = buildCommentFragment();
        } else {
            FeedDetailRepostFragment repostItem = FeedDetailRepostFragment.newInstance(feedEntity);
            fragment = repostItem;
            repostFragment = repostItem;
        }
        return fragment;
    }

    @Nullable
    public FeedDetailFragmentVM getItemCachedOrNull(int i) {
        if (i == 0) {
            return commentFragment;
        }
        if (i == 1) {
            return likeFragment;
        }
        if (i == 2) {
            return favoriteFragment;
        }
        if (i != 3) {
            return null;
        }
        return repostFragment;
    }

    /**
     * Affects only comment fragments built after this call, so it must precede the pager's first
     * request for page 0.
     */
    public void initParams(boolean isFromVideo, boolean isAddRecommend, List<Comment> cacheComments) {
        this.isFromVideo = isFromVideo;
        this.isAddRecommend = isAddRecommend;
        this.cacheComments = cacheComments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence charSequence;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 38104, new Class[]{int.class}, CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        if (position == 0) {
            charSequence = ContextProvider.getGlobalContext().getString(R.string.main_feed_detail_adapter_comment);
        } else if (position == 1) {
            charSequence = ContextProvider.getGlobalContext().getString(R.string.main_feed_detail_adapter_fabulous);
        } else if (position == 2) {
            charSequence = ContextProvider.getGlobalContext().getString(R.string.favorite);
        } else if (position != 3) {
            // An index outside 0 to 3 gets an empty title, which updateTabView still joins to a
            // count of 0.
            charSequence = "";
        } else {
            charSequence = ContextProvider.getGlobalContext().getString(R.string.main_feed_detail_adapter_forward);
        }
        return charSequence;
    }

    /**
     * Does nothing when the page has not been built yet, because the lookup then returns null.
     */
    public void resetScrollTop(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 38105, new Class[]{int.class}, Void.TYPE);
        if (!proxy.isSupported) {
            FeedDetailFragmentVM itemCachedOrNull = getItemCachedOrNull(position);
            if (itemCachedOrNull != null) {
                itemCachedOrNull.scrollToTop();
            }
        }
    }

    public void setHighLightComment(Comment highLightComment) {
        this.highLightComment = highLightComment;
    }

    public void setHighLightLike(Like highLightLike) {
        this.highLightLike = highLightLike;
    }

    public void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    public void updateFeed(FeedEntity newFeedEntity) {
        if (PatchProxy.proxy(new Object[]{newFeedEntity}, this, changeQuickRedirect, false, 38101, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The new entity is stored even when it is null, so pages built later receive null, but
        // then no refresh happens.
        this.feedEntity = newFeedEntity;
        if (this.feedEntity != null) {
            notifyDataSetChanged();
            // Only the comment page is pushed the new entity. The likes, favorite and repost pages
            // keep the entity they were built with.
            FeedDetailFragmentVM feedDetailFragmentVM = this.commentFragment;
            if (feedDetailFragmentVM != null) {
                feedDetailFragmentVM.updateFeed(this.feedEntity);
            }
        }
    }

    /**
     * Maps a tab index to a count on the entity, in the same order as getItem. For example, index
     * 3 gives getRepostCount(), any index from 4 upward gives 0, and a null entity gives 0 for
     * every index.
     */
    private int getRecordCount(FeedEntity feedEntity, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feedEntity, new Integer(i)}, this, changeQuickRedirect, false, 38107, new Class[]{FeedEntity.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (feedEntity == null) {
            return 0;
        }
        if (i == 0) {
            return feedEntity.getCommentCount();
        }
        if (i == 1) {
            return feedEntity.getLikeCount();
        }
        if (i != 2) {
            return i != 3 ? 0 : feedEntity.getRepostCount();
        }
        return feedEntity.getFavCount();
    }

    public void updateTabView(CustomTabLayout customTabLayout, FeedEntity entity) {
        if (!PatchProxy.proxy(new Object[]{customTabLayout, entity}, this, changeQuickRedirect, false, 38106, new Class[]{CustomTabLayout.class, FeedEntity.class}, Void.TYPE).isSupported) {
            // The loop runs over the layout's own tab count, not this adapter's tabCount, so both
            // must stay in step. An index beyond 3 would show an empty title with a count of 0.
            int layoutTabCount = customTabLayout.getTabCount();
            for (int i = 0; i < layoutTabCount; i++) {
                // The raw count is formatted by ProfileNumberFormatUtil before being placed after
                // the title and the separator string.
                String countText = ProfileNumberFormatUtil.formatPostInfoNumber(getRecordCount(entity, i));
                customTabLayout.getTabAt(i).getTextView().setText(getPageTitle(i) + Util.d("3A==\n") + countText);
                // When the layout's tab width is -2, the text view and root view are re-measured
                // with unspecified specs, so the new text length is reflected before
                // reCalcTabWidth runs.
                if (customTabLayout.getTabWidth() == -2) {
                    customTabLayout.getTabAt(i).getTextView().measure(0, 0);
                    customTabLayout.getTabAt(i).getRootView().measure(0, 0);
                }
            }
            // Runs once after every label is set, so the widths are recalculated from the final
            // text of all tabs.
            customTabLayout.reCalcTabWidth();
        }
    }
}
