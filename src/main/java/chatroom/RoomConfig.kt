package chatroom

/** The settings of the chat room that a ChatService holds; the room's id, as fetched for it. */
class RoomConfig(val roomId: String? = null)
