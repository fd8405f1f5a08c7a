#!/bin/bash
# The stand-in server's certificate, made at build time: one key whose SAN names every host in stubs/hosts,
# and a trust store holding it. The hosts file the JVM resolves with is stubs/hosts plus this machine's name.
# Usage: gen-tls.sh <out-dir> <hosts-file> <password> [address]
set -euo pipefail
out=$1; hosts=$2; pass=$3; ip=${4:-127.0.0.1}
rm -rf "$out"; mkdir -p "$out"
{ sed "s/^127\.0\.0\.1 /$ip /" "$hosts"; echo "$ip $(hostname)"; } > "$out/hosts"
san=$(grep -v '^\s*#' "$hosts" | awk '{for(i=2;i<=NF;i++) print "dns:"$i}' | sort -u | paste -sd, -)
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=standin.example" \
  -ext "san=$san,ip:$ip" -keystore "$out/server.p12" -storetype PKCS12 -storepass "$pass" -keypass "$pass" -noprompt
keytool -exportcert -rfc -alias standin -keystore "$out/server.p12" -storepass "$pass" -file "$out/server.crt"
keytool -importcert -noprompt -alias standin -file "$out/server.crt" -keystore "$out/truststore.p12" \
  -storetype PKCS12 -storepass "$pass"
