#!/usr/bin/env bash
# The Android part of the Maven build, run by exec-maven-plugin in generate-sources:
#  1. unpacks every AAR that maven-dependency-plugin copied into target/aar and puts its classes on the class path;
#  2. compiles src/main/res and every AAR's res with Debian's aapt into target/resources.ap_ and R classes for the
#     app's package and each library package;
#  3. tells Robolectric where the manifest and the compiled resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target

# 1. and 2. AARs
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    echo "aapt and $framework are needed: apt-get install aapt android-framework-res" >&2
    exit 1
fi
mkdir -p "$target/classes" "$target/generated-sources/r"
resources=()
[ -d src/main/res ] && resources+=(-S src/main/res)
packages=()
for file in "$target"/aar/*.aar; do
    aar=${file%.aar}
    if [ ! -f "$aar/.classes-unpacked" ]; then
        rm -rf "$aar"
        unzip -qo "$file" -d "$aar"
        for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$target/classes"
        done
        # aapt 1 refuses <id name="x"/> in values; it takes the older form.
        if [ -d "$aar/res" ]; then
            { grep -rl '<id name=' "$aar/res" || true; } | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
        fi
        touch "$aar/.classes-unpacked"
    fi
    [ -d "$aar/res" ] && resources+=(-S "$aar/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done
# Dexter's R is read for the app's own ids (content, time).
packages+=(com.karumi.dexter)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${resources[@]}" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

# 3. Robolectric
config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=at.klimaticket.logbuch
EOF
