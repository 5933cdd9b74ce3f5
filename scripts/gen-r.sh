#!/bin/bash
# Build step (generate-sources): puts every AAR's classes on the class path, makes R with Debian's aapt
# from the app's res and the libraries' res, and makes the TLS key pair of the backend stand-in.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-x $T/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
RES_ARGS=()
PKGS=com.valravel.paylibrary:com.valravel.updatelibrary:com.welvarex.card
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar)
  d=$T/aar-x/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ] && unzip -l "$d/classes.jar" | grep -q 'afollestad\|zhanghai'; then
      # built against the old support libraries: point them at androidx (scripts/Jetify.java)
      java -cp "$T/tools/*" scripts/Jetify.java "$d/classes.jar" $T/classes
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#android\.support\.v7\.widget\.RecyclerView#androidx.recyclerview.widget.RecyclerView#g' \
        -e 's#android\.support\.v7\.widget\.#androidx.appcompat.widget.#g'
    elif [ -f "$d/classes.jar" ]; then
      unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null
    fi
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null; done
    if [ -d "$d/res" ]; then
      # aapt v1 rejects a few newer patterns in library res: mend them in the extracted copy only
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
      find "$d/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    RES_ARGS+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && PKGS="$PKGS:$p"
    fi
  fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J $T/generated-sources/r --extra-packages "$PKGS" -F $T/app.apk
# the app's permission names stand in src/main/java/com/obrevo/walk/Manifest.java
rm -f $T/generated-sources/r/com/obrevo/walk/Manifest.java
# key pair and trust store of the backend stand-in (stubs/backend), remade when the names change
SAN="dns:*.example,dns:*.app.example,dns:*.portal.example,dns:*.partner.example,dns:*.travelapp.example"
SAN="$SAN,dns:*.paylib.example,dns:*.friendpay.example,dns:*.walk-assets.example,dns:*.sample.example,dns:*.oss.example"
SAN="$SAN,dns:*.oss-cn-beijing.aliyuncs.com,dns:oss-cn-beijing.aliyuncs.com,dns:localhost,ip:127.0.0.1"
if [ ! -f $T/stub-key.p12 ] || [ "$(cat $T/stub-san.txt 2>/dev/null)" != "$SAN" ]; then
  rm -f $T/stub-key.p12 $T/stub-trust.p12 $T/stub.cer
  keytool -genkeypair -keyalg RSA -keysize 2048 -validity 36500 -alias stub -dname CN=localhost -ext san=$SAN \
    -keystore $T/stub-key.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias stub -keystore $T/stub-key.p12 -storepass changeit -file $T/stub.cer >/dev/null 2>&1
  keytool -importcert -noprompt -alias stub -file $T/stub.cer -keystore $T/stub-trust.p12 \
    -storetype PKCS12 -storepass changeit >/dev/null 2>&1
  echo "$SAN" > $T/stub-san.txt
fi
