/*
 * Serves a debugging WebSocket endpoint whose behaviour is chosen by the path each client opens.
 * Network subscribers are kept in requestList and responseList for RemoteDebugManager to broadcast
 * to, while query clients go into queryList and have each text message run as SQL. Queries use the
 * database at dbIndex in dbNames, so a client must open /database/list to fill dbNames, and may
 * open /database/current/N to pick another index, before querying; until dbNames holds the chosen
 * index every query fails.
 */
package com.netease.debug.engine.remote

import android.database.Cursor
import android.text.TextUtils
import android.util.Log
import com.netease.debug.engine.helper.DataBaseHelper
import com.netease.gl.glbase.app.AppDirs
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.servicenet.socket.GLWebsocketServerBase
import java.net.InetSocketAddress
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.json.JSONArray
import org.json.JSONObject

class EngiModeWebsocketServer(address: InetSocketAddress) : GLWebsocketServerBase(address) {
    /**
     * Filled in onOpen; RemoteDebugManager reads these lists to choose broadcast targets and to
     * decide whether a remote viewer is connected.
     */
    val requestList = mutableListOf<WebSocket>()
    val responseList = mutableListOf<WebSocket>()
    val queryList = mutableListOf<WebSocket>()
    /**
     * File names from the last /database/list request; dbIndex selects one of them, and -1 means
     * no valid choice.
     */
    private val dbNames = arrayListOf<String>()
    private var dbIndex = -1

    /**
     * Set by onStart and by setStart; RemoteDebugManager.check reports it.
     */
    private var isStart = false

    override fun onStart() {
        super.onStart()
        isStart = true
    }

    override fun onOpen(conn: WebSocket?, handshake: ClientHandshake?) {
        super.onOpen(conn, handshake)
        val ip = conn?.remoteSocketAddress?.toString()?.split(":")?.get(0)
        if (ip != null) {
            RemoteDebugManager.connSet.add(ip)
        }
        Log.i(TAG, "onOpen: ${conn?.resourceDescriptor} $ip")
        if (conn?.resourceDescriptor?.startsWith("/database/current/") == true) {
            // For /database/current/3 the split yields an empty string and "3", so dbIndex becomes
            // 3; a non-number gives -1. The socket is closed at once because this path only
            // carries the choice.
            val parts = conn.resourceDescriptor?.split("/database/current/")
            dbIndex = parts?.get(1)?.toIntOrNull() ?: -1
            conn.close()
        } else when (conn?.resourceDescriptor) {
            "/network/request" -> requestList.add(conn)
            "/network/response" -> responseList.add(conn)
            "/database/query" -> queryList.add(conn)
            "/database/list" -> {
                val dbListArray = JSONArray()
                // When getDBs returns null, dbNames keeps its previous contents and an empty
                // databases array is sent.
                DataBaseHelper.getDBs()?.let { dbs ->
                    for (i in dbs) {
                        dbListArray.put(i)
                    }
                    dbNames.clear()
                    dbNames.addAll(dbs)
                }
                // Falls back to the first database when the stored index does not fit the
                // refreshed list; with no databases it stays 0 and later queries still fail the
                // range check.
                if (dbIndex < 0 || dbIndex >= dbNames.size) {
                    dbIndex = 0
                }
                // Reply shape is {"current":index,"databases":[names]}, sent only to the client
                // that opened this path.
                val rsp = JSONObject(mapOf("current" to dbIndex))
                rsp.put("databases", dbListArray)
                broadcast(rsp.toString(), listOf(conn))
            }
            "/plugins" -> {
                // Sends an empty plugin list, then shows a toast with the client address when one
                // was found.
                broadcast("${JSONArray()}", listOf(conn))
                if (!TextUtils.isEmpty(ip)) {
                    ToastUtil.showToast(AppProfile.getContext(), "ip: ${ip} 连接成功")
                }
            }
        }
    }

    override fun onMessage(conn: WebSocket?, message: String?) {
        super.onMessage(conn, message)
        // Only query clients are served; text from sockets on other paths is ignored here.
        if (queryList.contains(conn)) {
            Log.i(TAG, "onMessage sql: $message")
            try {
                val startTime = System.currentTimeMillis()
                val headers = ArrayList<String>()
                val data = ArrayList<List<String>>()
                // Caught by the outer handler, which closes the connection with code 500 and the
                // error text.
                if (dbIndex < 0 || dbIndex >= dbNames.size) {
                    throw Exception("index out of range")
                }
                // If getDataBase returns null the block is skipped and the client receives empty
                // headers and data.
                DataBaseHelper.getDataBase(AppDirs.dataDir + "/databases/" + dbNames[dbIndex])?.let { db ->
                    var cursor: Cursor? = null
                    try {
                        cursor = db.rawQuery(message, null)
                        if (cursor != null) {
                            // Column names are read only when at least one row exists, so an empty
                            // result sends no headers.
                            if (cursor.moveToFirst()) {
                                cursor.columnNames?.let {
                                    for (name in it) {
                                        headers.add(name!!)
                                    }
                                }
                                do {
                                    val rowList = ArrayList<String>()
                                    for (i in 0 until cursor.columnCount) {
                                        // SQL NULL cells become empty strings.
                                        rowList.add(cursor.getString(i) ?: "")
                                    }
                                    data.add(rowList)
                                } while (cursor.moveToNext())
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Rethrown so the outer handler closes the client instead of sending a
                        // partial result.
                        throw e
                    } finally {
                        // Cursor and database are closed after every query, so each message opens
                        // the database afresh.
                        cursor?.close()
                        try {
                            db.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                val headerArray = JSONArray()
                for (header in headers) {
                    headerArray.put(header)
                }

                val dataArray = JSONArray()
                for (rowList in data) {
                    val rowArray = JSONArray()
                    for (i in rowList) {
                        rowArray.put(i)
                    }
                    dataArray.put(rowArray)
                }
                val timeDiff = System.currentTimeMillis() - startTime
                val rep = JSONObject(mapOf("data" to dataArray, "headers" to headerArray))
                // Splits elapsed milliseconds into seconds and microseconds, e.g. 1234 ms gives
                // sec 1 and usec 234000.
                val duration = JSONObject(mapOf("sec" to (timeDiff / 1000).toInt(), "usec" to ((timeDiff % 1000) * 1000).toInt()))
                rep.put("duration", duration)
                // Response shape is
                // {"data":[[cells]],"headers":[names],"duration":{"sec":..,"usec":..}}, sent only
                // to the asking client.
                broadcast(rep.toString(), listOf(conn))
            } catch (e: Exception) {
                Log.i(TAG, "serve e: $e")
                e.printStackTrace()
                conn?.close(500, e.toString())
            }

            // check if closed
            for (i in queryList.indices.reversed()) {
                // Walking indices backwards lets removal happen without skipping entries; this
                // drops the client just closed on error as well as any other disconnected query
                // clients.
                val c = queryList[i]
                if (c.isClosed) {
                    queryList.remove(c)
                }
            }
        }
    }

    override fun onError(conn: WebSocket?, ex: Exception?) {
        super.onError(conn, ex)
        ex?.printStackTrace()
    }

    /**
     * Lets callers override the flag that onStart sets.
     */
    fun setStart(start: Boolean) {
        isStart = start
    }

    fun isStart(): Boolean {
        return isStart
    }
}
