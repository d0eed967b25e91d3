package com.calnovia.manage._comm.http;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.DeviceCountResult;
import com.calnovia.manage._comm.entity.bean.CardWarnWhiteBlackBean;
import com.calnovia.manage._comm.entity.bean.DoorWarnNumBean;
import com.calnovia.manage._comm.entity.bean.VacantHouseBean;
import com.calnovia.manage._comm.entity.request.DetailRequest;
import com.calnovia.manage._comm.entity.request.DeviceRequest;
import com.calnovia.manage._comm.entity.request.AddressRequest;
import com.calnovia.manage._comm.entity.result.BuildListResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.HouseExceptionDetailResult;
import com.calnovia.manage._comm.entity.result.HouseManageResult;
import com.calnovia.manage._comm.entity.result.MyMessageListResult;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.entity.result.UserManageResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d.c.a.h;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Static wrappers for the app's HTTP endpoints, all posted through xUtils. Every method builds its
 * request, posts it, and reports back through the given HttpCallback. Calls to /managerClient
 * paths add a tokenId header. Calls to /aboapi and /sysFault paths send no header and pass
 * everything as query parameters.
 */
public class ManageApi {
    /**
     * One Gson instance is shared by every response handler. Gson holds no per-call state, so
     * concurrent callbacks can reuse it.
     */
    public static Gson gson = new Gson();
    /**
     * Passed as the first argument to every buildParams and buildMapParams call, so it must be
     * assigned before the first request is made.
     */
    public static String baseUrl;

    public static void updateHouse(AddressRequest request, final HttpCallback<CommResult> callback) {

        final RequestParams params = buildParams(baseUrl, "/aboapi/bhouse/updateHHouse");

        // The AddressRequest getters are sent under other names: province as id, city as name,
        // district as rental and street as deposit. A null value is sent as an empty string, so
        // all four keys are always present.
        params.addQueryStringParameter("id", request.getProvince() != null ? request.getProvince() : "");
        params.addQueryStringParameter("name", request.getCity() != null ? request.getCity() : "");
        params.addQueryStringParameter("rental", request.getDistrict() != null ? request.getDistrict() : "");  // 租金
        params.addQueryStringParameter("deposit", request.getStreet() != null ? request.getStreet() :"");        // 押金

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                // b is the xUtils isOnCallback flag. It is true when the exception was thrown
                // inside onSuccess itself, for example by a Gson parse failure, rather than by the
                // request.
                handleRequestError(params.toString(), throwable, b, callback);
            }

            // Cancellation is not reported to the callback. The caller only sees the onFinish that
            // follows.
            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation alike. Work that must always happen
                // belongs in the callback's onFinish, not in onSuccess.
                callback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                h.a("/aboapi/bhouse/updateHHouse", new Object[0]);
                h.a(data);

                // The body is parsed and delivered only when isResponseOk accepts it. Otherwise
                // onSuccess is never called, and any failure reporting is left to isResponseOk,
                // which also receives the callback.
                if (isResponseOk(params.toString(), data, callback)) {
                    // The anonymous TypeToken subclass keeps the generic type at runtime. Without
                    // it, erasure would make Gson build maps instead of CommResult objects.
                    Type type = new TypeToken<BaseResponse<CommResult>>() {}.getType();
                    BaseResponse<CommResult> response = gson.fromJson(data, type);
                    callback.onSuccess(response);
                }
            }
        });
    }

    // 门禁告警数量列表
    public static void getDoorAlarmNumList(String villageId, String buildingId, String device, String alarmType,
                                           String clientId, final HttpCallback<List<DoorWarnNumBean>> callback) {

        Map<String, Object> params = new HashMap<>();

        // villageId is put in unconditionally, even when null. The other filters are left out of
        // the map entirely when null, and they go out under different keys: clientId as doorId,
        // device as unitId and alarmType as type.
        params.put("villageId", villageId);
        if (clientId != null) params.put("doorId", clientId);
        if (buildingId != null) params.put("buildingId", buildingId);
        if (device != null) params.put("unitId", device);
        if (alarmType != null) params.put("type", alarmType);

        final RequestParams entity = buildMapParams(baseUrl, "/managerClient/doorCloseAlarm/getDoorAlarmNumList", params);
        // All /managerClient endpoints in this class require this header. Dropping it leaves the
        // request without the stored token.
        entity.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(entity.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                h.a("/managerClient/doorCloseAlarm/getDoorAlarmNumList", new Object[0]);
                h.a(data);

                if (isResponseOk(entity.toString(), data, callback)) {
                    Type type = new TypeToken<BaseResponse<List<DoorWarnNumBean>>>() {}.getType();
                    BaseResponse<List<DoorWarnNumBean>> response = gson.fromJson(data, type);
                    callback.onSuccess(response);
                }
            }
        });
    }

    public static void checkCode(String phone, String smsCode, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/checkCode");
        // Both values go out as query parameters without null checks.
        params.addQueryStringParameter("mobile", phone);
        params.addQueryStringParameter("code", smsCode);

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                h.a("/aboapi/buserV2/checkCode", new Object[0]);
                h.a(data);

                if (isResponseOk(params.toString(), data, callback)) {
                    Type type = new TypeToken<BaseResponse<CommResult>>() {}.getType();
                    BaseResponse<CommResult> response = gson.fromJson(data, type);
                    callback.onSuccess(response);
                }
            }
        });
    }

    public static void deleteWhiteList(List<String> whites, final HttpCallback<CommResult> callback) {

        Map<String, Object> params = new HashMap<>();
        // The whole list is placed under a single ids key rather than as one entry per id.
        params.put("ids", whites);

        final RequestParams entity = buildMapParams(baseUrl, "/managerClient/cardWarn/delWhite", params);
        entity.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(entity.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                h.a("/managerClient/cardWarn/delWhite", new Object[0]);
                h.a(data);

                if (isResponseOk(entity.toString(), data, callback)) {
                    Type type = new TypeToken<BaseResponse<CommResult>>() {}.getType();
                    BaseResponse<CommResult> response = gson.fromJson(data, type);
                    callback.onSuccess(response);
                }
            }
        });
    }

    // 获取消息列表
    public static void getNewMessages(int page, final HttpCallback<MyMessageListResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/getNewMsg");

        // pageNo is the page index and pageNum is a fixed page size of 20 here. getNoCardUsers and
        // getWhiteList use pageNum for the page index instead, so the two meanings must not be
        // mixed.
        params.addQueryStringParameter("pageNo", String.valueOf(page));
        params.addQueryStringParameter("pageNum", "20");
        // The user id comes from AppPrefs, so the user must be stored before this call.
        params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                h.a("/sysFault/getNewMsg", new Object[0]);
                h.a(data);

                if (isResponseOk(params.toString(), data, callback)) {
                    Type type = new TypeToken<BaseResponse<MyMessageListResult>>() {}.getType();
                    BaseResponse<MyMessageListResult> response = gson.fromJson(data, type);
                    callback.onSuccess(response);
                }
            }
        });
    }

    public static void closeCardOpen(String id, String userType, final HttpCallback<CommResult> callback) {

        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/closeCardOpen");
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("userType", userType);
        // sysUserName is read from AppPrefs at call time, not passed by the caller.
        params.addQueryStringParameter("sysUserName", AppPrefs.getSysUserName());

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                h.a("/aboapi/buserV2/closeCardOpen", new Object[0]);
                h.a(data);

                if (isResponseOk(params.toString(), data, callback)) {
                    Type type = new TypeToken<BaseResponse<CommResult>>() {}.getType();
                    BaseResponse<CommResult> response = gson.fromJson(data, type);
                    callback.onSuccess(response);
                }
            }
        });
    }

    public static void getHouseUnits(String address, int page, String labelType, final HttpCallback<HouseManageResult> callback) {

        final RequestParams params = buildParams(baseUrl, "/aboapi/bhouse/getHUnit");
        // The search text is sent as kw. Only the page index is sent, with no page size.
        params.addQueryStringParameter("kw", address);
        params.addQueryStringParameter("pageNo", String.valueOf(page));
        params.addQueryStringParameter("labelType", labelType);

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                h.a("/aboapi/bhouse/getHUnit", new Object[0]);
                h.a(data);

                if (isResponseOk(params.toString(), data, callback)) {
                    Type type = new TypeToken<BaseResponse<HouseManageResult>>() {}.getType();
                    BaseResponse<HouseManageResult> response = gson.fromJson(data, type);
                    callback.onSuccess(response);
                }
            }
        });
    }

    // 获取楼栋信息
    public static void getBuildings(final HttpCallback<BuildListResult> callback) {

        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/getBuilding");
        // villageId is taken from AppPrefs rather than from a parameter, so the result follows
        // whichever village is currently stored.
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                h.a("/aboapi/buserV2/getBuilding", new Object[0]);
                h.a(data);

                if (isResponseOk(params.toString(), data, callback)) {
                    Type type = new TypeToken<BaseResponse<BuildListResult>>() {}.getType();
                    BaseResponse<BuildListResult> response = gson.fromJson(data, type);
                    callback.onSuccess(response);
                }
            }
        });
    }

    // 设备数量
    public static void getDeviceCount(final HttpCallback<DeviceCountResult> callback) {

        // 无请求参数
        final RequestParams entity = buildMapParams(baseUrl, "/managerClient/dataCenter/getDeviceData", null);
        // Still needs the token header even though the body map is null.
        entity.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(entity.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                h.a("/managerClient/dataCenter/getDeviceData", new Object[0]);
                h.a(data);

                if (isResponseOk(entity.toString(), data, callback)) {
                    Type type = new TypeToken<BaseResponse<DeviceCountResult>>() {}.getType();
                    BaseResponse<DeviceCountResult> response = gson.fromJson(data, type);
                    callback.onSuccess(response);
                }
            }
        });
    }

    // 户户异常的细项
    public static void getErrorDetails(int page, String clientId, String errId,
                                       final HttpCallback<HouseExceptionDetailResult> callback) {

        final RequestParams params = buildParams(baseUrl, "/sysFault/errCount/getErrDetail");
        // Same paging as getNewMessages: the index in pageNo and a fixed 20 in pageNum. clientId
        // is sent as houseId and errId as label.
        params.addQueryStringParameter("pageNo", String.valueOf(page));
        params.addQueryStringParameter("pageNum", "20");
        params.addQueryStringParameter("houseId", clientId);
        params.addQueryStringParameter("label", errId);

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                h.a("/sysFault/errCount/getErrDetail", new Object[0]);
                h.a(data);

                if (isResponseOk(params.toString(), data, callback)) {
                    Type type = new TypeToken<BaseResponse<HouseExceptionDetailResult>>() {}.getType();
                    BaseResponse<HouseExceptionDetailResult> response = gson.fromJson(data, type);
                    callback.onSuccess(response);
                }
            }
        });
    }

    // 查询空户户列表
    public static void getVacantHouses(String villageId, String status, String searchName, int page,
                                       final HttpCallback<PageResult<VacantHouseBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        // villageId is always sent. status and searchName are dropped only when null, so an empty
        // string is still sent as a filter.
        map.put("villageId", villageId);
        if (status != null) map.put("status", status);
        if (searchName != null) map.put("searchName", searchName);
        // Numbers are turned into strings here, so page 3 goes out as "3" and the size as "15".
        // This page size of 15 differs from the 20 used by the /sysFault endpoints.
        map.put("pageNo", page + "");
        map.put("pageSize", 15 + "");
        final RequestParams params = buildMapParams(baseUrl, "/managerClient/vacant/getVacantHouse", map);
        params.addHeader("tokenId", AppPrefs.getTokenId());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                h.a("/managerClient/vacant/getVacantHouse", new Object[0]);
                h.a(data);

                if (isResponseOk(params.toString(), data, callback)) {
                    Type type = new TypeToken<BaseResponse<PageResult<VacantHouseBean>>>() {}.getType();
                    BaseResponse<PageResult<VacantHouseBean>> response = gson.fromJson(data, type);
                    callback.onSuccess(response);
                }
            }
        });
    }

    public static void getNoCardUsers(String subDistricId, String buildingId, String name, int page,
                                      final HttpCallback<UserManageResult> callback) {

        Map<String, Object> params = new HashMap<>();
        params.put("villageId", subDistricId);
        // These filters are skipped whenever StringUtils.isEmptyString reports them empty.
        // getDoorAlarmNumList checks only for null, so an empty string is still sent there.
        if (!StringUtils.isEmptyString(buildingId)) params.put("buildingId", buildingId);
        if (!StringUtils.isEmptyString(name)) params.put("searchName", name);
        // The page index goes into pageNum as an Integer, not a String, unlike getVacantHouses.
        params.put("pageNum", page);

        final RequestParams entity = buildMapParams(baseUrl, "/managerClient/bcard/getNoCardUser", params);
        entity.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(entity.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                h.a("/managerClient/bcard/getNoCardUser", new Object[0]);
                h.a(data);

                if (isResponseOk(entity.toString(), data, callback)) {
                    Type type = new TypeToken<BaseResponse<UserManageResult>>() {}.getType();
                    BaseResponse<UserManageResult> response = gson.fromJson(data, type);
                    callback.onSuccess(response);
                }
            }
        });
    }

    // 删除黑名单
    public static void deleteBlackList(List<String> blacks, final HttpCallback<CommResult> callback) {

        Map<String, Object> params = new HashMap<>();
        // Same single ids key holding the whole list as deleteWhiteList, but against the
        // black-list path.
        params.put("ids", blacks);

        final RequestParams entity = buildMapParams(baseUrl, "/managerClient/cardWarn/delBlack", params);
        entity.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(entity.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                h.a("/managerClient/cardWarn/delBlack", new Object[0]);
                h.a(data);

                if (isResponseOk(entity.toString(), data, callback)) {
                    Type type = new TypeToken<BaseResponse<CommResult>>() {}.getType();
                    BaseResponse<CommResult> response = gson.fromJson(data, type);
                    callback.onSuccess(response);
                }
            }
        });
    }

    public static void addHouse(DetailRequest request, final HttpCallback<CommResult> callback) {

        final RequestParams params = buildParams(baseUrl, "/aboapi/bhouse/addHHouse");

        // DetailRequest getters are reused under other names: content as unitName, title as
        // buildingName, startDate as houseName, endDate as floorNum, location as houseNum,
        // organizer as rental, category as deposit and status as suffix. Every null becomes an
        // empty string, so all eight keys are always sent.
        params.addQueryStringParameter("unitName", request.getContent() == null ? "" : request.getContent());   // 单元名称
        params.addQueryStringParameter("buildingName", request.getTitle() == null ? "" : request.getTitle());   // 楼栋号
        String houseLetter = request.getStartDate() == null ? "" : request.getStartDate();
        params.addQueryStringParameter("houseName", houseLetter);   // 户户名称
        params.addQueryStringParameter("floorNum", request.getEndDate() == null ? "" : request.getEndDate());     // 楼层号
        params.addQueryStringParameter("houseNum", request.getLocation() == null ? "" : request.getLocation());   // 房屋号
        params.addQueryStringParameter("rental", request.getOrganizer() == null ? "" : request.getOrganizer());    // 租金
        params.addQueryStringParameter("deposit", request.getCategory() == null ? "" : request.getCategory());      // 押金
        params.addQueryStringParameter("suffix", request.getStatus() != null ? request.getStatus() : "");  // 后缀

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                h.a("/aboapi/bhouse/addHHouse", new Object[0]);
                h.a(data);

                if (isResponseOk(params.toString(), data, callback)) {
                    Type type = new TypeToken<BaseResponse<CommResult>>() {}.getType();
                    BaseResponse<CommResult> response = gson.fromJson(data, type);
                    callback.onSuccess(response);
                }
            }
        });
    }

    // 获取白名单列表
    public static void getWhiteList(String searchName, String villageId, int page,
                                    final HttpCallback<PageResult<CardWarnWhiteBlackBean>> callback) {

        Map<String, Object> params = new HashMap<>();
        // Unlike getNoCardUsers, no buildingId filter exists here. Only searchName is optional.
        params.put("villageId", villageId);
        if (!StringUtils.isEmptyString(searchName)) {
            params.put("searchName", searchName);
        }
        // The page index goes in pageNum as an Integer.
        params.put("pageNum", page);

        final RequestParams entity = buildMapParams(baseUrl, "/managerClient/cardWarn/whitePage", params);
        entity.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(entity.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                h.a("/managerClient/cardWarn/whitePage", new Object[0]);
                h.a(data);

                if (isResponseOk(entity.toString(), data, callback)) {
                    Type type = new TypeToken<BaseResponse<PageResult<CardWarnWhiteBlackBean>>>() {}.getType();
                    BaseResponse<PageResult<CardWarnWhiteBlackBean>> response = gson.fromJson(data, type);
                    callback.onSuccess(response);
                }
            }
        });
    }

    // 添加门禁的人脸设备
    public static void addFaceDevice2(DeviceRequest request, final HttpCallback<CommResult> callback) {

        final RequestParams entity = buildParams(baseUrl, "/aboapi/vDoor/addIscFaceDevice");
        // DeviceRequest getters carry other fields: areaCode as name, unit as equipCode, price as
        // longitude, amount as latitude, mobile as address, address as macAddress and districtName
        // as type. None are null-checked.
        entity.addQueryStringParameter("name", request.getAreaCode()); // 设备名称
        entity.addQueryStringParameter("villageId", AppPrefs.getVillageId()); // 小区id
        entity.addQueryStringParameter("equipCode", request.getUnit()); // 设备编码
        entity.addQueryStringParameter("longitude", request.getPrice());
        entity.addQueryStringParameter("latitude", request.getAmount());
        entity.addQueryStringParameter("address", request.getMobile());
        entity.addQueryStringParameter("macAddress", request.getAddress());
        entity.addQueryStringParameter("type", request.getDistrictName());
        // The type value picks the extra id. "2" sends buildingId from getEmail and "3" sends
        // unitId from getHint. Any other type, including null, sends neither.
        if ("2".equals(request.getDistrictName()))
            entity.addQueryStringParameter("buildingId", request.getEmail()); // 楼栋id
        else if ("3".equals(request.getDistrictName()))
            entity.addQueryStringParameter("unitId", request.getHint()); // 单元id
        entity.addQueryStringParameter("addType", request.getCode()); // 设备添加方式
        // Any code other than "0" sends the old door fields, and that includes a null code. The
        // old door id comes from getMessage and its type from getDetail.
        if (!"0".equals(request.getCode())) {
            entity.addQueryStringParameter("oldDoorId", request.getMessage()); // 老设备门禁表id
            entity.addQueryStringParameter("oldDoorType", request.getDetail()); // 老设备门禁表type
        }

        // The image goes in the request body, while the fields above stay in the URL query string.
        // Multipart must be on for the file to be sent as a file part.
        entity.addBodyParameter("image", request.getAvatarFile());
        entity.setMultipart(true);
        // 60 * 1000 ms gives 60 s to establish the connection.
        entity.setConnectTimeout(60 * 1000); // 超时
        h.a(entity.toString(), new Object[0]);
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(entity.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                h.a("/aboapi/vDoor/addIscFaceDevice", new Object[0]);
                h.a(data);

                if (isResponseOk(entity.toString(), data, callback)) {
                    // The response body is never parsed, so callers always receive null here. They
                    // must not dereference it and should only treat the call as having succeeded.
                    callback.onSuccess(null);
                }
            }
        });
    }

}
