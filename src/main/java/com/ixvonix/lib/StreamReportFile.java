/*
 * Wraps a file on disk as one file of a crash report. getStream opens the file if it exists as a
 * regular file, and getPayload reads that stream, gzips it in memory and builds a report entry
 * labelled with filename. name and filename are kept apart: getName returns name, while the
 * payload uses filename.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public final class StreamReportFile implements SessionFile {
    @NonNull
    public final String filename;
    @NonNull
    public final String name;
    @NonNull
    public final File file;

    public StreamReportFile(@NonNull String filename, @NonNull String name, @NonNull File file) {
        this.filename = filename;
        this.name = name;
        this.file = file;
    }

    @Override
    @NonNull
    public final String getName() {
        return this.name;
    }

    @Override
    @Nullable
    public final CrashlyticsReport.FilesPayload.File getPayload() {
        // Reads in 8 KB chunks, and a read that returns 0 or -1 ends the loop.
        byte[] buffer = new byte[8192];
        byte[] contents;
        try (InputStream stream = getStream();
             ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
            // A missing or unopenable file gives no payload.
            if (stream == null) {
                contents = null;
            } else {
                while (true) {
                    int read = stream.read(buffer);
                    if (read > 0) {
                        gZIPOutputStream.write(buffer, 0, read);
                    } else {
                        break;
                    }
                }
                // finish writes the gzip trailer before the bytes are taken, so the array holds a
                // complete gzip stream.
                gZIPOutputStream.finish();
                contents = byteArrayOutputStream.toByteArray();
            }
        } catch (IOException e) {
            // A read error yields no payload rather than a partial one.
            contents = null;
        }
        return contents != null ? CrashlyticsReport.FilesPayload.File.builder().setContents(contents).setFilename(this.filename).build() : null;
    }

    @Override
    @Nullable
    public final InputStream getStream() {
        java.io.InputStream inputStream = null;
        // Directories and absent files give null, and an open failure after the check is swallowed
        // and also gives null.
        if (file.exists() && file.isFile()) {
            try {
                inputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
            }
        }
        return inputStream;
    }
}
