/*
 * Shows a game role's picture album as a three-column grid and keeps that grid in step with
 * app-wide events. newInstance packs the creation arguments, and onCreate unpacks them.
 * onViewCreated then builds the list, its paging helper and the empty view, and starts the first
 * fetch from RoleAlbumViewModel. The first fetch and every later page request share one observer,
 * which feeds RoleAlbumAdapter, tells AutoLoadMore whether more pages remain and clears the
 * isLoading flag that blocks overlapping requests. The adapter and view model are also registered
 * in the GameRoleInfoViewHolder singleton, and EventBus handlers redraw the grid or switch the
 * empty-view state.
 */
package com.netease.gl.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.databinding.FragmentRoleAlbumBinding;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.widget.refresh.AutoLoadMore;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.ui.adapter.RoleAlbumAdapter;
import com.netease.gl.ui.event.AppRoleImageDeleteEvent;
import com.netease.gl.ui.event.RoleAlbumManageModeChangeEvent;
import com.netease.gl.ui.event.RoleAlbumSelectAllEvent;
import com.netease.gl.ui.event.RoleImageDataChangeEvent;
import com.netease.gl.ui.helper.GameRoleInfoViewHolder;
import com.netease.gl.ui.helper.RolePictureManagementer;
import com.netease.gl.ui.viewmodel.RoleAlbumViewModel;
import com.netease.xcrash.Util;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 角色相册页面
 */
public class RoleAlbumFragment extends GLFragment {

    public final static String EXTRA_ROLE_ENTITY = "extra_role_entity";

    /**
     * Read by every PatchProxy.isSupport call in this class, including those in the anonymous
     * inner classes; when a patch claims a method, PatchProxy.accessDispatch runs in its place and
     * the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**玩家ID*/
    private String uid;

    /**
     * Set in onCreateView; initViews, initLoadingWidget and the RoleImageDataChangeEvent handler
     * all dereference it and rely on it being set.
     */
    private FragmentRoleAlbumBinding mBinding;

    private RoleAlbumAdapter mAdapter;

    /**
     * Created in initViews over the recycler view; the shared observer calls setTouchEnd on it
     * with the no-more flag so it stops asking for further pages.
     */
    protected AutoLoadMore mAutoLoadMore;

    /**
     * A fresh instance is made on every loadMore call, and the shared observer posts true to
     * whichever instance is current when a fetch answers.
     */
    protected MutableLiveData<Boolean> mNotifyAutoLoadMore;

    /**
     * Supplies the app key, role and server for every fetch; when it is null no fetch is ever
     * started and the adapter keeps its initial empty list.
     */
    private ChatRoleEntity roleEntity;

    private boolean isSelf;

    private RoleAlbumViewModel roleAlbumViewModel;

    /**
     * True from the moment a fetch starts until the shared observer receives its answer; while it
     * is true, loadMore starts no second fetch.
     */
    private boolean isLoading = false;

    /**
     * Packs the three values into the fragment's argument bundle; parseExtraData reads them back
     * with the same Util.d keys, so a key change must be made in both places.
     */
    public static RoleAlbumFragment newInstance(String uid, ChatRoleEntity roleEntity, boolean isSelf) {
        if (PatchProxy.isSupport(new Object[]{uid, roleEntity,
                isSelf}, null, changeQuickRedirect, true, 134831,
                new Class[]{String.class, ChatRoleEntity.class, boolean.class},
                RoleAlbumFragment.class)) {
            return (RoleAlbumFragment) PatchProxy.accessDispatch(new Object[]{uid, roleEntity,
                    isSelf}, null, changeQuickRedirect, true, 134831,
                    new Class[]{String.class, ChatRoleEntity.class, boolean.class},
                    RoleAlbumFragment.class);
        }

        RoleAlbumFragment fragment = new RoleAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(Util.d(""), isSelf);
        bundle.putString(Util.d(""), uid);
        bundle.putSerializable(Util.d(""), roleEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Callback given to AutoLoadMore: refresh returns a new LiveData that this class never posts
     * to, so only loadMore starts fetches.
     */
    private GLRefreshableLD glRefreshableLD = new GLRefreshableLD() {
        @Override
        public LiveData refresh() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 134847, new Class[]{}, LiveData.class)) {
                return (LiveData) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 134847, new Class[]{}, LiveData.class);
            }

            return new MutableLiveData<>();
        }

        @Override
        public LiveData loadMore() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 134848, new Class[]{}, LiveData.class)) {
                return (LiveData) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 134848, new Class[]{}, LiveData.class);
            }

            // A fetch is already in flight, so a fresh LiveData is returned without a new request;
            // repeated scrolling to the end therefore does not queue duplicate page loads.
            if (isLoading) {
                mNotifyAutoLoadMore = new MutableLiveData<>();
                return mNotifyAutoLoadMore;
            }

            if (roleAlbumViewModel != null && roleEntity != null) {
                isLoading = true;
                // Passes false as the last argument where initData passes true for the first page;
                // the result arrives through the same observer as the first load.
                roleAlbumViewModel.getAppRoleAlbumDataWrapper(roleEntity.getAppKey(), roleEntity.getRole(), roleEntity.getServer(), false).observe(RoleAlbumFragment.this, refreshAndLoadMoreObserver);
            }
            // This is the LiveData AutoLoadMore receives; the observer posts true to it once the
            // fetch answers.
            mNotifyAutoLoadMore = new MutableLiveData<>();
            return mNotifyAutoLoadMore;
        }
    };

    /**
     * Shared by the first load in initData and by every loadMore call, so both paths update the
     * adapter and the paging state in the same way.
     */
    Observer<RoleAlbumViewModel.RoleAlbumDataWrapperResult> refreshAndLoadMoreObserver = new Observer<RoleAlbumViewModel.RoleAlbumDataWrapperResult>() {
        @Override
        public void onChanged(@Nullable RoleAlbumViewModel.RoleAlbumDataWrapperResult roleAlbumDataWrapperResult) {
            if (PatchProxy.isSupport(new Object[]{roleAlbumDataWrapperResult}, this, changeQuickRedirect, false, 134849, new Class[]{RoleAlbumViewModel.RoleAlbumDataWrapperResult.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{roleAlbumDataWrapperResult}, this, changeQuickRedirect, false, 134849, new Class[]{RoleAlbumViewModel.RoleAlbumDataWrapperResult.class}, Void.TYPE);
                return;
            }

            // Runs before the null check, so even a null result releases the loading flag and
            // answers AutoLoadMore; only the adapter and the end-of-list flag are left unchanged
            // in that case.
            mNotifyAutoLoadMore.postValue(true);
            isLoading = false;
            if (roleAlbumDataWrapperResult != null) {
                // setData takes the no-more flag together with the wrappers; the same flag then
                // goes to setTouchEnd so AutoLoadMore stops requesting pages once the end is
                // reached.
                mAdapter.setData(roleAlbumDataWrapperResult.isNoMore(), roleAlbumDataWrapperResult.getWrappers());
                mAutoLoadMore.setTouchEnd(roleAlbumDataWrapperResult.isNoMore());
            }

        }
    };

    /**
     * Resets the shared GameRoleInfoViewHolder before this fragment registers its new adapter and
     * view model in it. initViews must run before initData, because the observer started by
     * initData uses mAdapter, mAutoLoadMore and mNotifyAutoLoadMore.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 134841, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 134841, new Class[]{}, Void.TYPE);
            return;
        }

        GameRoleInfoViewHolder.getInstance().reset();
        initViews();
        initData();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 134842, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 134842, new Class[]{}, Void.TYPE);
            return;
        }

        // Starts with an empty list; pictures arrive only through setData in the shared observer.
        mAdapter = new RoleAlbumAdapter(getContext(), new ArrayList<>(), roleEntity);
        GameRoleInfoViewHolder.getInstance().setAdapter(mAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // The adapter's span lookup decides how many of the three columns each item occupies.
        gridLayoutManager.setSpanSizeLookup(mAdapter.getSpanSizeLookup());
        mBinding.recyclerview.addItemDecoration(mAdapter.getItemDecoration());
        mBinding.recyclerview.setLayoutManager(gridLayoutManager);
        mBinding.recyclerview.setAdapter(mAdapter);
        mBinding.emptyView.setEmptyText(getString(R.string.app_role_image_empty_text));
        // Created before any fetch, so the shared observer finds it set when the first load
        // answers.
        mNotifyAutoLoadMore = new MutableLiveData<>();
        mAutoLoadMore = new AutoLoadMore(mBinding.recyclerview);
        mAutoLoadMore.attachLoadMore(this, glRefreshableLD);

        // Deferred with post so the ViewPager parent has been laid out and its visible rectangle
        // has a real height when initLoadingWidget measures it.
        mBinding.emptyView.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 134846, new Class[]{}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 134846, new Class[]{}, Void.TYPE);
                    return;
                }

                initLoadingWidget();
            }
        });
    }

    private void initLoadingWidget() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 134843, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 134843, new Class[]{}, Void.TYPE);
            return;
        }

        // getContext() is null once the fragment is detached, which can happen before the posted
        // runnable runs; in that case nothing is changed.
        if (getContext() != null) {
            ViewGroup.LayoutParams params = mBinding.emptyView.getLayoutParams();
            ViewParent parent = mBinding.root.getParent();
            // Only inside a ViewPager is the empty view resized to the pager's visible height; for
            // example, if 800 pixels of the pager are visible, the empty view becomes 800 pixels
            // tall.
            if (params != null && parent != null && parent instanceof ViewPager) {
                Rect visibleRect = new Rect();
                ((ViewPager) parent).getLocalVisibleRect(visibleRect);
                params.height = visibleRect.height();
                mBinding.emptyView.setLayoutParams(params);
            }
            // The empty view is switched to state 2 whether or not its height was adjusted.
            mBinding.emptyView.onStateChanged(2);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 134844, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 134844, new Class[]{}, Void.TYPE);
            return;
        }

        // Also handed to GameRoleInfoViewHolder so that other code reaches the same view model
        // instance this fragment observes.
        roleAlbumViewModel = getViewModel(RoleAlbumViewModel.class);
        GameRoleInfoViewHolder.getInstance().setRoleAlbumViewModel(roleAlbumViewModel);

        //根据role相册数据取出应用图片数据
        if (roleEntity != null) {
            // isLoading is set before the request, so AutoLoadMore cannot start a page load until
            // this first fetch answers; true marks the first page, unlike the false passed in
            // loadMore.
            isLoading = true;
            roleAlbumViewModel.getAppRoleAlbumDataWrapper(
                    roleEntity.getAppKey(),
                    roleEntity.getRole(),
                    roleEntity.getServer(),
                    true
            ).observe(this, refreshAndLoadMoreObserver);
        }
    }

    private void parseExtraData() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 134838, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 134838, new Class[]{}, Void.TYPE);
            return;
        }

        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        this.uid = getArguments().getString(Util.d(""));
        this.isSelf = getArguments().getBoolean(Util.d(""));
        roleEntity = (ChatRoleEntity) getArguments().getSerializable(Util.d(""));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 134832, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 134832, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        parseExtraData();
        // Paired with the unregister in onDestroy; every handler below is delivered on the main
        // thread.
        EventbusUtil.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 134839, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 134839, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }

        // Not attached to the container here; the returned root is what the fragment hands back as
        // its view.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_role_album, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 134833, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 134833, new Class[]{}, Void.TYPE);
            return;
        }

        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoleAlbumManageModeChangeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 134834, new Class[]{RoleAlbumManageModeChangeEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 134834, new Class[]{RoleAlbumManageModeChangeEvent.class}, Void.TYPE);
            return;
        }

        if (mAdapter != null) {
            // Redraws all items; the event's contents are not read here.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoleAlbumSelectAllEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 134835, new Class[]{RoleAlbumSelectAllEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 134835, new Class[]{RoleAlbumSelectAllEvent.class}, Void.TYPE);
            return;
        }

        if (mAdapter != null && event != null) {
            // Select-all passes every picture the adapter holds to RolePictureManagementer, while
            // deselect clears its selection; in both cases the grid is redrawn to show the new
            // state.
            if (event.isSelected) {
                RolePictureManagementer.getInstance().selectAllPicture(mAdapter.getAllPicture());
            } else {
                RolePictureManagementer.getInstance().clearSelectedPicture();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppRoleImageDeleteEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 134836, new Class[]{AppRoleImageDeleteEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 134836, new Class[]{AppRoleImageDeleteEvent.class}, Void.TYPE);
            return;
        }

        if (mAdapter != null && event != null && roleAlbumViewModel != null) {
            // The deleted pictures are removed from both the adapter and the view model so the two
            // stay consistent, and the selection is then cleared because those pictures are gone.
            mAdapter.removePicture(event.deletedPictures);
            roleAlbumViewModel.removePicture(event.deletedPictures);
            mAdapter.notifyDataSetChanged();
            RolePictureManagementer.getInstance().clearSelectedPicture();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoleImageDataChangeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 134837, new Class[]{RoleImageDataChangeEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 134837, new Class[]{RoleImageDataChangeEvent.class}, Void.TYPE);
            return;
        }

        if (event == null) {
            return;
        }

        // With role images present, the empty view goes to state 1 and the list gets the card
        // background; otherwise the empty view goes to state 4 and the list gets the primary
        // background.
        if (GameRoleInfoViewHolder.getInstance().hasRoleImage()) {
            mBinding.emptyView.onStateChanged(1);
            mBinding.recyclerview.setBackgroundColor(SkinUtils.getColor(getContext(), R.color.bgColorListRoundCard));
        } else {
            mBinding.emptyView.onStateChanged(4);
            mBinding.recyclerview.setBackgroundColor(SkinUtils.getColor(getContext(), R.color.bgColorPrimary));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 134840, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 134840, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set mBinding and after onCreate has parsed roleEntity, both
        // of which initViews and initData use.
        init();
    }
}
