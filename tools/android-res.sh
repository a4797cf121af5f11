#!/usr/bin/env bash
# Android resource step of the Maven build (exec-maven-plugin, generate-sources).
# usage: android-res.sh <target dir> <R package> <android-all jar>
#  - unpacks every AAR that maven-dependency-plugin copied to <target>/aar: classes.jar (+libs/*.jar) -> <target>/classes
#    (Maven itself puts no AAR on a class path), res/ -> aapt -S overlays
#  - Pins.java: public.xml keeping the numbers of the first-commit R files, ids.xml declaring the ids
#  - aapt (Debian, v1) links app res + AAR res against framework-res.apk (API 29): R.java for the app package (and
#    com.alnobex.mylibrary, the app's own library module), library R classes (RGen.java), resources.ap_ for Robolectric
#  - writes com/android/tools/test_config.properties (keys Robolectric 4.18.1 reads)
#  - relocates the kotlin-android-extensions compiler plugin for the unshaded compiler
#  - HiddenApi.java: Context and ContextWrapper without their hidden getUser/getUserId, for javac
set -euo pipefail
T=$1; PKG=$2; B=$(cd "$(dirname "$0")/.." && pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
X=$T/aar-x; R=$T/generated-sources/r; TC=$T/generated-test-resources/com/android/tools
rm -rf "$X" "$R"; mkdir -p "$X" "$R" "$T/classes" "$TC"
RES=(-S "$B/src/main/res"); ASSETS=(); PKGS=()
[ -d "$B/src/main/assets" ] && ASSETS+=(-A "$B/src/main/assets")
for a in "$T"/aar/*.aar; do
  d=$X/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  # SmartRefreshLayout's kernel is built on the support library: its references move to androidx (as Jetifier would)
  case $(basename "$a") in refresh-layout-kernel-*) S=android/support; java "$B/tools/Relocate.java" "$d/classes.jar" "$d/jetified.jar" \
    $S/annotation/=androidx/annotation/ $S/design/widget/AppBarLayout=com/google/android/material/appbar/AppBarLayout \
    $S/design/widget/CoordinatorLayout=androidx/coordinatorlayout/widget/CoordinatorLayout $S/v4/content/=androidx/core/content/ \
    $S/v4/view/ViewPager=androidx/viewpager/widget/ViewPager $S/v4/view/=androidx/core/view/ $S/v4/widget/=androidx/core/widget/ \
    $S/v7/widget/RecyclerView=androidx/recyclerview/widget/RecyclerView && mv "$d/jetified.jar" "$d/classes.jar";; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 fixups: <id name=".."/> shorthand; format= on android: attrs inside declare-styleable
    find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e 's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g; s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g' {} +
    RES+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && ASSETS+=(-A "$d/assets")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && [ -s "$d/R.txt" ] && PKGS+=("$p=$d/R.txt")
done
rm -f "$T"/classes/META-INF/{MANIFEST.MF,*.SF,*.RSA,*.DSA}
G=$T/generated-res; rm -rf "$G"; mkdir -p "$G"
DIRS=(); for ((i=1; i<${#RES[@]}; i+=2)); do DIRS+=("${RES[$i]}"); done
java "$B/tools/Pins.java" "$T/app-src" "$G" "$T/r-skip.txt" "${DIRS[@]}"
RES+=(-S "$G")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" -I "$FW" \
  --custom-package "$PKG" --extra-packages com.alnobex.mylibrary:com.bun.miitmdid:io.agora.rtc \
  -J "$R" --output-text-symbols "$T" -F "$T/resources.ap_"
# library R classes (the AARs' bytecode reads e.g. androidx.appcompat.R$styleable): only their own R.txt symbols
java "$B/tools/RGen.java" "$T/R.txt" "$R" "$T/r-skip.txt" "${PKGS[@]}"
cat > "$TC/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
java "$B/tools/Relocate.java" "$T/tools/kotlin-android-extensions.jar" "$T/tools/kae-unshaded.jar"
java "$B/tools/HiddenApi.java" "$3" "$T/classes"
