#!/usr/bin/env bash
# Starts a private MariaDB server on 127.0.0.1:3306 for MainClass when none answers there, with
# root's password the one MainClass names, and loads src/main/sql/book.sql into `bible`.
set -euo pipefail
cd "$(dirname "$0")/.."
dir=${MARIADB_DIR:-/tmp/oldbiblelite-mariadb}
password=YOUR_DB_PASSWORD
answers() { mariadb-admin --host=127.0.0.1 --port=3306 ping >/dev/null 2>&1; }
if ! answers; then
  fresh=
  if [ ! -d "$dir/mysql" ]; then
    mkdir -p "$dir"
    mariadb-install-db --datadir="$dir" --user=root --auth-root-authentication-method=normal >"$dir/install.log" 2>&1
    fresh=1
  fi
  mariadbd --datadir="$dir" --user=root --port=3306 --bind-address=127.0.0.1 \
    --socket="$dir/sock" --pid-file="$dir/pid" >"$dir/server.log" 2>&1 &
  for _ in $(seq 60); do answers && break; sleep 1; done
  if [ -n "$fresh" ]; then
    mariadb --socket="$dir/sock" -uroot -e "ALTER USER root@localhost IDENTIFIED BY '$password'"
  fi
fi
mariadb -h127.0.0.1 -P3306 -uroot -p"$password" -e "DROP DATABASE IF EXISTS bible; CREATE DATABASE bible"
mariadb -h127.0.0.1 -P3306 -uroot -p"$password" bible <src/main/sql/book.sql
