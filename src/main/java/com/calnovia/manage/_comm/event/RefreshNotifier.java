package com.calnovia.manage._comm.event;

import com.calnovia.manage._comm.entity.bean.BuildingListBean;
import com.calnovia.manage._comm.entity.bean.CardListDetailBean;
import com.calnovia.manage._comm.entity.bean.CommNameCodeBean;
import com.calnovia.manage._comm.entity.bean.DeviceListBean;
import com.calnovia.manage._comm.entity.bean.HouseListBean;
import com.calnovia.manage._comm.entity.bean.UnitListBean;
import com.calnovia.manage._comm.entity.bean.VillageChooseBean;
import com.calnovia.manage._comm.entity.result.RepairWorkerResult;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Tells the screens further back that something changed, by posting events on the EventBus. Each
 * method posts the events that the screens opening its callers subscribe to; a screen not open
 * at that moment reloads anyway when it is next created.
 */
public class RefreshNotifier {

    private static void send(Object... events) {
        for (Object event : events)
            EventBus.getDefault().post(event);
    }

    // ---- lists and details reload ----

    /** Device, bolt, temperature, warning, auth and user lists reload. */
    public static void notifyRefresh(boolean refresh) {
        send(new RefreshEvent(refresh), new RefreshEvent2(refresh), new RefreshEvent6(refresh), new RefreshEvent10(refresh),
                new ReloadEvent(refresh), new UserListRefreshEvent(refresh), new HouseRefreshEvent(refresh));
    }

    /** Shared "data changed" flag of add/edit forms: the list behind the form reloads. */
    public static void setNeedRefresh(boolean refresh) {
        send(new RefreshEvent(refresh), new RefreshEvent6(refresh), new RefreshEvent8(refresh), new ReloadEvent(refresh),
                new HouseListChangedEvent(), new HouseRefreshEvent(refresh), new ClearSelectionEvent(refresh),
                new UserListRefreshEvent(refresh));
    }

    /** Device lists (door devices, monitors, video recorders) reload. */
    public static void notifyChanged(boolean refresh) {
        send(new RefreshEvent(refresh));
    }

    public static void setDeviceListChanged(boolean refresh) {
        notifyChanged(refresh);
    }

    public static void setRefreshDeviceList(boolean refresh) {
        notifyChanged(refresh);
    }

    public static void setDoorListRefresh(boolean refresh) {
        notifyChanged(refresh);
    }

    public static void setListNeedRefresh(boolean refresh) {
        notifyChanged(refresh);
    }

    public static void setMonitorRefresh(boolean refresh) {
        notifyChanged(refresh);
    }

    public static void setVideoRefresh(boolean refresh) {
        notifyChanged(refresh);
    }

    /** Door device detail screens reload. */
    public static void setDeviceDetailChanged(boolean refresh) {
        send(new DoorRefreshEvent(refresh));
    }

    public static void setRefreshDeviceInfo(boolean refresh) {
        setDeviceDetailChanged(refresh);
    }

    public static void setDoorDeviceRefresh(boolean refresh) {
        setDeviceDetailChanged(refresh);
    }

    public static void setDetailNeedRefresh(boolean refresh) {
        setDeviceDetailChanged(refresh);
    }

    /** The bolt list reloads. */
    public static void post(boolean refresh) {
        send(new RefreshEvent10(refresh));
    }

    /** Unread counts and messages of the home screens reload. */
    public static void notifyMessageChanged(boolean refresh) {
        send(new RefreshEvent(refresh));
    }

    public static void notifyHomeChanged(boolean refresh) {
        notifyMessageChanged(refresh);
    }

    public static void setMessageChanged(boolean refresh) {
        notifyMessageChanged(refresh);
    }

    /** Settings and house info (manager, village, house) reload. */
    public static void setManagerInfoChanged(boolean refresh) {
        send(new RefreshEvent4(refresh));
    }

    public static void setVillageChanged(boolean refresh) {
        setManagerInfoChanged(refresh);
    }

    public static void setHouseInfoChanged(boolean refresh) {
        setManagerInfoChanged(refresh);
    }

    public static void postHouseInfoRefresh(boolean refresh) {
        setManagerInfoChanged(refresh);
    }

    /** House detail and user counts reload. */
    public static void refreshDetail(boolean refresh) {
        send(new RefreshEvent5(refresh));
    }

    public static void setRefreshNeeded(boolean refresh) {
        refreshDetail(refresh);
    }

    /** House lists reload. */
    public static void postHouseListRefresh(boolean refresh) {
        send(new HouseRefreshEvent(refresh));
    }

    public static void refreshMain(boolean refresh) {
        postHouseListRefresh(refresh);
    }

    /** Building/unit house management lists reload. */
    public static void refreshHouses(boolean refresh) {
        send(new RefreshEvent3(refresh));
    }

    /** House warning screens reload. */
    public static void postRefresh(boolean refresh) {
        send(new ReloadEvent(refresh));
    }

    public static void setRefresh(boolean refresh) {
        postRefresh(refresh);
    }

    /** User lists reload (audited, unchecked, user management). */
    public static void setRefreshListNeeded(boolean refresh) {
        send(new UserListRefreshEvent(refresh), new RefreshEvent2(refresh));
    }

    public static void notifyAuthChanged(boolean refresh) {
        send(new UserListRefreshEvent(refresh));
    }

    /** Card lists reload. */
    public static void notifyCardRefresh(boolean refresh) {
        send(new CardChangeEvent(refresh), new DataRefreshEvent(refresh));
    }

    /** Repair lists reload. */
    public static void setRepairChanged(boolean refresh) {
        send(new RepairRefreshEvent(refresh));
    }

    /** Fee and/or parking fee pages reload. */
    public static void notifyRefresh(boolean refreshFee, boolean refreshParkingFee) {
        send(new RefreshEvent7(refreshFee, refreshParkingFee));
    }

    public static void refresh(boolean refreshFee, boolean refreshParkingFee) {
        notifyRefresh(refreshFee, refreshParkingFee);
    }

    /** "Select all" of the light box list follows the items (false once one is unchecked). */
    public static void setRefreshing(boolean allChecked) {
        send(new CheckAllEvent(allChecked));
    }

    // ---- values handed back ----

    /** An auth step was done: 1 real name, 2 face, 4 card. */
    public static void notifyRefresh(int type) {
        send(new AuthStatusEvent(type));
    }

    public static void notifyCount(int type) {
        notifyRefresh(type);
    }

    /** The worker with this id was deleted. */
    public static void notifyRefresh(String workerId) {
        send(new WorkerChangeEvent(workerId));
    }

    /** A repair worker was added or edited. */
    public static void notifyRefresh(boolean success, RepairWorkerResult.RepairWorkerBean worker) {
        send(new WorkerSelectedEvent(success, worker));
    }

    public static void refresh(String type, String value) {
        send(new VillageSettingEvent(type, value));
    }

    public static void notifyNameChanged(String name) {
        send(new NameChangedEvent(name));
    }

    public static void notifyRemarkChanged(String remark) {
        send(new RemarkEvent(remark));
    }

    public static void notifyMobileChanged(String mobile) {
        send(new SettingEvent(mobile, null));
    }

    public static void notifyUserTypeChanged(String type, String typeName) {
        send(new DateEvent(type, typeName));
    }

    public static void notifyVillageChosen(VillageChooseBean village) {
        send(new VillageChooseEvent(village));
    }

    public static void post(BuildingListBean building) {
        send(new BuildingEvent(building));
    }

    public static void post(UnitListBean unit) {
        send(new UnitEvent(unit));
    }

    public static void post(HouseListBean house) {
        send(new HouseEvent(house));
    }

    public static void sendSelectedHouse(HouseListBean house) {
        post(house);
    }

    /** Name of the Bluetooth device chosen. */
    public static void post(String bleName) {
        send(new BluetoothDeviceEvent(bleName));
    }

    public static void post(List<CardListDetailBean> cards) {
        send(new CardDetailEvent(cards));
    }

    public static void sendSelectedCards(List<CardListDetailBean> cards) {
        post(cards);
    }

    public static void post(String deviceType, List<DeviceListBean> devices) {
        send(new DeviceSelectEvent(deviceType, devices));
    }

    /** Choices no screen of the app listens to yet: posted as they are. */
    public static void notifyCitySelected(CommNameCodeBean city) {
        send(city);
    }

    public static void notifyPoliceStationSelected(CommNameCodeBean station) {
        send(station);
    }

    public static void notifyBindDoor(String doorIds, String doorNames) {
        send((Object) new String[]{doorIds, doorNames});
    }
}
