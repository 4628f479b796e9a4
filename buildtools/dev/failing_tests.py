#!/usr/bin/env python3
"""Print left-out lines for test classes that failed (from surefire XML reports)."""
import sys, os, glob, xml.etree.ElementTree as ET
rep, proj = sys.argv[1], sys.argv[2]
out = []
for f in glob.glob(os.path.join(rep, 'TEST-*.xml')):
    t = ET.parse(f).getroot()
    if int(t.get('failures', 0)) + int(t.get('errors', 0)) == 0: continue
    cls = t.get('name')
    msg = ''
    for tc in t.iter('testcase'):
        for k in ('failure', 'error'):
            e = tc.find(k)
            if e is not None and not msg:
                msg = f"{tc.get('name')}: {(e.get('message') or e.get('type') or '')}".replace('\n', ' ').replace('#', '')[:200]
    rel = cls.replace('.', '/')
    for ext in ('.java', '.kt'):
        if os.path.exists(os.path.join(proj, 'src/test/java', rel + ext)):
            out.append(f'src/test/java/{rel}{ext}  # test fails: {msg}')
if not out: sys.exit(1)
print('\n'.join(out))
