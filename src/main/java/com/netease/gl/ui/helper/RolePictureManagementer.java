/*
 * Keeps, as a single shared instance, the role-album picture mode and the list of selected
 * pictures used by the album screens. The mode is one of manage, normal or share and starts at
 * normal; switchMode toggles between normal and manage, and leaving manage or share also clears
 * the selection. Selection methods change the list and post a RolePictureSelectedChangeEvent on
 * the event bus so views can refresh. isSharePictureReachMaxSize combines mode and count and feeds
 * GameRoleInfoViewHolder's adapter refresh.
 */
package com.netease.gl.ui.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;
import com.netease.gl.ui.event.RolePictureSelectedChangeEvent;

import java.util.ArrayList;
import java.util.List;

public class RolePictureManagementer {

    private static RolePictureManagementer Instance = null;
    /**
     * The share limit. The check below compares against it for equality, and nothing in this class
     * stops a selection from growing past it.
     */
    private static final int SHARE_PICTURE_MAX_COUNT = 9;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RolePictureManagementer getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,135113,new Class[0],RolePictureManagementer.class);
        if (result.isSupported){
            return (RolePictureManagementer)result.result;
        }else {
            if (Instance == null) {
                synchronized (RolePictureManagementer.class) {
                    if (Instance == null) {
                        Instance = new RolePictureManagementer();
                    }
                }
            }
            return Instance;
        }
    }

    private static final int MANAGE_MODE = 0;
    private static final int NORMAL_MODE = 1;
    private static final int SHARE_MODE = 2;

    public @interface RolePictureMode {
    }

    /**
     * Holds one of the three constants above and starts at NORMAL_MODE.
     */
    private int currentMode = NORMAL_MODE;
    /**
     * Allocated once in the constructor and never replaced, only cleared or refilled.
     */
    private List<RoleGamePicture> selectedPictures;

    private RolePictureManagementer() {
        selectedPictures = new ArrayList<>();
    }

    private void setMode(@RolePictureMode int mode) {
        currentMode = mode;
    }


    public void switchMode() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,135120,new Class[0],void.class).isSupported) {
            return;
        }
        // From manage or share, the mode returns to normal and the selection is emptied; from
        // normal, it goes to manage with the selection untouched.
        if (isManageMode() || isShareMode()) {
            setMode(NORMAL_MODE);
            clearSelectedPicture();
        } else {
            setMode(MANAGE_MODE);
        }
    }

    public void setNormalMode() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,135122,new Class[0],void.class).isSupported) {
            return;
        }
        // Unlike switchMode and reset, this leaves the selection as it is.
        setMode(NORMAL_MODE);
    }

    public void setShareMode() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,135121,new Class[0],void.class).isSupported) {
            return;
        }
        setMode(SHARE_MODE);
    }

    public boolean isManageMode() {
        return currentMode == MANAGE_MODE;
    }

    public boolean isNormalMode() {
        return currentMode == NORMAL_MODE;
    }

    public boolean isShareMode() {
        return currentMode == SHARE_MODE;
    }

    public boolean isSharePictureReachMaxSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,135124,new Class[0],boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only in share mode with exactly 9 selected; 9 pictures in normal or manage mode, or
        // 10 in share mode, give false.
        return isShareMode() && getSelectedPictureCount() == SHARE_PICTURE_MAX_COUNT;
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,135114,new Class[0],void.class).isSupported) {
            return;
        }
        setMode(NORMAL_MODE);
        clearSelectedPicture();
    }

    public void selectPicture(RoleGamePicture roleGamePicture) {
        if (PatchProxy.proxy(new Object[]{roleGamePicture}, this, changeQuickRedirect, false, 135116, new Class[]{RoleGamePicture.class}, void.class).isSupported) {
            return;
        }
        if (roleGamePicture == null) {
            return;
        }
        // contains relies on RoleGamePicture equality, so a picture already present is not added
        // twice.
        if (!selectedPictures.contains(roleGamePicture)) {
            selectedPictures.add(roleGamePicture);
        }
        // The event is posted even when nothing changed, such as when a picture is selected again.
        EventbusUtil.post(new RolePictureSelectedChangeEvent());
    }

    public void unSelectPicture(RoleGamePicture roleGamePicture) {
        if (PatchProxy.proxy(new Object[]{roleGamePicture}, this, changeQuickRedirect, false, 135117, new Class[]{RoleGamePicture.class}, void.class).isSupported) {
            return;
        }
        if (roleGamePicture == null) {
            return;
        }
        if (selectedPictures.contains(roleGamePicture)) {
            selectedPictures.remove(roleGamePicture);
        }
        EventbusUtil.post(new RolePictureSelectedChangeEvent());
    }

    public void selectAllPicture(List<RoleGamePicture> data) {
        if (PatchProxy.proxy(new Object[]{data},this,changeQuickRedirect,false,135119,new Class[]{List.class},void.class).isSupported) {
            return;
        }
        // Null or empty data leaves the current selection unchanged, yet the change event still
        // goes out.
        if (data != null && data.size() > 0) {
            selectedPictures.clear();
            selectedPictures.addAll(data);
        }
        EventbusUtil.post(new RolePictureSelectedChangeEvent());
    }

    public void clearSelectedPicture() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,135118,new Class[0],void.class).isSupported) {
            return;
        }
        // The event is posted even when the list was already empty.
        selectedPictures.clear();
        EventbusUtil.post(new RolePictureSelectedChangeEvent());
    }

    public int getSelectedPictureCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,135123,new Class[0],int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return selectedPictures.size();
    }

    public boolean isSelected(RoleGamePicture roleGamePicture) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roleGamePicture},this,changeQuickRedirect,false,135115,new Class[]{RoleGamePicture.class},boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null picture counts as not selected.
        if(roleGamePicture!=null) {
            return selectedPictures.contains(roleGamePicture);
        }
        return false;
    }

    public List<RoleGamePicture> getSelectedPictures() {
        // Returns the internal list itself, so edits made through it post no change event.
        return selectedPictures;
    }
}
