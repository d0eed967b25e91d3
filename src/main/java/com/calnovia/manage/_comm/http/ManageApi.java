package com.calnovia.manage._comm.http;
import android.util.Log;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.c.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.entity.bean.HwTypeCount;
import com.calnovia.manage._comm.entity.bean.VacantInspectRecordBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.HouseCountResult;
import com.calnovia.manage._comm.entity.result.HouseExceptionTagResult;
import com.calnovia.manage._comm.entity.result.HouseRentResult;
import com.calnovia.manage._comm.entity.result.HouseRentUserResult;
import com.calnovia.manage._comm.entity.result.HwDetailListResult;
import com.calnovia.manage._comm.entity.result.HwHouseDetailResult;
import com.calnovia.manage._comm.entity.result.InspectionResult;
import com.calnovia.manage._comm.entity.result.LNOCountResult;
import com.calnovia.manage._comm.entity.result.LinkageDetailResult;
import com.calnovia.manage._comm.entity.result.MsgReadStatusResult;
import com.calnovia.manage._comm.entity.result.OpenDoorDetailResult;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.entity.result.PoliceFollowerDetailResult;
import com.calnovia.manage._comm.entity.result.PoliceStatisResult;
import com.calnovia.manage._comm.entity.result.UpdateResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d.c.a.h;
import java.util.HashMap;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 管理端 HTTP 接口请求
 */
public class ManageApi {


    //===================================================================================================================

    /**
     * api 路径
     */
    public static String baseUrl;


    /**
     * 转换 json 字符串的类
     */
    public static Gson gson = new Gson();

    /**
     * 检查 App 更新
     *
     * @param callback 回调
     */
    public static void checkAppUpdate(final HttpCallback<UpdateResult> callback) {
        // Unlike the other requests here, the reply goes to success without an isResponseOk check.
        // Callers get the parsed body whatever result code it carries and must inspect that code
        // themselves. The third buildParams argument is true here and false in updatePassword,
        // while the other calls use the two-argument form.
        final RequestParams params = buildParams(baseUrl, "/aboapi/bclient/vUpdate", true);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                h.a("/aboapi/bclient/vUpdate", new Object[0]);
                h.a(result);
                // The anonymous TypeToken subclass keeps the full generic type
                // BaseResponse<UpdateResult> at runtime. A plain class literal would lose the type
                // argument, and the data field would come back as a generic map. An empty body
                // makes fromJson return null, and here that null is passed straight to success.
                BaseResponse<UpdateResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<UpdateResult>>() {
                }.getType());

                callback.success(baseResponse);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // Errors here skip handleRequestError and reach the callback directly with the
                // code "-2". Whatever shared handling that helper applies does not happen for the
                // update check.
                callback.error(ex, "-2");
            }

            // A cancelled request calls neither success nor error on the callback.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after the outcome callbacks, so complete is the place to end
                // loading state. It also runs when isResponseOk rejected the reply and success was
                // never called, so callers must not assume complete implies data.
                callback.complete();
            }
        });
    }

    /**
     * 修改登录密码
     */
    public static void updatePassword(final String oldPassword, final String newPassword, final HttpCallback<CommResult> callback) {
        // Unlike most calls here, the parameters of this request are not logged before posting.
        final RequestParams params = buildParams(baseUrl, "/aboapi/buser/updateHPassword", false);
        params.addQueryStringParameter("oldPwd", oldPassword);
        params.addQueryStringParameter("newPwd", newPassword);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/buser/updateHPassword", new Object[0]);
                h.a(result);
                // params.toString() is passed so the check can report which request a rejected
                // reply belongs to. success is called only when the check passes.
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<CommResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.success(baseResponse);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // isOnCallback is forwarded so the handler can tell a network failure from an
                // exception thrown inside onSuccess, such as a Gson parse error.
                handleRequestError(params.toString(), ex, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                callback.complete();
            }
        });
    }

    /**
     * 根据记录 id，获取人脸开门记录详情
     */
    public static void getFaceRecordInfo(final String id, final HttpCallback<OpenDoorDetailResult> callback) {
        // The two-argument buildParams form is used by every request here except checkAppUpdate
        // and updatePassword.
        final RequestParams params = buildParams(baseUrl, "/aboapi/bdoor/getFaceRecordInfo");
        params.addQueryStringParameter("id", id);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/bdoor/getFaceRecordInfo", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<OpenDoorDetailResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<OpenDoorDetailResult>>() {
                    }.getType());
                    callback.success(baseResponse);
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
                callback.complete();
            }
        });
    }

    /**
     * 统计消息
     */
    public static void countFaultMessages(final String pushType, final HttpCallback<MsgReadStatusResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/countFaultMsg");
        // The user id is read from AppPrefs at request time, not passed in. The counts follow
        // whichever user is stored when the call is made.
        params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
        params.addQueryStringParameter("pushType", pushType);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/sysFault/countFaultMsg", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<MsgReadStatusResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<MsgReadStatusResult>>() {
                    }.getType());
                    callback.success(baseResponse);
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
                callback.complete();
            }
        });
    }

    /**
     * 查询单元下房屋统计信息
     */
    public static void getHouseCount(final String unitId, final HttpCallback<HouseCountResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bhouse/getHHouseCount");
        params.addQueryStringParameter("unitId", unitId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/bhouse/getHHouseCount", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<HouseCountResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<HouseCountResult>>() {
                    }.getType());
                    callback.success(baseResponse);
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
                callback.complete();
            }
        });
    }

    /**
     * 查询历史居住人
     */
    public static void getHouseRentUsers(final String houseId, final HttpCallback<HouseRentUserResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/landlord/getHistoryRenter");
        params.addQueryStringParameter("houseId", houseId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/landlord/getHistoryRenter", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<HouseRentUserResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<HouseRentUserResult>>() {
                    }.getType());
                    callback.success(baseResponse);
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
                callback.complete();
            }
        });
    }

    /**
     * 根据房屋id获取房屋异常列表
     */
    public static void getErrorLog(final String houseId, final HttpCallback<HouseExceptionTagResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/errCount/getErrLog");
        params.addQueryStringParameter("houseId", houseId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/sysFault/errCount/getErrLog", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<HouseExceptionTagResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<HouseExceptionTagResult>>() {
                    }.getType());
                    callback.success(baseResponse);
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
                callback.complete();
            }
        });
    }

    /**
     * 房屋出租信息
     */
    public static void getHouseRentInfo(final String houseId, final HttpCallback<HouseRentResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/landlord/getHouseInfo");
        params.addQueryStringParameter("houseId", houseId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/landlord/getHouseInfo", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<HouseRentResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<HouseRentResult>>() {
                    }.getType());
                    callback.success(baseResponse);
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
                callback.complete();
            }
        });
    }

    /**
     * 查询故障详情
     */
    public static void getFaultDetail(final String id, final HttpCallback<HwDetailListResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/getFaultDetail");
        params.addQueryStringParameter("id", id);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/sysFault/getFaultDetail", new Object[0]);
                h.a(result);
                // Only this request is checked through parseResponse with false instead of
                // isResponseOk. As elsewhere, success runs only when that call returns true.
                if (parseResponse(params.toString(), result, callback, false)) {
                    BaseResponse<HwDetailListResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<HwDetailListResult>>() {
                    }.getType());
                    callback.success(baseResponse);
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
                callback.complete();
            }
        });
    }

    /**
     * 获取房屋故障
     */
    public static void getHouseFaultDetail(final String houseId, final HttpCallback<HwHouseDetailResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/getHouseDetail");
        params.addQueryStringParameter("houseId", houseId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/sysFault/getHouseDetail", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<HwHouseDetailResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<HwHouseDetailResult>>() {
                    }.getType());
                    callback.success(baseResponse);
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
                callback.complete();
            }
        });
    }

    /**
     * 查询运行异常总览
     */
    public static void countFaultsByType(final String type, final HttpCallback<HwTypeCount> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/countFault");
        params.addQueryStringParameter("type", type);
        // villageId and sysUserId come from AppPrefs rather than from the caller. The count
        // therefore always follows the village and user stored at the moment of the call.
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
        // This request logs its parameters through android.util.Log rather than h, and its reply
        // is not logged at all.
        Log.i("sysFault/countFault", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<HwTypeCount> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<HwTypeCount>>() {
                    }.getType());
                    callback.success(baseResponse);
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
                callback.complete();
            }
        });
    }

    /**
     * 查询巡检信息
     */
    public static void getInspectionInfo(final String villageId, final HttpCallback<InspectionResult> callback) {
        // The managerClient endpoints take their parameters as a map handed to buildParams and
        // send a tokenId header. The aboapi and sysFault calls instead add query-string parameters
        // after building.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("villageId", villageId);
        final RequestParams params = buildParams(baseUrl, "/managerClient/vacant/getInspectionInfo", hashMap);
        // The token is read when the request is built. A request already in flight keeps the token
        // it was built with.
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/managerClient/vacant/getInspectionInfo", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<InspectionResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<InspectionResult>>() {
                    }.getType());
                    callback.success(baseResponse);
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
                callback.complete();
            }
        });
    }

    /**
     * 获取巡检记录
     */
    public static void getInspectionRecords(final String vacantId, final HttpCallback<PageResult<VacantInspectRecordBean>> callback) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("vacantId", vacantId);
        final RequestParams params = buildParams(baseUrl, "/managerClient/vacant/getInspectionCMDetail", hashMap);
        // Same tokenId header as getInspectionInfo, read from AppPrefs when this request is built.
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/managerClient/vacant/getInspectionIgetInspectionCMDetailnfo", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<PageResult<VacantInspectRecordBean>> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<PageResult<VacantInspectRecordBean>>>() {
                    }.getType());
                    callback.success(baseResponse);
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
                callback.complete();
            }
        });
    }

    /**
     * 获取开门统计数量
     */
    public static void getLnoCount(final String villageId, final HttpCallback<LNOCountResult> callback) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("villageId", villageId);
        final RequestParams params = buildParams(baseUrl, "/managerClient/vlnOpen/getAllCount", hashMap);
        // Same tokenId header as the other managerClient requests, read when this request is
        // built.
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/managerClient/vlnOpen/getAllCount", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<LNOCountResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<LNOCountResult>>() {
                    }.getType());
                    callback.success(baseResponse);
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
                callback.complete();
            }
        });
    }

    /**
     * 获取门的亮灯时间
     */
    public static void getLightTime(final String doorId, final HttpCallback<LightTimeResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bCons/getLightTime");
        params.addQueryStringParameter("doorId", doorId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/bCons/getLightTime", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<LightTimeResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<LightTimeResult>>() {
                    }.getType());
                    callback.success(baseResponse);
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
                callback.complete();
            }
        });
    }

    /**
     * 获取联动详情
     */
    public static void getLinkageDetail(final String id, final HttpCallback<LinkageDetailResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bCons/getLinkage");
        params.addQueryStringParameter("id", id);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/bCons/getLinkage", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<LinkageDetailResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<LinkageDetailResult>>() {
                    }.getType());
                    callback.success(baseResponse);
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
                callback.complete();
            }
        });
    }

    /**
     * 获取用户详情
     */
    public static void getFollowerDetail(final String id, final HttpCallback<PoliceFollowerDetailResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/puser/getUserDetail");
        params.addQueryStringParameter("id", id);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/puser/getUserDetail", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<PoliceFollowerDetailResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<PoliceFollowerDetailResult>>() {
                    }.getType());
                    callback.success(baseResponse);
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
                callback.complete();
            }
        });
    }

    /**
     * 获取用户统计汇总
     *
     * @param callback 汇总信息
     */
    public static void getPoliceStatis(final String code, final HttpCallback<PoliceStatisResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/puser/getUserStatis");
        params.addQueryStringParameter("code", code);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/puser/getUserStatis", new Object[0]);
                h.a(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<PoliceStatisResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<PoliceStatisResult>>() {
                    }.getType());
                    callback.success(baseResponse);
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
                callback.complete();
            }
        });
    }

    //===================================================================================================================

}
