/*
 * Obtains a TemplateApi implementation from the retrofit object held on TemplateApi.
 */
package com.taltarix.dodo.api;

public final class TemplateApiFactory {

    public static TemplateApi createTemplateApi() {
        return TemplateApi.retrofit.create(TemplateApi.class);
    }
}
