/*
 * Runnable that, when run, makes the held fragment recompute its self card spacing.
 */
package com.netease.gl.selfv2.card

import com.netease.gl.selfv2.SelfFragmentV2

internal class FragmentRefreshRunnable(
            private val f: SelfFragmentV2
        ) : Runnable {

            override fun run() {
                f.updateSelfCardSpacing()
            }
        }
