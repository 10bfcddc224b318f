#!/usr/bin/env bash
# The gauge: compiles every file under src/main/java, in the build or not (Kotlin first, then
# Java against the build's classes), and prints how many compile errors each file of the first
# commit still has, one line a file, then their sum.
# $1 the app's target folder; $2 the compile class path (with the Kotlin compiler on it).
set -uo pipefail
target=$1 classpath=$2
top=$(cd "$(dirname "$0")/.." && pwd)
cd "$top"
out="$target/gauge"
rm -rf "$out" && mkdir -p "$out/kotlin" "$out/java"
# the app's own class path: the given one without the Kotlin compiler
appcp=$(tr ':' '\n' <<<"$classpath" | grep -v -e kotlin-compiler-embeddable -e kotlin-daemon-embeddable | paste -sd: -)
src="$top/src/main/java"
stubs="$top/stubs/java"
mapfile -t kotlin < <(find "$src" "$stubs" -name '*.kt' 2>/dev/null | sort)
mapfile -t java < <(find "$src" "$stubs" -name '*.java' 2>/dev/null | sort)
mapfile -t rfiles < <(find "$target/app-src" -name R.java)
java -cp "$classpath" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn \
  -jvm-target 17 -Xnullability-annotations=@android.annotation:ignore -cp "$appcp" -Xjava-source-roots="$src,$stubs" -d "$out/kotlin" "${kotlin[@]}" "${rfiles[@]}" \
  > "$out/kotlin.log" 2>&1
javac -J-Xss8m -nowarn -Xmaxerrs 1000000 -Xmaxwarns 0 -XDshould-stop.ifError=FLOW -proc:none -implicit:none \
  -encoding UTF-8 -d "$out/java" -cp "$appcp:$out/kotlin:$target/classes" "${java[@]}" "${rfiles[@]}" \
  > "$out/java.log" 2>&1
first=$(git rev-list --max-parents=0 HEAD | tail -n 1)
total=0 files=0 clean=0
while IFS= read -r file; do
  rel=${file#src/main/java/}
  # javac: "path:line: error: ..."; kotlinc: "path:line:column: error: ..." (warnings are off)
  n=$(cat "$out/java.log" "$out/kotlin.log" | grep -cE "(^|/)src/main/java/${rel//./\\.}:[0-9]+(:[0-9]+)?: error:")
  grep -qxF "$rel" build/sources-out.txt && state=out || state=in
  printf '%6d  %-3s %s\n' "$n" "$state" "$rel"
  total=$((total + n)); files=$((files + 1)); [ "$n" -eq 0 ] && clean=$((clean + 1))
done < <(git ls-tree -r --name-only "$first" -- src/main/java)
echo "gauge: $total errors in $files files of the first commit; $clean files with none (logs: $out)"
