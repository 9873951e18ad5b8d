#!/usr/bin/env python3
"""Resolve the Android dependency closure the way Gradle does and print it as a
flat <dependency> list for a pom's <dependencies> (see build-notes pitfall 1/11).

    python3 tools/closure.py [tools/android-deps.txt] > tools/deps.xml

Input lines (# starts a comment):
    g:a:v[:type]          compile dependency (type is normally read from the pom)
    g:a                   version taken from a `bom` line
    test g:a:v            test dependency (emitted with <scope>test</scope>
                          unless the compile closure already has it)
    bom g:a:v             platform: its dependencyManagement acts as constraints
    force g:a-pattern:v   pin every matching module (fnmatch) to v
    skip g:a-pattern      never traverse or emit matching modules

Rules: highest version wins; constraints (a Gradle-published pom's own
dependencyManagement, i.e. AndroidX family constraints, and the BOM) raise a
module that is in the graph; KMP roots are replaced by the module their
Gradle metadata names for androidJvm (else jvm); optional and
test/provided/system dependencies of libraries are skipped; pom exclusions are
honoured along their path. Every entry gets a *:* exclusion, so Maven adds
nothing by itself. Poms (and .module files) are fetched only with
`mvn dependency:get -Dtransitive=false` into ~/.m2 and read from there.
"""
import fnmatch, json, os, re, subprocess, sys
import xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

M2 = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
MVN = ['mvn', '-q', '-B', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get',
       '-Dtransitive=false']
STATE = {'main': 0, 'test': 1}


def fetch(g, a, v, ext='pom'):
    """Path of g:a:v's .pom/.module in ~/.m2, downloading it with mvn first; None if not served."""
    p = f'{M2}/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.{ext}'
    if not os.path.exists(p):
        subprocess.run(MVN + [f'-Dartifact={g}:{a}:{v}:{ext}'], capture_output=True)
    return p if os.path.exists(p) else None


def vkey(v):
    """Gradle-like version ordering: numbers > release > rc > other words > dev."""
    rank = {'dev': 0, 'rc': 3, 'snapshot': 4, 'final': 5, 'ga': 5, 'release': 5}
    parts = re.findall(r'\d+|[a-zA-Z]+', v)
    key = [(9, int(p)) if p.isdigit() else (rank.get(p.lower(), 2), p.lower()) for p in parts]
    return key + [(6, '')]   # a missing part sorts below a number, above any word


def vmax(*vs):
    return max((v for v in vs if v), key=vkey, default=None)


def clean_version(v):
    """'[1.7.1]' -> 1.7.1; a range '[1.0,2.0)' -> its lower (else upper) bound."""
    if v and v[0] in '[(':
        lo, _, hi = v.strip('[]()').partition(',')
        return lo.strip() or hi.strip()
    return v


POMS = {}


def pom(g, a, v):
    """Effective-enough pom: parent chain, properties, dependencyManagement (+ imports)."""
    if (g, a, v) in POMS:
        return POMS[g, a, v]
    path = fetch(g, a, v)
    if not path:
        sys.exit(f'closure.py: {g}:{a}:{v} is not served by the repository')
    root = ET.parse(path).getroot()
    for el in root.iter():
        el.tag = el.tag.split('}')[-1]
    txt = lambda el, t: (el.findtext(t) or '').strip() if el is not None else ''
    par, props, mgmt = root.find('parent'), {}, {}
    if par is not None:
        pp = pom(txt(par, 'groupId'), txt(par, 'artifactId'), txt(par, 'version'))
        props.update(pp['props'])
        mgmt.update(pp['mgmt'])
    props.update({e.tag: (e.text or '').strip() for e in root.findall('properties/*')})
    gid, ver = txt(root, 'groupId') or txt(par, 'groupId'), txt(root, 'version') or txt(par, 'version')
    for k in ('project.', 'pom.', ''):
        props.update({k + 'groupId': gid, k + 'version': ver, k + 'artifactId': a})

    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    own = {}
    for d in root.findall('dependencyManagement/dependencies/dependency'):
        dg, da, dv = (sub(txt(d, t)) for t in ('groupId', 'artifactId', 'version'))
        if txt(d, 'scope') == 'import':
            for k, mv in pom(dg, da, clean_version(dv))['mgmt'].items():
                mgmt.setdefault(k, mv)
        else:
            own[dg, da] = clean_version(dv)
    mgmt.update(own)
    deps = []
    for d in root.findall('dependencies/dependency'):
        dg, da, dv, scope = (sub(txt(d, t)) for t in ('groupId', 'artifactId', 'version', 'scope'))
        if scope not in ('', 'compile', 'runtime') or sub(txt(d, 'optional')) == 'true':
            continue
        dv = clean_version(dv) or mgmt.get((dg, da))
        if not dv:
            print(f'<!-- warning: {g}:{a}:{v} -> {dg}:{da} has no version; skipped -->', file=sys.stderr)
            continue
        excl = frozenset(f"{sub(txt(e, 'groupId'))}:{sub(txt(e, 'artifactId'))}"
                         for e in d.findall('exclusions/exclusion'))
        deps.append((dg, da, dv, excl))
    gradle = 'published-with-gradle-metadata' in open(path).read()
    POMS[g, a, v] = r = {'props': props, 'mgmt': mgmt, 'deps': deps, 'gradle': gradle,
                         'packaging': txt(root, 'packaging') or 'jar',
                         'constraints': own if gradle else {}}
    return r


def kmp(g, a, v):
    """KMP links from Gradle metadata: ('root', android-or-jvm module) for a root whose
    artifact is a stub, ('variant', root module) for a platform module, else (None, self)."""
    if not pom(g, a, v)['gradle'] or not (path := fetch(g, a, v, 'module')):
        return None, (g, a, v)
    meta, found = json.load(open(path)), {}
    comp = meta.get('component', {})
    if comp.get('url', '').startswith('../') and (comp['group'], comp['module']) != (g, a):
        return 'variant', (comp['group'], comp['module'], comp['version'])
    for var in meta.get('variants', []):
        at = var.get('available-at') or {'group': g, 'module': a, 'version': v}
        plat = var.get('attributes', {}).get('org.jetbrains.kotlin.platform.type')
        found.setdefault(plat, (at['group'], at['module'], at['version']))
    target = found.get('androidJvm') or found.get('jvm') or (g, a, v)
    return ('root' if target[:2] != (g, a) else None), target


def read_input(path):
    roots, boms, force, skip = [], {}, [], []
    for line in open(path):
        words = line.split('#')[0].split()
        if not words:
            continue
        kind, coord = (words[0], words[1]) if len(words) > 1 else ('main', words[0])
        parts = coord.split(':')
        if kind == 'bom':
            boms.update(pom(*parts[:3])['mgmt'])
        elif kind == 'force':
            force.append((f'{parts[0]}:{parts[1]}', parts[2]))
        elif kind == 'skip':
            skip.append(coord)
        else:
            roots.append((kind, parts[0], parts[1], parts[2] if len(parts) > 2 else None, parts[3:]))
    types = {(g, a): t[0] for k, g, a, v, t in roots if t}
    roots = [(k, g, a, v or boms.get((g, a)) or sys.exit(f'no version for {g}:{a}')) for k, g, a, v, t in roots]
    return roots, boms, force, skip, types


def resolve(roots, boms, force, skip):
    """Fixpoint: traverse from the roots with the versions chosen so far, raise each
    module to the highest requested/constrained version, repeat until nothing changes.
    Returns (chosen versions, reachable modules -> lowest state 'main'/'test')."""
    sel, cons = {}, dict(boms)
    forced = lambda ga: next((fv for pat, fv in force if fnmatch.fnmatch(':'.join(ga), pat)), None)
    excluded = lambda ga, ex: any(fnmatch.fnmatch(':'.join(ga), e) for e in ex)
    pool = ThreadPoolExecutor(4)
    while True:
        changed, seen, reach = False, set(), {}
        frontier = [((g, a), v, frozenset(), k) for k, g, a, v in roots]
        while frontier:
            nxt = []
            for ga, v, ex, k in frontier:
                if any(fnmatch.fnmatch(':'.join(ga), s) for s in skip):
                    continue
                new = forced(ga) or vmax(sel.get(ga), v, cons.get(ga))
                changed |= new != sel.get(ga)
                sel[ga] = new
            todo = [(ga, ex, k) for ga, v, ex, k in frontier if ga in sel and (ga, ex, k) not in seen]
            list(pool.map(lambda t: kmp(*t[0], sel[t[0]]), todo))   # parallel fetches
            for ga, ex, k in todo:
                if (ga, ex, k) in seen:
                    continue
                seen.add((ga, ex, k))
                reach[ga] = min(reach.get(ga, 9), STATE[k])
                p, (link, to) = pom(*ga, sel[ga]), kmp(*ga, sel[ga])
                for cga, cv in p['constraints'].items():
                    cons[cga] = vmax(cons.get(cga), cv)
                # a root only leads to its platform module; a platform module also
                # leads back to its root, so both share one version (as in Gradle)
                edges = [] if link == 'root' else [((dg, da), dv, ex | de) for dg, da, dv, de in p['deps']]
                edges += [(to[:2], to[2], ex)] if link else []
                nxt += [(dga, dv, dex, k) for dga, dv, dex in edges if not excluded(dga, ex)]
            frontier = nxt
        for ga in reach:                       # constraints on modules already visited
            new = forced(ga) or vmax(sel[ga], cons.get(ga))
            changed |= new != sel[ga]
            sel[ga] = new
        if not changed:
            return sel, reach


def entry(g, a, v, kind, scope):
    t = '\n      <type>aar</type>' if kind == 'aar' else ''
    s = '\n      <scope>test</scope>' if scope == 'test' else ''
    return (f'    <dependency>\n      <groupId>{g}</groupId>\n      <artifactId>{a}</artifactId>\n'
            f'      <version>{v}</version>{t}{s}\n      <exclusions><exclusion><groupId>*</groupId>'
            f'<artifactId>*</artifactId></exclusion></exclusions>\n    </dependency>')


def main():
    src = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), 'android-deps.txt')
    roots, boms, force, skip, types = read_input(src)
    sel, reach = resolve(roots, boms, force, skip)
    out = {0: [], 1: []}
    for ga, state in reach.items():
        v = sel[ga]
        p = pom(*ga, v)
        if kmp(*ga, v)[0] == 'root' or p['packaging'] == 'pom':
            continue                              # KMP root / pom-only: its target is listed
        kind = types.get(ga) or ('aar' if p['packaging'] == 'aar' else 'jar')
        out[state].append(entry(*ga, v, kind, 'test' if state else 'compile'))
    print(f'<!-- generated by tools/closure.py from {os.path.basename(src)}: '
          f'{len(out[0])} compile + {len(out[1])} test entries; do not edit by hand -->')
    print('\n'.join(sorted(out[0]) + sorted(out[1])))


if __name__ == '__main__':
    main()
