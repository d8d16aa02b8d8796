#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): unpacks the AARs that Maven resolved, puts their
# classes on the class path (target/classes), runs aapt once over the app's and the AARs' resources to
# make R for the app's packages plus resources.ap_ for Robolectric, and writes one R class per AAR package.
# Usage: android-res.sh aars.txt target-dir AndroidManifest.xml res-dir app-extra-package
set -euo pipefail
aars_txt=$1; target=$2; manifest=$3; appres=$4; extra=$5
here=$(cd "$(dirname "$0")" && pwd)
assets=$(dirname "$manifest")/assets
stamp="$target/resources.ap_"
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install -y aapt android-framework-res" >&2; exit 1; }

if [ -f "$stamp" ] && [ -z "$(find "$aars_txt" "$manifest" "$appres" "$here" "$assets" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  echo "android-res: up to date"; exit 0
fi

aardir="$target/aars"; gen="$target/generated-sources/r"; classes="$target/classes"
rm -rf "$aardir" "$gen"; mkdir -p "$aardir" "$gen" "$classes"

IFS=':' read -r -a aars <<< "$(cat "$aars_txt")"
jet_args=(); dirs=()
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d="$aardir/$name"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  if case "$aar" in */androidx/*|*/com/google/android/material/*) false;; *) true;; esac &&
     { { unzip -p "$d/classes.jar" 2>/dev/null || true; } | grep -qa 'android/support/' ||
       grep -rqs 'android\.support\.' "$d/res" "$d/AndroidManifest.xml"; }; then
    jet_args+=("$aar" "$aardir/$name.jetified.aar"); rm -rf "$d"
  fi
  dirs+=("$d")
done
if [ ${#jet_args[@]} -gt 0 ]; then
  java -cp "$JETIFIER_CP" "$here/Jetify.java" "${jet_args[@]}"
  for ((i = 0; i < ${#jet_args[@]}; i += 2)); do
    out=${jet_args[i+1]}; d="$aardir/$(basename "$out" .jetified.aar)"
    mkdir -p "$d"; unzip -qo "$out" -d "$d"
  done
fi

res_args=(-S "$appres")
for d in "${dirs[@]}"; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$classes" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$classes" -x 'META-INF/*'; done
  [ -d "$d/res" ] || continue
  # aapt v1 rewrites: API 30+ dirs, <id/> tags, format on android: attrs, fraction dimens, forward @id refs
  find "$d/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9].*' -exec rm -rf {} +
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#(<attr[^>]*)format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$d/res")
done

asset_args=(); [ -d "$assets" ] && asset_args=(-A "$assets")
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" -J "$gen" --output-text-symbols "$target" -F "$stamp.tmp"
mv "$stamp.tmp" "$stamp"

# One R per AAR package: the names of its own R.txt, with the ids of the final table
for d in "${dirs[@]}"; do
  [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ ! -f "$gen/${pkg//.//}/R.java" ] || continue
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); fin[$2 "/" $3] = v } else fin[$2 "/" $3] = $4; next }
    { key = $2 "/" $3; types[$2] = 1
      if (key in fin) val = fin[key]; else { val = ($1 == "int[]") ? "{ }" : "0"; missing++ }
      line[$2] = line[$2] "    public static " ($1 == "int[]" ? "final int[] " : "final int ") $3 " = " val ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (t in types) printf "  public static final class %s {\n%s  }\n", t, line[t]
          print "}"; if (missing) print "android-res: " pkg ": " missing " names of other versions set to 0" > "/dev/stderr" }' "$target/R.txt" "$d/R.txt" > "$gen/${pkg//.//}/R.java"
done
echo "android-res: done"
