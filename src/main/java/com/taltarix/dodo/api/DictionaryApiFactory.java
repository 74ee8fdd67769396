/*
 * Returns a DictionaryApi proxy backed by that interface's shared Retrofit instance.
 */
package com.taltarix.dodo.api;

public final class DictionaryApiFactory {

    public static DictionaryApi createDictionaryApi() {
        return DictionaryApi.retrofit.create(DictionaryApi.class);
    }
}
