/*
 * Returns a File input unchanged, or copies it to savePath and returns the copy; a non-File input
 * throws ClassWrongException.
 */
package com.netease.astorage.transform

import com.netease.astorage.exception.ClassWrongException
import com.netease.astorage.util.FileUtil
import java.io.File

/**
 * transform file to file
 *
 */
class FileToFileTransform: ITransform<File, File> {
    override fun isSupport(inputClazz: Class<*>?, outPutClass: Class<*>?, source: Any): Boolean {
        return inputClazz == File::class.java && outPutClass == File::class.java
    }

    override fun transform(
        input: Any,
        isSaveOutput: Boolean,
        savePath: String
    ): File {
        if (input !is File) {
            throw ClassWrongException()
        }
        var file: File = input
        // The copy happens only when saving is requested and the source exists; otherwise the
        // input is returned and savePath is ignored.
        if (isSaveOutput && input.exists()) {
            file = File(savePath)
            FileUtil.copyFile(input, file)
        }
        return file
    }
}
