// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core.net;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.my.target.Tracer;
import com.my.target.nativeads.models.ImageData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Fetches images off the main thread, then reports on the main thread. */
public final class ImageLoader {
    public interface ImageLoadListener {
        void onImagesLoaded();
    }

    private static final ImageLoader INSTANCE = new ImageLoader();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** A failed fetch leaves that image without a bitmap; the listener is told in any case. */
    public void loadImages(List<? extends ImageData> images, Context context, final ImageLoadListener listener) {
        final List<ImageData> toLoad = new ArrayList<>(images);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (ImageData image : toLoad) {
                    if (image == null || image.getUrl() == null) {
                        continue;
                    }
                    try {
                        byte[] data = Http.get(image.getUrl());
                        image.setBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
                    } catch (IOException e) {
                        Tracer.debug("Image not loaded: " + e.getMessage());
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onImagesLoaded();
                        }
                    }
                });
            }
        });
    }
}
