package com.calnovia.manage._comm.http;
import android.util.Log;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.bean.CardWarnWhiteBlackBean;
import com.calnovia.manage._comm.entity.bean.LNOWhiteBean;
import com.calnovia.manage._comm.entity.request.OwnerRequest;
import com.calnovia.manage._comm.entity.request.AuthUserRequest;
import com.calnovia.manage._comm.entity.request.CredentialRequest;
import com.calnovia.manage._comm.entity.request.DocumentRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.HwListResult;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.entity.result.PoliceCountUserResult;
import com.calnovia.manage._comm.entity.result.PoliceFollowerResult;
import com.calnovia.manage._comm.entity.result.RentCollectResult;
import com.calnovia.manage._comm.entity.result.TemperatureListResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d.c.a.h;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public class ManageApi {

    /**
     * A single Gson instance is shared by every response handler. Gson instances are thread-safe,
     * so overlapping responses can parse with it.
     */
    public static Gson gson = new Gson();
    /**
     * baseUrl is read on every call and is never assigned in this class. It must be set before the
     * first request, and changing it affects only requests made afterwards.
     */
    public static String baseUrl;

    /**
     * 获取用户的租约账单列表
     * <p>
     * /aboapi/landlord/getBills
     */
    public static void getRentBills(String houseId, int pageNo, HttpCallback<RentCollectResult> callback) {
        // pageNo goes out as its decimal string. No page size is sent from here.
        RequestParams params = buildParams(baseUrl, "/aboapi/landlord/getBills");
        //发送请求参数
        params.addQueryStringParameter("houseId", houseId);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        h.a(params.toString(), new Object[0]);
        // The callback captures params, so params must stay effectively final. Its toString() is
        // what isResponseOk and handleRequestError receive.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/landlord/getBills", new Object[0]);
                h.a(result);
                // A response rejected by isResponseOk never reaches callback.onSuccess, and
                // nothing else is sent from this branch. The caller learns of the end only through
                // onFinish.
                if (isResponseOk(params.toString(), result, callback)) {
                    // The anonymous TypeToken subclass keeps the full type
                    // BaseResponse<RentCollectResult> at runtime. Passing BaseResponse.class alone
                    // would lose the type argument to erasure, and Gson would fill the data field
                    // with its generic maps instead of RentCollectResult.
                    BaseResponse<RentCollectResult> response = gson.fromJson(result, new TypeToken<BaseResponse<RentCollectResult>>() {
                    }.getType());
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                handleRequestError(params.toString(), e, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error and cancellation alike. That makes
                // onFinish the one callback every request gets, including a response that
                // isResponseOk rejected.
                callback.onFinish();
            }

            // Left empty, so a cancelled request reports to the caller only through onFinish.
            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /**
     * 修改用户信息
     * <p>
     * /aboapi/buserV2/updateUser
     */
    public static void updateUser(AuthUserRequest request, HttpCallback<CommResult> callback) {
        // Every getter result is passed as it is, null included. Unlike setLinkage, nothing is
        // replaced with an empty string.
        RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/updateUser");
        //发送请求参数
        params.addQueryStringParameter("id", request.getId());
        params.addQueryStringParameter("userType", request.getName());
        params.addQueryStringParameter("name", request.getStartTime());
        params.addQueryStringParameter("type", request.getPhone());
        params.addQueryStringParameter("status", request.getDeviceId());
        params.addQueryStringParameter("houseId", request.getCardNo());
        params.addQueryStringParameter("startTime", request.getRoomId());
        params.addQueryStringParameter("endTime", request.getOwnerId());
        params.addQueryStringParameter("reason", request.getReason());
        params.addQueryStringParameter("mobileOpen", request.getIsAuth());
        params.addQueryStringParameter("longOpen", request.getVillageId());
        params.addQueryStringParameter("remarks", request.getBuildingId());
        params.addQueryStringParameter("phone", request.getAuthType());

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/buserV2/updateUser", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                handleRequestError(params.toString(), e, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /**
     * 查看门口机测温记录
     * <p>
     * /aapi/btemperature/getTemperatureByDoor
     */
    public static void getTemperatureByDoor(String doorId, String userName, int pageNo, String startTime, String endTime, HttpCallback<TemperatureListResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aapi/btemperature/getTemperatureByDoor");
        //发送请求参数
        params.addQueryStringParameter("doorId", doorId);
        params.addQueryStringParameter("userName", userName);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        // The page size is fixed at 20 under pageNum. pageNo is the caller's page index.
        params.addQueryStringParameter("pageNum", String.valueOf(20));
        params.addQueryStringParameter("startTime", startTime);
        params.addQueryStringParameter("endTime", endTime);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                h.a("/aapi/btemperature/getTemperatureByDoor", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<TemperatureListResult> response = gson.fromJson(result, new TypeToken<BaseResponse<TemperatureListResult>>() {
                    }.getType());
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                handleRequestError(params.toString(), e, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /**
     * 添加新卡到用户中
     * <p>
     * /aboapi/bcard/addUserCard
     */
    public static void addUserCard(CredentialRequest request, HttpCallback<CommResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/bcard/addUserCard");
        //发送请求参数
        params.addQueryStringParameter("userIds", request.getUsername());
        params.addQueryStringParameter("cardIds", request.getPassword());

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/bcard/addUserCard", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                handleRequestError(params.toString(), e, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /**
     * 获取关注用户列表
     * <p>
     * /aboapi/puser/getFollowUser
     */
    public static void getFollowUser(String id, String villageId, String dataType, int pageNo, HttpCallback<PoliceFollowerResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/puser/getFollowUser");
        //发送请求参数
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("villageId", villageId);
        params.addQueryStringParameter("dataType", dataType);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/puser/getFollowUser", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<PoliceFollowerResult> response = gson.fromJson(result, new TypeToken<BaseResponse<PoliceFollowerResult>>() {
                    }.getType());
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                handleRequestError(params.toString(), e, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /**
     * 添加用户
     * <p>
     * /aboapi/buserV2/addUser
     */
    public static void addUser(String addType, String name, String identity, String houseId, String type, String mobile, String realType, String startTime, String endTime, String remarks, HttpCallback<CommResult> callback) {
        // This is the only request here that passes true to buildParams. Its reply is checked by
        // parseResponse(..., false) instead of isResponseOk.
        RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/addUser", true);
        //发送请求参数
        params.addQueryStringParameter("addType", addType);
        // sysUserId is read from AppPrefs at call time, not taken from the arguments.
        params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
        params.addQueryStringParameter("name", name);
        params.addQueryStringParameter("identity", identity);
        params.addQueryStringParameter("houseId", houseId);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("mobile", mobile);
        params.addQueryStringParameter("realType", realType);
        params.addQueryStringParameter("startTime", startTime);
        params.addQueryStringParameter("endTime", endTime);
        // remarks is the only field left out when null. Every other field is added even when its
        // value is null.
        if (remarks != null) params.addQueryStringParameter("remarks", remarks);

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/buserV2/addUser", new Object[0]);
                h.a(result);
                if (parseResponse(params.toString(), result, callback, false)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                handleRequestError(params.toString(), e, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /**
     * 获取用户列表
     * <p>
     * /aboapi/puser/getUser
     */
    public static void getUser(String type, String code, String districtCode, String villageId, String kw, int pageNo, HttpCallback<PoliceFollowerResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/puser/getUser");
        //发送请求参数
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("code", code);
        params.addQueryStringParameter("districtCode", districtCode);
        params.addQueryStringParameter("villageId", villageId);
        params.addQueryStringParameter("kw", kw);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/puser/getUser", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<PoliceFollowerResult> response = gson.fromJson(result, new TypeToken<BaseResponse<PoliceFollowerResult>>() {
                    }.getType());
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                handleRequestError(params.toString(), e, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /*
     * 获取车牌识别门禁白名单列表
     */
    public static void getWhiteList(String searchName, String villageId, String buildingId, String unitId, String houseId, int pageNo, String uType, HttpCallback<PageResult<LNOWhiteBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        // villageId is always put, even when null.
        map.put("villageId", villageId);
        // searchName is dropped whenever StringUtils.isEmptyString reports it empty. The filters
        // below are dropped only when null, so an empty buildingId, unitId, houseId or uType is
        // still put in the map.
        if (!StringUtils.isEmptyString(searchName)) {
            map.put("searchName", searchName);
        }
        if (buildingId != null) map.put("buildingId", buildingId);
        if (unitId != null) map.put("unitId", unitId);
        if (houseId != null) map.put("houseId", houseId);
        if (uType != null) map.put("uType", uType);
        // pageNo stays an Integer inside the map. Turning it into request text is left to
        // buildParams.
        map.put("pageNo", pageNo);

        String url = "/managerClient/vlnOpen/getWhiteList";
        RequestParams params = buildParams(baseUrl, url, map);
        //发送头信息
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // url is a local variable so the callback can reuse it for its own output. It must
                // stay effectively final to be captured.
                h.a(url, new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<PageResult<LNOWhiteBean>> response = gson.fromJson(result, new TypeToken<BaseResponse<PageResult<LNOWhiteBean>>>() {
                    }.getType());
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                handleRequestError(params.toString(), e, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /**
     * 获取人员统计数量
     * <p>
     * /aboapi/puser/getCountUserPolice
     */
    public static void getCountUserPolice(int pageNo, HttpCallback<PoliceCountUserResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/puser/getCountUserPolice");
        // Only the page index is sent, with no filters and no page size.
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/puser/getCountUserPolice", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<PoliceCountUserResult> response = gson.fromJson(result, new TypeToken<BaseResponse<PoliceCountUserResult>>() {
                    }.getType());
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                handleRequestError(params.toString(), e, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /**
     * 上传人脸相关图片
     *
     * @param userId 用户Id
     */
    public static void addFaceImages(String userId, final DocumentRequest request, final HttpCallback<CommResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/puser/addFace");
        //发送请求参数
        params.addQueryStringParameter("userId", userId);

        // This builds one part for each entry of getImageUrls(), all under the same "image" key
        // and in list order. A null list throws here, and an empty list gives a multipart body
        // with no parts. The paths are not checked for existence at this point.
        List<KeyValue> keyValues = new ArrayList<>();
        for (int i = 0; i < request.getImageUrls().size(); i++) {
            KeyValue pair2 = new KeyValue("image", new File(request.getImageUrls().get(i)));
            keyValues.add(pair2);
        }

        // Only the images go into this body. userId was added above as a query parameter, not as a
        // part.
        MultipartBody multipartBody = new MultipartBody(keyValues, "UTF-8");
        params.setRequestBody(multipartBody);
        params.setMultipart(true);

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/puser/addFace", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callback.onError(ex, "-2");
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /**
     * 设置白名单
     */
    public static void setWhiteList(List<String> ids, String isWhite, HttpCallback<CommResult> callback) {
        Map<String, Object> map = new HashMap<>();
        // ids is stored as the List object itself. How a list is encoded into the request is
        // decided by buildParams.
        map.put("ids", ids);
        map.put("isWhite", isWhite);

        String url = "/managerClient/vlnOpen/setWhite";
        RequestParams params = buildParams(baseUrl, url, map);
        //发送头信息
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                h.a(url, new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                handleRequestError(params.toString(), e, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /**
     * 设置联动设备
     * <p>
     * /aboapi/bCons/setLinkage
     */
    public static void setLinkage(OwnerRequest request, HttpCallback<CommResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/bCons/setLinkage");
        //发送请求参数
        params.addQueryStringParameter("id", request.getName() != null ? request.getName() : "");
        params.addQueryStringParameter("type", request.getRemark() != null ? request.getRemark() : "");
        params.addQueryStringParameter("style", request.getIdCard() != null ? request.getIdCard() : "");
        params.addQueryStringParameter("deviceIds", request.getPhone() != null ? request.getPhone() : "");
        params.addQueryStringParameter("imageNum", request.getAddress() != null ? request.getAddress() : "");
        params.addQueryStringParameter("imageInterval", request.getEmail() != null ? request.getEmail() : "");
        params.addQueryStringParameter("videoDura", request.getBirthday() != null ? request.getBirthday() : "");

        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/bCons/setLinkage", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                handleRequestError(params.toString(), e, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /*
     * 添加白名单
     */
    public static void addWhiteList(List<String> ids, HttpCallback<CommResult> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);

        String url = "/managerClient/cardWarn/addWhite";
        RequestParams params = buildParams(baseUrl, url, map);
        //发送头信息
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                h.a(url, new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                handleRequestError(params.toString(), e, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /*
     * 分页获取黑名单列表
     */
    public static void getBlackPage(String searchName, String villageId, int pageNum, HttpCallback<PageResult<CardWarnWhiteBlackBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("villageId", villageId);
        // This follows the same rule as getWhiteList: searchName is omitted when empty, and
        // villageId is always put.
        if (!StringUtils.isEmptyString(searchName)) {
            map.put("searchName", searchName);
        }

        // The caller's value goes out under the key pageNum. This request sends no pageNo.
        map.put("pageNum", pageNum);

        String url = "/managerClient/cardWarn/blackPage";
        RequestParams params = buildParams(baseUrl, url, map);
        //发送头信息
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                h.a(url, new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<PageResult<CardWarnWhiteBlackBean>> response = gson.fromJson(result, new TypeToken<BaseResponse<PageResult<CardWarnWhiteBlackBean>>>() {
                    }.getType());
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                handleRequestError(params.toString(), e, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /**
     * 获取报障列表
     * <p>
     * sysFault/findByPage
     */
    public static void findFaultByPage(int pageNo, String labelType, String type, String status, String warnType, String houseName, String orderBy, HttpCallback<HwListResult> callback) {
        RequestParams params = buildParams(baseUrl, "/sysFault/findByPage");
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        // The page size is fixed at 20 here too, written directly as text.
        params.addQueryStringParameter("pageNum", "20");
        // villageId and sysUserId both come from AppPrefs when the call is made, not from the
        // arguments.
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("labelType", labelType);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("status", status);
        params.addQueryStringParameter("warnType", warnType);
        params.addQueryStringParameter("houseName", houseName);
        params.addQueryStringParameter("orderBy", orderBy);
        params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
        // The whole params string, query values included, is written to android.util.Log under the
        // tag "sysFault/findByPage".
        Log.i("sysFault/findByPage", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<HwListResult> response = gson.fromJson(result, new TypeToken<BaseResponse<HwListResult>>() {
                    }.getType());
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                handleRequestError(params.toString(), e, isOnCallback, callback);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

}
