/*
 * Defines a per-account Room chat database with three cooperating parts. A nested Room Database
 * class declares the entity tables at schema version 46 and one DAO accessor per store. An outer
 * wrapper opens that class under a name built from a prefix plus the account id, and hands out
 * DAOs. A chain of single-step Migration objects runs from version 1 to 46. Callers run
 * open(accid) first, then fetch DAOs through the wrapper, whose accessors cast the inherited
 * database field to the nested type and delegate; close() releases it. open, close, each DAO
 * accessor and every migrate body first offer the call to Robust's PatchProxy and return early
 * when a patch claims it.
 */
package com.netease.gl.service.base.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.socket.model.ChatEntity;
import com.netease.gl.service.base.db.dao.AnnouncementDao;
import com.netease.gl.service.base.db.dao.AppAlertDao;
import com.netease.gl.service.base.db.dao.ChannelVisitInfoDao;
import com.netease.gl.service.base.db.dao.ChatEntitySenderDao;
import com.netease.gl.service.base.db.dao.ChatOnlineStateDao;
import com.netease.gl.service.base.db.dao.ChatReadStateDao;
import com.netease.gl.service.base.db.dao.ChatRoleDao;
import com.netease.gl.service.base.db.dao.ChatRoomChannelDao;
import com.netease.gl.service.base.db.dao.ChatRoomChannelGroupDao;
import com.netease.gl.service.base.db.dao.ChatRoomDao;
import com.netease.gl.service.base.db.dao.ChatRoomJoinGuideDao;
import com.netease.gl.service.base.db.dao.ChatRoomMsgDao;
import com.netease.gl.service.base.db.dao.ChatRoomMsgRecordDao;
import com.netease.gl.service.base.db.dao.ChatRoomRecentVisitGuideDao;
import com.netease.gl.service.base.db.dao.ChatRoomRedPacketStateDao;
import com.netease.gl.service.base.db.dao.ChatSquareUserLevelDao;
import com.netease.gl.service.base.db.dao.ChatTabFolderDao;
import com.netease.gl.service.base.db.dao.ChatWeworkSessionDao;
import com.netease.gl.service.base.db.dao.ChatroomMemberProfileDao;
import com.netease.gl.service.base.db.dao.ChatroomRecentSessionDao;
import com.netease.gl.service.base.db.dao.GameGroupDao;
import com.netease.gl.service.base.db.dao.GangDao;
import com.netease.gl.service.base.db.dao.GangRoleDao;
import com.netease.gl.service.base.db.dao.MessageColumnDao;
import com.netease.gl.service.base.db.dao.MessageDao;
import com.netease.gl.service.base.db.dao.RevokeMessageDao;
import com.netease.gl.service.base.db.dao.SessionDao;
import com.netease.gl.service.base.db.dao.TeamApplyRecordDao;
import com.netease.gl.service.base.db.dao.TeamDao;
import com.netease.gl.service.base.db.dao.TeamMemberDao;
import com.netease.gl.service.base.db.dao.TeamSystemMessageDao;
import com.netease.gl.service.base.db.dao.TeamVoteDao;
import com.netease.gl.service.base.db.entity.TeamApplyRecordEntity;
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity;
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroupEntity;
import com.netease.gl.serviceim.business.chatroom.model.ChannelVisitInfo;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomJoinGuide;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomRecentVisitGuide;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomRedPacketState;
import com.netease.gl.serviceim.business.chatroom.model.ChatTabFolderEntity;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile;
import com.netease.gl.serviceim.business.chatroom.model.ChatroomRecentSession;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord;
import com.netease.gl.serviceim.business.feed.model.ChatSquareUserLevelEntity;
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.business.game.model.ChatOnlineStateEntity;
import com.netease.gl.serviceim.business.game.model.ChatReadStateEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.GameGroupEntity;
import com.netease.gl.serviceim.business.system.model.AppAlertEntity;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.business.team.model.TeamEntity;
import com.netease.gl.serviceim.business.team.model.TeamMemberEntity;
import com.netease.gl.serviceim.business.team.model.TeamSystemMessageEntity;
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity;
import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity;
import com.netease.gl.serviceim.dao.FunctionServiceDao;
import com.netease.gl.serviceim.entity.MessageColumnEntity;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.RevokeMessageEntity;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.gl.servicenet.executor.GLExecutors;
import com.netease.xcrash.Util;

import java.io.IOException;

/**
 * Wraps a Room database whose file is chosen per account at open time. It inherits the database
 * field, isCreated and the two-argument open from GLDatabase. Once opened, the field holds the
 * nested Database, and every DAO accessor reads it through database(), so accessors are only
 * meaningful between open(accid) and close(). getMigrations supplies the upgrade chain, which must
 * keep pace with the version number declared on the nested class.
 */
public class ChatDatabase extends GLDatabase {
  /**
   * Robust hot-patch slot for the outer class's methods. PatchProxy.proxy reads it at the start of
   * open, close and each DAO accessor. While it is null the original body runs; once a patch
   * installs a redirect here, the patched code can answer the call instead.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Only forwards the context and executors to GLDatabase. No database file is opened here, so
   * call open(accid) before any DAO accessor.
   */
  public ChatDatabase(Context context, GLExecutors executors) {
    super(context, executors);
  }

  /**
   * Upgrades a version-1 file to version 2. Room looks migrations up by the start and end integers
   * passed to the Migration constructor, not by the field name, so those two numbers alone decide
   * when this step runs.
   */
  static final Migration MIGRATION_1_2 = new Migration(1, 2) {
    // Each anonymous migration carries its own static patch slot, so a patch can replace one
    // upgrade step without touching the others or the outer class.
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      // When a patch claims this call, the whole body is skipped and the patch alone must bring
      // the schema to version 2. Room still records the new version once the chain finishes.
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85457, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      // Runs one SQL statement whose text Util.d produces at run time. Room applies migrations
      // lazily, on the first real database access rather than at construction. An SQLException
      // here therefore aborts the upgrade and surfaces to whichever call first touches the
      // database.
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 2 to 3, one statement. Steps run strictly in sequence, so this statement sees the
   * version-2 schema, whether that came from a fresh install at 2 or from MIGRATION_1_2.
   */
  static final Migration MIGRATION_2_3 = new Migration(2, 3) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      // Same patch gate as every migrate body: a supported result means the SQL below is not
      // executed at all.
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85468, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 3 to 4, one statement. A device still on version 3 passes through this step and every
   * later one up to 46, 43 steps in total.
   */
  static final Migration MIGRATION_3_4 = new Migration(3, 4) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85479, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 4 to 5 runs two statements in the written order. If the first throws, the second never
   * runs and the upgrade stops there.
   */
  static final Migration MIGRATION_4_5 = new Migration(4, 5) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85490, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 5 to 6, a single statement.
   */
  static final Migration MIGRATION_5_6 = new Migration(5, 6) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85497, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 6 to 7 is one of the larger upgrades, sixteen statements in sequence. After migrating,
   * Room validates the resulting tables against the entity definitions and throws if a table or
   * column differs. Any change to these statements must therefore match the entities listed on
   * Database.
   */
  static final Migration MIGRATION_6_7 = new Migration(6, 7) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85498, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      // The sixteen calls below run top to bottom on the same connection, each seeing the effects
      // of the ones before it.
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 7 to 8, seven statements run top to bottom.
   */
  static final Migration MIGRATION_7_8 = new Migration(7, 8) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85499, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 8 to 9, five statements in order.
   */
  static final Migration MIGRATION_8_9 = new Migration(8, 9) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85500, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 9 to 10, two statements.
   */
  static final Migration MIGRATION_9_10 = new Migration(9, 10) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85501, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 10 to 11, one statement. Keep exactly one step per starting version so the chain Room
   * assembles from getMigrations stays unambiguous.
   */
  static final Migration MIGRATION_10_11 = new Migration(10, 11) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85458, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 11 to 12, one statement.
   */
  static final Migration MIGRATION_11_12 = new Migration(11, 12) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85459, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 12 to 13, one statement.
   */
  static final Migration MIGRATION_12_13 = new Migration(12, 13) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85460, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 13 to 14, three statements in order.
   */
  static final Migration MIGRATION_13_14 = new Migration(13, 14) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85461, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 14 to 15, four statements.
   */
  static final Migration MIGRATION_14_15 = new Migration(14, 15) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85462, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 15 to 16, four statements.
   */
  static final Migration MIGRATION_15_16 = new Migration(15, 16) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85463, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 16 to 17, one statement.
   */
  static final Migration MIGRATION_16_17 = new Migration(16, 17) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85464, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 17 to 18, one statement.
   */
  static final Migration MIGRATION_17_18 = new Migration(17, 18) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85465, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 18 to 19, three statements.
   */
  static final Migration MIGRATION_18_19 = new Migration(18, 19) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85466, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 19 to 20, one statement.
   */
  static final Migration MIGRATION_19_20 = new Migration(19, 20) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85467, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 20 to 21, two statements.
   */
  static final Migration MIGRATION_20_21 = new Migration(20, 21) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85469, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 21 to 22, one statement.
   */
  static final Migration MIGRATION_21_22 = new Migration(21, 22) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85470, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 22 to 23 runs eight statements. Android runs the upgrade inside a transaction, so a
   * failure partway leaves none of the eight applied and the file stays at version 22.
   */
  static final Migration MIGRATION_22_23 = new Migration(22, 23) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85471, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 23 to 24, four statements.
   */
  static final Migration MIGRATION_23_24 = new Migration(23, 24) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85472, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 24 to 25, two statements.
   */
  static final Migration MIGRATION_24_25 = new Migration(24, 25) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85473, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 25 to 26, one statement.
   */
  static final Migration MIGRATION_25_26 = new Migration(25, 26) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85474, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 26 to 27, two statements.
   */
  static final Migration MIGRATION_26_27 = new Migration(26, 27) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85475, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 27 to 28, one statement.
   */
  static final Migration MIGRATION_27_28 = new Migration(27, 28) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85476, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 28 to 29, one statement.
   */
  static final Migration MIGRATION_28_29 = new Migration(28, 29) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85477, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 29 to 30, four statements in order.
   */
  static final Migration MIGRATION_29_30 = new Migration(29, 30) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85478, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 30 to 31, two statements.
   */
  static final Migration MIGRATION_30_31 = new Migration(30, 31) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85480, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 31 to 32, one statement.
   */
  static final Migration MIGRATION_31_32 = new Migration(31, 32) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85481, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 32 to 33, seven statements run in sequence.
   */
  static final Migration MIGRATION_32_33 = new Migration(32, 33) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85482, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 33 to 34, two statements.
   */
  static final Migration MIGRATION_33_34 = new Migration(33, 34) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85483, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 34 to 35, two statements.
   */
  static final Migration MIGRATION_34_35 = new Migration(34, 35) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85484, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 35 to 36, one statement.
   */
  static final Migration MIGRATION_35_36 = new Migration(35, 36) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85485, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 36 to 37, one statement.
   */
  static final Migration MIGRATION_36_37 = new Migration(36, 37) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85486, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 37 to 38, one statement.
   */
  static final Migration MIGRATION_37_38 = new Migration(37, 38) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85487, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 38 to 39, one statement.
   */
  static final Migration MIGRATION_38_39 = new Migration(38, 39) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85488, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 39 to 40, two statements.
   */
  static final Migration MIGRATION_39_40 = new Migration(39, 40) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85489, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 40 to 41, one statement.
   */
  static final Migration MIGRATION_40_41 = new Migration(40, 41) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85491, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 41 to 42 is the largest in the chain, with twenty statements. Worked example: a device on
   * version 40 runs 40 to 41 (1 statement), this step (20), then 42 to 43, 43 to 44 and 44 to 45
   * (1 each) and 45 to 46 (2), which is 26 statements in all.
   */
  static final Migration MIGRATION_41_42 = new Migration(41, 42) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85492, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      // Twenty statements executed strictly in this order; inserting or reordering one changes
      // what every later statement sees.
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 42 to 43, one statement.
   */
  static final Migration MIGRATION_42_43 = new Migration(42, 43) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85493, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 43 to 44, one statement.
   */
  static final Migration MIGRATION_43_44 = new Migration(43, 44) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85494, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Step 44 to 45, one statement.
   */
  static final Migration MIGRATION_44_45 = new Migration(44, 45) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85495, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
    }
  };

  /**
   * Final step, 45 to 46, two statements. Its end number must equal the version on Database. A new
   * schema change needs three edits: bump that version, add a 46-to-47 migration, and append it to
   * getMigrations.
   */
  static final Migration MIGRATION_45_46 = new Migration(45, 46) {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85496, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
        return;
      }
      database.execSQL(Util.d(""));
      database.execSQL(Util.d(""));
    }
  };

  private static final String DATABASE_NAME_SUFFIX = "chat_";

  /**
   * Opens the database for one account. It builds the name as a run-time prefix followed by accid
   * and only calls the inherited open when isCreated reports false for that name. A null accid is
   * concatenated as the text null, so it still produces a name rather than failing here.
   */
  public final void open(String accid) {
    if (PatchProxy.proxy(new Object[]{accid}, this, changeQuickRedirect, false, 85422, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    // Computed once and reused for both the isCreated check and the open call, so both see the
    // identical name.
    String prefix = Util.d("");

    if (!isCreated(prefix + accid)) {
      // Passes the nested Database class, which is the type database() later casts the inherited
      // field to.
      open(Database.class, prefix + accid);
    }
  }

  /**
   * Closes the instance held in the inherited field unless a patch handles the call. The field is
   * neither checked nor cleared, so calling this before any open throws NullPointerException if
   * the field is unset. DAO accessors called afterwards still reach the same closed instance.
   */
  public final void close() throws IOException {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85423, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    database.close();
  }

  /**
   * Pattern shared by every accessor below. The call is offered to PatchProxy with no arguments
   * and the DAO type as the declared return type. If the patch handles it, its result is cast and
   * returned; otherwise the DAO comes from the nested Room class. A patch result of the wrong type
   * throws ClassCastException at this cast.
   */
  public final MessageDao messageDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85424, new Class[0], MessageDao.class);
    if (proxyResult.isSupported) {
      return (MessageDao) proxyResult.result;
    }
    // Throws NullPointerException when the database field is null, because database() passes the
    // null through and the accessor is then invoked on it.
    return database().messageDao();
  }

  /**
   * Same gate-then-delegate shape as messageDao; only the patch result type and the nested
   * accessor differ.
   */
  public final SessionDao sessionDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85425, new Class[0], SessionDao.class);
    if (proxyResult.isSupported) {
      return (SessionDao) proxyResult.result;
    }

    return database().sessionDao();
  }

  /**
   * Delegates to the nested accessor; Room's implementation of it decides whether the returned DAO
   * object is reused across calls.
   */
  public final ChatRoleDao chatRoleDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85426, new Class[0], ChatRoleDao.class);
    if (proxyResult.isSupported) {
      return (ChatRoleDao) proxyResult.result;
    }

    return database().chatRoleDao();
  }

  /**
   * Same delegation. Gang data and gang role data, further below, are reached through two separate
   * DAOs.
   */
  public final GangDao gangDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85427, new Class[0], GangDao.class);
    if (proxyResult.isSupported) {
      return (GangDao) proxyResult.result;
    }
    return database().gangDao();
  }

  /**
   * The nested class declares gameGroupDao near the end of its list; declaration order there has
   * no effect on lookup.
   */
  public final GameGroupDao gameGroupDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85428, new Class[0], GameGroupDao.class);
    if (proxyResult.isSupported) {
      return (GameGroupDao) proxyResult.result;
    }
    return database().gameGroupDao();
  }

  public final GangRoleDao gangRoleDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85429, new Class[0], GangRoleDao.class);
    if (proxyResult.isSupported) {
      return (GangRoleDao) proxyResult.result;
    }
    return database().gangRoleDao();
  }

  /**
   * Delegates after the patch gate, like the others.
   */
  public final AnnouncementDao announcementDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85430, new Class[0], AnnouncementDao.class);
    if (proxyResult.isSupported) {
      return (AnnouncementDao) proxyResult.result;
    }
    return database().announcementDao();
  }

  public final AppAlertDao appAlertDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85431, new Class[0], AppAlertDao.class);
    if (proxyResult.isSupported) {
      return (AppAlertDao) proxyResult.result;
    }
    return database().appAlertDao();
  }

  /**
   * Returns the DAO for TeamApplyRecordEntity, the one entity in this list imported from this
   * module's own entity package.
   */
  public final TeamApplyRecordDao teamApplyRecordDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85432, new Class[0], TeamApplyRecordDao.class);
    if (proxyResult.isSupported) {
      return (TeamApplyRecordDao) proxyResult.result;
    }
    return database().teamApplyRecordDao();
  }

  /**
   * Named systemMessageDao but typed TeamSystemMessageDao. The nested accessor carries the same
   * name, so renaming either side means changing both.
   */
  public final TeamSystemMessageDao systemMessageDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85433, new Class[0], TeamSystemMessageDao.class);
    if (proxyResult.isSupported) {
      return (TeamSystemMessageDao) proxyResult.result;
    }
    return database().systemMessageDao();
  }

  /**
   * Delegates after the patch gate.
   */
  public final TeamDao teamDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85434, new Class[0], TeamDao.class);
    if (proxyResult.isSupported) {
      return (TeamDao) proxyResult.result;
    }
    return database().teamDao();
  }

  public final TeamMemberDao teamMemberDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85435, new Class[0], TeamMemberDao.class);
    if (proxyResult.isSupported) {
      return (TeamMemberDao) proxyResult.result;
    }
    return database().teamMemberDao();
  }

  /**
   * Same delegation; the return type is whatever RevokeMessageDao declares.
   */
  public final RevokeMessageDao revokeMessageDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85436, new Class[0], RevokeMessageDao.class);
    if (proxyResult.isSupported) {
      return (RevokeMessageDao) proxyResult.result;
    }
    return database().revokeMessageDao();
  }

  /**
   * Same delegation as the accessors above.
   */
  public final ChatReadStateDao chatReadStateDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85437, new Class[0], ChatReadStateDao.class);
    if (proxyResult.isSupported) {
      return (ChatReadStateDao) proxyResult.result;
    }
    return database().chatReadStateDao();
  }

  public final ChatOnlineStateDao chatOnlineStateDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85438, new Class[0], ChatOnlineStateDao.class);
    if (proxyResult.isSupported) {
      return (ChatOnlineStateDao) proxyResult.result;
    }
    return database().chatOnlineStateDao();
  }

  /**
   * Same gate-then-delegate shape.
   */
  public final ChatSquareUserLevelDao chatSquareUserLevelDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85439, new Class[0], ChatSquareUserLevelDao.class);
    if (proxyResult.isSupported) {
      return (ChatSquareUserLevelDao) proxyResult.result;
    }
    return database().chatSquareUserLevelDao();
  }

  /**
   * Same delegation. Room messages and message records are served by two separate DAOs.
   */
  public final ChatRoomMsgDao chatRoomMsgDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85440, new Class[0], ChatRoomMsgDao.class);
    if (proxyResult.isSupported) {
      return (ChatRoomMsgDao) proxyResult.result;
    }
    return database().chatRoomMsgDao();
  }

  public final ChatRoomMsgRecordDao chatRoomMsgRecordDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85441, new Class[0], ChatRoomMsgRecordDao.class);
    if (proxyResult.isSupported) {
      return (ChatRoomMsgRecordDao) proxyResult.result;
    }
    return database().chatRoomMsgRecordDao();
  }

  /**
   * Same delegation, after the patch gate.
   */
  public final ChatRoomDao chatRoomDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85442, new Class[0], ChatRoomDao.class);
    if (proxyResult.isSupported) {
      return (ChatRoomDao) proxyResult.result;
    }
    return database().chatRoomDao();
  }

  public final ChatroomMemberProfileDao chatroomMemberProfileDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85443, new Class[0], ChatroomMemberProfileDao.class);
    if (proxyResult.isSupported) {
      return (ChatroomMemberProfileDao) proxyResult.result;
    }
    return database().chatroomMemberProfileDao();
  }

  /**
   * Named channelDao on both this wrapper and the nested class, returning ChatRoomChannelDao.
   */
  public final ChatRoomChannelDao channelDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85444, new Class[0], ChatRoomChannelDao.class);
    if (proxyResult.isSupported) {
      return (ChatRoomChannelDao) proxyResult.result;
    }
    return database().channelDao();
  }

  public final ChatEntitySenderDao chatEntitySenderDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85445, new Class[0], ChatEntitySenderDao.class);
    if (proxyResult.isSupported) {
      return (ChatEntitySenderDao) proxyResult.result;
    }
    return database().chatEntitySenderDao();
  }

  /**
   * Same delegation, after the patch gate.
   */
  public final ChatTabFolderDao chatTabFolderDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85446, new Class[0], ChatTabFolderDao.class);
    if (proxyResult.isSupported) {
      return (ChatTabFolderDao) proxyResult.result;
    }
    return database().chatTabFolderDao();
  }

  public final ChatroomRecentSessionDao chatroomRecentSessionDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85447, new Class[0], ChatroomRecentSessionDao.class);
    if (proxyResult.isSupported) {
      return (ChatroomRecentSessionDao) proxyResult.result;
    }
    return database().chatroomRecentSessionDao();
  }

  /**
   * Channel groups have their own DAO, separate from the one returned by channelDao.
   */
  public final ChatRoomChannelGroupDao chatRoomChannelGroupDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85448, new Class[0], ChatRoomChannelGroupDao.class);
    if (proxyResult.isSupported) {
      return (ChatRoomChannelGroupDao) proxyResult.result;
    }
    return database().chatRoomChannelGroupDao();
  }

  public final ChannelVisitInfoDao channelVisitInfoDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85449, new Class[0], ChannelVisitInfoDao.class);
    if (proxyResult.isSupported) {
      return (ChannelVisitInfoDao) proxyResult.result;
    }
    return database().channelVisitInfoDao();
  }

  /**
   * Same delegation, after the patch gate.
   */
  public final ChatRoomJoinGuideDao chatRoomJoinGuideDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85450, new Class[0], ChatRoomJoinGuideDao.class);
    if (proxyResult.isSupported) {
      return (ChatRoomJoinGuideDao) proxyResult.result;
    }
    return database().chatRoomJoinGuideDao();
  }

  public final ChatRoomRecentVisitGuideDao chatRoomRecentVisitGuideDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85451, new Class[0], ChatRoomRecentVisitGuideDao.class);
    if (proxyResult.isSupported) {
      return (ChatRoomRecentVisitGuideDao) proxyResult.result;
    }
    return database().chatRoomRecentVisitGuideDao();
  }

  /**
   * Same delegation, after the patch gate.
   */
  public final ChatRoomRedPacketStateDao chatRoomRedPacketStateDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85452, new Class[0], ChatRoomRedPacketStateDao.class);
    if (proxyResult.isSupported) {
      return (ChatRoomRedPacketStateDao) proxyResult.result;
    }
    return database().chatRoomRedPacketStateDao();
  }

  public final ChatWeworkSessionDao chatWeworkSessionDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85453, new Class[0], ChatWeworkSessionDao.class);
    if (proxyResult.isSupported) {
      return (ChatWeworkSessionDao) proxyResult.result;
    }
    return database().chatWeworkSessionDao();
  }

  /**
   * Same delegation, after the patch gate.
   */
  public final MessageColumnDao messageColumnDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85454, new Class[0], MessageColumnDao.class);
    if (proxyResult.isSupported) {
      return (MessageColumnDao) proxyResult.result;
    }
    return database().messageColumnDao();
  }

  public final TeamVoteDao teamVoteDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85455, new Class[0], TeamVoteDao.class);
    if (proxyResult.isSupported) {
      return (TeamVoteDao) proxyResult.result;
    }
    return database().teamVoteDao();
  }

  /**
   * FunctionServiceDao and its entity come from the serviceim packages, yet its table lives in
   * this per-account database like the others.
   */
  public final FunctionServiceDao functionServiceDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85456, new Class[0], FunctionServiceDao.class);
    if (proxyResult.isSupported) {
      return (FunctionServiceDao) proxyResult.result;
    }
    return database().functionServiceDao();
  }

  /**
   * Narrows the inherited field to the nested Database so the package-private DAO accessors can be
   * called. A null field passes through as null, and a field holding another type throws
   * ClassCastException.
   */
  private Database database() {
    return (Database) this.database;
  }

  /**
   * Returns a fresh array on each call, listing every single-step migration in ascending order
   * from 1-to-2 through 45-to-46 with no gaps. A Room builder given this array can therefore chain
   * from any version between 1 and 45 up to 46. For example, a version-44 file runs
   * MIGRATION_44_45 (1 statement) and then MIGRATION_45_46 (2). Unlike open, close and the DAO
   * accessors, this method is not patch-gated.
   */
  @Override
  public Migration[] getMigrations() {
    return new Migration[]{
        MIGRATION_1_2,
        MIGRATION_2_3,
        MIGRATION_3_4,
        MIGRATION_4_5,
        MIGRATION_5_6,
        MIGRATION_6_7,
        MIGRATION_7_8,
        MIGRATION_8_9,
        MIGRATION_9_10,
        MIGRATION_10_11,
        MIGRATION_11_12,
        MIGRATION_12_13,
        MIGRATION_13_14,
        MIGRATION_14_15,
        MIGRATION_15_16,
        MIGRATION_16_17,
        MIGRATION_17_18,
        MIGRATION_18_19,
        MIGRATION_19_20,
        MIGRATION_20_21,
        MIGRATION_21_22,
        MIGRATION_22_23,
        MIGRATION_23_24,
        MIGRATION_24_25,
        MIGRATION_25_26,
        MIGRATION_26_27,
        MIGRATION_27_28,
        MIGRATION_28_29,
        MIGRATION_29_30,
        MIGRATION_30_31,
        MIGRATION_31_32,
        MIGRATION_32_33,
        MIGRATION_33_34,
        MIGRATION_34_35,
        MIGRATION_35_36,
        MIGRATION_36_37,
        MIGRATION_37_38,
        MIGRATION_38_39,
        MIGRATION_39_40,
        MIGRATION_40_41,
        MIGRATION_41_42,
        MIGRATION_42_43,
        MIGRATION_43_44,
        MIGRATION_44_45,
        MIGRATION_45_46
    };
  }

  /**
   * Room schema for the per-account chat database. Each listed class becomes a table, and version
   * 46 must equal the end of the last migration. exportSchema is false, so Room writes no schema
   * JSON to check migrations against. A fresh install creates every table directly from these
   * entities without running any migration.
   */
  @androidx.room.Database(entities = {
      MessageEntity.class,
      SessionEntity.class,
      ChatRoleEntity.class,
      GangEntity.class,
      TeamApplyRecordEntity.class,
      TeamEntity.class,
      TeamMemberEntity.class,
      RevokeMessageEntity.class,
      TeamSystemMessageEntity.class,
      ChatReadStateEntity.class,
      ChatOnlineStateEntity.class,
      GangRoleInfoEntity.class,
      AnnouncementEntity.class,
      ChatSquareUserLevelEntity.class,
      AppAlertEntity.class,
      ChatRoomMsgEntity.class,
      ChatRoomMsgRecord.class,
      Chatroom.class,
      ChannelEntity.class,
      ChatTabFolderEntity.class,
      ChatEntity.Sender.class,
      ChatroomMemberProfile.class,
      GameGroupEntity.class,
      ChatroomRecentSession.class,
      ChannelGroupEntity.class,
      ChannelVisitInfo.class,
      ChatRoomJoinGuide.class,
      ChatRoomRecentVisitGuide.class,
      ChatRoomRedPacketState.class,
      WeworkSessionEntity.class,
      MessageColumnEntity.class,
      TeamVoteEntity.class,
      FunctionServiceInfoEntity.class
  }, version = 46, exportSchema = false)
  public abstract static class Database extends RoomDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Package-private abstract accessors whose bodies Room supplies; the outer class's public
    // methods call them after the patch check. Adding a DAO means declaring it here and adding a
    // matching public wrapper outside, so that callers outside this package can reach it.
    abstract MessageDao messageDao();
    abstract SessionDao sessionDao();
    abstract ChatRoleDao chatRoleDao();
    abstract GangDao gangDao();
    abstract GangRoleDao gangRoleDao();
    abstract AnnouncementDao announcementDao();
    abstract TeamApplyRecordDao teamApplyRecordDao();
    abstract TeamSystemMessageDao systemMessageDao();
    abstract TeamDao teamDao();
    abstract TeamMemberDao teamMemberDao();
    abstract RevokeMessageDao revokeMessageDao();
    abstract ChatReadStateDao chatReadStateDao();
    abstract ChatSquareUserLevelDao chatSquareUserLevelDao();
    abstract ChatOnlineStateDao chatOnlineStateDao();
    abstract AppAlertDao appAlertDao();
    abstract ChatRoomMsgDao chatRoomMsgDao();
    abstract ChatRoomMsgRecordDao chatRoomMsgRecordDao();
    abstract ChatRoomDao chatRoomDao();
    abstract ChatroomMemberProfileDao chatroomMemberProfileDao();
    abstract ChatRoomChannelDao channelDao();
    abstract ChatEntitySenderDao chatEntitySenderDao();
    abstract ChatTabFolderDao chatTabFolderDao();
    abstract ChatroomRecentSessionDao chatroomRecentSessionDao();
    abstract GameGroupDao gameGroupDao();
    abstract ChatRoomChannelGroupDao chatRoomChannelGroupDao();
    abstract ChannelVisitInfoDao channelVisitInfoDao();
    abstract ChatRoomJoinGuideDao chatRoomJoinGuideDao();
    abstract ChatRoomRecentVisitGuideDao chatRoomRecentVisitGuideDao();
    abstract ChatRoomRedPacketStateDao chatRoomRedPacketStateDao();
    abstract ChatWeworkSessionDao chatWeworkSessionDao();
    abstract MessageColumnDao messageColumnDao();
    abstract TeamVoteDao teamVoteDao();
    abstract FunctionServiceDao functionServiceDao();
  }
}
