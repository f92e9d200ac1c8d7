#!/usr/bin/env bash
# Android resource step of the Maven build (run by exec-maven-plugin in phase generate-sources).
#
# Before it, maven-dependency-plugin (copy-dependencies, prependGroupId so that equal file names of
# different groups don't collide) has copied every AAR:
#   target/aar/main/<groupId>.<artifactId>-<version>.aar   compile/runtime-scope AARs
#   target/aar/test/<groupId>.<artifactId>-<version>.aar   test-scope AARs (androidx.test:monitor, ...)
#
# This script
#  1. unzips each AAR and its classes.jar (and libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (test AARs), so they are on javac's, surefire's and exec's class path;
#  2. runs Debian's aapt once over src/main/res plus every AAR's res/ to write
#     - R.java for the manifest's package, for the project's own library-style packages (arg 2)
#       and for every AAR package whose R.txt is non-empty (library code reads its own R at run time),
#     - the binary resource package (arg 3) that Robolectric loads (android_resource_apk).
#
# Usage: android-resources.sh <basedir> <own extra packages, colon separated> <resource apk path>
set -euo pipefail

basedir=$1
own_packages=$2
resource_apk=$3

target="$basedir/target"
framework_res=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
gen="$target/generated-sources/aapt"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework_res" ] || { echo "$framework_res not found: apt-get install android-framework-res" >&2; exit 1; }

# --- 1. AAR classes onto the class path -------------------------------------------------------
explode() { # <folder of .aar files> <classes dir>
    local root=$1 dest=$2 aar dir jar
    [ -d "$root" ] || return 0
    mkdir -p "$dest"
    for aar in "$root"/*.aar; do
        [ -f "$aar" ] || continue
        dir=${aar%.aar}
        rm -rf "$dir"
        unzip -qqo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            # skip META-INF; exit code 11 = nothing left to extract (support-v4's classes.jar is empty)
            if unzip -Z1 "$jar" | grep -q '^META-INF/'; then
                unzip -qqo "$jar" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]
            else
                unzip -qqo "$jar" -d "$dest"
            fi
        done
    done
}
explode "$target/aar/main" "$target/classes"
explode "$target/aar/test" "$target/test-classes"

# --- 2. aapt: R.java + resource package ----------------------------------------------------------
res_args=(-S "$basedir/src/main/res")      # first -S wins over later ones
packages=()
[ -n "$own_packages" ] && packages+=("$own_packages")
while read -r manifest; do
    dir=$(dirname "$manifest")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)")
    fi
done < <(find "$target/aar/main" -name AndroidManifest.xml 2>/dev/null | sort)

extra=$(printf '%s\n' "${packages[@]}" | tr ':' '\n' | sort -u | paste -sd: -)

# a package that ships a hand-written R.java must not get an aapt one too (javac: duplicate class)
for p in ${extra//:/ }; do
    if [ -f "$basedir/src/main/java/${p//.//}/R.java" ]; then
        echo "error: src/main/java/${p//.//}/R.java is hand-written; keep $p out of --extra-packages" >&2
        exit 1
    fi
done

rm -rf "$gen"
mkdir -p "$gen" "$(dirname "$resource_apk")"
aapt package -f -m \
    --auto-add-overlay \
    -M "$basedir/src/main/AndroidManifest.xml" \
    "${res_args[@]}" \
    -I "$framework_res" \
    -J "$gen" \
    --extra-packages "$extra" \
    -F "$resource_apk"

# the app ships its own Manifest.java (its permission constants); drop aapt's copy of it
while read -r f; do
    if [ -f "$basedir/src/main/java/${f#$gen/}" ]; then rm "$f"; fi
done < <(find "$gen" -name Manifest.java)

echo "aapt: $((${#res_args[@]} / 2)) res folders, R.java for the app and $extra -> $resource_apk"
