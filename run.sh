#!/bin/sh
# Starts a program as a user would, without an emulator: Robolectric runs the Application and the
# launcher Activity, clicks the named views in turn and writes a PNG of the screen after each.
# Usage: ./run.sh silent|timestamp [out-dir [view-id ...]]   e.g. ./run.sh silent target/screens
set -e
cd "$(dirname "$0")"
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" com.garretra.AppLauncher "$@"
