package com.ixvonix.lib;

import java.io.File;

/** The files a native crash session wrote; each may be null. */
public interface SessionFileProvider {
    File getMinidumpFile();

    File getBinaryImagesFile();

    File getMetadataFile();

    File getSessionFile();

    File getAppFile();

    File getDeviceFile();
}
