/*
 * Runs an insert, update or delete through an executor built from the request's database name and
 * SQL map.
 */
package com.netease.gl.serviceflutter.channel

import com.netease.gl.flutter.messenger.MethodRequest
import com.netease.xcrash.Util

suspend fun operateDatabase(params: MethodRequest) {
  // A missing parameter or a null executor ends the call without any effect.
  val databaseName = params.get<String>(Util.d("")) ?: return
  val sql = params.get<Map<String, Any>>(Util.d("")) ?: return
  val dbManger = DatabaseExecutorFactory.create(databaseName, sql) ?: return
  // The operation is upper-cased before matching, and an unmatched or absent operation does
  // nothing.
  when (params.get<String>(Util.d(""))?.uppercase()) {
    Util.d("") -> dbManger.insert()
    Util.d("") -> dbManger.update()
    Util.d("") -> dbManger.delete()
  }
}
