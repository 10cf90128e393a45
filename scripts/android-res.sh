#!/usr/bin/env bash
# Maven step (generate-sources): unpacks the AARs that copy-dependencies put in target/aars,
# puts their classes in target/classes, and links every res folder with Debian's aapt into the
# R classes and one resource APK that Robolectric reads through test_config.properties.
set -euo pipefail
framework=$1
t=$PWD/target
manifest=$PWD/example/src/main/AndroidManifest.xml
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

res=(-S quanozo/src/main/res -S bean/src/main/res -S example/src/main/res)
packages=(com.quanozo.project.base com.quanozo.project.ellareader)
for aar in "$t"/aars/*.aar; do
  dir=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$manifest" -I "$framework" "${res[@]}" -A quanozo/src/main/assets \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.apk"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$t/resources.apk
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
PROPS
