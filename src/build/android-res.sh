#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:  android-res.sh <basedir> <builddir>
# Input: the AAR files that maven-dependency-plugin copied into <builddir>/aar/{main,test}.
# 1. explodes each AAR once into <builddir>/aar-x/<aar file name>/
# 2. puts the AARs' classes on the class path: unzips classes.jar and libs/*.jar into
#    target/classes (test-scope AARs such as androidx.test:monitor too)
# 3. compiles the AARs' res/ and the app's src/main/res with aapt2 and links them into
#    target/android/resources.ap_, with R.java for the app package and for every AAR package
#    that has resources (in target/generated-sources/aapt)
# 4. links src/parentmodule (the parentModule dynamic feature) as a second APK with package id
#    0x7d and the ids of its checked-in R.java
set -euo pipefail
BASE=$1
OUT=$2
AAPT2=${AAPT2:-aapt2}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MIN_SDK=${ANDROID_MIN_SDK:-21}
# Debian's framework-res.apk is API 29: AAR resource dirs qualified -v30 and up name framework
# resources it lacks (android:color/system_neutral1_* in material 1.6 values-v31); they are dropped
DROP_RES_ABOVE_API=${DROP_RES_ABOVE_API:-29}
TARGET_SDK=${ANDROID_TARGET_SDK:-29}

X=$OUT/aar-x
WORK=$OUT/android
GEN=$OUT/generated-sources/aapt
mkdir -p "$X" "$WORK/flat" "$OUT/classes" "$OUT/test-classes"
rm -rf "$GEN" "$WORK/assets"; mkdir -p "$GEN" "$WORK/assets"

unzip_to() {  # unzip_to <zip> <dir>  (unzip if installed, else the JDK's jar tool)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -qq -o "$1" -d "$2"
  else
    (cd "$2" && jar xf "$(realpath "$1")")
  fi
}

main_dirs=()
for scope in main test; do
  dest=$OUT/classes  # test-scope AARs too: never into a kotlinc output directory
  for aar in "$OUT/aar/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    d=$X/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      unzip_to "$aar" "$d.tmp" && mv "$d.tmp" "$d"
      [ -f "$d/classes.jar" ] && unzip_to "$d/classes.jar" "$dest"
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$dest"; done
    elif [ ! -f "$dest/.aar-$(basename "$d")" ]; then
      [ -f "$d/classes.jar" ] && unzip_to "$d/classes.jar" "$dest"
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$dest"; done
    fi
    touch "$dest/.aar-$(basename "$d")"
    [ $scope = main ] && main_dirs+=("$d")
  done
done
rm -f "$OUT/classes/META-INF/MANIFEST.MF"   # the jars' manifests, not ours
# the copies are re-made by maven-dependency-plugin on every build; removing them here keeps
# a dependency that was dropped from the POM from lingering in the next build
rm -f "$OUT"/aar/main/*.aar "$OUT"/aar/test/*.aar

overlays=()
packages=()
for d in "${main_dirs[@]}"; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    z=$WORK/flat/$n.zip
    if [ ! -f "$z" ]; then
      if [ -n "$DROP_RES_ABOVE_API" ]; then
        # drop res/<type>-...-vNN dirs for NN > DROP_RES_ABOVE_API (they name framework resources
        # that the API-29 framework-res.apk lacks); the runtime then falls back to the lower variants
        rm -rf "$d/res.kept"; mkdir -p "$d/res.kept"
        for rd in "$d"/res/*/; do
          v=$(basename "$rd" | { grep -oE -- '-v[0-9]+$' || true; } | tr -dc 0-9)
          if [ -n "$v" ] && [ "$v" -gt "$DROP_RES_ABOVE_API" ]; then continue; fi
          cp -r "$rd" "$d/res.kept/"
        done
        "$AAPT2" compile --dir "$d/res.kept" -o "$z"
      else
        "$AAPT2" compile --dir "$d/res" -o "$z"
      fi
    fi
    overlays+=(-R "$z")
  fi
  # every AAR that declares resources gets an R class in its own package (below)
  if [ -s "$d/R.txt" ]; then packages+=("$d"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$WORK/assets/"; fi
done
if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets/." "$WORK/assets/"; fi

rm -f "$WORK/flat/app.zip"
"$AAPT2" compile --dir "$BASE/src/main/res" -o "$WORK/flat/app.zip"

# framework attributes newer than API 29 that AndroidX names unqualified (android:attr/lStar in
# androidx.core >= 1.7): a one-attribute APK of package "android" (id 0x01), given as a second -I
STUB=()
if [ -d "$BASE/src/build/framework-stub" ]; then
  "$AAPT2" compile --dir "$BASE/src/build/framework-stub/res" -o "$WORK/flat/framework-stub.zip"
  "$AAPT2" link -x --manifest "$BASE/src/build/framework-stub/AndroidManifest.xml" \
      "$WORK/flat/framework-stub.zip" -o "$WORK/framework-stub.apk"
  STUB=(-I "$WORK/framework-stub.apk")
fi

"$AAPT2" link \
  -I "$FRAMEWORK_RES" "${STUB[@]}" \
  --manifest "$BASE/src/main/AndroidManifest.xml" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  --auto-add-overlay \
  "${overlays[@]}" -R "$WORK/flat/app.zip" \
  --java "$GEN" \
  --output-text-symbols "$WORK/R.txt" \
  -o "$WORK/resources.ap_"
cp "$BASE/src/main/AndroidManifest.xml" "$WORK/AndroidManifest.xml"

# Library R classes: like the Android Gradle plugin, each holds only the symbols in its AAR's R.txt,
# with the values of the final link (aapt2 --extra-packages would copy the whole app R into
# every library package: 29 x 40,000 lines here, 10 s more for javac)
for d in "${packages[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  mkdir -p "$GEN/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { want[$2 " " $3] = 1; next }
    ($2 " " $3) in want {
      val = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val)
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val ";\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
      print "}"
    }' "$d/R.txt" "$WORK/R.txt" > "$GEN/${pkg//.//}/R.java"
done
echo "android-res: ${#main_dirs[@]} main AARs, $(( ${#overlays[@]} / 2 )) with res/, R classes for ${#packages[@]} library packages"

# --- dynamic feature with fixed ids --------------------------------------------------------------
# link_feature <feature dir with AndroidManifest.xml and res/> <package id> <checked-in R.java> <out .ap_>
# Links the feature against framework + base APK under its own package id (0x7d here) and forces
# the ids of the checked-in R.java with --stable-ids; then checks that every value matches.
link_feature() {
  local fdir=$1 pkgid=$2 rjava=$3 out=$4 n; n=$(basename "$out" .ap_)
  rm -f "$WORK/flat/$n.zip"
  "$AAPT2" compile --dir "$fdir/res" -o "$WORK/flat/$n.zip"
  local common=(-I "$FRAMEWORK_RES" "${STUB[@]}" -I "$WORK/resources.ap_" --manifest "$fdir/AndroidManifest.xml"
                --package-id "$pkgid" --allow-reserved-package-id
                --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" "$WORK/flat/$n.zip")
  # 1st link: learn the real resource names (R.java turns "Feature.Text" into Feature_Text)
  "$AAPT2" link "${common[@]}" --emit-ids "$WORK/$n-names.txt" -o "$WORK/$n.tmp.ap_"
  # stable ids from the checked-in R.java
  awk '
    FNR == NR { split($1, a, ":"); pkg = a[1]; tn = a[2]; t = tn; sub(/\/.*/, "", t); nm = tn; sub(/^[^\/]*\//, "", nm)
                k = nm; gsub(/\./, "_", k); real[t "/" k] = nm; next }
    /static final class/ { for (i = 1; i <= NF; i++) if ($i == "class") { type = tolower($(i+1)); sub(/\{.*/, "", type) } }
    /static final int [A-Za-z0-9_]+ = -?[0-9]+;/ {
      f = $0; sub(/.*static final int /, "", f); v = f; sub(/ =.*/, "", f); sub(/.*= /, "", v); sub(/;.*/, "", v)
      if (!((type "/" f) in real)) { print "no resource for " type "/" f " in the feature res/" > "/dev/stderr"; bad = 1; next }
      printf "%s:%s/%s = 0x%08x\n", pkg, type, real[type "/" f], v + 0
    }
    END { exit bad }' "$WORK/$n-names.txt" "$rjava" > "$WORK/$n-stable-ids.txt"
  "$AAPT2" link "${common[@]}" --stable-ids "$WORK/$n-stable-ids.txt" \
      --output-text-symbols "$WORK/$n-R.txt" -o "$out"
  rm -f "$WORK/$n.tmp.ap_"
  # every id in the checked-in R.java must come out of the link unchanged
  awk '
    FNR == NR { if ($1 == "int") have[$2 "/" $3] = sprintf("%d", strtonum_($4)); next }
    function strtonum_(h,   i, c, v) { v = 0; h = tolower(substr(h, 3)); for (i = 1; i <= length(h); i++) { c = index("0123456789abcdef", substr(h, i, 1)) - 1; v = v * 16 + c } return v }
    /static final class/ { for (i = 1; i <= NF; i++) if ($i == "class") { type = tolower($(i+1)); sub(/\{.*/, "", type) } }
    /static final int [A-Za-z0-9_]+ = -?[0-9]+;/ {
      f = $0; sub(/.*static final int /, "", f); v = f; sub(/ =.*/, "", f); sub(/.*= /, "", v); sub(/;.*/, "", v)
      if (have[type "/" f] != v) { print "id mismatch " type "/" f ": R.java " v ", aapt2 " have[type "/" f] > "/dev/stderr"; bad = 1 }
    }
    END { exit bad }' "$WORK/$n-R.txt" "$rjava"
  echo "android-res: linked $n (package id $pkgid), ids match $(basename "$rjava")"
}
if [ -d "$BASE/src/parentmodule/res" ]; then
  link_feature "$BASE/src/parentmodule" 0x7d "$BASE/src/main/java/com/talnenia/parentmodule/R.java" "$WORK/parentmodule.ap_"
fi
