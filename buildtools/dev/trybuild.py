#!/usr/bin/env python3
"""Private build of the shared tree /work/main for one worker.
usage: trybuild.py NAME [--fresh] [--round0] [--goal compile|test-compile|test] [--only PREFIX ...] [-- extra mvn args]
 --round0: compile once with the --only files put back into the build (everything else in your private list
   stays out) and print ALL errors of the --only files: shows files that only compile together (cycles).
   Kotlin compiles first; javac errors show only once Kotlin passes.
 - build dir /work/builds/NAME/target, private left-out list /work/builds/NAME/left-out.txt
   (the shared /work/main/left-out.txt is not touched).
 - Files with compile errors are left out (privately) and the build is retried until it compiles; starting
   from the previous private list, less the files changed since and those under the --only prefixes
   (paths relative to src/main/java, or src/test/java/... for tests). --fresh starts from nothing.
 - Prints, for the files under the --only prefixes (all when none given), which compile and which are
   left out with their first error; the full list is in /work/builds/NAME/left-out.txt.
 - --goal test runs surefire once everything left compiles (add -- -Dtest=MyTest to pick tests).
"""
import os, re, subprocess, sys, time
args = sys.argv[1:]
if not args or args[0].startswith('-'):
    print(__doc__); sys.exit(2)
name = args.pop(0)
extra = []
if '--' in args:
    i = args.index('--'); extra = args[i+1:]; args = args[:i]
fresh = '--fresh' in args
goal = 'compile'
only = []
i = 0
while i < len(args):
    a = args[i]
    if a == '--goal': goal = args[i+1]; i += 2; continue
    if a == '--only':
        i += 1
        while i < len(args) and not args[i].startswith('--'):
            only.append(args[i].rstrip('/')); i += 1
        continue
    i += 1
PROJ = os.environ.get('PROJ', '/work/main')
os.environ['MAVEN_OPTS'] = '-Xmx2g'
bdir = f'/work/builds/{name}'
os.makedirs(bdir, exist_ok=True)
lo = f'{bdir}/left-out.txt'
target = f'{bdir}/target'

def load():
    d = {}
    if os.path.exists(lo):
        for line in open(lo):
            if line.strip() and not line.startswith('#'):
                p, _, r = line.partition('#'); d[p.strip()] = r.strip()
    return d
def save(d):
    with open(lo, 'w') as f:
        for p in sorted(d): f.write(f'{p}  # {d[p]}\n')
def srcpath(p):
    return os.path.join(PROJ, p) if p.startswith('src/test/java/') else os.path.join(PROJ, 'src/main/java', p)
def under(p):
    return not only or any(p == o or p.startswith(o + '/') or p.startswith(o) and o.endswith(('.kt', '.java')) and p == o for o in only)

d = {} if fresh else load()
last = os.path.getmtime(lo) if os.path.exists(lo) and not fresh else 0
for p in list(d):
    sp = srcpath(p)
    if not os.path.exists(sp) or os.path.getmtime(sp) > last or (only and under(p)):
        del d[p]
save(d)
MAIN = 'generated-sources/included/'
TEST = 'generated-test-sources/included/'
def parse(out):
    errs = {}
    for m in re.finditer(r'file://\S*?/(generated-(?:test-)?sources/included/)(\S+?\.kt):(\d+):\d+ (.*)', out):
        p = m.group(2) if m.group(1) == MAIN else 'src/test/java/' + m.group(2)
        errs.setdefault(p, f'{m.group(3)}: ' + m.group(4).strip())
    if errs: return errs
    for m in re.finditer(r'\S*?/(generated-(?:test-)?sources/included/)(\S+?\.java):\[(\d+),\d+\] (.*)', out):
        p = m.group(2) if m.group(1) == MAIN else 'src/test/java/' + m.group(2)
        errs.setdefault(p, f'{m.group(3)}: ' + m.group(4).strip())
    return errs
t0 = time.time()
if '--round0' in args:
    # one compile with the --only files put back in (the rest of the private list stays out); all their errors
    r = subprocess.run(['mvn', '-B', '-o', '-T1', '-q', f'-DbuildDir={target}', f'-DleftOut={lo}', 'compile'] + extra,
                       cwd=PROJ, capture_output=True, text=True)
    out = r.stdout + r.stderr
    print('compile', 'OK' if r.returncode == 0 else 'FAILED', f'{time.time()-t0:.0f}s')
    seen = set()
    for line in out.splitlines():
        m = re.search(r'/(generated-(?:test-)?sources/included/)(\S+?\.(?:kt|java))[:\[](\d+)', line)
        if m and under(m.group(2)) and line not in seen:
            seen.add(line); print(line.replace('[ERROR] ', '')[:400])
    if r.returncode != 0 and not seen:
        print('errors are in other files (first 30):')
        for line in [l for l in out.splitlines() if 'included/' in l][:30]: print(line[:300])
    sys.exit(0)
cgoal = 'test-compile' if goal in ('test', 'test-compile') else 'compile'
ok = False
for it in range(60):
    r = subprocess.run(['mvn', '-B', '-o', '-T1', '-q', f'-DbuildDir={target}', f'-DleftOut={lo}', cgoal] + extra,
                       cwd=PROJ, capture_output=True, text=True)
    out = r.stdout + r.stderr
    if r.returncode == 0:
        ok = True; break
    errs = parse(out)
    if not errs:
        print(out[-6000:]); print('BUILD FAILED with no file error (see above)'); sys.exit(1)
    d.update({p: e.replace('#', '')[:300] for p, e in errs.items()})
    save(d)
print(f'compiled in {it+1} rounds, {time.time()-t0:.0f}s; {len(d)} files left out privately ({lo})')
if only:
    files = []
    for o in only:
        base = srcpath(o)
        if os.path.isdir(base):
            for root, _, fs in os.walk(base):
                for f in fs:
                    files.append(os.path.relpath(os.path.join(root, f), os.path.join(PROJ, 'src/main/java')) if not o.startswith('src/test/java') else os.path.relpath(os.path.join(root, f), PROJ))
        elif os.path.exists(base):
            files.append(o)
    inb = [f for f in files if f not in d]
    print(f'under --only: {len(inb)} compile, {len(files)-len(inb)} left out')
    for f in sorted(files):
        if f in d: print(f'  LEFT OUT {f}: {d[f]}')
if goal == 'test' and ok:
    r = subprocess.run(['mvn', '-B', '-o', '-T1', f'-DbuildDir={target}', f'-DleftOut={lo}', 'test'] + extra,
                       cwd=PROJ, capture_output=True, text=True)
    out = r.stdout + r.stderr
    lines = [l for l in out.splitlines() if re.search(r'Tests run|FAIL|ERROR\]|Exception|at com\.|at [a-z]+\.[A-Z]|Caused by', l)]
    print('\n'.join(lines[:150]))
    print('surefire reports:', f'{target}/surefire-reports')
