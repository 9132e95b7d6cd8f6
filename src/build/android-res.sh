#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (pom.xml); never by hand.
#   android-res.sh <basedir> <build dir> <aapt> <framework-res.apk>
# Needs: bash, coreutils, sed, find, grep, a JDK (java, for AarTool.java), Debian's aapt + android-framework-res.
#  1. explodes the AARs that maven-dependency-plugin copied to target/aar-files/{main,test}
#  2. unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (test-only AARs, e.g. androidx.test:monitor): those directories are on
#     the class path of kotlinc, javac and surefire, so no class-path plumbing is needed
#  3. rewrites what aapt 1 can't read (AARs are made by aapt2), runs aapt 1 once over the app's res +
#     every AAR's res -> target/resources.ap_, R.java of the app, target/R.txt; then AarTool writes an
#     R.java for each library package from the library's R.txt and the app's final ids
set -euo pipefail
base=$1; build=$2; aapt=${3:-aapt}; fw=${4:-/usr/share/android-framework-res/framework-res.apk}

# ---- 1 + 2: AARs -------------------------------------------------------------------------------
java=${JAVA:-java}
tool=$base/src/build/AarTool.java
rm -rf "$build/aar" "$build/aar-test"
"$java" "$tool" explode "$build/aar-files/main" "$build/aar" "$build/classes"
# the test copy holds the main AARs too: only test-only ones (androidx.test:monitor, ...) go to test-classes
"$java" "$tool" explode "$build/aar-files/test" "$build/aar-test" "$build/test-classes" "$build/aar-files/main"

# ---- 3: resources ------------------------------------------------------------------------------
# aapt 1 has no res/navigation type: stage the app's res with navigation*/ moved to xml*/
# (the graph is @xml/nav_graph, R.xml.nav_graph; NavInflater reads any XML resource)
appres=$build/app-res
rm -rf "$appres"; cp -r "$base/src/main/res" "$appres"
for d in "$appres"/navigation*; do
  [ -d "$d" ] || continue
  x=$appres/xml${d#"$appres"/navigation}; mkdir -p "$x"; mv "$d"/* "$x"/; rmdir "$d"
done

shopt -s nullglob
aarres=("$build"/aar/*/res)
shopt -u nullglob
if [ ${#aarres[@]} -gt 0 ]; then
  # framework-res.apk is API 29: drop AAR dirs for API 30+ (values-v31, values-night-v31, ...), they
  # use API 30+ framework attrs/colors; at runtime Robolectric falls back to the lower-API variants
  find "${aarres[@]}" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\([3-9][0-9]\|[1-9][0-9][0-9]\)' -exec rm -rf {} +
  # aapt2-only forms in values files:
  #   <id name="x"/>                      -> <item type="id" name="x"/>
  #   <attr format="f" name="android:x"/> -> <attr name="android:x"/>  (aapt 1: "already defined")
  #   <dimen name="x">30%</dimen>         -> <item name="x" type="dimen" format="fraction">30%</item>
  #   <attr name="android:lStar"/>        -> removed (API 31 attr; AarTool aliases the R index to lStar)
  find "${aarres[@]}" -path '*/values*/*.xml' -exec sed -i \
    -e 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
    -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
    -e 's|<dimen name="\([^"]*\)">\([-0-9.]*%p*\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' \
    -e '/<attr name="android:lStar" *\/>/d' {} +
  #   <macro name="m">v</macro> (material >= 1.9): inline every @macro/m (3 passes: nested), drop macros
  msed=$build/aapt-macros.sed
  find "${aarres[@]}" -path '*/values*/*.xml' -exec sed -n \
    's|^ *<macro name="\([^"]*\)">\([^<]*\)</macro> *$|s\x01@macro/\1\\([^A-Za-z0-9_]\\)\x01\2\\1\x01g|p' {} + > "$msed"
  if [ -s "$msed" ]; then
    mapfile -t files < <(grep -rl '@macro/' "${aarres[@]}" || true)
    if [ ${#files[@]} -gt 0 ]; then for i in 1 2 3; do sed -i -f "$msed" "${files[@]}"; done; fi
    find "${aarres[@]}" -path '*/values*/*.xml' -exec sed -i '/^ *<macro name=/d' {} +
  fi
fi
#   "@id/x" before the "@+id/x" that makes it (aapt2 allows forward references) -> "@+id/x"
find "$appres" "${aarres[@]}" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +

# first -S wins and only it may hold public.xml: the app's res first, then every AAR's res
resdirs=(-S "$appres")
for d in "${aarres[@]}"; do resdirs+=(-S "$d"); done

gen=$build/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
echo "[android-res] aapt package: app res + ${#aarres[@]} AAR res dirs"
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" --extra-packages bike.pon.connected \
  -I "$fw" \
  "${resdirs[@]}" \
  -J "$gen" \
  --output-text-symbols "$build" \
  -F "$build/resources.ap_"

# R.java per library package, from its R.txt and the app's final ids in target/R.txt
"$java" "$tool" rjava "$build/R.txt" "$gen" "$build"/aar/*/
