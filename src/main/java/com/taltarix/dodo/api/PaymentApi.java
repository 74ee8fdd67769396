/*
 * Declares the payment endpoints as a Retrofit service: history lookup, auto and manual record
 * creation, deletion, speech parsing and statement import. Every call sends the session in a token
 * header. Each call is returned unstarted, so the caller picks execute or enqueue; FloatMenu, for
 * one, enqueues createManualPayment.
 */
package com.taltarix.dodo.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltarix.dodo.domain.vo.AutoPaymentReqVO;
import com.taltarix.dodo.domain.vo.ManualPaymentReqVO;
import com.taltarix.dodo.domain.vo.QueryHistoryRespVO;
import com.taltarix.dodo.domain.vo.ResponseVO;

import okhttp3.MultipartBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * importPayments sends each MultipartBody.Part in the list as its own part of one multipart
 * request, with backup as a path segment. parseSpeech sends the statement as a url-encoded form
 * field.
 */
public interface PaymentApi {
    Gson gson = PaymentApi.createGson();

    static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return builder.create();
    }

    /**
     * Shared by every proxy from PaymentApiFactory. A null start or end is left out of the history
     * query string, while a null historyId makes the request fail instead of being sent.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://api.ledger.example/ledger/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();


    /**
     * 历史记录
     */
    @GET("payment/history")
    Call<ResponseVO<List<QueryHistoryRespVO>>> getPaymentHistory(@Header("token") String token, @Query("start") String start, @Query("end") String end);

    /**
     * 创建 自动交易
     */
    @POST("payment/auto")
    Call<ResponseVO> createAutoPayment(@Header("token") String token, @Body AutoPaymentReqVO req);

    /**
     * 创建 手动交易
     */
    @POST("payment/manual")
    Call<ResponseVO> createManualPayment(@Header("token") String token, @Body ManualPaymentReqVO req);

    /**
     * 删除 交易记录
     */
    @DELETE("payment/{historyId}")
    Call<ResponseVO> deletePayment(@Header("token") String token, @Path("historyId") Long historyId);

    /**
     * 解析语音
     */
    @FormUrlEncoded
    @POST("payment/speech")
    Call<ResponseVO> parseSpeech(@Header("token") String token, @Field("statement") String statement);

    /**
     * 导入账单
     */
    @Multipart
    @POST("payment/import/{backup}")
    Call<ResponseVO<Integer>> importPayments(@Header("token") String token, @Path("backup") String backup, @Part List<MultipartBody.Part> statements);
}
