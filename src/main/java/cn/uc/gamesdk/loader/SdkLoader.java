package cn.uc.gamesdk.loader;

import android.app.Application;

import cn.gundam.sdk.shell.ISdk;
import cn.uc.gamesdk.util.SdkLogger;

import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

/**
 * Finds the SDK module, the ISdk class registered in META-INF/services on the application's class
 * path, and creates it.
 */
public class SdkLoader {

    private static final String TAG = SdkLoader.class.getSimpleName();

    private static final SdkLoader INSTANCE = new SdkLoader();

    public static SdkLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the module, or null when none is registered or it fails to start.
     */
    public ISdk load(Application application) {
        try {
            Iterator<ISdk> modules = ServiceLoader.load(ISdk.class, application.getClassLoader()).iterator();
            if (modules.hasNext()) {
                return modules.next();
            }
            SdkLogger.log(TAG, "load", "未找到SDK模块");
        } catch (RuntimeException | ServiceConfigurationError e) {
            SdkLogger.log(TAG, "load", "SDK模块加载失败: " + e);
        }
        return null;
    }
}
