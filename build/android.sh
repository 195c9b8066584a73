#!/usr/bin/env bash
# Unpacks the AARs and the apklib that Maven copied to target/aars into target/libs, and joins the unpacked Android libraries to the build: their classes go into target/classes
# (Maven puts no AAR on a class path) and Debian's aapt makes R for the app and every library
# package, and the resource table that Robolectric loads (target/resources.ap_).
set -euo pipefail
libs=$(realpath -m "$1"); target=$(realpath -m "$2"); root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$libs" "$target/classes" "$target/generated-sources/r"
for lib in "$target"/aars/*; do
  name=$(basename "${lib%.*}")
  [ -d "$libs/$name" ] || unzip -qo "$lib" -d "$libs/$name"
done
res=(-S "$root/src/main/res"); packages=(com.hyphenate.easeui com.easemob.redpacketui)
for dir in "$libs"/*/; do
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && unzip -qo "$jar" -x 'META-INF/*' >/dev/null 2>&1)
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ] && { [ -d "$dir/res" ] || [ -f "$dir/R.txt" ]; }; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# PullToRefreshListView subclasses read this field of PullToRefreshBase and hook its touch intercept.
sed -i -e 's/private boolean mIsBeingDragged/protected boolean mIsBeingDragged/' \
  -e 's/public final boolean onInterceptTouchEvent/public boolean onInterceptTouchEvent/' \
  "$libs/com.github.chrisbanes.pulltorefresh.library/src/com/handmark/pulltorefresh/library/PullToRefreshBase.java"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
