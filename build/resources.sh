#!/bin/bash
# Links app and library resources with aapt; writes R.java for every package and the resource apk.
set -e
T=target; rm -rf $T/aar-res $T/generated-sources/r; mkdir -p src/main/assets $T/aar-res $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
pkgs=""; dirs=""
aapt dump resources /usr/share/android-framework-res/framework-res.apk | grep -oE "android:attr/[A-Za-z0-9_]+" | sed "s|android:attr/||" | sort -u > $T/framework-attrs.txt
for f in $T/aar/*.aar; do
  n=$(basename $f .aar); d=$T/aar/$n; rm -rf $d; mkdir -p $d; (cd $d && unzip -qo ../$n.aar)
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then python3 build/filter-res.py $d/res $T/aar-res/$n $T/framework-attrs.txt; dirs="$dirs -S $T/aar-res/$n"; fi
done
for f in $T/aar-test/*.aar; do unzip -p $f classes.jar > $T/t.jar; (cd $T/test-classes && unzip -qo ../t.jar); done
aapt package -f -m --auto-add-overlay --non-constant-id -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $dirs \
  --extra-packages "app:com.privevel.android.rating$pkgs" -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=qrcodescanner.qrcodegenerator.qrcodereader
P
