#!/usr/bin/env bash
# Android part of the Maven build; exec-maven-plugin runs it in generate-sources:
#
#   bash scripts/android-resources.sh BASEDIR BUILD_DIR APP_PACKAGE [EXTRA_R_PACKAGE...]
#
# Needs: aapt, android-framework-res, unzip (Debian packages), and target/aar/aars.txt, which
# maven-dependency-plugin:list writes just before, one line per AAR in Maven's class path order:
#   group:artifact:aar:version:scope:/abs/path/to/artifact.aar
# Does:
#   1. unpacks every AAR into target/aar/<group>.<artifact>-<version>/
#   2. copies the classes (classes.jar + libs/*.jar) of every non-test AAR into target/classes,
#      and of every test-scope AAR (androidx.test:monitor from Robolectric) into target/test-classes
#   3. runs aapt once over src/main/res + the res/ of every non-test AAR, writing
#      target/generated-sources/r/**/R.java (app package + each AAR package that has resources)
#      and target/app.ap_ (binary manifest, resources.arsc, compiled res/, assets/)
#   4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail

BASE=$(cd "${1:?basedir}" && pwd)
T=${2:?build dir}
APP_PACKAGE=${3:?app package}
shift 3
AAR=$T/aar
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$T/generated-sources/r
APK=$T/app.ap_

for tool in aapt unzip; do
  command -v "$tool" >/dev/null ||
    { echo "ERROR: '$tool' not found; run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] ||
  { echo "ERROR: $FRAMEWORK_RES missing; run: apt-get install -y android-framework-res" >&2; exit 1; }
[ -f "$AAR/aars.txt" ] || { echo "ERROR: $AAR/aars.txt missing (maven-dependency-plugin:list)" >&2; exit 1; }

manifest_pkg() { grep -o '[[:space:]]package="[^"]*"' "$1" | head -1 | sed 's/.*package="\([^"]*\)"/\1/'; }
[ "$(manifest_pkg "$MANIFEST")" = "$APP_PACKAGE" ] ||
  { echo "ERROR: $MANIFEST must say package=\"$APP_PACKAGE\" (aapt 1 needs it; AGP's 'namespace' is not read)" >&2; exit 1; }

# copy the classes of the unpacked AAR $1 into directory $2
add_classes() {
  local jar
  mkdir -p "$2"
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    if unzip -Z1 "$jar" | grep -q '^META-INF/'; then
      unzip -qo "$jar" -x 'META-INF/*' -d "$2"     # keep the jars' manifests out of target/classes
    else
      unzip -qo "$jar" -d "$2"
    fi
  done
}

res_args=(-S "$BASE/src/main/res")    # first -S wins: the app, then the AARs in Maven class path order
extra_pkgs=("$@")    # more packages that get a copy of the app's R (modulecore imports res.R)
n_main=0 n_test=0

while read -r line || [ -n "$line" ]; do    # also a last line without newline
  # "  g:a:aar[:classifier]:v:scope:/path.aar" (maybe followed by " -- module ...")
  [[ $line =~ ^([^:[:space:]]+):([^:]+):aar:(.+:)?([^:]+):([a-z]+):(/[^[:space:]]+\.aar) ]] || continue
  group=${BASH_REMATCH[1]} artifact=${BASH_REMATCH[2]} version=${BASH_REMATCH[4]}
  scope=${BASH_REMATCH[5]} file=${BASH_REMATCH[6]}
  dir=$AAR/$group.$artifact-$version
  rm -rf "$dir"
  mkdir -p "$dir"
  unzip -qo "$file" -d "$dir"

  if [ "$scope" = test ]; then
    add_classes "$dir" "$T/test-classes"
    n_test=$((n_test + 1))
    continue
  fi
  add_classes "$dir" "$T/classes"
  n_main=$((n_main + 1))

  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 does not know aapt2's <id name="x"/> shorthand (lifecycle >= 2.3, savedstate >= 1.1 use it)
    find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi

  # The AAR's classes use the R class of the package its manifest names. An empty R.txt
  # (lifecycle, savedstate, ...) means no resources, own or inherited: no R class needed.
  [ -f "$dir/R.txt" ] && [ ! -s "$dir/R.txt" ] && continue
  pkg=$(manifest_pkg "$dir/AndroidManifest.xml")
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [[ " ${extra_pkgs[*]-} " != *" $pkg "* ]]; then
    extra_pkgs+=("$pkg")
  fi
done < "$AAR/aars.txt"

assets_args=()
[ -d "$BASE/src/main/assets" ] && assets_args=(-A "$BASE/src/main/assets")
extra_args=()
[ ${#extra_pkgs[@]} -gt 0 ] && extra_args=(--extra-packages "$(IFS=:; echo "${extra_pkgs[*]}")")

rm -rf "$GEN"
mkdir -p "$GEN"
cmd=(aapt package -f -m --auto-add-overlay
     -M "$MANIFEST"
     -I "$FRAMEWORK_RES"
     "${res_args[@]}"
     "${assets_args[@]}"
     -J "$GEN"
     "${extra_args[@]}"
     -F "$APK")
printf '%q ' "${cmd[@]}" > "$AAR/aapt-command.txt"
echo >> "$AAR/aapt-command.txt"
"${cmd[@]}"

# Robolectric 4.18.1 (DefaultManifestFactory) reads these three keys from this class path resource
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF

echo "[android-resources] $n_main AARs (res + classes -> target/classes), $n_test test AARs (classes -> target/test-classes)"
echo "[android-resources] R classes: $APP_PACKAGE ${extra_pkgs[*]-}"
echo "[android-resources] aapt command: $AAR/aapt-command.txt"
