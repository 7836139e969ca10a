/*
 * Shows the admin feed list by giving the shared feed list base fragment an admin view model and
 * the admin list type. After the base class handles activity creation, the refresh layout has pull
 * gestures turned off but stays attached to this fragment's refreshable. Reloads therefore come
 * from refreshSelf, from feed events with action 21 or 22, and from the base class, and each
 * replacing result stops the refresh indicator. Load failures show no toast, and empty lists are
 * drawn by the special delegate's empty view holder.
 */
package com.netease.gl.compfeed.feed.admin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding;
import com.netease.gl.compfeed.feed.admin.FeedAdminViewModel;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 管理员feed列表展示
 */
public class AdminChargeFeedFragment extends
        FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, FeedAdminViewModel> {
    /** Robust 插桩补丁入口 */public static ChangeQuickRedirect changeQuickRedirect;
    // 创建fragment并传入intent参数
    public static AdminChargeFeedFragment getInstance(Intent intent) {
        AdminChargeFeedFragment fragment;
        // Robust hot-patch hook: when a patch supplies this method, its result is returned and the
        // normal body is skipped; the other methods here with a PatchProxy call begin the same
        // way, each under its own id.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{intent}, null, changeQuickRedirect, true, 36856, new Class[]{Intent.class}, AdminChargeFeedFragment.class);
        if (patchProxyResult.isSupported) {
            fragment = (AdminChargeFeedFragment) patchProxyResult.result;
        } else {
            fragment = new AdminChargeFeedFragment();
            // Copies the launching intent's extras in as the fragment arguments; the intent must
            // be non-null, since getExtras is called on it directly.
            fragment.setArguments(intent.getExtras());
        }
        return fragment;
    }

    @Override
    public int getType() {
        // Tells the base list which feed list type this fragment loads and renders.
        return FeedListType.ADMIN_FEED.type;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 36857, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Pull gestures are disabled, yet the layout is still attached to this fragment and its
        // refreshable, so refreshes started in code still drive the indicator.
        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.attachRefresh(this, getRefreshable());
    }

    @Override
    public boolean hasFeedRefreshLog() {
        return true;
    }

    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUnAuth();
    }

    @Override
    public boolean isNeedToast(boolean isOnCreate) {
        // Returns false for both the create-time load and later loads, so the base class is told
        // not to toast results.
        return false;
    }

    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean isReplace) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(isReplace ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36859, new Class[]{GLResult.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHandleResult(result, isReplace);
        // Only a result that replaces the list stops the refresh indicator; results with isReplace
        // false leave it as it is.
        if (isReplace)
            mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onEvent(FeedObservable event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 36861, new Class[]{FeedObservable.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onEvent(event);
        // Super handles the event first; actions 21 and 22 then trigger a full replacing reload
        // through refreshData(true), and every other action needs nothing more here.
        switch (event.action) {
            case 21:
            case 22: {
                refreshData(true);
                break;
            }
        }
    }

    @Override
    public boolean refreshSelf() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36860, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Starts the attached refreshable before delegating, so both the indicator and the base
        // class refresh run; the returned value is whatever super reports.
        getRefreshable().refresh();
        return super.refreshSelf();
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36862, new Class[0], AdvancedDelegate.class);
        if (patchProxyResult.isSupported) {
            return (AdvancedDelegate) patchProxyResult.result;
        }
        return new AdvancedDelegate() {
            /** Robust 插桩补丁入口 */public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 36863, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (patchProxyResult.isSupported) {
                    return (BaseViewHolder) patchProxyResult.result;
                }
                // Only type 569101 gets a holder; any other view type falls through to null.
                switch (viewType) {
                    // 空数据视图类型
                    case 569101:
                        return new FeedEmptyVH(parent);
                }
                return null;
            }
        };
    }

    /**
     * Leaves load failures without any toast, whatever isNeedToast and isReplace are.
     */
    @Override
    public void showToastOnResultFail(boolean isNeedToast, boolean isReplace) {

    }

    @Override
    public String getEmptyTips() {
        return Util.d("");
    }

    @NonNull
    @Override
    public Class<FeedAdminViewModel> modelClass() {
        // Supplies FeedAdminViewModel as the view model type for the base fragment.
        return FeedAdminViewModel.class;
    }
}
