// Stand-in for React Native's native side on the JVM (the .so libraries of react-android, SoLoader's
// sources and the JS engine cannot load here): not the native code. SoLoader is put into its own test
// mode, in which a native library "loads" as a no-op (NoopSoSource). So MainApplication's
// SoLoader.init(...) finds SoLoader ready and getReactInstanceManager() picks its JS engine factory and
// builds the instance manager with its packages. The bridge library (reactnativejni) is reported
// missing, so React Native's Java side never calls into it; the JS engine never starts (the JS side is
// standin.rn.JsSide).
package standin.rn;

import android.os.StrictMode;

import com.facebook.soloader.SoLoader;
import com.facebook.soloader.SoSource;

import java.io.File;
import java.io.IOException;

public final class NativeSide {
    private NativeSide() {
    }

    /** Call before the Application is created (the test runtime does, for every run). */
    public static void install() {
        SoLoader.setInTestMode();
        try {
            SoLoader.prependSoSource(new SoSource() {
                @Override
                public int loadLibrary(String soName, int loadFlags, StrictMode.ThreadPolicy threadPolicy) {
                    if (soName.contains("reactnativejni")) {
                        throw new UnsatisfiedLinkError(soName + ": the React Native bridge is native code, not on the JVM");
                    }
                    return LOAD_RESULT_NOT_FOUND; // the no-op source after this one "loads" it
                }

                @Override
                public File unpackLibrary(String soName) {
                    return null;
                }
            });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof JsEngineNotStarted) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new JsEngineNotStarted(previous));
    }

    /** ReactActivity starts the JS engine in thread "create_react_context": on the JVM its first native call fails. */
    private static final class JsEngineNotStarted implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        JsEngineNotStarted(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            if ("create_react_context".equals(thread.getName()) && e instanceof LinkageError) {
                System.out.println("(React Native: the JS engine is native and does not start on the JVM; the JS side is standin.rn.JsSide)");
            } else if (previous != null) {
                previous.uncaughtException(thread, e);
            } else {
                e.printStackTrace();
            }
        }
    }
}
