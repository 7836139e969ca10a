/*
 * Implements the shared execute path. It checks that input and output are set, posts onStart, and
 * resolves the source, falling back to the input's file. It then picks a transform through
 * Astorage.getTransforms, runs it, stores the result on the output and posts onComplete. Listener
 * callbacks all go through a main-looper Handler, so they run on the UI thread even when execute
 * runs on an executor. A missing source file, a missing transform or any exception is reported
 * through onError, and the same output object is returned in every case.
 */
package com.netease.astorage.action

import android.os.Handler
import android.os.Looper
import com.netease.astorage.Astorage
import com.netease.astorage.exception.SourceFileEmptyException
import com.netease.astorage.file.AstorageInput
import com.netease.astorage.file.AstorageOutput
import com.netease.astorage.listener.ActionListener
import com.netease.astorage.transform.ITransform
import com.netease.astorage.util.LogUtil
import java.io.File

/**
 * Base action: transforms the input's source into the output's result and reports progress
 * to the listener on the main thread.
 */
abstract class BaseAction<Input, Output> : IAction<Input, Output> {

    var mInput: AstorageInput<Input>? = null
    var mOutput: AstorageOutput<Output>? = null
    /**
     * Handed to the transform together with the output's path; what saving means is left to the
     * transform.
     */
    var mIsSaveOutPut: Boolean = false

    private val TAG = "BaseAction"
    var mActionListener: ActionListener<Output>? = null
    /**
     * Bound to the main looper, and posts run in queue order, so onStart is always delivered
     * before onComplete or onError.
     */
    var mHandler: Handler = Handler(Looper.getMainLooper())
    var mTransform: ITransform<*, *>? = null


    private fun isParamOK(): Boolean {
        if (mInput == null || mOutput == null) {
            LogUtil.i(TAG, "${getMyLogClassName()} mInput == null : ${mInput == null} , mOutput == null : ${mOutput == null}")
            return false
        }
        return true
    }

    override fun getInput(): AstorageInput<Input>? = mInput

    override fun getOutput(): AstorageOutput<Output>? = mOutput

    /**
     * If input or output is null, the !! throws and the label falls back to the bare class name.
     */
    protected fun getMyLogClassName(): String {
        return try {
            "${this::class.java.name}(Input(id:${mInput!!.hashCode()}),OutPut(id)${mOutput!!.hashCode()})"
        } catch (e: Exception) {
            e.printStackTrace()
            this::class.java.name
        }

    }

    override fun setInputAndOutput(input: AstorageInput<Input>, output: AstorageOutput<Output>) {
        this.mInput = input
        this.mOutput = output
    }

    /**
     * Returns the passed-in output on every path, so callers must use the listener or the presence
     * of a result to tell success from failure.
     */
    override fun execute(output: AstorageOutput<Output>): AstorageOutput<Output> {
        try {
            if (!isParamOK()) {
                LogUtil.e(TAG, "execute isParamOK == false")
                return output
            }
            mInput?.logContent()
            mOutput?.logContent()
            mHandler.apply {
                mActionListener?.apply {
                    post {
                        onStart()
                    }
                }
            }

            var source: Any? = mInput!!.source
            if (source == null) {
                // When no explicit source is set, the input's file is used instead.
                source = mInput!!.file
                LogUtil.i(TAG, "${getMyLogClassName()} getSource in default file")
            }
            // Only File sources are checked for existence; other types pass straight to transform
            // lookup. This path returns without calling release, so input, output and listener
            // stay set.
            if (source is File && !source.exists()) {
                LogUtil.e(TAG, "${getMyLogClassName()} source file null")
                mHandler.apply {
                    mActionListener?.apply {
                        post {
                            onError(SourceFileEmptyException(), output)
                        }
                    }
                }
                return output
            }

            val emptySource = "null"
            val sourceName = source?.javaClass?.name ?: emptySource
            LogUtil.i(TAG, "${getMyLogClassName()} getSource success Source : $sourceName")
            // Matching uses the declared source classes of input and output plus the resolved
            // source object itself.
            mTransform = Astorage.getTransforms(mInput!!.getSourceClass(), mOutput!!.getSourceClass(), source)
            if (mTransform == null) {
                LogUtil.e(TAG, "${getMyLogClassName()} execute mTransform null")
                mHandler.apply {
                    mActionListener?.apply {
                        post {
                            onError(IllegalStateException("no transform for input and output types"), output)
                        }
                    }
                }
                release()
                return output
            }

            val transformName = mTransform?.javaClass?.name ?: emptySource
            LogUtil.i(TAG, "${getMyLogClassName()} getTransforms success transform : $transformName")

            val savePath = mOutput!!.getPath()
            LogUtil.i(TAG, "${getMyLogClassName()} getSavePath success savePath : $savePath")

            val result = mTransform!!.transform(source, mIsSaveOutPut, savePath)
            // The result is stored before onComplete is posted, so the listener sees it on the
            // output it receives.
            output.setResult(result)
            LogUtil.i(TAG, "${getMyLogClassName()} transform success outputSource : ${result.javaClass.name} , mIsSaveOutPut : $mIsSaveOutPut")

            mHandler.apply {
                mActionListener?.apply {
                    post {
                        onComplete(output)
                    }
                }
            }
            release()
        } catch (e: Exception) {
            // Exceptions from any step, including the transform, end here; release is not called,
            // so state stays attached to the action.
            LogUtil.e(TAG, e)
            mHandler.apply {
                mActionListener?.apply {
                    post {
                        onError(e, output)
                    }
                }
            }

        }
        return output

    }


    override fun setActionListener(actionListener: ActionListener<Output>) {
        this.mActionListener = actionListener
    }

    /**
     * Clears the listener so no later callbacks are posted and lets input and output free their
     * own resources.
     */
    fun release() {
        mInput?.release()
        mOutput?.release()
        mActionListener = null
    }
}
