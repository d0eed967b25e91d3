package com.calnovia.manage._comm.http;

import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.CardWarnLogBean;
import com.calnovia.manage._comm.entity.request.RegisterRequest;
import com.calnovia.manage._comm.entity.result.AuthDataResult;
import com.calnovia.manage._comm.entity.result.BuildingListResult;
import com.calnovia.manage._comm.entity.result.CardListResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DeploymentPersonnelListResult;
import com.calnovia.manage._comm.entity.result.H5TokenResult;
import com.calnovia.manage._comm.entity.result.OpenDoorsRecordResult;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.entity.result.PoliceLoginResult;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.DesEncryptor;
import com.calnovia.manage._comm.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import logging.core.api.Logger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ManageApi {

    public static String baseUrl;
    public static Gson gson = new Gson();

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
        Logger.log(params.toString());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.log("/sysFault/controlUserList");
                Logger.print(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<DeploymentPersonnelListResult> response = gson.fromJson(result, new TypeToken<BaseResponse<DeploymentPersonnelListResult>>(){}.getType());
                    listener.onResponse(response);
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
        Logger.log(params.toString());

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
                Logger.log("/aboapi/bcard/getBuilding");
                Logger.print(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<BuildingListResult> response = gson.fromJson(result, new TypeToken<BaseResponse<BuildingListResult>>(){}.getType());
                    listener.onResponse(response);
                }
            }
        });
    }

    public static void getAuthData(String id, String userType, String type, final HttpCallback<AuthDataResult> listener) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/getAuthData");
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("userType", userType);
        params.addQueryStringParameter("type", type);
        Logger.log(params.toString());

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
                Logger.log("/aboapi/buserV2/getAuthData");
                Logger.print(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<AuthDataResult> response = gson.fromJson(result, new TypeToken<BaseResponse<AuthDataResult>>(){}.getType());
                    listener.onResponse(response);
                }
            }
        });
    }

    public static void getCard(String searchKey, int pageNo, final HttpCallback<CardListResult> listener) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bcard/getCard");
        params.addQueryStringParameter("kw", searchKey);
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        Logger.log(params.toString());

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
                Logger.log("/aboapi/bcard/getCard");
                Logger.print(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<CardListResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CardListResult>>(){}.getType());
                    listener.onResponse(response);
                }
            }
        });
    }

    public static void closeFaceOpen(String id, String userType, final HttpCallback<CommResult> listener) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buserV2/closeFaceOpen");
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("userType", userType);
        Logger.log(params.toString());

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
                Logger.log("/aboapi/buserV2/closeFaceOpen");
                Logger.print(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    listener.onResponse(response);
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
                Logger.log("/managerClient/buser/registerV2:" + result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    listener.onResponse(response);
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
                Logger.log("/managerClient/cardWarn/getWarnCardLogPage");
                Logger.print(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<PageResult<CardWarnLogBean>> response = gson.fromJson(result, new TypeToken<BaseResponse<PageResult<CardWarnLogBean>>>(){}.getType());
                    listener.onResponse(response);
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
        Logger.log(params.toString());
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
                Logger.log("/sysFault/errCount/zfycOpenLog");
                Logger.print(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<OpenDoorsRecordResult> response = gson.fromJson(result, new TypeToken<BaseResponse<OpenDoorsRecordResult>>(){}.getType());
                    listener.onResponse(response);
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
                Logger.log("/aboapi/buser/getH5Token");
                Logger.print(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<H5TokenResult> response = gson.fromJson(result, new TypeToken<BaseResponse<H5TokenResult>>(){}.getType());
                    listener.onResponse(response);
                }
            }
        });
    }

    public static void addBuildingCard(String userId, String userCardId, final HttpCallback<CommResult> listener) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bcard/addBuildingCard");
        params.addQueryStringParameter("userId", userId);
        params.addQueryStringParameter("userCardId", userCardId);
        Logger.log(params.toString());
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
                Logger.log("/aboapi/bcard/addBuildingCard");
                Logger.print(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    listener.onResponse(response);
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
        Logger.log(params.toString());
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
                Logger.log("/aboapi/vlnOpen/setLongNoOpenTime");
                Logger.print(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<String> response = gson.fromJson(result, new TypeToken<BaseResponse<String>>(){}.getType());
                    listener.onResponse(response);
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
                Logger.log("/managerClient/bzf/del");
                Logger.print(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    listener.onResponse(response);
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
                Logger.log("/managerClient/doorCloseAlarm/delAlarm");
                Logger.print(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    listener.onResponse(null);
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
        Logger.log(params.toString());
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
                Logger.log("/aboapi/puser/getPoliceLogin");
                Logger.print(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<PoliceLoginResult> response = gson.fromJson(result, new TypeToken<BaseResponse<PoliceLoginResult>>(){}.getType());
                    listener.onResponse(response);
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
                Logger.log("/managerClient/cardWarn/remove");
                Logger.print(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    listener.onResponse(response);
                }
            }
        });
    }

    public static void addNvr(String deviceId, final HttpCallback<CommResult> listener) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/vdFace/addNvr");
        params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
        params.addQueryStringParameter("deviceCode", deviceId);
        Logger.log(params.toString());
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
                Logger.log("/aboapi/vdFace/addNvr");
                Logger.print(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    BaseResponse<CommResult> response = gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    listener.onResponse(response);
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
                Logger.log("/aboapi/bdoor/controlDoor");
                Logger.print(result);
                if (isResponseOk(params.toString(), result, listener)) {
                    listener.onResponse(null);
                }
            }
        });
        Logger.debug(params.toString());
    }
}
