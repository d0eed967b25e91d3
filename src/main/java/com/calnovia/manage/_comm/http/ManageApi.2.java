package com.calnovia.manage._comm.http;

import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.callback.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.DesEncryptor;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.UserCountResult;
import com.calnovia.manage._comm.entity.bean.DoorSensorBean;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.bean.VillageSetting;
import com.calnovia.manage._comm.entity.result.CardDetailResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.ExceptionFaceOtherResult;
import com.calnovia.manage._comm.entity.result.PoliceVillageResult;
import com.calnovia.manage._comm.entity.result.PropertyFeeDetailResult;
import com.calnovia.manage._comm.entity.result.RepairDetailResult;
import com.calnovia.manage._comm.entity.result.TemperatureBuildingListResult;
import com.calnovia.manage._comm.entity.result.TemperatureDoorListResult;
import com.calnovia.manage._comm.entity.result.UnitListResult;
import com.calnovia.manage._comm.entity.result.UserManageResult;
import com.calnovia.manage._comm.entity.result.VisitorListResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import debug.log.core.Logger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

// Static request methods; each posts through xUtils and hands the parsed response to the callback.
public class ManageApi {

    public static String baseUrl;
    public static Gson gson = new Gson();

    public static void getPropertyFeeDetail(String billId, final HttpCallback<PropertyFeeDetailResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aboapi/bpay/getPayInfo");
        params.addQueryStringParameter("id", billId);
        Logger.debug(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug("/aboapi/bpay/getPayInfo");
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
        Logger.debug(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug("/aboapi/puser/getPoliceVillage");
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
        Logger.debug(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug("/aboapi/brepair/getRepairInfo");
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
                Logger.debug("/managerClient/doorCloseAlarm/getSensorList");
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

    public static void getTemperatureBuildingList(String villageId, final HttpCallback<TemperatureBuildingListResult> callback) {
        RequestParams params = buildParams(baseUrl, "/aapi/btemperature/getBuilding");
        params.addQueryStringParameter("villageId", villageId);
        Logger.debug(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug("/aapi/btemperature/getBuilding");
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
        Logger.debug(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug("/aapi/btemperature/getDoor");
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
        Logger.debug(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug("/aboapi/bhouse/getUnit");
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
                Logger.debug("/managerClient/village/getUnit");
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
        Logger.debug(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug("/aboapi/bcard/getUserCardDetail");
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
        Logger.debug(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug("/aboapi/bvisitor/getList");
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
        Logger.debug(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug("/aboapi/buserV2/getUserNum");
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
        params.addQueryStringParameter("password", StringUtils.extractQueryPart(DesEncryptor.encryptDes(password)));
        params.addQueryStringParameter("code", code);
        params.addQueryStringParameter("newVersion", "1");
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug("/aboapi/buser/forgetPwd");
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
                Logger.debug("/managerClient/village/getBuilding");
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
        map.put("mobile", StringUtils.extractQueryPart(DesEncryptor.encryptDesWithKey(phone, "YOUR_KEY")));
        map.put("code", smc);
        map.put("type", "5");
        RequestParams params = buildParams(baseUrl, "/managerClient/bclient/appCheckCode", map);
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug("/managerClient/bclient/appCheckCode:" + response);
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
        Logger.debug(params.toString());
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug("/aboapi/village/getVillageDetail");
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
        Logger.debug(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug("/aboapi/buserMess/getUser");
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
                Logger.debug("/managerClient/village/getUnit");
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
        Logger.debug(params.toString());
        final RequestParams finalParams = params;
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug("/aboapi/abnormal/otherFace");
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

}
