/* Stand-in for Durban (com.yanzhenjie:durban 1.0.1 is served but is built on the old support library,
   appcompat-v7, which Maven Central lacks, so it can neither compile nor load here). Cropping is a
   gesture UI: DurbanActivity hands the input paths back uncropped; the look and crop settings are
   accepted and not used. */
package com.yanzhenjie.durban;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

public class Durban {

    static final String KEY_PATHS = "durban_paths";
    private final Activity activity;
    private final ArrayList<String> inputPaths = new ArrayList<>();
    private int requestCode;

    private Durban(Activity activity) {
        this.activity = activity;
    }

    public static Durban with(Activity activity) {
        return new Durban(activity);
    }

    public Durban title(String title) { return this; }
    public Durban statusBarColor(int color) { return this; }
    public Durban toolBarColor(int color) { return this; }
    public Durban navigationBarColor(int color) { return this; }
    public Durban outputDirectory(String directory) { return this; }
    public Durban maxWidthHeight(int width, int height) { return this; }
    public Durban aspectRatio(float x, float y) { return this; }
    public Durban compressFormat(int format) { return this; }
    public Durban compressQuality(int quality) { return this; }
    public Durban gesture(int gesture) { return this; }
    public Durban controller(Controller controller) { return this; }

    public Durban inputImagePaths(String... paths) {
        inputPaths.addAll(Arrays.asList(paths));
        return this;
    }

    public Durban requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        activity.startActivityForResult(new Intent(activity, DurbanActivity.class)
                .putStringArrayListExtra(KEY_PATHS, inputPaths), requestCode);
    }

    public static ArrayList<String> parseResult(Intent data) {
        return data.getStringArrayListExtra(KEY_PATHS);
    }
}
