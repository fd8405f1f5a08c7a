#!/bin/bash
# Android resources and AAR classes for the Maven build (no Android SDK, no Gradle).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR to <target>/aars.
# Usage: android-res.sh <app-package> <target-dir>
set -euo pipefail
PKG="$1"
T="$(realpath -m "${2:-target}")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST="$PWD/src/main/AndroidManifest.xml"
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# unzip each AAR into <target>/aars/<name>/; aapt v1 knows <item type="id"/>, not aapt2's short <id name=".."/>
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  d="${aar%.aar}"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'libs/*' -d "$d" 2>/dev/null || true
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
done

# library classes: every AAR's classes.jar (and libs/*.jar) into <target>/classes, kotlin_module files kept
find "$T/aars" \( -name classes.jar -o -path '*/libs/*.jar' \) | sort | while read -r jar; do
  unzip -qo "$jar" -d "$T/classes"
done

# resources: the app's res first (it wins), every AAR's res as an overlay; one R class per library package
RES_ARGS=()
PKGS=()
while read -r m; do
  d=$(dirname "$m")
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && PKGS+=("$p")
done < <(find "$T/aars" -name AndroidManifest.xml | sort)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -f "$T/resources.ap_"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S src/main/res -A src/main/assets "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" > "$T/aapt.log" 2>&1 || { grep -v 'nothing matches overlay' "$T/aapt.log" >&2; exit 1; }

# Robolectric finds the manifest and the resource apk through this file on the test class path
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
