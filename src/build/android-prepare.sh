#!/usr/bin/env bash
# Android bits of the plain-Maven build (called by exec-maven-plugin in generate-sources).
#   android-prepare.sh BASEDIR BUILD_DIR
# Input : BUILD_DIR/aar/main/*.aar and BUILD_DIR/aar/test/*.aar (copied by maven-dependency-plugin,
#         file names prefixed with the groupId).
# Output: AAR classes (classes.jar + libs/*.jar) unpacked into BUILD_DIR/classes (main) or
#         BUILD_DIR/test-classes (test-only AARs); R.java / R2.java in BUILD_DIR/generated-sources/android;
#         the linked resource APK BUILD_DIR/android/resources.ap_ for Robolectric.
# Settings (environment, set in the pom):
#   ANDROID_FRAMEWORK_RES  framework resources to link against (Debian: android-framework-res, API 29)
#   ANDROID_EXTRA_R        ':'-separated packages of the app that get an R besides the manifest package
#   ANDROID_R2             ':'-separated packages that also get R2 (copy of R, ButterKnife style)
#   ANDROID_CLASSES_ONLY   ':'-separated groupId prefixes whose AARs give classes but no resources
set -euo pipefail
base=$1; out=$2
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aapt2=${AAPT2:-aapt2}
work=$out/android; gen=$out/generated-sources/android
for tool in "$aapt2" unzip; do command -v "$tool" >/dev/null || { echo "android-prepare: $tool not found (apt-get install aapt unzip android-framework-res)" >&2; exit 1; }; done
[ -f "$fw" ] || { echo "android-prepare: $fw missing (apt-get install android-framework-res)" >&2; exit 1; }
rm -rf "$work" "$gen"; mkdir -p "$work/aar" "$work/flat" "$gen" "$out/classes" "$out/test-classes"

classes_only() { # $1 = aar file name (groupId.artifactId-version.aar)
  local p; IFS=':' read -ra ps <<< "${ANDROID_CLASSES_ONLY:-}"
  for p in "${ps[@]}"; do [ -n "$p" ] && [[ $1 == "$p"* ]] && return 0; done; return 1
}
unpack() { # $1 = aar, $2 = class output dir; echoes the unpack dir
  local d=$work/aar/$(basename "$1" .aar) j
  mkdir -p "$d"; unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  echo "$d"
}

declare -a overlays=(); pkgs=""
shopt -s nullglob
for f in "$out"/aar/main/*.aar; do
  d=$(unpack "$f" "$out/classes")
  name=$(basename "$f")
  classes_only "$name" && continue
  [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  "$aapt2" compile --dir "$d/res" -o "$work/flat/${name%.aar}.zip"
  overlays+=(-R "$work/flat/${name%.aar}.zip")
  # a package whose R is checked in (src/main/java/<pkg>/R.java) keeps it: no second R is generated
  if [ -f "$base/src/main/java/${pkg//.//}/R.java" ]; then
    echo "android-prepare: keeping checked-in R for $pkg"
  else
    pkgs="$pkgs:$pkg"
  fi
done
for f in "$out"/aar/test/*.aar; do   # test-only AARs (e.g. androidx.test:monitor from Robolectric)
  [ -f "$out/aar/main/$(basename "$f")" ] || unpack "$f" "$out/test-classes" >/dev/null
done

"$aapt2" compile --dir "$base/src/main/res" -o "$work/flat/app.zip"
pkgs="${pkgs#:}"; [ -n "${ANDROID_EXTRA_R:-}" ] && pkgs="$pkgs:$ANDROID_EXTRA_R"
"$aapt2" link -o "$work/resources.ap_" -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${overlays[@]}" -R "$work/flat/app.zip" -A "$base/src/main/assets" \
  --java "$gen" --extra-packages "$pkgs" --output-text-symbols "$work/R.txt"

IFS=':' read -ra r2s <<< "${ANDROID_R2:-}"
for p in "${r2s[@]}"; do
  [ -n "$p" ] || continue
  sed -e 's/^public final class R {/public final class R2 {/' "$gen/${p//.//}/R.java" > "$gen/${p//.//}/R2.java"
done
echo "android-prepare: R for the manifest package and ${pkgs//:/ }; R2 for ${ANDROID_R2//:/ }"
