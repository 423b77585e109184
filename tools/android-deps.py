#!/usr/bin/env python3
"""Flatten AndroidX/Material dependencies into pom.xml, Gradle-style (highest version wins).

Maven cannot resolve AndroidX transitively by itself: Kotlin-multiplatform "root" artifacts
(androidx.compose.ui:ui, ...) are POMs whose real code is in <name>-android / <name>-jvm, many
POM edges lack <type>aar</type>, and strict ranges like [1.7.5] clash.  This script reads
android-deps.txt ("main|test group:artifact:version" lines), walks the POMs (fetched with mvn),
and rewrites the block between the BEGIN/END markers in pom.xml with one dependency per
artifact, each with the right <type> and <exclusions>*:*</exclusions>.  Artifacts outside
androidx.* / com.google.android.* are written as ordinary dependencies (Maven resolves them).
Run it only when android-deps.txt changes; the result is committed.
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
SKIP = {"org.jetbrains.kotlin:kotlin-stdlib-common", "org.jetbrains.kotlin:kotlin-test-common",
        "org.jetbrains.kotlin:kotlin-test-annotations-common"}
ANDROID_GROUPS = ("androidx.", "com.google.android.material")


def vkey(v):
    out = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            rank = {"alpha": 0, "beta": 1, "rc": 1.5}.get(re.sub(r"\d+", "", p.lower()), 0.5)
            out.append((1, rank, p))
    return out + [(1.75, 0, "")]  # a release sorts after its qualifiers


def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch(coords):
    """Download POMs with Maven (no transitive resolution)."""
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in coords)
    d = tempfile.mkdtemp(prefix="pomfetch")
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write("<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId>"
                f"<version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
    r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"],
                       capture_output=True, text=True)
    return [c for c in coords if not os.path.exists(pom_path(*c))], r.stdout[-3000:]


def served(g, a):
    f = os.path.join(M2, g.replace(".", "/"), a, "maven-metadata-central.xml")
    if not os.path.exists(f):
        return []
    vs = re.findall(r"<version>([^<]+)</version>", open(f).read())
    return [v for v in vs if not re.search(r"alpha|beta|rc|dev", v, re.I)]


def bump(missing):
    """Maven Central mirrors only some AndroidX versions: take the lowest served one >= asked."""
    fetch([(g, a, f"[{v},)") for g, a, v in missing])  # a range makes Maven fetch the version list
    out = {}
    for g, a, v in missing:
        up = sorted((s for s in served(g, a) if vkey(s) >= vkey(v)), key=vkey)
        if not up:
            sys.exit(f"no version >= {v} of {g}:{a} is served; served: {served(g, a)}")
        if up[0] != v:
            print(f"  {g}:{a}:{v} is not served, taking {up[0]}", file=sys.stderr)
        out[(g, a)] = up[0]
    return out


def strip(tag):
    return tag.split("}")[-1]


def read_pom(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    kid = lambda e, n: next((c for c in e if strip(c.tag) == n), None)
    txt = lambda e, n: (kid(e, n).text or "").strip() if kid(e, n) is not None else ""
    packaging = txt(root, "packaging") or "jar"
    deps = []
    ds = kid(root, "dependencies")
    for d in (ds if ds is not None else []):
        scope = txt(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or txt(d, "optional") == "true":
            continue
        dv = txt(d, "version").strip("[]()").split(",")[0]
        dv = dv.replace("${project.version}", v)
        deps.append((txt(d, "groupId").replace("${project.groupId}", g), txt(d, "artifactId"), dv,
                     txt(d, "type")))
    redirect = any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, _, _ in deps)
    return packaging, deps, redirect


def main():
    roots, aligns, skips = [], [], []  # (scope, g, a, v); [[group or group:artifact, ...], ...]
    for line in open(os.path.join(ROOT, "android-deps.txt")):
        line = line.split("#")[0].split()
        if line and line[0] == "align":
            aligns.append(line[1:])
        elif line and line[0] == "walk":  # more groups whose POMs are walked like AndroidX (AAR libraries)
            global ANDROID_GROUPS
            ANDROID_GROUPS += tuple(line[1:])
        elif line and line[0] == "skip":
            skips += line[1:]
        elif line:
            g, a, v = line[1].split(":")[:3]
            roots.append((line[0], g, a, v))
    sel = {}
    for _, g, a, v in roots:
        if (g, a) not in sel or vkey(v) > vkey(sel[(g, a)]):
            sel[(g, a)] = v
    while True:
        # walk from the roots over the selected versions; collect edges, missing POMs
        info, missing, changed = {}, [], False
        for scope in ("main", "test"):
            stack = [(g, a) for s, g, a, _ in roots if s == "main" or scope == "test"]
            seen = set()
            while stack:
                ga = stack.pop()
                if ga in seen:
                    continue
                seen.add(ga)
                g, a = ga
                v = sel[ga]
                if not g.startswith(ANDROID_GROUPS):
                    info.setdefault(ga, {"kind": "external", "scopes": set()})["scopes"].add(scope)
                    continue
                if not os.path.exists(pom_path(g, a, v)):
                    missing.append((g, a, v))
                    continue
                packaging, deps, redirect = read_pom(g, a, v)
                kind = "none" if redirect or packaging == "pom" else ("aar" if packaging == "aar" else "jar")
                info.setdefault(ga, {"kind": kind, "scopes": set()})["scopes"].add(scope)
                for dg, da, dv, _ in deps:
                    if f"{dg}:{da}" in SKIP or not dv or dg in skips or f"{dg}:{da}" in skips:
                        continue
                    if (dg, da) not in sel or vkey(dv) > vkey(sel[(dg, da)]):
                        sel[(dg, da)] = dv
                        changed = True
                    stack.append((dg, da))
        for fam in aligns:  # Gradle aligns library groups through module metadata; do it by hand
            members = [ga for ga in sel if any(f in (ga[0], f"{ga[0]}:{ga[1]}") for f in fam)]
            top = max((sel[ga] for ga in members), key=vkey, default=None)
            for ga in members:
                if sel[ga] != top:
                    sel[ga], changed = top, True
        if missing:
            print(f"fetching {len(missing)} POMs", file=sys.stderr)
            still, log = fetch(sorted(set(missing)))
            if still:
                sel.update(bump(still))
            continue
        if not changed:
            break
    out = []
    for (g, a), i in sorted(info.items()):
        if i["kind"] == "none":
            continue
        scope = "" if "main" in i["scopes"] else "<scope>test</scope>"
        if i["kind"] == "external":
            out.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                       f"<version>{sel[(g, a)]}</version>{scope}</dependency>")
        else:
            out.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                       f"<version>{sel[(g, a)]}</version><type>{i['kind']}</type>{scope}"
                       f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                       f"</exclusion></exclusions></dependency>")
    pom = open(os.path.join(ROOT, "pom.xml")).read()
    begin, end = "<!-- BEGIN android-deps", "<!-- END android-deps -->"
    b = pom.index(begin)
    b = pom.index("\n", b) + 1
    e = pom.index(end)
    # leave out what pom.xml already declares by hand, outside the block and dependencyManagement
    hand = re.sub(r"<dependencyManagement>.*?</dependencyManagement>", "", pom[:b] + pom[e:], flags=re.S)
    hand = set(re.findall(r"<dependency>\s*<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>", hand))
    out = [x for x in out if tuple(re.findall(r"<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId>", x)[0]) not in hand]
    pom = pom[:b] + "".join(f"    {x}\n" for x in out) + "    " + pom[e:]
    open(os.path.join(ROOT, "pom.xml"), "w").write(pom)
    print(f"wrote {len(out)} dependencies into pom.xml", file=sys.stderr)


if __name__ == "__main__":
    main()
