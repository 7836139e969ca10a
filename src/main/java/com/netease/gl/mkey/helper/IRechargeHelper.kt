package com.netease.gl.mkey.helper

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetAccountEcard
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.servicewallet.entity.RechargePointData

/**
 * 充值帮助类
 *
 */
interface IRechargeHelper {

    /**
     * 打开充值记录页面
     */
    fun openRechargeHistoryPage(context: Context)

    /**
     * 打开选择账号页面
     *
     * @param fragment fragment
     * @param requestCode 请求码
     */
    fun openSelectAccountPage(fragment: Fragment, requestCode: Int)

    /**
     * 打开选择账号页面
     *
     * @param activity activity
     * @param requestCode 请求码
     */
    fun openSelectAccountPage(activity: Activity, requestCode: Int)

    /**
     * 打开充值设置页面
     */
    fun openRechargeSettingPage(context: Context)

    /**
     * 打开充值H5
     *
     * @param context     context
     */
    fun openRechargeH5(context: Context, scene: String)

    /**
     * 打开指定游戏的充值H5
     *
     * @param context     context
     * @param appKey      APPKEY
     * @param gameName    游戏名称
     */
    fun openRechargeH5(context: Context, appKey: String, gameName: String, scene: String)

    /**
     * 设置指定账号
     *
     * @param urs 指定的urs
     */
    fun setAssignUrs(urs: String)

    /**
     * 查询当前的urs信息
     */
    fun queryCurrentUrs(): Observable<AuthEntity?>

    /**
     * 查询账号余额
     */
    fun queryBalance(): Observable<GLResult<ResultGetAccountEcard>>

    /**
     * 打开充值页
     *
     */
    fun openRechargePage(
            activity: Activity,
            fragment: Fragment,
            lastRechargeType: Int?,
            cardId: Int?,
            cardDesc: String,
            scene: String,
            requestCode: Int
    ): Observable<Boolean>

    /**
     * 多账号时打开充值页
     *
     */
    fun openRechargePageForMultiAccount(
        activity: Activity,
        fragment: Fragment,
        lastRechargeType: Int?,
        cardDesc: String,
        pointDataList: List<RechargePointData>?,
        scene: String?,
        requestCode: Int
    ): Observable<Boolean>

    /**
     * 申诉信链接
     *
     */
    fun getAppealUrl(): Observable<String?>
}
