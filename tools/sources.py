#!/usr/bin/env python3
"""Lays out the sources that the build compiles (exec-maven-plugin, generate-sources).

usage: sources.py BASEDIR TARGET_DIR [ALSO]

Every file under src/main/java is linked into TARGET_DIR/build-src, except those that a line of
out-of-build.txt names ("glob | reason"; globs are relative to src/main/java, * and ** match across
folders). kotlinc and javac compile TARGET_DIR/build-src. The README shows the same list.
ALSO (mvn -Dbuild.also=glob,glob) takes listed files into a local build all the same, to try them.
"""
import fnmatch, os, shutil, sys

base, target = sys.argv[1:3]
also = [g for g in (sys.argv[3] if len(sys.argv) > 3 else "").split(",") if g.strip()]
src = os.path.join(base, "src", "main", "java")
out = os.path.join(target, "build-src")
globs = []
for line in open(os.path.join(base, "out-of-build.txt"), encoding="utf-8"):
    pattern = line.split("|")[0].strip()
    if pattern and not pattern.startswith("#"):
        globs.append(pattern)
shutil.rmtree(out, ignore_errors=True)
kept = left = 0
for root, _, files in os.walk(src):
    for name in files:
        path = os.path.join(root, name)
        rel = os.path.relpath(path, src)
        if any(fnmatch.fnmatch(rel, g) for g in globs) and not any(fnmatch.fnmatch(rel, g) for g in also):
            left += 1
            continue
        dest = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(path, dest)
        kept += 1
print(f"sources: {kept} files in the build, {left} out of it (out-of-build.txt)")
