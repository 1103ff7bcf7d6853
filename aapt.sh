#!/bin/bash
# Compiles the app's and the aars' resources with Debian's aapt: R.java for the app and each
# library, and target/app.ap_ with the manifest for Robolectric.
set -e
cd "$(dirname "$0")"
T=${1:-target}
case $T in /*) ;; *) T=$PWD/$T ;; esac
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools $T/classes
S=(-S src/main/res); PKGS=()
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  if [ -d "$d/res" ]; then S+=(-S "$d/res"); PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "com.xu.xbase:$(IFS=:; echo "${PKGS[*]}")" -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.lanvalor.wuche_shipper
P
