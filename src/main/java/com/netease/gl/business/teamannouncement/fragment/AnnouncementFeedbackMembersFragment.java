/*
 * Shows announcement feedback members split across two tabs, one page for members counted as
 * complete and one for the rest, each an AnnouncementFeedbackMembersRvFragment. A factory method
 * packs team and announcement data into the arguments. onCreateView inflates the binding, and
 * onActivityCreated then takes the shared AnnouncementViewModel, reads the team id and counts from
 * the arguments and builds the pager and tab strip. The view model's confirmed flag decides which
 * tab comes first. While the fragment is registered on the event bus, each UpdateAnnounceMemEvent
 * moves one member into the complete count and rewrites both tab titles.
 */
package com.netease.gl.business.teamannouncement.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.teamannouncement.event.UpdateAnnounceMemEvent;
import com.netease.gl.business.teamannouncement.viewmodel.AnnouncementViewModel;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.FragmentAnnouncementMembersBinding;
import com.netease.gl.mkey.util.UiUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.GradientIndicatorHelper;
import com.netease.xcrash.Util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnnouncementFeedbackMembersFragment extends GLFragment {

    private static final String LOADING = "loading";
    private static final String COMPLETE_COUNT = "completeCount";
    private static final String SNAPSHOT_COUNT = "snapshotCount";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the arguments in parseIntent; onEvent raises this by one per event, while
     * mSnapshotCount is never changed after parsing.
     */
    private int mCompleteCount;
    private int mSnapshotCount;
    /**
     * Obtained through getSharedViewModel, so its state is shared with other users of the same
     * view model; its confirmed flag is read each time titles or pages are built.
     */
    private AnnouncementViewModel mViewModel;
    /**
     * Set in onCreateView, which runs before onActivityCreated, so initViews and onEvent can use
     * it.
     */
    private FragmentAnnouncementMembersBinding mBinding;

    public AnnouncementFeedbackMembersFragment() {

    }

    private void initViews() {
        // Like most methods here, this returns early when PatchProxy reports the call as
        // supported, and the body below does not run.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10205, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int snapshotCount = mSnapshotCount;
        int completeCount = mCompleteCount;
        // For example, snapshotCount 8 and completeCount 3 give 5. This value is captured once,
        // while getItem and getPageTitle read mCompleteCount live.
        final int surplus = snapshotCount - completeCount;
        mBinding.viewpager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10208, new Class[]{Integer.TYPE}, Fragment.class);
                if (result.isSupported) {
                    return (Fragment) result.result;
                }
                // isDone ends up as the opposite of (position == 0) == confirmed. When confirmed,
                // position 0 gets isDone false with surplus and position 1 gets isDone true with
                // mCompleteCount. When not confirmed, the order is reversed.
                boolean isFirstTab = false;
                boolean isDone = true;
                if (position == 0) {
                    isFirstTab = true;
                }
                if (isFirstTab == mViewModel.isConfirmed()) {
                    isDone = false;
                }
                return AnnouncementFeedbackMembersRvFragment.newInstance(isDone, isDone ? mCompleteCount : surplus);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10209, new Class[]{Integer.TYPE}, CharSequence.class);
                if (result.isSupported) {
                    return (CharSequence) result.result;
                } else if (mViewModel.isConfirmed()) {
                    // Titles follow the same order as getItem: the surplus count first when
                    // confirmed, otherwise the complete count first.
                    return String.format(position == 0 ? String.format(Util.d(""), new Object[]{Integer.valueOf(surplus)}) : String.format(Util.d(""), new Object[]{Integer.valueOf(mCompleteCount)}));
                } else {
                    return String.format(position == 0 ? String.format(Util.d(""), new Object[]{Integer.valueOf(mCompleteCount)}) : String.format(Util.d(""), new Object[]{Integer.valueOf(surplus)}));
                }
            }
        });
        // The indicator is 20dp wide and 3dp tall, converted to pixels. It is attached before
        // setupWithViewPager builds the tabs from the adapter's titles.
        GradientIndicatorHelper helper = new GradientIndicatorHelper.Builder().setIndicatorSize(UiUtil.dp2px(20.0f), UiUtil.dp2px(3.0f)).build(getContext());
        mBinding.tabLayout.setIndicatorDrawer(helper);
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);
    }

    /**
     * Stores all nine values in the arguments. confirmed is boxed as a Byte only for the
     * PatchProxy argument array; the bundle keeps it as a boolean.
     */
    public static AnnouncementFeedbackMembersFragment newInstance(String teamId, String id, String title, String content, String authorId, String createTime, boolean confirmed, int completeCount, int snapshotCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{teamId, id, title, content, authorId, createTime, new Byte(confirmed ? (byte) 1 : 0), new Integer(completeCount), new Integer(snapshotCount)}, null, changeQuickRedirect, true, 10201, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, AnnouncementFeedbackMembersFragment.class);
        if (result.isSupported) {
            return (AnnouncementFeedbackMembersFragment) result.result;
        }
        AnnouncementFeedbackMembersFragment fragment = new AnnouncementFeedbackMembersFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), id);
        bundle.putString(Util.d(""), title);
        bundle.putString(Util.d(""), content);
        bundle.putString(Util.d(""), authorId);
        bundle.putString(Util.d(""), createTime);
        bundle.putString(Util.d(""), teamId);
        bundle.putBoolean(Util.d(""), confirmed);
        bundle.putInt(Util.d(""), completeCount);
        bundle.putInt(Util.d(""), snapshotCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shorter variant carrying only team, announcement id, confirmed flag and the two counts.
     */
    public static AnnouncementFeedbackMembersFragment newInstance(String teamId, String id, boolean confirmed, int completedCount, int snapshotCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{teamId, id, new Byte(confirmed ? (byte) 1 : 0), new Integer(completedCount), new Integer(snapshotCount)}, null, changeQuickRedirect, true, 10200, new Class[]{String.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, AnnouncementFeedbackMembersFragment.class);
        if (result.isSupported) {
            return (AnnouncementFeedbackMembersFragment) result.result;
        }
        AnnouncementFeedbackMembersFragment fragment = new AnnouncementFeedbackMembersFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), teamId);
        bundle.putString(Util.d(""), id);
        bundle.putBoolean(Util.d(""), confirmed);
        bundle.putInt(Util.d(""), completedCount);
        bundle.putInt(Util.d(""), snapshotCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void parseIntent() {
        // With no arguments, the team id is not set and both counts stay at their default of 0.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10204, new Class[0], Void.TYPE).isSupported || getArguments() == null) {
            return;
        }
        // mViewModel must already be assigned, which is why onActivityCreated fetches it before
        // calling this method.
        this.mViewModel.setTeamId(getArguments().getString(Util.d("")));
        this.mCompleteCount = getArguments().getInt(Util.d(""));
        this.mSnapshotCount = getArguments().getInt(Util.d(""));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10203, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the view model is needed by parseIntent, and the parsed counts are needed
        // by initViews to build titles and pages.
        super.onActivityCreated(savedInstanceState);
        EventbusUtil.register(this);
        this.mViewModel = getSharedViewModel(AnnouncementViewModel.class);
        parseIntent();
        initViews();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10202, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        this.mBinding = (FragmentAnnouncementMembersBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_announcement_members, container, false);
        return this.mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Pairs with the registration in onActivityCreated, so no events reach the fragment after
        // it is destroyed.
        EventbusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAnnounceMemEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10207, new Class[]{UpdateAnnounceMemEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The count rises even when the titles below cannot be updated.
        this.mCompleteCount++;
        // Skips the title update until both tabs exist.
        if (this.mBinding.tabLayout != null && this.mBinding.tabLayout.getTabCount() >= 2) {
            // The names refer to tab positions only. When confirmed, position 0 actually shows the
            // remaining count.
            CustomTabLayout.Tab doneTab = this.mBinding.tabLayout.getTabAt(0);
            CustomTabLayout.Tab undoneTab = this.mBinding.tabLayout.getTabAt(1);
            if (doneTab != null) {
                if (this.mViewModel.isConfirmed()) {
                    // Clamped so the count never goes negative: with snapshot 10 and complete
                    // raised to 11, this shows max(10 - 11, 0) = 0.
                    doneTab.setText(String.format(Util.d(""), new Object[]{Integer.valueOf(Math.max(this.mSnapshotCount - this.mCompleteCount, 0))}));
                } else {
                    // Capped at the snapshot size: complete 11 with snapshot 10 shows min(11, 10)
                    // = 10.
                    doneTab.setText(String.format(Util.d(""), new Object[]{Integer.valueOf(Math.min(this.mCompleteCount, this.mSnapshotCount))}));
                }
            }
            if (undoneTab != null) {
                if (this.mViewModel.isConfirmed()) {
                    // This mirrors the position-0 branches with the two counts swapped, keeping
                    // the order set in getPageTitle.
                    undoneTab.setText(String.format(Util.d(""), new Object[]{Integer.valueOf(Math.min(this.mCompleteCount, this.mSnapshotCount))}));
                } else {
                    undoneTab.setText(String.format(Util.d(""), new Object[]{Integer.valueOf(Math.max(this.mSnapshotCount - this.mCompleteCount, 0))}));
                }
            }
        }
    }
}
