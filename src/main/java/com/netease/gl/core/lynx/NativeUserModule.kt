/*
 * Exposes user and game-role queries to Lynx pages as @LynxMethod calls. Each call answers through
 * its Callback with a string that X5WebUtils.result2String builds from a Result SUCCESS or ERROR.
 * Plain lookups answer at once. LiveData sources are observed on the main thread through the
 * shared Handler and detached after their first value. Rx work runs on IO or database schedulers,
 * and its Disposables go into one CompositeDisposable. destroy disposes that set and clears
 * pending Handler posts, so replies still in flight are dropped.
 */
package com.netease.gl.core.lynx

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.lynx.jsbridge.LynxModule
import com.lynx.jsbridge.LynxMethod
import com.lynx.react.bridge.Callback
import com.lynx.tasm.behavior.LynxContext
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetMyGameRoleList
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetRegisteredGameRoleList
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckLogined
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetMyInfo
import com.netease.gl.serviceh5.jssdk.bean.result.ResultMyGameRoleList
import com.netease.gl.serviceh5.jssdk.bean.result.ResultRegisteredGameRoleList
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.db.entity.RegisteredRoleEntity
import com.netease.gl.servicenet.executor.DefaultExecutors
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util
import androidx.lifecycle.Observer
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import io.reactivex.schedulers.Schedulers

class NativeUserModule(context: Context) : LynxModule(context) {
    /**
     * Holds every subscription the role methods start. It is replaced in destroy because a
     * disposed CompositeDisposable immediately disposes anything added to it later.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Bound to the main looper because LiveData.observeForever must be called on the main thread.
     * The observers in getMyInfo and getRegisteredGameRoleList are therefore registered inside
     * posts to this handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Casts the module's context to LynxContext, so any other context type throws
     * ClassCastException here.
     */
    private fun getContext(): Context {
        val mContext = mContext as LynxContext
        return mContext.b()
    }

    private val context =getContext()

    /**
     * Answers synchronously on the calling thread with the current login state; param is not read.
     */
    @LynxMethod
    fun checkLogined(param: String?, callback: Callback) {
        val resultCheckLogined =
            Result.SUCCESS(ResultCheckLogined(RepoHelper.isLogined()))
        callback.invoke(
            X5WebUtils.result2String(
                resultCheckLogined,
                ResultCheckLogined.RESULT_TYPE_TOKEN
            )
        )
    }

    /**
     * Answers error 201 at once when there is no user-info repo. Otherwise it posts to the main
     * thread, waits for the first myUserInfo value and maps uid, nick, icon, birth, location and
     * gender of its uinfo into ResultGetMyInfo.
     */
    @LynxMethod
    fun getMyInfo(param: String?, callback: Callback) {
        val repo = RepoHelper.getUInfoRepo()
        if (repo == null) {
            callback.invoke(
                X5WebUtils.result2String(
                    Result.ERROR(
                        201,
                        Util.d("")
                    ), ResultGetMyInfo.RESULT_TYPE_TOKEN
                )
            )
        } else {
            handler.post {
                val listData = repo.myUserInfo
                //只取第一次回调的值，随后移除观察者
                listData.observeForever(object : Observer<UserInfo> {
                    override fun onChanged(userInfo: UserInfo?) {
                        listData.removeObserver(this)
                        // A null user or a missing uinfo produces the same 201 error as a missing
                        // repo.
                        if (userInfo == null || userInfo.uinfo == null) {
                            callback.invoke(
                                X5WebUtils.result2String(
                                    Result.ERROR(
                                        201,
                                        Util.d("")
                                    ),
                                    ResultGetMyInfo.RESULT_TYPE_TOKEN
                                )
                            )
                        } else {
                            val uInfo = userInfo!!.uinfo
                            val resultData = ResultGetMyInfo(
                                uInfo.uid, uInfo.nick, uInfo.icon, uInfo.birth,
                                uInfo.location, uInfo.gender
                            )
                            val result = Result.SUCCESS(resultData)
                            callback.invoke(
                                X5WebUtils.result2String(
                                    result,
                                    ResultGetMyInfo.RESULT_TYPE_TOKEN
                                )
                            )
                        }
                    }
                })
            }
        }
    }


    /**
     * Takes one of two paths. When no request is parsed, or shouldReqOnlyCurrentAccount is false,
     * it fetches all roles of the current uid through queryRoleRx. Otherwise it fetches the
     * bindings for request.appKey through getBindingListByMyAccount. Both paths work on IO and
     * answer on the main thread. Both map a failed result to its own code and message and a thrown
     * error to code 40021.
     */
    @LynxMethod
    fun getMyGameRoleList(param: String?, callback: Callback) {
        val request = JsonUtil.fromJson(param, object : TypeToken<RequestGetMyGameRoleList>() {})
        // A null request also takes the all-roles path, so no appKey is needed there.
        if (request == null || !request.shouldReqOnlyCurrentAccount()) {
            val repo = RepoHelper.getUInfoRepo()
            // When the repo is null the chain is never built, and on this path the callback is
            // never invoked.
            val disposable = repo?.queryRoleRx(RepoHelper.getUid())
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe(object : Consumer<GLResult<List<RoleEntity>>> {
                    override fun accept(listGLResult: GLResult<List<RoleEntity>>?) {
                        // A null wrapper or a null inner result is dropped without any reply to
                        // the page.
                        if (listGLResult == null || listGLResult.result == null) return
                        if (listGLResult.isSuccess) {
                            val data = ResultMyGameRoleList(listGLResult.specific)
                            val result = Result.SUCCESS(data)
                            callback.invoke(
                                X5WebUtils.result2String(
                                    result,
                                    ResultMyGameRoleList.RESULT_TYPE_TOKEN
                                )
                            )
                        } else {
                            callback.invoke(
                                X5WebUtils.result2String(
                                    Result.ERROR(
                                        listGLResult.result.code,
                                        listGLResult.result.message
                                    ),
                                    object : TypeToken<Result<String>>() {}
                                )
                            )
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        callback.invoke(
                            X5WebUtils.result2String(
                                Result.ERROR(
                                    40021,
                                    throwable.message
                                ),
                                object : TypeToken<Result<String>>() {}
                            )
                        )
                    }
                })
            // Tracked so destroy can cancel the request; once disposed, the subscription delivers
            // no reply.
            disposable?.let { compositeDisposable.add(it) }
        }else{
            // Unlike the all-roles path, a missing repo here answers error 40021 at once.
            val appKey = request.appKey
            val repo = RepoHelper.getUInfoRepo()
            if (repo == null) {
                callback.invoke(
                    X5WebUtils.result2String(
                        Result.ERROR(
                            40021,
                            Util.d("")
                        ),
                        object : TypeToken<Result<String>>() {}
                    )
                )
            } else {
                // The list type allows null entries, and they are passed into ResultMyGameRoleList
                // as they are.
                val bindRx = repo.getBindingListByMyAccount(appKey)
                    .compose(Rx2Schedulers.observableIoToMain())
                val disposable = bindRx.subscribe(
                    { result: GLResult<List<RoleEntity?>> ->
                        if (result != null && result.result != null) {
                            if (result.isSuccess) {
                                callback.invoke(
                                    X5WebUtils.result2String(
                                        Result.SUCCESS(
                                            ResultMyGameRoleList(
                                                result.specific
                                            )
                                        ),
                                        ResultMyGameRoleList.RESULT_TYPE_TOKEN
                                    )
                                )
                            } else {
                                callback.invoke(
                                    X5WebUtils.result2String(
                                        Result.ERROR(
                                            result.result.code,
                                            result.result.message
                                        ),
                                        object : TypeToken<Result<String>>() {}
                                    )
                                )
                            }
                        }
                    },
                    { throwable: Throwable ->
                        callback.invoke(
                            X5WebUtils.result2String(
                                Result.ERROR(
                                    40021,
                                    throwable.message
                                ),
                                object : TypeToken<Result<String>>() {}
                            )
                        )
                    })
                // bindRx is non-null here, so the disposable is added directly without a null
                // check.
                compositeDisposable.add(disposable)
            }
        }
    }

    /**
     * Needs both a parsed request and a repo; if either is null, nothing is posted and the
     * callback is never called. Apart from that null check, the request's fields are not read.
     */
    @LynxMethod
    fun getRegisteredGameRoleList(param: String?, callback: Callback) {
        val request = JsonUtil.fromJson(param, object : TypeToken<RequestGetRegisteredGameRoleList>() {})
        val repo = RepoHelper.getUInfoRepo()
        if (request != null && repo != null) {
            handler.post {
                val liveData = repo.requestRegisteredRoleList()
                // Only the first answer is used; the observer then detaches, as the web bridge does.
                liveData.observeForever(object : Observer<GLResult<List<RegisteredRoleEntity>>> {
                    override fun onChanged(result: GLResult<List<RegisteredRoleEntity>>?) {
                        liveData.removeObserver(this)
                        // A null result or a null inner result answers a bare Result.ERROR().
                        // Otherwise the page receives the registered role list on success, or the
                        // server's code and message.
                        if (result?.result == null) {
                            callback.invoke(
                                X5WebUtils.result2String(
                                    Result.ERROR(),
                                    object : TypeToken<Result<String>>() {}
                                )
                            )
                        } else if (result.isSuccess) {
                            callback.invoke(
                                X5WebUtils.result2String(
                                    Result.SUCCESS(
                                        ResultRegisteredGameRoleList(
                                            result.specific
                                        )
                                    ),
                                    ResultRegisteredGameRoleList.RESULT_TYPE_TOKEN
                                )
                            )
                        } else {
                            callback.invoke(
                                X5WebUtils.result2String(
                                    Result.ERROR(
                                        result.result.code,
                                        result.result.message
                                    ),
                                    object : TypeToken<Result<String>>() {}
                                )
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * Both keys read from param default to empty strings. An empty appKey makes
     * CircleBindRoleDisposable1 take the key from the square's app info instead.
     */
    @LynxMethod
    fun getCircleBindRole(param: String?, callback: Callback) {
        val squareId: String = JsonParser.parseString(param)?.asJsonObject?.get(Util.d(""))?.asString ?: ""
        val appKey: String = JsonParser.parseString(param)?.asJsonObject?.get(Util.d(""))?.asString ?: ""
        // The appKey is wrapped in a Ref.ObjectRef that the callable may overwrite; this method
        // never reads the wrapper again.
        val callable: CircleBindRoleDisposable1 = CircleBindRoleDisposable1(squareId, Ref.ObjectRef<String>()
           .also { it.element = appKey })
        // There is no observeOn, so the callback is invoked on a thread of the database IO
        // scheduler rather than the main thread.
        val circleBindRole = Rx2Creator.createObservable(callable).subscribeOn(
            DefaultExecutors.getInstance().databaseIOScheduler()
        )
        val disposable: Disposable? = circleBindRole.subscribe({
               callback.invoke(
                   X5WebUtils.result2String(
                       Result.SUCCESS(it),
                       object : TypeToken<Result<RoleEntity>>() {}
                   )
               )
        }, {
            // Any exception from the lookup is reduced to a bare Result.ERROR() with no code or
            // message.
            callback.invoke(
                X5WebUtils.result2String(
                    Result.ERROR(), object : TypeToken<Result<String>>() {}
                )
            )
        })

        disposable?.let { compositeDisposable.add(it) }
    }

    /**
     * Runs CheckUserChoiceDisposable1 on Schedulers.io() and wraps its Boolean in
     * UserChoiceResult. With no observeOn, the callback runs on an IO thread.
     */
    @LynxMethod
    fun checkUserChoice(param: String?, callback: Callback) {
        val callable: CheckUserChoiceDisposable1 = CheckUserChoiceDisposable1(param)
        val check = Rx2Creator.createObservable(callable).subscribeOn(
            Schedulers.io()
        )
        val disposable: Disposable? = check.subscribe({
            callback.invoke(
                X5WebUtils.result2String(
                    Result.SUCCESS(
                        UserChoiceResult(it!!)
                    ), object : TypeToken<Result<UserChoiceResult?>?>(){}
                )
            )
        }, {
            // Any exception from parsing or from checkUserChoice answers a bare Result.ERROR().
            callback.invoke(
                X5WebUtils.result2String(
                    Result.ERROR(), object :
                        TypeToken<Result<String>>() {}
                )
            )
        })

        disposable?.let { compositeDisposable.add(it) }

    }

    /**
     * Disposes every tracked subscription, so none of their callbacks fire afterwards, then
     * installs a fresh set for later calls. removeCallbacksAndMessages(null) drops posts that have
     * not run yet. Observers already registered on LiveData stay attached until their first value
     * arrives.
     */
    override fun destroy() {
        super.destroy()
        compositeDisposable.dispose()
        compositeDisposable = CompositeDisposable()
        handler.removeCallbacksAndMessages(null)
    }
}
