/*
 * Pairs each AB test type with a callback that builds the Observable fetching its value; the
 * sealed class limits the switches to the objects declared here.
 */
package com.netease.gl.compfeed.search.helper

import io.reactivex.Observable

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceconfig.abtest.ABTestType

import callback.ActionCallback

/**
 * An AB test switch: its type and the loader that fetches its value.
 */
sealed class ABTestRequest<T>(val key: ABTestType, val loader: ActionCallback<Observable<T>>) {

  object AiSearchStrategy : ABTestRequest<String>(
    key = ABTestType.SCENE_STRATEGY_AI_SEARCH_CARD,
    loader = ActionCallback {
      Sdks.serviceConfigSdk.abtestV2().enableAiSearch(false)
    }
  )

  /**
   * This switch follows the same pattern, but it loads a Boolean instead of a String.
   */
  object AiTop1CardRequest : ABTestRequest<Boolean>(
    key = ABTestType.SCENE_AI_TOP1_CARD,
    loader = ActionCallback {
      Sdks.serviceConfigSdk.abtestV2().enableAiTop1Card(false)
    }
  )

}
