// Stand-in for Glide RequestBuilder: loads a URL's image over HTTP on a background thread,
// decodes it and sets it on the main looper; resource ids are set directly (the real library is not served here).
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder<T> {
    private static final LruCache<String, Bitmap> memory = new LruCache<>(32);
    /** The latest model asked for each view; an older load that ends later is dropped. */
    private static final Map<ImageView, Object> latest = new WeakHashMap<>();
    private Object model;
    private RequestOptions options = new RequestOptions();

    public void load(String url) {
        model = url;
    }

    public void load(Integer resourceId) {
        model = resourceId;
    }

    public void apply(RequestOptions options) {
        this.options = options;
    }

    public void into(ImageView view) {
        into(new BitmapImageViewTarget(view));
    }

    public <Y extends BitmapImageViewTarget> Y into(final Y target) {
        final ImageView view = target.view;
        final Object request = model;
        final RequestOptions opts = options;
        latest.put(view, request);
        if (request instanceof Integer) {
            view.setImageResource((Integer) request);
            return target;
        }
        // For a null model Glide shows the placeholder when neither a fallback nor an error
        // drawable is set; here the image is cleared.
        if (request == null) {
            show(view, opts.fallback != 0 ? opts.fallback : opts.error);
            return target;
        }
        final String url = (String) request;
        Bitmap cached = opts.skipMemoryCache ? null : memory.get(url);
        if (cached != null) {
            target.onResourceReady(cached);
            return target;
        }
        show(view, opts.placeholder);
        // Each uncached load gets its own thread, nothing is cached on disk, and a superseded load
        // still downloads; Glide runs loads on its pools, caches on disk and cancels the view's
        // earlier request.
        Thread loader = new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // shown as the error drawable below
            }
            final Bitmap loaded = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (latest.get(view) != request) {
                    return;
                }
                if (loaded == null) {
                    show(view, opts.error);
                } else {
                    memory.put(url, loaded);
                    target.onResourceReady(loaded);
                }
            });
        }, "glide-load");
        loader.setDaemon(true);
        loader.start();
        return target;
    }

    private static void show(ImageView view, int resourceId) {
        if (resourceId != 0) {
            view.setImageResource(resourceId);
        } else {
            view.setImageDrawable(null);
        }
    }
}
