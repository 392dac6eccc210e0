#!/usr/bin/env python3
"""Print the Gradle-style (highest requested) version of every dependency that
Maven's nearest-wins resolution downgraded, as <dependencyManagement> entries.
Usage: mvn -B dependency:tree -Dverbose=true | python3 scripts/highest-versions.py"""
import re, sys
from itertools import zip_longest

def key(v):
    parts = re.split(r'[.-]', v)
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in parts]

def newer(a, b):
    for x, y in zip_longest(key(a), key(b), fillvalue=(0, 0)):
        if x != y:
            return x > y
    return False

chosen, highest, types = {}, {}, {}
pat = re.compile(r'([\w.\-]+):([\w.\-]+):(\w+):(?:[\w.\-]+:)?([\w.\-]+):(\w+)')
for line in sys.stdin:
    if not line.startswith('[INFO] ') or not re.match(r'\[INFO\] [| +\\-]', line):
        continue
    m = pat.search(line)
    if not m:
        continue
    g, a, t, v, scope = m.groups()
    ga = (g, a)
    types[ga] = t
    if '(' not in line.split(g)[0]:          # not "(... omitted ...)": the version Maven chose
        chosen.setdefault(ga, v)
    if ga not in highest or newer(v, highest[ga]):
        highest[ga] = v
    m2 = re.search(r'omitted for conflict with ([\w.\-]+)', line)
    if m2:
        chosen.setdefault(ga, m2.group(1))
    m3 = re.search(r'version managed from ([\w.\-]+)', line)   # a request that dependencyManagement overrode
    if m3 and newer(m3.group(1), highest[ga]):
        highest[ga] = m3.group(1)

IGNORE = {('org.robolectric', 'nativeruntime-dist-compat')}   # pinned lower on purpose
for ga in sorted(highest):
    if ga not in IGNORE and ga in chosen and newer(highest[ga], chosen[ga]):
        g, a = ga
        t = '' if types[ga] == 'jar' else f'<type>{types[ga]}</type>'
        print(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'
              f'<version>{highest[ga]}</version>{t}</dependency>'
              f'  <!-- Maven chose {chosen[ga]} -->')
