/*
 * Lists gift packs for a set of app keys and pages through them. newInstance stores the keys in
 * the arguments. onViewCreated copies them into appKey, builds the loading widget and list, and
 * then attaches the view model observers. Loads start from loadDataWithAuth and from the widget's
 * retry action, both of which request the first page, and scrolling to the last item requests the
 * next page. The view model answers with pairs flagged first-page or not: a first page replaces
 * mAllGitPageEntities and a later page is appended. Because the adapter holds that same list, each
 * change shows after notifyDataSetChanged.
 */
package com.netease.gl.servicegamecenter.giftcenter.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.databinding.FragmentGiftCenterAllGiftBinding;
import com.netease.gl.servicegamecenter.giftcenter.adapter.AllGiftAdapter;
import com.netease.gl.servicegamecenter.giftcenter.model.GiftCenterEntity;
import com.netease.gl.servicegamecenter.giftcenter.viewmodel.GiftCenterViewModel;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * 全部礼包页
 */
public class AllGiftFragment extends GLFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private GiftCenterViewModel mGiftCenterViewModel;
    /**
     * Final and passed to the adapter in initView, so pages are applied by clearing and adding in
     * place; the adapter reads this list directly.
     */
    private final List<GiftCenterEntity> mAllGitPageEntities = new ArrayList<>();
    private AllGiftAdapter mAllGiftAdapter;
    private FragmentGiftCenterAllGiftBinding mBinding;
    /**
     * Filled by pareExtra and passed unchanged to every first-page and next-page request.
     */
    private final List<String> appKey = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Gets instance.
     *
     * @param appKeyList the app key list
     * @return the instance
     */
    public static AllGiftFragment newInstance(ArrayList<String> appKeyList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKeyList}, null, changeQuickRedirect, true, 109737, new Class[]{ArrayList.class}, AllGiftFragment.class);
        if (result.isSupported) {
            return (AllGiftFragment) result.result;
        }
        AllGiftFragment fragment = new AllGiftFragment();
        Bundle args = new Bundle();
        // The key list goes into the arguments only when CollectionUtil.isNoEmpty accepts it;
        // otherwise the arguments stay empty and pareExtra leaves appKey empty.
        if (CollectionUtil.isNoEmpty(appKeyList)) {
            args.putStringArrayList(Util.d(""), appKeyList);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 109738, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        // Kept for building the LinearLayoutManager in initView.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 109739, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_center_all_gift, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 109740, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The order matters: appKey must be filled before any load, and initViewModel must create
        // mGiftCenterViewModel before loadDataWithAuth or the listeners use it.
        pareExtra();
        initView(view);
        initViewModel();
    }

    @Override
    public void loadDataWithAuth(boolean hasAuth) {
        if (PatchProxy.proxy(new Object[]{(byte) (hasAuth ? 1 : 0)}, this, changeQuickRedirect, false, 109741, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.loadDataWithAuth(hasAuth);
        // Relies on initViewModel having already assigned mGiftCenterViewModel; each call restarts
        // from the first page.
        mGiftCenterViewModel.loadFirstPageGift(appKey);
    }

    private void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 109746, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // load widget states: 1 complete, 2 loading, 4 empty, 8 error, 16 no network
        mBinding.loadingWidget.putImageRes(4, R.drawable.pic_nothing);
        mBinding.loadingWidget.putImageRes(8, R.drawable.pic_defeat);
        mBinding.loadingWidget.putImageRes(16, R.drawable.pic_net_error);
        mBinding.loadingWidget.putActionText(16, R.string.retry);
        mBinding.loadingWidget.putActionText(8, R.string.retry);
        mBinding.loadingWidget.putStateText(4, Util.d(""));
        mBinding.loadingWidget.putStateText(16, R.string.not_net_tip);
        mBinding.loadingWidget.putStateText(8, R.string.load_system_busy_retry);
        // Starts in state 2 (loading) until the observers receive a result or an error.
        mBinding.loadingWidget.onStateChanged(2);

        // The action is shown for the error and no-network states; it ignores the state value it
        // receives and reloads the first page with the same keys.
        mBinding.loadingWidget.setOnActionClickedListener(data -> {
            if (PatchProxy.proxy(new Object[]{new Integer(data)}, this, changeQuickRedirect, false, 109747, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            mGiftCenterViewModel.loadFirstPageGift(appKey);
        });

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mBinding.giftsRv.setLayoutManager(mLinearLayoutManager);

        mAllGiftAdapter = new AllGiftAdapter(this, mAllGitPageEntities);
        mBinding.giftsRv.setAdapter(mAllGiftAdapter);

        mBinding.giftsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 109750, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // With 10 items the last index is 9, so seeing position 9 triggers a request. The
                // check runs on every scroll callback, so loadNextPageGift is called again each
                // time the list scrolls while the last item is visible.
                if (mLinearLayoutManager.findLastVisibleItemPosition() >= mAllGitPageEntities.size() - 1) {
                    // reached the last item, load the next page
                    mGiftCenterViewModel.loadNextPageGift(appKey);
                }
            }
        });
        // Tags the root view with a LocationNode through PageLocationUtils, so the page has a
        // location entry for logging.
        PageLocationUtils.putInfo(mBinding.getRoot(), new LocationNode(Util.d("")));
    }

    private void initViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mGiftCenterViewModel = getViewModel(GiftCenterViewModel.class);

        // Observers are bound to tryGetLifecycleOwner's lifecycle; the pair's first value says
        // whether the list is a first page and the second value carries its items.
        mGiftCenterViewModel.giftListLd().observe(tryGetLifecycleOwner(), pair -> {
            if (PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 109749, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                return;
            }
            boolean isFirstPage = pair.getFirst();
            List<GiftCenterEntity> entities = pair.getSecond();
            if (isFirstPage) {
                showFirstPage(entities);
            } else {
                showNextPage(entities);
            }
        });

        mGiftCenterViewModel.giftLoadErrorLd().observe(tryGetLifecycleOwner(), aBoolean -> {
            if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 109748, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Any error, whether on a first or a later page, switches the widget to state 8
            // (error), whose retry action reloads the first page.
            mBinding.loadingWidget.onStateChanged(8);
        });
    }


    private void pareExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cleared first so that a recreated view does not add the same keys twice.
        appKey.clear();
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<String> appKeyList = args.getStringArrayList(Util.d(""));
            if (CollectionUtil.isNoEmpty(appKeyList)) {
                appKey.addAll(appKeyList);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showFirstPage(List<GiftCenterEntity> entities) {
        if (PatchProxy.proxy(new Object[]{entities}, this, changeQuickRedirect, false, 109744, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty first page only switches to state 4 (empty); the previously shown items stay in
        // the list and adapter.
        if (entities.isEmpty()) {
            mBinding.loadingWidget.onStateChanged(4);
        } else {
            mBinding.loadingWidget.onStateChanged(1);
            // Replaces the list instead of appending it, so a retry or a re-auth load does not
            // duplicate items.
            mAllGitPageEntities.clear();
            mAllGitPageEntities.addAll(entities);
            mAllGiftAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showNextPage(List<GiftCenterEntity> entities) {
        if (PatchProxy.proxy(new Object[]{entities}, this, changeQuickRedirect, false, 109743, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Appends without changing the widget state; an empty page adds nothing but still triggers
        // a full adapter refresh.
        mAllGitPageEntities.addAll(entities);
        mAllGiftAdapter.notifyDataSetChanged();
    }
}
