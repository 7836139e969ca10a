/*
 * Screen for managing the user's own sticker categories: it lists them, lets them be reordered by
 * dragging, and lets selected ones be deleted. A manage button toggles edit mode; in edit mode the
 * adapter reports the selected category ids through a callback, and those ids drive the delete
 * button and the title count. Saving a new order and deleting both send the full remaining id list
 * to the view model and update the screen only after a successful response. The page registers on
 * EventBus while it exists and closes itself when a sticker-use event arrives.
 */
package com.netease.gl.business.sticker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.common.log.StickerLogHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityStickerCategoryManagerBinding;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceim.net.sticker.UpdateEmoticonListProto;
import com.netease.gl.servicemedia.imagepicker.ui.PhotoOrderTouchCallback;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.share.sticker.model.v2.StickerManagerNew;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickerCategoryManagerActivity extends GLActivity {

    public static final String EXTRA_VISIT_LOCATION = "extra_visit_location";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The source label is stored under the same decoded key that init reads back into
     * mVisitLocation, so the label that opens the page tags its later click logs. The open click
     * is logged with the page key and page parameter of the calling context.
     */
    public static void start(Context context, String sourceLabel) {
        if (PatchProxy.proxy(new Object[]{context, sourceLabel}, null, changeQuickRedirect, true, 9864, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, StickerCategoryManagerActivity.class);
        intent.putExtra(Util.decode(""), sourceLabel);
        context.startActivity(intent);
        Pair<String, String> keyAndParam = ActivityUtils.getPageKeyAndPageParam(context);
        StickerLogHelper.getInstance().clk_emoticon_manage(keyAndParam.first, keyAndParam.second);
    }

    private ActivityStickerCategoryManagerBinding mBinding;

    private StickerCategoryManagerAdapter mAdapter;

    private ItemTouchHelper mTouchHelper;

    private StickerManagerViewModel mViewModel;

    private String mVisitLocation;

    /**
     * False until the manage button is first pressed; flipped only in switchEditMode, which also
     * keeps the toolbar, delete button and favourites row in step with it.
     */
    private boolean mIsEditMode;

    /**
     * Ids of the categories the adapter reports as selected; deleteEmotion compares each category
     * id against this list.
     */
    private List<String> mSelectedStickerCategories;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9865, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding has to exist before init runs, because init attaches every listener and the
        // adapter through it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sticker_category_manager);
        mViewModel = getViewModel(StickerManagerViewModel.class);
        // Registered here and unregistered in onDestroy, so onEvent can finish the page only while
        // it is alive.
        EventbusUtil.register(this);
        init();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9866, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9867, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            mVisitLocation = getIntent().getStringExtra(Util.decode(""));
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9877, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });
        // In edit mode the button saves the current order, and edit mode ends only if the save
        // succeeds; outside edit mode it simply enters edit mode.
        mBinding.tvManage.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9876, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mIsEditMode) {
                updateEmoticonList();
                StickerLogHelper.getInstance().clkEmoticonManagePageFinish(mVisitLocation);
            } else {
                switchEditMode();
                StickerLogHelper.getInstance().clkEmoticonManagePageChoose(mVisitLocation);
            }
        });
        mBinding.tvDelete.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9875, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            deleteEmotion();
        });
        mBinding.layoutFavSticker.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9874, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Favourite stickers need a logged-in user, so a guest is sent to login instead of the
            // favourites screen.
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(this));
            } else {
                StickerManagerActivity.start(this);
                StickerLogHelper.getInstance().clkEmoticonManagePageFavEmoticon(mVisitLocation);
            }
        });
        // One touch helper is attached to the list and also handed to the adapter, so the list and
        // its items share the same drag handling.
        mTouchHelper = new ItemTouchHelper(new PhotoOrderTouchCallback(new PhotoOrderTouchCallback.SimpleListener()));
        mTouchHelper.attachToRecyclerView(mBinding.rvSticker);
        mAdapter = new StickerCategoryManagerAdapter(mTouchHelper);
        mAdapter.setCallback(new StickerCategoryManagerAdapter.StickerSelectedCallback() {
            @Override
            public void onStickerSelected(List<String> stickerSelected) {
                if (PatchProxy.proxy(new Object[]{stickerSelected}, this, changeQuickRedirect, false, 9878, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The delete button is fully visible and clickable only while at least one
                // category is selected; otherwise it is dimmed to 0.3 and ignores taps.
                if (CollectionUtil.isNoEmpty(stickerSelected)) {
                    mBinding.tvDelete.setAlpha(1f);
                    mBinding.tvDelete.setClickable(true);
                } else {
                    mBinding.tvDelete.setAlpha(0.3f);
                    mBinding.tvDelete.setClickable(false);
                }
                mSelectedStickerCategories = stickerSelected;
                // Title shows the selection count; with two ids selected, "2" is put into the
                // selected-count string.
                mBinding.tvTitle.setText(String.format(AppProfile.getContext().getString(R.string.my_sticker_has_selected), "" + stickerSelected.size()));
            }

            @Override
            public void onItemSelected() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9879, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // While an item is held, the root stops clipping its children, so the lifted item
                // can be drawn outside its parent; onItemClear turns clipping back on.
                mBinding.root.setClipChildren(false);
            }

            @Override
            public void onItemClear() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9880, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mBinding.root.setClipChildren(true);
            }
        });
        mAdapter.setVisitLocation(mVisitLocation);
        mBinding.rvSticker.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvSticker.setAdapter(mAdapter);
        // The adapter gets the current category's own sticker data only when that data is
        // non-empty; otherwise it is not given any list here.
        if (CollectionUtil.isNoEmpty(StickerManagerNew.getInstance().getCurrentCategory().getMyStickerData())) {
            mAdapter.setDataList(StickerManagerNew.getInstance().getCurrentCategory().getMyStickerData());
        }
    }

    private void switchEditMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Entering edit mode shows the delete button dimmed and disables the favourites row;
        // leaving hides the delete button and restores the row. Whether delete is clickable is
        // then set by the selection callback.
        mIsEditMode = !mIsEditMode;
        mBinding.tvTitle.setText(mIsEditMode ? String.format(AppProfile.getContext().getString(R.string.my_sticker_has_selected), Util.decode("")) : AppProfile.getContext().getString(R.string.my_sticker));
        mBinding.tvManage.setText(getString(mIsEditMode ? R.string.done : R.string.manager));
        mAdapter.changeEditMode(mIsEditMode);
        if (mIsEditMode) {
            mBinding.tvDelete.setVisibility(View.VISIBLE);
            mBinding.tvFavSticker.setAlpha(0.3f);
            mBinding.ivFavSticker.setAlpha(0.3f);
            mBinding.ivAction.setAlpha(0.3f);
            mBinding.tvDelete.setAlpha(0.3f);
            mBinding.layoutFavSticker.setClickable(false);
        } else {
            mBinding.tvDelete.setVisibility(View.GONE);
            mBinding.tvFavSticker.setAlpha(1f);
            mBinding.ivFavSticker.setAlpha(1f);
            mBinding.ivAction.setAlpha(1f);
            mBinding.tvDelete.setAlpha(1f);
            mBinding.layoutFavSticker.setClickable(true);
        }
    }

    private void updateEmoticonList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ids are taken in the adapter's current order, so any reordering done by dragging is what
        // gets sent.
        List<StickerCategory> categories = mAdapter.getDataList();
        List<String> sortIdList = new ArrayList<>();
        for (StickerCategory category : categories) {
            sortIdList.add(category.getId());
        }
        // With no categories there is nothing to save, so edit mode ends without a request.
        if (CollectionUtil.isEmpty(sortIdList)) {
            switchEditMode();
        } else {
            DialogMaker.showLoadingDialog(this);
            mViewModel.updateEmoticonList(sortIdList).observe(this, response -> {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9873, new Class[]{UpdateEmoticonListProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogMaker.dismissProgressDialog();
                // A null response or a failed result shows an error toast and keeps edit mode on,
                // so the user can try saving again.
                if (response != null && response.getResult().isSuccess()) {
                    switchEditMode();
                } else {
                    ToastUtil.showToast(this, R.string.biz_error);
                }
            });
        }

    }

    private void deleteEmotion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens unless at least one category is selected.
        if (CollectionUtil.isNoEmpty(mSelectedStickerCategories)) {
            List<StickerCategory> categories = mAdapter.getDataList();
            List<StickerCategory> newCategories = new ArrayList<>();
            List<String> sortIdList = new ArrayList<>();
            // Keeps every category whose id is not selected, in the current order; for categories
            // a, b, c with b selected, the request gets ids a and c.
            for (StickerCategory category : categories) {
                if (!mSelectedStickerCategories.contains(category.getId())) {
                    sortIdList.add(category.getId());
                    newCategories.add(category);
                }
            }
            DialogMaker.showLoadingDialog(this);
            mViewModel.updateEmoticonList(sortIdList).observe(this, response -> {
                if (PatchProxy.proxy(new Object[]{newCategories, response}, this, changeQuickRedirect, false, 9872, new Class[]{List.class, UpdateEmoticonListProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogMaker.dismissProgressDialog();
                if (response != null && response.getResult().isSuccess()) {
                    // The adapter list is replaced only after the server accepts the shorter list;
                    // edit mode stays on, and the delete button and title are reset.
                    mAdapter.setDataList(newCategories);
                    mBinding.tvDelete.setAlpha(0.3f);
                    mBinding.tvDelete.setClickable(false);
                    mBinding.tvTitle.setText(String.format(AppProfile.getContext().getString(R.string.my_sticker_has_selected), Util.decode("")));
                } else {
                    ToastUtil.showToast(this, R.string.biz_error);
                }
            });
            // Logged as soon as the request is sent, before any response, with the number of
            // selected ids.
            StickerLogHelper.getInstance().clkEmoticonManagePagDelete(mVisitLocation, mSelectedStickerCategories.size());
        }

    }

    /**
     * Delivered on the main thread; any sticker-use event closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StickerUseEvent stickerUseEvent) {
        if (PatchProxy.proxy(new Object[]{stickerUseEvent}, this, changeQuickRedirect, false, 9871, new Class[]{StickerUseEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }
}
