package com.calnovia.manage._comm.http;

import android.text.TextUtils;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.callback.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.EncodeUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.d.z.NetworkUtils;
import com.calnovia.manage._comm.entity.bean.HwCountBean;
import com.calnovia.manage._comm.entity.bean.OpenDoorListBean;
import com.calnovia.manage._comm.entity.bean.VillageBean;
import com.calnovia.manage._comm.entity.result.BannerResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DeploymentPersonnelListResult;
import com.calnovia.manage._comm.entity.result.FeedBackResult;
import com.calnovia.manage._comm.entity.result.LoginResult;
import com.calnovia.manage._comm.entity.result.ManagerInfoResult;
import com.calnovia.manage._comm.entity.result.NewHouseListResult;
import com.calnovia.manage._comm.entity.result.OpenDoorsRecordResult;
import com.calnovia.manage._comm.entity.result.PoliceStationResult;
import com.calnovia.manage._comm.entity.result.UserFaceResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import d.c.a.h;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Static wrappers for the management API. Each method builds RequestParams, posts it through
 * xUtils and parses the JSON envelope into BaseResponse<T> for the HttpCallback. Every callback
 * gets onFinish from onFinished.
 */
public class ManageApi
{
  /**
   * baseUrl must be set before any request method runs. Each method reads it when called, so
   * changing it affects only later requests.
   */
  public static String baseUrl;

  /**
   * Gson instances can be shared across threads, so this one instance parses every response in the
   * class.
   */
  public static Gson gson = new Gson();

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
    if (TextUtils.isEmpty(AppConfig.uuid))
      uuid = "";
    else
      uuid = AppConfig.uuid;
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
      if (TextUtils.isEmpty(AppConfig.brand))
        brand = "";
      else
        brand = AppConfig.brand;
      params.addQueryStringParameter("brand", brand);
      String model;
      if (TextUtils.isEmpty(AppConfig.model))
        model = "";
      else
        model = AppConfig.model;
      params.addQueryStringParameter("model", model);
      params.addQueryStringParameter("size", String.valueOf(AppConfig.screenSize));
      String resolutionName = "resolution";
      // Width and height are joined with "*", for example 1080 and 2340 give "1080*2340".
      String resolution = AppConfig.screenWidth + "*" + AppConfig.screenHeight;
      params.addQueryStringParameter(resolutionName, resolution);
      params.addQueryStringParameter("net", String.valueOf(NetworkUtils.getNetworkType(AppConfig.getApp())));
      params.addQueryStringParameter("hkey", AppConfig.hkey);
      String channel;
      if (TextUtils.isEmpty(AppConfig.channel))
        channel = "";
      else
        channel = AppConfig.channel;
      params.addQueryStringParameter("channel", channel);
      params.addQueryStringParameter("version", String.valueOf(AppConfig.versionCode));
      if (!TextUtils.isEmpty(AppConfig.sysVersion))
        sysVersion = AppConfig.sysVersion;
      params.addQueryStringParameter("sysVersion", sysVersion);
    }
    return params;
  }

  public static void getPoliceStation(final HttpCallback<PoliceStationResult> callback)
  {
    // params is final so the anonymous callback can pass params.toString() along when the request
    // fails or the response is rejected.
    final RequestParams params = createParams(baseUrl, "/aboapi/puser/getPoliceStation");
    h.a(params.getUri(), new Object[0]);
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
        h.a("/aboapi/puser/getPoliceStation", new Object[0]);
        h.a(result);
        // onResult runs only when isResponseOk accepts the body; otherwise this block gives the
        // callback nothing.
        if (isResponseOk(params.toString(), result, callback))
        {
          // The anonymous TypeToken subclass keeps the full generic type at runtime. A plain class
          // literal would lose the type argument to erasure, and Gson would fill the data with
          // untyped maps. Every parse in this class relies on the same pattern.
          callback.onResult((BaseResponse<PoliceStationResult>)gson.fromJson(result, new TypeToken<BaseResponse<PoliceStationResult>>()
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
    final RequestParams params = createMapParams(baseUrl, "/managerClient/buser/loginByPwd", map);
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
        h.a("/managerClient/buser/loginByPwd:" + result, new Object[0]);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onResult((BaseResponse<LoginResult>)gson.fromJson(result, new TypeToken<BaseResponse<LoginResult>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void openDoor(String doorType, String doorId, final HttpCallback<CommResult> callback)
  {
    final RequestParams params = createParams(baseUrl, "/aboapi/vDoor/openDoor");
    params.addQueryStringParameter("doorType", doorType);
    params.addQueryStringParameter("doorId", doorId);
    // sysUserId is read from prefs when the request is built and is sent even if empty.
    // buildParams, by contrast, leaves userId out when it is empty.
    params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
    h.a(params.getUri(), new Object[0]);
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
        h.a("/aboapi/vDoor/openDoor", new Object[0]);
        h.a(result);
        if (isResponseOk(params.toString(), result, callback))
          callback.onResult(null);
      }
    });
  }

  public static void getFaceList(String userId, final HttpCallback<UserFaceResult> callback)
  {
    final RequestParams params = createParams(baseUrl, "/aboapi/puser/getFaceList");
    params.addQueryStringParameter("userId", userId);
    h.a(params.getUri(), new Object[0]);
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
        h.a("/aboapi/puser/getFaceList", new Object[0]);
        h.a(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onResult((BaseResponse<UserFaceResult>)gson.fromJson(result, new TypeToken<BaseResponse<UserFaceResult>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void getNewHouseList(String unitId, String searchName, String labelType, final HttpCallback<NewHouseListResult> callback)
  {
    final RequestParams params = createParams(baseUrl, "/aboapi/bhouse/getHHouseNew");
    params.addQueryStringParameter("unitId", unitId);
    // villageId is read from saved prefs rather than taken from the caller. The request therefore
    // follows whichever village is stored at call time.
    params.addQueryStringParameter("villageId", AppPrefs.getVillageId());
    params.addQueryStringParameter("searchName", searchName);
    params.addQueryStringParameter("labelType", labelType);
    h.a(params.getUri(), new Object[0]);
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
        h.a("/aboapi/bhouse/getHHouseNew", new Object[0]);
        h.a(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onResult((BaseResponse<NewHouseListResult>)gson.fromJson(result, new TypeToken<BaseResponse<NewHouseListResult>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void getFaceRecord(String userId, String keyword, int pageNo, final HttpCallback<OpenDoorsRecordResult> callback)
  {
    final RequestParams params = createParams(baseUrl, "/aboapi/bdoor/getFaceRecord");
    params.addQueryStringParameter("userId", userId);
    // The keyword goes out under the key "kw". pageNo is sent as its decimal string, for example 2
    // becomes "2".
    params.addQueryStringParameter("kw", keyword);
    params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
    h.a(params.getUri(), new Object[0]);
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
        h.a("/aboapi/bdoor/getFaceRecord", new Object[0]);
        h.a(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onResult((BaseResponse<OpenDoorsRecordResult>)gson.fromJson(result, new TypeToken<BaseResponse<OpenDoorsRecordResult>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void countHouseErr(String type, String villageId, final HttpCallback<HwCountBean> callback)
  {
    final RequestParams params = createParams(baseUrl, "/sysFault/countHouseErr");
    params.addQueryStringParameter("type", type);
    params.addQueryStringParameter("villageId", villageId);
    // As in openDoor, sysUserId comes from prefs, not from the caller.
    params.addQueryStringParameter("sysUserId", AppPrefs.getUserId());
    h.a(params.getUri(), new Object[0]);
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
        h.a("/sysFault/countHouseErr", new Object[0]);
        h.a(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onResult((BaseResponse<HwCountBean>)gson.fromJson(result, new TypeToken<BaseResponse<HwCountBean>>()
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
    final RequestParams params = createMapParams(baseUrl, "/managerClient/buser/getUserShowV2", map);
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
        h.a("/managerClient/buser/getUserShowV2", new Object[0]);
        h.a(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          // The data field is declared as String. Gson rejects a JSON object or array in that
          // position, so the server must send a plain string or null here.
          callback.onResult((BaseResponse<String>)gson.fromJson(result, new TypeToken<BaseResponse<String>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void deleteTemperature(String id, final HttpCallback<CommResult> callback)
  {
    final RequestParams params = createParams(baseUrl, "/aapi/btemperature/delete");
    params.addQueryStringParameter("id", id);
    h.a(params.getUri(), new Object[0]);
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
        h.a("/aapi/btemperature/delete", new Object[0]);
        h.a(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onResult((BaseResponse<CommResult>)gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>()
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
    final RequestParams params = createMapParams(baseUrl, "/managerClient/bdoor/getAllDoor", map);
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
        h.a(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          // The whole raw response, envelope included, is cached. It is written before onResult
          // runs, so a callback that reads the cache already sees this response.
          AppPrefs.saveAllDoorJson(result);
          // Here the data field is parsed as a JSON array into a list of OpenDoorListBean.
          callback.onResult((BaseResponse<List<OpenDoorListBean>>)gson.fromJson(result, new TypeToken<BaseResponse<List<OpenDoorListBean>>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void getBanner(String type, final HttpCallback<BannerResult> callback)
  {
    final RequestParams params = createParams(baseUrl, "/aboapi/bclient/getBanner");
    params.addQueryStringParameter("type", type);
    h.a(params.getUri(), new Object[0]);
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
        h.a("/aboapi/bclient/getBanner", new Object[0]);
        h.a(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onResult((BaseResponse<BannerResult>)gson.fromJson(result, new TypeToken<BaseResponse<BannerResult>>()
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
    final RequestParams params = createMapParams(baseUrl, "/managerClient/village/getVillageList", hashMap);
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
        h.a("/managerClient/village/getVillageList", new Object[0]);
        h.a(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onResult((BaseResponse<List<VillageBean>>)gson.fromJson(result, new TypeToken<BaseResponse<List<VillageBean>>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void getFeedback(String type, int pageNo, final HttpCallback<FeedBackResult> callback)
  {
    final RequestParams params = createParams(baseUrl, "/aboapi/bfeedback/getFeedback");
    params.addQueryStringParameter("type", type);
    // pageNo is sent as its decimal string, for example 3 becomes "3".
    params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
    h.a(params.getUri(), new Object[0]);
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
        h.a("/aboapi/bfeedback/getFeedback", new Object[0]);
        h.a(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onResult((BaseResponse<FeedBackResult>)gson.fromJson(result, new TypeToken<BaseResponse<FeedBackResult>>()
          {
          }.getType()));
        }
      }
    });
  }

  @Deprecated
  public static void getManagerInfo(final HttpCallback<ManagerInfoResult> callback)
  {
    final RequestParams params = createParams(baseUrl, "/aboapi/buser/getHUserInfo");
    h.a(params.getUri(), new Object[0]);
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
        h.a("/aboapi/buser/getHUserInfo", new Object[0]);
        h.a(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onResult((BaseResponse<ManagerInfoResult>)gson.fromJson(result, new TypeToken<BaseResponse<ManagerInfoResult>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void deleteUserCard(String id, final HttpCallback<CommResult> callback)
  {
    final RequestParams params = createParams(baseUrl, "/aboapi/bcard/delUserCard");
    params.addQueryStringParameter("id", id);
    h.a(params.getUri(), new Object[0]);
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
        h.a("/aboapi/bcard/delUserCard", new Object[0]);
        h.a(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onResult((BaseResponse<CommResult>)gson.fromJson(result, new TypeToken<BaseResponse<CommResult>>()
          {
          }.getType()));
        }
      }
    });
  }

  public static void deleteFollowUser(String id, final HttpCallback<DeploymentPersonnelListResult> callback)
  {
    final RequestParams params = createParams(baseUrl, "/sysFault/delFollowUser");
    params.addQueryStringParameter("id", id);
    // This is the only call in the class that switches the request to multipart.
    params.setMultipart(true);
    h.a(params.getUri(), new Object[0]);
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
        h.a("/sysFault/delFollowUser", new Object[0]);
        h.a(result);
        if (isResponseOk(params.toString(), result, callback))
        {
          callback.onResult((BaseResponse<DeploymentPersonnelListResult>)gson.fromJson(result, new TypeToken<BaseResponse<DeploymentPersonnelListResult>>()
          {
          }.getType()));
        }
      }
    });
  }
}
