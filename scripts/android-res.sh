#!/usr/bin/env bash
# Android resources for a Maven build, with Debian's aapt (v1) and, unless FRAMEWORK_RES names
# another framework apk, Debian's framework-res (API 29).
#  1. unpack each AAR that maven-dependency-plugin copied to <build>/aar-files/{main,test}
#     into <build>/aar/{main,test}/<name>/ (the pom then unzips their classes.jar);
#  2. make the AARs' res/ digestible for aapt v1;
#  3. aapt: R.java for the app and every library package -> <build>/generated-sources/r,
#     compiled resources + binary manifest -> <build>/resources.ap_;
#  4. point Robolectric (binary resources) at it: <test-classes>/com/android/tools/test_config.properties.
# Usage: android-res.sh <basedir> <build dir> <test-classes dir>
set -euo pipefail
base=$1
out=$2
test_classes=$3
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "aapt or $FRAMEWORK_RES missing: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# 1. Unpack.
for scope in main test; do
  rm -rf "$out/aar/$scope"
  mkdir -p "$out/aar/$scope"
  for f in "$out/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d="$out/aar/$scope/$(basename "$f" .aar)"
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    rm -f "$f"  # copy-dependencies never prunes: a stale AAR would linger after a version change
  done
done

# 2. Fix up library resources for aapt v1.
# Dirs for API levels above the framework's (values-v31, color-v31...) name framework resources
# that aapt can't see: drop them (Robolectric then takes the lower-API variants).
api=$("$AAPT" dump badging "$FRAMEWORK_RES" | sed -n "s/^sdkVersion:'\([0-9]*\)'.*/\1/p")
for d in "$out"/aar/main/*/res/*-v[0-9]*; do
  if [ -d "$d" ] && [ "${d##*-v}" -gt "$api" ]; then rm -rf "$d"; fi
done
# Forms newer library builds write that aapt v1 rejects:
#  <id name="x"/>                                  -> <item type="id" name="x"/>
#  <attr name="android:x" format="..."/> in a styleable ("already defined") -> drop the format
#  <dimen name="x">30%</dimen> ("Fraction types not allowed") -> <item type="dimen" format="fraction">
find "$out/aar/main" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
  {} +
# aapt v1 rejects a layout's @id/x that comes before its @+id/x (material does this):
# declare every @+id up front in a generated values file.
ids_res="$out/generated-res/ids"
mkdir -p "$ids_res/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$base/src/main/res" "$out"/aar/main/*/res || true; } \
    | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$ids_res/values/ids.xml"

# 3. aapt. The app's res/ comes first and wins; the libraries' are overlays.
res_args=(-S "$base/src/main/res")
pkgs=()
for d in "$out"/aar/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  # A library's classes use its own R class when its R.txt is non-empty (no R.txt: when it has res/).
  if [ -s "$d/R.txt" ] || { [ ! -e "$d/R.txt" ] && [ -d "$d/res" ]; }; then
    pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
res_args+=(-S "$ids_res")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -s -d: -)

assets_args=()
[ -d "$base/src/main/assets" ] && assets_args=(-A "$base/src/main/assets")

gen="$out/generated-sources/r"
rm -rf "$gen"
mkdir -p "$gen"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${assets_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"

# 4. Robolectric reads the manifest and the resources from this apk.
mkdir -p "$test_classes/com/android/tools"
echo "android_resource_apk=$out/resources.ap_" > "$test_classes/com/android/tools/test_config.properties"
echo "android-res: $(( ${#res_args[@]} / 2 )) res dirs (framework API $api); R for the app + ${#pkgs[@]} library packages"
