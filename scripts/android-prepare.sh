#!/usr/bin/env bash
# Prepares the Android side of the Maven build:
#  1. links every file of src/main/java that kept-out.txt does not name into target/generated-sources/app,
#     the folder kotlinc and javac compile (so the list is the one place that keeps files out);
#  2. unpacks the AARs that maven-dependency-plugin copied to target/aar-files: classes into target/classes;
#  3. runs Debian's aapt (v1) over the app's and the AARs' resources: R.java, target/resources.ap_,
#     and the test_config.properties Robolectric reads.
# Usage: android-prepare.sh <basedir> <app-package> <framework-res.apk>
set -euo pipefail
BASE=$1; APP_PKG=$2; FRAMEWORK=$3
T=$BASE/target
AARS=$T/aar
GEN=$T/generated-sources/r
SRC=$T/generated-sources/app
OUT=$T/classes
APK=$T/resources.ap_

# 1. the sources in the build
rm -rf "$SRC"; mkdir -p "$SRC"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/kept-out.txt" | { grep -v '^$' || true; } | sort -u > "$T/kept-out.sorted"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) > "$T/all-sources"
comm -23 "$T/all-sources" "$T/kept-out.sorted" > "$T/in-build"
while IFS= read -r f; do
  mkdir -p "$SRC/$(dirname "$f")"
  ln -s "$BASE/src/main/java/$f" "$SRC/$f"
done < "$T/in-build"

# 2. AARs
rm -rf "$AARS" "$GEN"; mkdir -p "$AARS" "$GEN" "$OUT"
res_args=(-S "$BASE/src/main/res")
pkgs=()
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  d=$AARS/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' 'libs/*' 2>/dev/null || true
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$OUT"; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$OUT"; fi; done
  if [ -d "$d/res" ]; then
    # aapt v1: <id name=x/> is unknown to it; <attr format=.. name="android:..."> in a styleable is "already defined"
    # Debian's framework is API 29: folders for API 31 and up refer to system colours it lacks
    find "$d/res" -maxdepth 1 -type d -regex '.*-v3[1-9].*' -exec rm -rf {} +
    # aapt v1 wants forward id references as @+id
    find "$d/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' \
      -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#'
    # material 1.11 defines <macro>s (aapt2 only): each @macro/x is replaced by its value
    if grep -rqs '<macro ' "$d/res"; then python3 - "$d/res" <<'PY'
import os, re, sys
files = [os.path.join(r, f) for r, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
vals = {}
for f in files:
    for m in macro.finditer(open(f, encoding='utf-8').read()):
        vals[m.group(1)] = m.group(2)
ref = re.compile(r'@macro/(\w+)')
def sub(s):
    while ref.search(s):
        s = ref.sub(lambda m: vals[m.group(1)], s)
    return s
for f in files:
    s = open(f, encoding='utf-8').read()
    t = sub(macro.sub('', s))
    if t != s:
        open(f, 'w', encoding='utf-8').write(t)
PY
    fi
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done

# 3. resources. Debian's framework-res.apk is API 29; androidx core styleables use android:lStar (API 31):
# a tiny extra "android" package declares it at its real id.
X=$T/aapt-android-extra; mkdir -p "$X/res/values"
cat > "$X/AndroidManifest.xml" <<XML
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />
XML
cat > "$X/res/values/attrs.xml" <<XML
<resources>
    <attr name="lStar" format="float" />
    <public type="attr" name="lStar" id="0x01010647" />
</resources>
XML
aapt package -f -x -M "$X/AndroidManifest.xml" -S "$X/res" -F "$X/android-extra.apk"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
if ! aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FRAMEWORK" -I "$X/android-extra.apk" \
  -J "$GEN" \
  $( [ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets" ) \
  --extra-packages "$extra" \
  --custom-package "$APP_PKG" \
  -F "$APK" > "$T/aapt.log" 2>&1; then
  grep -v '^ResourceType W' "$T/aapt.log" >&2; exit 1
fi
grep -v '^ResourceType W' "$T/aapt.log" || true
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$APK
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
echo "android-prepare: $(wc -l < "$T/in-build") of $(wc -l < "$T/all-sources") sources in the build, $(ls "$T"/aar-files/*.aar | wc -l) AARs, apk $(stat -c %s "$APK") bytes"
