/*
 * Works with the app's files: it chooses a cache or storage root, builds paths inside it, and
 * reads, writes, appends, renames or creates files there. The cache helpers all apply one rule:
 * use the external cache directory when external storage is mounted or not removable, and the
 * internal cache otherwise. Each helper swallows exceptions and returns null or false, or does
 * nothing. Paths are joined by plain string concatenation, so directory strings passed to the read
 * and append methods must end with a separator.
 */
package com.lorrenor.charge.user.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

public class FileUtils {

    /**
     * Convert bitmap to png format bytes
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not affect the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] bitmapBytes = byteArrayOutputStream.toByteArray();
        return bitmapBytes;
    }

    /*
     * 创建用户缓存文件夹 输入值:context（上下文） uniqueName名称 返回值:空
     */
    public static void ensureCacheDir(Context context, String uniqueName) {
        try {
            String cachePath = "";

            // Any exception along the way is swallowed, so the directory may not exist after this
            // returns.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) {
                cachePath = context.getExternalCacheDir().getPath() + "/";
            } else {
                cachePath = context.getCacheDir().getPath() + "/";
            }
            cachePath = cachePath + uniqueName;

            File cacheDir = new File(cachePath);

            if (!cacheDir.exists()) {
                // mkdirs also creates missing parents, so a uniqueName such as "img/thumbs" works.
                cacheDir.mkdirs();
            }

        } catch (Exception e) {
        }
    }

    /*
     * 获取缓存文件路径
     */
    public static String getCachePath(Context context, String descName) {
        // Returns null if building the path throws; the file itself is never created here.
        String cachePath = null;

        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) {
                cachePath = context.getExternalCacheDir().getPath() + "/";
            } else {
                cachePath = context.getCacheDir().getPath() + "/";
            }

            cachePath = cachePath + descName;

        } catch (Exception e) {
        }

        return cachePath;
    }

    /**
     * 在存储根目录下获取或创建文件
     *
     * @param context  context
     * @param fileName 文件名
     */
    public static File getOrCreateFile(Context context, String fileName) throws IOException {
        // The file is resolved under getStorageRootDir, which is either external storage or the
        // internal cache.
        File dir = getStorageRootDir(context);
        File file = new File(dir.getAbsolutePath(), fileName);
        if (file.exists()) {
            return file;
        }
        try {
            // A creation failure is swallowed, so the returned File may not exist on disk.
            file.createNewFile();

        } catch (Exception e) {
        }
        return file;
    }

    /*
     * 判断文件是否存在
     */
    public static boolean cacheFileExists(Context context, String uniqueName) {
        String cachePath = null;
        boolean isFileExist = false;

        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) {
                cachePath = context.getExternalCacheDir().getPath() + "/";
            } else {
                cachePath = context.getCacheDir().getPath() + "/";
            }

            cachePath = cachePath + uniqueName;

            File file = new File(cachePath);

            // An exception while building the path reports false, the same as a missing file.
            isFileExist = file.exists();

        } catch (Exception e) {
            return false;
        }

        if (isFileExist) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 读取本地文件
     *
     * @param dirPath  文件路径
     * @param fileName 文件名   例如say.txt
     */
    public static String readFileToString(String dirPath, String fileName) {

        FileInputStream fis = null;
        try {
            // dirPath is concatenated directly, so it must end with a separator; a missing file
            // returns "".
            fis = new FileInputStream(new File(dirPath + fileName));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(fis, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            // readLine strips line endings and each line is re-terminated with "\n", so a
            // non-empty result always ends with a newline and "\r\n" line endings come back as
            // "\n".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();

    }

    /**
     * 将字节写入File，并保存到指定路径
     *
     * @param bytes    bitmapBytes
     * @param savePath 保存路径
     */
    public static File writeBytesToFile(byte[] bytes, String savePath) {
        File file = null;
        OutputStream output = null;
        BufferedOutputStream bos = null;
        try {
            // FileOutputStream overwrites any existing file. On failure the exception is printed
            // and the File is still returned, so a non-null result does not prove the write
            // succeeded.
            file = new File(savePath);
            output = new FileOutputStream(file);
            bos = new BufferedOutputStream(output);
            bos.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream flushes it and also closes the underlying
            // FileOutputStream.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return file;
    }

    /**
     * 获取文件后缀名
     *
     * @param fileName 完整文件名
     */
    public static String getFileExtension(String fileName) {
        // Takes the text after the last dot: "a.tar.gz" gives "gz" and "README" gives "". A
        // trailing dot, as in "name.", also gives "" because split drops the trailing empty part.
        String[] parts = fileName.trim().split("\\.");
        String ext = "";

        if (parts.length >= 2) {
            ext = parts[parts.length - 1];
        }

        return ext;
    }

    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            // Reads the DATA column of the first row; a missing column throws from
            // getColumnIndexOrThrow, and the cursor is closed in finally either way.
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null,
                    null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String getCacheDirPath(Context context) {
        String cachePath = null;

        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) {
                // Returns the cache directory with a trailing "/", or null if resolving it throws.
                cachePath = context.getExternalCacheDir().getPath() + "/";
            } else {
                cachePath = context.getCacheDir().getPath() + "/";
            }

        } catch (Exception e) {

        }

        return cachePath;
    }

    public static File getStorageRootDir(Context context) {
        File rootDir = null;
        // The external root is used only when storage is mounted and WRITE_EXTERNAL_STORAGE is
        // granted; otherwise, or if that root cannot be created, the internal cache directory is
        // returned.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasWriteStoragePermission(context)) {
            // 是否有外部空间
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            rootDir = new File(path);
        }

        if (rootDir == null || (!rootDir.exists() && !rootDir.mkdirs())) {
            rootDir = context.getCacheDir();
        }
        return rootDir;
    }

    public static boolean hasWriteStoragePermission(Context context) {
        int permission = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    public static File renameFile(String sourceFilePath, String destFilePath) {
        File file = new File(sourceFilePath);
        File dest = new File(destFilePath);
        // The boolean from renameTo is discarded, and the returned File names the source path, not
        // dest.
        file.renameTo(dest);
        return file;
    }

    /**
     * 追加文件：使用RandomAccessFile
     */
    public static void appendToFile(String content, String dir, String fileName) {
        String filePath = dir + fileName;
        File file = new File(filePath);
        try {

            // Mode "rw" creates the file if it is missing, and the content is encoded with the
            // platform default charset.
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            //将指针移动到该文件的最后一个字节处，以便在文件最后进行续写数据操作
            raf.seek(file.length());
            raf.write(content.getBytes());
            raf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
