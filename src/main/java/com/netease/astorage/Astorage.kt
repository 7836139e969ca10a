/*
 * Wraps an IAction and runs it either on the calling thread (commit) or on a shared executor
 * (commitAsynchronous), handing the action its own output object to fill. The companion holds
 * process-wide state: a custom transform list and a default list of three fallback transforms,
 * both searched by getTransforms while an action executes. It also hands out builders through
 * write, read and with, and keeps one executor in writeExecutorService, which setExecutor can
 * replace. A caller builds an action through a builder and then commits it.
 */
package com.netease.astorage

import android.content.Context
import com.netease.astorage.action.IAction
import com.netease.astorage.action.ReadAction
import com.netease.astorage.action.WriteAction
import com.netease.astorage.builder.AstorageActionBuilder
import com.netease.astorage.builder.AstorageBuilder
import com.netease.astorage.file.AstorageInput
import com.netease.astorage.file.AstorageOutput
import com.netease.astorage.transform.ByteArrayToFileTransform
import com.netease.astorage.transform.FileToBitmapTransform
import com.netease.astorage.transform.ITransform
import com.netease.astorage.transform.StringToBitmapTransform
import com.netease.astorage.util.LogUtil
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs a read or write action, picking a registered transform for its input and output.
 */
class Astorage<Input, Output> {

    private val TAG = "Astorage"

    /**
     * Set by either constructor; commit and commitAsynchronous both log and stop early when it or
     * its output is null.
     */
    protected var mIAction: IAction<Input, Output>? = null

    constructor(action: IAction<Input, Output>) {
        this.mIAction = action
    }

    private constructor(astorageActionBuilder: AstorageActionBuilder<Input, Output>) {
        this.mIAction = astorageActionBuilder.mIAction
    }

    /**
     * 提交任务.同步,会根据有没有添加Listener判断是否要处理
     *
     */
    fun commit(): AstorageOutput<Output>? {
        // Stays null when the action or its output is missing or execute throws, so callers of
        // commit must handle a null return.
        var ret: AstorageOutput<Output>? = null
        try {
            if (mIAction == null) {
                LogUtil.e(TAG, "mIAction null")
                return ret
            }
            // Despite the name, this holds the action's output, which is passed back into execute
            // as the object the result is stored on.
            val action = mIAction!!.output
            if (action == null) {
                LogUtil.e(TAG, "getOutput null")
                return ret
            }
            ret = mIAction!!.execute(action)
        } catch (e: Exception) {
            LogUtil.e(TAG, e)
        }

        return ret
    }

    /**
     * 提交异步任务,与之对应的是分发事件会在UI线程
     */
    fun commitAsynchronous() {
        try {
            // Copied into locals so the runnable captures fixed values even if mIAction is
            // replaced before the task runs.
            val action = mIAction
            if (action == null) {
                LogUtil.e(TAG, "mIAction null")
                return
            }
            val outPut = action.output
            if (outPut == null) {
                LogUtil.e(TAG, "getOutput null")
                return
            }
            // Nothing is returned to the caller here; the result can only be seen through the
            // output object or the action's listener.
            getExecutor().execute(Runnable {
                action.execute(outPut)
            })
        } catch (e: Exception) {
            LogUtil.e(TAG, e)
        }

    }

    companion object {

        //除开外部自己实现的还有以下的降级方案来处理请求
        var mDefaultTransforms = ArrayList<ITransform<*, *>>()

        //外部在不同的Module中进行自己的目标实现
        var mCustomTransforms = ArrayList<ITransform<*, *>>()

        var writeExecutorService: ExecutorService? = null

        /**
         * The defaults are added once, when the companion is first initialised.
         */
        init {
            mDefaultTransforms.add(FileToBitmapTransform())
            mDefaultTransforms.add(StringToBitmapTransform())
            mDefaultTransforms.add(ByteArrayToFileTransform())
        }

        /**
         * The first call builds a fixed pool of three threads and stores it, so later calls reuse
         * that pool unless setExecutor has stored another.
         */
        fun getExecutor(): ExecutorService {
            return writeExecutorService ?: defaultExecutor.apply {
                writeExecutorService = this
            }
        }

        fun getFileTargetDir(astorageInput: AstorageInput<*>, withSeparator: Boolean): String {
            return astorageInput.getTargetDir(withSeparator)
        }

        fun getFileTargetPath(astorageInput: AstorageInput<*>, fileName: String): String {
            return astorageInput.getTargetPath(fileName)
        }

        /**
         * Custom transforms are searched before defaults. Within each list, the first transform in
         * insertion order whose isSupport accepts the input class, output class and source is
         * returned. If neither list matches, the result is null.
         */
        fun getTransforms(inputClazz: Class<*>?, outPutClass: Class<*>?, source: Any)
                : ITransform<*, *>? {

            var custom = mCustomTransforms.find {
                it.isSupport(inputClazz, outPutClass, source)
            }
            if (custom != null) {
                return custom
            }
            return mDefaultTransforms.find {
                it.isSupport(inputClazz, outPutClass, source)
            }
        }

        /**
         * Each read of this property creates a new pool, which is why getExecutor stores the first
         * one it gets.
         */
        private val defaultExecutor: ExecutorService
            get() {
                return Executors.newFixedThreadPool(3)
            }

        fun <Input, Output> build(astorageActionBuilder: AstorageActionBuilder<Input, Output>):
                Astorage<Input, Output> {

            return Astorage(astorageActionBuilder)
        }

        fun registerTransform(transform: ITransform<*, *>) {
            // Registering the same transform again, by equals, is ignored, so it keeps its first
            // position in the search order.
            if (!mCustomTransforms.contains(transform)) mCustomTransforms.add(transform)
        }

        fun setExecutor(executorService: ExecutorService) {
            writeExecutorService = executorService
        }

        fun unRegisterTransform(transform: ITransform<*, *>) {
            // Removing a transform that was never registered does nothing.
            if (mCustomTransforms.contains(transform)) mCustomTransforms.remove(transform)
        }

        fun with(context: Context): AstorageBuilder {
            return AstorageBuilder(context)
        }

        /**
         * Each call wraps a fresh action, so builders never share an action.
         */
        fun <Input, Output> write(context: Context): AstorageActionBuilder<Input, Output> {
            val action = WriteAction<Input, Output>()
            return AstorageActionBuilder(action, context)
        }

        fun <Input, Output> read(context: Context): AstorageActionBuilder<Input, Output> {
            val action = ReadAction<Input, Output>()
            return AstorageActionBuilder(action, context)
        }
    }


}
