#!/usr/bin/env bash
# Unpacks each AAR that Maven copied and its classes.jar (main ones beside the main classes, test
# ones beside the test classes), then makes R and the resource apk with Debian's aapt from our
# res, every AAR's res and the assets. Called by the build: aapt.sh AAR_DIR TARGET_DIR
set -e
aar=$1 out=$2 res=() pkgs=
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
for kind in main test; do
  dest=$out/classes
  [ $kind = test ] && dest=$out/test-classes
  for f in "$aar"/$kind/*.aar; do
    [ -f "$f" ] || continue
    d=${f%.aar}
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$f")
    [ -f "$d/classes.jar" ] && (cd "$dest" && jar xf "$d/classes.jar")
    if [ $kind = main ] && [ -d "$d/res" ]; then
      res+=(-S "$d/res")
      pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    fi
  done
done
aapt package -f -m --auto-add-overlay -S src/main/res "${res[@]}" \
  -M src/main/AndroidManifest.xml -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "${pkgs#:}"
