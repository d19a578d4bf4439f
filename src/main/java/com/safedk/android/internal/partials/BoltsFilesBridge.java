package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * SafeDK Files Package Partial Bridge.
 *
 * This class bridge partial support for the sdk 'bolts'.
 */
public class BoltsFilesBridge {

    /**
     * SafeDK Files Package Partial Helper.
     *
     * This helper method add creative experience tracking after original code execution
     */
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        FileOutputStream re;
        Logger.d("BoltsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BoltsFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");

        // The log call is guarded so that a logging failure can never stop the stream from being
        // opened.
        try {
            Logger.d("SafeDKFiles", "fileOutputStreamCtor started, file = " + (file!=null ? file.getPath() : "NA"));
        }catch(Throwable ex){
            Logger.d("SafeDKFiles", "fileOutputStreamCtor Exception : " + ex.getMessage());
        }
        // The stream is opened before tracking, so a FileNotFoundException reaches the caller and
        // nothing is tracked.
        re = new FileOutputStream(file);
        // The caller gets whatever stream the tracker returns, not necessarily the stream opened
        // above.
        return CreativeInfoManager.a("bolts",(String)  file.getPath(),re);
    }

    /**
     * SafeDK Files Package Partial Helper.
     *
     * This helper method add creative experience tracking after original code execution
     */
    public static FileOutputStream fileOutputStreamCtor(String path) throws FileNotFoundException {
        FileOutputStream re;
        Logger.d("BoltsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BoltsFilesBridge;->fileOutputStreamCtor(Ljava/lang/String;)Ljava/io/FileOutputStream;");

        // As with the File overload, a logging failure must not stop the stream from being opened.
        try {
            Logger.d("SafeDKFiles", "fileOutputStreamCtor started, path = " + path);
        }catch (Throwable ex){
            Logger.d("SafeDKFiles", "fileOutputStreamCtor Exception : " + ex.getMessage());
        }
        re = new FileOutputStream(path);
        return CreativeInfoManager.a("bolts",(String) path,re);
    }

    /**
     * SafeDK Files Package Partial Helper
     *
     * This helper method add creative experience tracking after original code execution
     */
    public static FileInputStream fileInputStreamCtor(String path) throws FileNotFoundException {
        FileInputStream re;
        Logger.d("BoltsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BoltsFilesBridge;->fileInputStreamCtor(Ljava/lang/String;)Ljava/io/FileInputStream;");

        // This log call has no guard, so an exception from it would escape before the stream is
        // opened.
        Logger.d("SafeDKFiles", "fileInputStreamCtor started, path = " + path);
        re = new FileInputStream(path);
        // The tracker's result is ignored here, and the caller always gets the stream opened
        // above.
        CreativeInfoManager.a("bolts",(FileInputStream) re,(String) path);
        return re;
    }
}
