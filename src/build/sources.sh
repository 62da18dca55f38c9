#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:  sources.sh <basedir> <builddir>
# Mirrors src/main/java into <builddir>/app-src as symlinks, leaving out the first-commit files
# listed in src/build/not-built.txt (files not yet in the build; the list only shrinks).
set -euo pipefail
BASE=$1
OUT=$2/app-src
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort > "$2/all-sources.txt"
grep -v '^\s*\(#\|$\)' "$BASE/src/build/not-built.txt" | sort > "$2/not-built.sorted" || true
comm -23 "$2/all-sources.txt" "$2/not-built.sorted" | while read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"
  ln -s "$BASE/src/main/java/$f" "$OUT/$f"
done
echo "sources: $(find "$OUT" -type l | wc -l) built, $(wc -l < "$2/not-built.sorted") not yet built"
