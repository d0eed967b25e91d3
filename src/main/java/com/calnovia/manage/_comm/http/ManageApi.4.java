package com.calnovia.manage._comm.http;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.callback.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.entity.bean.VillageListBean;
import com.calnovia.manage._comm.entity.result.BoltCountResult;
import com.calnovia.manage._comm.entity.result.BoltDetailResult;
import com.calnovia.manage._comm.entity.result.ChangeDeviceRecordResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.entity.result.FormsResult;
import com.calnovia.manage._comm.entity.result.HouseRentUserResult;
import com.calnovia.manage._comm.entity.result.NewUserInfoResult;
import com.calnovia.manage._comm.entity.result.StatisAllResult;
import com.calnovia.manage._comm.entity.result.TypeTimeResult;
import com.calnovia.manage._comm.entity.result.VillageListResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d.c.a.h;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Static wrappers around xUtils POST calls. Each method builds params from baseUrl and a path,
 * then checks the reply with isResponseOk and parses it into BaseResponse<T> for the callback.
 * getStatisAll skips the check, and startClient handles errors in its own way.
 */
public class ManageApi {
    /**
     * Fetches the village list for an account, filtered by kw.
     */
    public static void getVillageList(String accountId, String kw, final HttpCallback<VillageListResult> callback) {
        final RequestParams params = buildParams(baseUrl,"/aboapi/buser/getVillageList");
        // A null accountId is sent as an empty "code" value instead of being passed on as null.
        params.addQueryStringParameter("code", accountId == null ? "" : accountId);
        // kw is passed through as given, with no null substitution.
        params.addQueryStringParameter("kw", kw);
        h.a(params.toString(), new Object[0]);
        // The parameters travel in the query string even though the request is a POST.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/buser/getVillageList", new Object[0]);
                h.a(result);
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
     * Gson instances can be used from several threads, so this one instance serves every response
     * callback in the class.
     */
    public static Gson gson = new Gson();
    /**
     * This is read each time a method builds its params. Changing it affects only requests built
     * afterwards, and requests already in flight keep the old URL.
     */
    public static String baseUrl;

    /**
     * Sends doorId to the light test endpoint and returns a CommResult.
     */
    public static void testLightOn(String doorId, final HttpCallback<CommResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bCons/testLightOn");
        params.addQueryStringParameter("doorId", doorId);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/bCons/testLightOn", new Object[0]);
                h.a(result);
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
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/landlord/getRenterInfo", new Object[0]);
                h.a(result);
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
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/buserV2/getUserInfo", new Object[0]);
                h.a(result);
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
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/bstatis/getStatis", new Object[0]);
                h.a(result);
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
        h.a(params.toString(), new Object[0]);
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
                h.a("/aboapi/bstatis/getStatisAll", new Object[0]);
                h.a(result);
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
                h.a("/managerClient/buser/switchVillage", new Object[0]);
                h.a(result);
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
                h.a("/managerClient/buserV2/getUserVillageId", new Object[0]);
                h.a(result);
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
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/vdFace/countDoorFace", new Object[0]);
                h.a(result);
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
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/vdFace/doorFaceDetail", new Object[0]);
                h.a(result);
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
    public static void getEquipLog(String id,final HttpCallback<ChangeDeviceRecordResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/sysFault/errCount/getEquipLog");
        params.addQueryStringParameter("id",id);
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/sysFault/errCount/getEquipLog", new Object[0]);
                h.a(result);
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
        h.a("/aboapi/bclient/start" + params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/bclient/start" + result, new Object[0]);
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
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/bcard/takeEffect", new Object[0]);
                h.a(result);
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
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/vdFace/updateNvr", new Object[0]);
                h.a(result);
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
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/vDoor/getSignal", new Object[0]);
                h.a(result);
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
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a(result);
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
                h.a("/aboapi/buserV2/getTimeByType", new Object[0]);
                h.a(result);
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
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/buserV2/getUserByIdentity", new Object[0]);
                h.a(result);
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
        h.a(params.toString(), new Object[0]);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                h.a("/aboapi/vDoor/getAllDoorList", new Object[0]);
                h.a(result);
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
}
