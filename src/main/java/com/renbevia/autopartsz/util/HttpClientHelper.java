package com.renbevia.autopartsz.util;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import com.renbevia.autopartsz.model.KeyValuePair;

/**
 * Utility class to make network calls.
 */
public class HttpClientHelper {

    /**
     * Http client instance to be used for all the network calls.
     */
    private static OkHttpClient client;

    /**
     * Returns the http client instance after creating it if necessary.
     *
     * @return The http client.
     */
    private static OkHttpClient getClient() {

        if (client == null) {

            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Invoke an async post call with auth token.
     *
     * @param url                   The API URL.
     * @param params                The parameters used in API.
     * @param authToken             The authentication token.
     * @param requestCallback The callback to be invoked after completion of the request.
     * @return returns Async invoke call.
     */
    public static Call postAsyncWithToken(String url, LinkedHashMap<String, String> params, String authToken, Callback requestCallback) {
        AppUtils.logDebug("postAsyncCallWithToken ", url + " start");

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("developer_secret", "YOUR_DEVELOPER_SECRET");
        if (AppUtils.isNotEmptyMap(params)) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
                AppUtils.logDebug("postAsyncCallWithToken ", entry.getKey() + " " + entry.getValue());
            }
        }

        RequestBody formBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + authToken)
                .post(formBody)
                .build();

        Call call = getClient().newCall(request);
        if (requestCallback != null) {
            FirebasePerfOkHttpClient.enqueue(call,requestCallback);
        }

        AppUtils.logDebug("postAsyncCallWithToken ", url + " end");
        return call;
    }

    /**
     * Invoke an async post call.
     *
     * @param url                   The API URL.
     * @param params                The parameters used in API.
     * @param requestCallback The callback to be invoked after completion of the request.
     * @return returns Async invoke call.
     */
    public static Call postAsync(String url, LinkedHashMap<String, String> params, Callback requestCallback) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("developer_secret", "YOUR_DEVELOPER_SECRET");

        AppUtils.logDebug("getAsyncCallPost ", url + " start");
        if (AppUtils.isNotEmptyMap(params)) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
                AppUtils.logDebug("getAsyncCallPost ", entry.getKey() + " " + entry.getValue());
            }
        }

        RequestBody formBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        Call call = getClient().newCall(request);
        if (requestCallback != null) {
            FirebasePerfOkHttpClient.enqueue(call,requestCallback);
        }

        AppUtils.logDebug("getAsyncCallPost ", url + " end");
        return call;
    }

    /**
     * Invoke a async post call which adds auth token if available in session store depending on login status.
     *
     * @param url               The API URL.
     * @param params            The parameters used in API.
     * @param requestCallback   The callback to be invoked after completion of the request.
     * @return returns Async invoke call.
     */
    public static Call postAsyncAuto(String url, LinkedHashMap<String, String> params, Callback requestCallback) {
        if (AuthUtils.isLoggedIn()) {
            return HttpClientHelper.postAsyncWithToken(url, params, SessionStore.loadAuthToken().getAccessToken(),requestCallback);
        } else {
            return HttpClientHelper.postAsync(url, params,requestCallback);
        }
    }

    /**
     * Invoke an async post call with header and json body.
     *
     * @param url        The API URL.
     * @param jsonBody   The parameters used in API.
     * @param headerMap  The headers to be added to the request.
     * @param callback   The callback to be invoked after completion of the request.
     * @return returns Async invoke call.
     */
    public static Call postJsonWithHeaders(String url, JSONObject jsonBody, Map<String, String> headerMap, Callback callback) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
        AppUtils.logDebug("body", jsonBody.toString());

        Headers headers = Headers.of(headerMap);

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .headers(headers)
                .build();

        AppUtils.logDebug("getAsyncCallPostWithHeader",request.headers().toString());

        Call call = getClient().newCall(request);
        if (callback != null) {
            FirebasePerfOkHttpClient.enqueue(call,callback);
        }

        AppUtils.logDebug("getAsyncCallPostWithHeader ", url + " end");
        return call;
    }

    /**
     * Invoke an async post call with given KeyValuePairs
     *
     * @param url                The API URL.
     * @param pairsArrayList     The parameters used in API.
     * @param requestCallback The callback to be invoked after completion of the request.
     * @return returns Async invoke call.
     */
    public static Call postPairsAsync(String url, ArrayList<KeyValuePair<String, String>> pairsArrayList, Callback requestCallback) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("developer_secret", "YOUR_DEVELOPER_SECRET");
        if (AppUtils.isListNotEmpty(pairsArrayList)) {
            for (KeyValuePair<String, String> pair : pairsArrayList) {
                builder.add(pair.getKey(), pair.getValue());
            }
        }

        RequestBody formBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        Call call = getClient().newCall(request);
        if (requestCallback != null) {
            FirebasePerfOkHttpClient.enqueue(call,requestCallback);
        }

        return call;
    }

    /**
     * Invoke an async get call with auth token.
     *
     * @param url                   The API URL.
     * @param params                The parameters used in API.
     * @param authToken             The authentication token.
     * @param requestCallback The callback to be invoked after completion of the request.
     * @return returns Async invoke call.
     */
    public static Call getAsyncWithToken(String url, LinkedHashMap<String, String> params, String authToken, Callback requestCallback) {
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        if (AppUtils.isNotEmptyMap(params)) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                httpBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        String requestUrl = httpBuilder.build().toString();

        Request request = new Request.Builder()
                .url(requestUrl)
                .addHeader("Authorization", "Bearer " + authToken)
                .get()
                .build();

        Call call = getClient().newCall(request);
        if (requestCallback != null) {
            FirebasePerfOkHttpClient.enqueue(call,requestCallback);
        }

        return call;
    }

    /**
     * Invoke an async multipart post call with an image and auth token.
     *
     * @param url                   The API URL.
     * @param params                The parameters used in API.
     * @param imageField            The image field name use on form.
     * @param imagePath             The image path for the file.
     * @param authToken             The authentication token.
     * @param requestCallback The callback to be invoked after completion of the request.
     * @return returns Async invoke call.
     */
    public static Call postImageWithToken(String url, LinkedHashMap<String, String> params, String imageField, String imagePath, String authToken, Callback requestCallback) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (AppUtils.isNotEmptyMap(params)) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        AppUtils.logDebug("postImageAsyncCallWithToken", "imagePath " + imagePath);

        File file = new File(imagePath);
        builder.addFormDataPart(imageField, file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        RequestBody formBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + authToken)
                .post(formBody)
                .build();

        Call call = getClient().newCall(request);
        if (requestCallback != null) {
            FirebasePerfOkHttpClient.enqueue(call,requestCallback);
        }

        return call;
    }

    /**
     * Invoke a call with get call with custom headers.
     *
     * @param url                   The API URL.
     * @param params                The parameters used in API.
     * @param headerMap             The headers to be added to the request.
     * @param requestCallback The callback to be invoked after completion of the request.
     * @return returns Async invoke call.
     */
    public static Call getAsyncWithHeaders(String url, LinkedHashMap<String, String> params, LinkedHashMap<String, String> headerMap, Callback requestCallback) {
        String requestUrl;
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        if (AppUtils.isNotEmptyMap(params)) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                httpBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        requestUrl = httpBuilder.build().toString();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(requestUrl);
        if (AppUtils.isNotEmptyMap(headerMap)) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        requestBuilder.get();

        Request request = requestBuilder.build();

        Call call = getClient().newCall(request);
        if (requestCallback != null) {
            FirebasePerfOkHttpClient.enqueue(call,requestCallback);
        }

        return call;
    }
}
