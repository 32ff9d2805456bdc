/*
 * Exposes one shared shell object through which a game starts, and then uses, a platform SDK that
 * is loaded at runtime. initSdk adds fixed shell keys to the caller's parameters. On the first
 * call it starts a background thread that loads an ISdk through SdkLoader and passes those
 * parameters to its init method. The result comes back later as event 201 or 202; the inner
 * receiver turns these into state changes and re-publishes them as public events 1 or 2. Every
 * other public call needs a non-null Activity and a finished init, then tags a new SDKParams with
 * a function name and forwards it to ISdk.execute.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.text.TextUtils;

import cn.gundam.sdk.shell.ISdk;
import cn.gundam.sdk.shell.ShellContext;
import cn.gundam.sdk.shell.ShellVersion;
import cn.gundam.sdk.shell.even.BaseReceiver;
import cn.gundam.sdk.shell.even.EventPublisher;
import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.SdkPrivacyManager;
import cn.gundam.sdk.shell.param.GameParams;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.loader.SdkLoader;
import cn.uc.gamesdk.ui.LoadingOverlay;
import cn.uc.gamesdk.util.LogConfig;
import cn.uc.gamesdk.util.SdkLogger;
import cn.uc.gamesdk.util.SdkReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UCGameSdk {
	
    private static final String TAG = UCGameSdk.class.getSimpleName();

    /**
     * Passed to ShellVersion in the constructor, and sent during init both to the logger and as
     * the "ve" parameter.
     */
    private static final String VERSION = "9.2.9.1";

    /**
     * Handed to the loaded SDK as "sdk_prefix_event" in the init parameters.
     */
    private static final int PREFIX_EVENT = 100;

    /**
     * Set by the loader thread in initSdk and cleared on init failure; being non-null is not
     * enough, because checkInitialized also requires INIT_SUCC.
     */
    private ISdk sdk = null;
    
    /**
     * IDLE becomes INIT_ING when initSdk starts loading. It becomes INIT_SUCC on event 201, and
     * returns to IDLE on event 202 or when loading returns null.
     */
    private InitState state = InitState.IDLE;
    
	/**
	 * Created on the loader thread just before sdk.init, and set back to null by dismissProgress.
	 */
	private LoadingOverlay progressHelper;
	
    private enum InitState {
        IDLE,
        INIT_ING,
        INIT_SUCC,
    }
    
    /**
     * Holder idiom: class initialization runs once, on the first defaultSdk call, so every caller
     * gets the same instance.
     */
    private static class SdkHolder {
        private static final UCGameSdk INSTANCE = new UCGameSdk();
    }
    
    /**
     * Reset to the current time on each initSdk call, then sent both to SdkReporter and as the
     * "initStartTime" parameter.
     */
    private static Long initStartTime = System.currentTimeMillis();
    
    /**
     * Subscribed handlers for the events the loaded SDK sends back: 201 and 202 end an init
     * attempt, and 203 only hides the overlay.
     */
    private BaseReceiver eventReceiver = new BaseReceiver() {
        @Subscribe(event = 201)
        void onInitSuccess(String msg) {
            // The overlay is hidden first, so it disappears whether init succeeds or fails.
            dismissProgress();
            state = InitState.INIT_SUCC;
            EventPublisher.instance().publish(1, msg);
            SdkReporter.onInitSuccess();
        }
        
        @Subscribe(event = 202)
        void onInitFailure(String msg) {
            dismissProgress();
            
            // Dropping the loaded SDK and going back to IDLE lets a later initSdk call start a
            // fresh load, instead of being refused as INIT_ING.
            sdk = null;
            state = InitState.IDLE;
            EventPublisher.instance().publish(2, msg);
            SdkReporter.onInitFailed();
        }
        
        @Subscribe(event = 203)
        void onEventReceived(String msg) {
            dismissProgress();
        }
    };
    
    /**
     * A synchronized list, so add and remove from different threads do not interleave; null
     * receivers are never added.
     */
    private List<SDKEventReceiver> eventReceivers = Collections.synchronizedList(new ArrayList<SDKEventReceiver>());

    private UCGameSdk() {
    	
        ShellVersion.setVersion(VERSION);
    }
    
    public static final UCGameSdk defaultSdk() {
        return SdkHolder.INSTANCE;
    }
    
    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (receiver != null) {
            eventReceivers.add(receiver);
        }
    }
    
    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        if (receiver != null) {
            eventReceivers.remove(receiver);
            // detach runs even if the receiver was never registered, because the result of remove
            // is not checked.
            receiver.detach();
        }
    }
    
    public void initSdk(Activity activity, SDKParams sdkParams) throws AliLackActivityException {
        // Shows the loading overlay by default.
        initSdk(activity, sdkParams, true);
    }
    
    public void initSdk(final Activity activity, SDKParams sdkParams, boolean showProgress) throws AliLackActivityException {
        if (!checkActivity(activity)) {
            return;
        }
        // The activity is stored in the shell context before anything else uses it.
        ShellContext.setActivity(activity);

        SdkLogger.init(activity, VERSION);
        SdkLogger.log(TAG, "initSdk", "进入SDK初始化");

        initStartTime = System.currentTimeMillis();
        
        // The shell keys below go into this new SDKParams object, not into the one the caller
        // passed.
        final SDKParams params = new SDKParams(sdkParams);
        
        params.put("sdk_product_name", "ucgamesdk");
        params.put("sdk_module_name", "cn.uc.gamesdk.loader");
        params.put("sdk_log_collect", LogConfig.getLogCollect());
        params.put("sdk_prefix_event", PREFIX_EVENT);
        params.put("ve", VERSION);
        params.put("initStartTime", initStartTime);
        	
        // When the caller did not set them, debugMode defaults to false and gameParams to an empty
        // ParamInfo. Both go into the GameParams singleton before any loading starts.
        boolean debugMode = params.get("debugMode", false);
        ParamInfo paramInfo = params.get("gameParams", new ParamInfo());
        	
        GameParams.INSTANCE
        	.setDebug(debugMode)
        	.setGameParams(paramInfo);

        // Reported on every call, including calls the switch below refuses.
        SdkReporter.onInitStart(initStartTime);

        // On the first call (IDLE), loading starts. A repeat call while loading only reports
        // "initing" and publishes no event. A call after success publishes event 1 again at once.
        switch (state) {
            case IDLE:
            	
            	SdkLogger.log(TAG, "initSdk", "进入SDK初始化");
            	
                state = InitState.INIT_ING;
                
                SdkLogger.print(TAG, "init", "Sdk壳端版本号:" + VERSION);
                
                // Loading runs off the caller's thread, so the caller learns the outcome only
                // through events 1 or 2.
                new Thread(new Runnable() {
					
					@Override
					public void run() {
						// 预加载
						SdkLogger.log(TAG, "initSdk", "开始预加载...");
						
						SdkReporter.onPreloadStart();
						
						// The loader gets the Application, not the Activity.
						sdk = SdkLoader.getInstance().load(activity.getApplication());
						
						if (sdk != null) {
							SdkReporter.onPreloadSuccess();
							
							// The overlay appears only once loading has succeeded, so a failed
							// preload never shows one.
							if (showProgress) {
								showProgress(activity);
							}
							
							// 业务初始化
							SdkLogger.log(TAG, "initSdk", "业务初始化开始...");
							
							// The outcome of this init arrives later as event 201 or 202, handled
							// by eventReceiver.
							sdk.init(activity, params);
							
							SdkLogger.log(TAG, "initSdk", "业务初始化结束");
						} else {
							SdkLogger.log(TAG, "initSdk", "预加载失败");
							SdkReporter.onInitError("preloader");
							
							// Publishes the same public failure event 2 as onInitFailure, so
							// listeners see a single failure signal whether loading or init
							// failed.
							EventPublisher.instance().publish(2, "初始化失败");
							
							state = InitState.IDLE;
						}
					}
					
				
				}).start();
                
                break;
                
            case INIT_ING:
            	
            	SdkLogger.log(TAG, "initSdk", "SDK正在初始化");
            	
                SdkReporter.onInitError("initing");
                return;
                
            case INIT_SUCC:
            	
            	SdkLogger.log(TAG, "initSdk", "SDK初始化成功");
            	
                // Already initialized: repeats the success report and event 1 without loading
                // again.
                SdkReporter.onInitSuccess();
                EventPublisher.instance().publish(1, "初始化成功");
                break;
                
            default:
                break;
        }
    }

	private void showProgress(Activity activity) {
		if (activity == null) {
			return;
		}
		
		// The field is replaced before the UI runnable is posted, so an early dismissProgress can
		// null it out.
		progressHelper = new LoadingOverlay();
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Checked on the UI thread because dismissProgress may clear the field after the
				// post. For example, if init finishes before this runnable runs, no overlay is
				// shown.
				if (progressHelper != null) {
					progressHelper.show(activity);
				}
			}
		});
	}
    
    private void dismissProgress() {
    	// Read and clear: a second call finds null and does nothing, so one overlay is never
    	// dismissed twice.
    	LoadingOverlay helper = this.progressHelper;
    	this.progressHelper = null;
    	
    	if (helper != null) {
    		helper.dismiss();
    	}
    }
    
    public void login(Activity activity, SDKParams sdkParams) throws AliLackActivityException, AliNotInitException {
    	if (!checkActivity(activity)) {
    		return;
    	}
        
        if (!checkInitialized()) {
            return;
        }
        
        // The function name tells the loaded SDK which operation to run; the checks above throw
        // before this point if there is no activity or no finished init.
        SDKParams newParams = new SDKParams(sdkParams);
        newParams.setFunction("login");
        
		sdk.execute(activity, newParams);
    }
    
    public void pay(Activity activity, SDKParams sdkParams) throws IllegalArgumentException, AliLackActivityException, AliNotInitException {
        if (!checkActivity(activity)) {
            return;
        }
        
        if (!checkInitialized()) {
            return;
        }
        
        // Empty parameters are rejected only after the activity and init checks pass.
        if (sdkParams == null || sdkParams.isEmpty()) {
            throw new IllegalArgumentException("sdkParams不能为空");
        }
        
        SDKParams newParams = new SDKParams(sdkParams);
        newParams.setFunction("pay");
        
		sdk.execute(activity, newParams);
    }

    public void submitRoleData(Activity activity, SDKParams sdkParams) throws IllegalArgumentException, AliNotInitException, AliLackActivityException {
    	if (!checkActivity(activity)) {
            return;
        }
		
        if (!checkInitialized()) {
            return;
        }

        if (sdkParams == null || sdkParams.isEmpty()) {
            throw new IllegalArgumentException("sdkParams不能为空");
        }
        
        SDKParams newParams = new SDKParams(sdkParams);
        newParams.setFunction("submit_extend_data");
        
        sdk.execute(activity, newParams);
    }
    
	public void logout(Activity activity, SDKParams sdkParams)
			throws AliLackActivityException, AliNotInitException {
        if (!checkActivity(activity)) {
            return;
		}
		
	    if (!checkInitialized()) {
            return;
        }
        
        SDKParams newParams = new SDKParams(sdkParams);
        newParams.setFunction("logout");
        
        sdk.execute(activity, newParams);
	}
	
    public void exit(Activity activity, SDKParams sdkParams) throws AliLackActivityException, AliNotInitException {
    	if (!checkActivity(activity)) {
    		return;
    	}
        
        if (!checkInitialized()) {
            return;
        }
        
        SDKParams newParams = new SDKParams(sdkParams);
        newParams.setFunction("exit_sdk");
        
        sdk.execute(activity, newParams);
    }

    public void switchAccountCallback(Activity activity, SDKParams sdkParams)
            throws AliLackActivityException, AliNotInitException {
        if (!checkActivity(activity)) {
            return;
        }

        if (!checkInitialized()) {
            return;
        }

        SDKParams newParams = new SDKParams(sdkParams);
        newParams.setFunction("set_switch_account_callback");

        sdk.execute(activity, newParams);
    }
   
    public void execute(Activity activity, SDKParams sdkParams) throws AliLackActivityException, AliNotInitException {
    	if (!checkActivity(activity)) {
            return;
        }
    	
        if (!checkInitialized()) {
            return;
        }
        
        if (sdkParams == null || sdkParams.isEmpty()) {
            throw new IllegalArgumentException("sdkParams不能为空");
        }
        
        // A missing "action" falls back to the empty string, which the isEmpty check below
        // rejects.
        String action = sdkParams.get("action", "");
        
        if (TextUtils.isEmpty(action)) {
            throw new IllegalArgumentException("action不能为空");
        }
        
        SDKParams newParams = new SDKParams(sdkParams);
        newParams.setFunction("exec_native_service");
        
        sdk.execute(activity, newParams);
	}
    
    /**
     * Returns true or throws; a null activity never gets past this point.
     */
    private boolean checkActivity(Activity activity) throws AliLackActivityException {
    	if (activity == null) {
    		throw new AliLackActivityException("activity为空");
    	}
    	
    	return true;
    }
    
	/**
	 * Requires both a loaded SDK and a successful init; an SDK that is still being initialized is
	 * refused.
	 */
	private boolean checkInitialized() throws AliNotInitException {
        if (sdk == null || state != InitState.INIT_SUCC) {
            throw new AliNotInitException("未初始化");
        }
        
        return true;
	}

    /**
     * 设置隐私管理类，此方法要在初始化之前调用。
     * @param privacyManager 隐私管理接口
     */
	public void setPrivacyManager(SdkPrivacyManager privacyManager) throws AliNotInitException {
        // Only a completed init blocks this; calls in IDLE or INIT_ING are accepted.
        if (sdk != null && state == InitState.INIT_SUCC) {
            throw new IllegalArgumentException("不可以在初始化之后调用");
        }
        PrivacyConfig.setPrivacyManager(privacyManager);
    }
}
