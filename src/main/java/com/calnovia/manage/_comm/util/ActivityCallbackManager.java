/*
 * Process-wide registry of lifecycle listeners grouped by an integer key taken from an activity's
 * hashCode. Components register with addCallback. The owning activity forwards its resume and
 * pause through notifyResume and notifyPause, and removeCallbacks sends onDestroy to each listener
 * and drops the whole group. removeCallbacks finds the group by activity.hashCode(), so
 * addCallback must be given that same value.
 */
package com.calnovia.manage._comm.util;

import android.app.Activity;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class ActivityCallbackManager {

    private static ActivityCallbackManager activityCallbackManager;

    //以 Activity 的 hashCode 为键保存的生命周期回调
    private SparseArray<List<ActivityCallback>> map = new SparseArray<>();

    private ActivityCallbackManager() {
    }

    /**
     * Created lazily without synchronization, so calls are expected from a single thread such as
     * the main thread.
     */
    public static ActivityCallbackManager getInstance(){
        if (activityCallbackManager == null) {
            activityCallbackManager = new ActivityCallbackManager();
        }
        return activityCallbackManager;
    }

    public void addCallback(int hashCode, ActivityCallback activityCallback){
        List<ActivityCallback> list;
        // The first callback for a key creates its list and later ones are appended; the same
        // callback added twice is notified twice.
        if(map.get(hashCode) != null){
            list = map.get(hashCode);
        }else{
            list = new ArrayList<>();
            map.put(hashCode, list);
        }
        list.add(activityCallback);
    }

    public void notifyResume(int hashCode){
        List<ActivityCallback> list = map.get(hashCode);
        if(list != null){
            // The size is read once before the loop, so callbacks added during notification are
            // not called in this pass.
            int size = list.size();
            for(int i=0; i<size; i++){
                ActivityCallback activityCallback = list.get(i);
                if(activityCallback != null){
                    activityCallback.onResume();
                }
            }
        }
    }

    public void notifyPause(int hashCode){
        List<ActivityCallback> list = map.get(hashCode);
        if(list != null){
            int size = list.size();
            for(int i=0; i<size; i++){
                ActivityCallback activityCallback = list.get(i);
                if(activityCallback != null){
                    activityCallback.onPause();
                }
            }
        }
    }

    public void removeCallbacks(Activity activity){
        if(map.get(activity.hashCode()) != null){
            List<ActivityCallback> list = map.get(activity.hashCode());
            int size = list.size();
            for(int i=0; i< size; i++){
                if(list.get(i) != null){
                    ActivityCallback callback = list.get(i);
                    callback.onDestroy();
                }
            }
            // After removal, notifyResume and notifyPause for this key find no list and do nothing
            // until callbacks are added again.
            map.remove(activity.hashCode());
        }
    }

    public interface ActivityCallback {
        void onResume();
        void onPause();
        void onDestroy();
    }

}
