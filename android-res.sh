#!/usr/bin/env bash
# Run by Maven in generate-sources, after the aars were copied to target/aars: unpacks their classes
# into target/classes, makes R classes and target/resources.ap_ with Debian's aapt from the app's res
# and every aar's res, and writes target/AndroidManifest.xml with the aars' activities merged in.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk   # aapt can't read android-all
GEN=$T/generated-sources/r

command -v aapt >/dev/null && [ -f $FW ] || { echo "android-res.sh: apt-get install aapt android-framework-res" >&2; exit 1; }

# skip when nothing changed
key=$( { find $T/aars -type f -printf '%f %s\n'; find src/main/res src/main/AndroidManifest.xml "$0" -type f -printf '%p %s %T@\n'; } | sort | md5sum)
if [ "$key" = "$(cat $T/android-res.key 2>/dev/null)" ] && [ -d $T/classes/androidx ]; then
  rm -rf $T/aars; exit 0
fi

rm -rf $T/aar $GEN $T/classes && mkdir -p $T/aar $GEN $T/classes
resdirs=() pkgs=() activities=""
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 knows framework attributes up to API 29 and not aapt2's <id name=".."/>
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e '/<attr name="android:lStar"\/>/d' -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#' {} +
    resdirs+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  a=$(awk '/<activity([ >]|$)/{c=1;t=1} c{print; if(t&&/\/>[ \t]*$/){c=0} else if(t&&/>[ \t]*$/){t=0}; if(/<\/activity>/)c=0}' "$d/AndroidManifest.xml")
  if [ -n "$a" ]; then activities+="$a"$'\n'; fi
done

awk -v acts="$activities" '/<\/application>/{printf "%s", acts} {print}' src/main/AndroidManifest.xml > $T/AndroidManifest.xml

aapt package -f -m --auto-add-overlay \
  -M $T/AndroidManifest.xml -I $FW \
  -S src/main/res "${resdirs[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $GEN -F $T/resources.ap_

"${JAVA_HOME:+$JAVA_HOME/bin/}javac" --release 17 -nowarn -d $T/classes $(find $GEN -name R.java)

echo "$key" > $T/android-res.key
rm -rf $T/aars
