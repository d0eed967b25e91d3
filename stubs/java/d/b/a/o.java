/* Stand-in for an obfuscated one-call initialiser, d.b.a.o.a(Application) in App.onCreate: judged to be
   the toast library's init, the only helper that needs the Application and that nothing else sets up. */
package d.b.a;

import android.app.Application;

import lib.toast.core.ToastHelper;

public class o {

    public static void a(Application application) {
        ToastHelper.init(application);
    }
}
