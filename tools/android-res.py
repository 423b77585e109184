#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

usage: android-res.py TARGET_DIR APP_PACKAGE EXTRA_APP_PACKAGES(colon-separated) ANDROID_ALL_JAR

1. Unpacks the classes of every AAR (target/aar/main, and the test-only ones of target/aar/test)
   into target/classes, so kotlinc, javac and surefire see them (test-classes would make
   surefire run the *Test classes of androidx.test).
2. Links src/main/res with the res of every main AAR using Debian's aapt2 against the API 29
   framework-res.apk plus a small "android" supplement holding the API 30-35 public
   resources that AARs use (android:lStar, system colors...) at their real IDs, read from
   android-all's android.R classes.  Material's <macro> (unknown to this aapt2) is expanded.
3. Writes R.java for the app package and the extra app packages (all symbols) and for each AAR
   package (the symbols of its R.txt), with the linked IDs, to target/generated-sources/r.
4. Writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
target, app_pkg, extra_pkgs, android_all = sys.argv[1:5]
base = os.path.dirname(target)
work = os.path.join(target, "android-res")
gen = os.path.join(target, "generated-sources", "r")
os.makedirs(work, exist_ok=True)


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit(f"failed: {' '.join(cmd)[:300]}\n{r.stdout}{r.stderr}")
    return r.stdout


def framework_supplement():
    apk = os.path.join(work, "android-supp.apk")
    if os.path.exists(apk):
        return apk
    have = set()
    for line in run("aapt", "dump", "resources", FRAMEWORK).splitlines():
        m = re.search(r"spec resource 0x[0-9a-f]+ android:(\w+)/(\S+):", line)
        if m:
            have.add((m.group(1), m.group(2)))
    types = ["attr", "bool", "color", "dimen", "drawable", "id", "integer", "string", "style"]
    out = run("javap", "-constants", "-cp", android_all, *[f"android.R${t}" for t in types])
    values, ids, t = [], [], None
    for line in out.splitlines():
        m = re.match(r"public final class android\.R\$(\w+)", line)
        if m:
            t = m.group(1)
        m = re.search(r"public static final int (\w+) = (-?\d+);", line)
        if not (m and t):
            continue
        name = m.group(1).replace("_", ".") if t == "style" else m.group(1)
        if (t, name) in have:
            continue
        ids.append(f'<public type="{t}" name="{name}" id="0x{int(m.group(2)) & 0xffffffff:08x}"/>')
        values.append({"attr": f'<attr name="{name}"/>', "color": f'<color name="{name}">#00000000</color>',
                       "dimen": f'<dimen name="{name}">0dp</dimen>', "style": f'<style name="{name}"/>',
                       "bool": f'<bool name="{name}">false</bool>', "integer": f'<integer name="{name}">0</integer>',
                       "string": f'<string name="{name}"></string>', "id": f'<item type="id" name="{name}"/>',
                       "drawable": f'<drawable name="{name}">#00000000</drawable>'}[t])
    d = os.path.join(work, "supp")
    os.makedirs(os.path.join(d, "res", "values"), exist_ok=True)
    open(os.path.join(d, "res/values/values.xml"), "w").write("<resources>\n" + "\n".join(values + ids) + "\n</resources>\n")
    open(os.path.join(d, "AndroidManifest.xml"), "w").write('<manifest package="android"/>\n')
    run("aapt2", "compile", "--dir", os.path.join(d, "res"), "-o", os.path.join(d, "res.zip"))
    run("aapt2", "link", "-o", apk, "--manifest", os.path.join(d, "AndroidManifest.xml"), os.path.join(d, "res.zip"))
    return apk


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    d = os.path.join(work, "aar", name)
    if not os.path.exists(d + ".done"):
        shutil.rmtree(d, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(d)
        open(d + ".done", "w").close()
    return name, d


def expand_macros(res):
    """aapt2 10 has no <macro>: substitute @macro/x by its text and drop the definitions."""
    macros = {}
    files = glob.glob(os.path.join(res, "*", "*.xml"))
    for f in files:
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding="utf-8").read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    if not macros:
        return
    for f in files:
        t = open(f, encoding="utf-8").read()
        n = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", t, flags=re.S)
        while "@macro/" in n:
            n = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], n)
        if n != t:
            open(f, "w", encoding="utf-8").write(n)


main_aars = sorted(glob.glob(os.path.join(target, "aar", "main", "*.aar")))
main_names = {os.path.basename(a) for a in main_aars}
test_aars = [a for a in sorted(glob.glob(os.path.join(target, "aar", "test", "*.aar")))
             if os.path.basename(a) not in main_names]

# 1. classes
for aars, out in ((main_aars, "classes"), (test_aars, "classes")):
    os.makedirs(os.path.join(target, out), exist_ok=True)
    for aar in aars:
        name, d = unpack(aar)
        stamp = os.path.join(target, out, f".aar-{name}")
        if os.path.exists(stamp):
            continue
        for jar in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar")):
            if os.path.exists(jar):
                run("unzip", "-qo", jar, "-x", "META-INF/MANIFEST.MF", "-d", os.path.join(target, out))
        open(stamp, "w").close()

# 2. resources
flats, libs, assets = [], [], os.path.join(work, "assets")
shutil.rmtree(assets, ignore_errors=True)
os.makedirs(assets)
for aar in main_aars:
    name, d = unpack(aar)
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml")).read()).group(1)
    libs.append((pkg, os.path.join(d, "R.txt")))
    if os.path.isdir(os.path.join(d, "assets")):
        shutil.copytree(os.path.join(d, "assets"), assets, dirs_exist_ok=True)
    res = os.path.join(d, "res")
    if os.path.isdir(res) and os.listdir(res):
        flat = os.path.join(work, "flat", name + ".zip")
        if not os.path.exists(flat):
            os.makedirs(os.path.dirname(flat), exist_ok=True)
            expand_macros(res)
            run("aapt2", "compile", "--dir", res, "-o", flat)
        flats.append(flat)
app_res = os.path.join(base, "src", "main", "res")
app_flat = os.path.join(work, "app.zip")
run("aapt2", "compile", "--dir", app_res, "-o", app_flat)
if os.path.isdir(os.path.join(base, "src", "main", "assets")):
    shutil.copytree(os.path.join(base, "src", "main", "assets"), assets, dirs_exist_ok=True)
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
apk, symbols = os.path.join(work, "app.apk"), os.path.join(work, "R.txt")
# The first commit's own R classes of these packages stay as they are: their numeric ids are pinned.
KEPT_R = ("ru.sybetra.rainbowcompose", "ru.sybetra.rainbowiconsdrawable")
stable = os.path.join(work, "stable-ids.txt")
with open(stable, "w") as f:
    for pkg in KEPT_R:
        typ = None
        for line in open(os.path.join(base, "src", "main", "java", *pkg.split("."), "R.java")):
            m = re.search(r"static final class (\w+)", line)
            typ = m.group(1) if m else typ
            m = re.search(r"static final int (\w+) = (\d+);", line)
            if m:
                f.write(f"{app_pkg}:{typ}/{m.group(1)} = 0x{int(m.group(2)):08x}\n")
cmd = ["aapt2", "link", "-o", apk, "-I", FRAMEWORK, "-I", framework_supplement(), "--manifest", manifest,
       "--auto-add-overlay", "--output-text-symbols", symbols, "-A", assets, "--stable-ids", stable]
for f in flats + [app_flat]:  # later overlays win: libraries first, the app last
    cmd += ["-R", f]
run(*cmd)

# 3. R.java
value = {}   # (type, name) -> "int ..." line of the linked table
for line in open(symbols):
    kind, typ, name, v = line.rstrip("\n").split(" ", 3)
    value[(typ, name)] = (kind, v)


def write_r(pkg, keys):
    by_type = {}
    for typ, name in keys:
        by_type.setdefault(typ, []).append(name)
    body = [f"package {pkg};\n\npublic final class R {{"]
    for typ in sorted(by_type):
        body.append(f"  public static final class {typ} {{")
        for name in by_type[typ]:
            kind, v = value[(typ, name)]
            body.append(f"    public static final {kind} {name} = {v};")
        body.append("  }")
    body.append("}\n")
    path = os.path.join(gen, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(body))


shutil.rmtree(gen, ignore_errors=True)
for pkg in [app_pkg] + [p for p in extra_pkgs.split(":") if p]:
    write_r(pkg, list(value))
for pkg, rtxt in libs:
    if pkg in (app_pkg,) + KEPT_R or not os.path.exists(rtxt):
        continue
    keys = []
    for line in open(rtxt):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in value:
            keys.append((parts[1], parts[2]))
    if keys:
        write_r(pkg, keys)

# 4. Robolectric's view of the "merged" app
cfg = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(cfg, exist_ok=True)
open(os.path.join(cfg, "test_config.properties"), "w").write(
    f"android_merged_manifest={manifest}\nandroid_merged_assets={assets}\n"
    f"android_resource_apk={apk}\nandroid_custom_package={app_pkg}\n")
print(f"android-res: {len(main_aars)} main AARs ({len(flats)} with res), {len(test_aars)} test-only AARs, "
      f"{len(value)} symbols -> {apk}")
