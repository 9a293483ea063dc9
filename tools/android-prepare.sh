#!/usr/bin/env bash
# Run by the pom in generate-sources: unpacks the AARs that Maven copied into target/aar and target/test-aar,
# puts their classes on the class path, makes R for the app and every library package with aapt, and writes
# Robolectric's configuration. Arguments: the android-all jar Maven resolved, and its version.
set -euo pipefail
android_all=$1 android_all_version=$2
t=target

unpack() { # folder of AARs, classes folder
  for aar in "$t/$1"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$1" = test-aar ] && [ -e "$t/aar/$(basename "$aar")" ] && continue
    d="$t/$1/$(basename "$aar" .aar)"
    [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$aar" -d "$d"; }
    [ -e "$d/.unpacked" ] && [ -d "$2" ] && continue
    mkdir -p "$2"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    touch "$d/.unpacked"
  done
}
unpack aar "$t/classes"
unpack test-aar "$t/test-classes"

res=(-S src/main/res) packages=()
for d in "$t"/aar/*/; do
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  res+=(-S "$d/res")
  packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.zenmerel.pastoralfair
PROPS
echo "org.robolectric\\:android-all\\:$android_all_version=$android_all" > "$t/test-classes/robolectric-deps.properties"
