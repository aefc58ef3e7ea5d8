/*
 * Declares the contract for a development host controller. It attaches a React context and keeps
 * the React host and event emitter through weak holders. It manages dev settings, reload state,
 * launch options and the bundle name and URL, dispatches host events, resolves modules, invokes
 * module methods and fetches resources locally or remotely. No behaviour is defined here.
 */
package unnamed;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.interfaces.DevSupportManager;

import expo.modules.kotlin.exception.CodedException;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;

public interface DevHostController {

	void attachContext(ReactContext context);

	Object dispatchEvent(HostEvent event);

	String getBundleName();

	String getBundleUrl() throws Exception;

	DevSettingsState getDevSettings();

	WeakTargetHolder getEventEmitter();

	/**
	 * The host is held through a WeakReference, so callers must allow for it being cleared once
	 * the host is no longer strongly reachable.
	 */
	WeakReference getReactHost();

	ReloadState getReloadState();

	void handleError(UpdatesConfigOverride config) throws CodedException, JSONException;

	Object invokeMethod(String moduleName, String methodName, MethodArguments arguments);

	boolean isDevEnabled();

	void reloadBundle();

	Object resolveModule(ModuleReference module);

	void setDevSupportManager(DevSupportManager manager);

	void setLaunchOptions(Map launchOptions) throws CodedException, JSONException;

	void setReactHost(WeakReference reactHost);

	void reportException(Exception exception);

	/**
	 * Both fetch methods take the same FetchRequest and declare the same two checked exceptions.
	 */
	Object fetchLocal(FetchRequest request) throws FetchFailedException, HostUnavailableException;

	Object fetchRemote(FetchRequest request) throws FetchFailedException, HostUnavailableException;

	void start();
}
