// Stand-in for Matisse: reads the result of the picker that ImageUtils.pickImages starts (the system's,
// ACTION_GET_CONTENT): one Uri in getData(), several in getClipData().
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.hutool.core.io.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Matisse {

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (clip == null && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Matisse hands on file paths; a picked Uri's content is copied into a file in the app's cache. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            for (Uri uri : obtainResult(data)) {
                File file = new File(context.getCacheDir(), "matisse_" + UUID.randomUUID());
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    FileUtil.writeFromStream(in, file);
                }
                paths.add(file.getPath());
            }
        } catch (IOException | ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return paths;
    }
}
