/*
 * Declares the share module's contract: accessors for a mini program launcher, for share view
 * models tied to a Fragment or to a FragmentActivity, and for three share helper utilities. It has
 * no state or call order of its own.
 */
package com.netease.gl.serviceshare;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.gl.serviceshare.share.IShare;
import com.netease.gl.serviceshare.share.IShareViewModel;
import com.netease.gl.serviceshare.share.util.IRedBookShareUtil;
import com.netease.gl.serviceshare.share.util.IShareComicUtil;
import com.netease.gl.serviceshare.share.util.IShareUtils;
import com.netease.gl.serviceshare.wechat.IMiniProgramLauncher;

public interface ServiceShareSdk {
    IMiniProgramLauncher getMiniProgramLauncher();

    IShareViewModel getShareViewModel(Fragment fragment);

    IShareViewModel getSharedShareViewModel(FragmentActivity fragmentActivity);

    IRedBookShareUtil redBookShareUtil();

    IShare share();

    IShareComicUtil shareComicUtil();

    IShareUtils shareUtil();
}
