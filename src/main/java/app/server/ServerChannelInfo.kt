/*
 * Pairs a server id with a channel id; either may be null.
 */
package app.server

class ServerChannelInfo(val serverId: String?, val channelId: String?)
