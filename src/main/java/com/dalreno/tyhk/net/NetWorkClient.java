/*
 * getInstance builds one Retrofit service and reuses it until getBaseUrl returns a different
 * value, which causes a rebuild; the method is synchronized so two threads cannot build at once.
 * An interceptor adds the current token to each request, reading it per request, so a new login
 * needs no rebuild. Responses pass first through RefusalConverterFactory, which wraps Gson and
 * throws ApiException for a refused BaseModel, so BaseSubscriber sees refusals in onError.
 */
package com.dalreno.tyhk.net;

import android.text.TextUtils;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.utils.UserManager;

import com.dalreno.tyhk.entity.base.BaseModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：Retrofit on getBaseUrl() with Gson and RxJava; every request carries the saved token.
 */
public class NetWorkClient {

    /**
     * The service and the base it was built for; both are written only inside the synchronized
     * getInstance.
     */
    private static NetServvice service;
    private static String serviceBase;

    /**
     * The system property tyhk.base_url wins over the string resource base_url; always ends with "/".
     */
    public static String getBaseUrl() {
        String url = System.getProperty("tyhk.base_url");
        if (TextUtils.isEmpty(url)) {
            url = TyhkApp.getInstance().getString(R.string.base_url);
        }
        // Retrofit rejects a base URL whose path does not end in a slash, so one is appended when
        // it is missing.
        return url.endsWith("/") ? url : url + "/";
    }

    public static synchronized NetServvice getInstance() {
        String base = getBaseUrl();
        // Comparing the base on every call lets a changed system property take effect on the next
        // request.
        if (service == null || !base.equals(serviceBase)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        String token = UserManager.getIns().getToken();
                        if (!TextUtils.isEmpty(token)) {
                            // An empty or missing token sends no token header at all.
                            builder.header("token", token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(new RefusalConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(NetServvice.class);
            serviceBase = base;
        }
        return service;
    }

    /**
     * The server's refusal: code != 0, with its msg as the message.
     */
    public static class ApiException extends IOException {
        /**
         * The server's non-zero code, kept beside the message. Extending IOException lets the
         * converter throw it, and Retrofit passes it on to onError.
         */
        public final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * Hands each body to Gson, then turns a BaseModel with code != 0 into an ApiException.
     */
    private static class RefusalConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final Converter<ResponseBody, Object> gson = retrofit.nextResponseBodyConverter(this, type, annotations);
            return body -> {
                Object o = gson.convert(body);
                // Only BaseModel results are checked, and other response types pass through; for
                // example, code 0 returns the object, and code 1 throws with the server's msg.
                if (o instanceof BaseModel && ((BaseModel) o).code != 0) {
                    throw new ApiException(((BaseModel) o).code, ((BaseModel) o).msg);
                }
                return o;
            };
        }
    }
}
