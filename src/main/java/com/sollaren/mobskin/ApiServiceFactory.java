package com.sollaren.mobskin;

import com.sollaren.mobskin.util2.RxBus;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for RxBus that takes no dependencies beyond the module itself.
 */
public final class ApiServiceFactory implements Provider {
  private final AppModule appModule;

  public ApiServiceFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  public static ApiServiceFactory create(AppModule appModule) {
    return new ApiServiceFactory(appModule);
  }

  /**
   * A null from provideRxBus raises a NullPointerException here instead of being handed on.
   */
  public static RxBus provideApiService(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RxBus get() {
    // Each call goes back to the module, and nothing is cached in this class.
    return provideApiService(appModule);
  }
}
