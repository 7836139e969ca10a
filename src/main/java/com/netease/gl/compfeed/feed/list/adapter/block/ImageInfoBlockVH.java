/*
 * Shows a configured block as a swipeable pager whose pages each hold a vertical list of up to two
 * image cards, with a header title above it. Binding splits the config's item list into pairs,
 * sizes the pager for one or two rows and installs a new page adapter. Each page builds its own
 * RecyclerView with a card adapter whose clicks route to the entity and log a click. Exposure
 * logging reads the current adapter's page list, both when a page is selected and when the block
 * reports exposure.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageInfoBlockVH extends AbsConfigBlockVH {

    private ViewPager mViewPager;
    private ImageInfoPageAdapter mPageAdapter;
    private ConstraintLayout mHeadLy;
    /**
     * Kept from the last bind that was not skipped, and handed back by packUpData; null until
     * then.
     */
    private AppConfigWrapData mAppConfigWrapData;
    private GLFragment mFragment;

    public ImageInfoBlockVH(ViewGroup parent, GLFragment fragment) {
        super(parent, R.layout.item_block_information_image, fragment);
        mFragment = fragment;
    }

    public class ImageInfoPageAdapter extends PagerAdapter {
        /**
         * Each inner list is one page. logPromoteItem reads this field directly to find which
         * entries were shown.
         */
        private List<List<AppConfigEntity>> infoList;

        public ImageInfoPageAdapter(List<List<AppConfigEntity>> infoList) {
            this.infoList = infoList;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages rather than a crash.
            return infoList == null ? 0 : infoList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough here.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Every page builds a fresh RecyclerView. Auto-measure lets its wrap-content height
            // follow the one or two cards it holds.
            RecyclerView view = new RecyclerView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayoutManager hManager = new LinearLayoutManager(context);
            hManager.setAutoMeasureEnabled(true);
            view.setLayoutManager(hManager);
            List<AppConfigEntity> list = infoList.get(position);
            // An empty or null page becomes an empty list, so the card adapter is never given
            // null.
            if (CollectionUtil.isEmpty(list)) {
                list = new ArrayList<>();
            }
            view.setAdapter(new ImageInfoAdapter(context, list));
            // A new RecyclerView starts with no decorations, so the 15dp spacing is added exactly
            // once per page.
            if (view.getItemDecorationCount() == 0) {
                view.addItemDecoration(
                        new ListSpacesItemDecoration(
                                DisplayUtil.dip2px(context, 15f),
                                false, true,
                                true));
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added and returned.
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }
    }

    public class ImageInfoAdapter extends CommonAdapter<AppConfigEntity> {

        public ImageInfoAdapter(Context context, List<AppConfigEntity> datas) {
            super(context, R.layout.item_block_information_image_card, datas);
        }

        @Override
        public void convert(ViewHolder holder, final AppConfigEntity entity, int position) {
            // Loads the icon with rounded corners of radius 6 and shows the shadow drawable until
            // it arrives.
            GLImageLoader.build(holder.getView(R.id.iv_icon)).displayRoundImage(entity.icon, 6, false)
                    .setPlaceHolder(R.drawable.sh_image_info_shadow)
                    .into(holder.<ImageView>getView(R.id.iv_icon));
            holder.setText(R.id.tv_title, entity.name);
            holder.itemView.setOnClickListener(view -> {
                // Rapid repeat taps are dropped before routing, so they add no extra navigation
                // and no extra click log.
                if (Utils.isFastClick()) {
                    return;
                }
                FeedRouter.router.glRouterHandle(context, entity);
                logClickSingle(entity);
            });
        }
    }

    // Splits the items into pages of two entries each
    @NonNull
    private List<List<AppConfigEntity>> getGroupList(List<AppConfigEntity> itemList) {
        List<List<AppConfigEntity>> infoList = new ArrayList<>();
        // Example: for 5 items the loop runs for i = 0, 1, 2 and yields [0,2), [2,4) and [4,5), so
        // the last page holds one card. The pages are subList views of itemList rather than
        // copies.
        for (int i = 0; i * 2 < itemList.size(); i++) {
            List<AppConfigEntity> group = itemList.subList(i * 2, Math.min(i * 2 + 2, itemList.size()));
            infoList.add(group);
        }
        return infoList;
    }

    @Override
    public void findViews() {
        super.findViews();
        TextView tv_title = (TextView) getView(R.id.tv_title);
        mHeadLy = (ConstraintLayout) getView(R.id.block_header);
        // Caps the title at the screen width minus 80dp.
        tv_title.setMaxWidth(ScreenUtil.screenWidth - DisplayUtil.dip2px(context, 80f));

        mViewPager = (ViewPager) getView(R.id.view_pager);
        // Each page selection logs the exposure of every entry on that page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                logPromoteItem(position);
            }
        });
    }

    public void onBindViewHolder(AppConfigWrapData data, List<Object> payloads) {
        // A bind with the same object reference as mOldBindData changes nothing, so the pager
        // keeps its pages and position.
        if (data == mOldBindData) {
            return;
        }
        mAppConfigWrapData = data;
        AppConfigEntity mData = data.mConfig;
        // Inside GameCircleWikiFragment the header is hidden and its title is left unset.
        if (mFragment instanceof GameCircleWikiFragment) {
            mHeadLy.setVisibility(View.GONE);
        } else {
            mHeadLy.setVisibility(View.VISIBLE);
            setText(R.id.tv_title, mData.name);
        }

        List<AppConfigEntity> itemList = mData.getItemList();
        // With no items the pager gets an empty adapter, and its height and margins stay as they
        // were.
        if (CollectionUtil.isEmpty(itemList)) {
            mPageAdapter = new ImageInfoPageAdapter(new ArrayList<>());
            mViewPager.setAdapter(mPageAdapter);
            return;
        }
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        // One item gives one 70dp row. Any larger count gives two rows plus a 20dp gap, each part
        // converted separately, so 2 items and 7 items get the same height.
        layoutParams.height = itemList.size() == 1 ? ScreenUtil.dip2px(70f) : ScreenUtil.dip2px(70f) * 2 + ScreenUtil.dip2px(20f);
        // Margins change only when the params support them: 10dp top and 5dp bottom in the wiki
        // fragment, otherwise zero.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = mFragment instanceof GameCircleWikiFragment ?
                    DisplayUtil.dip2px(context, 10f) : 0;
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = mFragment instanceof GameCircleWikiFragment ?
                    DisplayUtil.dip2px(context, 5f) : 0;
        }
        mViewPager.setLayoutParams(layoutParams);

        List<List<AppConfigEntity>> infoList = getGroupList(itemList);
        // A new adapter on every bind drops the previous pages.
        mPageAdapter = new ImageInfoPageAdapter(infoList);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.setFocusableInTouchMode(false);
        mViewPager.requestFocus();
    }

    @Override
    public boolean packUpEnable() {
        // The block can always be packed up; packUpData returns the last bound data.
        return true;
    }

    @Override
    public AppConfigWrapData packUpData() {
        return mAppConfigWrapData;
    }

    @Override
    public void logExposure() {
        super.logExposure();
        try {
            // Reports exposure for the page currently showing, after the base exposure log.
            logPromoteItem(mViewPager.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logPromoteItem(int position) {
        try {
            // A null adapter or an out-of-range position throws here and is only printed, so
            // nothing is logged.
            List<AppConfigEntity> list = mPageAdapter.infoList.get(position);
            // One promote info is fetched per page and shared by each entry's exposure log.
            PromoteInfo promoteInfo = getBlockPromoteInfo();
            for (AppConfigEntity item : list) {
                logExposureSingle(promoteInfo, item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
