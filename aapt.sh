#!/bin/bash
# Unzips the AARs and their classes, links all resources into target/app.apk and compiles R.
set -e
cd target
mkdir -p aars gen
for aar in dependency/*.aar; do
  dir=aars/$(basename $aar .aar)
  unzip -qo $aar -d $dir
  [ -f $dir/classes.jar ] && unzip -qo $dir/classes.jar -d classes
  [ -d $dir/res ] && res="$res -S $dir/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
done
aapt p -fm --auto-add-overlay -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --extra-packages ${packages#:} \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F app.apk
javac -nowarn -d classes $(find gen -name R.java)
