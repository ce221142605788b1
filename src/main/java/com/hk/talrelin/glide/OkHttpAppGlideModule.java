/*
 * Registers an app-wide Glide module so that URL-based image fetches go through OkHttp. Glide
 * calls registerComponents while it initialises, and the call swaps the loader used to turn a
 * GlideUrl into an InputStream.
 */
package com.hk.talrelin.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class OkHttpAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // replace removes every loader previously registered for GlideUrl to InputStream, so all
        // URL fetches use this one client with its default settings.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
