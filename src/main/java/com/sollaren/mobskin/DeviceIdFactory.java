/*
 * Provides the device id string: on each get it takes the context from its provider, passes it to
 * AppModule.provideDeviceId and rejects a null result. The factory stores no id itself, so each
 * get repeats the lookup unless a caching wrapper sits in front of it.
 */
package com.sollaren.mobskin;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

public final class DeviceIdFactory implements Provider<String> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public DeviceIdFactory(AppModule module,
                             Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DeviceIdFactory create(AppModule module,
                                           Provider<Context> contextProvider) {
        return new DeviceIdFactory(module, contextProvider);
    }

    public static String provideDeviceId(AppModule instance, Context context) {
        // A null id is rejected by Preconditions.checkNotNull, so provideDeviceId must return a
        // non-null string.
        return Preconditions.checkNotNull(instance.provideDeviceId(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        // The context is requested here, not in the constructor, so creating the factory never
        // forces the context provider to run.
        return provideDeviceId(module, contextProvider.get());
    }
}
