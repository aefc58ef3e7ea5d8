#!/bin/sh
# Runs at generate-sources (pom.xml): puts the classes of every AAR on the class path, fetches
# Expo's Android sources from the npm registry, copies src/main/java less the files named in
# build/excluded.txt, and makes R and the resource APK with Debian's aapt.
set -eu
target=$1 expo_version=$2 core_version=$3
framework=/usr/share/android-framework-res/framework-res.apk

# Classes of each AAR (and the jars it bundles) into target/classes; its resources beside.
mkdir -p "$target/classes" "$target/aar-res"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/aar-res/$name"
  [ -d "$out" ] && continue
  mkdir -p "$out"
  unzip -qo "$aar" -d "$out"
  for jar in "$out/classes.jar" "$out"/libs/*.jar; do
    # unzip warns (status 1) on an empty jar
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes" || [ $? -eq 1 ]; fi
  done
  rm -rf "$out/jni" "$out/classes.jar" "$out/libs" "$out/prefab"
  # Material's resources are left unlinked: aapt 1 reads neither their <macro> tags nor their
  # forward @id references, and no view of the build inflates them (only its classes are used).
  case $name in material-*) rm -rf "$out/res" "$out/R.txt" ;; esac
  # aapt 1 links against API 29's framework and reads no <id> tags: resources for API 30 and
  # later go, and <id> becomes <item type="id">.
  if [ -d "$out/res" ]; then
    find "$out/res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
    find "$out/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    find "$out/res" -name '*.xml' -exec sed -i -e '/<attr name="android:lStar"/d' -e 's/android:lStar="[^"]*"//' {} +
  fi
done

# Expo's Android code: sources only, at the versions the pom names.
fetch() { # package version
  dir="$target/npm/$1"
  [ -f "$dir/.version" ] && [ "$(cat "$dir/.version")" = "$2" ] && return
  rm -rf "$dir" && mkdir -p "$dir"
  tgz=$(cd "$target/npm" && npm pack --silent "$1@$2")
  tar xzf "$target/npm/$tgz" -C "$dir" --strip-components=1 package/android
  rm "$target/npm/$tgz"
  echo "$2" > "$dir/.version"
}
mkdir -p "$target/npm"
fetch expo-modules-core "$core_version"
fetch expo "$expo_version"

# Parts of Expo SDK 54 libraries that the library-part files use (issue 16): only the named
# sources join the compile, from $target/npm-parts.
part() { # package path under android/src/main/java
  mkdir -p "$target/npm-parts/$(dirname "$2")"
  cp "$target/npm/$1/android/src/main/java/$2" "$target/npm-parts/$2"
}
rm -rf "$target/npm-parts"
fetch expo-video 3.0.16
part expo-video expo/modules/video/enums/ContentFit.kt
fetch expo-image 3.0.11
part expo-image expo/modules/image/records/DecodeFormat.kt
part expo-image expo/modules/image/thumbhash/ThumbhashDecoder.kt
fetch expo-image-picker 17.0.11
for f in ImagePickerOptions ImagePickerUtils ImagePickerConstants ImagePickerExceptions ImagePickerResponse \
  contracts/CameraContract contracts/ImageLibraryContract contracts/ContractsUtils; do
  part expo-image-picker "expo/modules/imagepicker/$f.kt"
done
fetch expo-blur 15.0.8
part expo-blur expo/modules/blur/enums/TintStyle.kt
fetch expo-structured-headers 5.0.0
for f in "$target"/npm/expo-structured-headers/android/src/main/java/expo/modules/structuredheaders/*.java; do
  part expo-structured-headers "expo/modules/structuredheaders/$(basename "$f")"
done
# expo-audio's media controls service (PlatformCompat's startForeground outline) and the
# classes it names.
fetch expo-audio 1.1.1
for f in service/AudioControlsService.kt service/AudioMediaSessionCallback.kt AudioPlayer.kt AudioRecords.kt; do
  part expo-audio "expo/modules/audio/$f"
done

# expo-web-browser's BrowserProxyActivity (BrowserIntentListener's activity), from 55.0.20: a
# release that holds it (15.0.11, SDK 54, doesn't).
fetch expo-web-browser 55.0.20
part expo-web-browser expo/modules/webbrowser/BrowserProxyActivity.kt
# @expo/ui's ObservableState (ObservableValueSupplier's state), from 56.0.0: a release that
# holds it (0.2.0-beta.9, SDK 54, and 55.0.0 don't).
fetch @expo/ui 56.0.0
part @expo/ui expo/modules/ui/state/ObservableState.kt
# expo-updates' reload screen configuration (ReloadSpinnerView's), SDK 54.
fetch expo-updates 29.0.9
part expo-updates expo/modules/updates/reloadscreen/ReloadScreenConfiguration.kt
# expo-app-metrics' AppUpdatesInfo (AppMetadata's updates part), from 58.1.0: a release that
# holds it (0.2.2 and 0.2.6 don't).
fetch expo-app-metrics 58.1.0
part expo-app-metrics expo/modules/appmetrics/AppMetadata.kt

# The BuildConfig that Gradle writes for expo-modules-core (namespace expo.modules).
mkdir -p "$target/generated-sources/buildconfig/expo/modules"
cat > "$target/generated-sources/buildconfig/expo/modules/BuildConfig.java" <<EOF
package expo.modules;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String EXPO_MODULES_CORE_VERSION = "$core_version";
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = true;
}
EOF

# The compile set: src/main/java less the excluded files.
rm -rf "$target/built-src"
cp -r src/main/java "$target/built-src"
grep -v '^#' build/excluded.txt | awk 'NF {print $1}' | while read -r f; do
  rm "$target/built-src/$f"
done

# Robolectric reads assets from the resource APK; the tests' assets (src/test/assets) join the
# app's there.
rm -rf "$target/assets" && cp -r src/main/assets "$target/assets"
cp -r src/test/assets/. "$target/assets"

# R for the app and for each library whose resources are linked, and the resource APK.
gen="$target/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
res_args="" packages=""
for dir in "$target"/aar-res/*; do
  if [ -d "$dir/res" ]; then res_args="$res_args -S $dir/res"; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -s "$dir/R.txt" ]; then packages="$packages:$pkg"; fi
done
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $res_args -A "$target/assets" \
  -I "$framework" --extra-packages "${packages#:}" \
  -J "$gen" -F "$target/resources.ap_"

# Robolectric reads the linked resources, assets and manifest from here.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=teltevex.org.bites
EOF
