package com.slt.slthttp.request;

import com.slt.slthttp.callback.ServerDataConverter;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Replacement for the slthttp module's GET request: the parameters go into the query string,
 * after any query the url already holds.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder generateRequest(ServerDataConverter converter) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(urlBuilder.build()).get();
    }
}
