/*
 * Holds a preference key name and integer codes for assets-based and network-based skin loading.
 */
package com.netease.gl.serviceskin

class Constants {
    companion object {
        const val KEY_OPTION_DARK_MODE = "key_option_dark_mode"
        const val SKIN_LOADER_STRATEGY_ASSETS = 4
        const val SKIN_LOADER_STRATEGY_NETWORK = 3
    }
}
