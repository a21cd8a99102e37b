#!/usr/bin/env python3
"""The Android steps of the Maven build (pom.xml runs them).

  android.py aars BUILD_DIR       unpack every AAR that Maven copied to BUILD_DIR/aars: its
                                  classes.jar into BUILD_DIR/classes, its res/ beside it.
  android.py resources BUILD_DIR  package src/main/res with Debian's aapt, with exactly the ids of
                                  the R.java in the sources (a public.xml derived from it, for the
                                  resources the project ships), check aapt's own R against it,
                                  generate the support libraries' R classes and Robolectric's
                                  test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
from xml.etree import ElementTree

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, "src/main/res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
R_JAVA = os.path.join(ROOT, "src/main/java/com/cytalin/instantmessagetest/R.java")
APP_PACKAGE = "com.cytalin.instantmessagetest"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"


def unpack_aars(build):
    aars = os.path.join(build, "aars")
    classes = os.path.join(build, "classes")
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        target = os.path.join(aars, name[:-4])
        if os.path.isdir(target):
            continue
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            for entry in aar.namelist():
                if entry.startswith("res/") or entry == "AndroidManifest.xml":
                    aar.extract(entry, target)
            if "classes.jar" in aar.namelist():
                with aar.open("classes.jar") as jar_file, zipfile.ZipFile(jar_file) as jar:
                    for entry in jar.namelist():
                        if not entry.startswith("META-INF/"):
                            jar.extract(entry, classes)
        os.makedirs(target, exist_ok=True)


def read_r(path):
    """type -> {name: id} of an R.java (styleable left out)."""
    types, current = {}, None
    for line in open(path, encoding="utf-8"):
        m = re.search(r"public static final class (\w+)", line)
        if m:
            current = types.setdefault(m.group(1), {}) if m.group(1) != "styleable" else None
            continue
        m = re.search(r"public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+)\s*;", line)
        if m and current is not None:
            current[m.group(1)] = int(m.group(2), 16)
    return types


VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "array": "array", "string-array": "array", "integer-array": "array",
              "bool": "bool", "integer": "integer", "attr": "attr", "plurals": "plurals"}


def shipped_resources():
    """(type, name) of every resource that src/main/res defines."""
    found = set()
    for folder in sorted(os.listdir(RES)):
        kind = folder.split("-")[0]
        for file in sorted(os.listdir(os.path.join(RES, folder))):
            path = os.path.join(RES, folder, file)
            if kind != "values":
                found.add((kind, file.split(".")[0]))
                if file.endswith(".xml") and kind in ("layout", "menu", "drawable", "anim", "xml"):
                    text = open(path, encoding="utf-8").read()
                    found.update(("id", i) for i in re.findall(r'"@\+id/(\w+)"', text))
                continue
            for element in ElementTree.parse(path).getroot():
                name = element.get("name")
                if element.tag == "item":
                    found.add((element.get("type"), name))
                elif element.tag == "declare-styleable":
                    found.update(("attr", a.get("name")) for a in element
                                 if a.tag == "attr" and not a.get("name").startswith("android:"))
                elif element.tag in VALUE_TAGS:
                    found.add((VALUE_TAGS[element.tag], name))
    return found


def package_resources(build):
    r_ids = read_r(R_JAVA)
    shipped = shipped_resources()
    unknown = sorted("R.%s.%s" % (t, n.replace(".", "_")) for t, n in shipped
                     if n.replace(".", "_") not in r_ids.get(t, {}))
    if unknown:
        sys.exit("resources not in R.java (add them there in their type's free range): "
                 + ", ".join(unknown))
    generated = os.path.join(build, "public-res/values")
    os.makedirs(generated, exist_ok=True)
    with open(os.path.join(generated, "public.xml"), "w", encoding="utf-8") as out:
        out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
        for t, n in sorted(shipped | {("id", n) for n in r_ids["id"]}):
            out.write('  <public type="%s" name="%s" id="0x%08x"/>\n'
                      % (t, n, r_ids[t][n.replace(".", "_")]))
        out.write("</resources>\n")
    with open(os.path.join(generated, "ids.xml"), "w", encoding="utf-8") as out:
        out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
        for n in sorted(r_ids["id"]):
            out.write('  <item type="id" name="%s"/>\n' % n)
        out.write("</resources>\n")

    aars = os.path.join(build, "aars")
    libraries, packages = [], []
    for name in sorted(os.listdir(aars)):
        res = os.path.join(aars, name, "res")
        if os.path.isdir(res) and os.listdir(res):
            libraries += ["-S", res]
            root = ElementTree.parse(os.path.join(aars, name, "AndroidManifest.xml")).getroot()
            packages.append(root.get("package"))
    r_dir = os.path.join(build, "aapt-r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    command = ["aapt", "package", "-f", "--auto-add-overlay", "-M", MANIFEST,
               "-S", RES, "-S", os.path.dirname(generated)] + libraries + [
               "-I", FRAMEWORK, "-F", os.path.join(build, "app.ap_"), "-m", "-J", r_dir]
    if packages:
        command += ["--extra-packages", ":".join(packages)]
    subprocess.run(command, check=True)

    aapt_r = read_r(os.path.join(r_dir, APP_PACKAGE.replace(".", "/"), "R.java"))
    wrong = ["R.%s.%s aapt 0x%08x, R.java 0x%08x" % (t, n, v, r_ids[t][n])
             for t, names in aapt_r.items() for n, v in names.items()
             if n in r_ids.get(t, {}) and r_ids[t][n] != v]
    if wrong:
        sys.exit("aapt's R disagrees with R.java: " + "; ".join(wrong))

    sources = os.path.join(build, "generated-sources/aapt")
    shutil.rmtree(sources, ignore_errors=True)
    for package in packages:
        relative = os.path.join(package.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(os.path.join(sources, relative)), exist_ok=True)
        shutil.copy(os.path.join(r_dir, relative), os.path.join(sources, relative))

    config = os.path.join(build, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write("android_merged_manifest=%s\n" % MANIFEST)
        out.write("android_resource_apk=%s\n" % os.path.join(build, "app.ap_"))
        out.write("android_merged_assets=%s\n" % os.path.join(ROOT, "src/main/assets"))
        out.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    {"aars": unpack_aars, "resources": package_resources}[sys.argv[1]](os.path.abspath(sys.argv[2]))
