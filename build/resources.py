#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their
classes on the class paths, compiles the app's and the libraries' resources with Debian's aapt 1
into target/resources.ap_, and writes R for the app and for each library package.

aapt 1 predates some syntax that the libraries' resources use; it is rewritten on the way in."""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
manifest = os.environ.get("LUT_MANIFEST", os.path.join(base, "src/main/AndroidManifest.xml"))
app_res = os.environ.get("LUT_RES", os.path.join(base, "src/main/res"))
framework = "/usr/share/android-framework-res/framework-res.apk"
TEST_AARS = ("monitor-", "espresso-idling-resource-")
LOCALE = re.compile(r"-(?:[a-z]{2,3}(?:-r[A-Z]{2})?|b\+[\w+]+)(?:-|$)")
NEWER = re.compile(r"-v(\d+)$")
libs = []  # (package, R.txt path)
res_dirs = []

def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(target, "aar", name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    classes = os.path.join(target, "test-classes" if name.startswith(TEST_AARS) else "classes")
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read()).group(1)
    if os.path.isdir(os.path.join(out, "res")) and os.listdir(os.path.join(out, "res")):
        res_dirs.append(fix_res(os.path.join(out, "res"), os.path.join(target, "res", name)))
    if os.path.exists(os.path.join(out, "R.txt")):
        libs.append((pkg, os.path.join(out, "R.txt")))

def fix_res(src, dst):
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for d in os.listdir(src):
        v = NEWER.search(d)
        if LOCALE.search(d[d.index("-"):] if "-" in d else "") or (v and int(v.group(1)) > 29):
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            if not f.endswith(".xml"):
                shutil.copy(s, t)
                continue
            x = open(s, encoding="utf-8").read()
            x = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", x)
            for k, val in macros.items():
                x = x.replace("@macro/" + k, val)
            x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
            x = re.sub(r'(<attr[^>]*?) format="[^"]+"([^>]*?name="android:)', r"\1\2", x)
            x = re.sub(r'(<attr name="android:[^"]+") format="[^"]+"', r"\1", x)
            x = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', x)
            x = x.replace("android:lStar", "lStar")
            x = extract_aapt_attrs(x, dst, d, f[:-4])
            open(t, "w", encoding="utf-8").write(x)
    return dst

KINDS = {"objectAnimator": "animator", "set": "animator", "animator": "animator", "gradient": "color"}

def extract_aapt_attrs(x, dst, d, stem):
    """Each inline <aapt:attr> resource becomes a file of its own, named on its parent."""
    if "<aapt:attr" not in x:
        return x
    from xml.dom import minidom
    doc = minidom.parseString(x.encode("utf-8"))
    qual = d[d.index("-"):] if "-" in d else ""
    for i, node in enumerate(reversed(doc.getElementsByTagName("aapt:attr"))):
        child = [c for c in node.childNodes if c.nodeType == c.ELEMENT_NODE][0]
        kind = KINDS.get(child.tagName, "drawable")
        child.setAttribute("xmlns:android", "http://schemas.android.com/apk/res/android")
        name = f"{stem}__{i}"
        os.makedirs(os.path.join(dst, kind + qual), exist_ok=True)
        open(os.path.join(dst, kind + qual, name + ".xml"), "w", encoding="utf-8").write(child.toxml())
        node.parentNode.setAttribute(node.getAttribute("name"), f"@{kind}/{name}")
        node.parentNode.removeChild(node)
    return doc.toxml()

def main():
    shutil.rmtree(os.path.join(target, "aar"), ignore_errors=True)
    shutil.rmtree(os.path.join(target, "res"), ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        unpack(aar)
    ids = set()
    for d in [app_res] + res_dirs:
        for f in glob.glob(os.path.join(d, "*", "*.xml")):
            ids.update(re.findall(r'"@\+?id/(\w+)"', open(f, encoding="utf-8").read()))
    os.makedirs(os.path.join(target, "res", "ids", "values"))
    open(os.path.join(target, "res", "ids", "values", "ids.xml"), "w").write(  # forward @id references
        "<resources>" + "".join(f'<item type="id" name="{i}"/>' for i in sorted(ids)) + "</resources>")
    res_dirs.append(os.path.join(target, "res", "ids"))
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest, "-I", framework,
           "-S", app_res] + sum([["-S", d] for d in res_dirs], []) + [
           "-J", gen, "-F", os.path.join(target, "resources.ap_"), "--output-text-symbols", target]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit(r.returncode)
    library_r(gen)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, "test_config.properties"), "w").write(
        f"android_merged_manifest={manifest}\nandroid_resource_apk={target}/resources.ap_\n"
        "android_custom_package=lut.generator.luts\n")

def symbols(path):
    table = {}
    for line in open(path):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        table[(typ, name)] = (kind, value)
    return table

def library_r(gen):
    """Each library's R holds the symbols of its R.txt, valued as aapt linked them."""
    linked = symbols(os.path.join(target, "R.txt"))
    packages = {}
    for pkg, txt in libs:
        packages.setdefault(pkg, {}).update(symbols(txt))
    for pkg, table in packages.items():
        if pkg == "lut.generator.luts":
            continue
        types = {}
        for (typ, name), (kind, value) in sorted(table.items()):
            kind, value = linked.get((typ, name), (kind, value))
            types.setdefault(typ, []).append(f"    public static {kind} {name} = {'new int[]' if kind == 'int[]' else ''}{value};")
        body = "".join(f"  public static final class {t} {{\n" + "\n".join(f) + "\n  }\n" for t, f in types.items())
        folder = os.path.join(gen, *pkg.split("."))
        os.makedirs(folder, exist_ok=True)
        open(os.path.join(folder, "R.java"), "w").write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")

main()
