/*
 * Declares the account and customer-profile endpoints as a Retrofit service, and holds the one
 * Gson and Retrofit pair that every proxy from AccountApiFactory shares. All calls except signIn
 * send the session in a token header. signIn puts the account type into the URL and posts a JSON
 * body, sendVerifyCode posts a form field, and profile reads and writes use CustomerDetailVO.
 */
package com.taltarix.dodo.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltarix.dodo.domain.vo.BandAccountReqVO;
import com.taltarix.dodo.domain.vo.CustomerDetailVO;
import com.taltarix.dodo.domain.vo.ResponseVO;
import com.taltarix.dodo.domain.vo.SigninReqVO;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AccountApi {
    /**
     * Must stay declared above retrofit, because the builder reads this field while the interface
     * initializes. Date values in bodies are written and read as year-month-day hour:minute:second
     * text.
     */
    Gson gson = AccountApi.createGson();

    static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return builder.create();
    }


    /**
     * The endpoint paths have no leading slash, so they are appended after the base URL's ledger/
     * segment rather than replacing it.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://api.ledger.example/ledger/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("session/send/verify-code")
    Call<ResponseVO> sendVerifyCode(
            @Header("token") String token,
            @Field("account") String mobile);


    /**
     * 登录
     */
    @POST("session/signin/{accountType}")
    Call<ResponseVO> signIn(@Path("accountType") String accountType, @Body SigninReqVO signinReqVO);


    /**
     * 绑定账号
     */
    @PUT("session/bind/account")
    Call<ResponseVO> bindAccount(@Header("token") String token, @Body BandAccountReqVO bandAccountReqVO);

    /**
     * 查看个人信息
     */
    @GET("customer/info")
    Call<ResponseVO<CustomerDetailVO>> getCustomerInfo(@Header("token") String token);

    /**
     * 修改个人信息
     */
    @PUT("customer/info")
    Call<ResponseVO> updateCustomerInfo(@Header("token") String token, @Body CustomerDetailVO customerDetailVO);
}
