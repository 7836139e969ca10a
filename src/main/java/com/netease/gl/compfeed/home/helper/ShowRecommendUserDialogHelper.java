/*
 * Shows a dialog of recommended users for a given uid. A feature switch and a repository must be
 * available first. It builds tags and a business id from the cached config of the last server
 * square, then fetches recommendations asynchronously. It then waits for one emission of the
 * followed-uid list and shows the dialog only when some recommendation passes the follow filter.
 * The static sLoadingUserDialog flag is shared across calls and blocks overlapping requests; both
 * the success and the error callback clear it.
 */
package com.netease.gl.compfeed.home.helper;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.home.view.RecommendUserHomePageDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class ShowRecommendUserDialogHelper {

    /**
     * Set just before the fetch and reset in either callback; while it is true, further calls
     * return at once.
     */
    public static boolean sLoadingUserDialog;

    public static final boolean TEST = false;

    @SuppressLint("CheckResult")
    public static void showRecommendUserDialog(Context mContext, String uid, FragmentManager fragmentManager) {
        if (!GameCircleHelper.recommendUserIsUserHomeOpen()) {
            return;
        }
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo == null) {
            return;
        }
        if (sLoadingUserDialog) {
            return;
        }

        List<String> tags = new ArrayList<>();
        String currentSquareId = Sdks.serviceIMSdk.getLastServerSquareId();
        // With no cached config for the square, businessId and tags both stay empty and the
        // request is still sent.
        String businessId = "";
        AppConfigEntity config = Sdks.serviceFeedSdk.squareCache().getSquare(currentSquareId);
        if (config != null) {
            tags.add(config.getTag());
            businessId = config.id;
        }

        // Set only after every early return, so a skipped call never leaves the flag stuck at
        // true.
        sLoadingUserDialog = true;
        uInfoRepo.getRecommendUsers(uid, businessId, tags).subscribe(recommendUserEntities -> {
            sLoadingUserDialog = false;
            // The dialog needs at least three recommendations and an available follow repository;
            // otherwise the result is dropped quietly, with no toast.
            if (CollectionUtil.isNoEmpty(recommendUserEntities) && RepoHelper.getFollowRepo() != null && recommendUserEntities.size() >= 3) {
                List<RecommendUserEntity> recommendUserEntityList = new ArrayList<>();
                LiveData<List<String>> liveData = RepoHelper.getFollowRepo().getFollowedUids();
                // observeForever has no lifecycle owner, so the observer removes itself on its
                // first onChanged to run the filter exactly once.
                liveData.observeForever(new Observer<List<String>>() {
                    @Override
                    public void onChanged(List<String> strings) {
                        liveData.removeObserver(this);
                        for (RecommendUserEntity recommendUserEntity : recommendUserEntities) {
                            // A user is kept only when the followed list is non-empty and lacks
                            // that user's uid, so a null or empty followed list keeps nobody.
                            if (CollectionUtil.isNoEmpty(strings) && !strings.contains(recommendUserEntity.userInfo.getUid())) {
                                recommendUserEntityList.add(recommendUserEntity);
                            }
                        }
                        // DialogFragment.show commits a fragment transaction, which would throw
                        // once the manager's state is saved, so the dialog is skipped then.
                        if (CollectionUtil.isNoEmpty(recommendUserEntityList) && !fragmentManager.isStateSaved()) {
                            RecommendUserHomePageDialog.getInstance(recommendUserEntities).show(fragmentManager, Util.d(""));
                        }
                    }
                });
            }
        }, e -> {
            // On failure the flag is cleared so a later call can retry, and a generic retry toast
            // is shown.
            sLoadingUserDialog = false;
            e.printStackTrace();
            ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.system_error_retry));
        });
    }

}
