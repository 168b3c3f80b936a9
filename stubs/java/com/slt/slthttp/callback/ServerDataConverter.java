package com.slt.slthttp.callback;

import com.slt.slthttp.SltOKHttpUtils;
import com.slt.slthttp.request.BaseRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Replacement for the slthttp module's string callback: turns the response body into text and
 * hands every event to the ServerDataConvertAble set on it, with requstDataType as the one extra
 * parameter. onBefore runs where execute is called; the others run on the main thread, onAfter
 * after onSuccess/onError. A request that finds no network reports onLocalNotNetWork only.
 */
public class ServerDataConverter {

    /** Identifies the request to the listener (passed back as the first extra parameter). */
    public String requstDataType;
    private ServerDataConvertAble convertAble;

    public void setOnServerDataConvertAble(ServerDataConvertAble convertAble) {
        this.convertAble = convertAble;
    }

    public void onStart(BaseRequest request) {
        if (convertAble != null) {
            convertAble.onBefore(request, requstDataType);
        }
    }

    /** Runs on OkHttp's thread: the body as UTF-8 (or its declared charset) text. */
    public String convertResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        return body == null ? "" : body.string();
    }

    public void onSuccess(String s, Call call, Response response) {
        if (convertAble != null) {
            convertAble.onSuccess(s, call, response, requstDataType);
            convertAble.onAfter(s, null, requstDataType);
        }
    }

    public void onError(Call call, Response response, Exception e) {
        if (convertAble != null) {
            convertAble.onError(call, response, e, requstDataType);
            convertAble.onAfter(null, e, requstDataType);
        }
    }

    public void onNoNetwork() {
        if (convertAble != null) {
            convertAble.onLocalNotNetWork(requstDataType);
        }
    }

    /** Called from the uploading thread; forwards upProgress on the main thread. */
    public void postProgress(final long currentSize, final long totalSize, final long networkSpeed) {
        if (convertAble == null) {
            return;
        }
        SltOKHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                float progress = totalSize > 0 ? currentSize * 1.0f / totalSize : 0f;
                convertAble.upProgress(currentSize, totalSize, progress, networkSpeed);
            }
        });
    }

    public interface ServerDataConvertAble {
        void onBefore(BaseRequest request, Object... param);

        void onAfter(String s, Exception e, Object... param);

        void onSuccess(String s, Call call, Response response, Object... param);

        void onError(Call call, Response response, Exception e, Object... param);

        void upProgress(long currentSize, long totalSize, float progress, long networkSpeed);

        void onLocalNotNetWork(Object... param);
    }
}
