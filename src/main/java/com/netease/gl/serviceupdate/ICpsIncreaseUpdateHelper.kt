/*
 * Contract for producing a target APK from a source APK plus a patch, with the outcome reported
 * through OnPatchResult.
 */
package com.netease.gl.serviceupdate

import com.netease.gl.serviceconfig.game.GameInfoEntity

interface ICpsIncreaseUpdateHelper {

    fun increaseUpdate(
        sourceApkPath: String,
        patchPath: String,
        targetApkPath: String,
        game: GameInfoEntity,
        gameDownloadChannel: String,
        onResult: OnPatchResult
    )

}
