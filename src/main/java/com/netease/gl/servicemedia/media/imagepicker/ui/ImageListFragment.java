/*
 * Image-only variant of the grid fragment: it reports the Image config type and observes the view
 * model's grid-folder LiveData with the view lifecycle owner, passing each update to
 * onMediaFolderDataChanged.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting;

public class ImageListFragment extends ImageGridFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public PickerSetting.ConfigType getConfigType() {
        return PickerSetting.ConfigType.Image;
    }

    @Override
    public void subscribeToViewModel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115989, new Class[0], Void.TYPE).isSupported) {
            this.mViewModel.getImageGridFolderLiveData().observe(this.getViewLifecycleOwner(), this::onMediaFolderDataChanged);
        }
    }
}
