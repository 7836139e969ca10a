/*
 * Binds a feed block made of a title, an expandable introduction and a horizontal strip of up to
 * ten media items taken from feeds. onBindViewHolder picks a path by fragment type. Inside
 * GameCircleWikiFragment it reads the text and feed ids from the bound root config. Elsewhere it
 * uses the game info and config set through the setters, and it needs both of them. Either path
 * hands the ids to loadFeedList, which queries the FeedDetailViewModel and builds a new strip
 * adapter from the result, so setFeedDetailViewModel must be called before binding.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.game.sdk.entity.GameContentEntity;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.ui.widget.expandableTextView.ExpandableTextViewCompat;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.service.base.widget.CenterLayoutManager;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameContentVH extends AbsConfigBlockVH<AppConfigWrapData> {

    private RecyclerView mGameContentRv;
    private GameInfoEntity mGameInfo;
    private ExpandableTextViewCompat mGameDesTv;

    private GameContentAdapter mGameContentAdapter;
    private RelativeLayout mContentRl;
    private List<FeedEntity> mFeedList;
    private List<GameContentEntity> mGameContentEntityList;
    private View mHeadLy;
    private TextView mTitleTv;
    private AppConfigEntity mConfig;
    private FeedDetailViewModel mFeedDetailViewModel;
    private final GLFragment mFragment;
    private AppConfigEntity mRootConfig;
    /**
     * The key is the root config name joined with the adapter position, so "Guide" at position 3
     * gives "Guide3". It keeps the text's expanded state across rebinds.
     */
    private final Map<String, Boolean> mIsExpandContentMap = new HashMap<>();
    private String mIntroduceContent;
    /**
     * Holds the most recent query, so a result from an earlier bind of this recycled holder can be
     * ignored.
     */
    private LiveData<GLResult<List<FeedEntity>>> mFeedLiveData;

    public GameContentVH(ViewGroup parent, GLFragment glFragment) {
        super(parent, R.layout.game_cotent_layout, glFragment);
        mFragment = glFragment;
    }

    private void bindCircleWikiInfo() {
        // This path only runs when both setConfig and setGameInfo have supplied values.
        if (mConfig == null || mGameInfo == null) return;
        mHeadLy.setVisibility(View.VISIBLE);
        mIntroduceContent = mGameInfo.getIntroduce();
        List<String> feedIds = new ArrayList<>();
        ListUtils.foreach(mGameInfo.getFeedList(), feedList -> feedIds.add(feedList.getFeedId()));
        if (CollectionUtil.isNoEmpty(feedIds)) loadFeedList(feedIds);
    }

    private void bindWikIGameInfo() {
        if (mRootConfig == null) return;
        // The wiki path hides the header layout and takes its text from the root config's content.
        mHeadLy.setVisibility(View.GONE);
        mIntroduceContent = mRootConfig.content;
        List<String> feedIds = new ArrayList<>();
        // The value of each item in the root config is used as a feed id.
        ListUtils.foreach(mRootConfig.getItemList(), e -> feedIds.add(e.getValue()));
        if (CollectionUtil.isNoEmpty(feedIds)) loadFeedList(feedIds);
        else mGameContentRv.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = mContentRl.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = DisplayUtil.dip2px(context, 10f);
        }
    }

    private void loadFeedList(List<String> feedIds) {
        // This throws if setFeedDetailViewModel was not called before binding.
        LiveData<GLResult<List<FeedEntity>>> liveData = mFeedDetailViewModel.queryFeedList(feedIds);
        mFeedLiveData = liveData;
        liveData.observe(mGLFragment, new Observer<GLResult<List<FeedEntity>>>() {
            @Override
            public void onChanged(@Nullable GLResult<List<FeedEntity>> listGLResult) {
                // The observer removes itself on the first delivery, so each query is handled at
                // most once.
                liveData.removeObserver(this);
                // A later bind replaces or clears mFeedLiveData, so a result that belongs to a
                // previous item stops here.
                if (liveData != mFeedLiveData) {
                    return;
                }
                if (listGLResult == null) {
                    return;
                }
                // A failed or empty result leaves the strip in whatever visibility it already had.
                if (listGLResult.getResult().isSuccess() && CollectionUtil.isNoEmpty(listGLResult.getSpecific())) {
                    List<Media> imgs = new ArrayList<>();
                    mFeedList = listGLResult.getSpecific();
                    mGameContentEntityList = new ArrayList<>();
                    String name;
                    // Uses the same fragment test as onBindViewHolder. The non-wiki branch reads
                    // mConfig, which bindCircleWikiInfo has already checked for null.
                    if (mFragment instanceof GameCircleWikiFragment) {
                        name = mRootConfig.name;
                    } else {
                        name = mConfig.name;
                    }
                    String finalName = name;
                    ListUtils.foreach(mFeedList, entity -> {
                        if (TextUtils.isEmpty(entity.getContent())) {
                            return;
                        }
                        try {
                            FeedContent content = FeedContent.build(entity.getContent());
                            // Stops once ten entries exist and skips feeds without media. A parse
                            // failure is caught per feed, so the feeds after it still load.
                            if (mGameContentEntityList == null
                                    || mGameContentEntityList.size() >= 10
                                    || !CollectionUtil.isNoEmpty(content.body.medias)) {
                                return;
                            }
                            // A media feed adds only its first media, as type 1 with its cover and
                            // url.
                            if (entity.isMediaFeed()) {
                                Media media = content.body.medias.get(0);
                                mGameContentEntityList.add(GameContentEntity.buildGameContentEntity(entity.getId(), entity.getUid(),
                                        1, media.cover, media.url, entity, finalName, media));
                                return;
                            }
                            for (Media m : content.body.medias) {
                                // Other feeds add each image that is not a GIF and not a long
                                // image, and a zero height or width skips the long-image test. The
                                // limit of ten is checked per image, so with eight entries and a
                                // feed of four images only two are added.
                                if (mGameContentEntityList.size() < 10 && !m.isGif() && (m.height == 0 || m.width == 0 || !FeedContentUtil.isLongImage(mGameContentRv.getContext(), m.height, m.width))) {
                                    // imgs gets only these image entries, not the entries from
                                    // media feeds, and it is handed to the adapter.
                                    imgs.add(m);
                                    mGameContentEntityList.add(GameContentEntity.buildGameContentEntity(entity.getId(), entity.getUid(),
                                            0, m.url, "", entity, finalName, m));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    if (CollectionUtil.isNoEmpty(mGameContentEntityList)) {
                        mGameContentRv.setVisibility(View.VISIBLE);
                        // Each successful load builds a new adapter over the rebuilt list.
                        mGameContentAdapter = new GameContentAdapter(mGLFragment, mGameContentEntityList);
                        mGameContentAdapter.setFeedDetailViewModel(mFeedDetailViewModel);
                        mGameContentAdapter.setImgs(imgs);
                        mGameContentRv.setAdapter(mGameContentAdapter);
                    } else {
                        mGameContentRv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void findViews() {
        super.findViews();
        mHeadLy = getView(R.id.block_header);
        mTitleTv = getView(R.id.tv_title);
        // Caps the title at the screen width minus 80dp.
        mTitleTv.setMaxWidth(ScreenUtil.screenWidth - ScreenUtil.dip2px(80f));
        mGameContentRv = getView(R.id.game_content_rv);
        mGameDesTv = getView(R.id.game_content_tv);
        mContentRl = getView(R.id.content_rl);
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(mGameContentRv.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mGameContentRv.setLayoutManager(centerLayoutManager);
        mGameContentRv.addItemDecoration(new ListSpacesItemDecoration(ScreenUtil.dip2px(7.5f), true, true));
        // The strip keeps its space while hidden until a load result or an empty id list decides
        // its visibility.
        mGameContentRv.setVisibility(View.INVISIBLE);
        mGameDesTv.setVisibility(View.GONE);
    }

    @Override
    public void logExposure() {
        super.logExposure();
    }

    @Override
    public void onBindViewHolder(AppConfigWrapData data, List<Object> payloads) {
        AppConfigEntity config = data.mConfig;
        mRootConfig = config;
        // Cleared before the null check, so any pending result from the previous bind is dropped
        // even if this bind returns early.
        mFeedLiveData = null;
        if (mRootConfig == null) return;
        mTitleTv.setText(mRootConfig.name);
        // Reset so that only the chosen path sets it; if that path returns early, the text stays
        // hidden.
        mIntroduceContent = null;
        if (mFragment instanceof GameCircleWikiFragment) {
            bindWikIGameInfo();
        } else {
            bindCircleWikiInfo();
        }
        if (!TextUtils.isEmpty(mIntroduceContent)) {
            mGameDesTv.setVisibility(View.VISIBLE);
            Boolean isExpand = mIsExpandContentMap.get(mRootConfig.name + getAdapterPosition());
            // The text opens expanded only when TRUE was stored for this key.
            boolean hms = isExpand != null && isExpand;
            mGameDesTv.setText(mIntroduceContent, hms, state -> {
                // 1: expanded, 2: folded
                if (state == 1) {
                    // The key is rebuilt when the callback runs, using the adapter position at
                    // that time.
                    mIsExpandContentMap.put(mRootConfig.name + getAdapterPosition(), Boolean.TRUE);
                } else if (state == 2) {
                    mIsExpandContentMap.put(mRootConfig.name + getAdapterPosition(), Boolean.FALSE);
                }
            });
        } else {
            mGameDesTv.setVisibility(View.GONE);
        }
        // The LinkMovement touch listener is set on every bind so links in the text respond to
        // touches.
        mGameDesTv.setOnTouchListener(LinkMovement.getInstance());

    }

    private void logPromoteItem() {}

    public void setConfig(AppConfigEntity config) {
        // Only the non-wiki path reads this config, both for its presence check and for the entry
        // name.
        mConfig = config;
    }

    public void setFeedDetailViewModel(FeedDetailViewModel feedDetailViewModel) {
        mFeedDetailViewModel = feedDetailViewModel;
    }

    public void setGameInfo(GameInfoEntity gameInfo) {
        mGameInfo = gameInfo;
    }
}
