/*
 * Builds the view holders for the game wiki feed, letting the dual-column helper claim a view type
 * first and otherwise mapping the type number to a holder class. A flag set through isRedBookV2
 * picks, for most types, between a V2 holder and a legacy one. Under that flag, several types are
 * turned into empty holders instead, and isRedBookV2SupportType lists exactly the types that still
 * get a real holder. A team map owned here is filled through setTeamMap and updateTeamData and
 * handed to the chat team holders when they are built. The square id, video action and flag are
 * read at creation time, so they must be set before holders are inflated.
 */
package com.netease.gl.compfeed.feed.list.adapter.delegate;

import android.view.ViewGroup;

import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.list.adapter.block.GameContentVH;
import com.netease.gl.compfeed.feed.list.adapter.block.HotActivityBlockVH;
import com.netease.gl.compfeed.feed.list.adapter.block.ImageInfoBlockVH;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdTopVideosNewHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.strategy.FeedStrategyHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.ChatTeamGroupHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.ChatTeamGroupHolderV2;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.DoubleHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.DoubleHolderV2;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.FeedTitleHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.FeedTitleHolderV2;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.GameCircleWikiFooterViewHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.Link1Holder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.Link2Holder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.Link2HolderV2;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.LiveStreamCarouselBannerHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.LiveStreamMultiTabHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.LongTextHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.NewFourImageHolderV2;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.QuadrupleHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.SingleHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.SingleHolderV2;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.TextHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.TextHolderV2;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.TitleHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.TitleHolderV2;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.ToolHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.ToolHolderV2;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.TripleViewHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.TripleViewHolderV2;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.FeedDualColumnHelper;
import com.netease.gl.compfeed.feed.list.view.IVideoAction;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.base.ui.GLFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameWikiDelegate extends AdvancedDelegate {

    private GLFragment mGLFragment;

    private String squareId;

    /**
     * Read only when a holder is created. Holders already built, including ones RecyclerView keeps
     * pooled under the same view type, keep the V2 or legacy class chosen at the time they were
     * built.
     */
    private boolean isRedBookV2;

    private IVideoAction videoAction;

    /**
     * This single map instance is never reassigned. Both setters change its contents in place, and
     * this same instance is what the chat team holders receive.
     */
    private Map<String, Team> mTeamMap = new HashMap<>();

    public GameWikiDelegate(GLFragment fragment) {
        mGLFragment = fragment;
    }

    /**
     * A setter despite its name: it stores the flag that onCreateViewHolder consults for later
     * creations.
     */
    public void isRedBookV2(boolean open) {
        isRedBookV2 = open;
    }

    /**
     * The listed types are the ones onCreateViewHolder answers with a real holder when the flag is
     * on. Each unlisted type it handles (19640, 19642, 19643, 19652, 19654, 19657, 569101) yields
     * FeedEmptyVH in that mode, so this list must change whenever a case below does.
     */
    public boolean isRedBookV2SupportType(int type) {
        switch (type) {
            case 19644:
            case 19646:
            case 19648:
            case 19649:
            case 19650:
            case 19651:
            case 19653:
            case 19655:
            case 19656:
            case 19658:
            case 19659:
            case 19712:
            case 19799:
            case 19800:
            case 19802:
            case 569103:
                return true;
            default:
                return false;
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The dual-column hook gets the first chance at every view type and receives the current
        // square id and video action, which are null until their setters run.
        BaseViewHolder baseViewHolder = FeedDualColumnHelper.hookDualFeedHolder(mGLFragment, squareId, videoAction, parent, viewType);
        if (baseViewHolder == null) {
            switch (viewType) {
                case 19712:
                    baseViewHolder = new FeedStrategyHolder(parent, mGLFragment);
                    break;
                case 19648:
                    // Most cases follow this pattern: with the flag on the V2 class is built,
                    // otherwise the legacy class, and both get the same parent and fragment.
                    if (isRedBookV2) {
                        baseViewHolder = new TitleHolderV2(parent, mGLFragment);
                    } else {
                        baseViewHolder = new TitleHolder(parent, mGLFragment);
                    }
                    break;
                case 19649:
                    if (isRedBookV2) {
                        baseViewHolder = new TextHolderV2(parent, mGLFragment);
                    } else {
                        baseViewHolder = new TextHolder(parent, mGLFragment);
                    }
                    break;
                case 19650:
                    if (isRedBookV2) {
                        baseViewHolder = new SingleHolderV2(parent, mGLFragment);
                    } else {
                        baseViewHolder = new SingleHolder(parent, mGLFragment);
                    }
                    break;
                case 19651:
                    if (isRedBookV2) {
                        baseViewHolder = new DoubleHolderV2(parent, mGLFragment);
                    } else {
                        baseViewHolder = new DoubleHolder(parent, mGLFragment);
                    }

                    break;
                case 19655:
                    if (isRedBookV2) {
                        baseViewHolder = new Link2HolderV2(parent, mGLFragment);
                    } else {
                        baseViewHolder = new Link2Holder(parent, mGLFragment);
                    }
                    break;
                case 19658:
                    if (isRedBookV2) {
                        baseViewHolder = new TripleViewHolderV2(parent, mGLFragment);
                    } else {
                        baseViewHolder = new TripleViewHolder(parent, mGLFragment);
                    }
                    break;
                // With the flag on, this type produces an empty holder rather than a quadruple
                // layout, which is why 19652 is absent from isRedBookV2SupportType.
                case 19652:
                    if (isRedBookV2) {
                        baseViewHolder = new FeedEmptyVH(parent);
                    } else {
                        baseViewHolder = new QuadrupleHolder(parent, mGLFragment);
                    }
                    break;
                // Unlike 19642 and 19643, this type keeps real content under the flag by switching
                // to NewFourImageHolderV2, and it shares HotActivityBlockVH with them only in
                // legacy mode.
                case 19644:
                    if (isRedBookV2) {
                        baseViewHolder = new NewFourImageHolderV2(parent, mGLFragment);
                    } else {
                        baseViewHolder = new HotActivityBlockVH(parent, mGLFragment);
                    }
                    break;
                case 19654:
                    if (isRedBookV2) {
                        baseViewHolder = new FeedEmptyVH(parent);
                    } else {
                        baseViewHolder = new Link1Holder(parent, mGLFragment);
                    }
                    break;
                case 19653:
                    if (isRedBookV2) {
                        baseViewHolder = new ToolHolderV2(parent, mGLFragment);
                    } else {
                        baseViewHolder = new ToolHolder(parent, mGLFragment);
                    }
                    break;
                case 19802:
                    baseViewHolder = FeedAdTopVideosNewHolder.create(parent, mGLFragment);
                    break;
                case 19642:
                case 19643:
                    if (isRedBookV2) {
                        baseViewHolder = new FeedEmptyVH(parent);
                    } else {
                        baseViewHolder = new HotActivityBlockVH(parent, mGLFragment);
                    }
                    break;
                // The flag is ignored for this type. The holder gets only the shared detail view
                // model, unlike the game circle delegate, which also sets config and game info on
                // it.
                case 19646:
                    GameContentVH vh = new GameContentVH(parent, mGLFragment);
                    vh.setFeedDetailViewModel(mGLFragment.getSharedViewModel(FeedDetailViewModel.class));
                    baseViewHolder = vh;
                    break;
                case 19640:
                    if (isRedBookV2) {
                        baseViewHolder = new FeedEmptyVH(parent);
                    } else {
                        baseViewHolder = new ImageInfoBlockVH(parent, mGLFragment);
                    }
                    break;
                // Both variants take the delegate's own team map, so team entries added later
                // through the setters land in the map these holders were given.
                case 19656:
                    if (isRedBookV2) {
                        baseViewHolder = new ChatTeamGroupHolderV2(mGLFragment, parent, mTeamMap);
                    } else {
                        baseViewHolder = new ChatTeamGroupHolder(mGLFragment, parent, mTeamMap);
                    }
                    break;
                case 569101:
                    baseViewHolder = new FeedEmptyVH(parent);
                    break;
                case 19657:
                    if (isRedBookV2) {
                        baseViewHolder = new FeedEmptyVH(parent);
                    } else {
                        baseViewHolder = new LongTextHolder(parent, mGLFragment);
                    }

                    break;
                // The footer holder is built without the fragment and, like 569101, does not
                // depend on the flag.
                case 569103:
                    baseViewHolder = new GameCircleWikiFooterViewHolder(parent);
                    break;
                case 19659:
                    if (isRedBookV2) {
                        baseViewHolder = new FeedTitleHolderV2(parent, mGLFragment);
                    } else {
                        baseViewHolder = new FeedTitleHolder(parent, mGLFragment);
                    }
                    break;
                case 19800:
                    baseViewHolder = new LiveStreamMultiTabHolder(parent, mGLFragment);
                    break;
                case 19799:
                    baseViewHolder = new LiveStreamCarouselBannerHolder(parent, mGLFragment);
                    break;
                // Any view type not matched by the hook or by a case returns null.
                default:
                    break;
            }
        }
        return baseViewHolder;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    /**
     * A null map is ignored and the current entries stay. An empty map clears them all, and
     * otherwise the contents are replaced in one clear-then-copy step.
     */
    public void setTeamMap(Map<String, Team> map) {
        if (map == null) {
            return;
        }
        mTeamMap.clear();
        mTeamMap.putAll(map);
    }

    public void setVideoAction(IVideoAction videoAction) {
        this.videoAction = videoAction;
    }

    /**
     * Merges rather than replaces: entries are keyed by getId(), null elements are skipped, a
     * repeated id keeps the last team seen, and existing teams missing from the list are kept.
     */
    public void updateTeamData(List<Team> data) {
        if (CollectionUtil.isEmpty(data)) {
            return;
        }
        ListUtils.foreach(data, it -> {
            if (it != null) {
                mTeamMap.put(it.getId(), it);
            }
        });
    }
}
