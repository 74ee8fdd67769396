/*
 * Declares the read-only statistics endpoints as a Retrofit service. They return a single total
 * amount, amounts and counts grouped by trade type, and per-day figures in StatisticsDayRespVO,
 * whose Data items NodeDetailMarker reads. Every call is a GET with only the token header and, for
 * the grouped and daily calls, a recent query value.
 */
package com.taltarix.dodo.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltarix.dodo.domain.vo.ResponseVO;
import com.taltarix.dodo.domain.vo.StatisticsDayRespVO;
import com.taltarix.dodo.domain.vo.StatisticsTradeTypeRespVO;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface StatisticsApi {
    /**
     * Gson reads the total into BigDecimal from the JSON number's text, so its decimal digits
     * arrive without double rounding.
     */
    Gson gson = StatisticsApi.createGson();

    static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return builder.create();
    }

    /**
     * Passing null for recent leaves that parameter off the URL entirely rather than sending an
     * empty value.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://api.ledger.example/ledger/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

    /**
     * 总金额
     */
    @GET("statistics/total-amount")
    Call<ResponseVO<BigDecimal>> getTotalAmount(@Header("token") String token);

    /**
     * 按交易类型 统计的 金额
     */
    @GET("statistics/trade-type/amount")
    Call<ResponseVO<StatisticsTradeTypeRespVO>> getTradeTypeAmount(@Header("token") String token, @Query("recent") Integer recent);

    /**
     * 按交易类型 统计的 数量
     */
    @GET("statistics/trade-type/count")
    Call<ResponseVO<StatisticsTradeTypeRespVO>> getTradeTypeCount(@Header("token") String token, @Query("recent") Integer recent);


    /**
     * 按日统计
     */
    @GET("statistics/day")
    Call<ResponseVO<StatisticsDayRespVO>> getDailyStatistics(@Header("token") String token, @Query("recent") Integer recent);
}
