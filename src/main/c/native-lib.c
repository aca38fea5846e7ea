/*
 * Host build of the app's native library. The app keeps its config address hidden in this
 * library; that address is not part of this project, so getAppData() returns an empty string
 * and the splash screen's own fallback takes over.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_trending_photo_editor_MoonPhotoFrameEditor_MyAds_NativeLoader_getAppData(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "");
}
