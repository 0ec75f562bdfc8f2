#!/bin/bash
# Maven puts no AAR on a class path: unpacks each AAR's classes into target/classes and has aapt
# make R for the app and every library package, and the resource file Robolectric reads.
set -e
T=target; mkdir -p $T/aar $T/classes $T/generated-sources/r
RES=(); PKGS=()
for a in $T/aar-files/*.aar; do
  d=$T/aar/$(basename $a .aar); rm -rf $d; unzip -q -o $a -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -q -o $j -d $T/classes -x 'META-INF/*'; done
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && RES+=(-S $d/res)
  PKGS+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  --extra-packages $(IFS=:; echo "${PKGS[*]}") -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
