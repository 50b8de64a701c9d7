/*
 * Sets the package-visible apiService field of RandomWinnerGamesActivity from a Provider.
 * injectMembers asks the provider for an ApiService and passes it to the static setter, which can
 * also be called directly with a ready instance.
 */
package com.sollaren.mobskin.roulette;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.sollaren.mobskin.config.ApiService;

public final class RandomWinnerGamesActivity_MembersInjector implements MembersInjector<RandomWinnerGamesActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public RandomWinnerGamesActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<RandomWinnerGamesActivity> create(Provider<ApiService> apiServiceProvider) {
    return new RandomWinnerGamesActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(RandomWinnerGamesActivity instance) {
    // A fresh get on each call, so the shared or new nature of the ApiService depends on the
    // provider.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(RandomWinnerGamesActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
