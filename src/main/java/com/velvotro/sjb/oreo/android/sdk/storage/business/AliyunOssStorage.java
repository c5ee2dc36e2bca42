/*
 * Both upload overloads end in run, which executes put on a new thread. The File overload reads
 * the whole file into memory inside that thread, so a read failure reaches back.onError the same
 * way an HTTP failure does. put builds the object URL, sends the bytes in one PUT and treats any
 * status other than 200 as an error.
 */
package com.velvotro.sjb.oreo.android.sdk.storage.business;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velvotro.sjb.oreo.android.sdk.core.callback.OreoCallBack;
import com.velvotro.sjb.oreo.android.sdk.storage.entity.StorageResultEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * <b>功能描述：</b>阿里云OSS存储: each upload is PUT as a new object
 * savePath/&lt;random name&gt;.ext of the bucket, on a background thread; back is called on the
 * main thread with the object's URL, or with the error.<br/>
 */
public class AliyunOssStorage implements Storage {

    private static final String TAG = "AliyunOssStorage";

    private static final String BUCKET_URL = "https://oreo-bucket.example/";

    @Override
    public void upload(File file, String savePath, OreoCallBack<StorageResultEntity> back) {
        String name = file.getName();
        // The extension is the text after the last dot: "a.tar.gz" gives "gz", while "README" and
        // "a." both give "", so put adds no dot.
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        run(() -> put(read(file), ext, savePath), back);
    }

    @Override
    public void upload(byte[] bytes, String ext, String savePath, OreoCallBack<StorageResultEntity> back) {
        run(() -> put(bytes, ext, savePath), back);
    }

    private static void run(Callable<StorageResultEntity> upload, OreoCallBack<StorageResultEntity> back) {
        // The handler is bound to the main looper, so both callbacks run on the UI thread
        // whichever thread called upload.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                StorageResultEntity result = upload.call();
                main.post(() -> back.onSuccess(result));
            } catch (Exception e) {
                Log.w(TAG, "upload failed", e);
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null to onError.
                main.post(() -> back.onError(String.valueOf(e.getMessage())));
            }
        }).start();
    }

    private static StorageResultEntity put(byte[] bytes, String ext, String savePath) throws IOException {
        // With savePath "avatars" and ext "png", the URL is BUCKET_URL + "avatars/" + 32 hex
        // characters + ".png", because the 4 dashes are removed from the 36-character UUID.
        String url = BUCKET_URL + savePath + "/" + UUID.randomUUID().toString().replace("-", "")
                + (ext.isEmpty() ? "" : "." + ext);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(bytes);
        }
        // Reading the status completes the request. Only 200 counts as success, so a 201 or 204
        // from the server also ends in onError.
        int status = connection.getResponseCode();
        connection.disconnect();
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("upload to " + url + " answered HTTP " + status);
        }
        return new StorageResultEntity(url);
    }

    private static byte[] read(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            // The loop stops when read returns -1 at end of file. An empty file gives an empty
            // array and is still uploaded.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
