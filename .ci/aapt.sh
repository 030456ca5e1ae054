#!/bin/bash
# Unpacks the AARs that Maven copied, makes R with Debian's aapt and writes the file through which
# Robolectric finds the app's resources. Argument: Maven's target directory.
set -e
TARGET="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$TARGET/classes/com/android/tools" "$TARGET/generated-sources/aapt" "$TARGET/unpacked"
RES_ARGS=()
PACKAGES=()
for aar in "$TARGET"/aars/*.aar; do
    dir="$TARGET/unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$TARGET/classes"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf "$TARGET/classes/META-INF"
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" \
    -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${RES_ARGS[@]}" \
    -A "$ROOT/src/main/assets" -I "$FRAMEWORK" \
    -J "$TARGET/generated-sources/aapt" -F "$TARGET/app.ap_"
cat > "$TARGET/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$TARGET/app.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.pkpopup.nurseryterm
EOF
