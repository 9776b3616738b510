/*
 * Prepares images for upload by decoding them at reduced size, scaling them to at most 1280 px on
 * the longest side, rotating them upright by EXIF and writing a JPEG into a thumbnail folder.
 * createThum does the work, getPhotoThumFile supplies the output folder and readDegree the
 * rotation angle. Unreadable sizes, a failed decode, and I/O or runtime exceptions all return the
 * source path, so callers can still use the original.
 */
package com.fenribex.healthyplatform.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件工具：为上传压缩图片，缩略图放在单独的目录中
 */
public class BitmapFilesUtils {

    /**
     * 压缩后图片的最长边
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality for the written thumbnail, on the 0–100 scale.
     */
    private static final int QUALITY = 80;
    /**
     * Appended to file names so that two thumbnails made in the same millisecond get different
     * names.
     */
    private static int count;

    public BitmapFilesUtils() {
    }

    /**
     * 把 srcPath 的图片缩小到最长边约 1280 像素，按 EXIF 方向转正，存成 JPEG
     * @return 缩略图的路径，失败时返回 srcPath
     */
    public String createThum(String srcPath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPath, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return srcPath;
            }
            int sampleSize = 1;
            // Doubles the power-of-two sample size while the halved image would still reach 1280.
            // For 4000x3000, size 2 gives about 2000x1500, and the loop stops because 1000 < 1280.
            while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
                sampleSize *= 2;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
            if (bitmap == null) {
                return srcPath;
            }
            Matrix matrix = new Matrix();
            // Then scales exactly: 1280/2000 = 0.64 turns 2000x1500 into 1280x960. Images that are
            // already smaller are not enlarged.
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (scale < 1) {
                matrix.postScale(scale, scale);
            }
            // The EXIF rotation is added after the scale in the same matrix.
            matrix.postRotate(readDegree(srcPath));
            Bitmap thum = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            File file = new File(getPhotoThumFile(), "thum_" + System.currentTimeMillis() + "_" + (count++) + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                thum.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return srcPath;
        }
    }

    /**
     * 缩略图目录（不存在时创建），只放缩略图，发帖页面关闭时整个清空
     */
    public File getPhotoThumFile() {
        File dir = new BaseAlbumDirFactory().getAlbumStorageDir("/thum");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Mirrored orientations fall to the default branch and are not rotated.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
