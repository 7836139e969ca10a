/*
 * Model of a challenge: its start and end times, record and challenger counts, map details,
 * background images and an optional prize pool. Public fields have private setters, and the
 * private ones have no accessor here.
 */
package ranking

import com.google.gson.annotations.SerializedName

class ChallengeInfo {
        var challengeRecordCount: Long = 0

                private set

        private var challengersCount: Long = 0

        var endTime: Long = 0

                private set

        /**
         * The annotation fixes the Gson key as prizePool, so renaming the property keeps the JSON
         * mapping.
         */
        @SerializedName("prizePool") var prizePool: PrizePool? = null

                private set

        var startTime: Long = 0

                private set

        private var mapId: String = ""

        var mapImgUrl: String = ""

                private set

        private var mapName: String = ""

        private var actDesc: String = ""

        var backgroundImageCollapse: String = ""

                private set

        var backgroundImageExpand: String = ""

                private set

}
