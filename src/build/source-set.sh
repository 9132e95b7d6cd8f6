#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (pom.xml); never by hand.
#   source-set.sh <src/main/java> <target/source-set> "<paths>"
# Links each source file under the paths of the pom's source.set (directories or files under
# src/main/java) into target/source-set, the one source root that kotlinc and javac compile.
# A path with a leading ! is taken out again.
set -euo pipefail
src=$1; out=$2; paths=$3
rm -rf "$out"; mkdir -p "$out"
for p in $paths; do
  case $p in !*) rm -f "$out/${p#!}"; continue;; esac
  [ -e "$src/$p" ] || { echo "[source-set] no such path: $p" >&2; exit 1; }
  (cd "$src" && find "$p" -type f \( -name '*.kt' -o -name '*.java' \)) | while read -r f; do
    mkdir -p "$out/$(dirname "$f")"
    ln -sf "$src/$f" "$out/$f"
  done
done
echo "[source-set] $(find "$out" -type l | grep -c .) source files"
