#!/bin/bash
set -e
cd target
mkdir -p gen && cp -r ../stubs/. gen
for aar in aar/*.aar; do
    dir=${aar%.aar}
    unzip -qo $aar -d $dir
    unzip -qo $dir/classes.jar -d classes
    [ -d $dir/res ] || continue
    res="$res -S $dir/res"
    packages=$packages:$(grep -o 'package="[^"]*"' $dir/AndroidManifest.xml | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S ../src/main/res $res --extra-packages ${packages#:} -J gen -F resources.apk
