#!/bin/bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths (target/classes), runs Debian's aapt over
# the app's and the AARs' resources (R classes and the resource package), and writes the config Robolectric reads.
set -euo pipefail
base=$1 out=$2 framework=$3
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=() packages=()
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes" -x 'META-INF/*' > /dev/null; fi
        done
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    # The support library's resources clash with androidx's; its packages still get R classes below.
    case "$name" in
        com.android.support.*|android.arch.*) ;;
        *) [ -d "$dir/res" ] && res+=(-S "$dir/res") ;;
    esac
done
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.fenredex.videoplayerallultra$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.fenredex.videoplayerallultra
PROPS
