/*
 * Declares the trade-template and notify-template endpoints as a Retrofit service. Trade templates
 * can be listed, created and updated; notify templates can be listed and updated. Every call sends
 * the token header, and the update calls also put the template id into the URL path. Gson and
 * Retrofit are built once for this interface, as in the other API files.
 */
package com.taltarix.dodo.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltarix.dodo.domain.vo.NotifyTemplateReqVO;
import com.taltarix.dodo.domain.vo.QueryNotifyTemplateRespVO;
import com.taltarix.dodo.domain.vo.QueryTradeTemplateRespVO;
import com.taltarix.dodo.domain.vo.ResponseVO;
import com.taltarix.dodo.domain.vo.TradeTemplateReqVO;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface TemplateApi {
    Gson gson = TemplateApi.createGson();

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
     * 交易模板
     */
    @GET("template/trade")
    Call<ResponseVO<List<QueryTradeTemplateRespVO>>> getTradeTemplates(@Header("token") String token);

    /**
     * 交易模板
     */
    @POST("template/trade")
    Call<ResponseVO> createTradeTemplate(@Header("token") String token, @Body TradeTemplateReqVO req);

    /**
     * Here and in updateNotifyTemplate, the path id comes before the token, unlike in every other
     * call. Because Long and String differ, a swapped argument order fails to compile rather than
     * sending a wrong request.
     */
    @PUT("template/trade/{tradeId}")
    Call<ResponseVO> updateTradeTemplate(@Path("tradeId") Long tradeId, @Header("token") String token, @Body TradeTemplateReqVO req);

    /**
     * 消息模板
     */
    @GET("template/notify")
    Call<ResponseVO<List<QueryNotifyTemplateRespVO>>> getNotifyTemplates(@Header("token") String token);

    @PUT("template/notify/{notifyId}")
    Call<ResponseVO> updateNotifyTemplate(@Path("notifyId") Long notifyId, @Header("token") String token, @Body NotifyTemplateReqVO req);
}
