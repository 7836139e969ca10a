/*
 * Model of one ranking entry: record time, total and regional rank, an optional address, and role,
 * appKey and server strings. Its id fields are private with no accessor here.
 */
package ranking

class RankingRecord {

        private var newRecord: Boolean = false

        var recordAddress: RecordAddress? = null

                private set

        var recordTime: Double = 0.0

                private set

        /**
         * Both ranks stay 0 until set, so 0 means unset, not a real rank.
         */
        var regionRanking: Int = 0

                private set

        var totalRanking: Int = 0

                private set

        private var id: String = ""

        private var uid: String = ""

        private var actId: String = ""

        var roleId: String = ""

                private set

        var appKey: String = ""

                private set

        var server: String = ""

                private set

}
