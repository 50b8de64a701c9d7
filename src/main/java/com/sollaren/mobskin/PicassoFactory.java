/*
 * Supplies a Picasso instance by asking the context provider for a Context on each get and passing
 * it to AppModule.providePicasso.
 */
package com.sollaren.mobskin;

import com.squareup.picasso.Picasso;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicassoFactory implements Provider {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public PicassoFactory(AppModule appModule, Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  public static PicassoFactory create(AppModule appModule,
      Provider<Context> contextProvider) {
    return new PicassoFactory(appModule, contextProvider);
  }

  /**
   * Static form usable without a factory instance; a null from the module becomes a
   * NullPointerException carrying the message below, so no caller receives null.
   */
  public static Picasso providePicasso(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providePicasso(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Picasso get() {
    return providePicasso(appModule, contextProvider.get());
  }
}
