/*
 * Shows the favorites page as a pager of seven sub tabs: positions 0 to 3 are feed lists filtered
 * by type, 4 and 5 are the two column list variants, and 6 is the map list. onViewCreated reads an
 * optional sub tab from the arguments, builds the adapter and tabs, and jumps to that sub tab if
 * it is in range. Selecting a page hides the search button on positions 4 to 6 and copies the page
 * title into the page-log parameter created by buildPageInfo. The search button opens the
 * favorites search screen.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import tracking.ViewClickTracker;
import com.google.gson.annotations.SerializedName;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentFeedFavListLayoutBinding;
import com.netease.gl.glbase.log.page.core.PageInfo;
import com.netease.gl.service.base.base.ui.GLFragment;

import exposure.ExposureParams;
import exposure.LogTracker;

import com.netease.gl.glbase.log.page.param.Param;

public class MineFavoriteFragment extends GLFragment implements View.OnClickListener {


    private FragmentFeedFavListLayoutBinding binding;

    /**
     * -1 means no sub tab was requested; only values from 0 to 6 are applied.
     */
    private int subTab = -1;
    private MineFavoritePagerAdapter adapter;

    private void parseIntent() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            subTab = arguments.getInt(LikeFavoriteActivity.SUB_TAB, -1);
        }
    }

    /**
     * 根据当前子tab位置更新页面参数中的 tabName。
     *
     * @param position 当前选中的子tab索引
     */
    public void updateTabName(int position) {
        // With no adapter or no title the tab name becomes an empty string; the name is only
        // written when the page info parameter is a FavoriteTabParam, which is what buildPageInfo
        // creates.
        String tabName = "";
        if (adapter != null && adapter.getPageTitle(position) != null) {
            tabName = adapter.getPageTitle(position).toString();
        }
        if (getSinglePageInfo().param instanceof FavoriteTabParam) {
            ((FavoriteTabParam) getSinglePageInfo().param).tabName = tabName;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFeedFavListLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        parseIntent();

        binding.ivSearch.setOnClickListener(this);

        adapter = new MineFavoritePagerAdapter(getContext(), getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive while swiping.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // These positions are the pages built by MineFavColumnFragment and
                // MineFavMapFragment, which hide the search button; every other page shows it.
                if (position == 6 || position == 4 || position == 5) {
                    binding.ivSearch.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivSearch.setVisibility(View.VISIBLE);
                }
                updateTabName(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is registered first so a jump to a non-zero sub tab also updates the search
        // button and the tab name; values outside 0 to 6 are ignored.
        if (subTab >= 0 && subTab < adapter.getCount()) {
            binding.viewPager.setCurrentItem(subTab);
        }

        ExposureParams exposureParams = new ExposureParams("收藏");
        LogTracker.bind(binding.getRoot(), exposureParams);
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackViewOnClick(v);
        int viewId = v.getId();
        if (viewId == R.id.iv_search) {
            MineFavSearchActivity.start(getContext());
        }
    }

    private static class MineFavoritePagerAdapter extends FragmentStatePagerAdapter {
        private Context context;

        public MineFavoritePagerAdapter(Context context, @NonNull FragmentManager fm) {
            super(fm);

            this.context = context;
        }

        // 子tab位置映射为收藏列表类型，-1 表示全部
        private int mapPositionToType(int position) {
            // Example: position 2 maps to type 6 and position 0 maps to -1; positions 4 to 6 never
            // reach this method because getItem returns earlier for them.
            switch (position) {
                case 1:
                    return 2;
                case 2:
                    return 6;
                case 3:
                    return 3;
                default:
                    return -1;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Each call creates a new fragment; the state adapter calls this when it needs a page.
            if (position == 6) {
                return MineFavMapFragment.newInstance();
            }
            if (position == 4) {
                return MineFavColumnFragment.newInstance(true);
            }
            if (position == 5) {
                return MineFavColumnFragment.newInstance(false);
            }
            int feedType = mapPositionToType(position);
            return MineFavChildFragment.newInstance(feedType);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 and any unlisted position fall through to the default all-items title.
            switch (position) {
                case 1:
                    return context.getString(R.string.feed_rich);
                case 2:
                    return context.getString(R.string.feed_long_text);
                case 3:
                    return context.getString(R.string.feed_video);
                case 4:
                    return "漫剧";
                case 5:
                    return "合集";
                case 6:
                    return context.getString(R.string.egg_map);
                default:
                    return context.getString(R.string.all_feed);
            }
        }

        @Override
        public int getCount() {
            // This count must stay in step with the positions handled by getItem, getPageTitle and
            // the search-visibility check.
            return 7;
        }
    }

    @Override
    public PageInfo buildPageInfo() {
        // Starts with an empty tab name, which updateTabName fills in when a page is selected.
        return new PageInfo(new FavoriteTabParam("81", ""));
    }

    /**
     * Page-log parameter; Gson serializes tabName under the key tab_name.
     */
    public static class FavoriteTabParam extends Param {
        /**
         * 当前选中的子tab名称
         */
        @SerializedName("tab_name")
        public String tabName;

        public FavoriteTabParam(String pageId, String tabName) {
            super(pageId);
            this.tabName = tabName;
        }
    }
}
