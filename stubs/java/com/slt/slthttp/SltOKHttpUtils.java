package com.slt.slthttp;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.slt.slthttp.cache.CacheMode;
import com.slt.slthttp.model.HttpHeaders;
import com.slt.slthttp.request.GetRequest;
import com.slt.slthttp.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replacement for the slthttp module's client (an OkGo-style wrapper), on OkHttp 3: one shared
 * OkHttpClient with the global timeouts, retry count, optional logging and common headers; get/post
 * start requests; cancelTag cancels every queued or running call carrying that tag. Callbacks are
 * delivered on the main thread.
 */
public class SltOKHttpUtils {

    private static SltOKHttpUtils instance;
    private static Context context;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private long connectTimeout = 60000;
    private long readTimeout = 60000;
    private long writeTimeout = 60000;
    private int retryCount = 0;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private String logTag;
    private Level logLevel;
    private OkHttpClient client;
    // shared by every client built, so cancelTag reaches calls started before a setting changed
    private final Dispatcher dispatcher = new Dispatcher();

    public static void init(Application app) {
        context = app.getApplicationContext();
        getInstance();
    }

    public static synchronized SltOKHttpUtils getInstance() {
        if (instance == null) {
            instance = new SltOKHttpUtils();
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public SltOKHttpUtils debug(String tag, Level level, boolean logException) {
        logTag = tag;
        logLevel = level;
        client = null;
        return this;
    }

    public SltOKHttpUtils setConnectTimeout(long millis) {
        connectTimeout = millis;
        client = null;
        return this;
    }

    public SltOKHttpUtils setReadTimeOut(long millis) {
        readTimeout = millis;
        client = null;
        return this;
    }

    public SltOKHttpUtils setWriteTimeOut(long millis) {
        writeTimeout = millis;
        client = null;
        return this;
    }

    public SltOKHttpUtils setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public SltOKHttpUtils setRetryCount(int count) {
        retryCount = Math.max(0, count);
        client = null;
        return this;
    }

    public SltOKHttpUtils addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .dispatcher(dispatcher);
            final int retries = retryCount;
            if (retries > 0) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        IOException last = null;
                        for (int i = 0; i <= retries; i++) {
                            try {
                                return chain.proceed(chain.request());
                            } catch (IOException e) {
                                last = e;
                                if (chain.call().isCanceled()) {
                                    break;
                                }
                            }
                        }
                        throw last;
                    }
                });
            }
            if (logTag != null) {
                final Logger logger = Logger.getLogger(logTag);
                final Level level = logLevel == null ? Level.INFO : logLevel;
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        logger.log(level, "--> " + request.method() + " " + request.url());
                        long start = System.nanoTime();
                        Response response = chain.proceed(request);
                        logger.log(level, "<-- " + response.code() + " " + request.url() + " ("
                                + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
                        return response;
                    }
                });
            }
            client = builder.build();
        }
        return client;
    }

    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
