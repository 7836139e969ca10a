package com.netease.gl.compfeed.mall.ui.tab;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.mall.ui.MallFragment;
import com.netease.gl.compfeed.mall.ui.MallWikiFragment;
import com.netease.gl.compfeed.mall.ui.TalentFragment;
import com.netease.gl.service.base.base.ui.GLTabManager;

import java.util.List;

/**
 * 商城页的底部 tab：每个 {@link Tab} 一个页面，tab 按钮是 tabLayout 里 id 为 {@link Tab#id} 的子 View。
 */
public abstract class TabAdapter extends FragmentPagerAdapter {

    public enum Tab {
        MALL,
        TALENT,
        WIKI;

        public int index;
        public String title;
        public String fragmentTitle;
        public int id;
        public int iconRes = R.drawable.placeholder_pic_round_1_1;
    }

    private final LinearLayout tabLayout;
    private final List<Tab> tabs;
    private final GLTabManager<TabView> tabManager;
    private ViewPager viewPager;

    public TabAdapter(Fragment host, FragmentManager fm, LinearLayout tabLayout, List<Tab> tabs) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabLayout = tabLayout;
        this.tabs = tabs;
        this.tabManager = new GLTabManager<TabView>(host.getClass().getSimpleName()) {
            @Override
            public void onSetupTab(List<WWTab<TabView>> list) {
                list.clear();
                for (Tab tab : TabAdapter.this.tabs) {
                    list.add(new TabImpl(TabAdapter.this.tabLayout, tab, tab.id));
                }
                onSetupTabDone();
            }

            @Override
            public void onTabChanged(WWTab<TabView> tab, int index, int oldIndex, boolean anim, boolean byUser) {
                if (viewPager != null && viewPager.getCurrentItem() != index) {
                    viewPager.setCurrentItem(index, anim);
                }
            }
        };
    }

    /** Called once the tab buttons are set up; the host sets this adapter on its ViewPager here. */
    public abstract void onSetupTabDone();

    public void attachViewPager(ViewPager vp) {
        viewPager = vp;
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabManager.onPageSelected(position);
            }
        });
    }

    public void fireInit(Bundle savedInstanceState, int defIndex) {
        tabManager.fireInit(savedInstanceState, defIndex);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Tab tab = tabs.get(position);
        switch (tab) {
            case TALENT:
                return TalentFragment.newInstance(tab.fragmentTitle);
            case WIKI:
                return MallWikiFragment.newInstance(tab.fragmentTitle);
            case MALL:
            default:
                return MallFragment.newInstance(tab.fragmentTitle);
        }
    }
}
