#!/bin/bash
# Developer aid: compiles the given .java files (and whatever they reference from the source roots)
# against the project's class path, without touching target/classes. Run `mvn -q generate-sources` first.
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
out=$(mktemp -d)
javac -nowarn -Xmaxerrs 500 -encoding UTF-8 -proc:none -d "$out" \
  -cp "target/classes:$(cat target/cp.txt)" \
  -sourcepath "src/main/java:stubs/src:target/generated-sources/r:src/test/java:stubs/backend/src" "$@"
rc=$?; rm -rf "$out"; exit $rc
