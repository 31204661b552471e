/*
 * Log entry that captures a level, tag, message and optional throwable when it is created. format
 * turns them into one line such as "1234-5|INFO|Net|ok" (process id, thread id, level name, tag,
 * message), followed by the stack trace when one is present. toLogItem wraps that text in a
 * LogBuffer item of type LOG.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

public class LogRecord implements LogEntry {


    /**
     * Read once when the class loads and shared by every record.
     */
    private static  final int PID = android.os.Process.myPid();

    private final String level;
    private final String tag;
    private final String message;
    private final Throwable throwable;

    public LogRecord(int level, String tag, String message, Throwable throwable) {
        // Stored as a name; an int that is not one of the android.util.Log levels becomes an empty
        // string.
        this.level = levelName(level);
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public LogBuffer.LogItem toLogItem() {
        LogBuffer.LogItem res = new LogBuffer.LogItem();
        res.content = format();
        res.type = LogBuffer.LogItem.Type.LOG;
        return res;
    }

    private String levelName(int level){

        switch (level){
            case Log.ASSERT:
                return "ASSERT";
            case Log.DEBUG:
                return "DEBUG";
            case Log.ERROR:
                return "ERROR";
            case Log.INFO:
                return "INFO";
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.WARN:
                return "WARN";
            default:
                return "";
        }
    }

    @Override
    public String format() {

        StringBuilder formatted = new StringBuilder();
        // The thread id is taken from whichever thread calls format, not from the thread that
        // created the record.
        formatted.append(PID)
                .append('-')
                .append(Thread.currentThread().getId())
                .append('|')
                .append(level)
                .append('|')
                .append(tag)
                .append('|')
                .append(message)
                .append('\n');
        if (throwable != null) {
            // Android's stack trace string for the throwable, appended after the main line with
            // its own newline.
            formatted.append(Log.getStackTraceString(throwable)).append('\n');
        }
        return formatted.toString();
    }
}
