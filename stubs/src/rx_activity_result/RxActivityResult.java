// Stand-in for RxActivityResult (RxJava 1 flavour, not served): not the real library.
// register() keeps the Application, as the library does before it can start activities for results.
package rx_activity_result;

import android.app.Application;

public final class RxActivityResult {
    private static Application application;

    private RxActivityResult() {
    }

    public static void register(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
