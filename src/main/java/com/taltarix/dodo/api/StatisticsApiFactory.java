/*
 * Returns a StatisticsApi proxy backed by that interface's shared Retrofit instance.
 */
package com.taltarix.dodo.api;

public final class StatisticsApiFactory {

    public static StatisticsApi createStatisticsApi() {
        return StatisticsApi.retrofit.create(StatisticsApi.class);
    }
}
