#!/usr/bin/env bash
# Run by the build (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their
# classes in target/classes, and makes R (target/r) and the resource APK (target/app.ap_) with
# Debian's aapt from the app's res and assets and each AAR's res.
set -euo pipefail
t=target; res=(); pk=()
mkdir -p $t/classes $t/r
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $t/classes
  pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
  [ -d "$d/res" ] || continue
  # aapt 10 wants <item type="id">, no format on android: attrs, and @+id/ on forward references.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  res+=(-S "$d/res")
done
IFS=:
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.ap_ \
  -A src/main/assets -S src/main/res "${res[@]}" --extra-packages "${pk[*]}"
