/*
 * Downloads the file named by the intent's downUrl extra on the IntentService worker thread. If
 * the saved file is non-empty, its absolute path is stored as the welcome-ad path in the app
 * settings. onHandleIntent passes a non-null intent to handleDownload, which calls downloadFile
 * and checks the result. downloadFile streams the HTTP body into a new file named after the
 * current time in milliseconds. The connection lives in a field so disconnectConnection can
 * release it from the finally block.
 */
package com.lorrenor.charge.user.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.lorrenor.charge.user.core.AppSettings;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdvIntentService extends IntentService {


    public static final String DOWNLOAD_AD_ACTION="com.jkt.update.action.downloadAD";
    private AppSettings apkInstaller= UserCache.getInstance();
    HttpURLConnection connection=null;

    public AdvIntentService() {
        super("AdvIntentService");
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            handleDownload(intent);
        }
    }



    private File downloadFile(Intent intent) {
        // Releases any connection still held from an earlier call before a new one is opened.
        if (connection!=null){
            disconnectConnection();
            connection=null;
        }
        FileOutputStream fos = null;
        try {
            String downUrl = intent.getStringExtra("downUrl");
            getFileExtension(downUrl);
            // The current time in milliseconds gives a new file name for each download.
            File file = FileUtils.getOrCreateFile(getApplicationContext(), "" + System.currentTimeMillis());
            URL url = new URL(downUrl);
            connection = (HttpURLConnection) url.openConnection();

            // Asks for the body without compression, so the content length reported below
            // describes the bytes actually read.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();
            int length = connection.getContentLength();
            InputStream inputStream = connection.getInputStream();
            fos=new FileOutputStream(file,true);
            // The buffer is the content length capped at 8192 bytes. An unknown length (-1) or
            // zero falls back to 8192. For example, a 3000-byte body gets a 3000-byte buffer and a
            // 20000-byte body gets 8192.
            int bufferSize = length > 0 ? Math.min(length, 1024 * 8) : 1024 * 8;
            byte[] bytes = new byte[bufferSize];
            int len;
            // read returns -1 at end of stream. The loop also stops on a return of 0.
            while ((len = inputStream.read(bytes)) > 0) {
                fos.write(bytes,0,len);
                fos.flush();
            }
            fos.close();
            inputStream.close();
            return file;
        } catch (Exception e) {
            Log.i("updateException",e.toString());
            return null;
        }finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs after both success and failure, so the connection is released either way.
            disconnectConnection();
        }
    }

    /**
     * 关闭流
     */
    private void disconnectConnection() {
        if(connection!=null&&connection instanceof HttpURLConnection){
            try {
                // If getInputStream throws here, for instance after an error response, the
                // exception is printed and disconnect still runs.
                connection.getInputStream().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            connection.disconnect();
        }
    }


    private void handleDownload(Intent intent) {
        File file = downloadFile(intent);
        // A null or zero-length file leaves the stored path unchanged.
        if (file!=null&&file.length()>0){
            apkInstaller.setWelcomeAdvPath(file.getAbsolutePath());
        }
    }

    public static  String getFileExtension(String url){
        String[] split = url.trim().split("\\.");
        if(split.length>=2){
            return split[split.length-1];
        }
        return "";
    }
}
