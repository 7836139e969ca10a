package com.netease.gl.compfeed.game.game.fragment

/**
 * The game tab of the AI recommendations test: GameFragment with its pages in the tab's second
 * version (GameFragmentTabAdapter's isGameTabV2: the recommend page and the V2 event and H5 pages).
 */
class GameFragmentV2 : GameFragment() {

    override val isGameTabV2: Boolean = true
}
