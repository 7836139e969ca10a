/*
 * Groups Int constants for connection state, state change reason, audio scenario, audio profile
 * and user role. Each group is a nested interface whose companion object holds const vals, so
 * callers write NERtcConstantsProxy.ConnectionState.CONNECTION_STATE_CONNECTED.
 * onConnectionStateChanged, setAudioProfile and setClientRole take plain Ints and point to these
 * groups in their docs, and nothing here checks that a value is in range.
 */
package com.netease.gl.host.libs.nertc

class NERtcConstantsProxy {
    /**
     * States run from 1 to 5, so an Int left at 0 matches no state, unlike in the groups below
     * that start at 0.
     */
    interface ConnectionState {
        companion object {
            const val CONNECTION_STATE_DISCONNECTED = 1
            const val CONNECTION_STATE_CONNECTING = 2
            const val CONNECTION_STATE_CONNECTED = 3
            const val CONNECTION_STATE_RECONNECTING = 4
            const val CONNECTION_STATE_FAILED = 5
        }
    }

    /**
     * Reasons run from 1 to 11 with no gaps and are the second argument of
     * onConnectionStateChanged.
     */
    interface ConnectionStateChangeReason {
        companion object {
            const val CONNECTION_CHANGED_LEAVE_CHANNEL = 1
            const val CONNECTION_CHANGED_CHANNEL_CLOSED = 2
            const val CONNECTION_CHANGED_SERVER_KICKED = 3
            const val CONNECTION_CHANGED_TIME_OUT = 4
            const val CONNECTION_CHANGED_JOIN_CHANNEL = 5
            const val CONNECTION_CHANGED_JOIN_SUCCEED = 6
            const val CONNECTION_CHANGED_REJOIN_SUCCEED = 7
            const val CONNECTION_CHANGED_MEDIA_CONNECTION_DISCONNECTED =
                8
            const val CONNECTION_CHANGED_SIGNAL_DISCONNECTED = 9
            const val CONNECTION_CHANGED_REQUEST_CHANNEL_FAILED = 10
            const val CONNECTION_CHANGED_JOIN_CHANNEL_FAILED = 11
        }
    }

    /**
     * 场景
     */
    interface AudioScenario {
        /**
         * Scenarios run from 0 to 3 and are the second argument of setAudioProfile.
         */
        companion object {
            /**
             * 默认模式
             */
            const val DEFAULT = 0
            /**
             * 语音模式
             */
            const val SPEECH = 1
            /**
             * 音乐模式
             */
            const val MUSIC = 2
            /**
             * 聊天室模式
             */
            const val CHATROOM = 3
        }
    }

    /**
     * 音质
     */
    interface AudioProfile {
        /**
         * Profiles run from 0 to 6, and each stereo value (4, 6) directly follows its mono value
         * (3, 5).
         */
        companion object {
            /**
             * 默认音质
             */
            const val DEFAULT = 0
            /**
             * 标准音质
             */
            const val STANDARD = 1
            /**
             * 标准扩展音质
             */
            const val STANDARD_EXTEND = 2
            /**
             * 中音质
             */
            const val MIDDLE_QUALITY = 3
            /**
             * 中音质双声道
             */
            const val MIDDLE_QUALITY_STEREO = 4
            /**
             * 高音质
             */
            const val HIGH_QUALITY = 5
            /**
             * 高音质双声道
             */
            const val HIGH_QUALITY_STEREO = 6
        }
    }

    /**
     * Broadcaster is 0 and audience is 1, the values that setClientRole documents.
     */
    interface UserRole {
        companion object {
            /**
             * 主播
             */
            const val CLIENT_ROLE_BROADCASTER = 0

            /**
             * 观众
             */
            const val CLIENT_ROLE_AUDIENCE = 1
        }
    }
}
