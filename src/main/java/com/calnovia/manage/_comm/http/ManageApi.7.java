package com.calnovia.manage._comm.http;

import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.badge.BadgeUtils;
import com.calnovia.manage._comm.callback.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.request.DeviceRequest;
import com.calnovia.manage._comm.entity.result.AddressListResult;
import com.calnovia.manage._comm.entity.result.BoltListResult;
import com.calnovia.manage._comm.entity.result.CloudDoorResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DeviceSetResult;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.entity.result.MessageUnReadResult;
import com.calnovia.manage._comm.entity.result.NewHouseListResult;
import com.calnovia.manage._comm.entity.result.OpenDoorDetailResult;
import com.calnovia.manage._comm.entity.result.RoomListResult;
import com.calnovia.manage._comm.entity.result.SettingResult;
import com.calnovia.manage._comm.entity.result.TemperatureUserListResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d.c.a.h;
import java.util.HashMap;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 接口管理
 */
public class ManageApi {
    /**
     * One Gson instance parses every response in this class.
     */
    public static Gson gson = new Gson();
    /**
     * The server root is read each time a request is built, so it must be set before the first
     * call. A later change affects only requests made after it.
     */
    public static String baseUrl;

    /**
     * 设置今日消息已读
     */
    public static void setTodayMessagesRead(final HttpCallback<String> callback) {
        // The managerClient message calls build from an empty parameter map and authenticate with
        // a tokenId header rather than with query parameters.
        final String api = "/managerClient/message/setTodayMsgRead";
        Map<String, Object> params = new HashMap<>();
        final RequestParams params2 = buildParams(ManageApi.baseUrl, api, params);
        // The token is read from preferences each time the request is built, so a token saved
        // after login applies to the next call.
        params2.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params2, new Callback.CommonCallback<String>() {
            // Cancellation reports nothing to the callback. onFinished still runs afterwards, so
            // the callback sees only onFinish.
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                ManageApi.handleRequestError(params2.toString(), arg0, isOnCallback, callback);
            }

            // onFinished runs after success, error or cancellation alike. Forwarding it here lets
            // callers end loading state in one place.
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(final String arg0) {
                h.a(api, new Object[0]);
                h.a(arg0);
                // When this check fails, the body is not parsed and onSuccess is never called. Any
                // failure reporting happens inside isResponseOk, which receives the callback.
                if (!ManageApi.isResponseOk(params2.toString(), arg0, callback)) {
                    return;
                }
                // The anonymous TypeToken subclass keeps the generic argument, so Gson can build
                // BaseResponse with data typed as String rather than as a raw map.
                BaseResponse<String> result = (BaseResponse<String>) ManageApi.gson.fromJson(arg0,
                        new TypeToken<BaseResponse<String>>() {
                        }.getType());
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 获取单元列表
     */
    public static void getUnitList(String kw, int pNo,String labelType, final HttpCallback<NewHouseListResult> callback) {
        final String api = "/aboapi/bhouse/getHUnit";
        final RequestParams params = ManageApi.buildParams(ManageApi.baseUrl, api);
        // The keyword, page number and label type all travel as query string parameters on a POST
        // request.
        params.addQueryStringParameter("kw", kw);
        // The page number is sent as its decimal text, so 2 goes out as "2".
        params.addQueryStringParameter("pageNo", String.valueOf(pNo));
        params.addQueryStringParameter("labelType",labelType);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                ManageApi.handleRequestError(params.toString(), arg0, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String arg0) {
                h.a(api, new Object[0]);
                h.a(arg0);
                if (!ManageApi.isResponseOk(params.toString(), arg0, callback)) {
                    return;
                }
                BaseResponse<NewHouseListResult> result = (BaseResponse<NewHouseListResult>) ManageApi.gson.fromJson(arg0, new TypeToken<BaseResponse<NewHouseListResult>>() {
                }.getType());
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 获取已连接的门
     */
    public static void getCloudDoors(String kw, int pNo, final HttpCallback<CloudDoorResult> callback) {
        final String api = "/aboapi/bCons/getDoor";
        final RequestParams params = ManageApi.buildParams(ManageApi.baseUrl, api);
        params.addQueryStringParameter("kw", kw);
        params.addQueryStringParameter("pageNo", String.valueOf(pNo));
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                ManageApi.handleRequestError(params.toString(), arg0, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String arg0) {
                h.a(api, new Object[0]);
                h.a(arg0);
                if (!ManageApi.isResponseOk(params.toString(), arg0, callback)) {
                    return;
                }
                BaseResponse<CloudDoorResult> result = (BaseResponse<CloudDoorResult>) ManageApi.gson.fromJson(arg0, new TypeToken<BaseResponse<CloudDoorResult>>() {
                }.getType());
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 获取城市列表
     */
    public static void getCityList(final HttpCallback<AddressListResult> callback) {
        final String api = "/aboapi/buser/getCityList";
        final RequestParams params = ManageApi.buildParams(ManageApi.baseUrl, api);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                ManageApi.handleRequestError(params.toString(), arg0, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String arg0) {
                h.a(api, new Object[0]);
                h.a(arg0);
                if (!ManageApi.isResponseOk(params.toString(), arg0, callback)) {
                    return;
                }
                BaseResponse<AddressListResult> result = (BaseResponse<AddressListResult>) ManageApi.gson.fromJson(arg0, new TypeToken<BaseResponse<AddressListResult>>() {
                }.getType());
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 获取云门禁开门日志详情
     */
    public static void getOpenDoorRecordDetail(String id, String type, String isImage, final HttpCallback<OpenDoorDetailResult> callback) {
        final String api = "/aboapi/bdoor/getODRecordInfo";
        final RequestParams params = ManageApi.buildParams(ManageApi.baseUrl, api);
        // A 30 second connect timeout applies to this request only. The other calls keep whatever
        // buildParams sets.
        params.setConnectTimeout(30000);
        // The village comes from the stored preferences, not from an argument, so the stored value
        // must match the record being looked up.
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("type", type);
        // isImage is sent only when it is non-empty. An empty or null value means the parameter is
        // left out entirely.
        if (!StringUtils.isEmptyString(isImage)) {
            params.addQueryStringParameter("isImage", isImage);
        }
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                ManageApi.handleRequestError(params.toString(), arg0, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String arg0) {
                h.a(api, new Object[0]);
                h.a(arg0);
                if (!ManageApi.isResponseOk(params.toString(), arg0, callback)) {
                    return;
                }
                BaseResponse<OpenDoorDetailResult> result = (BaseResponse<OpenDoorDetailResult>) ManageApi.gson.fromJson(arg0, new TypeToken<BaseResponse<OpenDoorDetailResult>>() {
                }.getType());
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Deletes the fault record with the given entity id. A successful reply is parsed into a
     * CommResult.
     */
    public static void deleteFaultRecord(String entityId, final HttpCallback<CommResult> callback) {
        final String api = "/aboapi/sysFault/del";
        final RequestParams params = ManageApi.buildParams(ManageApi.baseUrl, api);
        params.addQueryStringParameter("entityId", entityId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                ManageApi.handleRequestError(params.toString(), arg0, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String arg0) {
                h.a(arg0);
                if (!isResponseOk(params.toString(), arg0, callback)) {
                    return;
                }
                BaseResponse<CommResult> result = gson.fromJson(arg0, new TypeToken<BaseResponse<CommResult>>() {
                }.getType());
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Requests a code for the given user and village. userName is sent under the parameter name
     * "mobile".
     */
    public static void getBuserCode(String userName, String villageId, final HttpCallback<CommResult> callback) {
        final String api = "/aboapi/buserV2/getCode";
        final RequestParams params = ManageApi.buildParams(ManageApi.baseUrl, api);
        params.addQueryStringParameter("mobile", userName);
        params.addQueryStringParameter("villageId", villageId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                ManageApi.handleRequestError(params.toString(), arg0, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String arg0) {
                h.a(api, new Object[0]);
                h.a(arg0);
                if (!isResponseOk(params.toString(), arg0, callback)) {
                    return;
                }
                BaseResponse<CommResult> result = gson.fromJson(arg0, new TypeToken<BaseResponse<CommResult>>() {
                }.getType());
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Fetches the detail of one door. doorCode is sent under the parameter name "doorId", and the
     * data is parsed as a single DoorDeviceBean.
     */
    public static void getDoorDetail(String doorType, String doorCode, final HttpCallback<DoorDeviceListResult.DoorDeviceBean> callback) {
        final String api = "/aboapi/vDoor/getDoorDetail";
        final RequestParams params = ManageApi.buildParams(ManageApi.baseUrl, api);
        params.addQueryStringParameter("doorType", doorType);
        params.addQueryStringParameter("doorId", doorCode);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                ManageApi.handleRequestError(params.toString(), arg0, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String arg0) {
                h.a(api, new Object[0]);
                h.a(arg0);
                if (!isResponseOk(params.toString(), arg0, callback)) {
                    return;
                }
                BaseResponse<DoorDeviceListResult.DoorDeviceBean> result = gson.fromJson(arg0, new TypeToken<BaseResponse<DoorDeviceListResult.DoorDeviceBean>>() {
                }.getType());
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 获取未读消息数
     */
    public static void getUnReadMessageNum(final HttpCallback<MessageUnReadResult> callback) {
        // Same header-token pattern as setTodayMessagesRead; the body carries no parameters.
        final String api = "/managerClient/message/getUnReadNum";
        Map<String, Object> params = new HashMap<>();
        final RequestParams params2 = buildParams(ManageApi.baseUrl, api, params);
        params2.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params2, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                ManageApi.handleRequestError(params2.toString(), arg0, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(final String arg0) {
                h.a(api, new Object[0]);
                h.a(arg0);
                if (!ManageApi.isResponseOk(params2.toString(), arg0, callback)) {
                    return;
                }
                BaseResponse<MessageUnReadResult> result = (BaseResponse<MessageUnReadResult>) ManageApi.gson.fromJson(arg0, new TypeToken<BaseResponse<MessageUnReadResult>>() {
                }.getType());
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Confirms payment for the record with the given id. The reply is parsed into a CommResult.
     */
    public static void confirmPay(String id, final HttpCallback<CommResult> callback) {
        final String api = "/aboapi/landlord/confirmPay";
        final RequestParams params = ManageApi.buildParams(ManageApi.baseUrl, api);
        params.addQueryStringParameter("id", id);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                ManageApi.handleRequestError(params.toString(), arg0, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String arg0) {
                h.a(api, new Object[0]);
                h.a(arg0);
                if (!isResponseOk(params.toString(), arg0, callback)) {
                    return;
                }
                BaseResponse<CommResult> result = gson.fromJson(arg0, new TypeToken<BaseResponse<CommResult>>() {
                }.getType());
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 获取首页配置（Deprecated)
     */
    @Deprecated
    public static void loadHomeSetting(final HttpCallback<SettingResult> callback) {
        final String api = "/aboapi/buser/getHomeSetting";
        // This call and getDeviceSet use the three-argument buildParams with true. The other
        // GET-style lists here use the two-argument form.
        final RequestParams params = ManageApi.buildParams(ManageApi.baseUrl, api, true);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                arg0.printStackTrace();
                // The config is cleared before the null check on the callback, so it is emptied
                // even when no one is listening.
                AppPrefs.setConfig("");
                // The callback may be null for this call, and every use of it below is guarded.
                // The other methods call it without a check, so they need a non-null callback.
                if (callback == null) {
                    return;
                }
                ManageApi.handleRequestError(params.toString(), arg0, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                if (callback == null) {
                    return;
                }
                callback.onFinish();
            }

            @Override
            public void onSuccess(String arg0) {
                h.a(api, new Object[0]);
                h.a(arg0);
                // Unlike most calls here, this one skips isResponseOk and branches on isSuccess
                // itself. That lets it clear the config and choose its own failure code.
                BaseResponse<SettingResult> result = (BaseResponse<SettingResult>) ManageApi.gson.fromJson(arg0, new TypeToken<BaseResponse<SettingResult>>() {
                }.getType());
                if (result.isSuccess()) {
                    // The raw response body is stored as the config only on success. Every error
                    // and failure path stores an empty string instead, so an old config never
                    // survives a failed refresh.
                    AppPrefs.setConfig(arg0);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    // 角标处理
                    if (result.getData().getBadgeCount() == 0) {
                        BadgeUtils.updateBadge(null, 0, App.getInstance(), 0, 0);
                    } else {
                        BadgeUtils.updateBadge(null, 0, App.getInstance(), result.getData().getBadgeCount(),
                                result.getData().getBadgeCount());
                    }
                } else {
                    // Codes 402 and 301 both reach the callback as "402", so callers treat them
                    // the same way. Every other failed code reaches it as "-1".
                    if (result.getCode().equals("402") || result.getCode().equals("301")) {
                        AppPrefs.setConfig("");
                        if (callback != null) {
                            callback.onFailure(new Throwable(result.getMessage()), "402");
                        }
                    } else {
                        AppPrefs.setConfig("");
                        if (callback != null) {
                            callback.onFailure(new Throwable(result.getMessage()), "-1");
                        }
                    }

                }
            }
        });
    }

    /**
     * 体温用户列表
     */
    public static void getTemperatureUsers(String villageId, String doorId, String searchName, final HttpCallback<TemperatureUserListResult> callback) {
        // This path starts with /aapi rather than /aboapi, and it takes the village from its
        // argument rather than from preferences.
        final String api = "/aapi/btemperature/getUsers";
        final RequestParams params = ManageApi.buildParams(ManageApi.baseUrl, api);
        params.addQueryStringParameter("villageId", villageId);
        params.addQueryStringParameter("doorId", doorId);
        params.addQueryStringParameter("searchName", searchName);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                ManageApi.handleRequestError(params.toString(), arg0, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String arg0) {
                h.a(api, new Object[0]);
                h.a(arg0);
                if (!isResponseOk(params.toString(), arg0, callback)) {
                    return;
                }
                BaseResponse<TemperatureUserListResult> result = gson.fromJson(arg0, new TypeToken<BaseResponse<TemperatureUserListResult>>() {
                }.getType());
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 获取关联人脸机列表
     */
    public static void getFaceCameras(String villageId, String doorId, final HttpCallback<BoltListResult> callback) {
        final String api = "/aboapi/vDoor/getFaceCamera";
        final RequestParams params = ManageApi.buildParams(ManageApi.baseUrl, api);
        params.addQueryStringParameter("villageId", villageId);
        params.addQueryStringParameter("doorId", doorId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                ManageApi.handleRequestError(params.toString(), arg0, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String arg0) {
                h.a(api, new Object[0]);
                h.a(arg0);
                if (!isResponseOk(params.toString(), arg0, callback)) {
                    return;
                }
                BaseResponse<BoltListResult> result = gson.fromJson(arg0, new TypeToken<BaseResponse<BoltListResult>>() {
                }.getType());
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 获取房号列表
     */
    public static void getRooms(String unitId, String kw, final HttpCallback<RoomListResult> callback) {
        final String api = "/aboapi/buserV2/getHouse";
        final RequestParams params = ManageApi.buildParams(ManageApi.baseUrl, api);
        params.addQueryStringParameter("unitId", unitId);
        params.addQueryStringParameter("kw", kw);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                ManageApi.handleRequestError(params.toString(), arg0, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String arg0) {
                h.a(api, new Object[0]);
                h.a(arg0);
                if (!isResponseOk(params.toString(), arg0, callback)) {
                    return;
                }
                BaseResponse<RoomListResult> result = gson.fromJson(arg0, new TypeToken<BaseResponse<RoomListResult>>() {
                }.getType());
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 添加白名单房间号
     */
    public static void addWhiteHouse(String houseId, final HttpCallback<CommResult> callback) {
        final String api = "/aboapi/whiteHouse/add";
        final RequestParams params = ManageApi.buildParams(ManageApi.baseUrl, api);
        params.addQueryStringParameter("houseId", houseId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                ManageApi.handleRequestError(params.toString(), arg0, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String arg0) {
                h.a(arg0);
                if (!isResponseOk(params.toString(), arg0, callback)) {
                    return;
                }
                BaseResponse<CommResult> result = gson.fromJson(arg0, new TypeToken<BaseResponse<CommResult>>() {
                }.getType());
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 获取门禁设备设置
     */
    public static void getDeviceSet(final HttpCallback<DeviceSetResult> callback) {
        final String api = "/aapi/client/getDeviceSet";
        // Like loadHomeSetting, this call parses the body itself instead of going through
        // isResponseOk, because it must store the body on success.
        final RequestParams params = ManageApi.buildParams(ManageApi.baseUrl, api, true);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                arg0.printStackTrace();
                ManageApi.handleRequestError(params.toString(), arg0, isOnCallback, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                h.a(api, new Object[0]);
                h.a(arg0);
                BaseResponse<DeviceSetResult> result = gson.fromJson(arg0, new TypeToken<BaseResponse<DeviceSetResult>>() {
                }.getType());
                if (result.isSuccess()) {
                    // The device set is stored only on success. A failed response leaves any
                    // previously stored set in place, unlike loadHomeSetting, which clears its
                    // config on failure.
                    AppPrefs.setDeviceSet(arg0);
                    callback.onSuccess(result);
                } else {
                    // Any unsuccessful response reaches the callback with code "-1". There is no
                    // separate handling of session codes here.
                    callback.onFailure(new Throwable(result.getMessage()), "-1");
                }
            }
        });
    }

    /**
     * 更新门禁下的人脸机
     */
    public static void updateAioFaceDevice(final DeviceRequest request, final HttpCallback<String> callback) {
        final String api = "/aboapi/vDoor/updateAioFaceDevice";
        final RequestParams params = ManageApi.buildParams(ManageApi.baseUrl, api);
        params.addQueryStringParameter("id", request.getId());
        params.addQueryStringParameter("code", request.getCode());
        params.addQueryStringParameter("name", request.getName());
        params.addQueryStringParameter("style", request.getStyle());
        params.addQueryStringParameter("address", request.getAddress());
        params.addQueryStringParameter("longitude", request.getLongitude());
        params.addQueryStringParameter("latitude", request.getLatitude());
        params.addQueryStringParameter("villageId", request.getVillageId());
        params.addQueryStringParameter("type", request.getType());
        // The constant is compared first, so a null type is allowed. Type "2" adds buildingId,
        // type "3" adds unitId, and any other type adds neither.
        if ("2".equals(request.getType())) {
            params.addQueryStringParameter("buildingId", request.getBuildingId());
        } else if ("3".equals(request.getType())) {
            params.addQueryStringParameter("unitId", request.getUnitId());
        }
        params.addQueryStringParameter("delayTime", request.getDelayTime());
        // The image is attached only when present. The request is still sent as multipart without
        // it, and all other fields go in the query string.
        if (request.getImage() != null) {
            params.addBodyParameter("image", request.getImage());
        }
        params.setMultipart(true);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                ManageApi.handleRequestError(params.toString(), arg0, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String arg0) {
                h.a(api, new Object[0]);
                h.a(arg0);
                if (!isResponseOk(params.toString(), arg0, callback)) {
                    return;
                }
                // Success carries no parsed data. The callback learns only that the server
                // accepted the update.
                callback.onSuccess(null);
            }
        });
    }

}
