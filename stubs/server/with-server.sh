#!/usr/bin/env bash
# Stand-in for the app's servers: compiles the stand-in server (stubs/server/standin, JDK HttpServer +
# Gson), starts it on 127.0.0.1:80/:443 (certificate and truststore made under target/stand-in/ when
# missing), waits until it answers, runs the given command, stops the server and exits with the
# command's status.   Usage: bash stubs/server/with-server.sh CMD [ARGS...]
set -u
cd "$(dirname "$0")/../.."
ROOT=$(pwd)
OUT="$ROOT/target/stand-in"
mkdir -p "$OUT/classes"

GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
if [ ! -f "$GSON" ]; then
  mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1 >/dev/null 2>&1 || true
fi
if [ ! -f "$GSON" ]; then
  echo "with-server: gson 2.10.1 not found in ~/.m2" >&2
  exit 2
fi

JAVA_HOME_BIN=""
if [ -n "${JAVA_HOME:-}" ]; then JAVA_HOME_BIN="$JAVA_HOME/bin/"; fi
"${JAVA_HOME_BIN}javac" -encoding UTF-8 -nowarn -d "$OUT/classes" -cp "$GSON" "$ROOT"/stubs/server/standin/*.java || {
  echo "with-server: compiling the stand-in server failed" >&2
  exit 2
}

# The server keeps China time, as the app and its tests do (pom.xml), so both agree on the date.
"${JAVA_HOME_BIN}java" -Djava.awt.headless=true -Duser.timezone=Asia/Shanghai -Dstandin.base="$ROOT" -cp "$OUT/classes:$GSON" standin.Main \
  > "$OUT/server.log" 2>&1 &
SERVER_PID=$!
stop_server() {
  if kill -0 "$SERVER_PID" 2>/dev/null; then
    kill "$SERVER_PID" 2>/dev/null
    wait "$SERVER_PID" 2>/dev/null
  fi
}
trap stop_server EXIT
trap 'exit 130' INT TERM

# Wait until both ports answer (the first start also makes the certificate).
up=""
for _ in $(seq 1 150); do
  if ! kill -0 "$SERVER_PID" 2>/dev/null; then break; fi
  if (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null && (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null \
     && grep -q "stand-in server up" "$OUT/server.log"; then
    up=yes
    break
  fi
  sleep 0.2
done
if [ -z "$up" ]; then
  echo "with-server: the stand-in server did not start; see $OUT/server.log" >&2
  cat "$OUT/server.log" >&2
  exit 2
fi

"$@"
status=$?
stop_server
trap - EXIT
exit $status
