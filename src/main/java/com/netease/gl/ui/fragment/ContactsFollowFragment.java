/*
 * Shows the followed-users list as letter-grouped sections in a RecyclerView, with an empty view
 * that switches between loading, empty and network-error states. Loading starts only after
 * loadDataWithAuth(true), later reloads come from a SyncInfoEvent or a tap on the empty view, and
 * results arrive through onLoaded, which fills the adapter and restarts user-status observation.
 * The letter index bar works through the LetterView methods: scrolling reports the first visible
 * item's letter, and selectLetter scrolls back to a section. Each method first asks PatchProxy
 * through changeQuickRedirect whether the call is handled elsewhere, and if so returns that result
 * and skips its own body.
 */
package com.netease.gl.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.adapter.FollowedListNewAdapter;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.databinding.FragmentFollowListBinding;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.model.FollowSelectNewSessions;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.event.SyncInfoEvent;
import com.netease.gl.serviceuser.proto.model.ActiveInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.ui.event.chat.ContactsTabSyncEvent;
import com.netease.gl.ui.interfaces.LetterView;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsFollowFragment extends ContactsFollowFragmentVM implements LetterView {
    /**
     * Checked by every PatchProxy.proxy call in this class; when a handled call is reported as
     * supported, the method's own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    LinearLayoutManager mLayoutManager;

    /**
     * Letter of the first visible row. Null until the first scroll report and compared with
     * TextUtils.equals, so null and "" count as different values.
     */
    private String lastSelectedLetter;
    /**
     * Becomes true only after an authorized loadDataWithAuth, and gates both isReady() and reloads
     * from SyncInfoEvent.
     */
    private boolean isAuthActionHappen = false;
    FollowedListNewAdapter mAdapter;
    FragmentFollowListBinding mBinding;

    /**
     * Set by load() and cleared only at the end of onLoaded, so load calls made while a request is
     * pending are dropped.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * 保存字母列表的当前选中状态，变化时通知Tab同步
     */
    private void notifySelected(String letter) {
        // A tab sync event is posted only when the letter really changes, so scrolling inside one
        // section posts nothing.
        if (PatchProxy.proxy(new Object[]{letter}, this, changeQuickRedirect, false, 134271, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.equals(letter, lastSelectedLetter)) {
            lastSelectedLetter = letter;
            EventbusUtil.post(new ContactsTabSyncEvent(1, false));
        }
    }

    /**
     * 启动用户的主页
     */
    private void startToHomePageActivity(UserInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 134272, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null info or a missing inner entity gives a null uid, and then no page is opened.
        UserInfoEntity uinfo = info != null ? info.getUinfo() : null;
        String uid = uinfo != null ? uinfo.getUid() : null;

        if (!TextUtils.isEmpty(uid)) {
            HomePageActivity.start(this, getContext(), uid);
        }
    }

    @Override
    public String[] getLetters() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134270, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // The index bar appears only for a list with at least two letter sections and at least 10
        // entries; 12 entries under one letter, or 9 entries under three letters, both give null.
        return mAdapter != null && mAdapter.getSessions() != null &&
                mAdapter.getSessions().getLetters() != null && mAdapter.getSessions().getLetters().length >= 2 &&
                mAdapter.getSessions().getCount() >= 10 ? mAdapter.getLetters() : null;
    }

    @Override
    public String getSelectedLetter() {
        // A missing selection is reported as "", never null.
        return lastSelectedLetter == null ? "" : lastSelectedLetter;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Runs only after onCreateView, because every step below uses mBinding.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134261, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 空白页的信息
        mBinding.emptyView.setEmptyText(R.string.empty_tip_no_followed);

        mBinding.emptyView.setEmptyImage(R.drawable.pic_emmm);

        // 网络错误状态(16)的图片与文字
        mBinding.emptyView.putImageRes(16, R.drawable.pic_net_error);
        mBinding.emptyView.putStateText(16, R.string.report_network_error);

        mBinding.emptyView.setPadding(0, 0, 0, 0);
        mBinding.emptyView.getTopMaskView().setVisibility(View.GONE);
        mBinding.emptyView.getBottomMaskView().setVisibility(View.GONE);

        ViewGroup.LayoutParams lp = mBinding.emptyView.getImageView().getLayoutParams();
        // The top margin is applied only when the image sits in a LinearLayout; any other parent
        // keeps its own layout params.
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).topMargin = DisplayUtil.dip2px(getContext(), 36.0F);
            mBinding.emptyView.getImageView().setLayoutParams(lp);
        }

        mBinding.emptyView.getRootLayout().setGravity(Gravity.NO_GRAVITY);

        // 设置加载时的Loading在页面的位置
        RelativeLayout.LayoutParams loadingLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingLP.topMargin = DisplayUtil.dip2px(getContext(), 96.0F);
        mBinding.emptyView.getLoadingLayout().setLayoutParams(loadingLP);
        mBinding.emptyView.getLoadingLayout().setGravity(Gravity.CENTER);
        mBinding.emptyView.getLoadingLayout().setOrientation(LinearLayout.VERTICAL);

        // The adapter is built against the parent fragment, and the final true is passed to it as
        // given.
        mAdapter = new FollowedListNewAdapter(getParentFragment(), new DefaultItemClickLister() {
            @Override
            public void onClick(View view, int position, Object item) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), item}, this, changeQuickRedirect, false, 134280, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only UserInfo items open a home page; clicks on any other item type do nothing.
                if (item instanceof UserInfo) {
                    HomePageEnterLogHelper.getInstance().setDirectReturnType(Util.decode(""));
                    startToHomePageActivity((UserInfo) item);
                }
            }
        }, true);

        mLayoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);

        // Tapping the empty or error view retries the load, subject to the isLoading guard.
        mBinding.emptyView.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 134277, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            load();
        });

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 134281, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                // Before layout, or on an empty list, the first visible position is -1; the
                // selection is then reset to "".
                if (firstVisibleItem < 0 || mAdapter.getSessions() == null) {
                    notifySelected("");
                    return;
                }
                notifySelected(mAdapter.getLetter(firstVisibleItem));
            }
        });
    }

    @Override
    public boolean isReady() {
        return isAuthActionHappen;
    }

    @Override
    public void load() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The pending request blocks this call until onLoaded clears the flag.
        if (isLoading.get()) {
            return;
        }
        isLoading.set(true);
        LogUtil.d(Util.decode(""), Util.decode(""));
        // super.load() runs only after the flag is set, so a callback into onLoaded during this
        // call still finds a consistent flag.
        super.load();
    }

    @Override
    public void loadDataWithAuth(boolean ready) {
        if (PatchProxy.proxy(new Object[]{new Byte(ready ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 134262, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A false ready does nothing and leaves isAuthActionHappen unchanged.
        if (ready) {
            LogUtil.d(Util.decode(""), Util.decode(""));
            // Both view models are initialized before load() so that the request and the status
            // observer use them.
            viewModel.init();
            userStatusViewModel.init();
            load();

            // Set after the first load() call, so isReady() and sync reloads stay off until
            // authorization has led to a load.
            isAuthActionHappen = true;
        }
    }

    @Override
    public void onActiveInfoUpdate(List<ActiveInfoEntity> infos) {
        if (PatchProxy.proxy(new Object[]{infos}, this, changeQuickRedirect, false, 134268, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The null check covers updates that arrive before initView has built the adapter.
        if (mAdapter != null) {
            mAdapter.updateUserStatus(infos);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 134259, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events are received for the whole fragment
        // lifetime, including while the view is gone.
        EventbusUtil.register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 134260, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // attachToParent is false because the fragment manager adds the returned root view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_follow_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    /**
     * Delivered on the main thread, so load() and the view updates it leads to run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncInfoEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 134273, new Class[]{SyncInfoEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        String tag = Util.decode("");
        LogUtil.d(tag, Util.decode(""));
        // Only type 2 events trigger a reload, and only once authorization has led to a first
        // load.
        if (event.type == 2 && isAuthActionHappen) {
            LogUtil.d(tag, Util.decode(""));
            load();
        }
    }

    @Override
    public void onLoaded(FollowSelectNewSessions sessions) {
        if (PatchProxy.proxy(new Object[]{sessions}, this, changeQuickRedirect, false, 134266, new Class[]{FollowSelectNewSessions.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.decode(""), Util.decode(""));
        List<String> uids = new ArrayList<>();
        // A null, null-flattened or empty result is treated as an empty list.
        if (sessions == null || sessions.flatten() == null || sessions.flatten().isEmpty()) {
            if (mAdapter != null) {
                mAdapter.clean();
            }

            // Turning off clicks after the listener was set means a tap on the empty or error
            // state does not retry the load.
            mBinding.emptyView.setClickable(false);

            // 16: 网络错误, 4: 空数据
            if (!NetworkUtil.isNetAvailable(getContext())) {
                mBinding.emptyView.onStateChanged(16);
            } else {
                mBinding.emptyView.onStateChanged(4);
            }
        } else {
            // 收集指定分组中用户的uid，用于观察用户状态
            for (int i = 0; i < sessions.getSessionCount(); i++) {
                SessionsBase.SessionBase<UserInfo> session = sessions.getSession(i);
                String letter = session.getId();
                for (SessionsBase.SessionBase.Item item : session.items()) {
                    // Only items with data in the session whose id equals the fixed key string add
                    // their uid.
                    if (item.data != null && TextUtils.equals(letter, Util.decode(""))) {
                        uids.add(((UserInfo) item.data).getUid());
                    }
                }
            }

            mBinding.emptyView.onStateChanged(1);
            // Relies on initView having created mAdapter, since this branch has no null check.
            mAdapter.update(sessions);
        }

        // 通知Tab同步
        EventbusUtil.post(new ContactsTabSyncEvent(1));

        // The empty branch passes an empty list here, and observation is still restarted.
        userStatusViewModel.resetUid(uids);
        startObserveUserStatus();

        // Cleared last, so the next load() is accepted only after the adapter and the status
        // observer are updated.
        isLoading.set(false);
    }

    @Override
    public void onLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.decode(""), Util.decode(""));

        // Old rows are removed before the loading state is shown.
        if (mAdapter != null) {
            mAdapter.clean();
        }

        // 2: 加载中
        if (!mBinding.emptyView.isLoading())
            mBinding.emptyView.onStateChanged(2);
    }

    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUnAuth();
        // Status observation stops after the base class has handled losing authorization.
        stopObserveUserStatus();
    }

    @Override
    public void onUserInfoUpdate(List<UserInfo> infos) {
        if (PatchProxy.proxy(new Object[]{infos}, this, changeQuickRedirect, false, 134267, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the changed user records to the adapter, and is ignored if the view has not been
        // set up yet.
        if (mAdapter != null) {
            mAdapter.update(infos);
        }
    }

    @Override
    public void selectLetter(String letter) {
        if (PatchProxy.proxy(new Object[]{letter}, this, changeQuickRedirect, false, 134269, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ignored until sessions have loaded, because the position comes from the adapter's
        // sections.
        if (mAdapter != null && mAdapter.getSessions() != null) {
            // Offset 0 puts the first row of the chosen section at the top of the list.
            mLayoutManager.scrollToPositionWithOffset(mAdapter.getLetterIndex(letter), 0);
        }
    }

    public void startObserveUserStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134275, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called from onLoaded after resetUid, so the status observer runs on the new uid list.
        userStatusViewModel.start();
    }

    public void stopObserveUserStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called from onUnAuth.
        userStatusViewModel.stop();
    }
}
