/* Stand-in for AndroidAutoSize's AutoSizeConfig (not served by Maven Central): the fluent settings App
   makes; with no adaptation done (see AutoSize) they change nothing. */
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setExcludeFontScale(boolean exclude) {
        return this;
    }

    public AutoSizeConfig setUseDeviceSize(boolean use) {
        return this;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        return this;
    }

    public AutoSizeConfig setLog(boolean log) {
        return this;
    }
}
