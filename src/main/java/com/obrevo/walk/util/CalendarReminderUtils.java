/*
 * Adds and removes reminder events in the system calendar through the calendar content provider.
 * addCalendarEvent finds a calendar it can write to, creating a local one when none exists. It
 * then inserts a one-hour event from the given start time and an alert reminder for that event,
 * and a failure at any step ends in onCreateFail. deleteCalendarEvent removes every event whose
 * title matches exactly. Results arrive only through the listeners, called on the caller's thread.
 * A missing calendar permission throws inside the try blocks and so also ends in the fail
 * callback.
 */
package com.obrevo.walk.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * 系统日历提醒：按标题添加/删除日程
 */
public class CalendarReminderUtils {

    /**
     * Account used when a new local calendar is created; the same name serves as the owner
     * account.
     */
    private static final String ACCOUNT_NAME = "walk";
    /**
     * A local account type keeps the created calendar off any server sync account.
     */
    private static final String ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;
    private static final String CALENDAR_NAME = "盛行天下";

    public interface OnCalendarEventCreateListener {
        void onCreateSuccess();

        void onCreateFail();
    }

    public interface OnCalendarEventDeleteListener {
        void onDeleteSuccess();

        void onDeleteFail();
    }

    /**
     * 取已有可写日历账户，没有时新建本地日历
     */
    private static long checkAndAddCalendarAccount(Context context) {
        // Takes the first calendar whose access level is at least contributor. That may be any
        // account's calendar, not one created here.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= " + CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR,
                null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        // Creating a calendar requires calling as a sync adapter, with the account name and type
        // in the URI; without these parameters the provider rejects the insert.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        // -1 signals that no calendar could be created; otherwise the trailing row id of the
        // returned URI is used.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * @param reminderTime   开始时间(ms)
     * @param previousMinute 提前多少分钟提醒
     */
    public static void addCalendarEvent(Context context, String title, String description, long reminderTime,
                                        int previousMinute, OnCalendarEventCreateListener listener) {
        try {
            // Every path ends in one of the listener's methods, so listener must not be null.
            long calendarId = checkAndAddCalendarAccount(context);
            if (calendarId < 0) {
                listener.onCreateFail();
                return;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.DTSTART, reminderTime);
            // The event lasts one hour, 60 * 60 * 1000 ms after the start, so a start at 09:00
            // ends at 10:00.
            event.put(CalendarContract.Events.DTEND, reminderTime + 60 * 60 * 1000L);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires an event time zone for timed events.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                listener.onCreateFail();
                return;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            // For example, previousMinute 30 alerts half an hour before reminderTime.
            reminder.put(CalendarContract.Reminders.MINUTES, previousMinute);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // If this insert fails, the event just added stays in the calendar while the caller is
            // told creation failed.
            if (context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) {
                listener.onCreateFail();
                return;
            }
            listener.onCreateSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onCreateFail();
        }
    }

    /**
     * 删除标题为title的日程
     */
    public static void deleteCalendarEvent(Context context, String title, OnCalendarEventDeleteListener listener) {
        try {
            // Titles are matched exactly across all calendars, so same-titled events not created
            // here are removed too. Zero matches count as failure.
            int rows = context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + " = ?", new String[]{title});
            if (rows > 0) {
                listener.onDeleteSuccess();
            } else {
                listener.onDeleteFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onDeleteFail();
        }
    }
}
