/*
 * Returns a PaymentApi proxy backed by that interface's shared Retrofit instance.
 */
package com.taltarix.dodo.api;

public final class PaymentApiFactory {

    public static PaymentApi createPaymentApi() {
        return PaymentApi.retrofit.create(PaymentApi.class);
    }
}
