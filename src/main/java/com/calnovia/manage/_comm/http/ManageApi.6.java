package com.calnovia.manage._comm.http;

import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.callback.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.entity.bean.DoorWarnDataBean;
import com.calnovia.manage._comm.entity.bean.VillageChooseBean;
import com.calnovia.manage._comm.entity.result.AddressResult;
import com.calnovia.manage._comm.entity.result.BannerResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DeploymentPersonnelListResult;
import com.calnovia.manage._comm.entity.result.LoginResult;
import com.calnovia.manage._comm.entity.result.ManagerInfoV2Result;
import com.calnovia.manage._comm.entity.result.OpenDoorListResult;
import com.calnovia.manage._comm.entity.result.PropertyFeeResult;
import com.calnovia.manage._comm.entity.result.RepairWorkerResult;
import com.calnovia.manage._comm.entity.result.StatisAllResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d.c.a.h;
import java.util.HashMap;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Static wrappers around xUtils POST requests. Each method builds its params from baseUrl, sends
 * an asynchronous POST and forwards onFinished to callback.onFinish. onCancelled is left empty, so
 * a cancelled request reaches the callback only through onFinish.
 */
public class ManageApi {
    /**
     * Prefix for every request URL. It is read each time a request is built, so it must hold the
     * server address before the first call.
     */
    public static String baseUrl;

    /**
     * One Gson instance, shared by every response handler in this class.
     */
    public static Gson gson = new Gson();

    /**
     * 总统计
     */
    public static void getStatisAll(final HttpCallback<StatisAllResult> callback) {
        // Unlike the other methods, this one does not check the body with isResponseOk. onResult
        // receives whatever Gson parses, including responses the server marks as failed.
        final RequestParams params = buildParams(baseUrl, "/aboapi/bstatis/getPoStatisAll");
        h.a(params.toString(), new Object[0]);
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
                h.a("/aboapi/bstatis/getPoStatisAll", new Object[0]);
                h.a(arg0);
                // The anonymous TypeToken subclass keeps the generic argument at runtime. Without
                // it Gson could not build BaseResponse<StatisAllResult> and would fall back to
                // untyped maps.
                BaseResponse<StatisAllResult> temp = gson.fromJson(arg0,
                        new TypeToken<BaseResponse<StatisAllResult>>() {
                        }.getType());
                callback.onResult(temp);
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
                h.a(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    // The raw JSON is cached only after isResponseOk passes. It is stored before
                    // parsing, so it stays cached even if Gson then fails on it.
                    AppPrefs.setDataSourceForUser(arg0);
                    BaseResponse<OpenDoorListResult> temp = gson.fromJson(arg0,
                            new TypeToken<BaseResponse<OpenDoorListResult>>() {
                            }.getType());
                    callback.onResult(temp);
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
        h.a(params.toString(), new Object[0]);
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
                h.a("/aboapi/bcard/addCard", new Object[0]);
                h.a(arg0);
                // onResult is called only when isResponseOk accepts the body. A rejected response
                // gets no onResult here, only onFinish.
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<CommResult> temp = gson.fromJson(arg0,
                            new TypeToken<BaseResponse<CommResult>>() {
                            }.getType());
                    callback.onResult(temp);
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
        h.a(params.toString(), new Object[0]);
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
                h.a("/aboapi/brepair/getRepairPerson", new Object[0]);
                h.a(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<RepairWorkerResult> temp = gson.fromJson(arg0,
                            new TypeToken<BaseResponse<RepairWorkerResult>>() {
                            }.getType());
                    callback.onResult(temp);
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
        h.a(params.toString(), new Object[0]);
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
                h.a("/aboapi/vdFace/delDoorFace", new Object[0]);
                h.a(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<CommResult> temp = gson
                            .fromJson(arg0, new TypeToken<BaseResponse<CommResult>>() {
                            }.getType());
                    callback.onResult(temp);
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
        h.a(params.toString(), new Object[0]);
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
                h.a("/aboapi/vdFace/updateDevice", new Object[0]);
                h.a(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<CommResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onResult(temp);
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
        h.a(params.toString(), new Object[0]);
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
                h.a("/aboapi/buserV2/getAddressByCode", new Object[0]);
                h.a(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<AddressResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<AddressResult>>() {
                    }.getType());
                    callback.onResult(temp);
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
        h.a(params.toString(), new Object[0]);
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
                h.a("/aboapi/buserV2/openFaceOpen", new Object[0]);
                h.a(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<CommResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onResult(temp);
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
                h.a("/managerClient/buser/selectAccountLogin:" + arg0, new Object[0]);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<LoginResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<LoginResult>>() {
                    }.getType());
                    callback.onResult(temp);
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
                h.a("/managerClient/doorCloseAlarm/getDataCenterData", new Object[0]);
                h.a(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<DoorWarnDataBean> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<DoorWarnDataBean>>() {
                    }.getType());
                    callback.onResult(temp);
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
        h.a(params.toString(), new Object[0]);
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
                h.a("/aboapi/bpay/getPay", new Object[0]);
                h.a(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<PropertyFeeResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<PropertyFeeResult>>() {
                    }.getType());
                    callback.onResult(temp);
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
        h.a(params.toString(), new Object[0]);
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
                h.a("/aboapi/brepair/delRepairPerson", new Object[0]);
                h.a(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<CommResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onResult(temp);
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
        h.a(params.toString(), new Object[0]);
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
                h.a("/sysFault/errCount/del", new Object[0]);
                h.a(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<CommResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<CommResult>>() {
                    }.getType());
                    callback.onResult(temp);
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
        h.a(params.toString(), new Object[0]);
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
                h.a("/sysFault/updateSysFollow", new Object[0]);
                h.a(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    // Even though this is an update call, the response is parsed as a
                    // DeploymentPersonnelListResult.
                    BaseResponse<DeploymentPersonnelListResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<DeploymentPersonnelListResult>>() {
                    }.getType());
                    callback.onResult(temp);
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
                h.a("/aboapi/bclient/getVillageAddressByCodeV2", new Object[0]);
                h.a(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<VillageChooseBean> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<VillageChooseBean>>() {
                    }.getType());
                    callback.onResult(temp);
                }
            }
        });
        // This runs right after post() returns and before any response arrives, because xUtils
        // delivers its callbacks asynchronously.
        h.b(params.toString());
    }

    /**
     * 使用说明
     */
    public static void getUseGuide(final HttpCallback<BannerResult> callback) {
        final RequestParams params = buildParams(baseUrl, "/aboapi/bclient/getUseGuide");
        h.a(params.toString(), new Object[0]);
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
                h.a("/aboapi/bclient/getUseGuide", new Object[0]);
                h.a(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<BannerResult> temp = gson.fromJson(arg0, new TypeToken<BaseResponse<BannerResult>>() {
                    }.getType());
                    callback.onResult(temp);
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
                h.a("/managerClient/message/setAllMsgRead", new Object[0]);
                h.a(arg0);
                if (isResponseOk(params.toString(), arg0, callback)) {
                    // onResult always receives null here. Success is signalled by the call itself,
                    // so callers must not read the argument.
                    callback.onResult(null);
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
        h.a(params.toString(), new Object[0]);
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
                h.a("/aboapi/buserV2/getUserByHouseId", new Object[0]);
                h.a(arg0);
                // The user list comes back as a generic CommResult, not a dedicated result type.
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<CommResult> temp = gson.fromJson(arg0,
                            new TypeToken<BaseResponse<CommResult>>() {
                            }.getType());
                    callback.onResult(temp);
                }
            }
        });
    }

    /**
     * 获取用户内容
     */
    public static void getManagerInfo(final HttpCallback<ManagerInfoV2Result> callback) {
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
                h.a("/managerClient/buser/getSystemUserInfo", new Object[0]);
                h.a(arg0);
                // The same gate applies as elsewhere: a body rejected by isResponseOk produces no
                // onResult call, only onFinish.
                if (isResponseOk(params.toString(), arg0, callback)) {
                    BaseResponse<ManagerInfoV2Result> temp = gson.fromJson(arg0,
                            new TypeToken<BaseResponse<ManagerInfoV2Result>>() {
                            }.getType());
                    callback.onResult(temp);
                }
            }
        });
    }


}
