package com.calnovia.manage._comm.http;

import android.text.TextUtils;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.UserCountResult;
import com.calnovia.manage._comm.entity.bean.DoorSensorLogBean;
import com.calnovia.manage._comm.entity.request.DocumentRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DeploymentPersonnelListResult;
import com.calnovia.manage._comm.entity.result.MyMessageListResult;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.entity.result.UploadDoorImageResult;
import com.calnovia.manage._comm.entity.result.UserManageResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d.c.a.h;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Static request helpers over xUtils. Every call passes baseUrl to buildParams, so it has to be
 * assigned before the first request. Each helper delivers results through the HttpCallback, and
 * finish() is always the last call.
 */
public class ManageApi {
    /**
     * One Gson instance is shared by all response callbacks. Gson is thread-safe, so concurrent
     * requests can use it.
     */
    public static Gson gson = new Gson();
    public static String baseUrl;
    public static void getDoorCloseAlarmList(String villageId, String buildingId, String unitId, String type, String doorId, int pageNo, final HttpCallback<PageResult<DoorSensorLogBean>> callback){
        Map<String, Object> map = new HashMap<>();
        map.put("villageId", villageId);
        // Null filters are left out of the map entirely. villageId is always put, even when null.
        if(doorId != null){
            map.put("doorId", doorId);
        }
        if(buildingId != null){
            map.put("buildingId", buildingId);
        }
        if(unitId != null){
            map.put("unitId", unitId);
        }
        if(type != null){
            map.put("type", type);
        }
        // pageNo is sent as text, for example 2 becomes "2".
        map.put("pageNo", ""+pageNo);
        final RequestParams params  = buildParams(baseUrl,"/managerClient/doorCloseAlarm/getAlarmList", map);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                h.a("/managerClient/doorCloseAlarm/getAlarmList", new Object[0]);
                h.a(response);
                // When isResponseOk returns false, onResponse is never called from here.
                if (isResponseOk(params.toString(), response, callback)) {
                    // The anonymous TypeToken subclass keeps the nested generic type at runtime,
                    // which Gson needs to build the inner PageResult list items rather than plain
                    // maps.
                    TypeToken type = new TypeToken<BaseResponse<PageResult<DoorSensorLogBean>>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onResponse(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel. finish() therefore runs
                // once per request, and on cancel it is the only callback call, because
                // onCancelled does nothing.
                callback.finish();
            }
        });
    }

    //工单反馈照片上传
    public static void uploadFaultImage(DocumentRequest documentRequest,final HttpCallback<CommResult> callback) {
        // Unlike most helpers here, no tokenId header is added.
        final RequestParams params = buildParams(ManageApi.baseUrl, "/sysFault/uploadImg");
        // The request fields do not match the DocumentRequest getter names. getCode goes out as
        // sysUserId, getName as processId and getType as delIds.
        params.addQueryStringParameter("sysUserId", documentRequest.getCode());
        // TextUtils.isEmpty treats null and "" alike, so either one leaves processId or delIds
        // out. sysUserId is always sent.
        if(!TextUtils.isEmpty(documentRequest.getName())) {
            params.addQueryStringParameter("processId", documentRequest.getName());
        }
        if(!TextUtils.isEmpty(documentRequest.getType())){
            params.addQueryStringParameter("delIds",  documentRequest.getType());
        }
        params.addBodyParameter("photoSrc", documentRequest.getFile());
        params.setMultipart(true);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String response) {
                h.a("/sysFault/uploadImg", new Object[0]);
                h.a(response);
                if (isResponseOk(params.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<CommResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onResponse(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // This upload reports errors itself instead of calling handleRequestError, so no
                // network toast is shown. The failure code is still "-2".
                ex.printStackTrace();
                callback.onFailure(ex, "-2");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                callback.finish();
            }
        });
    }

    public static void updateDevice2(String id, String name, String address, String longitude, String latitude, File file, final HttpCallback<String> callback){
        RequestParams params = buildParams(baseUrl,"/managerClient/xmDevice/update");
        params.addHeader("tokenId", AppPrefs.getTokenId());
        params.addQueryStringParameter("name", name);
        params.addQueryStringParameter("id", id);
        // Optional fields are omitted when StringUtils.isEmptyString reports them empty. name and
        // id are always sent.
        if (!StringUtils.isEmptyString(longitude)) {
            params.addQueryStringParameter("longitude", longitude);
        }
        if (!StringUtils.isEmptyString(latitude)) {
            params.addQueryStringParameter("latitude", latitude);
        }
        if (!StringUtils.isEmptyString(address)) {
            params.addQueryStringParameter("address", address);
        }
        // The image part is optional. The request is sent as multipart with or without it.
        if(file != null){
            params.addBodyParameter("image", file);
        }
        params.setMultipart(true);
        // 60000 ms is a 60 s connect timeout, set for the multipart image upload.
        params.setConnectTimeout(60000);
        h.a(params.toString(), new Object[0]);
        // The anonymous callback captures finalParams, which is the same object as params.
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                h.a("/managerClient/xmDevice/update", new Object[0]);
                h.a(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<String>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onResponse(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(finalParams.toString(), ex, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                callback.finish();
            }
        });
    }

    public static void addFault(String eventName, String labelType, String houseId, String name, String mobile, String type,
                               String processId, String eventReason, final HttpCallback<CommResult> callback){
        RequestParams params = buildParams(baseUrl,"/sysFault/addFault");
        params.addQueryStringParameter("eventName", eventName);
        params.addQueryStringParameter("labelType", labelType);
        params.addQueryStringParameter("houseId", houseId);
        params.addQueryStringParameter("name", name);
        params.addQueryStringParameter("mobile", mobile);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("processId", processId);
        params.addQueryStringParameter("eventReason", eventReason);
        // sysUserId comes from the stored user, not from the arguments.
        params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
        h.a(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                h.a("/sysFault/addFault", new Object[0]);
                h.a(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<CommResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onResponse(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(finalParams.toString(), ex, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                callback.finish();
            }
        });
    }

    public static void addDevice2(String deviceCode, String name, String type, String villageId, String buildingId, String unitId, String address,String longitude, String latitude,
                                  File file, String addType, String oldDoorType, String oldDoorId, String oldImageUrl, String sort, final HttpCallback<String> callback){
        RequestParams params = buildParams(baseUrl,"/managerClient/xmDevice/add");
        params.addHeader("tokenId", AppPrefs.getTokenId());
        params.addQueryStringParameter("name", name);
        params.addQueryStringParameter("villageId", villageId);
        params.addQueryStringParameter("deviceCode", deviceCode);
        if (!StringUtils.isEmptyString(longitude)) {
            params.addQueryStringParameter("longitude", longitude);
        }
        if (!StringUtils.isEmptyString(latitude)) {
            params.addQueryStringParameter("latitude", latitude);
        }
        if (!StringUtils.isEmptyString(address)) {
            params.addQueryStringParameter("address", address);
        }
        params.addQueryStringParameter("type", type);
        // Only type "2" sends buildingId and only type "3" sends unitId. Any other type sends
        // neither.
        if("2".equals(type)){
            params.addQueryStringParameter("buildingId", buildingId);
        }else if("3".equals(type)){
            params.addQueryStringParameter("unitId", unitId);
        }
        params.addQueryStringParameter("addType", addType);
        // Any addType other than "0", including null, sends oldDoorId and oldDoorType.
        if(!"0".equals(addType)){
            params.addQueryStringParameter("oldDoorId", oldDoorId);
            params.addQueryStringParameter("oldDoorType", oldDoorType);
        }
        // sort is skipped only when null. An empty string is still sent.
        if(sort != null){
            params.addQueryStringParameter("sort", sort);
        }
        // A new file takes precedence. oldImageUrl is sent only when there is no file and the URL
        // is not empty.
        if (file != null) {
            params.addBodyParameter("image", file);
        }else{
            if(!StringUtils.isEmptyString(oldImageUrl)){
                params.addQueryStringParameter("oldImageUrl", oldImageUrl);
            }
        }
        params.setMultipart(true);
        params.setConnectTimeout(60000);
        h.a(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                h.a("/managerClient/xmDevice/add", new Object[0]);
                h.a(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<String>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onResponse(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(finalParams.toString(), ex, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                callback.finish();
            }
        });
    }

    //添加报修工单备注
    public static void addFaultRemark(String id, String eventName, String detail, String name, String sysUserId, String mobile,
                                      String type, String processId, String eventReason, String houseId, final HttpCallback<CommResult> callback) {

        RequestParams params = buildParams(baseUrl, "/sysFault/addRemark");
        // Every field is added unconditionally, with no empty check.
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("eventName", eventName);
        params.addQueryStringParameter("detail", detail);
        params.addQueryStringParameter("name", name);
        params.addQueryStringParameter("mobile", mobile);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("processId", processId);
        params.addQueryStringParameter("eventReason", eventReason);
        params.addQueryStringParameter("sysUserId", sysUserId);
        params.addQueryStringParameter("houseId", houseId);
        h.a(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                h.a("/sysFault/addRemark", new Object[0]);
                h.a(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<CommResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onResponse(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(finalParams.toString(), ex, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                callback.finish();
            }
        });
    }

    //工单消息列表
    public static void getFaultMessages(int pageNo, String sysUserId, String type,String pushType,String isRead,final HttpCallback<MyMessageListResult> callback) {
        RequestParams params = buildParams(baseUrl, "/sysFault/getFaultMsg");
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        // The page size is fixed at 20. pageNo selects the page.
        params.addQueryStringParameter("pageNum", "20");
        params.addQueryStringParameter("sysUserId", sysUserId);
        params.addQueryStringParameter("type",type);
        params.addQueryStringParameter("pushType",pushType);
        params.addQueryStringParameter("isRead",isRead);
        h.a(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                h.a("/sysFault/getFaultMsg", new Object[0]);
                h.a(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<MyMessageListResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onResponse(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(finalParams.toString(), ex, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                callback.finish();
            }
        });
    }

    //消息删除
    public static void deleteMessage(String id, boolean type, final HttpCallback<CommResult> callback) {
        RequestParams params = buildParams(baseUrl, "/sysFault/delMsg");
        params.addQueryStringParameter("id", id);
        // When type is true, clearAll=1 and the current user id are sent as well as id.
        if (type) {
            params.addQueryStringParameter("clearAll", "1");
            params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
        }
        // User type "a" is sent as pushType "1". Every other stored type is sent unchanged.
        if(AppPrefs.getUserType().equals("a")){
            params.addQueryStringParameter("pushType","1");
        }else{
            params.addQueryStringParameter("pushType", AppPrefs.getUserType());
        }
        h.a(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                h.a("/sysFault/delMsg", new Object[0]);
                h.a(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<CommResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onResponse(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(finalParams.toString(), ex, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                callback.finish();
            }
        });
    }

    //获取当前账户用户统计信息
    public static void getVillageUserCount(String villageId, boolean needFee,final HttpCallback<UserCountResult> callback){
        RequestParams params = null;
        Map<String, Object> map = new HashMap<>();
        map.put("villageId", villageId);
        // needFee is always sent, as "1" for true and "0" for false.
        if(needFee){
            map.put("needFee", "1");
        }else{
            map.put("needFee", "0");
        }
        params  = buildParams(baseUrl,"/managerClient/buserV2/getVillageData", map);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The response is appended to the same h.a call instead of a separate
                // h.a(response).
                h.a("/managerClient/buserV2/getVillageData:" + response, new Object[0]);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<UserCountResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onResponse(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(finalParams.toString(), ex, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                callback.finish();
            }
        });
    }

    //工单用户列表
    public static void getUsersByBuilding(int pageNo, String buildingId,String searchName, final HttpCallback<UserManageResult> callback) {
        RequestParams params = buildParams(baseUrl, "/sysFault/getUserByBuilding");
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        params.addQueryStringParameter("pageNum", "20");
        params.addQueryStringParameter("buildingId", buildingId);
        params.addQueryStringParameter("searchName", searchName);
        h.a(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                h.a("/sysFault/getUserByBuilding", new Object[0]);
                h.a(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<UserManageResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onResponse(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(finalParams.toString(), ex, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                callback.finish();
            }
        });
    }

    //用户照片上传
    public static void uploadFaceImage(File file, final HttpCallback<UploadDoorImageResult> callback){
        RequestParams params = buildParams(baseUrl,"/managerClient/bclient/uploadFaceImage");
        // The file is added without a null check, unlike the optional images elsewhere in this
        // class.
        params.addBodyParameter("image", file);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        params.setMultipart(true);
        params.setConnectTimeout(60000);
        h.a(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                h.a("/managerClient/bclient/uploadFaceImage", new Object[0]);
                h.a(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<UploadDoorImageResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onResponse(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(finalParams.toString(), ex, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                callback.finish();
            }
        });
    }

    //添加联系人
    public static void addFollowUser(String label, String name, String mobile, String identity, String type,
                                     String userType, String userId, File image, final HttpCallback<DeploymentPersonnelListResult> callback) {
        RequestParams params = buildParams(baseUrl, "/sysFault/addFollowUser");
        params.addQueryStringParameter("label",label);
        params.addQueryStringParameter("name",name);
        params.addQueryStringParameter("mobile",mobile);
        params.addQueryStringParameter("identity",identity);
        params.addQueryStringParameter("type", type);
        // villageId and addUser come from AppPrefs, not from the arguments.
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("addUser", AppPrefs.getUserId());
        // userType and userId are left out when null or "".
        if(!TextUtils.isEmpty(userType)) {
            params.addQueryStringParameter("userType", userType);
        }
        if(!TextUtils.isEmpty(userId)) {
            params.addQueryStringParameter("userId", userId);
        }
        if (image != null) {
            params.addBodyParameter("image", image);
        }
        // Multipart is set even when no image is attached.
        params.setMultipart(true);
        h.a(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String response) {
                h.a("/sysFault/addFollowUser", new Object[0]);
                h.a(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<DeploymentPersonnelListResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onResponse(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(finalParams.toString(), ex, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                callback.finish();
            }
        });
    }

    /**
     * Maps the server envelope to a pass/fail result. Only a "code" of "200" returns true, and
     * then the callback is not touched. Every other outcome calls onFailure exactly once and
     * returns false. Server codes are passed through as the failure code, and "-1" marks a body
     * that could not be read.
     */
    private static boolean parseResponse(String url, String result, final HttpCallback callback, boolean needToastMsg) {
        try {
            JSONObject obj = new JSONObject(result);
            // getString throws when "code" or "desc" is absent, so a reply without "desc" fails
            // with "-1" even if its code is "200". A numeric code such as 200 is coerced to the
            // string "200".
            String code = obj.getString("code");
            String desc = obj.getString("desc");
            if ("200".equals(code)) {//成功
                return true;
            } else if ("301".equals(code)) {
                if (needToastMsg) {
                    ToastUtils.showLong("\u767b\u5f55\u51ed\u8bc1\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                    if (AppManager.getInstance().getContext() != null) {
                        SessionManager.getInstance().redirectToLogin(AppManager.getInstance().getContext(), false, callback);
                    }
                }
            } else if ("402".equals(code)) {//登录凭证过期
                if (needToastMsg) {
                    ToastUtils.showLong("\u767b\u5f55\u51ed\u8bc1\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                    if (AppManager.getInstance().getContext() != null) {
                        SessionManager.getInstance().redirectToLogin(AppManager.getInstance().getContext(), false, callback);
                    }
                }
            } else {
                if (needToastMsg) {
                    ToastUtils.showLong(desc);
                }
            }
            // Reached by every non-200 code, including "301" and "402" after the redirect, so
            // callers see the failure even when a login screen is opening.
            callback.onFailure(new Throwable(desc), code);
            // Any other code shows the server's desc as the toast text, and only when needToastMsg
            // is set.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            if (needToastMsg) {
                ToastUtils.showLong("\u7cfb\u7edf\u9519\u8bef");
            }
            // "-1" separates a malformed or non-JSON body from transport errors, which use "-2".
            callback.onFailure(e, "-1");
            return false;
        }
    }

    public static void cancelBuser(String id, final HttpCallback<CommResult> callback){
        // Only id is posted, with no tokenId header.
        RequestParams params = buildParams(baseUrl,"/aboapi/buser/cancell");
        params.addQueryStringParameter("id",id);
        h.a(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                h.a("/aboapi/buser/cancell", new Object[0]);
                h.a(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<CommResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onResponse(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(finalParams.toString(), ex, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                callback.finish();
            }
        });
    }

    // 统一的错误处理方法
    private static void handleRequestError(String url, Throwable ex, boolean needToastMsg, HttpCallback callback) {
        // ConnectException and SocketTimeoutException are both IOException subclasses, so they
        // have to be tested before the IOException branch or they would only ever get the general
        // toast. Throwables outside IOException get no toast at all, but every path still reports
        // "-2" to the callback.
        if (ex instanceof ConnectException) {
            ToastUtils.showLong("\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528");
        } else if (ex instanceof SocketTimeoutException) {
            ToastUtils.showLong("\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        } else if (ex instanceof IOException) {
            ToastUtils.showLong("\u7f51\u7edc\u8fde\u63a5\u9519\u8bef");
        }
        callback.onFailure(ex, "-2");
    }
}
