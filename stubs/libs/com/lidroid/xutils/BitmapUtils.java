/*
 * Stand-in for lidroid xUtils' BitmapUtils (the library is not served by any registry): shows an
 * image URL in an ImageView by handing on to Universal-Image-Loader, which the application sets up.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BitmapUtils {

    private final Context context;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private boolean memoryCache = true;
    private boolean diskCache = true;
    private int loadingImage;
    private int failedImage;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The disk cache folder is Universal-Image-Loader's own. */
    public BitmapUtils(Context context, String diskCachePath) {
        this(context);
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
        return this;
    }

    public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
        memoryCache = enabled;
        return this;
    }

    public BitmapUtils configDiskCacheEnabled(boolean enabled) {
        diskCache = enabled;
        return this;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        failedImage = resId;
        return this;
    }

    public void display(ImageView view, String url) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context));
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(bitmapConfig)
                .cacheInMemory(memoryCache)
                .cacheOnDisk(diskCache)
                .showImageOnLoading(loadingImage)
                .showImageForEmptyUri(failedImage)
                .showImageOnFail(failedImage)
                .build();
        loader.displayImage(url, view, options);
    }
}
