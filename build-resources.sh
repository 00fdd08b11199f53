#!/usr/bin/env bash
# Run by Maven (generate-sources) in target/: unpacks each AAR in a folder of its own, puts the
# classes of the app's AARs on the class path and those of Robolectric's AARs on the test class
# path, then has aapt make R for the app and each library and pack the resources and assets into
# resources.ap_, which Robolectric loads through test_config.properties.
# Arguments: the project's folder, Debian's framework-res.apk.
set -e
base=$1
rm -rf aar test-aar r
mkdir -p aar test-aar r classes test-classes/com/android/tools
for kind in aar test-aar; do
  for f in "${kind}s"/*.aar; do
    d=$kind/$(basename "$f" .aar)
    mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "${kind/aar/classes}"; fi
  done
done
res=() pkgs=()
for d in aar/*; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$2" \
  -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" -J r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.fennevia.vicky.activities\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
