#!/usr/bin/env python3
"""Does the Android build steps that Maven has no plugin for (run by exec-maven-plugin).

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars, and unzips its
   classes.jar and libs/*.jar into target/classes, which is on the compile and test class paths.
2. Rewrites the AARs' res/ copies where Debian's aapt (v1) can't read AAPT2-only syntax.
3. Merges the libraries' manifest components into the app's manifest (no Gradle merger here).
4. Links app and library resources with aapt against Debian's API 29 framework-res: R for the app
   and for every library package with resources, and the resource package Robolectric loads.
5. Writes com/android/tools/test_config.properties, which tells Robolectric where they are.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

APP_PACKAGE = "com.valmevo.royal.door.lock.screen.free"
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
# Jars built against the old support library, remapped to the AndroidX names their users link.
SUPPORT_TO_ANDROIDX = [
    (b"android/support/v4/view/", b"androidx/core/view/"),
    (b"android/support/v4/widget/ScrollerCompat", b"androidx/core/widget/ScrollerCompat"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
]

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
aar_dir = os.path.join(target, "aars")
unpacked_dir = os.path.join(target, "aar")
classes_dir = os.path.join(target, "classes")


def remap_class(data):
    """Rewrites the UTF-8 constants of a class file with SUPPORT_TO_ANDROIDX."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    pos, index = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2,
             17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


def unzip_jar(jar_bytes, remap):
    import io
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as jar:
        for entry in jar.infolist():
            # Kotlin finds top-level functions through META-INF/*.kotlin_module.
            if entry.is_dir() or entry.filename.startswith("META-INF/") and \
                    not entry.filename.endswith(".kotlin_module"):
                continue
            data = jar.read(entry)
            if remap and entry.filename.endswith(".class"):
                data = remap_class(data)
            path = os.path.join(classes_dir, entry.filename)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)


def fix_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    # format= on android: attributes inside a styleable, in either attribute order.
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    return text


def copy_res(src, dst):
    """Copies an AAR's res/ leaving out -v30+ folders, rewritten for aapt v1."""
    for folder in sorted(os.listdir(src)):
        if any(int(v) >= 30 for v in re.findall(r"-v(\d+)", folder)):
            continue
        for name in os.listdir(os.path.join(src, folder)):
            source = os.path.join(src, folder, name)
            dest = os.path.join(dst, folder, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if name.endswith(".xml"):
                with open(source, encoding="utf-8") as f:
                    text = f.read()
                if folder.startswith("values"):
                    text = fix_values(text)
                else:
                    text = re.sub(r'"@id/', '"@+id/', text)
                with open(dest, "w", encoding="utf-8") as f:
                    f.write(text)
            else:
                shutil.copyfile(source, dest)


def merge_manifests(app_manifest, libraries, merged_path):
    """Adds the libraries' permissions and application components to the app's manifest."""
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    application = root.find("application")
    name_key = "{%s}name" % ANDROID_NS
    components = {(c.tag, c.get(name_key)): c for c in application}
    permissions = {p.get(name_key) for p in root.findall("uses-permission")}
    for lib in libraries:
        text = open(lib, encoding="utf-8").read().replace("${applicationId}", APP_PACKAGE)
        lib_root = ET.fromstring(text)
        for perm in lib_root.findall("uses-permission"):
            if perm.get(name_key) not in permissions:
                permissions.add(perm.get(name_key))
                root.insert(0, perm)
        lib_app = lib_root.find("application")
        if lib_app is None:
            continue
        for comp in lib_app:
            key = (comp.tag, comp.get(name_key))
            if key in components:
                known = {(c.tag, c.get(name_key)) for c in components[key]}
                for child in comp:
                    if (child.tag, child.get(name_key)) not in known:
                        components[key].append(child)
            else:
                components[key] = comp
                application.append(comp)
    for element in root.iter():
        for attr in [a for a in element.attrib if a.startswith("{http://schemas.android.com/tools}")]:
            del element.attrib[attr]
    tree.write(merged_path, encoding="utf-8", xml_declaration=True)


def main():
    os.makedirs(unpacked_dir, exist_ok=True)
    os.makedirs(classes_dir, exist_ok=True)
    aars = sorted(f[:-4] for f in os.listdir(aar_dir) if f.endswith(".aar"))
    for stale in set(os.listdir(unpacked_dir)) - set(aars):
        shutil.rmtree(os.path.join(unpacked_dir, stale))

    res_dirs, packages, manifests = [], [], []
    for name in aars:
        out = os.path.join(unpacked_dir, name)
        if not os.path.exists(os.path.join(out, ".done")):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aar_dir, name + ".aar")) as aar:
                aar.extractall(os.path.join(out, "raw"))
                remap = name.startswith("com.sothree.slidinguppanel.")
                jars = [n for n in aar.namelist() if n == "classes.jar" or
                        (n.startswith("libs/") and n.endswith(".jar"))]
                for jar in jars:
                    unzip_jar(aar.read(jar), remap)
            if os.path.isdir(os.path.join(out, "raw", "res")):
                copy_res(os.path.join(out, "raw", "res"), os.path.join(out, "res"))
            open(os.path.join(out, ".done"), "w").close()
        manifest = os.path.join(out, "raw", "AndroidManifest.xml")
        manifests.append(manifest)
        if os.path.isdir(os.path.join(out, "res")):
            res_dirs.append(os.path.join(out, "res"))
        r_txt = os.path.join(out, "raw", "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            packages.append(ET.parse(manifest).getroot().get("package"))

    merged = os.path.join(target, "merged", "AndroidManifest.xml")
    os.makedirs(os.path.dirname(merged), exist_ok=True)
    merge_manifests(os.path.join(base, "src", "main", "AndroidManifest.xml"), manifests, merged)

    r_dir = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    assets = os.path.join(base, "src", "main", "assets")
    apk = os.path.join(target, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", merged, "-I", FRAMEWORK_RES, "-S", os.path.join(base, "src", "main", "res")]
    for res in res_dirs:
        command += ["-S", res]
    command += ["-A", assets, "-J", r_dir, "-F", apk,
                "--extra-packages", ":".join(sorted(set(packages) - {APP_PACKAGE}))]
    subprocess.run(command, check=True)

    config = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=%s\n" % (apk, merged, assets, APP_PACKAGE))


main()
