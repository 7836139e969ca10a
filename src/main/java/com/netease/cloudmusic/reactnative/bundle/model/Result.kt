/*
 * Generic outcome wrapper holding a numeric code, a message and nullable data, where only code 0
 * means success.
 */
package com.netease.cloudmusic.reactnative.bundle.model

import com.netease.cloudmusic.core.reactnative.IRNNoProguard

import java.io.Serializable

data class Result<T>(val code: Int,
                     val message: String = "",
                     val data: T?) : IRNNoProguard, Serializable {
    /**
     * Any other code, including CODE_REQUEST_ERR, gives false.
     */
    val isSuccess: Boolean get() = code == CODE_SUCCESS

    companion object {
        const val CODE_SUCCESS = 0

        /**
         * 请求异常
         */
        const val CODE_REQUEST_ERR = -1
        private const val serialVersionUID = -90000056L

        /**
         * Builds a success result with an empty message. The value may itself be null when T is
         * nullable.
         */
        fun <T> success(value: T): Result<T> {
            return Result(CODE_SUCCESS, "", value)
        }
    }
}
