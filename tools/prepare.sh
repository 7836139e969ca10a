#!/usr/bin/env bash
# The sources and the Android side of the build, called by pom.xml in generate-sources:
# - lays MAIN_SRC and TEST_SRC anew: src/main/java and src/test/java less the files that left-out.txt names
#   (hard links, not copies);
# - unpacks each AAR that Maven copied to AARS_DIR, and puts its classes on the class path: CLASSES_DIR,
#   emptied first, so that no class of a file now left out stays there;
# - makes com.netease.gl.R from src/main/res and the AARs' res/ in one aapt run (one set of ids), and an R
#   for each package named in PACKAGES and for each AAR with resources, whose classes extend its classes;
# - makes the resource apk (with src/main/assets) and the test_config.properties through which Robolectric
#   reads them.
# Usage: tools/prepare.sh MAIN_SRC TEST_SRC FRAMEWORK_RES_APK AARS_DIR R_SRC_DIR BUILD_DIR CLASSES_DIR PACKAGES
set -euo pipefail
src=$1 tests=$2 framework=$3 aars=$4 gen=$5 out=$6 classes=$7
packages=$(printf '%s' "$8" | tr -d ' \n\t')
rm -rf "$src" "$tests" && cp -al src/main/java "$src" && mkdir -p src/test/java && cp -al src/test/java "$tests"
while IFS= read -r f; do
    case $f in
        '') ;;
        src/test/java/*) rm -f "$tests/${f#src/test/java/}" ;;
        *) rm -f "$src/$f" ;;
    esac
done < left-out.txt
res=(-S src/main/res)
rm -rf "$classes" && mkdir -p "$classes"
for aar in "$aars"/*.aar; do
    d=${aar%.aar}
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
        rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
        # the AARs' values are written for aapt2: put them in the forms that aapt reads
        if [ -d "$d/res" ]; then
            find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
                -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
                -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
            find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
        fi
    fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
rm -rf "$gen" && mkdir -p "$gen" "$out/robolectric/com/android/tools"
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
    -I "$framework" -J "$gen" -F "$out/resources.ap_"
main=$gen/com/netease/gl/R.java
sed -i 's/public static final class /public static class /' "$main"
types=$(sed -n 's/^ *public static class \([a-z]*\) {.*/\1/p' "$main")
for pkg in ${packages//:/ }; do
    dir=$gen/${pkg//.//}
    mkdir -p "$dir"
    {
        echo "package $pkg;"
        echo "public final class R {"
        for t in $types; do echo "    public static final class $t extends com.netease.gl.R.$t { }"; done
        echo "}"
    } > "$dir/R.java"
done
cat > "$out/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.netease.gl
PROPS
