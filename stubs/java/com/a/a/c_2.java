// Stand-in for the image loader's entry point: requests, and the memory and disk caches they share.
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c_2 {
    static final ExecutorService executor = Executors.newFixedThreadPool(4);
    static final LruCache<String, Bitmap> memory = new LruCache<>(32);
    final File disk;

    private c_2(Context context) {
        disk = new File(context.getCacheDir(), "images");
        disk.mkdirs();
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public static RequestBuilder<Drawable> b(Context context) {
        return new RequestBuilder<>(context);
    }

    public void f() {
        memory.evictAll();
    }

    /**
     * Unlike the library, this allows the main thread; clearing the real disk cache there throws.
     */
    public void g() {
        for (File file : disk.listFiles())
            file.delete();
    }
}
