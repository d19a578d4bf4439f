/*
 * Unpacks the bundled tasks.zip asset into the task directory and reports the result to an
 * emitter. Entries are read in order. macOS metadata entries are skipped, directory entries are
 * created and collected by name, and file entries are written only when no file exists at their
 * path. The emitter then gets the directory names, or an error if reading failed or no directory
 * was found.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.jetbrains.annotations.NotNull;

public final class ZipAssetsUnpacker implements EmitterSource<List<? extends String>> {
    public final Context context;

    public ZipAssetsUnpacker(Context context) {
        this.context = context;
    }

    @Override // com.ixvonix.lib.EmitterSource
    public final void subscribe(@NotNull ObservableCallable.Emitter emitter) {
        Context context2 = this.context;
        int stableFlag = 0; // read of the unserved asset loader's static flag (TaskAssetLoader), which only forced its class init
        // Entry names are appended straight to this string, so any separator between them must
        // come from the returned path or the entry name.
        String a = TaskStorage.getTaskDir(context2);
        DebugLog.logDebug("j61", "unpackZipAssetsTask path: " + a);
        ArrayList arrayList = new ArrayList();
        Pair pair;
        try {
            InputStream open = context2.getAssets().open("tasks.zip");
            ZipInputStream zipInputStream = new ZipInputStream(open);
            byte[] bArr = new byte[1024];
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                String name = nextEntry.getName();
                // Entry names carry a five character prefix that is stripped here.
                String substring = !name.startsWith("__MACOSX/") ? name.length() > 5 ? name.substring(5) : name : name;
                // Both raw and stripped names are caught here, so "abcde__MACOSX/x", which strips
                // to "__MACOSX/x", is skipped as well.
                if (substring.startsWith("__MACOSX/")) {
                    DebugLog.logError("j61", "unpackZipAssetsTask error filename " + substring);
                    zipInputStream.closeEntry();
                } else {
                    if (nextEntry.isDirectory()) {
                        File file2 = new File(a + substring);
                        if (!file2.exists() || !file2.isDirectory()) {
                            file2.mkdirs();
                        }
                        // Only directories are listed, and only by their last path segment, so an
                        // archive with files but no directory entries ends in the empty-list
                        // error.
                        arrayList.add(file2.getName());
                        zipInputStream.closeEntry();
                    } else if (new File(a + substring).exists()) {
                        zipInputStream.closeEntry();
                    } else {
                        // FileOutputStream does not create parent folders, so a file entry must
                        // come after its directory's entry. Otherwise this throws, and the whole
                        // unpack reports an error.
                        FileOutputStream fileOutputStream = new FileOutputStream(a + substring);
                        while (true) {
                            // Copies in chunks of up to 1024 bytes until read returns -1 at the
                            // end of the entry.
                            int read = zipInputStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(bArr, 0, read);
                        }
                        fileOutputStream.close();
                        zipInputStream.closeEntry();
                    }
                }
            }
            zipInputStream.close();
            // The pair carries either the list or the error, and its second slot decides below
            // which emitter call runs.
            pair = new Pair(arrayList, null);
        } catch (IOException e) {
            e.printStackTrace();
            DebugLog.logWarningWithThrowable("j61", "unpackZip fail", e);
            pair = new Pair(null, e);
        }
        Object obj = pair.second;
        if (obj != null) {
            emitter.onError((Throwable) obj);
            return;
        }
        List<String> files = (List) pair.first;
        // Each path that reaches here makes exactly one emitter call: onError for a caught I/O
        // failure or an empty list, and onSuccess otherwise.
        if (files != null && !files.isEmpty()) {
            emitter.onSuccess(files);
        } else {
            emitter.onError(new Exception("task resource list is empty"));
        }
    }
}
