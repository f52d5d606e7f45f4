#!/usr/bin/env bash
# Puts the AARs' classes on the class path, compiles the app's and the libraries' resources with
# Debian's aapt (apt-get install aapt android-framework-res) into target/resources.ap_ and the R
# classes, and tells Robolectric where they are. Run by Maven in generate-sources.
set -euo pipefail
t=target
rm -rf "$t/aar" "$t/res-build" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() packages=()
for aar in "$t"/aars/*.aar; do
    dir="$t/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    # Robolectric's own AARs (androidx.test) belong on the test class path only.
    case "$aar" in */monitor-*|*/espresso-*) classes="$t/test-classes" ;; *) classes="$t/classes" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$classes"
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        # aapt v1 knows no <id name="x"/> shorthand in values.
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
# aapt always puts attr at type 0x01, where the code's anim ids are: it gets a public.xml with
# types 0x01 and 0x03 swapped, and SwapResourceTypes swaps them back in its output.
cp -r src/main/res "$t/res-build"
sed -i 's/0x7f01/0x7fXX/g; s/0x7f03/0x7f01/g; s/0x7fXX/0x7f03/g' "$t/res-build/values/public.xml"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S "$t/res-build" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
java build/SwapResourceTypes.java "$t/resources.ap_" $(find "$t/generated-sources/r" -name R.java)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.syratra.temperature\n' \
    "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$t/test-classes/com/android/tools/test_config.properties"
