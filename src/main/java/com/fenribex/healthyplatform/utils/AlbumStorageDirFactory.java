/*
 * Declares the album-directory contract and the app-name constant used in paths.
 */
package com.fenribex.healthyplatform.utils;

import java.io.File;

public abstract class AlbumStorageDirFactory {
    public abstract File getAlbumStorageDir(String albumName);

    public static final String APP_NAME = "FenriBex";
}
