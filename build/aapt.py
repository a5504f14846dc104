#!/usr/bin/env python3
"""Resource step of the Maven build (generate-sources), run from the project root.

Puts each AAR's classes on the class path (target/classes), rewrites the AARs' res for Debian's
aapt (Android 10), pins the ids of the committed R classes with a public.xml, compiles the app's,
stubs' and libraries' resources into target/resources.ap_, writes R only for the library packages
and tells Robolectric where all of it is (com/android/tools/test_config.properties).
"""
import glob, os, re, shutil, subprocess, zipfile

T = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
COMMITTED_R = ["src/main/java/fax/app/send/receive/R.java", "src/main/java/androidx/cardview/R.java",
               "src/main/java/com/google/android/play/corecommon/R.java"]
APP_RES = ["src/main/res", "stubs/res"]


def unpack(aar_files):
    """Each AAR into target/aars/NAME, and its classes into target/classes."""
    os.makedirs(f"{T}/classes", exist_ok=True)
    for f in aar_files:
        d = f[:-len(".aar")]
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(f) as z:
            z.extractall(d)
        for jar in [f"{d}/classes.jar"] + glob.glob(f"{d}/libs/*.jar"):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(f"{T}/classes", [n for n in z.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
    return [f[:-len(".aar")] for f in aar_files]


def qualifier_too_new(name):
    return any(int(v) >= 30 for v in re.findall(r"-v(\d+)", name))


def rewrite_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)

    def styleable(m):
        seen, out = set(), []
        for line in re.findall(r"<attr\b[^>]*/>|<attr\b[^>]*[^/]>.*?</attr>", re.sub(r"<!--.*?-->", "", m.group(2), flags=re.S), re.S):
            name = re.search(r'name="([^"]+)"', line).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith("android:"):
                line = re.sub(r'\s*format="[^"]*"', "", line)
            out.append(line)
        return m.group(1) + "\n".join(out) + "</declare-styleable>"
    return re.sub(r"(<declare-styleable[^>]*>)(.*?)</declare-styleable>", styleable, text, flags=re.S)


def copy_library_res(aar, dest):
    macros = {}
    for f in glob.glob(f"{aar}/res/values*/*.xml"):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()))
    for sub in os.listdir(f"{aar}/res"):
        if qualifier_too_new(sub):
            continue
        for f in glob.glob(f"{aar}/res/{sub}/*"):
            os.makedirs(f"{dest}/{sub}", exist_ok=True)
            out = f"{dest}/{sub}/{os.path.basename(f)}"
            if f.endswith(".xml"):
                text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], open(f, encoding="utf-8").read())
                if sub.startswith("values"):
                    text = rewrite_values(text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                    text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
                open(out, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(f, out)


def existing(res_dirs):
    """(type, name with '_' for '.', '-' and ':') -> name, of every resource the res folders define."""
    found = {}
    norm = lambda n: re.sub(r"[.\-:]", "_", n)
    for res in res_dirs:
        for sub in os.listdir(res) if os.path.isdir(res) else []:
            kind = sub.split("-")[0]
            for f in glob.glob(f"{res}/{sub}/*"):
                if kind != "values":
                    name = os.path.basename(f).split(".")[0]
                    found[(kind, norm(name))] = name
                    if f.endswith(".xml"):
                        found.update((("id", norm(i)), i) for i in re.findall(r'"@\+id/([^"]+)"', open(f, encoding="utf-8").read()))
                    continue
                text = open(f, encoding="utf-8").read()
                for tag, attrs in re.findall(r"<([\w-]+)\b([^>]*?\bname=\"[^\"]+\"[^>]*)>", text):
                    name = re.search(r'\bname="([^"]+)"', attrs).group(1)
                    typ = re.search(r'\btype="([^"]+)"', attrs)
                    kind2 = typ.group(1) if tag == "item" and typ else {"string-array": "array", "integer-array": "array"}.get(tag, tag)
                    found[(kind2, norm(name))] = name
    return found


def committed_ids():
    ids = []
    for path in COMMITTED_R:
        kind = None
        for line in open(path, encoding="utf-8"):
            m = re.search(r"static final class (\w+)", line)
            if m:
                kind = m.group(1)
            m = re.search(r"static final int (\w+)\s*=\s*(0x7f[0-9a-fA-F]{6})", line)
            if m and kind not in ("attr", "styleable"):
                ids.append((kind, m.group(1), m.group(2)))
    return ids


def up_to_date():
    """True when target/resources.ap_ is newer than every input of this step."""
    inputs = [f"{T}/aars"] + COMMITTED_R + ["src/main/AndroidManifest.xml", __file__] + \
        [f for d in APP_RES for f in glob.glob(f"{d}/**", recursive=True)]
    out = f"{T}/resources.ap_"
    return os.path.exists(out) and all(os.path.getmtime(f) < os.path.getmtime(out) for f in inputs)


def main():
    if up_to_date():
        return
    aars = unpack(sorted(glob.glob(f"{T}/aars/*.aar")))
    lib_res, packages = [], []
    shutil.rmtree(f"{T}/aapt", ignore_errors=True)
    for aar in aars:
        manifest = f"{aar}/AndroidManifest.xml"
        if os.path.exists(manifest):
            packages.append(re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1))
        if os.path.isdir(f"{aar}/res"):
            dest = f"{T}/aapt/res/{os.path.basename(aar)}"
            copy_library_res(aar, dest)
            if os.path.isdir(dest):
                lib_res.append(dest)
    packages.append("me.ibrahimsn.lib")
    # Only the packages whose R some class or source reads.
    used = set()
    for f in glob.glob(f"{T}/classes/**/*.class", recursive=True):
        used.update(m.decode().replace("/", ".") for m in re.findall(rb"([\w/]+)/R\$", open(f, "rb").read()))
    for f in glob.glob("src/main/java/**/*.*", recursive=True) + glob.glob("stubs/java/**/*.*", recursive=True):
        used.update(re.findall(r"\b([a-z][\w.]+)\.R\b", open(f, encoding="utf-8").read()))
    packages = [p for p in packages if p in used]
    res_dirs = [d for d in APP_RES if os.path.isdir(d)] + lib_res

    # Pin every resource the committed R classes name (and the res folders hold) to its committed id.
    found = existing(res_dirs)
    pin = f"{T}/aapt/pin/values"
    os.makedirs(pin)
    public, idres = [], []
    for kind, field, value in committed_ids():
        name = found.get((kind, field))
        if name is None:
            continue
        if kind == "id":
            idres.append(f'  <item type="id" name="{name}"/>')
        public.append(f'  <public type="{kind}" name="{name}" id="{value}"/>')
    open(f"{pin}/public.xml", "w").write("<resources>\n" + "\n".join(public) + "\n</resources>\n")
    open(f"{pin}/ids.xml", "w").write("<resources>\n" + "\n".join(idres) + "\n</resources>\n")

    gen = f"{T}/aapt/gen"
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
           "-S", f"{T}/aapt/pin"] + [a for d in res_dirs for a in ("-S", d)] + \
          ["-I", FRAMEWORK, "-F", f"{T}/resources.ap_", "-J", gen, "--extra-packages", ":".join(sorted(set(packages)))]
    if subprocess.run(cmd).returncode:
        raise SystemExit("aapt failed")

    # R for the libraries only: the committed R classes are the compiled ones.
    out = f"{T}/generated-sources/r"
    shutil.rmtree(out, ignore_errors=True)
    committed = {os.path.dirname(p)[len("src/main/java/"):] for p in COMMITTED_R}
    for path in glob.glob(f"{gen}/**/R.java", recursive=True):
        rel = os.path.relpath(path, gen)
        if os.path.dirname(rel) in committed:
            continue
        text = open(path, encoding="utf-8").read()
        # androidx.core reads the API 31 attr; aapt 10 has none, so it aliases the app's own lStar.
        text = re.sub(r"(public static final int ColorStateListItem_lStar\s*=\s*(\w+);)",
                      r"\1 public static final int ColorStateListItem_android_lStar=\2;", text)
        os.makedirs(os.path.dirname(f"{out}/{rel}"), exist_ok=True)
        open(f"{out}/{rel}", "w", encoding="utf-8").write(text)

    cfg = f"{T}/classes/com/android/tools"
    os.makedirs(cfg, exist_ok=True)
    root = os.path.abspath(".")
    open(f"{cfg}/test_config.properties", "w").write(
        f"android_resource_apk={root}/{T}/resources.ap_\n"
        f"android_merged_manifest={root}/src/main/AndroidManifest.xml\n"
        f"android_merged_assets={root}/src/main/assets\n"
        "android_custom_package=fax.app.send.receive\n")


if __name__ == "__main__":
    main()
