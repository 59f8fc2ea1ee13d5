#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, makes R for the app and every library with
# Debian's aapt 1, builds assets/databases.db from src/main/sql, and writes Robolectric's
# test_config.properties. Run by Maven in generate-sources; argument: framework-res.apk.
set -euo pipefail
framework=$1
target=target
rm -rf "$target/aar" "$target/generated-sources/r" "$target/assets"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/assets" \
  "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ]; then
    # aapt 1 fixes: <id name=.../> items, "@id/" in layouts, and attrs inside declare-styleable
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
      s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/<id name="([^"]*)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g;
      s{(<declare-styleable\b.*?</declare-styleable>)}{
        my $block = $1; my %seen;
        $block =~ s{<attr\b([^>]*)>}{my $a = $1;
          $a =~ s/\s+format="[^"]*"// if $a =~ /name="android:/; "<attr$a>"}ge;
        $block =~ s{(\s*<attr\b[^>]*?name="([^"]*)"[^>]*?(/>|>.*?</attr>))}{$seen{$2}++ ? "" : $1}gse;
        $block }gse' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res_args+=(-S "$dir/res")
  fi
done

# The shipped database, made from its readable SQL
[ -d src/main/assets ] && cp -r src/main/assets/. "$target/assets/"
sqlite3 "$target/assets/databases.db" < src/main/sql/databases.sql

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A "$target/assets" \
  -I "$framework" -F "$target/resources.ap_" --extra-packages "$extra"

base=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/$target/assets
android_resource_apk=$base/$target/resources.ap_
android_custom_package=com.valmedor.madina_course_n3
PROPS
