#!/usr/bin/env bash
# Joins the AARs that Maven copied to target/aar: their classes go to target/classes, their res
# and packages to aapt, which makes R for the app and each library and packs target/app.ap_.
set -e
cd "$(dirname "$0")"
res=(-S src/main/res)
pkgs=""
rm -rf target/aar-x && mkdir -p target/aar-x target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
  dir=target/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs${pkgs:+:}$pkg"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_ \
  --extra-packages "$pkgs"
