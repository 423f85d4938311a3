#!/usr/bin/env bash
# Resource pipeline for the Maven build (there is no Android Gradle plugin here):
# unpacks the AARs that Maven copied to $1/aars, puts their classes on the class path
# (target/classes), links src/main/res, stubs' res/ and the AARs' res/ with Debian's aapt into
# the resource APK that Robolectric loads, and writes R for every library package.
# The project's own R.java files (com.app.store, androidx.recyclerview) are compiled instead of
# aapt's copies; values/public.xml, written here from them, pins their ids in the APK.
set -euo pipefail
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
own_r=("$base/src/main/java/com/app/store/R.java" "$base/src/main/java/androidx/recyclerview/R.java")

rm -rf "$out/aar" "$out/generated-sources/r" "$out/public-res" "$out/symbols"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/public-res/values" "$out/symbols"

res_dirs=("$base/src/main/res")
for dir in "$base"/stubs/*/res; do [ -d "$dir" ] && res_dirs+=("$dir"); done
packages=()
for aar in "$out"/aars/*.aar; do
  dir="$out/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
  done
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    # aapt (v1) knows <item type="id">, not the newer <id> tag.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' {} +
    res_dirs+=("$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
# The gplayapi replacement's res/ (stubs/) and the kit's resources in src/main/res.
packages+=(com.aurora.gplayapi com.zallezo.component)

link() { # link <extra aapt args...>
  local args=()
  for dir in "${res_dirs[@]}"; do args+=(-S "$dir"); done
  aapt package -f --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" -A "$base/src/main/assets" "${args[@]}" "$@"
}

# First pass: which resources exist. Second pass: the same, with the committed ids pinned.
link -J "$out/symbols" --output-text-symbols "$out/symbols" -F "$out/symbols/probe.ap_" >/dev/null
# Ids that only layouts create (@+id) are declared as items too, or aapt rejects their <public>.
awk -v symbols="$out/symbols/R.txt" '
  BEGIN { while ((getline line < symbols) > 0) { split(line, f, " "); if (f[1] == "int") have[f[2] "/" f[3]] = 1 }
          print "<resources>" }
  /static final class|static class/ { type = $0; sub(/.*class /, "", type); sub(/ .*/, "", type) }
  /public static int [A-Za-z0-9_]+ = [0-9]+;/ {
    name = $4; id = $6; sub(/;/, "", id)
    if (type == "styleable" || !have[type "/" name] || seen[type "/" name]++) next
    if (type == "style") gsub(/_/, ".", name)
    if (type == "id") printf "  <item type=\"id\" name=\"%s\" />\n", name
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />\n", type, name, id
  }
  END { print "</resources>" }' "${own_r[@]}" > "$out/public-res/values/public.xml"
cp -r "$base/src/main/res/." "$out/public-res/"
res_dirs[0]="$out/public-res"

link --non-constant-id -m -J "$out/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$out/resources.ap_"
rm "$out/generated-sources/r/com/app/store/R.java" "$out/generated-sources/r/androidx/recyclerview/R.java"

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.app.store
PROPS
