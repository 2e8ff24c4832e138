#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs ($1 main, $2 test, as class paths), has
# Debian's aapt make R and the resource apk, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
PKG=com.welrolor.starplus.guideforstarplus
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
RES=()
PKGS=com.pesonal.adsdk

unpack() {  # $1: AAR paths, $2: where their classes go
    IFS=: read -ra AARS <<< "$1"
    for aar in "${AARS[@]}"; do
        [ -f "$aar" ] || continue
        d=$T/aar/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        if [ "$2" = "$T/classes" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
            # aapt v1 does not know aapt2's <id name="x"/>
            sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' "$d"/res/values*/*.xml 2>/dev/null || true
            RES+=(-S "$d/res")
            PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        fi
    done
}
unpack "$1" "$T/classes"
unpack "$2" "$T/test-classes"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -S src/main/res -S stubs/res "${RES[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$PKGS"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
