/*
 * Process-wide single instance that draws a four-character captcha bitmap and remembers its text.
 * Each createBitmap call replaces the stored code, so getCode has to be read after the bitmap
 * being checked was created.
 */
package com.fenribex.healthyplatform.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Description:图片验证码：createBitmap 画出一个新的随机验证码，getCode 返回最近一次画出的验证码
 */

public class VertifyCodeUtils {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 176;
    private static final int HEIGHT = 72;
    private static final int LINE_COUNT = 4;

    private static VertifyCodeUtils instance;

    private final Random random = new Random();
    private String code = "";

    private VertifyCodeUtils() {
    }

    /**
     * synchronized makes sure concurrent first calls create only one instance.
     */
    public static synchronized VertifyCodeUtils getInstance() {
        if (instance == null) {
            instance = new VertifyCodeUtils();
        }
        return instance;
    }

    /**
     * 生成新的验证码图片
     */
    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        // The code is stored before drawing, replacing any earlier one.
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        // Each character gets a slot of WIDTH/5 = 35px; x is 35*i + 17 plus up to 16 more, so the
        // four characters stay in order and never swap places.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            // The baseline sits at 50.4px plus a jitter of 0 to 11px, from HEIGHT/6 = 12.
            canvas.drawText(String.valueOf(code.charAt(i)), step * i + step / 2 + random.nextInt(step / 2),
                    HEIGHT * 0.7f + random.nextInt(HEIGHT / 6), paint);
        }
        paint.setStrokeWidth(2);
        // The noise lines are drawn after the text, so they cross over the characters.
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * 最近一次生成的验证码
     */
    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, so text and lines are darker than the light grey
        // background of 238.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
