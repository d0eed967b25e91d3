/* Stand-in for the app's toast helper under a made-up package (lib.toast, no library publishes it):
   shows Android toasts on the Application given to init (App.onCreate, through d.b.a.o). */
package lib.toast.core;

import android.app.Application;
import android.widget.Toast;

public final class ToastHelper {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text) {
        Toast.makeText(application, text, Toast.LENGTH_LONG).show();
    }

    public static void show(ToastInfo info) {
        Toast.makeText(application, info.text, info.duration).show();
    }
}
