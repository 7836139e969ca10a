/*
 * Decides whether a square page should show a bind-role guide, and starts the role-binding flow
 * when the user acts on it. checkShow parses the component's JSON config, keeps the result per
 * square for getConfig, and then applies frequency limits. Those limits come from a process-wide
 * shown-once map and from per-user times and counts stored in the home repo's setting blocks,
 * which updateShowRecord and updateOneKeyRecord write off the main thread. startBindRole either
 * opens login and saves a pending request that the AuthEvent handler resumes, or queries
 * silent-login roles to choose between the one-key bind screen and the select-game screen.
 */
package com.netease.gl.servicefeed.feed.helper

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.component.Sdks
import com.netease.gl.servicefeed.feed.bean.SquareBindRoleGuideConfig
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity
import com.netease.xcrash.Util
import io.reactivex.observers.DisposableObserver
import org.greenrobot.eventbus.Subscribe

/**
 * 广场绑定角色引导
 */
object SquareBindRoleGuideHelper : ISquareBindRoleGuideHelper {

    /**
     * Holds the last config parsed by checkSquareGuideConfig for each square ID, so getConfig
     * returns null until checkShow has run for that square.
     */
    private val squareBindGuideConfig = HashMap<String, SquareBindRoleGuideConfig>()

    /**
     * Pending-login state written by startBindRole and consumed once by onEvent after a successful
     * login.
     */
    private var needHandleAfterAuth = false
    private var needHandleSquareId: String? = null
    private var needHandlePageId: String? = null

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private const val ONE_DAY_TIME_IN_MIL = 1 * 24 * 60 * 60 * 1000L

    /**
     * Per-process record of squares whose guide was shown. It is never cleared here, so a square
     * shows the guide at most once per process.
     */
    internal val squarePopCache = HashMap<String, Boolean>()

    init {
        // Registers for EventBus so onEvent receives AuthEvent. The object is a singleton, so
        // registration happens once, on first access.
        EventbusUtil.register(this)
    }

    // 用户创号7天内的
    private fun isUserCreateInside7Days(): Boolean {
        if (RepoHelper.isLogined()) {
            val author =
                Sdks.serviceUserSdk.userInfoCache().getUserInfo(RepoHelper.getUid())
            author?.uinfo?.createTime?.let {
                if (it <= 0) {
                    return false
                }

                // Whole days via integer division: 6.9 days of age gives 6 (inside), and 7.2 days
                // gives 7 (outside). createTime is treated as milliseconds.
                var openDays = (System.currentTimeMillis() - it) / ONE_DAY_TIME_IN_MIL
                if (openDays < 7) {
                    return true
                }
            }
        }
        return false
    }

    // 检查一键绑定弹窗展示频率
    private fun checkOneKeyFrequency(): Boolean {

        // A logged-out user also fails here, because isUserCreateInside7Days returns false without
        // a login.
        if (!RepoHelper.isLogined() || !isUserCreateInside7Days()) {
            // 7天前创建的登录用户不走此逻辑
            return false
        }

        val repo = RepoHelper.getHomeRepo()
        if (repo != null) {
            // 2. 没有popTimeKey
            val uid = RepoHelper.getUid()
            val popTimeKey = String.format(Util.d(""), uid)
            val lastPopTimeStr = repo.querySettingBlock(popTimeKey)
            val lastPopTime = lastPopTimeStr?.toLong()
            val nowTime = System.currentTimeMillis()
            // 3. 不是同一天
            if (lastPopTime == null || !TimeUtil.isSameDay(lastPopTime, nowTime)) {
                return true
            }
            // 4. 同一天，频控未用满
            val popCountTimeKey = String.format(Util.d(""), uid)
            val lastPopCountStr = repo.querySettingBlock(popCountTimeKey) ?: Util.d("")
            // The count is compared only when the last pop was today. Two or more pops today block
            // the one-key screen.
            if (lastPopCountStr.toLong() < 2) {
                return true
            }
        }

        return false
    }

    // 更新一键绑定弹窗展示记录
    private fun updateOneKeyRecord() {
        // The read-modify-write runs inside an Observable on the IO scheduler with no error
        // handler, so the caller does not wait for it.
        Rx2Creator.createObservable {
            val repo = RepoHelper.getHomeRepo()
            if (repo != null) {
                val uid = RepoHelper.getUid()
                val popTimeKey = String.format(Util.d(""), uid)
                val lastPopTimeStr = repo.querySettingBlock(popTimeKey)
                val lastPopTime = lastPopTimeStr?.toLong()
                val nowTime = System.currentTimeMillis()
                repo.updateSettingBlock(popTimeKey, nowTime.toString())
                val popCountTimeKey = String.format(Util.d(""), uid)
                // The count key is written on both branches, chosen by whether the previous pop
                // fell on the same calendar day.
                if (lastPopTime != null && TimeUtil.isSameDay(lastPopTime, nowTime)) {
                    repo.updateSettingBlock(popCountTimeKey, Util.d(""))
                } else {
                    repo.updateSettingBlock(popCountTimeKey, Util.d(""))
                }
            }
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe()
    }

    /**
     * 检查是否展示引导
     */
    override fun checkShow(squareId: String, componentEntity: CircleComponentEntity): Boolean {

        // The config is parsed and cached before any frequency check, so getConfig is filled even
        // when frequency then blocks the guide.
        if (checkSquareGuideConfig(squareId, componentEntity)) {
            if (checkSquareGuideFrequency(squareId)) {
                // 未达到频控条件，需要展示引导
                return true
            }
        }

        return false
    }

    private fun checkSquareGuideFrequency(squareId: String): Boolean {
        // Checked before any storage access, so a second request for the same square in this
        // process is refused cheaply.
        if (squarePopCache[squareId] == true)
        // 进程内，同广场仅展示一次
            return false
        val repo = RepoHelper.getHomeRepo()
        if (repo != null) {
            val uid = RepoHelper.getUid()
            val popTimeKey = String.format(Util.d(""), uid, squareId)
            val lastPopTimeStr = repo.querySettingBlock(popTimeKey)
            val lastPopTime = lastPopTimeStr?.toLong()
            val nowTime = System.currentTimeMillis()

            // New users (account under 7 days old) get a rolling 24-hour window. For example, a
            // last pop 20 hours ago is checked against the stored count, while one 30 hours ago
            // passes at once.
            if (isUserCreateInside7Days()) {
                // 7天以内
                if (lastPopTime != null && nowTime - lastPopTime <= ONE_DAY_TIME_IN_MIL)
                // 同一天
                {
                    val popCountTimeKey = String.format(Util.d(""), uid, squareId)
                    // 频控未超过2次
                    val lastPopCountStr = repo.querySettingBlock(popCountTimeKey) ?: Util.d("")
                    if (lastPopCountStr.toLong() < 2) {
                        return true
                    }
                } else {
                    // 非同一天
                    return true
                }
            } else {
                // 7天以外
                if (TextUtils.isEmpty(uid)) {
                    // 用户未登录
                    if (lastPopTime == null || nowTime - lastPopTime > 7 * ONE_DAY_TIME_IN_MIL) {
                        // 7天前
                        return true
                    }
                }
            }
        }
        // Also reached when the home repo is null, so a missing repo suppresses the guide.
        return false
    }

    private fun checkSquareGuideConfig(
        squareId: String,
        componentEntity: CircleComponentEntity
    ): Boolean {
        try {
            val ext = componentEntity.config?.extString
            // Null or missing extString is parsed as an empty string. Any exception from parsing
            // goes to the catch, leaving the map untouched.
            val config = JsonUtil.fromJson(ext ?: "", SquareBindRoleGuideConfig::class.java)
            // Stores the result even when showGuide is false, so getConfig reflects the latest
            // parse.
            squareBindGuideConfig.put(squareId, config)
            // ｜━━━━0 广场页面总开关检查
            if (config?.showGuide == true) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    override fun getConfig(squareId: String): SquareBindRoleGuideConfig? {
        return squareBindGuideConfig.get(squareId)
    }

    /**
     * 更新成功展示引导记录
     */
    override fun updateShowRecord(squareId: String) {
        Rx2Creator.createObservable {
            // Set inside the IO work, so the in-memory flag lands after this method returns.
            squarePopCache.put(squareId, true)
            val repo = RepoHelper.getHomeRepo()
            if (repo != null) {
                val uid = RepoHelper.getUid()
                val popTimeKey = String.format(Util.d(""), uid, squareId)
                val lastPopTimeStr = repo.querySettingBlock(popTimeKey)
                val lastPopTime = lastPopTimeStr?.toLong()
                val nowTime = System.currentTimeMillis()
                repo.updateSettingBlock(popTimeKey, nowTime.toString())

                val popCountTimeKey = String.format(Util.d(""), uid, squareId)
                if (lastPopTime != null && TimeUtil.isSameDay(lastPopTime, nowTime)) {
                    repo.updateSettingBlock(popCountTimeKey, Util.d(""))
                } else {
                    repo.updateSettingBlock(popCountTimeKey, Util.d(""))
                }
            }
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe()
    }

    /**
     * 登录成功，执行默认绑定行为
     */
    override fun startBindRole(context: Context, squareId: String, pageId: String) {
        // An empty square ID is ignored before any login or network work.
        if (TextUtils.isEmpty(squareId)) {
            return
        }
        // The pending fields are overwritten, so only the most recent request made before login is
        // resumed.
        if (!RepoHelper.isLogined()) {
            // 调登录框
            // 登录成功后先判断是否存在一键绑定
            needHandleAfterAuth = true
            needHandleSquareId = squareId
            needHandlePageId = pageId
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        } else {

            // Uses the application context. The dialog is dismissed in onChanged or onError.
            DialogMaker.showLoadingDialog(AppProfile.getContext())

            Rx2Creator.createObservable {
                Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
            }.compose(Rx2Schedulers.observableIoToMain())
                .subscribeWith(object : DisposableObserver<AppInfoEntity>() {
                    override fun onNext(data: AppInfoEntity) {
                        // 请求自动绑定接口
                        val cache = Sdks.serviceUserSdk.loginSilenceRoleCache()
                            .queryByAppKey(data.appKey)

                        // observeForever plus removeObserver on the first callback means exactly
                        // one emission is handled per call.
                        cache.observeForever(object :
                            Observer<GLResult<List<LoginSilenceRoleEntity?>?>?> {
                            override fun onChanged(result: GLResult<List<LoginSilenceRoleEntity?>?>?) {
                                DialogMaker.dismissProgressDialog()
                                cache.removeObserver(this)
                                // A failed or null result, or an empty role list, falls through to
                                // the select-game screen.
                                if (result != null && result.isSuccess) {
                                    // 有返回
                                    if (!result.specific.isNullOrEmpty()
                                    ) {
                                        // 存在一键绑定
                                        // 去引流
                                        if (checkOneKeyFrequency()) {
                                            updateOneKeyRecord()
                                            Sdks.serviceAccountSdk.ui()
                                                .startBindRoleFloatSimpleActivity(
                                                    context,
                                                    data.appKey,
                                                    pageId
                                                )
                                        }
                                        return
                                    }
                                }

                                Sdks.serviceAccountSdk.ui()
                                    .startSelectGameActivityWithAppKey(context, data.appKey, Util.d(""))
                            }
                        })
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        DialogMaker.dismissProgressDialog()
                    }

                    override fun onComplete() {

                    }
                })

        }
    }

    @Subscribe
    fun onEvent(event: AuthEvent) {
        // The pending flag is cleared before startBindRole runs. If the user is still logged out
        // there, the request is not queued again through this handler.
        if (event.isLoggedIn && needHandleAfterAuth) {
            if (!TextUtils.isEmpty(needHandleSquareId)) {
                needHandleAfterAuth = false
                val context = BaseActivityManager.getInstance().currentActivity
                // With no current activity, the request is dropped, because the fields are cleared
                // anyway.
                if (context != null) {
                    startBindRole(context, needHandleSquareId.orEmpty(), needHandlePageId.orEmpty())
                }
                needHandleSquareId = null
                needHandlePageId = null
            }
        }
    }

}
