/*
 * Models what a game category tab shows: either the Loading singleton or one of three Loaded
 * kinds, each carrying a list of games. Loaded declares games abstractly, so a consumer can read
 * the list without first matching which kind it holds.
 */
package com.netease.gl.compfeed.game.category.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.compfeed.game.category.model.GameCategoryGameItem

sealed class TabContent {
    sealed class Loaded : TabContent() {
        /**
         * Every Loaded subclass supplies this from its constructor. Being data classes, two values
         * of the same kind with equal lists compare equal, while a Reservation and a Category with
         * the same list do not.
         */
        abstract val games: List<GameCategoryGameItem>

        data class Reservation(override val games: List<GameCategoryGameItem>) : Loaded() {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        data class Category(override val games: List<GameCategoryGameItem>) : Loaded() {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        data class Recommended(override val games: List<GameCategoryGameItem>) : Loaded() {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Loading holds no games and is a single shared object, so it is tested with `is` or by
     * identity. Because TabContent is sealed, a `when` over it is exhaustive only when it covers
     * Loading and Loaded (or each Loaded kind).
     */
    object Loading : TabContent()
}
