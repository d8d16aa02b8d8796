package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.manager.RequestManagerRetriever;

import cn.sollator.com.R;
import cn.sollator.com.kit.utils.glide.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, in the place of what Glide's annotation processor would generate: Glide
 * looks this class up by name when it starts. Its request managers are GlideRequests (so GlideApp.with
 * returns them), and images are cached on disk in cacheDir/R.string.RRImageCache, up to 250 MiB
 * (where GlideUtil.getGlideCacheFile looks).
 */
public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private static final long DISK_CACHE_SIZE = 1024L * 1024 * 250;

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, context.getString(R.string.RRImageCache), DISK_CACHE_SIZE));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
