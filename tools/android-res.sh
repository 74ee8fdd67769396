#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt: R for the app and for every AAR package with
# resources, the resource apk that Robolectric loads, and the AAR classes on the class path.
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
FONT=/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf
if ! command -v aapt >/dev/null || [ ! -f "$FW" ] || [ ! -f "$FONT" ] || ! command -v unzip >/dev/null; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip fonts-dejavu-core >/dev/null
fi
T=$PWD/target; GEN=$T/generated-sources/r; APK=$T/resources.ap_; MANIFEST=$PWD/src/main/AndroidManifest.xml
rm -rf "$GEN" "$T/aar-x" "$T/fonts"; mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN" "$T/fonts/fonts"
# The app's two fonts are copies of a font from Debian's fonts-dejavu-core, under the names the code loads.
cp "$FONT" "$T/fonts/fonts/JINGDIANZONG.TTF"; cp "$FONT" "$T/fonts/fonts/Roboto-Black.ttf"
res=(-S "$PWD/src/main/res"); assets=(-A "$T/fonts"); pkgs=()
[ -d src/main/assets ] && assets+=(-A "$PWD/src/main/assets")
while IFS= read -r aar; do
  scope=$(basename "$(dirname "$aar")"); d=$T/aar-x/$(basename "$aar" .aar)
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  case $scope in compile|provided|system) dest=$T/classes ;; *) dest=$T/test-classes ;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pkgs+=("$p")
  fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then assets+=(-A "$d/assets"); fi
done < <(find "$T/aars" -mindepth 2 -maxdepth 2 -name '*.aar' 2>/dev/null | sort)
find "$T/classes" "$T/test-classes" -maxdepth 1 -name module-info.class -delete
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FW" "${res[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} -J "$GEN" -F "$APK"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
P
