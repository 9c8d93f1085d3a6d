"""Build step for the Android parts that Maven has no plugin for here.

Unpacks the classes.jar of every AAR in target/aars into target/classes, where the compilers and
the tests find them (Maven puts no AAR on a class path), copies the
AARs' res/ folders with the rewrites Debian's aapt needs, links them with src/main/res into
target/resources.ap_ and generates the libraries' R classes, and writes the test_config.properties
through which Robolectric loads the app's resources.
"""
import os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
LIBRES = os.path.join(TARGET, "aar-res")
GEN = os.path.join(TARGET, "generated-sources", "r")
CLASSES = os.path.join(TARGET, "classes")
APK = os.path.join(TARGET, "resources.ap_")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
# Committed R classes stay; aapt's own for these packages are not compiled.
KEEP_R = ("ir.welrovio.game", "androidx.recyclerview")


def unpack_classes(aars):
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            if "classes.jar" in z.namelist():
                with zipfile.ZipFile(z.open("classes.jar")) as jar:
                    jar.extractall(CLASSES, [n for n in jar.namelist() if not n.startswith("META-INF/")])


def fix_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    # an android: attr re-declared with a format inside a declare-styleable
    text = re.sub(r'<attr format="[^"]+" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[^"]+") format="[^"]+"', r"\1", text)
    return re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)


def copy_res(aar, dest):
    macros, files = {}, {}
    with zipfile.ZipFile(aar) as z:
        package = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
        for name in z.namelist():
            if not name.startswith("res/") or name.endswith("/"):
                continue
            folder = name.split("/")[1]
            api = re.search(r"-v(\d+)", folder)
            if api and int(api.group(1)) >= 30:
                continue
            files[name] = z.read(name)
            for m in re.finditer(rb'<macro name="([^"]+)">([^<]*)</macro>', files[name]):
                macros[m.group(1).decode()] = m.group(2).decode()
    if not files:
        return None
    for name, data in files.items():
        path = os.path.join(dest, name)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        if name.endswith(".xml"):
            text = fix_values(data.decode("utf-8"), macros)
            if "/layout" in name:
                text = re.sub(r'"@id/', '"@+id/', text)
            data = text.encode("utf-8")
        with open(path, "wb") as f:
            f.write(data)
    return package


def main():
    aars = sorted(os.path.join(AARS, f) for f in os.listdir(AARS) if f.endswith(".aar"))
    unpack_classes(aars)
    shutil.rmtree(LIBRES, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    args, packages = [], []
    for aar in aars:
        dest = os.path.join(LIBRES, os.path.basename(aar)[:-4])
        package = copy_res(aar, dest)
        if package:
            args += ["-S", os.path.join(dest, "res")]
            if package not in KEEP_R and package not in packages:
                packages.append(package)
    subprocess.run(["aapt", "package", "-f", "--auto-add-overlay", "-M", MANIFEST,
                    "-S", os.path.join(ROOT, "src", "main", "res"), *args, "-I", FRAMEWORK,
                    "--extra-packages", ":".join(packages), "-m", "-J", GEN, "-F", APK], check=True)
    for package in KEEP_R:
        r = os.path.join(GEN, *package.split("."), "R.java")
        if os.path.exists(r):
            os.remove(r)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={APK}\nandroid_merged_manifest={MANIFEST}\n"
                "android_custom_package=ir.welrovio.game\n")


if __name__ == "__main__":
    main()
