/*
 * Pages a game role's pictures from the user info repository and merges them into one list of
 * AutoplayDismissRecord groups kept across loads. loadPictures requests the window from mMinTime
 * to mMaxTime, and switchMap turns each response into a PictureListResult built by handlePictures.
 * Each incoming picture is offered to the existing groups through addPicture. If none takes it, a
 * new group is created and the list is re-sorted newest first. mMaxTime then moves to the last
 * picture's create time so the next call continues from there, and refresh resets it. findPictures
 * and removePictures read and prune the same list.
 */
package com.netease.gl.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.serviceuser.proto.RolePictureListResult;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;
import com.netease.gl.ui.helper.RoleAlbumHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import picture.AutoplayDismissRecord;

public class RolePictureViewModel extends GLViewModel {

    /**
     * Every PictureListResult gets this same list object, so callers hold the live, mutable list
     * and not a snapshot.
     */
    private List<AutoplayDismissRecord> mAllDatas;
    /**
     * Lower bound sent with every request. Only mMaxTime moves between pages.
     */
    private long mMinTime = 0;
    private long mMaxTime = Long.MAX_VALUE;

    public RolePictureViewModel(Application app) {
        super(app);
        mAllDatas = new ArrayList<>();
    }

    // Offers the picture to the existing groups; true once one of them takes it.
    private boolean containsPicture(RoleGamePicture roleGamePicture) {
        ensureDatas();
        if (roleGamePicture == null) {
            return false;
        }
        for (int i = 0; i < mAllDatas.size(); i++) {
            AutoplayDismissRecord AutoplayDismissRecord = mAllDatas.get(i);
            // addPicture both tests and inserts. The first group that accepts the picture wins,
            // and later groups are not tried.
            boolean contains = AutoplayDismissRecord.addPicture(roleGamePicture);
            if (contains) {
                return true;
            }
        }
        return false;
    }

    private void ensureDatas() {
        if (mAllDatas == null) {
            mAllDatas = new ArrayList<>();
        }
    }

    private LiveData<RolePictureListResult> requestPictures(String gameID, String gameRoleID, String userUid, long start, long end) {
        LiveData<RolePictureListResult> netResultLiveData = getUserRepos().getUInfoRepo().getRolePictures(gameID, gameRoleID, userUid, start, end, -1);
        return netResultLiveData;
    }

    private LiveData<PictureListResult> buildResultLiveData(RolePictureListResult result) {
        MutableLiveData<PictureListResult> resultLiveData = new MutableLiveData<>();
        // A null, failed or picture-less response is reported as no more data, with the current
        // list unchanged.
        if (result != null && result.getResult() != null && result.getResult().isSuccess() && result.getPictures() != null) {
            resultLiveData.postValue(handlePictures(result.getPictures()));
        } else {
            resultLiveData.postValue(new PictureListResult(true, mAllDatas));
        }
        return resultLiveData;
    }

    private PictureListResult handlePictures(List<RoleGamePicture> pictures) {
        ensureDatas();
        // An empty page also means no more data, and mMaxTime is left as it was.
        if (pictures == null || pictures.size() == 0) {
            return new PictureListResult(true, mAllDatas);
        }
        // The cursor comes from the last element whatever order the server uses. For create times
        // 900, 800, 700, the next request asks for 0 to 700.
        updateMaxTime(pictures);
        boolean changed = false;
        for (int i = 0; i < pictures.size(); i++) {
            RoleGamePicture roleGamePicture = pictures.get(i);
            boolean contained = containsPicture(roleGamePicture);
            if (contained) {
                continue;
            }
            AutoplayDismissRecord autoplayDismissRecord = new AutoplayDismissRecord();
            autoplayDismissRecord.addPicture(roleGamePicture);
            mAllDatas.add(autoplayDismissRecord);
            changed = true;
        }
        // Sorting happens only when a new group was added. Pictures merged into existing groups do
        // not reorder the list.
        if (changed) {
            sortWrappers(mAllDatas);
        }
        // isNoMore is false whenever the page had pictures, even if every one merged into an
        // existing group.
        return new PictureListResult(false, mAllDatas);
    }

    private void updateMaxTime(List<RoleGamePicture> pictures) {
        if (pictures == null || pictures.size() <= 0) {
            return;
        }
        RoleGamePicture lastRoleGamePicture = pictures.get(pictures.size() - 1);
        if (lastRoleGamePicture != null) {
            mMaxTime = lastRoleGamePicture.getCreateTime();
        }
    }

    private void sortWrappers(List<AutoplayDismissRecord> wrappers) {
        if (wrappers == null || wrappers.size() == 0) {
            return;
        }
        Collections.sort(wrappers, new Comparator<AutoplayDismissRecord>() {
            @Override
            public int compare(AutoplayDismissRecord o1, AutoplayDismissRecord o2) {
                // Sorts descending by group time, then descending by time. For two groups with
                // group time 5 and times 3 and 9, the group with time 9 comes first.
                int dModel = Long.compare(o2.getGroupTime(), o1.getGroupTime());
                if (dModel != 0) {
                    return dModel;
                }
                return Long.compare(o2.getTime(), o1.getTime());
            }
        });
    }

    public LiveData<PictureListResult> loadPictures(String gameID, String gameRoleID, String userUid, boolean refresh) {
        if (refresh) {
            // Refresh resets only the upper bound. Existing groups are kept, so a refresh merges
            // into them and does not replace them.
            mMaxTime = Long.MAX_VALUE;
        }
        LiveData<RolePictureListResult> result = requestPictures(gameID, gameRoleID, userUid, mMinTime, mMaxTime);
        return Transformations.switchMap(result, new Function1<RolePictureListResult, LiveData<PictureListResult>>() {
            @Override
            public LiveData<PictureListResult> invoke(RolePictureListResult response) {
                return buildResultLiveData(response);
            }
        });
    }

    /**
     * Returns the picture list of the first group that contains the picture, or null when no group
     * does.
     */
    public List findPictures(RoleGamePicture roleGamePicture) {
        if (roleGamePicture == null) {
            return null;
        }
        if (mAllDatas == null) {
            return null;
        }
        for (int i = 0; i < mAllDatas.size(); i++) {
            AutoplayDismissRecord autoplayDismissRecord = mAllDatas.get(i);
            boolean found = autoplayDismissRecord.containsPicture(roleGamePicture);
            if (found) {
                return autoplayDismissRecord.getPictures();
            }
        }
        return null;
    }

    public void removePictures(List<RoleGamePicture> pictures) {
        if (pictures == null || pictures.size() <= 0) {
            return;
        }
        if (mAllDatas == null || mAllDatas.size() <= 0) {
            return;
        }
        List<AutoplayDismissRecord> removedWrappers = new ArrayList<>();
        for (int i = 0; i < pictures.size(); i++) {
            RoleGamePicture roleGamePicture = pictures.get(i);
            for (int n = 0; n < mAllDatas.size(); n++) {
                // Groups are tried in order until one reports the picture removed. Emptiness is
                // checked on every group visited, including groups that were already empty.
                boolean found  = mAllDatas.get(n).removePicture(roleGamePicture);
                if (mAllDatas.get(n).isEmpty() && !removedWrappers.contains(mAllDatas.get(n))) {
                    removedWrappers.add(mAllDatas.get(n));
                }
                if (found) {
                    break;
                }
            }
        }
        // Empty groups are removed only after both loops, so the index-based iteration never sees
        // the list shrink. The removed groups are then passed to RoleAlbumHelper.
        if (removedWrappers.size() > 0) {
            mAllDatas.removeAll(removedWrappers);
            RoleAlbumHelper.getInstance().setAlbumData(removedWrappers);
        }
    }

    /**
     * Holds references only. wrappers is the view model's own list, so later merges or removals
     * show through it.
     */
    public static class PictureListResult {
        boolean isNoMore;
        List<AutoplayDismissRecord> wrappers;

        public PictureListResult(boolean isNoMore, List<AutoplayDismissRecord> wrappers) {
            this.isNoMore = isNoMore;
            this.wrappers = wrappers;
        }

        public List getWrappers() {
            return wrappers;
        }

        public boolean isNoMore() {
            return isNoMore;
        }
    }

}
