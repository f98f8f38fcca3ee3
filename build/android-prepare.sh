#!/bin/bash
# The Android steps Maven has no plugin for; pom.xml runs this (exec-maven-plugin, generate-sources)
# after copying the AARs to target/aar:
# 1. each AAR's classes.jar and libs/*.jar are unpacked into target/classes, onto the compile and
#    test class paths (once per AAR: a stamp in target/classes/META-INF/aar);
# 2. Debian's aapt2 compiles each AAR's res (once) and src/main/res, then links them (app last, so it
#    wins) against framework-res.apk into target/resources.ap_ and the R classes of the app and of
#    every library in target/generated-sources/r;
# 3. target/classes/com/android/tools/test_config.properties points Robolectric at those binary
#    resources and the manifest.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes/META-INF/aar $T/aapt
res=() pkgs=()
for aar in $T/aar/*.aar; do
  n=$(basename "$aar" .aar) d=$T/aapt/$n
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d"
    unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    touch "$d/.unpacked"
  fi
  if [ ! -f "$T/classes/META-INF/aar/$n" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
    done
    touch "$T/classes/META-INF/aar/$n"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f "$d.zip" ] || aapt2 compile --dir "$d/res" -o "$d.zip"
    res+=(-R "$d.zip")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
rm -rf $T/aapt/app.zip $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt2 compile --dir src/main/res -o $T/aapt/app.zip
aapt2 link -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay "${res[@]}" -R $T/aapt/app.zip \
  --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -o $T/resources.ap_
find $T/generated-sources/r -name R.java -exec sed -i '/^ *\/\?\*/d' {} +   # drop the javadoc: 5x smaller
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.pelleto.app
PROPS
