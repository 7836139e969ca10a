/*
 * Wraps the source of a read or write request and turns it into a file location, using the root
 * scope, sub-path and file namer held by the base class. Each constructor first assigns the values
 * it is given and then fills any scope, path or namer still null with defaults. getFile rebuilds
 * the path on every call rather than caching it.
 */
package com.netease.astorage.file

import android.content.Context
import com.netease.astorage.filenamecreator.FileNamer
import com.netease.astorage.getpath.filetype.FilePath
import com.netease.astorage.scope.RootScope
import java.io.File

open class AstorageInput<Source> : BaseAstorageIO<Source> {

    var mSource: Source? = null

    /**
     * When no class is passed, the base class reads it from the generic superclass. This works
     * only for a subclass that fixes Source: for example, object : AstorageInput<String>(...) {}
     * yields String.
     */
    protected constructor(
        mSource: Source?,
        mSourceClass: Class<*>? = null
    ) : super(mSourceClass) {
        this.mSource = mSource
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

    protected constructor(
        context: Context,
        mRootScope: RootScope?,
        mFilePath: FilePath?,
        mFileNamer: FileNamer<Source>?,
        mSourceClass: Class <*>? = null
    ) : super() {
        this.mRootScope = mRootScope
        this.mFilePath = mFilePath
        this.mFileNamer = mFileNamer
        this.mContext = context
        if (mSourceClass != null) setSourceClass(mSourceClass)
        setDefaultValueIfNeed()
    }

    override fun getPath(): String {
        return getFile().absolutePath
    }

    override fun getFile(): File {
        return File(getTargetPath(getFileName(getSource())))
    }

    override fun getSource(): Source? {
        return mSource
    }

    override fun getMyLogClassName() = "AstorageInput(id:${hashCode()})"
}
