#!/bin/bash
# Runs in generate-sources after maven-dependency-plugin copied every AAR (transitive, all scopes) to target/aar.
# 1) unzips each AAR, puts classes.jar (+ libs/*.jar) contents into target/classes (= on compile + test class path)
# 2) one aapt run over app res + every library res: R.java for the app and each library package, and the resources apk
# 3) writes the Build System API file Robolectric reads from the test class path
set -euo pipefail; shopt -s nullglob
T=target; X=$T/aar-x; rm -rf $X $T/generated-sources/r
mkdir -p $X $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=(); P=()
for a in $T/aar/*.aar; do
  d=$X/$(basename $a .aar); unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do unzip -qo $j -d $T/classes; done
  [ -n "$(ls -A $d/res 2>/dev/null)" ] || continue   # AARs without resources need no R class
  # aapt v1 rejects the <id name=".."/> shorthand of aapt2-built AARs
  find $d/res -path '*/values*/*.xml' -exec sed -i 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g' {} +
  S+=(-S $d/res); P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${P[*]}") \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=mp.mp4u.app.textcollage
P
