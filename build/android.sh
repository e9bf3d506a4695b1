#!/usr/bin/env bash
# Android build steps that Maven has no plug-in for, run in generate-sources:
# Jetifier over the support-library AARs, AARs unpacked (classes into target/classes), their resources
# rewritten for Debian's aapt 10, then aapt makes R (final ids) and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
A=$T/aar
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$A" "$T/generated-sources/r"
mkdir -p "$A/jetified" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

# SmartRefresh and logger are built against the old support library.
pairs=()
for f in "$T"/aars/refresh-*.aar "$T"/aars/logger.aar; do
  pairs+=("$f" "$A/jetified/$(basename "$f")")
done
java -cp "$T/jetifier/*" build/Jetify.java "${pairs[@]}"

packages=()
res=()
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar)
  [ -f "$A/jetified/$n.aar" ] && f=$A/jetified/$n.aar
  mkdir -p "$A/$n"
  (cd "$A/$n" && jar xf "$f")
  [ -f "$A/$n/classes.jar" ] && (cd "$T/classes" && jar xf "$A/$n/classes.jar")
  for j in "$A/$n"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && jar xf "$j"); done
  if [ -d "$A/$n/res" ]; then
    res+=(-S "$A/$n/res")
    # aapt 10: <id name="x"/> -> <item type="id" .../>, no format on android: attrs, forward @id/ -> @+id/.
    find "$A/$n/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g' {} +
    find "$A/$n/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  if [ -s "$A/$n/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$A/$n/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/classes/META-INF/"*.SF "$T/classes/META-INF/"*.RSA

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.apk"
# The first commit keeps its own Manifest.java as source.
find "$T/generated-sources/r" -name Manifest.java -delete
echo "android_resource_apk=$T/resources.apk" > "$T/test-classes/com/android/tools/test_config.properties"
