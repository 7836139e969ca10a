package com.netease.gl.compfeed.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentTabbedFollowInfoBinding;
import com.netease.gl.compfeed.home.activity.TabbedFollowInfoActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.xcrash.Util;

/**
 * A user's follow lists in tabs: the users followed, the fans, and the circles, topics and columns
 * followed. The tab named by the selected-tab argument opens first.
 */
public class TabbedFollowInfoFragment extends GLFragment {

    private static final String[] TAB_KEYS = {Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d("")};
    private static final int[] TAB_TITLES = {
            R.string.tabbed_follow_info_tab_followed,
            R.string.tabbed_follow_info_tab_fans,
            R.string.tabbed_follow_info_tab_circles,
            R.string.tabbed_follow_info_tab_topics,
            R.string.tabbed_follow_info_tab_columns
    };

    private FragmentTabbedFollowInfoBinding binding;

    public static TabbedFollowInfoFragment newInstance(String tabUid, String nick, boolean needLogUserInfo, String selectedTab) {
        TabbedFollowInfoFragment fragment = new TabbedFollowInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TabbedFollowInfoActivity.TAB_UID, tabUid);
        bundle.putString(TabbedFollowInfoActivity.NICK, nick);
        bundle.putBoolean(TabbedFollowInfoActivity.NEED_LOG_USER_INFO, needLogUserInfo);
        bundle.putString(TabbedFollowInfoActivity.SEL_TAB, selectedTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTabbedFollowInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        final String uid = args != null ? args.getString(TabbedFollowInfoActivity.TAB_UID) : null;
        String selectedTab = args != null ? args.getString(TabbedFollowInfoActivity.SEL_TAB) : null;

        binding.ivBack.setOnClickListener(v -> requireActivity().finish());
        ViewPager viewPager = binding.viewpager;
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                FollowFragment fragment;
                switch (position) {
                    case 0:
                        fragment = new MineFollowedFragment();
                        break;
                    case 1:
                        fragment = new MineFansFragment();
                        break;
                    case 2:
                        fragment = new FollowedCircleFragment();
                        break;
                    case 3:
                        fragment = new FollowedTopicFragment();
                        break;
                    default:
                        fragment = new FollowedColumnFragment();
                        break;
                }
                fragment.setUid(uid);
                return fragment;
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        });
        binding.tabLayout.setupWithViewPager(viewPager);
        if (savedInstanceState == null) {
            for (int i = 0; i < TAB_KEYS.length; i++) {
                if (TextUtils.equals(TAB_KEYS[i], selectedTab)) {
                    viewPager.setCurrentItem(i, false);
                    break;
                }
            }
        }
    }
}
