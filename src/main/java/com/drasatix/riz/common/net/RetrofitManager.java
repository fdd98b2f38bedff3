package com.drasatix.riz.common.net;

import com.drasatix.riz.common.ComConfig;
import com.drasatix.riz.common.bean.BaseBean;
import com.drasatix.riz.common.retrofit.ApiServer;
import com.drasatix.riz.common.retrofit.okhttp.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Sends the app's requests through ApiServer and delivers the raw response body to the observer
 * on the main thread. The server's base URL is the system property "welleto.base_url".
 */
public class RetrofitManager {

    private static RetrofitManager instance;

    private String baseUrl;
    private ApiServer apiServer;

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        // Read on every call, so a changed setting takes effect with the next request.
        String url = System.getProperty("welleto.base_url", "http://127.0.0.1:8360/");
        if (!url.equals(instance.baseUrl)) {
            instance.baseUrl = url;
            instance.apiServer = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder();
                        // The shared headers (token, plat, channel) go on every request.
                        if (ComConfig.mHeadMap != null) {
                            for (Map.Entry<String, String> entry : new HashMap<>(ComConfig.mHeadMap).entrySet()) {
                                builder.header(entry.getKey(), entry.getValue());
                            }
                        }
                        if (ComConfig.mParamMap != null && !ComConfig.mParamMap.isEmpty()) {
                            HttpUrl.Builder urlBuilder = request.url().newBuilder();
                            for (Map.Entry<String, String> entry : new HashMap<>(ComConfig.mParamMap).entrySet()) {
                                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                            }
                            builder.url(urlBuilder.build());
                        }
                        return chain.proceed(builder.build());
                    }).build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiServer.class);
        }
        return instance;
    }

    /**
     * Form POST of the map to url (relative to the base URL). The observer is a BaseComObserver
     * or a BaseObserverString.
     */
    @SuppressWarnings("unchecked")
    public void post(String url, Map<String, ?> map, Observer<String> observer) {
        subscribe(apiServer.post(url, (Map<String, Object>) map), observer);
    }

    /**
     * Multipart POST of file as the part partName, params in the query, headers added to the
     * request; listener hears how much of the file has been written.
     */
    public void uploadFile(String url, HashMap<String, Object> params, Map<String, String> headers, File file,
                           String partName, ProgressListener listener, BaseComObserver<BaseBean> observer) {
        RequestBody fileBody = new ProgressRequestBody(
                RequestBody.create(MediaType.parse("application/octet-stream"), file), listener);
        MultipartBody.Part part = MultipartBody.Part.createFormData(partName, file.getName(), fileBody);
        subscribe(apiServer.uploadFile(url, params, headers == null ? new HashMap<>() : headers, part), observer);
    }

    private static void subscribe(Observable<String> observable, Observer<String> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Wraps a request body and reports the bytes written through the ProgressListener.
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressListener listener;

        ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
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
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (listener != null) {
                        listener.onProgress(written, total, written == total);
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
