/*
 * Mirrors each message to Logcat and appends it, with a timestamp, level letter and tag, to a log
 * file under an app-specific directory. init must run first to set logPath. Until then each file
 * write is skipped with a Logcat error, though the Logcat line itself still goes out. Writes are
 * serialized by the synchronized writeLog, and each call opens, writes and closes the file on its
 * own.
 */
package com.lorrenor.charge.user.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类描述: 文件日志记录工具
 */
public class FileLogger {
    public final static boolean DEBUG = true;
    /**
     * Set only by init; while it is null, the file half of every logging call is skipped.
     */
    public static String logPath;

    private final static char LEVEL_VERBOSE = 'v';
    private final static char LEVEL_DEBUG = 'd';
    private final static char LEVEL_INFO = 'i';
    private final static char LEVEL_WARN = 'w';
    private final static char LEVEL_ERROR = 'e';

    /**
     * Shared by the line prefix and the file name; SimpleDateFormat is not thread-safe, and here
     * it is only used inside the synchronized writeLog.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);

    private static String TAG = "LogToFile";

    private FileLogger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
        writeLog(LEVEL_DEBUG, tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
        writeLog(LEVEL_ERROR, tag, msg);
    }

    private static String getLogDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir can return null when shared storage is unavailable, so the internal
        // files directory is the fallback.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
        writeLog(LEVEL_INFO, tag, msg);
    }

    public static void init(Context context) {
        // Logs go into a cdz/Logs subfolder of that directory, which writeLog creates on first
        // use.
        logPath = getLogDirectory(context) + "/cdz/Logs";
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
        writeLog(LEVEL_VERBOSE, tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
        writeLog(LEVEL_WARN, tag, msg);
    }

    private static synchronized void writeLog(char level, String tag, String msg) {
        if (logPath == null) {
            Log.e(TAG, "logPath == null ，未初始化LogToFile");
            return;
        }
        long currentTime = System.currentTimeMillis();
        // The file name uses the same second-resolution pattern as the line prefix. Each second in
        // which something is logged gets its own file, and calls within one second append to the
        // same file.
        String fileName = logPath + "/" + dateFormat.format(new Date(currentTime)) + ".log";
        String log = dateFormat.format(new Date(currentTime)) + " " + level + " " + tag + " " + msg + "\n";
        File dir = new File(logPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        BufferedWriter bw = null;
        try {
            // Append mode keeps lines already written to a file in the same second; the writer
            // uses the platform default charset.
            FileOutputStream outStream = new FileOutputStream(fileName, true);
            bw = new BufferedWriter(new OutputStreamWriter(outStream));
            bw.write(log);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
