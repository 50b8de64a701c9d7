/*
 * Supplies the ApiService to Dagger: get takes a Context from its provider and passes it to
 * ApiModule.provideApiService, and the static helpers let callers build the factory or the service
 * directly.
 */
package com.sollaren.mobskin.config;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideApiServiceFactory implements Provider<ApiService> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideApiServiceFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiService get() {
    return proxyProvideApiService(module, contextProvider.get());
  }

  public static ApiModule_ProvideApiServiceFactory create(
      ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvideApiServiceFactory(module, contextProvider);
  }

  public static ApiService proxyProvideApiService(ApiModule instance, Context context) {
    // A null from provideApiService throws here instead of reaching an injected field.
    return Preconditions.checkNotNull(
        instance.provideApiService(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
