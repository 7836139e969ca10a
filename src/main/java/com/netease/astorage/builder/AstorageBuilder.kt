/*
 * Builds one read or write request step by step. read or write stores the input and the kind of
 * action. to (or toBitmap/toFile) fixes the output type, builds the matching action from the
 * stored fields and returns an inner builder, which tunes the output and hands the action to
 * Astorage. Every step writes the outer builder's private fields, so read or write must come
 * before to, and to must come before commit.
 */
package com.netease.astorage.builder

import android.content.Context
import android.graphics.Bitmap
import com.netease.astorage.Astorage
import com.netease.astorage.action.BaseAction
import com.netease.astorage.action.ReadAction
import com.netease.astorage.action.WriteAction
import com.netease.astorage.file.AstorageInput
import com.netease.astorage.file.AstorageOutput
import com.netease.astorage.filenamecreator.FileNamer
import com.netease.astorage.getpath.filetype.FilePath
import com.netease.astorage.listener.ActionListener
import com.netease.astorage.scope.RootScope
import com.netease.astorage.util.LogUtil
import java.io.File

class AstorageBuilder {

    private val TAG = "AstorageBuilder"

    private var mContext: Context? = null
    /**
     * Held with Any type arguments so that either action fits here; the casts below are unchecked.
     */
    private var mAction: BaseAction<Any, Any>? = null
    private var mInput: AstorageInput<*>? = null
    private var mOutput: AstorageOutput<*>? = null
    private var mActionType: ActionType? = null
    private var mActionListener: ActionListener<*>? = null

    constructor(context: Context) {
        this.mContext = context
    }

    fun read(resource: String): AstorageBuilder {
        // Anonymous subclass so the source type can be resolved from the generic superclass
        mInput = object : AstorageInput<String>(resource) {}
        mContext?.let { mInput?.setContext(it) }
        mActionType = ActionType.Read
        return this
    }

    /**
     * The output's class comes from clazz, so the base class skips reflection; for example,
     * toBitmap yields an output whose source class is Bitmap. The action is created here, so any
     * later setting must reach mOutput or mAction directly.
     */
    fun <TransformType> to(clazz: Class<TransformType>): AstorageInnerBuilder<TransformType> {
        mOutput = object : AstorageOutput<TransformType>(clazz) {}
        if (mContext != null) {
            mOutput?.setContext(mContext!!)
        }
        createAndSetupAction()
        return AstorageInnerBuilder()
    }

    fun toBitmap() = to(Bitmap::class.java)

    fun toFile() = to(File::class.java)

    fun write(resource: ByteArray): AstorageBuilder {
        // Passing ByteArray explicitly sets the source class without reading the generic
        // superclass.
        mInput = object : AstorageInput<ByteArray>(resource, ByteArray::class.java) {}
        mContext?.let { mInput?.setContext(it) }
        mActionType = ActionType.Write
        return this
    }

    private fun createAndSetupAction() {
        // If neither read nor write ran first, mActionType is null and no branch matches. mAction
        // then stays null, so commit later logs an error and returns null.
        when (mActionType) {
            ActionType.Read -> {
                // The listener copied here is only one set before to was called; later listeners
                // arrive through setActionListener.
                mAction = ReadAction<Any, Any>()
                if (mAction is ReadAction<*, *>) {
                    (mAction as ReadAction<Any, Any>).mInput = mInput as AstorageInput<Any>?
                    (mAction as ReadAction<Any, Any>).mOutput = mOutput as AstorageOutput<Any>?
                    (mAction as ReadAction<Any, Any>).mActionListener = mActionListener as ActionListener<Any>?
                }
            }

            ActionType.Write -> {
                mAction = WriteAction<Any, Any>()
                if (mAction is WriteAction<*, *>) {
                    (mAction as WriteAction<Any, Any>).mInput = mInput as AstorageInput<Any>?
                    (mAction as WriteAction<Any, Any>).mOutput = mOutput as AstorageOutput<Any>?
                    (mAction as WriteAction<Any, Any>).mActionListener = mActionListener as ActionListener<Any>?
                }
            }
        }
    }

    enum class ActionType {
        Read,
        Write
    }

    inner class AstorageInnerBuilder<TransformType> {

        fun setup(iSetupBuilder: ISetupBuilder): AstorageInnerBuilder<TransformType> {
            iSetupBuilder.onSetup(this)
            return this
        }

        /**
         * Only the output changes; the input keeps its default scope, path and namer. Exceptions
         * are logged and the chain continues.
         */
        fun setRootScope(rootScope: RootScope): AstorageInnerBuilder<TransformType> {
            try {
                mOutput?.setRootScope(rootScope)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e(TAG, e)
            }
            return this
        }

        fun setFilePath(filePath: FilePath): AstorageInnerBuilder<TransformType> {
            try {
                mOutput?.setFilePath(filePath)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e(TAG, e)
            }
            return this
        }

        /**
         * The cast gives the output the inner builder's type, so the namer's type argument
         * matches.
         */
        fun setFileNamer(fileNamer: FileNamer<TransformType>): AstorageInnerBuilder<TransformType> {
            try {
                (mOutput as AstorageOutput<TransformType>?)?.setFileNamer(fileNamer)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e(TAG, e)
            }
            return this
        }

        fun setActionListener(actionListener: ActionListener<TransformType>): AstorageInnerBuilder<TransformType> {
            mActionListener = actionListener
            // The action already exists at this point, so the listener is pushed into it directly;
            // assigning the field alone would not reach it.
            mAction?.mActionListener = mActionListener as ActionListener<Any>?
            return this
        }

        /**
         * Casts whatever Astorage(action).commit() returns to this builder's output type.
         */
        fun commit(): AstorageOutput<TransformType>? {
            val action = mAction
            return if (action == null) {
                LogUtil.e(TAG, "action null")
                null
            } else (Astorage(action)).commit() as AstorageOutput<TransformType>?
        }

        fun commitAsynchronous() {
            val action = mAction
            // Unlike commit, a missing action is skipped without a log entry.
            if (action != null) {
                Astorage(action).commitAsynchronous()
            }
        }
    }
}
