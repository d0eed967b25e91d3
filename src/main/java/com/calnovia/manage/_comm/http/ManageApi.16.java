package com.calnovia.manage._comm.http;

import android.text.TextUtils;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.IDNFWarnBean;
import com.calnovia.manage._comm.entity.bean.IDNFWarnWhiteBean;
import com.calnovia.manage._comm.entity.bean.LNOBean;
import com.calnovia.manage._comm.entity.bean.OpenRecordBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.MerchantPointsResult;
import com.calnovia.manage._comm.entity.result.MessageResultV2;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.entity.result.UploadDoorImageResult;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d.c.a.h;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ManageApi {
    /**
     * This must be assigned before any request is made, since every endpoint path is appended to
     * it.
     */
    public static String baseUrl;

    /**
     * A single Gson instance is shared by every callback. Gson is thread-safe, so concurrent
     * responses can use it.
     */
    public static Gson gson = new Gson();

    /**
     * 开门记录
     */
    public static void getOpenRecords(String kw, String villageId, String buildingId, String houseId, String openUserId, String userType,
                                      int pageNo, int pageSize, final String buildingAreaId, final String startTime, final String endTime, final HttpCallback<PageResult<OpenRecordBean>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("villageId", villageId);
        // kw, openUserId and userType are dropped when null or empty. buildingId, houseId, doorId
        // and the two times are dropped only when null, so an empty string for them is still sent.
        if (!StringUtils.isEmptyString(kw)) {
            params.put("kw", kw);
        }
        if (!StringUtils.isEmptyString(openUserId)) {
            params.put("openUserId", openUserId);
        }
        if (!StringUtils.isEmptyString(userType)) {
            params.put("userType", userType);
        }
        if (buildingId != null) {
            params.put("buildingId", buildingId);
        }
        if (houseId != null) {
            params.put("houseId", houseId);
        }
        if (buildingAreaId != null) {
            // In this endpoint buildingAreaId goes out under the key doorId. The other list calls
            // send it as unitId.
            params.put("doorId", buildingAreaId);
        }
        if (startTime != null) {
            params.put("startTime", startTime);
        }
        if (endTime != null) {
            params.put("endTime", endTime);
        }
        // pageNo and pageSize are put as Integer here, while getWarnList and getWarnWhiteList send
        // pageNo as a string.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        final RequestParams requestParams = buildParams(baseUrl, "/managerClient/bdoor/getODRecordV2", params);
        // The token header is added per request, so a token changed in AppPrefs applies to the
        // next call.
        requestParams.addHeader("tokenId", AppPrefs.getTokenId());

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                h.a("/managerClient/bdoor/getODRecordV2", new Object[0]);
                h.a(o);
                // The body is parsed and onSuccess is called only when isResponseOk returns true.
                if (isResponseOk(requestParams.toString(), o, callback)) {
                    // The anonymous TypeToken subclass keeps the full generic type at runtime.
                    // Without it, erasure would make Gson produce untyped maps instead of
                    // OpenRecordBean objects.
                    BaseResponse<PageResult<OpenRecordBean>> result = gson.fromJson(o, new TypeToken<BaseResponse<PageResult<OpenRecordBean>>>() {
                    }.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(requestParams.toString(), throwable, b, callback);

            }

            // Cancellation reports nothing of its own. Callers only get the onFinish from
            // onFinished.
            @Override
            public void onCancelled(CancelledException e) {


            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after onSuccess, onError or onCancelled, so
                // callback.onFinish is the hook that runs once per request whatever the outcome.
                callback.onFinish();
            }
        });
    }


    /**
     * 获取设备告警列表
     */
    public static void getWarnList(String warmType, String villageId, String buildingId, String buildingAreaId, String houseId, int pageNum, String status, final HttpCallback<PageResult<IDNFWarnBean>> callback) {
        // A raw Map is used here. All values put into it are strings, including pageNo.
        Map params = new HashMap<>();
        params.put("villageId", villageId);
        if (!StringUtils.isEmptyString(warmType)) {
            params.put("warmType", warmType);
        }
        if (buildingId != null) {
            params.put("buildingId", buildingId);
        }
        if (buildingAreaId != null) {
            params.put("unitId", buildingAreaId);
        }
        if (houseId != null) {
            params.put("houseId", houseId);
        }
        if (status != null) {
            params.put("status", status);
        }
        // pageNum is converted to text, so 2 becomes "2".
        params.put("pageNo", pageNum + "");
        final RequestParams requestParams = buildParams(baseUrl, "/managerClient/bzf/getList", params);
        requestParams.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                h.a("/managerClient/bzf/getList", new Object[0]);
                h.a(o);
                if (isResponseOk(requestParams.toString(), o, callback)) {
                    BaseResponse<PageResult<IDNFWarnBean>> giftCodeInfoResult = gson.fromJson(o, new TypeToken<BaseResponse<PageResult<IDNFWarnBean>>>() {
                    }.getType());
                    callback.onSuccess(giftCodeInfoResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(requestParams.toString(), throwable, b, callback);

            }

            @Override
            public void onCancelled(CancelledException e) {


            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    public static void getWarnWhiteList(String villageId, String buildingId, String buildingAreaId, String houseId, int pageNum, final HttpCallback<PageResult<IDNFWarnWhiteBean>> callback) {
        Map params = new HashMap<>();
        params.put("villageId", villageId);
        if (buildingId != null) {
            params.put("buildingId", buildingId);
        }
        if (buildingAreaId != null) {
            params.put("unitId", buildingAreaId);
        }
        if (houseId != null) {
            params.put("houseId", houseId);
        }
        params.put("pageNo", pageNum + "");
        final RequestParams requestParams = buildParams(baseUrl, "/managerClient/bzf/getWhiteList", params);
        requestParams.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                h.a("/managerClient/bzf/getWhiteList", new Object[0]);
                h.a(o);
                if (isResponseOk(requestParams.toString(), o, callback)) {
                    BaseResponse<PageResult<IDNFWarnWhiteBean>> giftCodeInfoResult = gson.fromJson(o, new TypeToken<BaseResponse<PageResult<IDNFWarnWhiteBean>>>() {
                    }.getType());
                    callback.onSuccess(giftCodeInfoResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(requestParams.toString(), throwable, b, callback);

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    public static void setWhite(List<String> ids, final String isWhite, final HttpCallback<CommResult> callback) {
        Map<String, Object> params = new HashMap<>();
        // The id list is put as a single value. How it is serialized is left to buildParams.
        params.put("ids", ids);
        params.put("isWhite", isWhite);
        final RequestParams requestParams = buildParams(baseUrl, "/managerClient/bzf/setWhite", params);
        requestParams.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                h.a("/managerClient/bzf/setWhite", new Object[0]);
                h.a(o);
                if (isResponseOk(requestParams.toString(), o, callback)) {
                    BaseResponse<CommResult> addUserResult = gson.fromJson(o, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(addUserResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

                handleRequestError(requestParams.toString(), throwable, b, callback);

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 保安开门权限设置
     */
    public static void setSecurityHouse(String villageId, String feastDays, String feastRepeat, String holidayDays, String holidayRepeat, String workDays, String workRepeat, final HttpCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        // The UI names map onto different server keys: feast to empty, holiday to main, work to
        // temp. Days go to *Day and repeats to *Num. All seven values are put even when null.
        params.put("emptyDay", feastDays);
        params.put("emptyNum", feastRepeat);
        params.put("mainDay", holidayDays);
        params.put("mainNum", holidayRepeat);
        params.put("tempDay", workDays);
        params.put("tempNum", workRepeat);
        params.put("villageId", villageId);
        final RequestParams requestParams = buildParams(baseUrl, "/managerClient/bzf/securityHouseSet", params);
        requestParams.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                h.a("/managerClient/bzf/securityHouseSet", new Object[0]);
                h.a(o);
                if (isResponseOk(requestParams.toString(), o, callback)) {
                    BaseResponse<String> result = gson.fromJson(o, new TypeToken<BaseResponse<String>>() {
                    }.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(requestParams.toString(), throwable, b, callback);

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    public static void getLnoPage(String searchName, String villageId, String buildingId, String buildingAreaId, String houseId, int pageNum, String userType, String uType, final HttpCallback<PageResult<LNOBean>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("villageId", villageId);
        // searchName is dropped when null or empty. The location ids are dropped only when null.
        if (!StringUtils.isEmptyString(searchName)) {
            params.put("searchName", searchName);
        }
        if (buildingId != null) {
            params.put("buildingId", buildingId);
        }
        if (buildingAreaId != null) {
            params.put("unitId", buildingAreaId);
        }
        if (houseId != null) {
            params.put("houseId", houseId);
        }
        if (uType != null) {
            params.put("uType", uType);
        }
        // userType is sent under the key type and is put even when null. uType keeps its own key
        // and is skipped when null.
        params.put("pageNo", pageNum);
        params.put("type", userType);
        final RequestParams requestParams = buildParams(baseUrl, "/managerClient/vlnOpen/findByPage", params);
        requestParams.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                h.a("/managerClient/vlnOpen/findByPage", new Object[0]);
                h.a(o);
                if (isResponseOk(requestParams.toString(), o, callback)) {
                    BaseResponse<PageResult<LNOBean>> result = gson.fromJson(o, new TypeToken<BaseResponse<PageResult<LNOBean>>>() {
                    }.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(requestParams.toString(), throwable, b, callback);

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    public static void addBlack(List<String> ids, final HttpCallback<CommResult> callback) {
        Map<String, Object> params = new HashMap<>();
        // The id list is put as a single value, the same as in setWhite.
        params.put("ids", ids);
        final RequestParams requestParams = buildParams(baseUrl, "/managerClient/cardWarn/addBlack", params);
        requestParams.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                h.a("/managerClient/cardWarn/addBlack", new Object[0]);
                h.a(o);
                if (isResponseOk(requestParams.toString(), o, callback)) {
                    BaseResponse<CommResult> addUserResult = gson.fromJson(o, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(addUserResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

                handleRequestError(requestParams.toString(), throwable, b, callback);

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 添加考察记录
     */
    public static void addInspectRecord(String villageId, String vacantId, String lon, String lat, List<String> images, final HttpCallback<CommResult> callback) {
        // This request is built by hand instead of through buildParams, so the common fields
        // userId, clientId, os, version and channel are added here explicitly. baseUrl must
        // already be set, and because the path starts with "/", a trailing slash on baseUrl would
        // give a double slash.
        RequestParams requestParams = new RequestParams(baseUrl + "/managerClient/vacant/addInspectRecord");

        // userId is only sent when it is non-empty, but clientId is always added.
        if (!StringUtils.isEmptyString(AppPrefs.getUserId())) {
            requestParams.addBodyParameter("userId", AppPrefs.getUserId());
        }
        requestParams.addBodyParameter("clientId", AppPrefs.getClientId());
        requestParams.addBodyParameter("os", "0");
        requestParams.addBodyParameter("version", String.valueOf(AppConfig.versionCode));
        // TextUtils.isEmpty also covers null, so channel is always present, falling back to "".
        requestParams.addBodyParameter("channel", TextUtils.isEmpty(AppConfig.channelId) ? "" : AppConfig.channelId);

        requestParams.addBodyParameter("villageId", villageId);
        requestParams.addBodyParameter("vacantId", vacantId);
        if (lon != null) {
            requestParams.addBodyParameter("lon", lon);
        }
        if (lat != null) {
            requestParams.addBodyParameter("lat", lat);
        }
        // The server learns the image count from imageSize and reads parts named image0 to
        // imageN-1. For three paths it gets imageSize "3" plus image0, image1 and image2. An empty
        // list sends imageSize "0" and no file parts. The list must not be null, because size() is
        // called on it directly.
        requestParams.addBodyParameter("imageSize", images.size() + "");
        for (int i = 0; i < images.size(); i++) {
            requestParams.addBodyParameter("image" + i, new File(images.get(i)));
        }
        // Multipart is required so that the File parts are uploaded as files and not as text
        // fields.
        requestParams.setMultipart(true);
        requestParams.addHeader("tokenId", AppPrefs.getTokenId());
        // The connect timeout is in milliseconds: 90 * 1000 = 90 seconds, longer than the 60
        // seconds used for single-image uploads.
        requestParams.setConnectTimeout(90 * 1000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                h.a("/managerClient/vacant/addInspectRecord", new Object[0]);
                h.a(o);
                if (isResponseOk(requestParams.toString(), o, callback)) {
                    // This endpoint's response body is never parsed, so callers always receive
                    // null in onSuccess and can only use the call as a success signal.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(requestParams.toString(), throwable, b, callback);


            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 修改设备
     */
    public static void updateDevice(String id, String name, String address, String longitude, String latitude, File image, final HttpCallback<String> callback) {
        // With buildUrlParams the text fields go in the query string via addQueryStringParameter,
        // while the optional image goes in the multipart body.
        RequestParams requestParams = buildUrlParams(baseUrl, "/managerClient/hqDevice/update");
        requestParams.addHeader("tokenId", AppPrefs.getTokenId());

        // name and id are always added, even when null. longitude, latitude and address are
        // skipped when null or empty.
        requestParams.addQueryStringParameter("name", name);
        requestParams.addQueryStringParameter("id", id);
        if (!StringUtils.isEmptyString(longitude)) {
            requestParams.addQueryStringParameter("longitude", longitude);
        }
        if (!StringUtils.isEmptyString(latitude)) {
            requestParams.addQueryStringParameter("latitude", latitude);
        }
        if (!StringUtils.isEmptyString(address)) {
            requestParams.addQueryStringParameter("address", address);
        }
        // Without an image the request is still sent as multipart with only the query fields.
        if (image != null) {
            requestParams.addBodyParameter("image", image);
        }
        requestParams.setMultipart(true);
        // 60 * 1000 ms gives a 60-second connect timeout for the image upload.
        requestParams.setConnectTimeout(60 * 1000);
        h.a(requestParams.toString(), new Object[0]);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                h.a("/managerClient/hqDevice/update", new Object[0]);
                h.a(o);
                if (isResponseOk(requestParams.toString(), o, callback)) {
                    BaseResponse<String> result = gson.fromJson(o, new TypeToken<BaseResponse<String>>() {
                    }.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(requestParams.toString(), throwable, b, callback);

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    public static void addDevice(String deviceCode, String name, String type, String villageId, String buildingId, String buildingAreaId, String address, String longitude, String latitude, File image,
                                 String addType, String oldDoorType, String oldDoorId, String oldImageUrl,
                                 String sort, final HttpCallback<String> callback) {
        RequestParams requestParams = buildUrlParams(baseUrl, "/managerClient/hqDevice/add");
        requestParams.addHeader("tokenId", AppPrefs.getTokenId());

        // name, villageId, deviceCode, type and addType are always added. The coordinates and
        // address are skipped when empty.
        requestParams.addQueryStringParameter("name", name);
        requestParams.addQueryStringParameter("villageId", villageId);
        requestParams.addQueryStringParameter("deviceCode", deviceCode);
        if (!StringUtils.isEmptyString(longitude)) {
            requestParams.addQueryStringParameter("longitude", longitude);
        }
        if (!StringUtils.isEmptyString(latitude)) {
            requestParams.addQueryStringParameter("latitude", latitude);
        }
        if (!StringUtils.isEmptyString(address)) {
            requestParams.addQueryStringParameter("address", address);
        }
        requestParams.addQueryStringParameter("type", type);
        // The target field depends on type. For "2" buildingId is sent, for "3" buildingAreaId is
        // sent under the key unitId, and for any other value neither is sent.
        if ("2".equals(type)) {
            requestParams.addQueryStringParameter("buildingId", buildingId);
        } else if ("3".equals(type)) {
            requestParams.addQueryStringParameter("unitId", buildingAreaId);
        }

        requestParams.addQueryStringParameter("addType", addType);
        // Any addType other than "0", including null, also sends oldDoorId and oldDoorType, even
        // when they are null.
        if (!"0".equals(addType)) {
            requestParams.addQueryStringParameter("oldDoorId", oldDoorId);
            requestParams.addQueryStringParameter("oldDoorType", oldDoorType);
        }
        // sort is only sent when non-null, so an empty string is still passed through.
        if (sort != null) {
            requestParams.addQueryStringParameter("sort", sort);
        }

        //不传图片的话，沿用原来地址
        if (image != null) {
            // A new image takes priority. oldImageUrl is only sent when no file is given and the
            // URL is non-empty, so the two never go out together.
            requestParams.addBodyParameter("image", image);
        } else {
            if (!StringUtils.isEmptyString(oldImageUrl)) {
                requestParams.addQueryStringParameter("oldImageUrl", oldImageUrl);
            }
        }
        requestParams.setMultipart(true);
        requestParams.setConnectTimeout(60 * 1000);
        h.a(requestParams.toString(), new Object[0]);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                h.a("/managerClient/hqDevice/add", new Object[0]);
                h.a(o);
                if (isResponseOk(requestParams.toString(), o, callback)) {
                    BaseResponse<String> result = gson.fromJson(o, new TypeToken<BaseResponse<String>>() {
                    }.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(requestParams.toString(), throwable, b, callback);

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 获取收益记录
     */
    public static void getIncomeRecords(String villageId, int pageNum, int searchModel, String houseId, final HttpCallback<MerchantPointsResult> callback) {
        Map params = new HashMap<>();
        params.put("villageId", villageId);
        // The page size is fixed at "15" and status at "0" for every call. Paging uses the key
        // pageNum, not pageNo.
        params.put("pageSize", "15");
        params.put("pageNum", pageNum + "");
        params.put("searchModel", searchModel + "");
        params.put("status", "0");
        // houseId is only sent when non-null, which narrows the records to one house.
        if (houseId != null) {
            params.put("houseId", houseId);
        }

        final RequestParams requestParams = buildParams(baseUrl, "/managerClient/deduction/incomeRecordPage", params);
        requestParams.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                h.a("/managerClient/deduction/incomeRecordPage:" + o, new Object[0]);
                if (isResponseOk(requestParams.toString(), o, callback)) {
                    BaseResponse<MerchantPointsResult> giftCodeInfoResult = gson.fromJson(o, new TypeToken<BaseResponse<MerchantPointsResult>>() {
                    }.getType());
                    callback.onSuccess(giftCodeInfoResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

                handleRequestError(requestParams.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }


    public static void getMessagePage(int pageNum, int pageSize, final HttpCallback<MessageResultV2> callback) {
        Map<String, Object> params = new HashMap<>();

        // This endpoint also pages with pageNum. The values are put as Integer.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        final RequestParams requestParams = buildParams(baseUrl, "/managerClient/message/getMessageByPage", params);
        requestParams.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                h.a("/managerClient/message/getMessageByPage", new Object[0]);
                h.a(o);
                if (isResponseOk(requestParams.toString(), o, callback)) {

                    BaseResponse<MessageResultV2> giftCodeInfoResult = gson.fromJson(o, new TypeToken<BaseResponse<MessageResultV2>>() {
                    }.getType());
                    callback.onSuccess(giftCodeInfoResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(requestParams.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

        });
    }

    public static void uploadDoorImage(File image, final HttpCallback<UploadDoorImageResult> callback) {
        RequestParams requestParams = buildUrlParams(baseUrl, "/managerClient/bclient/uploadDoorImage");
        // The image is added unconditionally, so callers must pass an existing file.
        requestParams.addBodyParameter("image", image);
        requestParams.addHeader("tokenId", AppPrefs.getTokenId());

        requestParams.setMultipart(true);
        // 60 * 1000 ms gives a 60-second connect timeout.
        requestParams.setConnectTimeout(60 * 1000);
        h.a(requestParams.toString(), new Object[0]);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                h.a("/managerClient/bclient/uploadDoorImage", new Object[0]);
                h.a(o);
                if (isResponseOk(requestParams.toString(), o, callback)) {
                    BaseResponse<UploadDoorImageResult> result = gson.fromJson(o, new TypeToken<BaseResponse<UploadDoorImageResult>>() {
                    }.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(requestParams.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }
}
