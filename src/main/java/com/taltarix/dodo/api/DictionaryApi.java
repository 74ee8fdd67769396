/*
 * Declares the dictionary endpoint that returns the trade-type list as a Retrofit service. Its
 * Gson and Retrofit are set up exactly as in the other API interfaces, with the same base URL and
 * date format. The request sends only the token header, and the list comes back wrapped in
 * ResponseVO.
 */
package com.taltarix.dodo.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltarix.dodo.domain.vo.QueryTradeTypeRespVO;
import com.taltarix.dodo.domain.vo.ResponseVO;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface DictionaryApi {
    Gson gson = DictionaryApi.createGson();

    static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return builder.create();
    }

    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://api.ledger.example/ledger/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

    /**
     * 查询交易类型
     */
    @GET("dictionary/trade-type")
    Call<ResponseVO<List<QueryTradeTypeRespVO>>> getTradeTypes(@Header("token") String token);

}
