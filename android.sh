#!/usr/bin/env bash
# Called by Maven (generate-sources) after Ivy has put the AndroidX AARs/jars in target/android/lib.
# 1) unpacks their classes into target/classes, 2) runs Debian's aapt over app + AAR resources:
#    R.java for the app and every AAR package -> compiled into target/classes, resources.ap_ for Robolectric,
# 3) writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
NS=$1 T=$PWD/target A=$PWD/target/android FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ] || ! command -v unzip >/dev/null; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
# up to date? (mvn clean removes the stamp)
[ -f $A/done ] && [ -z "$(find pom.xml src/main/AndroidManifest.xml src/main/res $A/lib -newer $A/done | head -1)" ] && exit 0
# Debian 12's aapt (Android 10) knows no <id name=".."/>, and its framework-res (API 29) no android:lStar
fix='s/<id /<item type="id" /g; s#</id>#</item>#g'
aapt dump resources $FW | grep 'android:attr/lStar:' >/dev/null || fix="$fix;"'\#<attr name="android:lStar"/>#d'
rm -rf $A/x $A/gen && mkdir -p $A/x $A/gen $T/classes $T/test-classes/com/android/tools
res=() pkgs=()
for f in $A/lib/*.jar $A/lib/*.aar; do   # AARs last: an -android class beats its -jvm twin
  case $f in
    *.jar) unzip -qo $f -d $T/classes ;;
    *.aar) d=$A/x/$(basename $f .aar); unzip -qo $f -d $d
           for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done
           if [ -d $d/res ]; then res+=(-S $d/res); find $d/res -path '*/values*/*.xml' -exec sed -i "$fix" {} +; fi
           [ -s $d/R.txt ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)) ;;
  esac
done
# Manifest for aapt/Robolectric: the app's, plus a package attribute (AGP's "namespace") if it has none, plus
# the AARs' <activity> entries (e.g. ui-test-manifest's ComponentActivity for createComposeRule()).
# Nothing else of the AAR manifests (providers, services, permissions) is merged.
awk '/<activity/{p=1;o=1} p{print; if(o&&/\/>/)p=0; else if(o&&/>/)o=0; if(!o&&/<\/activity/)p=0}' $A/x/*/AndroidManifest.xml |
  sed -E "s/tools:[a-zA-Z]+=\"[^\"]*\"//g; s/[$][{]applicationId[}]/$NS/g" > $A/activities.xml
grep -qE '(^|\s)package="' src/main/AndroidManifest.xml && pkg= || pkg=" package=\"$NS\""
awk -v f=$A/activities.xml -v pkg="$pkg" '!m&&/<manifest/{sub(/<manifest/,"<manifest" pkg);m=1}
  /<\/application>/{while((getline l<f)>0)print l} {print}' src/main/AndroidManifest.xml > $A/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --min-sdk-version 24 --target-sdk-version 35 -I $FW -M $A/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages $(IFS=:; echo "${pkgs[*]}") -J $A/gen -F $A/resources.ap_
javac -nowarn -d $T/classes $(find $A/gen -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$A/resources.ap_
PROPS
touch $A/done
