package com.slt.slthttp.request;

import com.slt.slthttp.callback.ServerDataConverter;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Replacement for the slthttp module's POST request. The body is, in this order of precedence:
 * the JSON text given to upJson; a multipart form of the parameters and the files given to
 * addFileParams; otherwise a url-encoded form of the parameters. Upload progress is reported to
 * the converter.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    private String json;
    private String fileKey;
    private final List<File> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest addFileParams(String key, List<File> fileList) {
        fileKey = key;
        if (fileList != null) {
            for (File f : fileList) {
                if (f != null) {
                    files.add(f);
                }
            }
        }
        return this;
    }

    @Override
    protected Request.Builder generateRequest(ServerDataConverter converter) {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(JSON, json);
        } else if (!files.isEmpty()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                mb.addFormDataPart(e.getKey(), e.getValue());
            }
            for (File f : files) {
                String type = URLConnection.guessContentTypeFromName(f.getName());
                mb.addFormDataPart(fileKey, f.getName(),
                        RequestBody.create(type == null ? OCTET : MediaType.parse(type), f));
            }
            body = mb.build();
        } else {
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                fb.add(e.getKey(), e.getValue());
            }
            body = fb.build();
        }
        return new Request.Builder().url(url).post(new ProgressBody(body, converter));
    }

    /** Counts the bytes written and reports them to the converter on the main thread. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final ServerDataConverter converter;

        ProgressBody(RequestBody delegate, ServerDataConverter converter) {
            this.delegate = delegate;
            this.converter = converter;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final long start = System.nanoTime();
            Sink counting = new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long elapsedMs = Math.max(1, (System.nanoTime() - start) / 1000000);
                    converter.postProgress(written, total, written * 1000 / elapsedMs);
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
