/*
 * Loads server images into ImageViews with Picasso and builds QR-code bitmaps. load handles null
 * views and empty addresses, then toAbsoluteUrl turns a relative path into a full address based on
 * the server_url string resource. The default image serves as placeholder, error image and
 * empty-address image.
 */
package com.fenribex.healthyplatform.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.fenribex.healthyplatform.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.squareup.picasso.Picasso;

import okhttp3.HttpUrl;

/**
 * Description:图片加载工具类（Picasso）
 * 服务器返回的相对路径按 server_url 补全；地址为空时显示默认图。
 */

public class ImageUtils {

    /**
     * 显示头像
     */
    public void showUserImg(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.mipmap.icon_defaultimg_me);
    }

    /**
     * 显示图片
     */
    public void showPic(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.mipmap.pic_default);
    }

    /**
     * 生成二维码图片,内容为空或编码失败时返回 null
     */
    public Bitmap generateBitmap(String content, int width, int height) {
        // Blank content returns null before any encoding is attempted.
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            // Pixels are stored row by row, so the module at column x, row y goes to index
            // y*width+x.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    private void load(Context context, String url, ImageView imageView, int defaultImg) {
        // A missing context or view ends the call without doing anything.
        if (context == null || imageView == null) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            imageView.setImageResource(defaultImg);
            return;
        }
        // The address is trimmed before it is made absolute.
        Picasso.with(context).load(toAbsoluteUrl(context, url.trim()))
                .placeholder(defaultImg).error(defaultImg).into(imageView);
    }

    private String toAbsoluteUrl(Context context, String url) {
        // Addresses that already carry an http or https scheme are used as they are.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // HttpUrl.resolve follows standard URL resolution: a path starting with "/" replaces the
        // base's path, while other paths are resolved against the base's last directory.
        HttpUrl base = HttpUrl.parse(context.getString(R.string.server_url));
        HttpUrl resolved = base == null ? null : base.resolve(url);
        // If the server_url string cannot be parsed or resolution fails, the address is passed on
        // unchanged.
        return resolved == null ? url : resolved.toString();
    }
}
