#!/usr/bin/env bash
# Finds which first-commit files compile now (with stubs/ and the generated R) and rewrites the
# excluded list in pom.xml to the rest (it runs generate-sources first).
# Usage: [BUILD_DIR=/tmp/x] tools/buildable.sh [--dry]
#   --dry: only print the files that would stay out, each with its first error (pom.xml untouched)
#   BUILD_DIR: a build directory of its own (default target), so that several builds can run side by side
set -euo pipefail
cd "$(dirname "$0")/.."
t=${BUILD_DIR:-target}
mvn -B -q -Dbuild.dir="$(realpath -m "$t")" generate-sources >/dev/null || { echo "generate-sources failed (res or pom)"; exit 1; }
out=$t/probe; mkdir -p "$out/classes" "$t/empty-sourcepath"
[ -f "$t/cp.txt" ] && [ "$t/cp.txt" -nt pom.xml ] ||
  mvn -B -q -Dbuild.dir="$(realpath -m "$t")" dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile="$(realpath -m "$t")/cp.txt" >/dev/null
cp="$t/classes:$(cat "$t/cp.txt")"
find src/main/java -name '*.java' | sort > "$out/all.txt"
cp "$out/all.txt" "$out/in.txt"; : > "$out/errors.txt"
{ find stubs "$t/generated-sources/r" -name '*.java' 2>/dev/null || true; } | sort > "$out/fixed.txt"
while :; do
  rm -rf "$out/classes"; mkdir -p "$out/classes"
  javac -encoding UTF-8 --release 17 -proc:none -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
    -cp "$cp" -sourcepath "$t/empty-sourcepath" -d "$out/classes" \
    @"$out/in.txt" @"$out/fixed.txt" > "$out/javac.txt" 2>&1 && break
  awk '/\.java:[0-9]+: error/ { e = $0; getline; getline; getline; if ($0 ~ /symbol/) e = e " [" $0 "]"; print e }' \
    "$out/javac.txt" | sed 's/  */ /g' >> "$out/errors.txt"
  bad=$(grep -oP '^src/main/java/[^:]+\.java(?=:[0-9]+: error)' "$out/javac.txt" | sort -u)
  if grep -qE '^(stubs|/|target)[^:]*\.java:[0-9]+: error' "$out/javac.txt"; then
    echo "errors outside src/main/java (must be mended):"; grep -E '^(stubs|/|target)[^:]*\.java:[0-9]+: error' -A2 "$out/javac.txt" | head -60; exit 1
  fi
  [ -n "$bad" ] || { echo "javac failed without file errors:"; tail -20 "$out/javac.txt"; exit 1; }
  comm -23 "$out/in.txt" <(echo "$bad") > "$out/in.next"; mv "$out/in.next" "$out/in.txt"
  [ -s "$out/in.txt" ] || break
done
comm -23 "$out/all.txt" "$out/in.txt" > "$out/excluded.txt"
echo "in the build: $(wc -l < "$out/in.txt") of $(wc -l < "$out/all.txt") first-commit files"
if [ "${1:-}" = --dry ]; then
  while read -r f; do echo "$f: $(grep -m1 -F "$f:" "$out/errors.txt" | cut -d: -f2- | cut -c1-200)"; done < "$out/excluded.txt"
  exit 0
fi
python3 - "$out/excluded.txt" <<'EOF'
import re, sys
files = [l.strip()[len('src/main/java/'):] for l in open(sys.argv[1]) if l.strip()]
body = ''.join('            <exclude>%s</exclude>\n' % f for f in files)
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- excluded:begin -->\n).*?(\s*<!-- excluded:end -->)', lambda m: m.group(1) + body.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
EOF
