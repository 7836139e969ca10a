/*
 * Binds a GameFragmentViewModel as the receiver of a one-argument function reference. The
 * reference turns a my-game red dot status entry state into the view model's UI state through
 * buildMyGameStatusEntryUiState.
 */
package com.netease.gl.compfeed.game.viewModel

import com.netease.gl.servicegamecenter.helper.IMyGameRedDotHelper
import com.netease.xcrash.Util
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("UNUSED")
internal class SubscribeMyGameStatusEntryFunction(
    viewModel: GameFragmentViewModel
) : FunctionReferenceImpl(1, viewModel, GameFragmentViewModel::class.java, Util.d(""), Util.d(""), 0),
    Function1<IMyGameRedDotHelper.StatusEntryState, GameFragmentViewModel.MyGameStatusEntryUiState> {
    override fun invoke(state: IMyGameRedDotHelper.StatusEntryState): GameFragmentViewModel.MyGameStatusEntryUiState =
        (receiver as GameFragmentViewModel).buildMyGameStatusEntryUiState(state)
}
