package com.netease.gl.servicewallet

import android.app.Activity
import com.netease.gl.servicenet.proto.GLBaseProto
import com.netease.gl.servicewallet.repo.RechargeRepo
import com.netease.gl.servicewallet.repo.WalletRepo
import com.netease.gl.servicewallet.viewmodel.IWalletViewModel

/** The wallet module: recharge and wallet repositories and the wallet view model. */
interface ServiceWalletSdk {
    fun getRechargeRepo(): RechargeRepo?

    fun getWalletRepo(): WalletRepo?

    /** Whether a failed [proto] may be ignored when the login has expired. */
    fun isIgnoreLoginInvalid(proto: GLBaseProto?): Boolean

    fun newRechargeRepo(repo: Any, repos: Any): RechargeRepo

    fun newWalletRepo(repo: Any, repos: Any): WalletRepo

    fun newWalletViewModel(activity: Activity): IWalletViewModel
}
