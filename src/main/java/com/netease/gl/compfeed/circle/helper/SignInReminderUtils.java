/*
 * Manages reminder events in the device calendar through Android's CalendarContract content
 * provider. Every public method first offers its arguments to PatchProxy, and its built-in body
 * runs only when no patch handles the call. Insert paths get a calendar id from getCalenderId,
 * which queries first and creates a calendar only if the query finds none, then write event rows
 * plus a reminder row that points at each new event's id. Lookup and delete paths query event rows
 * filtered by the app's package name and a title, timestamp or wrapped id, then walk the cursor.
 * addCalendar stores each request as JSON, so queryCalendar and delete can later parse it and
 * match the id exactly.
 */
package com.netease.gl.compfeed.circle.helper;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestAddCalendar;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 签到提醒
 * 工具类
 */
@SuppressWarnings("unused")
public class SignInReminderUtils {


    public static final String TAG = "SignInReminderUtils";

    /**
     * Static patch handle passed to every PatchProxy.proxy call below; while it stays unset, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 日历URI地址
     */
    public static final Uri CALENDER_URI = CalendarContract.Calendars.CONTENT_URI;
    /**
     * 日历事件URI地址
     */
    public static final Uri CALENDER_EVENT_URI = CalendarContract.Events.CONTENT_URI;
    /**
     * 日历事件提醒URI地址
     */
    public static final Uri CALENDER_REMINDER_URI = CalendarContract.Reminders.CONTENT_URI;
    /**
     * 账户名
     */
    private static final String CALENDARS_ACCOUNT_NAME = "";
    /**
     * 账户类型
     */
    private static final String CALENDARS_ACCOUNT_TYPE = "APP-CALENDAR";
    /**
     * 日历名称
     */
    private static final String CALENDARS_NAME = "";
    /**
     * 显示的名称
     */
    private static final String CALENDARS_DISPLAY_NAME = "\u5927\u795e-\u7b7e\u5230\u63d0\u9192";

    /**
     * 事件标题
     */

    public static final String EVENT_TITLE = "\u300a\u5927\u795e\u300b\u5708\u5b50\u6bcf\u65e5\u7b7e\u5230\u63d0\u9192";

    /**
     * 事件描述
     */
    public static final String EVENT_DESCRIPTION = "https://app.example/ds/ulinks/?action=goToCheckIn";

    /**
     * 事件查询的列名
     */
    public static final String[] EVENT_PROJECTION = new String[]{
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de("")
    };


    /**
     * 日历项目的列
     */
    private static final String[] CALENDAR_PROJECTION = new String[]{
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de("")
    };


    /**
     * 删除所有签到提醒事件
     *
     * @param context
     * @param title
     * @return 是否删除成功，或者不存在
     */
    public static boolean deleteSignInAllEvent(Context context, String title) {
        // Offers the boxed arguments, their types and the return type to the patch layer. The
        // arrays must match the method signature, and the code below runs only when isSupported is
        // false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, title}, null, changeQuickRedirect, true, 17536, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (!proxyResult.isSupported) {
            // A null context returns false before any resolver access, so the finally block has no
            // cursor to close.
            if (context == null) {
                return false;
            }
            Cursor eventCursor = null;
            try {
                // The selectionArgs below bind to the selection's placeholders in array order: the
                // package name first, then the title. Reordering the format arguments therefore
                // means reordering that array too.
                String selection = String.format(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        Util.d(""));
                // The package name comes from the application context and matches the value the
                // insert methods write into each event row, which limits deletes to rows this app
                // created.
                String packageName = context.getApplicationContext().getPackageName();
                String[] selectionArgs = new String[]{packageName, title};
                // The query may return null; that case and an empty cursor both skip the loop and
                // end in true, because having nothing to delete counts as success.
                eventCursor = context.getContentResolver().query(CALENDER_EVENT_URI, EVENT_PROJECTION, selection, selectionArgs,
                        null);
                if (eventCursor != null && eventCursor.getCount() > 0) {
                    eventCursor.moveToFirst();
                    while (!eventCursor.isAfterLast()) {
                        // Each row's id is read as an int and appended to the events URI, so every
                        // matched event is deleted by its own single-row delete call.
                        int id = eventCursor.getInt(eventCursor
                                .getColumnIndex(Util.d("")));
                        Uri uri = ContentUris.withAppendedId(CALENDER_EVENT_URI, id);
                        int rowsDeleted = context.getContentResolver().delete(uri, null, null);
                        // The loop stops at the first delete that reports -1 and returns false,
                        // leaving rows that were already deleted gone.
                        if (rowsDeleted == -1) {
                            return false;
                        } else {
                            eventCursor.moveToNext();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from the query, column lookup or delete returns false; the finally
                // block still closes the cursor on every exit, early returns included.
                e.printStackTrace();
                return false;
            } finally {
                if (eventCursor != null) {
                    eventCursor.close();
                }
            }
            // Reached when every matched row was deleted or when no row matched.
            return true;
        } else {
            // A patched call supplies the result, which is unboxed from Boolean.
            return ((Boolean) proxyResult.result).booleanValue();
        }
    }


    /**
     * 删除某一个指定的签到提醒事件
     *
     * @param context
     * @return 是否删除成功，或者不存在
     */
    public static boolean deleteSignInEvent(Context context, long signTimestamp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Long(signTimestamp)}, null, changeQuickRedirect, true, 17535, new Class[]{Context.class, Long.TYPE}, Boolean.TYPE);
        if (!proxyResult.isSupported) {
            if (context == null) {
                return false;
            }
            Cursor eventCursor = null;
            try {
                // The format takes four arguments, but only three selectionArgs follow: the
                // package name, the timestamp as decimal text and a fixed third value. For
                // example, signTimestamp 86400000 is bound as the string "86400000".
                String selection = String.format(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        Util.d(""));
                String packageName = context.getApplicationContext().getPackageName();
                String[] selectionArgs = new String[]{packageName, String.valueOf(signTimestamp), Util.d("")};
                eventCursor = context.getContentResolver().query(CALENDER_EVENT_URI, EVENT_PROJECTION, selection, selectionArgs,
                        null);
                // Matching rows are deleted one by one, exactly as in deleteSignInAllEvent; a null
                // or empty cursor returns true.
                if (eventCursor != null && eventCursor.getCount() > 0) {
                    eventCursor.moveToFirst();
                    while (!eventCursor.isAfterLast()) {
                        int id = eventCursor.getInt(eventCursor
                                .getColumnIndex(Util.d("")));
                        Uri uri = ContentUris.withAppendedId(CALENDER_EVENT_URI, id);
                        int rowsDeleted = context.getContentResolver().delete(uri, null, null);
                        if (rowsDeleted == -1) {
                            return false;
                        } else {
                            eventCursor.moveToNext();
                        }
                    }
                }
            } catch (Exception e) {
                // Failures return false, and the cursor is closed in finally whatever the outcome.
                e.printStackTrace();
                return false;
            } finally {
                if (eventCursor != null) {
                    eventCursor.close();
                }
            }
            return true;
        } else {
            return ((Boolean) proxyResult.result).booleanValue();
        }
    }


    /**
     * 获取日历账户的Id 如果没有就创建一个账户
     *
     * @param context 上下文
     * @return 返回-1,没有添加成功
     */
    public static long getCalenderId(Context context) {
        // Returns an existing calendar id when queryCalender finds one and creates a calendar only
        // when it returns -1. Repeated calls therefore reuse one id instead of creating more
        // calendars, and -1 here means both the lookup and the creation failed.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17529, new Class[]{Context.class}, Long.TYPE);
        if (!proxyResult.isSupported) {
            long result = queryCalender(context);
            if (result == -1) {
                result = createCalender(context);
            }
            return result;
        }
        return ((Long) proxyResult.result).longValue();
    }

    /**
     * 检测是否是否有账户
     *
     * @param context
     * @return 如果没账户就返回-1
     */
    private static long queryCalender(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17530, new Class[]{Context.class}, Long.TYPE);
        if (!proxyResult.isSupported) {
            // result stays -1 when the cursor is null, the cursor is empty or the query throws.
            long result = -1;
            Cursor cursor = null;
            try {
                // The query has no selection, so the id comes from whichever calendar row the
                // provider returns first, not necessarily one this class created.
                cursor = context.getContentResolver().query(CALENDER_URI, CALENDAR_PROJECTION, null, null, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        // Only the first row is read; the id is fetched as an int and widened to
                        // the long result.
                        result = cursor.getInt(cursor.getColumnIndex(Util.d("")));
                    } else {
                        result = -1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = -1;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return result;
        }
        return ((Long) proxyResult.result).longValue();
    }

    /**
     * 创建账户
     *
     * @param context 上下文
     * @return id -1为失败 其他账户ID
     */
    private static long createCalender(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17531, new Class[]{Context.class}, Long.TYPE);
        if (!proxyResult.isSupported) {
            // These four values are read once so that the same key and value pairs can go into
            // both the row values and the insert URI's query parameters below.
            String secondParamValue = Util.d("");
            String secondParamKey = Util.d("");
            String firstParamKey = Util.d("");
            String firstParamValue = Util.d("");
            long id = -1;
            try {
                ContentValues cv = new ContentValues();
                cv.put(Util.d(""), firstParamValue);
                // firstParamValue is written under three different keys, here and at the two puts
                // before and after this group.
                cv.put(firstParamKey, firstParamValue);
                cv.put(secondParamKey, secondParamValue);
                cv.put(Util.d(""), Util.d(""));
                // The remaining puts set fixed attributes for the new calendar: the value 1,
                // Color.BLUE, owner access level, 1 again, the device's default time-zone ID and
                // 0.
                cv.put(Util.d(""), 1);
                cv.put(Util.d(""), Color.BLUE);
                cv.put(Util.d(""), CalendarContract.Calendars.CAL_ACCESS_OWNER);
                cv.put(Util.d(""), 1);
                cv.put(Util.d(""), TimeZone.getDefault().getID());
                cv.put(Util.d(""), firstParamValue);
                cv.put(Util.d(""), 0);

                // The insert URI carries three query parameters, and two of them repeat pairs
                // already placed in cv. Changing one of those pairs in only one place would make
                // the URI and the row values disagree.
                Uri uri = CALENDER_URI.buildUpon()
                        .appendQueryParameter(Util.d(""), Util.d(""))
                        .appendQueryParameter(firstParamKey, firstParamValue)
                        .appendQueryParameter(secondParamKey, secondParamValue)
                        .build();
                // The insert returns the new row's URI, and parseId reads its trailing numeric id.
                // A null result or any exception leaves id at -1.
                Uri result = context.getContentResolver().insert(uri, cv);
                if (result != null) {
                    id = ContentUris.parseId(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
                id = -1;
            }
            return id;
        }
        return ((Long) proxyResult.result).longValue();
    }

    /**
     * 批量插入多个日历事件
     *
     * @param context    上下文
     * @param startTime  开始提醒时间
     * @param day        天数
     * @param eventTitle
     * @return 是否插入成功
     */
    public static boolean bulkInsertInEvent(Context context, String eventTitle, long startTime, int day, String title, String description) {
        // Inserts day + 1 daily events, each through insertEvent with its own reminder.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, eventTitle, new Long(startTime), new Integer(day), title, description}, null, changeQuickRedirect, true, 17532, new Class[]{Context.class, String.class, Long.TYPE, Integer.TYPE, String.class, String.class}, Boolean.TYPE);
        if (!proxyResult.isSupported) {
            if (context == null) {
                return false;
            }
            // A negative calendar id (-1 from getCalenderId) returns false before any event is
            // written.
            long calId = SignInReminderUtils.getCalenderId(context);
            if (calId < 0) {
                return false;
            }
            String packageName = context.getApplicationContext().getPackageName();
            // The bound is inclusive, so day = 3 gives four events at startTime, +86400000,
            // +172800000 and +259200000 ms; day = 0 still inserts one event at startTime.
            for (int i = 0; i <= day; i++) {
                ContentValues values = new ContentValues();
                values.put(Util.d(""), title);
                values.put(Util.d(""), description);
                values.put(Util.d(""), calId);
                // 86400000L 为一天的毫秒数
                values.put(Util.d(""), startTime + i * 86400000L);
                values.put(Util.d(""), startTime + i * 86400000L);
                values.put(Util.d(""), 1);
                values.put(Util.d(""), TimeZone.getDefault().getID());
                values.put(Util.d(""), packageName);
                values.put(Util.d(""), eventTitle);
                // The first failed insert returns false at once; events already inserted in
                // earlier iterations stay in the calendar.
                boolean result = insertEvent(context, values);
                if (!result) {
                    return false;
                }
            }
            return true;
        }
        return ((Boolean) proxyResult.result).booleanValue();
    }

    /**
     * 批量插入签到提醒事件
     *
     * @param context    上下文
     * @param startTime  开始提醒时间
     * @param day        天数
     * @param eventTitle
     * @return 是否插入成功
     */
    public static boolean bulkInsertSignInEvent(Context context, String eventTitle, long startTime, int day, String title, String description) {
        // Same row layout as bulkInsertInEvent, but the events start one day after startTime.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, eventTitle, new Long(startTime), new Integer(day), title, description}, null, changeQuickRedirect, true, 17533, new Class[]{Context.class, String.class, Long.TYPE, Integer.TYPE, String.class, String.class}, Boolean.TYPE);
        if (!proxyResult.isSupported) {
            if (context == null) {
                return false;
            }
            long calId = SignInReminderUtils.getCalenderId(context);
            if (calId < 0) {
                return false;
            }
            String packageName = context.getApplicationContext().getPackageName();
            // The bound is exclusive and the offset is i + 1, so day = 3 gives events at startTime
            // +1, +2 and +3 days. day = 0 inserts nothing and returns true.
            for (int i = 0; i < day; i++) {
                ContentValues values = new ContentValues();
                values.put(Util.d(""), title);
                values.put(Util.d(""), description);
                values.put(Util.d(""), calId);
                // 从次日开始，每天一个事件
                values.put(Util.d(""), startTime + (i + 1) * 86400000L);
                values.put(Util.d(""), startTime + (i + 1) * 86400000L);
                values.put(Util.d(""), 1);
                values.put(Util.d(""), TimeZone.getDefault().getID());
                values.put(Util.d(""), packageName);
                values.put(Util.d(""), eventTitle);
                boolean result = insertEvent(context, values);
                if (!result) {
                    return false;
                }
            }
            return true;
        }
        return ((Boolean) proxyResult.result).booleanValue();
    }

    /**
     * Writes one event from a request bean, either single or repeating, and optionally adds a
     * reminder. The whole request is stored as JSON in the row so queryCalendar and delete can
     * find it again by id.
     */
    public static boolean addCalendar(Context context, RequestAddCalendar calendarReminderInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, calendarReminderInfo}, null, changeQuickRedirect, true, 17538, new Class[]{Context.class, RequestAddCalendar.class}, Boolean.TYPE);
        if (!proxyResult.isSupported) {
            // A null context or null request returns false before any calendar is looked up or
            // created.
            if (context == null || calendarReminderInfo == null) {
                return false;
            }
            long calId = SignInReminderUtils.getCalenderId(context);
            if (calId < 0) {
                return false;
            }
            String packageName = context.getApplicationContext().getPackageName();
            ContentValues values = new ContentValues();
            // An empty title or description is left out of the row rather than stored as an empty
            // string.
            if (!TextUtils.isEmpty(calendarReminderInfo.title)) {
                values.put(Util.d(""), calendarReminderInfo.title);
            }
            if (!TextUtils.isEmpty(calendarReminderInfo.desc)) {
                values.put(Util.d(""), calendarReminderInfo.desc);
            }
            values.put(Util.d(""), calId);
            // parseTime returns 0 for empty or unparsable text, so start is written only when it
            // parsed; the same 0 rule applies to end.
            long start = parseTime(calendarReminderInfo.start);
            if (start != 0) {
                values.put(Util.d(""), start);
            }
            long end = parseTime(calendarReminderInfo.end);
            // The repeat branch runs only when repeat is non-empty, differs from one fixed value
            // and endRepeat is non-empty; otherwise the event gets a plain end time.
            if (!TextUtils.isEmpty(calendarReminderInfo.repeat) && !TextUtils.equals(calendarReminderInfo.repeat, Util.d(""))
                    && !TextUtils.isEmpty(calendarReminderInfo.endRepeat)) {
                StringBuilder rule = new StringBuilder();
                String repeat = calendarReminderInfo.repeat;
                // Four known repeat values each add their own rule prefix. Any other value adds no
                // prefix, but the end-of-repeat suffix is still appended below.
                if (repeat.equals(Util.d(""))) {
                    rule.append(Util.d(""));
                } else if (repeat.equals(Util.d(""))) {
                    rule.append(Util.d(""));
                } else if (repeat.equals(Util.d(""))) {
                    rule.append(Util.d(""));
                } else if (repeat.equals(Util.d(""))) {
                    rule.append(Util.d(""));
                }
                // endRepeat is parsed with parseTime and reformatted with sdfEnd's pattern. If it
                // does not parse, parseTime gives 0 and the formatted date is that of Date(0).
                SimpleDateFormat sdfEnd = new SimpleDateFormat(Util.d(""));
                rule.append(Util.d(""))
                        .append(sdfEnd.format(new Date(parseTime(calendarReminderInfo.endRepeat))));
                LogUtil.d(Util.d(""), Util.d("") + rule);
                if (!TextUtils.isEmpty(rule)) {
                    values.put(Util.d(""), rule.toString());
                }
                // 重复事件用时长代替结束时间，单位分钟
                long duration = (end - start) / 1000 / 60;
                if (duration < 0) {
                    duration = 0;
                }
                // The minute count is turned into text and passed through the format string, so it
                // is stored as a string rather than a number.
                values.put(Util.d(""), String.format(Util.d(""), "" + duration));
            } else {
                // In the single-event case, end is written only when it parsed to a non-zero
                // value.
                if (end != 0) {
                    values.put(Util.d(""), end);
                }
            }

            // The flag written here is 1 whenever a reminder offset is given (remind != -1) and 0
            // otherwise.
            boolean allDay = calendarReminderInfo.remind != -1;
            values.put(Util.d(""), allDay ? 1 : 0);
            values.put(Util.d(""), TimeZone.getDefault().getID());
            values.put(Util.d(""), packageName);
            // The serialized request is the column that queryCalendar and delete parse to compare
            // ids, so the id field must survive JSON round-tripping.
            values.put(Util.d(""), JsonUtil.toJsonString(calendarReminderInfo));
            try {
                // A null URI means the event was not inserted, and false is returned without
                // adding a reminder.
                Uri uri = context.getContentResolver().insert(CALENDER_EVENT_URI, values);
                if (uri == null) {
                    return false;
                }
                if (calendarReminderInfo.remind != -1) {
                    // 事件提醒的设定
                    ContentValues cv = new ContentValues();
                    cv.put(Util.d(""), ContentUris.parseId(uri));
                    // 提前时间，单位分钟
                    cv.put(Util.d(""), (int) (calendarReminderInfo.remind / 1000 / 60));
                    cv.put(Util.d(""),
                            CalendarContract.Reminders.METHOD_ALERT);
                    Uri reminderUri = context.getContentResolver().insert(
                            CALENDER_REMINDER_URI, cv);
                    // Success requires a non-null reminder URI whose parsed id is non-zero; the
                    // event row stays in place even when this returns false.
                    return !(reminderUri == null || ContentUris.parseId(reminderUri) == 0);
                }
                // With remind equal to -1, no reminder row is written and a successful event
                // insert alone returns true.
                return true;
            } catch (Exception e) {
                // An exception returns false, but an event inserted before the failure is not
                // removed.
                e.printStackTrace();
                return false;
            }
        } else {
            return ((Boolean) proxyResult.result).booleanValue();
        }
    }

    /**
     * 插入日历数据
     *
     * @param context 上下文
     * @param values  数据内容
     */
    public static boolean insertEvent(Context context, ContentValues values) {
        // Inserts one prepared event row, then one alert reminder linked to the new event's id.
        // Both bulk insert methods call this once per event.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, values}, null, changeQuickRedirect, true, 17534, new Class[]{Context.class, ContentValues.class}, Boolean.TYPE);
        if (!proxyResult.isSupported) {
            try {
                Uri uri = context.getContentResolver().insert(CALENDER_EVENT_URI, values);
                if (uri == null) {
                    return false;
                }
                // 事件提醒的设定
                ContentValues cv = new ContentValues();
                cv.put(Util.d(""), ContentUris.parseId(uri));
                // 提前时间，单位分钟
                cv.put(Util.d(""), 0);
                cv.put(Util.d(""),
                        CalendarContract.Reminders.METHOD_ALERT);
                Uri reminderUri = context.getContentResolver().insert(
                        CALENDER_REMINDER_URI, cv);
                // Returns true only when the reminder insert gives a URI whose id is non-zero; an
                // exception from either insert returns false.
                return !(reminderUri == null || ContentUris.parseId(reminderUri) == 0);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return ((Boolean) proxyResult.result).booleanValue();
        }
    }


    /**
     * Turns text into epoch milliseconds with a new SimpleDateFormat, which reads the time in the
     * device's default time zone. Empty input or a ParseException yields 0, and callers treat 0 as
     * "no time given".
     */
    public static long parseTime(String time) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 17541, new Class[]{String.class}, Long.TYPE);
        if (!proxyResult.isSupported) {
            if (TextUtils.isEmpty(time)) {
                return 0;
            }
            try {
                SimpleDateFormat sdfStart = new SimpleDateFormat(Util.d(""));
                return sdfStart.parse(time).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return 0;
        } else {
            return ((Long) proxyResult.result).longValue();
        }
    }


    /**
     * 查询日程
     *
     * @param context
     * @param id
     * @return
     */
    public static String queryCalendar(Context context, String id) {
        // Returns the stored JSON of the first event whose parsed id equals id exactly, or "" when
        // none matches or an error occurs. A null context throws inside the try block, which also
        // ends in "".
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, id}, null, changeQuickRedirect, true, 17539, new Class[]{Context.class, String.class}, String.class);
        if (!proxyResult.isSupported) {
            Cursor eventCursor = null;
            String idWrapper = Util.d("");
            String jsonColumn = Util.d("");
            try {
                String selection = String.format(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        jsonColumn);
                String packageName = context.getApplicationContext().getPackageName();
                // The id is wrapped on both sides and bound as the second selection argument,
                // after the package name.
                String[] selectionArgs = new String[]{packageName, idWrapper + id + idWrapper};
                eventCursor = context.getContentResolver().query(CALENDER_EVENT_URI, EVENT_PROJECTION, selection, selectionArgs,
                        null);
                if (eventCursor != null) {
                    if (eventCursor.getCount() > 0) {
                        eventCursor.moveToFirst();
                        while (!eventCursor.isAfterLast()) {
                            int eventId = eventCursor.getInt(eventCursor
                                    .getColumnIndex(Util.d("")));
                            String eventField = eventCursor.getString(eventCursor.getColumnIndex(jsonColumn));
                            // Rows from the query are re-checked by parsing their JSON and
                            // comparing info.id with TextUtils.equals. Only an exact id match is
                            // returned, and rows that fail to parse (null info) are skipped.
                            RequestAddCalendar info = JsonUtil.fromJson(eventField, RequestAddCalendar.class);
                            LogUtil.d(Util.d(""), Util.d("") + eventId + Util.d("") + eventField);
                            if (info != null) {
                                if (TextUtils.equals(id, info.id)) {
                                    return eventField;
                                }
                            }
                            eventCursor.moveToNext();
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions are printed and swallowed, so execution falls through to the ""
                // return after the cursor is closed.
                e.printStackTrace();
            } finally {
                if (eventCursor != null) {
                    eventCursor.close();
                }
            }
            return "";
        }
        return (String) proxyResult.result;
    }


    /**
     * Deletes only the first event whose stored JSON parses to the given id. It returns true after
     * that delete, and false for an empty id, no match, a delete reporting -1 or any exception.
     */
    public static boolean delete(Context context, String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, id}, null, changeQuickRedirect, true, 17540, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (!proxyResult.isSupported) {
            String idWrapper = Util.d("");
            String jsonColumn = Util.d("");
            // An empty or null id returns false before any query runs.
            if (TextUtils.isEmpty(id)) {
                return false;
            }
            Cursor eventCursor = null;
            try {
                String selection = String.format(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        jsonColumn);
                String packageName = context.getApplicationContext().getPackageName();
                String[] selectionArgs = new String[]{packageName, idWrapper + id + idWrapper};
                eventCursor = context.getContentResolver().query(CALENDER_EVENT_URI, EVENT_PROJECTION, selection, selectionArgs,
                        null);
                String logTag = Util.d("");
                // A null or empty cursor only logs a message, and the method then returns false.
                if (eventCursor != null && eventCursor.getCount() > 0) {
                    eventCursor.moveToFirst();
                    while (!eventCursor.isAfterLast()) {
                        int eventId = eventCursor.getInt(eventCursor
                                .getColumnIndex(Util.d("")));
                        String eventField = eventCursor.getString(eventCursor.getColumnIndex(jsonColumn));
                        RequestAddCalendar info = JsonUtil.fromJson(eventField, RequestAddCalendar.class);
                        if (info != null) {
                            if (TextUtils.equals(id, info.id)) {
                                // The matching row is deleted by its own id, and the method
                                // returns at once, so later rows with the same id remain.
                                Uri uri1 = ContentUris.withAppendedId(CALENDER_EVENT_URI, eventId);
                                int rowsDeleted1 = context.getContentResolver().delete(uri1, null, null);
                                if (rowsDeleted1 == -1) {
                                    return false;
                                }
                                LogUtil.d(logTag, Util.d(""));
                                return true;
                            }
                        }
                        eventCursor.moveToNext();
                    }
                } else {
                    LogUtil.d(logTag, Util.d(""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (eventCursor != null) {
                    eventCursor.close();
                }
            }
            return false;
        }
        return ((Boolean) proxyResult.result).booleanValue();
    }

    /**
     * Returns true when the events query gives no cursor, including when the query throws. The
     * cursor's contents are never read; it is only checked and closed.
     */
    public static boolean isNoCursor(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17537, new Class[]{Context.class}, Boolean.TYPE);
        if (!proxyResult.isSupported) {
            Cursor cursor = null;
            try {
                // A null projection asks for all columns. The selection is fixed, and there are no
                // arguments or sort order.
                cursor = context.getContentResolver().query(CALENDER_EVENT_URI, null, Util.d(""), null, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // cursor still refers to the closed cursor here, so any cursor the query returned
            // makes this false.
            return !(cursor != null);
        } else {
            return ((Boolean) proxyResult.result).booleanValue();
        }
    }
}
