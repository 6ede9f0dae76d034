#!/usr/bin/env bash
# Run by the build (generate-sources): unpacks the AARs that the pom copies to target/libs onto
# target/classes, compiles the app's and their resources with Debian's aapt into target/app.apk,
# compiles unnamed.R and the libraries' R classes, and points Robolectric at that apk.
set -e
t=$PWD/target
rm -rf "$t/aar" "$t/gen" && mkdir -p "$t/aar" "$t/gen" "$t/classes/com/android/tools" "$t/pin/values"
res=() pkgs=()
for f in "$t"/libs/*; do
  case $f in
    *.jar) unzip -qo "$f" -d "$t/classes" ;;
    *) d=$t/aar/$(basename "$f" .aar); unzip -qo "$f" -d "$d"; unzip -qo "$d/classes.jar" -d "$t/classes"
       pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
       [ -d "$d/res" ] && res+=(-S "$d/res") ;;
  esac
done
# aapt 1 rejects a format on android: attrs and @id/ references to ids defined later.
find "$t/aar" -path '*/res/values*/*.xml' -exec sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find "$t/aar" -path '*/res/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
# Pins appcompat's string ids to the values that R$string.java fixes.
{ echo '<resources>'
  sed -n -E 's/.* int (\w+) = (0x\w+);/<public type="string" name="\1" id="\2"\/>/p' 'src/main/java/androidx/appcompat/R$string.java'
  echo '</resources>'; } > "$t/pin/values/public.xml"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S "$t/pin" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/app.apk" -J "$t/gen" \
  --custom-package unnamed --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# R$string.java stands as appcompat's R.string.
sed -i '/class string {/,/^    }/d' "$t/gen/androidx/appcompat/R.java"
javac -nowarn -d "$t/classes" $(find "$t/gen" -name '*.java')
printf '%s\n' "android_resource_apk=$t/app.apk" "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  "android_merged_assets=$t/assets" android_custom_package=unnamed > "$t/classes/com/android/tools/test_config.properties"
