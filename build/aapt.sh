#!/bin/bash
# Makes the R classes and the resources apk (Debian's aapt against framework-res) from the app's res and the AARs' res.
set -euo pipefail
AAR=$1 MAIN=$2 OUT=$3 EXTRA=${4:-}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
GEN="$OUT/generated-sources/r"; rm -rf "$GEN" "$AAR/x"; mkdir -p "$GEN" "$OUT/classes"
S=(); P=()
for f in "$AAR"/*.aar; do
  d="$AAR/x/$(basename "$f" .aar)"; mkdir -p "$d" && unzip -qo "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$OUT/classes"; done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e '/<attr name="android:lStar"\/>/d' {} +
  S+=(-S "$d/res")
  P+=("$(awk -F'package="' '!/<!--/ && NF>1 {split($2,a,"\""); print a[1]; exit}' "$d/AndroidManifest.xml")")
done
PKGS=$(IFS=:; echo "${P[*]}${EXTRA:+:$EXTRA}")
ASSETS=(); [ -d "$MAIN/assets" ] && ASSETS=(-A "$MAIN/assets")
aapt package -f -m --auto-add-overlay --max-res-version 30 -M "$MAIN/AndroidManifest.xml" -I "$FW" \
  -S "$MAIN/res" "${S[@]}" "${ASSETS[@]}" --extra-packages "$PKGS" -J "$GEN" -F "$OUT/resources.ap_"
for r in $(find "$GEN" -name R.java); do
  sed -i -E 's#^([[:space:]]*)public static (final )?int ([A-Za-z0-9_]+)_lStar[[:space:]]*=[[:space:]]*([0-9]+);#&\n\1public static \2int \3_android_lStar=\4;#' "$r"
done
