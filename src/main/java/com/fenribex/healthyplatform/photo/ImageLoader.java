/*
 * Loads local image files into ImageViews through a process-wide singleton. loadImage tags the
 * view with the path, serves a cached bitmap at once, and otherwise queues a decode task. addTask
 * pairs each queued task with one pool job that takes the newest or oldest queued task depending
 * on the type, which is how LIFO ordering works on a fixed pool. Decoded bitmaps go into an LRU
 * cache sized to an eighth of the heap, and results are posted to the main thread, where the
 * view's tag decides whether they still apply.
 */
package com.fenribex.healthyplatform.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片加载：按控件大小缩小解码，放入内存缓存，在后台线程中加载，
 * LIFO 时最新的请求先加载。
 */
public class ImageLoader {

    public enum Type {
        FIFO, LIFO
    }

    private static ImageLoader mInstance;

    private final LruCache<String, Bitmap> mLruCache;
    private final ExecutorService mThreadPool;
    /**
     * Shared by callers and pool threads, so every access happens inside synchronized on this
     * list.
     */
    private final LinkedList<Runnable> mTaskQueue = new LinkedList<>();
    private final Type mType;
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(int threadCount, Type type) {
        // Budget in bytes, e.g. a 256 MB heap limit gives 32 MB; sizeOf below reports each bitmap
        // in bytes so both use the same unit.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Row bytes times height is the pixel buffer size, e.g. a 100x100 ARGB_8888 bitmap
                // gives 400 x 100 = 40000 bytes.
                return value.getRowBytes() * value.getHeight();
            }
        };
        // Fixed size, so at most threadCount decodes run at once; extra jobs wait in the pool's
        // own queue until a thread frees up and then take the next task from mTaskQueue.
        mThreadPool = Executors.newFixedThreadPool(threadCount);
        mType = type;
    }

    /**
     * 单例，第一次调用的参数有效
     */
    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (mInstance == null) {
            mInstance = new ImageLoader(threadCount, type);
        }
        return mInstance;
    }

    /**
     * 为 imageView 加载 path 指向的图片
     */
    public void loadImage(final String path, final ImageView imageView) {
        // The tag is set before the cache check, so a result still pending for an older path sees
        // the mismatch and is dropped.
        imageView.setTag(path);
        Bitmap bm = mLruCache.get(path);
        if (bm != null) {
            imageView.setImageBitmap(bm);
            return;
        }
        // The size is read from the view here on the caller's thread, not inside the pool task.
        final int[] size = getImageViewSize(imageView);
        addTask(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decodeSampledBitmap(path, size[0], size[1]);
                // A failed decode, such as an unreadable file, is neither cached nor shown, and
                // the view keeps whatever image it already had.
                if (bitmap == null) {
                    return;
                }
                mLruCache.put(path, bitmap);
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 控件已被复用给别的图片时不再设置
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private void addTask(Runnable task) {
        synchronized (mTaskQueue) {
            mTaskQueue.add(task);
        }
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Runnable next;
                synchronized (mTaskQueue) {
                    // Each pool job runs whichever task is at the chosen end when the job starts,
                    // not the one it was created with; with LIFO and tasks A, B, C queued, the
                    // first free thread runs C.
                    next = mType == Type.LIFO ? mTaskQueue.pollLast() : mTaskQueue.pollFirst();
                }
                if (next != null) {
                    next.run();
                }
            }
        });
    }

    /**
     * 控件的宽高，未布局时用布局参数，再没有则用屏幕宽高
     */
    private int[] getImageViewSize(ImageView imageView) {
        DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        int width = imageView.getWidth();
        // A layout width such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) is not positive, so it
        // falls through to the screen size; height below works the same way.
        if (width <= 0 && lp != null) {
            width = lp.width;
        }
        if (width <= 0) {
            width = metrics.widthPixels;
        }
        int height = imageView.getHeight();
        if (height <= 0 && lp != null) {
            height = lp.height;
        }
        if (height <= 0) {
            height = metrics.heightPixels;
        }
        return new int[]{width, height};
    }

    private static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while the halved image still covers the request; a 4000x3000
        // file for 300x300 goes 1, 2, 4, 8 and stops at 8 because 4000/16 = 250 < 300, so it
        // decodes at about 500x375.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
