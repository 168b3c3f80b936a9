package com.slt.slthttp.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.slt.slthttp.SltOKHttpUtils;
import com.slt.slthttp.callback.ServerDataConverter;
import com.slt.slthttp.model.HttpHeaders;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replacement for the slthttp module's request base: url, tag, per-request headers (added to and
 * overriding the client's common headers) and string parameters; execute sends the call on
 * OkHttp's threads and reports to the converter on the main thread.
 */
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    params.put(e.getKey(), e.getValue());
                }
            }
        }
        return (R) this;
    }

    /** The OkHttp request for this url, method and body, without headers. */
    protected abstract Request.Builder generateRequest(ServerDataConverter converter);

    public void execute(final ServerDataConverter converter) {
        final SltOKHttpUtils utils = SltOKHttpUtils.getInstance();
        final Handler delivery = utils.getDelivery();
        converter.onStart(this);
        if (!isNetworkConnected(SltOKHttpUtils.getContext())) {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    converter.onNoNetwork();
                }
            });
            return;
        }
        final Request request;
        try {
            Request.Builder builder = generateRequest(converter).tag(tag);
            HttpHeaders all = new HttpHeaders();
            all.put(utils.getCommonHeaders());
            all.put(headers);
            for (Map.Entry<String, String> e : all.headersMap.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            request = builder.build();
        } catch (final RuntimeException e) {
            // a url OkHttp can't parse or a header value it refuses
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    converter.onError(null, null, e);
                }
            });
            return;
        }
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        converter.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                String body = null;
                Exception error = null;
                try {
                    body = converter.convertResponse(response);
                    if (!response.isSuccessful()) {
                        error = new IOException("HTTP " + response.code() + " " + request.url());
                    }
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                if (call.isCanceled()) {
                    return;
                }
                final String result = body;
                final Exception failure = error;
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            converter.onSuccess(result, call, response);
                        } else {
                            converter.onError(call, response, failure);
                        }
                    }
                });
            }
        });
    }

    private static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
