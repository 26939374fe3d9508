package standin.robolectric;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import standin.rn.NativeSide;

/**
 * Robolectric hook (registered in META-INF/services) that installs the React Native native-side
 * stand-in before MainApplication is created, for every test and the start launcher.
 */
public class StandInPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        NativeSide.install();
    }
}
