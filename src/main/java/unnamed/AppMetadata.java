/*
 * Holds fourteen immutable values describing an app build, its update info, the device, and the
 * SDK and client versions, and gives them value semantics. The constructor stores each argument by
 * reference without checks. equals, hashCode and toString all visit the fields in the same
 * declaration order. equals and hashCode cover the same fields, so instances that compare equal
 * also hash equally. appIdentifier, expoSdkVersion and reactNativeVersion may be null at
 * construction, but equals and hashCode can then throw a NullPointerException.
 */
package unnamed;

import expo.modules.appmetrics.AppUpdatesInfo;

import kotlin.jvm.internal.Intrinsics;

public final class AppMetadata {
    public final String appName;
    public final String appIdentifier;
    public final String appVersion;
    public final String appBuildNumber;
    public final AppUpdatesInfo appUpdatesInfo;
    public final String appEasBuildId;
    public final String languageTag;
    public final String deviceOs;
    public final String deviceOsVersion;
    public final String deviceModel;
    public final String deviceName;
    public final String expoSdkVersion;
    public final String reactNativeVersion;
    public final String clientVersion;

    /**
     * Accepts null for every argument, including the three fields that equals and hashCode
     * dereference; nothing is validated here.
     */
    public AppMetadata(String appName,
            String appIdentifier,
            String appVersion,
            String appBuildNumber,
            AppUpdatesInfo appUpdatesInfo,
            String appEasBuildId,
            String languageTag,
            String deviceOs,
            String deviceOsVersion,
            String deviceModel,
            String deviceName,
            String expoSdkVersion,
            String reactNativeVersion,
            String clientVersion) {
        this.appName = appName;
        this.appIdentifier = appIdentifier;
        this.appVersion = appVersion;
        this.appBuildNumber = appBuildNumber;
        this.appUpdatesInfo = appUpdatesInfo;
        this.appEasBuildId = appEasBuildId;
        this.languageTag = languageTag;
        this.deviceOs = deviceOs;
        this.deviceOsVersion = deviceOsVersion;
        this.deviceModel = deviceModel;
        this.deviceName = deviceName;
        this.expoSdkVersion = expoSdkVersion;
        this.reactNativeVersion = reactNativeVersion;
        this.clientVersion = clientVersion;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity skips the field-by-field walk. A null obj fails the instanceof test below and
        // yields false, and because the class is final, only AppMetadata instances get past it.
        if (this == obj) return true;
        if (!(obj instanceof AppMetadata)) return false;

        AppMetadata that = (AppMetadata) obj;
        // appIdentifier, expoSdkVersion and reactNativeVersion are dereferenced directly, so
        // equals requires them to be non-null on this instance; the other fields go through
        // Intrinsics.areEqual.
        if (Intrinsics.areEqual(appName, that.appName)
                && appIdentifier.equals(that.appIdentifier)
                && Intrinsics.areEqual(appVersion, that.appVersion)
                && Intrinsics.areEqual(appBuildNumber, that.appBuildNumber)
                && Intrinsics.areEqual(appUpdatesInfo, that.appUpdatesInfo)
                && Intrinsics.areEqual(appEasBuildId, that.appEasBuildId)
                && Intrinsics.areEqual(languageTag, that.languageTag)
                && Intrinsics.areEqual(deviceOs, that.deviceOs)
                && Intrinsics.areEqual(deviceOsVersion, that.deviceOsVersion)
                && Intrinsics.areEqual(deviceModel, that.deviceModel)
                && Intrinsics.areEqual(deviceName, that.deviceName)
                && expoSdkVersion.equals(that.expoSdkVersion)
                && reactNativeVersion.equals(that.reactNativeVersion)
                && Intrinsics.areEqual(clientVersion, that.clientVersion)) {
            return true;
        }
        return false;
    }

    /**
     * Combines field hashes left to right as h = 31 * h + fieldHash, with a null field
     * contributing 0; every field that equals compares is included, which keeps equal objects at
     * equal hashes.
     */
    @Override
    public int hashCode() {
        // Example: with appName null, h starts at 0. If appIdentifier is "a" (hash 97), h becomes
        // 97, and a null appVersion then gives 31 * 97 + 0 = 3007.
        int h = appName != null ? appName.hashCode() : 0;
        // appIdentifier, expoSdkVersion and reactNativeVersion have no null guard, so a null in
        // any of them makes hashCode throw a NullPointerException.
        h = 31 * h + appIdentifier.hashCode();
        h = 31 * h + (appVersion != null ? appVersion.hashCode() : 0);
        h = 31 * h + (appBuildNumber != null ? appBuildNumber.hashCode() : 0);
        h = 31 * h + (appUpdatesInfo != null ? appUpdatesInfo.hashCode() : 0);
        h = 31 * h + (appEasBuildId != null ? appEasBuildId.hashCode() : 0);
        h = 31 * h + (languageTag != null ? languageTag.hashCode() : 0);
        h = 31 * h + (deviceOs != null ? deviceOs.hashCode() : 0);
        h = 31 * h + (deviceOsVersion != null ? deviceOsVersion.hashCode() : 0);
        h = 31 * h + (deviceModel != null ? deviceModel.hashCode() : 0);
        h = 31 * h + (deviceName != null ? deviceName.hashCode() : 0);
        h = 31 * h + expoSdkVersion.hashCode();
        h = 31 * h + reactNativeVersion.hashCode();
        h = 31 * h + (clientVersion != null ? clientVersion.hashCode() : 0);

        return h;
    }

    /**
     * Produces AppMetadata(appName=..., appIdentifier=..., ...) with every field in declaration
     * order; null fields print as the text null, and appUpdatesInfo prints through its own
     * toString.
     */
    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("AppMetadata(appName=");
        sb2.append(appName);
        sb2.append(", appIdentifier=");
        sb2.append(appIdentifier);
        sb2.append(", appVersion=");
        sb2.append(appVersion);
        sb2.append(", appBuildNumber=");
        sb2.append(appBuildNumber);
        sb2.append(", appUpdatesInfo=");
        sb2.append(appUpdatesInfo);
        sb2.append(", appEasBuildId=");
        sb2.append(appEasBuildId);
        sb2.append(", languageTag=");
        sb2.append(languageTag);
        sb2.append(", deviceOs=");
        sb2.append(deviceOs);
        sb2.append(", deviceOsVersion=");
        sb2.append(deviceOsVersion);
        sb2.append(", deviceModel=");
        sb2.append(deviceModel);
        sb2.append(", deviceName=");
        sb2.append(deviceName);
        sb2.append(", expoSdkVersion=");
        sb2.append(expoSdkVersion);
        sb2.append(", reactNativeVersion=");
        sb2.append(reactNativeVersion);
        sb2.append(", clientVersion=");
        sb2.append(clientVersion);
        sb2.append(')');
        return sb2.toString();
    }
}
