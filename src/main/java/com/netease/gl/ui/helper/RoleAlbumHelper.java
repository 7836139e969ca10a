/*
 * Process-wide singleton that connects the role album adapter and picture view model. Other code
 * uses it to resolve which pictures to act on, query album contents and refresh the list as the
 * share limit changes. Selection state itself lives in RolePictureSelector. The adapter and view
 * model arrive through setters and are cleared by reset, and each method checks them for null
 * before use.
 */
package com.netease.gl.ui.helper;

import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;
import com.netease.gl.ui.adapter.RoleAlbumAdapter;
import com.netease.gl.ui.viewmodel.RolePictureViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色相册辅助类，负责传送相册相关信息
 */


public class RoleAlbumHelper {

    private RoleAlbumAdapter albumAdapter;

    private RolePictureViewModel roleAlbumViewModel;

    //分享是否超了9张
    private boolean shareOverSizeLastTime = false;

    //是否曾经显示过tips
    private boolean isShowTipsBefore = false;

    private static RoleAlbumHelper Instance;

    /**
     * Creates the instance on first use under a class lock, checking for null again inside the
     * lock so threads racing past the first check build only one.
     */
    public static RoleAlbumHelper getInstance() {
        if (Instance == null) {
            synchronized (RoleAlbumHelper.class) {
                if (Instance == null){
                    Instance = new RoleAlbumHelper();
                }
            }
        }
        return Instance;
    }

    /**
     * 整理被选中的图片
     */
    public List<RoleGamePicture> resolvePictures(RoleGamePicture roleGamePicture) {
        // A null picture gives an empty list; without a view model, the picture alone is returned,
        // and otherwise findPictures on the view model decides.
        if (roleGamePicture == null) {
            return new ArrayList<>();
        }
        if (roleAlbumViewModel == null) {
            List<RoleGamePicture> roleGamePictures = new ArrayList<>();
            roleGamePictures.add(roleGamePicture);
            return roleGamePictures;
        }
        return roleAlbumViewModel.findPictures(roleGamePicture);
    }

    /**
     * 相册是否有数据
     */
    public boolean hasAlbumItems() {
        if (albumAdapter != null) {
            List<RoleGamePicture> pictureList = albumAdapter.getData();
            if (pictureList != null && pictureList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 相册图片是否已全部选中
     */
    public boolean isShareLimitReached() {
        if (albumAdapter == null || roleAlbumViewModel == null) {
            return false;
        }
        List<RoleGamePicture> pictureList = albumAdapter.getData();
        int realSize = pictureList == null ? 0 : pictureList.size();
        // True only for a non-empty album whose size equals the selected count: 5 pictures with 5
        // selected gives true, while 0 of 0 gives false.
        return realSize == RolePictureSelector.getInstance().getSelectedCount() && realSize > 0;
    }

    /**
     * 更新显示tips状态
     */
    public void markTipsShown() {
        isShowTipsBefore = true;
    }

    /**
     * Writes true to shared preferences only if markTipsShown was called since the last reset; it
     * never writes false.
     */
    public void persistTipsShown() {
        if (isShowTipsBefore) {
            //不再显示，写入缓存不再显示
            SharedPrefHelper.put(BaseApplication.getApplication(), "is_show_role_image_key", true);
        }
    }

    /**
     * 处理分享张数满 (9张) 的显示
     */
    public void refreshForShareSize() {
        // The list is redrawn on every call while the share limit is reached, and once more on the
        // first call after it stops being reached; later calls below the limit do nothing.
        if (albumAdapter != null) {
            if (RolePictureSelector.getInstance().isShareLimitReached()) {
                albumAdapter.notifyDataSetChanged();
                shareOverSizeLastTime = true;
            }else {
                if (shareOverSizeLastTime) {
                    albumAdapter.notifyDataSetChanged();
                    shareOverSizeLastTime = false;
                }
            }
        }
    }

    public void setAlbumData(List<RoleGamePicture> data) {
        if (albumAdapter != null) {
            albumAdapter.setData(data);
        }
    }

    /**
     * Drops the references and flags but keeps the singleton and leaves the stored preference
     * untouched.
     */
    public void reset() {
        albumAdapter = null;
        roleAlbumViewModel = null;
        shareOverSizeLastTime = false;
        isShowTipsBefore = false;
    }

    /**
     * 为 RoleAlbumHelper 注册 Adapter
     */
    public void setAlbumAdapter(RoleAlbumAdapter albumAdapter) {
        this.albumAdapter = albumAdapter;
    }

    public void setRoleAlbumViewModel(RolePictureViewModel roleAlbumViewModel) {
        this.roleAlbumViewModel = roleAlbumViewModel;
    }
}
