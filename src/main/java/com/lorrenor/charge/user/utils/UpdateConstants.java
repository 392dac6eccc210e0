package com.lorrenor.charge.user.utils;

import android.os.Environment;

/**
 * 应用更新常量
 */
public class UpdateConstants {

    /**
     * 安装包下载目录
     */
    public static final String TARGET_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
}
