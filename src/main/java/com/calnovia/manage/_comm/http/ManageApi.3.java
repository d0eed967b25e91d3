package com.calnovia.manage._comm.http;

import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.callback.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.DesEncryptor;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.bean.VillageBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.FeedBackResult;
import com.calnovia.manage._comm.entity.result.LoginResult;
import com.calnovia.manage._comm.entity.result.OpenDoorDetailResult;
import com.calnovia.manage._comm.entity.result.RepairListResult;
import com.calnovia.manage._comm.entity.result.UserManageResult;
import com.calnovia.manage._comm.entity.result.VillageHouseLabelResult;
import com.calnovia.manage._comm.entity.result.VisitorResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d.c.a.h;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

// HTTP request methods of the management client.
public class ManageApi {

    public static String baseUrl;
    public static Gson gson = new Gson();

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
                h.a(path, new Object[0]);
                h.a(responseStr);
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
                callback.onFinished();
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
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                h.a("/aboapi/bdoor/getODRecordInfo", new Object[0]);
                h.a(responseStr);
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
                callback.onFinished();
            }
        });
    }

    // ============================================================================================
    // getVisitorDetail
    // ============================================================================================

    public static void getVisitorDetail(String id, final HttpCallback<VisitorResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bvisitor/getVisitorDetail");
        params.addQueryStringParameter("id", id);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                h.a("/aboapi/bvisitor/getVisitorDetail", new Object[0]);
                h.a(responseStr);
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
                callback.onFinished();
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
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                h.a("/aboapi/brepair/getRepair", new Object[0]);
                h.a(responseStr);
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
                callback.onFinished();
            }
        });
    }

    // ============================================================================================
    // 登出
    // ============================================================================================

    public static void logout(String userId, final HttpCallback<LoginResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buser/logout", true);
        params.addQueryStringParameter("id", userId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                h.a("/aboapi/buser/logout", new Object[0]);
                h.a(responseStr);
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
                callback.onFinished();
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
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                h.a("/aboapi/buser/getUserList", new Object[0]);
                h.a(responseStr);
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
                callback.onFinished();
            }
        });
    }

    // ============================================================================================
    // 催缴费用
    // ============================================================================================

    public static void noticePay(String text, final HttpCallback<FeedBackResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bpay/noticePay");
        params.addQueryStringParameter("id", text);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                h.a("/aboapi/bpay/noticePay", new Object[0]);
                h.a(responseStr);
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
                callback.onFinished();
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
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                h.a("/aboapi/buserV2/deleteUser", new Object[0]);
                h.a(responseStr);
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
                callback.onFinished();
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
            public void onSuccess(String responseStr) {
                h.a("/aboapi/bdoor/openDoor", new Object[0]);
                h.a(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    // ============================================================================================
    // 获取验证码
    // ============================================================================================

    public static void sendMsgCode(String mobile, String type, final HttpCallback<CommResult> callback){
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", StringUtils.extractQueryPart(DesEncryptor.encryptDesWithKey(mobile, "DES_KEY_PLACEHOLDER")));
        map.put("type", type);
        final RequestParams params = buildParams(baseUrl, "/managerClient/bclient/appGetMsgCode", map);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                h.a("/managerClient/bclient/appGetMsgCode:" + s, new Object[0]);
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
                callback.onFinished();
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
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseStr) {
                h.a("/aboapi/bdoor/openLog", new Object[0]);
                h.a(responseStr);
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
                callback.onFinished();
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
            public void onSuccess(String responseStr) {
                h.a("/aboapi/bhouse/saveOrDelLabel", new Object[0]);
                h.a(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<VillageHouseLabelResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<VillageHouseLabelResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    // ============================================================================================
    // /sysFault/sendMsg
    // ============================================================================================

    public static void sendMsg(String msg, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/sendMsg");
        params.addQueryStringParameter("mobile", msg);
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
            public void onSuccess(String responseStr) {
                h.a("/sysFault/sendMsg", new Object[0]);
                h.a(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinished();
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
            public void onSuccess(String responseStr) {
                h.a("/aboapi/bCons/setLightTimeSync", new Object[0]);
                h.a(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    // ============================================================================================
    // /sysFault/setRead
    // ============================================================================================

    public static void setRead(String MsgId,final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/setRead");
        params.addQueryStringParameter("id", MsgId);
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
            public void onSuccess(String responseStr) {

                h.a("/sysFault/setRead", new Object[0]);
                h.a(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinished();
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
            public void onSuccess(String responseStr) {
                h.a("/aboapi/bhouse/updateHHouse", new Object[0]);
                h.a(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinished();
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
                h.a("/managerClient/message/setMsgRead", new Object[0]);
                h.a(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    // ============================================================================================
    // /aboapi/buser/deleteMessage
    // ============================================================================================

    public static void deleteMessage(String id, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/buser/deleteMessage");
        params.addQueryStringParameter("id", id);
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
            public void onSuccess(String responseStr) {
                h.a("/aboapi/buser/deleteMessage", new Object[0]);
                h.a(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<CommResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<CommResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinished();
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
                h.a("/managerClient/buser/switchAccount", new Object[0]);
                h.a(responseStr);
                if (isResponseOk(params.toString(), responseStr, callback)) {
                    BaseResponse<LoginResult> result = gson.fromJson(responseStr, new TypeToken<BaseResponse<LoginResult>>(){}.getType());
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

}
