#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars onto the class path, and makes R (for the app
# and every AAR package) and the resource table with Debian's aapt.
set -euo pipefail
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
pkgs=(); res=(); declare -A seen
for a in $T/aars/main/*.aar $T/aars/test/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar); d=$T/aar/$n
  # the test copy repeats the main AARs; each is taken once, from main
  [ -n "${seen[$n]:-}" ] && continue; seen[$n]=1
  case $a in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  if [ ! -d $d ]; then
    mkdir -p $d; unzip -qo "$a" -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/*' 2>/dev/null || true; done
  fi
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then res+=(-S $d/res); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"); fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
