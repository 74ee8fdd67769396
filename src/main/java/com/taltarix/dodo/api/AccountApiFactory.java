/*
 * Hands out AccountApi proxies built on that interface's shared Retrofit. Separately, it triggers
 * the trade-template, notify-template and trade-type cache loads in that order.
 */
package com.taltarix.dodo.api;

import com.taltarix.dodo.helper.TemplateCache;
import com.taltarix.dodo.helper.TradeTypeCache;

public final class AccountApiFactory {

    public static AccountApi createAccountApi() {
        return AccountApi.retrofit.create(AccountApi.class);
    }

    public static void loadCaches() {
        TemplateCache.loadTradeTemplates();
        TemplateCache.loadNotifyTemplates();
        TradeTypeCache.loadTradeTypes();
    }

}
