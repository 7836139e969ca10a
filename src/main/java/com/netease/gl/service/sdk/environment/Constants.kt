/*
 * Groups compile-time constants in a companion object: the environment game id, host and secret
 * key, review result codes from 100 to 207, two content type codes and a default string.
 */
package com.netease.gl.service.sdk.environment

class Constants {

    companion object {

        const val ENV_GAME_ID = "YOUR_GAME_ID"

        const val ENV_HOST = "api.example"

        const val ENV_SECRETKEY = "YOUR_SECRET_KEY"

        const val REVIEW_BAN = 202

        const val REVIEW_INTERRUPT = 201

        const val REVIEW_REPLACE = 206

        const val REVIEW_207 = 207

        const val REVIEW_OK = 200

        const val REVIEW_ERROR = 100

        const val TYPE_WORDS = 0

        const val TYPE_NICKNAME = 1

        const val DEFAULT_NULL = "-1"
    }
}
