#!/usr/bin/env bash
# Unpacks the resolved AARs (classes into TARGET/classes, test-scope ones into TARGET/test-classes)
# and runs Debian's aapt once over the app's and every library's resources: it writes the R
# classes to TARGET/generated-sources/r and the resource table Robolectric loads to
# TARGET/resources.ap_. Usage: aapt.sh FRAMEWORK_RES_APK TARGET
set -euo pipefail
framework=$1
t=$2
mkdir -p $t/aars $t/classes $t/test-classes $t/generated-sources/r
runtime=$(tr ':' '\n' < $t/aars-runtime.txt)
res_args=() packages=()
unpack() { # aar, classes dir
  local dir=$t/aars/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}
for aar in $runtime; do
  unpack "$aar" $t/classes
  dir=$t/aars/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in $(tr ':' '\n' < $t/aars-test.txt); do
  grep -qxF "$aar" <<< "$runtime" || unpack "$aar" $t/test-classes
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res \
  "${res_args[@]}" -A src/main/assets -I "$framework" --extra-packages "$extra" \
  -J $t/generated-sources/r -F $t/resources.ap_
