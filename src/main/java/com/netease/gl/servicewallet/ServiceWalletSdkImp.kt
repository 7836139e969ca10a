/*
 * Implements ServiceWalletSdk by handing repository lookup and creation to RechargeHelper and
 * WalletRepoHelper. It builds each WalletViewModel from BaseApplication's application and the
 * given activity. It also decides which protocol requests are exempt from login-invalid handling.
 */
package com.netease.gl.servicewallet

import android.app.Activity
import com.netease.gl.glbase.app.BaseApplication
import com.netease.gl.servicenet.proto.GLBaseProto
import com.netease.gl.servicewallet.proto.GameLockQueryProto
import com.netease.gl.servicewallet.proto.KickRolesProto
import com.netease.gl.servicewallet.proto.VerifyBindPhoneProto
import com.netease.gl.servicewallet.repo.RechargeHelper
import com.netease.gl.servicewallet.repo.RechargeRepo
import com.netease.gl.servicewallet.repo.WalletRepo
import com.netease.gl.servicewallet.repo.WalletRepoHelper
import com.netease.gl.servicewallet.viewmodel.IWalletViewModel
import com.netease.gl.servicewallet.viewmodel.WalletViewModel

class ServiceWalletSdkImp : ServiceWalletSdk {

    override fun getRechargeRepo(): RechargeRepo? {
        return RechargeHelper.getRechargeRepo();
    }

    override fun getWalletRepo(): WalletRepo? {
        return WalletRepoHelper.getWalletRepo();
    }

    override fun isIgnoreLoginInvalid(proto: GLBaseProto?): Boolean {
        // True only for KickRolesProto, GameLockQueryProto or VerifyBindPhoneProto instances,
        // subclasses included; a null proto gives false.
        return proto is KickRolesProto
                || proto is GameLockQueryProto
                || proto is VerifyBindPhoneProto
    }

    /**
     * Both arguments pass through untyped, so the helper decides what they must be.
     */
    override fun newRechargeRepo(repo: Any, repos: Any): RechargeRepo {
        return RechargeHelper.newRechargeRepo(repo, repos);
    }

    override fun newWalletRepo(repo: Any, repos: Any): WalletRepo {
        return WalletRepoHelper.newWalletRepo(repo, repos);
    }

    override fun newWalletViewModel(activity: Activity): IWalletViewModel {
        return WalletViewModel(BaseApplication.getApplication(), activity);
    }
}
