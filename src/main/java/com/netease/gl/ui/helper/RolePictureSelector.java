/*
 * Singleton holding the album's selection mode (normal, manage or share) and the list of selected
 * pictures. The selection-changing methods post a RolePictureSelectChangeEvent so views can
 * redraw. switchToNormalMode and switchToShareMode change only the mode and post nothing.
 * toggleManageMode clears the selection when leaving manage or share mode, and resetToNormal
 * always clears it. RoleAlbumHelper reads the count and share limit from here.
 */
package com.netease.gl.ui.helper;

import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;

import java.util.ArrayList;
import java.util.List;

import albumevent.RolePictureSelectChangeEvent;

/**
 * 管理相册内的图片选择状态
 */


public class RolePictureSelector {
    private static RolePictureSelector Instance;

    public static RolePictureSelector getInstance() {
        if (Instance == null) {
           synchronized (RolePictureSelector.class) {
               if (Instance == null) {
                   Instance = new RolePictureSelector();
               }
           }
        }
        return Instance;
    }

    /**
     * Marker placed on the setMode parameter; it does not itself check the value.
     */
    @interface SelectionModeMarker {}
    private static final int MANAGE_MODE = 0;

    private static final int NORMAL_MODE = 1;

    private static final int SHARE_MODE = 2;

    /**
     * 分享图片最多可选 9 张
     */
    private static final int SHARE_PICTURE_MAX_COUNT = 9;

    /**
     * Starts in normal mode.
     */
    private int currentMode = NORMAL_MODE;

    private List<RoleGamePicture> selectedPictures = new ArrayList<>();

    private RolePictureSelector() {

    }

    public int getSelectedCount() {
        return selectedPictures.size();
    }

    public boolean isNormalMode() {
        return currentMode == NORMAL_MODE;
    }

    public boolean isManageMode() {
        return currentMode == MANAGE_MODE;
    }

    public boolean isShareMode() {
        return currentMode == SHARE_MODE;
    }

    /**
     * 是否在分享模式且达到分享上限
     */
    public boolean isShareLimitReached() {
        // Only exactly nine selected counts as reached; selectPicture does not consult this, and a
        // count above nine returns false here.
        return isShareMode() && getSelectedCount() == SHARE_PICTURE_MAX_COUNT;
    }

    public boolean isSelected(RoleGamePicture roleGamePicture) {
        if (roleGamePicture == null) {
            return false;
        }
        // List.contains is used, so matching follows RoleGamePicture.equals.
        return selectedPictures.contains(roleGamePicture);
    }
    /**
     * 清除所有选中
     */
    public void clearSelection() {
        selectedPictures.clear();
        EventBusHelper.post(new RolePictureSelectChangeEvent());
    }

    public List<RoleGamePicture> getSelectedPictures() {
        // Returns the live list rather than a copy, and changes made through it post no event.
        return selectedPictures;
    }

    /**
     * 模式设定
     */
    private void setMode(@SelectionModeMarker int mode) {
        currentMode = mode;
    }

    public void resetToNormal() {
        currentMode = NORMAL_MODE;
        clearSelection();
    }

    public void setSelectedPictures(List<RoleGamePicture> pictures) {
        // A null or empty list leaves the current selection unchanged, yet the event is still
        // posted.
        if (pictures != null && pictures.size() > 0) {
            selectedPictures.clear();
            selectedPictures.addAll(pictures);
        }
        EventBusHelper.post(new RolePictureSelectChangeEvent());
    }

    public void selectPicture(RoleGamePicture roleGamePicture) {
        if (roleGamePicture == null) {
            return;
        }
        // Duplicates are skipped, so each picture appears at most once; the event is posted either
        // way.
        if (!selectedPictures.contains(roleGamePicture)) {
            selectedPictures.add(roleGamePicture);
        }
        EventBusHelper.post(new RolePictureSelectChangeEvent());
    }

    public void switchToNormalMode() {
        setMode(NORMAL_MODE);
    }

    public void switchToShareMode() {
        setMode(SHARE_MODE);
    }

    /**
     * Share mode also goes to normal, not manage: share with three selected ends in normal with
     * none selected and an event posted, while entering manage keeps the selection and posts
     * nothing.
     */
    public void toggleManageMode() {
        if (isManageMode() || isShareMode()) {
            //编辑模式<->正常
            //分享模式->正常，需要取消所有选中
            currentMode = NORMAL_MODE;
            //清除选中状态
            clearSelection();
        } else {
            //正常->编辑
            currentMode = MANAGE_MODE;
        }
    }

    /**
     * 取消某个图片的分享选中
     */
    public void deselectPicture(RoleGamePicture roleGamePicture) {
        if (roleGamePicture == null) {
            return;
        }
        if (selectedPictures.contains(roleGamePicture)) {
            selectedPictures.remove(roleGamePicture);
        }
        EventBusHelper.post(new RolePictureSelectChangeEvent());
    }


}
