#!/usr/bin/env bash
# Unpacks every AAR under $1/aar-files into $1/aar/<name>/ and its classes (classes.jar and
# libs/*.jar) into $1/classes. Debian's aapt (version 1) reads neither the <id name="x"/> tag
# nor attributes of API levels above 29, nor a framework attribute given a format again in a
# styleable (constraintlayout's android:translationX), so the copy under target/ rewrites those
# and drops the others.
set -euo pipefail
target=$1
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/android:lStar/d' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
    # (a styleable's android: attribute takes no format in aapt 1: it would define it again)
    # folders of configurations that aapt 1 does not know (API levels above 29)
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)' -exec rm -rf {} +
  fi
done
