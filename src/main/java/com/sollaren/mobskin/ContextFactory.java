/*
 * Adapts AppModule's context method into a Provider that AppComponentImpl can cache. Both get and
 * the static provideContext end in the module call.
 */
package com.sollaren.mobskin;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

public final class ContextFactory implements Provider<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(AppModule instance) {
        // Preconditions.checkNotNull rejects a null context with the message shown.
        return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        // Calls into the module on every get; a single instance exists only because of the
        // DoubleCheck wrapper in AppComponentImpl.
        return provideContext(module);
    }
}
