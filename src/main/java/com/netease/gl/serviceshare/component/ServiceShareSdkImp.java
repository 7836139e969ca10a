package com.netease.gl.serviceshare.component;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.netease.gl.serviceshare.share.Share;
import com.netease.gl.serviceshare.share.util.ShareUtils;
import com.netease.gl.serviceshare.share.util.ShareHelper;
import com.netease.gl.serviceshare.share.util.ShareTool;
import com.netease.gl.serviceshare.share.util.ShareManager;
import com.netease.gl.serviceshare.share.util.ShareHandler;
import com.netease.gl.serviceshare.share.util.ShareUtilsApi;
import com.netease.gl.serviceshare.share.util.ShareHelperImpl;
import com.netease.gl.serviceshare.share.util.ShareToolImpl;
import com.netease.gl.serviceshare.share.util.ShareManagerImpl;
import com.netease.gl.serviceshare.share.util.ShareHandlerImpl;
import com.netease.gl.serviceshare.wechat.MiniProgramLauncher;
import com.plugin.component.anno.AutoInjectImpl;

import sharesdk.ShareSdk;

/**
 * The annotation ties this class to ShareSdk, as ServiceShareComponent's impl ties that component
 * to this class.
 */
@AutoInjectImpl(sdk = ShareSdk.class)
public class ServiceShareSdkImp implements ShareSdk {
    @Override
    public ShareHelper getShareHelper() {
        // This and the other INSTANCE getters read an existing static field and create nothing per
        // call.
        return ShareHelperImpl.INSTANCE;
    }

    @Override
    public ShareManager getShareManager() {
        return ShareManagerImpl.getInstance();
    }

    @Override
    public ShareUtilsApi getShareUtils() {
        return ShareUtils.getInstance();
    }

    @Override
    public com.netease.gl.serviceshare.share.ShareViewModelApi getShareViewModel(final FragmentActivity activity) {
        // Scoped to the activity. Calls with the same activity get the same ShareViewModel, which
        // survives configuration changes and is cleared when the activity finishes.
        return new ViewModelProvider(activity).get(com.netease.gl.serviceshare.share.vm.ShareViewModel.class);
    }

    @Override
    public ShareTool getShareTool() {
        return ShareToolImpl.INSTANCE;
    }

    @Override
    public ShareHandler getShareHandler() {
        return ShareHandlerImpl.INSTANCE;
    }

    @Override
    public com.netease.gl.serviceshare.share.ShareApi getShare() {
        return Share.getInstance();
    }

    @Override
    public com.netease.gl.serviceshare.wechat.MiniProgramLauncherApi getMiniProgramLauncher() {
        return MiniProgramLauncher.INSTANCE;
    }
}
