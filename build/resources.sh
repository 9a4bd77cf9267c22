#!/usr/bin/env bash
# 把解包后的 AAR 放到类路径上, 并用 Debian 的 aapt 生成 R 与 resources.ap_
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    if [ ! -d "$aars/$name" ] || [ "$aar" -nt "$aars/$name" ]; then
        rm -rf "$aars/$name"; mkdir -p "$aars/$name"
        unzip -qo "$aar" -d "$aars/$name"
    fi
done
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
asset_args=()
pkgs=()
for dir in "$aars"/*/; do
    dir="${dir%/}"
    out="$target/classes"
    case "$(basename "$dir")" in *monitor*) out="$target/test-classes" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -d "$dir/assets" ]; then
        asset_args+=(-A "$dir/assets")
    fi
    if [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && pkgs+=("$pkg")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" \
    --extra-packages "$extra"
