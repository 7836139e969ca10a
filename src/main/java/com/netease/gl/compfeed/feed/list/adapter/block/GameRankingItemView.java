/*
 * Fills one row of a game list block from a config entry and/or game info: title, subtitle,
 * rounded icon, split line and category tags, then either a ZennoRio play button or a game action
 * button depending on the item type, and finally a friend-state strip. The map-based setData looks
 * the game up by the config's value and hands off to the main setData, which stores itemType,
 * configEntity and gameInfo as fields. The game action view is created on the first NormalGame
 * bind and reused afterwards, so setGameActionViewFrom does nothing before such a bind. Friend
 * state is chosen last, from the supplied pair, by matching the game's square id.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ItemBlockGameRankingCardItemBinding;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.gamecenter.GameActionViewCommon;
import com.netease.gl.service.base.gamecenter.GameActionViewStyle;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.square.BookFriendInfo;
import com.netease.gl.servicefeed.feed.bean.square.GameAndBookFriendStatus;
import com.netease.gl.servicefeed.feed.bean.square.SquareFriendInterest;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameRankingItemView extends ConstraintLayout {
    /**
     * Picks which button branch the bind takes; overwritten on every setData.
     */
    @ItemType
    private int itemType;
    @Nullable
    private GameInfoEntity gameInfo =  null;
    /**
     * Created once in the constructor and reused for every bind of this row.
     */
    private ItemBlockGameRankingCardItemBinding binding;

    @Nullable
    private AppConfigEntity configEntity;

    /**
     * Built lazily in the NormalGame branch, so its custom style is applied only once and later
     * binds reuse the same instance.
     */
    private GameActionViewCommon mGameActionViewForNewGameBlock;

    /**
     * ZennoRio and DiscoveryZennoRio share one branch that hides the game action and differs only
     * in colors, background, alpha and maintenance text; NormalGame hides the ZennoRio button and
     * shows the game action.
     */
    public @interface ItemType {
        int ZennoRio = 0;
        int NormalGame = 1;
        int DiscoveryZennoRio = 2;
    }

    /**
     * The shorter constructors chain into the three-argument one, which alone inflates the layout.
     */
    public GameRankingItemView(Context context) {
        this(context, null);
    }

    public GameRankingItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameRankingItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view makes the inflated layout its child, so the binding's views live
        // inside this ConstraintLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_block_game_ranking_card_item, this, true);
    }

    /**
     * A null map yields a null game; the lookup key is the config's value field.
     */
    public void setData(int count, @Nullable AppConfigEntity configEntity, @Nullable Map<String, GameInfoEntity> gameInfoEntityMap,
                        @ItemType int itemType,
                        final GLFragment fragment, int index, boolean needDrawSplitLine,
                        @Nullable PromoteInfo promoteInfo, boolean isRankingList, boolean showFriendState,
                        Pair<List<SquareFriendInterest>, List<GameAndBookFriendStatus>> friendInfoPair) {
        try {
            gameInfo = gameInfoEntityMap == null ? null : gameInfoEntityMap.get(configEntity.value);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        setData(count, configEntity, gameInfo, itemType, fragment, index, needDrawSplitLine, promoteInfo, isRankingList, showFriendState, friendInfoPair);
    }

    public void setData(int count, @Nullable AppConfigEntity configEntity,  @Nullable GameInfoEntity gameInfo,
                        @ItemType int itemType,
                        final GLFragment fragment, int index, boolean needDrawSplitLine,
                        @Nullable PromoteInfo promoteInfo, boolean isRankingList, boolean showFriendState,
                        Pair<List<SquareFriendInterest>, List<GameAndBookFriendStatus>> friendInfoPair) {

        this.itemType = itemType;
        this.configEntity = configEntity;
        this.gameInfo = gameInfo;
        // Each bind makes the row visible again, whatever visibility it had before.
        this.setVisibility(VISIBLE);

        String title = "";
        String subtitle = "";
        // Config text wins over game text whenever a config is present, even if its fields are
        // null: a config with a null name and a game named "X" gives an empty title, not "X".
        if (null != configEntity) {
            title = configEntity.name;
            subtitle = configEntity.content;
        } else if (null != gameInfo) {
            title = gameInfo.getName();
            subtitle = gameInfo.getAbstracts();
        }
        binding.tvTitle.setText(null == title ? "" : title);
        // A null or empty subtitle both clears the text and removes the view from layout.
        if (!TextUtils.isEmpty(subtitle)) {
            binding.tvContent.setText(subtitle);
            binding.tvContent.setVisibility(VISIBLE);
        } else {
            binding.tvContent.setText("");
            binding.tvContent.setVisibility(GONE);
        }

        String iconUrl = "";
        // The config icon is used unless it is empty; then the game icon is tried, and with
        // neither the URL stays empty. The image is drawn with corner radius 12.
        if (null != configEntity && !configEntity.icon.equals("")) {
            iconUrl = configEntity.icon;
        } else if (null != gameInfo) {
            iconUrl = gameInfo.getIcon();
        }

        GLImageLoader.build(fragment).displaySmallRoundImage(iconUrl, 12).into(binding.ivIcon);

        // When the flag is false the line's visibility is left untouched. With count 5, only index
        // 4 hides the line.
        if (needDrawSplitLine) {
            if (index == count - 1) {
                binding.ivLine.setVisibility(View.GONE);
            } else {
                binding.ivLine.setVisibility(View.VISIBLE);
            }
        }
        // Every row after the first gets a 12dp top margin on its icon; the cast is guarded
        // because only ConstraintLayout params carry that margin field here.
        if (index != 0 && binding.ivIcon.getLayoutParams() instanceof LayoutParams) {
            LayoutParams layoutParams = (LayoutParams) binding.ivIcon.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dip2px(getContext(), 12);
            binding.ivIcon.setLayoutParams(layoutParams);
        }

        // Tags come only from game categories and only for ranking lists; otherwise the tag
        // container is hidden.
        ArrayList<String> tags = null;
        if (isRankingList) {
            if (gameInfo != null) {
                tags = gameInfo.getCategories();
            }
        }

        if (tags != null && tags.size() > 0) {
            binding.layoutGameTagContainer.setVisibility(View.VISIBLE);
            // Copied into a final local so the posted lambda can capture it.
            final ArrayList<String> gameTags = tags;
            // Tags are laid out after the container has been measured
            binding.layoutGameTagContainer.post(()-> binding.layoutGameTagContainer.addGameTags(gameTags, R.layout.item_game_ranking_tag));
        } else {
            binding.layoutGameTagContainer.setVisibility(GONE);
        }

        // Both button layouts depend on game info, so this section is skipped entirely without it.
        if (gameInfo != null) {
            switch (itemType) {
                case ItemType.ZennoRio:
                case ItemType.DiscoveryZennoRio:
                    binding.gameAction.setVisibility(GONE);
                    // Uses the smaller 10sp subtitle for ZennoRio rows.
                    binding.tvContent.setTextSize(10);
                    GameInfoEntity.ZennoRioInfo zennoRioInfo = gameInfo.getZennoRioInfo();
                    // The play button appears only when the game reports an active online ZennoRio
                    // and carries its info.
                    if (gameInfo.hasActiveOnlineZennoRio() && zennoRioInfo != null) {
                        boolean isDiscoveryCloud = itemType == ItemType.DiscoveryZennoRio;
                        binding.tvZennoRio.setTextColor(getContext().getResources().getColor(isDiscoveryCloud ? R.color.discovery_cloud_game_play_btn_color : R.color.se_cloud_game_text));
                        binding.tvZennoRio.setBackgroundResource(isDiscoveryCloud ? R.drawable.bg_discovery_cloud_game_btn : R.drawable.se_bg_discovery_game_cloud_play);
                        binding.tvZennoRio.setVisibility(View.VISIBLE);
                        boolean isZennoRioUnderMaintenance = zennoRioInfo.isUnderMaintenance();
                        // Selected state follows availability, so the background selector reflects
                        // maintenance; the half alpha applies only to discovery rows under
                        // maintenance.
                        binding.tvZennoRio.setSelected(!isZennoRioUnderMaintenance);
                        binding.tvZennoRio.setAlpha(isZennoRioUnderMaintenance && isDiscoveryCloud ? 0.5F : 1.0F);
                        binding.tvZennoRio.setText(isZennoRioUnderMaintenance ? (isDiscoveryCloud ? Util.d("") : Util.d("")) : Util.d(""));
                        // A click during maintenance still logs but does not open; opening also
                        // needs the fragment to have an activity.
                        binding.tvZennoRio.setOnClickListener((v)->{
                            if (!isZennoRioUnderMaintenance && fragment.getActivity() != null) {
                                Sdks.serviceZennoRioSdk.zennoRioManager().openZennoRio(gameInfo, fragment.getActivity());
                            }
                            String eventSrc = PageUtils.findPageId(fragment);
                            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickZennoRio(
                                    eventSrc, gameInfo.getName(), null, isZennoRioUnderMaintenance, Util.d(""), gameInfo.getSquareId()
                            );
                        });
                    } else {
                        binding.tvZennoRio.setVisibility(View.GONE);
                    }

                    break;
                case ItemType.NormalGame:
                    binding.tvZennoRio.setVisibility(View.GONE);
                    binding.gameAction.setVisibility(VISIBLE);

                    // The style is set only when the view is first created.
                    if (null == mGameActionViewForNewGameBlock) {
                        mGameActionViewForNewGameBlock = new GameActionViewCommon(getContext());
                        GameActionViewStyle gameActionViewStyle = new GameActionViewStyle.Builder()
                                .width(DisplayUtil.dip2px(getContext(), 70))
                                .height(DisplayUtil.dip2px(getContext(), 30))
                                .bookTextSize(12)
                                .unBookTextColor(ContextCompat.getColor(getContext(), R.color.discovery_game_btn_color))
                                .bookedTextColor(ContextCompat.getColor(getContext(), R.color.discovery_game_btn_color_disable))
                                .bookBgRes(R.drawable.bg_game_btn_discovery_recommend)
                                .downloadBgRes(R.drawable.bg_game_btn_discovery_recommend)
                                .downloadTextSize(12)
                                .downloadTextColor(ContextCompat.getColor(getContext(), R.color.discovery_game_btn_color))
                                .progressRes(R.drawable.bg_game_progress_bar_discovery_recommend)
                                .mergeProgressRes(R.drawable.progress_game_blue_load)
                                .showPauseIcon(false)
                                .showStartIcon(false)
                                .progressTextColor(Color.parseColor(Util.d("")))
                                .progressTextSize(12)
                                .progressPauseTextColor(Color.parseColor(Util.d("")))
                                .build();
                        mGameActionViewForNewGameBlock.setCustomStyle(gameActionViewStyle);
                    }
                    // Resets the source to 14 on every NormalGame bind, so a value from
                    // setGameActionViewFrom must be set after setData to take effect.
                    mGameActionViewForNewGameBlock.setFrom(14);
                    // Log params are set only when both promote info and a config exist; a new
                    // PromoteInfo carries the config's id, name, type and value so the passed-in
                    // object is left unchanged.
                    if (promoteInfo != null) {
                        if (null != configEntity) {
                            PromoteInfo p = new PromoteInfo(promoteInfo.id, promoteInfo.name, promoteInfo.type);
                            p.singleId = configEntity.id;
                            p.singleName = configEntity.name;
                            p.singleType = configEntity.type;
                            p.singleValue = configEntity.value;
                            String eventSrc = PageUtils.findPageId(fragment);
                            mGameActionViewForNewGameBlock.setLogParams(eventSrc, p);
                        }
                    }

                    // Hands the shared action view to the binding's game action container together
                    // with the fragment and game.
                    binding.gameAction.init(fragment, gameInfo, mGameActionViewForNewGameBlock);
                    break;
            }
        }

        // Runs for every item type; the method itself hides the strip for non-NormalGame rows.
        setFriendState(gameInfo, showFriendState, itemType, friendInfoPair);
    }

    private void setFriendState(GameInfoEntity gameInfo, boolean show, @ItemType int itemType,
                                Pair<List<SquareFriendInterest>, List<GameAndBookFriendStatus>> friendInfoPair) {
        // Friend state is shown only on NormalGame rows.
        if (itemType != ItemType.NormalGame) {
            binding.friendState.setVisibility(GONE);
            return;
        }

        // A missing game, the show flag off, or no friend data all hide the strip.
        if (null == gameInfo || !show || null == friendInfoPair) {
            binding.friendState.setVisibility(GONE);
            return;
        }

        String squareId = gameInfo.getSquareId();
        String btnType = gameInfo.getAndroidBtnType();
        // Matching needs the square id and the button type picks the list, so both must be
        // non-empty.
        if (TextUtils.isEmpty(squareId) || TextUtils.isEmpty(btnType)) {
            binding.friendState.setVisibility(GONE);
            return;
        }

        // The button type decides whether interested or booking friends are shown
        if (btnType.equals(Util.d("")) || btnType.equals(Util.d(""))) {
            // The first list of the pair holds interest entries, searched for the one with this
            // game's square id.
            setFriendInterestState(ListUtils.find(friendInfoPair.first,
                    interest -> TextUtils.equals(interest.getSquareId(), squareId)));
        } else if (btnType.equals(Util.d(""))) {
            // The second list holds booking entries, matched by square id the same way.
            setFriendBookState(ListUtils.find(friendInfoPair.second,
                    statusEntity -> TextUtils.equals(statusEntity.getSquareId(), squareId)));
        } else {
            binding.friendState.setVisibility(GONE);
        }

    }

    private void setFriendInterestState(SquareFriendInterest interest) {
        // A missing entry or a friend count of zero or less hides the strip.
        if (null == interest || interest.getFriendNum() <= 0) {
            binding.friendState.setVisibility(GONE);
            return;
        }

        binding.friendState.setVisibility(VISIBLE);
        // The count is formatted into the content text and the entry's friend icons are shown
        // beside it.
        String content = String.format(Util.d(""), interest.getFriendNum());
        binding.friendState.setContent(content);
        binding.friendState.setIconList(interest.getFriendIcons());
    }

    private void setFriendBookState(GameAndBookFriendStatus bookInfo) {
        if (bookInfo == null || bookInfo.getBookFriendCount() <= 0) {
            binding.friendState.setVisibility(GONE);
            return;
        }
        binding.friendState.setVisibility(VISIBLE);
        String content = String.format(Util.d(""), bookInfo.getBookFriendCount());
        binding.friendState.setContent(content);

        // Avatars are taken from each booking friend's icon in list order.
        List<String> iconList = ListUtils.map(bookInfo.getBookFriendInfoList(), BookFriendInfo::getIcon);
        binding.friendState.setIconList(iconList);
    }

    /**
     * Returns whatever content the strip last received, which can be from an earlier bind if the
     * strip is now hidden.
     */
    public String getFriendStateContent() {
        return binding.friendState.getContent();
    }

    public void setGameActionViewFrom(int from) {
        if (null != mGameActionViewForNewGameBlock) {
            mGameActionViewForNewGameBlock.setFrom(from);
        }

    }

    /**
     * Sets the log source to the fragment's page id with no promote info.
     */
    public void setLogParams(GLFragment fragment) {
        String eventSrc = PageUtils.findPageId(fragment);
        mGameActionViewForNewGameBlock.setLogParams(eventSrc, null);
    }

}
