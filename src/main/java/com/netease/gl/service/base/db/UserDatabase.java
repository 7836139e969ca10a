/*
 * Serves one user's Room database at schema version 62. The object opens the nested Database class
 * under a nick, gives the base class a chain of single-step schema migrations, and offers DAO
 * accessors and transaction calls that all forward to the opened Room instance. Most methods first
 * pass their arguments to PatchProxy.proxy with a static changeQuickRedirect; when the result
 * reports isSupported, that result is returned and the normal body is skipped. The DAO and
 * transaction calls reach Room through database(), which casts the inherited field to the nested
 * Database type that open hands to the base class. Five AQ DAO kinds come either straight from
 * Room or through a wrapper that AQDaoFactory builds once and the Room instance keeps in a
 * volatile field.
 */
package com.netease.gl.service.base.db;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.db.dao.AQDaoFactory;
import com.netease.gl.service.base.db.dao.AdDataDao;
import com.netease.gl.service.base.db.dao.AdminSyncFeedDao;
import com.netease.gl.service.base.db.dao.BlacklistDao;
import com.netease.gl.service.base.db.dao.BotInfoDao;
import com.netease.gl.service.base.db.dao.CCLiveNotifyDao;
import com.netease.gl.service.base.db.dao.CartoonDao;
import com.netease.gl.service.base.db.dao.ComicColumnHistoryDao;
import com.netease.gl.service.base.db.dao.DoNotDisturbDao;
import com.netease.gl.service.base.db.dao.FeedAQDao;
import com.netease.gl.service.base.db.dao.FeedDao;
import com.netease.gl.service.base.db.dao.FeedDraftDao;
import com.netease.gl.service.base.db.dao.FeedHistoryDao;
import com.netease.gl.service.base.db.dao.FollowAQDao;
import com.netease.gl.service.base.db.dao.FollowDao;
import com.netease.gl.service.base.db.dao.GameChatConfigDao;
import com.netease.gl.service.base.db.dao.GameGuildApplyDao;
import com.netease.gl.service.base.db.dao.GameGuildTeamInfoDao;
import com.netease.gl.service.base.db.dao.GenerateAiImageHistoryDao;
import com.netease.gl.service.base.db.dao.GroupNotificationDao;
import com.netease.gl.service.base.db.dao.GroupTopExpDao;
import com.netease.gl.service.base.db.dao.JsSelectPictureIdDao;
import com.netease.gl.service.base.db.dao.NewUnlockMedalDao;
import com.netease.gl.service.base.db.dao.NotificationAQDao;
import com.netease.gl.service.base.db.dao.NotificationDao;
import com.netease.gl.service.base.db.dao.RecentContactDao;
import com.netease.gl.service.base.db.dao.RoleExtraInfoDao;
import com.netease.gl.service.base.db.dao.SettingsAQDao;
import com.netease.gl.service.base.db.dao.SettingsDao;
import com.netease.gl.service.base.db.dao.SyncDao;
import com.netease.gl.service.base.db.dao.TopicDao;
import com.netease.gl.service.base.db.dao.UserInfoAQDao;
import com.netease.gl.service.base.db.dao.UserInfoDao;
import com.netease.gl.service.base.db.dao.UserInfoTestDao;
import com.netease.gl.service.base.db.entity.AppFollowEntity;
import com.netease.gl.service.base.proto.model.RoleExtraInfo;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.servicefeed.feed.db.entity.CartoonDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.ComicColumnHistoryEntity;
import com.netease.gl.servicefeed.feed.db.entity.DualColumnFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity;
import com.netease.gl.servicefeed.feed.db.entity.GenerateAiImageHistory;
import com.netease.gl.servicefeed.feed.db.entity.GroupTopExpEntity;
import com.netease.gl.servicefeed.feed.db.entity.HotFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.TimelineFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdDataEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicFollowedOnceEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GameGuildTeamInfo;
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceim.business.team.model.BotInfo;
import com.netease.gl.serviceim.dao.ImUserProfileDao;
import com.netease.gl.serviceim.entity.GameChatConfig;
import com.netease.gl.serviceim.entity.GroupNotificationEntity;
import com.netease.gl.serviceim.entity.ImUserProfile;
import com.netease.gl.serviceim.entity.RecentContactEntity;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicemusic.dao.MusicDao;
import com.netease.gl.servicenet.executor.GLExecutors;
import com.netease.gl.serviceuser.db.entity.AdminSyncFeedEntity;
import com.netease.gl.serviceuser.db.entity.BlacklistEntity;
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.gl.serviceuser.db.entity.NewUnlockMedalEntity;
import com.netease.gl.serviceuser.db.entity.SettingEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.db.entity.sync.TimetagEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.xcrash.Util;

import java.io.IOException;

public class UserDatabase extends GLDatabase {
    /**
     * Only forwards the context and executors to GLDatabase. The Room class and the per-user name
     * are supplied later, through open(nick).
     */
    public UserDatabase(Context context, GLExecutors executors) {
        super(context, executors);
    }

    /**
     * Upgrades a stored schema from version 1 to 2 by running one SQL statement. Like every step
     * below, it first checks its own redirect. If the redirect handles migrate, no SQL in the step
     * runs, and the step still counts as done once migrate returns without throwing.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        // Each anonymous Migration class declares its own static redirect slot. A redirect can
        // therefore take over a single version step without affecting the steps before or after
        // it.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            // The database argument goes into the Object array, and its declared type goes into
            // the Class array. migrate returns void, so Void.TYPE is the expected result type and
            // only isSupported matters.
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85752, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            // execSQL runs exactly one statement, whose text is the String that Util.d returns. If
            // it throws, the exception leaves migrate, the upgrade stops here, and version 2 is
            // never reached.
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Same single-statement shape as the 1→2 step, applied only when the stored version is exactly
     * 2.
     */
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85763, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    /**
     * The 3→4 step runs four statements in the order written. The first one that throws stops the
     * step, and the statements after it are left unrun.
     */
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85774, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    /**
     * One statement moves the schema from version 4 to 5. Room reaches this step only after 3→4
     * has returned normally.
     */
    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85785, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Two statements run back to back. Both must succeed for the stored schema to count as version
     * 6.
     */
    static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85796, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85807, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Two statements for 7→8, with the same ordering rule as the multi-statement steps above.
     */
    static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85810, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Six statements move the schema from 8 to 9. An install still at version 8 runs this step and
     * then every later one in turn, 54 steps in all, before it reaches 62.
     */
    static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85811, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    /**
     * A single statement for 9→10.
     */
    static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85812, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Five statements run in sequence for 10→11. An exception from any of them ends the whole
     * upgrade at version 10.
     */
    static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85753, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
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
     * Eight statements make 11→12 the step with the most statements in this chain. Insert any new
     * statement at the point in the sequence where its prerequisites already exist.
     */
    static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85754, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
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

    static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85755, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Three statements for 13→14, run in the order written.
     */
    static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85756, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85757, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85758, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Three statements for 16→17. As in every step, the redirect check comes before the first
     * execSQL, so a redirect replaces all three statements at once.
     */
    static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85759, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85760, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Five statements move the schema from 18 to 19.
     */
    static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85761, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85762, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85764, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85765, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85766, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Three statements for 23→24.
     */
    static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85767, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Four statements for 24→25, run in the order written.
     */
    static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85768, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85769, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85770, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85771, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Three statements move the schema from 28 to 29.
     */
    static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85772, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85773, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_30_31 = new Migration(30, 31) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85775, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_31_32 = new Migration(31, 32) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85776, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Four statements for 32→33. A throw partway through leaves the rest of this step unrun.
     */
    static final Migration MIGRATION_32_33 = new Migration(32, 33) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85777, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_33_34 = new Migration(33, 34) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85778, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_34_35 = new Migration(34, 35) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85779, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Three statements for 35→36.
     */
    static final Migration MIGRATION_35_36 = new Migration(35, 36) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85780, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_36_37 = new Migration(36, 37) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85781, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_37_38 = new Migration(37, 38) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85782, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_38_39 = new Migration(38, 39) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85783, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_39_40 = new Migration(39, 40) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85784, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_40_41 = new Migration(40, 41) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85786, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_41_42 = new Migration(41, 42) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85787, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_42_43 = new Migration(42, 43) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85788, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_43_44 = new Migration(43, 44) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85789, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_44_45 = new Migration(44, 45) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85790, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Three statements for 45→46.
     */
    static final Migration MIGRATION_45_46 = new Migration(45, 46) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85791, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_46_47 = new Migration(46, 47) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85792, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_47_48 = new Migration(47, 48) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85793, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_48_49 = new Migration(48, 49) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85794, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Two statements for 49→50.
     */
    static final Migration MIGRATION_49_50 = new Migration(49, 50) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85795, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_50_51 = new Migration(50, 51) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85797, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_51_52 = new Migration(51, 52) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85798, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_52_53 = new Migration(52, 53) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85799, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_53_54 = new Migration(53, 54) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85800, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Three statements move the schema from 54 to 55.
     */
    static final Migration MIGRATION_54_55 = new Migration(54, 55) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85801, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_55_56 = new Migration(55, 56) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85802, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_56_57 = new Migration(56, 57) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85803, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_57_58 = new Migration(57, 58) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85804, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_58_59 = new Migration(58, 59) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85805, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Three statements for 59→60. An install at version 59 runs this step, then 60→61 (2
     * statements) and 61→62 (2 statements), for 3 + 2 + 2 = 7 statements in total.
     */
    static final Migration MIGRATION_59_60 = new Migration(59, 60) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85806, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_60_61 = new Migration(60, 61) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85808, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    /**
     * This is the last step, and its end version must equal the version = 62 declared on Database.
     * A future schema change needs a step starting at 62 that ends at the new version, added to
     * getMigrations.
     */
    static final Migration MIGRATION_61_62 = new Migration(61, 62) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85809, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    /**
     * Redirect slot for the outer class's own methods. The nested Database and each Migration keep
     * separate slots.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Casts the inherited database field to the Room class declared below. Every DAO accessor and
     * transaction call goes through here, so the field must hold an instance of that class, the
     * one open passes to the base.
     */
    private UserDatabase.Database database() {
        return (UserDatabase.Database)database;
    }

    /**
     * Supplies the upgrade chain, one Migration for each consecutive version pair from 1→2 through
     * 61→62. Each call builds a new array, but the elements are the same shared static instances
     * every time.
     */
    @Override
    @Nullable
    public Migration[] getMigrations() {
        // The steps are listed in ascending order with no gap, so any stored version from 1 to 61
        // has a path to 62. Starting from 1, all 61 steps run. Starting from 59, only the last
        // three run. A fresh install creates its tables directly from the entity list and runs
        // none.
        return new Migration[]{MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
                MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13,
                MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19,
                MIGRATION_19_20, MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23, MIGRATION_23_24, MIGRATION_24_25,
                MIGRATION_25_26, MIGRATION_26_27, MIGRATION_27_28, MIGRATION_28_29, MIGRATION_29_30, MIGRATION_30_31,
                MIGRATION_31_32, MIGRATION_32_33, MIGRATION_33_34, MIGRATION_34_35, MIGRATION_35_36, MIGRATION_36_37,
                MIGRATION_37_38, MIGRATION_38_39, MIGRATION_39_40, MIGRATION_40_41, MIGRATION_41_42, MIGRATION_42_43,
                MIGRATION_43_44, MIGRATION_44_45, MIGRATION_45_46, MIGRATION_46_47, MIGRATION_47_48, MIGRATION_48_49,
                MIGRATION_49_50, MIGRATION_50_51, MIGRATION_51_52, MIGRATION_52_53, MIGRATION_53_54, MIGRATION_54_55,
                MIGRATION_55_56, MIGRATION_56_57, MIGRATION_57_58, MIGRATION_58_59, MIGRATION_59_60, MIGRATION_60_61,
                MIGRATION_61_62};
    }

    /**
     * 打开数据库
     */
    public final void open(String nick) {
        // When a redirect handles open, the base open is never called for this nick.
        if (PatchProxy.proxy(new Object[]{nick}, this, changeQuickRedirect, false, 85707, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base open(Class, nick) runs only when isCreated(nick) returns false. The class
        // passed here is the same type that database() later casts to.
        if(!isCreated(nick))
            open(UserDatabase.Database.class, nick);
    }

    /**
     * 关闭数据库
     */
    public final void close() throws IOException {
        // When a redirect handles close, the field is left untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes through the inherited field directly rather than through database(), so this call
        // does not depend on the Room cast. Callers must handle the declared IOException.
        database.close();
    }

    /**
     * 获取数据库操作对象
     */
    public final UserInfoDao userInfoDao() {
        // Every plain DAO accessor has this shape: ask the redirect, and otherwise return what the
        // Room instance's generated implementation of the matching abstract method gives. Nothing
        // in the outer class builds or stores DAOs itself.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85709, new Class[0], UserInfoDao.class);
        return proxy.isSupported ? (UserInfoDao) proxy.result : database().userInfoDao();
    }

    public final UserInfoAQDao userInfoAQDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85710, new Class[0], UserInfoAQDao.class);
        // The no-argument form asks for the cached wrapper by passing true. followAQDao() and
        // settingsAQDao() use the same default.
        return proxy.isSupported ? (UserInfoAQDao) proxy.result : userInfoAQDao(true);
    }

    public final UserInfoAQDao userInfoAQDao(boolean cached) {
        // The boolean argument is boxed as a Byte, 1 for true and 0 for false, so it fits the
        // Object array. The Class array records the parameter as Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85711, new Class[]{Boolean.TYPE}, UserInfoAQDao.class);
        // With true, the single wrapper stored on the Room instance is returned. With false,
        // Room's own DAO is returned without the wrapper, so the two calls give different objects
        // for the same table.
        return proxy.isSupported ? (UserInfoAQDao) proxy.result : database().userInfoAQDao(cached);
    }

    /**
     * 获取数据库操作对象
     */
    public final UserInfoTestDao userInfoTestDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85712, new Class[0], UserInfoTestDao.class);
        return proxy.isSupported ? (UserInfoTestDao) proxy.result : database().userInfoTestDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final FollowDao followDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85713, new Class[0], FollowDao.class);
        return proxy.isSupported ? (FollowDao) proxy.result : database().followDao();
    }

    public final FollowAQDao followAQDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85714, new Class[0], FollowAQDao.class);
        // Defaults to the cached wrapper, matching userInfoAQDao().
        return proxy.isSupported ? (FollowAQDao) proxy.result : followAQDao(true);
    }

    public final FollowAQDao followAQDao(boolean cached) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85715, new Class[]{Boolean.TYPE}, FollowAQDao.class);
        // Forwards the flag unchanged. Caching happens in Database.followAQDao(boolean), not here.
        return proxy.isSupported ? (FollowAQDao) proxy.result : database().followAQDao(cached);
    }

    public final FeedAQDao feedAQDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85721, new Class[0], FeedAQDao.class);
        // This no-argument form passes false, so callers get Room's DAO without the AQDaoFactory
        // wrapper. notificationAQDao() does the same, unlike the user-info, follow and settings
        // forms.
        return proxy.isSupported ? (FeedAQDao) proxy.result : feedAQDao(false);
    }

    public final FeedAQDao feedAQDao(boolean cached) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85722, new Class[]{Boolean.TYPE}, FeedAQDao.class);
        // With an explicit true, this call fills and then reuses the _feedAQDao slot on the Room
        // instance.
        return proxy.isSupported ? (FeedAQDao) proxy.result : database().feedAQDao(cached);
    }

    /**
     * 获取数据库操作对象
     */
    public final FeedDraftDao feedDraftDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85716, new Class[0], FeedDraftDao.class);
        return proxy.isSupported ? (FeedDraftDao) proxy.result : database().feedDraftDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final SyncDao syncDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85717, new Class[0], SyncDao.class);
        return proxy.isSupported ? (SyncDao) proxy.result : database().syncDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final FeedDao feedDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85718, new Class[0], FeedDao.class);
        return proxy.isSupported ? (FeedDao) proxy.result : database().feedDao();
    }

    public final TopicDao topicDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85719, new Class[0], TopicDao.class);
        return proxy.isSupported ? (TopicDao) proxy.result : database().topicDao();
    }

    public final MusicDao musicDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85720, new Class[0], MusicDao.class);
        return proxy.isSupported ? (MusicDao) proxy.result : database().musicDao();
    }

    public final RecentContactDao recentContactDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85723, new Class[0], RecentContactDao.class);
        return proxy.isSupported ? (RecentContactDao) proxy.result : database().recentContactDao();
    }

    public final SettingsDao settingsDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85724, new Class[0], SettingsDao.class);
        return proxy.isSupported ? (SettingsDao) proxy.result : database().settingsDao();
    }

    public final SettingsAQDao settingsAQDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85725, new Class[0], SettingsAQDao.class);
        // Defaults to the cached wrapper, like userInfoAQDao() and followAQDao().
        return proxy.isSupported ? (SettingsAQDao) proxy.result : settingsAQDao(true);
    }

    public final SettingsAQDao settingsAQDao(boolean cached) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85726, new Class[]{Boolean.TYPE}, SettingsAQDao.class);
        // Forwards the flag to Database.settingsAQDao(boolean), which owns the _settingsAQDao
        // slot.
        return proxy.isSupported ? (SettingsAQDao) proxy.result : database().settingsAQDao(cached);
    }

    /**
     * 获取数据库操作对象
     */
    public final NotificationDao notificationDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85727, new Class[0], NotificationDao.class);
        return proxy.isSupported ? (NotificationDao) proxy.result : database().notificationDao();
    }

    /**
     * 开启事务
     */
    public void beginTransaction() {
        // When a redirect handles this call, no transaction is started on Room.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts a transaction on the Room instance. Callers pair it with endTransaction in a
        // finally block and call setTransactionSuccessful just before, and only when all the work
        // succeeded.
        database().beginTransaction();
    }

    /**
     * 标记事务成功
     */
    public void setTransactionSuccessful() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85730, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Marks the open transaction to commit when endTransaction runs. Further database work
        // should not come between this call and endTransaction.
        database().setTransactionSuccessful();
    }

    /**
     * 关闭事务
     */
    public void endTransaction() {
        // This call checks its own redirect, separate from the redirects of beginTransaction and
        // setTransactionSuccessful.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85729, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ends the transaction. It commits if setTransactionSuccessful was called after
        // beginTransaction, and rolls back otherwise.
        database().endTransaction();
    }

    public final NotificationAQDao notificationAQDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85731, new Class[0], NotificationAQDao.class);
        // Defaults to false and returns Room's DAO unwrapped. The wrapper is used only when a
        // caller passes true.
        return proxy.isSupported ? (NotificationAQDao) proxy.result : notificationAQDao(false);
    }

    public final NotificationAQDao notificationAQDao(boolean cached) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85732, new Class[]{Boolean.TYPE}, NotificationAQDao.class);
        // With true, the wrapper comes from the _notificationAQDao slot, built on the first such
        // call.
        return proxy.isSupported ? (NotificationAQDao) proxy.result : database().notificationAQDao(cached);
    }

    public final GameChatConfigDao gameChatConfigDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85733, new Class[0], GameChatConfigDao.class);
        return proxy.isSupported ? (GameChatConfigDao) proxy.result : database().gameChatConfigDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final RoleExtraInfoDao roleExtraInfoDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85734, new Class[0], RoleExtraInfoDao.class);
        return proxy.isSupported ? (RoleExtraInfoDao) proxy.result : database().roleExtraInfoDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final GroupNotificationDao groupNotificationDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85735, new Class[0], GroupNotificationDao.class);
        return proxy.isSupported ? (GroupNotificationDao) proxy.result : database().groupNotificationDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final CartoonDao cartoonDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85736, new Class[0], CartoonDao.class);
        return proxy.isSupported ? (CartoonDao) proxy.result : database().cartoonDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final JsSelectPictureIdDao jsSelectPictureIdDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85737, new Class[0], JsSelectPictureIdDao.class);
        return proxy.isSupported ? (JsSelectPictureIdDao) proxy.result : database().jsSelectPictureIdDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final BlacklistDao blacklistDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85738, new Class[0], BlacklistDao.class);
        return proxy.isSupported ? (BlacklistDao) proxy.result : database().blacklistDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final DoNotDisturbDao doNotDisturbDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85739, new Class[0], DoNotDisturbDao.class);
        return proxy.isSupported ? (DoNotDisturbDao) proxy.result : database().doNotDisturbDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final AdminSyncFeedDao adminSyncFeedDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85740, new Class[0], AdminSyncFeedDao.class);
        return proxy.isSupported ? (AdminSyncFeedDao) proxy.result : database().adminSyncFeedDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final GameGuildApplyDao guildApplyDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85741, new Class[0], GameGuildApplyDao.class);
        // The accessor is named guildApplyDao, not after its GameGuildApplyDao type, in both the
        // outer and the nested class. Renaming one breaks this forward unless the other is renamed
        // too.
        return proxy.isSupported ? (GameGuildApplyDao) proxy.result : database().guildApplyDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final GameGuildTeamInfoDao gameGuildTeamInfoDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85742, new Class[0], GameGuildTeamInfoDao.class);
        return proxy.isSupported ? (GameGuildTeamInfoDao) proxy.result : database().gameGuildTeamInfoDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final NewUnlockMedalDao newUnlockMedalDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85743, new Class[0], NewUnlockMedalDao.class);
        return proxy.isSupported ? (NewUnlockMedalDao) proxy.result : database().newUnlockMedalDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final CCLiveNotifyDao ccLiveNotifyDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85744, new Class[0], CCLiveNotifyDao.class);
        return proxy.isSupported ? (CCLiveNotifyDao) proxy.result : database().ccLiveNotifyDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final GroupTopExpDao groupTopExpDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85745, new Class[0], GroupTopExpDao.class);
        return proxy.isSupported ? (GroupTopExpDao) proxy.result : database().groupTopExpDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final BotInfoDao botInfoDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85746, new Class[0], BotInfoDao.class);
        return proxy.isSupported ? (BotInfoDao) proxy.result : database().botInfoDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final ImUserProfileDao imUserProfileDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85747, new Class[0], ImUserProfileDao.class);
        // Returns a DAO type from the IM package. It is still generated by this Room database
        // because ImUserProfile is in its entity list.
        return proxy.isSupported ? (ImUserProfileDao) proxy.result : database().imUserProfileDao();
    }

    /**
     * 获取数据库操作对象
     */
    public final FeedHistoryDao feedHistoryDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85748, new Class[0], FeedHistoryDao.class);
        return proxy.isSupported ? (FeedHistoryDao) proxy.result : database().feedHistoryDao();
    }

    public final GenerateAiImageHistoryDao generateAiImageHistoryDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85749, new Class[0], GenerateAiImageHistoryDao.class);
        // Another plain forward. There is no cached variant, so each call returns what Room's
        // generated method gives.
        return proxy.isSupported ? (GenerateAiImageHistoryDao) proxy.result : database().generateAiImageHistoryDao();
    }

    public final AdDataDao adDataDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85750, new Class[0], AdDataDao.class);
        return proxy.isSupported ? (AdDataDao) proxy.result : database().adDataDao();
    }

    public final ComicColumnHistoryDao comicColumnHistoryDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85751, new Class[0], ComicColumnHistoryDao.class);
        // The last accessor. A new abstract DAO in Database also needs a forwarder like this one
        // on the outer class, because outer callers reach the Room instance only through the
        // private database().
        return proxy.isSupported ? (ComicColumnHistoryDao) proxy.result : database().comicColumnHistoryDao();
    }

    /**
     * Room definition for the user database. The entity list fixes the tables at version 62, and
     * Room's annotation processor generates a subclass that implements each abstract DAO method.
     * Changing an entity or this list without raising version and adding a migration makes Room
     * refuse an existing on-disk database when it opens. exportSchema = false means no schema file
     * is generated to compare versions against.
     */
    @androidx.room.Database(entities = {
            UserInfoEntity.class,
            RoleEntity.class,
            MusicEntity.class,
            RecordEntity.class,
            AppFollowEntity.class,
            FollowEntity.class,
            TimetagEntity.class,
            TimelineFeedsEntity.class,
            HotFeedsEntity.class,
            UserFeedsEntity.class,
            SettingEntity.class,
            GLNotificationEntity.class,
            GameChatConfig.class,
            RoleExtraInfo.class,
            RecentContactEntity.class,
            FeedDraftEntity.class,
            GroupNotificationEntity.class,
            TopicFollowedOnceEntity.class,
            CartoonDraftEntity.class,
            JsSelectPictureIdEntity.class,
            BlacklistEntity.class,
            UserSnsInfoFullEntity.class,
            DoNotDisturbEntity.class,
            GuildApplyEntity.class,
            GameGuildTeamInfo.class,
            AdminSyncFeedEntity.class,
            NewUnlockMedalEntity.class,
            CCLiveStatuesEntity.class,
            GroupTopExpEntity.class,
            BotInfo.class,
            ImUserProfile.class,
            FeedHistoryEntity.class,
            DualColumnFeedEntity.class,
            GenerateAiImageHistory.class,
            AdDataEntity.class,
            ComicColumnHistoryEntity.class}, version = 62, exportSchema = false)
    public abstract static class Database extends RoomDatabase {

        // Redirect slot for the cached-DAO methods of this nested class, separate from the outer
        // class's slot.
        public static ChangeQuickRedirect changeQuickRedirect;

        // Package-private abstract methods like this one are implemented by Room's generated
        // subclass. The outer class calls them through database().
        abstract UserInfoDao userInfoDao();

        // Holds the wrapped DAO once the first cached request arrives, and stays null until then.
        // volatile lets other threads see a stored wrapper without taking a lock.
        private volatile UserInfoAQDao _userInfoAQDao;

        // Room's own implementation. The leading underscore keeps it apart from
        // userInfoAQDao(boolean), which decides whether to wrap it.
        abstract UserInfoAQDao _userInfoAQDao();

        // Its boolean is boxed the same way as in the outer accessors before the redirect check.
        UserInfoAQDao userInfoAQDao(boolean cached) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85813, new Class[]{Boolean.TYPE}, UserInfoAQDao.class);
            if (proxy.isSupported) {
                return (UserInfoAQDao) proxy.result;
            } else {
                // With cached true, the first call wraps Room's DAO with AQDaoFactory.create and
                // stores the result, and every later call returns that same object. With false,
                // each call returns Room's DAO directly.
                if (cached) {
                    if (_userInfoAQDao == null) {
                        // Only this branch writes the field, and nothing in this class clears it.
                        // The wrapper therefore lives as long as this Room instance.
                        _userInfoAQDao = AQDaoFactory.create(_userInfoAQDao());
                    }
                    return _userInfoAQDao;
                } else {
                    return _userInfoAQDao();
                }
            }
        }

        abstract UserInfoTestDao userInfoTestDao();

        abstract FollowDao followDao();

        // Slot for the wrapped follow DAO, filled the same lazy way as _userInfoAQDao.
        private volatile FollowAQDao _followAQDao;

        abstract FollowAQDao _followAQDao();

        // Same cached/uncached split as userInfoAQDao(boolean), with _followAQDao as its slot and
        // _followAQDao() as the raw source.
        FollowAQDao followAQDao(boolean cached) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85814, new Class[]{Boolean.TYPE}, FollowAQDao.class);
            if (proxy.isSupported) {
                return (FollowAQDao) proxy.result;
            } else {
                if (cached) {
                    if (_followAQDao == null) {
                        _followAQDao = AQDaoFactory.create(_followAQDao());
                    }
                    return _followAQDao;
                } else {
                    return _followAQDao();
                }
            }
        }

        abstract FeedDao feedDao();

        // Slot for the wrapped feed DAO. Because the outer no-argument feedAQDao passes false, the
        // slot is filled only when some caller asks for cached explicitly.
        private volatile FeedAQDao _feedAQDao;

        abstract FeedAQDao _feedAQDao();

        // Wraps on the first cached call and reuses the wrapper afterward. Uncached calls return
        // Room's DAO each time.
        FeedAQDao feedAQDao(boolean cached) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85815, new Class[]{Boolean.TYPE}, FeedAQDao.class);
            if (proxy.isSupported) {
                return (FeedAQDao) proxy.result;
            } else {
                if (cached) {
                    if (_feedAQDao == null) {
                        _feedAQDao = AQDaoFactory.create(_feedAQDao());
                    }
                    return _feedAQDao;
                } else {
                    return _feedAQDao();
                }
            }
        }

        abstract FeedDraftDao feedDraftDao();

        abstract SyncDao syncDao();

        abstract TopicDao topicDao();

        abstract MusicDao musicDao();

        abstract RecentContactDao recentContactDao();

        abstract SettingsDao settingsDao();

        // Slot for the wrapped settings DAO. The outer no-argument form passes true, so the first
        // such call fills it.
        private volatile SettingsAQDao _settingsAQDao;

        abstract SettingsAQDao _settingsAQDao();

        // Same lazy wrap as the other AQ accessors, using the _settingsAQDao slot.
        SettingsAQDao settingsAQDao(boolean cached) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85816, new Class[]{Boolean.TYPE}, SettingsAQDao.class);
            if (proxy.isSupported) {
                return (SettingsAQDao) proxy.result;
            } else {
                if (cached) {
                    if (_settingsAQDao == null) {
                        _settingsAQDao = AQDaoFactory.create(_settingsAQDao());
                    }
                    return _settingsAQDao;
                } else {
                    return _settingsAQDao();
                }
            }
        }

        abstract NotificationDao notificationDao();

        // Slot for the wrapped notification DAO. Like the feed slot, it is filled only by an
        // explicit cached request, since the outer default is false.
        private volatile NotificationAQDao _notificationAQDao;

        abstract NotificationAQDao _notificationAQDao();

        // Returns the stored wrapper when cached, building it on first use, and Room's DAO
        // otherwise.
        NotificationAQDao notificationAQDao(boolean cached) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85817, new Class[]{Boolean.TYPE}, NotificationAQDao.class);
            if (proxy.isSupported) {
                return (NotificationAQDao) proxy.result;
            } else {
                if (cached) {
                    if (_notificationAQDao == null) {
                        _notificationAQDao = AQDaoFactory.create(_notificationAQDao());
                    }
                    return _notificationAQDao;
                } else {
                    return _notificationAQDao();
                }
            }
        }

        abstract GameChatConfigDao gameChatConfigDao();

        abstract RoleExtraInfoDao roleExtraInfoDao();

        abstract GroupNotificationDao groupNotificationDao();

        abstract CartoonDao cartoonDao();

        abstract JsSelectPictureIdDao jsSelectPictureIdDao();

        abstract BlacklistDao blacklistDao();

        abstract DoNotDisturbDao doNotDisturbDao();

        abstract AdminSyncFeedDao adminSyncFeedDao();

        // The method name differs from its return type, and the outer guildApplyDao forwards to
        // this exact name.
        abstract GameGuildApplyDao guildApplyDao();

        abstract GameGuildTeamInfoDao gameGuildTeamInfoDao();

        abstract NewUnlockMedalDao newUnlockMedalDao();

        abstract CCLiveNotifyDao ccLiveNotifyDao();

        abstract GroupTopExpDao groupTopExpDao();

        abstract BotInfoDao botInfoDao();

        abstract ImUserProfileDao imUserProfileDao();

        abstract FeedHistoryDao feedHistoryDao();

        abstract GenerateAiImageHistoryDao generateAiImageHistoryDao();

        abstract AdDataDao adDataDao();

        // Room generates this method like the other abstract ones. It is reachable from outside
        // only through the matching outer accessor.
        abstract ComicColumnHistoryDao comicColumnHistoryDao();
    }
}
