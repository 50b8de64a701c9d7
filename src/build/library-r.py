#!/usr/bin/env python3
"""Writes R.java for each library package: the symbols of its own R.txt, with the values that
the app's R.txt (aapt --output-text-symbols) gives them, as the Android build does.

usage: library-r.py <app R.txt> <generated source dir> <package=library R.txt> ...
"""
import os
import sys


def read(path):
    out = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


app = read(sys.argv[1])
wanted = {}
for pair in sys.argv[3:]:
    pkg, txt = pair.split('=', 1)
    wanted.setdefault(pkg, set()).update(read(txt).keys())

for pkg, keys in wanted.items():
    if pkg == 'com.sollaren.skinlion.android':
        continue
    types = {}
    for key in sorted(keys):
        if key in app:
            types.setdefault(key[0], []).append((key[1],) + app[key])
    d = os.path.join(sys.argv[2], *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for t in sorted(types):
            f.write('  public static final class %s {\n' % t)
            for name, kind, value in types[t]:
                f.write('    public static final %s %s = %s;\n' % (kind, name, value))
            f.write('  }\n')
        f.write('}\n')
