/*
 * Abstract view-model base for an auth fragment. It signs users in with a token or a saved history
 * account, opens the agreement pages, and uploads a square-cropped avatar along with a nickname.
 * Login state moves through authUiStateLiveData: onViewCreated seeds it as ENABLED and mirrors
 * every change into updateAuthUiState. Token login posts LOGGING, then handleVerifyResult runs
 * checkNewUser on success and sends failures to handleAuthResult. updateUserInfo chains a blocking
 * upload into a user-info update on a new thread, and still submits the nickname when the upload
 * fails or is canceled.
 */
package com.netease.gl.serviceaccount.auth.mkey

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.http.upload.FileUploadManager
import com.netease.gl.glbase.http.upload.UploadInfo
import com.netease.gl.glbase.http.upload.UploadListener
import com.netease.gl.glbase.http.upload.nos.NosTokenResult
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.account.fragment.AuthFragmentVM
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.constant.UserAgreementUrls
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.model.AuthResult
import com.netease.gl.serviceaccount.model.AuthResultImp
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.gl.serviceaccount.model.URSAuth
import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.serviceaccount.repo.AuthRepoHelper
import com.netease.gl.serviceaccount.repo.AuthRepoImp
import com.netease.gl.serviceaccount.urs.URSImp
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.bean.UserInfoUpdate
import com.netease.xcrash.Util
import java.io.File
import io.reactivex.schedulers.Schedulers

abstract class MkeyAuthFragmentVM : AuthFragmentVM() {

    /**
     * Evaluated once on first access; when arguments are missing or lack the key, a fixed fallback
     * value is used instead of null.
     */
    val pageId: String by lazy {
        arguments?.getString(Util.d("")) ?: Util.d("")
    }

    /**
     * Stays null when the fragment has no arguments or the key is absent.
     */
    val loginGame: String? by lazy {
        arguments?.getString(Util.d(""))
    }

    // region 自动登录

    /**
     * 直接使用 token 登录（免验证码）
     */
    fun doAuthByGodToken(urs: String?, token: String?) {
        // A missing account or token returns before any UI state is posted, so the page stays as
        // it was.
        if (urs == null || token == null) return
        authUiStateLiveData.postValue(AuthUiState.LOGGING)
        // Pairs the account with this app's id and the supplied token, so verification skips the
        // code step.
        val auth = URSAuth.build(URSAuth.Auth.build(urs, "", AuthType.URS), URSAuth.Authed.build(URSImp.getInstance().getAppId(), token))
        // glAuth is only reachable through AuthRepoImp; any other repo type yields null, and no
        // observer is registered below.
        val glAuthLd = AuthRepoHelper.getAuthRepo().let { it as? AuthRepoImp }?.glAuth(auth, true, true)
        val owner = tryGetLifecycleOwner()
        glAuthLd?.observe(owner, object : Observer<GLResult<GLAuth>?> {
            override fun onChanged(t: GLResult<GLAuth>?) {
                // The observer removes itself on the first emission, so one login attempt is
                // handled exactly once even if the LiveData emits again.
                glAuthLd?.removeObserver(this)
                // A null result is passed through to AuthResultImp.glAuth as is.
                handleVerifyResult(AuthResultImp.glAuth(t?.getResult()))
            }
        })
    }

    /**
     * 直接使用历史账号登录（免验证码）
     */
    fun doAutByGodAccount(authEntity: AuthEntity) {
        authUiStateLiveData.postValue(AuthUiState.LOGGING)
        AuthRepoHelper.getAuthRepo().let { it as? AuthRepoImp }?.let {
            // The result is not observed here; the outcome comes back through authViewModel's own
            // flow.
            authViewModel.authByHistoryAccount(it.authEntity2GlAuth(authEntity))
        }
    }
    // endregion

    fun userAgent() {
        Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, UserAgreementUrls.getUserAgreementUrl(), getString(R.string.user_agreement))
    }

    fun privacy() {
        Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, UserAgreementUrls.getUserLegalUrl(), getString(R.string.user_legal))
    }

    override fun checkHasAccount(account: String) {}

    override fun onAuthInputChanged(): AuthUiState = AuthUiState.ENABLED

    open fun handleVerifyResult(authResult: AuthResult) {
        if (authResult.isSuccess()) {
            // On success the new-user check starts before onVerifyResult runs the shared result
            // handling.
            checkNewUser()
        }
        onVerifyResult(authResult)
    }

    override fun onVerifyResult(authResult: AuthResult) {
        // Base handling always runs first; only failures then go to handleAuthResult.
        super.onVerifyResult(authResult)
        if (!authResult.isSuccess()) {
            handleAuthResult(authResult)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set synchronously before the observer is attached, so the observer immediately receives
        // ENABLED and applies it.
        authUiStateLiveData.value = AuthUiState.ENABLED
        authUiStateLiveData.observe(tryGetLifecycleOwner()) {
            updateAuthUiState(it)
        }
    }

    //region 补全信息
    /**
     * 上传数据
     *
     * @param icon icon
     * @param nick nick
     * @return observable
     */
    fun updateUserInfo(icon: String?, nick: String?): Observable<GLProtoResult> =
        Observable.create(object : ObservableOnSubscribe<UserInfoUpdate> {
            // Runs on the thread chosen by subscribeOn(Schedulers.newThread()), so the blocking
            // bitmap load and the blocking upload stay off the main thread.
            override fun subscribe(emitter: ObservableEmitter<UserInfoUpdate>) {
                val bitmap: Bitmap = GLImageLoader.build(activity).loadBitmap(icon)
                // The path is null when the cropped image cannot be written; it is passed on
                // unchanged.
                val path = getUploadPath(bitmap)
                FileUploadManager.getInstance().uploadFileBlocking(UploadInfo(path, Util.d("")), object : UploadListener {
                    override fun onCanceled() {
                        // Each terminal callback deletes the temporary file before emitting, so no
                        // crop file is left behind.
                        FileUtil.deleteFile(path)
                        emitUpdateNick(emitter, nick)
                    }

                    override fun onFailure(result: NosTokenResult) {
                        FileUtil.deleteFile(path)
                        emitUpdateNick(emitter, nick)
                    }

                    override fun onProgress(current: Long, total: Long) {}
                    override fun onStart() {}
                    // Only a successful upload sets icon, using the returned url together with the
                    // nickname.
                    override fun onSuccess(url: String) {
                        FileUtil.deleteFile(path)
                        val userInfoUpdate = UserInfoUpdate()
                        userInfoUpdate.nick = nick
                        userInfoUpdate.icon = url
                        emitter.onNext(userInfoUpdate)
                        emitter.onComplete()
                    }
                }, 3)
            }
        }).flatMap {
            // When both fields are empty, success is reported without a network call; for example,
            // a canceled upload with a null nick yields SUCCESS.
            when {
                //昵称/头像没有修改
                TextUtils.isEmpty(it.nick) && TextUtils.isEmpty(it.icon) -> {
                    Observable.just(GLProtoResult.SUCCESS)
                }
                else -> {
                    authViewModel.userRepos.uInfoRepo.updateUserInfo(it)
                }
            }
        }.subscribeOn(Schedulers.newThread())

    /**
     * 上传失败或取消时只提交昵称
     *
     * @param emitter emitter
     * @param nick nick
     */
    private fun emitUpdateNick(emitter: ObservableEmitter<UserInfoUpdate>, nick: String?) {
        // icon is left unset, so the later update carries only the nickname.
        val userInfoUpdate = UserInfoUpdate()
        userInfoUpdate.nick = nick
        emitter.onNext(userInfoUpdate)
        emitter.onComplete()
    }

    /**
     * 处理图片
     *
     * @param input input
     * @return upload path
     */
    private fun getUploadPath(input: Bitmap): String? {
        // Center-crop offset: a 400x300 image gives start 50, and a 300x500 image gives start 100.
        val start = when {
            input.width >= input.height -> (input.width - input.height) / 2
            else -> (input.height - input.width) / 2
        }
        // Crops the middle square; 400x300 keeps x 50..350 at 300x300, and 300x500 keeps y
        // 100..400 at 300x300.
        val bitmap: Bitmap = when {
            input.width >= input.height -> Bitmap.createBitmap(input, start, 0, input.height, input.height)
            else -> Bitmap.createBitmap(input, 0, start, input.width, input.width)
        }

        val outPath = GodLikeTargetDirCreatorHelper.getUserTempDir(AppProfile.getContext()) + Util.d("")
        return when {
            // Returns the written path only when the copy succeeds, otherwise null.
            FileUtil.copyToFile(bitmap, File(outPath)) -> outPath
            else -> null
        }
    }
    //endregion
}
