/*
 * Picks and builds the view holder for each game circle feed view type, trying several sources in
 * a fixed order before falling back to its own table of view type numbers. The host fragment and a
 * handful of values pushed in through setters are handed to the holders as they are built, so
 * those setters have to be called before the adapter creates the holders that need them. The
 * fragment also backs the view model getters at the end of the class.
 */
package com.netease.gl.compfeed.feed.list.adapter.delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.list.adapter.block.CurrencyActEntranceViewHolder;
import com.netease.gl.compfeed.feed.list.adapter.block.CurrencyVIPEntranceViewHolder;
import com.netease.gl.compfeed.feed.list.adapter.block.GameContentVH;
import com.netease.gl.compfeed.feed.list.adapter.block.HotActivityBlockVH;
import com.netease.gl.compfeed.feed.list.adapter.block.ImageInfoBlockVH;
import com.netease.gl.compfeed.feed.list.adapter.block.NewGameBlockVH;
import com.netease.gl.compfeed.feed.list.adapter.block.PackUpBlockVH;
import com.netease.gl.compfeed.feed.list.adapter.block.TextInfoBlockVH;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.DiscoveryPageBannerVH;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedGlobalAdHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.FeedHeaderOrderHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.GameCircleHarryPotterHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.GameCircleUnlockMedalHolder;
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredPlugin;
import com.netease.gl.compfeed.feed.list.sub.FeedHolderUtils;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel;
import com.netease.gl.compfeed.group.list.RecommendGroupBlockViewHolder;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.xcrash.Util;

public class GameCircleDelegate extends AdvancedDelegate {
    /**
     * Of these fields, the view model, game info, config and square id are read only inside
     * onCreateViewHolder, so a holder gets whatever they hold at the moment it is built and a
     * later setter call does not reach holders that already exist.
     */
    protected GameInfoViewModel mGameInfoViewModel;
    protected RecyclerView.RecycledViewPool mRecycledViewPool;
    protected GameInfoEntity mGameInfo;
    protected AppConfigEntity mConfig;
    protected String mSquareId;
    protected GLFragment mGLFragment;
    protected String mGameId;

    /**
     * The fragment is passed to almost every holder and backs getViewModel, getSharedViewModel and
     * getDefaultViewModel, which dereference it directly and throw if it is null.
     */
    public GameCircleDelegate(GLFragment fragment) {
        mGLFragment = fragment;
    }

    public void setConfig(AppConfigEntity config) {
        this.mConfig = config;
    }

    public void setGLFragment(GLFragment fragment) {
        this.mGLFragment = fragment;
    }

    public void setGameInfo(GameInfoEntity gameInfo) {
        this.mGameInfo = gameInfo;
    }

    public void setGameInfoViewModel(GameInfoViewModel gameInfoViewModel) {
        this.mGameInfoViewModel = gameInfoViewModel;
    }

    public void setRecycledViewPool(RecyclerView.RecycledViewPool pool) {
        this.mRecycledViewPool = pool;
    }

    public void setGameId(String gameId) {
        mGameId = gameId;
    }

    public void setSquareId(String squareId) {
        mSquareId = squareId;
    }

    /**
     * Returns null here, so the built-in switch below always runs; a subclass can override this to
     * claim a view type before that switch does.
     */
    public BaseViewHolder createGameModuleViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder comes from the first source that returns non-null: the staggered ad hook,
        // then the ad hook, then createGameModuleViewHolder, then the switch.
        BaseViewHolder baseViewHolder = null;
        // The staggered hook is tried only when the fragment implements IStaggeredPlugin and also
        // reports supportStaggered() as true; otherwise this step is skipped entirely.
        if (mGLFragment instanceof IStaggeredPlugin && ((IStaggeredPlugin) mGLFragment).supportStaggered()) {
            baseViewHolder = FeedHolderUtils.hookStaggeredAdHolder(mGLFragment, parent, mSquareId, viewType);
            if (baseViewHolder != null) {
                return baseViewHolder;
            }
        }
        // Reached both when staggering is off and when the staggered hook returned null, so an ad
        // holder can still be supplied in staggered mode.
        baseViewHolder = FeedHolderUtils.hookAdHolder(mGLFragment, parent, viewType);

        if (baseViewHolder == null) {
            baseViewHolder = createGameModuleViewHolder(parent, viewType);
            if (baseViewHolder == null) {
                // For example, view type 19641 with no hook match yields a TextInfoBlockVH, and
                // 19736 is built through RecommendGroupBlockViewHolder.create rather than a
                // constructor.
                switch (viewType) {
                    case 19640:
                        baseViewHolder = new ImageInfoBlockVH(parent, mGLFragment);
                        break;
                    case 19641:
                        baseViewHolder = new TextInfoBlockVH(parent, mGLFragment);
                        break;
                    // All three view types share one holder class, so 19642, 19643 and 19644 are
                    // inflated the same way.
                    case 19642:
                    case 19643:
                    case 19644:
                        baseViewHolder = new HotActivityBlockVH(parent, mGLFragment);
                        break;
                    // This holder is the only one given the game info view model, and it also gets
                    // the fragment as owner and the current square id.
                    case 19645: {
                        NewGameBlockVH vh = new NewGameBlockVH(parent, mGLFragment);
                        vh.setOwner(mGLFragment);
                        vh.setSquareId(mSquareId);
                        vh.setGameInfoViewModel(mGameInfoViewModel);
                        baseViewHolder = vh;
                        break;
                    }
                    // Config and game info are copied from the delegate's fields as they stand
                    // now; the detail view model comes from the fragment's shared scope.
                    case 19646: {
                        GameContentVH vh = new GameContentVH(parent, mGLFragment);
                        vh.setConfig(mConfig);
                        vh.setGameInfo(mGameInfo);
                        vh.setFeedDetailViewModel(getSharedViewModel(FeedDetailViewModel.class));
                        baseViewHolder = vh;
                        break;
                    }
                    case 19647:
                        baseViewHolder = new PackUpBlockVH(parent, mGLFragment);
                        break;
                    case 19745:
                        baseViewHolder = new GameCircleHarryPotterHolder(parent, mGLFragment);
                        break;
                    case 569101:
                        baseViewHolder = new FeedEmptyVH(parent);
                        break;
                    case 19736:
                        baseViewHolder = RecommendGroupBlockViewHolder.create(parent, mGLFragment);
                        break;
                    case 19741:
                        baseViewHolder = CurrencyActEntranceViewHolder.create(parent, mGLFragment, mSquareId);
                        break;
                    case 19742:
                        baseViewHolder = CurrencyVIPEntranceViewHolder.create(parent, mGLFragment);
                        break;
                    case 19744:
                        baseViewHolder = new GameCircleUnlockMedalHolder(parent, mGLFragment);
                        break;
                    case 19707:
                        baseViewHolder = new DiscoveryPageBannerVH(parent, mGLFragment);
                        break;
                    case 19701:
                        baseViewHolder = new FeedHeaderOrderHolder(parent, mGLFragment);
                        break;
                    case 19711:
                        baseViewHolder = new FeedGlobalAdHolder(parent, mGLFragment);
                        break;

                    // An unmatched view type is logged with its number appended and leaves the
                    // result null.
                    default:
                        LogUtil.d(Util.d(""), Util.d("") + viewType);
                        baseViewHolder = null;
                }
            }
        }
        return baseViewHolder;
    }

    /**
     * These three getters only forward to the current fragment, so after setGLFragment they
     * resolve against the new one.
     */
    public final <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        return mGLFragment.getViewModel(modelClass);
    }

    public final <T extends ViewModel> T getSharedViewModel(@NonNull Class<T> modelClass) {
        return mGLFragment.getSharedViewModel(modelClass);
    }

    public final DefaultViewModel getDefaultViewModel() {
        return mGLFragment.getDefaultViewModel();
    }
}
