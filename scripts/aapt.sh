#!/usr/bin/env bash
# Resource step of the build (run by Maven in generate-sources). Each AAR that Maven copied to
# target/aars is unpacked: its classes.jar and libs/*.jar go into target/classes (so they are on
# the compile and test class path), its res/ into the resource step. Debian's aapt compiles
# src/main/res with those, writes R.java for the app and for each library package whose code
# reads its own R, and packages the resource apk that Robolectric's binary resource mode loads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
aars="$target/aars"
gen="$target/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk
# Packages whose R.java the first commit already holds.
own_r="androidx.lifecycle.runtime androidx.lifecycle.viewmodel.savedstate com.branovex.sdk.base com.example.jesus.lib"

mkdir -p "$target/classes"
res_args=(-S "$base/src/main/res")
packages="com.vn.fa.base vn.com.mimenix.cltvsdk"
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # aapt's framework (API 29) has no android:lStar (API 31), which androidx.core names once.
    [ -f "$dir/res/values/values.xml" ] && sed -i '/<attr name="android:lStar"\/>/d' "$dir/res/values/values.xml"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes" >/dev/null 2>&1
    done
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # A package whose R the first commit holds brings no res: src/main/res declares its ids.
  case " $own_r " in *" $pkg "*) continue;; esac
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  [ -n "$pkg" ] && packages="$packages $pkg"
done
extra=$(echo "$packages" | tr ' ' '\n' | sort -u | paste -sd: -)

rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$base/src/main/assets" \
  --auto-add-overlay --extra-packages "$extra" -I "$framework" -F "$target/resources.ap_"
