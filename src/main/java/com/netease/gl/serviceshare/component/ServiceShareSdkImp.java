/*
 * Implements ServiceShareSdk by handing out share helpers. Most getters return whatever an
 * INSTANCE field or a getInstance call provides. The two view model getters instead ask
 * ViewModelProviders for a ShareViewModel, scoped either to one fragment or to a whole activity,
 * so the same owner gets the same model back on later calls.
 */
package com.netease.gl.serviceshare.component;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.netease.gl.serviceshare.ServiceShareSdk;
import com.netease.gl.serviceshare.share.IShare;
import com.netease.gl.serviceshare.share.IShareViewModel;
import com.netease.gl.serviceshare.share.Share;
import com.netease.gl.serviceshare.share.util.IRedBookShareUtil;
import com.netease.gl.serviceshare.share.util.IShareComicUtil;
import com.netease.gl.serviceshare.share.util.IShareUtils;
import com.netease.gl.serviceshare.share.util.RedBookShareUtil;
import com.netease.gl.serviceshare.share.util.ShareComicUtil;
import com.netease.gl.serviceshare.share.util.ShareUtils;
import com.netease.gl.serviceshare.share.vm.ShareViewModel;
import com.netease.gl.serviceshare.wechat.IMiniProgramLauncher;
import com.netease.gl.serviceshare.wechat.MiniProgramLauncher;

/**
 * ServiceShareComponent's impl ties ServiceShareSdk to this class.
 */
public class ServiceShareSdkImp implements ServiceShareSdk {
    @Override
    public IMiniProgramLauncher getMiniProgramLauncher() {
        // Reads the INSTANCE field of MiniProgramLauncher, so no launcher is built per call.
        return MiniProgramLauncher.INSTANCE;
    }

    @Override
    public IShareViewModel getShareViewModel(Fragment fragment) {
        // Scoped to the fragment alone: another fragment of the same activity gets its own
        // ShareViewModel, unlike getSharedShareViewModel.
        return ViewModelProviders.of(fragment).get(ShareViewModel.class);
    }

    @Override
    public IShareViewModel getSharedShareViewModel(FragmentActivity fragmentActivity) {
        // Scoped to the activity: its fragments get the same ShareViewModel.
        return ViewModelProviders.of(fragmentActivity).get(ShareViewModel.class);
    }

    @Override
    public IRedBookShareUtil redBookShareUtil() {
        return RedBookShareUtil.INSTANCE;
    }

    @Override
    public IShare share() {
        return Share.getInstance();
    }

    @Override
    public IShareComicUtil shareComicUtil() {
        return ShareComicUtil.getInstance();
    }

    @Override
    public IShareUtils shareUtil() {
        return ShareUtils.getInstance();
    }
}
