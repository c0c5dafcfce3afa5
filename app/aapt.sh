# Makes R (for the app, the framework and every AAR package), target/resources.ap_ and Robolectric's test_config.properties
set -e
mkdir -p target; cd target
X=../../libs/target/x
res=(); pk=(com.lanlalor.framework); assets=()
for d in $X/*/; do
  # Debian's aapt knows framework attributes up to API 29; androidx.core >= 1.6 names android:lStar (API 31)
  [ -f $d/res/values/values.xml ] && sed -i '/<attr name="android:lStar"\/>/d' $d/res/values/values.xml
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then res+=(-S $d/res); fi
  if [ -d $d/assets ]; then assets+=(-A $d/assets); fi
  pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res -S ../../stubs/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ --extra-packages $(IFS=:; echo "${pk[*]}")
printf "android_resource_apk=%s\nandroid_merged_manifest=%s\n" "$PWD/resources.ap_" "$(cd ../..; pwd)/src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
