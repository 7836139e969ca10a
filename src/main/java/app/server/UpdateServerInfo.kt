/*
 * Carries a non-null server id, along with a string key constant.
 */
package app.server

class UpdateServerInfo(val serverId: String) {
    companion object {
        const val X_UPDATE_SERVER_ID: String = "X_update_server_id"
    }
}
