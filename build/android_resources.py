#!/usr/bin/env python3
"""The Android part of the Maven build, run by exec-maven-plugin in generate-sources.

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars and puts its classes.jar
   (and libs/*.jar) on the class path (target/classes).
2. Links the app's and the AARs' resources with Debian's aapt against Debian's framework-res.apk:
   R.java for the app package and the other packages whose code reads R, R classes for each AAR
   package with the ids aapt assigned, and the resource apk that Robolectric loads.
3. Writes com/android/tools/test_config.properties, which tells Robolectric where they are.

Usage: android_resources.py <project dir> <target dir>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = 'com.rennovan.touch.settings.home.back.button'
EXTRA_PACKAGES = ['app.ads', 'app.resources', 'com.example.app.appcenter']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

project, target = sys.argv[1], sys.argv[2]
aars = os.path.join(target, 'aars')
unpacked = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
generated = os.path.join(target, 'generated-sources', 'r')
libres = os.path.join(target, 'aar-res')
symbols = os.path.join(target, 'r-txt')
apk = os.path.join(target, 'resources.ap_')
manifest = os.path.join(project, 'src', 'main', 'AndroidManifest.xml')


def unpack(name):
    """Unzips one AAR once and puts its jars' classes into target/classes."""
    folder = os.path.join(unpacked, name[:-4])
    if os.path.isdir(folder):
        return folder
    with zipfile.ZipFile(os.path.join(aars, name)) as aar:
        aar.extractall(folder)
    jars = [os.path.join(folder, 'classes.jar')]
    libs = os.path.join(folder, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.isfile(jar):
            subprocess.run(['unzip', '-qo', jar, '-d', classes], check=True)
    return folder


def copy_res(folder, name):
    """A copy of an AAR's res in the syntax aapt1 reads."""
    out = os.path.join(libres, name)
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(os.path.join(folder, 'res'), out)
    for root, _, files in os.walk(out):
        if not os.path.basename(root).startswith('values'):
            continue
        for f in files:
            path = os.path.join(root, f)
            with open(path, encoding='utf-8') as fh:
                text = fh.read()
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
            with open(path, 'w', encoding='utf-8') as fh:
                fh.write(text)
    return out


def read_symbols(path):
    """R.txt lines as {(type, name): (java type, value)}."""
    table = {}
    with open(path, encoding='utf-8') as fh:
        for line in fh:
            parts = line.strip().split(' ', 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


def write_library_r(package, wanted, merged):
    lines = [f'package {package};', '', 'public final class R {']
    by_type = {}
    for (kind, name) in wanted:
        if (kind, name) in merged:
            by_type.setdefault(kind, []).append(name)
    for kind in sorted(by_type):
        lines.append(f'  public static final class {kind} {{')
        for name in sorted(by_type[kind]):
            java_type, value = merged[(kind, name)]
            lines.append(f'    public static final {java_type} {name} = {value};')
        lines.append('  }')
    lines.append('}')
    path = os.path.join(generated, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as fh:
        fh.write('\n'.join(lines) + '\n')


os.makedirs(classes, exist_ok=True)
libraries = []  # (package, R.txt path, res copy or None)
for name in sorted(os.listdir(aars)):
    if not name.endswith('.aar'):
        continue
    folder = unpack(name)
    with open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8') as fh:
        package = re.search(r'package="([^"]+)"', fh.read()).group(1)
    res = os.path.join(folder, 'res')
    has_res = os.path.isdir(res) and any(files for _, _, files in os.walk(res))
    libraries.append((package, os.path.join(folder, 'R.txt'), copy_res(folder, name[:-4]) if has_res else None))

# every id that an AAR names, declared up front (some libraries refer to ids forward)
ids = set()
for _, rtxt, _ in libraries:
    if os.path.isfile(rtxt):
        ids.update(name for (kind, name) in read_symbols(rtxt) if kind == 'id')
extra = os.path.join(target, 'aar-ids', 'values')
os.makedirs(extra, exist_ok=True)
with open(os.path.join(extra, 'ids.xml'), 'w', encoding='utf-8') as fh:
    fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    fh.writelines(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids))
    fh.write('</resources>\n')

# aapt links against API 29 framework resources, which lack the API 34 service type specialUse:
# it reads a copy without it (Robolectric reads the manifest itself).
with open(manifest, encoding='utf-8') as fh:
    manifest_text = fh.read().replace('android:foregroundServiceType="specialUse"', '')
aapt_manifest = os.path.join(target, 'AndroidManifest.xml')
with open(aapt_manifest, 'w', encoding='utf-8') as fh:
    fh.write(manifest_text)

shutil.rmtree(generated, ignore_errors=True)
os.makedirs(generated)
os.makedirs(symbols, exist_ok=True)
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', aapt_manifest,
           '-S', os.path.join(project, 'src', 'main', 'res'), '-S', os.path.dirname(extra)]
command += [arg for _, _, res in libraries if res for arg in ('-S', res)]
assets = os.path.join(project, 'src', 'main', 'assets')
if os.path.isdir(assets):
    command += ['-A', assets]
command += ['-I', FRAMEWORK, '-J', generated, '--output-text-symbols', symbols, '-F', apk,
            '--extra-packages', ':'.join(EXTRA_PACKAGES)]
subprocess.run(command, check=True)

merged = read_symbols(os.path.join(symbols, 'R.txt'))
for package, rtxt, _ in libraries:
    if os.path.isfile(rtxt) and package not in EXTRA_PACKAGES + [APP_PACKAGE]:
        write_library_r(package, read_symbols(rtxt), merged)

config = os.path.join(classes, 'com', 'android', 'tools', 'test_config.properties')
os.makedirs(os.path.dirname(config), exist_ok=True)
with open(config, 'w', encoding='utf-8') as fh:
    fh.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n'
             f'android_custom_package={APP_PACKAGE}\n')
