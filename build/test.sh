#!/usr/bin/env bash
# Builds the app and runs its tests on a clean checkout, installing from Debian what the build
# needs when it is missing: aapt, framework-res.apk (its -I), unzip, and sqlite3 (which makes the
# first-run database asset).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || ! command -v sqlite3 >/dev/null \
    || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update
  apt-get install -y aapt android-framework-res unzip sqlite3
fi
mvn -B test "$@"
