#!/bin/sh
# Links the app's resources with those of its AARs: R.java for each package and the resource apk.
set -e
T=target; S=""; P=""
for a in $T/aars/*.aar; do d=$T/aar/$(basename $a .aar); mkdir -p $d; (cd $d && unzip -qo ../../../$a); done
for d in $T/aar/*/; do
  [ -d "$d/res" ] || continue
  S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "${P#:}"
# unzip exits 11 when a jar has no META-INF to leave out
for j in $T/aar/*/classes.jar; do (cd $T/classes && unzip -qo ../../$j -x 'META-INF/*' || [ $? -eq 11 ]); done
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
