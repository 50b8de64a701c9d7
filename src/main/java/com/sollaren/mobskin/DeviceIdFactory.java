package com.sollaren.mobskin;

import android.content.Context;

/**
 * Provider for the device id string built from a context provider.
 */
public final class DeviceIdFactory implements l1.a.a<String> {
    private final AppModule module;

    private final l1.a.a<Context> contextProvider;

    public DeviceIdFactory(AppModule module,
                             l1.a.a<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DeviceIdFactory create(AppModule module,
                                           l1.a.a<Context> contextProvider) {
        return new DeviceIdFactory(module, contextProvider);
    }

    public static String provideDeviceId(AppModule instance, Context context) {
        // A null id is rejected by c1.b.b.c, so provideDeviceId must return a non-null string.
        return c1.b.b.c(instance.provideDeviceId(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        // Each call recomputes the id from a fresh contextProvider.get(); only the wrapper in
        // AppComponentImpl prevents repeats.
        return provideDeviceId(module, contextProvider.get());
    }
}
