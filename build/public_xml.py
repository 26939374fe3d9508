#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins every resource that src/main/res defines to the id that the first
commit's R.java files give it (the app's id table). aapt v1 can't keep attr (forced to type 0x01) nor anim (0x7f01
clashes with that), so those two types are left to aapt. Ids that exist only as @+id in layouts are declared here
too (aapt can't make an @+id public). Run from the project root after adding resources: python3 build/public_xml.py"""
import glob, os, re, xml.etree.ElementTree as ET

RES = 'src/main/res'
table = {}
for f in glob.glob('src/main/java/**/R.java', recursive=True):
    kind = None
    for line in open(f, encoding='utf-8'):
        m = re.search(r'class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.search(r'int (\w+)\s*=\s*(0x7f[0-9a-fA-F]{6})', line)
        if m and kind:
            table[(kind, m.group(1))] = m.group(2)

defined, declared_ids, plus_ids, real_name = set(), set(), set(), {}
for path in glob.glob(RES + '/*/*'):
    folder = os.path.basename(os.path.dirname(path)).split('-')[0]
    name = os.path.basename(path)
    if folder == 'values':
        if name == 'public.xml':
            continue
        for el in ET.parse(path).getroot():
            tag = el.get('type') if el.tag == 'item' else el.tag
            tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None}.get(tag, tag)
            if tag and el.get('name'):
                key = (tag, el.get('name').replace('.', '_'))
                defined.add(key)
                real_name[key] = el.get('name')
                if tag == 'id':
                    declared_ids.add(el.get('name'))
    else:
        defined.add((folder, name.split('.')[0]))
        if path.endswith('.xml'):
            plus_ids.update(re.findall(r'@\+id/(\w+)', open(path, encoding='utf-8').read()))
for i in plus_ids:
    defined.add(('id', i))

lines = ['<?xml version="1.0" encoding="utf-8"?>',
         '<!-- Written by build/public_xml.py from the first commit\'s R.java files: do not edit by hand. -->',
         '<resources>']
for (kind, name) in sorted(defined):
    if kind in ('attr', 'anim') or (kind, name) not in table:
        continue
    if kind == 'id' and name not in declared_ids:
        lines.append('    <item type="id" name="%s" />' % name)
    real = real_name.get((kind, name), name)  # R turns a style's dots into underscores
    lines.append('    <public type="%s" name="%s" id="%s" />' % (kind, real, table[(kind, name)]))
lines.append('</resources>')
open(RES + '/values/public.xml', 'w', encoding='utf-8').write('\n'.join(lines) + '\n')
print('public.xml: %d entries' % sum(1 for l in lines if '<public' in l))
