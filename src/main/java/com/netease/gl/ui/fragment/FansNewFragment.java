/*
 * Shows a list of fans in a RecyclerView, with a state view that covers the first load, an empty
 * result and failures. initData calls load(), and the results come back through the overridden
 * callbacks onLoading, onLoaded, onLoadingMore, onLoadMore and onLoadError. These callbacks switch
 * the state view, the adapter footer and AutoLoadMore. EventBus follow and alias events arrive on
 * the main thread while the fragment is registered, between onCreate and onDestroy, and update
 * rows in the adapter in place. Every method first offers the call to PatchProxy and returns that
 * result early when isSupported is true.
 */
package com.netease.gl.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.netease.gl.R;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.adapter.holder.GodlikeViewHolder;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.databinding.FragmentFansNewBinding;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.widget.refresh.AutoLoadMore;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.ui.adapter.FansNewAdapter;
import com.netease.gl.ui.fragment.vm.FansNewFragmentVM;
import com.netease.xcrash.Util;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansNewFragment extends FansNewFragmentVM {
    /**
     * Looked up by every PatchProxy.proxy call in this class; the number passed with each call
     * tells the methods apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built in initView and then used by the event handlers and load callbacks, so those paths
     * need initView to have run first.
     */
    private FansNewAdapter adapter;
    /**
     * Created in initView; it triggers paging on scroll and is stopped with setTouchEnd(true) when
     * no more pages are expected.
     */
    protected AutoLoadMore autoLoadMore;
    FragmentFansNewBinding mBinding;

    /**
     * Null args leave the fragment's arguments unset rather than setting an empty Bundle.
     */
    public static FansNewFragment newInstance(Bundle args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 134352, new Class[]{Bundle.class}, FansNewFragment.class);
        if (result.isSupported) {
            return (FansNewFragment) result.result;
        } else {
            FansNewFragment fragment = new FansNewFragment();
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 134353, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so the @Subscribe handlers receive events
        // for the whole span between the two callbacks.
        EventbusUtil.register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 134354, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // The binding is kept in mBinding because initView and every load callback reach the
            // state view and list through it.
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_fans_new, container, false);
            return mBinding.getRoot();
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // state 16: no network, state 8: server error
        mBinding.emptyView.putStateText(16, R.string.report_network_error);
        mBinding.emptyView.putImageRes(16, R.drawable.pic_net_error);
        mBinding.emptyView.putActionText(16, R.string.refresh);
        mBinding.emptyView.putStateText(8, R.string.server_busy);
        mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat);
        mBinding.emptyView.putActionText(8, R.string.refresh);
        mBinding.emptyView.setEmptyImage(R.drawable.pic_emmm);
        mBinding.emptyView.setEmptyText(R.string.empty_tip_no_fans_mine);
        // The action button calls load() again for any state it is shown in, so both the
        // no-network and server-error screens retry the same request.
        mBinding.emptyView.setOnActionClickedListener(state -> load());

        adapter = new FansNewAdapter(getContext(), this, viewModel);
        adapter.setOnItemClickListener(new DefaultItemClickLister() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v, int position, Object data) {
                if (PatchProxy.proxy(new Object[]{v, new Integer(position), data}, this, changeQuickRedirect, false, 134367, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clicks whose data is not a BaseViewHolderData are ignored.
                if (!(data instanceof BaseViewHolderData))
                    return;
                Object obj = ((BaseViewHolderData) data).getData();
                if (obj instanceof GodlikeViewHolder.FollowInfoWrap) {
                    GodlikeViewHolder.FollowInfoWrap followInfoWrap = (GodlikeViewHolder.FollowInfoWrap) obj;
                    if (followInfoWrap.getFollowInfo() == null)
                        return;
                    UserInfo uinfo = followInfoWrap.getFollowInfo();
                    if (uinfo == null || uinfo.getUinfo() == null) {
                        return;
                    }
                    // The return type is cleared before the profile page opens.
                    HomePageEnterLogHelper.getInstance().setDirectReturnType("");
                    HomePageActivity.start(FansNewFragment.this, FansNewFragment.this.getContext(), uinfo.getUid());
                } else if (obj instanceof FooterEntity) {
                    Context context = FansNewFragment.this.getContext();
                    if (((FooterEntity) obj).statusType == 2 && context != null)
                        context.startActivity(new Intent(Util.d("")));
                }
            }
        });
        // With no item animator, rows changed by replaceDataAndNotify redraw without an animation.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(adapter);
        // Built after the adapter is attached. attachLoadMore connects paging to this fragment and
        // to the base's refreshable.
        autoLoadMore = new AutoLoadMore(mBinding.recyclerView);
        autoLoadMore.attachLoadMore(this, getRefreshable());
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowActionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 134364, new Class[]{FollowActionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A followFlag of 1 is passed to checkIsFollowMe. Any other value updates the row at once
        // with hasFollowMe set to false.
        if (event.followFlag == 1L) {
            checkIsFollowMe(event);
        } else {
            adapter.replaceDataAndNotify(event, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliasUpdateEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 134365, new Class[]{AliasUpdateEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        adapter.onEvent(event);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134356, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        load();
    }

    @Override
    public void onFansStatusChange(FollowActionEvent info, boolean hasFollowMe) {
        if (PatchProxy.proxy(new Object[]{info, new Byte(hasFollowMe ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 134362, new Class[]{FollowActionEvent.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Applies the follow-back result to the matching row; the false branch in onEvent uses the
        // same adapter call.
        adapter.replaceDataAndNotify(info, hasFollowMe);
    }

    @Override
    public void onLoaded(List<? extends FollowInfo> newFans) {
        if (PatchProxy.proxy(new Object[]{newFans}, this, changeQuickRedirect, false, 134359, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty first page shows state 4, which is never set anywhere else, and the list is not
        // filled.
        if (newFans.isEmpty()) {
            mBinding.emptyView.onStateChanged(4);
        } else {
            // A first page of fewer than 20 items stops auto load-more right away; for example, 12
            // fans sets touch end, while 20 leaves paging on.
            if (newFans.size() < 20) {
                autoLoadMore.setTouchEnd(true);
            }
            mBinding.emptyView.onStateChanged(1);
            adapter.fillInitial(newFans);
        }
    }

    @Override
    public void onLoadingMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Footer type 1 marks a load-more as in progress; onLoadError checks for it to decide
        // whether to show a footer error.
        adapter.updateFooterType(1);
    }

    @Override
    public void onLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skipped if the state view is already loading, so repeated calls don't reset it.
        if (!mBinding.emptyView.isLoading()) {
            mBinding.emptyView.onStateChanged(2);
        }
    }

    @Override
    public void onLoadMore(List<? extends FollowInfo> newFans) {
        if (PatchProxy.proxy(new Object[]{newFans}, this, changeQuickRedirect, false, 134360, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty page ends paging: footer type 6, touch end set, and a toast. A non-empty page
        // clears touch end again, so a later scroll can page further.
        if (newFans.isEmpty()) {
            adapter.updateFooterType(6);
            autoLoadMore.setTouchEnd(true);
            ToastUtil.showToast(getContext(), R.string.no_more);
        } else {
            autoLoadMore.setTouchEnd(false);
            adapter.fillMore(newFans);
        }
    }

    @Override
    public void onLoadError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134361, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Two separate checks. The state view changes only if the first load was still in state 2,
        // and the footer changes only if a load-more was in progress (type 1). Each check picks
        // its no-network or other-failure variant from NetworkUtil.
        if (mBinding.emptyView.getState() == 2) {
            if (!NetworkUtil.isNetAvailable(getContext())) {
                mBinding.emptyView.onStateChanged(16);
            } else {
                mBinding.emptyView.onStateChanged(8);

            }
        }
        // Footer type 2 is used when the network is down and type 3 otherwise, the same split as
        // states 16 and 8 above.
        if (adapter.getFooterType() == 1) {
            if (!NetworkUtil.isNetAvailable(getContext())) {
                adapter.updateFooterType(2);
            } else {
                adapter.updateFooterType(3);
            }
        }
    }
}
