// Stand-in for the image loader's request builder: fetches a URL over HTTP off the main thread
// through the memory and disk caches, decodes, transforms and delivers on the main thread.
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.a.a.c.a_2;
import com.a.a.c.b.p;
import com.a.a.g.a.f;
import com.a.a.g.a.h;
import com.a.a.g.d;
import com.a.a.g.e;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class RequestBuilder<T> {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean asBitmap;
    private String url;
    private d<T> listener;
    private float thumbnail;
    private e options = new e();

    RequestBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public RequestBuilder<Bitmap> f() {
        asBitmap = true;
        return (RequestBuilder<Bitmap>) this;
    }

    public RequestBuilder<T> a(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder<T> a(d<T> listener) {
        this.listener = listener;
        return this;
    }

    public RequestBuilder<T> a(float sizeMultiplier) {
        thumbnail = sizeMultiplier;
        return this;
    }

    public RequestBuilder<T> a(e options) {
        this.options = options;
        return this;
    }

    /**
     * Decodes the image at full size and applies no scale-type transformation, whereas the
     * library's into(ImageView) downsamples to the view's size and fits the image to its scale
     * type.
     */
    public void a(final ImageView view) {
        final String requested = url;
        view.setTag(requested);
        a(new f<T>() {
            @Override
            public void a(T resource, com.a.a.g.b.b<? super T> transition) {
                if (requested != view.getTag())
                    return;
                if (resource instanceof Bitmap)
                    view.setImageBitmap((Bitmap) resource);
                else
                    view.setImageDrawable((BitmapDrawable) resource);
            }
        });
    }

    public void a(final h<T> target) {
        c_2.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    a_2 source = a_2.MEMORY_CACHE;
                    Bitmap bitmap = c_2.memory.get(url);
                    if (bitmap == null) {
                        File file = new File(c_2.a(context).disk, Integer.toHexString(url.hashCode()));
                        source = file.exists() ? a_2.DATA_DISK_CACHE : a_2.REMOTE;
                        byte[] data;
                        if (source == a_2.DATA_DISK_CACHE)
                            data = Files.readAllBytes(file.toPath());
                        else
                            try (InputStream in = new URL(url).openStream()) {
                                data = in.readAllBytes();
                                Files.write(file.toPath(), data);
                            }
                        if (thumbnail > 0) {
                            BitmapFactory.Options sampled = new BitmapFactory.Options();
                            sampled.inSampleSize = Math.round(1 / thumbnail);
                            deliver(target, BitmapFactory.decodeByteArray(data, 0, data.length, sampled), null);
                        }
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        if (bitmap == null)
                            throw new IOException("Cannot decode " + url);
                        // The memory cache is keyed by URL alone and holds the untransformed
                        // bitmap, so the transformation runs again on every delivery; the library
                        // keys its cache by transformation and size as well.
                        c_2.memory.put(url, bitmap);
                    }
                    deliver(target, bitmap, source);
                } catch (final Exception e) {
                    // A failure reaches only the listener, and its return value is ignored; the
                    // library also passes an unhandled failure to the target.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.a(new p(e), url, target, true);
                        }
                    });
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(final h<T> target, Bitmap bitmap, final a_2 source) {
        if (bitmap == null)
            return;
        if (options.transformation != null)
            bitmap = options.transformation.transform(bitmap);
        final T resource = (T) (asBitmap ? bitmap : new BitmapDrawable(context.getResources(), bitmap));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (source == null || listener == null || !listener.a(resource, url, target, source, true))
                    target.a(resource, null);
            }
        });
    }
}
