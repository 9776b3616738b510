#!/bin/bash
# Unpacks the AARs that copy-dependencies put in <build>/aars (their classes into the class
# folders, their res/ folders kept), then makes R for the app and every library and the
# resource package that Robolectric loads, with one aapt run.
set -e
base="$1"; out="$2"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aar-x"
res_args=(); pkgs=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar-x/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    case "$name" in androidx.test*) dest="$out/test-classes" ;; *) dest="$out/classes" ;; esac
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$dest" && jar xf "$j")
    done
    rm -rf "$dest/META-INF"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" -I "$fw" -F "$out/resources.ap_"
# aapt writes a Manifest.java of its own for the declared permissions: the project's stays.
rm -f "$out/generated-sources/r/com/fenribex/healthyplatform/Manifest.java"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.fenribex.healthyplatform
CFG
