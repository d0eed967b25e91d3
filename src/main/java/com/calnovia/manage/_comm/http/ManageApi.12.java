package com.calnovia.manage._comm.http;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.bean.CardWarnBean;
import com.calnovia.manage._comm.entity.bean.DoorSensorBean;
import com.calnovia.manage._comm.entity.request.AuthRepairRequest;
import com.calnovia.manage._comm.entity.request.DeviceRequest;
import com.calnovia.manage._comm.entity.request.ProfileRequest;
import com.calnovia.manage._comm.entity.request.RepairPersonRequest;
import com.calnovia.manage._comm.entity.request.StatusRequest;
import com.calnovia.manage._comm.entity.result.BoltListResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DeviceResult;
import com.calnovia.manage._comm.entity.result.ManagerInfoResult;
import com.calnovia.manage._comm.entity.result.OpenDoorsRecordResult;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d.c.a.h;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Static entry points, one per server endpoint. Each builds its own RequestParams, posts it
 * through xUtils, and reports to an HttpCallback. baseUrl starts out null and is passed to every
 * buildParams call, so it has to be assigned before the first request.
 */
public class ManageApi {

    public static String baseUrl;
    /**
     * One Gson instance is shared by every response handler. Gson instances are thread-safe, so
     * concurrent callbacks can reuse it.
     */
    public static Gson gson = new Gson();

    public static void updateBzfStatus(List<String> ids, String status, final HttpCallback<CommResult> callback) {
        String url = "/managerClient/bzf/update";

        Map<String, Object> params = new HashMap<>();
        // The ids list goes into the map as a List, not a joined string. An empty list is still
        // sent under "ids".
        params.put("ids", ids);
        params.put("status", status);

        // requestParams is final because the anonymous callback below captures it, both for
        // isResponseOk and for error reporting.
        final RequestParams requestParams = buildParams(baseUrl, url, params);
        // The /managerClient calls here all carry the tokenId header, while the /aboapi calls only
        // send query parameters. Keep this split when adding an endpoint.
        requestParams.addHeader("tokenId", AppPrefs.getTokenId());

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a(url, new Object[0]);
                h.a(result);
                // The body is parsed and passed on only when isResponseOk returns true. Otherwise
                // the caller's onSuccess is not called from here.
                if (isResponseOk(requestParams.toString(), result, callback)) {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // BaseResponse<CommResult> at runtime. A plain class literal would lose it to
                    // erasure, and Gson would not build the inner result type.
                    Type type = new TypeToken<BaseResponse<CommResult>>() {
                    }.getType();
                    BaseResponse<CommResult> entity = gson.fromJson(result, type);
                    callback.onSuccess(entity);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(requestParams.toString(), ex, isOnCallback, callback);
            }

            // Cancellation is not forwarded. A cancelled request never reaches the caller's
            // onSuccess or onError.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            // xUtils calls onFinished last, after success, error or cancel. onFinish is therefore
            // the caller's one hook that runs on every path, and it runs after the result has been
            // delivered.
            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    public static void updateHouseUser(StatusRequest request, final HttpCallback<ManagerInfoResult> callback) {
        String url = "/aboapi/buser/updateHUser";
        final RequestParams params = buildParams(baseUrl, url);
        // A null field is replaced with "" so each key is still sent, with an empty value.
        params.addQueryStringParameter("phone", request.getPhone() == null ? "" : request.getPhone());
        params.addQueryStringParameter("villageId", request.getVillageId() == null ? "" : request.getVillageId());
        params.addQueryStringParameter("isNotice", request.getIsNotice() == null ? "" : request.getIsNotice());
        params.addQueryStringParameter("qrCodeId", request.getQrCodeId() == null ? "" : request.getQrCodeId());
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a(url, new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    Type type = new TypeToken<BaseResponse<ManagerInfoResult>>() {
                    }.getType();
                    BaseResponse<ManagerInfoResult> entity = gson.fromJson(result, type);
                    callback.onSuccess(entity);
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
                callback.onFinish();
            }
        });
    }

    public static void batchDeleteWarn(List<String> idList, final HttpCallback<CommResult> callback) {
        String url = "/managerClient/vlnOpen/batchDelWarn";

        Map<String, Object> data = new HashMap<>();
        data.put("ids", idList);

        // This call goes through the map form of buildParams, unlike the /aboapi calls that add
        // query parameters one by one.
        final RequestParams params = buildParams(baseUrl, url, data);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        // The connect timeout is raised to 60 seconds (60000 ms) for this batch call.
        params.setConnectTimeout(60000);

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/vlnOpen/batchDel", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    Type type = new TypeToken<BaseResponse<CommResult>>() {
                    }.getType();
                    BaseResponse<CommResult> entity = gson.fromJson(result, type);
                    callback.onSuccess(entity);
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
                callback.onFinish();
            }
        });
    }



    /**
     * 获取出入记录
     *
     * @param callback
     */
    public static void getOpenDoorsRecord(String villageId,
                                          String doorId,
                                          String kw,
                                          int pageNo,
                                          String userId,
                                          String day,
                                          String abnormalType,
                                          String faceType,
                                          String strangeId,
                                          String openType,
                                          String startTime,
                                          String endTime,
                                          String searchTime,
                                          String slide,
                                          String userType,
                                          final HttpCallback<OpenDoorsRecordResult> callback) {
        String url = "/aboapi/bdoor/getODRecord";
        final RequestParams params = buildParams(baseUrl, url);
        // The code parameter always comes from AppPrefs.getPoliceCode(), not from the arguments.
        params.addQueryStringParameter("code", AppPrefs.getPoliceCode());
        // A value that isEmptyString flags is sent as "". The key is always present either way.
        params.addQueryStringParameter("villageId", !StringUtils.isEmptyString(villageId) ? villageId : "");
        // doorId, openType, searchTime, slide and userType are passed through exactly as given,
        // with no empty-string substitution.
        params.addQueryStringParameter("doorId", doorId);
        params.addQueryStringParameter("kw", !StringUtils.isEmptyString(kw) ? kw : "");
        params.addQueryStringParameter("userId", !StringUtils.isEmptyString(userId) ? userId : "");
        params.addQueryStringParameter("day", !StringUtils.isEmptyString(day) ? day : "");
        params.addQueryStringParameter("abnormalType", !StringUtils.isEmptyString(abnormalType) ? abnormalType : "");
        params.addQueryStringParameter("faceType", !StringUtils.isEmptyString(faceType) ? faceType : "");
        params.addQueryStringParameter("strangeId", !StringUtils.isEmptyString(strangeId) ? strangeId : "");
        // pageNo is an int, so it is always sent, as its decimal text, for example 3 becomes "3".
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        params.addQueryStringParameter("openType", openType);
        params.addQueryStringParameter("startTime", !StringUtils.isEmptyString(startTime) ? startTime : "");
        params.addQueryStringParameter("endTime", !StringUtils.isEmptyString(endTime) ? endTime : "");
        params.addQueryStringParameter("searchTime", searchTime);
        params.addQueryStringParameter("slide", slide);
        params.addQueryStringParameter("userType", userType);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a(url, new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    Type type = new TypeToken<BaseResponse<OpenDoorsRecordResult>>() {
                    }.getType();
                    BaseResponse<OpenDoorsRecordResult> entity = gson.fromJson(result, type);
                    callback.onSuccess(entity);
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
                callback.onFinish();
            }
        });
    }




    public static void getWarnCardPage(String searchName, String villageId, int pageNum, final HttpCallback<PageResult<CardWarnBean>> callback){
        String url ="/managerClient/cardWarn/getWarnCardPage";

        Map<String, Object> bodyParam = new HashMap<>();
        // villageId is always put, even when it is null. HashMap accepts null values.
        bodyParam.put("villageId", villageId);
        // searchName is left out of the body entirely when it is empty, rather than sent as "".
        if(!StringUtils.isEmptyString(searchName)){
            bodyParam.put("searchName", searchName);
        }
        // Here pageNum carries the caller's page number as an Integer.
        bodyParam.put("pageNum",pageNum);

        final RequestParams params = buildParams(baseUrl, url, bodyParam);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a(url, new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    Type type = new TypeToken<BaseResponse<PageResult<CardWarnBean>>>() {
                    }.getType();
                    BaseResponse<PageResult<CardWarnBean>> entity = gson.fromJson(result, type);
                    callback.onSuccess(entity);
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
                callback.onFinish();
            }
        });
    }

    /**
     * 获取门口机列表
     *
     * @param pageNo       页码
     * @param type         门口机类型
     * @param searchName   模糊搜索名称
     * @param deviceStatus 设备状态
     * @param callback     回调
     */
    public static void getDoorFaceList(int pageNo, String type, String searchName, String deviceStatus, final HttpCallback<BoltListResult> callback) {
        String url = "/aboapi/vdFace/getDoorFaceList";


        final RequestParams params = buildParams(baseUrl, url);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        // In this endpoint pageNo is the caller's page and pageNum is the fixed string "20". A
        // caller cannot change it through this method.
        params.addQueryStringParameter("pageNum", "20");
        // villageId is read from AppPrefs, not taken from the arguments.
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        // type, searchName and deviceStatus are passed through unchanged, with no null handling
        // here.
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("searchName", searchName);
        params.addQueryStringParameter("deviceStatus", deviceStatus);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a(url, new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    Type type = new TypeToken<BaseResponse<BoltListResult>>() {
                    }.getType();
                    BaseResponse<BoltListResult> entity = gson.fromJson(result, type);
                    callback.onSuccess(entity);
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
                callback.onFinish();
            }
        });

    }




    public static void getDoorOpenStatusList(String villageId, String buildingId, String unitId, String type, String doorId, final HttpCallback<List<DoorSensorBean>> callback) {
        String url = "/managerClient/doorCloseAlarm/getOpenStatusList";

        Map<String, Object> doorParams = new HashMap<>();
        // villageId is always put. The other filters are added only when non-null, so an empty
        // string is still sent while null omits the key.
        doorParams.put("villageId", villageId);
        if(doorId != null){
            doorParams.put("doorId", doorId);
        }
        if(buildingId != null){
            doorParams.put("buildingId", buildingId);
        }
        if(unitId != null){
            doorParams.put("unitId", unitId);
        }
        if(type != null){
            doorParams.put("type", type);
        }

        final RequestParams params = buildParams(baseUrl, url, doorParams);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a(url, new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {

                    Type type = new TypeToken<BaseResponse<List<DoorSensorBean>>>() {
                    }.getType();
                    BaseResponse<List<DoorSensorBean>> entity = gson.fromJson(result, type);
                    callback.onSuccess(entity);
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
                callback.onFinish();
            }
        });
    }

    /**
     * 添加门口机设备
     *
     * @param name         门口机名称
     * @param deviceCode   设备编号
     * @param remark       备注
     * @param type         门口机类型
     * @param buildingId   栋id
     * @param buildingName 栋名称
     * @param unitId       单元id
     * @param unitName     单元名称
     * @param callback     请求回调
     */
    public static void addFaceDevice(String name,
                                     String deviceCode,
                                     String remark,
                                     String type,
                                     String buildingId,
                                     String buildingName,
                                     String unitId,
                                     String unitName,
                                     final HttpCallback<CommResult> callback) {
        String url = "/aboapi/vdFace/addDevice";
        final RequestParams params = buildParams(baseUrl, url);
        params.addQueryStringParameter("name", name);
        params.addQueryStringParameter("deviceCode", deviceCode);
        params.addQueryStringParameter("remark", remark);
        params.addQueryStringParameter("type", type);
        // villageId and sysUserId come from AppPrefs. Only the device and location fields come
        // from the arguments.
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("buildingId", buildingId);
        params.addQueryStringParameter("buildingName", buildingName);
        params.addQueryStringParameter("unitId", unitId);
        params.addQueryStringParameter("unitName", unitName);
        params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a(url, new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    Type type = new TypeToken<BaseResponse<CommResult>>() {
                    }.getType();
                    BaseResponse<CommResult> entity = gson.fromJson(result, type);
                    callback.onSuccess(entity);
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
                callback.onFinish();
            }
        });
    }

    /**
     * 维修认证
     *
     * @param request
     * @param callback
     */
    public static void authRepair(AuthRepairRequest request,
                                  final HttpCallback<CommResult> callback) {
        String url = "/aboapi/brepair/authRepair";
        final RequestParams params = buildParams(baseUrl, url);
        // Null fields are sent as "" so id, personId and status are always present in the request.
        params.addQueryStringParameter("id", request.getId() == null ? "" : request.getId());
        params.addQueryStringParameter("personId", request.getPersonId() == null ? "" : request.getPersonId());
        params.addQueryStringParameter("status", request.getStatus() == null ? "" : request.getStatus());

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a(url, new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    Type type = new TypeToken<BaseResponse<CommResult>>() {
                    }.getType();
                    BaseResponse<CommResult> entity = gson.fromJson(result, type);
                    callback.onSuccess(entity);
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
                callback.onFinish();
            }
        });
    }

    public static void addEhomeDevice(DeviceRequest request, final HttpCallback<CommResult> callback) {
        String url = "/aboapi/vDoor/addEhomeDevice";
        final RequestParams params = buildParams(baseUrl, url);
        // These fields are passed through without null substitution, unlike the request-object
        // methods that map null to "".
        params.addQueryStringParameter("name", request.getName());
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("deviceCode", request.getDeviceCode());
        params.addQueryStringParameter("longitude", request.getLongitude());
        params.addQueryStringParameter("latitude", request.getLatitude());
        params.addQueryStringParameter("address", request.getAddress());
        params.addQueryStringParameter("macAddress", request.getMacAddress());
        params.addQueryStringParameter("type", request.getType());
        // The location id depends on the door type. "2" sends buildingId, "3" sends unitId, and
        // any other type sends neither.
        if ("2".equals(request.getType())) {
            params.addQueryStringParameter("buildingId", request.getBuildingId());
        } else if ("3".equals(request.getType())) {
            params.addQueryStringParameter("unitId", request.getUnitId());
        }
        params.addQueryStringParameter("addType", request.getAddType());
        // Only addType "0" skips the old-door fields. Any other value, including null, sends
        // oldDoorId and oldDoorType.
        if (!"0".equals(request.getAddType())) {
            params.addQueryStringParameter("oldDoorId", request.getOldDoorId());
            params.addQueryStringParameter("oldDoorType", request.getOldDoorType());
        }
        // sort is sent only when it is non-null.
        if (request.getSort() != null) {
            params.addQueryStringParameter("sort", request.getSort());
        }
        // A new image file takes precedence. oldImageUrl is sent only when no file is given and
        // the URL is not empty, so the server never receives both.
        if (request.getImage() != null) {
            params.addBodyParameter("image", request.getImage());
        } else if (!StringUtils.isEmptyString(request.getOldImageUrl())) {
            params.addQueryStringParameter("oldImageUrl", request.getOldImageUrl());
        }
        // Multipart is needed so the image File can travel as a body part next to the query
        // parameters.
        params.setMultipart(true);
        // 60000 ms gives a 60-second connect timeout for this upload, longer than the library
        // default used elsewhere.
        params.setConnectTimeout(60000);

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a(url, new Object[0]);
                h.a(result);
                // This endpoint's body is never parsed. The caller's onSuccess always receives
                // null here, so callers must not dereference the entity.
                if (isResponseOk(params.toString(), result, callback)) {
                    callback.onSuccess(null);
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
                callback.onFinish();
            }
        });
    }

    /**
     * 添加维修联系人
     *
     * @param request
     * @param callback
     */
    public static void addRepairPerson(RepairPersonRequest request,
                                  final HttpCallback<CommResult> callback) {
        String url = "/aboapi/brepair/addRepairPerson";
        final RequestParams params = buildParams(baseUrl, url);
        // name, mobile and skill each fall back to "" when null, so all three keys are always
        // sent.
        params.addQueryStringParameter("name", request.getName() == null ? "" : request.getName());
        params.addQueryStringParameter("mobile", request.getMobile() == null ? "" : request.getMobile());
        params.addQueryStringParameter("skill", request.getSkill() == null ? "" : request.getSkill());

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a(url, new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    Type type = new TypeToken<BaseResponse<CommResult>>() {
                    }.getType();
                    BaseResponse<CommResult> entity = gson.fromJson(result, type);
                    callback.onSuccess(entity);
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
                callback.onFinish();
            }
        });
    }

    /**
     * 缴费
     *
     * @param request
     * @param callback
     */
    public static void addPay(ProfileRequest request,
                                  final HttpCallback<CommResult> callback) {
        String url = "/aboapi/bpay/addPay";
        final RequestParams params = buildParams(baseUrl, url);
        // All six payment fields map null to "". price and payMonth are sent as whatever strings
        // the request holds, with no formatting here.
        params.addQueryStringParameter("price", request.getPrice() == null ? "" : request.getPrice());
        params.addQueryStringParameter("status", request.getStatus() == null ? "" : request.getStatus());
        params.addQueryStringParameter("content", request.getContent() == null ? "" : request.getContent());
        params.addQueryStringParameter("payMonth", request.getPayMonth() == null ? "" : request.getPayMonth());
        params.addQueryStringParameter("userId", request.getUserId() == null ? "" : request.getUserId());
        params.addQueryStringParameter("payType", request.getPayType() == null ? "" : request.getPayType());

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a(url, new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    Type type = new TypeToken<BaseResponse<CommResult>>() {
                    }.getType();
                    BaseResponse<CommResult> entity = gson.fromJson(result, type);
                    callback.onSuccess(entity);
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
                callback.onFinish();
            }
        });
    }

    /**
     * 分发设备
     *
     * @param id       id
     * @param userType 用户类型
     * @param type     操作类型
     * @param callback
     */
    public static void distributeDevice(String id, String userType, String type,
                                  final HttpCallback<DeviceResult> callback) {
        String url = "/aboapi/buserV2/distDevice";
        final RequestParams params = buildParams(baseUrl, url);
        // id, userType and type are passed straight through, and the response is parsed as
        // DeviceResult rather than CommResult.
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("userType", userType);
        params.addQueryStringParameter("type", type);

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a(url, new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    Type type = new TypeToken<BaseResponse<DeviceResult>>() {
                    }.getType();
                    BaseResponse<DeviceResult> entity = gson.fromJson(result, type);
                    callback.onSuccess(entity);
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
                callback.onFinish();
            }
        });
    }

    /**
     * 上传图片
     *
     * @param userId   用户id
     * @param userType 用户类型
     * @param image
     * @param callback
     */
    public static void uploadOtherImage(String userId, String userType,
                                        File image,
                                        final HttpCallback<CommResult> callback) {
        String url = "/aboapi/buserV2/uploadOther";
        final RequestParams params = buildParams(baseUrl, url);
        params.addQueryStringParameter("userId", userId);
        params.addQueryStringParameter("userType", userType);
        // The image File is added as a body part. setMultipart(true) below is what lets it be sent
        // alongside the query parameters.
        params.addBodyParameter("image", image);
        // No custom connect timeout is set here, unlike addEhomeDevice, so the upload uses the
        // library default.
        params.setMultipart(true);

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a(url, new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    Type type = new TypeToken<BaseResponse<CommResult>>() {
                    }.getType();
                    BaseResponse<CommResult> entity = gson.fromJson(result, type);
                    callback.onSuccess(entity);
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
                callback.onFinish();
            }
        });
    }

}
