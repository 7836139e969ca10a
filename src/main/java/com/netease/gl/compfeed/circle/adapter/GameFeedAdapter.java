/*
 * Shows a dated timeline of game feed entries in a RecyclerView, with a divider header at adapter
 * position 0 and each entry one position later in the backing list. The list is kept newest first:
 * appendEnd and insertFront accept a page only when its create times extend the current range.
 * getItemViewType packs a content kind plus first-in-year and first-in-day flags into one int.
 * onCreateViewHolder decodes those flags to fix the year and date area's visibility, and
 * onBindViewHolder fills in time, divider, text and images. GameFeedViewHolder opens the feed
 * detail screen for its current entity when clicked.
 */
package com.netease.gl.compfeed.circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemGameFeedBinding;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.adapter.DivideViewHolder;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.GameFeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.Media;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameFeedAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Each constant is a distinct bit, so they can be ORed into one view type. For example, a rich
     * entry that starts a new year and day is 4 | 2 | 1 = 7.
     */
    public static final int TYPE_REPOST = 8;
    public static final int TYPE_RICH = 4;
    public static final int TYPE_FIRST_IN_DAY = 0x1;
    public static final int TYPE_FIRST_IN_YEAR = 2;
    public static final int EMPTY_VIEW = 16;

    /**
     * Scratch list reused by setImages on every bind. It holds the image slots chosen for the
     * current picture count.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>(4);
    /**
     * Scratch set reused by setImages. It starts as every child of the picture wrapper, and
     * whatever is left after the used slots are removed gets hidden.
     */
    private Set<ImageView> allImageViews = new HashSet<>(7);

    private List<GameFeedEntity> gameFeedList = new ArrayList<>();

    /**
     * Returns 0 for a null entry or an unmatched kind, so such rows carry only the date flags.
     */
    private int getContentType(int position) {
        FeedEntity feedEntity = gameFeedList.get(position);
        if (feedEntity == null) {
            return 0;
        }
        // Text, rich, media and isAchievementTeed entries share one layout kind and are checked
        // before repost.
        if (feedEntity.isTextFeed() || feedEntity.isRichFeed() || feedEntity.isMediaFeed() || feedEntity.isAchievementTeed()) {
            return TYPE_RICH;
        }
        if (feedEntity.isRepostFeed()) {
            return TYPE_REPOST;
        }
        return 0;
    }

    /**
     * The first entry (no predecessor) always counts as first in its day, so the list opens with a
     * date.
     */
    private boolean isFirstInDay(int position) {
        FeedEntity feedEntity = gameFeedList.get(position);
        FeedEntity pre = null;
        if (position > 0) {
            pre = gameFeedList.get(position-1);
        }
        if (pre != null && !TimeUtil.isSameDay(feedEntity.getCreateTime(), pre.getCreateTime())) {
            return true;
        } else if (pre == null){
            return true;
        }
        return false;
    }

    /**
     * Unlike isFirstInDay, position 0 returns false here, so the top entry never shows a year.
     * Only a change of year from the previous entry does.
     */
    private boolean isFirstInYear(int position) {
        FeedEntity feedEntity = gameFeedList.get(position);
        FeedEntity pre = null;
        if (position > 0) {
            pre = gameFeedList.get(position-1);
        }
        if (pre != null && !TimeUtil.isSameYear(pre.getCreateTime(), feedEntity.getCreateTime())) {
            return true;
        } else {
            return false;
        }
    }

    private void setContentAndImage(ItemGameFeedBinding binding, @NonNull GameFeedEntity feedEntity) {
        // Types 2 and 5 get text plus pictures, and type 1 gets text only. Any other type value
        // leaves the content views untouched.
        switch (feedEntity.getType()) {
            case 2:
            case 5:
                bindRichContent(binding, feedEntity);
                break;
            case 1:
                bindTextContent(binding, feedEntity);
                break;
        }
    }

    private void bindRichContent(ItemGameFeedBinding binding, @NonNull GameFeedEntity feedEntity) {
        FeedContent feedContent = FeedContent.build(feedEntity.getContent());
        if (feedContent == null) {
            return;
        }
        // The repost area is hidden and the rich area shown, because a recycled holder may have
        // been used for either.
        binding.contentRepost.getRoot().setVisibility(View.GONE);
        binding.contentRich.getRoot().setVisibility(View.VISIBLE);
        binding.contentRich.tvContent.setText(feedContent.body.getText());

        setImages(binding, feedContent);

    }

    private void bindTextContent(ItemGameFeedBinding binding, @NonNull GameFeedEntity feedEntity) {
        FeedContent feedContent = FeedContent.build(feedEntity.getContent());
        if (feedContent == null) {
            return;
        }
        binding.contentRepost.getRoot().setVisibility(View.GONE);
        binding.contentRich.getRoot().setVisibility(View.VISIBLE);
        // Hides the picture wrapper and counter explicitly, since a recycled row may have shown
        // pictures before.
        binding.contentRich.flPicWrapper.setVisibility(View.GONE);
        binding.contentRich.tvContent.setText(feedContent.body.getText());

        binding.contentRich.tvPicCount.setVisibility(View.GONE);
    }

    private void setImages(ItemGameFeedBinding binding, FeedContent feedContent) {
        // With no medias, the wrapper and counter are hidden and no slot is touched.
        if (feedContent.body == null || feedContent.body.medias == null || feedContent.body.medias.isEmpty()) {
            binding.contentRich.flPicWrapper.setVisibility(View.GONE);
            binding.contentRich.tvPicCount.setVisibility(View.GONE);
            return;
        }

        if (binding.contentRich.flPicWrapper.getVisibility() != View.VISIBLE) {
            binding.contentRich.flPicWrapper.setVisibility(View.VISIBLE);
        }

        imageViews.clear();
        List<Media> medias = feedContent.body.medias;
        int picCount = medias.size();
        int maxPicCount = 4;
        // Chooses slots by count. One picture uses ivFix, two use the middle pair, three use
        // middle-left plus the two small right slots, and four or more use the four small slots.
        if (picCount == 1) {
            imageViews.add(binding.contentRich.ivFix);
        } else if (picCount == 2) {
            imageViews.add(binding.contentRich.ivMidL);
            imageViews.add(binding.contentRich.ivMidR);
        } else if (picCount == 3) {
            imageViews.add(binding.contentRich.ivMidL);
            imageViews.add(binding.contentRich.ivSmallRt);
            imageViews.add(binding.contentRich.ivSmallRb);
        }
        else if (picCount >= 4){
            imageViews.add(binding.contentRich.ivSmallRt);
            imageViews.add(binding.contentRich.ivSmallRb);
            imageViews.add(binding.contentRich.ivSmallLt);
            imageViews.add(binding.contentRich.ivSmallLb);
        }

        int viewCount = binding.contentRich.flPicWrapper.getChildCount();
        // The counter shows the full media count even when only four are drawn. For example, 6
        // medias draw 4 images and the label is formatted with 6.
        binding.contentRich.tvPicCount.setText(binding.getRoot().getContext().getString(R.string.feed_pic_count, picCount));
        binding.contentRich.tvPicCount.setVisibility(View.VISIBLE);
        allImageViews.clear();
        // Every child of flPicWrapper is cast to ImageView, so the wrapper must contain only
        // ImageViews.
        for(int i = 0 ; i < viewCount ; i++) {
            ImageView view = (ImageView)binding.contentRich.flPicWrapper.getChildAt(i);
            allImageViews.add(view);
        }

        // Capped at 4 because at most four slots are chosen. Each used slot is removed from
        // allImageViews so it is not hidden below.
        for(int i = 0 ; i < picCount && i < maxPicCount ; i++) {
            imageViews.get(i).setVisibility(View.VISIBLE);
            GLImageLoader.build(imageViews.get(i)).displayRoundImage(medias.get(i).url, 3, false).into(imageViews.get(i));
            allImageViews.remove(imageViews.get(i));
        }
        for(ImageView iv : allImageViews) {
            // INVISIBLE rather than GONE keeps unused slots taking space in the wrapper.
            iv.setVisibility(View.INVISIBLE);
        }
    }

    private void setTimeAndDivider(ItemGameFeedBinding binding, @NonNull GameFeedEntity curEntity, @Nullable GameFeedEntity preEntity) {
        boolean showTime;
        // Uses the same rule as isFirstInDay (no predecessor, or a different calendar day), so it
        // agrees with the date area the holder was created with.
        showTime = (preEntity == null || !TimeUtil.isSameDay(curEntity.getCreateTime(), preEntity.getCreateTime()));
        boolean showToday = TimeUtil.isSameDay(curEntity.getCreateTime(), System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(curEntity.getCreateTime());

        // The year text is written only when the holder was created with tvYear visible, that is,
        // for first-in-year view types.
        if (binding.tvYear.getVisibility() == View.VISIBLE) {
            binding.tvYear.setText(String.valueOf(calendar.get(Calendar.YEAR)) + ContextProvider.getGlobalContext().getString(R.string.main_game_feed_adapter_year));
        }

        if (showTime) {
            // An entry from the current day shows tvToday. Month and day become INVISIBLE, keeping
            // their space.
            if (showToday) {
                binding.tvToday.setVisibility(View.VISIBLE);
                binding.tvMonth.setVisibility(View.INVISIBLE);
                binding.tvDay.setVisibility(View.INVISIBLE);
            } else {
                binding.tvToday.setVisibility(View.GONE);
                binding.tvMonth.setVisibility(View.VISIBLE);
                binding.tvDay.setVisibility(View.VISIBLE);

                int month = calendar.get(Calendar.MONTH);
                // Calendar.MONTH is 0-based (0 to 11). The bounds check keeps the index inside
                // CHINESE_12_MONTH.
                if (month >= 0 && month < TimeUtil.CHINESE_12_MONTH.length) {
                    binding.tvMonth.setText(TimeUtil.CHINESE_12_MONTH[month]);
                }
                binding.tvDay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            }
        }
        // The divider appears only above a new day that is not the list's first entry.
        binding.vDivider.setVisibility(showTime && preEntity != null ? View.VISIBLE : View.INVISIBLE);
    }


    public void appendEnd(List<GameFeedEntity> list) {
        long endTime;
        // Long.MAX_VALUE when empty, though the empty case is still rejected by the next check.
        endTime = gameFeedList.size() <= 0 ? Long.MAX_VALUE : gameFeedList.get(gameFeedList.size() - 1).getCreateTime();
        // Appends only when the current list is non-empty and the page's first time is strictly
        // older than the current last. For example, if the last entry is at 1000, a page starting
        // at 900 is added and one starting at 1000 is dropped.
        if (!gameFeedList.isEmpty() && list.size() > 0 && endTime > list.get(0).getCreateTime()) {
            gameFeedList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * The current list's newest time is the bound here. When the list is empty, the bound is 0, so
     * any page with a positive time is accepted.
     */
    public void insertFront(List<GameFeedEntity> list) {
        long endTime;
        // Uses the newest time, the first element because the list is ordered newest first.
        endTime = gameFeedList.size() <= 0 ? 0 : gameFeedList.get(0).getCreateTime();
        // The page's last (oldest) entry must be strictly newer than the current newest, otherwise
        // the whole page is ignored.
        if (list.size() > 0 && list.get(list.size() - 1).getCreateTime() > endTime) {
            gameFeedList.addAll(0, list);
            notifyDataSetChanged();
        }
    }

    public void update(List<GameFeedEntity> list) {
        // Keeps the caller's list object itself, so later appendEnd or insertFront calls modify
        // that same list. Null becomes an empty list.
        gameFeedList = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public int getDataCount() {
        // Counts the header row too. An empty list yields 0, so no header is shown either.
        return gameFeedList == null || gameFeedList.isEmpty() ? 0 : gameFeedList.size() + 1;
    }

    @Override
    public int getItemCount() {
        return gameFeedList == null || gameFeedList.isEmpty() ? 0 : gameFeedList.size() + 1;
    }

    @Override
    public int getItemViewType(int pos) {
        // Position 0 is the divider header; feed items start at position 1.
        if (pos == 0) {
            return EMPTY_VIEW;
        }

        // Converts the adapter position into a list index by skipping the header.
        pos = pos - 1;
        int type = getContentType(pos);
        if (isFirstInYear(pos)) {
            type = type | TYPE_FIRST_IN_YEAR;
        }
        if (isFirstInDay(pos)) {
            type = type | TYPE_FIRST_IN_DAY;
        }
        return type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header uses its own holder and is not bound with feed data.
        if (viewType == EMPTY_VIEW) {
            return new DivideViewHolder(parent);
        }
        boolean showYear;
        boolean showDate;

        ItemGameFeedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_game_feed, parent, false);
        // Masks the flags packed by getItemViewType. For example, type 7 gives 7 & 2 = 2, so the
        // year is shown, and 7 & 1 = 1, so the date is shown.
        showYear = (viewType & TYPE_FIRST_IN_YEAR) == TYPE_FIRST_IN_YEAR;
        showDate = (viewType & TYPE_FIRST_IN_DAY) == TYPE_FIRST_IN_DAY;
        GameFeedViewHolder holder = new GameFeedViewHolder(binding, showYear, showDate);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int pos) {
        if (pos == 0) {
            return;
        }
        pos = pos -1;
        // Skips indexes past the end of the list and null entries, leaving the holder as it was.
        if (gameFeedList == null || gameFeedList.size() < pos+1 || gameFeedList.get(pos) == null) {
            return;
        }

        if (holder instanceof GameFeedViewHolder) {
            GameFeedEntity gameFeedEntity = gameFeedList.get(pos);
            ((GameFeedViewHolder)holder).setFeedEntity(gameFeedEntity);
            // The previous entry decides whether this row starts a new day and whether the divider
            // shows.
            GameFeedEntity preGameFeedEntity = null;
            if (pos > 0) {
                preGameFeedEntity = gameFeedList.get(pos-1);
            }
            setTimeAndDivider(((GameFeedViewHolder)holder).binding, gameFeedEntity, preGameFeedEntity);
            setContentAndImage(((GameFeedViewHolder)holder).binding, gameFeedEntity);
        }
    }

    public long getMinCreateTime() {
        // Returns the oldest create time, or Long.MAX_VALUE when empty.
        return gameFeedList == null || gameFeedList.isEmpty() ? Long.MAX_VALUE : gameFeedList.get(gameFeedList.size()-1).getCreateTime();
    }

    public long getMaxCreateTime() {
        // Returns the newest create time, or 0 when empty. This matches the bound insertFront
        // uses.
        return gameFeedList == null || gameFeedList.isEmpty() ? 0 : gameFeedList.get(0).getCreateTime();
    }

    public static final class GameFeedViewHolder extends BaseViewHolder {
        public ItemGameFeedBinding binding;
        public GameFeedEntity feedEntity;

        public GameFeedViewHolder(ItemGameFeedBinding binding, boolean showYear, boolean showDate) {
            super(binding.getRoot());
            this.binding = binding;
            // onClickListener is a field initializer, so it is already set when the constructor
            // body runs after super().
            binding.rlContentWrapper.setOnClickListener(onClickListener);

            // Year and date visibility are fixed once per holder from its view type. Rows with
            // different flags get separate view types and so never share a holder.
            binding.tvYear.setVisibility(showYear ? View.VISIBLE : View.GONE);

            if (showDate) {
                binding.vTopMargin.setVisibility(View.VISIBLE);
                binding.llTimeWrapper.setVisibility(View.VISIBLE);
            } else {
                binding.vTopMargin.setVisibility(View.GONE);
                // INVISIBLE keeps the time column's width, so content stays aligned with dated
                // rows.
                binding.llTimeWrapper.setVisibility(View.INVISIBLE);
            }

        }

        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.track(view);
                // Reads feedEntity at click time, so the listener follows the latest setFeedEntity
                // call on a recycled holder.
                if (feedEntity != null) {
                    FeedDetailActivityVM.start(binding.getRoot( ).getContext(), feedEntity);
                }
            }
        };

        @Override
        public void findViews() {

        }

        @Override
        public void onBindViewHolder(Object model, @Nullable List payLoads) {

        }

        /**
         * Called by the adapter on each bind so clicks open the entry now shown.
         */
        public void setFeedEntity(GameFeedEntity feedEntity) {
            this.feedEntity = feedEntity;
        }


    }


}
