/*
 * Formats U5 map data for display (clear times, counts, pass ratios, scores) and routes the user
 * into the game or web pages. Game start goes from startGame to a with-map or no-map path: each
 * first tries a link intent that supportUri confirms can resolve, then asks MarketChannelHelper
 * whether the start button should use the cloud web player, and otherwise shows a toast or the
 * download dialog. The Rx subscriptions are handed to the caller through startFireCheck so it can
 * dispose them. URL builders choose between test and non-test addresses and turn any failure into
 * an empty string.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import io.reactivex.Observable
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.U5PartyConstant
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.activity.U5MapDetailActivity
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRankEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlin.math.min
import kotlin.math.pow

/**
 * 处理跟地图相关的
 */
object U5PartyMapHelper {

    const val KEY_FAV_ADD_MAP_TO_SHEET_TIMES = ""

    /**
     * Upper bound for pass records in milliseconds: 599999999 splits into 9999 minutes, 59 seconds
     * and 999 ms, so the minute field stays at four digits.
     */
    private const val RECORD_MAX = 599999999L

    /**
     * 格式化数字为指定长度，用0填充
     */
    private fun formatNumber(number: Long, digitCount: Int): String {
        // Uses the default locale's number format; minimumIntegerDigits only pads (5 with 2 digits
        // gives 05) and never cuts longer values.
        val numberFormat = NumberFormat.getNumberInstance()
        numberFormat.minimumIntegerDigits = digitCount // 设置整数部分的最小位数
        numberFormat.isGroupingUsed = false // 禁用千分位分隔符
        return numberFormat.format(number)
    }

    /**
     * 格式化通关时间
     */
    fun formatU5PassRecord(src: Long?, isHideMillisecond: Boolean = false): String = if (src == null) {
        Util.d("")
    } else {
        // Example: 125678 ms gives 678 ms, 125 whole seconds, then 5 seconds and 2 minutes,
        // printed as 02, 05 and 678.
        val copySrc = min(src, RECORD_MAX)
        val millisecondPart = copySrc % 1000
        val centiSeconds = copySrc / 1000
        val sec = centiSeconds % 60
        val minute = centiSeconds / 60
        // The millisecond field is dropped only when it is requested and the millisecond part is
        // exactly zero.
        if (isHideMillisecond && millisecondPart == 0L) {
            formatNumber(minute, 2) + "" + formatNumber(sec, 2) + ""
        } else {
            formatNumber(minute, 2) + "" + formatNumber(sec, 2) + "" + formatNumber(millisecondPart, 3)
        }
    }

    /**
     * 打开游戏地图详情
     */
    @JvmStatic
    fun launchU5MapDetail(context: Context, mapId: String?) {
        // Delegates to the three-argument overload, so Java callers get the native activity by
        // default.
        launchU5MapDetail(context, mapId, false)
    }

    /**
     * 打开游戏地图详情
     */
    @JvmStatic
    fun launchU5MapDetail(context: Context, mapId: String?, isWebType: Boolean = false) {
        if (isWebType) {
            val mapDetailWebUrl = getU5MapDetailWebUrl(mapId)
            // A blank URL (null or blank mapId, or a failed URL build) makes this a silent no-op.
            if (mapDetailWebUrl.isNotBlank()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, mapDetailWebUrl)
            }
        } else {
            U5MapDetailActivity.start(context, mapId)
        }
    }

    /**
     * 显示下载弹窗，确认后跳转游戏详情
     */
    private fun showDownloadDialog(context: Context) {
        val avalonId = U5PartyConstant.SQUARE_ID
        val dialog = CommonDialog(context)
        dialog.hideTitle()
        dialog.setContent(Util.d(""))
        //取消
        dialog.setLeftAction(Util.d("")) { dialog.dismiss() }
        //跳转详情
        dialog.setRightAction(Util.d("")) {
            dialog.dismiss()
            // Dismisses first, then opens the game detail page for the square id.
            Sdks.compfeedGameSdk.startGameDetailActivity(context, avalonId, true)
        }
        dialog.show()
    }

    /**
     * 开始游戏的过程
     * 有mapId和mapCode则带地图启动游戏，否则直接启动游戏
     */
    @JvmStatic
    fun startGame(
        context: Context?,
        mapId: String?,
        mapCode: String?,
        checkMapFail: (() -> Unit)? = null,
        checkMapFinish: ((Boolean) -> Unit)? = null,
        startFireCheck: (Disposable?) -> Unit
    ) {
        // With no context nothing runs and startFireCheck is never called.
        if (context == null) {
            return
        }
        // A blank id or a blank code falls back to starting without a map.
        if (mapId.isNullOrBlank() || mapCode.isNullOrBlank()) {
            startGameWithoutMap(context, startFireCheck)
        } else {
            startGameWithMap(context, mapId, mapCode, checkMapFail, checkMapFinish, startFireCheck)
        }
    }

    /**
     * 检测地图是否存在，存在则带地图启动游戏
     * 步骤：
     * 1. 检测地图是否存在
     *  1.1 地图存在，再检查是否通过云游戏启动
     */
    private fun startGameWithMap(
        context: Context,
        mapId: String,
        mapCode: String,
        checkMapFail: (() -> Unit)? = null,
        checkMapFinish: ((Boolean) -> Unit)? = null,
        startFireCheck: (Disposable?) -> Unit
    ) {
        // Stays null if getFeedRepo() returns null, because the whole safe-call chain then yields
        // null and startFireCheck receives null.
        var startCheckMapDisposable: Disposable? = null
        //1. 检测地图是否存在
        RepoHelper.getFeedRepo()?.isU5MapExists(mapId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.onErrorReturn { false }
            ?.flatMap { mapExists ->
                when {
                    //1.1 地图存在，检查是否通过云游戏启动
                    mapExists -> MarketChannelHelper.isStartGameButtonStartZennoRio()
                    else -> {
                        //1.2 地图不存在，提示并返回false
                        checkMapFail?.invoke()
                        // The missing-map branch still emits false, so the subscriber below runs
                        // and still tries the link launch with this code.
                        ToastUtil.showToast(context, Util.d(""))
                        Observable.just(false)
                    }
                }
            }
            ?.subscribe({ isStartGameButtonStartZennoRio ->
                //1.1.1 优先通过地址启动游戏
                val startGameByLinkMap = Uri.parse(Util.d("") + mapCode)
                // The onNext branch only sees results after the scheduler switch, so toasts,
                // dialogs and startActivity run on the main thread; errors from the existence
                // check were already mapped to false above.
                if (supportUri(context, startGameByLinkMap)) {
                    val intent = Intent(Util.d(""), startGameByLinkMap)
                    //通过地址完成启动
                    intent.addCategory(Util.d(""))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    checkMapFinish?.invoke(true)
                } else {
                    // Order matters: the link intent wins, then the cloud web player, then the
                    // toast when cloud play is unavailable, and only then the download dialog.
                    if (isStartGameButtonStartZennoRio) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(
                            context, Sdks.serviceIMSdk.u5GameMapUtils().getU5GameMapPlayUrl(mapCode),
                            true
                        )
                        checkMapFinish?.invoke(false)
                    } else if (!Sdks.serviceBaseSdk.productHelper().canU5CloudPlay()) {
                        // In this branch checkMapFinish is not invoked, so callers get neither
                        // true nor false.
                        ToastUtil.showToast(
                            context,
                            Util.d("")
                        )
                    } else {
                        //显示下载引导弹窗
                        showDownloadDialog(context)
                        checkMapFinish?.invoke(false)
                    }
                }
            }, {
                //检测出错时，尝试通过地址启动，否则显示下载引导
                val startGameByLinkMap = Uri.parse(Util.d("") + mapCode)
                // Reached when the cloud-start query fails; this launch adds neither the category
                // nor FLAG_ACTIVITY_NEW_TASK, unlike the onNext path.
                if (supportUri(context, startGameByLinkMap)) {
                    //通过地址完成启动
                    context.startActivity(Intent(Util.d(""), startGameByLinkMap))
                    checkMapFinish?.invoke(true)
                } else if (!Sdks.serviceBaseSdk.productHelper().canU5CloudPlay()) {
                    ToastUtil.showToast(context, Util.d(""))
                } else {
                    //显示下载引导弹窗
                    showDownloadDialog(context)
                    checkMapFinish?.invoke(false)
                }
            })
            .let { disposable ->
                startCheckMapDisposable = disposable
            }

        // subscribe returns synchronously, so the disposable is already assigned when the caller
        // receives it.
        startFireCheck.invoke(startCheckMapDisposable)
    }

    /**
     * 无地图来开始游戏
     */
    private fun startGameWithoutMap(context: Context, startFireCheck: (Disposable?) -> Unit) {
        val startGameLink = Uri.parse(Util.d(""))
        // When the link resolves, the game starts directly and startFireCheck is never called, so
        // callers cannot rely on getting a disposable.
        if (supportUri(context, startGameLink)) {
            val intent = Intent(Util.d(""), startGameLink)
            //通过地址完成启动
            intent.addCategory(Util.d(""))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            // No scheduler is applied here, so the callback runs on whatever thread the source
            // emits on; errors become false and fall through to the toast or dialog.
            MarketChannelHelper.isStartGameButtonStartZennoRio()
                .onErrorReturn { false }
                .subscribe { isStartGameButtonStartZennoRio ->
                    if (isStartGameButtonStartZennoRio) {
                        //通过云游戏地址启动
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(
                            context, Sdks.serviceIMSdk.u5GameMapUtils().getU5GameMapPlayUrl(""),
                            true
                        )
                    } else if (!Sdks.serviceBaseSdk.productHelper().canU5CloudPlay()) {
                        ToastUtil.showToast(
                            context,
                            Util.d("")
                        )
                    } else {
                        //显示下载引导弹窗
                        showDownloadDialog(context)
                    }
                }.let { disposable ->
                    startFireCheck.invoke(disposable)
                }
        }
    }

    /**
     * 指定的intent是否可以启动给定的Uri
     */
    private fun supportUri(context: Context, startGameByLinkMap: Uri): Boolean {
        try {
            // 创建一个意图，将Uri和动作添加到其中
            val intent = Intent(Util.d(""), startGameByLinkMap)
            val packageManager: PackageManager = context.packageManager
            // Flags 0 queries every activity that matches the intent; an empty list means no app
            // can handle the Uri.
            val resolveInfos: List<ResolveInfo> = packageManager.queryIntentActivities(intent, 0)
            return resolveInfos.isNotEmpty()
        } catch (e: Exception) {
            // Any exception, such as a package manager failure, is logged and treated as
            // unsupported.
            e.printStackTrace()
        }
        return false
    }

    /**
     * 格式化成指定位数小数的字符串
     */
    fun Float.formatRoundStr(count: Int): String {
        // For count 1 this is 100; the value is scaled one digit past the requested precision and
        // 5 is added to round the last kept digit.
        val digitNum = 10f.pow(count + 1).toInt()
        // Example: 1.25f with count 1 gives 125 + 5 = 130, then 130 % 100 = 30, then 3, appended
        // straight after the integer part 1.
        return "${this.toInt()}${(((this * digitNum + 5) % digitNum).toInt() / 10)}"
    }

    /** formatRoundStr 的非扩展形式，供以 U5PartyMapHelper.formatRoundStr(value, count) 调用处使用 */
    @JvmName("formatRoundStrOf")
    fun formatRoundStr(value: Float, count: Int): String = value.formatRoundStr(count)

    /**
     * Example: 123456 becomes 12.3456f, and formatRoundStr(1) gives 12 followed by 3 before the
     * unit suffix; null and non-positive values share the fallback texts.
     */
    fun formatU5Number(num: Long?): CharSequence = if (num == null) {
        Util.d("")
    } else if (num <= 0) {
        Util.d("")
    } else if (num < 10000) { // 小于10K，直接显示
        num.toString()
    } else if (num < 100000000) { //小于1亿，以万为单位
        (num / 10000f).formatRoundStr(1) + ""
    } else {
        (num / 100000000f).formatRoundStr(1) + ""
    }

    /**
     * 格式化百分比
     */
    fun formatU5PassRatio(passRatio: Double?): String {
        if (passRatio == null) {
            return Util.d("")
        }
        return try {
            //先转换为百分比
            val valueBig = BigDecimal(passRatio * 100)
            valueBig.setScale(2, BigDecimal.ROUND_HALF_UP)
            //结果输出
            val df = DecimalFormat(Util.d(""))
            df.format(valueBig.toDouble()) + ""
        } catch (e: Throwable) {
            //转换错误
            e.printStackTrace()
            Util.d("")
        }
    }

    fun getU5GameMapPlayUrl(kw: String?): String {
        // A null kw is appended as the text null by string concatenation.
        return Util.d("") + kw
    }

    /**
     * 创建需求单
     */
    fun launchCreateMapSheet(context: Context) {
       // Reads the current user's entry from the cache; a missing entry is handled like a
       // restricted user.
       val myUserInfo = Sdks.serviceUserSdk.userInfoCache().getUserInfoEntity(Sdks.serviceUserSdk.userInfoCache().myUid)
       // A blocked, dark-roomed or silenced user only gets a toast and never reaches the sheet
       // page.
       if(myUserInfo == null || myUserInfo.isBlockedState || myUserInfo.isDarkRoomedState || myUserInfo.isSilenceState) {
            ToastUtil.showToast(context, context.getString(R.string.u5_map_sheet_user_state_bad))
        }else {
            //跳转
            val createMapSheetUrl = getCreateMapSheetUrl()
           if (createMapSheetUrl.isNotEmpty()) {
               Sdks.serviceH5Sdk.webLaunchUtil().launch(context, createMapSheetUrl)
           }
        }
    }

    /**
     * 创建需求单地址
     */
    fun getCreateMapSheetUrl(): String {
        return try {
            // An exception from the build config check returns an empty string, which
            // launchCreateMapSheet skips.
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) { //测试环境
                Util.d("")
            } else {
                Util.d("")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }

    /**
     * 显示成绩
     */
    fun getDisplayPlayerScore(data: U5MapRankEntity?): String {
        // The stored score is halved before formatting; example "17" gives 8.5, printed as 8 then
        // 5; a blank or non-numeric score falls back to the default text.
        return data?.playerScore?.takeIf { it.isNotBlank() }?.let { playerScore ->
            kotlin.runCatching {
                (playerScore.toFloat() / 2).formatRoundStr(1)
            }.getOrNull()
        } ?: Util.d("")
    }

    /**
     * 获取地图单详情地址
     */
    fun getMapSheetDetailUrl(sheetId: String): String {
        // sheetId is inserted unencoded between the environment prefix and the suffix.
        return try {
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) { //测试环境
                "${Util.d("")}${sheetId}${Util.d("")}"
            } else {
                "${Util.d("")}${sheetId}${Util.d("")}"
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }

    /**
     * 获取地图详情地址
     */
    fun getU5MapDetailWebUrl(mapId: String?): String {
        if (mapId.isNullOrBlank()) {
            return ""
        }
        // A failure in the environment check becomes null, and the elvis at the end turns that
        // into an empty URL.
        val isTest = try {
            Sdks.serviceBaseSdk.buildConfigHelper().isTest()
        } catch (ex: Exception) {
            null
        }
        return isTest?.let { test ->
            val suffix = Util.d("")
            val charset = Util.d("")
            // URLEncoder does form encoding (a space becomes +); an unsupported charset name
            // throws and yields an empty string.
            try {
                if (test) { //测试环境
                    "${Util.d("")}${URLEncoder.encode(mapId, charset)}${suffix}"
                } else {
                    "${Util.d("")}${URLEncoder.encode(mapId, charset)}${suffix}"
                }
            } catch (ex: Exception) {
                ""
            }
        } ?: ""
    }
}
