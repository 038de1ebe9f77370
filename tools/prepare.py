#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's root:
 1. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes (test AARs: target/test-classes),
    pointing pre-AndroidX AARs' android.support references at the androidx classes (as Jetifier does),
 2. cleans the AARs' res/ so that Debian's aapt (v1, API 29 framework) takes them,
 3. links src/main/res and the AARs' res with aapt into target/app-res.apk and R.txt,
 4. writes R.java for the manifest's package, for every package in tools/r-packages.txt (all
    symbols) and for each AAR's package (its own symbols), all with the same ids,
 5. copies src/main/java less the files named in left-out.txt to target/generated-sources/app,
 6. writes com/android/tools/test_config.properties for Robolectric.
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
ANDROID_NS = "http://schemas.android.com/apk/res/android"
# android:lStar is unknown to API 29's aapt; its real id (android-all 35) goes back into the arrays.
LSTAR = ("lStar", 0x01010647)


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def framework_attrs():
    cache = os.path.join(T, "framework-attrs.txt")
    if not os.path.exists(cache):
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True,
                             text=True, check=True).stdout
        names = sorted(set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", out)))
        write(cache, "\n".join(names))
    return set(read(cache).split())


def unpack_aars():
    """Returns [(package, res dir or None, R.txt or None)] for the main AARs."""
    aars = []
    for dirpath, _, files in os.walk(os.path.join(T, "aars")):
        aars += [os.path.join(dirpath, f) for f in files if f.endswith(".aar")]
    out = []
    fresh = []
    for aar in sorted(aars):
        test = "/androidx/test/" in aar
        dest = os.path.join(T, "test-classes" if test else "classes")
        name = os.path.basename(aar)[:-4]
        work = os.path.join(T, "aar", name)
        stamp = os.path.join(work, ".done")
        if not os.path.exists(stamp):
            shutil.rmtree(work, ignore_errors=True)
            os.makedirs(work)
            with zipfile.ZipFile(aar) as z:
                z.extractall(work)
            jars = [os.path.join(work, "classes.jar")]
            libs = os.path.join(work, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for m in z.namelist():
                            # Kotlin finds an AAR's top-level functions through its .kotlin_module file.
                            if (m.endswith(".class") and not m.startswith("META-INF/")) or m.endswith(".kotlin_module"):
                                z.extract(m, dest)
                                fresh.append(os.path.join(dest, m))
            write(stamp, "")
        # com.android.support AARs (arouter-api's ActivityCompat) give classes only: their
        # resources repeat androidx's under other formats.
        if test or "/com/android/support/" in aar.replace(os.sep, "/"):
            continue
        pkg = ET.parse(os.path.join(work, "AndroidManifest.xml")).getroot().get("package")
        res = os.path.join(work, "res")
        rtxt = os.path.join(work, "R.txt")
        out.append((pkg, res if os.path.isdir(res) else None, rtxt if os.path.exists(rtxt) else None))
    for f in fresh:
        with open(f, "rb") as fh:
            data = fh.read()
        if b"android/support/" in data or b"android.support." in data:
            with open(f, "wb") as fh:
                fh.write(jetify_class(data))
    return out


# android.support package -> androidx package, by class name where one package was split.
JETIFY = [
    (r"annotation/", "androidx/annotation/"),
    (r"v4/app/(Fragment\w*|DialogFragment|ListFragment)$", "androidx/fragment/app/"),
    (r"v4/app/", "androidx/core/app/"),
    (r"v4/content/", "androidx/core/content/"),
    (r"v4/graphics/drawable/", "androidx/core/graphics/drawable/"),
    (r"v4/text/", "androidx/core/text/"),
    (r"v4/view/(ViewPager|PagerAdapter)$", "androidx/viewpager/widget/"),
    (r"v4/view/accessibility/", "androidx/core/view/accessibility/"),
    (r"v4/view/", "androidx/core/view/"),
    (r"v4/widget/(DrawerLayout)$", "androidx/drawerlayout/widget/"),
    (r"v4/widget/(SwipeRefreshLayout)$", "androidx/swiperefreshlayout/widget/"),
    (r"v4/widget/", "androidx/core/widget/"),
    (r"v7/app/", "androidx/appcompat/app/"),
    (r"v7/widget/(CardView)$", "androidx/cardview/widget/"),
    (r"v7/widget/(RecyclerView|\w*LayoutManager)$", "androidx/recyclerview/widget/"),
    (r"v7/widget/", "androidx/appcompat/widget/"),
]
_known = None


def class_exists(name):
    global _known
    if _known is None:
        _known = set()
        for base in (os.path.join(T, "classes"),):
            for dirpath, _, files in os.walk(base):
                for f in files:
                    if f.endswith(".class"):
                        _known.add(os.path.relpath(os.path.join(dirpath, f), base)[:-6])
    return name in _known


def jetify_name(name):
    """android/support/v7/app/AppCompatActivity -> androidx/appcompat/app/AppCompatActivity, where that exists."""
    if class_exists(name):
        return name
    rest = name[len("android/support/"):]
    for pattern, target in JETIFY:
        m = re.match(pattern, rest)
        if m:
            new = target + rest.rsplit("/", 1)[1]
            return new if class_exists(new) else name
    return name


def jetify_text(text, sep):
    pat = r"android%ssupport%s(?:[a-z0-9_]+%s)*[A-Z]\w*" % (re.escape(sep), re.escape(sep), re.escape(sep))
    return re.sub(pat, lambda m: jetify_name(m.group(0).replace(sep, "/")).replace("/", sep), text)


def jetify_class(data):
    """Rewrites the class names in a class file's CONSTANT_Utf8 entries."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    pos, i = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + n].decode("utf-8", "surrogateescape")
            text = jetify_text(jetify_text(text, "/"), ".")
            raw = text.encode("utf-8", "surrogateescape")
            out += bytes([1]) + len(raw).to_bytes(2, "big") + raw
            pos += 3 + n
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
            if tag in (5, 6):
                i += 1
        i += 1
    out += data[pos:]
    return bytes(out)


def clean_res(src, dst, known):
    """Copies one AAR's res/ into dst, rewritten for aapt v1."""
    macros = {}
    for dirpath, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml") and os.path.basename(dirpath).startswith("values"):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', read(os.path.join(dirpath, f))):
                    macros[m.group(1)] = m.group(2).strip()

    def unmacro(text):
        for _ in range(5):
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        return text

    def drop_unknown_attrs(text):
        text = re.sub(r'\s+android:(\w+)="[^"]*"',
                      lambda m: m.group(0) if m.group(1) in known else "", text)
        return re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                      lambda m: m.group(0) if m.group(1) in known else "", text)

    for d in sorted(os.listdir(src)):
        qual = re.search(r"-v(\d+)(?:-|$)", d)
        if qual and int(qual.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(src, d)):
            p = os.path.join(src, d, f)
            q = os.path.join(dst, d, f)
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copyfile(p, q)
                continue
            text = read(p)
            if d.startswith("values"):
                text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
                text = clean_styleables(text, known)
            else:
                text = jetify_text(text.replace('"@id/', '"@+id/'), ".")
            text = drop_unknown_attrs(unmacro(text))
            write(q, text)


def clean_styleables(text, known):
    def one(m):
        body, seen, out = m.group(2), set(), []
        for a in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", body, re.S):
            tag = a.group(0)
            name = re.search(r'name="([^"]+)"', tag).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith("android:"):
                if name[8:] not in known:
                    continue
                tag = re.sub(r'\s+format="[^"]*"', "", tag)
            out.append(tag)
        return m.group(1) + "\n".join(out) + "</declare-styleable>"
    return re.sub(r"(<declare-styleable[^>]*[^/]>)(.*?)</declare-styleable>", one, text, flags=re.S)


def tree_hash(paths):
    h = hashlib.sha1()
    for base in paths:
        if os.path.isfile(base):
            st = os.stat(base)
            h.update(f"{base}:{st.st_size}:{st.st_mtime_ns}".encode())
        for dirpath, dirs, files in os.walk(base):
            dirs.sort()
            for f in sorted(files):
                p = os.path.join(dirpath, f)
                st = os.stat(p)
                h.update(f"{p}:{st.st_size}:{st.st_mtime_ns}".encode())
    return h.hexdigest()


def link(aars):
    known = framework_attrs()
    res_dirs = [APP_RES]
    for pkg, res, _ in aars:
        if res:
            dst = os.path.join(T, "aar-res", pkg)
            if not os.path.isdir(dst):
                os.makedirs(dst)
                clean_res(res, dst, known)
            if os.listdir(dst):
                res_dirs.append(dst)
    rdir = os.path.join(T, "r-txt")
    stamp = os.path.join(rdir, ".hash")
    digest = tree_hash([APP_RES]) + tree_hash([MANIFEST])
    if os.path.exists(stamp) and read(stamp) == digest:
        return os.path.join(rdir, "R.txt")
    os.makedirs(rdir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--no-crunch", "--auto-add-overlay", "-M", MANIFEST,
           "-I", FRAMEWORK, "--output-text-symbols", rdir, "-J", rdir, "-F", os.path.join(T, "app-res.apk")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    write(stamp, digest)
    return os.path.join(rdir, "R.txt")


def parse_rtxt(path):
    """{(type, name): (javatype, value)} from an R.txt."""
    syms = {}
    for line in read(path).splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3])
    return syms


def restore_lstar(syms):
    """Puts android:lStar back into the styleables that AARs declare it in (androidx.core)."""
    arr = syms.get(("styleable", "ColorStateListItem"))
    if not arr:
        return
    ids = [int(x.strip(), 16) for x in arr[1].strip("{} ").split(",") if x.strip()]
    names = {}
    for k, (j, v) in syms.items():
        if j == "int" and k[0] == "styleable" and k[1].startswith("ColorStateListItem_"):
            names[k[1]] = ids[int(v)]
    names["ColorStateListItem_android_" + LSTAR[0]] = LSTAR[1]
    order = sorted(names.items(), key=lambda kv: kv[1])
    syms[("styleable", "ColorStateListItem")] = ("int[]", "{ " + ", ".join("0x%08x" % v for _, v in order) + " }")
    for i, (n, _) in enumerate(order):
        syms[("styleable", n)] = ("int", str(i))


def r_java(pkg, syms):
    by_type = {}
    for (typ, name), (jt, val) in syms.items():
        by_type.setdefault(typ, []).append((name, jt, val))
    out = [f"package {pkg};\n", "public final class R {"]
    for typ in sorted(by_type):
        out.append(f"  public static final class {typ} {{")
        for name, jt, val in sorted(by_type[typ]):
            if jt == "int[]":
                out.append(f"    public static final int[] {name} = {val};")
            else:
                out.append(f"    public static final int {name} = {val};")
        out.append("  }")
    out.append("}\n")
    return "\n".join(out)


def write_r(rtxt, aars):
    syms = parse_rtxt(rtxt)
    restore_lstar(syms)
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    app_pkg = ET.parse(MANIFEST).getroot().get("package")
    full = [app_pkg] + [l.strip() for l in read(os.path.join(ROOT, "tools/r-packages.txt")).splitlines()
                        if l.strip() and not l.startswith("#")]
    done = set()
    for pkg in full:
        if pkg not in done:
            write(os.path.join(gen, *pkg.split("."), "R.java"), r_java(pkg, syms))
            done.add(pkg)
    for pkg, _, own in aars:
        if pkg in done or not own:
            continue
        keys = set(parse_rtxt(own))
        write(os.path.join(gen, *pkg.split("."), "R.java"),
              r_java(pkg, {k: v for k, v in syms.items() if k in keys}))
        done.add(pkg)


def copy_sources():
    src = os.path.join(ROOT, "src/main/java")
    dst = os.path.join(T, "generated-sources", "app")
    left = set()
    lf = os.path.join(ROOT, "left-out.txt")
    if os.path.exists(lf):
        for line in read(lf).splitlines():
            line = line.split("#", 1)[0].strip()
            if line:
                left.add(line)
    wanted = set()
    for dirpath, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), src)
            if rel not in left:
                wanted.add(rel)
    if os.path.isdir(dst):
        for dirpath, _, files in os.walk(dst):
            for f in files:
                rel = os.path.relpath(os.path.join(dirpath, f), dst)
                if rel not in wanted:
                    os.remove(os.path.join(dirpath, f))
    for rel in wanted:
        p, q = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(q) or os.stat(q).st_mtime_ns != os.stat(p).st_mtime_ns:
            os.makedirs(os.path.dirname(q), exist_ok=True)
            shutil.copy2(p, q)


def test_config():
    app_pkg = ET.parse(MANIFEST).getroot().get("package")
    write(os.path.join(T, "test-classes", "com/android/tools/test_config.properties"),
          f"android_resource_apk={os.path.join(T, 'app-res.apk')}\n"
          f"android_merged_manifest={MANIFEST}\n"
          f"android_custom_package={app_pkg}\n")


def main():
    aars = unpack_aars()
    write_r(link(aars), aars)
    copy_sources()
    test_config()


if __name__ == "__main__":
    main()
