package com.calnovia.manage._comm.http;
import android.util.Log;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallback;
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
import com.calnovia.manage._comm.entity.bean.AreaBean;
import com.calnovia.manage._comm.entity.bean.CityBean;
import com.calnovia.manage._comm.entity.bean.ProvinceBean;
import com.calnovia.manage._comm.entity.bean.StreetBean;
import com.calnovia.manage._comm.entity.bean.VillagePermissionBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import java.util.HashMap;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.calnovia.manage._comm.util.DesEncryptor;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.UserCountResult;
import com.calnovia.manage._comm.entity.bean.DoorSensorBean;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.bean.VillageSetting;
import com.calnovia.manage._comm.entity.result.CardDetailResult;
import com.calnovia.manage._comm.entity.result.ExceptionFaceOtherResult;
import com.calnovia.manage._comm.entity.result.PoliceVillageResult;
import com.calnovia.manage._comm.entity.result.PropertyFeeDetailResult;
import com.calnovia.manage._comm.entity.result.RepairDetailResult;
import com.calnovia.manage._comm.entity.result.TemperatureBuildingListResult;
import com.calnovia.manage._comm.entity.result.TemperatureDoorListResult;
import com.calnovia.manage._comm.entity.result.UnitListResult;
import com.calnovia.manage._comm.entity.result.UserManageResult;
import com.calnovia.manage._comm.entity.result.VisitorListResult;
import java.util.List;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import com.calnovia.manage._comm.entity.bean.VillageBean;
import com.calnovia.manage._comm.entity.result.FeedBackResult;
import com.calnovia.manage._comm.entity.result.LoginResult;
import com.calnovia.manage._comm.entity.result.RepairListResult;
import com.calnovia.manage._comm.entity.result.VillageHouseLabelResult;
import com.calnovia.manage._comm.entity.result.VisitorResult;
import com.calnovia.manage._comm.entity.bean.VillageListBean;
import com.calnovia.manage._comm.entity.result.BoltCountResult;
import com.calnovia.manage._comm.entity.result.BoltDetailResult;
import com.calnovia.manage._comm.entity.result.ChangeDeviceRecordResult;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.entity.result.FormsResult;
import com.calnovia.manage._comm.entity.result.NewUserInfoResult;
import com.calnovia.manage._comm.entity.result.StatisAllResult;
import com.calnovia.manage._comm.entity.result.TypeTimeResult;
import com.calnovia.manage._comm.entity.result.VillageListResult;
import java.lang.reflect.Type;
import android.text.TextUtils;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.util.EncodeUtils;
import com.calnovia.manage._comm.util.NetworkUtils;
import com.calnovia.manage._comm.entity.bean.HwCountBean;
import com.calnovia.manage._comm.entity.bean.OpenDoorListBean;
import com.calnovia.manage._comm.entity.result.BannerResult;
import com.calnovia.manage._comm.entity.result.DeploymentPersonnelListResult;
import com.calnovia.manage._comm.entity.result.ManagerInfoResult;
import com.calnovia.manage._comm.entity.result.NewHouseListResult;
import com.calnovia.manage._comm.entity.result.OpenDoorsRecordResult;
import com.calnovia.manage._comm.entity.result.PoliceStationResult;
import com.calnovia.manage._comm.entity.result.UserFaceResult;
import com.calnovia.manage._comm.entity.bean.DoorWarnDataBean;
import com.calnovia.manage._comm.entity.bean.VillageChooseBean;
import com.calnovia.manage._comm.entity.result.AddressResult;
import com.calnovia.manage._comm.entity.result.ManagerInfoV2Result;
import com.calnovia.manage._comm.entity.result.OpenDoorListResult;
import com.calnovia.manage._comm.entity.result.PropertyFeeResult;
import com.calnovia.manage._comm.entity.result.RepairWorkerResult;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.badge.BadgeUtils;
import com.calnovia.manage._comm.entity.request.DeviceRequest;
import com.calnovia.manage._comm.entity.result.AddressListResult;
import com.calnovia.manage._comm.entity.result.BoltListResult;
import com.calnovia.manage._comm.entity.result.CloudDoorResult;
import com.calnovia.manage._comm.entity.result.DeviceSetResult;
import com.calnovia.manage._comm.entity.result.MessageUnReadResult;
import com.calnovia.manage._comm.entity.result.RoomListResult;
import com.calnovia.manage._comm.entity.result.SettingResult;
import com.calnovia.manage._comm.entity.result.TemperatureUserListResult;
import com.calnovia.manage._comm.entity.UserCountDLSResult;
import com.calnovia.manage._comm.entity.bean.TaskUser;
import com.calnovia.manage._comm.entity.request.RepairPersonRequest;
import com.calnovia.manage._comm.entity.result.DeviceManageResult;
import com.calnovia.manage._comm.entity.result.HouseListResult;
import com.calnovia.manage._comm.entity.result.MessageResultV2;
import com.calnovia.manage._comm.entity.result.PoliceResult;
import com.calnovia.manage._comm.entity.result.SettingResultV2;
import com.calnovia.manage._comm.entity.result.VisitorCodeResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.calnovia.manage._comm.entity.bean.OpenRecordBean;
import com.calnovia.manage._comm.entity.request.ProfileRequest;
import com.calnovia.manage._comm.entity.result.CardListResult;
import com.calnovia.manage._comm.entity.result.TemperatureListResult;
import com.calnovia.manage._comm.entity.bean.CardWarnLogBean;
import com.calnovia.manage._comm.entity.request.RegisterRequest;
import com.calnovia.manage._comm.entity.result.AuthDataResult;
import com.calnovia.manage._comm.entity.result.BuildingListResult;
import com.calnovia.manage._comm.entity.result.H5TokenResult;
import com.calnovia.manage._comm.entity.result.PoliceLoginResult;
import com.calnovia.manage._comm.entity.DeviceCountResult;
import com.calnovia.manage._comm.entity.bean.CardWarnWhiteBlackBean;
import com.calnovia.manage._comm.entity.bean.DoorWarnNumBean;
import com.calnovia.manage._comm.entity.bean.VacantHouseBean;
import com.calnovia.manage._comm.entity.request.DetailRequest;
import com.calnovia.manage._comm.entity.request.AddressRequest;
import com.calnovia.manage._comm.entity.result.BuildListResult;
import com.calnovia.manage._comm.entity.result.HouseExceptionDetailResult;
import com.calnovia.manage._comm.entity.result.HouseManageResult;
import com.calnovia.manage._comm.entity.result.MyMessageListResult;
import com.calnovia.manage._comm.entity.bean.CardWarnBean;
import com.calnovia.manage._comm.entity.request.AuthRepairRequest;
import com.calnovia.manage._comm.entity.request.StatusRequest;
import com.calnovia.manage._comm.entity.result.DeviceResult;
import java.io.File;
import com.calnovia.manage._comm.entity.bean.LNOWhiteBean;
import com.calnovia.manage._comm.entity.request.OwnerRequest;
import com.calnovia.manage._comm.entity.request.AuthUserRequest;
import com.calnovia.manage._comm.entity.request.CredentialRequest;
import com.calnovia.manage._comm.entity.request.DocumentRequest;
import com.calnovia.manage._comm.entity.result.HwListResult;
import com.calnovia.manage._comm.entity.result.PoliceCountUserResult;
import com.calnovia.manage._comm.entity.result.PoliceFollowerResult;
import com.calnovia.manage._comm.entity.result.RentCollectResult;
import java.util.ArrayList;
import org.xutils.common.util.KeyValue;
import org.xutils.http.body.MultipartBody;
import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.DoorSensorLogBean;
import com.calnovia.manage._comm.entity.result.UploadDoorImageResult;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import org.json.JSONObject;
import com.calnovia.manage._comm.entity.bean.CardLogBean;
import com.calnovia.manage._comm.entity.request.ReadingRequest;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.entity.bean.IDNFWarnBean;
import com.calnovia.manage._comm.entity.bean.IDNFWarnWhiteBean;
import com.calnovia.manage._comm.entity.bean.LNOBean;
import com.calnovia.manage._comm.entity.result.MerchantPointsResult;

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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                Logger.d("/aboapi/bclient/vUpdate", new Object[0]);
                Logger.json(result);
                // The anonymous TypeToken subclass keeps the full generic type
                // BaseResponse<UpdateResult> at runtime. A plain class literal would lose the type
                // argument, and the data field would come back as a generic map. An empty body
                // makes fromJson return null, and here that null is passed straight to success.
                BaseResponse<UpdateResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<UpdateResult>>() {
                }.getType());

                callback.onSuccess(baseResponse);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // Errors here skip handleRequestError and reach the callback directly with the
                // code "-2". Whatever shared handling that helper applies does not happen for the
                // update check.
                callback.onError(ex, "-2");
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
                callback.onFinish();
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
                Logger.d("/aboapi/buser/updateHPassword", new Object[0]);
                Logger.json(result);
                // params.toString() is passed so the check can report which request a rejected
                // reply belongs to. success is called only when the check passes.
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<CommResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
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
                callback.onFinish();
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bdoor/getFaceRecordInfo", new Object[0]);
                Logger.json(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<OpenDoorDetailResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<OpenDoorDetailResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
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
     * 统计消息
     */
    public static void countFaultMessages(final String pushType, final HttpCallback<MsgReadStatusResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/countFaultMsg");
        // The user id is read from AppPrefs at request time, not passed in. The counts follow
        // whichever user is stored when the call is made.
        params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
        params.addQueryStringParameter("pushType", pushType);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/sysFault/countFaultMsg", new Object[0]);
                Logger.json(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<MsgReadStatusResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<MsgReadStatusResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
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
     * 查询单元下房屋统计信息
     */
    public static void getHouseCount(final String unitId, final HttpCallback<HouseCountResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bhouse/getHHouseCount");
        params.addQueryStringParameter("unitId", unitId);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bhouse/getHHouseCount", new Object[0]);
                Logger.json(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<HouseCountResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<HouseCountResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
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
     * 查询历史居住人
     */
    public static void getHouseRentUsers(final String houseId, final HttpCallback<HouseRentUserResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/landlord/getHistoryRenter");
        params.addQueryStringParameter("houseId", houseId);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/landlord/getHistoryRenter", new Object[0]);
                Logger.json(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<HouseRentUserResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<HouseRentUserResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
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
     * 根据房屋id获取房屋异常列表
     */
    public static void getErrorLog(final String houseId, final HttpCallback<HouseExceptionTagResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/errCount/getErrLog");
        params.addQueryStringParameter("houseId", houseId);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/sysFault/errCount/getErrLog", new Object[0]);
                Logger.json(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<HouseExceptionTagResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<HouseExceptionTagResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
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
     * 房屋出租信息
     */
    public static void getHouseRentInfo(final String houseId, final HttpCallback<HouseRentResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/landlord/getHouseInfo");
        params.addQueryStringParameter("houseId", houseId);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/landlord/getHouseInfo", new Object[0]);
                Logger.json(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<HouseRentResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<HouseRentResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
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
     * 查询故障详情
     */
    public static void getFaultDetail(final String id, final HttpCallback<HwDetailListResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/getFaultDetail");
        params.addQueryStringParameter("id", id);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/sysFault/getFaultDetail", new Object[0]);
                Logger.json(result);
                // Only this request is checked through parseResponse with false instead of
                // isResponseOk. As elsewhere, success runs only when that call returns true.
                if (parseResponse(params.toString(), result, callback, false)) {
                    BaseResponse<HwDetailListResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<HwDetailListResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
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
     * 获取房屋故障
     */
    public static void getHouseFaultDetail(final String houseId, final HttpCallback<HwHouseDetailResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/getHouseDetail");
        params.addQueryStringParameter("houseId", houseId);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/sysFault/getHouseDetail", new Object[0]);
                Logger.json(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<HwHouseDetailResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<HwHouseDetailResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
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
                    callback.onSuccess(baseResponse);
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
                Logger.d("/managerClient/vacant/getInspectionInfo", new Object[0]);
                Logger.json(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<InspectionResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<InspectionResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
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
                Logger.d("/managerClient/vacant/getInspectionIgetInspectionCMDetailnfo", new Object[0]);
                Logger.json(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<PageResult<VacantInspectRecordBean>> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<PageResult<VacantInspectRecordBean>>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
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
                Logger.d("/managerClient/vlnOpen/getAllCount", new Object[0]);
                Logger.json(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<LNOCountResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<LNOCountResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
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
     * 获取门的亮灯时间
     */
    public static void getLightTime(final String doorId, final HttpCallback<LightTimeResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bCons/getLightTime");
        params.addQueryStringParameter("doorId", doorId);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bCons/getLightTime", new Object[0]);
                Logger.json(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<LightTimeResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<LightTimeResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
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
     * 获取联动详情
     */
    public static void getLinkageDetail(final String id, final HttpCallback<LinkageDetailResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bCons/getLinkage");
        params.addQueryStringParameter("id", id);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bCons/getLinkage", new Object[0]);
                Logger.json(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<LinkageDetailResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<LinkageDetailResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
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
     * 获取用户详情
     */
    public static void getFollowerDetail(final String id, final HttpCallback<PoliceFollowerDetailResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/puser/getUserDetail");
        params.addQueryStringParameter("id", id);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/puser/getUserDetail", new Object[0]);
                Logger.json(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<PoliceFollowerDetailResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<PoliceFollowerDetailResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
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
     * 获取用户统计汇总
     *
     * @param callback 汇总信息
     */
    public static void getPoliceStatis(final String code, final HttpCallback<PoliceStatisResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/puser/getUserStatis");
        params.addQueryStringParameter("code", code);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/puser/getUserStatis", new Object[0]);
                Logger.json(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<PoliceStatisResult> baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<PoliceStatisResult>>() {
                    }.getType());
                    callback.onSuccess(baseResponse);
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

    //===================================================================================================================

    // Static request methods; each posts through xUtils and hands the parsed response to the callback.

    public static void getPropertyFeeDetail(String billId, final HttpCallback<PropertyFeeDetailResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/bpay/getPayInfo");
        params.addQueryStringParameter("id", billId);
        Logger.d(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/aboapi/bpay/getPayInfo");
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<PropertyFeeDetailResult> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<PropertyFeeDetailResult>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    public static void getPoliceVillage(String villageId, final HttpCallback<PoliceVillageResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/puser/getPoliceVillage");
        params.addQueryStringParameter("id", villageId);
        Logger.d(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/aboapi/puser/getPoliceVillage");
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<PoliceVillageResult> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<PoliceVillageResult>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    public static void getRepairDetail(String repairId, final HttpCallback<RepairDetailResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/brepair/getRepairInfo");
        params.addQueryStringParameter("id", repairId);
        Logger.d(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/aboapi/brepair/getRepairInfo");
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<RepairDetailResult> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<RepairDetailResult>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    public static void getDoorSensorList(String villageId, final HttpCallback<List<DoorSensorBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("villageId", villageId);
        RequestParams params = buildParams(baseUrl, "/managerClient/doorCloseAlarm/getSensorList", map);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/managerClient/doorCloseAlarm/getSensorList");
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<List<DoorSensorBean>> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<List<DoorSensorBean>>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    public static void getTemperatureBuildingList(String villageId, int pageNo, final HttpCallback<TemperatureBuildingListResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aapi/btemperature/getBuilding");
        params.addQueryStringParameter("villageId", villageId);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        Logger.d(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/aapi/btemperature/getBuilding");
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<TemperatureBuildingListResult> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<TemperatureBuildingListResult>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    public static void getTemperatureDoorList(String buildingId, final HttpCallback<TemperatureDoorListResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aapi/btemperature/getDoor");
        params.addQueryStringParameter("buildingId", buildingId);
        Logger.d(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/aapi/btemperature/getDoor");
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<TemperatureDoorListResult> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<TemperatureDoorListResult>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    public static void getUnitList(String buildingId, final HttpCallback<UnitListResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/bhouse/getUnit");
        params.addQueryStringParameter("buildingId", buildingId);
        Logger.d(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/aboapi/bhouse/getUnit");
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<UnitListResult> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<UnitListResult>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    public static void getHouseList(String unitId, final HttpCallback<List<MultiItemEntity>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("unitId", unitId);
        RequestParams params = buildParams(baseUrl, "/managerClient/village/getHouse", map);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/managerClient/village/getUnit");
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<List<MultiItemEntity>> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<List<MultiItemEntity>>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    public static void getCardDetail(String cardId, final HttpCallback<CardDetailResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/bcard/getUserCardDetail");
        params.addQueryStringParameter("id", cardId);
        Logger.d(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/aboapi/bcard/getUserCardDetail");
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<CardDetailResult> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<CardDetailResult>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    public static void getVisitorList(String isvalid, String villageId, String searchName,
                                      String pageNo, final HttpCallback<VisitorListResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/bvisitor/getList");
        params.addQueryStringParameter("searchName", searchName);
        params.addQueryStringParameter("pageNo", pageNo);
        params.addQueryStringParameter("villageId", villageId);
        params.addQueryStringParameter("isExpired", isvalid);
        Logger.d(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/aboapi/bvisitor/getList");
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<VisitorListResult> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<VisitorListResult>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    public static void getUserCount(String villageId, final HttpCallback<UserCountResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/getUserNum");
        params.addQueryStringParameter("villageId", villageId);
        Logger.d(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/aboapi/buserV2/getUserNum");
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<UserCountResult> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<UserCountResult>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    //找回密码
    public static void forgetPassword(String mobile, String password, String code, final HttpCallback<CommResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/buser/forgetPwd", false);
        params.addQueryStringParameter("mobile", StringUtils.encodeBase64(mobile));
        params.addQueryStringParameter("password", StringUtils.encodeBase64Bytes(DesEncryptor.encryptDes(password)));
        params.addQueryStringParameter("code", code);
        params.addQueryStringParameter("newVersion", "1");
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/aboapi/buser/forgetPwd");
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<CommResult> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<CommResult>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    public static void getBuildingList(String villageId, final HttpCallback<List<MultiItemEntity>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("villageId", villageId);
        RequestParams params = buildParams(baseUrl, "/managerClient/village/getBuilding", map);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/managerClient/village/getBuilding");
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<List<MultiItemEntity>> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<List<MultiItemEntity>>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    public static void checkAppCode(String phone, String smc, final HttpCallback<CommResult> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", StringUtils.encodeBase64Bytes(DesEncryptor.encryptDesWithKey(phone, "YOUR_KEY")));
        map.put("code", smc);
        map.put("type", "5");
        RequestParams params = buildParams(baseUrl, "/managerClient/bclient/appCheckCode", map);
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/managerClient/bclient/appCheckCode:" + response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<CommResult> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<CommResult>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    public static void getVillageSetting(String villageId, final HttpCallback<VillageSetting> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("villageId", villageId);
        RequestParams params = buildParams(baseUrl, "/managerClient/village/getVillageDetail", map);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        params.setConnectTimeout(60 * 1000);
        final RequestParams finalParams = params;
        Logger.d(params.toString());
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/aboapi/village/getVillageDetail");
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<VillageSetting> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<VillageSetting>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    public static void getUserManageList(String key, int pageNo, final HttpCallback<UserManageResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/buserMess/getUser");
        params.addQueryStringParameter("kw", key);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        Logger.d(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/aboapi/buserMess/getUser");
                Logger.json(response);
                if (parseResponse(finalParams.toString(), response, callback, true)) {
                    BaseResponse<UserManageResult> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<UserManageResult>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    public static void getUnitItemList(String buildingId, final HttpCallback<List<MultiItemEntity>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("buildingId", buildingId);
        RequestParams params = buildParams(baseUrl, "/managerClient/village/getUnit", map);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/managerClient/village/getUnit");
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<List<MultiItemEntity>> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<List<MultiItemEntity>>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    public static void getOtherFaceExceptionList(String faceType, int pageNo, final HttpCallback<ExceptionFaceOtherResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/abnormal/otherFace");
        params.addQueryStringParameter("faceType", faceType);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        Logger.d(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/aboapi/abnormal/otherFace");
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    BaseResponse<ExceptionFaceOtherResult> baseBean = gson.fromJson(response,
                            new TypeToken<BaseResponse<ExceptionFaceOtherResult>>() {
                            }.getType());
                    callback.onSuccess(baseBean);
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
                callback.onFinish();
            }
        });
    }

    // HTTP request methods of the management client.

    // ============================================================================================
    // 小区
    // ============================================================================================

    public static void getVillages(String searchName, final HttpCallback<List<VillageBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("searchName", searchName);
        final RequestParams params = buildParams(baseUrl, "/managerClient/village/getVillages", map);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                String path = "/managerClient/village/getVillages";
                Logger.d(path, new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<List<VillageBean>> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<List<VillageBean>>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ManageApi.handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    // ============================================================================================
    // 开门详情
    // ============================================================================================

    public static void getOpenDoorDetail(String id, String type, String isImage, final HttpCallback<OpenDoorDetailResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bdoor/getODRecordInfo");
        params.setConnectTimeout(30000);
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("type", type);
        if (!StringUtils.isEmptyString(isImage)) {
            params.addQueryStringParameter("isImage", isImage);
        }
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                Logger.d("/aboapi/bdoor/getODRecordInfo", new Object[0]);
                Logger.json(responseStr);
                BaseResponse<OpenDoorDetailResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<OpenDoorDetailResult>>(){}.getType());
                if (result.isSuccess()) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(new Throwable("server error"), result.getCode());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    // ============================================================================================
    // getVisitorDetail
    // ============================================================================================

    public static void getVisitorDetail(String id, final HttpCallback<VisitorResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bvisitor/getVisitorDetail");
        params.addQueryStringParameter("id", id);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                Logger.d("/aboapi/bvisitor/getVisitorDetail", new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<VisitorResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<VisitorResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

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
        });
    }

    // ============================================================================================
    // 维修
    // ============================================================================================

    public static void getRepairs(String type, int pageNo, final HttpCallback<RepairListResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/brepair/getRepair");
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                Logger.d("/aboapi/brepair/getRepair", new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<RepairListResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<RepairListResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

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
        });
    }

    // ============================================================================================
    // 登出
    // ============================================================================================

    public static void logout(String userId, final HttpCallback<LoginResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buser/logout", true);
        params.addQueryStringParameter("id", userId);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                Logger.d("/aboapi/buser/logout", new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<LoginResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<LoginResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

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
        });
    }

    // ============================================================================================
    // 用户
    // ============================================================================================

    public static void getUserList(String type, String kw, int pageNo, final HttpCallback<UserManageResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buser/getUserList");
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("kw", kw);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                Logger.d("/aboapi/buser/getUserList", new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<UserManageResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<UserManageResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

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
        });
    }

    // ============================================================================================
    // 催缴费用
    // ============================================================================================

    public static void noticePay(String text, final HttpCallback<FeedBackResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bpay/noticePay");
        params.addQueryStringParameter("id", text);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                Logger.d("/aboapi/bpay/noticePay", new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<FeedBackResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<FeedBackResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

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
        });
    }

    // ============================================================================================
    // 删除用户
    // ============================================================================================

    public static void deleteUser(String uId, String uType, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/deleteUser");
        params.addQueryStringParameter("id", uId);
        params.addQueryStringParameter("userType", uType);
        params.addQueryStringParameter("deleteUser", AppPrefs.getUserId());
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                Logger.d("/aboapi/buserV2/deleteUser", new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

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
        });
    }

    // ============================================================================================
    // 远程开门
    // ============================================================================================

    public static void openDoor(String doorId, final HttpCallback<String> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bdoor/openDoor");
        params.addQueryStringParameter("id", doorId);
        params.setConnectTimeout(15000);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onSuccess(String responseStr) {
                Logger.d("/aboapi/bdoor/openDoor", new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    // ============================================================================================
    // 获取验证码
    // ============================================================================================

    public static void sendMsgCode(String mobile, String type, final HttpCallback<CommResult> callback){
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", StringUtils.encodeBase64Bytes(DesEncryptor.encryptDesWithKey(mobile, "DES_KEY_PLACEHOLDER")));
        map.put("type", type);
        final RequestParams params = buildParams(baseUrl, "/managerClient/bclient/appGetMsgCode", map);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.d("/managerClient/bclient/appGetMsgCode:" + s, new Object[0]);
                if (isResponseOk(params.toString(), s, callback)){
                    BaseResponse<CommResult> result = gson.fromJson(s, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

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
        });
    }

    // ============================================================================================
    // /aboapi/bdoor/openLog
    // ============================================================================================

    public static void getOpenLog(String term,final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bdoor/openLog");
        params.addHeader("tokenId", AppPrefs.getTokenId());
        params.addQueryStringParameter("doorIds", term);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                Logger.d("/aboapi/bdoor/openLog", new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callback.onError(throwable, "-2");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    // ============================================================================================
    // /aboapi/bhouse/saveOrDelLabel
    // ============================================================================================

    public static void saveOrDelLabel(String type, String labelName, String id, final HttpCallback<VillageHouseLabelResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bhouse/saveOrDelLabel");
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("labelName", labelName);
        params.addQueryStringParameter("id", id);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onSuccess(String responseStr) {
                Logger.d("/aboapi/bhouse/saveOrDelLabel", new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<VillageHouseLabelResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<VillageHouseLabelResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    // ============================================================================================
    // /sysFault/sendMsg
    // ============================================================================================

    public static void sendMsg(String msg, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/sendMsg");
        params.addQueryStringParameter("mobile", msg);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onSuccess(String responseStr) {
                Logger.d("/sysFault/sendMsg", new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    // ============================================================================================
    // /aboapi/bCons/setLightTimeSync
    // ============================================================================================

    public static void setLightTime(String doorIds, String startTime, String endTime, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bCons/setLightTimeSync");
        params.addQueryStringParameter("doorIds", doorIds);
        params.addQueryStringParameter("startTime", startTime);
        params.addQueryStringParameter("endTime", endTime);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onSuccess(String responseStr) {
                Logger.d("/aboapi/bCons/setLightTimeSync", new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    // ============================================================================================
    // /sysFault/setRead
    // ============================================================================================

    public static void setRead(String MsgId,final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/setRead");
        params.addQueryStringParameter("id", MsgId);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onSuccess(String responseStr) {

                Logger.d("/sysFault/setRead", new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    // ============================================================================================
    // /aboapi/bhouse/updateHHouse
    // ============================================================================================

    public static void updateHouse(String houseId, String nickName, String qrCodeId, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bhouse/updateHHouse");
        params.addQueryStringParameter("id", houseId);
        params.addQueryStringParameter("name", nickName == null ? "" : nickName);
        params.addQueryStringParameter("qrCodeId", qrCodeId == null ? "" : qrCodeId);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onSuccess(String responseStr) {
                Logger.d("/aboapi/bhouse/updateHHouse", new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    // ============================================================================================
    // 设置已读
    // ============================================================================================

    public static void setMsgRead(String id, final HttpCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        final RequestParams params = buildParams(baseUrl, "/managerClient/message/setMsgRead", map);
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
            public void onSuccess(String responseStr) {
                Logger.d("/managerClient/message/setMsgRead", new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    // ============================================================================================
    // /aboapi/buser/deleteMessage
    // ============================================================================================

    public static void deleteMessage(String id, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buser/deleteMessage");
        params.addQueryStringParameter("id", id);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                handleRequestError(params.toString(), throwable, b, callback);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onSuccess(String responseStr) {
                Logger.d("/aboapi/buser/deleteMessage", new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    // ============================================================================================
    // 切换账号
    // ============================================================================================

    public static void switchAccount(String mobile, final HttpCallback<LoginResult> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mobile);
        final RequestParams params = buildParams(baseUrl, "/managerClient/buser/switchAccount", map);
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
            public void onSuccess(String responseStr) {
                Logger.d("/managerClient/buser/switchAccount", new Object[0]);
                Logger.json(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<LoginResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<LoginResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        });
    }

    /**
     * Static wrappers around xUtils POST calls. Each method builds params from baseUrl and a path,
     * then checks the reply with isResponseOk and parses it into BaseResponse<T> for the callback.
     * getStatisAll skips the check, and startClient handles errors in its own way.
     */
    /**
     * Fetches the village list for an account, filtered by kw.
     */
    public static void getVillageList(String accountId, String kw, final HttpCallback<VillageListResult> callback) {
        final RequestParams params = buildParams(baseUrl,"/aboapi/buser/getVillageList");
        // A null accountId is sent as an empty "code" value instead of being passed on as null.
        params.addQueryStringParameter("code", accountId == null ? "" : accountId);
        // kw is passed through as given, with no null substitution.
        params.addQueryStringParameter("kw", kw);
        Logger.d(params.toString(), new Object[0]);
        // The parameters travel in the query string even though the request is a POST.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buser/getVillageList", new Object[0]);
                Logger.json(result);
                // A body rejected by isResponseOk never reaches Gson. The callback is handed over
                // so the check can report the failure itself, and onFinish still follows from
                // onFinished.
                if(!isResponseOk(params.toString(), result, callback))return;
                // The anonymous TypeToken subclass keeps the full generic type
                // BaseResponse<VillageListResult> at runtime. Gson needs it because erasure would
                // otherwise leave the data part unparsed as its declared class.
                Type type = new TypeToken<BaseResponse<VillageListResult>>() {
                }.getType();
                BaseResponse<VillageListResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The request text is passed along so the shared error handler sees which call
                // failed.
                handleRequestError(params.toString(),ex, isOnCallback, callback);

            }

            @Override
            public void onCancelled(CancelledException cex) {}

            @Override
            public void onFinished() { callback.onFinish(); }
        });
        }

    /**
     * Sends doorId to the light test endpoint and returns a CommResult.
     */
    public static void testLightOn(String doorId, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bCons/testLightOn");
        params.addQueryStringParameter("doorId", doorId);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bCons/testLightOn", new Object[0]);
                Logger.json(result);
                if(!isResponseOk(params.toString(), result, callback))return;
                Type type = new TypeToken<BaseResponse<CommResult>>() {
                }.getType();
                BaseResponse<CommResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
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

    //查找房客信息
    public static void getRenterInfo(String houseId, String id, final HttpCallback<HouseRentUserResult> callback) {
        final RequestParams params = buildParams(baseUrl,"/aboapi/landlord/getRenterInfo");
        params.addQueryStringParameter("houseId", houseId);
        params.addQueryStringParameter("id", id);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/landlord/getRenterInfo", new Object[0]);
                Logger.json(result);
                if(!isResponseOk(params.toString(), result, callback))return;
                Type type = new TypeToken<BaseResponse<HouseRentUserResult>>() {}.getType();
                BaseResponse<HouseRentUserResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {callback.onFinish();
            }
        });
    }

    //获取用户信息
    public static void getUserInfo(String id,String userType, final HttpCallback<NewUserInfoResult> callback) {
        // Both id and userType are sent as given.
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/getUserInfo");
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("userType", userType);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buserV2/getUserInfo", new Object[0]);
                Logger.json(result);
                if(!isResponseOk(params.toString(), result, callback))return;
                Type type = new TypeToken<BaseResponse<NewUserInfoResult>>() {
                }.getType();
                BaseResponse<NewUserInfoResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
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

    //获取统计数据
    public static void getStatis(final HttpCallback<FormsResult> callback) {
        // No parameters are added beyond what buildParams supplies.
        final RequestParams params = buildParams(baseUrl, "/aboapi/bstatis/getStatis");
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bstatis/getStatis", new Object[0]);
                Logger.json(result);
                if(!isResponseOk(params.toString(), result, callback))return;
                Type type = new TypeToken<BaseResponse<FormsResult>>() {}.getType();
                BaseResponse<FormsResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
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

    // The response is parsed without the usual response check
    public static void getStatisAll(final HttpCallback<StatisAllResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bstatis/getStatisAll");
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bstatis/getStatisAll", new Object[0]);
                Logger.json(result);
                // Because nothing is checked first, any body reaches Gson and then
                // callback.onSuccess. Fields missing from the body stay null after parsing, so
                // callers of this method must cope with empty data.
                Type type = new TypeToken<BaseResponse<StatisAllResult>>() {}.getType();
                BaseResponse<StatisAllResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }
        });
    }

    //切换小区
    public static void switchVillage(final String villageId,final HttpCallback<VillageListBean> callback) {
        // The village id goes to buildParams as a map instead of being added as a query parameter
        // afterwards, unlike the /aboapi calls.
        Map<String,Object> vmap=new HashMap<>();
        vmap.put("villageId",villageId);
        final RequestParams params = buildParams(baseUrl,"/managerClient/buser/switchVillage",vmap);
        // The token is read from AppPrefs each time this runs, so a token stored later applies to
        // the next call. The /managerClient requests in this class add this header, while the
        // /aboapi requests add none here.
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/managerClient/buser/switchVillage", new Object[0]);
                Logger.json(result);
                if(!isResponseOk(params.toString(), result, callback))return;
                Type type = new TypeToken<BaseResponse<VillageListBean>>() {}.getType();
                BaseResponse<VillageListBean> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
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
     * Sends villageId and cuId as a map and returns the server's data as a String.
     */
    public static void getUserVillageId(String villageId,String cuId, final HttpCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("villageId", villageId);
        map.put("cuId", cuId);
        final RequestParams params = buildParams(baseUrl, "/managerClient/buserV2/getUserVillageId", map);
        // The token is read at request time, as in switchVillage.
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/managerClient/buserV2/getUserVillageId", new Object[0]);
                Logger.json(result);
                if(!isResponseOk(params.toString(), result, callback))return;
                // The data part is a plain String, so there is no result class to parse into.
                Type type = new TypeToken<BaseResponse<String>>() {}.getType();
                BaseResponse<String> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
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
     * deviceStatus is passed through unchanged as a filter next to the stored village.
     */
    public static void countDoorFace(String deviceStatus,final HttpCallback<BoltCountResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/vdFace/countDoorFace");
        // The village comes from AppPrefs when the request is built, not from the caller. It
        // reflects whatever is stored at that moment.
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("deviceStatus",deviceStatus);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/vdFace/countDoorFace", new Object[0]);
                Logger.json(result);
                if(!isResponseOk(params.toString(), result, callback))return;
                Type type = new TypeToken<BaseResponse<BoltCountResult>>() {}.getType();
                BaseResponse<BoltCountResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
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
     * Looks up one door face record by id.
     */
    public static void getDoorFaceDetail(String id,final HttpCallback<BoltDetailResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/vdFace/doorFaceDetail");
        params.addQueryStringParameter("id",id);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/vdFace/doorFaceDetail", new Object[0]);
                Logger.json(result);
                if(!isResponseOk(params.toString(), result, callback))return;
                Type type = new TypeToken<BaseResponse<BoltDetailResult>>() {}.getType();
                BaseResponse<BoltDetailResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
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
     * This path starts with /sysFault rather than /aboapi, but it is still built from the same
     * baseUrl.
     */
    public static void getEquipLog(String id, int pageNo, final HttpCallback<ChangeDeviceRecordResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/errCount/getEquipLog");
        params.addQueryStringParameter("id",id);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/sysFault/errCount/getEquipLog", new Object[0]);
                Logger.json(result);
                if(!isResponseOk(params.toString(), result, callback))return;
                Type type = new TypeToken<BaseResponse<ChangeDeviceRecordResult>>() {}.getType();
                BaseResponse<ChangeDeviceRecordResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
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

    public static void startClient(final HttpCallback<CommResult> callback) {
        // This is the only request built with the extra true argument. Other calls use the
        // two-argument form.
        final RequestParams params = buildParams(baseUrl, "/aboapi/bclient/start", true);
        // The path and the request text are joined into one string here. The other methods pass
        // the path and the body to h.a separately.
        Logger.d("/aboapi/bclient/start" + params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bclient/start" + result, new Object[0]);
                if(!isResponseOk(params.toString(), result, callback))return;
                Type type = new TypeToken<BaseResponse<CommResult>>() {}.getType();
                BaseResponse<CommResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors here are not passed to handleRequestError. The trace is printed and the
                // caller gets "-2" as the code, and isOnCallback is ignored.
                ex.printStackTrace();
                callback.onError(ex, "-2");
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
     * No parameters are added beyond what buildParams supplies.
     */
    public static void takeEffect(final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bcard/takeEffect");
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bcard/takeEffect", new Object[0]);
                Logger.json(result);
                if(!isResponseOk(params.toString(), result, callback))return;
                Type type = new TypeToken<BaseResponse<CommResult>>() {}.getType();
                BaseResponse<CommResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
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
     * Sends both id and deviceCode as given.
     */
    public static void updateNvr(String id, String deviceCode, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/vdFace/updateNvr");
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("deviceCode", deviceCode);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/vdFace/updateNvr", new Object[0]);
                Logger.json(result);
                if(!isResponseOk(params.toString(), result, callback))return;
                Type type = new TypeToken<BaseResponse<CommResult>>() {}.getType();
                BaseResponse<CommResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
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
     * The door is identified by serial, not by id.
     */
    public static void getSignal(String serial, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/vDoor/getSignal");
        params.addQueryStringParameter("serial", serial);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/vDoor/getSignal", new Object[0]);
                Logger.json(result);
                if(!isResponseOk(params.toString(), result, callback))return;
                Type type = new TypeToken<BaseResponse<CommResult>>() {}.getType();
                BaseResponse<CommResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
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
     * Sends entityId and status unchanged. Only the body is passed to h.a, not the path.
     */
    public static void updateFault(String entityId, String status, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/sysFault/update");
        params.addQueryStringParameter("entityId", entityId);
        params.addQueryStringParameter("status",status);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.json(result);
                if(!isResponseOk(params.toString(), result, callback))return;
                Type type = new TypeToken<BaseResponse<CommResult>>() {
                }.getType();
                BaseResponse<CommResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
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
     * Set this before any request method is called, since every method builds its URL from
     * baseUrl.
     */
    public static void setBaseUrl(String baseUrl) {
        ManageApi.baseUrl = baseUrl;
    }

    /**
     * Unlike most methods, nothing goes to h.a before the POST.
     */
    public static void getTimeByType(String villageId,String type,final HttpCallback<TypeTimeResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/getTimeByType");
        params.addQueryStringParameter("villageId", villageId);
        params.addQueryStringParameter("type", type);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buserV2/getTimeByType", new Object[0]);
                Logger.json(result);
                if(!isResponseOk(params.toString(), result, callback))return;
                Type type = new TypeToken<BaseResponse<TypeTimeResult>>() {
                }.getType();
                BaseResponse<TypeTimeResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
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

    public static void getUserByIdentity(String identity, String addType, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/getUserByIdentity");
        params.addQueryStringParameter("identity", identity);
        // Only the village is taken from AppPrefs at build time. The identity and addType come
        // from the caller.
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("addType", addType);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buserV2/getUserByIdentity", new Object[0]);
                Logger.json(result);
                if(!isResponseOk(params.toString(), result, callback))return;
                Type type = new TypeToken<BaseResponse<CommResult>>() {}.getType();
                BaseResponse<CommResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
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
     * Here the village is passed in by the caller, unlike countDoorFace, which reads it from
     * AppPrefs.
     */
    public static void getAllDoorList(String villageId, final HttpCallback<DoorDeviceListResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/vDoor/getAllDoorList");
        params.addQueryStringParameter("villageId", villageId);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/vDoor/getAllDoorList", new Object[0]);
                Logger.json(result);
                if(!isResponseOk(params.toString(), result, callback))return;
                Type type = new TypeToken<BaseResponse<DoorDeviceListResult>>() {}.getType();
                BaseResponse<DoorDeviceListResult> rep = gson.fromJson(result, type);
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(),ex, isOnCallback, callback);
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
     * Static wrappers for the management API. Each method builds RequestParams, posts it through
     * xUtils and parses the JSON envelope into BaseResponse<T> for the HttpCallback. Every callback
     * gets onFinish from onFinished.
     */

  // Builds request params carrying the session fields; when isget is set, device details are added too.
  private static RequestParams buildParams(String host, String path, boolean isget)
  {
    // path is appended to host unchanged. So path must begin with "/" and host must not end with
    // one: "H" + "/aboapi/x" gives "H/aboapi/x".
    RequestParams params = new RequestParams(host + path);
    params.addQueryStringParameter("tokenId", AppPrefs.getTokenId());
    params.addQueryStringParameter("clientId", AppPrefs.getClientId());
    params.addQueryStringParameter("os", "0");
    // sysVersion stays "" unless isget is set, and it is only sent inside the isget block.
    String sysVersion = "";
    String uuid;
    // TextUtils.isEmpty is true for both null and "", so uuidString is always present in the query
    // even when no uuid is known.
    if (TextUtils.isEmpty(AppConfig.deviceUuid))
      uuid = "";
    else
      uuid = AppConfig.deviceUuid;
    params.addQueryStringParameter("uuidString", uuid);
    // userId is left out of the query entirely when none is stored.
    if (!StringUtils.isEmpty(AppPrefs.getUserId()))
      params.addQueryStringParameter("userId", AppPrefs.getUserId());
    // The connect timeout is 10000 ms, or 10 s.
    params.setConnectTimeout(10000);
    if (isget)
    {
      String imsi;
      // Each device field follows the same pattern: null or empty becomes "", so the key is still
      // sent.
      if (TextUtils.isEmpty(AppConfig.imsi))
        imsi = "";
      else
        imsi = AppConfig.imsi;
      params.addQueryStringParameter("imsi", imsi);
      String imei;
      if (TextUtils.isEmpty(AppConfig.imei))
        imei = "";
      else
        imei = AppConfig.imei;
      params.addQueryStringParameter("imei", imei);
      params.addQueryStringParameter("macString", AppConfig.mac);
      String brand;
      if (TextUtils.isEmpty(AppConfig.manufacturer))
        brand = "";
      else
        brand = AppConfig.manufacturer;
      params.addQueryStringParameter("brand", brand);
      String model;
      if (TextUtils.isEmpty(AppConfig.deviceModel))
        model = "";
      else
        model = AppConfig.deviceModel;
      params.addQueryStringParameter("model", model);
      params.addQueryStringParameter("size", String.valueOf(AppConfig.screenSize));
      String resolutionName = "resolution";
      // Width and height are joined with "*", for example 1080 and 2340 give "1080*2340".
      String resolution = AppConfig.screenWidth + "*" + AppConfig.screenHeight;
      params.addQueryStringParameter(resolutionName, resolution);
      params.addQueryStringParameter("net", String.valueOf(NetworkUtils.getNetworkType(AppConfig.getApp())));
      params.addQueryStringParameter("hkey", AppConfig.userKey);
      String channel;
      if (TextUtils.isEmpty(AppConfig.channelId))
        channel = "";
      else
        channel = AppConfig.channelId;
      params.addQueryStringParameter("channel", channel);
      params.addQueryStringParameter("version", String.valueOf(AppConfig.versionCode));
      if (!TextUtils.isEmpty(AppConfig.osVersion))
        sysVersion = AppConfig.osVersion;
      params.addQueryStringParameter("sysVersion", sysVersion);
    }
    return params;
  }

  public static void getPoliceStation(final HttpCallback<PoliceStationResult> callback)
  {
    // params is final so the anonymous callback can pass params.toString() along when the request
    // fails or the response is rejected.
    final RequestParams params = buildParams(baseUrl, "/aboapi/puser/getPoliceStation");
    Logger.d(params.getUri(), new Object[0]);
    x.http().post(params, new Callback.CommonCallback<String>()
    {
      // Cancellation is not forwarded to the callback. The same empty handler is repeated in every
      // request below.
      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
        handleRequestError(params.toString(), ex, isOnCallback, callback);
      }

      @Override
      public void onFinished()
      {
        callback.onFinish();
      }

      @Override
      public void onSuccess(String result)
      {
        Logger.d("/aboapi/puser/getPoliceStation", new Object[0]);
        Logger.json(result);
        // onResult runs only when isResponseOk accepts the body; otherwise this block gives the
        // callback nothing.
        if (isResponseOk(params.toString(), result, callback))
        {
          // The anonymous TypeToken subclass keeps the full generic type at runtime. A plain class
          // literal would lose the type argument to erasure, and Gson would fill the data with
          // untyped maps. Every parse in this class relies on the same pattern.
          callback.onSuccess((BaseResponse<PoliceStationResult>)gson.fromJson(result, new TypeToken<BaseResponse<PoliceStationResult>>()
          {
          }.getType()));
        }
      }
    });
  }


  public static void loginByPwd(String username, String password, final HttpCallback<LoginResult> callback)
  {
    Map<String, Object> map = new HashMap<>();
    // Both credentials go through EncodeUtils.encode before they are put in the map, so the server
    // only ever receives the encoded forms.
    map.put("username", EncodeUtils.encode(username));
    map.put("password", EncodeUtils.encode(password));
    final RequestParams params = buildParams(baseUrl, "/managerClient/buser/loginByPwd", map);
    x.http().post(params, new Callback.CommonCallback<String>()
    {
      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
        handleRequestError(params.toString(), ex, isOnCallback, callback);
      }

      @Override
      public void onFinished()
      {
        callback.onFinish();
      }

      @Override
      public void onSuccess(String result)
      {
        Logger.d("/managerClient/buser/loginByPwd:" + result, new Object[0]);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onSuccess((BaseResponse<LoginResult>)gson.fromJson(result, new TypeToken<BaseResponse<LoginResult>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void openDoor(String doorType, String doorId, final HttpCallback<CommResult> callback)
  {
    final RequestParams params = buildParams(baseUrl, "/aboapi/vDoor/openDoor");
    params.addQueryStringParameter("doorType", doorType);
    params.addQueryStringParameter("doorId", doorId);
    // sysUserId is read from prefs when the request is built and is sent even if empty.
    // buildParams, by contrast, leaves userId out when it is empty.
    params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
    Logger.d(params.getUri(), new Object[0]);
    x.http().post(params, new Callback.CommonCallback<String>()
    {
      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
        handleRequestError(params.toString(), ex, isOnCallback, callback);
      }

      @Override
      public void onFinished()
      {
        callback.onFinish();
      }

      @Override
      public void onSuccess(String result)
      {
        Logger.d("/aboapi/vDoor/openDoor", new Object[0]);
        Logger.json(result);
        if (isResponseOk(params.toString(), result, callback))
          callback.onSuccess(null);
      }
    });
  }

  public static void getFaceList(String userId, final HttpCallback<UserFaceResult> callback)
  {
    final RequestParams params = buildParams(baseUrl, "/aboapi/puser/getFaceList");
    params.addQueryStringParameter("userId", userId);
    Logger.d(params.getUri(), new Object[0]);
    x.http().post(params, new Callback.CommonCallback<String>()
    {
      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
        handleRequestError(params.toString(), ex, isOnCallback, callback);
      }

      @Override
      public void onFinished()
      {
        callback.onFinish();
      }

      @Override
      public void onSuccess(String result)
      {
        Logger.d("/aboapi/puser/getFaceList", new Object[0]);
        Logger.json(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onSuccess((BaseResponse<UserFaceResult>)gson.fromJson(result, new TypeToken<BaseResponse<UserFaceResult>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void getNewHouseList(String unitId, String searchName, String labelType, final HttpCallback<NewHouseListResult> callback)
  {
    final RequestParams params = buildParams(baseUrl, "/aboapi/bhouse/getHHouseNew");
    params.addQueryStringParameter("unitId", unitId);
    // villageId is read from saved prefs rather than taken from the caller. The request therefore
    // follows whichever village is stored at call time.
    params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
    params.addQueryStringParameter("searchName", searchName);
    params.addQueryStringParameter("labelType", labelType);
    Logger.d(params.getUri(), new Object[0]);
    x.http().post(params, new Callback.CommonCallback<String>()
    {
      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
        handleRequestError(params.toString(), ex, isOnCallback, callback);
      }

      @Override
      public void onFinished()
      {
        callback.onFinish();
      }

      @Override
      public void onSuccess(String result)
      {
        Logger.d("/aboapi/bhouse/getHHouseNew", new Object[0]);
        Logger.json(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onSuccess((BaseResponse<NewHouseListResult>)gson.fromJson(result, new TypeToken<BaseResponse<NewHouseListResult>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void getFaceRecord(String userId, String keyword, int pageNo, final HttpCallback<OpenDoorsRecordResult> callback)
  {
    final RequestParams params = buildParams(baseUrl, "/aboapi/bdoor/getFaceRecord");
    params.addQueryStringParameter("userId", userId);
    // The keyword goes out under the key "kw". pageNo is sent as its decimal string, for example 2
    // becomes "2".
    params.addQueryStringParameter("kw", keyword);
    params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
    Logger.d(params.getUri(), new Object[0]);
    x.http().post(params, new Callback.CommonCallback<String>()
    {
      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
        handleRequestError(params.toString(), ex, isOnCallback, callback);
      }

      @Override
      public void onFinished()
      {
        callback.onFinish();
      }

      @Override
      public void onSuccess(String result)
      {
        Logger.d("/aboapi/bdoor/getFaceRecord", new Object[0]);
        Logger.json(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onSuccess((BaseResponse<OpenDoorsRecordResult>)gson.fromJson(result, new TypeToken<BaseResponse<OpenDoorsRecordResult>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void countHouseErr(String type, String villageId, final HttpCallback<HwCountBean> callback)
  {
    final RequestParams params = buildParams(baseUrl, "/sysFault/countHouseErr");
    params.addQueryStringParameter("type", type);
    params.addQueryStringParameter("villageId", villageId);
    // As in openDoor, sysUserId comes from prefs, not from the caller.
    params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
    Logger.d(params.getUri(), new Object[0]);
    x.http().post(params, new Callback.CommonCallback<String>()
    {
      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
        handleRequestError(params.toString(), ex, isOnCallback, callback);
      }

      @Override
      public void onFinished()
      {
        callback.onFinish();
      }

      @Override
      public void onSuccess(String result)
      {
        Logger.d("/sysFault/countHouseErr", new Object[0]);
        Logger.json(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onSuccess((BaseResponse<HwCountBean>)gson.fromJson(result, new TypeToken<BaseResponse<HwCountBean>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void getUserShow(String id, String userType, String type, final HttpCallback<String> callback)
  {
    Map<String, Object> map = new HashMap<>();
    map.put("id", id);
    map.put("userType", userType);
    map.put("type", type);
    final RequestParams params = buildParams(baseUrl, "/managerClient/buser/getUserShowV2", map);
    // The map-based calls in this class (this one, getAllDoor and getVillageList) each add tokenId
    // as a request header after the params are built. Removing this line affects only this
    // endpoint.
    params.addHeader("tokenId", AppPrefs.getTokenId());
    x.http().post(params, new Callback.CommonCallback<String>()
    {
      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
        handleRequestError(params.toString(), ex, isOnCallback, callback);
      }

      @Override
      public void onFinished()
      {
        callback.onFinish();
      }

      @Override
      public void onSuccess(String result)
      {
        Logger.d("/managerClient/buser/getUserShowV2", new Object[0]);
        Logger.json(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          // The data field is declared as String. Gson rejects a JSON object or array in that
          // position, so the server must send a plain string or null here.
          callback.onSuccess((BaseResponse<String>)gson.fromJson(result, new TypeToken<BaseResponse<String>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void deleteTemperature(String id, final HttpCallback<CommResult> callback)
  {
    final RequestParams params = buildParams(baseUrl, "/aapi/btemperature/delete");
    params.addQueryStringParameter("id", id);
    Logger.d(params.getUri(), new Object[0]);
    x.http().post(params, new Callback.CommonCallback<String>()
    {
      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
        handleRequestError(params.toString(), ex, isOnCallback, callback);
      }

      @Override
      public void onFinished()
      {
        callback.onFinish();
      }

      @Override
      public void onSuccess(String result)
      {
        Logger.d("/aapi/btemperature/delete", new Object[0]);
        Logger.json(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onSuccess((BaseResponse<CommResult>)gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void getAllDoor(String villageId, final HttpCallback<List<OpenDoorListBean>> callback)
  {
    Map<String, Object> map = new HashMap<>();
    map.put("villageId", villageId);
    final RequestParams params = buildParams(baseUrl, "/managerClient/bdoor/getAllDoor", map);
    params.addHeader("tokenId", AppPrefs.getTokenId());
    x.http().post(params, new Callback.CommonCallback<String>()
    {
      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
        // A failed fetch clears the cached door list, so after any error readers of the cache get
        // the empty string rather than an older list.
        AppPrefs.saveAllDoorJson("");
        handleRequestError(params.toString(), ex, isOnCallback, callback);
      }

      @Override
      public void onFinished()
      {
        callback.onFinish();
      }

      @Override
      public void onSuccess(String result)
      {
        Logger.json(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          // The whole raw response, envelope included, is cached. It is written before onResult
          // runs, so a callback that reads the cache already sees this response.
          AppPrefs.saveAllDoorJson(result);
          // Here the data field is parsed as a JSON array into a list of OpenDoorListBean.
          callback.onSuccess((BaseResponse<List<OpenDoorListBean>>)gson.fromJson(result, new TypeToken<BaseResponse<List<OpenDoorListBean>>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void getBanner(String type, final HttpCallback<BannerResult> callback)
  {
    final RequestParams params = buildParams(baseUrl, "/aboapi/bclient/getBanner");
    params.addQueryStringParameter("type", type);
    Logger.d(params.getUri(), new Object[0]);
    x.http().post(params, new Callback.CommonCallback<String>()
    {
      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
        handleRequestError(params.toString(), ex, isOnCallback, callback);
      }

      @Override
      public void onFinished()
      {
        callback.onFinish();
      }

      @Override
      public void onSuccess(String result)
      {
        Logger.d("/aboapi/bclient/getBanner", new Object[0]);
        Logger.json(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onSuccess((BaseResponse<BannerResult>)gson.fromJson(result, new TypeToken<BaseResponse<BannerResult>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void getVillageList(final HttpCallback<List<VillageBean>> callback)
  {
    HashMap<String, Object> hashMap = new HashMap<>();
    // The map is empty but is still passed, so this request goes through the same map-based
    // building as the other managerClient calls.
    final RequestParams params = buildParams(baseUrl, "/managerClient/village/getVillageList", hashMap);
    params.addHeader("tokenId", AppPrefs.getTokenId());
    x.http().post(params, new Callback.CommonCallback<String>()
    {
      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
        handleRequestError(params.toString(), ex, isOnCallback, callback);
      }

      @Override
      public void onFinished()
      {
        callback.onFinish();
      }

      @Override
      public void onSuccess(String result)
      {
        Logger.d("/managerClient/village/getVillageList", new Object[0]);
        Logger.json(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onSuccess((BaseResponse<List<VillageBean>>)gson.fromJson(result, new TypeToken<BaseResponse<List<VillageBean>>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void getFeedback(String type, int pageNo, final HttpCallback<FeedBackResult> callback)
  {
    final RequestParams params = buildParams(baseUrl, "/aboapi/bfeedback/getFeedback");
    params.addQueryStringParameter("type", type);
    // pageNo is sent as its decimal string, for example 3 becomes "3".
    params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
    Logger.d(params.getUri(), new Object[0]);
    x.http().post(params, new Callback.CommonCallback<String>()
    {
      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
        handleRequestError(params.toString(), ex, isOnCallback, callback);
      }

      @Override
      public void onFinished()
      {
        callback.onFinish();
      }

      @Override
      public void onSuccess(String result)
      {
        Logger.d("/aboapi/bfeedback/getFeedback", new Object[0]);
        Logger.json(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onSuccess((BaseResponse<FeedBackResult>)gson.fromJson(result, new TypeToken<BaseResponse<FeedBackResult>>()
          {
          }.getType()));
        }
      }
    });
  }

  @Deprecated
  public static void getManagerInfo(final HttpCallback<ManagerInfoResult> callback)
  {
    final RequestParams params = buildParams(baseUrl, "/aboapi/buser/getHUserInfo");
    Logger.d(params.getUri(), new Object[0]);
    x.http().post(params, new Callback.CommonCallback<String>()
    {
      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
        handleRequestError(params.toString(), ex, isOnCallback, callback);
      }

      @Override
      public void onFinished()
      {
        callback.onFinish();
      }

      @Override
      public void onSuccess(String result)
      {
        Logger.d("/aboapi/buser/getHUserInfo", new Object[0]);
        Logger.json(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onSuccess((BaseResponse<ManagerInfoResult>)gson.fromJson(result, new TypeToken<BaseResponse<ManagerInfoResult>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void deleteUserCard(String id, final HttpCallback<CommResult> callback)
  {
    final RequestParams params = buildParams(baseUrl, "/aboapi/bcard/delUserCard");
    params.addQueryStringParameter("id", id);
    Logger.d(params.getUri(), new Object[0]);
    x.http().post(params, new Callback.CommonCallback<String>()
    {
      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
        handleRequestError(params.toString(), ex, isOnCallback, callback);
      }

      @Override
      public void onFinished()
      {
        callback.onFinish();
      }

      @Override
      public void onSuccess(String result)
      {
        Logger.d("/aboapi/bcard/delUserCard", new Object[0]);
        Logger.json(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onSuccess((BaseResponse<CommResult>)gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void deleteFollowUser(String id, final HttpCallback<DeploymentPersonnelListResult> callback)
  {
    final RequestParams params = buildParams(baseUrl, "/sysFault/delFollowUser");
    params.addQueryStringParameter("id", id);
    // This is the only call in the class that switches the request to multipart.
    params.setMultipart(true);
    Logger.d(params.getUri(), new Object[0]);
    x.http().post(params, new Callback.CommonCallback<String>()
    {
      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
        handleRequestError(params.toString(), ex, isOnCallback, callback);
      }

      @Override
      public void onFinished()
      {
        callback.onFinish();
      }

      @Override
      public void onSuccess(String result)
      {
        Logger.d("/sysFault/delFollowUser", new Object[0]);
        Logger.json(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onSuccess((BaseResponse<DeploymentPersonnelListResult>)gson.fromJson(result, new TypeToken<BaseResponse<DeploymentPersonnelListResult>>()
          {
          }.getType()));
        }
      }
    });
  }

    /**
     * Static wrappers around xUtils POST requests. Each method builds its params from baseUrl, sends
     * an asynchronous POST and forwards onFinished to callback.onFinish. onCancelled is left empty, so
     * a cancelled request reaches the callback only through onFinish.
     */

    /**
     * 总统计
     */
    public static void getStatisAll2(final HttpCallback<StatisAllResult> callback) {
        // Unlike the other methods, this one does not check the body with isResponseOk. onResult
        // receives whatever Gson parses, including responses the server marks as failed.
        final RequestParams params = buildParams(baseUrl, "/aboapi/bstatis/getPoStatisAll");
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                // xUtils calls onFinished after onSuccess or onError, so onFinish runs after the
                // result or error has been handled.
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                // The printed params identify the failed request. The callback is passed along so
                // handleRequestError can report the failure to it.
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/aboapi/bstatis/getPoStatisAll", new Object[0]);
                Logger.json(arg0);
                // The anonymous TypeToken subclass keeps the generic argument at runtime. Without
                // it Gson could not build BaseResponse<StatisAllResult> and would fall back to
                // untyped maps.
                BaseResponse<StatisAllResult> temp = gson.fromJson(arg0,
                        new TypeToken<BaseResponse<StatisAllResult>>() {
                        }.getType());
                callback.onSuccess(temp);
            }
        });
    }

    /**
     * 用户可远程开门列表
     */
    public static void getOpenableDoors(String villageId, final HttpCallback<OpenDoorListResult> callback) {
        // The /managerClient endpoints take their arguments through the query map. Apart from
        // login, they also carry the tokenId header. The /aboapi and /sysFault calls use
        // query-string parameters and send no header.
        Map<String, Object> query = new HashMap<>();
        query.put("villageId",villageId);
        final RequestParams params = buildParams(baseUrl, "/managerClient/bdoor/getAllDoorCanAppOpen",query);
        // The token is read from AppPrefs when the request is built. A token saved later does not
        // affect a request that is already in flight.
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                // The cached door list is cleared before the error is reported. Code reacting to
                // the failure therefore finds an empty cached value, not the previous list.
                AppPrefs.setDataSourceForUser("");
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.json(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    // The raw JSON is cached only after isResponseOk passes. It is stored before
                    // parsing, so it stays cached even if Gson then fails on it.
                    AppPrefs.setDataSourceForUser(arg0);
                    BaseResponse<OpenDoorListResult> temp = gson.fromJson(arg0,
                            new TypeToken<BaseResponse<OpenDoorListResult>>() {
                            }.getType());
                    callback.onSuccess(temp);
                }
            }
        });
    }

    /**
     * 添加卡号
     *
     * @param cardId 卡号
     */
    public static void addCard(String cardId, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bcard/addCard");
        // cardId travels as a query-string parameter even though the request is a POST.
        params.addQueryStringParameter("cardId", cardId);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/aboapi/bcard/addCard", new Object[0]);
                Logger.json(arg0);
                // onResult is called only when isResponseOk accepts the body. A rejected response
                // gets no onResult here, only onFinish.
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<CommResult> temp = gson.fromJson(arg0,
                            new TypeToken<BaseResponse<CommResult>>() {
                            }.getType());
                    callback.onSuccess(temp);
                }
            }
        });
    }

    /**
     * 维修人员列表
     */
    public static void getRepairWorkers(int pageNum, final HttpCallback<RepairWorkerResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/brepair/getRepairPerson");
        // The page number is sent as its decimal string. For example, pageNum 2 becomes pageNo=2.
        params.addQueryStringParameter("pageNo", String.valueOf(pageNum));
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/aboapi/brepair/getRepairPerson", new Object[0]);
                Logger.json(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<RepairWorkerResult> temp = gson.fromJson(arg0,
                            new TypeToken<BaseResponse<RepairWorkerResult>>() {
                            }.getType());
                    callback.onSuccess(temp);
                }
            }
        });
    }

    /**
     * 删除人脸信息
     */
    public static void deleteDoorFace(String id, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/vdFace/delDoorFace");
        // The face record is deleted by its id alone.
        params.addQueryStringParameter("id", id);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/aboapi/vdFace/delDoorFace", new Object[0]);
                Logger.json(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<CommResult> temp = gson
                            .fromJson(arg0, new TypeToken<BaseResponse<CommResult>>() {
                            }.getType());
                    callback.onSuccess(temp);
                }
            }
        });
    }

    /**
     * 更新人脸设备信息
     */
    public static void updateDevice(String deviceId, String isInMonitor, String remark, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/vdFace/updateDevice");
        // The Java names differ from the server's: deviceId is sent as id, isInMonitor as isLook
        // and remark as name.
        params.addQueryStringParameter("id", deviceId);
        params.addQueryStringParameter("isLook", isInMonitor);
        params.addQueryStringParameter("name", remark);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/aboapi/vdFace/updateDevice", new Object[0]);
                Logger.json(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<CommResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(temp);
                }
            }

        });
    }


    /**
     * 根据二维码获取楼栋房号信息
     */
    public static void getAddressByQrCode(String code, final HttpCallback<AddressResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/getAddressByCode");
        // The scanned code is passed through unchanged as qrCode.
        params.addQueryStringParameter("qrCode", code);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/aboapi/buserV2/getAddressByCode", new Object[0]);
                Logger.json(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<AddressResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<AddressResult>>() {
                    }.getType());
                    callback.onSuccess(temp);
                }
            }
        });
    }

    /**
     * 开启人脸开门
     *
     * @param userType 用户类型
     */
    public static void openFaceAccess(String id, String userType, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/openFaceOpen");
        // userType is forwarded as given, next to the id it applies to.
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("userType", userType);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/aboapi/buserV2/openFaceOpen", new Object[0]);
                Logger.json(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<CommResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(temp);
                }
            }
        });
    }

    /**
     * 帐号登录
     *
     * @param account 帐号
     * @param pwd     作为 tokenId 提交
     */
    public static void loginAccount(String account, String pwd, final HttpCallback<LoginResult> callback) {
        Map<String, Object> query = new HashMap<>();
        query.put("id", account);
        // The password is sent under the key tokenId. This call adds no tokenId header, unlike the
        // other /managerClient requests.
        query.put("tokenId", pwd);
        final RequestParams params = buildParams(baseUrl, "/managerClient/buser/selectAccountLogin", query);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                // The endpoint and raw body are logged in a single line, before the status check.
                Logger.d("/managerClient/buser/selectAccountLogin:" + arg0, new Object[0]);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<LoginResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<LoginResult>>() {
                    }.getType());
                    callback.onSuccess(temp);
                }
            }
        });
    }

    /**
     * 获取门未关报警的数据中心数据
     *
     * @param villageId 小区ID
     */
    public static void getDoorAlarmData(String villageId, final HttpCallback<DoorWarnDataBean> callback) {
        Map<String, Object> query = new HashMap<>();
        query.put("villageId", villageId);
        final RequestParams params = buildParams(baseUrl, "/managerClient/doorCloseAlarm/getDataCenterData", query);
        // This uses the same token header as the other /managerClient calls. villageId selects the
        // community whose alarm data is returned.
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/managerClient/doorCloseAlarm/getDataCenterData", new Object[0]);
                Logger.json(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<DoorWarnDataBean> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<DoorWarnDataBean>>() {
                    }.getType());
                    callback.onSuccess(temp);
                }
            }
        });
    }

    /**
     * 查询物业费
     *
     * @param type 查询类型
     * @param id   查询关键字
     */
    public static void getPropertyFees(String type, String id, int page, final HttpCallback<PropertyFeeResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bpay/getPay");
        // The id argument is sent as kw, and type selects how the server interprets it.
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("kw", id);
        // The page number is sent as its decimal string. For example, page 3 becomes pageNo=3.
        params.addQueryStringParameter("pageNo", String.valueOf(page));
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/aboapi/bpay/getPay", new Object[0]);
                Logger.json(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<PropertyFeeResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<PropertyFeeResult>>() {
                    }.getType());
                    callback.onSuccess(temp);
                }
            }
        });
    }

    /**
     * 删除维修人员
     *
     * @param id 维修人员id
     */
    public static void deleteRepairPerson(String id, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/brepair/delRepairPerson");
        params.addQueryStringParameter("id", id);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/aboapi/brepair/delRepairPerson", new Object[0]);
                Logger.json(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<CommResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(temp);
                }
            }
        });
    }

    /**
     * 删除故障计数记录
     *
     * @param id 记录id
     */
    public static void deleteErrCount(String id, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/errCount/del");
        // This endpoint sits under /sysFault, not /aboapi. It still uses query-string parameters
        // without the token header.
        params.addQueryStringParameter("id", id);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/sysFault/errCount/del", new Object[0]);
                Logger.json(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<CommResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onSuccess(temp);
                }
            }
        });
    }

    /**
     * 选择推送人
     *
     * @param faultId  故障ID
     * @param ids      推送对象
     * @param location 推送消息
     */
    public static void updateSysFollow(String faultId, String ids, String location, final HttpCallback<DeploymentPersonnelListResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/updateSysFollow");
        // faultId is sent as id, ids as pushApp and location as pushMsg.
        params.addQueryStringParameter("id", faultId);
        params.addQueryStringParameter("pushApp", ids);
        params.addQueryStringParameter("pushMsg", location);
        // The sender is the user id stored in AppPrefs at the time of the call, not a parameter of
        // this method.
        params.addQueryStringParameter("pushSysUserId", AppPrefs.getUserId());
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/sysFault/updateSysFollow", new Object[0]);
                Logger.json(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    // Even though this is an update call, the response is parsed as a
                    // DeploymentPersonnelListResult.
                    BaseResponse<DeploymentPersonnelListResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<DeploymentPersonnelListResult>>() {
                    }.getType());
                    callback.onSuccess(temp);
                }
            }
        });
    }


    /**
     * 根据二维码获取小区地址信息
     */
    public static void getVillageAddressByCode(String qrCodeContent, final HttpCallback<VillageChooseBean> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bclient/getVillageAddressByCodeV2");
        params.addQueryStringParameter("qrCode", qrCodeContent);
        // No params log is written before this post. The log line further down runs once the
        // request has been handed to xUtils.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/aboapi/bclient/getVillageAddressByCodeV2", new Object[0]);
                Logger.json(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<VillageChooseBean> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<VillageChooseBean>>() {
                    }.getType());
                    callback.onSuccess(temp);
                }
            }
        });
        // This runs right after post() returns and before any response arrives, because xUtils
        // delivers its callbacks asynchronously.
        Logger.e(params.toString());
    }

    /**
     * 使用说明
     */
    public static void getUseGuide(final HttpCallback<BannerResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bclient/getUseGuide");
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/aboapi/bclient/getUseGuide", new Object[0]);
                Logger.json(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<BannerResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<BannerResult>>() {
                    }.getType());
                    callback.onSuccess(temp);
                }
            }
        });
    }


    /**
     * This is the common gate for response bodies. Callers deserialize and call onResult only when
     * it returns true. Any other outcome is left to parseResponse, which also receives the
     * callback.
     */
    private static boolean isResponseOk(String url, String response, HttpCallback callback) {
        return parseResponse(url, response, callback, true);
    }

    /**
     * 一键设置全部消息为已读
     */
    public static void setAllMessagesRead(final HttpCallback<String> callback) {
        HashMap<String, Object> query = new HashMap<>();
        // The query map is empty, so the request carries no arguments of its own besides the token
        // header.
        final RequestParams params = buildParams(baseUrl, "/managerClient/message/setAllMsgRead", query);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/managerClient/message/setAllMsgRead", new Object[0]);
                Logger.json(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    // onResult always receives null here. Success is signalled by the call itself,
                    // so callers must not read the argument.
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * 根据房屋查询用户
     */
    public static void getUsersByHouseId(String name, String houseId, String addType,
                                         final HttpCallback<CommResult> callback) {
        // name, houseId and addType are all forwarded as query-string parameters, even when null.
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/getUserByHouseId");
        params.addQueryStringParameter("name", name);
        params.addQueryStringParameter("houseId", houseId);
        params.addQueryStringParameter("addType", addType);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/aboapi/buserV2/getUserByHouseId", new Object[0]);
                Logger.json(arg0);
                // The user list comes back as a generic CommResult, not a dedicated result type.
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<CommResult> temp = gson.fromJson(arg0,
                            new TypeToken<BaseResponse<CommResult>>() {
                            }.getType());
                    callback.onSuccess(temp);
                }
            }
        });
    }

    /**
     * 获取用户内容
     */
    public static void getManagerInfoV2(final HttpCallback<ManagerInfoV2Result> callback) {
        HashMap<String, Object> query = new HashMap<>();
        // The query map is empty. The server identifies the user only by the tokenId header.
        final RequestParams params = buildParams(baseUrl, "/managerClient/buser/getSystemUserInfo", query);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                callback.onFinish();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean isErr) {
                handleRequestError(params.toString(), ex, isErr, callback);
            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d("/managerClient/buser/getSystemUserInfo", new Object[0]);
                Logger.json(arg0);
                // The same gate applies as elsewhere: a body rejected by isResponseOk produces no
                // onResult call, only onFinish.
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<ManagerInfoV2Result> temp = gson.fromJson(arg0,
                            new TypeToken<BaseResponse<ManagerInfoV2Result>>() {
                            }.getType());
                    callback.onSuccess(temp);
                }
            }
        });
    }

    /**
     * 接口管理
     */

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
                Logger.d(api, new Object[0]);
                Logger.json(arg0);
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
        Logger.d(params.toString(), new Object[0]);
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
                Logger.d(api, new Object[0]);
                Logger.json(arg0);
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
        Logger.d(params.toString(), new Object[0]);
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
                Logger.d(api, new Object[0]);
                Logger.json(arg0);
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
        Logger.d(params.toString(), new Object[0]);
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
                Logger.d(api, new Object[0]);
                Logger.json(arg0);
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
        Logger.d(params.toString(), new Object[0]);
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
                Logger.d(api, new Object[0]);
                Logger.json(arg0);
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
        Logger.d(params.toString(), new Object[0]);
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
                Logger.json(arg0);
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
        Logger.d(params.toString(), new Object[0]);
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
                Logger.d(api, new Object[0]);
                Logger.json(arg0);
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
        Logger.d(params.toString(), new Object[0]);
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
                Logger.d(api, new Object[0]);
                Logger.json(arg0);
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
                Logger.d(api, new Object[0]);
                Logger.json(arg0);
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
        Logger.d(params.toString(), new Object[0]);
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
                Logger.d(api, new Object[0]);
                Logger.json(arg0);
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
        Logger.d(params.toString(), new Object[0]);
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
                Logger.d(api, new Object[0]);
                Logger.json(arg0);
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
                    if (result.getData().getMsgNum() == 0) {
                        BadgeUtils.updateBadge(null, 0, App.getInstance(), 0, 0);
                    } else {
                        BadgeUtils.updateBadge(null, 0, App.getInstance(), result.getData().getMsgNum(),
                                result.getData().getMsgNum());
                    }
                } else {
                    // Codes 402 and 301 both reach the callback as "402", so callers treat them
                    // the same way. Every other failed code reaches it as "-1".
                    if (result.getCode().equals("402") || result.getCode().equals("301")) {
                        AppPrefs.setConfig("");
                        if (callback != null) {
                            callback.onError(new Throwable(result.getMessage()), "402");
                        }
                    } else {
                        AppPrefs.setConfig("");
                        if (callback != null) {
                            callback.onError(new Throwable(result.getMessage()), "-1");
                        }
                    }

                }
            }
        });
    }

    /**
     * 体温用户列表
     */
    public static void getTemperatureUsers(String villageId, String doorId, String searchName, int pageNo, final HttpCallback<TemperatureUserListResult> callback) {
        // This path starts with /aapi rather than /aboapi, and it takes the village from its
        // argument rather than from preferences.
        final String api = "/aapi/btemperature/getUsers";
        final RequestParams params = ManageApi.buildParams(ManageApi.baseUrl, api);
        params.addQueryStringParameter("villageId", villageId);
        params.addQueryStringParameter("doorId", doorId);
        params.addQueryStringParameter("searchName", searchName);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        Logger.d(params.toString(), new Object[0]);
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
                Logger.d(api, new Object[0]);
                Logger.json(arg0);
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
        Logger.d(params.toString(), new Object[0]);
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
                Logger.d(api, new Object[0]);
                Logger.json(arg0);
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
        Logger.d(params.toString(), new Object[0]);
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
                Logger.d(api, new Object[0]);
                Logger.json(arg0);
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
        Logger.d(params.toString(), new Object[0]);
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
                Logger.json(arg0);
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
        Logger.d(params.toString(), new Object[0]);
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
                Logger.d(api, new Object[0]);
                Logger.json(arg0);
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
                    callback.onError(new Throwable(result.getMessage()), "-1");
                }
            }
        });
    }

    /**
     * Static wrappers around xUtils POST calls. Each one builds params for baseUrl + path and calls
     * callback.onSuccess only when isResponseOk accepts the raw text. It always forwards onFinished,
     * so callers should end any loading state there rather than in onSuccess.
     */

    public static void getVisitorRecords(String kw, int pageNo, final HttpCallback<VisitorCodeResult> callback) {
        String path = "/aboapi/bvisitor/getVisitorRecord";
        RequestParams params = buildParams(baseUrl, path);
        params.addQueryStringParameter("kw", kw);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        // The full params, including every query value, are logged before posting.
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bvisitor/getVisitorRecord", new Object[0]);
                Logger.json(result);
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
                callback.onFinish();
            }
        });
    }

    public static void getPolice(String code, int pageNo, final HttpCallback<PoliceResult> callback) {
        String path = "/aboapi/puser/getPolice";
        RequestParams params = buildParams(baseUrl, path);
        params.addQueryStringParameter("code", code);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/puser/getPolice", new Object[0]);
                Logger.json(result);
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
                callback.onFinish();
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bhouse/getHHouse", new Object[0]);
                Logger.json(result);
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
                callback.onFinish();
            }
        });
    }

    public static void deleteFace(String userId, final HttpCallback<CommResult> callback) {
        String path = "/aboapi/puser/delFace";
        RequestParams params = buildParams(baseUrl, path);
        params.addQueryStringParameter("userId", userId);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/puser/delFace", new Object[0]);
                Logger.json(result);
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
                callback.onFinish();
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
        params.addQueryStringParameter("addType", request.getAddType());
        // any addType other than "0" also sends the old door it refers to
        if (!"0".equals(request.getAddType())) {
            params.addQueryStringParameter("oldDoorId", request.getOldDoorId());
            params.addQueryStringParameter("oldDoorType", request.getOldDoorType());
        }
        params.addBodyParameter("image", request.getAvatarFile());
        // Multipart is needed to send the image as a file part; the query string parameters above
        // stay in the URL.
        params.setMultipart(true);
        // This upload gets a 60-second connect timeout. It is set after building, so it is the one
        // in effect.
        params.setConnectTimeout(60000);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/vDoor/addAioFaceDevice", new Object[0]);
                Logger.json(result);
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
                callback.onFinish();
            }
        });
    }

    public static void getDistUsers(final HttpCallback<List<TaskUser>> callback) {
        String path = "/sysFault/getDistUser";
        RequestParams params = buildParams(baseUrl, path);
        // The assignee list is fetched for the village stored in preferences.
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/sysFault/getDistUser", new Object[0]);
                Logger.json(result);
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
                callback.onFinish();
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/sysFault/distTask", new Object[0]);
                Logger.json(result);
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
                callback.onFinish();
            }
        });
    }

    public static void deleteEvent(String id, final HttpCallback<CommResult> callback) {
        String path = "/sysFault/delEvent";
        RequestParams params = buildParams(baseUrl, path);
        params.addQueryStringParameter("id", id);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/sysFault/delEvent", new Object[0]);
                Logger.json(result);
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
                callback.onFinish();
            }
        });
    }

    public static void getDevice(final HttpCallback<DeviceManageResult> callback) {
        // Nothing is sent beyond what buildParams adds.
        String path = "/aboapi/bCons/getDevice";
        RequestParams params = buildParams(baseUrl, path);
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bCons/getDevice", new Object[0]);
                Logger.json(result);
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
                callback.onFinish();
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.json(result);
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
                callback.onFinish();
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/sysFault/updateEvent", new Object[0]);
                Logger.json(result);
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
                callback.onFinish();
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
                Logger.d("/managerClient/message/getUserTodayToDo", new Object[0]);
                Logger.json(result);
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
                callback.onFinish();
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
                Logger.d("/managerClient/buser/getHomeSettingV2", new Object[0]);
                Logger.json(result);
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
                callback.onFinish();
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
                Logger.d("/managerClient/dataCenter/getLMAndYDataV2", new Object[0]);
                Logger.json(result);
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
                callback.onFinish();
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/brepair/updateRepairPerson", new Object[0]);
                Logger.json(result);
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
                callback.onFinish();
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/sysFault/updateDetail", new Object[0]);
                Logger.json(result);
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
                callback.onFinish();
            }
        });
    }

    /**
     * 新增审核结果: the event's result as its handling and troubleshooting are sent (the result code in
     * detail, the note in reason, the photo ids in processId), with the check's status.
     */
    public static void addCheckResult(String id, String sysFaultId, String type, String status, String name, String mobile,
            String detail, String reason, String processId, String sysUserId, final HttpCallback<CommResult> callback) {
        updateEvent(id, sysFaultId, type, status, name, mobile, detail, reason, processId, sysUserId, callback);
    }

    /**
     * 更新审核结果: the record's result code, note and photo ids, as an edited troubleshooting result.
     */
    public static void updateCheckResult(String id, String detail, String reason, String processId, final HttpCallback<CommResult> callback) {
        updateEventDetail(id, detail, reason, processId, callback);
    }

    /**
     * Static wrappers around the server endpoints. Every call posts asynchronously through xUtils, and
     * each callback's onFinish runs from onFinished. xUtils calls onFinished after success, error and
     * cancel alike, so onFinish is the one hook that always fires.
     */

    /**
     * Deletes a door. The response body is never parsed, so on success the callback always
     * receives null rather than a result object.
     */
    public static void deleteDoor(String doorId, String type, final HttpCallback<CommResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/vDoor/delDoor");
        params.addQueryStringParameter("doorType", doorId);
        params.addQueryStringParameter("doorId", type);

        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.d("/aboapi/vDoor/delDoor");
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

        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.d("/aboapi/bhouse/updateHHouse");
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

        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.d("/sysFault/setResult");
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

        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.d("/sysFault/setMsgRead");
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
        // Any addType other than "0", including null, sends oldDoorId and oldDoorType. Unlike
        // addDoor, this method never sends addType itself.
        if (!"0".equals(deviceReq.getAddType())) {
            params.addQueryStringParameter("oldDoorId", deviceReq.getOldDoorId());
            params.addQueryStringParameter("oldDoorType", deviceReq.getOldDoorType());
        }
        params.addQueryStringParameter("delayTime", deviceReq.getRegion());
        if (deviceReq.getAvatarFile() != null) {
            params.addBodyParameter("image", deviceReq.getAvatarFile());
        }
        // The request is multipart whether or not an image file was attached.
        params.setMultipart(true);

        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.d("/aboapi/vDoor/updateDoor");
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

        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.d("/aboapi/bpay/updatePay");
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

        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.d("/aboapi/vDoor/updateAioFaceDevice");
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
        params.addQueryStringParameter("addType", deviceReq.getAddType());
        if (!"0".equals(deviceReq.getAddType())) {
            params.addQueryStringParameter("oldDoorId", deviceReq.getOldDoorId());
            params.addQueryStringParameter("oldDoorType", deviceReq.getOldDoorType());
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

        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.d("/aboapi/vDoor/addYH");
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

        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.d("/sysFault/removeWhite");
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
                Logger.d("/aboapi/bcard/getUserCardV2");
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

        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.d("/aboapi/vDoor/updateEhomeDevice");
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

        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.d("/aapi/btemperature/addTemperature");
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

        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Logger.d("/aboapi/vDoor/setDoorFace");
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
                Logger.d("/managerClient/bdoor/getODRecordV2");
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

    public static RequestParams buildParams(String url, String interfaceName) {
        return buildParams(url, interfaceName, false);
    }

    public static void getControlUserList(int pageNo, String villageId, String type, String searchName, final HttpCallback<DeploymentPersonnelListResult> listener) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/controlUserList");
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        params.addQueryStringParameter("pageNum", "20");
        params.addQueryStringParameter("villageId", villageId);
        params.addQueryStringParameter("pushSysUserId", AppPrefs.getUserId());
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("searchName", searchName);
        Logger.d(params.toString());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/sysFault/controlUserList");
                Logger.json(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<DeploymentPersonnelListResult> response = gson.fromJson(result, new TypeToken<BaseResponse<DeploymentPersonnelListResult>>(){}.getType());
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }
        });
    }

    public static void getBuilding(final HttpCallback<BuildingListResult> listener) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bcard/getBuilding");
        Logger.d(params.toString());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bcard/getBuilding");
                Logger.json(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<BuildingListResult> response = gson.fromJson(result, new TypeToken<BaseResponse<BuildingListResult>>(){}.getType());
                    listener.onSuccess(response);
                }
            }
        });
    }

    public static void getAuthData(String id, String userType, String type, final HttpCallback<AuthDataResult> listener) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/getAuthData");
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("userType", userType);
        params.addQueryStringParameter("type", type);
        Logger.d(params.toString());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buserV2/getAuthData");
                Logger.json(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<AuthDataResult> response = gson.fromJson(result, new TypeToken<BaseResponse<AuthDataResult>>(){}.getType());
                    listener.onSuccess(response);
                }
            }
        });
    }

    public static void getCard(String searchKey, int pageNo, final HttpCallback<CardListResult> listener) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bcard/getCard");
        params.addQueryStringParameter("kw", searchKey);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        Logger.d(params.toString());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bcard/getCard");
                Logger.json(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<CardListResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CardListResult>>(){}.getType());
                    listener.onSuccess(response);
                }
            }
        });
    }

    public static void closeFaceOpen(String id, String userType, final HttpCallback<CommResult> listener) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/closeFaceOpen");
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("userType", userType);
        Logger.d(params.toString());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buserV2/closeFaceOpen");
                Logger.json(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    listener.onSuccess(response);
                }
            }
        });
    }

    public static void register(RegisterRequest request, String imageFace, String imageFront, final HttpCallback<CommResult> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", StringUtils.encodeBase64(request.getMobile()));
        map.put("password", StringUtils.encodeBase64Bytes(DesEncryptor.encryptDes(request.getPassword())));
        map.put("name", request.getName());
        map.put("identity", StringUtils.encodeBase64(request.getIdentity()));
        map.put("villageId", request.getVillageId());
        if (imageFace != null && imageFront != null) {
            Map<String, String> subMap = new HashMap<>();
            subMap.put("imageFace", imageFace);
            subMap.put("imageFront", imageFront);
            map.put("images", subMap);
        }
        final RequestParams params = buildParams(baseUrl, "/managerClient/buser/registerV2", map);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/managerClient/buser/registerV2:" + result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    listener.onSuccess(response);
                }
            }
        });
    }

    public static void getWarnCardLogPage(String cardId, String villageId, int pageNum, final HttpCallback<PageResult<CardWarnLogBean>> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("villageId", villageId);
        map.put("cardId", cardId);
        map.put("pageNum", pageNum);
        final RequestParams params = buildParams(baseUrl, "/managerClient/cardWarn/getWarnCardLogPage", map);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/managerClient/cardWarn/getWarnCardLogPage");
                Logger.json(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<PageResult<CardWarnLogBean>> response = gson.fromJson(result, new TypeToken<BaseResponse<PageResult<CardWarnLogBean>>>(){}.getType());
                    listener.onSuccess(response);
                }
            }
        });
    }

    public static void getZfycOpenLog(int pageNo, String id, String openType, final HttpCallback<OpenDoorsRecordResult> listener) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/errCount/zfycOpenLog");
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        params.addQueryStringParameter("pageNum", "20");
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("openType", openType);
        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/sysFault/errCount/zfycOpenLog");
                Logger.json(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<OpenDoorsRecordResult> response = gson.fromJson(result, new TypeToken<BaseResponse<OpenDoorsRecordResult>>(){}.getType());
                    listener.onSuccess(response);
                }
            }
        });
    }

    public static void getH5Token(final HttpCallback<H5TokenResult> listener) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buser/getH5Token", true);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buser/getH5Token");
                Logger.json(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<H5TokenResult> response = gson.fromJson(result, new TypeToken<BaseResponse<H5TokenResult>>(){}.getType());
                    listener.onSuccess(response);
                }
            }
        });
    }

    public static void addBuildingCard(String userId, String userCardId, final HttpCallback<CommResult> listener) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bcard/addBuildingCard");
        params.addQueryStringParameter("userId", userId);
        params.addQueryStringParameter("userCardId", userCardId);
        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bcard/addBuildingCard");
                Logger.json(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    listener.onSuccess(response);
                }
            }
        });
    }

    public static void setLongNoOpenTime(String villageId, String noOpenTime1, String noOpenTime2, String noOpenTime3,
            String noOpenTime4, final HttpCallback<String> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("noOpenTime1", noOpenTime1);
        map.put("noOpenTime2", noOpenTime2);
        map.put("noOpenTime3", noOpenTime3);
        map.put("noOpenTime4", noOpenTime4);
        map.put("villageId", villageId);
        final RequestParams params = buildParams(baseUrl, "/managerClient/vlnOpen/setLongNoOpenTime", map);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        params.setConnectTimeout(60 * 1000);
        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/vlnOpen/setLongNoOpenTime");
                Logger.json(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<String> response = gson.fromJson(result, new TypeToken<BaseResponse<String>>(){}.getType());
                    listener.onSuccess(response);
                }
            }
        });
    }

    public static void deleteBzfItems(List<String> ids, final HttpCallback<CommResult> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        final RequestParams params = buildParams(baseUrl, "/managerClient/bzf/del", map);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/managerClient/bzf/del");
                Logger.json(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    listener.onSuccess(response);
                }
            }
        });
    }

    public static void deleteAlarms(List<String> ids, final HttpCallback<String> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        final RequestParams params = buildParams(baseUrl, "/managerClient/doorCloseAlarm/delAlarm", map);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/managerClient/doorCloseAlarm/delAlarm");
                Logger.json(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    listener.onSuccess(null);
                }
            }
        });
    }

    public static void getPoliceLogin(String code, String type, String startDate, String endDate, int pageNo, final HttpCallback<PoliceLoginResult> listener) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/puser/getPoliceLogin");
        params.addQueryStringParameter("code", code);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("startTime", startDate);
        params.addQueryStringParameter("endTime", endDate);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/puser/getPoliceLogin");
                Logger.json(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<PoliceLoginResult> response = gson.fromJson(result, new TypeToken<BaseResponse<PoliceLoginResult>>(){}.getType());
                    listener.onSuccess(response);
                }
            }
        });
    }

    public static void removeWarnCards(List<String> ids, final HttpCallback<CommResult> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        final RequestParams params = buildParams(baseUrl, "/managerClient/cardWarn/removeWarnCard", map);
        params.addHeader("tokenId", AppPrefs.getTokenId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/managerClient/cardWarn/remove");
                Logger.json(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    listener.onSuccess(response);
                }
            }
        });
    }

    public static void addNvr(String deviceId, final HttpCallback<CommResult> listener) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/vdFace/addNvr");
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("deviceCode", deviceId);
        Logger.d(params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/vdFace/addNvr");
                Logger.json(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    listener.onSuccess(response);
                }
            }
        });
    }

    public static void controlDoor(String doorId, String cmdType, final HttpCallback<CommResult> listener) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bdoor/controlDoor");
        params.addQueryStringParameter("doorId", doorId);
        params.addQueryStringParameter("cmdType", cmdType);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleRequestError(params.toString(), ex, isOnCallback, listener);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bdoor/controlDoor");
                Logger.json(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    listener.onSuccess(null);
                }
            }
        });
        Logger.d(params.toString());
    }

    /**
     * Static wrappers for the app's HTTP endpoints, all posted through xUtils. Every method builds its
     * request, posts it, and reports back through the given HttpCallback. Calls to /managerClient
     * paths add a tokenId header. Calls to /aboapi and /sysFault paths send no header and pass
     * everything as query parameters.
     */

    public static void updateHouse(AddressRequest request, final HttpCallback<CommResult> callback) {

        final RequestParams params = buildParams(baseUrl, "/aboapi/bhouse/updateHHouse");

        // The AddressRequest getters are sent under other names: province as id, city as name,
        // district as rental and street as deposit. A null value is sent as an empty string, so
        // all four keys are always present.
        params.addQueryStringParameter("id", request.getProvince() != null ? request.getProvince() : "");
        params.addQueryStringParameter("name", request.getCity() != null ? request.getCity() : "");
        params.addQueryStringParameter("rental", request.getDistrict() != null ? request.getDistrict() : "");  // 租金
        params.addQueryStringParameter("deposit", request.getStreet() != null ? request.getStreet() :"");        // 押金

        Logger.d(params.toString(), new Object[0]);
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
                Logger.d("/aboapi/bhouse/updateHHouse", new Object[0]);
                Logger.json(data);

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

        final RequestParams entity = buildParams(baseUrl, "/managerClient/doorCloseAlarm/getDoorAlarmNumList", params);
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
                Logger.d("/managerClient/doorCloseAlarm/getDoorAlarmNumList", new Object[0]);
                Logger.json(data);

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

        Logger.d(params.toString(), new Object[0]);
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
                Logger.d("/aboapi/buserV2/checkCode", new Object[0]);
                Logger.json(data);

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

        final RequestParams entity = buildParams(baseUrl, "/managerClient/cardWarn/delWhite", params);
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
                Logger.d("/managerClient/cardWarn/delWhite", new Object[0]);
                Logger.json(data);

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

        Logger.d(params.toString(), new Object[0]);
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
                Logger.d("/sysFault/getNewMsg", new Object[0]);
                Logger.json(data);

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

        Logger.d(params.toString(), new Object[0]);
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
                Logger.d("/aboapi/buserV2/closeCardOpen", new Object[0]);
                Logger.json(data);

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

        Logger.d(params.toString(), new Object[0]);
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
                Logger.d("/aboapi/bhouse/getHUnit", new Object[0]);
                Logger.json(data);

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

        Logger.d(params.toString(), new Object[0]);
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
                Logger.d("/aboapi/buserV2/getBuilding", new Object[0]);
                Logger.json(data);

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
        final RequestParams entity = buildParams(baseUrl, "/managerClient/dataCenter/getDeviceData", null);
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
                Logger.d("/managerClient/dataCenter/getDeviceData", new Object[0]);
                Logger.json(data);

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

        Logger.d(params.toString(), new Object[0]);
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
                Logger.d("/sysFault/errCount/getErrDetail", new Object[0]);
                Logger.json(data);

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
        final RequestParams params = buildParams(baseUrl, "/managerClient/vacant/getVacantHouse", map);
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
                Logger.d("/managerClient/vacant/getVacantHouse", new Object[0]);
                Logger.json(data);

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

        final RequestParams entity = buildParams(baseUrl, "/managerClient/bcard/getNoCardUser", params);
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
                Logger.d("/managerClient/bcard/getNoCardUser", new Object[0]);
                Logger.json(data);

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

        final RequestParams entity = buildParams(baseUrl, "/managerClient/cardWarn/delBlack", params);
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
                Logger.d("/managerClient/cardWarn/delBlack", new Object[0]);
                Logger.json(data);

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

        Logger.d(params.toString(), new Object[0]);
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
                Logger.d("/aboapi/bhouse/addHHouse", new Object[0]);
                Logger.json(data);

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

        final RequestParams entity = buildParams(baseUrl, "/managerClient/cardWarn/whitePage", params);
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
                Logger.d("/managerClient/cardWarn/whitePage", new Object[0]);
                Logger.json(data);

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
        entity.addQueryStringParameter("addType", request.getAddType()); // 设备添加方式
        // Any addType other than "0" sends the old door fields, and that includes a null addType. The
        // old door id comes from getMessage and its type from getDetail.
        if (!"0".equals(request.getAddType())) {
            entity.addQueryStringParameter("oldDoorId", request.getOldDoorId()); // 老设备门禁表id
            entity.addQueryStringParameter("oldDoorType", request.getOldDoorType()); // 老设备门禁表type
        }

        // The image goes in the request body, while the fields above stay in the URL query string.
        // Multipart must be on for the file to be sent as a file part.
        entity.addBodyParameter("image", request.getAvatarFile());
        entity.setMultipart(true);
        // 60 * 1000 ms gives 60 s to establish the connection.
        entity.setConnectTimeout(60 * 1000); // 超时
        Logger.d(entity.toString(), new Object[0]);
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
                Logger.d("/aboapi/vDoor/addIscFaceDevice", new Object[0]);
                Logger.json(data);

                if (isResponseOk(entity.toString(), data, callback)) {
                    // The response body is never parsed, so callers always receive null here. They
                    // must not dereference it and should only treat the call as having succeeded.
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * Static entry points, one per server endpoint. Each builds its own RequestParams, posts it
     * through xUtils, and reports to an HttpCallback. baseUrl starts out null and is passed to every
     * buildParams call, so it has to be assigned before the first request.
     */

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
                Logger.d(url, new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(url, new Object[0]);
                Logger.json(result);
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

        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/vlnOpen/batchDel", new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(url, new Object[0]);
                Logger.json(result);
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
                Logger.d(url, new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(url, new Object[0]);
                Logger.json(result);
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
                Logger.d(url, new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(url, new Object[0]);
                Logger.json(result);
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

        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(url, new Object[0]);
                Logger.json(result);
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
        params.addQueryStringParameter("name", request.getAreaCode());
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("deviceCode", request.getVersion());
        params.addQueryStringParameter("longitude", request.getLongitude());
        params.addQueryStringParameter("latitude", request.getAmount());
        params.addQueryStringParameter("address", request.getMobile());
        params.addQueryStringParameter("macAddress", request.getAddress());
        params.addQueryStringParameter("type", request.getDistrictName());
        // The location id depends on the door type. "2" sends buildingId, "3" sends unitId, and
        // any other type sends neither.
        if ("2".equals(request.getDistrictName())) {
            params.addQueryStringParameter("buildingId", request.getEmail());
        } else if ("3".equals(request.getDistrictName())) {
            params.addQueryStringParameter("unitId", request.getHint());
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
        if (request.getAvatarFile() != null) {
            params.addBodyParameter("image", request.getAvatarFile());
        } else if (!StringUtils.isEmptyString(request.getDeviceSn())) {
            params.addQueryStringParameter("oldImageUrl", request.getDeviceSn());
        }
        // Multipart is needed so the image File can travel as a body part next to the query
        // parameters.
        params.setMultipart(true);
        // 60000 ms gives a 60-second connect timeout for this upload, longer than the library
        // default used elsewhere.
        params.setConnectTimeout(60000);

        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(url, new Object[0]);
                Logger.json(result);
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

        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(url, new Object[0]);
                Logger.json(result);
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

        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(url, new Object[0]);
                Logger.json(result);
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

        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(url, new Object[0]);
                Logger.json(result);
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

        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(url, new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);
        // The callback captures params, so params must stay effectively final. Its toString() is
        // what isResponseOk and handleRequestError receive.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/landlord/getBills", new Object[0]);
                Logger.json(result);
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

        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buserV2/updateUser", new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Logger.d("/aapi/btemperature/getTemperatureByDoor", new Object[0]);
                Logger.json(result);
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

        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bcard/addUserCard", new Object[0]);
                Logger.json(result);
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

        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/puser/getFollowUser", new Object[0]);
                Logger.json(result);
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

        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buserV2/addUser", new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/puser/getUser", new Object[0]);
                Logger.json(result);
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
                Logger.d(url, new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/puser/getCountUserPolice", new Object[0]);
                Logger.json(result);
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

        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/puser/addFace", new Object[0]);
                Logger.json(result);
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
                Logger.d(url, new Object[0]);
                Logger.json(result);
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

        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/bCons/setLinkage", new Object[0]);
                Logger.json(result);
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
                Logger.d(url, new Object[0]);
                Logger.json(result);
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
                Logger.d(url, new Object[0]);
                Logger.json(result);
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

    /**
     * Static request helpers over xUtils. Every call passes baseUrl to buildParams, so it has to be
     * assigned before the first request. Each helper delivers results through the HttpCallback, and
     * finish() is always the last call.
     */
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
                Logger.d("/managerClient/doorCloseAlarm/getAlarmList", new Object[0]);
                Logger.json(response);
                // When isResponseOk returns false, onResponse is never called from here.
                if (isResponseOk(params.toString(), response, callback)) {
                    // The anonymous TypeToken subclass keeps the nested generic type at runtime,
                    // which Gson needs to build the inner PageResult list items rather than plain
                    // maps.
                    TypeToken type = new TypeToken<BaseResponse<PageResult<DoorSensorLogBean>>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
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
                // xUtils calls onFinished after success, error or cancel. finish() therefore runs
                // once per request, and on cancel it is the only callback call, because
                // onCancelled does nothing.
                callback.onFinish();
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String response) {
                Logger.d("/sysFault/uploadImg", new Object[0]);
                Logger.json(response);
                if (isResponseOk(params.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<CommResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // This upload reports errors itself instead of calling handleRequestError, so no
                // network toast is shown. The failure code is still "-2".
                ex.printStackTrace();
                callback.onError(ex, "-2");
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
        Logger.d(params.toString(), new Object[0]);
        // The anonymous callback captures finalParams, which is the same object as params.
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/managerClient/xmDevice/update", new Object[0]);
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<String>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onSuccess(result);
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
                callback.onFinish();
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
        Logger.d(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/sysFault/addFault", new Object[0]);
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<CommResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onSuccess(result);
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
                callback.onFinish();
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
        Logger.d(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/managerClient/xmDevice/add", new Object[0]);
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<String>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onSuccess(result);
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
                callback.onFinish();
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
        Logger.d(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/sysFault/addRemark", new Object[0]);
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<CommResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onSuccess(result);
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
                callback.onFinish();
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
        Logger.d(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/sysFault/getFaultMsg", new Object[0]);
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<MyMessageListResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onSuccess(result);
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
                callback.onFinish();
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
        Logger.d(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/sysFault/delMsg", new Object[0]);
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<CommResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onSuccess(result);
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
                callback.onFinish();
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
                // Logger.json(response).
                Logger.d("/managerClient/buserV2/getVillageData:" + response, new Object[0]);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<UserCountResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onSuccess(result);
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
                callback.onFinish();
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
        Logger.d(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/sysFault/getUserByBuilding", new Object[0]);
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<UserManageResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onSuccess(result);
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
                callback.onFinish();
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
        Logger.d(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/managerClient/bclient/uploadFaceImage", new Object[0]);
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<UploadDoorImageResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onSuccess(result);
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
                callback.onFinish();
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
        Logger.d(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String response) {
                Logger.d("/sysFault/addFollowUser", new Object[0]);
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<DeploymentPersonnelListResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onSuccess(result);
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
                callback.onFinish();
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
            callback.onError(new Throwable(desc), code);
            // Any other code shows the server's desc as the toast text, and only when needToastMsg
            // is set.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            if (needToastMsg) {
                ToastUtils.showLong("\u7cfb\u7edf\u9519\u8bef");
            }
            // "-1" separates a malformed or non-JSON body from transport errors, which use "-2".
            callback.onError(e, "-1");
            return false;
        }
    }

    public static void cancelBuser(String id, final HttpCallback<CommResult> callback){
        // Only id is posted, with no tokenId header.
        RequestParams params = buildParams(baseUrl,"/aboapi/buser/cancell");
        params.addQueryStringParameter("id",id);
        Logger.d(params.toString(), new Object[0]);
        final RequestParams finalParams = params;
        x.http().post(finalParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d("/aboapi/buser/cancell", new Object[0]);
                Logger.json(response);
                if (isResponseOk(finalParams.toString(), response, callback)) {
                    TypeToken type = new TypeToken<BaseResponse<CommResult>>() {};
                    BaseResponse result = gson.fromJson(response, type.getType());
                    callback.onSuccess(result);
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
                callback.onFinish();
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
        callback.onError(ex, "-2");
    }

    /**
     * 物管客户端接口
     */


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
        params.addQueryStringParameter("addType", deviceRequest.getAddType());
        // Only an addType of exactly "0" skips the old door fields; any other value, including
        // null, sends oldDoorId and oldDoorType.
        if (!"0".equals(deviceRequest.getAddType())) {
            params.addQueryStringParameter("oldDoorId", deviceRequest.getOldDoorId());
            params.addQueryStringParameter("oldDoorType", deviceRequest.getOldDoorType());
        }
        params.addBodyParameter("image", deviceRequest.getAvatarFile());
        // The image goes out as a file part, so the body is sent as multipart.
        params.setMultipart(true);
        // Connect timeout raised to 60 000 ms (60 × 1000) for this upload.
        params.setConnectTimeout(60 * 1000);
        Logger.d(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/vDoor/addFaceDevice", new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/vdFace/addDoorFace", new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/vdFace/getDoor", new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/vdFace/bindDoor", new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/vDoor/distTemporaryFace", new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/vDoor/distTemporaryCard", new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buserV2/getUnAuthUser", new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buserV2/getAuthUserCount", new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buserV2/getAuthUser", new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buserV2/addDevice", new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buserV2/uploadFace", new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buserV2/updateReal", new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buserV2/authUser", new Object[0]);
                Logger.json(result);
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
        Logger.d(params.toString(), new Object[0]);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("/aboapi/buserV2/addUserCard", new Object[0]);
                Logger.json(result);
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
                Logger.d("/managerClient/bcard/getCardLogList", new Object[0]);
                Logger.json(result);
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
                Logger.d("/managerClient/bdoor/getODRecordV2", new Object[0]);
                Logger.json(o);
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
                Logger.d("/managerClient/bzf/getList", new Object[0]);
                Logger.json(o);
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
                Logger.d("/managerClient/bzf/getWhiteList", new Object[0]);
                Logger.json(o);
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
                Logger.d("/managerClient/bzf/setWhite", new Object[0]);
                Logger.json(o);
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
                Logger.d("/managerClient/bzf/securityHouseSet", new Object[0]);
                Logger.json(o);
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
                Logger.d("/managerClient/vlnOpen/findByPage", new Object[0]);
                Logger.json(o);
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
                Logger.d("/managerClient/cardWarn/addBlack", new Object[0]);
                Logger.json(o);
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
                Logger.d("/managerClient/vacant/addInspectRecord", new Object[0]);
                Logger.json(o);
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
        RequestParams requestParams = buildParams(baseUrl, "/managerClient/hqDevice/update");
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
        Logger.d(requestParams.toString(), new Object[0]);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                Logger.d("/managerClient/hqDevice/update", new Object[0]);
                Logger.json(o);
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
        RequestParams requestParams = buildParams(baseUrl, "/managerClient/hqDevice/add");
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
        Logger.d(requestParams.toString(), new Object[0]);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                Logger.d("/managerClient/hqDevice/add", new Object[0]);
                Logger.json(o);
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
                Logger.d("/managerClient/deduction/incomeRecordPage:" + o, new Object[0]);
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
                Logger.d("/managerClient/message/getMessageByPage", new Object[0]);
                Logger.json(o);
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
        RequestParams requestParams = buildParams(baseUrl, "/managerClient/bclient/uploadDoorImage");
        // The image is added unconditionally, so callers must pass an existing file.
        requestParams.addBodyParameter("image", image);
        requestParams.addHeader("tokenId", AppPrefs.getTokenId());

        requestParams.setMultipart(true);
        // 60 * 1000 ms gives a 60-second connect timeout.
        requestParams.setConnectTimeout(60 * 1000);
        Logger.d(requestParams.toString(), new Object[0]);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                Logger.d("/managerClient/bclient/uploadDoorImage", new Object[0]);
                Logger.json(o);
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

    // ---- requests the screens made through HttpDefaults: area pickers, permitted villages, push token ----

    /**
     * Posts the request and hands the answer, parsed as type, to the callback, by the same rules as
     * the requests above (isResponseOk, handleRequestError, onFinish at the end).
     */
    private static <T> void post(final RequestParams params, final Type type, final HttpCallback<T> callback) {
        Logger.d(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.json(result);
                if (isResponseOk(params.toString(), result, callback)) {
                    BaseResponse<T> response = gson.fromJson(result, type);
                    callback.onSuccess(response);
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

    private static RequestParams paramsOf(String path, String key, String value) {
        RequestParams params = buildParams(baseUrl, path);
        params.addQueryStringParameter(key, value);
        return params;
    }

    /**
     * 省份列表
     */
    public static void getProvinces(final HttpCallback<List<ProvinceBean>> callback) {
        post(buildParams(baseUrl, "/managerClient/area/getProvinces"), new TypeToken<BaseResponse<List<ProvinceBean>>>() {}.getType(), callback);
    }

    /**
     * 省内城市
     */
    public static void getCities(String provinceCode, final HttpCallback<List<CityBean>> callback) {
        post(paramsOf("/managerClient/area/getCities", "provinceCode", provinceCode), new TypeToken<BaseResponse<List<CityBean>>>() {}.getType(), callback);
    }

    /**
     * 城市内区县
     */
    public static void getAreas(String cityCode, final HttpCallback<List<AreaBean>> callback) {
        post(paramsOf("/managerClient/area/getAreas", "cityCode", cityCode), new TypeToken<BaseResponse<List<AreaBean>>>() {}.getType(), callback);
    }

    /**
     * 区县内街道
     */
    public static void getStreets(String areaCode, final HttpCallback<List<StreetBean>> callback) {
        post(paramsOf("/managerClient/area/getStreets", "areaCode", areaCode), new TypeToken<BaseResponse<List<StreetBean>>>() {}.getType(), callback);
    }

    /**
     * 有权限的小区（分页，按名称和省市区筛选）
     */
    public static void getVillagePermissions(int pageNo, int pageNum, String searchName, String provinceCode, String cityCode, String areaCode,
                                             final HttpCallback<PageResult<VillagePermissionBean>> callback) {
        RequestParams params = paramsOf("/managerClient/village/getVillagePermissions", "pageNo", String.valueOf(pageNo));
        params.addQueryStringParameter("pageNum", String.valueOf(pageNum));
        params.addQueryStringParameter("searchName", searchName);
        params.addQueryStringParameter("provinceCode", provinceCode);
        params.addQueryStringParameter("cityCode", cityCode);
        params.addQueryStringParameter("areaCode", areaCode);
        post(params, new TypeToken<BaseResponse<PageResult<VillagePermissionBean>>>() {}.getType(), callback);
    }

    /**
     * 上传推送 token（"厂商@token"）
     */
    public static void postPushToken(String pushToken, final HttpCallback<String> callback) {
        post(paramsOf("/managerClient/buser/updatePushToken", "pushToken", pushToken), new TypeToken<BaseResponse<String>>() {}.getType(), callback);
    }
}
