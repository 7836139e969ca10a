package com.netease.gl.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.netease.gl.R;
import com.netease.gl.databinding.FragmentContactsBinding;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.ui.fragment.vm.ContactsFragmentVM;

/**
 * The address book: one page per tab of {@link ContactsFragmentVM.Tabs}; the fans and game friend
 * tabs show their unread counts.
 */
public class ContactsFragment extends ContactsFragmentVM {

    private static final String KEY_INDEX = "index";

    private FragmentContactsBinding mBinding;

    public static ContactsFragment newInstance(int index) {
        ContactsFragment fragment = new ContactsFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_contacts, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.toolbar.setNavigationOnClickListener(v -> requireActivity().finish());
        final Tabs[] tabs = Tabs.values();
        mBinding.layoutContactTab.viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (tabs[position]) {
                    case GameFriend:
                        return new ContactsGameFriendOldFragment();
                    case Follow:
                        return new ContactsFollowFragment();
                    case GroupChat:
                        return new ContactGroupChatListFragment();
                    default:
                        return new ContactsFansFragment();
                }
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position].getText(requireContext());
            }
        });
        mBinding.layoutContactTab.tabLayout.setupWithViewPager(mBinding.layoutContactTab.viewpager);
        int index = getArguments() != null ? getArguments().getInt(KEY_INDEX, 0) : 0;
        if (index >= 0 && index < tabs.length) {
            mBinding.layoutContactTab.viewpager.setCurrentItem(index, false);
        }
    }

    public void updateFansUnreadCount(Integer count) {
        updateTabCount(Tabs.Fans, count);
    }

    public void updateGameFriendUnreadCount(Integer count) {
        updateTabCount(Tabs.GameFriend, count);
    }

    private void updateTabCount(Tabs tab, Integer count) {
        if (mBinding == null || getContext() == null) {
            return;
        }
        CustomTabLayout.Tab tabView = mBinding.layoutContactTab.tabLayout.getTabAt(tab.ordinal());
        if (tabView == null) {
            return;
        }
        String text = tab.getText(getContext());
        tabView.setText(count != null && count > 0 ? text + " " + count : text);
    }
}
