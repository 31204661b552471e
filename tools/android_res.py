#!/usr/bin/env python3
"""Maven-side stand-in for the Android Gradle plugin's AAR and resource handling.

Called by exec-maven-plugin in generate-sources (see pom.xml). Input is the
file written just before by `dependency:list` (outputAbsoluteArtifactFilename),
so Maven alone decides which AARs (and versions) take part, transitive ones included.

 1. unzips every AAR once into <work>/aars/<g>_<a>-<v>/
 2. copies each AAR's classes.jar (+ libs/*.jar) into target/classes
    (target/test-classes for test-scoped AARs such as androidx.test:monitor),
    where kotlinc, javac and surefire all see them; META-INF/services are merged
 3. runs Debian's aapt v1 over the app's res/ and every AAR's res/ against the
    API-29 framework-res.apk: writes <work>/resources.ap_ and R.txt
 4. writes R.java for the app package (final ids) and, from each AAR's own
    R.txt, a small R.java per library package holding only that library's
    symbols with the ids aapt just gave them (what AGP does)
 5. writes com/android/tools/test_config.properties into target/test-classes

The old support library (com.android.support, android.arch.*; the template era's code) declares
the same resource names as AndroidX and material (Theme.AppCompat, actionBarSize, ...). aapt v1
lets a later -S dir overlay an earlier one and merges same-named styles item by item, and refuses
an attr given two formats; so these "legacy" AARs come last, and from a filtered copy of their res/
that leaves out every resource whose type and name the app or the other AARs already define:
AndroidX's and material's resources stay exactly as they were. Their classes also go in last, so
the few classes both carry (android.support.v4.os.ResultReceiver ...) are AndroidX core's.
"""
import argparse, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = '{http://schemas.android.com/apk/res/android}'
MAIN_SCOPES = {'compile', 'provided', 'system', 'runtime'}


def parse_dependency_list(path):
    """Lines like '   g:a:aar[:classifier]:v:scope:/abs/path.aar[ -- module x]'."""
    out = []
    for line in open(path, encoding='utf-8'):
        line = line.strip().split(' -- ')[0].strip()
        m = re.match(r'^([^:\s]+):([^:\s]+):aar:(?:([^:\s]+):)?([^:\s]+):(compile|provided|runtime|test|system):(.+\.aar)$', line)
        if m:
            g, a, _cls, v, scope, f = m.groups()
            out.append(dict(g=g, a=a, v=v, scope=scope, file=f))
    return out


ID_TAG = re.compile(r'<id(\s[^>]*?)(/?)>')
ANDROID_ATTR_FORMAT = re.compile(r'(<attr\b[^>]*?)\sformat="[^"]*"([^>]*\bname="android:[^"]*"[^>]*>)|'
                                 r'(<attr\b[^>]*\bname="android:[^"]*"[^>]*?)\sformat="[^"]*"([^>]*>)')


def normalize_values_xml(text):
    """Rewrite the aapt2-only forms found in AARs into what aapt v1 accepts."""
    # <id name="x"/> (aapt2) -> <item type="id" name="x"/> (aapt v1)
    text = ID_TAG.sub(lambda m: '<item type="id"%s%s>' % (m.group(1), m.group(2)), text)
    text = text.replace('</id>', '</item>')
    # <attr name="android:foo" format="..."/> inside a declare-styleable: aapt v1 takes the format as a
    # second definition of the framework attribute ("has already been defined"); the format is the
    # framework's anyway
    text = ANDROID_ATTR_FORMAT.sub(lambda m: (m.group(1) + m.group(2)) if m.group(1) else (m.group(3) + m.group(4)), text)
    return text


PUBLIC_TAG = re.compile(r'<public\s+(?=[^>]*\btype="(?P<type>[^"]+)")(?=[^>]*\bname="(?P<name>[^"]+)")'
                        r'(?=[^>]*\bid="(?P<id>0x[0-9a-fA-F]+)")[^>]*>')
PLUS_ID = re.compile(r'@\+id/([A-Za-z0-9_]+)')


def declare_plus_ids(res_dir, out_name='aapt_plus_ids.xml'):
    """aapt v1 fails on '@id/x' used above the '@+id/x' that creates it (aapt2 allows it), so
    declare every '@+id/' of this res tree up front in values/<out_name>."""
    ids = set()
    for d in os.listdir(res_dir):
        if d.startswith('values') or not os.path.isdir(os.path.join(res_dir, d)):
            continue
        for fn in os.listdir(os.path.join(res_dir, d)):
            if fn.endswith('.xml'):
                ids.update(PLUS_ID.findall(open(os.path.join(res_dir, d, fn), encoding='utf-8', errors='replace').read()))
    if ids:
        os.makedirs(os.path.join(res_dir, 'values'), exist_ok=True)
        with open(os.path.join(res_dir, 'values', out_name), 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            f.writelines('    <item type="id" name="%s"/>\n' % i for i in sorted(ids))
            f.write('</resources>\n')
    return len(ids)


def normalize_res(res_dir):
    declare_plus_ids(res_dir)
    changed = 0
    for d in os.listdir(res_dir):
        if not d.startswith('values'):
            continue
        for fn in os.listdir(os.path.join(res_dir, d)):
            if fn.endswith('.xml'):
                p = os.path.join(res_dir, d, fn)
                text = open(p, encoding='utf-8').read()
                new = normalize_values_xml(text)
                if new != text:
                    open(p, 'w', encoding='utf-8').write(new)
                    changed += 1
    return changed


LEGACY_GROUPS = ('com.android.support', 'android.arch.')
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'bool': 'bool', 'integer': 'integer',
              'fraction': 'fraction', 'plurals': 'plurals', 'array': 'array', 'string-array': 'array',
              'integer-array': 'array', 'style': 'style', 'attr': 'attr', 'declare-styleable': 'styleable',
              'drawable': 'drawable'}
for _prefix, _uri in (('android', 'http://schemas.android.com/apk/res/android'),
                      ('xliff', 'urn:oasis:names:tc:xliff:document:1.2'),
                      ('tools', 'http://schemas.android.com/tools'),
                      ('app', 'http://schemas.android.com/apk/res-auto')):
    ET.register_namespace(_prefix, _uri)


def is_legacy(aar):
    return aar['g'].startswith(LEGACY_GROUPS)


def value_key(el):
    """(type, name) that a top-level element of a values file defines, or None."""
    name = el.get('name')
    if not name:
        return None
    t = 'style' if el.tag == 'style' else VALUE_TAGS.get(el.tag) or (el.get('type') if el.tag == 'item' else None)
    return (t, name.replace('.', '_')) if t else None


def res_names(res_dir):
    """Every (type, name) a res tree defines; attrs declared inside a declare-styleable count as attrs."""
    names = set()
    for d in os.listdir(res_dir):
        full = os.path.join(res_dir, d)
        if not os.path.isdir(full):
            continue
        if d.startswith('values'):
            for fn in os.listdir(full):
                if not fn.endswith('.xml'):
                    continue
                try:
                    root = ET.parse(os.path.join(full, fn)).getroot()
                except ET.ParseError:
                    continue
                for el in root:
                    k = value_key(el)
                    if k:
                        names.add(k)
                    if el.tag == 'declare-styleable':
                        names.update(('attr', a.get('name')) for a in el if a.tag == 'attr' and a.get('name'))
        else:
            t = d.split('-')[0]
            names.update((t, fn.split('.')[0]) for fn in os.listdir(full))
    return names


def filtered_res_copy(src, dest, taken):
    """Copy a legacy AAR's res/ to dest less every resource named in taken; returns how many were left out."""
    shutil.rmtree(dest, ignore_errors=True)
    dropped = 0
    for d in os.listdir(src):
        full = os.path.join(src, d)
        if not os.path.isdir(full):
            continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for fn in os.listdir(full):
            if not d.startswith('values'):
                if (d.split('-')[0], fn.split('.')[0]) in taken:
                    dropped += 1
                else:
                    shutil.copy2(os.path.join(full, fn), os.path.join(dest, d, fn))
                continue
            tree = ET.parse(os.path.join(full, fn))
            root = tree.getroot()
            for el in list(root):
                k = value_key(el)
                if k in taken:
                    root.remove(el)
                    dropped += 1
                elif el.tag == 'declare-styleable':
                    for a in el:  # an attr defined already: refer to it, without a second format
                        if a.tag == 'attr' and ('attr', a.get('name')) in taken and a.get('format'):
                            del a.attrib['format']
            tree.write(os.path.join(dest, d, fn), encoding='utf-8', xml_declaration=True)
    return dropped


def unzip_aar(aar, dest):
    stamp = os.path.join(dest, '.unpacked')
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        return
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    if os.path.isdir(os.path.join(dest, 'res')):
        normalize_res(os.path.join(dest, 'res'))
    open(stamp, 'w').close()


def copy_jar_into(jar, outdir, seen, services):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            n = info.filename
            if info.is_dir() or n == 'META-INF/MANIFEST.MF' or n.endswith('module-info.class'):
                continue
            if n.startswith('META-INF/services/'):
                services.setdefault(n, []).append(z.read(n).decode('utf-8'))
                continue
            if n in seen:  # first one wins, as on a class path
                continue
            seen.add(n)
            target = os.path.join(outdir, n)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with z.open(info) as src, open(target, 'wb') as dst:
                shutil.copyfileobj(src, dst)


def install_classes(aars, outdir):
    seen, services = set(), {}
    for aar in aars:
        jars = [os.path.join(aar['dir'], 'classes.jar')]
        libs = os.path.join(aar['dir'], 'libs')
        if os.path.isdir(libs):
            jars += sorted(os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar'))
        for j in jars:
            if os.path.isfile(j):
                copy_jar_into(j, outdir, seen, services)
    for n, parts in services.items():  # several AARs may register the same service
        target = os.path.join(outdir, n)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        lines = []
        for p in parts:
            lines += [l.strip() for l in p.splitlines() if l.strip() and l.strip() not in lines]
        with open(target, 'w') as f:
            f.write('\n'.join(lines) + '\n')
    return len(seen)


def manifest_package(path):
    return ET.parse(path).getroot().get('package')


def read_r_txt(path):
    """R.txt lines: 'int type name 0x7f...' or 'int[] styleable name { ... }'."""
    syms = []
    if not os.path.isfile(path):
        return syms
    for line in open(path, encoding='utf-8'):
        parts = line.strip().split(' ', 3)
        if len(parts) == 4:
            syms.append(tuple(parts))  # (jtype, rtype, name, value)
    return syms


def write_r_java(gen_dir, package, symbols, final):
    by_type = {}
    for jtype, rtype, name, value in symbols:
        by_type.setdefault(rtype, []).append((jtype, name, value))
    mod = 'public static final' if final else 'public static'
    lines = ['/* generated by tools/android_res.py from aapt output; do not edit */',
             'package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('  public static final class %s {' % rtype)
        for jtype, name, value in by_type[rtype]:
            if jtype == 'int[]':
                lines.append('    %s int[] %s = %s;' % (mod, name, value))
            else:
                lines.append('    %s int %s = %s;' % (mod, name, value))
        lines.append('  }')
    lines.append('}')
    pdir = os.path.join(gen_dir, *package.split('.'))
    os.makedirs(pdir, exist_ok=True)
    with open(os.path.join(pdir, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--deps', required=True)
    ap.add_argument('--manifest', required=True)
    ap.add_argument('--res', required=True)
    ap.add_argument('--assets')
    ap.add_argument('--work', required=True)
    ap.add_argument('--gen', required=True)
    ap.add_argument('--classes', required=True)
    ap.add_argument('--test-classes', required=True)
    ap.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
    ap.add_argument('--aapt', default='aapt')
    ap.add_argument('--extra-r', default='',
                    help='comma-separated packages of the project\'s own library modules (sources in src/main/java) '
                         'that get an R with all the app\'s resources, as AGP gives a library module')
    args = ap.parse_args()

    for tool in (args.aapt,):
        if not shutil.which(tool):
            sys.exit('android_res.py: %s not found: apt-get install -y aapt android-framework-res' % tool)
    if not os.path.isfile(args.framework):
        sys.exit('android_res.py: %s missing: apt-get install -y android-framework-res' % args.framework)

    work = os.path.abspath(args.work)
    os.makedirs(work, exist_ok=True)
    aars = parse_dependency_list(args.deps)
    for a in aars:
        a['dir'] = os.path.join(work, 'aars', '%s_%s-%s' % (a['g'], a['a'], a['v']))
        unzip_aar(a['file'], a['dir'])
        mf = os.path.join(a['dir'], 'AndroidManifest.xml')
        a['package'] = manifest_package(mf) if os.path.isfile(mf) else None
    aars = [a for a in aars if not is_legacy(a)] + [a for a in aars if is_legacy(a)]
    main_aars = [a for a in aars if a['scope'] in MAIN_SCOPES]
    test_aars = [a for a in aars if a['scope'] == 'test']

    n_main = install_classes(main_aars, os.path.abspath(args.classes))
    n_test = install_classes(test_aars, os.path.abspath(args.test_classes))

    # --- aapt -------------------------------------------------------------
    app_pkg = manifest_package(args.manifest)
    # the app's res/ is staged in target/ so generated files can sit beside it
    app_res = os.path.join(work, 'app-res')
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(args.res, app_res)
    normalize_res(app_res)
    public_files = [os.path.join(app_res, d, f) for d in sorted(os.listdir(app_res)) if d.startswith('values')
                    for f in sorted(os.listdir(os.path.join(app_res, d)))
                    if f.endswith('.xml') and '<public ' in open(os.path.join(app_res, d, f), encoding='utf-8').read()]
    res_dirs = [app_res]
    legacy_res = os.path.join(work, 'legacy-res')
    shutil.rmtree(legacy_res, ignore_errors=True)
    taken, n_dropped = None, 0
    for a in main_aars:  # dependency:list order: a library before the ones it depends on; legacy ones last
        r = os.path.join(a['dir'], 'res')
        if os.path.isdir(r) and os.listdir(r):
            if is_legacy(a):
                if taken is None:
                    taken = set().union(*(res_names(d) for d in res_dirs))
                dest = os.path.join(legacy_res, os.path.basename(a['dir']))
                n_dropped += filtered_res_copy(r, dest, taken)
                r = dest
            res_dirs.append(r)
    if taken is not None:
        print('android_res.py: %d resources of the legacy support library left out (AndroidX/material/app define them)'
              % n_dropped)
    for a in test_aars:
        if os.path.isdir(os.path.join(a['dir'], 'res')) and os.listdir(os.path.join(a['dir'], 'res')):
            print('android_res.py: warning: resources of test AAR %s:%s are ignored' % (a['g'], a['a']))

    assets = os.path.join(work, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for d in ([a['dir'] + '/assets' for a in reversed(main_aars)] + ([args.assets] if args.assets else [])):
        if os.path.isdir(d):
            shutil.copytree(d, assets, dirs_exist_ok=True)  # the app's assets win

    gen = os.path.abspath(args.gen)
    apk = os.path.join(work, 'resources.ap_')
    symdir = os.path.join(work, 'symbols')

    def run_aapt(res_list, with_apk):
        shutil.rmtree(gen, ignore_errors=True)
        shutil.rmtree(symdir, ignore_errors=True)
        os.makedirs(gen)
        os.makedirs(symdir)
        cmd = [args.aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', os.path.abspath(args.manifest), '-I', args.framework,
               '-J', gen, '--output-text-symbols', symdir]
        if with_apk:
            cmd += ['-F', apk, '-A', assets]
        for r in res_list:
            cmd += ['-S', r]
        with open(os.path.join(work, 'aapt.cmd'), 'w') as f:
            f.write(' '.join(cmd) + '\n')
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode != 0:
            sys.stderr.write(r.stdout + r.stderr)
            sys.exit('android_res.py: aapt failed (exit %d); command in %s/aapt.cmd' % (r.returncode, work))
        for line in (r.stdout + r.stderr).splitlines():
            if line.strip() and 'is not in the default localization' not in line:
                print('aapt: ' + line)
        return read_r_txt(os.path.join(symdir, 'R.txt'))

    # Pinned ids (res/values/public.xml). aapt v1 insists that the type in slot 1 (0x7f01....) is
    # 'attr' ("First type is not attr!"). Once attr is pinned elsewhere (0x7f04....) slot 1 must stay
    # empty, so every type that public.xml does not pin gets pinned here to a free type id, by naming
    # one of its resources (found by a first aapt run without the public declarations).
    pinned, pinned_type_ids = {}, {}
    for f in public_files:
        for m in PUBLIC_TAG.finditer(open(f, encoding='utf-8').read()):
            t, n, i = m.group('type'), m.group('name'), int(m.group('id'), 16)
            pinned[(t, n.replace('.', '_'))] = i  # R.txt writes a style's dots as '_'
            pinned_type_ids[t] = (i >> 16) & 0xff
    if pinned:
        stash = os.path.join(work, 'public-stash')
        shutil.rmtree(stash, ignore_errors=True)
        os.makedirs(stash)
        for i, f in enumerate(public_files):
            shutil.move(f, os.path.join(stash, str(i)))
        try:
            first = run_aapt(res_dirs, with_apk=False)
        finally:
            for i, f in enumerate(public_files):
                shutil.move(os.path.join(stash, str(i)), f)
        types = {}
        for jt, rt, n, _v in first:
            if rt != 'styleable':
                types.setdefault(rt, n)
        used = set(pinned_type_ids.values())
        if pinned_type_ids.get('attr', 1) != 1 and 1 in used:
            sys.exit('android_res.py: aapt v1 cannot give type id 0x01 to %s while attr is elsewhere'
                     % [t for t, v in pinned_type_ids.items() if v == 1])
        free = (tid for tid in range(2, 0x100) if tid not in used)
        anchors = []
        if 'attr' in pinned_type_ids:
            for t in sorted(types):
                if t not in pinned_type_ids:
                    tid = next(free)
                    anchors.append('    <public type="%s" name="%s" id="0x7f%02x0000" />' % (t, types[t], tid))
        with open(os.path.join(app_res, 'values', 'aapt_type_anchors.xml'), 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- generated: type ids for the types '
                    'public.xml does not pin -->\n<resources>\n%s\n</resources>\n' % '\n'.join(anchors))

    app_syms = run_aapt(res_dirs, with_apk=True)
    bad = [(t, n, hex(i)) for (t, n), i in pinned.items()
           if not any(rt == t and sn == n and int(v, 16) == i for jt, rt, sn, v in app_syms if jt == 'int')]
    if bad:
        sys.exit('android_res.py: aapt did not honour public.xml for %s' % bad)
    seen_ids = {}
    for jt, rt, n, v in app_syms:
        if jt == 'int' and rt != 'styleable':
            if v in seen_ids:
                sys.exit('android_res.py: id %s given to both %s and %s/%s' % (v, seen_ids[v], rt, n))
            seen_ids[v] = rt + '/' + n

    ids = {(rt, n): (jt, v) for jt, rt, n, v in app_syms}
    write_r_java(gen, app_pkg, app_syms, final=True)
    done = {app_pkg}
    for pkg in filter(None, args.extra_r.split(',')):
        write_r_java(gen, pkg.strip(), app_syms, final=True)
        done.add(pkg.strip())
    for a in main_aars:
        pkg = a['package']
        if not pkg or pkg in done:
            continue
        lib_syms = []
        for jt, rt, n, _v in read_r_txt(os.path.join(a['dir'], 'R.txt')):
            if (rt, n) in ids:
                jt2, v2 = ids[(rt, n)]
                lib_syms.append((jt2, rt, n, v2))
        if lib_syms:
            write_r_java(gen, pkg, lib_syms, final=False)  # like AGP: library R fields are not constants
            done.add(pkg)

    # --- Robolectric's build-system hook ------------------------------------
    tc_dir = os.path.join(os.path.abspath(args.test_classes), 'com', 'android', 'tools')
    os.makedirs(tc_dir, exist_ok=True)
    with open(os.path.join(tc_dir, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.abspath(args.manifest))
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_custom_package=%s\n' % app_pkg)
    print('android_res.py: %d AARs (%d main, %d test); %d+%d class-path entries copied; '
          '%d res dirs; R for %d packages; %s' % (len(aars), len(main_aars), len(test_aars),
                                                  n_main, n_test, len(res_dirs), len(done), apk))


if __name__ == '__main__':
    main()
