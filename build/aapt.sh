#!/usr/bin/env bash
# Makes R (com.tripmasters.guides.R and the R class of every unpacked AAR that has resources) and
# the resource APK (with the assets that the build gathers in $2/assets) with Debian's aapt, and
# writes the file through which Robolectric finds them.
# $1 the project folder, $2 the app's target folder, $3 the unpacked AARs, $4 framework-res.apk
set -euo pipefail
top=$1 target=$2 aars=$3 framework=$4
res=(-S "$top/src/main/res")
packages=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] || continue
  res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
assets=()
[ -d "$target/assets" ] && assets=(-A "$target/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
  -J "$target/app-src" -M "$top/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$framework" -F "$target/resources.ap_"
# androidx.core reads the framework's android:lStar of a colour state list item, which aapt 1
# drops (API 30): its index is that of the library's own lStar, which means the same.
find "$target/app-src" -name R.java -exec sed -i -E \
  's/^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.tripmasters.guides
PROPS
