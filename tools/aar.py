#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Maven puts no AAR on a class path, so this step does what Android's build would:
  1. unpacks each AAR that maven-dependency-plugin copied to target/aar/{main,test}, and puts the classes of
     its classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes (test);
  2. runs Debian's aapt over the app's res and every AAR's res and assets, which makes R.java for the app and
     for each AAR's package, and the binary resource apk;
  3. writes the config through which Robolectric finds the manifest, the resources and the package.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar, into, classes):
    """Unpacks one AAR once; returns its res folder (or None) and its package."""
    name = os.path.basename(aar)[:-len(".aar")]
    folder = os.path.join(into, name)
    stamp = os.path.join(folder, ".unpacked")
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        open(stamp, "w").close()
    jars = [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar"))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
    with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
        package = re.search(r'package="([^"]+)"', f.read()).group(1)
    res = os.path.join(folder, "res")
    has_res = os.path.isdir(res) and any(os.scandir(res))
    return (res if has_res else None), package


def main():
    basedir, target = sys.argv[1], sys.argv[2]
    unpacked = os.path.join(target, "aar", "unpacked")
    assets = os.path.join(target, "assets")
    res_dirs, packages = [], []
    for kind, classes in (("main", "classes"), ("test", "test-classes")):
        out = os.path.join(target, classes)
        os.makedirs(out, exist_ok=True)
        for aar in sorted(glob.glob(os.path.join(target, "aar", kind, "*.aar"))):
            if kind == "test" and os.path.exists(os.path.join(target, "aar", "main", os.path.basename(aar))):
                continue
            res, package = unpack(aar, unpacked, out)
            if res and kind == "main":
                res_dirs.append(res)
                packages.append(package)
            # aapt takes one assets folder, so every AAR's assets are merged into one.
            aar_assets = os.path.join(unpacked, os.path.basename(aar)[:-len(".aar")], "assets")
            if kind == "main" and os.path.isdir(aar_assets):
                shutil.copytree(aar_assets, assets, dirs_exist_ok=True)

    manifest = os.path.join(basedir, "src", "main", "AndroidManifest.xml")
    r_dir = os.path.join(target, "generated-sources", "r")
    apk = os.path.join(target, "resources.ap_")
    os.makedirs(r_dir, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-S", os.path.join(basedir, "src", "main", "res")]
    for res in res_dirs:
        command += ["-S", res]
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["-I", FRAMEWORK, "-J", r_dir, "-F", apk,
                "--extra-packages", ":".join(sorted(set(packages)) + ["libs.calculator"])]
    subprocess.run(command, check=True)

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=com.lorrerio.mathsolver.calculatorallinone\n")


if __name__ == "__main__":
    main()
