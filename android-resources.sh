#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class paths (androidx.test's on
# the tests') and runs aapt, which writes R into target/r and the binary resources into target/app.ap_.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/test-classes target/r
for aar in $(find target/aar -name '*.aar'); do
    dir=target/unpacked/$(dirname "${aar#target/aar/}")
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    case $aar in target/aar/androidx/test/*) classes=target/test-classes ;; *) classes=target/classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $classes
done
res=
for lib in appcompat-v7 support-compat coordinatorlayout; do
    res="$res -S $(ls -d target/unpacked/com/android/support/$lib/*/res)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.ap_ \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout
