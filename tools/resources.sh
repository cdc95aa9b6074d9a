#!/usr/bin/env bash
# Android build step that Maven has no plugin for: unpacks the AARs that maven-dependency-plugin listed,
# puts their classes on the class path (target/classes, test-only ones in target/test-classes) and runs
# Debian's aapt once over the app's and the libraries' resources. That makes every R class and the
# resource package that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # aar, folder whose class path it joins
    local dir="$target/aar/$(basename "$1" .aar)"
    mkdir -p "$dir" && (cd "$dir" && jar xf "$1")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then local abs; abs=$(realpath "$jar"); (cd "$2" && jar xf "$abs"); fi
    done
    echo "$dir"
}

res_args=() packages=()
IFS=: read -r -a main_aars < "$target/aars-main.txt" || true
for aar in "${main_aars[@]}"; do
    dir=$(unpack "$aar" "$target/classes")
    if [ -d "$dir/res" ]; then
        # aapt 1 takes no <id name="x"/> in a values file.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
IFS=: read -r -a test_aars < "$target/aars-test.txt" || true
for aar in "${test_aars[@]}"; do
    [[ " ${main_aars[*]} " == *" $aar "* ]] || unpack "$aar" "$target/test-classes" > /dev/null
done

aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 29 \
    -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${res_args[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$target/generated-sources/r" -F "$target/photo_frame.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$target/photo_frame.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=xyz.mu.animal.photo_frame
PROPS
