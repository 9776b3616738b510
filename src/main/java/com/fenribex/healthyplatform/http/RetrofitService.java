/*
 * Builds Retrofit service proxies against the server URL in two flavors that differ only in the
 * OkHttp interceptor that adds request headers. Each call creates a fresh OkHttpClient and
 * Retrofit instance, so nothing is shared or cached between calls. Both use a lenient Gson
 * converter, and both read HealthyApplication.appContext, which must be set before the first call.
 */
package com.fenribex.healthyplatform.http;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.HealthyApplication;
import com.fenribex.healthyplatform.utils.AppMsgUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description:创建 Retrofit 接口
 * 服务器地址为字符串资源 server_url。
 */

public class RetrofitService {

    /**
     * 已登录的请求：带 client_id、Authorization: Bearer token、Version 请求头
     */
    public static <T> T createRetrofitService(Class<T> service) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(HealthyApplication.appContext))
                .build();
        return createRetrofit(client).create(service);
    }

    /**
     * 登录、注册、找回密码：还没有 token，只带 client_id 和 Version 请求头
     */
    public static <T> T createLoginRetrofitService(Class<T> service) {
        // The version name is read once when the proxy is built and captured by the interceptor,
        // so every request from this proxy sends the same value.
        final String version = AppMsgUtils.getAppVersionName(HealthyApplication.appContext);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // header() replaces any existing value for the name rather than adding a
                        // second header line.
                        Request request = chain.request().newBuilder()
                                .header("client_id", "pwd_android")
                                .header(HeaderInterceptor.VERSION, version)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        return createRetrofit(client).create(service);
    }

    private static Retrofit createRetrofit(OkHttpClient client) {
        // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names
        // or a bare top-level string.
        Gson gson = new GsonBuilder().setLenient().create();
        // Retrofit requires the base URL to end with '/', so the server_url resource must end with
        // one or baseUrl throws IllegalArgumentException.
        return new Retrofit.Builder()
                .baseUrl(HealthyApplication.appContext.getString(R.string.server_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
