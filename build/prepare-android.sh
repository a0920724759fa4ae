#!/usr/bin/env bash
# Unpacks the AARs, compiles src/main/res with the AAR resources through Debian's aapt into
# target/resources.ap_ and R.java (app and library packages), and tells Robolectric where they are.
set -e
cd "$1"
PKG=com.dalladex.manhairstylepro
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target
if ! command -v aapt >/dev/null || [ ! -f $FRAMEWORK ] || ! command -v unzip >/dev/null; then
    bash build/install-android-tools.sh
fi
mkdir -p $T/aar/exploded $T/classes $T/test-classes $T/generated-sources/r $T/test-classes/com/android/tools

STAMP=$T/aar/stamp
LIST=$(ls $T/aar/main $T/aar/test | md5sum)
if [ -f $STAMP ] && [ "$(cat $STAMP)" = "$LIST" ] && [ -f $T/resources.ap_ ] \
   && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml build -newer $STAMP 2>/dev/null | head -1)" ]; then
    exit 0
fi

RES_ARGS=()
PACKAGES=()
MANIFESTS=()
for aar in $T/aar/main/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/exploded/$name
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes; done
    MANIFESTS+=("$dir/AndroidManifest.xml")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt1 reads neither aapt2's <id name=".."/> nor a format on an android: attr.
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr) format="[^"]*" (name="android:[^"]+")#\1 \2#g' \
            -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' {} +
        RES_ARGS+=(-S "$dir/res")
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $T/aar/test/*.aar; do
    [ -f "$T/aar/main/$(basename "$aar")" ] && continue
    dir=$T/aar/exploded-test/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/test-classes
done

# Every @+id up front, since some library layouts use an @id before its @+id.
mkdir -p $T/aar/ids-res/values
{
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "${RES_ARGS[@]/#-S/}" 2>/dev/null | sed 's#@+id/##' | sort -u \
        | sed 's#.*#<item type="id" name="&"/>#'
    echo '</resources>'
} > $T/aar/ids-res/values/aapt1_ids.xml

# Merged manifest: the app's plus the <application> children of the libraries'.
perl -0777 -e '
    my $app = do { local $/; open my $f, "<", shift @ARGV or die; <$f> };
    my $extra = "";
    for my $m (@ARGV) {
        open my $f, "<", $m or next; my $x = do { local $/; <$f> };
        $extra .= $1 if $x =~ m#<application[^>]*?(?<!/)>(.*?)</application>#s;
    }
    $extra =~ s/\$\{applicationId\}/'$PKG'/g;
    $app =~ s#</application>#$extra</application>#;
    print $app;
' src/main/AndroidManifest.xml "${MANIFESTS[@]}" > $T/AndroidManifest.xml

rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
CMD=(aapt package -f -m -M $T/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -S $T/aar/ids-res
     --auto-add-overlay -I $FRAMEWORK "${ASSETS[@]}"
     --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" -J $T/generated-sources/r -F $T/resources.ap_)
[ -n "$VERBOSE" ] && echo "${CMD[@]}"
"${CMD[@]}"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "$LIST" > $STAMP
