#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin listed (their
# classes into target/classes, or target/test-classes for the test-only ones), links the app's
# resources with theirs through aapt into R sources and a resource APK, and tells Robolectric
# where that APK and the manifest lie.
set -euo pipefail
out=$PWD/target
rm -rf "$out/aar"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=() packages=()
for aar in $(tr ':' ' ' < "$out/aars-test.txt"); do
  dir=$out/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  classes=$out/test-classes
  if tr ':' '\n' < "$out/aars-main.txt" | grep -qxF "$aar"; then
    classes=$out/classes
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    if [ -d "$dir/res" ]; then
      # aapt v1 knows no <id name=".."/>
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
      res+=(-S "$dir/res")
    fi
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/bengalistory.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/bengalistory.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.sytanor.bengalistory
PROPS
