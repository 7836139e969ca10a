/*
 * Defines the app's Room database and the object that hands out its DAOs. A nested abstract
 * Database class names sixteen entity tables at schema version 44. The outer HomeDatabase passes
 * that class to its GLDatabase superclass in open(). Each accessor then casts the inherited
 * database field back to Database and forwards the call. getMigrations supplies forty-three
 * single-step migrations that carry a file from any stored version between 1 and 43 up to 44. Most
 * methods, and every migration body, first ask PatchProxy whether a replacement handles the call
 * and, if so, return that result instead of running their own code.
 */
package com.netease.gl.service.base.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.db.dao.AQDaoFactory;
import com.netease.gl.service.base.db.dao.AppInfoDao;
import com.netease.gl.service.base.db.dao.CircleBlockStateDao;
import com.netease.gl.service.base.db.dao.HonorMedalInfoDao;
import com.netease.gl.service.base.db.dao.JsStorageDao;
import com.netease.gl.service.base.db.dao.ObsaTorInfoDao;
import com.netease.gl.service.base.db.dao.SettingsAQDao;
import com.netease.gl.service.base.db.dao.SettingsDao;
import com.netease.gl.service.base.db.dao.SheildDao;
import com.netease.gl.service.base.db.dao.TemplateDao;
import com.netease.gl.service.base.db.dao.UserCustomIdentityDao;
import com.netease.gl.service.base.db.entity.JsStorageEntity;
import com.netease.gl.service.rn.lynx.db.LynxBundleRecord;
import com.netease.gl.service.rn.lynx.db.LynxBundleRecordDao;
import com.netease.gl.service.sdk.performance.dao.AppUsageDao;
import com.netease.gl.service.sdk.performance.entity.AppUsageEntity;
import com.netease.gl.serviceconfig.abtest.ABTestEntityV2;
import com.netease.gl.serviceconfig.dao.AbTestEntityDao;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceconfig.game.GameDownloadTaskRecordEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.serviceconfig.game.UserCustomIdentity;
import com.netease.gl.servicefeed.feed.bean.circle.CircleBlockState;
import com.netease.gl.servicefeed.feed.bean.template.Template;
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity;
import com.netease.gl.servicegamecenter.dao.GameCenterInfosDao;
import com.netease.gl.servicegamecenter.dao.GameDownloadRecordDao;
import com.netease.gl.servicegamecenter.dao.GameDownloadTaskRecordDao;
import com.netease.gl.servicegamecenter.entity.GameDownloadRecordEntity;
import com.netease.gl.serviceim.business.obsator.attach.ObsaTorInfoEntity;
import com.netease.gl.servicenet.executor.GLExecutors;
import com.netease.gl.servicenet.http.dns.HttpDnsLogBean;
import com.netease.gl.servicenet.http.dns.HttpDnsLogDao;
import com.netease.gl.serviceuser.db.entity.SettingEntity;
import com.netease.xcrash.Util;

/**
 * Every DAO accessor here has the same shape: a PatchProxy check, then a forward to the matching
 * method on the nested Database. The accessors keep no state of their own. Whatever object the
 * Room-generated implementation returns is handed straight back to the caller, and any caching
 * happens below this class.
 */
public class HomeDatabase extends GLDatabase {
    /**
     * Hook passed by every PatchProxy.proxy call in the outer class. Each anonymous migration and
     * the nested Database declare a static field with the same name, which hides this one inside
     * them. A value set here therefore reaches only the outer class's own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Room matches migrations by their start and end versions, so this object covers exactly the
     * step from a stored version of 1 to 2. Room calls migrate only while upgrading an existing
     * file, never while creating a fresh one. Each migration is a static final object, so every
     * HomeDatabase instance shares the same set.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // If PatchProxy reports isSupported, a replacement has already handled migrate and the
            // statement below is skipped. Otherwise the result is discarded and the normal body
            // runs. Every migration in this class opens with this same guard, each against its own
            // hook field.
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85615, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            // execSQL runs a single statement that returns no rows. If it throws, the exception
            // leaves migrate and the upgrade fails; the file is not marked with the newer version,
            // so the step is tried again on the next open.
            database.execSQL(Util.d(""));
        }
    };
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85626, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85637, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };
    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85648, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };
    static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85653, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            // This step runs two statements in the order written, inside one upgrade step. Each
            // statement sees the schema the one before it left behind, so swapping or splitting
            // them changes what the second one operates on.
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };
    /**
     * The migrations from 5_6 through 7_8 each issue two statements. An upgrade from version 5 to
     * 8 therefore runs six statements, in three separate migrate calls taken in ascending order.
     */
    static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85654, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };
    static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85655, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };
    static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85656, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };
    static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85657, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };
    /**
     * Steps from 8 to 11 each issue one statement. A file stored at version 8 reaches version 11
     * after three statements, one per migrate call.
     */
    static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85616, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };
    static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85617, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            // Four statements run back to back in this step. Because SQLiteOpenHelper wraps an
            // upgrade in one transaction, a failure in a later statement also discards the earlier
            // ones. It does not leave the schema half moved toward version 12.
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };
    static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85618, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            // Two statements again. The migrations from 1_2 through 12_13 issue 21 statements in
            // all, so a file first created at version 1 has run them all before 13_14 starts.
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85619, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85620, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85621, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85622, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85623, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85624, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85625, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85627, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85628, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85629, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            // Worked count: a file stored at version 22 runs these four statements and then every
            // later step up to 43_44. That is 22 migrate calls and 33 statements in total before
            // the file reports version 44.
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85630, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85631, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            // The pairs in 24_25 and 25_26 run one after the other. Going from 24 to 26 therefore
            // executes four statements in two migrate calls.
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };
    static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85632, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85633, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85634, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85635, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85636, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_30_31 = new Migration(30, 31) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85638, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_31_32 = new Migration(31, 32) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85639, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_32_33 = new Migration(32, 33) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85640, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            // From version 32 onward, the two-statement steps are 32_33, 36_37 and 37_38, and the
            // four-statement step is 40_41. Every other step up to 44 has one statement.
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_33_34 = new Migration(33, 34) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85641, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_34_35 = new Migration(34, 35) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85642, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_35_36 = new Migration(35, 36) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85643, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_36_37 = new Migration(36, 37) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85644, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_37_38 = new Migration(37, 38) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85645, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_38_39 = new Migration(38, 39) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85646, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_39_40 = new Migration(39, 40) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85647, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_40_41 = new Migration(40, 41) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85649, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            // Four statements in this step. A device at version 40 runs them and then the single
            // statements of 41_42, 42_43 and 43_44: seven statements over four migrate calls.
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_41_42 = new Migration(41, 42) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85650, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_42_43 = new Migration(42, 43) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85651, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    static final Migration MIGRATION_43_44 = new Migration(43, 44) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Its end version, 44, must equal the version in the Database annotation below. A new
            // schema change needs a Migration(44, 45), a version raised to 45 in the annotation,
            // and the new object added to getMigrations; otherwise Room finds no path for files
            // already at 44.
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 85652, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    public static final String DATABASE_NAME = "home";

    /**
     * Create a new database.
     *
     * @param context   The application context.
     * @param executors The executors.
     */
    public HomeDatabase(Context context, GLExecutors executors) {
        // Only forwards both arguments to GLDatabase. The nested Room class is handed to the
        // superclass later, when open() is called, not here.
        super(context, executors);
    }

    @Override
    @Nullable
    public Migration[] getMigrations() {
        // The chain covers every step from 1 up to 44 with no gaps, so any stored version from 1
        // through 43 has a path to 44. Example: version 40 takes 40_41, 41_42, 42_43 and 43_44 in
        // that order. Dropping any element breaks every upgrade that needs that step.
        return new Migration[]{
                MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
                MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13,
                MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19,
                MIGRATION_19_20, MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23, MIGRATION_23_24, MIGRATION_24_25,
                MIGRATION_25_26, MIGRATION_26_27, MIGRATION_27_28, MIGRATION_28_29, MIGRATION_29_30, MIGRATION_30_31,
                MIGRATION_31_32, MIGRATION_32_33, MIGRATION_33_34, MIGRATION_34_35, MIGRATION_35_36, MIGRATION_36_37,
                MIGRATION_37_38, MIGRATION_38_39, MIGRATION_39_40, MIGRATION_40_41, MIGRATION_41_42, MIGRATION_42_43,
                MIGRATION_43_44
        };
    }


    /**
     * The Room database.
     */
    @androidx.room.Database(entities = {
            SettingEntity.class,
            AppInfoEntity.class,
            SheildEntity.class,
            GameInfoEntity.class,
            Template.class,
            CircleBlockState.class,
            ABTestEntityV2.class,
            HonorMedalInfo.class,
            GameDownloadRecordEntity.class,
            GameDownloadTaskRecordEntity.class,
            ObsaTorInfoEntity.class,
            HttpDnsLogBean.class,
            AppUsageEntity.class,
            JsStorageEntity.class,
            UserCustomIdentity.class,
            LynxBundleRecord.class
    }, version = 44, exportSchema = false)
    public static abstract class Database extends RoomDatabase {
        // Room generates the concrete subclass of this abstract class, implementing each abstract
        // DAO method for the sixteen entity tables in the annotation. After migrations run, Room
        // checks the resulting tables against these entities, so migration statements must produce
        // exactly the schema the entity classes describe. exportSchema = false means no schema
        // file is written at build time. This field is the nested class's own hook and is used
        // only by settingsAQDao(boolean).
        public static ChangeQuickRedirect changeQuickRedirect;
        // Holds the wrapped DAO once it has been built. It is volatile, so a value written on one
        // thread is seen by readers on others. Without parentheses the name refers to this field;
        // with parentheses it is the abstract method Room implements, since Java keeps fields and
        // methods apart.
        private volatile SettingsAQDao _settingsAQDao;
        abstract SettingsDao settingsDao();
        abstract AppInfoDao appInfoDao();
        // The outer class publishes this as gameCenterInfosDao. Callers outside the package reach
        // it only through that name.
        abstract GameCenterInfosDao gameInfosDao();
        abstract SheildDao sheildDao();
        // Chooses between the raw DAO from Room and a wrapped one. With isIndex false it returns
        // Room's DAO straight away. With true it builds the wrapper on the first call and returns
        // the same wrapper on every later call made on this Database object.
        SettingsAQDao settingsAQDao(boolean isIndex) {
            // The boolean is passed to PatchProxy boxed as a Byte: true becomes 1, false becomes
            // 0. The type array still names boolean.class. A supported replacement returns its own
            // DAO, and neither branch below runs.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isIndex ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85658, new Class[]{boolean.class}, SettingsAQDao.class);
            if (result.isSupported) {
                return (SettingsAQDao) result.result;
            }
            // This path never goes through AQDaoFactory. A caller passing false gets an object of
            // a different kind from the cached wrapper, even though both are typed SettingsAQDao.
            if (!isIndex)
                return _settingsAQDao();
            // Lazy creation: the Room DAO is fetched and wrapped on first use, then stored in the
            // field. Later calls with true skip straight to the return below.
            if (_settingsAQDao == null) {
                _settingsAQDao = AQDaoFactory.create(_settingsAQDao());
            }
            return _settingsAQDao;
        }

        // The raw DAO that Room implements. settingsAQDao(boolean) is its only shown caller, and
        // that method decides whether the result is passed through AQDaoFactory.
        abstract SettingsAQDao _settingsAQDao();


        // Returns the DAO for the ABTestEntityV2 table named in the annotation. The outer accessor
        // with the same name forwards here.
        abstract AbTestEntityDao appTestEntityDao();

        abstract TemplateDao templateDao();

        abstract CircleBlockStateDao circleBlockStateDao();

        abstract HonorMedalInfoDao honorMedalInfoDao();

        abstract GameDownloadRecordDao gameDownloadRecordDao();

        abstract GameDownloadTaskRecordDao gameDownloadTaskRecordDao();

        abstract ObsaTorInfoDao obsaTorInfoDao();
        abstract HttpDnsLogDao httpDnsLogDao();

        abstract AppUsageDao appUsageDao();

        abstract JsStorageDao jsStorageDao();

        abstract UserCustomIdentityDao userCustomIdentityDao();

        // The last abstract DAO. A new entity added to the annotation also needs an abstract
        // method here and an outer accessor below, or callers cannot reach its table.
        abstract LynxBundleRecordDao lynxBundleRecordDao();

    }

    /**
     * Casts the database field inherited from GLDatabase to the nested class. This only works if
     * that field holds an instance of the Room subclass of Database, the class open() passes to
     * the superclass. Every DAO accessor and runInTransaction go through this cast.
     */
    private Database database() {
        return (Database) database;

    }

    /**
     * Get the Settings dao.
     *
     * @return The value.
     */
    public final SettingsDao settingsDao() {
        // Standard accessor guard. A supported PatchProxy result is returned cast to the DAO type;
        // otherwise the call falls through to the nested Database. Every accessor below repeats
        // this pattern with its own type.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85596, new Class[0], SettingsDao.class);
        if (result.isSupported) {
            return (SettingsDao) result.result;
        }
        return database().settingsDao();
    }

    public final AppInfoDao appInfoDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85597, new Class[0], AppInfoDao.class);
        if (result.isSupported) {
            return (AppInfoDao) result.result;
        }
        return database().appInfoDao();
    }

    /**
     * The outer name differs from the nested one: this forwards to gameInfosDao. Renaming either
     * side must keep the pair in step.
     */
    public final GameCenterInfosDao gameCenterInfosDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85598, new Class[0], GameCenterInfosDao.class);
        if (result.isSupported) {
            return (GameCenterInfosDao) result.result;
        }
        return database().gameInfosDao();
    }

    /**
     * The no-argument form always asks for the cached variant. Repeated calls therefore share the
     * one AQDaoFactory wrapper held by the nested Database.
     */
    public final SettingsAQDao settingsAQDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85599, new Class[0], SettingsAQDao.class);
        if (result.isSupported) {
            return (SettingsAQDao) result.result;
        }
        return settingsAQDao(true);
    }

    /**
     * @param cacheInstance 是否复用之前返回过的缓存实例
     */
    public final SettingsAQDao settingsAQDao(boolean cacheInstance) {
        // Like the nested method, it boxes the flag as a Byte, though the type array here uses
        // Boolean.TYPE. The flag is passed on unchanged as isIndex: true gives the shared wrapper,
        // and false gives Room's unwrapped DAO.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(cacheInstance ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85600, new Class[]{Boolean.TYPE}, SettingsAQDao.class);
        if (result.isSupported) {
            return (SettingsAQDao) result.result;
        }
        return database().settingsAQDao(cacheInstance);
    }

    public final SheildDao sheildDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85601, new Class[0], SheildDao.class);
        if (result.isSupported) {
            return (SheildDao) result.result;
        }
        // Returns the DAO Room generated for the SheildEntity table. This accessor adds no caching
        // of its own.
        return database().sheildDao();
    }

    public final AbTestEntityDao appTestEntityDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85602, new Class[0], AbTestEntityDao.class);
        if (result.isSupported) {
            return (AbTestEntityDao) result.result;
        }
        return database().appTestEntityDao();
    }

    public final CircleBlockStateDao circleBlockStateDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85603, new Class[0], CircleBlockStateDao.class);
        if (result.isSupported) {
            return (CircleBlockStateDao) result.result;
        }
        return database().circleBlockStateDao();
    }

    public final TemplateDao templateDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85604, new Class[0], TemplateDao.class);
        if (result.isSupported) {
            return (TemplateDao) result.result;
        }
        return database().templateDao();
    }

    public final HonorMedalInfoDao honorMedalInfoDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85605, new Class[0], HonorMedalInfoDao.class);
        if (result.isSupported) {
            return (HonorMedalInfoDao) result.result;
        }
        // Forwards to the DAO for the HonorMedalInfo table, with the same guard as the other
        // accessors.
        return database().honorMedalInfoDao();
    }

    public final GameDownloadRecordDao gameDownloadRecordDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85606, new Class[0], GameDownloadRecordDao.class);
        if (result.isSupported) {
            return (GameDownloadRecordDao) result.result;
        }
        // The download record and download task record tables have separate DAOs, each reached by
        // its own accessor. One does not go through the other.
        return database().gameDownloadRecordDao();
    }

    public final GameDownloadTaskRecordDao gameDownloadTaskRecordDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85607, new Class[0], GameDownloadTaskRecordDao.class);
        if (result.isSupported) {
            return (GameDownloadTaskRecordDao) result.result;
        }
        return database().gameDownloadTaskRecordDao();
    }

    public final ObsaTorInfoDao obsaTorInfoDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85608, new Class[0], ObsaTorInfoDao.class);
        if (result.isSupported) {
            return (ObsaTorInfoDao) result.result;
        }
        return database().obsaTorInfoDao();
    }

    public final HttpDnsLogDao httpDnsLogDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85609, new Class[0], HttpDnsLogDao.class);
        if (result.isSupported) {
            return (HttpDnsLogDao) result.result;
        }
        // Returns the DAO for the HttpDnsLogBean table. It lives in this same database file
        // alongside the other entities.
        return database().httpDnsLogDao();
    }

    public final AppUsageDao appUsageDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85610, new Class[0], AppUsageDao.class);
        if (result.isSupported) {
            return (AppUsageDao) result.result;
        }
        return database().appUsageDao();
    }

    public final JsStorageDao jsStorageDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85611, new Class[0], JsStorageDao.class);
        if (result.isSupported) {
            return (JsStorageDao) result.result;
        }
        // Forwards to the DAO for JsStorageEntity rows. Like every accessor, it depends on the
        // cast in database() succeeding.
        return database().jsStorageDao();
    }

    public final UserCustomIdentityDao userCustomIdentityDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85612, new Class[0], UserCustomIdentityDao.class);
        if (result.isSupported) {
            return (UserCustomIdentityDao) result.result;
        }
        return database().userCustomIdentityDao();
    }

    public final LynxBundleRecordDao lynxBundleRecordDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85613, new Class[0], LynxBundleRecordDao.class);
        if (result.isSupported) {
            return (LynxBundleRecordDao) result.result;
        }
        // The Lynx bundle record DAO, the last accessor, follows the same guard-then-forward
        // pattern as the others.
        return database().lynxBundleRecordDao();
    }

    /**
     * Runs body inside one Room transaction. The transaction is marked successful only if body
     * returns normally. If body throws, every write made through these DAOs inside it is rolled
     * back and the exception reaches the caller. A supported PatchProxy result skips the
     * transaction entirely.
     */
    public void runInTransaction(Runnable body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 85614, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Goes through database(), so this call has the same need as the accessors: the inherited
        // field must already hold the Room subclass of Database.
        database().runInTransaction(body);
    }

    /**
     * Hands the nested Database class to the superclass open method. The accessors' cast in
     * database() targets that same class, so the class passed here and the cast must stay the same
     * type. A supported PatchProxy result returns before the superclass is called.
     */
    public final void open() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The class argument tells the superclass which Room class to build. The second argument
        // comes from Util.d, as in the migrations.
        open(Database.class, Util.d(""));
    }
}
