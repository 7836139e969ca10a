/*
 * Carries the result of an action. setResult stores the result and marks success only when its
 * runtime class is exactly the expected source class, and getFile computes the target file from
 * the scope, path and namer.
 */
package com.netease.astorage.file

import com.netease.astorage.filenamecreator.FileNamer
import com.netease.astorage.getpath.filetype.FilePath
import com.netease.astorage.scope.RootScope
import java.io.File

open class AstorageOutput<Source> : BaseAstorageIO<Source> {

    var mSource: Source? = null
    var mOutputFile: File? = null
    var mIsSuccess = false

    protected constructor() : super() {
        setDefaultValueIfNeed()
    }

    protected constructor(mSourceClass: Class<*>) : super(mSourceClass) {
        setDefaultValueIfNeed()
    }

    protected constructor(
        mRootScope: RootScope?,
        mFilePath: FilePath?,
        mFileNamer: FileNamer<Source>?,
        mSourceClass: Class <*>? = null
    ) : super() {
        this.mRootScope = mRootScope
        this.mFilePath = mFilePath
        this.mFileNamer = mFileNamer
        if (mSourceClass != null) setSourceClass(mSourceClass)
        setDefaultValueIfNeed()
    }

    override fun getPath(): String {
        return getFile().absolutePath
    }

    override fun getFile(): File {
        // Computed once and cached, so later changes to the scope, path or namer do not move it.
        // The namer receives mSource, which is null until setResult stores one.
        if (mOutputFile == null) {
            mOutputFile = File(getTargetPath(getFileName(getSource())))
        }
        return mOutputFile!!
    }

    override fun getSource(): Source? {
        return mSource
    }

    fun isSuccess() : Boolean {
        return mIsSuccess
    }

    fun setResult(result: Any) {
        // This is an exact class match: an instance of a subclass of the source class is ignored,
        // and mIsSuccess stays false.
        if (getSourceClass() == result.javaClass) {
            mSource = result as Source
            mIsSuccess = true
        }
    }

    override fun getMyLogClassName() = "AstorageOutput(id:${hashCode()})"

}
