/*
 * Loads the admin's user list through AdminViewModel when the view is created and shows it in a
 * RecyclerView. A load-state view covers the loading, empty, failure and network-error states.
 * onCreateView must run before onViewCreated, because it inflates mBinding and fetches the view
 * model that the subscription uses. A successful, non-empty result replaces mUsers and builds an
 * AdminUserAdapter on that list, with this fragment as its data-change listener, and tapping a row
 * opens that user's home page. When the adapter calls onChange, the fragment switches to the empty
 * state once mUsers has no items left.
 */
package com.netease.gl.compfeed.feed.admin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentPunishChargeUserBinding;
import com.netease.gl.compfeed.feed.admin.AdminViewModel;
import com.netease.gl.compfeed.feed.admin.adapter.AdminUserAdapter;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员用户列表展示
 */
public class AdminChargeUserFragment extends GLFragment implements
        AdminUserAdapter.OnDataChangeListener {
    /** Robust 插桩补丁入口 */public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreateView and null before it; onViewCreated and onChange both dereference it.
     */
    private FragmentPunishChargeUserBinding mBinding;
    private AdminViewModel mAdminViewModel;
    private AdminUserAdapter mAdapter;

    /**
     * Starts empty, so onChange and item clicks see an empty list before any load; a successful,
     * non-empty load replaces it with the result list, which is also passed to the adapter.
     */
    private List<UserInfoPojoProto> mUsers = new ArrayList<>();

    // 创建fragment并传入intent参数
    public static AdminChargeUserFragment getInstance(Intent intent) {
        AdminChargeUserFragment fragment;
        // Robust hot-patch hook: a patched result replaces the normal construction; the other
        // methods and callbacks here with a PatchProxy call follow the same pattern.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{intent}, null, changeQuickRedirect, true, 36864, new Class[]{Intent.class}, AdminChargeUserFragment.class);
        if (patchProxyResult.isSupported) {
            fragment = (AdminChargeUserFragment) patchProxyResult.result;
        } else {
            fragment = new AdminChargeUserFragment();
            // Copies the intent extras in as arguments; the intent must be non-null, since
            // getExtras is called on it directly.
            fragment.setArguments(intent.getExtras());
        }
        return fragment;
    }

    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36865, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUnAuth();

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 36866, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        // Inflates without attaching to the container, because the returned root is added to the
        // container by the fragment framework.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_punish_charge_user, container, false);
        // Fetched here, ahead of onViewCreated, because the subscription there calls getUserList
        // on it.
        mAdminViewModel = getViewModel(AdminViewModel.class);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 36867, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // 状态: 1 成功, 2 加载中, 4 空数据, 8 加载失败, 16 网络错误
        mBinding.loadState.putImageRes(8, R.drawable.pic_defeat);
        // Registers images, action text and messages per state code before any state is shown:
        // failure (8) and network error (16) each get a retry action, while empty (4) gets only an
        // image and text; loading (2) is then shown until a callback fires.
        mBinding.loadState.putImageRes(16, R.drawable.pic_net_error);
        mBinding.loadState.putImageRes(4, R.drawable.pic_byebye);
        mBinding.loadState.putActionText(16, R.string.retry);
        mBinding.loadState.putActionText(8, R.string.retry);
        mBinding.loadState.putStateText(16, R.string.not_net_tip);
        mBinding.loadState.putStateText(8, R.string.load_system_busy_retry);
        mBinding.loadState.putStateText(4, R.string.no_data);
        mBinding.loadState.onStateChanged(2);

        // Subscribes each time the view is created; the first callback handles results and the
        // second handles stream errors.
        mAdminViewModel.getUserList()
                .subscribe(result -> {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 36870, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null or unsuccessful result falls to the else branches: a network failure
                    // shows state 16, and anything else, including null, shows state 8.
                    if (result != null && result.isSuccess()) {
                        // A successful result with an empty list shows the empty state and leaves
                        // mUsers and the adapter unchanged.
                        if (CollectionUtil.isEmpty(result.getSpecific())) {
                            mBinding.loadState.onStateChanged(4);
                        } else {
                            mUsers = result.getSpecific();
                            mBinding.loadState.onStateChanged(1);

                            // A new adapter is built on each successful, non-empty load, with the
                            // view model and this fragment as its OnDataChangeListener so it can
                            // call onChange.
                            mAdapter = new AdminUserAdapter(getContext(), mUsers, mAdminViewModel, this);
                            mAdapter.setOnItemClickListener(new AdminUserAdapter.OnItemClickListener() {
                                /** Robust 插桩补丁入口 */public static ChangeQuickRedirect changeQuickRedirect;
                                @Override
                                public void onItemClick(int position) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 36871, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Opens the home page only when the list has items and the
                                    // tapped user's uid is non-empty.
                                    if (CollectionUtil.isNoEmpty(mUsers)&& !TextUtils.isEmpty(mUsers.get(position).getUid())) {
                                        HomePageActivity.start(AdminChargeUserFragment.this, getContext(), mUsers.get(position).getUid());
                                    }
                                }
                            });

                            // Item animations are turned off, and the layout manager is set before
                            // the adapter is attached.
                            mBinding.recyclerView.setItemAnimator(null);
                            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            mBinding.recyclerView.setAdapter(mAdapter);
                        }
                    } else if (result != null && result.isNerWorkFail())
                        mBinding.loadState.onStateChanged(16);
                    else
                        mBinding.loadState.onStateChanged(8);
                }, e -> {
                    // Stream errors print the stack trace and show the generic failure state 8,
                    // the same as an unsuccessful result.
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 36869, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    e.printStackTrace();
                    mBinding.loadState.onStateChanged(8);
                });

    }

    @Override
    public void onChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only moves to the empty state; when items remain, nothing happens here.
        if (CollectionUtil.isEmpty(mUsers)) {
            mBinding.loadState.onStateChanged(4);
        }
    }
}
