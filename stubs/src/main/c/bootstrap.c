/*
 * Stand-in for the native half of the host runtime's module bootstrap: the native method of
 * ti.brightcove.BrightcoveBootstrap, which registers the module's bindings by calling
 * ti.brightcove.brightcoveGeneratedBindings.init().
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_ti_brightcove_BrightcoveBootstrap_nativeBootstrap(JNIEnv *env, jobject self)
{
	jclass bindings = (*env)->FindClass(env, "ti/brightcove/brightcoveGeneratedBindings");
	if (bindings == NULL) {
		return; /* NoClassDefFoundError is pending and reaches the caller. */
	}
	jmethodID init = (*env)->GetStaticMethodID(env, bindings, "init", "()V");
	if (init == NULL) {
		return;
	}
	(*env)->CallStaticVoidMethod(env, bindings, init);
}
