package com.calnovia.manage._comm.http;

import android.text.TextUtils;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.UserCountDLSResult;
import com.calnovia.manage._comm.entity.bean.TaskUser;
import com.calnovia.manage._comm.entity.request.DeviceRequest;
import com.calnovia.manage._comm.entity.request.RepairPersonRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DeviceManageResult;
import com.calnovia.manage._comm.entity.result.HouseListResult;
import com.calnovia.manage._comm.entity.result.MessageResultV2;
import com.calnovia.manage._comm.entity.result.PoliceResult;
import com.calnovia.manage._comm.entity.result.SettingResultV2;
import com.calnovia.manage._comm.entity.result.VisitorCodeResult;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import d.c.a.h;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Static wrappers around xUtils POST calls. Each one builds params for baseUrl + path and calls
 * callback.onSuccess only when isResponseOk accepts the raw text. It always forwards onFinished,
 * so callers should end any loading state there rather than in onSuccess.
 */
public class ManageApi {
    /**
     * This must be assigned before the first request. Every call reads it when the request is
     * built, and a null value becomes the literal text "null" at the start of the URL.
     */
    public static String baseUrl;
    /**
     * One shared Gson instance serves every callback; Gson instances are thread-safe.
     */
    public static Gson gson = new Gson();

    public static void getVisitorRecords(String kw, int pageNo, final HttpCallback<VisitorCodeResult> callback) {
        String path = "/aboapi/bvisitor/getVisitorRecord";
        RequestParams params = buildParams(baseUrl, path);
        params.addQueryStringParameter("kw", kw);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        // The full params, including every query value, are logged before posting.
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/bvisitor/getVisitorRecord", new Object[0]);
                h.a(result);
                // The callback captures params, so the response check and the error handling refer
                // to the same request.
                if (isResponseOk(params.toString(), result, callback)) {
                    // The anonymous TypeToken subclass keeps the generic argument at runtime, so
                    // Gson builds the typed BaseResponse<VisitorCodeResult> rather than an untyped
                    // one.
                    BaseResponse<VisitorCodeResult> bs = gson.fromJson(result, new TypeToken<BaseResponse<VisitorCodeResult>>() {
                    }.getType());
                    callback.onSuccess(bs);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                handleRequestError(params.toString(), throwable, isOnCallback, callback);
            }

            // Cancellation is not reported to the callback; it sees neither onSuccess nor onError.
            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    public static void getPolice(String code, int pageNo, final HttpCallback<PoliceResult> callback) {
        String path = "/aboapi/puser/getPolice";
        RequestParams params = buildParams(baseUrl, path);
        params.addQueryStringParameter("code", code);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/puser/getPolice", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<PoliceResult> bs = gson.fromJson(result, new TypeToken<BaseResponse<PoliceResult>>() {
                    }.getType());
                    callback.onSuccess(bs);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                handleRequestError(params.toString(), throwable, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    public static void getHouses(String isEmpty, String unitId, String searchName, int pageNum, final HttpCallback<HouseListResult> callback) {
        String path = "/aboapi/bhouse/getHHouse";
        RequestParams params = buildParams(baseUrl, path);
        params.addQueryStringParameter("isEmpty", isEmpty);
        params.addQueryStringParameter("unitId", unitId);
        params.addQueryStringParameter("searchName", searchName);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNum));
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/bhouse/getHHouse", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<HouseListResult> entityResult = gson.fromJson(result, new TypeToken<BaseResponse<HouseListResult>>() {
                    }.getType());
                    callback.onSuccess(entityResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                handleRequestError(params.toString(), throwable, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    public static void deleteFace(String userId, final HttpCallback<CommResult> callback) {
        String path = "/aboapi/puser/delFace";
        RequestParams params = buildParams(baseUrl, path);
        params.addQueryStringParameter("userId", userId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/puser/delFace", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<CommResult> entityResult = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(entityResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Unlike the other calls, failures here skip handleRequestError and reach the
                // callback with code "-2", whatever isOnCallback is.
                throwable.printStackTrace();
                callback.onError(throwable, "-2");
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    public static void addFaceDevice3(DeviceRequest request, final HttpCallback<CommResult> callback) {
        String path = "/aboapi/vDoor/addAioFaceDevice";
        RequestParams params = buildParams(baseUrl, path);
        // The request object's fields are sent under other names: name comes from getAreaCode,
        // code from getVersion, longitude from getPrice, latitude from getAmount, address from
        // getMobile, and type from getDistrictName.
        params.addQueryStringParameter("name", request.getAreaCode());
        params.addQueryStringParameter("code", request.getVersion());
        params.addQueryStringParameter("longitude", request.getPrice());
        params.addQueryStringParameter("latitude", request.getAmount());
        params.addQueryStringParameter("address", request.getMobile());
        // villageId comes from stored preferences, not from the request.
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("type", request.getDistrictName());
        // type "2" binds the device to a building, type "3" to a unit
        if ("2".equals(request.getDistrictName())) {
            params.addQueryStringParameter("buildingId", request.getEmail());
        } else if ("3".equals(request.getDistrictName())) {
            params.addQueryStringParameter("unitId", request.getHint());
        }
        // addType is read from getCode, and the same value drives the old-door check below. The
        // old door id and type come from getMessage and getDetail.
        params.addQueryStringParameter("addType", request.getCode());
        // any addType other than "0" also sends the old door it refers to
        if (!"0".equals(request.getCode())) {
            params.addQueryStringParameter("oldDoorId", request.getMessage());
            params.addQueryStringParameter("oldDoorType", request.getDetail());
        }
        params.addBodyParameter("image", request.getAvatarFile());
        // Multipart is needed to send the image as a file part; the query string parameters above
        // stay in the URL.
        params.setMultipart(true);
        // This upload gets a 60-second connect timeout. It is set after building, so it is the one
        // in effect.
        params.setConnectTimeout(60000);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/vDoor/addAioFaceDevice", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    // The response body is checked but never parsed. Callers receive null and must
                    // not read from it.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                handleRequestError(params.toString(), throwable, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    public static void getDistUsers(final HttpCallback<List<TaskUser>> callback) {
        String path = "/sysFault/getDistUser";
        RequestParams params = buildParams(baseUrl, path);
        // The assignee list is fetched for the village stored in preferences.
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/sysFault/getDistUser", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<List<TaskUser>> entityResult = gson.fromJson(result, new TypeToken<BaseResponse<List<TaskUser>>>() {
                    }.getType());
                    callback.onSuccess(entityResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                handleRequestError(params.toString(), throwable, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    public static void distributeTask(String houseId, String sysUserId, String expiredTime, String eventName, String reason, final HttpCallback<CommResult> callback) {
        String path = "/sysFault/distTask";
        RequestParams params = buildParams(baseUrl, path);
        params.addQueryStringParameter("houseId", houseId);
        params.addQueryStringParameter("sysUserId", sysUserId);
        // expiredTime is passed through as given; no format is applied here.
        params.addQueryStringParameter("expiredTime", expiredTime);
        params.addQueryStringParameter("eventName", eventName);
        params.addQueryStringParameter("reason", reason);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/sysFault/distTask", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<CommResult> entityResult = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(entityResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                handleRequestError(params.toString(), throwable, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    public static void deleteEvent(String id, final HttpCallback<CommResult> callback) {
        String path = "/sysFault/delEvent";
        RequestParams params = buildParams(baseUrl, path);
        params.addQueryStringParameter("id", id);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/sysFault/delEvent", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<CommResult> entityResult = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(entityResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                handleRequestError(params.toString(), throwable, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    public static void getDevice(final HttpCallback<DeviceManageResult> callback) {
        // Nothing is sent beyond what buildParams adds.
        String path = "/aboapi/bCons/getDevice";
        RequestParams params = buildParams(baseUrl, path);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/bCons/getDevice", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<DeviceManageResult> entityResult = gson.fromJson(result, new TypeToken<BaseResponse<DeviceManageResult>>() {
                    }.getType());
                    callback.onSuccess(entityResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                handleRequestError(params.toString(), throwable, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    // Builds a JSON-body request carrying the common client fields plus the given entries.
    private static RequestParams buildParams(String baseUrl, String path, Map<String, Object> bodyMap) {
        // The URL is plain concatenation. Paths here begin with "/", so a baseUrl ending in "/"
        // gives a double slash.
        RequestParams params = new RequestParams(baseUrl + path);
        params.setAsJsonContent(true);
        JsonObject obj = new JsonObject();
        // userId is left out entirely when it is empty or unset, so the server sees no key rather
        // than an empty value.
        if (!StringUtils.isEmptyString(AppPrefs.getUserId())) {
            obj.addProperty("userId", AppPrefs.getUserId());
        }
        obj.addProperty("clientId", AppPrefs.getClientId());
        obj.addProperty("os", "0");
        obj.addProperty("version", String.valueOf(AppConfig.versionCode));
        // channel is always present; a null or empty channelId is sent as "".
        obj.addProperty("channel", TextUtils.isEmpty(AppConfig.channelId) ? "" : AppConfig.channelId);
        // A null map and an empty map give the same body, holding only the common client fields.
        if (bodyMap != null) {
            for (String key : bodyMap.keySet()) {
                // Entries are added after the common fields, and addProperty replaces an existing
                // member, so a bodyMap key such as "clientId" or "version" overrides the value set
                // above.
                if (bodyMap.get(key) instanceof String) {
                    obj.addProperty(key, (String) bodyMap.get(key));
                } else if (bodyMap.get(key) instanceof List) {
                    // Gson turns any List into a JsonArray, so the cast holds whatever the element
                    // type is. The List<String> type is not checked at runtime.
                    List<String> value = (List<String>) bodyMap.get(key);
                    JsonArray jsonArray = (JsonArray) gson.toJsonTree(value);
                    obj.add(key, jsonArray);
                } else if (bodyMap.get(key) instanceof Map) {
                    Map<String, Object> map = (Map<String, Object>) bodyMap.get(key);
                    // The map is serialized to text and parsed back so it goes into the body as a
                    // nested JSON object.
                    obj.add(key, JsonParser.parseString(gson.toJson(map)).getAsJsonObject());
                } else {
                    // Any value that is not a String, List or Map must be an Integer. A null
                    // value, a Long or a Boolean falls through to this cast and throws, so callers
                    // must box whole numbers as Integer.
                    obj.addProperty(key, (int) bodyMap.get(key));
                }
            }
        }
        params.setBodyContent(obj.toString());
        // This sets a ten-second connect timeout. A caller that needs longer sets its own after
        // this returns, since a later setConnectTimeout replaces it; getUserCountData uses 90
        // seconds.
        params.setConnectTimeout(10_000);
        return params;
    }

    public static void deleteWhiteHouse(String entityId, final HttpCallback<CommResult> callback) {
        String path = "/aboapi/whiteHouse/del";
        RequestParams params = buildParams(baseUrl, path);
        params.addQueryStringParameter("entityId", entityId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<CommResult> entityResult = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(entityResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                handleRequestError(params.toString(), throwable, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    public static void updateEvent(String id, String sysFaultId, String type, String status, String name, String mobile,
            String detail, String reason, String processId, String sysUserId, final HttpCallback<CommResult> callback) {
        String path = "/sysFault/updateEvent";
        RequestParams params = buildParams(baseUrl, path);
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("sysFaultId", sysFaultId);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("status", status);
        params.addQueryStringParameter("name", name);
        params.addQueryStringParameter("mobile", mobile);
        params.addQueryStringParameter("detail", detail);
        params.addQueryStringParameter("reason", reason);
        params.addQueryStringParameter("processId", processId);
        params.addQueryStringParameter("sysUserId", sysUserId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/sysFault/updateEvent", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<CommResult> entityResult = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(entityResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                handleRequestError(params.toString(), throwable, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    public static void getUserTodayToDo(final HttpCallback<MessageResultV2> callback) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        String path = "/managerClient/message/getUserTodayToDo";
        RequestParams params = buildParams(baseUrl, path, bodyMap);
        // The token travels in a header, added after the body is built. These /managerClient calls
        // do not log the params before posting.
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/managerClient/message/getUserTodayToDo", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<MessageResultV2> entityResult = gson.fromJson(result, new TypeToken<BaseResponse<MessageResultV2>>() {
                    }.getType());
                    callback.onSuccess(entityResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                handleRequestError(params.toString(), throwable, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    public static void getHomeSetting(final HttpCallback<SettingResultV2> callback) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        String path = "/managerClient/buser/getHomeSettingV2";
        RequestParams params = buildParams(baseUrl, path, bodyMap);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/managerClient/buser/getHomeSettingV2", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    // The raw response text is saved only after isResponseOk passes and before
                    // parsing. The stored setting is therefore the server's JSON as received, even
                    // if the parse below throws.
                    AppPrefs.saveHomeSetting(result);
                    BaseResponse<SettingResultV2> entityResult = gson.fromJson(result, new TypeToken<BaseResponse<SettingResultV2>>() {
                    }.getType());
                    callback.onSuccess(entityResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                handleRequestError(params.toString(), throwable, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    public static void getUserCountData(final HttpCallback<UserCountDLSResult> callback) {
        String path = "/managerClient/dataCenter/getLMAndYDataV2";
        // A null map sends only the common client fields.
        RequestParams params = buildParams(baseUrl, path, (Map<String, Object>) null);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        // This replaces the ten-second connect timeout from buildParams and gives this call 90
        // seconds.
        params.setConnectTimeout(90000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/managerClient/dataCenter/getLMAndYDataV2", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<UserCountDLSResult> entityResult = gson.fromJson(result, new TypeToken<BaseResponse<UserCountDLSResult>>() {
                    }.getType());
                    callback.onSuccess(entityResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                handleRequestError(params.toString(), throwable, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    public static void updateRepairPerson(RepairPersonRequest request, final HttpCallback<CommResult> callback) {
        String path = "/aboapi/brepair/updateRepairPerson";
        RequestParams params = buildParams(baseUrl, path);
        // Null fields are sent as empty strings, so all four keys are always present in the query.
        params.addQueryStringParameter("id", request.getId() == null ? "" : request.getId());
        params.addQueryStringParameter("name", request.getName() == null ? "" : request.getName());
        params.addQueryStringParameter("mobile", request.getMobile() == null ? "" : request.getMobile());
        params.addQueryStringParameter("skill", request.getSkill() != null ? request.getSkill() : "");
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/brepair/updateRepairPerson", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<CommResult> entityResult = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(entityResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                handleRequestError(params.toString(), throwable, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    public static void updateEventDetail(String id, String detail, String reason, String processId, final HttpCallback<CommResult> callback) {
        String path = "/sysFault/updateDetail";
        RequestParams params = buildParams(baseUrl, path);
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("detail", detail);
        params.addQueryStringParameter("reason", reason);
        params.addQueryStringParameter("processId", processId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/sysFault/updateDetail", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<CommResult> entityResult = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(entityResult);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                handleRequestError(params.toString(), throwable, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException e) {}

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

}
