/*
 * OkHttp interceptor that rebuilds each outgoing request with three headers: a fixed client id, a
 * Bearer Authorization token and the app version name, which is read once at construction. A token
 * passed to the constructor is used for the interceptor's whole life. Without one, the token is
 * read from preferences on every request, so a token saved later is still picked up.
 */
package com.fenribex.healthyplatform.http;

import android.content.Context;

import com.fenribex.healthyplatform.utils.AppMsgUtils;
import com.fenribex.healthyplatform.utils.PreferencesUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能：Http请求的拦截器
 */

public class HeaderInterceptor  implements Interceptor {

    private static final String CLIENT_ID = "client_id";
    private static final String AUTHORIZATION = "Authorization";
    public static final String VERSION = "Version";

    private  String access_token;
    private  String version;
    private Context mContext;

    public HeaderInterceptor(Context context, String access_token){
        mContext = context;
        this.access_token = access_token;
        this.version = AppMsgUtils.getAppVersionName(context);
    }
    /**
     * Leaves access_token null, which makes intercept fall back to the stored accessToken each
     * time.
     */
    public HeaderInterceptor(Context context){
        mContext = context;
        this.version = AppMsgUtils.getAppVersionName(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Request.Builder.header replaces any existing value under the same name, so these three
        // headers override whatever the caller already set.
        Request requestWithUserAgent = originalRequest.newBuilder()
                .header(CLIENT_ID, "pwd_android")
                .header(AUTHORIZATION, "Bearer "+(access_token != null ? access_token : PreferencesUtils.getPreferences(mContext).getString("accessToken")))
                .header(VERSION,version)
                .build();
        return chain.proceed(requestWithUserAgent);
    }
}
