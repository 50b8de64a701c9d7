/*
 * Supplies an RxBus straight from AppModule.provideRxBus, which takes no inputs, so this factory
 * holds only the module.
 */
package com.sollaren.mobskin;

import com.sollaren.mobskin.util2.RxBus;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RxBusFactory implements Provider {
  private final AppModule appModule;

  public RxBusFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  public static RxBusFactory create(AppModule appModule) {
    return new RxBusFactory(appModule);
  }

  public static RxBus provideRxBus(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RxBus get() {
    // Each get repeats the module call; callers share one bus only if the module returns the same
    // object every time.
    return provideRxBus(appModule);
  }
}
