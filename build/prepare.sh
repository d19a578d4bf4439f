#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): puts the unpacked AARs' classes on the
# class path (target/classes) and runs Debian's aapt over the app's and the AARs' resources.
# aapt writes R.java for the app package and for each AAR's package (same ids), and the
# resources APK that Robolectric loads (see target/classes/com/android/tools/test_config.properties).
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p "$target/classes" "$target/generated-sources/r"

# AARs compiled against the old support library (android.support.*): jetified to androidx before use.
jetify="refresh-layout-kernel"
for aar in "$target"/aar-files/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    case " $jetify " in
      *" $(basename "$aar" .aar) "*)
        java -cp "$target/jetifier/*" "$base/build/Jetify.java" "$aar" "$dir.jetified.aar"
        unzip -qo "$dir.jetified.aar" -d "$dir"; rm -f "$dir.jetified.aar" ;;
      *) unzip -qo "$aar" -d "$dir" ;;
    esac
    touch "$dir/.unpacked"
    # aapt 1 knows ids declared as <item type="id">, not the newer <id> tag.
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
  fi
done

# Robolectric's own AAR dependencies: classes only, on the test class path.
for aar in "$target"/test-aar-files/*.aar; do
  [ -f "$aar" ] || continue
  mkdir -p "$target/test-aar-classes"
  unzip -p "$aar" classes.jar > "$target/test-aar-classes.jar.tmp"
  unzip -qo "$target/test-aar-classes.jar.tmp" -d "$target/test-aar-classes"
  rm -f "$target/test-aar-classes.jar.tmp"
done

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aar/*/; do
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unzipped" ]; then
    unzip -qo "$dir/classes.jar" -d "$target/classes"
    # Kotlin drops its own output folder from the class path: it reads the AARs' classes here.
    unzip -qo "$dir/classes.jar" -d "$target/aar-classes"
    touch "$dir/.unzipped"
  fi
  # androidx.lifecycle.runtime's R is a source of the app itself; its id is declared in the app's res.
  case "$dir" in */lifecycle-runtime/) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n 1)
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
