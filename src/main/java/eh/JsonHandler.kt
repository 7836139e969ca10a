package eh

import org.json.JSONObject

/**
 * Handles one kind of raw JSON command from the chat socket.
 */
interface JsonHandler {
    fun handle(rawData: JSONObject)
}
