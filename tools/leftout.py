#!/usr/bin/env python3
"""Keeps left-out.txt, the files of src/main/java that are not in the build yet.

  python3 tools/leftout.py          tries the files on the list and takes off those that now compile
                                    (the tests listed, src/test/java/..., with them)
  python3 tools/leftout.py --all    starts again from every file of src/main/java

A file whose imports name a class that neither a library, stubs/ nor a file in the build holds, or that
names a class of its own package held by a file left out, stays out without a try; the others go through
`mvn compile`, and each file that the compiler reports stays out, until the build compiles.
"""
import os, re, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = 'src/main/java'
LIST = 'left-out.txt'
JDK = re.compile(r'^(java|javax|jdk|sun|kotlin|org\.w3c|org\.xml|org\.ietf)\.')
DECL = re.compile(r'^(?:(?:public|internal|private|protected|data|sealed|abstract|open|enum|annotation|inline|value|final|static|const|inner|suspend|operator|infix|tailrec|external|override|fun)\s+)*'
                  r'(?:(?:class|interface|object|typealias|@interface|enum|val|var)\s+|fun(?:\s*<[^>]*>)?\s+(?:[\w.<>?, ]+\.)?)`?(\w+)', re.M)


def mvn(*args):
    return subprocess.run(['mvn', '-B', '-q', *args], cwd=ROOT, capture_output=True, text=True)


def library_names():
    """Classes and packages of the class path: the jars, the AARs' classes and stubs/."""
    r = mvn('generate-sources', 'dependency:build-classpath', '-Dmdep.outputFile=target/classpath.txt',
            '-Dmdep.includeScope=compile')
    if r.returncode:
        sys.exit(r.stdout + r.stderr)
    classes, packages = set(), set()

    def add(name):
        name = name[:-len('.class')].replace('/', '.')
        classes.add(name.replace('$', '.'))
        packages.add(name.rsplit('.', 1)[0])
    for jar in open(os.path.join(ROOT, 'target/classpath.txt')).read().strip().split(':'):
        if jar.endswith('.jar'):
            for n in zipfile.ZipFile(jar).namelist():
                if n.endswith('.class'):
                    add(n)
    for base in ('target/classes', 'target/generated-sources/r', 'stubs'):
        for dp, _, fns in os.walk(os.path.join(ROOT, base)):
            for fn in fns:
                rel = os.path.relpath(os.path.join(dp, fn), os.path.join(ROOT, base))
                if fn.endswith('.class'):
                    add(rel)
                elif fn.endswith(('.java', '.kt')):
                    pkg = re.search(r'^\s*package\s+([\w.]+)', open(os.path.join(dp, fn), encoding='utf-8').read(), re.M)
                    if pkg:
                        classes.add(pkg.group(1) + '.' + re.sub(r'\.(java|kt)$', '', fn))
                        packages.add(pkg.group(1))
    return classes, packages


def scan():
    files = {}
    for dp, _, fns in os.walk(os.path.join(ROOT, SRC)):
        for fn in fns:
            if fn.endswith(('.java', '.kt')):
                p = os.path.join(dp, fn)
                t = open(p, encoding='utf-8', errors='replace').read()
                m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
                pkg = m.group(1) if m else ''
                names = {re.sub(r'(\.[0-9]+)?\.(java|kt)$', '', fn)} | set(DECL.findall(t))
                imports = re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)', t, re.M)
                body = re.sub(r'"(?:\\.|[^"\\])*"', '""', t)
                files[os.path.relpath(p, os.path.join(ROOT, SRC))] = (pkg, names, imports, set(re.findall(r'\b[A-Z]\w*', body)))
    return files


def prefilter(files, tried, out, classes, packages):
    """Moves to `out` each tried file that cannot compile while the files in `out` stay out."""
    while True:
        held, pkgs = {}, set(packages)
        for f, (pkg, names, _, _) in files.items():
            if f not in out:
                pkgs.add(pkg)
                for n in names:
                    held[pkg + '.' + n] = f
        gone = {}
        for f in out & files.keys():
            pkg, names, _, _ = files[f]
            for n in names:
                if pkg + '.' + n not in held:
                    gone.setdefault(pkg, set()).add(n)
        more = set()
        for f in tried - out:
            pkg, _, imports, tokens = files[f]
            if tokens & gone.get(pkg, set()):
                more.add(f)
                continue
            for imp in imports:
                if JDK.match(imp):
                    continue
                if imp.endswith('.*'):
                    if imp[:-2] not in pkgs and imp[:-2] not in classes and imp[:-2] not in held:
                        break
                    continue
                parts = imp.split('.')
                if any('.'.join(parts[:i]) in classes or '.'.join(parts[:i]) in held for i in range(len(parts), 1, -1)):
                    continue
                if parts[-1][:1].islower() and '.'.join(parts[:-1]) in pkgs:
                    continue  # a Kotlin function or property of a package that is there
                break
            else:
                continue
            more.add(f)
        if not more:
            return
        out |= more


def errors(tree):
    return re.compile(r'(?:file://)?' + re.escape(os.path.join(ROOT, 'target', tree)) + r'/(\S+?\.(?:java|kt))[:\[]')


def compile_out(out, phase='compile'):
    """The files that the compiler reports: under src/main/java, or with phase test-compile, the tests."""
    write(out)
    r = mvn(phase)
    text = r.stdout + r.stderr
    bad = set(errors('main-src').findall(text))
    if phase == 'test-compile' and not bad:
        bad = {'src/test/java/' + f for f in errors('test-src').findall(text)}
    if r.returncode and not bad:
        sys.exit('the build fails outside src/main/java and src/test/java:\n' + text[-5000:])
    return bad


def write(out):
    with open(os.path.join(ROOT, LIST), 'w') as f:
        f.write(''.join(p + '\n' for p in sorted(out)))


def main():
    files = scan()
    listed = set(l.strip() for l in open(os.path.join(ROOT, LIST))) - {''} if os.path.exists(os.path.join(ROOT, LIST)) else set()
    tried = set(files) if '--all' in sys.argv else listed & set(files)
    write(tried)  # generate-sources lays the tree without them while the class path is read
    classes, packages = library_names()
    out = set()
    prefilter(files, tried, out, classes, packages)
    print(f'{len(tried)} tried, {len(out & tried)} left out by their imports', flush=True)
    # the compiler has the last word: what it reports stays out, the tests (each tried again) after the rest
    phase = 'compile'
    while True:
        bad = compile_out(out, phase)
        if not bad:
            if phase == 'test-compile':
                break
            phase = 'test-compile'
            continue
        out |= bad
        if any(not b.startswith('src/test/java/') for b in bad):
            prefilter(files, tried, out, classes, packages)
            phase = 'compile'
        print(f'{len(bad)} more left out by the compiler, {len(out)} in all', flush=True)
    write(out)
    subprocess.run(f'rm -rf target/last-build && cp -al target/classes target/last-build', shell=True, cwd=ROOT, check=True)
    main_out = out & files.keys()
    print(f'{len(files) - len(main_out)} files in the build, {len(main_out)} left out, {len(out - main_out)} tests left out')


if __name__ == '__main__':
    main()
