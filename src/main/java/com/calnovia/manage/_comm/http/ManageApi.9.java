package com.calnovia.manage._comm.http;

import android.text.TextUtils;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.bean.OpenRecordBean;
import com.calnovia.manage._comm.entity.request.ProfileRequest;
import com.calnovia.manage._comm.entity.request.DeviceRequest;
import com.calnovia.manage._comm.entity.result.CardListResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.entity.result.TemperatureListResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import logging.util.printer.Logger;
import java.util.HashMap;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Static wrappers around the server endpoints. Every call posts asynchronously through xUtils, and
 * each callback's onFinish runs from onFinished. xUtils calls onFinished after success, error and
 * cancel alike, so onFinish is the one hook that always fires.
 */
public class ManageApi {

    /**
     * One shared parser for all responses. Gson instances are thread-safe, so concurrent callbacks
     * may use it at the same time.
     */
    public static Gson gson = new Gson();
    /**
     * Starts out null. Every request passes it to buildParams, so it has to be assigned before the
     * first call to any method here.
     */
    public static String baseUrl = null;

    /**
     * Deletes a door. The response body is never parsed, so on success the callback always
     * receives null rather than a result object.
     */
    public static void deleteDoor(String doorId, String type, final HttpCallback<CommResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/vDoor/delDoor");
        params.addQueryStringParameter("doorType", doorId);
        params.addQueryStringParameter("doorId", type);

        Logger.debug(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.debug("/aboapi/vDoor/delDoor");
                Logger.json(json);

                // Only a response that isResponseOk accepts reaches onSuccess. Any other response
                // produces no onSuccess call at all.
                if (isResponseOk(params.toString(), json, callback)) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, callback);
            }

            // Cancellation is deliberately silent here. The caller learns of it only through
            // onFinish, with neither onSuccess nor onError.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    //更新居民信息
    public static void updateHouse(String houseId, String name, String nickName,
                                   String houseType, final HttpCallback<CommResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/bhouse/updateHHouse");
        params.addQueryStringParameter("id", houseId);
        params.addQueryStringParameter("name", name);
        params.addQueryStringParameter("label", nickName);
        params.addQueryStringParameter("houseType", houseType);

        Logger.debug(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.debug("/aboapi/bhouse/updateHHouse");
                Logger.json(json);

                if (isResponseOk(params.toString(), json, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(json, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(result);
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
     * Sends ids, type, expiredTime and reason on every call, even when they are empty. del is
     * optional.
     */
    public static void setFaultResult(String ids, String type, String expiredTime, String reason,
                                      String del, final HttpCallback<CommResult> callback) {
        RequestParams params = buildParams(baseUrl, "/sysFault/setResult");
        params.addQueryStringParameter("ids", ids);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("expiredTime", expiredTime);
        params.addQueryStringParameter("reason", reason);
        // TextUtils.isEmpty treats null and "" the same way, so either value leaves the del field
        // out of the request entirely.
        if(!TextUtils.isEmpty(del)) {
            params.addQueryStringParameter("del", del);
        }

        Logger.debug(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.debug("/sysFault/setResult");
                Logger.json(json);

                if (isResponseOk(params.toString(), json, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(json, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(result);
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
     * With clearMsg false, only the message id is sent.
     */
    @Deprecated
    public static void markMessageRead(String msgId, boolean clearMsg, final HttpCallback<CommResult> callback) {
        RequestParams params = buildParams(baseUrl, "/sysFault/setMsgRead");
        params.addQueryStringParameter("id", msgId);
        // Clearing adds clearAll=1 plus the user id read from AppPrefs at call time. The same code
        // path serves both the single-message and the clear-all requests.
        if(clearMsg) {
            params.addQueryStringParameter("clearAll", "1");
            params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
        }

        Logger.debug(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.debug("/sysFault/setMsgRead");
                Logger.json(json);

                if (isResponseOk(params.toString(), json, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(json, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(result);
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
     * Builds the door update from DeviceRequest. The server field each getter feeds is fixed by
     * the lines below, not by the getter's name. Several fields are sent only for certain values
     * of style, type, openType and code.
     */
    public static void updateDoor(DeviceRequest deviceReq, final HttpCallback<String> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/vDoor/updateYH");
        params.addQueryStringParameter("id", deviceReq.getAccountName());
        params.addQueryStringParameter("serial", deviceReq.getCityName());
        params.addQueryStringParameter("style", deviceReq.getFlag());
        // Style "1" sends signalInt and isLightBox. Any other style, including null, sends chanNo
        // instead, so the two sets never appear together.
        if ("1".equals(deviceReq.getFlag())) {
            params.addQueryStringParameter("signalInt", deviceReq.getOrderNo());
            params.addQueryStringParameter("isLightBox", deviceReq.getRank());
        } else {
            params.addQueryStringParameter("chanNo", deviceReq.getQuota());
        }
        params.addQueryStringParameter("name", deviceReq.getAreaCode());
        params.addQueryStringParameter("address", deviceReq.getMobile());
        params.addQueryStringParameter("longitude", deviceReq.getPrice());
        params.addQueryStringParameter("latitude", deviceReq.getAmount());
        params.addQueryStringParameter("villageId", deviceReq.getRemark());
        params.addQueryStringParameter("type", deviceReq.getDistrictName());
        // Type "2" adds buildingId and type "3" adds unitId. Any other type sends neither.
        if ("2".equals(deviceReq.getDistrictName())) {
            params.addQueryStringParameter("buildingId", deviceReq.getEmail());
        } else if ("3".equals(deviceReq.getDistrictName())) {
            params.addQueryStringParameter("unitId", deviceReq.getHint());
        }
        params.addQueryStringParameter("openType", deviceReq.getTitle());
        // bluetoothName is sent only for openType "3" or "4".
        if("3".equals(deviceReq.getTitle()) || "4".equals(deviceReq.getTitle())){
            params.addQueryStringParameter("bluetoothName", deviceReq.getNotes());
        }
        // Any code other than "0", including null, sends oldDoorId and oldDoorType. Unlike
        // addDoor, this method never sends addType itself.
        if (!"0".equals(deviceReq.getCode())) {
            params.addQueryStringParameter("oldDoorId", deviceReq.getMessage());
            params.addQueryStringParameter("oldDoorType", deviceReq.getDetail());
        }
        params.addQueryStringParameter("delayTime", deviceReq.getRegion());
        if (deviceReq.getAvatarFile() != null) {
            params.addBodyParameter("image", deviceReq.getAvatarFile());
        }
        // The request is multipart whether or not an image file was attached.
        params.setMultipart(true);

        Logger.debug(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.debug("/aboapi/vDoor/updateDoor");
                Logger.json(json);

                if (isResponseOk(params.toString(), json, callback)) {
                    BaseResponse<String> result = gson.fromJson(json, new TypeToken<BaseResponse<String>>() {
                    }.getType());
                    callback.onSuccess(result);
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
     * Each null getter is replaced with "". The price, status, id and payType keys are therefore
     * always present, possibly with an empty value.
     */
    public static void updatePay(ProfileRequest req, final HttpCallback<CommResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/bpay/updatePay");
        params.addQueryStringParameter("price", req.getGender() == null ? "" : req.getGender());
        params.addQueryStringParameter("status", req.getBirthday() == null ? "" : req.getBirthday());
        params.addQueryStringParameter("id", req.getName() == null ? "" : req.getName());
        params.addQueryStringParameter("payType", req.getEmail() == null ? "" : req.getEmail());

        Logger.debug(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.debug("/aboapi/bpay/updatePay");
                Logger.json(json);

                if (isResponseOk(params.toString(), json, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(json, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(result);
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
     * Like updateDoor, but villageId comes from AppPrefs rather than from the request. The body is
     * not parsed, so success always delivers null.
     */
    public static void updateAioFaceDevice(DeviceRequest req, final HttpCallback<String> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/vDoor/updateFaceDevice");
        params.addQueryStringParameter("id", req.getAccountName());
        params.addQueryStringParameter("name", req.getAreaCode());
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("code", req.getVersion());
        params.addQueryStringParameter("longitude", req.getPrice());
        params.addQueryStringParameter("latitude", req.getAmount());
        params.addQueryStringParameter("address", req.getMobile());
        params.addQueryStringParameter("type", req.getDistrictName());
        // Type "2" adds buildingId and type "3" adds unitId. Other types send neither.
        if("2".equals(req.getDistrictName())) {
            params.addQueryStringParameter("buildingId", req.getEmail());
        } else if("3".equals(req.getDistrictName())) {
            params.addQueryStringParameter("unitId", req.getHint());
        }

        // An image part is added only when a file is set. Otherwise the multipart request carries
        // query fields only.
        if(req.getAvatarFile() != null) {
            params.addBodyParameter("image", req.getAvatarFile());
        }
        params.setMultipart(true);

        Logger.debug(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.debug("/aboapi/vDoor/updateAioFaceDevice");
                Logger.json(json);

                if (isResponseOk(params.toString(), json, callback)) {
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
     * Creates a door. Unlike updateDoor, no id is sent, addType is always included, and sort is
     * optional.
     */
    public static void addDoor(DeviceRequest deviceReq, final HttpCallback<String> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/vDoor/addYH");
        params.addQueryStringParameter("serial", deviceReq.getCityName());
        params.addQueryStringParameter("style", deviceReq.getFlag());
        // Style "1" sends signalInt and isLightBox. Every other style sends chanNo.
        if ("1".equals(deviceReq.getFlag())) {
            params.addQueryStringParameter("signalInt", deviceReq.getOrderNo());
            params.addQueryStringParameter("isLightBox", deviceReq.getRank());
        } else {
            params.addQueryStringParameter("chanNo", deviceReq.getQuota());
        }
        params.addQueryStringParameter("name", deviceReq.getAreaCode());
        params.addQueryStringParameter("address", deviceReq.getMobile());
        params.addQueryStringParameter("longitude", deviceReq.getPrice());
        params.addQueryStringParameter("latitude", deviceReq.getAmount());
        params.addQueryStringParameter("villageId", deviceReq.getRemark());
        params.addQueryStringParameter("type", deviceReq.getDistrictName());
        if ("2".equals(deviceReq.getDistrictName())) {
            params.addQueryStringParameter("buildingId", deviceReq.getEmail());
        } else if ("3".equals(deviceReq.getDistrictName())) {
            params.addQueryStringParameter("unitId", deviceReq.getHint());
        }
        params.addQueryStringParameter("openType", deviceReq.getTitle());
        // bluetoothName only accompanies openType "3" or "4".
        if("3".equals(deviceReq.getTitle()) || "4".equals(deviceReq.getTitle())){
            params.addQueryStringParameter("bluetoothName", deviceReq.getNotes());
        }
        // addType is sent as is, even when null. Any value other than "0", null included, also
        // sends the old door id and type.
        params.addQueryStringParameter("addType", deviceReq.getCode());
        if (!"0".equals(deviceReq.getCode())) {
            params.addQueryStringParameter("oldDoorId", deviceReq.getMessage());
            params.addQueryStringParameter("oldDoorType", deviceReq.getDetail());
        }
        // sort is left out entirely when null. An empty string is still sent.
        if (deviceReq.getIcon() != null) {
            params.addQueryStringParameter("sort", deviceReq.getIcon());
        }

        // without a new image, the previously uploaded one is kept
        if (deviceReq.getAvatarFile() != null) {
            params.addBodyParameter("image", deviceReq.getAvatarFile());
        } else if (!StringUtils.isEmptyString(deviceReq.getDeviceSn())) {
            params.addQueryStringParameter("oldImageUrl", deviceReq.getDeviceSn());
        }

        params.setMultipart(true);
        // This is the only method here that raises the connect timeout: 60 * 1000 = 60000 ms, i.e.
        // 60 s. It covers connecting only, not the upload of the image part.
        params.setConnectTimeout(60 * 1000);

        Logger.debug(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.debug("/aboapi/vDoor/addYH");
                Logger.json(json);

                if (isResponseOk(params.toString(), json, callback)) {
                    BaseResponse<String> result = gson.fromJson(json, new TypeToken<BaseResponse<String>>() {
                    }.getType());
                    callback.onSuccess(result);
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
     * Sends the type argument under the server field status, always together with houseId.
     */
    public static void removeWhiteList(String type, String houseId, String expiredTime, String reason,
                                       final HttpCallback<CommResult> callback) {
        RequestParams params = buildParams(baseUrl, "/sysFault/removeWhite");
        params.addQueryStringParameter("status", type);
        params.addQueryStringParameter("houseId", houseId);
        // expiredTime and reason are each omitted when null or empty, so the server sees no key at
        // all rather than an empty value.
        if(!TextUtils.isEmpty(expiredTime)) {
            params.addQueryStringParameter("expiredTime", expiredTime);
        }
        if(!TextUtils.isEmpty(reason)) {
            params.addQueryStringParameter("reason", reason);
        }

        Logger.debug(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.debug("/sysFault/removeWhite");
                Logger.json(json);

                if (isResponseOk(params.toString(), json, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(json, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(result);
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
     * Parameters go in as a map through the three-argument buildParams, and the token is attached
     * as a header. Unlike the query-string methods, the request is not logged before sending.
     */
    public static void getUserCards(String villageId, String name, int pageNum, final HttpCallback<CardListResult> callback) {
        // pageNum is put in as an int and boxed into an Integer, not converted to a String.
        Map<String, Object> params = new HashMap<>();
        params.put("villageId", villageId);
        // searchName is left out when the name is empty, so the server receives no search filter.
        if (!StringUtils.isEmptyString(name)) {
            params.put("searchName", name);
        }
        params.put("pageNum", pageNum);

        RequestParams tokenParams = buildParams(baseUrl, "/managerClient/bcard/getUserCardV2", params);
        // The token is read from AppPrefs on every call, so a token refreshed between calls is
        // picked up automatically.
        tokenParams.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(tokenParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.debug("/aboapi/bcard/getUserCardV2");
                Logger.json(json);

                if (isResponseOk(tokenParams.toString(), json, callback)) {
                    BaseResponse<CardListResult> result = gson.fromJson(json, new TypeToken<BaseResponse<CardListResult>>() {
                    }.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(tokenParams.toString(), ex, isOnCallback, callback);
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
     * Same layout as updateAioFaceDevice, with deviceCode and macAddress in place of code. Success
     * always delivers null.
     */
    public static void updateEhomeDevice(DeviceRequest req, final HttpCallback<String> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/vDoor/updateEhomeDevice");
        params.addQueryStringParameter("id", req.getAccountName());
        params.addQueryStringParameter("name", req.getAreaCode());
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("deviceCode", req.getVersion());
        params.addQueryStringParameter("longitude", req.getPrice());
        params.addQueryStringParameter("latitude", req.getAmount());
        params.addQueryStringParameter("address", req.getMobile());
        params.addQueryStringParameter("macAddress", req.getAddress());
        params.addQueryStringParameter("type", req.getDistrictName());
        // Type "2" adds buildingId and type "3" adds unitId. Any other type adds neither.
        if ("2".equals(req.getDistrictName())) {
            params.addQueryStringParameter("buildingId", req.getEmail());
        } else if ("3".equals(req.getDistrictName())) {
            params.addQueryStringParameter("unitId", req.getHint());
        }

        if(req.getAvatarFile() != null) {
            params.addBodyParameter("image", req.getAvatarFile());
        }
        params.setMultipart(true);

        Logger.debug(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.debug("/aboapi/vDoor/updateEhomeDevice");
                Logger.json(json);

                if (isResponseOk(params.toString(), json, callback)) {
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
     * Every argument is sent unchanged. Note that recordId goes out under the server field doorId.
     */
    public static void addTemperature(String recordId, String userId, String userName, String temperature, String villageId,
                                      final HttpCallback<TemperatureListResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aapi/btemperature/addTemperature");
        params.addQueryStringParameter("doorId", recordId);
        params.addQueryStringParameter("userId", userId);
        params.addQueryStringParameter("username", userName);
        params.addQueryStringParameter("temperature", temperature);
        params.addQueryStringParameter("villageId", villageId);

        Logger.debug(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.debug("/aapi/btemperature/addTemperature");
                Logger.json(json);

                if (isResponseOk(params.toString(), json, callback)) {
                    BaseResponse<TemperatureListResult> result = gson.fromJson(json, new TypeToken<BaseResponse<TemperatureListResult>>() {
                    }.getType());
                    callback.onSuccess(result);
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
     * All four values are sent even when null or empty. None of them is checked here.
     */
    public static void setDoorFace(String doorId, String doorType, String deviceIds, String timeInterval, final HttpCallback<CommResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/vDoor/setDoorFace");
        params.addQueryStringParameter("doorId", doorId);
        params.addQueryStringParameter("doorType", doorType);
        params.addQueryStringParameter("deviceIds", deviceIds);
        params.addQueryStringParameter("timeInterval", timeInterval);

        Logger.debug(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.debug("/aboapi/vDoor/setDoorFace");
                Logger.json(json);

                if (isResponseOk(params.toString(), json, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(json, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(result);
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
     * Fetches one day's open records for a card. It takes a single page only: pageNo 1 with
     * pageSize 999, so records past the 999th that day are never requested.
     */
    public static void getOpenRecords(String villageId, String cardNo, String date, final HttpCallback<PageResult<OpenRecordBean>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("villageId", villageId);
        params.put("cardId", cardNo);
        // date must be a date with no time part, because it is concatenated with a start and end
        // time of day. A null date turns into "null 00:00:00", since Java string concatenation
        // renders null as "null".
        params.put("startTime", date + " 00:00:00");
        params.put("endTime", date + " 23:59:59");
        params.put("pageNo",  1);
        params.put("pageSize",  999);

        RequestParams tokenParams = buildParams(baseUrl, "/managerClient/bdoor/getODRecordV2", params);
        // The token is read from AppPrefs at call time and sent as the tokenId header.
        tokenParams.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(tokenParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.debug("/managerClient/bdoor/getODRecordV2");
                Logger.json(json);

                if (isResponseOk(tokenParams.toString(), json, callback)) {
                    BaseResponse<PageResult<OpenRecordBean>> result = gson.fromJson(json, new TypeToken<BaseResponse<PageResult<OpenRecordBean>>>() {
                    }.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(tokenParams.toString(), ex, isOnCallback, callback);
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
