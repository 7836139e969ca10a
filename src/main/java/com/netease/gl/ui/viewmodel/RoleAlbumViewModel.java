/*
 * Pages through a game role's picture album and groups the pictures into per-month wrappers kept
 * in mAllDatas, which accumulates across pages. getAppRoleAlbumDataWrapper requests a page bounded
 * by mMinTime and mMaxTime from the user-info repository and switch-maps the response through
 * getRoleAlbumDataListLiveData. That step merges the pictures into matching month wrappers or new
 * ones, re-sorts newest month first, and moves mMaxTime to the last picture's create time for the
 * next request. A refresh resets mMaxTime but does not clear mAllDatas. removePicture and
 * getSameMonthPicture read and edit the same shared list.
 */
package com.netease.gl.ui.viewmodel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.bean.RoleAlbumDataWrapper;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.serviceuser.proto.GetRoleAlbumProto;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;
import com.netease.gl.ui.helper.GameRoleInfoViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoleAlbumViewModel extends GLViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Month wrappers for every page loaded so far. The same list is returned by getAllDatas and
     * inside each result, so holders see later merges and removals.
     */
    private List<RoleAlbumDataWrapper> mAllDatas = new ArrayList();
    /**
     * Upper time bound for the next page request. Long.MAX_VALUE means start from the newest;
     * setupMaxTime updates it after each non-empty page.
     */
    private long mMaxTime = Long.MAX_VALUE;
    /**
     * Lower time bound; nothing here changes it, so requests are unbounded below.
     */
    private long mMinTime = 0;

    /**
     * Pairs the current wrapper list with isNoMore, which is set true when the response failed or
     * held no pictures.
     */
    public static class RoleAlbumDataWrapperResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        boolean isNoMore;
        List<RoleAlbumDataWrapper> wrappers;

        public RoleAlbumDataWrapperResult(boolean isNoMore, List<RoleAlbumDataWrapper> list) {
            this.isNoMore = isNoMore;
            this.wrappers = list;
        }

        public List<RoleAlbumDataWrapper> getWrappers() {
            return this.wrappers;
        }

        public void setWrappers(List<RoleAlbumDataWrapper> list) {
            this.wrappers = list;
        }

        public boolean isNoMore() {
            return this.isNoMore;
        }

        public void setNoMore(boolean isNoMore) {
            this.isNoMore = isNoMore;
        }
    }

    public RoleAlbumViewModel(Application application) {
        super(application);
    }

    public List<RoleAlbumDataWrapper> getAllDatas() {
        return this.mAllDatas;
    }

    /**
     * isRefresh only resets the upper bound. Both bounds are read when this call builds the
     * request, so a later setupMaxTime affects only the next call.
     */
    public LiveData<RoleAlbumDataWrapperResult> getAppRoleAlbumDataWrapper(String roleId, String gameId, String uuid, boolean isRefresh) {
        // Robust hot-patch hook: a loaded patch replaces the method body
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleId, gameId, uuid, new Byte(isRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 135783, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        if (isRefresh) {
            this.mMaxTime = Long.MAX_VALUE;
        }
        // switchMap yields a fresh result LiveData each time the repository LiveData emits.
        return Transformations.switchMap(getAppRoleImageList(roleId, gameId, uuid, this.mMinTime, this.mMaxTime), new Function<GetRoleAlbumProto, LiveData<RoleAlbumDataWrapperResult>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public LiveData<RoleAlbumDataWrapperResult> apply(GetRoleAlbumProto proto) {
                PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 135794, new Class[]{GetRoleAlbumProto.class}, LiveData.class);
                if (applyResult.isSupported) {
                    return (LiveData) applyResult.result;
                }
                return RoleAlbumViewModel.this.getRoleAlbumDataListLiveData(proto);
            }
        });
    }

    /**
     * Returns the picture list of the first wrapper whose month matches the given picture, as
     * judged by isSameMonthForAdd. Returns null for a null picture or when no wrapper matches.
     */
    public List<RoleGamePicture> getSameMonthPicture(RoleGamePicture roleGamePicture) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleGamePicture}, this, changeQuickRedirect, false, 135792, new Class[]{RoleGamePicture.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else if (roleGamePicture == null || this.mAllDatas == null) {
            return null;
        } else {
            for (int i = 0; i < this.mAllDatas.size(); i++) {
                RoleAlbumDataWrapper roleAlbumDataWrapper = this.mAllDatas.get(i);
                if (roleAlbumDataWrapper.isSameMonthForAdd(roleGamePicture)) {
                    return roleAlbumDataWrapper.getPictures();
                }
            }
            return null;
        }
    }

    /**
     * For each picture, walks the wrappers in order until one reports it removed, and collects any
     * wrapper found empty on the way. Removal from mAllDatas and from the role image adapter's
     * month data happens once after the loop, so the list is not shrunk while it is being indexed.
     * An empty wrapper may be collected more than once; removeAll drops every occurrence.
     */
    public void removePicture(List<RoleGamePicture> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 135784, new Class[]{List.class}, Void.TYPE).isSupported && list != null && list.size() > 0 && this.mAllDatas != null && this.mAllDatas.size() > 0) {
            List<RoleAlbumDataWrapper> emptyWrappers = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                RoleGamePicture roleGamePicture = list.get(i);
                int j = 0;
                while (true) {
                    if (j >= this.mAllDatas.size()) {
                        break;
                    }
                    boolean removePicture = this.mAllDatas.get(j).removePicture(roleGamePicture);
                    if (this.mAllDatas.get(j).isPictureEmpty()) {
                        emptyWrappers.add(this.mAllDatas.get(j));
                    }
                    // Stop at the first wrapper that held the picture; wrappers checked before it
                    // that are already empty were still collected.
                    if (removePicture) {
                        break;
                    }
                    j++;
                }
            }
            if (emptyWrappers.size() > 0) {
                this.mAllDatas.removeAll(emptyWrappers);
                GameRoleInfoViewHolder.getInstance().removeRoleImageAdapterMonthData(emptyWrappers);
            }
        }
    }

    private LiveData<GetRoleAlbumProto> getAppRoleImageList(String roleId, String gameId, String uuid, long startTime, long endTime) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleId, gameId, uuid, new Long(startTime), new Long(endTime)}, this, changeQuickRedirect, false, 135785, new Class[]{String.class, String.class, String.class, Long.TYPE, Long.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getAppRoleImageList(roleId, gameId, uuid, startTime, endTime, -1);
    }

    /**
     * The create time of the page's last picture becomes the end time of the next request. A null
     * or empty page, or a null last entry, leaves mMaxTime unchanged.
     */
    private void setupMaxTime(List<RoleGamePicture> allPictures) {
        if (!PatchProxy.proxy(new Object[]{allPictures}, this, changeQuickRedirect, false, 135788, new Class[]{List.class}, Void.TYPE).isSupported && allPictures != null && allPictures.size() > 0) {
            RoleGamePicture roleGamePicture = allPictures.get(allPictures.size() - 1);
            if (roleGamePicture != null) {
                this.mMaxTime = roleGamePicture.getCreateTime();
            }
        }
    }

    /**
     * Does nothing for a null or empty list.
     */
    private void sortWrapperData(List<RoleAlbumDataWrapper> allDatas) {
        if (!PatchProxy.proxy(new Object[]{allDatas}, this, changeQuickRedirect, false, 135789, new Class[]{List.class}, Void.TYPE).isSupported && allDatas != null && allDatas.size() != 0) {
            // newest month first
            Collections.sort(allDatas, new Comparator<RoleAlbumDataWrapper>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int compare(RoleAlbumDataWrapper wrapper1, RoleAlbumDataWrapper wrapper2) {
                    int month;
                    PatchProxyResult compareResult = PatchProxy.proxy(new Object[]{wrapper1, wrapper2}, this, changeQuickRedirect, false, 135796, new Class[]{RoleAlbumDataWrapper.class, RoleAlbumDataWrapper.class}, Integer.TYPE);
                    if (compareResult.isSupported) {
                        return ((Integer) compareResult.result).intValue();
                    }
                    // Newest first. If wrapper2 has the later year, the difference is positive and
                    // wrapper2 sorts ahead; months are compared the same way only when the years
                    // match.
                    long year = wrapper2.getYear() - wrapper1.getYear();
                    if (year != 0) {
                        month = (int) year;
                    } else {
                        month = (int) (wrapper2.getMonth() - wrapper1.getMonth());
                    }
                    return month;
                }
            });
        }
    }

    /**
     * Recreates the list only when it is null; an empty list is kept as is.
     */
    private void checkAllDataEmpty() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135791, new Class[0], Void.TYPE).isSupported && this.mAllDatas == null) {
            this.mAllDatas = new ArrayList();
        }
    }

    /**
     * A null or empty page counts as no more data and leaves mMaxTime and the wrappers untouched.
     * Otherwise each picture joins the first wrapper of its month, or starts a new one. Sorting
     * runs only when a wrapper was added, because adding a picture to an existing wrapper does not
     * change month order.
     */
    private RoleAlbumDataWrapperResult mergePictureDataWrapper(List<RoleGamePicture> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 135787, new Class[]{List.class}, RoleAlbumDataWrapperResult.class);
        if (proxyResult.isSupported) {
            return (RoleAlbumDataWrapperResult) proxyResult.result;
        }
        checkAllDataEmpty();
        if (list == null || list.size() == 0) {
            return new RoleAlbumDataWrapperResult(true, this.mAllDatas);
        }
        setupMaxTime(list);
        boolean addedWrapper = false;
        for (int i = 0; i < list.size(); i++) {
            RoleGamePicture roleGamePicture = list.get(i);
            // A picture with no matching month starts a new wrapper. Later pictures of that month
            // in the same page then join it through addPictureToAllData.
            if (!addPictureToAllData(roleGamePicture)) {
                RoleAlbumDataWrapper roleAlbumDataWrapper = new RoleAlbumDataWrapper();
                roleAlbumDataWrapper.addPictureIfSameMonth(roleGamePicture);
                this.mAllDatas.add(roleAlbumDataWrapper);
                addedWrapper = true;
            }
        }
        if (addedWrapper) {
            sortWrapperData(this.mAllDatas);
        }
        return new RoleAlbumDataWrapperResult(false, this.mAllDatas);
    }

    /**
     * A null proto, a missing or unsuccessful result, or a null picture list is reported as no
     * more data along with the current wrappers. The merge runs synchronously here. The posted
     * value reaches observers later, on the main thread.
     */
    private LiveData<RoleAlbumDataWrapperResult> getRoleAlbumDataListLiveData(GetRoleAlbumProto proto) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 135786, new Class[]{GetRoleAlbumProto.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<RoleAlbumDataWrapperResult> mutableLiveData = new MutableLiveData<>();
        if (proto == null || proto.getResult() == null || !proto.getResult().isSuccess() || proto.getRoleGamePictures() == null) {
            mutableLiveData.postValue(new RoleAlbumDataWrapperResult(true, this.mAllDatas));
        } else {
            mutableLiveData.postValue(mergePictureDataWrapper(proto.getRoleGamePictures()));
        }
        return mutableLiveData;
    }

    /**
     * Returns true as soon as one wrapper accepts the picture. Returns false for a null picture or
     * when no wrapper's month matches, which makes mergePictureDataWrapper create a new wrapper.
     */
    private boolean addPictureToAllData(RoleGamePicture picture) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{picture}, this, changeQuickRedirect, false, 135790, new Class[]{RoleGamePicture.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        checkAllDataEmpty();
        boolean added = false;
        if (picture != null) {
            for (int i = 0; i < this.mAllDatas.size(); i++) {
                added = this.mAllDatas.get(i).addPictureIfSameMonth(picture);
                if (added) {
                    return added;
                }
            }
        }
        return added;
    }
}
