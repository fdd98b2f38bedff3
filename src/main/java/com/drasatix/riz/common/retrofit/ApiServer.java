package com.drasatix.riz.common.retrofit;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 网络请求接口
 */

public interface ApiServer {

    /**
     * GET请求
     *
     * @param url
     * @param params
     * @param header
     * @return
     */
    @GET("{url}")
    Observable<String> get(@Path(value = "url", encoded = true) String url, @QueryMap Map<String, Object> params, @HeaderMap Map<String, String> header);

    /**
     * GET请求
     *
     * @param url
     * @param params
     * @return
     */
    @GET("{url}")
    Observable<String> get(@Path(value = "url", encoded = true) String url, @QueryMap Map<String, Object> params);

    /**
     * POST请求
     *
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<String> post(@Path(value = "url", encoded = true) String url, @FieldMap Map<String, Object> params);

    /**
     * POST请求
     *
     * @param url
     * @param params
     * @param header
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<String> post(@Path(value = "url", encoded = true) String url, @FieldMap Map<String, Object> params, @HeaderMap Map<String, String> header);


    /**
     * POST请求
     *
     * @param url
     * @param body
     * @return
     */
    @POST("{url}")
    Observable<String> post(@Path(value = "url", encoded = true) String url, @Body RequestBody body);

    /**
     * POST请求
     *
     * @param url
     * @param body
     * @param header
     * @return
     */
    @POST("{url}")
    Observable<String> post(@Path(value = "url", encoded = true) String url, @Body RequestBody body, @HeaderMap Map<String, String> header);

    /**
     * DELETE
     *
     * @param url
     * @return
     */
    @DELETE("{url}")
    Observable<String> del(@Path(value = "url", encoded = true) String url);

    /**
     * PUT
     *
     * @param url
     * @param body
     * @return
     */
    @PUT("{url}")
    Observable<String> put(@Path(value = "url", encoded = true) String url, @Body RequestBody body);

    /**
     * 上传图片
     *
     * @param uploadUrl 上传路径
     * @param partMap   参数
     * @return
     */
    @Multipart
    @POST("{url}")
    Observable<String> uploadFile(@Path(value = "url", encoded = true) String uploadUrl,
                                  @PartMap Map<String, RequestBody> partMap);

    /**
     * 上传图片
     *
     * @param uploadUrl    上传路径
     * @param description  参数
     * @param partMultiply 图片文件
     * @return
     */
    @Multipart
    @POST("{url}")
    Observable<String> uploadFile(@Path(value = "url", encoded = true) String uploadUrl,
                                  @Part("description") RequestBody description,
                                  @Part MultipartBody.Part partMultiply);

    /**
     * 上传图片
     *
     * @param uploadUrl    上传路径
     * @param partMultiply 图片文件
     * @param params       参数
     * @param header       header
     * @return
     */
    @Multipart
    @POST("{url}")
    Observable<String> uploadFile(@Path(value = "url", encoded = true) String uploadUrl,
                                  @QueryMap Map<String, Object> params,
                                  @HeaderMap Map<String, String> header,
                                  @Part MultipartBody.Part partMultiply);

    /**
     * 同步调用
     *
     * @param url
     * @param body
     * @return
     */
    @POST("{url}")
    Call<String> postSyn(@Path(value = "url", encoded = true) String url, @Body RequestBody body);

    @GET
    @Streaming
    Observable<ResponseBody> executeDownload(@Header("Range") String range, @Url String url);

    /**
     * Same download with no Range header, so it always starts at the first byte; the streamed body
     * must still be closed after reading.
     */
    @GET
    @Streaming
    Observable<ResponseBody> executeDownload(@Url String url);

    /**
     * Call form for synchronous or callback use. execute() blocks, so it must not run on the main
     * thread, and the streamed body must be closed after reading.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
