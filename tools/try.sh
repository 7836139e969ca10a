#!/usr/bin/env bash
# Compiles the files given, or the files under the folders given (src/main/java/..., stubs/...), against
# what the build already holds (target/last-build, which tools/leftout.py leaves, or else target/classes
# after `mvn compile`), without a full build, so that one part can be brought in while others are.
# Prints the compilers' errors; exits 1 if there are any.
# Usage: tools/try.sh PATH...
set -euo pipefail
cd "$(dirname "$0")/.."
built=target/last-build
[ -d "$built" ] || built=target/classes
[ -d "$built" ] || { echo "run 'mvn -q compile' once first" >&2; exit 2; }
v=$(sed -n 's:.*<kotlin.version>\(.*\)</kotlin.version>.*:\1:p' pom.xml)
m2=${MAVEN_REPO:-$HOME/.m2/repository}
kc=$(ls "$m2"/org/jetbrains/kotlin/{kotlin-compiler-embeddable,kotlin-stdlib,kotlin-script-runtime,kotlin-daemon-embeddable}/"$v"/*-"$v".jar \
    "$m2"/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar \
    "$m2"/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar \
    "$m2"/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar \
    "$m2"/org/jetbrains/annotations/13.0/annotations-13.0.jar | tr '\n' ':')
out=$(mktemp -d target/try.XXXXXX)
trap 'rm -rf "$out"' EXIT
# the class path as pom.xml now gives it, each AAR by its classes.jar
mvn -B -q -o dependency:build-classpath -Dmdep.outputFile="$out/classpath" -Dmdep.includeScope=compile >/dev/null \
    || mvn -B -q dependency:build-classpath -Dmdep.outputFile="$out/classpath" -Dmdep.includeScope=compile
mkdir -p target/try-aars
cp=$built
for entry in $(tr ':' ' ' < "$out/classpath"); do
    if [[ $entry == *.aar ]]; then
        jar=target/try-aars/$(basename "$entry" .aar).jar
        [ -f "$jar" ] || unzip -p "$entry" classes.jar > "$jar"
        entry=$jar
    fi
    cp=$cp:$entry
done
# com.netease.gl.R from src/main/res as it stands now (the other packages' R extend it)
res=(-S src/main/res)
for d in target/aars/*/res; do
    if [ -n "$(ls -A "$d")" ]; then res+=(-S "$d"); fi
done
mkdir -p "$out/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/r"
sed -i 's/public static final class /public static class /' "$out/r/com/netease/gl/R.java"
{ find "$@" -name '*.kt' -o -name '*.java'; echo "$out/r/com/netease/gl/R.java"; } > "$out/all"
grep '\.java$' "$out/all" > "$out/java" || true
status=0
if grep -q '\.kt$' "$out/all"; then
    java -Xmx3g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn \
        -Xjvm-default=all-compatibility -Xnullability-annotations=@android.annotation:ignore -Xfriend-paths="$built" -cp "$cp" -d "$out/classes" $(cat "$out/all") || status=1
fi
if [ $status = 0 ] && [ -s "$out/java" ]; then
    javac --release 17 -nowarn -encoding UTF-8 -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
        -cp "$out/classes:$cp" -d "$out/classes" @"$out/java" || status=1
fi
exit $status
