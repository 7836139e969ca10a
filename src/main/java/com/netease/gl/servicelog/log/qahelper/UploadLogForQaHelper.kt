/*
 * Single shared uploader that sends log text through an injected QaHelperRepo and flips a debug
 * flag. upload does nothing until setRepo supplies a repo. It runs the send on the io scheduler
 * and ignores both results and errors. reverse writes the negation of the lazily computed upload
 * flag under SP_TAG.
 */
package com.netease.gl.servicelog.log.qahelper

import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicelog.interfaces.IUploadLogForQaHelper
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

class UploadLogForQaHelper : IUploadLogForQaHelper {
    private val SP_TAG = Util.d("")
    /**
     * This is always false, so reverse always stores true.
     */
    private val uploadLazy: Lazy<Boolean> = lazy {
        return@lazy false
    }
    private val upload: Boolean
        private get() = uploadLazy.value

    private var repo: QaHelperRepo? = null

    override fun needUpload(): Boolean {
        return false
    }

    override fun reverse() {
        Sdks.serviceCacheSdk.debugConfig.putBlock(
            SP_TAG, !upload
        )
    }

    /**
     * The returned subscription is not kept, so the upload cannot be cancelled from here.
     */
    fun upload(log: String) {
        repo?.sendLog(log)?.subscribeOn(Schedulers.io())?.
        subscribe({
            // do nothing
        }, {
            // do nothing
        })
    }

    fun getRepo(): QaHelperRepo? {
        return repo
    }

    fun setRepo(repo: QaHelperRepo?) {
        this.repo = repo
    }

    companion object {
        @Volatile
        private var sInstance: UploadLogForQaHelper? = null

        /**
         * Double-checked locking: the volatile field and the second null check inside the lock
         * keep concurrent first callers from creating two instances.
         */
        val instance: UploadLogForQaHelper
            get() {
                if (sInstance == null) {
                    synchronized(UploadLogForQaHelper::class.java) {
                        if (sInstance == null) {
                            sInstance = UploadLogForQaHelper()
                        }
                    }
                }
                return sInstance!!
            }
    }
}
