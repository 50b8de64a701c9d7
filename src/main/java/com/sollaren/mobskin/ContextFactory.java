package com.sollaren.mobskin;

import android.content.Context;

/**
 * Provider of the Context from AppModule; needs no other providers, so it is assigned first.
 */
public final class ContextFactory implements l1.a.a<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(AppModule instance) {
        // c1.b.b.c rejects a null context with the message shown.
        return c1.b.b.c(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
