/*
 * Builds an album directory path under external storage, after logging the storage state.
 */
package com.fenribex.healthyplatform.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public final class BaseAlbumDirFactory extends AlbumStorageDirFactory {

  @Override
    public File getAlbumStorageDir(String albumName) {
        Log.d("AlbumStorageDirFactory", "Environment.getExternalStorageState():" + Environment.getExternalStorageState());
        Log.d("AlbumStorageDirFactory", "Environment.MEDIA_MOUNTED:" + Environment.MEDIA_MOUNTED);

        // No separator follows APP_NAME: albumName "Photos" yields FenriBexPhotos and "/Photos"
        // yields FenriBex/Photos; nothing is created.
        return new File(Environment.getExternalStorageDirectory()
                    + "/"+ APP_NAME + albumName);
    }
}
