#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar: their classes into target/classes, their
# resources beside them (rewritten where aapt v1 rejects them: <id name=>, android: attrs given a
# format, forward @id/ references in layouts), then links all resources with aapt into R.java and a
# resource package.
set -e
t=target; cd $t
mkdir -p classes aar-res generated-sources/r
pkgs=""; res=""
for a in aar/*.aar; do
  n=$(basename $a .aar)
  if unzip -l $a classes.jar >/dev/null 2>&1; then unzip -qo -p $a classes.jar > aar/c.jar; (cd classes && unzip -qo ../aar/c.jar -x 'META-INF/*' && { unzip -qo ../aar/c.jar 'META-INF/*.kotlin_module' || true; }); fi
  if unzip -l $a 'res/*' >/dev/null 2>&1; then
    rm -rf aar-res/$n; unzip -qo $a 'res/*' -d aar-res/$n
    find aar-res/$n/res -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find aar-res/$n/res -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res="$res -S aar-res/$n/res"
    p=$(unzip -p $a AndroidManifest.xml | tr '\n' ' ' | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r --extra-packages ${pkgs#:}:es.talleza.multidisplaycast -F resources.ap_
mkdir -p test-classes/com/android/tools
for a in aar-test/*.aar; do
  [ -e aar/$(basename $a) ] && continue
  unzip -qo -p $a classes.jar > aar/c.jar; (cd test-classes && unzip -qo ../aar/c.jar -x 'META-INF/*')
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=knf.kuma.tv\n' "$(cd ..; pwd)/src/main/AndroidManifest.xml" "$(pwd)/resources.ap_" > test-classes/com/android/tools/test_config.properties
