/*
 * Keeps ad configuration in static fields shared by the whole process, so every setter overwrites
 * the single value that every getter later returns. Besides plain accessors, it reads strings from
 * Android resources and installs a test-device list into the global Mobile Ads request
 * configuration, which later ad requests use.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AdSettings {
	/**
	 * appId and userId stay null until their setters run, so their getters can return null.
	 */
	private static String appId = null;
	private static String userId = null;
	private static boolean personalized = false;
	private static boolean underage = false;
	private static boolean testMode = false;
	private static boolean debugLogging = false;
	/**
	 * Only consentRequired and adsEnabled start true; every other flag starts false.
	 */
	private static boolean consentRequired = true;
	private static boolean childDirected = false;
	private static boolean adsEnabled = true;
	/**
	 * Until setOnDismissCallback replaces it, the dismiss callback is the shared default instance.
	 */
	private static Function0<Unit> onDismissCallback = DefaultDismissCallback.INSTANCE;

	
	public static boolean isAdsEnabled() {
		return AdSettings.adsEnabled;
	}

	
	public static boolean isChildDirected() {
		return AdSettings.childDirected;
	}

	
	public static boolean isTestMode() {
		return AdSettings.testMode;
	}

	
	public static boolean isDebugLogging() {
		return AdSettings.debugLogging;
	}

	
	public static Function0<Unit> getOnDismissCallback() {
		return AdSettings.onDismissCallback;
	}

	public static boolean isConsentRequired() {
		return AdSettings.consentRequired;
	}

	public static void setAppId(String value) {
		AdSettings.appId = value;
	}

	public static void setUserId(String value) {
		AdSettings.userId = value;
	}

	public static void setPersonalized(boolean value) {
		AdSettings.personalized = value;
	}

	public static void setUnderage(boolean value) {
		AdSettings.underage = value;
	}

	public static void setTestMode(boolean value) {
		AdSettings.testMode = value;
	}

	public static void setDebugLogging(boolean value) {
		AdSettings.debugLogging = value;
	}

	public static void setChildDirected(boolean value) {
		AdSettings.childDirected = value;
	}

	public static void setAdsEnabled(boolean value) {
		AdSettings.adsEnabled = value;
	}

	public static void setOnDismissCallback(Function0<Unit> value) {
		// A null value throws here, so this setter can never leave the callback null.
		Intrinsics.checkParameterIsNotNull(value, "<set-?>");
		onDismissCallback = value;
	}

	public static void setConsentRequired(boolean value) {
		AdSettings.consentRequired = value;
	}

	public static String getResourceString(Context context, int id) {
		// The check is labelled "<this>", but it still throws at once on a null context.
		Intrinsics.checkParameterIsNotNull(context, "<this>");
		String obj = context.getResources().getString(id);
		// Throws if the resource lookup yields null, so callers always receive a non-null string.
		Intrinsics.checkNotNullExpressionValue(obj, "resources.getString(id)");
		return obj;
	}

	public static void addTestDevices(String... fDeviceId) {
		Intrinsics.checkParameterIsNotNull(fDeviceId, "fDeviceId");
		// The list is rebuilt on every call, so the configuration holds only the built-in id plus
		// this call's ids; ids from earlier calls are not kept.
		List testDeviceIds = new ArrayList();
		testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
		// Ids are appended in argument order, and duplicates are not removed.
		CollectionsKt.addAll(testDeviceIds, fDeviceId);

		RequestConfiguration configuration =
				new RequestConfiguration.Builder()
				.setTestDeviceIds(testDeviceIds)
				.build();
		// This replaces the global request configuration, so it affects the ad requests made after
		// this call.
		MobileAds.setRequestConfiguration(configuration);
	}

	public static String getAppId() {
		return appId;
	}

	public static String getUserId() {
		return userId;
	}

	public static boolean isPersonalized() {
		return personalized;
	}

	public static boolean isUnderage() {
		return underage;
	}

	public static void logEvent(String message) {
	}

	public static void logError(String message) {
	}

	public static void logWarning(String message) {
	}

	public static void logDebug(String message) {
	}

	public static void logVerbose(String message) {
	}
}
