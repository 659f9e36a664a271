#!/usr/bin/env bash
# Build step run by Maven (initialize): unpacks the AARs, copies the sources that compile,
# runs aapt for R and the resource package, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# AARs: classes on the class path (main ones in the output folder, test ones apart), res kept for aapt.
mkdir -p $T/classes $T/test-aar-classes $T/aar
for aar in $T/aars/*.aar $T/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    dest=$T/classes; case "$aar" in $T/test-aars/*) dest=$T/test-aar-classes;; esac
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*'
    # Debian's aapt reads ids declared as <item type="id">, not the newer <id> tag.
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  fi
done

# Sources: src/main/java less the first-commit files not compiled yet (build/not-compiled.txt).
rm -rf $T/included-src && mkdir -p $T/included-src
cp -r src/main/java/. $T/included-src/
grep -v '^\s*\(#\|$\)' build/not-compiled.txt | while read -r f; do rm -rf "$T/included-src/$f"; done

# R for the app, for each AAR with resources and for the project's resource library package.
res_args=() pkgs=com.selnelix.uikit.resources:com.selnelix.corecomponents
for aar in $T/aars/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "$pkgs"

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(cd $T && pwd)/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=eu.sky.atlas.prod.es
PROPS
