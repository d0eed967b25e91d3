package com.calnovia.manage._comm.http;

import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.UserCountResult;
import com.calnovia.manage._comm.entity.bean.CardLogBean;
import com.calnovia.manage._comm.entity.request.AuthUserRequest;
import com.calnovia.manage._comm.entity.request.DeviceRequest;
import com.calnovia.manage._comm.entity.request.ReadingRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DeviceResult;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.entity.result.UserManageResult;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.AppPrefs;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d.c.a.h;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 物管客户端接口
 */

public class ManageApi {
    /**
     * Read each time a request is built, so it has to be assigned before the first call; changing
     * it later only affects requests built afterwards.
     */
    public static String baseUrl;
    /**
     * One Gson instance is shared by every callback; Gson keeps no per-call state, so responses
     * arriving on different threads can use it.
     */
    public static Gson gson = new Gson();


    /**
     * 添加设备
     */
    public static void addFaceDevice(DeviceRequest deviceRequest, final HttpCallback<CommResult> callback) {
        // params is final because the anonymous callback below captures it and passes
        // params.toString() along with the response or error.
        final RequestParams params = buildParams(baseUrl, "/aboapi/vDoor/addFaceDevice");
        params.addQueryStringParameter("name", deviceRequest.getAreaCode());
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("code", deviceRequest.getVersion());
        params.addQueryStringParameter("longitude", deviceRequest.getPrice());
        params.addQueryStringParameter("latitude", deviceRequest.getAmount());
        params.addQueryStringParameter("address", deviceRequest.getMobile());
        params.addQueryStringParameter("type", deviceRequest.getDistrictName());
        // The type value decides which extra id is sent: "2" adds buildingId, "3" adds unitId, and
        // any other value, null included, sends neither.
        if ("2".equals(deviceRequest.getDistrictName())) {
            params.addQueryStringParameter("buildingId", deviceRequest.getEmail());
        } else if ("3".equals(deviceRequest.getDistrictName())) {
            params.addQueryStringParameter("unitId", deviceRequest.getHint());
        }
        params.addQueryStringParameter("addType", deviceRequest.getCode());
        // Only an addType of exactly "0" skips the old door fields; any other value, including
        // null, sends oldDoorId and oldDoorType.
        if (!"0".equals(deviceRequest.getCode())) {
            params.addQueryStringParameter("oldDoorId", deviceRequest.getMessage());
            params.addQueryStringParameter("oldDoorType", deviceRequest.getDetail());
        }
        params.addBodyParameter("image", deviceRequest.getAvatarFile());
        // The image goes out as a file part, so the body is sent as multipart.
        params.setMultipart(true);
        // Connect timeout raised to 60 000 ms (60 × 1000) for this upload.
        params.setConnectTimeout(60 * 1000);
        h.a(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/vDoor/addFaceDevice", new Object[0]);
                h.a(result);
                // This call hands null to onSuccess instead of a parsed body, so callers must not
                // read data from the response here.
                if (isResponseOk(params.toString(), result, callback))
                    callback.onSuccess(null);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            // Cancellation is not passed on to the caller; nothing here reports it.
            @Override
            public void onCancelled(Callback.CancelledException ex) {
            }

            // xUtils runs onFinished after onSuccess or onError, so callers should put cleanup
            // such as hiding progress in onFinish rather than in onSuccess.
            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 物管人员添加门禁人脸图片
     */
    public static void addDoorFace(ReadingRequest readingRequest, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/vdFace/addDoorFace");
        params.addQueryStringParameter("villageId", readingRequest.getAddress());
        params.addQueryStringParameter("address", readingRequest.getMeterNo());
        params.addQueryStringParameter("code", readingRequest.getUnit());
        params.addQueryStringParameter("type", readingRequest.getRemark());
        params.addQueryStringParameter("direction", readingRequest.getStatus());
        params.addQueryStringParameter("longitude", readingRequest.getLatitude());
        params.addQueryStringParameter("latitude", readingRequest.getLongitude());
        params.addBodyParameter("image", readingRequest.getPhotoFile());
        params.addBodyParameter("bgImage", readingRequest.getSignatureFile());
        // The acting user's id comes from AppPrefs, not from the request object.
        params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
        h.a(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/vdFace/addDoorFace", new Object[0]);
                h.a(result);
                // The body is parsed and delivered only when isResponseOk accepts it; otherwise
                // the caller gets no onSuccess from this method, only onFinish.
                if (isResponseOk(params.toString(), result, callback)) {
                    // The TypeToken is needed because generic type arguments are erased at
                    // runtime; without it Gson could not know to build CommResult for the data
                    // part.
                    BaseResponse baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 物管客户端门禁管理
     */
    public static void getDoor(String id, String searchName, final HttpCallbacks.ResponseCallback<DeviceResult> callback) {
        // The id and search text are forwarded exactly as the caller passes them.
        final RequestParams params = buildParams(baseUrl, "/aboapi/vdFace/getDoor");
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("searchName", searchName);
        h.a(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/vdFace/getDoor", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    // Same parse-then-deliver order as the other calls, but the result goes to an
                    // HttpCallbacks.ResponseCallback rather than an HttpCallback.
                    BaseResponse<DeviceResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<DeviceResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 物管客户端绑定门禁与人脸
     */
    public static void bindDoor(ReadingRequest readingRequest, String doorIds, final HttpCallback<CommResult> callback) {
        // Unlike addDoorFace, the record id is sent as id and no villageId or sysUserId is added;
        // doorIds is forwarded as one string, in whatever joined form the caller built it.
        final RequestParams params = buildParams(baseUrl, "/aboapi/vdFace/bindDoor");
        params.addQueryStringParameter("id", readingRequest.getReadingStart());
        params.addQueryStringParameter("address", readingRequest.getMeterNo());
        params.addQueryStringParameter("code", readingRequest.getUnit());
        params.addQueryStringParameter("type", readingRequest.getRemark());
        params.addQueryStringParameter("direction", readingRequest.getStatus());
        params.addQueryStringParameter("longitude", readingRequest.getLatitude());
        params.addQueryStringParameter("latitude", readingRequest.getLongitude());
        params.addBodyParameter("image", readingRequest.getPhotoFile());
        params.addBodyParameter("bgImage", readingRequest.getSignatureFile());
        params.addQueryStringParameter("doorIds", doorIds);
        // Two file parts, image and bgImage, go in the body, so the request is sent as multipart.
        params.setMultipart(true);
        h.a(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/vdFace/bindDoor", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 下发临时人脸信息与门禁的绑定关系
     */
    public static void distributeTemporaryFace(File file, String doorId, String doorType, String isDelete, final HttpCallback<CommResult> callback) {
        // The delete flag is sent under the key code, and the face image goes as a file part.
        final RequestParams params = buildParams(baseUrl, "/aboapi/vDoor/distTemporaryFace");
        params.addBodyParameter("image", file);
        params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
        params.addQueryStringParameter("doorId", doorId);
        params.addQueryStringParameter("doorType", doorType);
        params.addQueryStringParameter("code", isDelete);
        params.setMultipart(true);
        // Same 60 000 ms connect timeout as addFaceDevice.
        params.setConnectTimeout(60 * 1000);
        h.a(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/vDoor/distTemporaryFace", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 下发临时卡信息与门禁的绑定关系
     */
    public static void distributeTemporaryCard(String cardIds, String doorId, String doorType, String isDelete, final HttpCallback<CommResult> callback) {
        // There is no file part here, so unlike the face variant the request is not made
        // multipart; cardIds is forwarded as one string.
        final RequestParams params = buildParams(baseUrl, "/aboapi/vDoor/distTemporaryCard");
        params.addQueryStringParameter("cardIds", cardIds);
        params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
        params.addQueryStringParameter("doorId", doorId);
        params.addQueryStringParameter("doorType", doorType);
        params.addQueryStringParameter("code", isDelete);
        // The 60 000 ms connect timeout is kept even though no file is uploaded.
        params.setConnectTimeout(60 * 1000);
        h.a(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/vDoor/distTemporaryCard", new Object[0]);
                h.a(result);
                // As with addFaceDevice, onSuccess receives null rather than a parsed response.
                if (isResponseOk(params.toString(), result, callback))
                    callback.onSuccess(null);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 未授权用户列表
     */
    public static void getUnAuthUsers(String villageId, int pageNo, String role, String searchName, String sort, final HttpCallback<UserManageResult> callback) {
        // villageId comes from the argument here, whereas getAuthUsers reads it from AppPrefs, so
        // callers must supply it.
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/getUnAuthUser");
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        // Page size is fixed at 20 under the key pageNum; pageNo is forwarded unchanged, so the
        // caller owns the page numbering.
        params.addQueryStringParameter("pageNum", "20");
        params.addQueryStringParameter("villageId", villageId);
        params.addQueryStringParameter("type", role);
        params.addQueryStringParameter("searchName", searchName);
        params.addQueryStringParameter("sort", sort);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/buserV2/getUnAuthUser", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<UserManageResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<UserManageResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 已授权用户数量
     */
    public static void getAuthUserCount(final HttpCallback<UserCountResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/getAuthUserCount");
        // Only the stored village id is sent; the caller provides nothing but the callback.
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/buserV2/getAuthUserCount", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<UserCountResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<UserCountResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 已授权用户列表
     */
    public static void getAuthUsers(int pageNo, String role, String searchName, String sort, final HttpCallback<UserManageResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/getAuthUser");
        // Fixed page size of 20 under pageNum, with the village taken from AppPrefs rather than
        // from an argument.
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        params.addQueryStringParameter("pageNum", "20");
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("type", role);
        params.addQueryStringParameter("searchName", searchName);
        params.addQueryStringParameter("sort", sort);
        h.a(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/buserV2/getAuthUser", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<UserManageResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<UserManageResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * buser给设备(人脸)授权信息
     */
    public static void addBuserDevice(String userId, String role, String danyuan, String deviceId, String status, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/addDevice");
        // The device ids go out as one string under ids, and the danyuan argument is sent under
        // the key type.
        params.addQueryStringParameter("id", userId);
        params.addQueryStringParameter("userType", role);
        params.addQueryStringParameter("type", danyuan);
        params.addQueryStringParameter("ids", deviceId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/buserV2/addDevice", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 上传人脸
     */
    public static void uploadFace(String userId, String role, File file, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/uploadFace");
        params.addQueryStringParameter("userId", userId);
        params.addQueryStringParameter("userType", role);
        params.addBodyParameter("image", file);
        // Connect timeout of 30 000 ms (30 × 1000), half the 60 s used for the device and
        // temporary-face uploads.
        params.setConnectTimeout(30 * 1000);
        params.setMultipart(true);
        h.a(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/buserV2/uploadFace", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 修改实名信息
     */
    public static void updateReal(String userId, String role, String userName, String faceCard, String idCard, String faceId, final HttpCallback<CommResult> callback) {
        // Every value is sent as a query parameter; faceId goes under imageUuid and faceCard under
        // realType.
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/updateReal");
        params.addQueryStringParameter("id", userId);
        params.addQueryStringParameter("userType", role);
        params.addQueryStringParameter("name", userName);
        params.addQueryStringParameter("realType", faceCard);
        params.addQueryStringParameter("identity", idCard);
        params.addQueryStringParameter("imageUuid", faceId);
        h.a(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/buserV2/updateReal", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 物管人员确认授权
     */
    public static void authUser(AuthUserRequest request, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/authUser");
        params.addQueryStringParameter("id", request.getId());
        params.addQueryStringParameter("userType", request.getName());
        params.addQueryStringParameter("isAuth", request.getIsAuth());
        params.addQueryStringParameter("name", request.getStartTime());
        params.addQueryStringParameter("houseId", request.getCardNo());
        params.addQueryStringParameter("uvType", request.getPhone());
        params.addQueryStringParameter("startTime", request.getRoomId());
        params.addQueryStringParameter("endTime", request.getOwnerId());
        params.addQueryStringParameter("reason", request.getReason());
        h.a(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/buserV2/authUser", new Object[0]);
                h.a(result);
                // This is the one call here checked with parseResponse(..., true) instead of
                // isResponseOk; a body it rejects is not parsed or delivered.
                if (parseResponse(params.toString(), result, callback, true)) {
                    BaseResponse baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 添加用户卡
     */
    public static void addUserCard(String userId, String role, String cardId, final HttpCallback<CommResult> callback) {
        // The village and the acting user both come from AppPrefs; only the target user, role and
        // card come from the caller.
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/addUserCard");
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
        params.addQueryStringParameter("userId", userId);
        params.addQueryStringParameter("userType", role);
        params.addQueryStringParameter("cardId", cardId);
        h.a(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/buserV2/addUserCard", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * 平台客户端刷卡日志
     */
    public static void getCardLogList(String villageId, String cardNo, int pageIndex, final HttpCallback<PageResult<CardLogBean>> callback) {
        // Unlike the other calls, parameters are collected in a map and handed to the map overload
        // of buildParams.
        Map<String, Object> map = new HashMap<>();
        map.put("villageId", villageId);
        // pageNo and pageSize are put as Integers, not the strings used by the other paged calls;
        // pageSize is fixed at 20.
        map.put("pageNo", pageIndex);
        map.put("pageSize", 20);
        // A null cardNo leaves cardId out of the request entirely instead of sending it empty.
        if (cardNo != null) map.put("cardId", cardNo);

        final RequestParams params = buildParams(baseUrl, "/managerClient/bcard/getCardLogList", map);
        // This endpoint sits under /managerClient rather than /aboapi and is the only one here
        // that adds the tokenId header.
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/managerClient/bcard/getCardLogList", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<PageResult<CardLogBean>> response = gson.fromJson(result, new TypeToken<BaseResponse<PageResult<CardLogBean>>>() {
                    }.getType());
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }
}
