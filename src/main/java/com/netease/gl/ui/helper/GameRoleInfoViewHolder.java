/*
 * Holds, as a single shared instance, the album adapter and view model of the role-picture screen,
 * so other helpers can query or refresh that screen without holding it. Callers register both
 * through the setters. The query methods then read the adapter's picture list, combine it with the
 * selection count kept by RolePictureManagementer, and fall back to false or a minimal list while
 * a needed field is unset. Two flags track whether the share-limit refresh ran last time and
 * whether the tips were shown, and reset clears all four fields.
 */
package com.netease.gl.ui.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.bean.RoleAlbumDataWrapper;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;
import com.netease.gl.ui.adapter.RoleAlbumAdapter;
import com.netease.gl.ui.viewmodel.RoleAlbumViewModel;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GameRoleInfoViewHolder {


    private static GameRoleInfoViewHolder Instance = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True after a refresh made because the share limit was reached, so that the first call after
     * leaving the limit refreshes once more.
     */
    private boolean shareOverSizeLastTime = false;

    public static GameRoleInfoViewHolder getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135048, new Class[0], GameRoleInfoViewHolder.class);
        if (result.isSupported) {
            return (GameRoleInfoViewHolder) result.result;
        } else {
            // Checked again under the class lock so that a thread which waited on the lock reuses
            // the instance made before it.
            if (Instance == null) {
                synchronized (GameRoleInfoViewHolder.class) {
                    if (Instance == null) {
                        Instance = new GameRoleInfoViewHolder();
                    }
                }
            }
            return Instance;
        }
    }

    private RoleAlbumAdapter albumAdapter;
    private RoleAlbumViewModel roleAlbumViewModel;
    /**
     * Set by markShowTips and read by markShowTipsInPreferences, so the preference is written only
     * if the tips were shown since the last reset.
     */
    private boolean isShowTipsBefore = false;

    public void setAdapter(RoleAlbumAdapter albumAdapter) {
        this.albumAdapter = albumAdapter;
    }

    public void setRoleAlbumViewModel(RoleAlbumViewModel roleAlbumViewModel) {
        this.roleAlbumViewModel = roleAlbumViewModel;
    }

    public List<RoleGamePicture> getSameMonthPicture(RoleGamePicture roleGamePicture) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roleGamePicture}, this, changeQuickRedirect, false, 135049, new Class[]{RoleGamePicture.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else if (roleGamePicture == null) {
            return new ArrayList<>();
        } else {
            // Without a view model, the result is a one-element list that holds the given picture
            // itself.
            if (roleAlbumViewModel == null) {
                List pictureList = new ArrayList<RoleGamePicture>();
                pictureList.add(roleGamePicture);
                return pictureList;
            } else {
                return roleAlbumViewModel.getSameMonthPicture(roleGamePicture);
            }
        }
    }

    public boolean isSelectedAllPicture() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135050, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (albumAdapter == null || roleAlbumViewModel == null) {
            return false;
        } else {
            List<RoleGamePicture> allPictures = albumAdapter.getAllPicture();
            // Compares counts only: with 5 pictures in the adapter and 5 selected in
            // RolePictureManagementer the result is true, and with 0 and 0 it is false because of
            // the pictureSize > 0 check.
            int pictureSize = allPictures == null ? 0 : allPictures.size();
            return pictureSize == RolePictureManagementer.getInstance().getSelectedPictureCount() && pictureSize > 0;
        }
    }

    public boolean hasRoleImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135051, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (albumAdapter != null) {
            List<RoleGamePicture> allPictures = albumAdapter.getAllPicture();
            if (allPictures == null || allPictures.size() <= 0) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public void markShowTips() {
        isShowTipsBefore = true;
    }

    public void markShowTipsInPreferences() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135054, new Class[0], void.class).isSupported) {
            return;
        }
        if (isShowTipsBefore) {
            RoleImageTipsPreferencesHelper.putBoolean(BaseApplication.getApplication(), Util.d(""), true);
        }
    }

    public void notifyRoleImageAdapterIfShareModeOverSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135052, new Class[0], void.class).isSupported) {
            return;
        }
        if (albumAdapter == null) {
            return;
        }
        // While the share selection sits at its limit, every call refreshes the adapter. For
        // example, selecting the ninth picture refreshes and sets the flag; unselecting one then
        // gives eight, which refreshes once more and clears the flag, and later calls do nothing.
        if (RolePictureManagementer.getInstance().isSharePictureReachMaxSize()) {
            albumAdapter.notifyDataSetChanged();
            shareOverSizeLastTime = true;
        } else if (shareOverSizeLastTime) {
            albumAdapter.notifyDataSetChanged();
            shareOverSizeLastTime = false;
        }
    }

    public void removeRoleImageAdapterMonthData(List<RoleAlbumDataWrapper> removeMonthWrapper) {
        if (PatchProxy.proxy(new Object[]{removeMonthWrapper}, this, changeQuickRedirect, false, 135053, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (albumAdapter != null) {
            albumAdapter.removeRoleImageAdapterMonthData(removeMonthWrapper);
        }
    }

    public void reset() {
        albumAdapter = null;
        roleAlbumViewModel = null;
        shareOverSizeLastTime = false;
        isShowTipsBefore = false;
    }
}
