#!/bin/sh
# Generates the protobuf messages (Java lite + Kotlin lite) of src/main/proto into
# target/generated-sources/proto with protoc from Maven Central (copied to target/protoc by the
# maven-dependency-plugin execution "protoc"). usage: protoc.sh BASEDIR TARGET_DIR VERSION CLASSIFIER
set -e
base="$1"; target="$2"; version="$3"; classifier="$4"
out="$target/generated-sources/proto"
rm -rf "$out"; mkdir -p "$out"
protos=$(find "$base/src/main/proto" -name '*.proto' 2>/dev/null | sort)
[ -z "$protos" ] && exit 0
exe="$target/protoc/protoc-$version-$classifier.exe"
chmod +x "$exe"
"$exe" -I"$base/src/main/proto" --java_out=lite:"$out" --kotlin_out=lite:"$out" $protos
