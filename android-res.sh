#!/bin/sh
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies has put every
# resolved .aar (all scopes, incl. Robolectric's androidx.test:monitor) into target/aar/.
#  1. unpack each aar; explode its classes.jar (+ libs/*.jar) into target/classes, so javac and surefire see them
#  2. compile app res + every aar's res with Debian's aapt -> target/resources.ap_ and R.java for the
#     app package and for every library package that has resources (target/generated-sources/r)
#  3. write com/android/tools/test_config.properties (what the Android Gradle plugin hands Robolectric)
set -eu
B=$(pwd)
T=$B/target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
RES="" PKGS=""
for aar in "$T"/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
  fi
done
# the app's res comes first: with --auto-add-overlay the leftmost -S wins
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS#:}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.weldabex.android
P
