#!/usr/bin/env bash
# Runs the example game under Robolectric and prints what happens. Needs the build first: mvn -B test
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/example
mkdir -p "$out/classes"
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -A example/assets \
    -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$out/classpath"
classpath="target/classes:$(cat "$out/classpath"):target/monitor/classes.jar"
javac -d "$out/classes" -cp "$classpath" example/java/com/milefen/example/*.java
java -Drobolectric.usePreinstrumentedJars=false -cp "$out/classes:example/resources:$classpath" com.milefen.example.ExampleRunner
