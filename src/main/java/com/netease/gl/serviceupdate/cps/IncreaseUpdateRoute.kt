/*
 * Chooses the diff update method from the game's extended info: version 2 when increaseUpdatableV2
 * is set, otherwise version 1. Both get the same paths, channel and callback.
 */
package com.netease.gl.serviceupdate.cps

import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceupdate.OnPatchResult
import kotlinx.coroutines.CoroutineScope

/** 选择不同版本的增量更新*/
internal suspend fun CoroutineScope.increaseUpdateRoute(
    game: GameInfoEntity,
    sourceApkPath: String,
    gameDownloadChannel: String,
    patchPath: String,
    targetApkPath: String,
    onResult: OnPatchResult
){
    // run makes gameInfoExt the receiver, so increaseUpdatableV2 is read from it.
    game.gameInfoExt.run {
        if (increaseUpdatableV2){
            CpsIncreaseUpdateHelper.diffUpdateV2(sourceApkPath,game,gameDownloadChannel,patchPath,targetApkPath,onResult)
        }else{
            CpsIncreaseUpdateHelper.diffUpdateV1(sourceApkPath,game,gameDownloadChannel,patchPath,targetApkPath,onResult)
        }
    }
}
