/*
 * Shows a config block as a horizontally paged ViewPager of booking cards, with a header title and
 * a "more" button that opens a dialog. Each bind rebuilds the CardPageAdapter from a copy of the
 * config's item list, cut to at most ten entries. Game info arrives through a LiveData observer
 * registered in findViews, so setGameInfoViewModelAndOwner must be called before findViews for
 * updates to flow. Each update refills the shared mGameMap and asks the cards already attached to
 * refresh. Exposure is logged for the current page and again whenever a page is selected.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.feed.list.adapter.block.AbsConfigBlockVH;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.databinding.ItemBlockNewGameBookingBinding;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新游预约
 */
public class NewGameBookingVH extends AbsConfigBlockVH {
    /**
     * Upper bound on cards shown in the pager; extra items in the config are dropped at bind time.
     */
    private static final int MAX_COUNT = 10;
    private ItemBlockNewGameBookingBinding binding;
    private CardPageAdapter mCardPageAdapter;
    @Nullable
    private AppConfigEntity mConfigEntity;
    /**
     * The same map instance goes to every card and to the "more" dialog; the observer clears and
     * refills it rather than replacing it.
     */
    private Map<String, GameInfoEntity> mGameMap = new HashMap<>();
    private GameInfoViewModel mGameInfoViewModel;
    private LifecycleOwner mOwner;
    /**
     * Read only in instantiateItem, so a change affects cards created afterwards, not cards
     * already on screen.
     */
    private boolean isBookingCardBottomMaskRadius = false;

    public static NewGameBookingVH newInstance(GLFragment fragment, Context context, ViewGroup container) {
        ItemBlockNewGameBookingBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_block_new_game_booking,
                container, false
        );
        return new NewGameBookingVH(fragment, binding);
    }

    public NewGameBookingVH(GLFragment fragment, @NonNull ItemBlockNewGameBookingBinding dataBinding) {
        super(dataBinding.getRoot(), fragment);
        int marginLeft = DisplayUtil.dip2px(context, 16f);
        int marginRight = DisplayUtil.dip2px(context, 40f);
        binding = dataBinding;
        // Card height follows card width: the screen width minus the 16dp and 40dp paddings,
        // divided by a fixed ratio. For example, 1080px at density 3 gives 1080 - 48 - 120 = 912,
        // and 912 / 1.9047619 ≈ 478px.
        float viewPagerHeight = (ScreenUtil.screenWidth - marginLeft - marginRight) / 1.9047619f;
        binding.viewPager.getLayoutParams().height = (int) viewPagerHeight;
        binding.viewPager.setPageMargin(DisplayUtil.dip2px(context, 9f));
        // Turning off clipping to padding lets neighbouring cards show in the side paddings; the
        // wider right padding reveals the next card.
        binding.viewPager.setClipToPadding(false);
        binding.viewPager.setPadding(marginLeft, 0, marginRight, 0);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                logExposureSingle(position);
            }
        });
        binding.blockHeader.findViewById(R.id.tv_more).setOnClickListener(v -> {
            // Before the first bind the adapter is null and the dialog gets a null list; after a
            // bind it gets the trimmed list.
            List<AppConfigEntity> list = mCardPageAdapter != null ? mCardPageAdapter.getDatas() : null;
            NewGameBookingMoreDialog dialog = new NewGameBookingMoreDialog(context);
            dialog.setParams(getPageId(), mGameMap, mGameInfoViewModel, mConfigEntity, list);
            dialog.show();
            logCardClickMore();
        });
    }

    @Override
    public void findViews() {
        super.findViews();
        //注册gameinfo数据
        if (mGameInfoViewModel != null) {
            mGameInfoViewModel.getGameCenterLd().observe(mOwner, mGameCenterObserver);
        }
    }

    public void setGameInfoViewModelAndOwner(GameInfoViewModel gameInfoViewModel, LifecycleOwner owner) {
        mGameInfoViewModel = gameInfoViewModel;
        mOwner = owner;
    }

    private final Observer<Map<String, GameInfoEntity>> mGameCenterObserver = map -> {
        if (map == null) {
            return;
        }
        mGameMap.clear();
        mGameMap.putAll(map);
        if (mCardPageAdapter != null && binding != null) {
            try {
                // Only pages the ViewPager currently holds as children are refreshed; pages
                // created later read the map when they are built.
                int itemCount = binding.viewPager.getChildCount();
                for (int i = 0; i < itemCount; i++) {
                    View child = binding.viewPager.getChildAt(i);
                    if (child instanceof NewGameBookingCardView) {
                        ((NewGameBookingCardView) child).updateBookingInfo();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void logExposure() {
        super.logExposure();
        // Only the visible page is reported here; other pages are reported through onPageSelected.
        logExposureSingle(binding.viewPager.getCurrentItem());
    }

    private void logExposureSingle(int position) {
        try {
            // getData returns null for an out-of-range position; the catch also covers a call
            // before any adapter exists.
            AppConfigEntity data = mCardPageAdapter.getData(position);
            logExposureSingle(getBlockPromoteInfo(), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(Object o, List payloads) {
        onBindViewHolder((AppConfigWrapData) o, payloads);
    }

    public void onBindViewHolder(AppConfigWrapData data, List<Object> payloads) {
        // Rebinding the same object is skipped, so the pager and its current page survive repeated
        // binds of identical data.
        if (data == mOldBindData) {
            return;
        }
        TextView tvTitle = binding.blockHeader.findViewById(R.id.tv_title);
        List<AppConfigEntity> adapterList = null;
        if (data != null && data.mConfig != null) {
            mConfigEntity = data.mConfig;
            List<AppConfigEntity> itemList = data.mConfig.getItemList();
            if (itemList != null && itemList.size() > 0) {
                // The list is copied before trimming, so the subList view never touches the
                // config's own list. For example, 15 items give a 10-item view of the copy.
                adapterList = new ArrayList<>(itemList);
                if (adapterList.size() > MAX_COUNT) {
                    adapterList = adapterList.subList(0, MAX_COUNT);
                }
            }
            // A fresh adapter on every bind resets the pager to its first page; a null or empty
            // list yields zero pages.
            mCardPageAdapter = new CardPageAdapter(adapterList);
            binding.viewPager.setAdapter(mCardPageAdapter);
            tvTitle.setText(TextUtils.isEmpty(data.mConfig.name) ? "" : data.mConfig.name);
        } else {
            mConfigEntity = null;
            // With no config the pager is emptied and the title cleared, so old cards do not
            // linger on a recycled holder.
            mCardPageAdapter = new CardPageAdapter(null);
            binding.viewPager.setAdapter(mCardPageAdapter);
            tvTitle.setText("");
        }
    }

    public void setBookingCardBottomMaskRadius(boolean bookingCardBottomMaskRadius) {
        isBookingCardBottomMaskRadius = bookingCardBottomMaskRadius;
    }

    public class CardPageAdapter extends PagerAdapter {
        private List<AppConfigEntity> datas;

        public CardPageAdapter(List<AppConfigEntity> datas) {
            this.datas = datas;
        }

        @Nullable
        public AppConfigEntity getData(int position) {
            AppConfigEntity data = null;
            // Guards against a null list and any index outside 0..size-1, returning null instead
            // of throwing.
            if (datas != null && position >= 0 && position < datas.size()) {
                data = datas.get(position);
            }
            return data;
        }

        public List<AppConfigEntity> getDatas() {
            return datas;
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page's key object is the card view itself, because instantiateItem returns the
            // view.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new card is built for every page; nothing is recycled, and destroyItem removes the
            // view when the pager drops it.
            NewGameBookingCardView cardView = new NewGameBookingCardView(context);
            cardView.setBottomMaskRadius(isBookingCardBottomMaskRadius);
            AppConfigEntity data = getData(position);
            if (data != null) {
                cardView.setData(data, position, mGameMap, mGameInfoViewModel);
            }
            container.addView(cardView);
            cardView.setOnClickListener(v -> {
                // data is captured when the card is built; cards without data, and rapid repeat
                // taps, do nothing.
                if (!Utils.isFastClick() && data != null) {
                    logClickSingle(data);
                    FeedRouter.router.glRouterHandle(context, data);
                }
            });
            return cardView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }
    }
}
