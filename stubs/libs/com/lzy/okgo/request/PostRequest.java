// Stand-in for OkGo's PostRequest: params go in a url-encoded form body, or a multipart body once files are added.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private Object tag;
    /** Each entry: key, then a String or a File. */
    private final List<Object[]> params = new ArrayList<>();
    private final List<String[]> urlParams = new ArrayList<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Replaces earlier values of the key unless isReplace[0] is false. */
    public PostRequest<T> params(String key, String value, boolean... isReplace) {
        return put(key, value, isReplace);
    }

    public PostRequest<T> params(String key, int value, boolean... isReplace) {
        return put(key, String.valueOf(value), isReplace);
    }

    public PostRequest<T> params(String key, File file, boolean... isReplace) {
        return put(key, file, isReplace);
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        for (File file : files) params.add(new Object[]{key, file});
        return this;
    }

    public PostRequest<T> addUrlParams(String key, List<String> values) {
        for (String value : values) urlParams.add(new String[]{key, value});
        return this;
    }

    private PostRequest<T> put(String key, Object value, boolean[] isReplace) {
        if (value == null) return this; // as OkGo's HttpParams: a null value is left out
        if (isReplace.length == 0 || isReplace[0]) {
            for (Iterator<Object[]> it = params.iterator(); it.hasNext(); ) {
                if (it.next()[0].equals(key)) it.remove();
            }
        }
        params.add(new Object[]{key, value});
        return this;
    }

    public void execute(final Callback<T> callback) {
        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
        for (String[] p : urlParams) httpUrl.addQueryParameter(p[0], p[1]);
        Request request = new Request.Builder().url(httpUrl.build()).tag(tag).post(body()).build();
        final okhttp3.Callback queued = new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Any status outside 2xx goes to onError here. Real OkGo treats only 404 and
                    // 500 or above as network errors, so in the library other codes, such as 401,
                    // still reach convertResponse and onSuccess.
                    if (!response.isSuccessful()) {
                        deliver(call, callback, null, new IOException("HTTP " + response.code()));
                    } else {
                        deliver(call, callback, callback.convertResponse(response), null);
                    }
                } catch (Throwable e) {
                    deliver(call, callback, null, e);
                } finally {
                    response.close();
                }
            }
        };
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        // As in OkGo, the call is queued on the main thread's next pass: a cancelAll() in this pass does not reach it.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                call.enqueue(queued);
            }
        });
    }

    private RequestBody body() {
        boolean multipart = false;
        for (Object[] p : params) multipart |= p[1] instanceof File;
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Object[] p : params) form.add((String) p[0], (String) p[1]);
            return form.build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object[] p : params) {
            if (p[1] instanceof File) {
                File file = (File) p[1];
                String type = URLConnection.guessContentTypeFromName(file.getName());
                body.addFormDataPart((String) p[0], file.getName(),
                        RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
            } else {
                body.addFormDataPart((String) p[0], (String) p[1]);
            }
        }
        return body.build();
    }

    private static <T> void deliver(final Call call, final Callback<T> callback, final T body, final Throwable e) {
        if (call.isCanceled()) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                if (e == null) {
                    callback.onSuccess(new Response<>(body, null));
                } else {
                    callback.onError(new Response<T>(null, e));
                }
            }
        });
    }
}
