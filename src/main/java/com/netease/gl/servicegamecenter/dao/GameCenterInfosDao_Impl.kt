/*
 * Stores and loads GameInfoEntity rows through a Room database, mapping each entity to twenty
 * columns: six plain strings, an integer weight, and thirteen nested objects that per-type
 * converters turn into strings. Writes go through the insertion adapter, whose bind method fixes
 * the placeholder order. Reads go through four query methods, and each one looks up the same
 * column names once and then copies every row field by field into a new entity. Every public
 * method first passes its arguments to PatchProxy.proxy with the shared changeQuickRedirect field,
 * and returns that result instead when it reports isSupported. Converter instances are created
 * once per DAO and shared by the bind path and all readers, so the string form that is written is
 * the form that is read back.
 */
package com.netease.gl.servicegamecenter.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util

/**
 * The unchecked casts suppressed here are the casts of patchResult.result to List<GameInfoEntity>
 * and List<Class<*>>. Type erasure stops the compiler from checking the element type, so a list of
 * another element type would only fail later, where an element is used.
 */
@Suppress("UNCHECKED_CAST")
class GameCenterInfosDao_Impl(
    private val __db: RoomDatabase
) : GameCenterInfosDao {
  /**
   * Shared insert helper: Room compiles the statement from createQuery and reuses it, calling bind
   * once for each entity passed to insert. The placeholder numbers in bind must match the column
   * order in that SQL text, so changing either side alone shifts values into the wrong columns.
   */
  private val __insertionAdapterOfGameInfoEntity: EntityInsertionAdapter<GameInfoEntity> =
      object : EntityInsertionAdapter<GameInfoEntity>(__db) {
    // The SQL text comes from Util.d. The bind method below fills twenty placeholders in this
    // order: squareId, appKey, name, icon, unofficialIcon, ext, preOrderWeight, then the thirteen
    // converted columns.
    override fun createQuery(): String = Util.d("")

    // Fills placeholders 1 to 20 from one entity. SQLite parameters are 1-based, so index 1 is the
    // first placeholder. Nullable fields get bindNull rather than an empty string, so a missing
    // value stays distinct from "" when a reader checks isNull.
    override fun bind(statement: SupportSQLiteStatement, value: GameInfoEntity) {
        // If a patch handles this call, the method returns here and the default binding below is
        // skipped entirely. The same early-exit check opens every method in this class except the
        // createQuery overrides.
        if (PatchProxy.proxy(arrayOf<Any?>(statement, value), this, changeQuickRedirect, false, 108944, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, GameInfoEntity::class.java), Void.TYPE).isSupported) {
            return;
        }

      // squareId is the only text field bound without a null branch. All four readers likewise
      // read it with getString and no isNull check, so the code treats it as always present.
      statement.bindString(1, value.squareId)
      // Each nullable text field follows the same shape: null becomes SQL NULL, and anything else
      // is bound as text at its fixed position, here 2.
      if (value.appKey == null) {
        statement.bindNull(2)
      } else {
        statement.bindString(2, value.appKey!!)
      }
      if (value.name == null) {
        statement.bindNull(3)
      } else {
        statement.bindString(3, value.name!!)
      }
      if (value.icon == null) {
        statement.bindNull(4)
      } else {
        statement.bindString(4, value.icon!!)
      }
      if (value.unofficialIcon == null) {
        statement.bindNull(5)
      } else {
        statement.bindString(5, value.unofficialIcon!!)
      }
      if (value.ext == null) {
        statement.bindNull(6)
      } else {
        statement.bindString(6, value.ext!!)
      }
      // preOrderWeight is an Int widened to Long because bindLong is the integer binder used here.
      // Readers narrow it back with getInt, so a weight of 5 is written as 5L and read back as 5.
      statement.bindLong(7, value.preOrderWeight.toLong())
      // Each nested object is serialized by its own converter and bound as text; if the converter
      // returns null, the column becomes SQL NULL. Readers reverse this with the matching
      // stringToEntity, so writer and reader must use the same converter for a column.
      val _tmp: String? = __gameBasicInfoTypeConverters.entityToString(value.gameBasicInfo)
      if (_tmp == null) {
        statement.bindNull(8)
      } else {
        statement.bindString(8, _tmp)
      }
      val _tmp_1: String? =
          __gameDetailPageInfoTypeConverters.entityToString(value.gameDetailPageInfo)
      if (_tmp_1 == null) {
        statement.bindNull(9)
      } else {
        statement.bindString(9, _tmp_1)
      }
      val _tmp_2: String? = __gameStartupInfoTypeConverters.entityToString(value.gameStartupInfo)
      if (_tmp_2 == null) {
        statement.bindNull(10)
      } else {
        statement.bindString(10, _tmp_2)
      }
      val _tmp_3: String? =
          __gameButtonIconInfoTypeConverters.entityToString(value.gameButtonIconInfo)
      if (_tmp_3 == null) {
        statement.bindNull(11)
      } else {
        statement.bindString(11, _tmp_3)
      }
      val _tmp_4: String? =
          __versionDownloadInfoTypeConverters.entityToString(value.versionDownloadInfo)
      if (_tmp_4 == null) {
        statement.bindNull(12)
      } else {
        statement.bindString(12, _tmp_4)
      }
      val _tmp_5: String? = __zennoRioInfoTypeConverters.entityToString(value.zennoRioInfo)
      if (_tmp_5 == null) {
        statement.bindNull(13)
      } else {
        statement.bindString(13, _tmp_5)
      }
      val _tmp_6: String? =
          __channelConversionInfoTypeConverters.entityToString(value.channelConversionInfo)
      if (_tmp_6 == null) {
        statement.bindNull(14)
      } else {
        statement.bindString(14, _tmp_6)
      }
      val _tmp_7: String? =
          __increaseUpdateInfoTypeConverters.entityToString(value.increaseUpdateInfo)
      if (_tmp_7 == null) {
        statement.bindNull(15)
      } else {
        statement.bindString(15, _tmp_7)
      }
      // sandboxIncreaseUpdateInfo reuses the IncreaseUpdateInfo converter, so columns 15 and 16
      // hold the same string format, and readers decode both with that one instance.
      val _tmp_8: String? =
          __increaseUpdateInfoTypeConverters.entityToString(value.sandboxIncreaseUpdateInfo)
      if (_tmp_8 == null) {
        statement.bindNull(16)
      } else {
        statement.bindString(16, _tmp_8)
      }
      val _tmp_9: String? = __newGameBookInfoTypeConverters.entityToString(value.newGameBookInfo)
      if (_tmp_9 == null) {
        statement.bindNull(17)
      } else {
        statement.bindString(17, _tmp_9)
      }
      // sandBoxConfig is serialized by GameSandboxInfoTypeConverters, a converter nested in
      // SandBoxConfig, into the eighteenth placeholder. Readers use the same field for the reverse
      // step.
      val _tmp_10: String? = __gameSandboxInfoTypeConverters.entityToString(value.sandBoxConfig)
      if (_tmp_10 == null) {
        statement.bindNull(18)
      } else {
        statement.bindString(18, _tmp_10)
      }
      val _tmp_11: String? =
          __packageUpdateInfoTypeConverters.entityToString(value.packageUpdateInfo)
      if (_tmp_11 == null) {
        statement.bindNull(19)
      } else {
        statement.bindString(19, _tmp_11)
      }
      // Placeholder 20 is the last one. Adding a stored field means adding a placeholder here, a
      // matching column in the insert SQL, and a new index lookup and assignment in each of the
      // four query methods.
      val _tmp_12: String? =
          __twinColActionBarInfoTypeConverters.entityToString(value.twinColActionBarInfo)
      if (_tmp_12 == null) {
        statement.bindNull(20)
      } else {
        statement.bindString(20, _tmp_12)
      }
    }
  }

  /**
   * Reusable statement for deleteAll. acquire hands out the compiled statement and release returns
   * it, so the SQL from createQuery is reused across calls instead of being compiled on each one.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement =
      object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = Util.d("")
  }

  /**
   * Property initializers run in declaration order, and these converters are declared after the
   * insertion adapter. This is not a problem: the adapter only reads them when bind runs during an
   * insert, and construction has finished by then.
   */
  private val __gameBasicInfoTypeConverters: GameInfoEntity.GameBasicInfo.GameBasicInfoTypeConverters = GameInfoEntity.GameBasicInfo.GameBasicInfoTypeConverters()

  private val __gameDetailPageInfoTypeConverters: GameInfoEntity.GameDetailPageInfo.GameDetailPageInfoTypeConverters = GameInfoEntity.GameDetailPageInfo.GameDetailPageInfoTypeConverters()

  private val __gameStartupInfoTypeConverters: GameInfoEntity.GameStartupInfo.GameStartupInfoTypeConverters = GameInfoEntity.GameStartupInfo.GameStartupInfoTypeConverters()

  private val __gameButtonIconInfoTypeConverters: GameInfoEntity.GameButtonIconInfo.GameButtonIconInfoTypeConverters = GameInfoEntity.GameButtonIconInfo.GameButtonIconInfoTypeConverters()

  private val __versionDownloadInfoTypeConverters: GameInfoEntity.VersionDownloadInfo.VersionDownloadInfoTypeConverters = GameInfoEntity.VersionDownloadInfo.VersionDownloadInfoTypeConverters()

  private val __zennoRioInfoTypeConverters: GameInfoEntity.ZennoRioInfo.ZennoRioInfoTypeConverters = GameInfoEntity.ZennoRioInfo.ZennoRioInfoTypeConverters()

  private val __channelConversionInfoTypeConverters: GameInfoEntity.ChannelConversionInfo.ChannelConversionInfoTypeConverters = GameInfoEntity.ChannelConversionInfo.ChannelConversionInfoTypeConverters()

  /**
   * One IncreaseUpdateInfo converter serves two entity fields, increaseUpdateInfo and
   * sandboxIncreaseUpdateInfo, in both directions.
   */
  private val __increaseUpdateInfoTypeConverters: GameInfoEntity.IncreaseUpdateInfo.IncreaseUpdateInfoTypeConverters = GameInfoEntity.IncreaseUpdateInfo.IncreaseUpdateInfoTypeConverters()

  private val __newGameBookInfoTypeConverters: GameInfoEntity.NewGameBookInfo.NewGameBookInfoTypeConverters = GameInfoEntity.NewGameBookInfo.NewGameBookInfoTypeConverters()

  private val __gameSandboxInfoTypeConverters: GameInfoEntity.SandBoxConfig.GameSandboxInfoTypeConverters = GameInfoEntity.SandBoxConfig.GameSandboxInfoTypeConverters()

  private val __packageUpdateInfoTypeConverters: GameInfoEntity.PackageUpdateInfo.PackageUpdateInfoTypeConverters = GameInfoEntity.PackageUpdateInfo.PackageUpdateInfoTypeConverters()

  /**
   * The converter fields are declared in the same order as their columns, 8 through 20, with the
   * IncreaseUpdateInfo instance covering both 15 and 16. This one handles twinColActionBarInfo in
   * column 20.
   */
  private val __twinColActionBarInfoTypeConverters: GameInfoEntity.TwinColActionBarInfo.TwinColActionBarInfoTypeConverters = GameInfoEntity.TwinColActionBarInfo.TwinColActionBarInfoTypeConverters()

  /**
   * Inserts the whole list in one transaction: either every entity is written or, if any insert
   * throws, none is.
   */
  override fun insertAll(entities: List<GameInfoEntity>) {
        // insertAll returns nothing, so only isSupported matters here; the patch's result value is
        // not used.
        if (PatchProxy.proxy(arrayOf<Any?>(entities), this, changeQuickRedirect, false, 108937, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return;
        }

    // Room check that throws if this blocking call is made while a suspending transaction is
    // active on the calling context. It runs before any database work starts.
    __db.assertNotSuspendingTransaction()
    // The transaction begins outside the try, so endTransaction in finally only runs for a
    // transaction that actually started.
    __db.beginTransaction()
    try {
      // Binds and executes the shared insert statement once per element, in list order. An empty
      // list executes nothing and commits an empty transaction.
      __insertionAdapterOfGameInfoEntity.insert(entities)
      // Success is marked only after every insert has returned. An exception skips this line, so
      // endTransaction rolls back the whole batch instead of committing part of it.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Clears rows using the shared delete statement inside its own transaction. The steps are nested
   * in this order: acquire, begin, execute, mark success, end, release.
   */
  override fun deleteAll() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108938, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
        return;
    }

    __db.assertNotSuspendingTransaction()
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to the shared holder even when begin, execute or end throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    try {
      __db.beginTransaction()
      try {
        // executeUpdateDelete returns the number of affected rows, which this method discards.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  /**
   * Reads every row the SQL returns into a new list, one fresh entity per row, in cursor order.
   */
  override fun query(): List<GameInfoEntity> {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108939, arrayOf<Class<*>>(), List::class.java)
        // A handled call returns the patch's object as the list, cast without checking its element
        // type.
        if (patchResult.isSupported) {
            return patchResult.result as List<GameInfoEntity>;
        }

    // No arguments are bound, so acquire is given 0 as its argument count.
    val _sql: String = Util.d("")
    // RoomSQLiteQuery instances come from a shared pool. release in finally returns this one, so
    // it must not be used after the method returns.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    // Room's query helper runs the statement and returns a cursor. false means the cursor is not
    // copied before use, and null means no cancellation signal. The cursor stays open until the
    // finally block closes it.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column indexes are looked up by name once, before the row loop, so the loop does only
      // positional reads. If the result set lacks one of these names, getColumnIndexOrThrow throws
      // and the finally block still closes the cursor.
      val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnofficialIcon: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPreOrderWeight: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGameBasicInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGameDetailPageInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGameStartupInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGameButtonIconInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfVersionDownloadInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfZennoRioInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfChannelConversionInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIncreaseUpdateInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSandboxIncreaseUpdateInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNewGameBookInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSandBoxConfig: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPackageUpdateInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTwinColActionBarInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      // The list is pre-sized to the row count. An empty result yields an empty list, never null.
      val _result: MutableList<GameInfoEntity> = ArrayList<GameInfoEntity>(_cursor.getCount())
      // The cursor starts before the first row, so the first moveToNext lands on row 0, and the
      // loop ends when it returns false.
      while (_cursor.moveToNext()) {
        val _item: GameInfoEntity
        _item = GameInfoEntity()
        // Nullable text columns are checked with isNull before getString, so SQL NULL maps to null
        // explicitly. squareId is read without that check.
        _item.squareId = _cursor.getString(_cursorIndexOfSquareId)
        _item.appKey = if (_cursor.isNull(_cursorIndexOfAppKey)) null else
            _cursor.getString(_cursorIndexOfAppKey)
        _item.name = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
        _item.icon = if (_cursor.isNull(_cursorIndexOfIcon)) null else
            _cursor.getString(_cursorIndexOfIcon)
        _item.unofficialIcon = if (_cursor.isNull(_cursorIndexOfUnofficialIcon)) null else
            _cursor.getString(_cursorIndexOfUnofficialIcon)
        _item.ext = if (_cursor.isNull(_cursorIndexOfExt)) null else _cursor.getString(_cursorIndexOfExt)
        // getInt narrows the stored integer back to Int, matching the bindLong widening in bind.
        _item.preOrderWeight = _cursor.getInt(_cursorIndexOfPreOrderWeight)
        // Each converted column is read as nullable text and passed to its converter, null
        // included. Whether a null string yields a null object or a default is up to
        // stringToEntity.
        val _tmp: String?
        _tmp = if (_cursor.isNull(_cursorIndexOfGameBasicInfo)) null else
            _cursor.getString(_cursorIndexOfGameBasicInfo)
        _item.gameBasicInfo = __gameBasicInfoTypeConverters.stringToEntity(_tmp)
        val _tmp_1: String?
        _tmp_1 = if (_cursor.isNull(_cursorIndexOfGameDetailPageInfo)) null else
            _cursor.getString(_cursorIndexOfGameDetailPageInfo)
        _item.gameDetailPageInfo = __gameDetailPageInfoTypeConverters.stringToEntity(_tmp_1)
        val _tmp_2: String?
        _tmp_2 = if (_cursor.isNull(_cursorIndexOfGameStartupInfo)) null else
            _cursor.getString(_cursorIndexOfGameStartupInfo)
        _item.gameStartupInfo = __gameStartupInfoTypeConverters.stringToEntity(_tmp_2)
        val _tmp_3: String?
        _tmp_3 = if (_cursor.isNull(_cursorIndexOfGameButtonIconInfo)) null else
            _cursor.getString(_cursorIndexOfGameButtonIconInfo)
        _item.gameButtonIconInfo = __gameButtonIconInfoTypeConverters.stringToEntity(_tmp_3)
        val _tmp_4: String?
        _tmp_4 = if (_cursor.isNull(_cursorIndexOfVersionDownloadInfo)) null else
            _cursor.getString(_cursorIndexOfVersionDownloadInfo)
        _item.versionDownloadInfo = __versionDownloadInfoTypeConverters.stringToEntity(_tmp_4)
        val _tmp_5: String?
        _tmp_5 = if (_cursor.isNull(_cursorIndexOfZennoRioInfo)) null else
            _cursor.getString(_cursorIndexOfZennoRioInfo)
        _item.zennoRioInfo = __zennoRioInfoTypeConverters.stringToEntity(_tmp_5)
        val _tmp_6: String?
        _tmp_6 = if (_cursor.isNull(_cursorIndexOfChannelConversionInfo)) null else
            _cursor.getString(_cursorIndexOfChannelConversionInfo)
        _item.channelConversionInfo =
            __channelConversionInfoTypeConverters.stringToEntity(_tmp_6)
        val _tmp_7: String?
        _tmp_7 = if (_cursor.isNull(_cursorIndexOfIncreaseUpdateInfo)) null else
            _cursor.getString(_cursorIndexOfIncreaseUpdateInfo)
        // Columns 15 and 16 are decoded by the same converter instance, matching how bind encoded
        // them.
        _item.increaseUpdateInfo = __increaseUpdateInfoTypeConverters.stringToEntity(_tmp_7)
        val _tmp_8: String?
        _tmp_8 = if (_cursor.isNull(_cursorIndexOfSandboxIncreaseUpdateInfo)) null else
            _cursor.getString(_cursorIndexOfSandboxIncreaseUpdateInfo)
        _item.sandboxIncreaseUpdateInfo =
            __increaseUpdateInfoTypeConverters.stringToEntity(_tmp_8)
        val _tmp_9: String?
        _tmp_9 = if (_cursor.isNull(_cursorIndexOfNewGameBookInfo)) null else
            _cursor.getString(_cursorIndexOfNewGameBookInfo)
        _item.newGameBookInfo = __newGameBookInfoTypeConverters.stringToEntity(_tmp_9)
        val _tmp_10: String?
        _tmp_10 = if (_cursor.isNull(_cursorIndexOfSandBoxConfig)) null else
            _cursor.getString(_cursorIndexOfSandBoxConfig)
        _item.sandBoxConfig = __gameSandboxInfoTypeConverters.stringToEntity(_tmp_10)
        val _tmp_11: String?
        _tmp_11 = if (_cursor.isNull(_cursorIndexOfPackageUpdateInfo)) null else
            _cursor.getString(_cursorIndexOfPackageUpdateInfo)
        _item.packageUpdateInfo =
            __packageUpdateInfoTypeConverters.stringToEntity(_tmp_11)
        val _tmp_12: String?
        _tmp_12 = if (_cursor.isNull(_cursorIndexOfTwinColActionBarInfo)) null else
            _cursor.getString(_cursorIndexOfTwinColActionBarInfo)
        _item.twinColActionBarInfo =
            __twinColActionBarInfoTypeConverters.stringToEntity(_tmp_12)
        // The entity is added only after all twenty fields are set, so the list never holds a
        // partly filled item.
        _result.add(_item)
      }
      return _result
    } finally {
      // The cursor is closed before the statement is released. Both steps are in finally, so they
      // run even when a converter or column lookup throws partway through a row.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns one entity for the given id, built from the first row of the result, or null when no
   * row comes back.
   */
  override fun query(id: String?): GameInfoEntity? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 108941, arrayOf<Class<*>>(String::class.java), GameInfoEntity::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as GameInfoEntity?;
        }

    val _sql: String = Util.d("")
    // One placeholder, so the argument count is 1.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // A null id is bound as SQL NULL rather than rejected. Which rows, if any, match it then
    // depends on the comparison in the SQL text.
    if (id == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, id)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnofficialIcon: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPreOrderWeight: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGameBasicInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGameDetailPageInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGameStartupInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGameButtonIconInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfVersionDownloadInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfZennoRioInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfChannelConversionInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIncreaseUpdateInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSandboxIncreaseUpdateInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNewGameBookInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSandBoxConfig: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPackageUpdateInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTwinColActionBarInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: GameInfoEntity?
      if (_cursor.moveToFirst()) {
        _result = GameInfoEntity()
        // From here the field mapping is identical to the list query, column for column. A change
        // to one copy has to be repeated in all four readers and in bind.
        _result.squareId = _cursor.getString(_cursorIndexOfSquareId)
        _result.appKey = if (_cursor.isNull(_cursorIndexOfAppKey)) null else
            _cursor.getString(_cursorIndexOfAppKey)
        _result.name = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
        _result.icon = if (_cursor.isNull(_cursorIndexOfIcon)) null else
            _cursor.getString(_cursorIndexOfIcon)
        _result.unofficialIcon = if (_cursor.isNull(_cursorIndexOfUnofficialIcon)) null else
            _cursor.getString(_cursorIndexOfUnofficialIcon)
        _result.ext = if (_cursor.isNull(_cursorIndexOfExt)) null else
            _cursor.getString(_cursorIndexOfExt)
        _result.preOrderWeight = _cursor.getInt(_cursorIndexOfPreOrderWeight)
        val _tmp: String?
        _tmp = if (_cursor.isNull(_cursorIndexOfGameBasicInfo)) null else
            _cursor.getString(_cursorIndexOfGameBasicInfo)
        _result.gameBasicInfo = __gameBasicInfoTypeConverters.stringToEntity(_tmp)
        val _tmp_1: String?
        _tmp_1 = if (_cursor.isNull(_cursorIndexOfGameDetailPageInfo)) null else
            _cursor.getString(_cursorIndexOfGameDetailPageInfo)
        _result.gameDetailPageInfo =
            __gameDetailPageInfoTypeConverters.stringToEntity(_tmp_1)
        val _tmp_2: String?
        _tmp_2 = if (_cursor.isNull(_cursorIndexOfGameStartupInfo)) null else
            _cursor.getString(_cursorIndexOfGameStartupInfo)
        _result.gameStartupInfo = __gameStartupInfoTypeConverters.stringToEntity(_tmp_2)
        val _tmp_3: String?
        _tmp_3 = if (_cursor.isNull(_cursorIndexOfGameButtonIconInfo)) null else
            _cursor.getString(_cursorIndexOfGameButtonIconInfo)
        _result.gameButtonIconInfo =
            __gameButtonIconInfoTypeConverters.stringToEntity(_tmp_3)
        val _tmp_4: String?
        _tmp_4 = if (_cursor.isNull(_cursorIndexOfVersionDownloadInfo)) null else
            _cursor.getString(_cursorIndexOfVersionDownloadInfo)
        _result.versionDownloadInfo =
            __versionDownloadInfoTypeConverters.stringToEntity(_tmp_4)
        val _tmp_5: String?
        _tmp_5 = if (_cursor.isNull(_cursorIndexOfZennoRioInfo)) null else
            _cursor.getString(_cursorIndexOfZennoRioInfo)
        _result.zennoRioInfo = __zennoRioInfoTypeConverters.stringToEntity(_tmp_5)
        val _tmp_6: String?
        _tmp_6 = if (_cursor.isNull(_cursorIndexOfChannelConversionInfo)) null else
            _cursor.getString(_cursorIndexOfChannelConversionInfo)
        _result.channelConversionInfo =
            __channelConversionInfoTypeConverters.stringToEntity(_tmp_6)
        val _tmp_7: String?
        _tmp_7 = if (_cursor.isNull(_cursorIndexOfIncreaseUpdateInfo)) null else
            _cursor.getString(_cursorIndexOfIncreaseUpdateInfo)
        _result.increaseUpdateInfo =
            __increaseUpdateInfoTypeConverters.stringToEntity(_tmp_7)
        val _tmp_8: String?
        _tmp_8 = if (_cursor.isNull(_cursorIndexOfSandboxIncreaseUpdateInfo)) null else
            _cursor.getString(_cursorIndexOfSandboxIncreaseUpdateInfo)
        _result.sandboxIncreaseUpdateInfo =
            __increaseUpdateInfoTypeConverters.stringToEntity(_tmp_8)
        val _tmp_9: String?
        _tmp_9 = if (_cursor.isNull(_cursorIndexOfNewGameBookInfo)) null else
            _cursor.getString(_cursorIndexOfNewGameBookInfo)
        _result.newGameBookInfo = __newGameBookInfoTypeConverters.stringToEntity(_tmp_9)
        val _tmp_10: String?
        _tmp_10 = if (_cursor.isNull(_cursorIndexOfSandBoxConfig)) null else
            _cursor.getString(_cursorIndexOfSandBoxConfig)
        _result.sandBoxConfig = __gameSandboxInfoTypeConverters.stringToEntity(_tmp_10)
        val _tmp_11: String?
        _tmp_11 = if (_cursor.isNull(_cursorIndexOfPackageUpdateInfo)) null else
            _cursor.getString(_cursorIndexOfPackageUpdateInfo)
        _result.packageUpdateInfo =
            __packageUpdateInfoTypeConverters.stringToEntity(_tmp_11)
        val _tmp_12: String?
        _tmp_12 = if (_cursor.isNull(_cursorIndexOfTwinColActionBarInfo)) null else
            _cursor.getString(_cursorIndexOfTwinColActionBarInfo)
        _result.twinColActionBarInfo =
            __twinColActionBarInfoTypeConverters.stringToEntity(_tmp_12)
      } else {
        _result = null
      }
      // _result is a val assigned on both branches, so the compiler guarantees it is set before
      // this return.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same shape as query(id), but binds appKey as the single argument. It returns only the first
   * row that comes back, so if several rows share an app key, the caller sees just one entity.
   */
  override fun queryByAppkey(appKey: String?): GameInfoEntity? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(appKey), this, changeQuickRedirect, false, 108942, arrayOf<Class<*>>(String::class.java), GameInfoEntity::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as GameInfoEntity?;
        }

    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // As with id, a null appKey is bound as SQL NULL, not skipped.
    if (appKey == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, appKey)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnofficialIcon: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPreOrderWeight: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGameBasicInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGameDetailPageInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGameStartupInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGameButtonIconInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfVersionDownloadInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfZennoRioInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfChannelConversionInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIncreaseUpdateInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSandboxIncreaseUpdateInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNewGameBookInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSandBoxConfig: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPackageUpdateInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTwinColActionBarInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: GameInfoEntity?
      if (_cursor.moveToFirst()) {
        _result = GameInfoEntity()
        _result.squareId = _cursor.getString(_cursorIndexOfSquareId)
        _result.appKey = if (_cursor.isNull(_cursorIndexOfAppKey)) null else
            _cursor.getString(_cursorIndexOfAppKey)
        _result.name = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
        _result.icon = if (_cursor.isNull(_cursorIndexOfIcon)) null else
            _cursor.getString(_cursorIndexOfIcon)
        _result.unofficialIcon = if (_cursor.isNull(_cursorIndexOfUnofficialIcon)) null else
            _cursor.getString(_cursorIndexOfUnofficialIcon)
        _result.ext = if (_cursor.isNull(_cursorIndexOfExt)) null else
            _cursor.getString(_cursorIndexOfExt)
        _result.preOrderWeight = _cursor.getInt(_cursorIndexOfPreOrderWeight)
        val _tmp: String?
        _tmp = if (_cursor.isNull(_cursorIndexOfGameBasicInfo)) null else
            _cursor.getString(_cursorIndexOfGameBasicInfo)
        _result.gameBasicInfo = __gameBasicInfoTypeConverters.stringToEntity(_tmp)
        val _tmp_1: String?
        _tmp_1 = if (_cursor.isNull(_cursorIndexOfGameDetailPageInfo)) null else
            _cursor.getString(_cursorIndexOfGameDetailPageInfo)
        _result.gameDetailPageInfo =
            __gameDetailPageInfoTypeConverters.stringToEntity(_tmp_1)
        val _tmp_2: String?
        _tmp_2 = if (_cursor.isNull(_cursorIndexOfGameStartupInfo)) null else
            _cursor.getString(_cursorIndexOfGameStartupInfo)
        _result.gameStartupInfo = __gameStartupInfoTypeConverters.stringToEntity(_tmp_2)
        val _tmp_3: String?
        _tmp_3 = if (_cursor.isNull(_cursorIndexOfGameButtonIconInfo)) null else
            _cursor.getString(_cursorIndexOfGameButtonIconInfo)
        _result.gameButtonIconInfo =
            __gameButtonIconInfoTypeConverters.stringToEntity(_tmp_3)
        val _tmp_4: String?
        _tmp_4 = if (_cursor.isNull(_cursorIndexOfVersionDownloadInfo)) null else
            _cursor.getString(_cursorIndexOfVersionDownloadInfo)
        _result.versionDownloadInfo =
            __versionDownloadInfoTypeConverters.stringToEntity(_tmp_4)
        val _tmp_5: String?
        _tmp_5 = if (_cursor.isNull(_cursorIndexOfZennoRioInfo)) null else
            _cursor.getString(_cursorIndexOfZennoRioInfo)
        _result.zennoRioInfo = __zennoRioInfoTypeConverters.stringToEntity(_tmp_5)
        val _tmp_6: String?
        _tmp_6 = if (_cursor.isNull(_cursorIndexOfChannelConversionInfo)) null else
            _cursor.getString(_cursorIndexOfChannelConversionInfo)
        _result.channelConversionInfo =
            __channelConversionInfoTypeConverters.stringToEntity(_tmp_6)
        val _tmp_7: String?
        _tmp_7 = if (_cursor.isNull(_cursorIndexOfIncreaseUpdateInfo)) null else
            _cursor.getString(_cursorIndexOfIncreaseUpdateInfo)
        _result.increaseUpdateInfo =
            __increaseUpdateInfoTypeConverters.stringToEntity(_tmp_7)
        val _tmp_8: String?
        _tmp_8 = if (_cursor.isNull(_cursorIndexOfSandboxIncreaseUpdateInfo)) null else
            _cursor.getString(_cursorIndexOfSandboxIncreaseUpdateInfo)
        _result.sandboxIncreaseUpdateInfo =
            __increaseUpdateInfoTypeConverters.stringToEntity(_tmp_8)
        val _tmp_9: String?
        _tmp_9 = if (_cursor.isNull(_cursorIndexOfNewGameBookInfo)) null else
            _cursor.getString(_cursorIndexOfNewGameBookInfo)
        _result.newGameBookInfo = __newGameBookInfoTypeConverters.stringToEntity(_tmp_9)
        val _tmp_10: String?
        _tmp_10 = if (_cursor.isNull(_cursorIndexOfSandBoxConfig)) null else
            _cursor.getString(_cursorIndexOfSandBoxConfig)
        _result.sandBoxConfig = __gameSandboxInfoTypeConverters.stringToEntity(_tmp_10)
        val _tmp_11: String?
        _tmp_11 = if (_cursor.isNull(_cursorIndexOfPackageUpdateInfo)) null else
            _cursor.getString(_cursorIndexOfPackageUpdateInfo)
        _result.packageUpdateInfo =
            __packageUpdateInfoTypeConverters.stringToEntity(_tmp_11)
        val _tmp_12: String?
        _tmp_12 = if (_cursor.isNull(_cursorIndexOfTwinColActionBarInfo)) null else
            _cursor.getString(_cursorIndexOfTwinColActionBarInfo)
        _result.twinColActionBarInfo =
            __twinColActionBarInfoTypeConverters.stringToEntity(_tmp_12)
      } else {
        // No row means the result is null; the cursor and statement are still released by finally.
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Loads the rows selected by the ids in the set. The SQL string is built on each call because
   * the number of placeholders depends on the set's size.
   */
  override fun query(idSet: Set<String>?): List<GameInfoEntity> {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(idSet), this, changeQuickRedirect, false, 108940, arrayOf<Class<*>>(Set::class.java), List::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as List<GameInfoEntity>;
        }

    // The SQL is assembled from a fixed prefix, a comma-separated run of placeholders, and a fixed
    // suffix. The prefix and suffix come from Util.d and the placeholders from appendPlaceholders.
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append(Util.d(""))
    // A null set still gets one placeholder, which is bound to NULL below; an empty set gets none.
    // For {"a","b","c"} the size is 3, appendPlaceholders writes ?,?,? and three strings are
    // bound.
    val _inputSize: Int = if (idSet == null) 1 else idSet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    val _sql: String = _stringBuilder.toString()
    // No fixed parameters come before the list, so the argument count equals the placeholder
    // count. acquire must get exactly this number for the bindings below to fit.
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    // Binding starts at 1 because SQLite parameters are 1-based; three ids occupy positions 1, 2
    // and 3.
    var _argIndex: Int = 1
    if (idSet == null) {
      _statement.bindNull(_argIndex)
    } else {
      // Values are bound in the set's iteration order. The order of the returned rows is set by
      // the SQL, not by the order of idSet.
      for (_item: String in idSet) {
        _statement.bindString(_argIndex, _item)
        _argIndex++
      }
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnofficialIcon: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPreOrderWeight: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGameBasicInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGameDetailPageInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGameStartupInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGameButtonIconInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfVersionDownloadInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfZennoRioInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfChannelConversionInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIncreaseUpdateInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSandboxIncreaseUpdateInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNewGameBookInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSandBoxConfig: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPackageUpdateInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTwinColActionBarInfo: Int =
          getColumnIndexOrThrow(_cursor, Util.d(""))
      // The mapping per column is the same as in the other readers. Locals carry suffixes such as
      // _item_1 and _tmp_13 so their names stay distinct from the loop variable _item above.
      val _result: MutableList<GameInfoEntity> = ArrayList<GameInfoEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item_1: GameInfoEntity
        _item_1 = GameInfoEntity()
        _item_1.squareId = _cursor.getString(_cursorIndexOfSquareId)
        _item_1.appKey = if (_cursor.isNull(_cursorIndexOfAppKey)) null else
            _cursor.getString(_cursorIndexOfAppKey)
        _item_1.name = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
        _item_1.icon = if (_cursor.isNull(_cursorIndexOfIcon)) null else
            _cursor.getString(_cursorIndexOfIcon)
        _item_1.unofficialIcon = if (_cursor.isNull(_cursorIndexOfUnofficialIcon)) null else
            _cursor.getString(_cursorIndexOfUnofficialIcon)
        _item_1.ext = if (_cursor.isNull(_cursorIndexOfExt)) null else
            _cursor.getString(_cursorIndexOfExt)
        _item_1.preOrderWeight = _cursor.getInt(_cursorIndexOfPreOrderWeight)
        val _tmp_13: String?
        _tmp_13 = if (_cursor.isNull(_cursorIndexOfGameBasicInfo)) null else
            _cursor.getString(_cursorIndexOfGameBasicInfo)
        _item_1.gameBasicInfo = __gameBasicInfoTypeConverters.stringToEntity(_tmp_13)
        val _tmp_14: String?
        _tmp_14 = if (_cursor.isNull(_cursorIndexOfGameDetailPageInfo)) null else
            _cursor.getString(_cursorIndexOfGameDetailPageInfo)
        _item_1.gameDetailPageInfo =
            __gameDetailPageInfoTypeConverters.stringToEntity(_tmp_14)
        val _tmp_15: String?
        _tmp_15 = if (_cursor.isNull(_cursorIndexOfGameStartupInfo)) null else
            _cursor.getString(_cursorIndexOfGameStartupInfo)
        _item_1.gameStartupInfo = __gameStartupInfoTypeConverters.stringToEntity(_tmp_15)
        val _tmp_16: String?
        _tmp_16 = if (_cursor.isNull(_cursorIndexOfGameButtonIconInfo)) null else
            _cursor.getString(_cursorIndexOfGameButtonIconInfo)
        _item_1.gameButtonIconInfo =
            __gameButtonIconInfoTypeConverters.stringToEntity(_tmp_16)
        val _tmp_17: String?
        _tmp_17 = if (_cursor.isNull(_cursorIndexOfVersionDownloadInfo)) null else
            _cursor.getString(_cursorIndexOfVersionDownloadInfo)
        _item_1.versionDownloadInfo =
            __versionDownloadInfoTypeConverters.stringToEntity(_tmp_17)
        val _tmp_18: String?
        _tmp_18 = if (_cursor.isNull(_cursorIndexOfZennoRioInfo)) null else
            _cursor.getString(_cursorIndexOfZennoRioInfo)
        _item_1.zennoRioInfo = __zennoRioInfoTypeConverters.stringToEntity(_tmp_18)
        val _tmp_19: String?
        _tmp_19 = if (_cursor.isNull(_cursorIndexOfChannelConversionInfo)) null else
            _cursor.getString(_cursorIndexOfChannelConversionInfo)
        _item_1.channelConversionInfo =
            __channelConversionInfoTypeConverters.stringToEntity(_tmp_19)
        val _tmp_20: String?
        _tmp_20 = if (_cursor.isNull(_cursorIndexOfIncreaseUpdateInfo)) null else
            _cursor.getString(_cursorIndexOfIncreaseUpdateInfo)
        _item_1.increaseUpdateInfo =
            __increaseUpdateInfoTypeConverters.stringToEntity(_tmp_20)
        val _tmp_21: String?
        _tmp_21 = if (_cursor.isNull(_cursorIndexOfSandboxIncreaseUpdateInfo)) null else
            _cursor.getString(_cursorIndexOfSandboxIncreaseUpdateInfo)
        _item_1.sandboxIncreaseUpdateInfo =
            __increaseUpdateInfoTypeConverters.stringToEntity(_tmp_21)
        val _tmp_22: String?
        _tmp_22 = if (_cursor.isNull(_cursorIndexOfNewGameBookInfo)) null else
            _cursor.getString(_cursorIndexOfNewGameBookInfo)
        _item_1.newGameBookInfo = __newGameBookInfoTypeConverters.stringToEntity(_tmp_22)
        val _tmp_23: String?
        _tmp_23 = if (_cursor.isNull(_cursorIndexOfSandBoxConfig)) null else
            _cursor.getString(_cursorIndexOfSandBoxConfig)
        _item_1.sandBoxConfig = __gameSandboxInfoTypeConverters.stringToEntity(_tmp_23)
        val _tmp_24: String?
        _tmp_24 = if (_cursor.isNull(_cursorIndexOfPackageUpdateInfo)) null else
            _cursor.getString(_cursorIndexOfPackageUpdateInfo)
        _item_1.packageUpdateInfo =
            __packageUpdateInfoTypeConverters.stringToEntity(_tmp_24)
        val _tmp_25: String?
        _tmp_25 = if (_cursor.isNull(_cursorIndexOfTwinColActionBarInfo)) null else
            _cursor.getString(_cursorIndexOfTwinColActionBarInfo)
        _item_1.twinColActionBarInfo =
            __twinColActionBarInfoTypeConverters.stringToEntity(_tmp_25)
        // The result size is the number of rows the SQL returns, which need not equal the size of
        // idSet.
        _result.add(_item_1)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
  /**
   * Static state for the patch hook, shared by every DAO instance and by getRequiredConverters.
   */
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Room asks the DAO for converters that must be supplied from outside. This returns an empty
     * list unless a patch answers, which fits the converter fields above being constructed
     * directly.
     */
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108946, arrayOf<Class<*>>(), List::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as List<Class<*>>
        }

      // An empty list means the database builder does not have to supply any converter for this
      // DAO.
      return emptyList()
    }
  }
}
